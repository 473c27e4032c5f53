/*
 * Supplies log text chosen by case for Evaluator steps: case 0 names evaluateEnrichedEvent, and
 * any other case names hasCampaignSecondaryPathExpired.
 */
package campaign.trigger

import app.log.MessageProvider
import evaluation.Evaluator

internal class EnrichedEventLog(val evaluator: Evaluator, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_Evaluator evaluateEnrichedEvent() : "
            else -> "TriggerEvaluator_1.3.1_Evaluator hasCampaignSecondaryPathExpired() :"
        }
    }
}
