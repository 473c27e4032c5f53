/*
 * Bundles a participant's id, info and conference status; all three are set only by the public
 * constructor and read back through getters.
 */
package com.calvofen.sdk.models;

import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;

public class ParticipantNotification {

    private String id;

    private ParticipantInfo participantInfo;

    private ConferenceParticipantStatus status;

    public String getId() {
        return id;
    }

    public ParticipantInfo getInfo() {
        return participantInfo;
    }

    public ConferenceParticipantStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The text is labelled Participant rather than with the class name, and nulls print as
        // null.
        return "Participant{" +
                "id='" + id + '\'' +
                ", participantInfo=" + participantInfo +
                ", status=" + status +
                '}';
    }

    private ParticipantNotification() {
    }

    public ParticipantNotification(String id, ParticipantInfo participantInfo, ConferenceParticipantStatus status) {
        // Chains to the private no-arg constructor first; arguments are stored as given, including
        // nulls.
        this();
        this.id = id;
        this.participantInfo = participantInfo;
        this.status = status;
    }
}
