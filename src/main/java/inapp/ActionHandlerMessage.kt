/*
 * Returns fixed ActionHandler progress texts that carry no runtime values, so only the index
 * decides the result, and the string is produced when invoke() is called.
 */
package inapp

import functions.MessageProvider
import handlers.ActionHandler

class ActionHandlerMessage(val handler: ActionHandler, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Several indexes map to identical texts, such as 1 and 2, 4 and 5, or 7 and 8, so a
        // caller cannot tell them apart from the output alone; many entries end in a colon and a
        // space with nothing after. Any index other than 0 through 18, such as 19 or -1, returns
        // the widget-not-found text.
        return when (index) {
            0 -> "InApp_8.7.0_ActionHandler callAction() : Will try to trigger call intent"
            1 -> "InApp_8.7.0_ActionHandler conditionAction() : "
            2 -> "InApp_8.7.0_ActionHandler conditionAction() : "
            3 -> "InApp_8.7.0_ActionHandler navigateAction() : Web View Disabled."
            4 -> "InApp_8.7.0_ActionHandler navigateToNotificationSettingsAction() : "
            5 -> "InApp_8.7.0_ActionHandler navigateToNotificationSettingsAction() : "
            6 -> "InApp_8.7.0_ActionHandler onActionPerformed() : "
            7 -> "InApp_8.7.0_ActionHandler ratingChangeAction() : "
            8 -> "InApp_8.7.0_ActionHandler ratingChangeAction() : "
            9 -> "InApp_8.7.0_ActionHandler requestNotificationPermissionAction() : "
            // The + joins two literals into one text, so index 10 returns both halves as a single
            // string.
            10 -> "InApp_8.7.0_ActionHandler requestNotificationPermissionAction() : " +
                    "SDK version is < 33, redirecting to Notification Settings page."
            11 -> "InApp_8.7.0_ActionHandler requestNotificationPermissionAction() : "
            12 -> "InApp_8.7.0_ActionHandler setTextAction() : "
            13 -> "InApp_8.7.0_ActionHandler setTextAction() : "
            // Only indexes 0, 3, 10, 14, 15 and the fallback carry a description after the method
            // name.
            14 -> "InApp_8.7.0_ActionHandler shareAction() : Will try to share text"
            15 -> "InApp_8.7.0_ActionHandler smsAction() : will try to trigger sms intent"
            16 -> "InApp_8.7.0_ActionHandler trackAction() : "
            17 -> "InApp_8.7.0_ActionHandler trackEvent() : "
            18 -> "InApp_8.7.0_ActionHandler userInputAction() : "
            else -> "InApp_8.7.0_ActionHandler userInputAction() : Did not find widget for id"
        }
    }
}
