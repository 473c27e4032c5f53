/*
 * Turns internal websocket events into public SDK events and posts them on the EventBus given to
 * the constructor. Invitations get an inviter Participant built from the inviter id and info.
 * Active speaker lists are matched against the participants of the named conference, which
 * separates known participants from ids that match none of them.
 */
package com.calvofen.sdk.services.conference;

import com.calvofen.sdk.events.v3.ActiveSpeakerChangeEvent;
import com.calvofen.sdk.events.websocket.InternalActiveSpeakerChangeEvent;
import com.calvofen.sdk.events.websocket.InternalInvitationReceivedEvent;
import com.calvofen.sdk.json.InvitationReceivedEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantFactory;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConferenceEvents {
    private final EventBus eventBus;
    private final ParticipantFactory participantFactory;
    private final ConferenceService conferenceService;

    public ConferenceEvents(ConferenceService conferenceService, ParticipantFactory participantFactory, EventBus eventBus) {
        this.conferenceService = conferenceService;
        this.participantFactory = participantFactory;
        this.eventBus = eventBus;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternalInvitationReceivedEvent event) {
        String inviterId = event.getInviterId();
        // Without an inviter id, the public event carries a null inviter instead of a participant.
        Participant inviter = null == inviterId ? null : participantFactory.createParticipant(
                inviterId,
                event.getInviterParticipantInfo()
        );

        InvitationReceivedEvent invitationEvent = new InvitationReceivedEvent(event, inviter);
        eventBus.post(invitationEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternalActiveSpeakerChangeEvent event) {
        // Events without a conference id are dropped, since the conference lookup needs one.
        if (null == event.conferenceId) return;
        Conference conference = conferenceService.getConference(event.conferenceId);
        List<Participant> participants = conference.getParticipants();
        List<String> activeSpeakers = Opt.of(event.activeSpeakers).or(new ArrayList<>());

        // Participants are chosen by whether their id is in the list, so they keep the
        // conference's participant order, not the speaker order.
        List<Participant> activeParticipants = Map.filter(participants, input -> activeSpeakers.contains(input.getId()));

        // Ids that are non-null and match no selected participant are passed on as extra speakers.
        // For participants p1 and p2 and ids [p1, x, null], this gives [p1] and [x].
        List<String> extraSpeakers = Map.filter(activeSpeakers, input ->
        {
            if (null == input) return false;

            for (Participant participant : activeParticipants) {
                if (input.equals(participant.getId()))
                    return false;
            }

            return true;
        });

        ActiveSpeakerChangeEvent local = new ActiveSpeakerChangeEvent(
                conference,
                activeParticipants,
                extraSpeakers
        );
        eventBus.post(local);
    }
}
