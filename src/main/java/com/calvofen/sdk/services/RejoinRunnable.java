/*
 * Periodically checks, on the given Handler, whether the conference service is in a conference
 * whose peer connection is closed, disconnected or failed, and asks it to rejoin if so. start()
 * schedules the first check after the delay. Each run reschedules itself, so checking continues
 * until setCanceled(true), after which the next run returns without rescheduling and the loop
 * ends.
 */
package com.calvofen.sdk.services;

import android.os.Handler;

import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.utils.Opt;

import org.webrtc.PeerConnection;

class RejoinRunnable implements Runnable {

    /**
     * Delay in milliseconds, as Handler.postDelayed expects, so checks run every 10 seconds.
     */
    private static final int CONFERENCE_CONNECTED_CHECK_DELAY = 10000;
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    ConferenceService mService;
    private Handler mHandler;
    private boolean mCanceled;

    private RejoinRunnable() {
        setCanceled(false);
    }

    private boolean isCanceled() {
        return mCanceled;
    }

    void setCanceled(boolean canceled) {
        mCanceled = canceled;
    }

    RejoinRunnable(ConferenceService service, Handler handler) {
        this();
        mService = service;
        mHandler = handler;
    }

    void start() {
        mHandler.postDelayed(this, CONFERENCE_CONNECTED_CHECK_DELAY);
    }

    @Override
    public void run() {
        if (isCanceled()) {
            return;
        }

        // Checks are skipped while a rejoin is already in progress, so another one is not started
        // on top of it.
        if (mService.isInConference() && !mService.isRejoining()) {
            // A null connection state counts as not broken.
            Boolean isBrokenConnection = Opt.of(mService.getPeerConnectionState()).then(x -> {
                return x == PeerConnection.PeerConnectionState.CLOSED || x == PeerConnection.PeerConnectionState.DISCONNECTED || x == PeerConnection.PeerConnectionState.FAILED;
            }).or(false);

            if (isBrokenConnection) {
                logger.d("Rejoin because Peer Connection state is " + mService.getPeerConnectionState());
                mService.rejoin();
            }
        }

        mHandler.postDelayed(this, CONFERENCE_CONNECTED_CHECK_DELAY);
    }
}
