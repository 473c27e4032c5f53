/*
 * Builds configuration-change texts about one InAppCampaign, embedding its campaignId.
 */
package inapp

import campaigns.InAppCampaign
import functions.MessageProvider

class ConfigurationChangeOrientationMessage(val handler: Dispatcher, val inApp: InAppCampaign, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Index 0 gives the cache-removal text; any other index gives the text saying the campaign
        // is not supported in the current orientation.
        return when (index){
            0 -> "InApp_8.7.0_ConfigurationChangeHandler clearNudgeInAppConfigCache(): Removing InApp, ${inApp.campaignId}"
            else -> "InApp_8.7.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : " +
                    "${inApp.campaignId} is not supported in current orientation."
        }
    }
}
