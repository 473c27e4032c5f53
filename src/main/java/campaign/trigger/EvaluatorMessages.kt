/*
 * Maps a case number to one fixed log message. The messages cover campaign path checks, node
 * marking, campaign evaluation outcomes, module registration, device and token registration, path
 * migration and alias setting. Callers pass an instance to a logger as a MessageProvider, so the
 * string is built only when invoke is called.
 */
package campaign.trigger

import app.log.MessageProvider
import model.ModuleType

internal class EvaluatorMessages(source: Any?, val case: Int) : MessageProvider {

    /**
     * Fixes the case at 20. ModuleCacheManager.addModuleForCampaignEvaluation builds its log
     * message through this constructor by passing itself as the source.
     */
    constructor(cacheManager: ModuleCacheManager) : this(cacheManager, 20)

    override fun invoke(): String {
        // Cases 0 to 28 each map to one message. Any other value, including negatives, falls
        // through to the alias text about data tracking being disabled. Cases 3 and 8 have
        // identical wording, as do cases 12 and 14, so only the number tells those call sites
        // apart.
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : no path exist"
            1 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : processing primary node"
            2 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : node not matched, continue with next primary node"
            3 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes"
            4 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : path found with primary events only"
            5 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : processing secondary node"
            6 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : eventType hasExecuted"
            7 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : node not matched checking for other path"
            8 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes"
            9 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : node matched"
            10 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : returning node is empty"
            11 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : primary node not marked, checking for other primary node if any"
            12 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes"
            13 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : nodes matched"
            14 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes"
            15 -> "TriggerEvaluator_1.3.1_CampaignPathManager resetNonMatchingPrimaryEvent() : node matched"
            16 -> "TriggerEvaluator_1.3.1_Evaluator evaluateCampaign(): campaign expired"
            17 -> "TriggerEvaluator_1.3.1_Evaluator evaluateCampaign(): secondary path expired"
            18 -> "TriggerEvaluator_1.3.1_Evaluator evaluateCampaign(): campaign evaluated with success"
            19 -> "TriggerEvaluator_1.3.1_Evaluator evaluateCampaign(): campaign path not completed"
            // The module is taken from the enum constant, so this text always names IN_APP
            // whatever module the caller is adding.
            20 -> "TriggerEvaluator_1.3.1_ModuleCacheManager addModuleForCampaignEvaluation() : module = ${ModuleType.IN_APP}"
            21 -> "Core_DeviceAddHandler registerDevice() : Device add is already in progress, will not make another call."
            // Cases 22, 23 and 27 end with a colon and carry no detail after it.
            22 -> "Core_DeviceAddHandler registerDevice() : "
            23 -> "Core_DeviceAddHandler registerToken() : "
            24 -> "Core_DeviceAddHandler registerToken() : pending or Another request already in progress"
            25 -> "TriggerEvaluator_1.3.1_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : will migrate data"
            26 -> "TriggerEvaluator_1.3.1_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : migration completed"
            27 -> "TriggerEvaluator_1.3.1_DatabaseMigrationHandler migrateTriggeredCampaignPathForModule() : "
            28 -> "Core_UserAttributeHandler setAlias()"
            else -> "Core_UserAttributeHandler setAlias() : Data tracking is disabled"
        }
    }
}
