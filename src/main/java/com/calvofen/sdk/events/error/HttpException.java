/*
 * Turns a failed Retrofit or raw okhttp response into an IOException that carries the response,
 * its HTTP status code and a ServerErrorMessage. For Retrofit responses the error body is read as
 * text and mapped into ServerErrorMessage through EventsFactory.mapping. If reading or mapping
 * fails, the empty message built first is kept. The static throwResponse helpers build the
 * exception and hand it back instead of throwing it, so callers decide whether to throw.
 */
package com.calvofen.sdk.events.error;

import com.calvofen.sdk.factories.EventsFactory;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.v2.ServerErrorMessage;
import com.calvofen.sdk.utils.Opt;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Wraps an error {@link retrofit2.Response} or okhttp3 response into an IOException.
 */
public class HttpException extends IOException {

    private static final CalvofenLogger Logger = new CalvofenLogger(HttpException.class.getSimpleName());

    public retrofit2.Response response;

    public ServerErrorMessage error;

    public int code = -1;

    public Response okHttp3Response;

    private HttpException() {

    }

    /**
     * Reads the whole error body as a string and returns null for a null response, a missing error
     * body or a read failure. ResponseBody.string() consumes the body, so it can be read only
     * once.
     */
    public static <T> String bodyError(retrofit2.Response<T> response) {
        if (null == response) {
            Logger.d("bodyError: http call empty response :: network error");
            return null;
        }
        ResponseBody responseBodyAtomicReference = response.errorBody();
        if (null != responseBodyAtomicReference) {
            try {
                String result = responseBodyAtomicReference.string();
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T> void dumpErrorResponse(retrofit2.Response<T> response) {
        if (null == response) {
            Logger.d("dumpErrorResponse: Retrofit http call empty response :: network error");
        } else {
            Logger.d("dumpErrorResponse: Retrofit http call exception code := " + response.code());
        }
    }

    public Response getOkHttp3Response() {
        return this.okHttp3Response;
    }

    public retrofit2.Response getResponse() {
        return this.response;
    }

    /**
     * Returns rather than throws; the try/catch only hands back the newly built instance.
     */
    public static <T> HttpException throwResponse(retrofit2.Response<T> response) {
        try {
            throw new HttpException(response);
        } catch (HttpException e) {
            return e;
        }
    }

    public static HttpException throwResponse(okhttp3.Response response) {
        dumpErrorResponse(response);
        try {
            throw new HttpException(response);
        } catch (HttpException e) {
            return e;
        }
    }

    public HttpException(okhttp3.Response rawResponse) {
        this.okHttp3Response = rawResponse;
        error = new ServerErrorMessage();
        // The code falls back to -1 when the response is null; for example, a 404 response gives
        // code 404.
        code = Opt.of(rawResponse).then(okhttp3.Response::code).or(-1);
    }

    public static <T> void dumpErrorResponse(Response response) {
        if (null == response) {
            Logger.d("dumpErrorResponse: okhttp3 http call empty response :: network error");
        } else {
            Logger.d("dumpErrorResponse: okhttp3 http call exception code := " + response.code());
        }
    }

    public <T> HttpException(retrofit2.Response<T> response) {
        this();
        this.response = response;
        String errorBody = bodyError(response);
        error = new ServerErrorMessage();
        code = Opt.of(response).then(retrofit2.Response::code).or(-1);
        // The parsed message replaces the empty default only when a body exists and maps to a
        // non-null object, so error is never left null.
        if (null != errorBody) {
            ServerErrorMessage error = EventsFactory.mapping(errorBody, ServerErrorMessage.class);
            if (null != error) {
                this.error = error;
            }
        }
    }
}
