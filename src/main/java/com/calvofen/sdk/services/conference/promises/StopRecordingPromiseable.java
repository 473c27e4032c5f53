/*
 * Asks the server to stop recording in the current conference and resolves whether it answered
 * with HTTP 200.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class StopRecordingPromiseable extends AbstractPromiseable<Boolean, IRestApiRecording> {

    public StopRecordingPromiseable(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiRecording restApi,
                                    ConferenceInformation information, EventBus eventBus) {
        super(parent, mediaDeviceService, restApi, information, eventBus);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiRecording iRestApiRecording) {
        return new Promise<>(solver -> {
            ConferenceInformation information = getInformation();

            // Both the information and the conference id must be present; either one missing
            // rejects with NotInConferenceException before any request.
            if(null == information || null == Opt.of(information.getConference()).then(Conference::getId).orNull()) {
                Promise.<Boolean>reject(solver, new NotInConferenceException());
                return;
            }

            HttpHelper.promise(
                    iRestApiRecording.stopRecording(information.getConference().getId()),
                    ServerErrorOrigin.STOP_RECORDING
            ).then((result) -> {
                // A missing result or response falls back to code 0, so the promise resolves false
                // rather than failing; any status but exactly 200, for example 204, also gives
                // false.
                boolean success = 200 == Opt.of(result)
                        .then( i -> i.response )
                        .then( Response::code )
                        .or( 0 );
                solver.resolve(success);

            }).error(solver::reject);
        });
    }
}
