/*
 * Handles failures of hardware video encoder setup reported by the WebRTC codec factory. It keeps
 * the failure, posts an UnrecoverableHardwareVideoEncoderEvent on the default EventBus and stops
 * the local video, with the last two steps run on the main thread. register() installs the single
 * shared instance as the factory's static listener, and a JOINED status update clears the stored
 * failure.
 */
package com.calvofen.sdk.services.conference;

import android.os.Handler;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.v3.UnrecoverableHardwareVideoEncoderEvent;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.utils.handlers.Handlers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.MediaCodecVideoHelperFactory;

public class ConferenceWarnVideoIssue {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    public static ConferenceWarnVideoIssue instance = new ConferenceWarnVideoIssue();

    private Events events = new Events();
    private Handler handler = Handlers.main();

    /**
     * The last encoder failure, or null after a JOINED update; postException sends whatever is
     * held here.
     */
    public Throwable exception;

    private ConferenceWarnVideoIssue() {
    }

    private void onHardwareEncoderInitFailed(Throwable e) {
        // Stored on the caller's thread, while the event post and stopVideo run later on the main
        // handler.
        exception = e;
        handler.post(() -> {
            logger.d("automatically stop video...");
            postException();
            CalvofenSDK.conference().stopVideo()
                    .then(r -> logger.d("automatically stop video... result " + r))
                    .error(e1 -> logger.e("automatically stop video... error ", e1));
        });
    }

    public void postException() {
        EventBus.getDefault().post(new UnrecoverableHardwareVideoEncoderEvent(exception));
    }

    public void register() {
        // The factory has one static listener slot, so register puts this instance there and
        // unregister empties it.
        MediaCodecVideoHelperFactory.hardwareEncoderFailedInitListener = events;
        if (!EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().register(events);
        }
    }

    public void unregister() {
        MediaCodecVideoHelperFactory.hardwareEncoderFailedInitListener = null;
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    public class Events implements MediaCodecVideoHelperFactory.IOnHardwareEncoderFailedInitListener {

        /**
         * register() sets the encoder listener and subscribes Events to the default EventBus, so
         * this handler runs between register() and unregister().
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceStatusUpdatedEvent event) {
            if (event.state == ConferenceStatus.JOINED) {
                exception = null;
            }
        }

        @Override
        public void onHardwareEncoderInitFailed(Throwable exception) {
            ConferenceWarnVideoIssue.this.onHardwareEncoderInitFailed(exception);
        }
    }
}
