/*
 * Runs debugger-log operations against the SDK instance and context held by instanceHolder,
 * looking up collaborators through ModuleFactory on every call instead of keeping them. When the
 * current log config is enabled, configureDebugLogging removes the stored debugger log config and
 * replaces the in-memory one with LogConfig(0, false). The other two methods either hand a log
 * state to the event processor or store a debugger session id in preferences.
 */
package app.debugger

import app.remoteconfig.RemoteConfig
import app.session.StorageContainer
import config.LogConfig
import debuglog.RemoteLogState
import instances.InstanceHolder
import logging.DebuggerLogMessages
import app.logging.LoggerRegistry
import app.registry.ModuleFactory

/** Manages debug logging state. */
class DebuggerManager(@JvmField val instanceHolder: InstanceHolder) {

    fun configureDebugLogging() {
        val holder = this.instanceHolder
        val context = holder.context
        val instance = holder.sdkInstance

        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, DebuggerLogMessages.ENTRY, 7)
        val logConfig = instance.remoteConfig.logConfig
        val isLoggingEnabled = logConfig.isEnabled

        if (!isLoggingEnabled) {
            LoggerRegistry.logToAdapters(instance.logger, 2, null, null, DebuggerLogMessages.DISABLED, 6)
        } else {
            ModuleFactory.getRemoteConfigManager(context, instance).loadBackgroundWork()

            // Remove the stored debugger log config and reset the in-memory one.
            val eventProcessor = ModuleFactory.getEventProcessor(context, instance)
            (eventProcessor.sdkHolder.storage as StorageContainer).preferences.removeKey("core_debugger_log_config")

            // The result is assigned back to instance.remoteConfig, so the next call of this
            // method reads the LogConfig(0, false) built here.
            instance.remoteConfig = RemoteConfig.withLogConfig(
                instance.remoteConfig,
                LogConfig(0, false)
            )
        }
    }

    fun persistLogEvent(state: RemoteLogState) {
        val holder = this.instanceHolder
        val context = holder.context
        val instance = holder.sdkInstance

        ModuleFactory.getEventProcessor(context, instance).persistEvent(state)
    }

    fun setSessionId(sessionId: String) {
        val holder = this.instanceHolder
        val context = holder.context
        val instance = holder.sdkInstance

        val eventProcessor = ModuleFactory.getEventProcessor(context, instance)
        (eventProcessor.sdkHolder.storage as StorageContainer).preferences
            .putString("sdk_debugger_session_id", sessionId)
    }

}
