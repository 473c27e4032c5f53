/*
 * Builds a log message about a campaign path. Kind 0 is for deletion, 1 for the existence check
 * itself, 2 for a path that exists and any other kind for a path that does not. The path is
 * inserted on each invoke call.
 */
package app.trigger.repository

import callbacks.MessageProvider
import kotlin.jvm.internal.Lambda
import repository.LocalRepository

internal class CampaignPathMessageSupplier(
    private val repository: LocalRepository,
    private val path: String,
    private val kind: Int
) : Lambda<String>(0), MessageProvider {
    override fun invoke(): String =
        when (kind) {
            0 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl deleteCampaign() : $path"
            1 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl isCampaignPathExist() : $path"
            2 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl isCampaignPathExist() : path for ${path} exists"
            else -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl isCampaignPathExist() : path for ${path} not exists"
        }
}
