/*
 * Builds log text for a set of paths. Case 0 prints the whole set for buildTriggerCondition, and
 * any other case prints only its size for getLastNodesForPath.
 */
package campaign.trigger

import app.log.MessageProvider
import app.multiplex.CampaignPathManager

internal class PathsLog(val pathManager: CampaignPathManager, val paths: Set<*>, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildTriggerCondition() : paths = $paths"
            else -> "TriggerEvaluator_1.3.1_CampaignPathManager getLastNodesForPath() : pathNode size = ${paths.size}"
        }
    }
}
