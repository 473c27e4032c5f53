/*
 * Requests audio for a given participant through the startMedia endpoint, using that participant's
 * id rather than the local session's. The caller must be in a conference according to both the
 * cached ConferenceInformation and the conference service. When the conference's voice-mode flag
 * is set, a listener is rejected with InDolbyVoiceConferenceListenerException. On success the
 * FakeMediaStreamWrapper is told that this participant's audio is no longer stopped, and the
 * promise resolves true. HTTP errors reject without touching the wrapper.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.InDolbyVoiceConferenceListenerException;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.stream.FakeMediaStreamWrapper;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class StartRemoteAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private final ConferenceInformationHolder conferenceInformationHolder;
    /**
     * This is the target participant. Its id is read without a null check when the promise runs,
     * so it must be non-null by then.
     */
    private final Participant participant;
    private final FakeMediaStreamWrapper mediaStreamWrapper;

    public StartRemoteAudioPromise(ConferenceService parent,
                                   MediaDeviceService mediaDeviceService,
                                   IRestApiAudioVideo iRestApiAudioVideo,
                                   ConferenceInformation information,
                                   EventBus eventBus,
                                   ConferenceInformationHolder conferenceInformationHolder,
                                   final Participant participant,
                                   FakeMediaStreamWrapper mediaStreamWrapper) {
        super(parent, mediaDeviceService, iRestApiAudioVideo, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
        this.mediaStreamWrapper = mediaStreamWrapper;
    }

    @Override
    protected Promise<Boolean> createPromise(final IRestApiAudioVideo restApiAudioVideo) {
        return new Promise<>(solver -> {
            final ConferenceInformation information = getInformation();
            // Membership is checked both on the cached information and on the service's current
            // state, so a leftover information object alone does not pass.
            if (null == information || !getParent().isInConference()) {
                logger.d("start remote audio: not in conf");
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            // The listener restriction applies only when the conference's voice-mode flag is set.
            // Otherwise a listener's request still goes to the server.
            if (information.getConference().isDolbyVoice()) {
                if (ConferenceParticipantType.LISTENER.equals(information.getConferenceParticipantType())) {
                    logger.d("startAudio: in listener mode");
                    //we are a listener, we won't be able to start the audio
                    Promise.reject(solver, new InDolbyVoiceConferenceListenerException());
                    return;
                }
            }

            // (false, true) asks for audio only, the same body StartAudioPromise sends for the
            // local participant.
            final Call<MediaResponse> call = restApiAudioVideo.startMedia(
                    information.getConference().getId(),
                    participant.getId(),
                    new IRestApiAudioVideo.MediaBody(false, true)
            );

            HttpHelper.promise(call, ServerErrorOrigin.START_AUDIO)
                    .then(mediaResponseHttpAnswer -> {
                        // The response body is not read. Only the wrapper update and the true
                        // result mark success.
                        mediaStreamWrapper.onParticipantUpdatedStoppedAudio(participant, false);
                        solver.resolve(true);
                    })
                    .error(solver::reject);
        });
    }
}
