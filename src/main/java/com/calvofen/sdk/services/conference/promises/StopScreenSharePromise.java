/*
 * Stops the local screen capture and asks the server to end the screen share for the current
 * conference. createPromise reads the conference information and the media SDK once, then checks
 * in order: information exists and the parent is in a conference, the promiseable itself reports
 * being in a conference, and media is available. Each failed check rejects without contacting the
 * server. After the server answers, success and failure both clear the screen-share flag on the
 * information. Both then hand a StopScreenShareAnswerEvent, carrying true or false, to the event
 * bus before resolving or rejecting.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StopScreenShareAnswerEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class StopScreenSharePromise extends AbstractPromiseable<Boolean, IRestApiScreenShare> {

    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());

    public StopScreenSharePromise(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiScreenShare restApi, ConferenceInformation information, EventBus eventBus) {
        super(parent, mediaProvider, restApi, information, eventBus);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiScreenShare restApi) {
        return new Promise<>(solver -> {
            ConferenceInformation information = getInformation();
            MediaSDK media = getMedia();
            if (null != information && (getParent().isInConference())) {
                String siteID = information.getConference().getId();
                // This second in-conference check is made on the promiseable itself. Here the
                // capturer is still stopped before rejecting, so local capture ends even though
                // the server is not told.
                if (!isInConference()) {
                    logger.d("stopScreenShare: not in conf");
                    if (null != media) media.stopScreenCapturer();
                    Promise.reject(solver, new NotInConferenceException());
                    return;
                }
                // Unlike the not-in-conference branches, this rejection leaves the capturer
                // untouched.
                if (!hasMedia()) {
                    logger.d("stopScreenShare: media is null");
                    Promise.reject(solver, new MediaEngineException("media is null"));
                    return;
                }

                // Capture is stopped locally before the request is sent and again in the success
                // handler. The null check guards each call, because hasMedia is checked separately
                // from the media reference read above.
                if (null != media) media.stopScreenCapturer();

                HttpHelper.promise(restApi.stopScreenShare(siteID), ServerErrorOrigin.STOP_RECORDING)
                        .then(answer -> {
                            MediaResponse media_response = (MediaResponse) answer.object;

                            if (null != media) media.stopScreenCapturer();
                            information.setScreenShareOn(false);
                            getEventBus().l(new StopScreenShareAnswerEvent(true));

                            // The resolved value is built by createMediaAnswer from the
                            // participant id, description, candidates and state in the
                            // MediaResponse.
                            solver.resolve(createMediaAnswer(media_response.participantId, media_response.description, media_response.candidates,
                                    media_response.state));
                        })
                        .error(throwable -> {
                            // The flag is cleared on failure as well, so after a stop attempt that
                            // reached the server the information is not left marked as sharing.
                            information.setScreenShareOn(false);
                            getEventBus().l(new StopScreenShareAnswerEvent(false));
                            solver.reject(throwable);
                        });
            } else {
                logger.d("stopScreenShare: not in conf");
                // Local capture is stopped even outside a conference, before the
                // NotInConferenceException rejection.
                if (null != media) media.stopScreenCapturer();
                Promise.reject(solver, new NotInConferenceException());
            }
        });
    }
}
