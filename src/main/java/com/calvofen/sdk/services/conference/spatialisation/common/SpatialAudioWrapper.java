package com.calvofen.sdk.services.conference.spatialisation.common;

import android.os.Handler;
import android.os.Looper;

import com.calvofen.android.media.errors.SpatialArgumentException;
import com.calvofen.android.media.errors.SpatialAudioException;
import com.calvofen.android.media.spatialisation.PolarPosition;
import com.calvofen.android.media.spatialisation.SpatialDirection;
import com.calvofen.android.media.spatialisation.SpatialPlacement;
import com.calvofen.android.media.spatialisation.SpatialPosition;
import com.calvofen.android.media.spatialisation.SpatialScale;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.network.endpoints.IRestApiSpatialisation;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.utils.Opt;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is wrapping the SpatialPlacement with automatic management of server api updates.
 */
public final class SpatialAudioWrapper<SPATIAL_PLACEMENT extends SpatialPlacement, SPATIAL_BODY extends IRestApiSpatialisation.AbstractSpatialisationBody> implements SpatialAudioInterface {

    public static final String ILLEGAL_ARGUMENT_EXCEPTION = "Impossible to set spatialisation: invalid arguments received";
    /**
     * Update scheduling state. 0 means idle, 1 means an update is scheduled or running, and 2
     * means one more is wanted after it. For example, three quick position changes while idle give
     * 1, then 2, then still 2. When the first call ends, the count drops to 1 and a single
     * trailing update runs 300 ms later.
     */
    private final AtomicInteger executing = new AtomicInteger(0);
    private final SPATIAL_PLACEMENT instance;
    private final SpatialAudioUpdate<SPATIAL_BODY> updater;
    private final SessionService sessionService;
    /**
     * Updates are posted on the main looper. Release sets this to null, which stops all further
     * scheduling.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is true from the start of an update until its result has been handled. Setters use it
     * to queue their change for replay.
     */
    private boolean inNetworkCall = false;

    /**
     * All the pending updates that are postponed
     */
    private ConcurrentLinkedQueue<RunnableCatch> postponedUpdates = new ConcurrentLinkedQueue<>();

    /**
     * @param ineritInstance internal instance
     * @param _updater       communication with the backend to update the configuration on the server side
     */
    public SpatialAudioWrapper(SPATIAL_PLACEMENT ineritInstance,
                               SpatialAudioUpdate<SPATIAL_BODY> _updater,
                               SessionService sessionService) {
        this.instance = ineritInstance;
        this.updater = _updater;
        this.sessionService = sessionService;
    }

    private void executeUpdate() {
        if (instance.isReleased()) {
            return;
        }

        inNetworkCall = true;

        Runnable runNext = () -> {
            // Changes made while the call was in flight are applied to the instance again, and
            // their failures are ignored. If there were any, another server update is requested.
            for (RunnableCatch rc : postponedUpdates) {
                try {
                    rc.run();
                } catch (Throwable throwable) {
                }
            }
            if (!postponedUpdates.isEmpty()) {
                postponedUpdates.clear();
                //we need at least one more
                sendUpdate();
            }

            inNetworkCall = false;

            // This marks the finished update. A count still above zero means a request came in
            // meanwhile, so the next update runs after a 300 ms delay.
            if (executing.get() > 0) {
                executing.decrementAndGet();
            }

            if (null != handler && executing.get() > 0) {
                handler.postDelayed(() -> executeUpdate(), 300);
            }
        };

        // Success and failure both continue the same way, so a failed call never stalls the queued
        // updates.
        updater.update().then(aBoolean -> {
            runNext.run();
        }).error(error -> {
            runNext.run();
        });
    }

    private void postForLater(RunnableCatch rc) {
        postponedUpdates.add(rc);
    }

    private void sendUpdate() {
        // After release, the counter is reset and nothing is sent.
        if (null == handler) {
            executing.set(0);
            return;
        }

        // Going from 0 to 1 starts an update now. Going from 1 to 2 only marks a follow-up. At 2,
        // further calls are absorbed into that same follow-up.
        if (executing.compareAndSet(0, 1)) {
            handler.post(() -> executeUpdate());
        } else {
            executing.compareAndSet(1, 2);
        }
    }

    @Override
    public HashMap<String, PolarPosition> getSpatialPositions() {
        try {
            // Any failure here returns null instead of throwing.
            return instance.getSpatialPositions();
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Release the internal instance
     */
    @Override
    public void release() {
        instance.release();
        handler = null;
    }

    /**
     * Set the direction the local participant is facing and send the update to the server.
     *
     * @param spatialDirection the spatial direction to apply
     */
    @Override
    public void setSpatialDirection(final SpatialDirection spatialDirection) throws SpatialAudioException {
        // The change goes to the local instance at once. During a network call it is also queued
        // and applied again after the call, and then a server update is requested.
        instance.setSpatialDirection(spatialDirection);

        if (inNetworkCall) {
            postForLater(() -> instance.setSpatialDirection(spatialDirection));
        }

        sendUpdate();
    }

    /**
     * Set the current scale/position/forward and up of the  Spatial Environment
     *
     * @param spatialScale       the scale parameters
     * @param spatialPositionDTO the positioning - the place where the user is currently
     * @param forward            the vector front
     * @param up                 the vector at top (to define the base rotation axis)
     * @throws SpatialArgumentException if the values could not be applied
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public final void setSpatialEnvironment(final SpatialScale spatialScale,
                                            final SpatialPosition spatialPositionDTO,
                                            final SpatialPosition forward,
                                            final SpatialPosition up) throws SpatialArgumentException {
        try {
            // Any failure in this block, including scheduling, becomes a SpatialArgumentException
            // with a fixed message, and the original cause is not kept.
            instance.setSpatialEnvironment(spatialScale, spatialPositionDTO, forward, up);

            if (inNetworkCall) {
                postForLater(() -> instance.setSpatialEnvironment(spatialScale, spatialPositionDTO, forward, up));
            }

            sendUpdate();
        } catch (Throwable t) {
            throw new SpatialArgumentException(ILLEGAL_ARGUMENT_EXCEPTION);
        }
    }

    /**
     * Update the spatial position of the local participant
     *
     * @param spatialPosition the new position
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public final void setSpatialPosition(final SpatialPosition spatialPosition) throws SpatialAudioException {
        instance.setSpatialPosition(spatialPosition);

        if (inNetworkCall) {
            postForLater(() -> instance.setSpatialPosition(spatialPosition));
        }

        sendUpdate();
    }

    /**
     * Update the spatial position of a given participant.
     * If the participant is the local one, the local position is updated instead
     *
     * @param participant     the participant to update
     * @param spatialPosition the position
     */
    @Override
    public final void setSpatialPosition(Participant participant, SpatialPosition spatialPosition) throws SpatialAudioException {
        // A null participant or a null id is rejected before anything is applied.
        String participantId = Opt.of(participant).then(Participant::getId).orNull();
        if (null == participantId) {
            throw new SpatialAudioException("Invalid participant id");
        }

        // The local participant goes through the single-argument setter, so the local position is
        // used instead of the per-participant one.
        if (participantId.equals(sessionService.getParticipantId())) {
            setSpatialPosition(spatialPosition);
            return;
        }

        instance.setSpatialPosition(participantId, spatialPosition);

        if (inNetworkCall) {
            postForLater(() -> instance.setSpatialPosition(participantId, spatialPosition));
        }

        sendUpdate();
    }

    private interface RunnableCatch {
        void run() throws Throwable;
    }
}
