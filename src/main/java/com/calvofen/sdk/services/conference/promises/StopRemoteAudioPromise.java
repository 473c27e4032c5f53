/*
 * Stops a given remote participant's audio through the REST stopMedia endpoint. It rejects when
 * there is no conference, or when the local user is a listener in a Dolby Voice conference. Local
 * state is never touched: on success the FakeMediaStreamWrapper is told that participant stopped
 * audio and the promise resolves true. Errors are passed straight to the caller.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.InDolbyVoiceConferenceListenerException;
import com.calvofen.sdk.events.promises.NotInConferenceException;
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

public class StopRemoteAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private static final CalvofenLogger Logger = new CalvofenLogger(StopRemoteAudioPromise.class.getSimpleName());

    private final ConferenceInformationHolder conferenceInformationHolder;
    /**
     * The participant whose audio is stopped; its id is read without a null check, so callers must
     * supply a non-null participant.
     */
    private final Participant participant;
    private final FakeMediaStreamWrapper mediaStreamWrapper;

    public StopRemoteAudioPromise(ConferenceService parent,
                                  MediaDeviceService mediaDeviceService,
                                  IRestApiAudioVideo restApi,
                                  ConferenceInformation information,
                                  EventBus eventBus,
                                  ConferenceInformationHolder conferenceInformationHolder,
                                  Participant participant,
                                  FakeMediaStreamWrapper mediaStreamWrapper) {
        super(parent, mediaDeviceService, restApi, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
        this.mediaStreamWrapper = mediaStreamWrapper;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiAudioVideo iRestApiAudioVideo) {
        return new Promise<>(solver -> {
            ConferenceInformation information = getInformation();


            if (null == information || !getParent().isInConference()) {
                Logger.d("stop remote audio: not in conf");
                Promise.<Boolean>reject(solver, new NotInConferenceException());
                return;
            }

            // Listeners in a Dolby Voice conference cannot stop others' audio and get a dedicated
            // exception; in a non-Dolby Voice conference a listener proceeds normally.
            if(information.getConference().isDolbyVoice() && ConferenceParticipantType.LISTENER.equals(information.getConferenceParticipantType())) {
                Logger.d("stopAudio: in listener mode");
                Promise.<Boolean>reject(solver, new InDolbyVoiceConferenceListenerException());
                return;
            }

            HttpHelper.promise(
                    iRestApiAudioVideo.stopMedia(
                            information.getConference().getId(),
                            participant.getId(),
                            new IRestApiAudioVideo.MediaBody(false, true)),
                    ServerErrorOrigin.STOP_AUDIO
            ).then((result) -> {
                // The wrapper is notified only after the server accepted the request; on failure
                // it is left unchanged.
                mediaStreamWrapper.onParticipantUpdatedStoppedAudio(participant, true);
                solver.resolve(true);
            }).error(solver::reject);
        });
    }
}
