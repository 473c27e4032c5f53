/*
 * Supplies fixed log prefixes for JavaScript-interface methods, chosen by an integer kind code and
 * produced when invoke runs on this zero-argument lambda that also serves as a MessageProvider. No
 * argument is captured, so every text ends at the colon and a trailing space. Its codes do not
 * line up with those in the other message classes; for example, setAlias is 12 here but 6 in
 * JsInterfaceArgLog.
 */
package app.messages

import functions.MessageProvider
import kotlin.jvm.internal.Lambda

class JsInterfaceLog(
    private val owner: HtmlJavaScriptInterface,
    private val kind: Int
) : Lambda<Any>(0), MessageProvider {
    /**
     * Codes 0 to 28 are explicit, and anything else yields the same trackDismiss text as code 28.
     * Some codes share a text: 4 and 5 both give navigateToNotificationSettings, and 10 and 11
     * both give requestNotificationPermission, so the logged text alone cannot tell them apart.
     */
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.7.0_HtmlJavaScriptInterface call() : "
        1 -> "InApp_8.7.0_HtmlJavaScriptInterface copyText() : "
        2 -> "InApp_8.7.0_HtmlJavaScriptInterface customAction() : "
        3 -> "InApp_8.7.0_HtmlJavaScriptInterface dismissMessage() : "
        4 -> "InApp_8.7.0_HtmlJavaScriptInterface navigateToNotificationSettings() : "
        5 -> "InApp_8.7.0_HtmlJavaScriptInterface navigateToNotificationSettings() : "
        6 -> "InApp_8.7.0_HtmlJavaScriptInterface navigateToScreen() : "
        7 -> "InApp_8.7.0_HtmlJavaScriptInterface openDeepLink() : "
        8 -> "InApp_8.7.0_HtmlJavaScriptInterface openRichLanding() : "
        9 -> "InApp_8.7.0_HtmlJavaScriptInterface openWebURL() : "
        10 -> "InApp_8.7.0_HtmlJavaScriptInterface requestNotificationPermission() : "
        11 -> "InApp_8.7.0_HtmlJavaScriptInterface requestNotificationPermission() : "
        12 -> "InApp_8.7.0_HtmlJavaScriptInterface setAlias() : "
        13 -> "InApp_8.7.0_HtmlJavaScriptInterface setBirthDate() : "
        14 -> "InApp_8.7.0_HtmlJavaScriptInterface setEmailId() : "
        15 -> "InApp_8.7.0_HtmlJavaScriptInterface setFirstName() : "
        16 -> "InApp_8.7.0_HtmlJavaScriptInterface setGender() : "
        17 -> "InApp_8.7.0_HtmlJavaScriptInterface setLastName() : "
        18 -> "InApp_8.7.0_HtmlJavaScriptInterface setMobileNumber() : "
        19 -> "InApp_8.7.0_HtmlJavaScriptInterface setUniqueId() : "
        20 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserAttribute() : "
        21 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserAttributeDate() : "
        22 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserAttributeLocation() : "
        23 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserLocation() : "
        24 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserName() : "
        25 -> "InApp_8.7.0_HtmlJavaScriptInterface share() : "
        26 -> "InApp_8.7.0_HtmlJavaScriptInterface sms() : "
        27 -> "InApp_8.7.0_HtmlJavaScriptInterface trackClick() : "
        28 -> "InApp_8.7.0_HtmlJavaScriptInterface trackDismiss() : "
        else -> "InApp_8.7.0_HtmlJavaScriptInterface trackDismiss() : "
    }
}
