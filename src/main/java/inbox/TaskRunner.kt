/*
 * Wraps many unrelated background jobs in one Runnable. run() switches on the integer type and
 * casts obj to whatever that branch needs, so type and obj must be paired correctly, or run()
 * throws ClassCastException. The branches cover loading inbox messages, checking a verification
 * registration, releasing video surfaces and media sessions, Compose hover and semantics upkeep,
 * camera and capture callbacks, re-evaluating in-app campaigns after a context change, and
 * draining queued remote logs. Any type outside 0 to 19, negative values included, reaches the
 * final branch, which treats obj as a RemoteLogSender.
 */
package inbox

import analytics.EventCollector
import analytics.ListenerEvent
import android.os.Trace
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.A0_2
import callback.ErrorHandler
import callback.ErrorSource
import callback.PendingCall
import capture.CameraStateCallback
import capture.CaptureSession
import capture.CaptureTask
import capture.SessionProcessor
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import device.DeviceController
import display.CampaignDisplayer
import drm.SessionReference
import imaging.ImageCloser
import imaging.ImageTask
import inapp.CampaignEvaluationLog
import inapp.CampaignLog
import inapp.ContextTask
import inapp.ContextTaskLog
import inapp.InAppInstanceProvider
import inapp.InAppUtils
import inapp.SdkContextProvider
import inapp.model.CampaignEntity
import inapp.repository.CampaignRepositoryUtils
import inbox.helper.InboxHelper
import inbox.helper.InboxHelperLog
import inbox.logs.HelperLog
import inbox.model.InboxData
import sdk.internal.CoreInstanceProvider
import sdk.internal.SdkInstanceManager
import sdk.logger.Logger
import sdk.logger.RemoteLogSender
import sdk.utils.CoreUtils
import sdk.utils.InboxUtils
import ui.SemanticsUpdater
import verification.RegistrationStatus
import verification.VerificationState
import verification.VerificationViewModel
import video.SurfaceListener
import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan
import belvitec.engVarta.app.CustomViews.ImageSlider
import java.util.concurrent.CopyOnWriteArrayList

// Runs the task selected by [type] on [obj].
class TaskRunner : Runnable {
    /**
     * Picks the branch in run(); it is fixed at construction and never changes.
     */
    val type: Int

    /**
     * Receiver for the chosen branch; its runtime class must match the class that branch casts to.
     */
    val obj: Any

    /**
     * Pairs an ErrorHandler with branch 9, so run() calls its onError().
     */
    constructor(errorHandler: ErrorHandler, errorSource: ErrorSource) { obj = errorHandler; type = 9 }

    /**
     * General form, where the caller chooses both the receiver and the branch number.
     */
    constructor(obj: Any, type: Int) { this.type = type; this.obj = obj }

    override fun run() {
        when (type) {
            0 -> {
                val viewModel = obj as InboxViewModel
                val liveData = viewModel.inboxLiveData
                val repository = viewModel.repository
                // Stays null when no SDK instance is found for the app id; the fallback below then
                // fills it.
                var inboxData: InboxData? = null
                // A blank tag loads all messages, otherwise only the tagged ones.
                if (viewModel.msgTag.isBlank()) {
                    val dataSource = repository.dataSource
                    // Creates the shared InboxHelper lazily, with a re-check inside a lock on its
                    // class, so concurrent runs end up with one instance; here the helper only
                    // feeds the log message.
                    val helper = InboxHelper.instance ?: synchronized(InboxHelper::class.java) {
                        val instance = InboxHelper.instance ?: InboxHelper()
                        InboxHelper.instance = instance
                        instance
                    }
                    // Looked up by a fixed app id string; a null result skips the fetch and prints
                    // a log message instead.
                    val sdkInstance = SdkInstanceManager.getInstanceForAppId("MOENGAGE_APP_ID")
                    if (sdkInstance != null) {
                        inboxData = InboxUtils.fetchMessages(dataSource.context, "", sdkInstance)
                    } else {
                        Logger.print(1, message = HelperLog(helper, 29))
                    }
                    // Ensures a non-null value is posted: an empty message list carrying the
                    // account meta of the data source's own SDK instance.
                    if (inboxData == null) {
                        inboxData = InboxData(CoreUtils.accountMetaForInstance(dataSource.sdkInstance), emptyList())
                    }
                } else {
                    // This branch mirrors the one above and differs only in passing msgTag to the
                    // fetch and in the log class it uses.
                    val msgTag = viewModel.msgTag
                    val dataSource = repository.dataSource
                    val helper = InboxHelper.instance ?: synchronized(InboxHelper::class.java) {
                        val instance = InboxHelper.instance ?: InboxHelper()
                        InboxHelper.instance = instance
                        instance
                    }
                    val sdkInstance = SdkInstanceManager.getInstanceForAppId("MOENGAGE_APP_ID")
                    if (sdkInstance != null) {
                        inboxData = InboxUtils.fetchMessages(dataSource.context, msgTag, sdkInstance)
                    } else {
                        Logger.print(1, message = InboxHelperLog(helper, 0))
                    }
                    if (inboxData == null) {
                        inboxData = InboxData(CoreUtils.accountMetaForInstance(dataSource.sdkInstance), emptyList())
                    }
                }
                // Posts exactly once per run, whichever branch filled inboxData.
                liveData.postValue(inboxData)
            }
            1 -> {
                val collector = obj as EventCollector
                // Sends event code 1028 with a ListenerEvent built from 11, stamped with the
                // collector's current event time, and only then releases its listeners.
                collector.sendEvent(collector.currentEventTime(), 1028, ListenerEvent(11))
                collector.listeners.release()
            }
            2 -> {
                val viewModel = obj as VerificationViewModel
                val repository = viewModel.repository
                // Missing preferences default to false and 0, and the false flag alone always
                // yields UNREGISTERED.
                val registered = repository.localStore.preferences.sharedPreferences.getBoolean("has_registered_for_verification", false)
                // For example, a registration time of 1,000,000 ms stays REGISTERED while the
                // clock reads below 4,600,000 ms; at exactly 4,600,000 the strict comparison gives
                // UNREGISTERED.
                val registrationTime = repository.localStore.preferences.sharedPreferences.getLong("verfication_registration_time", 0L)
                // A registration stays valid for one hour.
                val status = if (registered && 60L * 60 * 1000 + registrationTime > System.currentTimeMillis()) RegistrationStatus.REGISTERED
                else RegistrationStatus.UNREGISTERED
                viewModel.verificationState.postValue(VerificationState(status, ""))
            }
            3 -> {
                val view = obj as SphericalGLSurfaceView
                // Listeners are detached from their players only when view.h is non-null;
                // iterating a CopyOnWriteArrayList walks a snapshot, so concurrent listener
                // changes do not disturb the loop.
                val surface = view.h
                if (surface != null) {
                    for (listener in view.a as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.player.setVideoSurface(null)
                    }
                }
                // Both objects are released before their fields are nulled, so a second run finds
                // nulls and releases nothing.
                val surfaceTexture = view.g
                surfaceTexture?.release()
                surface?.release()
                view.g = null
                view.h = null
            }
            4 -> {
                val reference = obj as SessionReference
                // The isReleased flag turns repeated runs into no-ops, so the session is released
                // with the reference's event dispatcher, and the reference is removed from its
                // manager, at most once.
                if (!reference.isReleased) {
                    reference.session?.release(reference.eventDispatcher)
                    reference.manager.sessionReferences.remove(reference)
                    reference.isReleased = true
                }
            }
            5 -> (obj as com.google.android.exoplayer2.drm.a_2).d(null)
            6 -> {
                val view = obj as AndroidComposeView
                // The stored event must be non-null and an ACTION_HOVER_EXIT; a null fails at !!,
                // and any other action throws IllegalStateException before view.C is called.
                view.C3 = false
                val lastEvent = view.w3!!
                if (lastEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.C(lastEvent)
            }
            7 -> {
                val updater = obj as SemanticsUpdater
                // Each step runs in its own trace section, and the finally blocks end that section
                // even when the step throws, which keeps begin and end calls paired.
                Trace.beginSection("measureAndLayout")
                try {
                    updater.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    updater.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reset only after both steps return normally; an exception from either step
                // leaves the flag true.
                updater.checkingForSemanticsChanges = false
            }
            8 -> (obj as PendingCall).complete()
            9 -> (obj as ErrorHandler).onError()
            10 -> {
                val holder = obj as A0_2
                // Nothing happens when holder.b is true; otherwise the camera is opened with true,
                // through forceOpen when shouldForceOpen() returns true and through open
                // otherwise.
                if (!holder.b) {
                    android.support.v4.media.session.g_2.g(null, (holder.d as CameraStateCallback).camera.state == 7)
                    if ((holder.d as CameraStateCallback).shouldForceOpen()) {
                        (holder.d as CameraStateCallback).camera.forceOpen(true)
                    } else {
                        (holder.d as CameraStateCallback).camera.open(true)
                    }
                }
            }
            11 -> (obj as CaptureTask).execute()
            // Sessions are notified in the set's insertion order, and each one is passed itself as
            // the argument.
            12 -> for (session in obj as LinkedHashSet<CaptureSession>) { session.onClosed(session) }
            13 -> { val session = obj as CaptureSession; session.onConfigured(session) }
            14 -> SessionProcessor.process(obj as SessionProcessor)
            15 -> (obj as DeviceController).refresh()
            16 -> ChangePlan.invokeFinish(obj as ChangePlan)
            17 -> ImageSlider.advance(obj as ImageSlider)
            18 -> {
                // Re-checks stored in-app campaigns against the current app contexts and shows
                // those that match and pass evaluation. Any Throwable is caught and logged with
                // ContextTaskLog index 21, so a failure ends the rest of the pass without escaping
                // run().
                val task = obj as ContextTask
                val sdkInstance = task.sdkInstance
                try {
                    sdkInstance.logger.log(message = ContextTaskLog(task, 20))
                    // Without an application context nothing can be fetched or shown, so the pass
                    // ends after logging.
                    val applicationContext = SdkContextProvider.getContext()?.applicationContext
                    if (applicationContext == null) {
                        sdkInstance.logger.log(message = ContextTaskLog(task, 22))
                    } else {
                        // Only ids in the campaign map that the repository resolves to an entity
                        // go forward; for example, map ids A, B and C with only A and B stored
                        // yield two entities.
                        val campaigns = CampaignRepositoryUtils.getCampaignMap(sdkInstance)
                        val repository = InAppInstanceProvider.getRepository(applicationContext, sdkInstance)
                        val entities = ArrayList<CampaignEntity>()
                        for (entry in campaigns.entries) {
                            val entity = repository.getCampaignById(entry.key)
                            if (entity != null) {
                                entities.add(entity)
                            }
                        }
                        // Only campaigns bound to app contexts are re-evaluated.
                        val entitiesWithContexts = ArrayList<CampaignEntity>()
                        for (entity in entities) {
                            // An entity whose context rule lists no contexts is skipped; if A has
                            // none and B has two, only B is checked below.
                            if (entity.payload.displayRules.contextRule.contexts.isEmpty()) {
                                continue
                            }
                            entitiesWithContexts.add(entity)
                        }
                        for (entity in entitiesWithContexts) {
                            sdkInstance.logger.log(message = CampaignLog(task, entity, 1))
                            // Compares the campaign's required contexts with the app contexts
                            // currently held in the in-app cache for this SDK instance.
                            if (InAppUtils.matchesAppContext(sdkInstance, InAppInstanceProvider.getCache(sdkInstance).appContexts, entity.payload.displayRules.contextRule.contexts)) {
                                // The campaign is looked up again by the payload's own campaign
                                // id; if the map has no entry for that id, the entity is skipped
                                // without logging.
                                val campaign = campaigns[entity.payload.campaignId]
                                if (campaign != null) {
                                    sdkInstance.logger.log(message = CampaignEvaluationLog(task, campaign))
                                    // Display needs the evaluator's approval, and the show call
                                    // passes context_change as its trigger string.
                                    if (task.campaignEvaluator.canShowCampaign(campaign, applicationContext, null)) {
                                        CampaignDisplayer.show(applicationContext, sdkInstance, campaign, "context_change")
                                    }
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t, message = ContextTaskLog(task, 21))
                }
            }
            19 -> ImageCloser.close((obj as ImageTask).image)
            else -> {
                val sender = obj as RemoteLogSender
                val sendingFlag = sender.sendingFlag
                // Any failure stops sending; the flag is reset either way.
                try {
                    // The flag reads true for the whole drain and returns to false after it.
                    sendingFlag.set(true)
                    // Drains the queue one batch per iteration, sending each batch through the
                    // repository for the sender's context and SDK instance.
                    while (true) {
                        val queue = sender.queue
                        if (queue.isEmpty()) {
                            break
                        }
                        // A null from poll() also ends the loop, not only an empty queue.
                        val batch = queue.poll() ?: break
                        CoreInstanceProvider.getRepositoryForInstance(sender.context, sender.sdkInstance).sendLogs(batch)
                    }
                } catch (t: Throwable) {
                }
                sendingFlag.set(false)
            }
        }
    }
}
