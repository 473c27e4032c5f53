/*
 * Turns Retrofit calls into promises and links each outgoing presentation request to the
 * presentation event that arrives later. internalCall only resolves on a 2xx response while a
 * conference id exists. The consumeInternalCall variants store the caller's solver, keyed by id or
 * in a list, once that call succeeds. The matching tryUnlock variant later resolves the stored
 * solvers with the received presentation.
 */
package com.calvofen.sdk.services.abstracts;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitializedException;
import com.calvofen.sdk.services.AbstractCalvofenService;
import com.calvofen.sdk.services.SdkEnvironmentHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractPresentationService<CONSUME_EVENT_TYPE, API_CLASS> extends AbstractCalvofenService {
    protected List<CONSUME_EVENT_TYPE> presentations = new ArrayList<>();

    protected AbstractPresentationService(SdkEnvironmentHolder sdkEnvironment) {
        super(sdkEnvironment);
    }

    protected abstract API_CLASS service();

    /**
     * The solver is stored only after the HTTP promise resolves and is not resolved here, so the
     * caller's promise stays pending until tryUnlock is called with the same id. A failed call
     * rejects it instead. A second request with the same id replaces the earlier solver in the
     * map.
     */
    protected <PROMISE_RETURN_TYPE, EVENT_TYPE> void consumeInternalCall(Solver<EVENT_TYPE> sendSolver, String idToConsume, HashMap<String, Solver<EVENT_TYPE>> result, Promise<PROMISE_RETURN_TYPE> internal) {
        internal.then((PROMISE_RETURN_TYPE retrofitResponse, Solver<PROMISE_RETURN_TYPE> solver) -> {
            result.put(idToConsume, sendSolver);
        })
                .error(sendSolver::reject);
    }

    protected Promise<CONSUME_EVENT_TYPE> createPromise(RunnablePresentation<CONSUME_EVENT_TYPE, API_CLASS> runnable) {
        API_CLASS service = service();
        // Rejecting before the runnable is built means execute is only ever handed a non-null
        // service.
        if (null == service) return Promise.reject(new CalvofenSDKNotInitializedException());

        return new Promise<>(solver -> {
            runnable.execute(service, solver);
        });
    }

    protected String getConferenceId() {
        return CalvofenSDK.conference().getConferenceId();
    }

    protected Promise<Response<ResponseBody>> internalCall(Call<ResponseBody> call) {
        return new Promise<>(solve -> {
            // This check runs inside the executor, before enqueue, so no request is sent while
            // getConferenceId() is null.
            if (CalvofenSDK.conference().getConferenceId() == null) {
                solve.reject(new IllegalStateException("Not in conference"));
                return;
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only 2xx codes resolve; for example, a 409 rejects with the
                    // IllegalStateException below and its body is never read. Transport errors
                    // arrive through onFailure instead.
                    if (response.code() >= 200 && response.code() < 300) {
                        solve.resolve(response);
                    } else {
                        try {
                            throw new IllegalStateException("Exception while managing presentation, invalid state ?");
                        } catch (IllegalStateException e) {
                            solve.reject(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    solve.reject(t);
                }
            });
        });
    }

    protected <PRESENTATION> void tryUnlock(String id, PRESENTATION presentation, HashMap<String, Solver<PRESENTATION>> result) {
        Solver<PRESENTATION> solver = result.get(id);

        // If no solver is stored yet, for example because the event came before the HTTP call
        // succeeded, the presentation is dropped for this id.
        if (solver != null) {
            solver.resolve(presentation);
            if (result.containsKey(id)) {
                // Removing the entry after resolving ensures a later event with the same id does
                // not resolve the solver a second time.
                result.remove(id);
            }
        }
    }

    /**
     * Each successful call appends its solver, so several pending requests can all wait on one
     * event.
     */
    protected <PROMISE_RETURN_TYPE, EVENT_TYPE> void consumeInternalCall(Solver<CONSUME_EVENT_TYPE> sendSolver,  List<Solver<CONSUME_EVENT_TYPE>> result, Promise<PROMISE_RETURN_TYPE> internal) {
        internal.then((PROMISE_RETURN_TYPE retrofitResponse, Solver<PROMISE_RETURN_TYPE> solver) -> {
            result.add(sendSolver);
        })
                .error(sendSolver::reject);
    }

    protected <PRESENTATION> void tryUnlock(PRESENTATION presentation, List<Solver<PRESENTATION>> result) {

        for (Solver<PRESENTATION> solver: result) {
            if (solver != null) {
                solver.resolve(presentation);
            }
        }
        // Clearing after the loop means each listed solver is resolved only once, by the first
        // event that follows.
        result.clear();
    }

    public interface RunnablePresentation<CONSUME_EVENT_TYPE, API_CLASS> {
        void execute(API_CLASS service, Solver<CONSUME_EVENT_TYPE> solver);
    }
}
