package inapp

import campaignmodels.CampaignRecord

import inappenums.EvaluationStatus

/**
 * Log message of the [DeliveryLogger] for a campaign that failed a delivery stage.
 *
 * @property logger The [DeliveryLogger] where this message is logged.
 * @property campaign The campaign being evaluated for delivery.
 * @property statusCode The status code that describes the failure.
 */
class StageFailureLogMessage(
    val logger: DeliveryLogger,
    val campaign: CampaignRecord,
    val statusCode: EvaluationStatus,
    val kind: Int,
) : () -> String {
    /**
     * Provides the log message selected by [kind].
     *
     * @return The log message.
     */
    override fun invoke(): String {
        // Kind 0 reports an evaluation-stage failure. Any other kind reports a priority-stage
        // failure for the same campaign and status.
        return when(kind) {
            0 -> "InApp_8.7.0_DeliveryLogger logEvaluationStageFailures() : Campaign-id: ${campaign.meta.campaignId}, status code: $statusCode"
            else -> "InApp_8.7.0_DeliveryLogger logPriorityStageFailure() : Campaign-id: ${campaign.meta.campaignId}, status code: $statusCode"
        }
    }
}
