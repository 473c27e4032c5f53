/*
 * Routes raw socket traffic into typed events on the default EventBus. dispatch(String, String)
 * picks a handler by frame kind: text frames are decoded by EventsFactory, then posted as decoded,
 * rebuilt, or handed to the file or video presentation service, which posts its own events. Error
 * frames become SocketErrorEvent. A handler returns null when a service has taken the event over,
 * and then nothing is posted here. Every exception raised along the way is caught and printed in
 * dispatch, including the one for an unknown kind, so it never reaches the caller.
 */
package com.calvofen.sdk.services;

import com.google.gson.Gson;
import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.events.BaseEvent;
import com.calvofen.sdk.events.error.SocketErrorEvent;
import com.calvofen.sdk.events.sdk.MessageReceived;
import com.calvofen.sdk.events.sdk.MessageReceivedInWrongConference;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.factories.EventsFactory;
import com.calvofen.sdk.json.BroadcastEvent;
import com.calvofen.sdk.json.ConferenceMessageReceived;
import com.calvofen.sdk.json.ConferenceStats;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.FileConverted;
import com.calvofen.sdk.json.FilePresentationStarted;
import com.calvofen.sdk.json.FilePresentationStopped;
import com.calvofen.sdk.json.FilePresentationUpdated;
import com.calvofen.sdk.json.InterfaceEvent;
import com.calvofen.sdk.json.VideoPresentationPaused;
import com.calvofen.sdk.json.VideoPresentationPlay;
import com.calvofen.sdk.json.VideoPresentationSeek;
import com.calvofen.sdk.json.VideoPresentationStarted;
import com.calvofen.sdk.json.VideoPresentationStopped;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

public class CalvofenDispatcher {

    private static final CalvofenLogger Logger = new CalvofenLogger(CalvofenDispatcher.class.getSimpleName());

    /**
     * Static, so every dispatch call posts to the process-wide default bus; a subscriber receives
     * these events only if it is registered on that bus.
     */
    private static EventBus eventBus = EventBus.getDefault();

    /**
     * Wraps a socket state change and posts it directly, without the decoding or the exception
     * catching of the string overload.
     */
    public static void dispatch(WebSocketState webSocketState) {
        eventBus.post(new SocketStateChangeEvent(webSocketState));
    }

    /**
     * Decodes the broadcast's inner message a second time to learn the real payload type. Only
     * TypingDetection passes, and what gets posted is that decoded inner event, not the broadcast
     * wrapper. Any other type throws, and dispatch catches it, so the frame is dropped.
     */
    private static InterfaceEvent handleBroadcast(BroadcastEvent broadcast) {
        Event event = EventsFactory.decode(broadcast.message);

        String type = event.getType();
        switch (type) {
            case "TypingDetection":
                return event;
            default:
                throw new IllegalStateException("Unknown broadcast type event");
        }
    }

    /**
     * A message counts as the user's own only when a current conference id exists and equals the
     * message's id. With no current conference, every message is treated as coming from the wrong
     * conference. Example: current id A and a message for B give MessageReceivedInWrongConference.
     */
    private static InterfaceEvent handleConferenceMessage(ConferenceMessageReceived message) {
        String conferenceId = CalvofenSDK.conference().getConferenceId();
        boolean isMyConference =
                conferenceId != null &&
                        conferenceId.equals(message.conferenceId);

        // The chat payload may itself be an encoded event. When it does not decode, the raw text
        // is wrapped as it is.
        Event event = EventsFactory.decode(message.message);
        if (null == event) return isMyConference ?
                new MessageReceived(message.userId, message.conferenceId, message.message) :
                new MessageReceivedInWrongConference(
                        message.userId,
                        message.conferenceId,
                        message.message);

        // Video presentation commands inside a chat message go to the video service whatever the
        // conference check gave. Nothing is posted here, because that service posts its own event.
        switch (event.getType()) {
            case "VideoPresentationStarted":
            case "VideoPresentationStopped":
            case "VideoPresentationPause":
            case "VideoPresentationPlay":
            case "VideoPresentationSeek":
                handleVideoPresentation(event);
                return null;
            default:
                return isMyConference ?
                        new MessageReceived(message.userId, message.conferenceId, message.message) :
                        new MessageReceivedInWrongConference(
                                message.userId,
                                message.conferenceId,
                                message.message);
        }
    }

    /**
     * Never returns null, so a SOCKET_ERROR frame always results in a posted event.
     */
    private static BaseEvent handleError(String error) {
        return new SocketErrorEvent(error);
    }

    /**
     * Casts the event to the class that matches its type string and passes it to the file
     * presentation service; the type FileConvertedEvent maps to the FileConverted class. Unlisted
     * types reach the default branch and are ignored.
     */
    private static void handleFilePresentation(Event event) {
        FilePresentationService filePresentation = CalvofenSDK.filePresentation();

        String type = event.getType();
        switch (type) {
            case "FilePresentationStarted":
                filePresentation.onInternalServiceEvent((FilePresentationStarted) event);
                break;
            case "FilePresentationUpdated":
                filePresentation.onInternalServiceEvent((FilePresentationUpdated) event);
                break;
            case "FilePresentationStopped":
                filePresentation.onInternalServiceEvent((FilePresentationStopped) event);
                break;
            case "FileConvertedEvent":
                filePresentation.onInternalServiceEvent((FileConverted) event);
                break;
            default:
                break;
        }
    }

    /**
     * Decides a text frame's fate by its type string: pass the decoded event through, rebuild it,
     * or hand it to a presentation service and return null. Opt reads the type without a
     * NullPointerException on an undecodable frame. A null event or type returns null, which
     * dispatch logs as internally managed.
     */
    private static InterfaceEvent handleMessage(String message) {
        Event event = EventsFactory.decode(message);

        String type = Opt.of(event).then(Event::getType).orNull();
        if (null == event || null == type) return null;

        switch (type) {
            case "OfferCreated":
            case "ParticipantAdded":
            case "OwnParticipantSwitched":
            case "ParticipantSwitched":
            case "ParticipantJoinedNotification":
            case "OwnExternalInvitationsSentEvent":
            case "OwnContactRemovedEvent":
            case "ParticipantLeftNotification":
            case "ConferenceCreatedNotification":
            case "ConferenceEndedNotification":
            case "ParticipantUpdated":
            case "ParticipantKicked":
            case "UpdateToken":
            case "ConferenceEndedEvent":
            case "ConferenceStatusNotification":
            case "PeerConnectionStatusUpdatedEvent":
            case "ConferenceStatusUpdated":
            case "OwnConferenceCreatedEvent":
            case "ContactsAddedEvent":
            case "ProfileUpdatedEvent":
            case "ConferenceDestroyedPush":
            case "OwnUserInvitedEvent":
            case "UserInvited":
            case "RecordingStatusUpdated":
            case "ActiveParticipantsEvent":
            case "ActiveSpeakerChangeEvent":
            case "FileSharedEvent":
            case "RenegociationEnded":
            case "DvcsMetricEvent":
            case "VideoForwardedChanged":
            case "InvitationReceivedEvent":
            case "FileDeletedEvent":
            case "WhisperInvitationReceivedEvent":
            case "WhisperAcceptedEvent":
            case "WhisperLeftEvent":
            case "WhisperDeclinedEvent":
            case "QualityUpdated":
            case "QualityIndicators":
                return event;
            case "VideoPresentationStarted":
            case "VideoPresentationStopped":
            case "VideoPresentationPause":
            case "VideoPresentationPlay":
            case "VideoPresentationSeek":
                handleVideoPresentation(event);
                return null;
            case "ConferenceStats":
                // Parsed again from the raw frame with a fresh Gson instead of reusing the decoded
                // event, so the posted object is a ConferenceStats instance.
                return new Gson().fromJson(message, ConferenceStats.class);
            case "BroadcastEvent":
                return handleBroadcast((BroadcastEvent) event);
            case "ConferenceMessageReceived":
                return handleConferenceMessage((ConferenceMessageReceived) event);
            case "FilePresentationStarted":
            case "FilePresentationUpdated":
            case "FilePresentationStopped":
            case "FileConvertedEvent":
                handleFilePresentation(event);
                return null;

            default:
                // The exception for an unlisted type is caught in dispatch, so unknown frames are
                // dropped with a stack trace instead of being posted.
                throw new IllegalStateException("Unknown type of event");
        }
    }

    /**
     * Forwards to the matching onInternalServiceEvent overload; the type VideoPresentationPause
     * maps to the VideoPresentationPaused class. With no default branch, any other type does
     * nothing.
     */
    private static void handleVideoPresentation(Event event) {
        VideoPresentationService videoPresentation = CalvofenSDK.videoPresentation();

        String type = event.getType();
        switch (type) {
            case "VideoPresentationStarted":
                videoPresentation.onInternalServiceEvent((VideoPresentationStarted) event);
                break;
            case "VideoPresentationStopped":
                videoPresentation.onInternalServiceEvent((VideoPresentationStopped) event);
                break;
            case "VideoPresentationPause":
                videoPresentation.onInternalServiceEvent((VideoPresentationPaused) event);
                break;
            case "VideoPresentationPlay":
                videoPresentation.onInternalServiceEvent((VideoPresentationPlay) event);
                break;
            case "VideoPresentationSeek":
                videoPresentation.onInternalServiceEvent((VideoPresentationSeek) event);
                break;
        }
    }

    /**
     * eventType names the frame kind and message holds its text; the full text is written to the
     * debug log before any handling.
     */
    public static void dispatch(String eventType, String message) {
        Logger.d("dispatch: " + eventType + " := " + message);

        try {
            InterfaceEvent event;
            switch (eventType) {
                case "SOCKET_TEXT":
                    event = handleMessage(message);
                    break;
                case "SOCKET_ERROR":
                    event = handleError(message);
                    break;
                default:
                    throw new IllegalStateException("Unknown event type");
            }

            // Null means a presentation service already handled the frame or it could not be
            // decoded.
            if (null != event) {
                eventBus.post(event);
            } else {
                Logger.d("dispatch: event internally managed");
            }
        } catch (Exception e) {
            // Covers failures from decoding, casting and posting alike, so no exception leaves
            // dispatch.
            e.printStackTrace();
        }
    }
}
