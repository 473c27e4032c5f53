/*
 * Builds a DeviceInfo-derived request with a nullable device type, an encryption flag, an optional
 * test session and an optional JSON body, passing false as the base flag.
 */
package app.campaign

import app.config.DeviceType
import app.inapp.testing.InAppTestSession
import app.request.DeviceInfo
import org.json.JSONObject

class CampaignPayloadRequest(
    baseRequest: DeviceInfo,
    val contextInfo: DeviceType?,
    val shouldEncrypt: Boolean,
    val payload: InAppTestSession?,
    val body: JSONObject?
) : DeviceInfo(baseRequest, false) {
    /**
     * Fixed version string, the same for every instance and never taken from a constructor
     * argument.
     */
    val sdkVersion: String = "8.7.0"
}
