/*
 * Starts a screen share with a video capturer taken from a VideoCapturerProvider. It checks for a
 * media engine and conference membership, and resolves at once if sharing is already on. Otherwise
 * it starts the capturer locally, marks screen share as on, requests the share from the server and
 * passes the returned offer to the inherited createMediaAnswer. If the server request fails, local
 * capture is stopped, the flag is cleared, a StartScreenShareAnswerEvent(false) is posted on the
 * event bus and the promise rejects.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.utils.VideoCapturerBundle;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.promise.Promise;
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
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class StartCustomScreensharePromise extends AbstractPromiseable<Boolean, IRestApiScreenShare> {
    private static final String TAG = "StartCustomScreensharePromise";

    private final VideoCapturerProvider videoCapturerProvider;

    public StartCustomScreensharePromise(ConferenceService parent,
                                         MediaDeviceService deviceService,
                                         IRestApiScreenShare screenShare,
                                         ConferenceInformation information,
                                         EventBus eventBus,
                                         VideoCapturerProvider videoCapturerProvider) {
        super(parent, deviceService, screenShare, information, eventBus);

        this.videoCapturerProvider = videoCapturerProvider;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiScreenShare screenShare) {
        return new Promise<>(solver -> {
            final ConferenceInformation information = getInformation();
            final MediaSDK sdk = getMedia();

            //we won't start if we do not have a media stack
            if (null == sdk) {
                Promise.reject(solver, new MediaEngineException("Invalid media session"));
                return;
            }

            // When not in a conference, video and screen capture are stopped before rejecting, so
            // no capture keeps running without a session.
            if (null == information || !getParent().isInConference()) {
                sdk.stopVideo();
                sdk.stopScreenCapturer();

                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            final String id = information.getConference().getId();

            // When sharing is already on, this resolves true without touching the capturer or the
            // server, so repeated calls have no further effect.
            if (information.isScreenShareOn()) {
                //we are already screen-sharing, resolve now
                solver.resolve(true);
                return;
            }

            // The bundle carries the capturer together with the width, height and frame rate used
            // to start it.
            VideoCapturerBundle bundle = videoCapturerProvider.createVideoCapturer(null);

            //start the screen capturer
            if (!getMedia().startScreenCapturer(bundle.videoCapturer, bundle.width, bundle.height, bundle.frameRate)) {
                Promise.reject(solver, new MediaEngineException("Could not initiate screenshare"));
                if (bundle.videoCapturer != null) {
                    videoCapturerProvider.onVideoCapturerDisposed(bundle.videoCapturer);
                }
                return;
            }
            // The flag is set before the server call, so a second call made during the request
            // resolves at once through the check above.
            information.setScreenShareOn(true);

            final Call<MediaResponse> call = screenShare.startScreenShare(id);
            HttpHelper.promise(call, ServerErrorOrigin.START_SCREENSHARE)
                    .then(response -> {
                        final MediaResponse mediaResponse = response.object;
                        solver.resolve(
                                createMediaAnswer(mediaResponse.participantId,
                                        mediaResponse.description,
                                        mediaResponse.candidates,
                                        mediaResponse.state)
                        );
                    }).error(throwable -> {
                // Local capture and the flag are undone before the event is posted, so listeners
                // of StartScreenShareAnswerEvent see screen share already off.
                sdk.stopScreenCapturer();
                information.setScreenShareOn(false);

                //notify that we have finished stopping our screen share
                getEventBus().post(new StartScreenShareAnswerEvent(false));

                //reject the promise with the error
                solver.reject(throwable);
            });
        });
    }
}
