/*
 * Holds a ConferenceStatusNotification read from the websocket. Jackson maps the confAlias,
 * confId, live and startTimestamp keys onto the renamed fields, binds participants under its own
 * name, and ignores any other key. Unlike the other websocket events here, it has no to() method
 * and no @InternalEvent marker, so callers read the fields directly and call asParticipants for
 * the list.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.ParticipantNotification;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ConferenceStatusNotification")
public class WebsocketConferenceStatusNotificationEvent extends Event {

    @JsonProperty("confAlias")
    public String conferenceAlias;

    @JsonProperty("confId")
    public String conferenceId;

    /**
     * Primitive, so a payload without live leaves this false.
     */
    @JsonProperty("live")
    public boolean isLive;

    public List<EventParticipant> participants;

    /**
     * Primitive, so a missing startTimestamp stays 0.
     */
    @JsonProperty("startTimestamp")
    public long startTimestamp;

    /**
     * A missing participants list gives an empty result. Each entry becomes a
     * ParticipantNotification with "" for any absent id, name, external id or avatar URL. Its
     * status string, or "" when absent, goes through ConferenceParticipantStatus.fromString, so
     * the status comes from the payload rather than being fixed.
     */
    public List<ParticipantNotification> asParticipants() {
        return Map.map(
                Opt.of(participants)
                        .or(new ArrayList<>()),
                participant -> new ParticipantNotification(
                        Opt.of(participant)
                                .then(p -> p.id)
                                .or(""),
                        new ParticipantInfo(
                                Opt.of(participant)
                                        .then(p -> p.externalName)
                                        .or(""),
                                Opt.of(participant)
                                        .then(p -> p.externalId)
                                        .or(""),
                                Opt.of(participant)
                                        .then(p -> p.externalAvatarUrl)
                                        .or("")
                        ),
                        ConferenceParticipantStatus.fromString(
                                Opt.of(participant)
                                        .then(p -> p.status)
                                        .or("")
                        )));
    }

    @Override
    public String getType() {
        return "ConferenceStatusNotification";
    }
}
