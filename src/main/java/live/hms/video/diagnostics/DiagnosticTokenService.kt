/*
 * Fetches a diagnostic room token over HTTP and hands it back through a suspend function. The
 * private builder forms a GET request and adds a region query parameter only when a region is
 * given. The public method enqueues that request on the shared OkHttp client and bridges the
 * callback to the coroutine through a CompletableDeferred. Each callback path completes the
 * deferred once, either with the parsed response or with an ErrorFactory error, and await then
 * returns the value or throws the error.
 */
package live.hms.video.diagnostics

import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import live.hms.video.diagnostics.models.DiagnosticTokenResponse
import live.hms.video.error.ErrorFactory
import live.hms.video.factories.OkHttpFactory
import live.hms.video.utils.GsonUtils
import live.hms.video.utils.HMSLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object DiagnosticTokenService {

    private const val TAG = "GetDiagnosticTokenService"

    private fun makeDiagnosticTokenRequest(region: String?, roomId: String?): Request {
        // A null region and an empty region both give the bare endpoint; a region such as "in" is
        // appended as ?region=in.
        val baseUrl = if (!region.isNullOrEmpty()) {
            "https://api.100ms.live/v2/diagnostics/token?region=${region}"
        } else {
            "https://api.100ms.live/v2/diagnostics/token"
        }

        val request = Request.Builder()
            .url(baseUrl)
            .addHeader("Accept-Type", "application/json")
            .build()
        HMSLogger.d(TAG, "Request to get diagnostic token: $request")
        return request

    }

    suspend fun getDiagnosticRoomToken(region: String?, roomId: String?) : DiagnosticTokenResponse {
        val request = makeDiagnosticTokenRequest(region = region, roomId)
        val deferred = CompletableDeferred<DiagnosticTokenResponse>()
        // OkHttp runs these callbacks on its own dispatcher threads, so the deferred is the only
        // handoff back to the suspended caller.
        OkHttpFactory.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                HMSLogger.e(TAG, e.message.toString(), e)
                val err = ErrorFactory.APIErrors.EndpointUnreachable(
                    ErrorFactory.Action.DIAGNOSTICS,
                    e.message ?: "",
                    e
                )
                deferred.completeExceptionally(err)
            }

            override fun onResponse(call: Call, response: Response) {
                HMSLogger.d(TAG, "response=$response")
                // Only status 200 counts as success, so any other code, including other 2xx codes,
                // completes with an HTTPError that carries the code and the reason phrase.
                if (response.code != 200) {
                    deferred.completeExceptionally(
                        ErrorFactory.APIErrors.HTTPError(
                            response.code,
                            ErrorFactory.Action.DIAGNOSTICS,
                            "Received ${response.message}"
                        )
                    )
                    // The body is never read on this path, so it is closed here to release the
                    // connection.
                    response.close()
                    return
                }
                val responseJson = try {
                    // A missing body becomes an empty string and is passed to the parser
                    // unchanged.
                    response.body?.string() ?: ""
                } catch (e: IOException) {
                    // A failure while reading the body goes through onFailure, so it is reported
                    // as EndpointUnreachable, the same as a network failure.
                    onFailure(call, e)
                    return
                }

                try {
                    val responseObject: DiagnosticTokenResponse =
                        GsonUtils.gson.fromJson(responseJson, DiagnosticTokenResponse::class.java)
                    HMSLogger.d(TAG, "Response :: $responseObject")
                    deferred.complete(responseObject)
                } catch (e: Exception) {
                    val err = ErrorFactory.GenericErrors.JsonParsingFailed(
                        ErrorFactory.Action.DIAGNOSTICS,
                        responseJson,
                        e.message ?: "",
                        e
                    )
                    HMSLogger.e(TAG, "Diagnostic token Service: ${err.message}", err)
                    deferred.completeExceptionally(err)
                }
            }

        })
        // Suspends until one of the callback paths completes the deferred, and rethrows the stored
        // error if it was completed exceptionally.
        return deferred.await()
    }
}
