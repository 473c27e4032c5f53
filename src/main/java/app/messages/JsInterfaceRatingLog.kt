/*
 * Returns one of two fixed log prefixes when invoked: kind 0 gives the trackEvent text, and any
 * other value, negatives included, gives trackRating.
 */
package app.messages

import functions.MessageProvider
import kotlin.jvm.internal.Lambda

class JsInterfaceRatingLog(
    private val owner: HtmlJavaScriptInterface,
    private val kind: Int
) : Lambda<Any>(0), MessageProvider {
    override fun invoke(): String = if (kind == 0) {
        "InApp_8.7.0_HtmlJavaScriptInterface trackEvent() : "
    } else {
        "InApp_8.7.0_HtmlJavaScriptInterface trackRating() : "
    }
}
