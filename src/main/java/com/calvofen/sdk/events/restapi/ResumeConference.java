/*
 * Data holder that Jackson fills from a resume-conference payload with offer candidates and
 * description, participants, metadata, quality, recording details and state. The conference alias
 * and id have getters only and no setters here. The metadata getter always returns a map, never
 * null.
 */
package com.calvofen.sdk.events.restapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

import java.util.HashMap;
import java.util.List;

/**
 * Unknown properties are skipped, so extra fields in the payload do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@InternalEvent
public class ResumeConference {

    private List<OfferCandidate> candidates;

    private String conferenceAlias;

    private String conferenceId;

    private String conferenceType;

    private OfferDescription description;

    private HashMap<String, Object> metadata;

    private List<RestParticipant> participants;

    private String quality;

    //recording
    private String recordingStatus;
    private String recordingUser;
    /**
     * This is a primitive long, so it reads 0 rather than null when the payload omits it.
     */
    private long startRecordTimestamp;

    private String state;

    public List<OfferCandidate> getCandidates() {
        return this.candidates;
    }

    public String getConferenceAlias() {
        return this.conferenceAlias;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public String getConferenceType() {
        return this.conferenceType;
    }

    public OfferDescription getDescription() {
        return this.description;
    }

    /**
     * Never returns null: when metadata is missing, each call gives a new empty HashMap. Entries
     * put into that map are not stored back into this object.
     */
    public HashMap<String, Object> getMetadata() {
        return Opt.of(metadata).or(new HashMap<>());
    }

    public List<RestParticipant> getParticipants() {
        return this.participants;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getRecordingStatus() {
        return this.recordingStatus;
    }

    public String getRecordingUser() {
        return this.recordingUser;
    }

    public long getStartRecordTimestamp() {
        return this.startRecordTimestamp;
    }

    public String getState() {
        return this.state;
    }

    public void setCandidates(List<OfferCandidate> candidates) {
        this.candidates = candidates;
    }

    public void setConferenceType(String conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setDescription(OfferDescription description) {
        this.description = description;
    }

    public void setMetadata(HashMap<String, Object> metadata) {
        this.metadata = metadata;
    }

    public void setParticipants(List<RestParticipant> participants) {
        this.participants = participants;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRecordingStatus(String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public void setRecordingUser(String recordingUser) {
        this.recordingUser = recordingUser;
    }

    public void setStartRecordTimestamp(long startRecordTimestamp) {
        this.startRecordTimestamp = startRecordTimestamp;
    }

    public void setState(String state) {
        this.state = state;
    }
}
