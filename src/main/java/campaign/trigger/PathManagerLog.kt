/*
 * Supplies fixed log text for CampaignPathManager steps. These steps join two paths with an AND
 * operator, build triggered paths and their primary and secondary conditions, collect secondary
 * node filters and reset campaign nodes. The case number alone selects the text, and no message
 * includes the held path manager.
 */
package campaign.trigger

import app.log.MessageProvider
import app.multiplex.CampaignPathManager

class PathManagerLog(val pathManager: CampaignPathManager, val case: Int) : MessageProvider {
    override fun invoke(): String {
        // Cases 0 to 17 each name one step, and any other value yields the resetCampaignNodes
        // text. Cases 0, 4, 5, 10 and 11 end with a colon and no detail.
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_CampaignPathManager appendTwoPathsWithAndOperator() : "
            // Cases 1 and 2 record which operand of the AND join was empty, the second or the
            // first.
            1 -> "TriggerEvaluator_1.3.1_CampaignPathManager appendTwoPathsWithAndOperator() : second path is empty"
            2 -> "TriggerEvaluator_1.3.1_CampaignPathManager appendTwoPathsWithAndOperator() : first path is empty"
            3 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildCampaignTriggeredPath() : no secondary condition available"
            4 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildPrimaryTriggeredCondition() : "
            5 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildSecondaryTriggeredCondition() : "
            6 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildSecondaryTriggeredCondition() : returning single node filters"
            7 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildSecondaryTriggeredPath() : trigger is of type event"
            8 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildTriggerCondition() : campaign path is empty returning empty object"
            9 -> "TriggerEvaluator_1.3.1_CampaignPathManager buildTriggerCondition() : adding secondary condition"
            10 -> "TriggerEvaluator_1.3.1_CampaignPathManager getFilterObject() : "
            11 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : "
            // Cases 11 to 17 trace getSecondaryNodeFilters. After entry and the empty-next-node
            // exit, it logs building next nodes, then a single next node (14), which either
            // appends to an existing filter operator (15) or builds an AND operator (16). Several
            // next nodes are joined with OR (17).
            12 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : next node is empty, returning filter object"
            13 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : building next nodes filters"
            14 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : single next node"
            15 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : directly appending to last filter operator"
            16 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : no filter operator available, building and operator"
            17 -> "TriggerEvaluator_1.3.1_CampaignPathManager getSecondaryNodeFilters() : multi next node, adding or operator"
            else -> "TriggerEvaluator_1.3.1_CampaignPathManager resetCampaignNodes() : "
        }
    }
}
