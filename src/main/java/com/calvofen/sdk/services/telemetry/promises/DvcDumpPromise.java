/*
 * Uploads a zipped client dump file for one conference to the telemetry endpoint and resolves with
 * a TelemetryAnswer whose flag says whether the server replied with a 2xx status. The file and
 * conference id are fixed at construction. createPromise builds the request on a background
 * thread, enqueues it through HttpHelper and settles the promise from the callback. A transport
 * error rejects, while any received reply resolves, so a non-2xx reply resolves with false rather
 * than failing.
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
import com.calvofen.sdk.services.telemetry.TelemetryAnswer;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class DvcDumpPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    /**
     * Zip file sent as the upload body with the application/zip media type.
     */
    private final File dvcClientDump;
    private final String conferenceId;

    public DvcDumpPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry endpoint, ConferenceInformation information, EventBus eventBus, File dvcClientDump, String conferenceId) {
        super(conferenceService, mediaDeviceService, endpoint, information, eventBus);

        this.dvcClientDump = dvcClientDump;
        this.conferenceId = conferenceId;
    }

    @Override
    protected Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry endpoint) {
        return new Promise<>((Solver<TelemetryAnswer<Boolean>> solver) -> {

            //this allows to move the promise continuity into a background thread
            getParent().postBackground(() -> {

                RequestBody requestFile =
                        okhttp3.RequestBody.create(
                                MediaType.parse("application/zip"), dvcClientDump);

                // Tags the upload as "dvc"; the participant id is read from the SDK session when
                // this background task runs, not when the object is constructed.
                Call<ResponseBody> request = endpoint.upload("dvc", conferenceId, CalvofenSDK.session().getParticipantId(), System.currentTimeMillis(), requestFile);

                // Captured after the request is built, so it can differ by a few milliseconds from
                // the time passed to upload; this value is the one the answer reports.
                long timestamp = System.currentTimeMillis();

                HttpHelper.enqueue(request,
                        (response, body1, throwable) -> {
                            if (null != throwable) {
                                solver.reject(HttpHelper.manageThrowableOrServerError(throwable, ServerErrorOrigin.TELEMETRY));
                            } else {
                                // With no response the code falls back to 0, which makes the check
                                // below false; for example 204 gives true, while 302 or 500 give
                                // false.
                                int value = Opt.of(response).then(Response::code).or(0);
                                solver.resolve(new TelemetryAnswer<>(timestamp, Opt.of(response).then(Response::headers).orNull(), value >= 200 && value < 300));
                            }
                        });
            });
        });

    }
}
