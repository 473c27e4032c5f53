/*
 * Routes log messages to one of two outputs, chosen by which public constructor built the adapter.
 * Mode 0 keeps a Context and sends each message to the remote logging of every registered
 * instance. Mode 1 keeps a CoreLogConfig and writes to logcat through LogUtils. Both isLoggable
 * and log switch on mode and cast target back to the type stored with it. Errors while logging are
 * swallowed.
 */
package app.logging

import globals.AppIdHolder
import tasks.LogTask
import android.content.Context
import app.config.serializers.CoreLogConfig
import app.registry.ModuleFactory
import app.registry.SdkInstanceRegistry
import models.LogDataEntry

/**
 * The private constructor keeps mode and target paired: 0 with a Context, 1 with a CoreLogConfig.
 */
class ConfigurableLogAdapter private constructor(
    val mode: Int,
    val target: Any
) : LogAdapter {
    // Forwards the logs to the remote logging of every initialised instance.
    constructor(context: Context) : this(0, context)

    // Prints the logs to the logcat as the given config allows.
    constructor(logConfig: CoreLogConfig) : this(1, logConfig)

    override fun isLoggable(level: Int): Boolean {
        return when (mode) {
            0 -> {
                // Every level passes here because log filters each instance against its own remote
                // config.
                true
            }
            else -> {
                // The cast holds only because every mode other than 0 comes from the CoreLogConfig
                // constructor.
                val logConfig = target as CoreLogConfig
                // Evaluate adapter logging on basis of the global log flag or the log flag, and the log level.
                (logConfig.isEnabled || AppIdHolder.isLogEnabled) && logConfig.level >= level
            }
        }
    }

    override fun log(
        level: Int,
        tag: String,
        message: String,
        logData: List<LogDataEntry>,
        throwable: Throwable?
    ) {
        when (mode) {
            0 -> {
                try {
                    SdkInstanceRegistry.instancesByAppId.values.forEach {
                        val logConfig = it.remoteConfig.logConfig
                        // Level acts as a threshold: a config level of 3 accepts levels 1 to 3 and
                        // skips 4 and 5.
                        if (logConfig.isEnabled && logConfig.level >= level) {
                            val remoteLogManager = ModuleFactory.getRemoteConfigManager(target as Context, it)
                            val logTask = LogTask(remoteLogManager, level, message, logData, throwable)
                            // Submitting to the manager's executor lets log return without waiting
                            // for the remote write.
                            remoteLogManager.executor.submit(logTask)
                        }
                    }
                } catch (ignore: Throwable) {
                }
            }
            else -> {
                try {
                    val formattedMessage = LogUtils.formatMessage(message, logData)
                    LogUtils.logToLogcat(tag, level, formattedMessage, throwable)
                } catch (ignore: Throwable) {
                }
            }
        }
    }
}
