/*
 * Reports the active speakers of a conference as Participant objects, together with a list of
 * unknown speaker ids. The deprecated conferenceId and activeSpeakers fields are derived in the
 * constructor, so consumers of those fields still get plain strings.
 */
package com.calvofen.sdk.events.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveSpeakerChangeEvent {

    public Conference conference;

    @DeprecatedSince(value = "3.6")
    @Deprecated
    public String conferenceId;

    public List<Participant> activeParticipants;

    @DeprecatedSince(value = "3.6")
    @Deprecated
    public List<String> activeSpeakers;

    public List<String> unknownActiveSpeakers;

    public ActiveSpeakerChangeEvent(Conference conference, List<Participant> activeParticipants, List<String> unknownActiveSpeakers) {
        this.conference = conference;
        // Gives an empty string, not null, when the conference or its id is missing.
        this.conferenceId = Opt.of(conference).then(Conference::getId).or("");

        this.activeParticipants = activeParticipants;
        // The lambda turns each participant into its id, or into an empty string when the
        // participant or its id is null.
        this.activeSpeakers = Map.map(activeParticipants, participant -> Opt.of(participant).then(Participant::getId).or(""));
        this.unknownActiveSpeakers = unknownActiveSpeakers;
    }
}
