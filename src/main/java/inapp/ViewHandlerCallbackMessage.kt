/*
 * Builds a text naming the campaignId carried by the given InAppCallback.
 */
package inapp

import app.inapp.InAppController
import functions.MessageProvider
import payloads.InAppCallback

class ViewHandlerCallbackMessage(val handler: InAppController, val callback: InAppCallback, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Both branches hold identical text, so every index, for example 0 or 1, returns the same
        // removing-callback string, and the index does not change the output.
        return when(index) {
            0 -> "InApp_8.7.0_ViewHandler removeAutoDismissRunnable() : removing callback for ${callback.campaignId}"
            else -> "InApp_8.7.0_ViewHandler removeAutoDismissRunnable() : removing callback for ${callback.campaignId}"
        }
    }
}
