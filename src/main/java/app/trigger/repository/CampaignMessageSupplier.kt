/*
 * Builds a log message for saving a campaign when kind is 0 and for updating it for any other
 * kind, interpolating the campaign's toString() on each invoke call.
 */
package app.trigger.repository

import callbacks.MessageProvider
import entity.CampaignEntity
import kotlin.jvm.internal.Lambda
import repository.LocalRepository

internal class CampaignMessageSupplier(
    private val repository: LocalRepository,
    private val campaign: CampaignEntity,
    private val kind: Int
) : Lambda<String>(0), MessageProvider {
    override fun invoke(): String =
        when (kind) {
            0 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl saveCampaignForModule() : $campaign"
            else -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl updateCampaignForModule() : $campaign"
        }
}
