/*
 * Sets up the MoEngage-based SDK and, after login, ties the signed-in user to it. initializeSDK
 * builds the log, notification and FCM settings. Under the lock of MoEngage.a it then registers a
 * new SdkInstance and queues its initialisation. After that it submits a task on whichever
 * instance is current and reports install and update status. createUser reads the user id from
 * PreferenceManager. It sets that id as the unique id on the current instance and writes it into
 * PrefHelper's request metadata and its "bnc_identity" entry. On request it then shows an in-app
 * campaign and sends login or signup events through AppAnalytics. createUser sets the unique id
 * only if an instance was registered earlier, for example by initializeSDK.
 */
package belvitec.engVarta.app.Helper

import android.content.Context
import android.support.v4.media.session.AnalyticsHelper
import bootstrap.SdkBootstrap
import callbacks.SdkCallback
import com.moengage.core.MoEngage
import globals.AppIdHolder
import handlers.InstanceAction
import io.branch.referral.PrefHelper
import job.TaskRequest
import app.multiplex.SdkConfigBuilder
import org.json.JSONException
import org.json.JSONObject
import region.DataCenter
import app.registry.SdkInstanceRegistry
import remoteconfig.RemoteConfigProvider
import request.InAppCampaignTrigger
import runnables.ContextRunnable
import app.config.SdkInstance
import app.config.SdkSettings
import app.config.serializers.CoreLogConfig
import app.config.serializers.FcmConfig
import serializers.NotificationConfig
import core.model.InstallEventType
import text.StringUtils
import app.log.ActivityTrackAction
import sdk.utils.CoreUtils
import belvitec.engVarta.app.R
import belvitec.engVarta.app.SingleTons.GlobalConstants

class MoEngageManager private constructor() {
    private var moengage: MoEngage? = null
    var gc = GlobalConstants.INSTANCE
    /**
     * Does nothing unless PreferenceManager reports a login. logEvent is read with !!, so null
     * throws here; new_user is read only when logEvent is true.
     */
    fun createUser(logEvent: Boolean?, new_user: Boolean?) {
        android.util.Log.d(TAG,"createUser() called with logEvent $logEvent new_user : $new_user")
        // pref_init works as a process-wide flag: 0 means PreferenceManager has not been
        // initialised. Setting it to 1 keeps init from running again, and FCMKeyHelper stores the
        // token only once it is 1.
        if (GlobalConstants.pref_init == 0) {
            PreferenceManager.init(AppController.getContext())
            GlobalConstants.pref_init = 1
        }
        if (PreferenceManager.isLoggedIn()) {
            val context = AppController.getContext()
            val userName = PreferenceManager.getUserId()
            // Sets the unique id on the default SDK instance, if one exists
            val defaultInstance = SdkInstanceRegistry.currentInstance
            if (defaultInstance != null) {
                AnalyticsHelper.setUniqueId(context, userName, defaultInstance)
            }

            val prefs = PrefHelper.getInstance(context)

            val customerId = PreferenceManager.getUserId()

            // The cast throws ClassCastException if the metadata is not a JSONObject; nothing here
            // catches it.
            val sessionID = prefs.requestMetadata as JSONObject
            // With a null id the key ends up absent, because org.json's put with a null value
            // removes the key rather than storing it.
            if (sessionID.has("\$moengage_customer_id") && customerId == null) {
                sessionID.remove("\$moengage_customer_id")
            }
            try {
                sessionID.put("\$moengage_customer_id", customerId)
            } catch (unused: JSONException) {
            }

            var cached = PrefHelper.getInstance(context)

            val identity = PreferenceManager.getUserId()
            if (identity != null) {
                // The entry is written only when it differs, so repeated calls with the same id do
                // not rewrite it; a null id leaves the stored value as it is.
                if (!identity.equals(cached.getString("bnc_identity"))) {
                    cached.setString("bnc_identity", identity) // Store the user ID in prefs
                }
            }

            GlobalsFunctions(AppController.getContext()).advId

            // A returning user gets "Logged In" through AppAnalytics, plus "User Logged In"
            // through sendCleverTapEvent and the Firebase CT logger. A new user only gets "Signed
            // Up", with a different InAppCampaignTrigger argument.
            if (logEvent!!) {
                if (!new_user!!) {
                    InAppCampaignTrigger(20).show(AppController.getContext())
                    AppAnalytics.getInstance()!!.sendAppAnalytics("Logged In")
                    AppAnalytics.sendCleverTapEvent("User Logged In")
                    AppController.getInstance().appFireBaseAnalytics
                        .logCTEventsToFirebase(
                            "User Logged In",
                            null
                        )
                } else {
                    InAppCampaignTrigger(15).show(AppController.getContext())
                    AppAnalytics.getInstance()!!.sendAppAnalytics("Signed Up")
                }
            }
        }
    }

    fun initializeSDK() {
        android.util.Log.d(TAG,"initializeSDK() called")
        val application = AppController.getInstance()
        var appId = "YOUR_MOENGAGE_APP_ID"
        val dataCenter = DataCenter.DATA_CENTER_1
        val builder = SdkConfigBuilder(application)
        // These settings go into builder.initConfig before the SdkInstance is built from it inside
        // the lock below.
        val logConfig = CoreLogConfig(1, true)
        builder.initConfig.logConfig = logConfig
        val notificationConfig = NotificationConfig(R.drawable.small_notification_icon, R.drawable.transparent_icon_large, true)
        builder.initConfig.push.meta = notificationConfig
        val fcmConfig = FcmConfig(false)
        builder.initConfig.push.fcm = fcmConfig

        // Default instance initialisation, done under the SDK's lock
        val initialisationHandler = MoEngage.a
        // Holding the SDK's own lock keeps this registration from running at the same time as
        // other code that takes the same lock.
        synchronized(initialisationHandler.lock) {
            val applicationContext: Context = application.applicationContext
            AppIdHolder.debugBuild = CoreUtils.isDebugBuild(applicationContext)
            // Both checks test the literal id string. A blank one throws IllegalStateException out
            // of initializeSDK, and nothing here catches it.
            if (StringUtils.isBlank("YOUR_MOENGAGE_APP_ID")) {
                throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
            }
            val isTestEnvironment = CoreUtils.isTestEnvironment(builder.initConfig.environmentConfig.environment)
            val config = builder.initConfig
            if (StringUtils.isBlank("YOUR_MOENGAGE_APP_ID")) {
                throw IllegalStateException("App-id cannot be blank.")
            }
            if (isTestEnvironment) {
                // In a test environment the suffix is appended; for example, the id "X" becomes
                // "X_DEBUG".
                appId = "YOUR_MOENGAGE_APP_ID" + "_DEBUG"
            }
            config.appId = appId
            val settings = SdkSettings(isTestEnvironment)
            val initConfig = builder.initConfig
            val remoteConfig = RemoteConfigProvider.getDefault()
            val sdkInstance = SdkInstance(settings, initConfig, remoteConfig)
            // If the instance is not added (the registry logs why), no initialisation task is
            // scheduled and SdkBootstrap is not registered.
            if (SdkInstanceRegistry.registerInstance(sdkInstance)) {
                val taskHandler = sdkInstance.taskHandler
                val initialisationAction = ActivityTrackAction(sdkInstance, applicationContext, initialisationHandler, null, 12)
                taskHandler.schedule(TaskRequest("INITIALISATION", true, initialisationAction))
                sdkInstance.taskHandler.execute(SdkCallback(7, sdkInstance, builder))
                SdkBootstrap.register(application)
            }
        }

        // This runs after the lock is released, on whichever instance is current. If registration
        // above returned false, that can be an instance registered earlier; with none, the step is
        // skipped.
        val context = AppController.getContext()
        val defaultInstance = SdkInstanceRegistry.currentInstance
        if (defaultInstance != null) {
            val action = InstanceAction(defaultInstance, 2)
            val runnable = ContextRunnable(25, context, action)
            defaultInstance.taskHandler.submit(runnable)
        }

        // Both statuses are reported on every call, INSTALL first and then UPDATE.
        AnalyticsHelper.setAppStatus(AppController.getContext(), InstallEventType.INSTALL) // Install Event
        AnalyticsHelper.setAppStatus(AppController.getContext(), InstallEventType.UPDATE) // Update Event
    }

    companion object {
        private var instance: MoEngageManager? = null
        private const val TAG = "MoEngageManager"

        @JvmStatic
        fun getInstance(): MoEngageManager? {
            if (instance == null) {
                instance = MoEngageManager()
            }
            return instance
        }
    }
}
