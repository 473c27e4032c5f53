/*
 * Bridges chat messages between the event bus and the command channel. Incoming MessageReceived
 * events are mapped to InternalChatMessage, matched to a participant by owner id and reposted on
 * the default EventBus as ChatMessageEvent. Outgoing messages are wrapped with a local participant
 * built from session data, turned into JSON and sent through CommandService to the conference id.
 */
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.MessageReceived;
import com.calvofen.sdk.factories.EventsFactory;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantFactory;
import com.calvofen.sdk.models.v2.ChatMessage;
import com.calvofen.sdk.services.chat.ChatMessageEvent;
import com.calvofen.sdk.services.chat.InternalChatMessage;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatService extends AbstractCalvofenService {

    public ChatService(SdkEnvironmentHolder holder) {
        super(holder);
    }

    @Subscribe
    public void onEvent(MessageReceived event) {
        InternalChatMessage internalMessage =
                EventsFactory.mapping(event.message, InternalChatMessage.class);

        ConferenceService conferenceService = CalvofenSDK.conference();
        if (conferenceService != null && internalMessage != null) {
            Participant participant = conferenceService.findParticipantById(internalMessage.ownerId);
            EventBus.getDefault().post(new ChatMessageEvent(participant, new ChatMessage(internalMessage)));
        }
    }

    /**
     * Rejects rather than throws when the session or command service is missing. The local
     * participant is null if no participant factory is available, and the message is still
     * serialized. A null JSON result rejects with "Invalid results".
     */
    public Promise<Boolean> sendMessage(final Conference conference, final ChatMessage msg) {
        SessionService sessionService = Opt.of((SessionService) this.getSDKService(SessionService.class)).orNull();
        CommandService commandService = Opt.of((CommandService) this.getSDKService(CommandService.class)).orNull();

        if (null == sessionService || null == commandService) {
            return Promise.reject(new IllegalStateException("The sdk is not initialized"));
        }

        String localParticipantId = sessionService.getParticipantId();
        ParticipantInfo localParticipantInfo = sessionService.getParticipantInfo();

        ParticipantFactory factory = Opt.of((ConferenceService) getSDKService(ConferenceService.class))
                .then(ConferenceService::getParticipantFactory)
                .orNull();

        Participant local = Opt.of(factory)
                .then(it -> it.createParticipant(localParticipantId, localParticipantInfo))
                .orNull();

        String json = EventsFactory.getJson(new InternalChatMessage("Chat_Message", local, msg));
        if (json != null) {
            return commandService.send(conference.getId(), json);
        } else {
            return Promise.reject(new IllegalStateException("Invalid results"));
        }
    }
}
