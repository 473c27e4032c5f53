/*
 * Converts an ActiveParticipantsEvent pushed over the websocket into the SDK's
 * ActiveParticipantsEvent through to(). Jackson binds the conference, count and participant list
 * into the public fields and ignores keys the class doesn't declare. getType returns the same name
 * as @JsonTypeName.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.push.center.subscription.event.ActiveParticipantsEvent;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ActiveParticipantsEvent")
@InternalEvent
public class WebSocketConferenceActiveParticipants extends Event {
    public EventConference conference;
    public Integer participantCount;
    public List<EventParticipant> participants;

    /**
     * Each value is read through Opt with a fallback: "" for the conference id and alias, a new
     * empty list for participants, and 0 for the count. Each participant that is present is
     * converted with EventParticipant.toNotification.
     */
    public ActiveParticipantsEvent to() {
        return new ActiveParticipantsEvent(
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceId)
                        .or(""),
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceAlias)
                        .or(""),
                Opt.of(participants)
                        .then(list -> Map.map(list, EventParticipant::toNotification))
                        .or(new ArrayList<>()),
                Opt.of(participantCount)
                        .or(0)
        );
    }

    @Override
    public String getType() {
        return "ActiveParticipantsEvent";
    }
}
