/*
 * Carries a ParticipantJoinedNotification from the websocket, with the conference and participant
 * bound by Jackson and unknown keys ignored. to() turns it into a
 * ParticipantJoinedNotificationEvent, and getType repeats the @JsonTypeName name.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.push.center.subscription.event.ParticipantJoinedNotificationEvent;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ParticipantJoinedNotification")
@InternalEvent
public class WebSocketParticipantJoined extends Event {
    public EventConference conference;
    public EventParticipant participant;

    /**
     * Conference id and alias fall back to "", but participant is not wrapped in Opt.
     * toNotification is called on it directly, so a payload without a participant makes this throw
     * NullPointerException.
     */
    public ParticipantJoinedNotificationEvent to() {
        return new ParticipantJoinedNotificationEvent(
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceId)
                        .or(""),
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceAlias)
                        .or(""),
                participant.toNotification()
        );
    }

    @Override
    public String getType() {
        return "ParticipantJoinedNotification";
    }
}
