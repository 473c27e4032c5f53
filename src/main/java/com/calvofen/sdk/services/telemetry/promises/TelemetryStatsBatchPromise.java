/*
 * Sends a batch of TelemetryStats as one JSON upload of kind "webrtc" and resolves with a
 * TelemetryAnswer whose flag reports a 2xx reply. createPromise merges every entry into a single
 * JSON object keyed by each entry's timestamp, wraps it as an application/json body and enqueues
 * it through HttpHelper. The conference id comes only from the first entry, so entries from other
 * conferences are sent under that first entry's id. A transport error rejects, and any received
 * reply resolves.
 */
package com.calvofen.sdk.services.telemetry.promises;

import com.google.gson.JsonObject;
import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.logger.CalvofenLogger;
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

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TelemetryStatsBatchPromise extends AbstractPromiseable<TelemetryAnswer<Boolean>, IRestApiTelemetry> {
    private final static CalvofenLogger Logger = new CalvofenLogger(TelemetryStatsBatchPromise.class.getSimpleName());
    /**
     * Stored as given, not copied; its contents are read only when the promise runs.
     */
    private final List<TelemetryStats> telemetryStats;

    public TelemetryStatsBatchPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry endpoint, ConferenceInformation information, EventBus eventBus, List<TelemetryStats> stats) {
        super(conferenceService, mediaDeviceService, endpoint, information, eventBus);
        telemetryStats = stats;
    }

    /**
     * Takes the id of the first entry; for an empty list it returns an empty string, and the
     * upload still proceeds with the body {}.
     */
    private String conferenceId() {
        if (telemetryStats.size() > 0) {
            return telemetryStats.get(0).getConferenceId();
        }

        return "";
    }

    @Override
    protected Promise<TelemetryAnswer<Boolean>> createPromise(IRestApiTelemetry endpoint) {
        return new Promise<>((Solver<TelemetryAnswer<Boolean>> solver) -> {

            JsonObject object = new JsonObject();

            // Keys are timestamps turned into strings, so entries with the same timestamp collapse
            // and the later one replaces the earlier; for example, timestamps 1000, 1000, 2000
            // give two keys.
            for (TelemetryStats stats : telemetryStats) {
                //create buffer of object
                object.add(""+stats.getTimestamp(), stats.toJson());
                // toJson is called a second time here just for logging, so each entry is
                // serialized twice per send.
                Logger.d("createPromise: sending json "+stats.getTimestamp()+": "+stats.toJson().toString());
            }

            //flatten the json object
            RequestBody requestFile =
                    okhttp3.RequestBody.create(
                            MediaType.parse("application/json"), object.toString());

            // This upload overload takes no timestamp argument, unlike the single-record upload.
            Call<ResponseBody> request = endpoint.upload("webrtc", conferenceId(), CalvofenSDK.session().getParticipantId(), requestFile);

            // Recorded after the request is built; it is the time reported in the answer.
            long timestamp = System.currentTimeMillis();

            HttpHelper.enqueue(request,
                        (response, body1, throwable) -> {
                            if (null != throwable) {
                                solver.reject(HttpHelper.manageThrowableOrServerError(throwable, ServerErrorOrigin.TELEMETRY));
                            } else {
                                // A missing response gives code 0 and so false; an error status
                                // resolves false rather than rejecting.
                                int value = Opt.of(response).then(Response::code).or(0);
                                solver.resolve(new TelemetryAnswer<>(timestamp, Opt.of(response).then(Response::headers).orNull(), value >= 200 && value < 300));
                            }
                        });
            });

    }
}
