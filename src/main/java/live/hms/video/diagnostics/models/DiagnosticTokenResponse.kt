/*
 * Gson model of the token response; a key missing from the JSON leaves its field null.
 */
package live.hms.video.diagnostics.models

import com.google.gson.annotations.SerializedName

data class DiagnosticTokenResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("user_id") val userId: String?,
)
