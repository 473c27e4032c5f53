/*
 * Uploads a client log file for one conference under the "dvc-logs" kind and resolves with a plain
 * Boolean telling whether the server replied with a 2xx status. As with the dump upload, the
 * request is built on a background thread through the parent and sent with HttpHelper.enqueue. A
 * transport error rejects with a telemetry-origin error, and any received reply resolves. Unlike
 * the other telemetry uploads, no timestamp or headers are returned.
 */
package com.calvofen.sdk.services.telemetry.promises;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class DvcLogPromise extends AbstractPromiseable<Boolean, IRestApiTelemetry> {
    private final File dvcClientLog;
    private final String conferenceId;

    public DvcLogPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry endpoint, ConferenceInformation information, EventBus eventBus, File dvcClientLog, String conferenceId) {
        super(conferenceService, mediaDeviceService, endpoint, information, eventBus);

        this.dvcClientLog = dvcClientLog;
        this.conferenceId = conferenceId;
    }


    @Override
    protected Promise<Boolean> createPromise(IRestApiTelemetry endpoint) {
        return new Promise<>((Solver<Boolean> solver) -> {

            //this allows to move the promise continuity into a background thread
            getParent().postBackground(() -> {

                // The log is sent with the application/data media type rather than as a zip.
                RequestBody requestFile =
                        okhttp3.RequestBody.create(
                                MediaType.parse("application/data"), dvcClientLog);

                Call<ResponseBody> request = endpoint.upload("dvc-logs", conferenceId, CalvofenSDK.session().getParticipantId(), System.currentTimeMillis(), requestFile);

                HttpHelper.enqueue(request,
                        (response, body1, throwable) -> {
                            if (null != throwable) {
                                solver.reject(HttpHelper.manageThrowableOrServerError(throwable, ServerErrorOrigin.TELEMETRY));
                            } else {
                                // A missing response maps to 0 and so to false; only codes 200
                                // through 299 resolve true, so a server error reply resolves false
                                // instead of rejecting.
                                int value = Opt.of(response).then(Response::code).or(0);
                                solver.resolve((value >= 200 && value < 300));
                            }
                        });
            });
        });

    }
}
