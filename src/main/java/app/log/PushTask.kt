/*
 * Runnable that performs one of two jobs for a received push payload, chosen by which constructor
 * built it. Mode 0 passes the context, payload and SDK instance to an external routine. Mode 1
 * reads the payload's sync and logging keys and may request a config or data sync. It then stores
 * the log-enable flag in preferences and, when that flag is true, switches the SDK's log config.
 */
package app.log

import android.content.Context
import app.config.serializers.CoreLogConfig
import app.registry.ModuleFactory
import notification.CampaignIdHolder
import org.json.JSONObject
import scheduler.SchedulerHelper
import scheduler.SchedulerTaskType

internal class PushTask : Runnable {
    /**
     * Set only by the constructors: 1 for the handler, context, payload order and 0 for the
     * context, handler, payload order.
     */
    val mode: Int
    val handler: NotificationDispatcher
    val context: Context
    val payload: CampaignIdHolder

    constructor(handler: NotificationDispatcher, context: Context, payload: CampaignIdHolder) {
        mode = 1
        this.handler = handler
        this.context = context
        this.payload = payload
    }

    constructor(context: Context, handler: NotificationDispatcher, payload: CampaignIdHolder) {
        mode = 0
        this.context = context
        this.handler = handler
        this.payload = payload
    }

    override fun run() {
        when (mode) {
            0 -> com.bumptech.glide.d_2.c(context, payload, handler.sdkInstance)
            else -> {
                // Applies the sync and logging instructions carried inside the push payload.
                val sdkInstance = handler.sdkInstance
                sdkInstance.logger.log(message = NotificationLog(handler, 18))
                val configHandler = ServerConfigHandler(sdkInstance, 0)
                val pushPayload = payload.payload
                try {
                    sdkInstance.logger.log(message = ServerConfigLog(configHandler, 4))
                    // A sync runs only when moe_sync holds a non-empty JSON object with a type
                    // key. Type values other than config or data are logged and otherwise ignored.
                    if (pushPayload.containsKey("moe_sync")) {
                        val syncJson = pushPayload.getString("moe_sync")
                        if (syncJson != null) {
                            val syncObject = JSONObject(syncJson)
                            if (syncObject.length() != 0 && syncObject.has("type")) {
                                val syncType = syncObject.getString("type")
                                sdkInstance.logger.log(message = SyncTypeLog(syncType, 0, configHandler))
                                if (syncType == "config") {
                                    ModuleFactory.getConfigSyncHandler(sdkInstance).syncConfig(context, 3600000L)
                                } else if (syncType == "data") {
                                    SchedulerHelper.runSync(context, sdkInstance, SchedulerTaskType.PUSH_NOTIFICATION_SYNC_DATA)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Malformed JSON or any other failure is logged at level 1 and swallowed, so
                    // the log flag below is still applied.
                    sdkInstance.logger.log(1, e, message = ServerConfigLog(configHandler, 5))
                }
                // A missing key defaults to false, and toBoolean ignores case, so only a value of
                // true in any letter case enables logs.
                val enableLogs = pushPayload.getString("moe_enable_logs", "false").toBoolean()
                val instanceSdk = configHandler.sdkInstance
                val localRepository = PushInstanceProvider.getRepositoryForInstance(context, instanceSdk).localRepository
                ModuleFactory.getRepository(localRepository.context, localRepository.sdkInstance)
                    .localRepository.preferenceStore.preferences.putBoolean("enable_logs", enableLogs)
                // The flag is persisted either way, but the log config is replaced only when logs
                // are enabled.
                if (enableLogs) {
                    instanceSdk.initConfig.logConfig = CoreLogConfig(5, true)
                }
            }
        }
    }
}
