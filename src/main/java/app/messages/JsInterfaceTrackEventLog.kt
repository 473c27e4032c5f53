/*
 * Formats one log line listing every trackEvent argument, built each time invoke runs.
 */
package app.messages

import functions.MessageProvider
import kotlin.jvm.internal.Lambda

class JsInterfaceTrackEventLog(
    private val owner: HtmlJavaScriptInterface,
    private val eventName: String,
    private val generalAttrJson: String,
    private val locationAttrJson: String,
    private val dateAttrJson: String,
    private val isNonInteractive: Boolean,
    private val shouldAttachCampaignMeta: Boolean
) : Lambda<Any>(0), MessageProvider {
    /**
     * The JSON strings are inserted without escaping, and the Booleans render as true or false. An
     * empty eventName still yields its label followed by nothing before the comma.
     */
    override fun invoke(): String =
        "InApp_8.7.0_HtmlJavaScriptInterface trackEvent() : eventName: $eventName, generalAttrJson: $generalAttrJson, locationAttrJson: $locationAttrJson, dateAttrJson: $dateAttrJson, isNonInteractive: $isNonInteractive, shouldAttachCampaignMeta: $shouldAttachCampaignMeta"
}
