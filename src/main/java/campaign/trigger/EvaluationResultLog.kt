/*
 * Supplies log text that ends with a Boolean result. Case 0 reports it for evaluateEnrichedEvent,
 * and any other case reports it for hasCampaignSecondaryPathExpired.
 */
package campaign.trigger

import app.log.MessageProvider
import evaluation.Evaluator

internal class EvaluationResultLog(val evaluator: Evaluator, val result: Boolean, val case: Int) : MessageProvider {
    override fun invoke(): String {
        return when (case) {
            0 -> "TriggerEvaluator_1.3.1_Evaluator evaluateEnrichedEvent() : $result"
            else -> "TriggerEvaluator_1.3.1_Evaluator hasCampaignSecondaryPathExpired() : $result"
        }
    }
}
