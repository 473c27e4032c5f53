/*
 * Builds log text that names a path-matching step along with the event being handled. Case 0 is
 * primary-node marking, case 1 is secondary-node marking, and any other case is
 * resetNonMatchingPrimaryEvent.
 */
package campaign.trigger

import app.log.MessageProvider
import app.multiplex.CampaignPathManager
import model.Event

internal class EventLog(pathManager: CampaignPathManager, val event: Event, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            // The event is rendered through its toString only when invoke runs.
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : event = $event"
            1 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = $event"
            else -> "TriggerEvaluator_1.3.1_CampaignPathManager resetNonMatchingPrimaryEvent() : event = $event"
        }
    }
}
