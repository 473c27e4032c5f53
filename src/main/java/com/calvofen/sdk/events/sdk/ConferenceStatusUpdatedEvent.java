/*
 * Event describing a conference status change. It identifies the conference either by alias alone
 * or by a Conference object whose alias is copied, and may carry a Throwable as the cause.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;

public class ConferenceStatusUpdatedEvent {

    public String conferenceAlias;

    public Conference conference;

    /**
     * Stays UNINITIALIZED when the no-argument constructor is used.
     */
    public ConferenceStatus state = ConferenceStatus.UNINITIALIZED;

    public Throwable error;

    public ConferenceStatusUpdatedEvent() {

    }

    public ConferenceStatusUpdatedEvent(String alias, ConferenceStatus state) {
        this();
        this.conferenceAlias = alias;
        this.state = state;
    }

    public ConferenceStatusUpdatedEvent(Conference conference, ConferenceStatus state) {
        this();
        this.conference = conference;
        // conference must not be null here, because its alias is read directly.
        this.conferenceAlias = conference.getAlias();
        this.state = state;
    }

    public ConferenceStatusUpdatedEvent(Conference conference, ConferenceStatus state, Throwable error) {
        this();
        this.conference = conference;
        // Same non-null requirement as above; error may be null.
        this.conferenceAlias = conference.getAlias();
        this.state = state;
        this.error = error;
    }
}
