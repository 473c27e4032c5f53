/*
 * Builds a text naming the action and the campaignId of the given InAppPayload, read when invoke()
 * runs.
 */
package inapp

import actions.Action
import functions.MessageProvider
import handlers.ActionHandler
import payloads.InAppPayload

class ActionHandlerCampaignMessage(val handler: ActionHandler, val action: Action, val widget: InAppPayload, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Index 0 gives the dismissAction text; every other index, such as 1 or -1, gives the
        // navigateAction text.
        return when(index) {
            0 -> "InApp_8.7.0_ActionHandler dismissAction() : $action, Campaign Id: ${widget.campaignId}"
            else ->  "InApp_8.7.0_ActionHandler navigateAction() : $action, Campaign Id: ${widget.campaignId}"
        }
    }
}
