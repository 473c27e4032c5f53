/*
 * Turns a numeric type code into a fixed log line for the core repository's config, device-info,
 * log and report sync steps.
 */
package app.logs

import logging.MessageProvider

class CoreRepositoryLog(private val repo: CoreRepository, private val type: Int) :
    MessageProvider {

    /**
     * Codes 0 to 4 each pick their own text; every other value, negatives included, falls through
     * to the syncReports line.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                "Core_CoreRepository syncConfig() : SDK disabled or isStorageAndAPICallEnabled check failed."
            }
            1 -> {
                "Core_CoreRepository syncConfig() : Syncing config"
            }
            2 -> {
                "Core_CoreRepository syncDeviceInfo() : Syncing device info"
            }
            3 -> {
                "Core_CoreRepository syncLogs() : Syncing logs."
            }
            4 -> {
                "Core_CoreRepository syncLogs() : "
            }
            else -> {
                "Core_CoreRepository syncReports(): "
            }
        }
    }
}
