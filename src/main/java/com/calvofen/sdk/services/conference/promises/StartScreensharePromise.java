/*
 * Starts sharing the device screen in the current conference and resolves once the server's media
 * answer has been applied. createPromise checks the media session and conference. It builds a
 * platform screen capturer from the projection Intent and starts it through the media engine. It
 * marks the conference information as sharing before the REST call, and checks that flag again
 * after the answer. The canceled field is shared with the projection stop callback, so a capture
 * that never started does not trigger a second stop.
 */
package com.calvofen.sdk.services.conference.promises;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StartScreenShareAnswerEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.screenshare.ScreenCapturerForegroundAndroid;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public class StartScreensharePromise extends AbstractPromiseable<Boolean, IRestApiScreenShare> {

    private final static String TAG = "StartScreensharePromise";

    /**
     * Screen-capture permission result passed straight to the capturer constructor; it is used
     * only once createPromise runs.
     */
    private final    Intent           intent;
    private final    int              width;
    private final    int              height;
    /**
     * Set only when the capturer could not be built or started, so the onStop callback below skips
     * stopping the engine's screen capturer.
     */
    private          boolean          canceled = false;

    public StartScreensharePromise(ConferenceService parent, MediaDeviceService mediaDeviceService,
                                   IRestApiScreenShare restApi, ConferenceInformation information, EventBus eventBus, Intent intent, int width, int height) {
        super(parent, mediaDeviceService, restApi, information, eventBus);
        this.intent = intent;
        this.width = width;
        this.height = height;
    }

    /**
     * Rolls back a share that failed after setScreenShareOn(true): stops the capturer, clears the
     * flag and builds a StartScreenShareAnswerEvent carrying false for the event bus. It then
     * rejects with a fixed "aborted" Throwable rather than the one passed in.
     */
    private void error(Throwable throwable, ConferenceInformation information, MediaSDK media, Solver<Boolean> solver) {
        media.stopScreenCapturer();
        information.setScreenShareOn(false);
        getEventBus().l(new StartScreenShareAnswerEvent(false));
        solver.reject(new Throwable("start Screenshare operation aborted"));
    }

    private VideoCapturer startScreenCapturer(Intent intent, int width, int height) {
        // Media projection capture needs API 21, so older devices get null and createPromise
        // rejects with "Could not initiate screenshare".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        // Runs when the system ends the projection, so the media engine's capturer is stopped too,
        // unless this share was canceled or the media session is gone.
        MediaProjection.Callback mediaProjectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                MediaEngine media = getMedia();
                if(StartScreensharePromise.this.canceled || null == media) return;
                media.stopScreenCapturer();
            }
        };

        // From Android 10 the foreground-service variant is used; older versions use WebRTC's own
        // ScreenCapturerAndroid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ScreenCapturerForegroundAndroid(intent, mediaProjectionCallback);
        } else {
            return new ScreenCapturerAndroid(intent, mediaProjectionCallback);
        }
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiScreenShare iRestApiScreenShare) {
        return new Promise<>(solver -> {
            ConferenceInformation information = getInformation();
            MediaSDK media = getMedia();

            if (null == media) {
                Promise.<Boolean>reject(solver, new MediaEngineException("Invalid media session"));
                return;
            }

            // Leaving no active capture or video behind before rejecting when there is no
            // conference to share into.
            if (null == information || !getParent().isInConference()) {
                media.stopVideo();
                media.stopScreenCapturer();
                Promise.<Boolean>reject(solver, new NotInConferenceException());
                return;
            }

            String conferenceId = information.getConference().getId();

            // A second start while sharing is already on resolves true at once, without touching
            // the capturer or calling the server.
            if (information.isScreenShareOn()) {
                //already in
                solver.resolve(true);
                return;
            } else {
                VideoCapturer capturer = startScreenCapturer(intent, width, height);
                //start the sharing
                MediaSDK mediaSDK = getMedia();
                if (null != capturer) {
                    // The capturer is kept only if the engine accepted it; a false result nulls
                    // it, so both failure paths share the rejection below.
                    final boolean result = mediaSDK.startScreenCapturer(capturer, width, height, 20);
                    capturer = result ? capturer : null;
                }

                if (null == capturer) {
                    this.canceled = true;
                    Promise.<Boolean>reject(solver, new MediaEngineException("Could not initiate screenshare"));
                    return;
                }

                // Set before the request so that a stop arriving during the call can clear it; the
                // check after the answer then catches that case.
                information.setScreenShareOn(true);
                HttpHelper.promise(iRestApiScreenShare.startScreenShare(conferenceId), ServerErrorOrigin.START_SCREENSHARE)
                        .then((ThenPromise<HttpHelper.HttpAnswer, Object>) result -> {
                            MediaResponse body = (MediaResponse) result.object;
                            // Applies the server's participant id, description, candidates and
                            // state through the shared media-answer helper; its result becomes the
                            // resolved value.
                            return createMediaAnswer(body.participantId, body.description, body.candidates, body.state);
                        }).then(result -> {
                            // If the flag was cleared while the request was in flight, the share
                            // is treated as aborted and rolled back instead of resolved.
                            if (information.isScreenShareOn()) {
                                //description set
                                solver.resolve(result);
                            } else {
                                error(new Throwable("start Screenshare operation aborted"), information, media, solver);
                            }
                }).error(throwable -> error(throwable, information, media, solver));
            }
        });
    }



}
