/*
 * Wraps WebRTC screen capture so that a foreground service is running before frames are captured,
 * and so that the service is stopped along with the capture.
 */
package com.calvofen.sdk.services.screenshare;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.PromiseSolver;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.ScreenCapturerAndroid;

public class ScreenCapturerForegroundAndroid extends ScreenCapturerAndroid {

    public ScreenCapturerForegroundAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        super(mediaProjectionPermissionResultData, mediaProjectionCallback);
    }

    @Override
    public synchronized void startCapture(final int width, final int height, final int framerate) {
        // Capture begins only after ScreenCapturerService resolves its start. If the start is
        // rejected, the exception is printed, posted on the default EventBus for listeners, and
        // the service is stopped in case it came up.
        new Promise<Boolean>((PromiseSolver<Boolean>) ScreenCapturerService::startService)
                .then(b -> {
                    super.startCapture(width, height, framerate);
                }).error(e -> {
            e.printStackTrace();
            //setup have failed, we stop the service if necessary
            EventBus.getDefault().post(e);
            ScreenCapturerService.stopService();
        });

    }

    @Override
    public synchronized void stopCapture() {
        // Stops the WebRTC capture first, then the service that startCapture brought up.
        super.stopCapture();
        ScreenCapturerService.stopService();
    }

}
