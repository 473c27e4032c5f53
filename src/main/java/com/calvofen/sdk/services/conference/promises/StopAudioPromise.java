/*
 * Stops the local microphone in the current conference and tells the server through the REST
 * stopMedia endpoint. createPromise requires media, a conference and an audio state of STARTED. It
 * stops audio locally first, then sets STOPPING and makes the call. On success or on any failure,
 * the audio state ends at STOPPED and the local participant, when it was found, is reported to the
 * FakeMediaStreamWrapper as having stopped audio. Only the promise outcome differs.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.stream.FakeMediaStreamWrapper;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

public class StopAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());

    private final ConferenceInformationHolder conferenceInformationHolder;
    /**
     * Looked up once at construction from the session's participant id; it is null when there is
     * no id or the conference has no such participant, and then the wrapper is not notified.
     */
    private final Participant participant;
    private final FakeMediaStreamWrapper mediaStreamWrapper;

    public StopAudioPromise(ConferenceService parent, SessionService sessionService, MediaDeviceService mediaDeviceService, IRestApiAudioVideo restApi,
                            ConferenceInformation information, EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder,
                            FakeMediaStreamWrapper mediaStreamWrapper) {
        super(parent, mediaDeviceService, restApi, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.mediaStreamWrapper = mediaStreamWrapper;
        this.participant = Opt.of(sessionService.getParticipantId()).then(parent::findParticipantById).orNull();
    }

    /**
     * Shared failure path: it forces the state to STOPPED and retries the local stop. A
     * MediaEngineException from that retry is only printed, so rejection still happens with the
     * original throwable.
     */
    private void error(Throwable throwable, ConferenceInformation information, MediaSDK media, Solver<Boolean> solver) {
        conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());

        try {
            media.stopAudio();
        } catch (MediaEngineException e) {
            e.printStackTrace();
        }

        if (null != participant) {
            log("stopped audio and forwarding to local stream manager");
            mediaStreamWrapper.onParticipantUpdatedStoppedAudio(participant, true);
        }
        solver.reject(throwable);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiAudioVideo iRestApiAudioVideo) {
        return new Promise<>(solver -> {
            log("stoppping audio");
            MediaSDK media = getMedia();
            ConferenceInformation information = getInformation();

            if(null == media) {
                logger.d("stopAudio: media is null");
                Promise.<Boolean>reject(solver, new MediaEngineException("media is null"));
                return;
            }

            if (null ==  information || !getParent().isInConference()) {
                logger.d("stopAudio: not in conf");
                Promise.<Boolean>reject(solver, new NotInConferenceException());
                return;
            }

            // Only STARTED audio can be stopped; any pending or already stopped state rejects with
            // IllegalStateException.
            if (!MediaState.STARTED.equals(information.getAudioState())) {
                log("stopping audio failed : maybe already in some...");
                Promise.<Boolean>reject(solver, new IllegalStateException("can not stop audio, pending ?"));
                return;
            }

            // Audio is stopped locally before the server is told, so a local failure goes through
            // error() and no request is sent.
            try {
                media.stopAudio();
            } catch (MediaEngineException e) {
                error(e, information, media, solver);
                return;
            }

            // STOPPING marks the request as in flight; it is replaced by STOPPED whether the
            // request succeeds or fails.
            conferenceInformationHolder.setAudioState(information, MediaState.STOPPING, getEventBus());

            HttpHelper.promise(
                    iRestApiAudioVideo.stopMedia(
                            information.getConference().getId(),
                            CalvofenPreferences.id(),
                            new IRestApiAudioVideo.MediaBody(false, true)),
                    ServerErrorOrigin.STOP_AUDIO
            ).then((ThenPromise<HttpHelper.HttpAnswer, Object>) result -> {
                MediaResponse body = (MediaResponse) result.object;
                // The media answer from the server is applied and its result is what the promise
                // resolves with.
                return createMediaAnswer(body.participantId, body.description, body.candidates, body.state);
            }).then((result) -> {
                conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());
                if (null != participant) {
                    log("stopped audio and forwarding to local stream manager");
                    mediaStreamWrapper.onParticipantUpdatedStoppedAudio(participant, true);
                }
                solver.resolve(result);
            }).error((throwable) -> error(throwable, information, media, solver));
        });
    }
}
