/*
 * Requests video for a given participant through the startMedia endpoint and resolves true once
 * the server call succeeds. It rejects with NotInConferenceException unless both the cached
 * ConferenceInformation and the conference service report membership. Any HTTP error is passed on
 * unchanged. Unlike StartRemoteAudioPromise, it has no listener check, updates no local stream
 * wrapper and does not read the response body.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class StartRemoteVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private final ConferenceInformationHolder conferenceInformationHolder;
    /**
     * This is the target participant. Its id is read without a check when the promise runs, so it
     * must be non-null by then.
     */
    private final Participant participant;

    public StartRemoteVideoPromise(ConferenceService parent,
                                   MediaDeviceService mediaDeviceService,
                                   IRestApiAudioVideo iRestApiAudioVideo,
                                   ConferenceInformation information,
                                   EventBus eventBus,
                                   ConferenceInformationHolder conferenceInformationHolder,
                                   final Participant participant) {
        super(parent, mediaDeviceService, iRestApiAudioVideo, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiAudioVideo restApiAudioVideo) {
        return new Promise<>(solver -> {
            final ConferenceInformation information = getInformation();

            // This is the same two-sided membership check as for remote audio: a leftover
            // information object without a live conference still rejects.
            if (null == information || !getParent().isInConference()) {
                logger.d("stopVideo: not in conf");
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            // (true, false) swaps the audio request's flags and asks for video only.
            final Call<MediaResponse> call = restApiAudioVideo.startMedia(
                    information.getConference().getId(),
                    participant.getId(),
                    new IRestApiAudioVideo.MediaBody(true, false)
            );

            // Every completed call resolves true whatever the response contains. Failures reject
            // with the throwable unchanged.
            HttpHelper.promise(call, ServerErrorOrigin.START_VIDEO)
                    .then(mediaResponseHttpAnswer -> solver.resolve(true))
                    .error(solver::reject);
        });
    }
}
