/*
 * Carries a ConferenceEndedNotification from the websocket, bound by Jackson into the conference
 * field with unknown keys ignored. to() turns it into a ConferenceEndedNotificationEvent, and
 * getType repeats the @JsonTypeName name.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.push.center.subscription.event.ConferenceEndedNotificationEvent;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ConferenceEndedNotification")
@InternalEvent
public class WebSocketConferenceEnded extends Event {
    public EventConference conference;

    /**
     * Conference id and alias are passed in that order, each read through Opt with "" as the
     * fallback.
     */
    public ConferenceEndedNotificationEvent to() {
        return new ConferenceEndedNotificationEvent(
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceId)
                        .or(""),
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceAlias)
                        .or("")
        );
    }

    @Override
    public String getType() {
        return "ConferenceEndedNotification";
    }
}
