/*
 * Asks the server, through the simulcast endpoint, for the stream qualities listed for each
 * participant, and reports whether the server accepted the request. The constructor reads the
 * conference id from the ConferenceInformation once and falls back to an empty id when the
 * information, its conference or the id is missing. createPromise later posts the requested list
 * in a ParticipantExpectedQualityBody. Success depends only on the HTTP status: a 2xx code
 * resolves true, any other code resolves false, and a failure of the HTTP promise rejects.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiSimulcast;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.simulcast.ParticipantQuality;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SimulcastPromiseable extends AbstractPromiseable<Boolean, IRestApiSimulcast> {
    //region Params
    private final String conferenceId;
    /**
     * The list is sent unchanged in the request body, and this class does not check it.
     */
    private List<ParticipantQuality> requested = null;
    //endregion

    //region Constructors
    public SimulcastPromiseable(ConferenceService parent,
                                MediaDeviceService mediaDeviceService,
                                IRestApiSimulcast iRestApiMessaging,
                                ConferenceInformation information,
                                EventBus eventBus,
                                List<ParticipantQuality> requested) {
        super(parent, mediaDeviceService, iRestApiMessaging, information, eventBus);
        // The id is fixed here, so a conference joined after construction is not picked up.
        conferenceId = Opt.of(information)
                .then(ConferenceInformation::getConference)
                .then(Conference::getId)
                .or("");
        this.requested = requested;
    }
    //endregion

    //region AbstractPromiseable
    @Override
    protected Promise<Boolean> createPromise(IRestApiSimulcast iRestApiMessaging) {
        return new Promise<>(solver -> {
            HttpHelper.promise(iRestApiMessaging.simulcast(conferenceId, new IRestApiSimulcast.ParticipantExpectedQualityBody(requested)), ServerErrorOrigin.SIMULCAST)
                    .then(answer -> {
                        //a missing response is considered as a bad request
                        int code = Opt.of(answer)
                                .then(httpAnswer -> httpAnswer.response)
                                .then(Response::code)
                                .or(400);
                        solver.resolve(code >= 200 && code < 300);
                    })
                    .error(solver::reject);
        });
    }
    //endregion

}
