/*
 * Builds log text for ModuleCacheManager lookups that carry a module and one string. The string is
 * labelled a campaign id in case 0 and the default case, and an event in cases 1 and 2.
 */
package campaign.trigger

import app.log.MessageProvider
import model.ModuleType

internal class ModuleCampaignLog(
    val cacheManager: ModuleCacheManager,
    val module: ModuleType,
    val value: String,
    val case: Int
) : MessageProvider {
    override fun invoke(): String {
        // ModuleCacheManager.getCampaignPath passes case 0. Any value above 2 gives the
        // removeCampaignFromCache text.
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_ModuleCacheManager getCampaignPath() : module = $module, campaignId = $value"
            1 -> "TriggerEvaluator_1.3.1_ModuleCacheManager getCampaignsForPrimaryEvent() : module = $module, event = $value"
            2 -> "TriggerEvaluator_1.3.1_ModuleCacheManager getCampaignsForSecondaryEvent() : module = $module, event = $value"
            else -> "TriggerEvaluator_1.3.1_ModuleCacheManager removeCampaignFromCache() : module = $module, campaignId = $value"
        }
    }
}
