/*
 * Asks the server to stop one participant's video and resolves with true once the request
 * succeeds. createPromise first checks that conference information exists and that the parent
 * service reports being in a conference. If either check fails, it rejects with
 * NotInConferenceException and sends nothing. The request is built from the conference id and the
 * target participant's id, and any failure goes straight to the rejection.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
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

public class StopRemoteVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private final CalvofenLogger logger = new CalvofenLogger(this.getClass().getSimpleName());

    private final ConferenceInformationHolder conferenceInformationHolder;

    /**
     * Participant whose video the request targets; only its id is read, inside createPromise.
     */
    private final Participant participant;

    public StopRemoteVideoPromise(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiAudioVideo restApi, ConferenceInformation information, EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder, Participant participant) {
        super(parent, mediaProvider, restApi, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.participant = participant;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiAudioVideo restApi) {
        return new Promise<>(solver -> {
            ConferenceInformation information = getInformation();
            // Both checks run before information.getConference() is called, so a null information
            // never reaches the id lookup below. The return stops the request from being sent
            // after the rejection.
            if (null == information || !getParent().isInConference()) {
                logger.d("stopVideo: not in conf");
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            IRestApiAudioVideo.MediaBody body = new IRestApiAudioVideo.MediaBody(true, false);
            // HttpHelper.promise tags failures with ServerErrorOrigin.STOP_VIDEO. The answer body
            // is ignored, and every success resolves with true.
            HttpHelper.promise(restApi.stopMedia(information.getConference().getId(), participant.getId(), body), ServerErrorOrigin.STOP_VIDEO)
                    .then(answer -> {
                        solver.resolve(true);
                    })
                    .error(solver::reject);
        });
    }
}
