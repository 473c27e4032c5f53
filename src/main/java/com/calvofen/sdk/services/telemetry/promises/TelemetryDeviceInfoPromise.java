/*
 * Uploads a DeviceStats snapshot as the "device" telemetry kind for the current session's
 * participant. It resolves with a TelemetryAnswer carrying the capture timestamp, the response
 * headers and whether the status was 2xx. The stats object is handed straight to the endpoint
 * rather than wrapped in a RequestBody, and no conference id is sent. The call is enqueued from
 * the promise's own executor, without the background posting that the file uploads use.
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
import com.calvofen.sdk.services.telemetry.device.DeviceStats;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TelemetryDeviceInfoPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    private final DeviceStats stats;

    public TelemetryDeviceInfoPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry endpoint, ConferenceInformation information, EventBus eventBus, DeviceStats stats) {
        super(conferenceService, mediaDeviceService, endpoint, information, eventBus);
        this.stats = stats;
    }

    @Override
    protected Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry endpoint) {
        return new Promise<TelemetryAnswer<Boolean>>((Solver<TelemetryAnswer<Boolean>> solver) -> {
            // The participant id is read from the session when the promise runs, not when this
            // object is built.
            Call<ResponseBody> request = endpoint.upload("device", CalvofenSDK.session().getParticipantId(), System.currentTimeMillis(), this.stats);
            long timestamp = System.currentTimeMillis();


            HttpHelper.enqueue(request,
                (response, body1, throwable) -> {
                    if (null != throwable) {
                        // Only a transport-level failure rejects; a reply with an error status
                        // resolves with false.
                        solver.reject(HttpHelper.manageThrowableOrServerError(throwable, ServerErrorOrigin.TELEMETRY));
                    }  else {
                        int value = Opt.of(response).then(Response::code).or(0);
                        // Headers are null when there is no response, and the code then falls back
                        // to 0, which also yields false.
                        solver.resolve(new TelemetryAnswer<>(timestamp, Opt.of(response).then(Response::headers).orNull(), value >= 200 && value < 300));
                    }
                });
        });
    }
}
