/*
 * Gives access to local and remote video control through two inner implementations created once
 * with the service. Each start or stop builds a dedicated promise object from the conference,
 * media device and audio-video REST services. That object runs through the environment's shared
 * media promise queue, and the queued job resolves with the object's promise. A remote request
 * that targets the user's own participant goes to the local implementation instead.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.conference.ConferenceWarnVideoIssue;
import com.calvofen.sdk.services.conference.promises.StartRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StartVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopVideoPromise;
import com.calvofen.sdk.services.video.LocalVideo;
import com.calvofen.sdk.services.video.RemoteVideo;
import com.calvofen.sdk.utils.Opt;

public class VideoService extends AbstractCalvofenService {

    /**
     * Created in the constructor and returned by getLocal. The remote implementation also calls it
     * when the target participant is the user.
     */
    private final LocalVideo local;

    private final RemoteVideo remote;

    public VideoService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);

        local = new LocalVideoImplementation();
        remote = new RemoteVideoImplementation();
    }

    public LocalVideo getLocal() {
        return local;
    }

    public RemoteVideo getRemote() {
        return remote;
    }

    private class RemoteVideoImplementation implements RemoteVideo {
        @Override
        public Promise<Boolean> start(Participant participant) {
            ConferenceService conferenceService = getSDKService(ConferenceService.class);
            SessionService sessionService = getSDKService(SessionService.class);
            MediaDeviceService mediaDeviceService = getSDKService(MediaDeviceService.class);

            // A missing session participant id becomes the empty string, so equals cannot throw.
            // When the id matches the target, the request is handled as local video.
            String id = Opt.of(sessionService.getParticipantId()).or("");
            if (id.equals(participant.getId())) {
                return local.start();
            }

            // The current conference is read inside the queued job, so its value is taken when the
            // job runs, not when start was called.
            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                final StartRemoteVideoPromise ability = new StartRemoteVideoPromise(
                        conferenceService,
                        mediaDeviceService,
                        getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(),
                        getEventBus(),
                        getConferenceInformationHolder(),
                        participant);

                //launch the associated promise
                solver.resolve(ability.createPromise());
            });
        }

        @Override
        public Promise<Boolean> stop(Participant participant) {
            ConferenceService conferenceService = getSDKService(ConferenceService.class);
            SessionService sessionService = getSDKService(SessionService.class);
            MediaDeviceService mediaDeviceService = getSDKService(MediaDeviceService.class);

            // Same check as in start: stopping one's own participant stops local video.
            String id = Opt.of(sessionService.getParticipantId()).or("");
            if (id.equals(participant.getId())) {
                return local.stop();
            }

            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                final StopRemoteVideoPromise ability = new StopRemoteVideoPromise(
                        conferenceService,
                        mediaDeviceService,
                        getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(),
                        getEventBus(),
                        getConferenceInformationHolder(),
                        participant);

                //launch the associated promise
                solver.resolve(ability.createPromise());
            });
        }
    }

    private class LocalVideoImplementation implements LocalVideo {

        @Override
        public Promise<Boolean> start() {
            // Uses the camera context's default facing, then hands off to start(boolean).
            boolean frontFacing = getSDKService(MediaDeviceService.class).getCameraContext().isDefaultFrontFacing();
            return start(frontFacing);
        }

        @Override
        public Promise<Boolean> stop() {
            // Unlike start, stop does not consult the recorded video issue and always queues a
            // StopVideoPromise.
            ConferenceService conferenceService = getSDKService(ConferenceService.class);

            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                final StopVideoPromise ability =
                        new StopVideoPromise(conferenceService,
                                getSDKService(MediaDeviceService.class),
                                getWebService(IRestApiAudioVideo.class),
                                conferenceService.getCurrentConference(),
                                getEventBus(),
                                getConferenceInformationHolder());

                //launch the associated promise
                solver.resolve(ability.createPromise());
            });
        }

        @Override
        public Promise<Boolean> start(boolean frontFacing) {
            // A video issue recorded in ConferenceWarnVideoIssue stops the start early. The
            // returned promise posts that exception and rejects with it, and nothing is queued.
            Throwable throwable = ConferenceWarnVideoIssue.instance.exception;
            if (throwable != null)
                return new Promise<>(solver -> {
                    ConferenceWarnVideoIssue.instance.postException();
                    Promise.reject(solver, throwable);
                });

            ConferenceService conferenceService = getSDKService(ConferenceService.class);

            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                final StartVideoPromise ability = new StartVideoPromise(conferenceService,
                        getSDKService(MediaDeviceService.class),
                        getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(),
                        getEventBus(),
                        frontFacing,
                        getConferenceInformationHolder()
                );
                //launch the associated promise
                solver.resolve(ability.createPromise());
            });
        }
    }
}
