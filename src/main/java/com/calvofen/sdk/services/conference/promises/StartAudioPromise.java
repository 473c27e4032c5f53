/*
 * Starts the local user's outgoing audio. It first opens audio in the local media engine, then
 * asks the server to add audio for this participant, and finally hands the server's offer to the
 * inherited createMediaAnswer. The audio state kept through ConferenceInformationHolder moves from
 * STOPPED to STARTING to STARTED. Any failure after the local start goes through error(), which
 * sets the state back to STOPPED, stops local audio and rejects. The FakeMediaStreamWrapper is
 * told each time the local participant's audio stops or starts, so it follows the same
 * transitions. A listener gets false without any state change.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.exceptions.ConferencePermissionException;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.stream.FakeMediaStreamWrapper;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class StartAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private final FakeMediaStreamWrapper mediaStreamWrapper;
    private final Participant participant;
    private final ConferenceInformationHolder conferenceInformationHolder;


    public StartAudioPromise(ConferenceService parent,
                             SessionService sessionService,
                             MediaDeviceService mediaDeviceService,
                             IRestApiAudioVideo iRestApiAudioVideo,
                             ConferenceInformation information,
                             EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder, FakeMediaStreamWrapper mediaStreamWrapper) {
        super(parent, mediaDeviceService, iRestApiAudioVideo, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.mediaStreamWrapper = mediaStreamWrapper;
        // The local participant is looked up once from the session's participant id. It is null
        // when the session has no id or the conference service cannot find it, and then the stream
        // wrapper is never notified.
        participant = Opt.of(sessionService.getParticipantId())
                .then(parent::findParticipantById).orNull();
    }

    /**
     * This is the shared failure path for every step after the state has moved to STARTING. It
     * resets the state to STOPPED and stops local audio. A MediaEngineException from stopping is
     * only printed, and the original throwable is still the one used to reject.
     */
    private void error(final Throwable throwable,
                       final ConferenceInformation information,
                       final MediaSDK sdk,
                       final Solver<Boolean> solver) {
        conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());
        try {
            sdk.stopAudio();
        } catch (MediaEngineException e) {
            e.printStackTrace();
        }

        //forward the stopped audio to the local stream manager
        if (null != participant) {
            log("stopped audio and forwarding to local stream manager");
            mediaStreamWrapper.onParticipantUpdatedStoppedAudio(participant, true);
        }
        solver.reject(throwable);
    }

    @Override
    protected Promise<Boolean> createPromise(final IRestApiAudioVideo iRestApiAudioVideo) {
        return new Promise<>(solver -> {
            final ConferenceInformation information = getInformation();
            final MediaSDK sdk = getMedia();

            //prepare the sdk
            log("starting audio");
            // Missing media or information rejects before any state is touched, so there is
            // nothing to roll back.
            if (null == sdk) {
                logger.d("startAudio: media is null");
                Promise.reject(solver, new MediaEngineException("Media is null, invalid state"));
                return;
            }
            if (null == information) {
                logger.d("startAudio: information is null");
                Promise.reject(solver, new MediaEngineException("ConferenceInformation is null, invalid state"));
                return;
            }
            // Only STOPPED may start. A second call while the first is STARTING, or after it is
            // STARTED, rejects instead of opening local audio twice.
            if (!MediaState.STOPPED.equals(information.getAudioState())) {
                log("starting audio failed : maybe already in some...");
                Promise.reject(solver, new IllegalStateException("can not start audio, pending ?"));
                return;
            }
            // A listener cannot send audio. This resolves false rather than rejecting, so callers
            // must check the Boolean as well as errors.
            if (ConferenceParticipantType.LISTENER.equals(information.getConferenceParticipantType())) {
                logger.d("startAudio: you are a listener, you can't start the audio");
                solver.resolve(false);
                return;
            }

            //start the local audio before asking the server
            conferenceInformationHolder.setAudioState(information, MediaState.STARTING, getEventBus());
            // If the engine cannot start audio, error() resets the STARTING state set just above,
            // and the server request is never sent.
            try {
                sdk.startAudio();
            } catch (MediaEngineException e) {
                error(e, information, sdk, solver);
                return;
            }

            // The conference id is read again with an empty fallback. The participant id comes
            // from the global session, not from the participant field. StartRemoteVideoPromise
            // passes (true, false) for video, so (false, true) here asks for audio only.
            final Call<MediaResponse> call = iRestApiAudioVideo.startMedia(
                    Opt.of(getInformation()).then(ConferenceInformation::getConference)
                            .then(Conference::getId).or("")
                    , CalvofenSDK.session().getParticipantId()
                    , new IRestApiAudioVideo.MediaBody(false, true)
            );

            HttpHelper.promise(call, ServerErrorOrigin.START_AUDIO)
                    .then((ThenPromise<HttpHelper.HttpAnswer<MediaResponse>, Boolean>) mediaResponseHttpAnswer -> {
                        final MediaResponse mediaResponse = mediaResponseHttpAnswer.object;
                        final OfferDescription description = mediaResponse.description;
                        // A response without an offer description is turned into a rejection,
                        // which reaches error() and undoes the local start.
                        if (null == description) {
                            //avoid sending null descriptions
                            return Promise.reject(new Throwable("Audio start operation aborted"));
                        }

                        // Returning the createMediaAnswer promise makes the next step wait for it,
                        // and its value arrives there as b.
                        return createMediaAnswer(mediaResponse.participantId,
                                description,
                                mediaResponse.candidates,
                                mediaResponse.state);
                    })
                    .then(b -> {
                        // The state may have been moved away from STARTING while the request was
                        // pending. In that case the start is reported as a missing SEND_AUDIO
                        // permission, and throwing fails this step of the chain.
                        if (!information.getAudioState().equals(MediaState.STARTING)) {
                            throw new ConferencePermissionException(ConferencePermission.SEND_AUDIO);
                        }

                        conferenceInformationHolder.setAudioState(information, MediaState.STARTED, getEventBus());
                        if (null != participant) {
                            log("started audio and forwarding to local stream manager");
                            // false tells the stream wrapper that this participant's audio is no
                            // longer stopped.
                            mediaStreamWrapper.onParticipantUpdatedStoppedAudio(participant, false);
                        }
                        solver.resolve(b);
                    })
                    .error(throwable -> error(throwable, information, sdk, solver));
        });
    }
}
