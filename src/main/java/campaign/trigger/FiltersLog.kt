/*
 * Builds log text that shows a JSONArray of filters. Case 0 is for the primary-condition builder,
 * and any other case is for the secondary-condition builder.
 */
package campaign.trigger

import app.log.MessageProvider
import app.multiplex.CampaignPathManager
import org.json.JSONArray

internal class FiltersLog(val pathManager: CampaignPathManager, val filters: JSONArray, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            // The array is rendered through its toString each time invoke runs.
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildPrimaryTriggeredCondition() : filters = $filters"
            else -> "TriggerEvaluator_1.3.1_CampaignPathManager buildSecondaryTriggeredCondition() : filters = $filters"
        }
    }
}
