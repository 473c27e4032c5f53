/*
 * Builds a DeviceInfo-derived request with a campaign id, auth token, event names, device details,
 * network state and device type, all nullable, always passing false as the base flag.
 */
package app.campaign

import app.config.DeviceType
import app.inapp.data.DeviceDetails
import app.inapp.state.NetworkState
import app.request.DeviceInfo

class CampaignRequest(
    baseRequest: DeviceInfo,
    val campaignId: String?,
    val authToken: String?,
    val eventNames: Set<String>?,
    val deviceInfo: DeviceDetails?,
    val networkState: NetworkState?,
    val sessionInfo: DeviceType?
) : DeviceInfo(baseRequest, false)
