/*
 * Builds a one-line log text for a JavaScript-interface method and one string argument, choosing
 * the method by an integer kind code. The text is assembled only when invoke runs on this
 * zero-argument lambda, which also serves as a MessageProvider. Its codes are local to this class,
 * so the same method can carry a different code in the sibling message classes.
 */
package app.messages

import functions.MessageProvider
import kotlin.jvm.internal.Lambda

class JsInterfaceArgLog(
    private val owner: HtmlJavaScriptInterface,
    private val value: String,
    private val kind: Int
) : Lambda<Any>(0), MessageProvider {
    /**
     * Codes 0 to 19 each map to one method label, and any other code, negatives and 20 or more
     * included, falls to the trackRating text. The value is inserted verbatim, so kind 6 with
     * value "ab" yields a text ending "setAlias() : alias ab".
     */
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.7.0_HtmlJavaScriptInterface call() : mobile number: $value"
        1 -> "InApp_8.7.0_HtmlJavaScriptInterface customAction() : DataJson: $value"
        // Codes 2 to 5 report a rejected argument rather than a received one.
        2 -> "InApp_8.7.0_HtmlJavaScriptInterface navigateToScreen() : screenName: $value is invalid. Not processing."
        3 -> "InApp_8.7.0_HtmlJavaScriptInterface openDeepLink() : url: $value is invalid. Not processing."
        4 -> "InApp_8.7.0_HtmlJavaScriptInterface openRichLanding() : url: $value is invalid. Not processing."
        5 -> "InApp_8.7.0_HtmlJavaScriptInterface openWebURL() : $value is invalid. Not processing."
        6 -> "InApp_8.7.0_HtmlJavaScriptInterface setAlias() : alias $value"
        7 -> "InApp_8.7.0_HtmlJavaScriptInterface setBirthDate() : birthdate: $value"
        8 -> "InApp_8.7.0_HtmlJavaScriptInterface setEmailId() : emailId: $value"
        9 -> "InApp_8.7.0_HtmlJavaScriptInterface setFirstName() : first name: $value"
        10 -> "InApp_8.7.0_HtmlJavaScriptInterface setGender() : gender: $value"
        11 -> "InApp_8.7.0_HtmlJavaScriptInterface setLastName() : last name: $value"
        12 -> "InApp_8.7.0_HtmlJavaScriptInterface setMobileNumber() : mobile number: $value"
        13 -> "InApp_8.7.0_HtmlJavaScriptInterface setUniqueId() : uniqueId: $value"
        14 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserAttribute() : userAttrJson: $value"
        15 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserAttributeLocation() : $value"
        16 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserLocation() : $value"
        17 -> "InApp_8.7.0_HtmlJavaScriptInterface setUserName() : username: $value"
        18 -> "InApp_8.7.0_HtmlJavaScriptInterface share() : content: $value"
        19 -> "InApp_8.7.0_HtmlJavaScriptInterface trackClick() : payload: $value"
        else -> "InApp_8.7.0_HtmlJavaScriptInterface trackRating() : $value"
    }
}
