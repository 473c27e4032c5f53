/*
 * Fetches the telemetry configuration from the endpoint and resolves in every callback. When the
 * call fails or returns no body, a default TelemetryConfiguration built with 30L is used instead.
 * The callback has no reject path, so callers get a configuration either way, and a transport
 * failure shows up only in the log.
 */
package com.calvofen.sdk.services.telemetry.promises;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class TelemetryConfigurationPromise extends AbstractPromiseable<TelemetryConfiguration, IRestApiTelemetry> {
    private final static CalvofenLogger Logger = new CalvofenLogger(TelemetryConfigurationPromise.class.getSimpleName());

    public TelemetryConfigurationPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiTelemetry endpoint, ConferenceInformation information, EventBus eventBus) {
        super(conferenceService, mediaDeviceService, endpoint, information, eventBus);
    }

    @Override
    protected Promise<TelemetryConfiguration> createPromise(IRestApiTelemetry endpoint) {
        return new Promise<>((Solver<TelemetryConfiguration> solver) -> {

            Call<TelemetryConfiguration> request = endpoint.configuration();

            HttpHelper.enqueue(request,
                (response, body1, throwable) -> {
                    // The error is logged but not propagated; execution falls through to the
                    // resolve below.
                    if (null != throwable) {
                        Logger.e("creating default configuration due to issue", throwable);
                    }

                    // Covers both a transport error and a reply with no body; a non-null body is
                    // passed on unchanged.
                    solver.resolve(body1 == null ? new TelemetryConfiguration(30L) : body1);
                });
        });

    }
}
