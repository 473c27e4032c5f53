/*
 * Layers report fields on a DeviceInfo base through three constructors, each filling the same four
 * properties from differently typed arguments.
 */
package app.campaign

import app.request.DeviceInfo
import core.model.ExtendedType
import org.json.JSONObject

class ReportRequest : DeviceInfo {
    /**
     * Typed Any? because the constructors store different types here: pushId can hold a
     * DeviceInfo, a String or a JSONObject, and reportType a String or a JSONObject.
     */
    val attributes: Any?
    val campaignId: String?
    val pushId: Any?
    val reportType: Any?

    constructor(baseRequest: DeviceInfo, campaignId: String?, attributes: JSONObject?, reportType: String?, isEnabled: Boolean) : super(baseRequest, isEnabled) {
        // This constructor stores the base request object itself in pushId.
        this.pushId = baseRequest
        this.campaignId = campaignId
        this.attributes = attributes
        this.reportType = reportType
    }

    /**
     * Always passes false for the base flag, while the first constructor forwards isEnabled.
     */
    constructor(request: DeviceInfo, attributes: ExtendedType?, campaignId: String?, pushId: String, reportType: String?) : super(request, false) {
        this.attributes = attributes
        this.campaignId = campaignId
        this.pushId = pushId
        this.reportType = reportType
    }

    constructor(request: DeviceInfo?, attributes: JSONObject?, queryParams: JSONObject, reportType: JSONObject?, requestId: String) : super(request, false) {
        this.attributes = attributes
        // Here pushId holds the query-params JSONObject and campaignId the requestId string.
        this.pushId = queryParams
        this.reportType = reportType
        this.campaignId = requestId
    }
}
