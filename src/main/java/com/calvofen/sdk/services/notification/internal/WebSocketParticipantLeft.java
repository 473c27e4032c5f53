/*
 * Converts a ParticipantLeftNotification received over the websocket into a
 * ParticipantLeftNotificationEvent. Jackson fills conference and participant and ignores unknown
 * keys. Instead of calling EventParticipant.toNotification, to() builds the
 * ParticipantNotification field by field, with every read going through Opt.
 */
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.ParticipantNotification;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.push.center.subscription.event.ParticipantLeftNotificationEvent;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ParticipantLeftNotification")
@InternalEvent
public class WebSocketParticipantLeft extends Event {
    public EventConference conference;
    public EventParticipant participant;

    /**
     * The conference id and alias, then the participant id, external name, external id and avatar
     * URL, each fall back to "". So a payload with no participant still yields a notification,
     * filled with empty strings.
     */
    public ParticipantLeftNotificationEvent to() {
        // The status is always ConferenceParticipantStatus.LEFT; any status the incoming
        // participant carries is not read here.
        return new ParticipantLeftNotificationEvent(
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceId)
                        .or(""),
                Opt.of(conference)
                        .then(_conf -> _conf.conferenceAlias)
                        .or(""),
                new ParticipantNotification(
                        Opt.of(participant)
                                .then(it -> it.id)
                                .or(""),
                        new ParticipantInfo(
                                Opt.of(participant)
                                        .then(it -> it.externalName)
                                        .or(""),
                                Opt.of(participant)
                                        .then(it -> it.externalId)
                                        .or(""),
                                Opt.of(participant)
                                        .then(it -> it.externalAvatarUrl)
                                        .or("")
                        ),
                        ConferenceParticipantStatus.LEFT
                )
        );
    }

    @Override
    public String getType() {
        return "ParticipantLeftNotification";
    }
}
