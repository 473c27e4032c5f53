/*
 * Builds a log message naming a module: kind 0 reports deleting all its campaigns and any other
 * kind reports fetching its active campaigns. The text is built on each invoke call.
 */
package app.trigger.repository

import callbacks.MessageProvider
import kotlin.jvm.internal.Lambda
import model.ModuleType
import repository.LocalRepository

internal class ModuleMessageSupplier(
    private val repository: LocalRepository,
    private val module: ModuleType,
    private val kind: Int
) : Lambda<String>(0), MessageProvider {
    override fun invoke(): String =
        when (kind) {
            0 -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl deleteAllCampaignsForModule() : $module"
            else -> "TriggerEvaluator_1.3.1_LocalRepositoryImpl getActiveCampaignsForModule() : $module"
        }
}
