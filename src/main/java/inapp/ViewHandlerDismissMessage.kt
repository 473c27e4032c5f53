/*
 * Builds ViewHandler dismissal texts for one InAppCampaign.
 */
package inapp

import campaigns.InAppCampaign
import app.inapp.InAppController
import functions.MessageProvider

class ViewHandlerDismissMessage(val handler: InAppController, val inApp: InAppCampaign, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Index 0 embeds the whole campaign through its toString(); index 1 and any other index
        // use only campaignId, giving the removal and auto-dismiss texts respectively.
        return when(index){
            0 -> "InApp_8.7.0_ViewHandler dismissInApp() : $inApp"
            1 -> "InApp_8.7.0_ViewHandler dismissInApp() : ${inApp.campaignId} removed from hierarchy"
            else -> "InApp_8.7.0_ViewHandler onAutoDismiss() : campaignId: ${inApp.campaignId}"
        }
    }
}
