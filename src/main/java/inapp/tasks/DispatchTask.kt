/*
 * Runs one of many deferred operations, chosen by an integer taskId, as a single Runnable. Each
 * constructor stores three untyped slots (owner, payload, extra) and run() casts them to whatever
 * types the selected branch expects. A caller must therefore pair each id with objects of matching
 * runtime types, or run() throws a ClassCastException. The branches cover remote-log toggling,
 * in-app dismiss/show/update flows, push token storage, location fetching, HTTP and camera
 * callback delivery, and building an HTML WebView. Most branches catch Throwable and send it to
 * the logger adapters instead of letting it escape, and any id outside 0..26 reaches the WebView
 * branch.
 */
package inapp.tasks

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import app.camera.SurfaceRequest
import app.camera.view.SurfaceViewHolder
import app.camera.transform.TransformListener
import app.camera.transform.CameraTransform
import app.camera.transform.CameraDevice
import app.camera.state.CameraStateManager
import app.camera.request.RequestHolder
import app.camera.control.MessageBroker
import app.camera.session.CameraSessionHelper
import app.camera.session.CameraSessionHolder
import app.http.HttpListener
import app.http.HttpKey
import app.http.RequestKey
import app.net.HttpResponse
import app.net.HttpCall
import app.net.HttpCallback
import app.source.SourceProvider
import app.source.SourceMapper
import app.media.KeyValue
import app.keys.KeyState
import app.logs.LazyAuthorityLog
import app.location.LocationRegistration
import app.location.GeoSync
import app.location.GeoSyncLog
import app.location.LocationManagerHolder
import app.location.DeferredLog
import app.location.model.LocationEntry
import app.location.error.LocationException
import app.registry.ModuleFactory
import app.registry.SdkInstanceRegistry
import app.multiplex.LocalRepositoryImpl
import app.logging.LoggerRegistry
import app.logging.RemoteLogModule
import app.logging.LogMessageSupplier
import app.logging.global.GlobalLogger
import app.logging.state.RemoteLogState
import app.logging.state.LogInitData
import app.status.StateLogMessage
import app.payment.Logger
import app.session.PreferenceStore
import app.messages.HtmlJavaScriptInterface
import app.messages.WebViewClientImpl
import app.trigger.TriggerManager
import app.push.PushTokenRegistry
import app.push.PushHolder
import app.push.PushLogMessage
import app.log.MessageSupplier
import app.tokens.TypeKeys
import app.tasks.ResultHandler
import app.tasks.messages.TaskLogMessage
import app.io.SourceMapping
import app.io.RequestListener
import app.files.FileDetector
import app.files.FileCallback
import app.call.CallWrapper
import app.scheduler.SchedulerHelper
import app.scheduler.SchedulerTaskType
import app.scheduler.NetworkManager
import app.identity.AppIdHolder
import app.dismiss.CampaignDismissHandler
import app.task.TaskRequest
import app.inapp.webview.WebViewHolder
import app.inapp.webview.WebViewLog
import app.inapp.evaluator.Evaluator
import app.inapp.test.InAppTestCampaign
import app.inapp.action.CampaignAction
import app.inapp.action.ConfigUpdate
import app.inapp.action.InAppTestSession
import app.inapp.position.InAppPosition
import app.inapp.state.InAppRegistry
import app.inapp.state.RepositoryRecord
import app.inapp.state.TokenUpdateMessage
import app.update.InAppUpdateLogMessage
import app.update.InAppUpdateMessage
import app.version.VersionStore
import app.config.SdkInstance
import app.config.TokenType
import app.config.EventPayload
import campaign.Campaign
import campaign.trigger.CallbackSystem
import campaign.trigger.PendingCampaign
import core.model.ExtendedType
import inapp.InAppManager
import inapp.InAppHelper
import inapp.InAppController
import inapp.ModuleTrigger
import inapp.ContextTask
import inapp.ConfigurationChangeOrientationMessage
import inapp.Dispatcher
import inapp.ShowInAppTask
import inapp.ControllerLog
import inapp.SdkContextProvider
import inapp.TriggerLogMessage
import inapp.RepositoryMessage
import inapp.CampaignLogMessage
import inapp.PositionLogMessage
import inapp.HtmlErrorReporter
import inapp.model.InAppCampaign
import inapp.payload.InAppPayloadData
import inapp.payload.SelfHandledPayload
import sdk.json.JsonUtils
import sdk.utils.CoreUtils
import sdk.logger.SupportLog
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.moengage.inapp.internal.html.InAppWebView

/**
 * The three Any? slots have no fixed meaning of their own; each branch of run() reads them as
 * different types, so a slot's meaning depends entirely on taskId.
 */
class DispatchTask(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val taskId: Int
) : Runnable {

    /**
     * The second and third parameters are swapped on storage: the Executor becomes extra and the
     * third argument becomes payload. This matches branches 0, 1 and 17, which all read their
     * Executor from extra.
     */
    constructor(owner: Any?, extra: Executor?, payload: Any?, taskId: Int) : this(owner, payload, extra, taskId)

    /**
     * Fixes taskId to 24, the dismiss branch; screenName is stored as extra, and the context
     * parameter is accepted but not kept.
     */
    constructor(controller: CampaignDismissHandler?, context: Context?, campaign: InAppCampaign?, screenName: String?) : this(controller, campaign, screenName, 24)

    override fun run() {
        // taskId selects which deferred operation this runnable performs
        when (taskId) {
            // Remote log state change, done while holding RemoteLogModule.lock so enabling and
            // disabling never interleave with other code locked on it. Ordinal 0 enables logging
            // and ordinal 1 disables it; any other ordinal only writes the state log message.
            26 -> {
                val sdkInstance = owner as SdkInstance
                val state = payload as RemoteLogState
                val context = extra as Context
                try {
                    synchronized(RemoteLogModule.lock) {
                        LoggerRegistry.logToAdapters(sdkInstance.logger, 0, null, null, StateLogMessage(state, 1), 7)
                        val ordinal = state.ordinal
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                RemoteLogModule.disable(context, sdkInstance)
                            }
                        } else {
                            LoggerRegistry.logToAdapters(sdkInstance.logger, 0, null, null, LogMessageSupplier.enablingMessage, 7)
                            val logConfig = sdkInstance.remoteConfig.logConfig
                            // Enabling requires the remote config to allow it and no handler to be
                            // registered for this instance yet, so running this twice does not
                            // enable the module twice.
                            if (logConfig.isEnabled && RemoteLogModule.handlers[sdkInstance] == null) {
                                RemoteLogModule.enable(context, sdkInstance)
                                // The enabled log level is saved to the repository only after
                                // enable() returns, so a throwing enable leaves the stored config
                                // unchanged.
                                ModuleFactory.getRepository(context, sdkInstance).saveLogConfig(LogInitData(logConfig.level, -1L, true))
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Failures from either path, including the lock block, are only logged; the
                    // runnable returns normally.
                    LoggerRegistry.logToAdapters(sdkInstance.logger, 1, e, null, LogMessageSupplier.failureMessage, 4)
                }
            }

            25 -> {
                // Forwards the holder's callback together with the session and surface; no work is
                // done here beyond the casts.
                CameraSessionHelper.onSurfacePrepared((owner as CameraSessionHolder).callback, payload as CameraCaptureSession, extra as Surface)
            }

            // Dismissal of a shown campaign. Non-intrusive campaigns get tracked and removed from
            // the visible list; every other type clears the showing flag and the dispatcher's
            // non-intrusive state. Both paths then drop the campaign's stored state and report
            // DISMISS to the controller.
            24 -> {
                val controller = owner as CampaignDismissHandler
                val campaign = payload as InAppCampaign
                val screenName = extra as String
                if (campaign.inAppType == "NON_INTRUSIVE") {
                    InAppHelper.trackDismiss(controller.sdkInstance as SdkInstance, campaign, screenName)
                    // Double-checked creation of the Dispatcher singleton: the unlocked read is
                    // repeated inside the lock, so two racing threads end up sharing one instance.
                    var dispatcher = Dispatcher.instance
                    if (dispatcher == null) {
                        synchronized(Dispatcher::class.java) {
                            dispatcher = Dispatcher.instance
                            if (dispatcher == null) {
                                dispatcher = Dispatcher(0)
                            }
                            Dispatcher.instance = dispatcher
                        }
                    }
                    try {
                        GlobalLogger.log(0, null, null, ConfigurationChangeOrientationMessage(dispatcher, campaign, 0), 7)
                        // Only the first visible entry with the same campaignId is removed; any
                        // duplicate entries with that id stay in the list.
                        val visible = InAppRegistry.visibleCampaigns.firstOrNull { it.campaignId == campaign.campaignId }
                        if (visible != null) {
                            InAppRegistry.visibleCampaigns.remove(visible)
                        }
                    } catch (t: Throwable) {
                        // An exception here is logged, and execution continues to the state
                        // removal and DISMISS notification below.
                        GlobalLogger.log(1, t, null, ContextTask(dispatcher, 6), 4)
                    }
                } else {
                    // Only intrusive campaigns reset this flag; non-intrusive dismissals leave it
                    // as it was.
                    InAppManager.setShowingInApp(false)
                    var dispatcher = Dispatcher.instance
                    if (dispatcher == null) {
                        synchronized(Dispatcher::class.java) {
                            dispatcher = Dispatcher.instance
                            if (dispatcher == null) {
                                dispatcher = Dispatcher(0)
                            }
                            Dispatcher.instance = dispatcher
                        }
                    }
                    dispatcher!!.clearNonIntrusive()
                }
                // Runs for both campaign types, after the type-specific cleanup, so the campaign's
                // state entry is removed whichever path was taken.
                InAppRegistry.campaignStates.remove(campaign.campaignId)
                SdkContextProvider.getController(controller.sdkInstance as SdkInstance).onLifecycleEvent(campaign, CampaignAction.DISMISS)
            }

            // Trigger callback. Only TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED records a failure,
            // for the campaigns matching the given ids; every other callback value only writes a
            // log line.
            23 -> {
                val callback = owner as CallbackSystem
                val trigger = payload as ModuleTrigger
                val instance = trigger.sdkInstance
                // Unchecked cast: element types are not verified, so a wrong element type surfaces
                // later, inside getCampaigns.
                val inAppIds = extra as Set<String>
                try {
                    when (callback) {
                        CallbackSystem.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED -> {
                            val payload = trigger.getCampaigns(inAppIds)
                            SdkContextProvider.getStatsTracker(instance).trackFailure(payload, InAppTestSession.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED)
                        }
                        else -> {
                            LoggerRegistry.logToAdapters(instance.logger, 0, null, null, TriggerLogMessage(trigger, 2), 7)
                        }
                    }
                } catch (e: Throwable) {
                    LoggerRegistry.logToAdapters(instance.logger, 1, e, null, TriggerLogMessage(trigger, 3), 4)
                }
            }

            // Test campaign display: rather than showing it directly, wraps a ShowInAppTask in a
            // named TaskRequest and leaves execution to the instance's task handler.
            22 -> {
                val context = owner as Context
                val evaluator = payload as Evaluator
                val test = extra as InAppTestCampaign
                val instance = evaluator.sdkInstance
                val campaign = test.campaignId
                val task = ShowInAppTask(context, instance, campaign, 0)
                val request = TaskRequest("INAPP_SHOW_TEST_INAPP_TASK", true, task)
                instance.taskHandler.execute(request)
            }

            // Slot order differs from most branches: the context arrives in payload and the
            // position in extra.
            21 -> {
                val controller = owner as InAppController
                val position = extra as InAppPosition
                val context = payload as Context
                controller.showNudge(context, position)
            }

            // Config update. The steps run in order: save the meta, mark sync in progress, prepare
            // and refresh the update handler, reset the controller, log the sync status, clear the
            // cache's pending data and trigger, and clear the repository cache.
            20 -> {
                val sdkInstance = owner as SdkInstance
                val context = payload as Context
                val config = extra as ConfigUpdate
                val holder = SdkContextProvider.getUpdateHandler(sdkInstance)
                val instance = holder.sdkInstance
                try {
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, InAppUpdateLogMessage(holder, 4), 7)
                    // The new meta is written before any state is reset, so the later steps
                    // already see the updated data.
                    VersionStore.saveMeta(instance, config.data)
                    SdkContextProvider.getController(instance).setSyncInProgress(true)
                    holder.prepare(context)
                    holder.refresh(context)
                    val infoProvider = SdkContextProvider.getRepository(context, instance)
                    val controller = SdkContextProvider.getController(instance)
                    controller.resetState()
                    val status = infoProvider.syncStatus()
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, InAppUpdateMessage(holder, status, 0), 7)
                    val controllerInstance = controller.sdkInstance
                    LoggerRegistry.logToAdapters(controllerInstance.logger, 0, null, null, ControllerLog(controller, 3), 7)
                    val cache = SdkContextProvider.getCache(controllerInstance)
                    // Both pending fields are cleared together, so the cache holds neither a
                    // pending payload nor a pending trigger from before the update.
                    cache.pendingData = null
                    cache.pendingTrigger = null
                    val infoProvider2 = SdkContextProvider.getRepository(context, controllerInstance)
                    infoProvider2.clearCache()
                    LoggerRegistry.logToAdapters(controllerInstance.logger, 0, null, null, ControllerLog(controller, 4), 7)
                } catch (e: Throwable) {
                    // Any failure part-way leaves the earlier steps applied; nothing is rolled
                    // back, and the failure is only logged.
                    LoggerRegistry.logToAdapters(instance.logger, 1, e, null, InAppUpdateLogMessage(holder, 5), 4)
                } finally {
                    // The finally block always clears the in-progress flag and calls
                    // onSyncComplete, even after an exception, so the flag set above never stays
                    // true.
                    val controller = SdkContextProvider.getController(instance)
                    controller.setSyncInProgress(false)
                    controller.onSyncComplete(context, config)
                }
            }

            19 -> {
                // Position-based display lives in showCampaign because it needs its own locking
                // and failure bookkeeping.
                showCampaign()
            }

            // Event-triggered display. extra maps each candidate campaign to the event that
            // matched it. Each early exit logs its own RepositoryMessage code before returning.
            18 -> {
                val context = owner as Context
                val instance = payload as SdkInstance
                val eventMap = extra as LinkedHashMap<Campaign, EventPayload>
                val repo = LocalRepositoryImpl(context, instance, 14)
                try {
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryRecord(repo, eventMap), 7)
                    if (!InAppHelper.isModuleEnabled(context, instance)) {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryMessage(repo, 14), 7)
                        return
                    }
                    InAppHelper.initializeModuleInfo(context, instance)
                    // Keys are copied in the LinkedHashMap's insertion order, which is the order
                    // selectCampaign sees the candidates.
                    val lookupList = eventMap.keys.toList()
                    val campaign = repo.selectCampaign(lookupList)
                    if (campaign == null) {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryMessage(repo, 21), 7)
                        return
                    }
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, CampaignLogMessage(repo, campaign, 3), 7)
                    // Looks up the event for the chosen campaign; this is null only if
                    // selectCampaign returns a campaign that is not equal to any key of the map.
                    val eventPayload = eventMap[campaign]
                    if (eventPayload == null) {
                        LoggerRegistry.logToAdapters(instance.logger, 1, null, null, RepositoryMessage(repo, 19), 6)
                        return
                    }
                    // Payload data is the event name, its attributes serialized to JSON, and the
                    // current time taken at this moment rather than at event time.
                    val payloadData = InAppPayloadData(
                        eventPayload.name,
                        JsonUtils.toJson(eventPayload.attributes),
                        CoreUtils.getCurrentTime()
                    )
                    val payload = repo.buildPayload(campaign, payloadData)
                    if (payload == null) {
                        LoggerRegistry.logToAdapters(instance.logger, 1, null, null, RepositoryMessage(repo, 20), 6)
                        return
                    }
                    // Three display routes, checked in order: controller display if the helper
                    // requires it, then templates whose type equals "SELF_HANDLED", then the view
                    // handler.
                    if (InAppHelper.requiresControllerDisplay(campaign)) {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryMessage(repo, 15), 7)
                        SdkContextProvider.getController(instance).displayCampaign(context, campaign, payload)
                    } else if (payload.templateType == "SELF_HANDLED") {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryMessage(repo, 16), 7)
                        InAppHelper.notifySelfHandled(instance, payload as SelfHandledPayload, campaign)
                    } else {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryMessage(repo, 17), 7)
                        (repo.controller as InAppController).viewHandler.showInApp(context, campaign, payload)
                    }
                } catch (e: Throwable) {
                    // All failures, including the casts made inside the try, are logged under a
                    // single message code.
                    LoggerRegistry.logToAdapters(instance.logger, 1, e, null, RepositoryMessage(repo, 18), 4)
                }
            }

            // Registers a request key with the broker's callback set and executor map. A duplicate
            // key leaves the set unchanged but replaces the stored executor.
            17 -> {
                val broker = owner as MessageBroker
                val reqId = payload as RequestKey
                val executor = extra as Executor
                val identifiers = broker.v1
                (identifiers.callbacks as HashSet<RequestKey>).add(reqId)
                (identifiers.executors as ArrayMap<RequestKey, Executor>)[reqId] = executor
            }

            // Tracks the listener through the analytics handler and schedules the APP_OPEN task at
            // most once per handler.
            16 -> {
                val handler = owner as ResultHandler
                val listener = extra as TransformListener
                val context = payload as Context
                val instance = handler.sdkInstance as SdkInstance
                try {
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, TaskLogMessage(handler, 5), 7)
                    ModuleFactory.getAnalyticsHandler(context, instance).track(listener)
                    // The flag is set before scheduling, so later runs on the same handler skip
                    // scheduling even if this schedule call throws.
                    if (!handler.isAppOpenScheduled) {
                        handler.isAppOpenScheduled = true
                        SchedulerHelper.schedule(context, instance, SchedulerTaskType.APP_OPEN)
                    }
                } catch (e: Throwable) {
                    LoggerRegistry.logToAdapters(instance.logger, 1, e, null, TaskLogMessage(handler, 6), 4)
                }
            }

            // OEM push token update. It returns silently if the SDK status is disabled, push is
            // disabled in the init config or locally, or the token is blank. It then logs and
            // returns when the device manufacturer differs from the fixed value.
            15 -> {
                val context = owner as Context
                val receiver = payload as PushHolder
                val token = extra as String
                try {
                    val infoProvider = PushTokenRegistry.getRepository(context, receiver.sdkInstance)
                    val supported = infoProvider.localRepository
                    val featureState = ModuleFactory.getRepository(supported.context, supported.sdkInstance).localRepository.getSdkStatus()
                    if (!featureState.isEnabled || receiver.sdkInstance.initConfig.pushConfig.isDisabled || !infoProvider.localRepository.isPushEnabled() || token.isBlank()) return
                    if (CoreUtils.getManufacturer() != "HUAWEI") {
                        LoggerRegistry.logToAdapters(receiver.sdkInstance.logger, 2, null, null, PushLogMessage(receiver, 5), 6)
                        return
                    }
                    // The receiver's lock makes comparing with the stored token and writing the
                    // new one a single step for concurrent updates.
                    synchronized(receiver.lock) {
                        if (token.isBlank()) return@synchronized
                        LoggerRegistry.logToAdapters(receiver.sdkInstance.logger, 0, null, null, MessageSupplier(token, 28, receiver), 7)
                        val pushService = infoProvider.localRepository.getPushToken()
                        // Example: stored "abc" and incoming "abc" give same = true, so only the
                        // log line is written and nothing is stored.
                        val same = token == pushService
                        LoggerRegistry.logToAdapters(receiver.sdkInstance.logger, 0, null, null, TokenUpdateMessage(receiver, !same, token, pushService, 1), 7)
                        if (same) return@synchronized
                        val tokenRepository = infoProvider.localRepository
                        // On a change, stores the token under "mi_push_token", records "HMS_PUSH"
                        // as the push service, then notifies token listeners with OEM_TOKEN, in
                        // that order.
                        ModuleFactory.getRepository(tokenRepository.context, tokenRepository.sdkInstance).putString("mi_push_token", token)
                        val serviceRepository = infoProvider.localRepository
                        (ModuleFactory.getRepository(serviceRepository.context, serviceRepository.sdkInstance).localRepository.preferenceStore as PreferenceStore).storage.putString("push_service", "HMS_PUSH")
                        TypeKeys.onTokenUpdated(context, receiver.sdkInstance, TokenType.OEM_TOKEN)
                    }
                } catch (t: Throwable) {
                    LoggerRegistry.logToAdapters(receiver.sdkInstance.logger, 1, t, null, PushLogMessage(receiver, 6), 4)
                }
            }

            // Resolves the given URIs to files. With a null callback the resolved list is
            // discarded and no log line is written.
            14 -> {
                val detector = owner as FileDetector
                val list = detector.fileResolver.fetchFilesFromUris(payload as ArrayList<String>)
                val callback = extra as FileCallback?
                if (callback != null) {
                    SupportLog.debug("UriTaskResolver", "Sending to callback success")
                    callback.internalSuccess(list)
                }
            }

            // Forwards a load error to the listener carried in payload, together with the
            // mapping's index and source.
            13 -> {
                val mapping = owner as SourceMapping
                val tag = mapping.index
                val indexValue = payload
                val request = mapping.source
                val e = extra as Exception
                (indexValue as RequestListener).onLoadError(tag, request, e)
            }

            // Delivers a failure for the wrapped call to its callback, passing the Throwable
            // stored in extra.
            12 -> {
                val tracker = (owner as CallWrapper).target as HttpCall
                val callback = payload as HttpCallback
                val t = extra as Throwable
                callback.onFailure(tracker, t)
            }

            // Delivers an HTTP result. When the underlying call has been canceled, the callback
            // gets onFailure with IOException("Canceled") instead of the response, even though one
            // is present.
            11 -> {
                val call = (owner as CallWrapper).target as HttpCall
                val callback = payload as HttpCallback
                if (call.rawCall.isCanceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as HttpResponse)
                }
            }

            // Turns off geo sync by writing false to "is_geo_sync_enabled". Failures go to the
            // global logger rather than the instance's logger.
            10 -> {
                val sdkInstance = owner as SdkInstance
                val context = payload as Context
                val holder = extra as GeoSync
                try {
                    LoggerRegistry.logToAdapters(sdkInstance.logger, 0, null, null, GeoSyncLog(holder, 9), 7)
                    LocationManagerHolder.getManager(context, sdkInstance).localRepository.preferences.storage.putBoolean("is_geo_sync_enabled", false)
                } catch (t: Throwable) {
                    GlobalLogger.log(1, t, null, GeoSyncLog(holder, 10), 4)
                }
            }

            // Location fetch. It fetches the items for the given type and marks the registration
            // as fetched. It then makes sure the GeoSync singleton exists, refreshes the location
            // controller of every registered SDK instance, notifies the registration, and saves
            // the results as entries.
            9 -> {
                val context = owner as Context
                val registration = payload as LocationRegistration
                val locationType = extra as ExtendedType
                try {
                    val manager = LocationManagerHolder.getManager(context, registration.sdkInstance)
                    val locations = manager.fetch(locationType).items
                    LoggerRegistry.logToAdapters(registration.sdkInstance.logger, 0, null, null, LazyAuthorityLog(registration, locations, 4), 7)
                    // Set before the refresh loop, so hasFetched is true even if a later step
                    // throws.
                    registration.hasFetched = true
                    if (GeoSync.instance == null) {
                        synchronized(GeoSync::class.java) {
                            val existing = GeoSync.instance
                            // The elvis operator keeps an instance created by a racing thread
                            // instead of replacing it.
                            GeoSync.instance = existing ?: GeoSync(0)
                        }
                    }
                    val instances = SdkInstanceRegistry.instances.values
                    for (instance in instances) {
                        val m = LocationManagerHolder.getController(instance)
                        m.refresh(context)
                    }
                    registration.onLocationsFetched(context, locations)
                    // Each fetched item becomes a (geoId, campaignId) entry, keeping the fetched
                    // order.
                    val mapped = locations.map { LocationEntry(it.geoId, it.campaignId) }
                    manager.saveEntries(mapped)
                } catch (t: Throwable) {
                    // A LocationException is logged without its throwable under one message code;
                    // any other throwable is logged with its stack under another.
                    if (t is LocationException) {
                        LoggerRegistry.logToAdapters(registration.sdkInstance.logger, 1, null, null, GeoSyncLog(registration, 4), 6)
                    } else {
                        LoggerRegistry.logToAdapters(registration.sdkInstance.logger, 1, t, null, GeoSyncLog(registration, 5), 4)
                    }
                }
            }

            // Unpacks the error code and value from the Pair in payload and forwards them, with
            // the exception, to the request holder's state listener.
            8 -> {
                val component = (owner as CallWrapper).target as RequestHolder
                val repo = component.listener as CameraStateManager
                val pair = payload as Pair<Int, KeyValue>
                val errorCode = pair.first
                val value = pair.second
                val throwable = extra as Exception
                repo.onLoadError(errorCode, value, throwable)
            }

            // Rebuilds the key state from a new source list. The queue is always replaced with a
            // copy; current and reading change only when the list is non-empty, so an empty list
            // keeps their previous values.
            7 -> {
                val transform = owner as CameraTransform
                val sources = (payload as SourceProvider).build()
                val transformer = transform.stateManager
                val context = transformer.player
                val device = transformer.keyState
                device.queue = SourceMapper.copyOf(sources)
                if (sources.isNotEmpty()) {
                    val source = sources[0] as KeyValue
                    device.current = source
                    val player = extra as KeyValue
                    device.reading = player
                }
                // playing is resolved only while it is still null, so an existing value survives a
                // new source list.
                if (device.playing == null) {
                    device.playing = KeyState.resolve(context, device.queue, device.current, device.period)
                }
                // The update always uses a fresh snapshot, whether or not the sources were empty.
                device.update((context as CameraDevice).currentSnapshot())
            }

            6 -> {
                val sdkInstance = owner as SdkInstance
                val context = payload as Context
                val taskType = extra as SchedulerTaskType
                val holder = ModuleFactory.getTaskHandler(sdkInstance)
                // Delegates the scheduled task type to the instance's task handler with the given
                // context.
                holder.handleTask(context, taskType)
            }

            5 -> {
                val network = owner as NetworkManager
                val context = payload as Context
                // The flag is read when the task runs, not when it was created.
                val appId = AppIdHolder.isEnabled
                network.processTask(context, extra as SchedulerTaskType, appId)
            }

            4 -> {
                val manager = owner as TriggerManager
                val campaignId = payload as String
                val pending = extra as PendingCampaign
                // Hands the campaign id and pending campaign to the trigger manager unchanged.
                manager.processTrigger(campaignId, pending)
            }

            // Surface request handling. Any previous request is cancelled first. If a cancel is
            // pending, it is consumed, and the new request is completed with no surface.
            3 -> {
                val holder = owner as SurfaceViewHolder
                val implementation = holder.surfaceCallback
                implementation.cancelPreviousRequest()
                val request = payload as SurfaceRequest
                val exit = implementation.pendingCancel
                if (exit) {
                    // Resetting pendingCancel means only this one request is refused; the next
                    // request is processed normally.
                    implementation.pendingCancel = false
                    request.willNotProvideSurface()
                    request.completer.set(null)
                } else {
                    implementation.surfaceRequest = request
                    val observer = extra as HttpListener
                    implementation.listener = observer
                    val size = request.resolution
                    implementation.resolution = size
                    // Cleared so tryToComplete treats this request as not yet served.
                    implementation.wasSurfaceProvided = false
                    // When no usable surface exists yet, the SurfaceView holder is given the
                    // request's fixed size. Completion then happens later, once a surface of that
                    // size is created.
                    if (!implementation.tryToComplete()) {
                        Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        val frame = implementation.owner
                        val surfaceView = frame.surfaceView
                        val surfaceHolder = surfaceView.getHolder()
                        surfaceHolder.setFixedSize(size.width, size.height)
                    }
                }
            }

            // Handles the intent and then completes the task with a null result. The finally block
            // ensures the task completes even when handleIntent throws, and that exception still
            // propagates.
            2 -> {
                val intent = payload as Intent
                val taskCompletionSource = extra as TaskCompletionSource<Void>
                val service = owner as EnhancedIntentService
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }

            1 -> {
                val task = payload as ResultTask
                val executor = extra as Executor
                val holder = owner as ClientHolder
                val client = holder.client
                // Returns without posting when the client's state equals 8.
                if (client.state == 8) return
                try {
                    // A rejected post is logged with the client's tag and not rethrown, so the
                    // release task is then never run.
                    executor.execute(ReleaseTask(task, 1))
                } catch (e: RejectedExecutionException) {
                    Logger.error(client.tag, "Unable to post to the supplied executor.", e)
                }
            }

            // Registers an executor for the key, replacing any executor already stored for it. It
            // then immediately posts the current state to that executor, so a new observer
            // receives the state without waiting for a change.
            0 -> {
                val registry = owner as ListenerRegistry
                val callback = registry.observers
                val key = payload as HttpKey
                val executor = extra as Executor
                callback[key] = executor
                val manager = registry.currentState
                executor.execute(ResultRunnable(2, key, manager))
            }

            else -> {
                // WebView construction for an HTML campaign; this covers every taskId not matched
                // above. The view is created on the current activity with JavaScript, DOM storage,
                // file access and a wide viewport, and is added to the container.
                val holder = owner as WebViewHolder
                val html = payload as String
                val container = extra as RelativeLayout
                val callback = holder.payload
                val instance = holder.sdkInstance
                try {
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, WebViewLog(holder, 8), 7)
                    val ctx = InAppManager.getActivity()
                    val webView = InAppWebView(ctx)
                    // The generated id is one the framework marks as unused by other views with
                    // generated ids.
                    val generatedId = View.generateViewId()
                    webView.id = generatedId
                    val settings = webView.getSettings()
                    settings.javaScriptEnabled = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.displayZoomControls = false
                    settings.domStorageEnabled = true
                    settings.allowFileAccess = true
                    // -1 is MATCH_PARENT, so the WebView fills the container in both dimensions.
                    val params = RelativeLayout.LayoutParams(-1, -1)
                    webView.setWebViewClient(WebViewClientImpl(callback))
                    val modifier = InAppManager.getActivity()
                    val transformer = holder.container
                    val jsInterface = HtmlJavaScriptInterface(modifier, callback, transformer, instance)
                    // The interface gets the current activity, the holder's payload and container,
                    // and the SDK instance, and is registered under a fixed name visible to the
                    // page's scripts.
                    webView.addJavascriptInterface(jsInterface, "moengageInternal")
                    val inAppData = callback.htmlContent
                    webView.loadDataWithBaseURL("file://$html/", inAppData, "text/html", "utf-8", null)
                    webView.setLayoutParams(params)
                    // Color 0 is fully transparent, so anything behind the container shows through
                    // areas the page does not paint.
                    webView.setBackgroundColor(0)
                    container.addView(webView)
                } catch (e: Throwable) {
                    // On failure the error is logged and reported, and the cache's webViewFailed
                    // flag is set.
                    GlobalLogger.log(1, e, null, WebViewLog(holder, 9), 4)
                    HtmlErrorReporter.report(e, callback, instance)
                    val infoProvider = SdkContextProvider.getCache(instance)
                    infoProvider.webViewFailed = true
                }
            }
        }
    }

    /**
     * Shows the best eligible campaign for a position. It gathers candidates from the cache, then,
     * while holding InAppManager.lock, filters them by eligibility for the current activity,
     * selects one, and records it as processing and shown. The payload is built and displayed
     * outside the lock.
     */
    private fun showCampaign() {
        val context = owner as Context
        val instance = payload as SdkInstance
        val type = extra as InAppPosition
        val repo = LocalRepositoryImpl(context, instance, 14)
        // Hold the position and campaign id captured inside the lock so the catch block can report
        // a failed show; both stay null when the failure happens before selection.
        var logString: InAppPosition? = null
        var controller: String? = null
        try {
            LoggerRegistry.logToAdapters(instance.logger, 0, null, null, RepositoryMessage(repo, 8), 7)
            if (!InAppHelper.isModuleEnabled(context, instance)) return
            InAppHelper.initializeModuleInfo(context, instance)
            val infoProvider = SdkContextProvider.getCache(instance)
            // ANY merges the lists of every position into one, in the map's iteration order; for
            // example {TOP: [a], BOTTOM: []} gives [a].
            val map = if (type == InAppPosition.ANY) {
                infoProvider.campaignsByPosition.entries
                    .filter { it.value.isNotEmpty() }
                    .associate { it.key to it.value }
                    .flatMap { it.value }
            } else {
                infoProvider.campaignsByPosition[type]
            }
            // A null list comes from a position with no entry in the cache; both null and empty
            // lists end with the same log message.
            if (map == null || map.isEmpty()) {
                LoggerRegistry.logToAdapters((repo.sdkInstance as SdkInstance).logger, 0, null, null, RepositoryMessage(repo, 9), 7)
                return
            }
            var campaign: Campaign? = null
            val connInfo = InAppManager.getCurrentActivityName()
            val id = connInfo
            // Eligibility, selection and the shown-position bookkeeping happen as one step
            // relative to other code synchronized on InAppManager.lock.
            synchronized(InAppManager.lock) {
                LoggerRegistry.logToAdapters((repo.sdkInstance as SdkInstance).logger, 0, null, null, RepositoryMessage(repo, 10), 7)
                val filtered = map.filter { repo.isEligible(it, infoProvider, id) }
                if (filtered.isEmpty()) {
                    LoggerRegistry.logToAdapters((repo.sdkInstance as SdkInstance).logger, 0, null, null, RepositoryMessage(repo, 11), 7)
                    return
                }
                campaign = repo.selectCampaign(filtered)
                if (campaign == null) return
                // A campaign without a position ends the method before anything is marked as
                // processing.
                val position = campaign!!.meta.position ?: return
                logString = position
                controller = campaign!!.meta.campaignId
                // The id is added before the payload is built. A null payload removes it again,
                // but an exception leaves it in place and calls onShowFailed instead.
                infoProvider.processingIds.add(controller!!)
                // remember which positions were already used on the current screen
                GlobalLogger.log(0, null, null, PositionLogMessage(position, id, 0), 7)
                val shownPositions = InAppManager.shownPositions
                // The first position shown for an activity name creates a new set; later positions
                // for that name are added to it.
                if (shownPositions.containsKey(id)) {
                    shownPositions[id]?.add(position)
                } else {
                    shownPositions[id] = mutableSetOf(position)
                }
                LoggerRegistry.logToAdapters((repo.sdkInstance as SdkInstance).logger, 0, null, null, RepositoryMessage(repo, 12), 7)
            }
            LoggerRegistry.logToAdapters((repo.sdkInstance as SdkInstance).logger, 0, null, null, DeferredLog(repo, campaign!!, 4), 7)
            // Built with null event data, unlike the event-triggered branch, which passes the
            // event's name, attributes and time.
            val payload = repo.buildPayload(campaign!!, null)
            if (payload == null) {
                infoProvider.processingIds.remove(campaign!!.meta.campaignId)
                return
            }
            val sdkCtrlProvider = SdkContextProvider.getController(repo.sdkInstance as SdkInstance)
            // The controller is updated with the repository's context before either display route
            // runs.
            sdkCtrlProvider.onContextChanged(repo.context as Context)
            if (InAppHelper.requiresControllerDisplay(campaign!!)) {
                SdkContextProvider.getController(repo.sdkInstance as SdkInstance).displayCampaign(repo.context as Context, campaign!!, payload)
            } else {
                (repo.controller as InAppController).viewHandler.showInApp(repo.context as Context, campaign!!, payload)
            }
        } catch (n: Throwable) {
            // Failures before selection only log; after selection, onShowFailed also gets the
            // captured position and id.
            LoggerRegistry.logToAdapters((repo.sdkInstance as SdkInstance).logger, 1, n, null, RepositoryMessage(repo, 13), 4)
            if (logString != null && controller != null) {
                InAppHelper.onShowFailed(repo.sdkInstance as SdkInstance, logString!!, controller!!)
            }
        }
    }
}
