/*
 * Packs one of many unrelated jobs into a single Runnable. A constructor stores a numeric kind and
 * up to three arguments, and run() switches on that kind, casts the arguments back to the types
 * that job expects, and performs it. Every cast happens only inside run(), so a caller that pairs
 * a kind with arguments of the wrong types or order fails there with a ClassCastException, not at
 * construction. The jobs include push and inbox click handling, card impressions and deletions,
 * work-completion bookkeeping, surface and audio callback wiring, font loading, metric dispatch,
 * trigger campaigns, install tracking, view transitions and encoder error and reset handling. The
 * task keeps no state of its own beyond the three read-only argument fields.
 */
package app.log

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioRecord
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.A0_2
import androidx.fragment.app.M0_2
import androidx.fragment.app.d_2
import androidx.fragment.app.n_2
import androidx.lifecycle.S_2
import androidx.lifecycle.Z_2

import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.moengage.cards.ui.internal.adapter.IllustrationViewHolder

import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import belvitec.engVarta.app.Helper.AppController
import app.config.SdkInstance
import app.config.Dimension
import sdk.Event
import sdk.tasks.TrackTask
import sdk.properties.CampaignAttributes
import sdk.utils.CoreUtils
import sdk.utils.ComponentTag
import sdk.device.DeviceInfo
import sdk.storage.PreferenceHolder
import sdk.exceptions.SdkDisabledException
import app.registry.SdkInstanceRegistry
import app.registry.InstallTracker
import app.registry.RepositoryProvider
import app.dispatch.DispatchLambda
import app.cards.CardController
import app.cards.CardRegistry
import app.cards.CardDismissTracker
import app.cards.CardLogMessage
import app.cards.model.Card
import app.cards.tracking.CardAttributeHelper
import app.work.WorkRunner
import app.work.WorkRequest
import app.work.ExecutionListener
import app.work.futures.ResultFuture
import app.work.futures.SettableResultFuture
import app.work.model.LiveDataOwner
import app.work.model.SourceCallback
import app.work.util.WorkSpecs
import app.camera.executor.CameraExecutor
import app.camera.executor.ThreadChecks
import app.camera.futures.CameraFuture
import app.concurrent.Completer
import app.camera.tasks.FutureCallbackTask
import app.camera.tasks.OutputHandler
import app.camera.processing.SurfaceNode
import app.camera.processing.OutputConfig
import app.camera.surface.SurfaceRequest
import app.camera.state.StateObserver
import app.camera.state.SurfaceState
import app.camera.state.SurfaceStateImpl
import app.camera.update.SurfaceUpdateListener
import app.emoji.FontLoadTask
import app.emoji.FontRequestLoader
import app.emoji.LoadCallback
import app.emoji.util.FontProviders
import app.perf.MetricDispatcher
import app.perf.model.MetricEnvelope
import app.perf.model.TraceMetric
import app.perf.model.NetworkMetric
import app.perf.model.GaugeMetric
import app.perf.model.AppState
import app.request.PendingRequest
import app.response.ResponseHandler
import app.response.ResponseData
import app.response.ResponseCallback
import app.config.ConfigValue
import app.triggers.TriggerHandler
import app.triggers.TriggerEvaluators
import app.triggers.DialogLogMessage
import app.triggers.TriggerLogMessage
import app.triggers.logging.TriggerEventLogMessage
import app.player.PlayerHolder
import app.player.PlayerState
import app.player.MediaItem
import app.audio.AudioSource
import app.audio.AudioSourceController
import app.audio.RecordingCallback
import app.audio.callback.AudioStreamCallback
import app.audio.compat.AudioRecordCompat
import app.util.StateIndex
import core.model.InstallEventType
import app.install.logging.InstallLogMessage
import app.install.messages.InstallStatusMessage
import app.inbox.CampaignPayload
import app.inbox.repository.InboxRepositories
import app.inbox.logging.InboxLogMessage
import app.encoder.MediaEncoder
import app.encoder.EncodeException
import app.encoder.EncoderListener
import app.encoder.SurfaceEncoderInput
import app.diagnostics.DebugLog

/**
 * Runnable that performs one of several tasks, selected by [kind], on the three stored arguments.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch run() takes. Values 0 through 28 have their own branches, and any other
     * value, such as 29, falls to the encoder-reset branch.
     */
    @JvmField
    val kind: Int
    /**
     * The three argument fields have no fixed meaning of their own. Each branch casts them to its
     * own types, and the constructors place them differently; the cards constructor, for example,
     * puts the list in third.
     */
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?

    constructor(context: Context, sdkInstance: SdkInstance, payload: CampaignPayload) {
        // Kind 25 marks an inbox item clicked and tracks the click. The context goes in second and
        // the SDK instance in first, matching the casts in that branch.
        kind = 25
        second = context
        first = sdkInstance
        third = payload
    }

    /**
     * The integer code is not stored: run() builds the EncodeException for kind 28 from the
     * message and cause only.
     */
    constructor(listener: EncoderListener, code: Int, message: String?, cause: Throwable?) {
        kind = 28
        first = listener
        second = message
        third = cause
    }

    /**
     * General form for every other kind. The caller must supply the arguments in the order the
     * matching branch reads them, because nothing checks their types here.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 5 deletes the given cards, with the list stored in third and the SDK instance in first.
     */
    constructor(cards: List<*>, context: Context, sdkInstance: SdkInstance) {
        kind = 5
        third = cards
        second = context
        first = sdkInstance
    }

    /**
     * Runs on whichever thread executes this Runnable. Kind 2 blocks on a future and takes the
     * runner's lock itself, so the executor chosen by the submitter decides where that waiting
     * happens.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val sdkInstance = first as SdkInstance
                val context = second as Context
                val pushPayload = third as Bundle
                // Hands the push payload bundle to the controller obtained for this SDK instance.
                PushInstanceProvider.getController(sdkInstance).handlePayload(context, pushPayload)
            }
            1 -> {
                val sdkInstance = first as SdkInstance
                val context = second as Context
                val intent = third as Intent
                val notificationHandler = CardsBL(sdkInstance, 0)
                // Any throwable, including one from the repository lookup, is logged with the
                // throwable instead of propagating to the executor.
                try {
                    if (!PushInstanceProvider.getRepository(context, sdkInstance).coreRepository.isSdkEnabled()) {
                        sdkInstance.logger.log(message = PushLogMessage(notificationHandler, 2))
                    } else {
                        // Nothing is recorded when the SDK is disabled or the intent carries no
                        // extras.
                        val bundle = intent.extras
                        if (bundle != null) {
                            notificationHandler.logNotificationClicked(context, bundle)
                            // After the click is logged, these tracking extras are removed from
                            // the same intent object, so later readers of the intent no longer
                            // find them.
                            intent.removeExtra("moe_template_meta")
                            intent.removeExtra("shownOffline")
                            intent.removeExtra("moe_push_source")
                            intent.removeExtra("from_appOpen")
                            intent.removeExtra("moe_cid_attr")
                        }
                    }
                } catch (th: Throwable) {
                    sdkInstance.logger.log(1, th, message = PushLogMessage(notificationHandler, 3))
                }
            }
            2 -> {
                val workRunner = first as WorkRunner
                val future: ResultFuture = second as SettableResultFuture
                val workRequest = third as WorkRequest
                // Starts as true, so an interrupted wait or a failed future still reports
                // reschedule = true to the listeners.
                var reschedule = true
                try {
                    // Blocks the calling thread until the future completes.
                    reschedule = future.get() as Boolean
                } catch (interruptedException: InterruptedException) {
                    // Without a result the work is rescheduled.
                } catch (executionException: ExecutionException) {
                    // Without a result the work is rescheduled.
                }
                // Removal and listener notification happen while holding the runner's lock, so
                // they form one step relative to any other block synchronized on that lock.
                synchronized(workRunner.lock) {
                    val workId = WorkSpecs.generationalId(workRequest.workSpec)
                    val workSpecId = workId.workSpecId
                    // Identity comparison: the entry is removed only if it still maps to this
                    // exact request, so a newer request stored under the same id stays in place.
                    if (workRunner.getWorkRequest(workSpecId) === workRequest) {
                        workRunner.removeWorkRequest(workSpecId)
                    }
                    androidx.work.r_2.d().a(
                        WorkRunner.TAG,
                        WorkRunner::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Every listener receives the generational id and the reschedule flag, still
                    // under the lock.
                    for (listener in workRunner.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
            3 -> {
                val tracker = first as CardController
                val activity = second as Activity
                val card = third as Card
                // Persists the card through a handler built from the controller's SDK instance,
                // with the activity used as the context.
                CardsBL(tracker.sdkInstance, 2).updateCard(activity, card)
            }
            // Records a card impression at most once while the card id stays in the cache's viewed
            // set. It bumps the show counts, sets the first-seen time, persists the card and
            // submits an impression event.
            4 -> {
                val tracker = first as CardController
                val context = second as Context
                val card = third as Card
                val sdkInstance = tracker.sdkInstance
                val notificationHandler = CardsBL(sdkInstance, 2)
                val messageProvider = DispatchLambda(notificationHandler, card)
                sdkInstance.logger.log(message = messageProvider)
                val cardCache = CardRegistry.getCache(sdkInstance)
                val viewedCardIds = cardCache.viewedCardIds
                val cardId = card.cardId
                // A card whose id is already in viewedCardIds is skipped entirely, so repeated
                // views add nothing to the counts.
                if (!viewedCardIds.contains(cardId)) {
                    val cardState = card.state
                    val campaignState = cardState.campaignState
                    // Both the per-campaign count and the total count grow by one on each counted
                    // impression.
                    campaignState.showCount += 1L
                    campaignState.totalShowCount += 1L
                    // A firstSeenTime of -1 is treated as unset, so only the first counted
                    // impression sets it and derives a deletion time. Example: first seen at
                    // 1,000,000 ms with expireAfterSeen 86,400,000 gives deletionTime 87,400,000.
                    if (campaignState.firstSeenTime == -1L) {
                        campaignState.firstSeenTime = CoreUtils.currentMillis()
                        val expireAfterSeen = cardState.displayControl.expireAfterSeen
                        // An expireAfterSeen of -1 leaves deletionTime as it was.
                        if (expireAfterSeen != -1L) {
                            cardState.deletionTime = campaignState.firstSeenTime + expireAfterSeen
                        }
                    }
                    // The id goes into both the viewed set and the new-viewed set before the card
                    // is persisted.
                    viewedCardIds.add(cardId)
                    cardCache.newViewedCardIds.add(cardId)
                    notificationHandler.updateCard(context, card)
                    val campaignAttributes = CampaignAttributes(0.toByte(), 7)
                    CardAttributeHelper.addCardAttributes(card, campaignAttributes)
                    // The impression is marked non-interactive before it is tracked.
                    campaignAttributes.interactive = false
                    // The event is tracked only when an instance is registered under this id.
                    // Otherwise the counts and card are still updated, but no event is submitted.
                    val instance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
                    if (instance != null) {
                        val trackTask = TrackTask(
                            "TRACK_EVENT", false,
                            ActivityTrackAction(instance, context, "MOE_CARD_IMPRESSION", campaignAttributes, 6)
                        )
                        instance.taskHandler.submit(trackTask)
                    }
                }
            }
            // For each card, deletes it from storage, records its id in the cache's deleted set
            // and tracks the deletion. The first exception ends the loop and is logged, so the
            // cards after it in the list are not processed.
            5 -> {
                val cards = third as List<*>
                val context = second as Context
                val sdkInstance = first as SdkInstance
                try {
                    for (card in cards as List<Card>) {
                        CardRegistry.getRepository(context, sdkInstance).deleteCard(card.cardId)
                        CardRegistry.getCache(sdkInstance).deletedCardIds.add(card.cardId)
                        CardDismissTracker.trackCardDelete(context, sdkInstance, card)
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e, message = CardLogMessage(0, 7))
                }
            }
            6 -> {
                // Pairs the future with the completer in a callback task and runs it on the given
                // executor.
                val callbackTask = FutureCallbackTask(18, second as CameraFuture, third as Completer)
                (first as CameraExecutor).execute(callbackTask)
            }
            // Replaces an observer: the old one, if present, is removed before the new one is
            // registered with observeForever, which keeps it attached until it is explicitly
            // removed.
            7 -> {
                val liveData: S_2<Any?> = (first as LiveDataOwner).liveData as Z_2<Any?>
                val oldObserver = second as StateObserver?
                if (oldObserver != null) {
                    liveData.removeObserver(oldObserver)
                }
                liveData.observeForever(third as StateObserver)
            }
            8 -> {
                val session = third as PerfSession
                SessionManager.b(first as SessionManager, second as Context, session)
            }
            // Finds a font provider for the task's context and starts a load with the given
            // executor. If no provider is found or setup throws, the throwable goes to the
            // callback's x method and the executor is shut down.
            9 -> {
                val loadTask = first as FontLoadTask
                val callback = second as com.bumptech.glide.b_2
                val executor = third as ThreadPoolExecutor
                try {
                    val fontConfig = FontProviders.find(loadTask.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fontConfig.loader as FontRequestLoader
                    // The executor is assigned while holding the loader's lock.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    fontConfig.loader.load(LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.x(e)
                    // The executor is shut down only on failure; on success it stays running for
                    // the load.
                    executor.shutdown()
                }
            }
            // Wraps a trace metric in a new envelope and dispatches it with the app state. Kinds
            // 11 and 12 do the same for network and gauge metrics.
            10 -> {
                val dispatcher = first as MetricDispatcher
                val builder = MetricEnvelope.newBuilder()
                // copyOnWrite is called first, and then the builder's instance is modified
                // directly instead of through a builder setter.
                builder.copyOnWrite()
                MetricEnvelope.setTraceMetric(builder.instance as MetricEnvelope, second as TraceMetric)
                dispatcher.dispatch(builder, third as AppState)
            }
            11 -> {
                val dispatcher = first as MetricDispatcher
                val builder = MetricEnvelope.newBuilder()
                builder.copyOnWrite()
                MetricEnvelope.setNetworkMetric(builder.instance as MetricEnvelope, second as NetworkMetric)
                dispatcher.dispatch(builder, third as AppState)
            }
            12 -> {
                val dispatcher = first as MetricDispatcher
                val builder = MetricEnvelope.newBuilder()
                builder.copyOnWrite()
                MetricEnvelope.setGaugeMetric(builder.instance as MetricEnvelope, second as GaugeMetric)
                dispatcher.dispatch(builder, third as AppState)
            }
            13 -> {
                // Runs exactly one of the two runnables: the one in second when the node is
                // already released, and the one in third otherwise.
                if ((first as SurfaceNode).released) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            // Passes the surface request to the node's processor. The completer is set to null on
            // success or to the RuntimeException on failure; any other throwable escapes and
            // leaves the completer unset.
            14 -> {
                val surfaceRequest = second as SurfaceRequest
                val completer = third as Completer
                val surfaceNode = first as SurfaceNode
                try {
                    surfaceNode.processor.onInputSurface(surfaceRequest)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            15 -> {
                (first as OutputHandler).handleOutput(second as OutputConfig, third as Map.Entry<*, *>)
            }
            16 -> {
                val request = first as PendingRequest
                val requestCode = request.requestCode
                val handler = second
                val callback = third as ResponseCallback
                (handler as ResponseHandler).handle(requestCode, request.data as ResponseData, callback)
            }
            17 -> {
                val bitmap = second as Bitmap
                val dimension = third as Dimension
                IllustrationViewHolder.a(first as ImageView, bitmap, dimension)
            }
            // Decides whether an event shows a trigger campaign. It stops early inside the
            // minimum-delay window, for event names not in the trigger list, or when no campaign
            // is found; otherwise it schedules the campaign, shows it, or shows it with the
            // evaluated payload.
            18 -> {
                val triggerHandler = first as TriggerHandler
                val context = second as Context
                val event = third as Event
                val triggerProcessor = triggerHandler.processor
                val sdkInstance = triggerProcessor.sdkInstance
                try {
                    sdkInstance.logger.log(message = TriggerEventLogMessage(1, triggerProcessor, event))
                    val triggerEvaluator = TriggerEvaluators.get(context, sdkInstance)
                    val storage = triggerEvaluator.storage
                    // Nothing is shown until the minimum delay since the last shown campaign has passed.
                    if ((storage.c as PreferenceHolder).store.getLong("dt_last_show_time", 0L) +
                        (storage.c as PreferenceHolder).store.getLong("dt_minimum_delay", 0L) >= System.currentTimeMillis()
                    ) {
                        // Example: a last show at 10,000 ms with a 5,000 ms delay blocks every
                        // event until the clock passes 15,000 ms. Both values default to 0, which
                        // lets any event through.
                        return
                    }
                    sdkInstance.logger.log(message = TriggerEventLogMessage(2, triggerProcessor, triggerEvaluator))
                    val triggerEvents = triggerEvaluator.config.triggerEvents
                    val eventName = event.name
                    // Only event names listed in the evaluator's trigger events go further.
                    if (!triggerEvents.contains(eventName)) {
                        return
                    }
                    // When no campaign is found, processing ends without logging.
                    val campaign = triggerEvaluator.findCampaign(event) ?: return
                    sdkInstance.logger.log(message = TriggerEventLogMessage(3, triggerProcessor, campaign))
                    val result = triggerEvaluator.evaluate(campaign, event)
                    // A null evaluation result skips the eligibility and payload checks. The
                    // campaign is scheduled when its display delay is positive and shown at once
                    // otherwise.
                    if (result == null) {
                        val actionParser = ActionParser(sdkInstance, 1)
                        try {
                            if (campaign.displayRules.delay > 0L) {
                                actionParser.scheduleCampaign(context, campaign, true)
                                return
                            }
                            actionParser.showCampaign(context, campaign)
                            return
                        } catch (e: Exception) {
                            actionParser.sdkInstance.logger.log(1, e, message = DialogLogMessage(actionParser, 8))
                            return
                        }
                    }
                    // A non-null result must be both eligible and matched, and its payload must
                    // not be empty, before the campaign is shown.
                    if (!result.eligible || !result.matched) {
                        return
                    }
                    val payload: JSONObject = result.payload
                    if (payload.length() == 0) {
                        return
                    }
                    // The evaluated payload replaces the campaign's own payload before display.
                    campaign.payload = payload
                    ActionParser(sdkInstance, 1).showCampaignWithPayload(context, campaign)
                } catch (e: Exception) {
                    // A disabled SDK is logged without the exception, while any other failure is
                    // logged with it.
                    if (e is SdkDisabledException) {
                        sdkInstance.logger.log(1, message = TriggerLogMessage(triggerProcessor, 0))
                    } else {
                        sdkInstance.logger.log(1, e, message = TriggerLogMessage(triggerProcessor, 1))
                    }
                }
            }
            19 -> {
                (first as BiConsumer<String, ConfigValue>).accept(second as String, third as ConfigValue)
            }
            20 -> {
                android.support.v4.media.session.g_2.g(
                    "Surface update cancellation should only occur on main thread.",
                    ThreadChecks.isMainThread()
                )
                (first as AtomicBoolean).set(true)
                // Sets the flag to true and then removes the listener from the state's list and
                // from its parent's list, so neither list still holds it.
                val listener = third as SurfaceUpdateListener
                val surfaceState: SurfaceState = second as SurfaceStateImpl
                surfaceState.parent.updateListeners.remove(listener)
                surfaceState.updateListeners.remove(listener)
            }
            21 -> {
                // Records the current id on the bound player state. If the media item has track
                // info, the info is stored in the model cache under the item's index and the
                // controller is marked dirty; refresh runs in either case.
                val binding = (first as PlayerHolder).binding
                val currentId = second as String
                val playerState = binding.value as PlayerState
                playerState.currentId = currentId
                val mediaItem = third as MediaItem
                val trackInfo = mediaItem.findTrackInfo()
                val controller = playerState.controller
                if (trackInfo != null) {
                    val model = controller.model
                    val index = mediaItem.index()
                    val cache = model.cache
                    cache.entries.put(index, trackInfo)
                    controller.dirty = true
                }
                controller.refresh()
            }
            // Registers the callback and its executor only while the source's state index is 0.
            // Indices 1 and 2 throw, and any other index changes nothing.
            22 -> {
                val audioSource = first as AudioSource
                val stateIndex = StateIndex.of(audioSource.state)
                if (stateIndex != 0) {
                    if (stateIndex == 1 || stateIndex == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    audioSource.callbackExecutor = second as CameraExecutor
                    audioSource.callback = third as SourceCallback
                }
            }
            23 -> {
                // Installs a stream callback and its executor. The stream must not be started or
                // released when this runs.
                val audioStream = (first as AudioSourceController).audioStream
                val callback = second as AudioStreamCallback
                val callbackExecutor = third as CameraExecutor
                android.support.v4.media.session.g_2.g(
                    "AudioStream can not be started when setCallback.",
                    !audioStream.started.get()
                )
                audioStream.checkNotReleased()
                audioStream.callback = callback
                audioStream.callbackExecutor = callbackExecutor
                // AudioRecord recording callbacks need API 29, so on older devices only the
                // callback and executor are stored.
                if (Build.VERSION.SDK_INT >= 29) {
                    val recordingCallback = audioStream.recordingCallback
                    val audioRecord: AudioRecord = audioStream.audioRecord
                    // An existing recording callback is unregistered first and then re-registered
                    // with the new executor. It is created only when none exists yet, so the same
                    // object is reused.
                    if (recordingCallback != null) {
                        AudioRecordCompat.unregisterCallback(audioRecord, recordingCallback)
                    }
                    if (audioStream.recordingCallback == null) {
                        audioStream.recordingCallback = RecordingCallback(audioStream)
                    }
                    AudioRecordCompat.registerCallback(audioRecord, callbackExecutor, audioStream.recordingCallback)
                }
            }
            // Handles an install or update event only when the module and data tracking are both
            // enabled. Ordinal 0 runs onInstall and ordinal 1 runs onUpdate; in every enabled case
            // the current version code is then stored as appVersion.
            24 -> {
                val installTracker = first as InstallTracker
                val context = second as AppController
                val installEventType = third as InstallEventType
                val installHandler = installTracker.handler
                val sdkInstance = installHandler.sdkInstance as SdkInstance
                try {
                    sdkInstance.logger.log(message = InstallLogMessage(2, installHandler, installEventType))
                    if (CoreUtils.isModuleEnabled(context, sdkInstance) && CoreUtils.isDataTrackingEnabled(context, sdkInstance)) {
                        val repository = RepositoryProvider.getRepository(context, sdkInstance)
                        val versionCode = DeviceInfo.getAppMeta(context).versionCode
                        val ordinal = installEventType.ordinal
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                installHandler.onUpdate(context, repository, versionCode)
                            }
                        } else {
                            installHandler.onInstall(context, repository, versionCode)
                        }
                        (repository.localStorage.preferenceHolder as PreferenceHolder).store.putInt("appVersion", versionCode)
                    } else {
                        // When the module or data tracking is disabled, the handlers and the
                        // version write are both skipped.
                        sdkInstance.logger.log(message = InstallStatusMessage(installHandler, 3))
                    }
                } catch (th: Throwable) {
                    sdkInstance.logger.log(1, th, message = InstallStatusMessage(installHandler, 4))
                }
            }
            // Marks an inbox item clicked and tracks a click event carrying its campaign id and
            // the source "inbox". A payload id of -1 skips both steps.
            25 -> {
                val context = second as Context
                val sdkInstance = first as SdkInstance
                val payload = third as CampaignPayload
                val componentTag = ComponentTag(11)
                try {
                    if (payload.id != -1L) {
                        InboxRepositories.get(context, sdkInstance).markClicked(payload)
                        val campaignAttributes = CampaignAttributes(0.toByte(), 7)
                        campaignAttributes.addAttribute(payload.campaignId, "gcm_campaign_id")
                        campaignAttributes.addAttribute("inbox", "source")
                        // The click event is submitted only when an instance is registered under
                        // this id; the clicked mark has already been stored by then.
                        val instance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
                        if (instance != null) {
                            instance.taskHandler.submit(
                                TrackTask(
                                    "TRACK_EVENT", false,
                                    ActivityTrackAction(instance, context, "NOTIFICATION_CLICKED_MOE", campaignAttributes, 6)
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e, message = InboxLogMessage(componentTag, 8))
                }
            }
            26 -> {
                val container = first as ViewGroup
                val operation = third as d_2
                // Ends the view's transition in the container before the operation is passed on.
                container.endViewTransition(second as View)
                operation.c.a.c(operation)
            }
            27 -> {
                val transition = third as n_2
                A0_2.a((first as M0_2).c, (second as M0_2).c, transition.o, transition.n, false)
            }
            28 -> {
                // Message and cause may both be null; they are wrapped in one EncodeException for
                // the listener's onError.
                val error = EncodeException(second as String?, third as Throwable?)
                (first as EncoderListener).onError(error)
            }
            else -> {
                // Any kind not listed above resets the encoder. Unless the state is 8, the codec
                // is flushed or stopped; then the runnable in third runs, and the encoder is
                // released or restored according to the state read afterwards.
                val encoder = first as MediaEncoder
                if (encoder.state != 8) {
                    // The list in second is only checked for emptiness, to decide whether to log.
                    if (!(second as ArrayList<*>).isEmpty()) {
                        DebugLog.debug(encoder.tag, "encoded data and input buffers are returned")
                    }
                    val surfaceInput = encoder.input is SurfaceEncoderInput
                    val mediaCodec: MediaCodec = encoder.mediaCodec
                    // A surface input with flushing allowed is flushed and marked flushed; any
                    // other case stops the codec.
                    if (surfaceInput && !encoder.flushDisabled) {
                        mediaCodec.flush()
                        encoder.flushed = true
                    } else {
                        mediaCodec.stop()
                    }
                }
                (third as Runnable).run()
                // The state is read after the runnable has run, so that runnable can change which
                // path follows.
                val state = encoder.state
                // State 7 releases the encoder. Any other state resets it unless it is flushed,
                // sets state 1, and restarts it for states 5 and 6, pausing again for 6. Example:
                // state 6 on a flushed surface codec skips the reset, goes to 1, then starts and
                // pauses.
                if (state == 7) {
                    encoder.release()
                } else {
                    if (!encoder.flushed) {
                        encoder.reset()
                    }
                    encoder.setState(1)
                    if (state == 5 || state == 6) {
                        encoder.start()
                        if (state == 6) {
                            encoder.pause()
                        }
                    }
                }
            }
        }
    }
}
