/*
 * Maps kind to a fixed log prefix that names one local repository operation and has nothing after
 * its trailing colon. Kinds 0 to 6 each pick a distinct operation, and any other kind, negatives
 * included, falls through to the expiry-time update. For example, kind 3 yields the prefix for
 * listing all campaign ids of a module.
 */
package app.trigger.repository

import callbacks.MessageProvider
import kotlin.jvm.internal.Lambda
import repository.LocalRepository

internal class RepositoryMessageSupplier(
    private val repository: LocalRepository,
    private val kind: Int
) : Lambda<String>(0), MessageProvider {
    override fun invoke(): String =
        when (kind) {
            0 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl deleteAllCampaignsForModule() : "
            1 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl deleteCampaign() : "
            2 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl getActiveCampaignsForModule() : "
            3 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl getAllCampaignIdsForModule() : "
            4 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl isCampaignPathExist() : "
            5 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl saveCampaignForModule() : "
            6 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl updateCampaignForModule() : "
            else -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl updateExpiryTimeForCampaign() : "
        }
}
