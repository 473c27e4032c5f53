/*
 * Builds log text that reports whether a node was marked. Case 0 is for primary marking, and any
 * other case is for secondary marking.
 */
package campaign.trigger

import app.log.MessageProvider
import app.multiplex.CampaignPathManager
import kotlin.jvm.internal.Ref

internal class NodeMarkedLog(pathManager: CampaignPathManager, val nodeMarked: Ref.BooleanRef, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            // nodeMarked is a shared Ref.BooleanRef, so its element is read when invoke runs, not
            // when this log object is created.
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingPrimaryNodesForEvent() : isNodeMarked = ${nodeMarked.element}"
            else -> "TriggerEvaluator_1.3.1_CampaignPathManager markMatchingSecondaryNodesForEvent() : isNodeMarked = ${nodeMarked.element}"
        }
    }
}
