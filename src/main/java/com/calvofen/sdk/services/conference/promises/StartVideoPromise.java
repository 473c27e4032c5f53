/*
 * Starts the local camera in the current conference and resolves once the server's media answer
 * has been applied. createPromise runs a fixed order of checks on media, camera permission,
 * conference information, video state, participant type and camera name. It then moves the video
 * state to STARTING, starts the camera locally and calls the REST startMedia endpoint. After the
 * answer it promotes the state to STARTED only if nothing stopped the video meanwhile. All state
 * changes go through the ConferenceInformationHolder, and error() undoes them.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.error.PermissionRefusedEvent;
import com.calvofen.sdk.events.promises.PromisePermissionRefusedEventException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.camera.CameraContext;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.Validate;

import org.greenrobot.eventbus.EventBus;

public class StartVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());

    /**
     * Chooses between the front and back camera name and is also written into the shared
     * CameraContext on every start.
     */
    private final boolean isDefaultFrontFacing;
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StartVideoPromise(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiAudioVideo restApi,
                             ConferenceInformation information, EventBus eventBus, boolean isDefaultFrontFacing,
                             ConferenceInformationHolder conferenceInformationHolder) {
        super(parent, mediaDeviceService, restApi, information, eventBus);
        this.isDefaultFrontFacing = isDefaultFrontFacing;
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    /**
     * Undoes what createPromise set once the start was under way: state back to STOPPED, camera
     * stopped and the own-video request cleared, then rejects with the original throwable.
     */
    private void error(Throwable throwable, ConferenceInformation information, MediaSDK media, Solver<Boolean> solver) {
        conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
        media.stopVideo();
        information.setRequestedOwnVideo(false);
        solver.reject(throwable);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiAudioVideo iRestApiAudioVideo) {
        return new Promise<>(solver -> {
            ConferenceInformation information = getInformation();
            MediaSDK media = getMedia();

            CameraContext cameraContext = getMediaService().getCameraContext();
            // Runs before the media null check, so the default-camera preference is updated even
            // when the start is rejected.
            cameraContext.setDefaultCameraFront(isDefaultFrontFacing);

            log("starting video");

            if(null == media) {
                logger.d("startVideo: media is null");
                Promise.<Boolean>reject(solver, new MediaEngineException("Media is null, invalid state"));
                return;
            }

            // On a missing camera permission, a PermissionRefusedEvent for CAMERA goes to the
            // event bus and a media stream error is posted. The same event is then wrapped in the
            // rejection.
            if (!Validate.hasCameraPermissions(getParent().getContext())) {
                PermissionRefusedEvent event = new PermissionRefusedEvent(PermissionRefusedEvent.Permission.CAMERA);
                getEventBus().l(event);
                postMediaStreamError("No camera permission granted");
                Promise.<Boolean>reject(solver, new PromisePermissionRefusedEventException(event));
                return;
            }

            if(null == information) {
                logger.d("startVideo: information is null");
                Promise.<Boolean>reject(solver, new MediaEngineException("ConferenceInformation is null, invalid state"));
                return;
            }

            // Only a STOPPED video may start; STARTING, STARTED or STOPPING reject, so overlapping
            // starts never race.
            if (!MediaState.STOPPED.equals(information.getVideoState())) {
                log("starting video failed : maybe already in some...");
                Promise.<Boolean>reject(solver, new IllegalStateException("can not start video, pending ?"));
                return;
            }

            // Listeners may not send video; this resolves false instead of rejecting, so callers
            // see no error.
            if (ConferenceParticipantType.LISTENER.equals(information.getConferenceParticipantType())) {
                logger.d("startVideo: you are a listener, you can't start the video");
                solver.resolve(false);
                return;
            }

            // For example, with isDefaultFrontFacing true the front camera name is used; if the
            // device has no such camera the name is null and the start is rejected.
            String defaultCameraName = isDefaultFrontFacing
                    ? cameraContext.getFrontCameraName()
                    : cameraContext.getBackCameraName();

            if(null == defaultCameraName)    {
                Promise.<Boolean>reject(solver, new MediaEngineException("DefaultCamera is null, invalid state"));
                return;
            }

            // The state is moved to STARTING and the own-video request recorded before the camera
            // starts, so a concurrent stop can see the pending start.
            conferenceInformationHolder.setVideoState(information, MediaState.STARTING, getEventBus());
            information.setRequestedOwnVideo(true);

            boolean startVideo = media.startVideo(defaultCameraName);
            // A local camera failure reverts both flags and resolves false rather than rejecting;
            // no server call is made.
            if (!startVideo) {
                logger.d("startVideo: unable to start the video, aborting");
                conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
                information.setRequestedOwnVideo(false);
                solver.resolve(false);
                return;
            }

            //CALL ReST API

            HttpHelper.promise(
                    iRestApiAudioVideo.startMedia(
                            Opt.of(getInformation())
                                    .then(information1 -> information1.getConference() )
                                    .then( conference -> conference.getId() ).or(""),
                            CalvofenSDK.session().getParticipantId(),
                            new IRestApiAudioVideo.MediaBody(true, false)),
                    ServerErrorOrigin.START_VIDEO)
                    //Check if there is an offer description, if there is not, the start video failed.
                    .then((ThenPromise<HttpHelper.HttpAnswer, Object>) result -> {
                        MediaResponse body = (MediaResponse) result.object;
                        OfferDescription description = body.description;
                        // A response without an offer description means the server did not accept
                        // the video, so the chain is rejected and error() rolls back.
                        if (description != null) {
                            return createMediaAnswer(body.participantId, description, body.candidates, body.state);
                        } else {
                            return Promise.reject(new Throwable("Video start operation aborted"));
                        }
                    })
                    .then(result -> {
                        //check that video is still needed
                        MediaState videoState = information.getVideoState();
                        // A stop during the request would have moved the state away from STARTING
                        // or STARTED; in that case the start is rolled back instead of resolved.
                        if (videoState.equals(MediaState.STARTING) || videoState.equals(MediaState.STARTED)) {
                            //description set
                            conferenceInformationHolder.setVideoState(information, MediaState.STARTED, getEventBus());
                            solver.resolve(result);
                        } else {
                            error(new Throwable("Video start operation aborted"), information, media, solver);
                        }
                    }).error(throwable -> error(throwable, information, media, solver));
        });
    }

}
