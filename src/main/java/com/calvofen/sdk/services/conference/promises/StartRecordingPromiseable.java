/*
 * Asks the server to start recording the current conference. The ConferenceInformation must hold a
 * conference with an id, otherwise NotInConferenceException rejects before any request is made. A
 * completed call is turned into a Boolean by the inherited is200 check on the response, while
 * errors from the HTTP promise reject unchanged.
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

import retrofit2.Call;

public class StartRecordingPromiseable extends AbstractPromiseable<Boolean, IRestApiRecording> {
    public StartRecordingPromiseable(ConferenceService parent,
                                     MediaDeviceService deviceService,
                                     IRestApiRecording restApiRecording,
                                     ConferenceInformation information,
                                     EventBus eventBus) {
        super(parent, deviceService, restApiRecording, information, eventBus);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiRecording restApiRecording) {
        return new Promise<>(solver -> {
            final ConferenceInformation information = getInformation();

            // A missing information object and a conference without an id both count as not being
            // in a conference. Opt lets a null conference fall through to the same rejection.
            if (null == information || null == Opt.of(information.getConference()).then(Conference::getId).orNull()) {
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            final Call<Void> call = restApiRecording.startRecording(information.getConference().getId());
            HttpHelper.promise(call, ServerErrorOrigin.START_RECORDING)
                    .then(voidHttpAnswer -> solver.resolve(is200(voidHttpAnswer.response)))
                    .error(solver::reject);
        });
    }
}
