/*
 * MediaEngine subclass that turns the engine's asynchronous SDP callbacks into blocking waits. An
 * awaited operation is first registered in a lock-guarded pending list. The session-created and
 * ICE-gathering callbacks later find the matching entry, hand it the SDP and remove it.
 * createAnswerForPeer chains the remote description, candidates, answer creation and that wait on
 * a pool thread. It settles its promise with the answer or a typed error.
 */
package com.calvofen.sdk.media;

import android.content.Context;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaEngineEnvironment;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.errors.CreateAnswerError;
import com.calvofen.android.media.errors.CreatePeerConnectionError;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.RemoteDescriptionError;
import com.calvofen.android.media.stream.StreamListener;
import com.calvofen.android.media.utils.PeerConnectionState;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.peer.PendingPeerCallback;
import com.calvofen.sdk.media.peer.PendingPeerOperation;
import com.calvofen.sdk.media.peer.SdpCandidates;
import com.calvofen.sdk.media.peer.SdpDescription;
import com.calvofen.sdk.media.peer.SdpMessage;
import com.calvofen.sdk.media.peer.Type;
import com.calvofen.sdk.utils.DeprecatedSince;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;

public class MediaSDK extends MediaEngine {

    /**
     * Unbounded pool shared by all instances.
     */
    private static ExecutorService CACHED_THREAD_POOL = Executors.newCachedThreadPool();
    /**
     * 5 * 1000 = 5000, passed to waitOperation for each awaited message. Being static,
     * setDescriptionTimeout changes it for every instance, and only waits started afterwards see
     * the new value.
     */
    private static long DescriptionTimeout = 5 * 1000;
    /**
     * Static, so one lock serializes every instance even though each instance owns the list it
     * guards.
     */
    private static final Object mOperationLock = new Object();
    private static final Object mCandidateLock = new Object();
    private final CalvofenLogger logger;
    /**
     * Operations waiting for an SDP message; createPeerOperation rejects a new entry equal to an
     * existing one.
     */
    private List<PendingPeerOperation> mPeerOperations;
    private SdpCandidates mPeerCandidates;

    static public void setContext(Context context) {
        MediaEngine.Context = context;
    }

    static public void setDescriptionTimeout(long value) {
        DescriptionTimeout = value;
    }

    static public Context context() {
        return MediaEngine.Context;
    }

    /**
     * Posts the recreated EglBase on the default EventBus for its subscribers.
     */
    @Override
    protected void onEglBaseRecreated(EglBase eglBase) {
        EventBus.getDefault().post(new EglBaseRefreshEvent(eglBase));
    }

    public MediaSDK(MediaEngineEnvironment environment, Context context, VideoCapturerProvider videoCapturerProvider, StreamListener _streamListener, boolean isTexture) {
        super(environment, context, videoCapturerProvider, _streamListener, isTexture);

        mPeerCandidates = new SdpCandidates();
        mPeerOperations = new ArrayList<>();

        // getClass() makes the tag the runtime class name, so a subclass logs under its own name.
        this.logger = new CalvofenLogger(getClass().getSimpleName());
    }

    /**
     * The check and the add happen under one lock, so two threads registering equal operations
     * cannot both succeed. The second gets a MediaEngineException naming the type and peer.
     */
    private PendingPeerOperation createPeerOperation(Type type, String peerId) throws MediaEngineException {
        PendingPeerOperation operation = new PendingPeerOperation(type, peerId);

        synchronized (mOperationLock) {
            if (mPeerOperations.contains(operation)) {
                throw new MediaEngineException(String.format("An operation of type: %s is already pending for peer: %s", type.name(), peerId));
            }
            mPeerOperations.add(operation);
        }

        return operation;
    }

    /**
     * Offers the type, peer and SDP to each pending operation in list order. The first one whose
     * tryUnlock accepts is removed, and the loop breaks at once, so iteration never continues
     * after the removal. If none accepts, only a warning is logged.
     */
    private void unlockPeerOperation(Type type, String peerId, SdpDescription sdp) {
        logger.d("unlockPeerOperation: " + type + " " + peerId + " " + sdp);

        boolean unlocked = false;

        synchronized (mOperationLock) {
            for (PendingPeerOperation operation : mPeerOperations) {
                logger.d("unlockPeerOperation: " + operation + " :: valid value ? " + (sdp == null));

                if (operation.tryUnlock(type, peerId, sdp)) {
                    mPeerOperations.remove(operation);

                    unlocked = true;
                    break;
                }
            }
        }

        if (!unlocked) {
            logger.w(String.format("No pending operation found for peer: %s with type: %s", peerId, type.name()));
        }
    }

    /**
     * Registering first means a duplicate type and peer throws before any listener is set or any
     * wait begins. The wait then uses the DescriptionTimeout current at this call.
     */
    private void WaitForSdpMessage(String id, Type type, PendingPeerCallback listener) throws MediaEngineException {
        PendingPeerOperation operation = createPeerOperation(type, id);

        operation.setListener(listener);

        operation.waitOperation(DescriptionTimeout);
    }

    /**
     * Forwards the whole batch to the stream listener. It then buffers each candidate under the
     * peer id, where onIceGatheringComplete checks them.
     */
    @Override
    public void onIceCandidateDiscovered(String peer, SdpCandidate[] candidates) {
        logger.d(String.format("ICE candidate discovered for peer: %s with id", peer));

        streamListener.onIceCandidateDiscovered(peer, candidates);

        synchronized (mCandidateLock) {
            for (SdpCandidate candidate : candidates) {
                mPeerCandidates.add(peer, candidate);
            }
        }
    }

    /**
     * Releases the peer's CANDIDATES wait with no SDP; an empty buffer only adds a warning and
     * does not prevent the release.
     */
    @Override
    public void onIceGatheringComplete(String peer) {
        logger.d(String.format("ICE candidate gathering complete for peer: %s", peer));

        List<SdpCandidate> candidates = null;
        synchronized (mCandidateLock) {
            candidates = mPeerCandidates.candidates(peer);
        }

        if (candidates.isEmpty()) {
            logger.w(String.format("No ICE candidate gathered for peer: %s", peer));
        }

        unlockPeerOperation(Type.CANDIDATES, peer, null);
    }

    /**
     * If Type.fromString cannot map the type string, it returns null, so the description is logged
     * as unknown and no waiting operation is released.
     */
    @Override
    public void onSessionCreated(String peer, String type, String sdp) {
        logger.d(String.format("Session description received for peer: %s with type: %s and SDP: %s", peer, type, sdp));

        Type sdpType = Type.fromString(type);

        if (sdpType != null) {
            unlockPeerOperation(sdpType, peer, new SdpDescription(type, sdp));
        } else {
            logger.w(String.format("Session description received from an unknown type: %s", type));
        }
    }

    /**
     * Synchronous form of the remote-description steps in createAnswerForPeer. setPeerDescription
     * returns null on success or an error text, which becomes a RemoteDescriptionError before any
     * candidate is applied.
     */
    @Deprecated
    @DeprecatedSince(value = "3.6")
    public void addPeerFromAnswer(String peerId, long version, SdpDescription descrption, List<SdpCandidate> remote) throws MediaEngineException {
        String error = setPeerDescription(peerId, version, descrption.type, descrption.sdp);

        if (error != null) {
            throw new RemoteDescriptionError(String.format("Unable set remote SDP for Peer: %s :: %s", peerId, error));
        }

        checkMasterStream();

        for (SdpCandidate candidate : remote) {
            setPeerCandidate(peerId, candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
        }
    }

    /**
     * Steps run in this order: connection setup, remote description, master stream check,
     * candidates, answer creation, then the wait. A MediaEngineException from the wait, including
     * an ANSWER already pending for the same owner, rejects the promise with a CreateAnswerError
     * carrying its message.
     */
    public Promise<SdpMessage> createAnswerForPeer(String owner, PeerConnectionState state, long version, SdpDescription offer, List<SdpCandidate> remote) {
        return mQueue.enqueue(solver -> {
            // Submitting to the pool lets the queued task return at once while the blocking wait
            // runs on a pool thread.
            CACHED_THREAD_POOL.submit(() -> {
                try {
                    manageConnection(owner, state);

                    String error = setPeerDescription(owner, version, offer.type, offer.sdp);

                    if (error != null) {
                        // the remote description was rejected, stop here
                        solver.reject(new RemoteDescriptionError(String.format("Unable set remote SDP for Peer: %s :: %s", owner, error)));
                        return;
                    }

                    checkMasterStream();

                    for (SdpCandidate candidate : remote) {
                        setPeerCandidate(owner, candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
                    }

                    // createAnswer is issued first, because WaitForSdpMessage blocks until
                    // onSessionCreated unlocks the ANSWER operation, whose SDP resolves the
                    // promise, or until the timeout.
                    createAnswer(owner);
                    WaitForSdpMessage(owner, Type.ANSWER, solver::resolve);
                } catch (MediaEngineException e) {
                    solver.reject(new CreateAnswerError(String.format("Unable to create answer for Peer: %s %s", owner, e.getMessage())));
                }
            });
        });
    }

    /**
     * Rewraps any engine failure with the owner in the text; for example, owner "p1" failing with
     * "x" gives "Unable to create connection with Peer: p1: x".
     */
    private void manageConnection(String owner, PeerConnectionState state) throws MediaEngineException {
        try {
            managePeerConnection(owner, state);
        } catch (MediaEngineException e) {
            throw new CreatePeerConnectionError(String.format("Unable to create connection with Peer: %s: %s", owner, e.getMessage()) );
        }
    }

    /**
     * Replaces the listener with one whose callbacks all do nothing. Later engine events, such as
     * onIceCandidateDiscovered, still call it without a null check and are discarded.
     */
    public void unsetStreamListener() {
        streamListener = new StreamListener() {
            @Override
            public void onStreamRemoved(String peer) {

            }

            @Override
            public void onDvcError(String error, String message) {

            }

            @Override
            public void onIceCandidateDiscovered(String peer, SdpCandidate[] candidates) {

            }

            @Override
            public void onPeerConnectionError(String peer, Throwable error) {

            }

            @Override
            public void onPeerConnectionStatusChanged(String peer, PeerConnection.PeerConnectionState state) {

            }

            @Override
            public void onScreenStreamAdded(String peer, MediaStream stream) {

            }

            @Override
            public void onScreenStreamRemoved(String peer) {

            }

            @Override
            public void onShutdown() {

            }

            @Override
            public void onStreamAdded(String peer, MediaStream stream) {

            }

            @Override
            public void onStreamUpdated(String peer, MediaStream stream) {

            }
        };
    }
}
