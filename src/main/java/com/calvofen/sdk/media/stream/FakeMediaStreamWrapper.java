/*
 * Sits between the stream source and another StreamListener. Connection, screen and error
 * callbacks pass through unchanged, while camera-stream callbacks are rewritten so the downstream
 * listener only sees FakeMediaStream wrappers. Each wrapper's audio flag comes from two
 * per-participant maps fed by the participant update methods, and its video comes from the current
 * underlying stream. The EventBus handler for forwarding changes diffs the old and new forwarded
 * lists, stores the new one, then replays updates, removals or cached additions through this
 * class's own stream callbacks. A third map keeps wrappers that had underlying video, so a
 * participant re-entering the forwarded list can be announced again.
 */
package com.calvofen.sdk.media.stream;

import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.StreamListener;
import com.calvofen.android.media.stream.VideoTrack;
import com.calvofen.sdk.events.v3.VideoForwardedChangedEvent;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.VideoForwarding;
import com.calvofen.sdk.utils.Find;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.PeerConnection;

public class FakeMediaStreamWrapper implements StreamListener {
    /**
     * Static and mutable, so changing it affects every instance; it gates only log(), not the
     * direct logger.d calls.
     */
    public static boolean STREAM_FAKE_LISTENER_LOG = false;
    /**
     * Set for remote participants by onParticipantUpdatedStoppedAudio; a missing entry reads as
     * false, meaning not disabled.
     */
    private final HashMap<String /*participant*/, Boolean> isAudioDownlinkDisabled = new HashMap<>();
    /**
     * A missing entry reads as false, so a participant with no update yet is treated as having no
     * audio.
     */
    private final HashMap<String /*participant*/, Boolean> isAudioUplinkEnabled = new HashMap<>();

    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());
    /**
     * updateCache stores only wrappers whose parent has video tracks; onEvent reads it when a
     * newly forwarded participant has no camera stream.
     */
    private final HashMap<String /*participant id*/, FakeMediaStream> cacheMapForVideoForwarded = new HashMap<>();

    private final ConferenceService conferenceService;
    private final SessionService sessionService;
    private final Find<String /*participant id*/, Participant> find;
    private final StreamListener streamListener;

    public FakeMediaStreamWrapper(ConferenceService conferenceService,
                                  SessionService sessionService,
                                  Find<String /*participant id*/, Participant> find,
                                  StreamListener streamListener) {
        this.conferenceService = conferenceService;
        this.sessionService = sessionService;
        this.find = find;
        this.streamListener = streamListener;
    }

    /**
     * Audio is on only when uplink is true and downlink is not disabled: uplink true with no
     * downlink entry gives true, uplink true with downlink true gives false, and no uplink entry
     * gives false.
     */
    private boolean isAudioEnabledFromCaches(Participant participant) {
        boolean downlinkAudioDisabled = Opt.of(isAudioDownlinkDisabled.get(participant.getId())).or(false);
        boolean uplinkAudioEnabled = Opt.of(isAudioUplinkEnabled.get(participant.getId())).or(false);

        return !downlinkAudioDisabled && uplinkAudioEnabled;
    }

    private void log(String namespace, String text) {
        if (STREAM_FAKE_LISTENER_LOG) {
            logger.d(namespace + ": " + text);
        }
    }

    private void onParticipantUpdatedForAudioOrStop(final Participant participant,
                                                    boolean audioEnabled) {
        // Only the participant's first Camera stream is considered.
        MediaStream stream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
        String streamPeerId = Opt.of(participant.getId()).or("");
        log("onParticipantUpdatedForAudioOrStop ", participant + " has_audio =" + audioEnabled);

        if(null == stream) {
            // With no stream and no audio there is nothing to show, so nothing is created or
            // announced.
            if (!audioEnabled) {
                log("onParticipantUpdatedForAudioOrStop", "No stream added : if we didn't return early, it would be creating a stream without any tracks");
                return;
            }
            // user was not forwarded but its audio is on : we need to create a fake stream and send it's audio here
            final FakeMediaStream fakeMediaStream = new FakeMediaStream(streamPeerId, null, audioEnabled, sessionService::getParticipantId, conferenceService::isVideoPossiblyEnabled);
            participant.streams().add(fakeMediaStream);
            this.streamListener.onStreamAdded(streamPeerId, fakeMediaStream);
        } else {
            // we already have a stream : we need to edit its content, either by disabling
            // the audio or by enabling it

            if (!(stream instanceof FakeMediaStream)) {
                // A stream that is not a wrapper is left alone and nothing is sent.
                return;
            }

            FakeMediaStream fakeMediaStream = (FakeMediaStream) stream;
            if (audioEnabled && !fakeMediaStream.audio()) {
                fakeMediaStream.set(true);
                this.streamListener.onStreamUpdated(streamPeerId, stream);
            } else if (!audioEnabled && fakeMediaStream.audio()) {
                fakeMediaStream.set(false);
                if (fakeMediaStream.videoTracks().size() == 0) {
                    this.streamListener.onStreamRemoved(streamPeerId);
                } else {
                    this.streamListener.onStreamUpdated(streamPeerId, fakeMediaStream);
                }
            }
        }
    }

    private void updateCache(String participantId, FakeMediaStream fakeMediaStream) {
        List<VideoTrack> tracks = fakeMediaStream.underlyingVideoTracks();
        // An empty underlying video list drops the entry, so the cache never holds an audio-only
        // wrapper.
        if (tracks.size() > 0) {
            cacheMapForVideoForwarded.put(participantId , fakeMediaStream);
        } else {
            cacheMapForVideoForwarded.remove(participantId);
        }
    }

    /**
     * Same rule as isAudioEnabledFromCaches.
     */
    public boolean isReceiving(Participant participant) {
        boolean downlinkAudioDisabled = Opt.of(isAudioDownlinkDisabled.get(participant.getId())).or(false);
        boolean uplinkAudioEnabled = Opt.of(isAudioUplinkEnabled.get(participant.getId())).or(false);

        return !downlinkAudioDisabled && uplinkAudioEnabled;
    }

    public boolean isTransmitting(Participant participant) {
        // Reads only the uplink flag; the downlink flag plays no part here.
        return Opt.of(isAudioUplinkEnabled.get(participant.getId())).or(false);
    }

    @Override
    public void onDvcError(String conferenceId, String message) {
        // This and the other pass-through callbacks forward unchanged to the wrapped listener.
        this.streamListener.onDvcError(conferenceId, message);
    }

    /**
     * Runs on the main thread once register has subscribed this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoForwardedChangedEvent event) {
        log("onEvent", event.conferenceId + " " + conferenceService.getConferenceId());

        // Events with no conference id or for another conference are ignored.
        if (event.conferenceId == null) return;
        if (!event.conferenceId.equals(conferenceService.getConferenceId())) return;

        // A null list in the event is treated as empty, so every currently forwarded participant
        // lands in the remove set.
        final List<String /*participant id*/> videoForwardedId = Opt.of(event.videoForwardedId).or(new ArrayList<>());
        final VideoForwarding forwarding = conferenceService.getConferenceInformation(event.conferenceId).getVideoForwarding();
        final List<String> currentlyForwarded = forwarding.getVideoParticipants();

        final List<String> usersFromCurrentForwardedToRemove = new ArrayList<>();
        final List<String> usersFromNewForwardingToAdd = new ArrayList<>();

        // Diffs both ways: current [a, b] and new [b, c] give remove [a] and add [c]; b is left
        // untouched and gets no notification.
        for (String userFromCurrentlyForwarded : currentlyForwarded) {
            String userFromForwarded = Map.find(videoForwardedId, userFromForwarded1 -> userFromForwarded1 != null && userFromForwarded1.equals(userFromCurrentlyForwarded));
            if (userFromForwarded == null) {
                log("onEvent", userFromCurrentlyForwarded + " is now out of the forwarded feature");
                usersFromCurrentForwardedToRemove.add(userFromCurrentlyForwarded);
            }
        }

        for (String userFromForwarded : videoForwardedId) {
            String userFromCurrentlyForwarded = Map.find(currentlyForwarded, userFromCurrentlyForwarded1 -> userFromCurrentlyForwarded1 != null && userFromCurrentlyForwarded1.equals(userFromForwarded));
            if (userFromCurrentlyForwarded == null) {
                log("onEvent", userFromForwarded + " is now forwarded");
                usersFromNewForwardingToAdd.add(userFromForwarded);
            }
        }

        // The new list is stored before any notification below is sent.
        forwarding.setVideoParticipants(event.videoForwardedId);
        logger.d("onEvent: new forwarded users" + Arrays.toString(forwarding.getVideoParticipants().toArray()));

        // A participant no longer forwarded is passed again through onStreamUpdated if its stream
        // still reports audio, and through onStreamRemoved otherwise.
        for (String userToRemove : usersFromCurrentForwardedToRemove) {
            final Participant participant = conferenceService.findParticipantById(userToRemove);
            if (participant != null) {
                MediaStream stream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
                String streamPeerId = participant.getId();

                // A participant without an id cannot be keyed, so it is skipped.
                if (streamPeerId == null) continue;
                if (stream != null) {
                    // the user had a forwarded stream, we need to edit it
                    if (stream.audioTracks().size() > 0) {
                        log("onEvent", participant.getId() + " is stream updated " + stream);
                        onStreamUpdated(streamPeerId, stream);
                    } else {
                        log("onEvent", participant.getId() + " is stream removed " + stream);
                        onStreamRemoved(streamPeerId);
                    }
                }
            }
        }

        for (String userToAdd : usersFromNewForwardingToAdd) {
            final Participant participant = conferenceService.findParticipantById(userToAdd);
            if (participant != null) {
                MediaStream stream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
                String streamPeerId = participant.getId();

                if (streamPeerId == null) continue;
                boolean needsFromCache = false;
                // The cache is used only when the participant has no camera stream of its own; a
                // cached wrapper is announced as added, a live one as updated.
                if (stream == null && cacheMapForVideoForwarded.containsKey(streamPeerId)) {
                    stream = cacheMapForVideoForwarded.get(streamPeerId);
                    needsFromCache = true;
                    log("onEvent", streamPeerId + " stream found from cache? " + stream);
                }

                if (stream == null) {
                    log("onEvent", streamPeerId + " does not have a stream, continuing");
                    continue;
                }

                if (needsFromCache) {
                    log("onEvent", streamPeerId + " is stream added " + stream);
                    onStreamAdded(streamPeerId, stream);
                } else {
                    log("onEvent", streamPeerId + " is stream updated " + stream);
                    onStreamUpdated(streamPeerId, stream);
                }

            }
        }

    }

    @Override
    public void onIceCandidateDiscovered(String conferenceId, SdpCandidate[] sdpCandidates) {
        this.streamListener.onIceCandidateDiscovered(conferenceId, sdpCandidates);
    }

    public void onParticipantJoined(Participant participant) {
        // Only the downlink flag is reset on join; an uplink flag from an earlier update stays.
        isAudioDownlinkDisabled.remove(participant.getId());
    }

    public void onParticipantLeft(Participant participant) {
        // Both flags are cleared first, so the call below sees audio off and drops or trims the
        // stream.
        isAudioDownlinkDisabled.remove(participant.getId());
        isAudioUplinkEnabled.remove(participant.getId());
        log("onParticipantLeft ", participant + " ");
        //we drop the stream if it's there
        onParticipantUpdatedForAudioOrStop(participant, false);
    }

    public void onParticipantUpdated(Participant participant, boolean audioEnabled) {
        // Records the uplink flag, then recomputes audio from both maps, so a disabled downlink
        // still keeps audio off.
        isAudioUplinkEnabled.put(participant.getId(), audioEnabled);
        log("onParticipantUpdated ", participant + " audio =" + audioEnabled);
        onParticipantUpdatedForAudioOrStop(participant, isAudioEnabledFromCaches(participant));
    }

    public void onParticipantUpdatedStoppedAudio(Participant participant, boolean isAudioDownlinkStopped) {
        log("onParticipantUpdatedStoppedAudio ", participant + " stopped =" + isAudioDownlinkStopped);
        // For the local participant the stopped flag goes into the uplink map, inverted, and the
        // downlink map is not touched.
        if (sessionService.getParticipantId() != null && sessionService.getParticipantId().equals(participant.getId())) {
            onParticipantUpdated(participant, !isAudioDownlinkStopped);
            return;
        }

        // For remote participants the flag goes into the downlink map and audio is recomputed from
        // both maps.
        isAudioDownlinkDisabled.put(participant.getId(), isAudioDownlinkStopped);
        onParticipantUpdatedForAudioOrStop(participant, isAudioEnabledFromCaches(participant));
    }

    @Override
    public void onPeerConnectionError(String conferenceId, Throwable throwable) {
        this.streamListener.onPeerConnectionError(conferenceId, throwable);
    }

    @Override
    public void onPeerConnectionStatusChanged(String conferenceId, PeerConnection.PeerConnectionState state) {
        this.streamListener.onPeerConnectionStatusChanged(conferenceId, state);
    }

    @Override
    public void onScreenStreamAdded(String conferenceId, MediaStream mediaStream) {
        this.streamListener.onScreenStreamAdded(conferenceId, mediaStream);
    }

    @Override
    public void onScreenStreamRemoved(String conferenceId) {
        this.streamListener.onScreenStreamRemoved(conferenceId);
    }

    @Override
    public void onShutdown() {
        // All three maps are cleared before the downstream shutdown; an exception while clearing
        // is printed and does not stop the forward.
        try {
            cacheMapForVideoForwarded.clear();
            isAudioDownlinkDisabled.clear();
            isAudioUplinkEnabled.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.streamListener.onShutdown();
    }

    @Override
    public void onStreamAdded(String peerId, MediaStream mediaStream) {
        log("onStreamAdded", peerId + " " + mediaStream);

        // Stays null unless an existing wrapper gets a new parent; only in that case is the cache
        // refreshed at the end.
        FakeMediaStream stream = null;
        final Participant participant = find.find(peerId);
        // The participant's current camera stream decides the path: an existing wrapper is reused,
        // otherwise a new one is built.
        MediaStream defaultStream = Opt.of(participant).then(it -> it.streamsHandler().getFirst(MediaStreamType.Camera)).orNull();
        if (defaultStream instanceof FakeMediaStream) {
            if (!(mediaStream instanceof FakeMediaStream)) {
                // connecting the underlying media stream to the participant even if there is one
                stream = (FakeMediaStream) defaultStream;
                // The wrapper now takes its video, label and peer id from the incoming stream.
                stream.set(mediaStream);
            }

            // notify only when the incoming stream carries tracks
            if (mediaStream.audioTracks().size() > 0 ||
                mediaStream.videoTracks().size() > 0) {
                this.streamListener.onStreamUpdated(peerId, stream);
            }
        } else {
            // we should create the wrapping stream
            FakeMediaStream addedStream;
            if (mediaStream instanceof FakeMediaStream) {
                // nothing to do, we get already the audio enabled, let's forward this
                addedStream = (FakeMediaStream) mediaStream;
            } else {
                // Audio starts from the incoming stream's tracks, but the maps win when the
                // participant is known; a stream with one audio track from a participant with no
                // uplink entry yields a wrapper with audio off.
                boolean audioEnabled = mediaStream.audioTracks().size() > 0;
                if (null != participant) {
                    audioEnabled = isAudioEnabledFromCaches(participant);
                }
                addedStream = new FakeMediaStream(peerId, mediaStream, audioEnabled, sessionService::getParticipantId, conferenceService::isVideoPossiblyEnabled);
            }

            // The check is on the incoming stream rather than the wrapper, so a stream with tracks
            // is announced even when the wrapper hides them.
            if (mediaStream.audioTracks().size() > 0 ||
                    mediaStream.videoTracks().size() > 0) {
                this.streamListener.onStreamAdded(peerId, addedStream);
            }
        }

        if (stream != null) {
            updateCache(peerId, stream);
        }
    }

    @Override
    public void onStreamRemoved(String peerId) {
        log("onStreamRemoved", peerId);

        final Participant participant = find.find(peerId);
        MediaStream stream = Opt.of(participant).then(it -> it.streamsHandler().getFirst(MediaStreamType.Camera)).orNull();
        // Removing the real stream only detaches it from the wrapper, so an audio-only wrapper
        // stays visible as an update.
        if (stream instanceof FakeMediaStream) {
            FakeMediaStream fakeMediaStream = (FakeMediaStream) stream;
            // With no parent, videoTracks() falls back to an empty list, so the wrapper now shows
            // no video.
            fakeMediaStream.set(null);
            if (fakeMediaStream.audio()) {
                // the audio is still available -> sending notification of update
                this.streamListener.onStreamUpdated(peerId, fakeMediaStream);
            } else {
                this.streamListener.onStreamRemoved(peerId);
            }
        } else {
            // Streams that are not wrappers, and unknown participants, pass the removal straight
            // through.
            this.streamListener.onStreamRemoved(peerId);
        }
    }

    @Override
    public void onStreamUpdated(String peerId, MediaStream mediaStream) {
        final Participant participant = find.find(peerId);
        log("onStreamUpdated", peerId + " " + mediaStream);

        MediaStream stream = Opt.of(participant).then(it -> it.streamsHandler().getFirst(MediaStreamType.Camera)).orNull();
        // When the participant already has a wrapper, an incoming wrapper is used as is and a raw
        // stream becomes the existing wrapper's new parent; the cache is refreshed either way.
        if (stream instanceof FakeMediaStream) {
            //we need to update the underlying medistream
            FakeMediaStream fakeMediaStream = null;
            if (mediaStream instanceof FakeMediaStream) {
                fakeMediaStream = (FakeMediaStream) mediaStream;
            } else {
                fakeMediaStream = (FakeMediaStream) stream;
                fakeMediaStream.set(mediaStream);
            }
            mediaStream = fakeMediaStream;

            updateCache(peerId, fakeMediaStream);
        } else if (!(mediaStream instanceof FakeMediaStream)) {
            logger.d("onStreamUpdated: the mediaStream is null, we need to wrap the new stream");
            // A raw stream with no existing wrapper gets a fresh one using the same audio rule as
            // onStreamAdded; its peer id comes from the stream, not from the peerId argument.
            boolean audioEnabled = mediaStream.audioTracks().size() > 0;
            if (null != participant) {
                audioEnabled = isAudioEnabledFromCaches(participant);
            }
            mediaStream = new FakeMediaStream(mediaStream.peerId(), mediaStream, audioEnabled, sessionService::getParticipantId, conferenceService::isVideoPossiblyEnabled);
        } else {
            logger.d("onStreamUpdated: no override, the stream is already a fake media stream");
        }

        // A wrapper with neither audio nor visible video is reported as removed rather than
        // updated; for example, a wrapper with audio off and video gated out ends in
        // onStreamRemoved.
        if (mediaStream.audioTracks().size() > 0 ||
                mediaStream.videoTracks().size() > 0) {
            this.streamListener.onStreamUpdated(peerId, mediaStream);
        } else {
            this.streamListener.onStreamRemoved(peerId);
        }
    }

    public void register(final EventBus eventBus) {
        try {
            // The isRegistered check makes repeated register calls harmless; errors are printed
            // and swallowed.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(final EventBus eventBus) {
        try {
            // Unregistering an instance that is not registered does nothing; errors are printed
            // and swallowed.
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
