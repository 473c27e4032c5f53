package com.calvofen.sdk.services.telemetry;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.telemetry.promises.TelemetryConfigurationPromise;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Merges concurrent loads: one request runs, and every caller queued while it is pending gets the
 * same result or error.
 */
public class TelemetryConfigurationLoader {
    private CopyOnWriteArrayList<Solver<TelemetryConfiguration>> awaiting = new CopyOnWriteArrayList<>();

    /**
     * Every pending solver gets the same error. The queue is then emptied, so the next load sends
     * a fresh request.
     */
    private void error(Throwable error) {
        for (int i = 0; i < awaiting.size(); i++) {
            awaiting.get(i)
                    .reject(error);
        }

        awaiting.clear();
    }

    private void flush(TelemetryConfiguration configuration) {
        for (int i = 0; i < awaiting.size(); i++) {
            awaiting.get(i)
                    .resolve(configuration);
        }

        awaiting.clear();
    }

    private void pushSolver(Solver<TelemetryConfiguration> solver) {
        this.awaiting.add(solver);
    }

    public Promise<TelemetryConfiguration> loadConfiguration(
            ConferenceService service,
            MediaDeviceService mediaDeviceService,
            IRestApiTelemetry api,
            ConferenceInformation information,
            EventBus bus) {

        return new Promise<>(solver -> {
            pushSolver(solver);
            // only the first waiting solver triggers the request, the others are resolved with it
            if (awaiting.size() > 1) return;

            // Arguments from later callers are ignored while this request is pending; those
            // callers share the first caller's result.
            new TelemetryConfigurationPromise(service, mediaDeviceService, api, information, bus).createPromise()
                    .then(this::flush)
                    .error(this::error);
        });
    }
}
