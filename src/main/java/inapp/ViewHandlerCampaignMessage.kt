/*
 * Builds ViewHandler texts around a campaign id string passed in by the caller, with no lookups
 * when invoke() runs.
 */
package inapp

import app.inapp.InAppController
import functions.MessageProvider

class ViewHandlerCampaignMessage(val handler: InAppController, val campaignId: String, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Index 0 gives the clear-cache text; any other index gives the removeAutoDismissRunnable
        // text, where no space separates the colon and the id.
        return when(index) {
            0 -> "InApp_8.7.0_ViewHandler clearAutoDismissCacheForActivity() : removing auto dismiss runnable" +
                    " for Campaign-id: $campaignId"
            else -> "InApp_8.7.0_ViewHandler removeAutoDismissRunnable() : Campaign-id:$campaignId"
        }
    }
}
