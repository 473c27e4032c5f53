/*
 * Runs the local participant's side of a conference. Public calls such as join, leave, invite and
 * kick wrap REST requests in promise objects. WebSocket events arrive through main-thread EventBus
 * handlers, update the shared Conference model, and are posted again as SDK events. join and leave
 * pass through one PromiseQueue so they settle in order. A join runs through
 * joinConferenceInternalPackage: it sends the join request, starts or creates media through
 * initMedia, then answers the server offer in onConferenceResumedInternal. Most lookups go through
 * mConferenceId, so clearing it in closeMedia ends every current-conference query, and media or
 * signalling failures feed a rejoin loop with a retry cap.
 */
package com.calvofen.sdk.services;

import android.content.Context;
import android.text.TextUtils;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.android.media.errors.CreateAnswerError;
import com.calvofen.android.media.errors.CreatePeerConnectionError;
import com.calvofen.android.media.errors.DvcError;
import com.calvofen.android.media.errors.IceCandidateError;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.MediaStreamError;
import com.calvofen.android.media.errors.RemoteDescriptionError;
import com.calvofen.android.media.errors.SpatialArgumentException;
import com.calvofen.android.media.errors.SpatialAudioException;
import com.calvofen.android.media.spatialisation.PolarPosition;
import com.calvofen.android.media.spatialisation.SpatialDirection;
import com.calvofen.android.media.spatialisation.SpatialPosition;
import com.calvofen.android.media.spatialisation.SpatialScale;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.StreamListener;
import com.calvofen.android.media.stream.VideoTrack;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.android.media.utils.PeerConnectionState;
import com.calvofen.promise.Promise;
import com.calvofen.promise.PromiseQueue;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.models.DeviceType;
import com.calvofen.sdk.authent.token.AccessToken;
import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.error.ParticipantAddedErrorEvent;
import com.calvofen.sdk.events.error.PermissionRefusedEvent;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.promises.NotInDolbyVoiceConferenceException;
import com.calvofen.sdk.events.promises.ParticipantAddedErrorEventException;
import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.events.restapi.ResumeConference;
import com.calvofen.sdk.events.sdk.ConferenceHistoryResult;
import com.calvofen.sdk.events.sdk.ConferenceParticipantQualityUpdatedEvent;
import com.calvofen.sdk.events.sdk.ConferenceParticipantsInvitedResult;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.sdk.IncomingCallEvent;
import com.calvofen.sdk.events.sdk.PermissionsUpdatedEvent;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.events.sdk.StopScreenShareAnswerEvent;
import com.calvofen.sdk.events.sdk.WebSocketExpandedStateChangeEvent;
import com.calvofen.sdk.events.success.ConferenceUpdated;
import com.calvofen.sdk.events.success.SubscribedConferenceUpdatedEvent;
import com.calvofen.sdk.events.v2.ParticipantAddedEvent;
import com.calvofen.sdk.events.v2.ParticipantUpdatedEvent;
import com.calvofen.sdk.events.v2.StreamAddedEvent;
import com.calvofen.sdk.events.v2.StreamRemovedEvent;
import com.calvofen.sdk.events.v2.StreamUpdatedEvent;
import com.calvofen.sdk.events.v3.MicrophoneStateEvent;
import com.calvofen.sdk.events.v3.PeerConnectionStatusChangedEvent;
import com.calvofen.sdk.events.websocket.RenegociationEndedEvent;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitializedException;
import com.calvofen.sdk.exceptions.WebSocketError;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ConferenceEnded;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.json.InvitationReceivedEvent;
import com.calvofen.sdk.json.JoinParameters;
import com.calvofen.sdk.json.OfferCreated;
import com.calvofen.sdk.json.OwnConferenceCreated;
import com.calvofen.sdk.json.OwnConferenceParticipantSwitch;
import com.calvofen.sdk.json.ParticipantAdded;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.json.ParticipantKicked;
import com.calvofen.sdk.json.ParticipantUpdated;
import com.calvofen.sdk.json.QualityUpdated;
import com.calvofen.sdk.json.RecordingStatusUpdatedEvent;
import com.calvofen.sdk.json.UpdateTokenEvent;
import com.calvofen.sdk.json.internal.MetadataHolder;
import com.calvofen.sdk.json.internal.ParamsHolder;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.media.peer.SdpDescription;
import com.calvofen.sdk.media.peer.SdpMessage;
import com.calvofen.sdk.media.stream.FakeMediaStreamWrapper;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.DemoOptions;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantFactory;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.VideoForwardingStrategy;
import com.calvofen.sdk.models.v1.CandidatesPush;
import com.calvofen.sdk.models.v1.ConferenceInfos;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.ConferenceType;
import com.calvofen.sdk.models.v1.ConferenceUser;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v1.RecordingStatus;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.calvofen.sdk.models.v2.ParticipantType;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.network.endpoints.IRestApiMedia;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.network.endpoints.IRestApiSimulcast;
import com.calvofen.sdk.network.endpoints.IRestApiSpatialisation;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.push.center.invitation.InvitationBundle;
import com.calvofen.sdk.push.center.management.PushConferenceDestroyed;
import com.calvofen.sdk.push.center.subscription.event.InvitationReceivedNotificationEvent;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.services.builders.ConferenceCreateOptions;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.builders.ConferenceListenOptions;
import com.calvofen.sdk.services.builders.VideoForwardingOptions;
import com.calvofen.sdk.services.conference.AudioLevelAggregator;
import com.calvofen.sdk.services.conference.AudioProcessing;
import com.calvofen.sdk.services.conference.ConferenceConfigurations;
import com.calvofen.sdk.services.conference.ConferenceEvents;
import com.calvofen.sdk.services.conference.ConferenceWarnVideoIssue;
import com.calvofen.sdk.services.conference.SpatialAudioProvider;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.information.LocalConferenceType;
import com.calvofen.sdk.services.conference.information.VideoForwarding;
import com.calvofen.sdk.services.conference.promises.CreateConferencePromiseable;
import com.calvofen.sdk.services.conference.promises.GetConferenceHistoryPromiseable;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatus;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatusPromiseable;
import com.calvofen.sdk.services.conference.promises.InvitePromise;
import com.calvofen.sdk.services.conference.promises.JoinPromise;
import com.calvofen.sdk.services.conference.promises.KickPromise;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.RejoinPromise;
import com.calvofen.sdk.services.conference.promises.ReplayPromise;
import com.calvofen.sdk.services.conference.promises.ReportMediaEngineExceptionPromise;
import com.calvofen.sdk.services.conference.promises.SimulcastPromiseable;
import com.calvofen.sdk.services.conference.promises.SubscribeConferenceEventPromiseable;
import com.calvofen.sdk.services.conference.promises.SubscribeForCallStartPromiseable;
import com.calvofen.sdk.services.conference.promises.UnsubscribeConferenceEventPromiseable;
import com.calvofen.sdk.services.conference.promises.UnsubscribeForCallStartPromiseable;
import com.calvofen.sdk.services.conference.promises.UpdatePermissionsPromise;
import com.calvofen.sdk.services.conference.promises.VideoForwardingPromiseable;
import com.calvofen.sdk.services.conference.spatialisation.SpatialAudioStyle;
import com.calvofen.sdk.services.conference.spatialisation.common.SpatialAudioInterface;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.services.media.MicrophoneState;
import com.calvofen.sdk.services.simulcast.ParticipantQuality;
import com.calvofen.sdk.utils.AndroidManifest;
import com.calvofen.sdk.utils.ConferenceUtils;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Files;
import com.calvofen.sdk.utils.Filter;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.ParticipantUtils;
import com.calvofen.sdk.utils.PeerInformation;
import com.calvofen.sdk.utils.StringUtils;
import com.calvofen.sdk.utils.Validate;
import com.calvofen.stats.LocalStats;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.webrtc.PeerConnection;
import org.webrtc.voiceengine.WebRtcAudioUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Raw types are suppressed because several promises are held as bare Promise, for example in leave
 * and join, where a typed promise is built and then handed to the queue untyped.
 */
@SuppressWarnings("rawtypes")
public class ConferenceService extends AbstractCalvofenService {

    /**
     * Threshold on the 0..1 level returned by audioLevel. isSpeaking and currentParticipantSpeaker
     * treat a participant as speaking only when the level is strictly above it, so 0.05 counts as
     * silent and 0.06 as speaking.
     */
    public static final double AUDIO_LEVEL_TRESHOLD = 0.05;
    /**
     * rejoin increments mRejoinCount before comparing it with this cap. Attempts one to three go
     * ahead, and a fourth call with no resetRejoin in between returns false and resets the counter
     * to zero.
     */
    private static final int REJOIN_MAX_COUNT = 3;
    /**
     * Static switch read by the stream listener's two log helpers. While it is false they return
     * at once, so the verbose stream traces cost nothing in normal runs.
     */
    public static boolean STREAM_LISTENER_LOG;
    /**
     * Shared by instance code and by the static getLogger accessor, which the anonymous stream
     * listener uses for its diagnostics.
     */
    private final static CalvofenLogger Logger = new CalvofenLogger(ConferenceService.class.getSimpleName());
    /**
     * Wraps the stream callbacks handed to the media engine when initMedia creates it. closeMedia
     * unregisters it from the bus and shuts it down, then registers it again, so the same wrapper
     * serves every later conference.
     */
    final FakeMediaStreamWrapper mMediaStreamListener;
    private final EventBus mEventBus;
    private final SessionService sessionService;
    private final ConferenceEvents conferenceEvents;
    private final Context mContext;
    private final AudioLevelAggregator audioLevelAggregator;
    private final MediaDeviceService mediaDeviceService;
    private final AudioService audioService;
    private final VideoPresentationService videoPresentationService;
    private final FilePresentationService filePresentationService;
    private final TelemetryService telemetryService;
    private final SpatialAudioProvider spatialAudioProvider;
    private final ParticipantFactory participantFactory;

    /**
     * Set true when a join starts and again when the resume completes. It is set false by
     * closeMedia, by early join failures and at the start of each rejoin. The candidate-push error
     * path reads it to decide whether a rejoin makes sense.
     */
    private boolean mInConference = false;
    private final ReentrantLock joinLock = new ReentrantLock();
    /**
     * True from the first accepted rejoin until resetRejoin runs. While it is set, a failing join
     * rejects without leaving or closing media, and the error paths that would start a rejoin only
     * log.
     */
    private boolean mRejoining = false;
    /**
     * Last options passed to join, stored only when the queue reaches that join. rejoin rebuilds
     * its options from these fields, so it relies on at least one earlier join.
     */
    private ConferenceJoinOptions mJoinOptions;
    /**
     * Built once per rejoin series and cleared by resetRejoin. Retries within one series reuse the
     * constraints captured at the first failure instead of reading the media states again.
     */
    private ConferenceJoinOptions mRejoinOptions = null;
    private int mRejoinCount = 0;
    /**
     * Key of the current conference. getCurrentConference, answer, candidate pushes and every
     * stream callback resolve through it, and closeMedia sets it back to null.
     */
    private String mConferenceId = null;
    /**
     * Public tuning values read by the join flow: forced default video, speaker routing, ICE
     * restart on reconnect, the telecom waiting timeout and the telecom alias prefix.
     */
    public final ConferenceConfigurations ConferenceConfigurations = new ConferenceConfigurations();
    /**
     * Pending telecom timeout scheduled by sendTimeoutCallbacks. removeTimeoutCallbacks marks it
     * canceled but keeps the reference, so onParticipantAddedOrUpdated can still ask whether it
     * already fired and stop before posting participant events.
     */
    private TimeoutRunnable mTimeoutRunnable = null;
    /**
     * Rejoin helper created on socket connect. startRejoinTimer stops any previous instance first,
     * so at most one is scheduled on the handler.
     */
    private RejoinRunnable mRejoinRunnable = null;
    /**
     * Last state reported by the stream listener's onPeerConnectionStatusChanged callback. It is
     * readable through getPeerConnectionState.
     */
    private PeerConnection.PeerConnectionState mPeerConnectionState;
    /**
     * join and leave both enqueue here, so a leave issued just before a join finishes before the
     * join's options are stored and its promise is chained.
     */
    private PromiseQueue leaveJoinQueue;
    /**
     * Built by initSpatial when media starts with spatial audio requested, and released and
     * cleared in closeMedia. getSpatialAudioInterface refuses every spatial call while it is null.
     */
    private SpatialAudioInterface spatialAudioInterface;
    /**
     * Non-null only from just before the join request until the resume answer is handled, or until
     * closeMedia or rejoin clear it. While it is non-null, each OfferCreated event is appended
     * here instead of being answered, and flushAwaitingOfferCreated posts them again later.
     */
    private CopyOnWriteArrayList<OfferCreated> offersFromWebSocketInInvalidState = null;

    /**
     * Services are fetched from the environment holder before the listeners are built, because the
     * factory interactor and the stream wrapper capture sessionService and mMediaStreamListener.
     * The bus registrations at the end run only once every final field is set.
     */
    public ConferenceService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);
        this.spatialAudioProvider = sdkEnvironmentHolder.spatialAudioProvider;

        mEventBus = sdkEnvironmentHolder.getEventBus();
        mContext = sdkEnvironmentHolder.getApplicationContext();
        leaveJoinQueue = new PromiseQueue();
        audioLevelAggregator = new AudioLevelAggregator();
        sessionService = getSDKService(SessionService.class);
        mediaDeviceService = getSDKService(MediaDeviceService.class);
        audioService = getSDKService(AudioService.class);
        telemetryService = getSDKService(TelemetryService.class);

        filePresentationService = getSDKService(FilePresentationService.class);
        videoPresentationService = getSDKService(VideoPresentationService.class);

        // After a successful join, a conference whose alias starts with this manifest prefix
        // switches to telecom mode. The value is null when the metadata key is absent, which turns
        // the automatic switch off.
        ConferenceConfigurations.automaticTelecomModePrefix
                = AndroidManifest.readMetadata(mContext, "calvofen_automatic_telecom_conference_alias_prefix", null);

        // The interactor lets each Participant built by the factory ask, at call time, whether it
        // is the local one and whether its audio is flowing. The answers come from the session id
        // and the stream wrapper rather than from values frozen at creation.
        participantFactory = new ParticipantFactory(new ParticipantFactory.InteractorImpl() {
            @Override
            public boolean isLocal(Participant participant) {
                // Compares ids case-insensitively. Until the session has a participant id, every
                // participant is treated as remote, because the Opt chain falls back to false.
                return Opt.of(sessionService.getParticipantId())
                        .then(participantId -> participantId.equalsIgnoreCase(participant.getId()))
                        .or(false);
            }

            @Override
            public boolean isReceivingAudio(Participant participant) {
                // The field is read only when this method is called, so the lambda works even
                // though the wrapper is assigned after this factory is built.
                return mMediaStreamListener.isReceiving(participant);
            }

            @Override
            public boolean isTransmittingAudio(Participant participant) {
                return mMediaStreamListener.isTransmitting(participant);
            }
        });

        // ConferenceEvents receives the same factory, so participants it builds from its own
        // events get the same interactor. It is registered on the bus at the end of the
        // constructor.
        conferenceEvents = new ConferenceEvents(this, participantFactory, sdkEnvironmentHolder.getEventBus());
        // The anonymous listener tags each engine callback with a PeerInformation of type Camera
        // or ScreenShare. The same add, update and remove helpers then serve both kinds of stream.
        mMediaStreamListener = new FakeMediaStreamWrapper(this, sessionService,
                this::findParticipantById,
                new StreamListener() {
                    @Override
                    public void onStreamAdded(String participantId, MediaStream mediaStream) {
                        PeerInformation information = new PeerInformation(participantId, MediaStreamType.Camera);
                        onStreamAddedFromInformation(information, mediaStream);
                        log("onStreamAdded", information, mediaStream);
                        // A local stream that carries video marks the conference video as STARTED.
                        // This covers video that came up as part of joining rather than through an
                        // explicit start.
                        checkForStartVideoOnJoin(participantId, mediaStream);
                    }

                    @Override
                    public void onStreamUpdated(String participantId, MediaStream mediaStream) {
                        PeerInformation information = new PeerInformation(participantId, MediaStreamType.Camera);
                        onStreamUpdatedFromInformation(information, mediaStream);
                        log("onStreamUpdated " + participantId, information, mediaStream);
                        checkForStartVideoOnJoin(participantId, mediaStream);
                    }

                    @Override
                    public void onStreamRemoved(String participantId) {
                        PeerInformation information = new PeerInformation(participantId, MediaStreamType.Camera);
                        onStreamRemovedFromInformation(information);
                        log("onStreamRemoved", information, null);
                    }

                    @Override
                    public void onScreenStreamAdded(String participantId, MediaStream mediaStream) {
                        PeerInformation information = new PeerInformation(participantId, MediaStreamType.ScreenShare);
                        onStreamAddedFromInformation(information, mediaStream);
                        log("onScreenStreamAdded",
                                information, mediaStream);
                    }

                    @Override
                    public void onScreenStreamRemoved(String participantId) {
                        PeerInformation information = new PeerInformation(participantId, MediaStreamType.ScreenShare);
                        onStreamRemovedFromInformation(information);
                        log("onScreenStreamRemoved", information, null);
                    }

                    // Acts only for the local participant's stream while a conference is current.
                    // A remote stream, or a local one without video tracks, leaves the state
                    // alone, and an already STARTED state is not posted again.
                    private void checkForStartVideoOnJoin(String peerId, MediaStream mediaStream) {
                        ConferenceInformation information = getCurrentConference();
                        if (null == information) return;

                        if (null != peerId && peerId.equals(sessionService.getParticipantId())) {
                            if (mediaStream.videoTracks().size() > 0) {
                                MediaState state = information.getVideoState();
                                if (!MediaState.STARTED.equals(state))
                                    getConferenceInformationHolder().setVideoState(information, MediaState.STARTED, getEventBus());
                            }
                        }
                    }

                    void onStreamRemovedFromInformation(PeerInformation information) {
                        String participantId = information.peerId;
                        log("onStreamRemoved: OnStreamRemoved");
                        // The removal is posted to the main thread, where
                        // removeStreamForParticipant changes the participant and posts
                        // StreamRemovedEvent. Participant changes therefore happen on the thread
                        // where the bus handlers of this class run.
                        postOnMainThread(() -> removeParticipantStreamOf(ConferenceService.this, participantId, information.calculatedMediaStreamType));
                    }

                    // A stream that arrives while no conference is current is dropped. A stream
                    // for an unknown peer creates a placeholder participant without info, so the
                    // stream still has an owner and subscribers get an event.
                    private void onStreamAddedFromInformation(PeerInformation information, MediaStream mediaStream) {
                        String peerId = information.peerId;
                        ConferenceInformation conferenceInformation = getCurrentConference();
                        if (null == conferenceInformation) {
                            return;
                        }

                        Participant participant = findParticipantById(peerId);
                        log("New stream for participant " + peerId + " participant := " + participant);
                        if (null == participant) {
                            log("run: WARNING obtained new stream for participant which did not existed " + peerId);
                            participant = getParticipantFactoryOf(ConferenceService.this).createParticipant(peerId, null);
                        }
                        conferenceInformation.getConference().updateParticipant(participant);

                        // A stream from any remote peer cancels the pending telecom timeout, since
                        // someone has connected. A timeout value of -1 means sendTimeoutCallbacks
                        // never scheduled one.
                        if (!peerId.equalsIgnoreCase(getSessionServiceOf(ConferenceService.this).getParticipantId())) {
                            if (ConferenceConfigurations.TelecomWaitingForParticipantTimeout != -1) {
                                removeTimeoutCallbacks();
                            }
                        }

                        // The stream is stored on the participant before StreamAddedEvent is
                        // posted, so subscribers find it on the participant when they handle the
                        // event.
                        participant.streamsHandler().insertOrUpdate(mediaStream);


                        getEventBusOf(ConferenceService.this).post(new StreamAddedEvent(conferenceInformation.getConference(), participant, mediaStream));
                    }

                    // Uses the same lookup and placeholder rules as an added stream, but it leaves
                    // the telecom timeout alone and posts StreamUpdatedEvent.
                    private void onStreamUpdatedFromInformation(PeerInformation information, MediaStream mediaStream) {
                        String peerId = information.peerId;
                        ConferenceInformation conferenceInformation = getCurrentConference();
                        if (null == conferenceInformation) {
                            return;
                        }

                        Participant participant = findParticipantById(peerId);
                        if (null == participant) {
                            log("run: WARNING obtained updated stream for participant which did not existed " + peerId);
                            participant = getParticipantFactoryOf(ConferenceService.this).createParticipant(peerId, null);
                        }
                        log("Updated stream for participant " + participant);
                        conferenceInformation.getConference().updateParticipant(participant);
                        participant.streamsHandler().insertOrUpdate(mediaStream);

                        getEventBusOf(ConferenceService.this).post(new StreamUpdatedEvent(conferenceInformation.getConference(), participant, mediaStream));
                    }

                    // Nothing to release here; closeMedia and rejoin call onShutdown on the
                    // wrapper itself.
                    @Override
                    public void onShutdown() {
                        // ignored
                    }

                    // Pushes locally gathered ICE candidates to the server. The callback's own id
                    // argument goes as the second path value beside the current conference id, and
                    // CandidatesPush wraps the candidate array.
                    @Override
                    public void onIceCandidateDiscovered(String conferenceId, SdpCandidate[] candidates) {
                        getLogger().d("onIceCandidateDiscovered");
                        IRestApiMedia webService = getWebService(IRestApiMedia.class);
                        // Nothing is sent before the SDK has a media web service, or once
                        // mConferenceId has been cleared by closeMedia.
                        if (null == webService) return;
                        if (getConferenceId() == null) return;

                        HttpHelper.promise(webService.candidates(getConferenceId(), conferenceId, new CandidatesPush(candidates)), ServerErrorOrigin.CANDIDATES)
                                .then(httpAnswer -> {
                                    getLogger().d("onResponse: Candidates sent ");
                                })
                                .error(error -> {
                                    // When a candidate push fails during a conference, a rejoin
                                    // starts unless one is already running. rejoin enforces
                                    // REJOIN_MAX_COUNT, so repeated failures cannot loop forever.
                                    getLogger().d("onResponse: Candidates NOT sent -  " + error.getMessage());
                                    error.printStackTrace();
                                    if (isInConference()) {
                                        if (!isRejoining()) {
                                            getLogger().d("onResponse: Candidates NOT sent - in conference rejoining");
                                            rejoin();
                                        } else {
                                            getLogger().d("onResponse: Candidates NOT sent - in conference already rejoining");
                                        }
                                    } else {
                                        getLogger().d("onResponse: Candidates NOT sent - in conference  rejoining? " + isRejoining());
                                    }
                                });
                    }

                    // Engine errors go through tryReportMediaException, which reports only the
                    // five error types accepted by isReportableMediaException and logs the rest.
                    @Override
                    public void onPeerConnectionError(String conferenceId, Throwable throwable) {
                        tryReportMediaException(throwable);
                    }

                    @Override
                    public void onDvcError(String conferenceId, String message) {
                        getLogger().e(message);
                        // Engine DVC messages are wrapped in DvcError, one of the reportable
                        // types, so they always reach the report promise as well as the error log.
                        tryReportMediaException(new DvcError(message));
                    }

                    // Dumps a block of stream details: peer index, id and type, plus label, track
                    // counts and each video track id when a stream is given.
                    private void log(String message, PeerInformation info, MediaStream mediaStream) {
                        if (!STREAM_LISTENER_LOG) return;
                        getLogger().d(message + ": >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                        getLogger().d(message + ": " + info.index + " " + info.peerId + " " + info.type);
                        if (mediaStream != null) {
                            getLogger().d(message + ": label:=" + mediaStream.label());
                            getLogger().d(message + ": peerId:=" + mediaStream.peerId());
                            getLogger().d(message + ": videoTracks:=" + mediaStream.videoTracks().size());
                            getLogger().d(message + ": audioTracks:=" + mediaStream.audioTracks().size());
                            for (VideoTrack track : mediaStream.videoTracks()) {
                                getLogger().d("videoTrack " + track.id());
                            }
                        }
                        getLogger().d(message + ": <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                    }

                    private void log(String message) {
                        if (!STREAM_LISTENER_LOG) return;

                        getLogger().d("log: " + message);
                    }

                    // Stores the state before posting PeerConnectionStatusChangedEvent, so a
                    // subscriber that calls getPeerConnectionState while handling it reads the new
                    // value.
                    @Override
                    public void onPeerConnectionStatusChanged(String participantId, PeerConnection.PeerConnectionState state) {
                        setPeerConnectionStateOf(ConferenceService.this, state);
                        getEventBus().post(new PeerConnectionStatusChangedEvent(participantId, state));
                    }
                });

        // The service subscribes first, then its event helper, the audio-level aggregator, the
        // video-issue warner and the stream wrapper. All of them share the environment's bus.
        registerEventBus();
        getEventBus().register(conferenceEvents);
        audioLevelAggregator.register(getEventBus());
        ConferenceWarnVideoIssue.instance.register();
        mMediaStreamListener.register(getEventBus());
    }

    /*
     * public api
     */

    @Deprecated
    @DeprecatedSince("3.6")
    public boolean muteParticipant(String participantId, boolean isMuted) {
        // Kept for API compatibility: it ignores both arguments and always reports false.
        return false;
    }

    /**
     * Get invited participants for a specific conference alias
     *
     * @param alias The conference alias
     * @return A promise containing the result of the operation.
     */
    public Promise<ConferenceParticipantsInvitedResult> getInvitedParticipants(final String alias) {
        // Looks up the conference information by alias and lets the GetConferenceStatus promise do
        // the REST call. The promise resolves with the invited participants.
        return new GetConferenceStatus(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class),
                getConferenceInformation(alias), getEventBus()).createPromise();
    }

    /**
     * Subscribe to events for one specific conference which might occur before the call start
     *
     * @param conferenceId the conference id
     * @return the promise holding the request result
     * @see ConferenceService#subscribeForCall(String)
     * @see ConferenceService#unSubscribe(String)
     * @see ConferenceService#unSubscribeFromCall(String)
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Boolean> subscribe(final String conferenceId) {
        // Subscribes by raw conference id, without looking up any conference information.
        return new SubscribeConferenceEventPromiseable(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class), conferenceId, getEventBus()).createPromise();
    }

    /**
     * Subscribe to events for one specific conference. Once the call starts, the subscriptions is
     * going to be forgotten.
     * A subscription is made, and the user will be notified as soon as possible about:
     * {@link ConferenceStatusUpdatedEvent}, {@link ConferenceParticipantsInvitedResult}
     * {@link ConferenceDestroyedPush}
     *
     * @param conferenceId the conference id
     * @return the promise holding the request result
     * @see ConferenceParticipantsInvitedResult
     * @see ConferenceDestroyedPush
     */
    public Promise<Boolean> subscribeForCall(final String conferenceId) {
        // Unlike subscribe, this passes the conference information looked up for the id, so the
        // promise can tie the subscription to that conference.
        return new SubscribeForCallStartPromiseable(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId), getEventBus()).createPromise();
    }

    /**
     * Remove a subscription from one specific conference
     *
     * @param conferenceId the conference id
     * @return the promise holding the request result
     * @see ConferenceService#subscribe(String)
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Boolean> unSubscribe(final String conferenceId) {
        // Mirror of subscribe: it takes the raw id and needs no conference information.
        return new UnsubscribeConferenceEventPromiseable(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class), conferenceId, getEventBus()).createPromise();
    }

    /**
     * Remove a subscription from one specific conference
     *
     * @param conferenceId the conference id
     * @return the promise holding the request result
     * @see ConferenceService#subscribeForCall(String)
     */
    public Promise<Boolean> unSubscribeFromCall(final String conferenceId) {
        // Mirror of subscribeForCall, using the same information lookup.
        return new UnsubscribeForCallStartPromiseable(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId), getEventBus()).createPromise();
    }

    /**
     * Get conference participants for a specific conference alias
     *
     * @param alias The conference alias.
     * @return A promise containing the result of the operation.
     */
    public Promise<ConferenceHistoryResult> conferenceHistory(final String alias) {
        // History is fetched through the information held for the alias.
        return new GetConferenceHistoryPromiseable(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class), getConferenceInformation(alias), getEventBus()).createPromise();
    }

    /**
     * Get conference status for a specific conference id
     *
     * @param alias The conference alias.
     * @return A promise containing the result of the operation.
     */
    public Promise<ConferenceStatusResult> getConferenceStatus(final String alias) {
        // Also passes the participant factory, so participants in the status result are built with
        // the same interactor as live ones.
        return new GetConferenceStatusPromiseable(this, mediaDeviceService,
                getWebService(IRestApiOutConference.class), getConferenceInformation(alias), getEventBus(), getParticipantFactory()).createPromise();
    }

    /**
     * Mute or unmute each stream for each participant
     *
     * @param participant The participant {@link Participant} to update.
     * @param isMute      True to mute, false to unmute.
     * @return {@code false} if the task cannot be performed ( such as trying to unmute the local participant before joining a conference )
     */
    public boolean mute(Participant participant, boolean isMute) {
        // A null participant becomes "", which never matches the local id, so only the real local
        // participant is routed to mute(boolean).
        String currentParticipantId = (String) Opt.of(participant).then(Participant::getId).or("");
        // Read on each call, so a session change between calls is picked up.
        String currentLocalId = sessionService.getParticipantId();

        if (currentParticipantId.equals(currentLocalId)) {
            return mute(isMute);
        }

        ConferenceInformation information = getCurrentConference();
        MediaEngine engine = (MediaEngine) Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();
        //remote participants can't be muted locally in a dolby voice conference
        if (null != information && information.getConference().isDolbyVoice()) {
            // A DVC conference (the same flag createDvcDump checks) refuses local muting of remote
            // participants before the engine is touched.
            return false;
        }

        // Returns true even when no engine exists yet, in which case nothing is muted.
        if (null != engine) {
            if (isMute) {
                engine.mute(currentParticipantId);
            } else {
                engine.unMute(currentParticipantId);
            }
        }

        return true;
    }

    /**
     * This returns an object mapping stream id and their latest stats received
     *
     * @return the map
     */
    public java.util.Map<String, JSONArray> localStats() {
        // Keys are user ids, so if two stats entries share a user, the later one in the list
        // replaces the earlier one.
        HashMap<String, JSONArray> ret = new HashMap<>();
        // A null stats list from the service becomes an empty list, so the result is then an empty
        // map.
        List<LocalStats> statsList = Opt.of(getSDKService(LocalStatsService.class).getLocalStats()).or(new ArrayList<>());
        for (LocalStats localStats : statsList) {
            ret.put(localStats.getUserId(), localStats.toJson());
        }
        return ret;
    }

    /**
     * Get the list of the active speakers of the current conference
     *
     * @return the participant ids, or an empty list when not in a conference
     */
    public List<String> activeSpeakers() {
        ConferenceInformation information = getCurrentConference();
        // Outside a conference this returns the immutable empty list, so callers must not add to
        // it.
        if (null == information) return Collections.emptyList();
        // The aggregator ranks speakers against the current conference's participants.
        return audioLevelAggregator.activeSpeakers(information.getConference());
    }

    /**
     * Join a conference
     *
     * @param conferenceId The conference id.
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> join(final String conferenceId) {
        // Converts the id into NORMAL participant options and goes through the queued join.
        return join(new ConferenceJoinOptions.Builder(conferenceId)
                .setConferenceParticipantType(ConferenceParticipantType.NORMAL)
                .build());
    }

    /**
     * Join a conference
     *
     * @param conference The conference information.
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> join(final Conference conference) {
        // Same as the id overload but keeps the given Conference object in the options.
        return join(new ConferenceJoinOptions.Builder(conference)
                .setConferenceParticipantType(ConferenceParticipantType.NORMAL)
                .build());
    }

    /**
     * Decline a conference
     *
     * @param conferenceId the conference id
     * @return A promise containing the result of the operation.
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public Promise<Boolean> decline(final String conferenceId) {
        // Declining is handled entirely by the notification service.
        return getSDKService(NotificationService.class).decline(conferenceId);
    }

    /**
     * Mute the local user.
     *
     * @param mute The mute.
     * @return True if the local participant is muted.
     */
    public boolean mute(boolean mute) {
        // Unmuting is tried only when the engine reports muted. It first checks the microphone
        // permission and, when missing, posts PermissionRefusedEvent and returns false without
        // touching the engine. Muting always calls the engine. With no engine the method returns
        // true and changes nothing.
        MediaEngine engine = (MediaEngine) Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();
        Conference conference = getConference();
        if (null != engine) {
            try {
                if (!mute && engine.isMuted()) {
                    if (!Validate.hasMicrophonePermissions(context)) {
                        getEventBus().post(new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE));
                        return false;
                    }
                    engine.unMute();
                    // postMicrophoneState posts nothing when no conference is current, so the
                    // engine can change without any event.
                    postMicrophoneState(MicrophoneState.UNMUTED, conference);
                } else if (mute) {
                    engine.mute();
                    postMicrophoneState(MicrophoneState.MUTED, conference);
                }
            } catch (MediaEngineException e) {
                // An engine failure is reported when reportable, and it turns into a false result
                // instead of propagating.
                tryReportMediaException(e);
                return false;
            }

        }
        return true;
    }

    /**
     * Retrieve local mute state
     *
     * @return True if the local participant is muted
     */
    public boolean isMuted() {
        // With no engine, the local participant is reported as muted.
        return (boolean) Opt.of(mediaDeviceService.getMedia()).then(MediaEngine::isMuted).or(true);
    }

    /**
     * Retrieve the participant mute state
     *
     * @param participant The participant {@link Participant}
     * @return True if the participant is muted
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public boolean isMuted(Participant participant) {
        // Routes through the private id overload, which treats the local id specially. A null
        // participant maps to "" and so takes the remote branch.
        return isMuted((String) Opt.of(participant).then(Participant::getId).or(""));
    }

    /**
     * Mute audio rendering, this a local mean to not render incoming audio. Not notifying participants or user of this action
     *
     * @param isOutputMute True to output mute, false to output unmute.
     * @return Will always return true, except in case of unexpected error
     */
    public boolean muteOutput(boolean isOutputMute) {
        // Returns the engine's own result. With no engine it returns true and nothing is muted.
        MediaEngine engine = (MediaEngine) Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();

        if (null != engine)
            return engine.muteOutput(isOutputMute);
        return true;
    }

    /**
     * Retrieve local output mute state
     *
     * @return True if the local participant output is muted
     */
    public boolean isOutputMuted() {
        // With no engine, output is reported as muted.
        return (boolean) Opt.of(mediaDeviceService.getMedia()).then(MediaEngine::isOutputMuted).or(true);
    }

    /**
     * @return the information of the current conference
     */
    public ConferenceInformation getCurrentConference() {
        // Copies the field once, so a concurrent clear in closeMedia cannot turn it null between
        // the check and the lookup.
        String conferenceId = mConferenceId;
        if (null == conferenceId) return null;
        return getConferenceInformation(conferenceId);
    }

    /**
     * @return the current conference
     */
    public Conference getConference() {
        // Null whenever no conference id is set.
        ConferenceInformation conferenceInformation = getCurrentConference();
        if (null == conferenceInformation) return null;
        return conferenceInformation.getConference();
    }

    /**
     * This method allows to obtain an array of {@link Participant} currently in the conference
     *
     * @return array of participant or empty array
     * @see Conference
     * @see Participant
     */
    public List<Participant> getParticipants() {
        // Outside a conference this returns a new empty CopyOnWriteArrayList, so iterating is safe
        // but anything added to it is lost.
        return (List<Participant>) Opt.of(getConference()).then(Conference::getParticipants).or(new CopyOnWriteArrayList<>());
    }

    /**
     * Check whether the current conference has the local streams or any participant on air
     *
     * @return true if any participant is available
     */
    public boolean hasParticipants() {
        // True as soon as the local participant has streams. Otherwise the conference's ON_AIR
        // check decides, given the local id.
        Conference conference = getConference();
        if (null == conference) return false;

        String participantId = getSDKService(SessionService.class).getParticipantId();
        if (conference.hasLocalStreams(participantId)) return true;
        return conference.hasAny(ConferenceParticipantStatus.ON_AIR, participantId);
    }

    /**
     * Is the video possibly enabled of the participant video. Allowing to avoid setting up a
     * view if the video have (surely) not been started.
     * This method is available as complementary information for
     * var-argless method isVideoPossiblyEnabled(String)
     * <p>
     * Don't use it on local participant, use {@link ConferenceService#isVideoOn()} for that purpose
     *
     * @param participant the participant
     * @return {@code true} if the video could be turned on, {@code false} otherwise
     */
    public boolean isVideoPossiblyEnabled(Participant participant) {
        // Forwards the participant's id to the string overload.
        return isVideoPossiblyEnabled(participant.getId());
    }

    /**
     * Replay a conference
     *
     * @param timestamp
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> replay(final String alias, final long timestamp) {
        // Resolves the alias through getConference before replaying.
        return replay(getConference(alias), timestamp);
    }

    /**
     * Replay a conference
     *
     * @param conference The conference information.
     * @param timestamp
     * @return A promise containing the result of the operation.
     */
    public Promise<Conference> replay(final Conference conference, final long timestamp) {
        // The web service is obtained for the conference's own information, and that same
        // information is handed to the ReplayPromise together with the id and timestamp.
        return new ReplayPromise(this, mediaDeviceService,
                getWebService(IRestApiConferenceAccess.class, getConferenceInformation(conference.getId())),
                getConferenceInformation(conference.getId()), getEventBus(),
                conference.getId(), timestamp).createPromise();
    }

    /**
     * Create conference.
     *
     * @param conferenceAlias The conference alias
     * @return The conference.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> create(String conferenceAlias) {
        // Builds create options with only the alias set.
        return create(new ConferenceCreateOptions.Builder()
                .setConferenceAlias(conferenceAlias)
                .build());
    }

    /**
     * Create conference.
     *
     * @param conferenceAlias  The conference alias
     * @param metadataHolder   The metadata holder
     * @param conferenceParams Add conference parameters
     * @return The conference.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> create(String conferenceAlias, MetadataHolder metadataHolder, ParamsHolder conferenceParams) {
        // Metadata and parameter holders go into the options unchanged.
        return create(new ConferenceCreateOptions.Builder()
                .setConferenceAlias(conferenceAlias)
                .setMetadataHolder(metadataHolder)
                .setParamsHolder(conferenceParams)
                .build());
    }

    /**
     * Join a conference with the user as the only one broadcasting.
     *
     * @param conferenceId The conference alias.
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> broadcast(final String conferenceId) {
        // Same queued join as a normal one, with the BROADCASTER participant type.
        return join(new ConferenceJoinOptions.Builder(conferenceId)
                .setConferenceParticipantType(ConferenceParticipantType.BROADCASTER)
                .build());
    }

    /**
     * Join a conference with the user as the broadcast.
     *
     * @param conference the conference information
     * @return A promise containing the result of the operation.
     */
    public Promise<Conference> broadcast(Conference conference) {
        // Keeps the given Conference object in the options.
        return join(new ConferenceJoinOptions.Builder(conference)
                .setConferenceParticipantType(ConferenceParticipantType.BROADCASTER)
                .build());
    }

    /**
     * Invite participants to a conference
     *
     * @param conferenceIdOrAlias
     * @param participants        List of ParticipantInfo you want to add to the conference.
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Void> invite(final String conferenceIdOrAlias, final List<ParticipantInfo> participants) {
        // Each ParticipantInfo is wrapped as a ParticipantInvited without explicit permissions.
        return inviteWithPermissions(conferenceIdOrAlias, Map.map(participants, ParticipantInvited::new));
    }

    /**
     * Invite participants to a conference
     *
     * @param conferenceIdOrAlias
     * @param participantInvited  List of ParticipantInvited including the permissions if available
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Void> inviteWithPermissions(final String conferenceIdOrAlias, final List<ParticipantInvited> participantInvited) {
        // Before calling the server, the name and avatar of invitees already in the conference are
        // refreshed by a case-insensitive match on external id. Entries without a participant or
        // with a null or empty external id are skipped, and any exception here is only printed, so
        // the invite still goes out.
        return new Promise<Void>(solver -> {
            List<Participant> participants = getParticipants();

            try {
                if (null != participantInvited) {
                    for (ParticipantInvited participantInvite : participantInvited) {
                        ParticipantInfo participant = participantInvite.getParticipant();
                        String externalId = Opt.of(participant).then(ParticipantInfo::getExternalId).orNull();
                        if (null == participant || null == externalId || "".equals(externalId)) {
                            continue;
                        }
                        Participant retrieveFirstParticipant = Map.find(participants, participant1 -> {
                            String participant1ExternalId = Opt.of(participant1).then(Participant::getInfo).then(ParticipantInfo::getExternalId).orNull();
                            return null != participant1ExternalId && participant1ExternalId.equalsIgnoreCase(externalId);
                        });
                        //the  user is not within the conference-participants.
                        if (null == retrieveFirstParticipant) {
                            continue;
                        }

                        retrieveFirstParticipant.updateIfNeeded(participant.getName(), participant.getAvatarUrl());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The InvitePromise is resolved into this promise, so the caller's promise settles
            // with the REST result. The current conference information is passed along with the
            // given id or alias.
            solver.resolve(
                    new InvitePromise(this, mediaDeviceService, getWebService(IRestApiConferenceAccess.class),
                            getCurrentConference(), getEventBus(), conferenceIdOrAlias, participantInvited).createPromise()
            );
        });
    }

    /**
     * Join a conference in listen mode, the user is not counted in participants in the conference.
     *
     * @param conferenceId   The conference id.
     * @param withSpatialAudio True if your application manages audio positions (see above)
     * @return A promise containing the result of the operation.
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Conference> listen(final String conferenceId, boolean withSpatialAudio) {
        // Listener join, with spatial audio taken from the flag.
        return join(new ConferenceJoinOptions.Builder(conferenceId)
                .setConferenceParticipantType(ConferenceParticipantType.LISTENER)
                .setSpatialAudio(withSpatialAudio)
                .build());
    }

    /**
     * Join a conference in listen mode, the user is not counted in participants in the conference.
     *
     * @param conference     The conference information.
     * @return A promise containing the result of the operation.
     */
    public Promise<Conference> listen(final Conference conference) {
        // Listener join without setting spatial audio, so the builder's default applies.
        return join(new ConferenceJoinOptions.Builder(conference)
                .setConferenceParticipantType(ConferenceParticipantType.LISTENER)
                .build());
    }

    /**
     * Get the level of audio of a participant
     *
     * @param participant The participant {@link Participant}
     * @return number between 0 and 1 -> mute and max volume
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public double getLevel(Participant participant) {
        // Same value as audioLevel(Participant).
        return audioLevel(participant);
    }

    /**
     * Get the level of the strongest audio while audio is analyzed
     * <p>
     * We right now don't attach the analyze to be the current speaker, but the
     * loudest signal received while both local and remote audio are filtered.
     * <p>
     * This value is a mean normalized between 0 and 1 for an amplitude of a user
     *
     * @return the current strongest audio level if audio analyst is enabled.
     */
    public double audioLevel(final Participant participant) {
        // A null participant or id yields 0 before the string overload runs, and that overload
        // must be called on the UI thread.
        if (null == participant) return 0;
        if (null == participant.getId()) return 0;
        return audioLevel(participant.getId());
    }

    /**
     * Is the participant speaking ?
     * This method will return true if the SDK believe that the participant isSpeaking,
     * we consider as speaking any participant that have an audio level above {@link ConferenceService#AUDIO_LEVEL_TRESHOLD}.
     * <p>
     * If you wish to detect the exact same level of signal, we recommend using {@link ConferenceService#audioLevel(Participant)}
     * then define the isSpeaking by using {@link ConferenceService#AUDIO_LEVEL_TRESHOLD}.
     *
     * @deprecated use isSpeaking instead
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public boolean isParticipantSpeaking(Participant participant) {
        // Same result as isSpeaking, including its fallback to the aggregator.
        return isSpeaking(participant);
    }

    /**
     * Demo a conference
     *
     * @return A promise containing the result of the operation.
     * @see ConferenceService#demo(DemoOptions)
     */
    public Promise<Conference> demo() {
        // Null options make demo join with spatial audio off.
        return demo(null);
    }

    /**
     * Demo a conference
     *
     * @param demoOptions Contains info on how to join conference
     * @return A promise containing the result of the operation.
     */
    public Promise<Conference> demo(DemoOptions demoOptions) {
        // Chains the demo REST call into a normal queued join. The creation result is stored
        // through createOrSetConferenceWithParams, and the conference is joined as NORMAL with the
        // owner token as access token.
        return new Promise<>(solver -> {

            // Without the web service the SDK is not initialised, so the promise rejects before
            // any network call.
            IRestApiConferenceAccess webService = getWebService(IRestApiConferenceAccess.class);
            if (null == webService) {
                Promise.reject(solver, new CalvofenSDKNotInitializedException());
                return;
            }
            HttpHelper.promise(webService.demo(), ServerErrorOrigin.UNDEFINED)
                    .then((ThenPromise<HttpHelper.HttpAnswer, Conference>) answer -> {
                        CreateConferenceResult createConference = (CreateConferenceResult) answer.object;

                        // A missing result or id throws inside the then callback. The error
                        // handler below receives that exception and rejects with it.
                        if (null == createConference || null == createConference.conferenceId) {
                            throw new IllegalStateException("Could not get demo conference");
                        }

                        // This stores the owner token and the isNew, isAudioOnly and isProtected
                        // flags before joining.
                        ConferenceInformation conferenceInformation = createOrSetConferenceWithParams(createConference);

                        // Returning the join promise makes the next stage wait for the full join,
                        // including media start.
                        return join(new ConferenceJoinOptions.Builder(conferenceInformation.getConference())
                                .setConferenceAccessToken(createConference.ownerToken)
                                .setSpatialAudio(Opt.of(demoOptions).then(DemoOptions::isSpatialAudio).or(false))
                                .setConferenceParticipantType(ConferenceParticipantType.NORMAL)
                                .build());
                    })
                    .then((ThenVoid<Conference>) solver::resolve)
                    .error(error -> Promise.reject(solver, (Throwable) Opt.of(error).or(new IllegalStateException())));
        });
    }

    /**
     * retrieve the conference based on the identifier (could be an alias)
     *
     * @param conferenceIdOrAlias the alias or conferenceId
     * @return the Conference associated or null if none
     */
    public Conference getConference(final String conferenceIdOrAlias) {
        // Returns the conference held for the key in the information holder. The alias overload of
        // replay relies on this.
        return getConferenceInformation(conferenceIdOrAlias).getConference();
    }

    /**
     * retrieve the conference based on the identifier (could be an alias)
     *
     * @param conferenceIdOrAlias the alias or conferenceId
     * @return the Conference associated or null if none
     */
    public Promise<Conference> fetchConference(final String conferenceIdOrAlias) {
        // Resolves immediately from the local holder; no network call is made.
        return Promise.resolve(getConferenceInformation(conferenceIdOrAlias).getConference());
    }

    /**
     * Return the conference id
     *
     * @return the conference id
     */
    public String getConferenceId() {
        // Raw id of the current conference, null outside one.
        return mConferenceId;
    }

    /**
     * @return the application context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Get the max video forwarding
     *
     * @return the maximum allowed videos in the conference to be available one time
     */
    public Integer getMaxVideoForwarding() {
        // Null when no conference is current or it has no forwarding data.
        return Opt.of(getCurrentConference()).then(ConferenceInformation::getVideoForwarding).then(VideoForwarding::getMaxVideoForwarding).orNull();
    }

    /**
     * Get the video forwarding strategy
     *
     * @return the video forwarding strategy used in the conference
     */
    public VideoForwardingStrategy getVideoForwardingStrategy() {
        return Opt.of(getCurrentConference()).then(ConferenceInformation::getVideoForwarding)
                .then(VideoForwarding::getVideoForwardingStrategy).orNull();
    }

    /**
     * @return the current active speaker based on the peopleProminence value
     */
    public String currentSpeaker() {
        // Null when no speaker is found.
        Participant participant = currentParticipantSpeaker();
        if (null == participant) return null;
        return participant.getId();
    }

    /**
     * @return the current active speaker if audio analyst is enabled
     */
    public Participant currentParticipantSpeaker() {
        // Returns null without an engine, without a conference, or with no participants.
        MediaSDK sdk = mediaDeviceService.getMedia();
        Conference conference = getConference();
        if (null == sdk || null == conference) return null;

        List<Participant> participants = conference.getParticipants();
        if (0 == participants.size()) return null;

        double bestLevel = 0;
        Participant bestParticipant = null;
        for (Participant participant : participants) {
            // Only locally active, remote, non-mixer participants with an id compete by level.
            boolean ok = participant.isLocallyActive()
                    && null != participant.getId()
                    && !participant.getId().equals(sessionService.getParticipantId()) && !ParticipantUtils.isMixer(participant);

            if (!ok) continue;

            double level = audioLevel(participant);
            // Keeps the strictly loudest level above the threshold, so on a tie the earlier
            // participant wins. Example: levels 0.04, 0.3, 0.2 give 0.3, since 0.04 is below 0.05
            // and 0.2 is lower.
            if (level > AUDIO_LEVEL_TRESHOLD && level > bestLevel) {
                bestLevel = level;
                bestParticipant = participant;
            }
        }
        // When nobody qualifies by level, the first conference participant the aggregator lists as
        // an active speaker is returned. This fallback does not apply the local, mixer or activity
        // filters.
        if (null == bestParticipant) {
            List<String> activeSpeakers = audioLevelAggregator.activeSpeakers(conference);
            List<Participant> retrieve = Filter.filter(participants, participant -> activeSpeakers.contains(participant.getId()));

            if (!retrieve.isEmpty()) {
                return retrieve.get(0);
            }
        }
        return bestParticipant;
    }

    /**
     * Set the max video forwarding
     *
     * @param maxVideoForwarding the maximum number of videos that will be available at any time
     *                           on the devices that you join the conference from
     * @return resolve if the request succeeded, reject otherwise
     * @deprecated use {@link ConferenceService#videoForwarding(VideoForwardingOptions)} instead
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Boolean> videoForwarding(final int maxVideoForwarding, final List<Participant> activeParticipants) {
        // Rejects with NotInConferenceException when no conference is current or it has no
        // forwarding data. The delegated overload gets no such check here.
        if (null == Opt.of(getCurrentConference()).then(ConferenceInformation::getVideoForwarding).orNull()) {
            return Promise.reject(new NotInConferenceException());
        }

        // Participants map to their ids. Null entries give null ids, and a null list stays null in
        // the options.
        List<String> ids = (List<String>) Opt.of(activeParticipants)
                .then(participant -> Map.map(participant, participant1 -> (String) Opt.of(participant1).then(Participant::getId).orNull()))
                .orNull();
        return videoForwarding(new VideoForwardingOptions.Builder()
                .setMaxVideoForwarding(maxVideoForwarding)
                .setParticipants(ids)
                .build()
        );
    }

    /**
     * Set the video forwarding options for a conference
     *
     * @param videoForwardingOptions Video Forwarding strategy and max video forwarding
     * @return A promise containing the result of the operation.
     */
    public Promise<Boolean> videoForwarding(final VideoForwardingOptions videoForwardingOptions) {
        // Sends the strategy and max-forwarding options for the current conference.
        return new VideoForwardingPromiseable(this, mediaDeviceService,
                getWebService(IRestApiConferenceAccess.class),
                getCurrentConference(), getEventBus(), videoForwardingOptions).createPromise();
    }

    /**
     * Set the quality requested for the given participants
     *
     * @param participantQualities the requested qualities
     * @return A promise containing the result of the operation.
     */
    public Promise<Boolean> simulcast(List<ParticipantQuality> participantQualities) {
        // The requested qualities are sent for the current conference.
        return new SimulcastPromiseable(this, mediaDeviceService,
                getWebService(IRestApiSimulcast.class),
                getCurrentConference(), getEventBus(), participantQualities).createPromise();
    }

    /**
     * Update the permissions of participants in the current conference
     *
     * @param participantPermissions the permissions to set
     * @return A promise containing the result of the operation.
     */
    public Promise<Boolean> updatePermissions(List<ParticipantPermissions> participantPermissions) {
        // Wrapping defers building the UpdatePermissionsPromise until this promise runs its body,
        // so it reads the current conference at that moment.
        return new Promise<>(solver -> solver.resolve(new UpdatePermissionsPromise(this, mediaDeviceService,
                getWebService(IRestApiConferenceAccess.class),
                getCurrentConference(), getEventBus(), participantPermissions).createPromise()));
    }

    /**
     * Leave the conference
     *
     * @return A promise containing the result of the operation.
     */
    public Promise<Boolean> leave() {
        // The leave work is wrapped in a promise that is handed to leaveJoinQueue, so it is
        // ordered with queued joins.
        final Promise promise = new Promise<Boolean>(solver -> {
            // The LeavePromise is built with the current conference before any dump logic. It is
            // chained to the solver only when onAfterDump runs.
            Promise leavePromise = new LeavePromise(this, mediaDeviceService,
                    getWebService(IRestApiConferenceAccess.class),
                    getCurrentConference(), getEventBus()).createPromise();

            Logger.d("leave");
            final ConferenceInformation information = getCurrentConference();

            final String conferenceId = Opt.of(information)
                    .then(ConferenceInformation::getConference)
                    .then(Conference::getId)
                    .orNull();
            //only launch dump for certain leave.
            Runnable onAfterDump = () -> leavePromise
                    .then((ThenVoid<Boolean>) solver::resolve)
                    .error(error -> solver.reject(error));

            //local conference available
            boolean hasDvcConferenceStarted = null != information && null != conferenceId;
            //check if there is an active conference dolby voice
            boolean isDolbyVoiceConference = Opt.of(information)
                    .then(ConferenceInformation::getConference)
                    .then(Conference::isDolbyVoice)
                    .or(false);
            //check if dvc debug enabled in platform
            boolean dolbyVoiceDebug = Opt.of(telemetryService.getConfiguration())
                    .then(configuration -> configuration.dvc)
                    .then(dvc -> dvc.enabled)
                    .or(false);

            // A DVC dump is attempted only when a current conference with an id exists, it is a
            // DVC conference, the static telemetry debug switch is on, and the platform
            // configuration's dvc flag is enabled. If any of these is false, the leave runs at
            // once.
            if (!hasDvcConferenceStarted
                    || !isDolbyVoiceConference || !TelemetryService.dolbyVoiceDebug || !dolbyVoiceDebug) {
                onAfterDump.run();
                return;
            }

            // onAfterDump runs exactly once on every path: right after a successful capture, or in
            // the capture's error handler. The leave never waits for the file write or the upload,
            // whose failures are only logged.
            createDvcDump()
                    .then(dvcClientDump -> {
                        onAfterDump.run();

                        //handle file creation
                        if (null == dvcClientDump) {
                            return;
                        }

                        //create file logs
                        createFileDump(dvcClientDump)
                                .then((ThenPromise<File, Boolean>) dvcDump -> uploadDvcDumpReport(information, dvcClientDump, dvcDump))
                                .then(booleanResult -> Logger.d("onCall: dvc report sent"))
                                .error(error -> Logger.e("Uploading issue for dump file", error));
                    })
                    .error(error -> {
                        onAfterDump.run();
                        Logger.d("onError: issue while creating report but, continue anyway");
                        error.printStackTrace();
                        tryReportMediaException(error);
                    });
        });
        // The queue entry resolves with the leave promise, so callers settle only after the leave
        // itself settles.
        return leaveJoinQueue.enqueue(solver -> solver.resolve(promise));
    }

    /**
     * Kick a participant from the conference
     *
     * @param participant The participant to kick
     * @return A promise containing the result of the operation.
     */
    public Promise<Boolean> kick(Participant participant) {
        // Rejects locally, with no REST call, when no conference is current or the participant id
        // is not in it.
        return new Promise<Boolean>(solver -> {
            Conference conference = getConference();
            if (conference == null) {
                solver.reject(new IllegalStateException("You're not in a conference"));
                return;
            }
            if (conference.findParticipantById(participant.getId()) == null) {
                solver.reject(new IllegalStateException("Participant is not in the conference"));
                return;
            }
            // The KickPromise gets the current conference's id and the participant.
            solver.resolve(new KickPromise(this, mediaDeviceService,
                    getWebService(IRestApiConferenceAccess.class),
                    getCurrentConference(),
                    getEventBus(), conference.getId(), participant).createPromise());
        });
    }

    /**
     * whether or not you are currently in a conference
     *
     * @return true if in a conference
     */
    public boolean isInConference() {
        // Reflects the flag set by joins, resumes and closeMedia, not a server check.
        return mInConference;
    }

    /**
     * Join a conference
     *
     * @return A promise containing the result of the operation.
     */
    public Promise<Conference> join(final ConferenceJoinOptions conferenceJoinOptions) {
        // Null options give the conference id "" for the information lookup. The JoinPromise is
        // built right away, but mJoinOptions changes only when the queue reaches this entry, so a
        // pending leave finishes first.
        String conferenceId = (String) Opt.of(conferenceJoinOptions).then(ConferenceJoinOptions::getConferenceId).or("");
        JoinPromise joinPromise = new JoinPromise(this, sessionService, mediaDeviceService,
                getWebService(IRestApiConferenceAccess.class, this), getConferenceInformation(conferenceId),
                getEventBus(), conferenceId, conferenceJoinOptions);
        final Promise promise = joinPromise.createPromise();
        return leaveJoinQueue.enqueue(solver -> {
            mJoinOptions = conferenceJoinOptions;
            solver.resolve(promise);
        });
    }

    /**
     * Listen to a conference
     *
     * @return A promise containing the result of the operation.
     */
    public Promise<Conference> listen(final ConferenceListenOptions conferenceListenOptions) {
        // The maximum forwarding count and the access token are copied only when set, so the
        // builder's defaults apply otherwise.
        ConferenceJoinOptions.Builder builder = new ConferenceJoinOptions.Builder(conferenceListenOptions.getConference())
                .setVideoForwardingStrategy(conferenceListenOptions.getVideoForwardingStrategy());
        if (null != conferenceListenOptions.getMaxVideoForwarding()) {
            builder = builder.setMaxVideoForwarding(conferenceListenOptions.getMaxVideoForwarding());
        }
        if (null != conferenceListenOptions.getAccessToken()) {
            builder = builder.setConferenceAccessToken(conferenceListenOptions.getAccessToken());
        }
        // Every listen goes through the same queued join as a normal participant, typed LISTENER.
        return join(builder
                .setSpatialAudio(conferenceListenOptions.isSpatialAudio())
                .setConferenceParticipantType(ConferenceParticipantType.LISTENER)
                .build());
    }

    /**
     * Create a conference
     *
     * @param conferenceCreateOptions Conference create options
     * @return A promise containing the result of the operation.
     * @see ConferenceCreateOptions
     */
    public Promise<Conference> create(final ConferenceCreateOptions conferenceCreateOptions) {
        // The alias, metadata and parameter holders from the options go to the creation promise
        // together with the current conference.
        return new CreateConferencePromiseable(this, mediaDeviceService, sessionService,
                getWebService(IRestApiConferenceAccess.class), getCurrentConference(),
                getEventBus(), conferenceCreateOptions.getConferenceAlias(), conferenceCreateOptions.getMetadataHolder(), conferenceCreateOptions.getParamsHolder()).
                createConferencePromise();
    }

    /**
     * Stop video of the local participant
     *
     * @return Whether the stopping video process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> stopVideo() {
        // Video start and stop now live in VideoService; these wrappers only forward to its local
        // or remote controller.
        return getSDKService(VideoService.class).getLocal().stop();
    }

    /**
     * Start video of the local participant
     *
     * @return Whether the starting video process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> startVideo() {
        // Starts local video through VideoService.
        return getSDKService(VideoService.class).getLocal().start();
    }

    /**
     * Start video of the local participant
     *
     * @return Whether the starting video process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> startVideo(boolean enableService) {
        // The flag is passed through to VideoService's start.
        return getSDKService(VideoService.class).getLocal().start(enableService);
    }

    /**
     * Stop audio of the local participant
     *
     * @return Whether the stopping audio process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> stopAudio() {
        // Audio start and stop are forwarded to AudioService's local or remote controller in the
        // same way.
        return getSDKService(AudioService.class).getLocal().stop();
    }

    /**
     * Start the microphone of the local participant if previously stopped
     *
     * @return Whether the start audio process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> startAudio() {
        // Restarts the local microphone through AudioService.
        return getSDKService(AudioService.class).getLocal().start();
    }

    /**
     * Stop video of the participant
     *
     * @param participant the remote participant
     * @return Whether the stopping video process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> stopVideo(Participant participant) {
        // Stops receiving this remote participant's video through VideoService.
        return getSDKService(VideoService.class).getRemote().stop(participant);
    }

    /**
     * Start video of the participant
     *
     * @param participant the remote participant
     * @return Whether the starting video process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> startVideo(Participant participant) {
        // Resumes this remote participant's video through VideoService.
        return getSDKService(VideoService.class).getRemote().start(participant);
    }

    /**
     * Stop audio of the remote participant
     *
     * @param participant the remote participant
     * @return Whether the stopping audio process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> stopAudio(final Participant participant) {
        // Stops this remote participant's audio through AudioService.
        return getSDKService(AudioService.class).getRemote().stop(participant);
    }

    /**
     * Start audio of the remote participant
     *
     * @param participant the remote participant
     * @return Whether the start audio process started properly
     * @deprecated promise version
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public Promise<Boolean> startAudio(final Participant participant) {
        // Resumes this remote participant's audio through AudioService.
        return getSDKService(AudioService.class).getRemote().start(participant);
    }

    /**
     * Retrieve whether video could be enabled from this participant
     *
     * @param participant the remote participant
     * @return whether video could be enabled (webRTC values, general false, some case true)
     */
    public boolean isVideoPossiblyEnabled(String participant) {
        // False outside a conference or for a null id; otherwise the conference's forwarding data
        // decides.
        ConferenceInformation currentConference = getCurrentConference();
        if (null == currentConference || null == participant) return false;
        return currentConference.getVideoForwarding().isVideoPossiblyEnabled(participant);
    }

    /*
     * SDK
     */

    /**
     * Initialize the video and audio for the user
     * If the peer already exist, only toggle video and audio
     *
     * @param constraints The peer constraints
     * @return Promise when the peer is created
     */
    protected Promise<Boolean> initMedia(final Constraints constraints, final boolean dolbyVoiceConference, boolean initSpatialAudio) {
        // Rejects with NullPointerException when the context, the session participant id or the
        // current conference is missing. An existing engine is only started, while otherwise audio
        // is enabled and a new engine is created with the stream wrapper as listener. Both paths
        // set the audio state from the constraints.
        final ConferenceInformation currentConference = getCurrentConference();

        if (null == mContext) {
            return Promise.reject(new NullPointerException("the context is invalid"));
        }

        if (null == sessionService.getParticipantId()) {
            return Promise.reject(new NullPointerException("the local session is invalid"));
        }

        if (null == currentConference) {
            return Promise.reject(new NullPointerException("the conference is not set"));
        }

        //if media exist, only start it
        if (null != mediaDeviceService.getMedia()) {
            // This path reuses the engine, so the stream listener given at creation stays in
            // place.
            return new Promise<>(solver -> {
                mediaDeviceService
                        .start(dolbyVoiceConference, constraints.video, constraints.audio)
                        .then(result -> {
                            Logger.d("initmedia - only starting because was already created");

                            // Spatial audio is set up only when requested and the start produced a
                            // non-null result.
                            if (initSpatialAudio && null != result) {
                                initSpatial(currentConference);
                            }

                            // The audio state follows the requested constraint: STARTED when audio
                            // was asked for, STOPPED otherwise.
                            getConferenceInformationHolder().setAudioState(currentConference, constraints.audio ? MediaState.STARTED : MediaState.STOPPED, getEventBus());
                            solver.resolve(true);
                        }).error(errorStart -> {
                    //in case of error, send report while returning the initial error
                    if (dolbyVoiceConference) {
                        // On a DVC start failure the log report is uploaded first and the original
                        // start error is then returned. If the report fails instead, its error is
                        // the one that rejects.
                        uploadDvcLogReport(currentConference)
                                .then(result -> {
                                    Logger.d("onCall: sending log report started with " + result);
                                    solver.reject(errorStart);
                                })
                                .error(solver::reject);
                    } else {
                        solver.reject(errorStart);
                    }
                });
            });
        }

        return new Promise<>(solver -> {
            // The audio service is enabled only on the create path; closeMedia disables it again.
            audioService.enable();

            Logger.d("initmedia - creating");
            // The stream wrapper becomes the engine's listener, so every stream and candidate
            // callback above flows back into this service.
            mediaDeviceService.createMedia(
                    context,
                    sessionService.getParticipantId(),
                    mMediaStreamListener,
                    dolbyVoiceConference,
                    constraints.video,
                    constraints.audio)
                    .then(mediaSDK -> {
                        // Spatial audio is initialised only when requested and the engine was
                        // actually created.
                        if (initSpatialAudio && null != mediaSDK) {
                            initSpatial(currentConference);
                        }

                        getConferenceInformationHolder()
                                .setAudioState(currentConference, constraints.audio ? MediaState.STARTED : MediaState.STOPPED, getEventBus());
                        solver.resolve(true);
                    })
                    .error(e -> {
                        //in case of error, send report while returning the initial error
                        if (dolbyVoiceConference) {
                            // Same reporting rule as the start path: upload the log first, then
                            // reject with the original error unless the upload itself failed.
                            uploadDvcLogReport(currentConference)
                                    .then(result -> {
                                        Logger.d("onCall: sending log report started with " + result);
                                        solver.reject(e);
                                    })
                                    .error(solver::reject);
                        } else {
                            solver.reject(e);
                        }
                    });
        });
    }

    /**
     * Builds a fresh interface for the conference's spatial audio style, with access to the
     * spatialisation web service, and assigns it to the field.
     */
    protected void initSpatial(ConferenceInformation currentConference) {
        SpatialAudioStyle spatialAudioStyle = currentConference.getConference().getSpatialAudioStyle();
        spatialAudioInterface
                = spatialAudioProvider.createFrom(spatialAudioStyle, this, sessionService,
                getWebService(IRestApiSpatialisation.class));
    }

    /**
     * Stop the media
     *
     * @return Promise when the media is stopped
     */
    protected Promise<Boolean> stopMedia() {
        // Resolves with the engine's stop promise, or false when no engine exists.
        return new Promise<>(solver -> solver.resolve(null != mediaDeviceService.getMedia() ? mediaDeviceService.stop() : Promise.resolve(false)));
    }

    /**
     * Close MediaStreamListener
     */
    protected Promise<Boolean> closeMedia() {
        // Release order matters: spatial audio, the offer buffer, audio routing and the engine's
        // stream listener go first, then conference data is cleaned. Late engine callbacks
        // therefore find nothing to update. With no engine, only the conference flag and id are
        // reset and the promise resolves false.
        return new Promise<>(solver -> {
            Promise<Boolean> promise;
            if (null != spatialAudioInterface) {
                spatialAudioInterface.release();
                spatialAudioInterface = null;
            }

            MediaSDK media = mediaDeviceService.getMedia();
            if (null != media) {
                // Offers buffered during a join are dropped, not replayed, once media is closed.
                offersFromWebSocketInInvalidState = null;

                ConferenceInformation currentConference = getCurrentConference();

                audioService.disable();

                // Detaching the listener before release stops callbacks from reaching the wrapper
                // during tear-down.
                media.unsetStreamListener();

                if (null != currentConference) {
                    getConferenceInformationHolder().cleanConference(currentConference, getEventBus());
                }
                // The wrapper is unregistered and shut down here, then registered again at the end
                // so it is ready for the next join.
                mMediaStreamListener.unregister(mEventBus);
                mMediaStreamListener.onShutdown();

                promise = mediaDeviceService.releaseMedia();
            } else {
                promise = Promise.resolve(false);
            }

            // These resets run whether or not an engine existed, so getCurrentConference returns
            // null afterwards.
            setIsInConference(false);
            mConferenceId = null;
            mMediaStreamListener.register(mEventBus);

            solver.resolve(promise);
        });
    }

    /**
     * Builds an SDP answer to a server offer for one participant and posts it through answer. A
     * null offer is treated as an empty type and payload. Every failure is reported when
     * reportable and resolves false instead of rejecting, so callers must check the boolean.
     */
    Promise<Boolean> createMediaAnswer(String participantId,
                                       OfferDescription serverOffer,
                                       List<OfferCandidate> candidateList,
                                       String state) {

        return new Promise<>(solver -> {
            MediaSDK media = mediaDeviceService.getMedia();

            String sdpPayload = "";
            String type = "";
            if (null != serverOffer) {
                sdpPayload = serverOffer.sdp;
                type = serverOffer.type;
            }

            // The engine check comes after reading the offer but before any SDP is pushed to the
            // engine.
            if (null == media) {
                Promise.reject(solver, new MediaEngineException("media is null"));
                return;
            }

            // The raw offer payload is given to the media service before the answer is built.
            mediaDeviceService.updateSDP(sdpPayload);

            SdpDescription sdp = new SdpDescription(type, sdpPayload);
            List<SdpCandidate> candidates = new ArrayList<SdpCandidate>();
            if (null != candidateList) {
                for (OfferCandidate candidate : candidateList) {
                    // Each candidate's mLine arrives as text and is parsed as a decimal index, so
                    // "0" becomes 0.
                    SdpCandidate sdpCandidate = new SdpCandidate(
                            candidate.getMid(),
                            Integer.parseInt(candidate.getmLine()),
                            candidate.getSdp());
                    candidates.add(sdpCandidate);
                }
            }

            // The participant id is passed where the engine expects the peer key, together with
            // the ssrc parsed into the SdpDescription.
            createAnswerForPeerThreaded(media, participantId, sdp.ssrc, sdp, candidates, state)
                    .then((ThenPromise<SdpMessage, Object>) answer -> {
                        return answer(participantId, answer);
                    })
                    .then(httpResult -> {
                        solver.resolve(true);
                    })
                    .error(e -> {
                        // ParticipantAddedErrorEventException carries an event that is posted
                        // again on the bus; other errors are only printed.
                        if (e instanceof ParticipantAddedErrorEventException) {
                            mEventBus.post(((ParticipantAddedErrorEventException) e).event);
                        } else {
                            e.printStackTrace();
                        }
                        tryReportMediaException(e);
                        solver.resolve(false);
                    });

        });
    }

    /**
     * Applies the id, alias and owner token first, then copies the new, audio-only and protected
     * flags from the creation result.
     */
    protected ConferenceInformation createOrSetConferenceWithParams(CreateConferenceResult result) {
        ConferenceInformation information = createOrSetConferenceWithParams(
                result.conferenceId,
                result.conferenceAlias,
                result.ownerToken);

        information.getConference().setNew(result.isNew);
        information.getConference().setAudioOnly(result.isAudioOnly);
        information.getConference().setProtected(result.isProtected);
        return information;
    }

    /**
     * set new conference information based on their conferenceId and conferenceAlias
     */
    protected ConferenceInformation createOrSetConferenceWithParams(String conferenceId,
                                                                    String conferenceAlias,
                                                                    String accessToken) {
        // Stores the token only when one is given. The alias changes when a new one is given or
        // none is stored, so a null alias never overwrites an existing one: a stored alias "room"
        // with null input stays "room".
        Logger.d("createOrSetConferenceWithParams: set conference id := " + conferenceId);
        ConferenceInformation information = getConferenceInformation(conferenceId);

        if (null != accessToken) {
            AccessToken token = new AccessToken(accessToken);
            information.setConferenceAccessToken(token);
        }

        Conference conference = information.getConference();
        conference.setConferenceId(conferenceId);
        if (null != conferenceAlias || null == conference.getAlias()) {
            conference.setConferenceAlias(conferenceAlias);
        }
        return information;
    }

    /**
     * The external id argument is not read; the participant comes from the shared factory with its
     * info.
     */
    protected Participant createParticipant(String participantId, String externalId, ParticipantInfo participantInfo) {
        return participantFactory.createParticipant(participantId, participantInfo);
    }

    /**
     * No-op outside a conference.
     */
    protected void setConferenceAlias(String conferenceAlias) {
        Conference conference = getConference();
        if (null != conference) {
            conference.setConferenceAlias(conferenceAlias);
        }
    }


    /**
     * For preInit of Media, OutputMute needs to be done before
     */
    protected void preInitMedia() {
        // Turns on the WebRTC software echo canceller and noise suppressor flags before the engine
        // exists, takes audio focus, then chooses the output device according to
        // isDefaultOnSpeaker.
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);

        audioService.requestAudioFocus();
        audioService.checkDevicesToConnectOnConference(ConferenceConfigurations.isDefaultOnSpeaker);
    }

    /**
     * set the currentConference only if not in a conference and no conference currently set
     *
     * @param conferenceInformation the conference information
     */
    void setCurrentConferenceIfNotInPreviousConference(ConferenceInformation conferenceInformation) {
        // A null key is never stored. Example: while in conference A, key B is ignored; when not
        // in a conference, or when the stored id is null or already B, the id becomes B.
        String key = conferenceInformation.getConference().getId();

        boolean idIsNull = null == key;
        boolean alreadyInConf = isInConference();
        boolean isSameCurrent = null == mConferenceId || mConferenceId.equals(key);

        if (!idIsNull && (!alreadyInConf || isSameCurrent)) {
            mConferenceId = key;
        }
    }

    /**
     * Answer to a provided conference.
     * We suppose in this case that the conference has already been set
     *
     * @return Promise when the conference answer is successful
     */
    private Promise<Conference> handleAnswer(String conferenceId, String participantId, String externalId, String name, String avatarUrl, String deviceType, OfferDescription data, List<OfferCandidate> candidateList, String state) {
        // Rejects before touching SDP when no engine exists or it is stopped. Once the engine
        // produces an answer, the offering participant is added or has its info refreshed, and the
        // answer is then posted. Every error rejects and is reported when reportable.
        return new Promise<>(solver -> {
            MediaSDK media = mediaDeviceService.getMedia();
            if (null == media) {
                Promise.reject(solver, new MediaEngineException("handleAnswer media is null"));
                return;
            }

            if (media.isStopped()) {
                Promise.reject(solver, new MediaEngineException("handleAnswer media is stopped"));
                return;
            }
            if (!conferenceId.equals(mConferenceId)) {
                Logger.d("onCall: CONFERENCE IS NOT THE SAME ! ANSWER SHALL BE DISCARDED");
            }


            // The offer payload goes to the media service before the description and candidates
            // are built.
            mediaDeviceService.updateSDP(data.sdp);

            SdpDescription sdp = new SdpDescription(data.type, data.sdp);
            List<SdpCandidate> candidates = new ArrayList<>();
            if (null != candidateList) {
                // mLine is parsed as a decimal index for each candidate, as in createMediaAnswer.
                for (OfferCandidate candidate : candidateList) {
                    Logger.d("onCall: sdpcandidate " + candidate.getMid() + " " + candidate.getmLine());
                    SdpCandidate sdpCandidate = new SdpCandidate(
                            candidate.getMid(),
                            Integer.parseInt(candidate.getmLine()),
                            candidate.getSdp());
                    candidates.add(sdpCandidate);
                }
            }

            Logger.d("handleAnswer: offer := " + participantId + " " + externalId);

            Logger.d("handleAnswer: " + participantId + " " + externalId + " " + sdp.ssrc);

            Conference conference = getConference();
            // The answer is produced for the offering participant id; the conference captured just
            // above is the one updated when it completes.
            createAnswerForPeerThreaded(media, participantId, sdp.ssrc, sdp, candidates, state)
                    .then((ThenPromise<SdpMessage, Object>) message -> {
                        // If the id was cleared while the engine worked, it is restored from the
                        // offer, because answer rejects without an id.
                        if (null == mConferenceId) {
                            Logger.d("onMessage: INVALID CONFERENCE ID WHEN OFFER IS RECEIVED");
                            mConferenceId = conferenceId;
                        }

                        Participant participant = null;
                        // Linear scan by exact id; with duplicates, the last match wins.
                        for (Participant ppt : conference.getParticipants()) {
                            if (null != ppt.getId() && ppt.getId().equals(participantId)) {
                                participant = ppt;
                            }
                        }

                        // A fresh info built from the offer replaces any stored one, so name and
                        // avatar follow the latest offer.
                        ParticipantInfo info = ParticipantUtils.createParticipantInfo(participantId, name, externalId, avatarUrl);

                        if (null == participant) {
                            conference.updateParticipant(participantFactory.createParticipant(participantId, info));
                        } else {
                            participant.setParticipantInfo(info);
                        }

                        // The participant is created or updated before the answer is posted, so
                        // subscribers see it when they learn of the answer.
                        return answer(participantId, message);
                    })
                    .then(httpResult -> {
                        Logger.d("onSuccess: " + httpResult);
                        solver.resolve(conference);
                    })
                    .error(e -> {
                        // Same error mapping as createMediaAnswer, but this path rejects, letting
                        // onEvent(OfferCreated) start a rejoin.
                        if (e instanceof ParticipantAddedErrorEventException) {
                            mEventBus.post(((ParticipantAddedErrorEventException) e).event);
                        } else {
                            e.printStackTrace();
                        }
                        tryReportMediaException(e);
                        solver.reject(e);
                    });
        });
    }

    private Promise<SdpMessage> createAnswerForPeerThreaded(MediaSDK media, String conferenceId, long ssrc, SdpDescription data, List<SdpCandidate> candidates, String state) {
        // The raw state string is mapped through PeerConnectionState.from before the engine builds
        // the answer.
        return media.createAnswerForPeer(conferenceId, PeerConnectionState.from(state), ssrc, data, candidates);
    }

    /**
     * Do the call to the answer endpoint and manage errors
     */
    protected Promise<Integer> answer(String idd, SdpMessage answer) {
        // Rejects early without the media service, without a conference id, or when the engine
        // gave no answer. Each HTTP failure is wrapped in ParticipantAddedErrorEventException so
        // callers can post its event.
        return new Promise<>(solver -> {
            IRestApiMedia webService = getWebService(IRestApiMedia.class);
            if (null == webService) {
                Promise.reject(solver, new CalvofenSDKNotInitializedException());
                return;
            }
            String conference = mConferenceId;
            if (null == conference) {
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            if (null == answer) {
                Promise.reject(solver, new ParticipantAddedErrorEventException(new ParticipantAddedErrorEvent("Invalid message")));
                return;
            }

            Logger.d("answer: peer := " + idd + " message := " + answer);
            HttpHelper.enqueue(webService.answerConference(conference, idd, answer.getDescription()),
                    (response, body, throwable) -> {
                        // A missing response counts as code 0, so it rejects unless a throwable
                        // explains it.
                        int code = Opt.of(response).then(Response::code).or(0);

                        // Only HTTP 200 resolves. A 409, for example, rejects with event message
                        // "409", and a transport error uses the message from handleError.
                        if (null != throwable) {
                            HttpException.dumpErrorResponse(response);
                            Promise.reject(solver, new ParticipantAddedErrorEventException(new ParticipantAddedErrorEvent(handleError(throwable))));
                        } else if (200 != code) {
                            Promise.reject(solver, new ParticipantAddedErrorEventException(new ParticipantAddedErrorEvent("" + code)));
                        } else {
                            solver.resolve(code);
                        }
                    });
        });
    }

    /**
     * This method allows to know if the video for the local participant
     *
     * @return If the local device is actually broadcasting video.
     */
    private boolean isVideoOn() {
        // True only while a conference is current and its own video is marked started.
        ConferenceInformation information = getCurrentConference();
        return null != information
                && information.isOwnVideoStarted();
    }

    private String currentParticipantOrEmpty() {
        // Local participant id, or "" when the session has none.
        return (String) Opt.of(sessionService).then(SessionService::getParticipantId).or("");
    }

    private void postMicrophoneState(MicrophoneState state, Conference conference) {
        // No event without a conference, since MicrophoneStateEvent carries it.
        if (null == conference) return;
        getEventBus().post(new MicrophoneStateEvent(state, conference));
    }

    /**
     * Post the offers received while the media was not ready
     */
    private void flushAwaitingOfferCreated() {
        // The field is cleared before posting, so onEvent(OfferCreated), which buffers while the
        // field is non-null, answers each replayed offer instead of buffering it again.
        CopyOnWriteArrayList<OfferCreated> offers = offersFromWebSocketInInvalidState;
        offersFromWebSocketInInvalidState = null;
        if (null == offers) return;

        // A failure while posting one offer is logged, and the remaining offers are still posted.
        for (OfferCreated offer : offers) {
            try {
                getEventBus().post(offer);
            } catch (Exception e) {
                Logger.d("onConferenceResumedInternal: posting offers failed " + offer);
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop the local media which are no longer allowed by the conference permissions
     */
    private void adjustLocalStateAfterConferencePermissionsUpdate() {
        // Brings running local media in line with the conference permission set. With no engine,
        // each case is only logged and the stored states stay as they are.
        ConferenceInformation information = getCurrentConference();
        if (null == information) return;

        Set<ConferencePermission> permissions = information.getConferencePermissions();
        MediaEngine media = mediaDeviceService.getMedia();

        // Audio stops when SEND_AUDIO is missing and the audio state is not already STOPPED. An
        // engine error is reported and the state is left as it was.
        if (!permissions.contains(ConferencePermission.SEND_AUDIO)) {
            try {
                if (null == media) {
                    Logger.d("stopAudio: media is null");
                } else if (!MediaState.STOPPED.equals(information.getAudioState())) {
                    media.stopAudio();
                    getConferenceInformationHolder().setAudioState(information, MediaState.STOPPED, getEventBus());
                }
            } catch (MediaEngineException e) {
                e.printStackTrace();
                tryReportMediaException(e);
            }
        }

        // Video stops when SEND_VIDEO is missing and it is not already STOPPED. The
        // requested-video flag is also cleared, so the local request is forgotten.
        if (!MediaState.STOPPED.equals(information.getVideoState())
                && !permissions.contains(ConferencePermission.SEND_VIDEO)) {
            Logger.d("Stopping local video - SEND_VIDEO permission removed");
            if (null == media) {
                Logger.d("stopVideo: media is null");
            } else {
                media.stopVideo();
                information.setRequestedOwnVideo(false);
                getConferenceInformationHolder().setVideoState(information, MediaState.STOPPED, getEventBus());
            }
        }

        // A running screen share stops when SHARE_SCREEN is missing.
        // StopScreenShareAnswerEvent(true) then tells listeners the share has ended.
        if (information.isScreenShareOn() && !permissions.contains(ConferencePermission.SHARE_SCREEN)) {
            Logger.d("Stopping screen share - SHARE_SCREEN permission removed");
            if (null == media) {
                Logger.d("stopScreenCapturer: media is null");
            } else {
                media.stopScreenCapturer();
                information.setScreenShareOn(false);
                getEventBus().post(new StopScreenShareAnswerEvent(true));
            }
        }
    }

    /*
     * EVENTS
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OwnConferenceCreated event) {
        // Switches the current id to the newly created conference before attaching its infos, so
        // the infos land on that conference rather than on a previous one.
        ConferenceInfos conferenceInfos = event.conferenceInfos;
        if (null != conferenceInfos) {
            mConferenceId = conferenceInfos.getConferenceId();
        }
        Conference conference = getConference();
        // If no information exists for the new id, the infos are not stored.
        if (null != conference) {
            conference.setConferenceInfos(event.conferenceInfos);
        }
    }

    /**
     * Only logs the renegotiation summary; no state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RenegociationEndedEvent event) {
        //noinspection HardCodedStringLiteral
        Logger.d("onEvent: Renegociation " + event.getConferenceId() + " " + event.getType() + " " + event.getAnswerReceived() + " " + event.getOfferSent());
    }

    /**
     * Throws and catches so the error carries a stack trace from this call site before
     * tryReportMediaException decides whether to report it.
     */
    void postMediaStreamError(String message) {
        try {
            throw new MediaStreamError(message);
        } catch (MediaStreamError e) {
            tryReportMediaException(e);
        }
    }

    /**
     * Users WebSocket offers / answers
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OfferCreated event) {
        // While the buffer exists, between the join request and the resume answer, every offer is
        // queued, even one for another conference. Otherwise only offers for the current
        // conference are answered.
        Conference conference = getConference();
        String conferenceId = Opt.of(conference).then(Conference::getId).orNull();

        // discard offers when in a transition state
        if (null != offersFromWebSocketInInvalidState) {
            // The offer is appended and answered later by flushAwaitingOfferCreated.
            Logger.d("onEvent: discarded received offer, the media engine is not properly handled right now. " +
                    "Pushing the offer in temp list, the stack will be managed later");
            offersFromWebSocketInInvalidState.add(event);
            return;
        }

        // An unknown sender is created from the offer's name, external id and avatar, and
        // ParticipantAddedEvent is posted before the answer is built.
        if (null != conference && null != conferenceId && conferenceId.equals(event.getConferenceId())) {
            Participant participant = findParticipantById(event.getParticipantId());
            if (null == participant) {
                participant = participantFactory.createParticipant(event.getParticipantId(),
                        new ParticipantInfo(event.getName(), event.getExternalId(), event.getAvatarUrl()));
                Logger.d("run: WARNING obtained OfferCreated for participant which did not existed " + participant);

                conference.updateParticipant(participant);
                mEventBus.post(new ParticipantAddedEvent(conference, participant));
            }
            handleAnswer(
                    event.getConferenceId(),
                    event.getParticipantId(),
                    event.getExternalId(),
                    event.getName(),
                    event.getAvatarUrl(),
                    event.getDevice(),
                    event.getDescription(),
                    event.getCandidates(),
                    event.getState())
                    .then(answer -> Logger.d("onCall: answer called, result is " + answer + " " + event.getParticipantId() + " " + CalvofenPreferences.id()))
                    .error(error -> {
                        Logger.d("onEvent: handleAnswer on OfferCreated failed - try to rejoin");
                        // A failed answer starts a rejoin unless one is running. rejoin returns
                        // false once the retry cap is reached, which is only logged here.
                        if (!isRejoining()) {
                            if (rejoin())
                                Logger.d("onEvent: handleAnswer on OfferCreated failed - rejoining");
                            else
                                Logger.d("onEvent: handleAnswer on OfferCreated failed - rejoin fail limit reached?");
                        } else {
                            Logger.d("onEvent: handleAnswer on OfferCreated failed - already rejoining");
                        }
                        error.printStackTrace();
                    });
        } else {
            Logger.d("onEvent: OfferCreated for another conference");
        }
    }


    /**
     * Participant was added to the conference
     *
     * @param event The event messages
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ParticipantAdded event) {
        // Status is parsed with fromString, and the event counts as an addition, so a new
        // participant without audio skips audio-state handling.
        onParticipantAddedOrUpdated(
                event.conferenceId,
                event.participantId,
                new ParticipantInfo(event.name, event.externalId, event.avatarUrl),
                ConferenceParticipantStatus.fromString(event.status),
                true,
                event.participantType,
                event.isAudio()
        );
    }

    /**
     * Participant was updated in the conference
     *
     * @param event The event messages
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ParticipantUpdated event) {
        // Enum valueOf needs the exact constant name; an unknown status throws
        // IllegalArgumentException before any participant changes.
        onParticipantAddedOrUpdated(
                event.conferenceId,
                event.participantId,
                new ParticipantInfo(event.name, event.externalId, event.avatarUrl),
                ConferenceParticipantStatus.valueOf(event.status),
                false,
                event.participantType,
                event.isAudio()
        );
    }

    /**
     * Participant was kicked from the conference.
     *
     * @param event The event receive
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ParticipantKicked event) {
        // When the kicked participant belongs to the current conference, it is marked KICKED and
        // an update is posted. Media then closes with status LEFT whenever the event's conference
        // is the current one.
        final Conference conference = getConference();
        if (null != conference && conference.getId().equals(event.conferenceId)) {
            final Participant participant = conference.findParticipantById(event.participantId);
            if (null != participant) {
                participant.updateStatus(ConferenceParticipantStatus.KICKED);
                mEventBus.post(new ParticipantUpdatedEvent(conference, participant));
            }
        }
        // execute starts the close promise without a callback, since the outcome is announced
        // through ConferenceStatusUpdatedEvent.
        closeMediaIfConferenceIsAvailable(event.conferenceId, ConferenceStatus.LEFT).execute();
    }

    /**
     * Priority 999 makes this service close media before lower-priority subscribers on the same
     * thread mode handle the push.
     */
    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    public void onEvent(final ConferenceDestroyedPush event) {
        // DESTROYED is stored on the conference information before media closes.
        closeMediaIfConferenceIsAvailable(event.conferenceId, ConferenceStatus.DESTROYED).execute();
    }

    /**
     * Same priority, so media closes before other subscribers handle the end event.
     */
    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    public void onEvent(final ConferenceEnded event) {
        // ENDED is stored before media closes.
        closeMediaIfConferenceIsAvailable(event.conferenceId, ConferenceStatus.ENDED).execute();
    }

    /**
     * Conference quality of applications were updated.
     *
     * @param event The event receive
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QualityUpdated event) {
        // Unknown user ids are skipped; each known participant gets its quality and its own
        // ConferenceParticipantQualityUpdatedEvent.
        for (ConferenceUser participant : event.participants) {
            Participant p = findParticipantById(participant.getUserId());
            if (null != p) {
                p.setQuality(participant.getQuality());
                // Fire event on bus
                mEventBus.post(new ConferenceParticipantQualityUpdatedEvent(p));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvitationReceivedEvent event) {
        // Each check below overwrites error, so the log shows the last failing check. Any failure
        // drops the invitation.
        String localParticipantId = sessionService.getParticipantId();
        String conferenceId = event.id();
        String conferenceAlias = event.alias();
        String error = null;

        // An empty or missing local session makes the invitation unusable.
        if (null == localParticipantId || TextUtils.isEmpty(localParticipantId)) {
            error = "invalid session";
        }

        if (null == conferenceId || TextUtils.isEmpty(conferenceId)) {
            error = "invalid conference id";
        }

        // An invitation sent by the local participant itself is ignored.
        if (((String) Opt.of(localParticipantId).or("")).equals(event.participantId)) {
            error = "same user";
        }

        // An invitation to the conference already current is ignored.
        if (null != mConferenceId && mConferenceId.equals(conferenceId)) {
            error = "already in it";
        }

        if (null != error) {
            Logger.d("onEvent: InvitationReceivedEvent // error := " + error);
        } else {
            // The information for the invited conference gets the alias and, when present, the
            // conference token before anything is notified.
            ConferenceInformation conferenceInformation = getConferenceInformation((String) Opt.of(conferenceId).or(""));
            Participant inviter = event.getInviter();

            conferenceInformation.getConference().setConferenceAlias(conferenceAlias);

            // set access token
            if (null != event.conference_token && !event.conference_token.isEmpty()) {
                // An empty token string is ignored, so a stored token survives.
                conferenceInformation.setConferenceAccessToken(new AccessToken(event.conference_token));
            }

            // The inviter's id and external id are cached together only when both are present.
            String participantId = Opt.of(inviter.getId()).orNull();
            String participantExtId = Opt.of(inviter.getInfo()).then(ParticipantInfo::getExternalId).orNull();
            if (null != participantId && null != participantExtId) {
                try {
                    // A cache write error is printed and does not stop the notification.
                    conferenceInformation.getParticipantIdsCached().put(participantId, participantExtId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The bundle map starts from the inviter's own fields, and NotifType, ConfId and, when
            // present, ConfAlias are added under fixed keys.
            java.util.Map<String, String> map = inviter.asMap();
            map.put("NotifType", ConferenceType.SDK_CONF.name());
            map.put("ConfId", (String) Opt.of(conferenceId).or(""));
            if (null != conferenceAlias)
                map.put("ConfAlias", conferenceAlias);

            // Fire invitation event
            getSDKService(NotificationService.class).subscription.onEvent(
                    new InvitationReceivedNotificationEvent(new InvitationBundle(map)));
            // IncomingCallEvent is posted after the notification subscription has been fed.
            mEventBus.post(new IncomingCallEvent(conferenceId));
        }
    }

    /**
     * Permissions for a particular conference were updated.
     *
     * @param event The event receive
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdateTokenEvent event) {
        // The token is stored and acknowledged for whatever conference it names. Only when that is
        // the current conference and the token has a parsed body are local media adjusted and
        // PermissionsUpdatedEvent posted with the token's authorities.
        UpdateTokenEvent.Content content = event.content;

        if (null == content) return;

        if (null == content.access_token) return;

        String conferenceId = event.conferenceId;
        if (null == conferenceId) return;

        ConferenceInformation information = getConferenceInformation(conferenceId);

        AccessToken token = new AccessToken(event.content.access_token);

        information.setConferenceAccessToken(token);
        // The acknowledgement is sent before the current-conference check, so tokens for other
        // conferences are acknowledged too.
        sessionService.sendConferenceAccessTokenAck(event.amu);

        String currentConferenceId = Opt.of(getCurrentConference())
                .then(ConferenceInformation::getConference)
                .then(Conference::getId)
                .orNull();
        // Without a current conference or a token body, the token is only stored.
        if (null == currentConferenceId || null == token.getBody()) {
            return;
        }

        if (currentConferenceId.equals(information.getConference().getId())) {
            adjustLocalStateAfterConferencePermissionsUpdate();
            mEventBus.post(new PermissionsUpdatedEvent(token.getBody().getAuthorities()));
        }
    }

    /**
     * Participant state change
     *
     * @param onParticipantAdded A bool to determine if the participant was added (true) or just
     *                           updated (false)
     * @param participantType    the type of the participant, if known
     */
    private void onParticipantAddedOrUpdated(String conferenceId, String participantId, ParticipantInfo participantInfo, ConferenceParticipantStatus status, final boolean onParticipantAdded, String participantType, boolean isAudio) {
        // Events for another conference, or arriving before a session id exists, are ignored.
        String currentConferenceId = Opt.of(getConference()).then(Conference::getId).orNull();
        if (null == conferenceId || !conferenceId.equals(currentConferenceId)) {
            Logger.d("onEvent: onParticipantAddedOrUpdated for another conference, skipping");
            return;
        }

        String localParticipantId = sessionService.getParticipantId();
        if (null == localParticipantId) return;

        // Media may be null here; later branches that remove streams check it.
        MediaSDK media = mediaDeviceService.getMedia();
        Conference conference = getConferenceInformation(conferenceId).getConference();
        Participant participant = conference.findParticipantById(participantId);

        // An existing participant keeps its object and has only non-null info and type replaced. A
        // new one is created and inserted, and this choice later decides between
        // ParticipantUpdatedEvent and ParticipantAddedEvent.
        boolean isExisting;
        if (null != participant) {
            if (null != participantInfo) {
                participant.setParticipantInfo(participantInfo);
            }
            if (null != participantType) {
                participant.setParticipantType(ParticipantType.from(participantType));
            }
            isExisting = true;
        } else {
            participant = participantFactory.createParticipant(participantId, participantInfo);
            if (null != participantType) {
                participant.setParticipantType(ParticipantType.from(participantType));
            }
            conference.updateParticipant(participant);
            isExisting = false;
        }
        // The status is applied before the switches below read it.
        participant.updateStatus(status);

        // First switch feeds the stream wrapper. LEFT and DECLINE mark the participant as gone,
        // while ON_AIR marks it joined and falls through into the audio handling shared by every
        // other status.
        switch (status) {
            case LEFT:
            case DECLINE:
                mMediaStreamListener.onParticipantLeft(participant);
                break;
            case ON_AIR:
                mMediaStreamListener.onParticipantJoined(participant);
            default:
                // Types that cannot carry audio force isAudio to false. A newly added participant
                // without audio skips onParticipantUpdated, while updates always pass through it:
                // added with isAudio false is skipped, and an update with isAudio true and an
                // audio-capable type calls onParticipantUpdated(p, true).
                if (!participant.participantType().canHaveAudio()) {
                    isAudio = false;
                }
                if (onParticipantAdded && !isAudio) {
                    Logger.d("onParticipantAddedOrUpdated: not managing audio state for participant added:=" + onParticipantAdded
                            + " audio:=" + isAudio);
                } else {
                    Logger.d("onParticipantAddedOrUpdated: try to manage audio state for participant updated");
                    mMediaStreamListener.onParticipantUpdated(participant, isAudio);
                }
                break;
        }

        // Second switch: LEFT and DECLINE drop all the participant's streams when media exists,
        // and a remote CONNECTING cancels the telecom timeout.
        switch (status) {
            case LEFT:
            case DECLINE:
                if (null != media) {
                    participant.streamsHandler().removeAllStreams();
                    Logger.d("In mConference participant with id: " + participant + " status updated to " + status);
                }
                break;
            case CONNECTING:
                if (!localParticipantId.equals(participant.getId())) {
                    Logger.d("Cancelling timeout timer from participant connecting");
                    removeTimeoutCallbacks();
                }
                break;
            default:
                Logger.d("status not managed updated to " + status);
                break;
        }

        // Once the telecom timeout has fired, no participant events are posted.
        TimeoutRunnable timeoutRunnable = mTimeoutRunnable;
        if (null != timeoutRunnable && timeoutRunnable.isTriggered()) {
            return;
        }

        // Third switch: a remote DECLINE checks telecom mode, posts an update and returns early. A
        // local DECLINE falls through into LEFT, which also checks telecom mode before the normal
        // event below.
        switch (status) {
            case DECLINE:
                if (!participantId.equals(sessionService.getParticipantId())) {
                    Logger.d("Conference participant with id: " + participantId + " declined the call");
                    checkForTelecomEvent(conferenceId, participantId);
                    mEventBus.post(new ParticipantUpdatedEvent(conference, participant));
                    return;
                }
            case LEFT:
                checkForTelecomEvent(conference.getId(), participant.getId());
                break;
            default:
                break;
        }

        // Whether an event is Updated or Added comes from the lookup above, not from the caller's
        // onParticipantAdded flag.
        if (isExisting) {
            mEventBus.post(new ParticipantUpdatedEvent(conference, participant));
        } else {
            mEventBus.post(new ParticipantAddedEvent(conference, participant));
        }
    }

    /**
     * In telecom mode, a decline or departure by anyone other than the locally stored id leaves
     * the conference. The ids are compared against the conference that is current now.
     */
    private void checkForTelecomEvent(String conferenceId, String participantId) {
        ConferenceInformation information = getCurrentConference();
        Logger.d("checkForTelecomEvent: having currentConference ? " + information);
        if (null == information || !information.isTelecomMode()) {
            Logger.d("checkForTelecomEvent: not a telecom mode");
            return;
        }
        Conference conference = information.getConference();
        if (null == conferenceId || !conferenceId.equals(conference.getId())) {
            return;
        }

        // The local id here comes from the preferences store, not from the session service.
        String localId = CalvofenPreferences.id();

        if (TextUtils.isEmpty(participantId)
                || null == localId
                || localId.equals(participantId)) {
            return;
        }
        // The leave is queued like any other, and its outcome is only logged.
        leave().then(result -> Logger.d("onCall: conference left since declined/left event"))
                .error(error -> Logger.e("onError: conference left since declined/left event", error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebSocketExpandedStateChangeEvent event) {
        // Acts only while a conference is set, and a null event counts as CLOSED. CLOSED and
        // RECONNECTING become a WebSocketError handed to tryReportMediaException, while other
        // states do nothing.
        if (!isLive()) return;

        try {
            WebSocketExpandedState state = Opt.of(event).then(stateEvent -> stateEvent.state).or(WebSocketExpandedState.CLOSED);
            switch (state) {
                case CLOSED:
                    throw new WebSocketError("WebSocket closed");
                case RECONNECTING:
                    throw new WebSocketError("WebSocket reconnecting following closed event");
            }
        } catch (WebSocketError webSocketError) {
            tryReportMediaException(webSocketError);
        }
    }

    /**
     * WebSocket state changed: once connected, restart ICE when in a conference
     * and start the rejoin timer
     *
     * @param event {@link com.calvofen.sdk.events.sdk.SocketStateChangeEvent} The event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SocketStateChangeEvent event) {
        // Without the media web service, nothing happens in any socket state.
        IRestApiMedia webService = getWebService(IRestApiMedia.class);
        if (null == webService) return;

        if (WebSocketState.CONNECTED.equals(event.state)) {
            String conferenceId = getConferenceId();
            ConferenceInformation conferenceInformation = getCurrentConference();
            if (null != conferenceId && //info is available
                    null != conferenceInformation && ConferenceStatus.JOINED.equals(conferenceInformation.getConferenceState())) {
                //sdk is initialized and in conference
                if (ConferenceConfigurations.isICERestartEnabled) {
                    // When the socket reconnects while JOINED and ICE restart is enabled, the
                    // server is asked to restart ICE. Errors are logged with the response dump.
                    Logger.d("onEvent: SocketConnectEvent Joined <3");
                    HttpHelper.enqueue(webService.iceRestart(conferenceId),
                            (response, body, throwable) -> {
                                if (null != throwable) {
                                    Logger.d("onEvent: SocketConnectEvent Joined error </3");
                                    HttpException.dumpErrorResponse(response);
                                } else {
                                    Logger.d("onEvent: SocketConnectEvent Joined responded <3");
                                }
                            });
                } else {
                    Logger.d("onEvent: socket state opened while in conference but no isICERestartEnabled() = true. A reconnect may be longer");
                }
            } else {
                // The log shows why no restart happened, with UNINITIALIZED when no conference is
                // current.
                ConferenceStatus status = ConferenceStatus.UNINITIALIZED;
                if (null != conferenceInformation) {
                    status = conferenceInformation.getConferenceState();
                }
                Logger.d("onEvent: SocketConnectEvent not rejoined </3 " + status + " " + conferenceId);
            }
            // Every CONNECTED event restarts the rejoin timer, in or out of a conference.
            startRejoinTimer();
        } else {
            // Any other socket state cancels the rejoin timer.
            stopRejoinTimer();
        }
    }

    /**
     * Recording status of a conference was updated.
     *
     * @param event The event receive
     */
    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    public void onRecordingStatusUpdated(final RecordingStatusUpdatedEvent event) {
        // valueOf needs an exact RecordingStatus name; the participant and timestamp are stored
        // alongside it.
        updateRecordingStatus(RecordingStatus.valueOf(event.recordingStatus), event.participantId, event.timeStamp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribedConferenceUpdatedEvent event) {
        // Repackages the subscription push as ConferenceUpdated, with its participants converted
        // by asParticipants, and posts it on the bus.
        ConferenceUpdated conferenceUpdated = new ConferenceUpdated(
                event.conferenceId,
                event.conferenceAlias,
                event.isLive,
                event.startTimestamp,
                event.asParticipants());

        getEventBus().post(conferenceUpdated);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OwnConferenceParticipantSwitch event) {
        // While a conference is set, a participant switch leaves it through the queue; results are
        // only logged.
        Logger.d("onEvent: OwnConferenceParticipantSwitch : type ? " + event.getType());
        if (isLive()) {
            leave().then(result -> Logger.d("onCall: on leave for switch participant"))
                    .error(error -> Logger.d("onError: on leave for switch participant"));
        }
    }

    /**
     * Stops the engine's screen capture when one exists and clears the flag on the current
     * conference. No event is posted here.
     */
    void onParticipantCanceledScreenShare() {
        MediaEngine engine = mediaDeviceService.getMedia();
        if (null != engine) {
            engine.stopScreenCapturer();
        }
        ConferenceInformation conferenceInformation = getCurrentConference();
        if (null != conferenceInformation) {
            conferenceInformation.setScreenShareOn(false);
        }
    }

    /**
     * Conference ended or destroyed. Destroy stream and peer.
     *
     * @param conferenceId     The conference name
     * @param conferenceStatus The conference status result
     * @return Promise when the removal is done.
     */
    private Promise<ConferenceInformation> closeMediaIfConferenceIsAvailable(String conferenceId,
                                                                             ConferenceStatus conferenceStatus) {
        // The conference's own id wins over mConferenceId when it is non-empty. With no current
        // conference, or when the ids differ, the promise resolves null without side effects.
        String conferenceIdInConference = mConferenceId;
        final ConferenceInformation information = getCurrentConference();
        if (null != information
                && !TextUtils.isEmpty(information.getConference().getId())) {
            conferenceIdInConference = information.getConference().getId();
        }
        if (null == information || TextUtils.isEmpty(conferenceIdInConference) || !conferenceIdInConference.equals(conferenceId)) {
            Logger.d("onEvent: another conference has ended");
            return Promise.resolve(null);
        }
        // The state is stored before media closes, so handlers that run during the close already
        // see it.
        information.setConferenceState(conferenceStatus);

        // ConferenceStatusUpdatedEvent is posted and the promise resolves whether closing
        // succeeded or failed.
        return new Promise<>(solver -> closeMedia().then(result -> {
            mEventBus.post(new ConferenceStatusUpdatedEvent(information.getConference(), conferenceStatus));

            solver.resolve(information);
        }).error(error -> {
            //provide the sdk that the status changing for the conference
            mEventBus.post(new ConferenceStatusUpdatedEvent(information.getConference(), conferenceStatus));

            solver.resolve(information);
        }));
    }

    /**
     * Update the recording information of the conference.
     *
     * @param recordingStatus state of the recording
     * @param participantId   the recording participant
     * @param timeStamp       timestamp of the recording start
     */
    private void updateRecordingStatus(RecordingStatus recordingStatus, String participantId, Long timeStamp) {
        // A fresh recording record replaces the previous one as a whole.
        Conference.RecordingInformation information = new Conference.RecordingInformation();
        // A timestamp of zero or below means no start date: 0 gives null, and any positive value
        // gives the matching Date.
        information.setStartRecordTimestamp(timeStamp > 0 ? new Date(timeStamp) : null);
        information.setRecordingStatus(recordingStatus);
        information.setRecordingParticipant(participantId);

        Conference conference = getConference();
        // Outside a conference the record is built and then discarded.
        if (null != conference) {
            conference.setRecordingInformation(information);
        }
    }

    /**
     * update quality update callback
     * check if we need to update the status of the local user connection
     *
     * @param participantId the participant who has to be updated
     * @param status        new status
     * @return when the update is done
     */
    protected Participant updateConferenceParticipants(String participantId, ConferenceParticipantStatus status) {
        // Returns null without touching anything when the participant or the conference is
        // missing.
        Participant participant = findParticipantById(participantId);
        Conference conference = getConference();
        if (null == participant || null == conference) return null;

        participant.updateStatus(status);
        return participant;
    }

    /**
     * find the participant based on their associated InternalId
     *
     * @param participantId the required participantId
     * @return null or the participant if found
     */
    public Participant findParticipantById(final String participantId) {
        // Null outside a conference or when the id is unknown.
        return (Participant) Opt.of(getConference()).then(conference -> conference.findParticipantById(participantId)).orNull();
    }

    /**
     * Within a conference, an unknown peer is first created as a placeholder so the removal has a
     * target. Outside a conference nothing is removed and only the participant list is logged.
     */
    private void removeStreamForParticipant(String participantId, MediaStreamType mediaStreamType) {
        ConferenceInformation information = getCurrentConference();
        Participant participant = findParticipantById(participantId);
        if (null != information && null == participant) {
            Logger.d("run: WARNING remove stream for participant which did not existed " + participantId);
            participant = participantFactory.createParticipant(participantId, null);
            information.getConference().updateParticipant(participant);
        }

        Logger.d("Remove stream " + mediaStreamType + " for participant " + participant);
        if (null != information) {
            // The first stream of the type is captured before removal so StreamRemovedEvent can
            // name it; no event is posted when there was none.
            MediaStream first = participant.streamsHandler().getFirst(mediaStreamType);
            participant.streamsHandler().remove(mediaStreamType);
            if (null != first) {
                mEventBus.post(new StreamRemovedEvent(information.getConference(), participant, first));
            }
        } else {
            Logger.d("run: unknown participant in stream updated" + Arrays.toString(getParticipants().toArray()));
        }
    }

    // used to track expected states when we were reconnecting (or leaving the conference)
    void setIsInConference(boolean isInConference) {
        // Only the flag changes; ids and conference data stay as they are.
        mInConference = isInConference;
    }

    /**
     * toggle between AudioProcessing.VOICE and AudioProcessing.ENVIRONMENT
     *
     * @param audioProcessing which mode you want to use
     * @return true if change was possible
     */
    @Deprecated
    @DeprecatedSince("3.7")
    public boolean setAudioProcessing(AudioProcessing audioProcessing) {
        // ENVIRONMENT maps to the engine's transparent mode, and anything else, including null,
        // turns it off. Without an engine the call returns false.
        MediaEngine engine = (MediaEngine) Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();
        if (null == engine) {
            return false;
        }

        boolean isEnvironment = AudioProcessing.ENVIRONMENT.equals(audioProcessing);

        try {
            engine.setTransparentMode(isEnvironment);
            return true;
        } catch (Exception e) {
            // An engine error is reported when reportable and turns into false.
            tryReportMediaException(e);
            return false;
        }
    }

    @Deprecated
    @DeprecatedSince("3.7")
    public AudioProcessing getAudioProcessing() {
        // Without an engine, VOICE is reported.
        boolean isEnvironment = (boolean) Opt.of(mediaDeviceService.getMedia()).then(MediaEngine::isTransparentMode).or(false);
        return isEnvironment ? AudioProcessing.ENVIRONMENT : AudioProcessing.VOICE;
    }

    HashMap<DvcAlarm, DvcSeverity> getAlarmsStatus() {
        // Empty map when no engine exists.
        return (HashMap<DvcAlarm, DvcSeverity>) Opt.of(mediaDeviceService.getMedia()).then(MediaEngine::getAlarmsStatus).or(new HashMap<>());
    }

    /**
     * This method returns a conference info.
     *
     * @param conferenceId the conference id
     * @return the conference information
     */
    public ConferenceInformation getConferenceInformation(String conferenceId) {
        // Every lookup by id or alias goes through the information holder.
        return getConferenceInformationHolder().getInformation(conferenceId);
    }

    /**
     * This method returns the conference type of the current conference
     *
     * @return the conference type
     */
    public LocalConferenceType getConferenceType() {
        // NONE outside a conference.
        return (LocalConferenceType) Opt.of(getCurrentConference()).then(ConferenceInformation::getConferenceType).or(LocalConferenceType.NONE);
    }

    /**
     * This method returns the spatial positions for the current conference.
     *
     * @return the spatial positions
     * @throws SpatialAudioException when not in a dolby voice conference or when listener
     */
    public HashMap<String, PolarPosition> getSpatialPositions() throws SpatialAudioException {
        // All spatial calls go through getSpatialAudioInterface and so share its state checks.
        return getSpatialAudioInterface().getSpatialPositions();
    }

    /**
     * Update the position of the local participant
     *
     * @param spatialPosition the new position of the local participant
     * @throws SpatialAudioException the possible exception
     */
    public void setSpatialPosition(SpatialPosition spatialPosition) throws SpatialAudioException {
        // Moves the local participant.
        getSpatialAudioInterface().setSpatialPosition(spatialPosition);
    }

    /**
     * Update the position of the remote participant
     *
     * @param participant     the remote participant
     * @param spatialPosition the new position to use
     * @throws SpatialAudioException the possible exception
     */
    public void setSpatialPosition(Participant participant, SpatialPosition spatialPosition) throws SpatialAudioException {
        // Moves a remote participant.
        getSpatialAudioInterface().setSpatialPosition(participant, spatialPosition);
    }

    /**
     * Update the direction of the local participant
     *
     * @param spatialDirection the new direction of the local participant
     * @throws SpatialAudioException the possible exception
     */
    public void setSpatialDirection(SpatialDirection spatialDirection) throws SpatialAudioException {
        // Turns the local participant.
        getSpatialAudioInterface().setSpatialDirection(spatialDirection);
    }

    /**
     * Set the spatial environment
     *
     * @param scale
     * @param a
     * @param b
     * @param c
     * @throws SpatialArgumentException the possible exception
     * @throws SpatialAudioException    the possible exception
     */
    public void setSpatialEnvironment(SpatialScale scale, SpatialPosition a, SpatialPosition b, SpatialPosition c)
            throws SpatialArgumentException, SpatialAudioException {
        // The scale and the three reference positions are passed through unchanged; argument
        // checks happen in the interface.
        getSpatialAudioInterface().setSpatialEnvironment(scale, a, b, c);
    }

    private SpatialAudioInterface getSpatialAudioInterface() throws SpatialAudioException {
        // The interface is usable only when it exists, a current conference exists and it is a DVC
        // conference. A listener gets a specific message, and every other case gets the
        // invalid-state message.
        boolean isDolbyVoice =
                (boolean) Opt.of(getCurrentConference()).then(ConferenceInformation::getConference).then(Conference::isDolbyVoice).or(false);
        ConferenceInformation information = getCurrentConference();

        if (null != spatialAudioInterface
                && isDolbyVoice
                && null != information) {
            if (information.isListener()) {
                throw new SpatialAudioException("Impossible to set spatialisation: you are a listener");
            }
            return spatialAudioInterface;
        }
        throw new SpatialAudioException("Impossible to set spatialisation: invalid state");
    }

    /**
     * Join the conference, then start the media according to the constraints of the options.
     *
     * @param conferenceJoinOptions the options for joining your conference
     * @return A promise with the joined Conference
     */
    Promise<Conference> joinConferenceInternalPackage(ConferenceJoinOptions conferenceJoinOptions, ConferenceInformation info) {
        // Full join sequence: preconditions, the join request, media start, then resume handling.
        // Each failure before the request sets the state to ERROR or clears the conference flag
        // before rejecting.
        return new Promise<>(solver -> {
            // An uninitialised SDK rejects before any state is touched.
            if (!getSdkEnvironmentHolder().isInitialized()) {
                Promise.reject(solver, new CalvofenSDKNotInitializedException());
            } else {
                Conference conference = info.getConference();
                String sdpVersion;

                try {
                    // The join body needs the SDP version. If the engine cannot give it, the join
                    // fails with ERROR before any network call.
                    sdpVersion = mediaDeviceService.getSDPVersion();
                } catch (CalvofenSDKNotInitializedException | MediaEngineException e) {
                    setIsInConference(false);
                    info.setConferenceState(ConferenceStatus.ERROR);
                    solver.reject(e);
                    return;
                }

                boolean isListener = info.isListener();
                boolean isSpatialAudio = info.isSpatialAudio();
                // Mic is only needed on broadcast
                if (!isListener && !Validate.hasMicrophonePermissions(context)) {
                    // Listeners are exempt. Without microphone permission, others get
                    // PermissionRefusedEvent, a stream error is sent for reporting, and the join
                    // rejects with state ERROR.
                    Logger.d("The app does not seem to have mic permission, disabling mic");
                    getEventBus().post(new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE));

                    postMediaStreamError("No microphone permission granted");
                    setIsInConference(false);
                    info.setConferenceState(ConferenceStatus.ERROR);
                    solver.reject(new MediaEngineException("Permission issue, please resolve"));
                    return;
                }


                String conferenceId = conference.getId();

                // A timeout left from an earlier telecom call is cancelled. The service then marks
                // itself in this conference before the request, so events for it are accepted
                // meanwhile.
                removeTimeoutCallbacks();
                Logger.d("joining " + conferenceId);
                setIsInConference(true);
                mConferenceId = conferenceId;

                IRestApiConferenceAccess webService = getWebService(IRestApiConferenceAccess.class, this);
                if (null == webService) {
                    // The in-conference flag is cleared on this early exit, but mConferenceId
                    // keeps the new value.
                    setIsInConference(false);
                    Promise.reject(solver, new CalvofenSDKNotInitializedException());
                    return;
                }

                // JOINING is set only after every local precondition has passed.
                info.setConferenceState(ConferenceStatus.JOINING);

                // Get user media informations
                final Constraints constraints = conferenceJoinOptions.getConstraints();

                // isDefaultVideo forces video on even when the caller asked for none, changing the
                // constraints object held by the options.
                if (!constraints.video && ConferenceConfigurations.isDefaultVideo) {
                    Logger.d("joinConferenceInternalPackage: forcing video ! given video constraints were false but isDefaultVideo = on");
                    constraints.video = true;
                }

                // Subscribers learn the conference is being joined before the request is sent.
                mEventBus.post(new ConferenceStatusUpdatedEvent(conference, conference.getState()));

                // The join body carries the SDP version, the device type, the listener role, the
                // forwarding settings, the constraints and the spatial audio flag.
                Call joinCall = webService.join(conferenceId,
                        new JoinParameters(
                                sdpVersion,
                                DeviceType.ANDROID,
                                info.isListener(),
                                conferenceJoinOptions.getVideoForwardingStrategy(),
                                conferenceJoinOptions.getMaxVideoForwarding(),
                                constraints, conferenceJoinOptions.isSpatialAudio()));

                // Created just before the request so offers pushed by the server during the join
                // are held until the resume answer is handled.
                offersFromWebSocketInInvalidState = new CopyOnWriteArrayList<>();

                HttpHelper
                        .promise(joinCall, ServerErrorOrigin.JOIN)
                        .then((ThenPromise<HttpHelper.HttpAnswer, ResumeConference>) httpAnswer -> {
                            try {
                                // A missing body is turned into an exception, which the catch
                                // below converts into a rejected promise.
                                ResumeConference resumeConference = (ResumeConference) httpAnswer.object;
                                if (null == resumeConference) {
                                    throw new NullPointerException("Unable to join the conference");
                                }

                                String conferenceIdResponse = resumeConference.getConferenceId();
                                String conferenceAlias = resumeConference.getConferenceAlias();
                                // The response's id and alias are stored without touching the
                                // token, and then the current conference is looked up again.
                                createOrSetConferenceWithParams(conferenceIdResponse, conferenceAlias, null);
                                ConferenceInformation conferenceInformation = getCurrentConference();
                                if (null == conferenceInformation) {
                                    throw new NotInConferenceException();
                                }
                                conferenceInformation.getConference().setMetadata(resumeConference.getMetadata());

                                // Only the exact type "DEMO" changes the local type; other values
                                // leave it as is.
                                if ("DEMO".equals(resumeConference.getConferenceType())) {
                                    conferenceInformation.setConferenceType(LocalConferenceType.DEMO);
                                }

                                // Recording details are applied only when the response names a
                                // status.
                                String recordingStatus = resumeConference.getRecordingStatus();
                                if (null != recordingStatus) {
                                    updateRecordingStatus(RecordingStatus.valueOf(recordingStatus), resumeConference.getRecordingUser(), resumeConference.getStartRecordTimestamp());
                                }

                                boolean isDolbyVoiceEnabled = info.getConference().isDolbyVoice();
                                // listeners have no audio input, only other participants count
                                boolean isDolbyVoiceParticipant = isDolbyVoiceEnabled && !info.isListener();

                                // Setting the audio mode with focus is disabled for DVC
                                // participants that are not listeners, and enabled in every other
                                // case.
                                boolean audioFocus = true;
                                if (isDolbyVoiceParticipant) {
                                    audioFocus = false;
                                }
                                getSDKService(AudioService.class).setAudioFocusSetModeEnabled(audioFocus);

                                // preInitMedia runs before constraints are corrected, so routing
                                // and focus are in place whatever media is finally requested.
                                preInitMedia();
                                // Constraints are corrected against permissions and the listener
                                // role before states are posted, so STARTING is announced only for
                                // media that will be requested.
                                ConferenceUtils.checkAndUpdateConstraints(constraints, context, info.getConferencePermissions(), isListener);

                                Logger.d("joining with audio " + constraints.audio + " and video " + constraints.video);
                                if (constraints.audio) {
                                    getConferenceInformationHolder().setAudioState(info, MediaState.STARTING, getEventBus());
                                }
                                if (constraints.video) {
                                    getConferenceInformationHolder().setVideoState(info, MediaState.STARTING, getEventBus());
                                }

                                // The local participant is added, and its type recorded, only when
                                // the conference does not list it yet.
                                Participant participant = getSDKService(SessionService.class).getParticipant();
                                if (null != participant) {
                                    if (null == conference.findParticipantById(participant.getId())) {
                                        conference.updateParticipant(participant);
                                        conference.updateLocalParticipantType(info.getConferenceParticipantType());
                                    }
                                }

                                return new Promise<>(mediaSolver -> {
                                    // During a rejoin the resume state is forced to "CLOSE" before
                                    // media starts; handleAnswer later passes it as the
                                    // peer-connection state.
                                    if (isRejoining()) {
                                        resumeConference.setState("CLOSE");
                                    }

                                    initMedia(constraints, isDolbyVoiceParticipant, isSpatialAudio)
                                            .then(result -> {
                                                // A FALSE result from initMedia rejects like an
                                                // error, but the media states stay at STARTING.
                                                if (Boolean.FALSE.equals(result)) {
                                                    Promise.reject(mediaSolver, new MediaEngineException("onCall: InitMedia failed... new state = left"));
                                                    return;
                                                }

                                                MediaEngine media = mediaDeviceService.getMedia();
                                                // The microphone event reflects the engine's real
                                                // mute state after start, MUTED when no engine
                                                // exists.
                                                postMicrophoneState(null != media && !media.isMuted() ? MicrophoneState.UNMUTED : MicrophoneState.MUTED,
                                                        info.getConference());
                                                mediaSolver.resolve(resumeConference);
                                            })
                                            .error(error -> {
                                                // A failed media start rolls any STARTING state back
                                                // to STOPPED before rejecting.
                                                if (constraints.audio) {
                                                    getConferenceInformationHolder().setAudioState(info, MediaState.STOPPED, getEventBus());
                                                }
                                                if (constraints.video) {
                                                    getConferenceInformationHolder().setVideoState(info, MediaState.STOPPED, getEventBus());
                                                }
                                                mediaSolver.reject(error);
                                            });
                                });
                            } catch (Throwable throwable) {
                                // A synchronous throw anywhere above becomes a rejected promise,
                                // so it reaches the single error handler at the end.
                                return Promise.reject(throwable);
                            }
                        })
                        .then((ThenPromise<ResumeConference, Conference>) resumeConference -> {
                            // The conference may have been closed while media started; that case
                            // rejects.
                            ConferenceInformation conferenceInformation = getCurrentConference();
                            if (null == conferenceInformation || null == resumeConference) {
                                return Promise.reject(new NotInConferenceException());
                            }

                            // Example: prefix "tel-" with alias "tel-123" turns telecom mode on;
                            // alias "room", or an empty prefix, leaves it off.
                            String alias = ConferenceConfigurations.automaticTelecomModePrefix;
                            boolean isAutomaticTelecom = !StringUtils.isEmpty(alias);
                            Logger.d("onSuccess: trying to join conference, will an attempt to be telecom be made ? " + isAutomaticTelecom);

                            if (isAutomaticTelecom
                                    && !StringUtils.isEmpty(resumeConference.getConferenceAlias())
                                    && resumeConference.getConferenceAlias().startsWith(alias)) {
                                Logger.d("onSuccess: the conference is now in telecom mode");
                                conferenceInformation.setTelecomMode(true);
                            } else {
                                Logger.d("onSuccess: the prefix does not match - if the telecom mode is required, it must be done programmatically at this point");
                            }

                            // JOINED is set before resume handling, so the error handler below
                            // treats a later failure as a joined conference.
                            conferenceInformation.setConferenceState(ConferenceStatus.JOINED);
                            return onConferenceResumedInternal(resumeConference);
                        })
                        .then(conference1 -> {
                            // A full success ends any rejoin series and resets its counter.
                            resetRejoin();
                            solver.resolve(conference1);
                        })
                        .error(e -> {
                            // While rejoining, the error is passed on unchanged for the rejoin
                            // caller. Otherwise a JOINED conference is left through the queue. An
                            // earlier failure marks ERROR, resets rejoin and closes media, then
                            // rejects with the error mapped by ConferenceUtils.
                            if (isRejoining()) {
                                Logger.d("onError: fail to join while rejoining");
                                solver.reject(e);
                            } else {
                                Logger.d("onError: fail to join - leaving and closing media");
                                if (ConferenceStatus.JOINED.equals(Opt.of(getCurrentConference()).then(ConferenceInformation::getConferenceState).orNull())) {
                                    leave()
                                            .then(result -> Logger.d("onError: fail to join - leave"))
                                            .error(resultNo -> Logger.d("onError: fail leave"));
                                    solver.reject(e);
                                } else {
                                    setIsInConference(false);
                                    info.setConferenceState(ConferenceStatus.ERROR);
                                    resetRejoin();

                                    closeMedia().then(result -> {
                                        solver.reject(ConferenceUtils.handleConferenceError(e));
                                    }).error(solver::reject);
                                }
                            }
                        });
            }
        });
    }

    private Promise<Conference> onConferenceResumedInternal(ResumeConference resumeConference) {
        // The id from the response replaces mConferenceId before the lookup, so the resumed
        // conference becomes current even if the id changed.
        mConferenceId = resumeConference.getConferenceId();

        ConferenceInformation information = getCurrentConference();
        if (null == information) {
            return Promise.reject(new NotInConferenceException());
        }

        Conference conference = information.getConference();
        conference.setMetadata(resumeConference.getMetadata());
        conference.setConferenceId(resumeConference.getConferenceId());
        // The alias starts as the id and is replaced only when the response has an alias: id "abc"
        // with no alias gives alias "abc".
        conference.setConferenceAlias(resumeConference.getConferenceId());
        if (null != resumeConference.getConferenceAlias()) {
            conference.setConferenceAlias(resumeConference.getConferenceAlias());
        }

        // The response's participant list is converted by the information holder using the shared
        // factory.
        information.participantsToConferenceParticipants(resumeConference.getParticipants(), getParticipantFactory());

        setIsInConference(true);

        // The status event is posted after the flag is set, so subscribers see isInConference
        // true.
        mEventBus.post(new ConferenceStatusUpdatedEvent(conference, conference.getState()));

        List<RestParticipant> participants = resumeConference.getParticipants();
        // -1 marks a missing list in the log only.
        int count = null != participants ? participants.size() : -1;
        Logger.d("onConferenceResumedInternal: resuming with participants ? " + participants + " " + count);
        if (null != participants) {
            for (RestParticipant participant : participants) {
                Logger.d("onConferenceResumedInternal: call onParticipantAddedOrUpdated " + participant);
                // Each participant goes through the normal add-or-update path as an addition, with
                // no type and no audio.
                onParticipantAddedOrUpdated(conference.getId(),
                        participant.getParticipantId(),
                        participant.getParticipantInfo(),
                        ConferenceParticipantStatus.fromString(participant.getStatus()),
                        true,
                        null,
                        false);
            }
        }

        // Without an offer or candidates, nothing is answered. The queued-offer buffer is flushed
        // here right away, since no resume answer will be handled.
        if (null == resumeConference.getCandidates() && null == resumeConference.getDescription()) {
            // Resolves at once after flushing, with the conference as result.
            Logger.d("onConferenceResumedInternal: candidates + description");
            flushAwaitingOfferCreated();
            return Promise.resolve(conference);
        }

        Logger.d("onConferenceResumedInternal: having candidates and description");

        // The local session's info fills the answer's sender fields, and the device type is fixed
        // to "ANDROID".
        Opt<ParticipantInfo> participantInfo = Opt.of(sessionService.getParticipantInfo());
        String participantId = (String) Opt.of(sessionService).then(SessionService::getParticipantId).or("");
        String name = participantInfo.then(ParticipantInfo::getName).orNull();
        String externalId = participantInfo.then(ParticipantInfo::getExternalId).orNull();
        String avatarUrl = participantInfo.then(ParticipantInfo::getAvatarUrl).orNull();

        return new Promise<>(solver -> handleAnswer(resumeConference.getConferenceId(),
                participantId,
                externalId,
                name,
                avatarUrl,
                "ANDROID",
                resumeConference.getDescription(),
                resumeConference.getCandidates(),
                resumeConference.getState())
                .then(conference1 -> {
                    // Buffered offers are flushed only after the resume answer succeeds; on
                    // failure they stay in the buffer.
                    flushAwaitingOfferCreated();
                    solver.resolve(conference1);
                })
                .error(solver::reject));
    }

    /**
     * Lock failures are only printed.
     */
    void joinLock() {
        try {
            joinLock.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isLocked is true when any thread holds the lock. Unlocking from a thread that does not own
     * it throws IllegalMonitorStateException, which is caught and printed.
     */
    void joinUnlock() {
        try {
            if (joinLock.isLocked()) {
                joinLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The runnable is marked canceled as well as removed from the handler, and the field is
     * cleared.
     */
    protected void stopRejoinTimer() {
        if (null != mRejoinRunnable) {
            Logger.d("stopRejoinTimer");
            mRejoinRunnable.setCanceled(true);
            handler.removeCallbacks(mRejoinRunnable);
            mRejoinRunnable = null;
        }
    }

    /**
     * Stops any previous timer first, so only one rejoin runnable is ever scheduled.
     */
    protected void startRejoinTimer() {
        stopRejoinTimer();
        Logger.d("startRejoinTimer");
        mRejoinRunnable = new RejoinRunnable(this, handler);
        mRejoinRunnable.start();
    }

    /**
     * Returns false with no current conference. The counter increments first: calls one to three
     * rebuild state and start a RejoinPromise, and call four resets the series and returns false.
     */
    boolean rejoin() {
        final ConferenceInformation info = getCurrentConference();
        if (null == info) {
            return false;
        }

        mRejoinCount++;
        if (mRejoinCount <= REJOIN_MAX_COUNT) {
            // Setting this first makes concurrent failure paths log instead of starting a second
            // rejoin.
            mRejoining = true;
            // Offers buffered from the failed join are dropped rather than replayed.
            offersFromWebSocketInInvalidState = null;

            // Options are rebuilt only once per series. Audio and video count as on when their
            // state was STARTED or STARTING at the first failure.
            if (null == mRejoinOptions) {
                Constraints constraints = new Constraints();
                constraints.audio = MediaState.STARTED.equals(info.getAudioState())
                        || MediaState.STARTING.equals(info.getAudioState());
                constraints.video = MediaState.STARTED.equals(info.getVideoState())
                        || MediaState.STARTING.equals(info.getVideoState());

                Logger.d("rejoining with video " + constraints.video + " and audio " + constraints.audio);
                //rebuilt join options
                ConferenceJoinOptions.Builder builder = new ConferenceJoinOptions.Builder(mJoinOptions.getConferenceId());
                // Token, participant type, spatial flag, forwarding strategy and parameters are
                // copied from the original join.
                builder.setConferenceAccessToken(mJoinOptions.getAccessToken())
                        .setConferenceParticipantType(mJoinOptions.getConferenceParticipantType())
                        .setSpatialAudio(mJoinOptions.isSpatialAudio())
                        .setVideoForwardingStrategy(mJoinOptions.getVideoForwardingStrategy())
                        .setParamsHolder(mJoinOptions.getParamsHolder())
                        .setConstraints(constraints);
                // The maximum forwarding count is copied only when the original join had one.
                Opt.of(mJoinOptions.getMaxVideoForwarding()).then(builder::setMaxVideoForwarding).orNull();
                mRejoinOptions = builder.build();
            }

            //cancel the presentations on a rejoin
            filePresentationService.stopAll(getConferenceId());
            // Presentations stop, conference data is cleaned and the state goes back to JOINING
            // before the in-conference flag is cleared.
            videoPresentationService.stopAll(getConferenceId());

            //reset the conference information
            getConferenceInformationHolder().cleanConference(info, getEventBus());

            //set the state
            info.setConferenceState(ConferenceStatus.JOINING);

            //don't clean media stream listener since we want to map again
            //the previous conference
            mMediaStreamListener.onShutdown();

            //we need to set the isInConference value to false since we leave the previous stream
            setIsInConference(false);

            // Each attempt runs a RejoinPromise with the shared rejoin options.
            Logger.d("Rejoin conference count = " + mRejoinCount);
            Promise promise = new RejoinPromise(this, mediaDeviceService,
                    getWebService(IRestApiConferenceAccess.class, this),
                    info, getEventBus(), mRejoinOptions).createPromise();
            // A failed attempt posts another rejoin on the handler, which either retries or hits
            // the cap and resets.
            promise.error(e -> {
                Logger.d("Rejoin fail with exception " + e.getMessage());
                handler.post(this::rejoin);
            });
        } else {
            // Past the cap the series ends; the next socket connect or rejoin timer can start a
            // fresh one.
            Logger.d("Rejoin limit " + REJOIN_MAX_COUNT + " reached - waiting for socket to reconnect or reconnect timer");
            resetRejoin();
            return false;
        }
        return true;
    }

    /**
     * Ends the current series so the next failure starts again at attempt one with freshly
     * captured options.
     */
    void resetRejoin() {
        mRejoining = false;
        mRejoinCount = 0;
        mRejoinOptions = null;
    }

    public boolean isRejoining() {
        return mRejoining;
    }

    /**
     * A timeout of -1 disables scheduling; any other value is used as a delay in milliseconds.
     */
    protected void sendTimeoutCallbacks() {
        if (-1 != ConferenceConfigurations.TelecomWaitingForParticipantTimeout) {
            mTimeoutRunnable = new TimeoutRunnable(this, mEventBus, ConferenceConfigurations.TelecomWaitingForParticipantTimeout);
            handler.postDelayed(mTimeoutRunnable, ConferenceConfigurations.TelecomWaitingForParticipantTimeout);
        }
    }

    /**
     * Marks the runnable canceled and removes it from the handler. The reference is kept, so
     * isTriggered stays readable.
     */
    protected void removeTimeoutCallbacks() {
        if (null != mTimeoutRunnable) {
            mTimeoutRunnable.setCanceled(true);
            handler.removeCallbacks(mTimeoutRunnable);
        }
    }

    /**
     * Is the local participant currently in an live conference
     *
     * @return {@code true} if we are in an active conference, {@code false} otherwise.
     * @see {@link ConferenceService#join(Conference)} {@link ConferenceService#leave()}
     */
    public boolean isLive() {
        // True whenever a current conference id resolves, even before JOINED.
        return null != getConference();
    }

    /**
     * Is the participant currently speaking based on the audio detection for loudness
     * Accessible only if the user have time to compute this value.
     *
     * @param participant to track for
     * @return true if this participant is speaking
     * @see ConferenceService#audioLevel(String)
     */
    public boolean isSpeaking(Participant participant) {
        // False without an engine or conference. Otherwise a level above the threshold counts, and
        // the aggregator decides the rest, even for a null participant.
        MediaSDK sdk = mediaDeviceService.getMedia();
        Conference conference = getConference();
        //nothing to return on uninitialized states
        if (null == sdk || null == conference) {
            return false;
        }

        if (null != participant && audioLevel(participant) > ConferenceService.AUDIO_LEVEL_TRESHOLD) {
            return true;
        }

        return audioLevelAggregator.isActiveSpeaker(conference, participant);
    }

    /**
     * This function gives you information about the current level for the distant participant,
     * value range will be between 0 and 1.
     *
     * @param participantId participantId for which you want to have information about their
     *                      incoming audio strength
     * @return the value of the audio strength received from the participant
     * @see ConferenceService#audioLevel(Participant)
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public double audioLevel(final String participantId) {
        // Must run on the UI thread, as Validate enforces. A null id gives 0.
        Validate.runningOnUiThread();

        if (null == participantId) return 0;

        boolean isRemote = !participantId.equals(sessionService.getParticipantId());
        // A muted remote participant gives 0, and with no engine remote participants count as
        // muted.
        if (isRemote && isMuted(participantId)) {
            return 0;
        }

        // Locally, a level counts only while the audio state is STARTED, STOPPED being assumed
        // with no conference.
        if (!isRemote) {
            MediaState audioState = Opt.of(getCurrentConference()).then(ConferenceInformation::getAudioState).or(MediaState.STOPPED);
            if (!MediaState.STARTED.equals(audioState)) {
                return 0;
            }
        }

        double audioLevel = audioLevelAggregator.audioLevel(getConference(), participantId);

        // NaN gives 0, then the level is clamped to [0, 1]: 1.3 becomes 1.0 and -0.2 becomes 0.0.
        if (Double.isNaN(audioLevel)) return 0;

        if (audioLevel > 1.0) {
            audioLevel = 1.0;
        }

        if (audioLevel <= 0.0) {
            audioLevel = 0.0;
        }

        return audioLevel;
    }

    /**
     * retrieve whether a participant is muted base on their participantId
     *
     * @param participantId participantId of a user you could retrieve during the conference
     * @return true if muted
     */
    private boolean isMuted(String participantId) {
        // The local id uses the engine-wide mute state; other ids ask the engine per participant,
        // defaulting to muted with no engine.
        if (participantId.equals(sessionService.getParticipantId())) {
            return isMuted();
        }
        return (boolean) Opt.of(mediaDeviceService.getMedia()).then(sdk -> sdk.isMuted(participantId)).or(true);
    }

    /**
     * There are cases where the user need to cancel their timeouts on telecom mode
     *
     * @return the ConferenceService
     */
    public ConferenceService cancelTimeout() {
        // Returns the service so calls can be chained.
        removeTimeoutCallbacks();
        return this;
    }

    /**
     * Posts a ConferenceDestroyedPush on the bus, which the priority handler above turns into a
     * media close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushConferenceDestroyed event) {
        // Fire event on bus
        mEventBus.post(new ConferenceDestroyedPush(event.conferenceId));
    }

    /**
     * Only the types accepted by isReportableMediaException start a report promise; every other
     * throwable is only logged with its message.
     */
    private void tryReportMediaException(Throwable throwable) {
        if (isReportableMediaException(throwable)) {
            new ReportMediaEngineExceptionPromise(this, mediaDeviceService,
                    getWebService(IRestApiConferenceAccess.class),
                    getCurrentConference(), getEventBus(), (MediaEngineException) throwable).createPromise()
                    .then(answer -> Logger.d("tryReportMediaException: unable to post media engine exception"))
                    .error(error -> {
                        Logger.d("tryReportMediaException: unable to post media engine exception");
                        error.printStackTrace();
                    });
        } else {
            Logger.d("tryReportMediaException: exception not reported - " + throwable.getMessage());
        }
    }

    /**
     * Null is never reported.
     */
    private boolean isReportableMediaException(Throwable throwable) {
        if (null == throwable) return false;

        return throwable instanceof CreatePeerConnectionError
                || throwable instanceof RemoteDescriptionError
                || throwable instanceof CreateAnswerError
                || throwable instanceof IceCandidateError
                || throwable instanceof DvcError;
    }

    @Override
    protected boolean isSDK() {
        // Tells the base service that this service belongs to the SDK.
        return true;
    }

    /**
     * Package access lets the promise helpers build participants with the same interactor.
     */
    ParticipantFactory getParticipantFactory() {
        return this.participantFactory;
    }

    /**
     * These static accessors give the anonymous stream listener access to private state without
     * capturing extra references.
     */
    static EventBus getEventBusOf(ConferenceService service) {
        return service.mEventBus;
    }

    static ParticipantFactory getParticipantFactoryOf(ConferenceService service) {
        return service.participantFactory;
    }

    static SessionService getSessionServiceOf(ConferenceService service) {
        return service.sessionService;
    }

    /**
     * Stored without checks; the latest callback wins.
     */
    static void setPeerConnectionStateOf(ConferenceService service, PeerConnection.PeerConnectionState state) {
        service.mPeerConnectionState = state;
    }

    PeerConnection.PeerConnectionState getPeerConnectionState() {
        return this.mPeerConnectionState;
    }

    /**
     * Delegates to the private removal helper, on whatever thread calls it.
     */
    static void removeParticipantStreamOf(ConferenceService service, String peerId, MediaStreamType calculatedMediaStreamType) {
        service.removeStreamForParticipant(peerId, calculatedMediaStreamType);
    }

    /**
     * Static so the anonymous listener can log through the class logger.
     */
    static CalvofenLogger getLogger() {
        return Logger;
    }

    /**
     * Runs on the background thread. It rejects outside a conference, without an engine, or in a
     * non-DVC conference, and otherwise resolves with the engine's dump.
     */
    Promise<DvcClientDump> createDvcDump() {
        return new Promise<>(solver -> postBackground(() -> {
            MediaEngine media = mediaDeviceService.getMedia();
            Conference conference = getConference();
            if (null == media || !isLive() || null == conference) {
                Promise.reject(solver, new IllegalStateException("Can't dump outside of conference"));
                return;
            }

            if (!conference.isDolbyVoice()) {
                Promise.reject(solver, new NotInDolbyVoiceConferenceException());
                return;
            }

            media.createDvcClientDump()
                    .then((ThenVoid<DvcClientDump>) solver::resolve)
                    .error(error -> solver.reject(error));
        }));
    }

    /**
     * Writes the dump buffer into a new temp file in the app cache directory. The channel and
     * stream are closed even when the write throws, and an IOException rejects after printing.
     */
    Promise<File> createFileDump(DvcClientDump dvcClientDump) {
        return new Promise<>(solver -> postBackground(() -> {
            ByteBuffer buffer = Opt.of(dvcClientDump.buffer()).orNull();
            if (null == buffer) {
                Promise.reject(solver, new IllegalStateException("Invalid dump file result, discarding upload"));
                return;
            }
            File cacheDir = getContext().getCacheDir();
            File dumpFile;
            try {
                // createTempFile inserts random characters between prefix and suffix, giving names
                // like "dvc_dump_<millis><random>dump" in the cache directory.
                dumpFile = File.createTempFile("dvc_dump_" + System.currentTimeMillis(), "dump", cacheDir);
                FileOutputStream os = new FileOutputStream(dumpFile);
                FileChannel channel = os.getChannel();
                try {
                    channel.write(buffer);
                } finally {
                    channel.close();
                    os.close();
                }
            } catch (IOException e) {
                solver.reject(e);
                e.printStackTrace();
                return;
            }
            solver.resolve(dumpFile);
        }));
    }

    /**
     * Copies an existing log file into a new cache temp file, so the original can keep growing
     * while the copy is uploaded. A missing or absent file rejects.
     */
    Promise<File> createFileLogs(File originalFile) {
        return new Promise<>(solver -> postBackground(() -> {
            if (null == originalFile || !originalFile.exists()) {
                Promise.reject(solver, new IllegalStateException("Invalid log file result, discarding upload"));
                return;
            }

            File outFile;
            File cacheDir = getContext().getCacheDir();
            try {
                outFile = File.createTempFile("dvc_logs_" + System.currentTimeMillis(), "dump", cacheDir);
                FileOutputStream os = new FileOutputStream(outFile);
                FileInputStream is = new FileInputStream(originalFile);
                try {

                    // transfer bytes from the input file to the output file
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1: a 2500-byte file is
                    // written as 1024, 1024 and 452 bytes.
                    int length;
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }

                } finally {
                    os.close();
                    is.close();
                }
            } catch (IOException e) {
                solver.reject(e);
                return;
            }
            solver.resolve(outFile);
        }));
    }

    /**
     * On both outcomes the engine dump is released and the temp file deleted. The result is true
     * only when the answer holder is true.
     */
    private Promise<Boolean> uploadDvcDumpReport(ConferenceInformation information, DvcClientDump dvcClientDump, File dumpFile) {
        return new Promise<>(solver -> telemetryService.uploadDvcDump(information, dumpFile)
                .then(answer -> {
                    dvcClientDump.release();
                    solver.resolve(null != answer && (Boolean) answer.holder);
                    Files.safeDelete(dumpFile);
                })
                .error(error -> {
                    dvcClientDump.release();
                    solver.reject(error);
                    Files.safeDelete(dumpFile);
                }));
    }

    /**
     * Collect the global log file and upload it when the dvc debug is enabled
     *
     * @param information the conference information
     * @return true if the upload started, false if not enabled
     */
    protected Promise<Boolean> uploadDvcLogReport(ConferenceInformation information) {
        // Resolves true as soon as the log copy exists, before the upload finishes. It resolves
        // false when either debug switch is off or there is no global log file.
        return new Promise<>(solver -> {
            boolean dolbyVoiceDebug = Opt.of(telemetryService.getConfiguration())
                    .then(configuration -> configuration.dvc)
                    .then(dvc -> dvc.enabled)
                    .or(false);
            File globalLogFile = mediaDeviceService.getGlobalLogFile();

            if (TelemetryService.dolbyVoiceDebug && dolbyVoiceDebug && null != globalLogFile) {
                createFileLogs(globalLogFile)
                        .then(logFile -> {
                            uploadDvcLogReport(information, logFile)
                                    .then(result -> Logger.d("onCall: log report sent"))
                                    .error(error -> Logger.e("Uploading issue for log file", error));
                            solver.resolve(true);
                        })
                        .error(error -> {
                            Logger.e("Collecting issue for log file", error);
                            solver.reject(error);
                        });
            } else {
                solver.resolve(false);
            }
        });
    }

    /**
     * The uploaded copy is deleted on both outcomes; a null result counts as false.
     */
    private Promise<Boolean> uploadDvcLogReport(ConferenceInformation information, File logFile) {
        return new Promise<>(solver -> telemetryService.uploadDvcLog(information, logFile)
                .then(result -> {
                    Files.safeDelete(logFile);
                    solver.resolve(null != result && result);
                })
                .error(error -> {
                    Files.safeDelete(logFile);
                    solver.reject(error);
                }));
    }

}
