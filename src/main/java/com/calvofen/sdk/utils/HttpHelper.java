package com.calvofen.sdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.promises.ServerErrorException;
import com.calvofen.sdk.exceptions.ExceptionManager;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is responsible to centralize any Http calls.
 */
public class HttpHelper {

    //region constructor

    public interface HttpCallback<T> {
        /**
         * The callback notified with the result of the call.
         *
         * @param response The response, if any.
         * @param _return The body of a successful response.
         * @param error The error, if any.
         */
        void onResult(
                @Nullable Response<T> response,
                @Nullable T _return,
                @Nullable Throwable error);
    }
    /**
     * Used only to log the status line of a failed response in promise.
     */
    private static final CalvofenLogger Logger = new CalvofenLogger(HttpHelper.class.getSimpleName());

    //endregion

    public static class HttpAnswer<T> {
        /**
         * Null when the call failed, and also allowed on success when the body is empty.
         */
        public T object;
        public Response<T> response;

        public HttpAnswer(T object, Response<T> response) {
            this.object = object;
            this.response = response;
        }
    }

    /**
     * cannot be called
     */
    private HttpHelper() {

    }

    /**
     * A more strict way of doing the {@link Call#enqueue(Callback)} callback,
     * we check if the response is successful, and if it is
     * we return the answer. If it is not successful, we report the response as an error
     * @param call call to enqueue
     * @param callback callback to be notified
     * @param <T> T of the call
     */
    public static <T> void enqueue(Call<T> call, HttpCallback<T> callback) {
        // Asynchronous: the callback fires later on Retrofit's callback executor, not on the
        // caller's stack.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                //response has to be successful
                if (response.isSuccessful()) {
                    // A 2xx response may still have a null body, for example 204.
                    callback.onResult(response, response.body(), null);
                } else {
                    // For a non-2xx response the callback gets both the response and an error,
                    // with a null body.
                    callback.onResult(response, null, HttpException.throwResponse(response));
                }
            }

            // Transport failures such as I/O errors or a cancelled call have no response, so only
            // the throwable is passed.
            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                //an error has throw during the call,
                //we report it back
                callback.onResult(null, null, t);
            }
        });
    }

    /**
     * from a throwable or HttpException encapsulate into a ServerErrorException
     * @param throwable e exception
     * @param origin origin of the error
     * @return throwable to reject the promise with
     */
    public static Throwable manageThrowableOrServerError(@NonNull Throwable throwable, ServerErrorOrigin origin) {
        // Non-HTTP errors are reported to ExceptionManager and returned unchanged.
        if (!(throwable instanceof HttpException)) {
            //that's our not caught exception
            ExceptionManager.sendException(throwable);
        } else {
            //exception thrown by retrofit
            try {
                //so use Server error instead
                throw new ServerErrorException(((HttpException) throwable).error, origin, ((HttpException) throwable));
            } catch (Throwable e1) {
                // Throwing and catching makes the returned value the new ServerErrorException. An
                // exception raised while building it is returned instead.
                throwable = e1;
            }
        }
        return throwable;
    }

    /**
     * Create a promise that handle the <code>enqueue</code> behaviour.
     * A log will be thrown if the exception is caught.
     *
     * @param call call to enqueue
     * @param origin origin of the error, if any
     * @param <T> T of the call
     * @return promise containing the retrofit response with the object
     */
    public static <T> Promise<HttpAnswer<T>> promise(Call<T> call, ServerErrorOrigin origin) {
        Promise<HttpAnswer<T>> promise = new Promise<>((Solver<HttpAnswer<T>> solver) -> {
            HttpHelper.enqueue(call, (response, object, error) -> {
                // An error always takes precedence; the promise is never resolved when error is
                // set.
                if (null != error) {
                    if (null != response) {
                        Logger.d(response.message() + " " + response.code());
                    }
                    error.printStackTrace();
                    // An HttpException becomes a ServerErrorException tagged with origin.
                    Throwable finalThrow = manageThrowableOrServerError(error, origin);
                    Promise.reject(solver, finalThrow);
                } else {
                    // Resolves with the body, which may be null, and the raw response for headers
                    // and status.
                    solver.resolve(new HttpAnswer<>(object, response));
                }
            });
        });

        return promise;
    }
}
