/*
 * Builds texts reporting that an ActionHandler step met an action or view of the wrong kind, and
 * every one of the eleven wordings ends with the campaignId of the given InAppPayload, read when
 * invoke() runs.
 */
package inapp

import functions.MessageProvider
import handlers.ActionHandler
import payloads.InAppPayload

class ActionHandlerViewMessage(val handler: ActionHandler, val widget: InAppPayload, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Indexes 0 through 2 belong to conditionAction, 3 to customAction, 4 to navigateAction, 5
        // to the settings check, 6 to the rating check, 7 to the permission check, 8 to
        // setTextAction and 9 to userInputAction; any other value falls to the last
        // userInputAction text.
        return when (index) {
            0 -> "InApp_8.7.0_ActionHandler conditionAction() : Not a valid condition action, ${widget.campaignId}"
            1 -> "InApp_8.7.0_ActionHandler conditionAction() : Did not find view with id, ${widget.campaignId}"
            2 -> "InApp_8.7.0_ActionHandler conditionAction() : Given view is not a rating widget, ${widget.campaignId}"
            3 -> "InApp_8.7.0_ActionHandler customAction() : Not a custom Action, ${widget.campaignId}"
            4 -> "InApp_8.7.0_ActionHandler navigateAction() : Not a navigation action, ${widget.campaignId}"
            // The literal is split across two lines with +, so the id still follows the comma
            // within one string; index 7 is built the same way.
            5 -> "InApp_8.7.0_ActionHandler navigateToNotificationSettingsAction() : Not a NavigateToSettingsAction, " +
                    "${widget.campaignId}"
            6 -> "InApp_8.7.0_ActionHandler ratingChangeAction() : Not a RatingChangeAction, ${widget.campaignId}"
            7 -> "InApp_8.7.0_ActionHandler requestNotificationPermissionAction() : Not a RequestNotificationAction, " +
                    "${widget.campaignId}"
            8 -> "InApp_8.7.0_ActionHandler setTextAction() : Not a SetTextAction, ${widget.campaignId}"
            9 -> "InApp_8.7.0_ActionHandler userInputAction() : Not a valid user input action, ${widget.campaignId}"
            else -> "InApp_8.7.0_ActionHandler userInputAction() : given view is not rating, aborting, ${widget.campaignId}"
        }
    }
}
