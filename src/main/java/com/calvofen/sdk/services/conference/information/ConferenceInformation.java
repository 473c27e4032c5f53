/*
 * Holds the per-conference state of the local session: the Conference model, conference status,
 * local audio and video media states, own-video and screen-share flags, participant positions,
 * video forwarding settings, the access token and the REST services built for this conference. The
 * media-state setters compare old and new values and touch the event bus only on a change.
 * getService builds an HTTP client, then a Retrofit set, then caches service instances per
 * interface. cleanConference resets media and local flags and marks the conference LEFT, but keeps
 * the token, client and cached services.
 */
package com.calvofen.sdk.services.conference.information;

import com.calvofen.sdk.authent.token.AccessToken;
import com.calvofen.sdk.events.v2.AudioStateEvent;
import com.calvofen.sdk.events.v2.VideoStateEvent;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.audio.ParticipantPosition;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantFactory;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the information about the current conference
 */

public class ConferenceInformation {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private ConferenceStatus state = ConferenceStatus.UNINITIALIZED;
    private boolean mOwnVideoStarted = false;
    private boolean spatialAudio = false;
    private HashMap<Class<?>, Object> services = new HashMap<>();
    /**
     * Both fields start as STOPPED: the inner assignment sets videoState, and its value then
     * initialises audioState.
     */
    private MediaState videoState, audioState = videoState = MediaState.STOPPED;
    private OkHttpClient client;
    private boolean telecomMode = false;
    private CalvofenHttp.Clientretrofit retrofits;
    private AccessToken accessToken;
    private ConferenceParticipantType participantType = ConferenceParticipantType.NORMAL;
    private Map<String, String> participantIdsCached = new HashMap<>();
    private List<Participant> mLastInvitationReceived = new ArrayList<>();
    /**
     * Built during field initialisation with this instance, so the Conference refers back to its
     * owner; the public constructor sets its id afterwards.
     */
    private Conference mConference = new Conference(this);
    private LocalConferenceType mConferenceType = LocalConferenceType.NONE;
    private boolean mOwnScreenShareStarted = false;
    private HashMap<String, ParticipantPosition> mPositions = new HashMap<>();
    private final VideoForwarding videoForwardingStrategyParameters = new VideoForwarding();

    public ConferenceInformation(String conferenceId) {
        this();
        mConference.setConferenceId(conferenceId);
    }

    private ConferenceInformation() {
    }

    /**
     * Media states go to STOPPED first, so a change from a started state still creates an
     * AudioStateEvent or VideoStateEvent. Positions, forwarded video ids and the own-video and
     * screen-share flags are then cleared, and the status becomes LEFT. The participant type is
     * not reset.
     */
    void cleanConference(EventBus bus) {
        mConference.cleanConference();
        setVideoState(MediaState.STOPPED, bus);
        setAudioState(MediaState.STOPPED, bus);
        mPositions.clear();
        videoForwardingStrategyParameters.setVideoParticipants(new ArrayList<String>());
        setRequestedOwnVideo(false);
        setScreenShareOn(false);
        setConferenceState(ConferenceStatus.LEFT);
    }

    public MediaState getAudioState() {
        return audioState;
    }

    public Conference getConference() {
        return mConference;
    }

    public ConferenceParticipantType getConferenceParticipantType() {
        return participantType;
    }

    /**
     * Gets the conference permissions specified by the token
     *
     * @return the permissions of the token, or every permission when no token is set
     */
    public Set<ConferencePermission> getConferencePermissions() {
        //If no token is specified, the default set will be returned
        if (accessToken != null) {
            return accessToken.getBody().getAuthorities();
        } else {
            // A new set is built on each call, so a caller that changes it does not affect later
            // calls.
            return new HashSet<>(Arrays.asList(ConferencePermission.values()));
        }
    }

    public ConferenceStatus getConferenceState() {
        return state;
    }

    public LocalConferenceType getConferenceType() {
        return mConferenceType;
    }

    @DeprecatedSince("3.6")
    @Deprecated
    public List<Participant> getLastInvitationReceived() {
        return mLastInvitationReceived;
    }

    @DeprecatedSince("3.6")
    @Deprecated
    public Map<String, String> getParticipantIdsCached() {
        return participantIdsCached;
    }

    public List<Participant> getParticipants() {
        return getConference().getParticipants();
    }

    public ParticipantPosition getPosition(Participant participant) {
        return getPosition(participant.getId());
    }

    <T> T getService(
            CalvofenHttp http,
            Class<T> serviceClass) {

        // Each step returns null when its dependency is missing. Client and retrofits are only
        // kept once built, so a later call retries from the first missing step.
        if (!http.isInitialized()) {
            logger.d("get service returning null = http layer not ready");
            return null;
        }

        if (null == client) {
            // The supplier reads accessToken each time it is invoked, so a token set later is
            // still picked up by this client; with no token it yields null.
            client = http.createClient(() -> Opt.of(accessToken).then(AccessToken::getTokenString).orNull());

            if (null == client) {
                logger.d("get service returning null = no client defined");
                return null;
            }
        }

        if (null == retrofits) {
            retrofits = http.createClientRetrofits(client);

            if (null == retrofits) {
                logger.d("get service returning null = no retrofit instances valid");
                return null;
            }

            // The telemetry interface is created once from the telemetry instance, so the lookup
            // below finds it cached and never builds it from restapi.
            services.put(IRestApiTelemetry.class, retrofits.telemetry.b(IRestApiTelemetry.class));
        }

        //noinspection unchecked
        if (services.containsKey(serviceClass)) {
            T service = (T) services.get(serviceClass);

            // A stored null is not returned: the service is rebuilt below and its cache entry
            // replaced.
            if (null != service) {
                return service;
            }
        }

        // Every other interface comes from restapi and is cached, so repeated calls for the same
        // class return the same object.
        T value = retrofits.restapi.b(serviceClass);
        services.put(serviceClass, value);
        return value;
    }

    public VideoForwarding getVideoForwarding() {
        return videoForwardingStrategyParameters;
    }

    public MediaState getVideoState() {
        return videoState;
    }

    public boolean isBroadcaster() {
        return ConferenceParticipantType.BROADCASTER.equals(participantType);
    }


    public boolean isListener() {
        return ConferenceParticipantType.LISTENER.equals(participantType);
    }

    public boolean isOwnVideoStarted() {
        logger.d("isOwnVideoStarted: " + mOwnVideoStarted);
        return mOwnVideoStarted;
    }

    public boolean isScreenShareOn() {
        return mOwnScreenShareStarted;
    }

    public boolean isSpatialAudio() {
        return spatialAudio;
    }

    public boolean isTelecomMode() {
        return telecomMode;
    }

    public void participantsToConferenceParticipants(List<RestParticipant> participants,
    ParticipantFactory factory) {
        if (null != participants) {
            // Each external id is mapped to itself, and a duplicate id overwrites the same entry.
            // A null list leaves both the cache and the conference unchanged.
            Map<String, String> participantIdsCached = getParticipantIdsCached();
            for (RestParticipant participant : participants) {
                participantIdsCached.put(participant.getExternalId(), participant.getExternalId());
            }

            getConference().updateRestParticipants(participants, factory);
        }
    }

    void setAudioState(MediaState state, EventBus bus) {
        // The new state is stored before the event is built, so listeners that call getAudioState
        // see the new value. Setting the same state twice creates no second event.
        MediaState audioState = getAudioState();
        this.audioState = state;

        if (!audioState.equals(state)) {
            bus.l(new AudioStateEvent(getConference(), state));
        }
    }

    public void setConferenceAccessToken(AccessToken token) {
        accessToken = token;
        // A non-null token marks the conference as protected. Passing null clears the token and
        // the flag, and getConferencePermissions then returns every permission.
        mConference.setProtected(token != null);
    }

    public void setConferenceParticipantType(ConferenceParticipantType participantType) {
        this.participantType = participantType;
        mConference.updateLocalParticipantType(participantType);
    }

    public void setConferenceState(ConferenceStatus state) {
        this.state = state;
    }

    public void setConferenceType(LocalConferenceType conferenceType) {
        mConferenceType = conferenceType;
    }

    public void setPosition(Participant participant, ParticipantPosition position) {
        setPosition(participant.getId(), position);
    }

    public void setRequestedOwnVideo(boolean value) {
        logger.d("setRequestedOwnVideo: " + value);
        mOwnVideoStarted = value;
    }

    public void setScreenShareOn(boolean value) {
        mOwnScreenShareStarted = value;
    }

    public void setSpatialAudio(boolean value) {
        spatialAudio = value;
    }

    public void setTelecomMode(boolean telecomMode) {
        this.telecomMode = telecomMode;
    }

    void setVideoState(MediaState state, EventBus bus) {
        // Same order as setAudioState: the state is stored first, and a VideoStateEvent is created
        // only when the state changed.
        MediaState videoState = getVideoState();
        this.videoState = state;

        if (!videoState.equals(state)) {
            bus.l(new VideoStateEvent(getConference(), state));
        }
    }

    @Override
    public String toString() {
        return "ConferenceInformation{" +
                "Conference='" + mConference + '\'' +
                '}';
    }

    public ParticipantPosition getPosition(String participantId) {
        // A missing id yields a new (0, 0) position that is not stored, so each call returns a
        // fresh object until setPosition records one.
        ParticipantPosition position = mPositions.get(participantId);
        if (position == null) {
            position = new ParticipantPosition(0, 0);
        }
        return position;
    }

    public void setPosition(String participantId, ParticipantPosition position) {
        // Replaces any earlier position for the id; a stored null reads back through getPosition
        // as (0, 0).
        mPositions.put(participantId, position);
    }
}
