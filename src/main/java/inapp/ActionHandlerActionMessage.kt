/*
 * Builds, on demand, one of seven fixed texts about an ActionHandler step, chosen by index and
 * ending with the action's string form; as a MessageProvider it defers building the string until
 * invoke() is called.
 */
package inapp

import actions.Action
import functions.MessageProvider
import handlers.ActionHandler

class ActionHandlerActionMessage(val handler: ActionHandler, val action: Action, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Indexes 0 through 5 pick named texts; any other value, negative or above 5, falls to the
        // userInputAction text, so index 6 and index 42 give the same result.
        return when (index) {
            0 -> "InApp_8.7.0_ActionHandler callAction() : $action"
            1 -> "InApp_8.7.0_ActionHandler conditionAction() : Condition Action: $action"
            2 -> "InApp_8.7.0_ActionHandler copyAction() : $action"
            3 -> "InApp_8.7.0_ActionHandler navigateAction() : $action"
            4 -> "InApp_8.7.0_ActionHandler shareAction() : $action"
            5 -> "InApp_8.7.0_ActionHandler smsAction() : Sms Action: $action"
            else -> "InApp_8.7.0_ActionHandler userInputAction() : User input action: $action"
        }
    }
}
