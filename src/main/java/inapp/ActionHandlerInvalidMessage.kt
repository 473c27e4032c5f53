/*
 * Produces texts explaining why an ActionHandler step rejected its input, with the caller's text
 * appended after a fixed reason; the index picks among eleven wordings, and nothing is built until
 * invoke() runs.
 */
package inapp

import functions.MessageProvider
import handlers.ActionHandler

class ActionHandlerInvalidMessage(val handler: ActionHandler, val text: String, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Indexes pair per step for callAction, copyAction, shareAction and smsAction: the lower
        // one reports a wrong action type and the next a missing or blank value, so 4 gives the
        // share type text and 5 the empty-text one. Any index outside 0 through 9 yields the
        // trackUserAttribute text.
        return when (index) {
            0 -> "InApp_8.7.0_ActionHandler callAction() : Not a valid call action. $text"
            1 -> "InApp_8.7.0_ActionHandler callAction() : Empty/Invalid number. $text"
            2 -> "InApp_8.7.0_ActionHandler copyAction() : Not a valid copy action, $text"
            3 -> "InApp_8.7.0_ActionHandler copyAction() : Text to copy is blank, aborting $text"
            4 -> "InApp_8.7.0_ActionHandler shareAction() : Not a valid share action. $text"
            5 -> "InApp_8.7.0_ActionHandler shareAction() : Text empty, aborting. $text"
            6 -> "InApp_8.7.0_ActionHandler smsAction() : Not a valid sms action. $text"
            7 -> "InApp_8.7.0_ActionHandler smsAction() : Number or message is null, $text"
            8 -> "InApp_8.7.0_ActionHandler trackAction() : Not a valid track action. $text"
            9 -> "InApp_8.7.0_ActionHandler trackEvent() : Event name is blank, cannot track. $text"
            else -> "InApp_8.7.0_ActionHandler trackUserAttribute() : Attribute name is blank, cannot track, $text"
        }
    }
}
