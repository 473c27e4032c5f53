/*
 * Runs the per-instance checks and actions behind push notifications and device-trigger campaigns,
 * with every step logged through the instance's logger. Push-side checks (enabled, valid,
 * duplicate, rich support) each return a Boolean and leave stored state unchanged. Device-trigger
 * display flows from showNotification or handleDndOfflineCampaign into either an alarm-based
 * schedule or saveShownCampaign, which shows the payload and then stores the new show time and
 * count. The remaining methods react to app open, refresh tracked device state (permission,
 * advertising id) and switch features off from the stored SDK status, each on its own.
 */
package app.log

import android.app.AlarmManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.support.v4.media.session.g_2
import app.advertising.AdvertisingIdInfo
import app.cards.CardRegistry
import app.compliance.ComplianceHelper
import app.config.serializers.FeatureConfig
import app.config.serializers.FeatureOptions
import app.core.WhereClause
import app.events.EventProperties
import app.geofence.GeofenceRegistry
import app.inapp.InAppRegistry
import app.inapp.internal.InAppInstanceProvider
import app.logging.Logger
import app.permission.PermissionTracker
import app.push.CampaignIdHolder
import app.pelrotro.PelroTroRegistry
import app.registry.ModuleFactory
import app.registry.SdkInstanceRegistry
import app.richnotification.RichNotificationRegistry
import app.push.RichPushTemplateState
import app.rtt.RttRegistry
import app.storage.DataAccessor
import app.storage.QueryParams
import app.storage.database.DatabaseOpenHelper
import app.tasks.Task
import app.triggers.DeviceTriggerHelper
import app.triggers.DeviceTriggerProvider
import app.triggers.model.CampaignData
import app.triggers.model.DndWindow
import com.moengage.core.internal.push.PushManager
import com.moengage.rtt.internal.RttReceiver
import inapp.InAppController
import java.util.Calendar
import java.util.TimeZone
import app.config.SdkInstance
import sdk.utils.CoreUtils

/**
 * Handles push validation, app-open callbacks, device-trigger campaigns and compliance checks
 * for an SDK instance.
 */
class NotificationHandler(
    val sdkInstance: SdkInstance,
    // Every variant is initialised the same way.
    variant: Int
) {
    /**
     * Verifies if push are currently enabled.
     */
    fun isPushEnabled(context: Context): Boolean {
        sdkInstance.logger.log { "isPushEnabled() : Checking whether push is enabled." }
        sdkInstance.logger.log { "isPushEnabled() : Verifying SDK state." }
        // Starts false, so both failing branches return false and only the middle branch reads the
        // real push state.
        var isEnabled = false
        // The app-enabled flag is checked first, so a disabled SDK never queries push service or
        // module status.
        if (!sdkInstance.initConfig.isAppEnabled) {
            sdkInstance.logger.log { "isPushEnabled() : SDK is disabled." }
        } else if (CoreUtils.isPushServiceAvailable(sdkInstance)
            && CoreUtils.isModuleEnabled(context, sdkInstance)
        ) {
            isEnabled = CoreUtils.isPushEnabled(context, sdkInstance)
            sdkInstance.logger.log { "isPushEnabled() : $isEnabled" }
        } else {
            sdkInstance.logger.log { "isPushEnabled() : Push module is not available or disabled." }
            sdkInstance.logger.log { "isPushEnabled() : Push is not enabled." }
        }
        return isEnabled
    }

    /**
     * Verifies if push payload is valid, not null.
     */
    fun isValidPayload(payload: CampaignIdHolder): Boolean {
        sdkInstance.logger.log { "isValidPayload() : Verifying payload ${payload.campaignId}" }
        // Valid only when campaign id, parser platform and parser activity are all non-blank and
        // the remote show count limit is not -1; for example a complete payload with limit 5 gives
        // true, the same payload with limit -1 gives false.
        if (!payload.campaignId.isBlank()) {
            val parserMeta = payload.notificationParserMeta
            if (!parserMeta.platform.isBlank() && !parserMeta.activity.isBlank()) {
                // This limit comes from remote in-app config, not from the payload, so the same
                // payload can pass or fail depending on config.
                if (sdkInstance.remoteConfig.inAppConfig.storageConfig.showCountLimit != -1) {
                    sdkInstance.logger.log { "isValidPayload() : Payload ${payload.campaignId} is valid." }
                    return true
                }
                sdkInstance.logger.log { "isValidPayload() : Show count limit is not set." }
                return false
            }
        }
        sdkInstance.logger.log { "isValidPayload() : Payload is invalid." }
        return false
    }

    /**
     * Verifies if we should not show the push notification if duplicate.
     */
    fun isDuplicateCampaign(context: Context, payload: CampaignIdHolder): Boolean {
        sdkInstance.logger.log { "isDuplicateCampaign() : Checking campaign ${payload.campaignId}" }
        val pushAccessProvider = PushInstanceProvider.getRepository(context, sdkInstance)
        // A payload whose extras hold "moe_re_notify" true skips the lookup and is never reported
        // as a duplicate.
        if (!payload.extras.getBoolean("moe_re_notify", false)) {
            val campaignId = payload.campaignId
            val accessor = pushAccessProvider.accessor
            // A blank campaign id counts as not present without touching the database.
            val isPresent = if (campaignId.isBlank()) {
                false
            } else {
                var cursor: Cursor? = null
                try {
                    // Looks up CAMPAIGNLIST for rows with this campaign id; any matching row marks
                    // the campaign as already received.
                    cursor = (accessor.dataAccessor as DataAccessor).dbAdapter.query(
                        "CAMPAIGNLIST",
                        QueryParams(
                            arrayOf("campaign_id"),
                            WhereClause(3, "campaign_id =? ", arrayOf(campaignId))
                        )
                    )
                    // moveToFirst is true only when at least one row matched, so an empty result
                    // means not a duplicate.
                    cursor != null && cursor.moveToFirst()
                } catch (t: Throwable) {
                    (accessor.sdkInstance as SdkInstance).logger.log(1, t) {
                        "isCampaignPresent() : Query failed."
                    }
                    // A failed query counts as not present, so the notification is not suppressed
                    // on database errors.
                    false
                } finally {
                    // The cursor is closed on every path, including after a failed query.
                    cursor?.close()
                }
            }
            if (isPresent) {
                sdkInstance.logger.log { "isDuplicateCampaign() : Campaign ${payload.campaignId} is a duplicate." }
                return true
            }
        }
        sdkInstance.logger.log { "isDuplicateCampaign() : Campaign ${payload.campaignId} is not a duplicate." }
        return false
    }

    /**
     * Checks if rich notifications are supported by the device.
     */
    fun isRichNotificationSupported(context: Context, payload: CampaignIdHolder): Boolean {
        // Short-circuits: with showRichPush false or no registry instance, isTemplateSupported is
        // never called, and the "== true" turns a null result into false.
        val isSupportedOnDevice: Boolean = payload.rich.showRichPush
                && RichNotificationRegistry.instance != null
                && RichNotificationRegistry.instance?.isTemplateSupported(
            context,
            payload,
            sdkInstance
        ) == true
        sdkInstance.logger.log { "isRichNotificationSupported() : $isSupportedOnDevice" }
        return isSupportedOnDevice
    }

    /**
     * Verifies if should we show Rich notifications.
     */
    fun isDisplayable(richPushTemplateState: RichPushTemplateState): Boolean {
        // Either flag alone is enough to return true.
        val enabled: Boolean = richPushTemplateState.isTemplateSupported
                || richPushTemplateState.isSupportedOnDevice
        sdkInstance.logger.log { "isDisplayable() : $enabled" }
        return enabled
    }

    /**
     * Notifies the optional modules that the app was opened.
     */
    fun handleAppOpen(context: Context) {
        // Each module is reached through its nullable registry instance, so modules that are not
        // present are silently skipped.
        GeofenceRegistry.instance?.onAppOpen(context, sdkInstance)
        if (InAppRegistry.instance != null) {
            val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val repositorySdkInstance = repository.sdkInstance
            repositorySdkInstance.logger.log { "onAppOpen() : Checking in-app cache." }
            // The in-app cache is loaded on the calling thread only when not yet loaded, before
            // the meta sync task is submitted.
            if (!repository.isCacheLoaded) {
                repositorySdkInstance.logger.log { "onAppOpen() : Loading in-app cache." }
                repository.loadCache()
            }
            val controller = InAppInstanceProvider.getControllerForInstance(sdkInstance)
            val controllerSdkInstance = controller.sdkInstance
            controllerSdkInstance.logger.log { "onAppOpen() : Fetching in-app meta." }
            // The lambda looks the controller up again for controllerSdkInstance when it runs,
            // instead of using the controller fetched above.
            val task = Task("FETCH_IN_APP_META_TASK", true) {
                InAppInstanceProvider.getControllerForInstance(controllerSdkInstance).syncMeta(context)
            }
            // Submitted asynchronously, so handleAppOpen returns before the meta sync finishes.
            controllerSdkInstance.taskManager.submitTaskToExecuteAsync(task)
        }
        PelroTroRegistry.instance?.onAppOpen(context, sdkInstance)
        RttRegistry.instance?.onAppOpen(context, sdkInstance)
        CardRegistry.instance?.onAppOpen(context, sdkInstance)
        PushManager.b?.updateNotificationPermission(context, sdkInstance)
    }

    /**
     * Schedules the notification to show on future time.
     */
    fun scheduleOfflineNotification(
        context: Context,
        campaign: CampaignData,
        shownOffline: Boolean
    ) {
        // Any exception while scheduling is logged and swallowed, in which case no alarm is set.
        try {
            sdkInstance.logger.log { "scheduleOfflineNotification() : Scheduling ${campaign.campaignId}" }
            // Without a payload nothing is prepared or scheduled.
            if (campaign.pushPayload == null) {
                return
            }
            DeviceTriggerHelper.prepareSchedule(context, sdkInstance, campaign)
            // The broadcast carries campaign id, payload JSON text, the offline flag and the app
            // id to RttReceiver when the alarm fires.
            val intent = Intent(context, RttReceiver::class.java)
            intent.setAction("MOE_ACTION_SHOW_NOTIFICATION")
            intent.putExtra("MOE_CAMPAIGN_ID", campaign.campaignId)
            intent.putExtra("MOE_NOTIFICATION_PAYLOAD", campaign.pushPayload.toString())
            intent.putExtra("isOffline", shownOffline)
            intent.putExtra("moe_app_id", "YOUR_APP_ID")
            val pendingIntent =
                CoreUtils.getPendingIntentBroadcast(context, System.currentTimeMillis().toInt(), intent)
            val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP fires at wall-clock now plus the trigger delay in milliseconds and wakes
            // the device; a delay of 60000 fires one minute later.
            mgr.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + campaign.trigger.delay,
                pendingIntent
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "scheduleOfflineNotification() : Scheduling failed." }
        }
    }

    /**
     * Shows the campaign's notification and stores its updated show time and count.
     */
    fun saveShownCampaign(
        context: Context,
        campaign: CampaignData
    ) {
        // Without a payload the method does nothing, so neither display nor show count happens.
        val payloadJson = campaign.pushPayload ?: return
        val bundle = CoreUtils.jsonToBundle(payloadJson)
        // Creates the shared provider lazily; the second null check inside the class lock keeps
        // two racing threads from storing different instances.
        val listenerProvider = PushMessageListenerProvider.instance
            ?: synchronized(PushMessageListenerProvider::class.java) {
                val current = PushMessageListenerProvider.instance ?: PushMessageListenerProvider()
                PushMessageListenerProvider.instance = current
                current
            }
        // The payload is handed over for display before any bookkeeping is written.
        listenerProvider.handlePushPayload(context, bundle)

        val triggerRepository = DeviceTriggerProvider.getRepository(context, sdkInstance)
        // One timestamp feeds both the global last-show preference and this campaign's row, so
        // they always match.
        val currentTimeMillis = System.currentTimeMillis()
        (triggerRepository.localRepository.c as DataAccessor).preference
            .putLong("dt_last_show_time", currentTimeMillis)
        val state = campaign.state
        state.lastShowTime = currentTimeMillis
        // The in-memory state is updated first because the database values below are read back
        // from it.
        state.showCount += 1
        val localRepository = triggerRepository.localRepository
        val values = ContentValues()
        values.put("last_show_time", campaign.state.lastShowTime)
        values.put("show_count", campaign.state.showCount)
        val dbAdapter = (localRepository.c as DataAccessor).dbAdapter
        // The row is matched by the local id, not by the campaign id string.
        val whereArgs = arrayOf(campaign.id.toString())
        val databaseHelper = dbAdapter.databaseHelper
        try {
            (databaseHelper.openHelper as DatabaseOpenHelper).writableDatabase
                .update("DEVICE_TRIGGERS", values, "_id = ? ", whereArgs)
        } catch (t: Throwable) {
            // A failed update is only logged; the preference and in-memory state keep the new
            // values, so they can differ from the stored row.
            Logger.print(1, t) { "update() : Updating device trigger failed." }
        }
    }

    /**
     * Shows the notification right away, or schedules it when the campaign has a delay.
     */
    fun showNotification(
        context: Context,
        campaign: CampaignData
    ) {
        sdkInstance.logger.log { "showNotification() : ${campaign.campaignId}" }
        if (campaign.pushPayload == null) {
            sdkInstance.logger.log { "showNotification() : Payload is null." }
            return
        }
        // A positive delay schedules an alarm with shownOffline false; zero or a negative delay
        // shows at once through saveShownCampaign.
        if (campaign.trigger.delay > 0) {
            scheduleOfflineNotification(context, campaign, false)
        } else {
            saveShownCampaign(context, campaign)
        }
    }

    /**
     * Shows the campaign offline and tracks it, unless the current time falls inside the
     * do-not-disturb window.
     */
    fun handleDndOfflineCampaign(context: Context, campaign: CampaignData) {
        sdkInstance.logger.log { "handleDndOfflineCampaign() : ${campaign.campaignId}" }
        if (campaign.pushPayload == null) {
            return
        }
        // The calendar is in GMT, so the hour and minute checked against the do-not-disturb window
        // are GMT values.
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val localRepository = DeviceTriggerProvider.getRepository(context, sdkInstance).localRepository
        val preference = (localRepository.c as DataAccessor).preference
        // Missing preferences yield -1 for both window ends.
        val dndWindow = DndWindow(
            preference.getLong("dt_dnd_start", -1L),
            preference.getLong("dt_dnd_end", -1L)
        )
        val currentHour: Int = calendar[Calendar.HOUR_OF_DAY]
        val currentMinute: Int = calendar[Calendar.MINUTE]
        val payload = campaign.pushPayload
        // Stops when the payload is empty, when the trigger's isContextDndActive flag is false, or
        // when isDndActive reports the current GMT time inside the window; only the remaining case
        // is shown.
        if (payload == null || payload.length() == 0
            || !campaign.trigger.isContextDndActive || InAppController.isDndActive(
                currentHour,
                currentMinute,
                dndWindow.dndStartTime,
                dndWindow.dndEndTime
            )
        ) {
            return
        }
        // The flag is written into the campaign's own payload, so the notification shown below
        // carries it.
        campaign.pushPayload?.put("shownOffline", true)
        // The original id is kept before being replaced, and the tracked event uses this original
        // value.
        val notificationId: String =
            campaign.pushPayload?.getString("gcm_campaign_id") ?: return
        // Appending "DTSDK" and the current millis gives each offline display a distinct id; "abc"
        // at 1000 ms becomes "abcDTSDK1000".
        campaign.pushPayload?.put(
            "gcm_campaign_id",
            notificationId + "DTSDK" + System.currentTimeMillis()
        )
        // The event records the original campaign id and is marked non-interactive.
        val properties = EventProperties(0.toByte(), 7)
        properties.addAttribute(notificationId, "gcm_campaign_id")
        properties.isInteractive = false
        // When no instance is registered for this app id the event is skipped, but the campaign is
        // still shown.
        val trackingInstance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
        if (trackingInstance != null) {
            val task = Task("TRACK_EVENT", false) {
                ModuleFactory.getController(trackingInstance)
                    .trackEvent(context, "NOTIFICATION_OFFLINE_MOE", properties)
            }
            trackingInstance.taskManager.executeTask(task)
        }
        // Display and show-count update run after the tracking task has been handed to the task
        // manager.
        saveShownCampaign(context, campaign)
    }

    /**
     * Tracks the notification permission state when it was last tracked more than a day ago.
     */
    fun trackNotificationPermission(context: Context) {
        try {
            sdkInstance.logger.log { "trackNotificationPermission() : Checking last tracked time." }
            val lastTrackedTime: Long =
                (ModuleFactory.getRepository(context, sdkInstance).localRepository.dataAccessor as DataAccessor)
                    .preference.getLong("notification_permission_tracked_time", 0L)
            sdkInstance.logger.log { "trackNotificationPermission() : Last tracked time: $lastTrackedTime" }
            // 86400000 ms is 24 hours; the default of 0 means a never-tracked state is tracked on
            // the first call, and last tracked at 1000 with now at 86401001 also tracks.
            if (lastTrackedTime + 86400000 < System.currentTimeMillis()) {
                sdkInstance.logger.log { "trackNotificationPermission() : Tracking permission state." }
                PermissionTracker.trackPermissionState(context, sdkInstance, false, 12)
            }
        } catch (e: Throwable) {
            // Any failure, including reading the preference, is logged and tracking is skipped for
            // this call.
            sdkInstance.logger.log(1, e) { "trackNotificationPermission() : Tracking failed." }
        }
    }

    /**
     * Stores and syncs the advertising id and the limit-ad-tracking state when they have changed.
     */
    fun syncAdvertisingId(context: Context) {
        try {
            val userRepo = ModuleFactory.getRepository(context, sdkInstance)
            val localRepository = userRepo.localRepository
            // With GAID tracking disabled nothing is fetched or stored.
            if (!localRepository.getTrackingStatus().isGaidTrackingEnabled) {
                return
            }
            val locallyStoredGaid = localRepository.getStoredGaid()
            // Reads 0 when no state has been stored yet.
            val locallyStoredIsLatState: Int = (localRepository.dataAccessor as DataAccessor)
                .preference.getInt("PREF_KEY_MOE_ISLAT", 0)
            // When no advertising info can be fetched, neither value is synced.
            val advertisingInfo = AdvertisingIdInfo.fetch(context) ?: return
            val fetchedGaid = advertisingInfo.advertisingId
            // A changed GAID is synced as a user attribute and stored locally.
            if (!fetchedGaid.isBlank() && fetchedGaid != locallyStoredGaid) {
                g_2.B(context, "MOE_GAID", fetchedGaid, "YOUR_APP_ID")
                (userRepo.localRepository.dataAccessor as DataAccessor)
                    .preference.putString("PREF_KEY_MOE_GAID", fetchedGaid)
            }
            val fetchedIsLatState = advertisingInfo.limitAdTracking
            // The limit-ad-tracking state is compared on its own, whatever happened to the GAID
            // above; an unchanged state ends the method here.
            if (fetchedIsLatState == locallyStoredIsLatState) {
                return
            }
            // A changed limit-ad-tracking state is synced and stored as well.
            g_2.B(context, "MOE_ISLAT", fetchedIsLatState.toString(), "YOUR_APP_ID")
            (userRepo.localRepository.dataAccessor as DataAccessor)
                .preference.putInt("PREF_KEY_MOE_ISLAT", fetchedIsLatState)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "syncAdvertisingId() : Sync failed." }
        }
    }

    /**
     * Disables SDK features when the SDK is disabled, and push features when push is not enabled.
     */
    fun disableSdkFeatures(context: Context) {
        // The enabled status comes from the local repository, not from a fresh remote fetch.
        val remoteMeta = ModuleFactory.getRepository(context, sdkInstance).localRepository.getSdkStatus()
        val complianceHelper = ComplianceHelper(sdkInstance, 2)
        val taskManager = sdkInstance.taskManager
        if (!remoteMeta.isEnabled) {
            sdkInstance.logger.log { "disableSdkFeatures() : SDK is disabled, stopping features." }
            GeofenceRegistry.instance?.stopGeofenceMonitoring(context, sdkInstance)
            val remoteConfig = sdkInstance.remoteConfig
            // Replaces the feature config with a disabled one, so later reads of remoteConfig see
            // features off.
            remoteConfig.featureConfig = FeatureConfig(false, FeatureOptions())
            // Compliance cleanup is passed to the task manager rather than run inline here.
            taskManager.executeRunnable { complianceHelper.onSdkDisabled(context) }
        }
        // The push check is independent of the SDK check, so both cleanups can be queued in one
        // call.
        if (!CoreUtils.isPushEnabled(context, sdkInstance)) {
            sdkInstance.logger.log { "disableSdkFeatures() : Push is not enabled, clearing push data." }
            taskManager.executeRunnable { complianceHelper.clearPushData(context) }
        }
    }

}
