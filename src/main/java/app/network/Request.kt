package app.network

import security.EncryptionKey
import android.net.Uri
import org.json.JSONObject

/**
 * An HTTP request.
 */
internal data class Request(

    /**
     * Returns the request method.
     */
    val requestType: HttpMethod,

    /**
     * Returns the headers fo request
     */
    val headers: Map<String, String>,
    val requestBody: JSONObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest:Boolean,
    // Can't be null
    val interceptors: List<Any>,
    val networkDataEncryptionKey: EncryptionKey,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest: Boolean
)
