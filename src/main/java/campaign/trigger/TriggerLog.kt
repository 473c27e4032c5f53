/*
 * Builds log text that prints a JSONObject trigger or condition for CampaignPathManager's path
 * builders, with the case picking the builder and label. In buildTriggerCondition, case 3 labels
 * the object as the primary condition, and any value above 3 labels it as the built condition.
 */
package campaign.trigger

import app.log.MessageProvider
import app.multiplex.CampaignPathManager
import org.json.JSONObject

internal class TriggerLog(val pathManager: CampaignPathManager, val trigger: JSONObject, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            // The object is rendered through its toString each time invoke runs.
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildCampaignTriggeredPath() : trigger = $trigger"
            1 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildPrimaryTriggeredPath() : trigger = $trigger"
            2 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildSecondaryTriggeredPath() : trigger = $trigger"
            3 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildTriggerCondition() : primaryCondition = $trigger"
            else -> "TriggerEvaluator_1.3.1_CampaignPathManager buildTriggerCondition() : built condition $trigger"
        }
    }
}
