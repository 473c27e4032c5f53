/*
 * Uploads a single TelemetryStats record as JSON under the "webrtc" kind, tagged with the record's
 * own conference id and the session participant id. The record is serialized when the promise runs
 * and sent via HttpHelper.enqueue, with no background posting before the call is built. The
 * callback rejects only on a transport error. Otherwise it resolves with the capture time, the
 * response headers and whether the status was 200 through 299.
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
import com.calvofen.sdk.telemetry.TelemetryStats;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TelemetryStatsPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    private final TelemetryStats telemetryStats;

    public TelemetryStatsPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry endpoint, ConferenceInformation information, EventBus eventBus, TelemetryStats stats) {
        super(conferenceService, mediaDeviceService, endpoint, information, eventBus);
        telemetryStats = stats;
    }

    @Override
    protected Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry endpoint) {
        return new Promise<>((Solver<TelemetryAnswer<Boolean>> solver) -> {

            // The record's JSON text becomes the body with the application/json type.
            RequestBody requestFile =
                    okhttp3.RequestBody.create(
                            MediaType.parse("application/json"), telemetryStats.toJson().toString());

            // The clock is read here and again on the next line, so the time sent to the server
            // and the one reported in the answer can differ slightly.
            Call<ResponseBody> request = endpoint.upload("webrtc", telemetryStats.getConferenceId(), CalvofenSDK.session().getParticipantId(), System.currentTimeMillis(), requestFile);

            long timestamp = System.currentTimeMillis();

            HttpHelper.enqueue(request,
                        (response, body1, throwable) -> {
                            if (null != throwable) {
                                solver.reject(HttpHelper.manageThrowableOrServerError(throwable, ServerErrorOrigin.TELEMETRY));
                            } else {
                                // Code 0 is used when the response is absent, so 200 resolves true
                                // while 404, 500 or no response resolve false.
                                int value = Opt.of(response).then(Response::code).or(0);
                                solver.resolve(new TelemetryAnswer<>(timestamp, Opt.of(response).then(Response::headers).orNull(), value >= 200 && value < 300));
                            }
                        });
            });

    }
}
