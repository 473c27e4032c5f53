/*
 * Builds log text for ModuleCacheManager calls that take only a module. ModuleCacheManager passes
 * 0 from deleteCache, 1 from getCampaignPathMap, 2 from getPendingCampaigns, 3 from
 * isEvaluationPathAvailable, 4 from clearPendingCampaigns and 5 from
 * updateEvaluationPathAvailableStatus.
 */
package campaign.trigger

import app.log.MessageProvider
import model.ModuleType

internal class ModuleLog(val cacheManager: ModuleCacheManager, val module: ModuleType, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_ModuleCacheManager deleteCache() : module = $module"
            1 -> "TriggerEvaluator_1.3.1_ModuleCacheManager getCampaignPath() : module = $module"
            2 -> "TriggerEvaluator_1.3.1_ModuleCacheManager getPendingCampaigns() : module = $module"
            3 -> "TriggerEvaluator_1.3.1_ModuleCacheManager isEvaluationPathAvailable() : module = $module"
            4 -> "TriggerEvaluator_1.3.1_ModuleCacheManager removePendingCache() : module = $module"
            else -> "TriggerEvaluator_1.3.1_ModuleCacheManager updateEvaluationPathAvailableStatus() : module = $module, isPathAvailable = true"
        }
    }
}
