/*
 * Produces a log line for methods that take two strings, selecting the method by kind.
 */
package app.messages

import functions.MessageProvider
import kotlin.jvm.internal.Lambda

class JsInterfaceTwoArgLog(
    private val owner: HtmlJavaScriptInterface,
    private val text: String,
    private val message: String,
    private val kind: Int
) : Lambda<Any>(0), MessageProvider {
    /**
     * The meaning of the fields depends on kind. For kind 1, text holds the attribute name and
     * message holds the ISO date. Any code other than 0 or 1 gives the sms text.
     */
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.7.0_HtmlJavaScriptInterface copyText() : text to copy: $text, message: $message"
        1 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserAttributeDate() : name: $text, iso date: $message"
        else -> "InApp_8.7.0_HtmlJavaScriptInterface sms() : mobile number: $text, message: $message"
    }
}
