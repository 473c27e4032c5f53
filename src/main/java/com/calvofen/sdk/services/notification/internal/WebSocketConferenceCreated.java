/*
 * Carries a ConferenceCreatedNotification from the websocket, bound by Jackson into the conference
 * field with unknown keys ignored. to() turns it into a ConferenceCreatedNotificationEvent, and
 * getType repeats the @JsonTypeName name.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.push.center.subscription.event.ConferenceCreatedNotificationEvent;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ConferenceCreatedNotification")
@InternalEvent
public class WebSocketConferenceCreated extends Event {
    public EventConference conference;

    /**
     * Conference id and alias are passed in that order, each read through Opt with "" as the
     * fallback.
     */
    public ConferenceCreatedNotificationEvent to() {
        return new ConferenceCreatedNotificationEvent(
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
        return "ConferenceCreatedNotification";
    }
}
