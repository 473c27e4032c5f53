/*
 * Shares one telemetry configuration request among all callers who ask while it is in flight. Each
 * call queues its solver under the object's lock, and only the call that finds the queue empty
 * starts a TelemetryConfigurationPromise. On success flush resolves every queued solver with the
 * same configuration, and on failure error rejects them all. Both empty the queue, so the next
 * call starts a new request.
 */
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

public class TelemetryConfigurationLoader {
    /**
     * Guarded by this object's monitor for the push-and-count step and for takeAwaiting.
     * pushSolver is only called inside that lock.
     */
    private CopyOnWriteArrayList<Solver<TelemetryConfiguration>> awaiting = new CopyOnWriteArrayList<>();

    private void error(Throwable error) {
        CopyOnWriteArrayList<Solver<TelemetryConfiguration>> solvers = takeAwaiting();
        for (int i = 0; i < solvers.size(); i++) {
            solvers.get(i)
                    .reject(error);
        }
    }

    private void flush(TelemetryConfiguration configuration) {
        CopyOnWriteArrayList<Solver<TelemetryConfiguration>> solvers = takeAwaiting();
        for (int i = 0; i < solvers.size(); i++) {
            solvers.get(i)
                    .resolve(configuration);
        }
    }

    /** The pending solvers, taken out at once so that a load started meanwhile queues afresh. */
    private synchronized CopyOnWriteArrayList<Solver<TelemetryConfiguration>> takeAwaiting() {
        CopyOnWriteArrayList<Solver<TelemetryConfiguration>> solvers = new CopyOnWriteArrayList<>(awaiting);
        awaiting.clear();
        return solvers;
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
            boolean first;
            synchronized (this) {
                pushSolver(solver);
                // A size of 1 right after the push means the queue was empty. For example, three
                // calls during one request give sizes 1, 2 and 3, and only the first call starts
                // the request.
                first = awaiting.size() == 1;
            }
            // only the first waiting solver triggers the request, the others are resolved with it
            if (!first) return;

            new TelemetryConfigurationPromise(service, mediaDeviceService, api, information, bus).createPromise()
                    .then(this::flush)
                    .error(this::error);
        });
    }
}
