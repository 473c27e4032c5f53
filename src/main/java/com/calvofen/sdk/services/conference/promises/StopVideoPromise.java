/*
 * Stops the local participant's video in both the media SDK and on the server, and tracks the
 * video state on the conference information. createPromise rejects when media or information is
 * missing, or when the video state is anything other than STARTED. Only after those checks does it
 * stop local video and check that the parent is in a conference. Before the request, the state
 * moves to STOPPING through the ConferenceInformationHolder. After the server answers, success or
 * failure, the state moves to STOPPED and the local video is stopped again. Success also hands a
 * StopVideoAnswerEvent(true) to the event bus.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StopVideoAnswerEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class StopVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private static final CalvofenLogger Logger = new CalvofenLogger(StopVideoPromise.class.getSimpleName());

    /**
     * Used to set the video state on a given ConferenceInformation, receiving the event bus with
     * each call.
     */
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StopVideoPromise(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiAudioVideo restApi, ConferenceInformation information, EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder) {
        super(parent, mediaProvider, restApi, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiAudioVideo restApi) {
        return new Promise<>(solver -> {
            log("stoppping video");
            MediaSDK media = getMedia();
            ConferenceInformation information = getInformation();

            if (media == null) {
                Logger.d("stopVideo: media is null");
                Promise.reject(solver, new MediaEngineException("media is null"));
                return;
            }

            if (information == null) {
                Logger.d("stopVideo: not in conf");
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            // Only STARTED passes this check. For example, a second call made after a first one
            // has set STOPPING is rejected here and sends no request.
            if (!MediaState.STARTED.equals(information.getVideoState())) {
                log("stopping video failed : maybe already in some...");
                Promise.reject(solver, new IllegalStateException("can not stop video, pending ?"));
                return;
            }
            // Local video stops before the in-conference check, so it is stopped even when that
            // check rejects and the video state is left unchanged.
            media.stopVideo();

            if (!getParent().isInConference()) {
                Logger.d("stopVideo: not in conf");
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            // The own-video request is cleared and STOPPING is set before the request, so the
            // state reads STOPPING while the request is in flight.
            information.setRequestedOwnVideo(false);
            conferenceInformationHolder.setVideoState(information, MediaState.STOPPING, getEventBus());

            IRestApiAudioVideo.MediaBody body = new IRestApiAudioVideo.MediaBody(true, false);
            // CalvofenPreferences.id() makes the local participant the target of the stop.
            HttpHelper.promise(restApi.stopMedia(information.getConference().getId(), CalvofenPreferences.id(), body), ServerErrorOrigin.STOP_VIDEO)
                    .then((ThenPromise<HttpHelper.HttpAnswer, Object>) answer -> {
                        // The answer object is cast to MediaResponse. Its fields feed
                        // createMediaAnswer, whose result becomes the value passed to the next
                        // then.
                        MediaResponse object = (MediaResponse) answer.object;

                        media.stopVideo();

                        information.setRequestedOwnVideo(false);
                        getEventBus().l(new StopVideoAnswerEvent(true));

                        return createMediaAnswer(object.participantId, object.description, object.candidates, object.state);
                    })
                    .then(b -> {

                        // STOPPED is set only after createMediaAnswer has returned, and the
                        // promise then resolves with that value b.
                        conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
                        solver.resolve(b);
                    })
                    .error(throwable -> {
                        // On failure the local video is stopped once more and the state still ends
                        // at STOPPED rather than returning to STARTED. A failed server request
                        // therefore leaves the local side stopped.
                        media.stopVideo();
                        conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
                        solver.reject(throwable);
                    });
        });
    }


}
