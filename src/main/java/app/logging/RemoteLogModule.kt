package app.logging

import android.content.Context
import app.registry.ModuleFactory
import app.registry.SdkInstanceRegistry
import app.remoteconfig.RemoteConfig
import inapp.tasks.DispatchTask
import sync.SyncTask
import app.config.SdkInstance
import bootstrap.SdkBootstrap
import lifecycle.Module
import logconfig.LogConfig
import models.LogInitData
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Module object primarily holds the behaviour of remote configuration of log and
 * sets up the remote log adapters.
 */
object RemoteLogModule : Module {

    /**
     * Represents whether the global remote adapter has been initialised.
     */
    var initialized = false

    val lock = Any()

    /**
     * Saved instances for sdk that are already initialised i.e. network adapter is in use.
     */
    val initializedInstances: MutableMap<SdkInstance, Boolean> = LinkedHashMap()

    /**
     * Hands [logInitData] to a task on the task handler of the [sdkInstance].
     */
    fun initializeSdk(
        context: Context,
        sdkInstance: SdkInstance,
        logInitData: LogInitData
    ) {
        val disableTask = DispatchTask(
            sdkInstance,
            logInitData,
            context,
            26
        )
        sdkInstance.taskHandler.execute(disableTask)
    }

    /**
     * Called through the listener registered in setupLogger. Schedules a sync for each instance
     * whose remote log config is enabled.
     */
    override fun onInitialised(context: Context) {
        SdkInstanceRegistry.instancesByAppId.values.forEach {
            if (it.remoteConfig.logConfig.isEnabled) {
                val syncTask = SyncTask(context, it, 6)
                it.taskHandler.submit(syncTask)
            }
        }
    }

    /**
     * Repeated calls add the global adapter once in all and one RemoteLogAdapter per instance.
     * initialized and initializedInstances record what has been done.
     */
    fun setupLogger(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.loggerRegistry.logToAdapters(
            message = LogMessageSupplier.addRemoteAdaptersMessage
        )
        synchronized(lock) {
            // On the first call only, this registers as a bootstrap listener and adds a Context-mode
            // ConfigurableLogAdapter to the global registry.
            if (!initialized) {
                sdkInstance.loggerRegistry.logToAdapters(
                    message = LogMessageSupplier.initGlobalRemoteMessage
                )
                SdkBootstrap.addListener(this)
                // Place the caretaker to let the core forward logs to network . . .
                val configurableLogAdapter = ConfigurableLogAdapter(context)
                try {
                    (LoggerRegistry.globalLogger.value as HashSet<LogAdapter>).add(configurableLogAdapter)
                } catch (ignore: Throwable) {
                }
                // Set even if the add failed, so the add is not retried.
                initialized = true
            }
            // Keyed by the instance itself; a missing entry means no RemoteLogAdapter has been added
            // for it yet.
            if (initializedInstances[sdkInstance] == null) {
                sdkInstance.loggerRegistry.logToAdapters(
                    message = LogMessageSupplier.addInstanceRemoteMessage
                )
                val remoteLogAdapter = RemoteLogAdapter(context, sdkInstance)
                try {
                    // The set is synchronised, so this waits while logToAdapters is iterating over it.
                    sdkInstance.loggerRegistry.adapters.add(remoteLogAdapter)
                } catch (ignore: Throwable) {
                }
                // Instances initialised i.e. network adapter is in use.
                initializedInstances[sdkInstance] = true
            }
        }
    }

    /**
     * Sets up remote logging from the stored debugger log config if it is enabled and has not
     * expired, and applies its level to the remote config of the [sdkInstance].
     */
    fun syncRemoteConfig(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.loggerRegistry.logToAdapters(
            message = LogMessageSupplier.setupSdkDebuggerMessage
        )
        val logStatus = ModuleFactory.getEventProcessor(context, sdkInstance).repository.getDebuggerLogConfig()
        if (logStatus.isEnabled) {
            val currentTimeMillis = System.currentTimeMillis()
            // The config applies while it hasn't expired; -1 marks a config without expiry.
            val expiryTime = logStatus.expiryTime
            // An expiry equal to the current time counts as expired.
            if (expiryTime > currentTimeMillis || expiryTime == -1L) {
                // Adapters are added before the level is applied. Until remoteConfig is replaced
                // below, the RemoteLogAdapter filters with the previous log config.
                setupLogger(context, sdkInstance)
                // Update the state of the initialised sdk-instance with the relevant config.
                val remoteLog = LogConfig(logStatus.level, true)
                val previousInstance = sdkInstance.remoteConfig
                // remoteConfig is reassigned to a value carrying an enabled log config at the
                // stored level.
                sdkInstance.remoteConfig = RemoteConfig.withLogConfig(previousInstance, remoteLog)
            }
        }
    }

}
