/*
 * Sends one instance's messages to its remote log manager as a LogTask on the manager's executor.
 * This happens only when the instance's remote log config is enabled at that level.
 */
package app.logging

import tasks.LogTask
import android.content.Context
import app.registry.ModuleFactory
import models.LogDataEntry
import app.config.SdkInstance

class RemoteLogAdapter(
    val context: Context,
    val sdkInstance: SdkInstance
) : LogAdapter {

    override fun isLoggable(level: Int): Boolean {
        // The config is read on each call, so a replaced remoteConfig applies to the next message.
        val logConfig = sdkInstance.remoteConfig.logConfig
        // Evaluate adapter logging on basis of the instance's log flag and log level.
        return logConfig.isEnabled && logConfig.level >= level
    }

    override fun log(
        level: Int,
        tag: String,
        message: String,
        logData: List<LogDataEntry>,
        throwable: Throwable?
    ) {
        val remoteLogManager = ModuleFactory.getRemoteConfigManager(context, sdkInstance)

        val logTask = LogTask(remoteLogManager, level, message, logData, throwable)
        remoteLogManager.executor.submit(logTask)
    }

}
