/*
 * Wraps a conference status result so that its participants come back as Participant objects built
 * through a ParticipantFactory. The constructor copies the wrapped result's fields.
 * getConferenceUsers converts the raw participant list again on every call.
 */
package com.calvofen.sdk.models.v3;

import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantFactory;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.SdkParticipant;

import java.util.ArrayList;
import java.util.List;

public class ConferenceStatusResult extends com.calvofen.sdk.events.restapi.ConferenceStatusResult {
    private final ParticipantFactory participantFactory;

    public ConferenceStatusResult(com.calvofen.sdk.events.restapi.ConferenceStatusResult old, ParticipantFactory participantFactory) {
        // Copies are by reference, so the participants list is shared with old.
        this.conferenceAlias = old.conferenceAlias;
        this.conferenceId = old.conferenceId;
        this.isLive = old.isLive;
        this.participants = old.participants;
        this.startTimestamp = old.startTimestamp;
        this.type = old.type;
        this.participantFactory = participantFactory;
    }

    @Override
    public List<Participant> getConferenceUsers() {
        List<Participant> result = new ArrayList<>();
        try {
            if (participants != null) {
                for (SdkParticipant sdkParticipant : participants) {
                    // Each raw participant yields one Participant from its user id and its
                    // metadata's external name, id and photo URL. It then gets the status parsed
                    // from its status string.
                    Participant participant = participantFactory.createParticipant(sdkParticipant.getUserId(), new ParticipantInfo(sdkParticipant.getMetadata().getExternalName(),
                            sdkParticipant.getMetadata().getExternalId(),
                            sdkParticipant.getMetadata().getExternalPhotoUrl()));
                    participant.updateStatus(ConferenceParticipantStatus.fromString(sdkParticipant.getStatus()));
                    result.add(participant);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the participants converted so far are still
            // returned; for example, a failure on the third of five gives a list of two.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public String getType() {
        // A null type is reported as an empty string.
        return type == null ? "" : type;
    }
}
