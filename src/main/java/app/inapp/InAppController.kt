/*
 * Bundles several unrelated jobs behind two untyped fields, primary and secondary, which the
 * methods cast to the types they need: OkHttp callback forwarding, view-to-window matrix building,
 * shown-campaign bookkeeping, in-app view building and auto-dismiss, camera stream resolution,
 * font result dispatch and retrying HTTP execution. An instance set up for one role fails on the
 * cast when another role's method is called. For in-app views, displayCampaign builds the layout
 * through buildInAppLayout and buildLayoutForPayload, applies display checks, then hands off to
 * showInAppView. attachInAppToView, dismissCampaign, dismissAll and scheduleAutoDismiss share the
 * activity-keyed auto-dismiss map in secondary.
 */
package app.inapp

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.view.IndexedLogMessage
import app.view.MatrixMath
import app.view.ViewTransformer
import attach.AttachViewRunnable
import callbacks.CallbackRunnable
import camera.camera2.ImplementationOptions
import camera.combination.RecommendedDynamicRangeHelper
import camera.combination.StreamUseCaseUtil
import camera.combination.SurfaceCombination
import camera.combination.SurfaceFeatureSettings
import camera.compat.CameraManagerWrapper
import camera.core.CameraUnavailableException
import camera.core.DynamicRange
import camera.dynamic.DynamicRangeResolver
import camera.impl.AttachedSurface
import camera.impl.CaptureType
import camera.impl.ImageInputOptions
import camera.impl.ImageOutputOptions
import camera.impl.InsetsListener
import camera.impl.MutableOptions
import camera.impl.StreamSpec
import camera.impl.SurfaceConfig
import camera.impl.SurfaceConfigType
import camera.impl.SurfaceSizeTable
import camera.impl.UseCaseOptions
import app.payment.Logger
import camera.profile.ProfileHelper
import camera.profiles.DynamicRangeProfiles
import camera.quirks.CameraSizeQuirk
import camera.quirks.DeviceQuirks
import camera.quirks.ResolutionQuirk
import camera.quirks.TargetSizeQuirk
import camera.sharing.SharingConfig
import camera.target.TargetConfig
import camera.utils.MainThreadHandlerProvider
import camera.utils.SizeAreaComparator
import com.moengage.core.R
import common.InAppFileManager
import failures.RequestFailedRunnable
import fonts.FontRequestListener
import graphics.AndroidMatrixConverter
import graphics.MatrixOps
import http.AuthFailureException
import http.BackoffRetryPolicy
import http.ClientErrorException
import http.NetLog
import http.NetworkErrorException
import http.NetworkResponse
import http.NoConnectionException
import http.Request
import http.RequestError
import http.ServerErrorException
import http.TimeoutErrorException
import httpstack.HttpResponse
import inapp.InAppActivityTracker
import inapp.InAppErrorHandler
import inapp.InAppInstanceProvider
import inapp.ShowInAppRunnable
import inapp.ViewEngineUtils
import inapp.ViewHandlerActivityMessage
import inapp.ViewHandlerCampaignMessage
import inapp.ViewHandlerCampaignSetMessage
import inapp.ViewHandlerDismissMessage
import inapp.ViewHandlerMessage
import inapp.ViewHandlerMetaMessage
import inapp.ViewHandlerPayloadMessage
import inapp.campaign.InAppCampaign
import inapp.errors.ImageNotFoundException
import inapp.errors.VideoNotFoundException
import inapp.meta.InAppViewMeta
import inapp.model.AutoDismissEntry
import inapp.model.HtmlInAppPayload
import inapp.model.InAppPayload
import inapp.model.NativeInAppPayload
import inapp.model.ViewCreationMeta
import inapp.stats.FailureTracker
import inapp.style.ContainerStyle
import inapp.views.HtmlViewBuilder
import inapp.views.HtmlViewBuilderLogMessage
import inapp.views.HtmlViewBuilderPortraitMessage
import inapp.views.HtmlViewBuilderWindowMessage
import inapp.views.NativeViewBuilder
import inapp.views.NativeViewBuilderLogMessage
import netutil.NetworkUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rest.RestCall
import rest.RestCallback
import rest.RestResponse
import rest.RestUtils
import runnables.CampaignRunnable
import app.config.SdkInstance
import sdk.global.GlobalResources
import sdk.utils.CoreUtils
import shared.CampaignFileLogMessage
import shared.HttpStack
import storage.CampaignFileStorage
import structures.CampaignKeyStore
import structures.RetryInfo
import tasks.CampaignTask
import tasks.FileManagerLogMessage
import viewcompat.WindowInsetsHelper
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class InAppController : Callback, ViewTransformer {
    /**
     * Role-dependent object that each method casts: the SdkInstance for in-app view work, the
     * RestCallback for OkHttp callbacks, a map of camera id to SurfaceCombination after the camera
     * constructor, the HttpStack for executeRequest, a FontRequestListener for dispatchMessage, a
     * FloatArray scratch matrix for accumulateMatrix, or one CampaignKeyStore for campaign
     * bookkeeping.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Companion to primary: the activity-name to AutoDismissEntry-set map for auto-dismiss, the
     * RestCall for callbacks, the shared ProfileHelper for cameras, the Handler for font results,
     * an IntArray location buffer for accumulateMatrix, or the second CampaignKeyStore.
     * executeRequest also passes it to NetworkUtils.readBytes as an HttpResponse.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both role objects as given without checking them; a mismatch only shows up when a
     * method casts the fields.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds one SurfaceCombination per registered camera id into a fresh map in primary. The ids
     * come from a set, so no id is built twice; an empty set leaves the map empty, and
     * resolveCameraSurfaces then rejects every id.
     */
    @Throws(CameraUnavailableException::class)
    constructor(context: Context, unUsedSdkInstance: Any?, registeredInstanceIds: LinkedHashSet<*>) {
        // Single ProfileHelper that every SurfaceCombination built below shares through secondary.
        val credentialHolder = ProfileHelper()
        this.primary = HashMap<String, SurfaceCombination>()
        this.secondary = credentialHolder

        // Reuses the second argument only when it already is a CameraManagerWrapper; any other
        // value, including null, is ignored and a wrapper is created from the context with the
        // main-thread handler provider.
        val databaseManager = if (unUsedSdkInstance is CameraManagerWrapper) unUsedSdkInstance else CameraManagerWrapper.from(context, MainThreadHandlerProvider.getInstance())

        // Unchecked cast: the set must hold only String ids, or the loop fails with a cast error
        // on the first element that is not a String.
        for (dbInstance in registeredInstanceIds as LinkedHashSet<String>) {
            val holder = SurfaceCombination(context, dbInstance, databaseManager, this.secondary as ProfileHelper)
            (this.primary as HashMap<String, SurfaceCombination>)[dbInstance] = holder
        }
    }

    /**
     * Leaves both fields null, so they must be assigned through the public fields before any
     * method that casts them is called.
     */
    constructor()

    /**
     * Reports OkHttp's failure to the RestCallback in primary, passing the RestCall from secondary
     * rather than OkHttp's Call. Anything the callback throws is handed to RestUtils.throwIfFatal
     * and, if that returns, printed instead of propagating.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (this.primary as RestCallback).onFailure(this.secondary as RestCall, e)
        } catch (throwable: Throwable) {
            RestUtils.throwIfFatal(throwable)
            throwable.printStackTrace()
        }
    }

    /**
     * Parses first and calls onResponse only after a successful parse; a parse failure is reported
     * through onFailure instead. Each response therefore leads to exactly one of the two callback
     * methods.
     */
    override fun onResponse(call: Call, response: Response) {
        val interceptor = this.primary as RestCallback
        val callback = this.secondary as RestCall
        val result: RestResponse
        try {
            result = callback.parseResponse(response)
        } catch (throwable: Throwable) {
            RestUtils.throwIfFatal(throwable)
            try {
                interceptor.onFailure(callback, throwable)
            } catch (failure: Throwable) {
                RestUtils.throwIfFatal(failure)
                failure.printStackTrace()
            }
            // Stops here so that onResponse is not also called without a parsed result.
            return
        }

        // Errors thrown by the callback's own onResponse are not turned into onFailure; they are
        // checked by throwIfFatal and printed.
        try {
            interceptor.onResponse(callback, result)
        } catch (throwable: Throwable) {
            RestUtils.throwIfFatal(throwable)
            throwable.printStackTrace()
        }
    }

    /**
     * Resets the output matrix, then composes the transforms of every View ancestor down to
     * targetView through accumulateMatrix, giving a mapping from the view's local coordinates to
     * window coordinates.
     */
    override fun mapViewMatrix(targetView: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        this.accumulateMatrix(targetView, matrix)
    }

    /**
     * Both fields are CampaignKeyStore objects here. A dismissed campaign is recorded in both
     * stores; otherwise it goes only into secondary, and only when primary does not already hold
     * it. Example: a key already in primary that is shown again without dismissal leaves both
     * stores unchanged.
     */
    fun updateShownCampaign(campaignKey: CampaignKey, isDismissed: Boolean) {
        val secondaryStore = this.secondary as CampaignKeyStore
        val primaryStore = this.primary as CampaignKeyStore
        if (isDismissed) {
            primaryStore.add(campaignKey)
            secondaryStore.add(campaignKey)
        } else if (!(primaryStore.keys as CampaignKeySet).contains(campaignKey)) {
            secondaryStore.add(campaignKey)
        }
    }

    /**
     * Returns before anything is shown: the attach runs later on the main thread inside
     * ShowInAppRunnable, which receives this controller, the payload, the cache flag, the activity
     * and the built root view.
     */
    fun showInAppView(activity: Activity, inAppRootView: RelativeLayout, inAppPayload: InAppPayload, cacheForFuture: Boolean) {
        (this.primary as SdkInstance).logger.log(message = ViewHandlerPayloadMessage(this, inAppPayload, 0))
        CoreUtils.postOnMainThread(ShowInAppRunnable(this, inAppPayload, cacheForFuture, activity, inAppRootView))
    }

    /**
     * Builds the campaign view and decides whether it may be shown now. The checks run in this
     * order: view built, no other intrusive campaign visible, orientation allowed, view not taller
     * than the screen, and a current activity present. Only when all pass is showInAppView called.
     * The missing-activity case returns directly; every other failure reaches the closing call
     * with the payload and SdkInstance at the bottom.
     */
    fun displayCampaign(activity: Context, inapp: InAppCampaign, payload: InAppPayload) {
        val sdkInstance = this.primary as SdkInstance
        sdkInstance.logger.log(message = ViewHandlerPayloadMessage(this, payload, 4))

        // Built before any visibility check because its dimension is needed for the screen-height
        // comparison below; the view metadata comes from the activity passed in.
        val inAppRootView = this.buildInAppLayout(payload, ViewEngineUtils.getViewCreationMeta(activity))
        // A null root means buildInAppLayout already logged the throwable and passed it to
        // InAppErrorHandler; this branch only logs the campaign and runs the closing call.
        if (inAppRootView == null) {
            sdkInstance.logger.log(message = IndexedLogMessage(16, this, inapp))
            com.bumptech.glide.b_2.z(payload, sdkInstance)
            return
        }

        // Delivery logger that records impression failure codes for this payload.
        val inAppCache = InAppInstanceProvider.getDeliveryLogger(sdkInstance)
        // Only a campaign whose display type is not NON_INTRUSIVE is blocked by an in-app that is
        // already showing; a NON_INTRUSIVE campaign skips this check and goes on to the
        // orientation test.
        if (inapp.campaignMeta.displayType != "NON_INTRUSIVE" && InAppActivityTracker.isInAppShowing) {
            sdkInstance.logger.log(3, message = ViewHandlerPayloadMessage(this, payload, 6))
            inAppCache.logImpressionFailure(payload, "IMP_ANTR_CMP_VISB")
        } else {
            sdkInstance.logger.log(3, message = ViewHandlerPayloadMessage(this, payload, 7))
            // When the orientation check fails, no impression failure is logged here; control
            // falls through to the closing call below.
            if (ViewEngineUtils.canShowInAppInCurrentOrientation(activity, sdkInstance, inapp, payload)) {
                val displayMetrics = activity.resources.displayMetrics
                val widthPixels = displayMetrics.widthPixels
                // Compares the screen height in pixels with the built view's height; equal heights
                // still pass. Example: a 2000 px screen accepts a 2000 px view but rejects a 2001
                // px view with IMP_HGT_EXD_DEVC.
                if (displayMetrics.heightPixels >= ViewEngineUtils.getViewDimension(inAppRootView).height) {
                    sdkInstance.logger.log(3, message = ViewHandlerPayloadMessage(this, payload, 8))
                    sdkInstance.logger.log(message = ViewHandlerPayloadMessage(this, payload, 9))

                    // The tracker's current activity is used for showing, not the context
                    // argument, which served only for the view metadata and the orientation and
                    // height checks.
                    val currentActivity = InAppActivityTracker.getActivity()
                    if (currentActivity == null) {
                        // Recorded as IMP_SCR_REF_NULL; this return also skips the closing call at
                        // the bottom.
                        InAppInstanceProvider.getDeliveryLogger(sdkInstance).logImpressionFailure(payload, "IMP_SCR_REF_NULL")
                        return
                    }

                    sdkInstance.initConfig.inApp
                    // cacheForFuture is always false on this path.
                    this.showInAppView(currentActivity, inAppRootView, payload, false)
                    return
                }

                sdkInstance.logger.log(3, message = ViewHandlerMessage(this, 4))
                inAppCache.logImpressionFailure(payload, "IMP_HGT_EXD_DEVC")
            }
        }
        // Reached by the no-view, intrusive-overlap, orientation and height failures.
        com.bumptech.glide.b_2.z(payload, sdkInstance)
    }

    /**
     * Wraps buildLayoutForPayload so that no throwable escapes. Any failure is logged, handed to
     * InAppErrorHandler with the payload, and the method returns null, which displayCampaign
     * treats as a build failure.
     */
    fun buildInAppLayout(payload: InAppPayload, inAppCache: ViewCreationMeta): RelativeLayout? {
        val sdkInstance = this.primary as SdkInstance
        var inAppRootView: RelativeLayout?
        try {
            sdkInstance.logger.log(message = ViewHandlerPayloadMessage(this, payload, 5))
            // Views are built with the application context of the tracked activity rather than an
            // activity context. A failure from getNonNullActivity is caught below like any other.
            val activity = InAppActivityTracker.getNonNullActivity().applicationContext
            inAppRootView = this.buildLayoutForPayload(activity, payload, inAppCache)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = ViewHandlerMessage(this, 3))
            InAppErrorHandler.handleException(throwable, payload, sdkInstance)
            inAppRootView = null
        }
        return inAppRootView
    }

    /**
     * A key in primary always counts as shown. With isCacheForFuture false, a key held only in
     * secondary counts as well; with true, secondary is ignored. Example: a key added through
     * updateShownCampaign with isDismissed false sits only in secondary, so it reads as shown for
     * false and not shown for true.
     */
    fun isCampaignShown(campaignKey: CampaignKey, isCacheForFuture: Boolean): Boolean {
        var isShown = ((this.primary as CampaignKeyStore).keys as CampaignKeySet).contains(campaignKey)
        if (!isCacheForFuture) {
            isShown = isShown || ((this.secondary as CampaignKeyStore).keys as CampaignKeySet).contains(campaignKey)
        }
        return isShown
    }

    /**
     * Attaches a campaign view into a container and wires its follow-up work. The container is the
     * given view, or else the view with meta.containerId in the current activity's window. If
     * neither exists, it returns false without posting anything. Any throwable is logged and also
     * yields false, but steps already posted stay posted.
     */
    fun attachInAppToView(meta: InAppViewMeta, activity: Context, containerView: View?): Boolean {
        val sdkInstance = this.primary as SdkInstance
        try {
            sdkInstance.logger.log(message = ViewHandlerMetaMessage(this, meta, 0))
            val attachedView = containerView ?: InAppActivityTracker
                .getActivity()
                ?.window
                ?.findViewById<View>(meta.containerId)
            if (attachedView == null) {
                sdkInstance.logger.log(message = ViewHandlerMessage(this, 7))
                return false
            }

            // The application context goes to the attach step, while the original context goes to
            // the handler task.
            val contextWrapper = activity.applicationContext
            // The steps run in this order: post the attach, submit the campaign task, then cancel
            // the auto-dismiss entries for the same campaign under the current activity name.
            showInAppAsync(meta, contextWrapper, attachedView)
            postToHandler(meta, InAppActivityTracker.getCurrentActivityName(), activity)
            // The activity name is the key that scheduleAutoDismiss uses, so only entries
            // registered for the current activity class are removed.
            dismissCampaign(InAppActivityTracker.getCurrentActivityName(), meta.campaignId)
            sdkInstance.logger.log(message = ViewHandlerMetaMessage(this, meta, 1))
            return true
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = ViewHandlerMessage(this, 8))
            return false
        }
    }

    /**
     * Chooses a builder by the payload type's ordinal: 0 takes the HTML path, 1 the native path,
     * and any other value throws NoWhenBranchMatchedException. The payload must be the subclass
     * that matches its ordinal, or the cast fails. It returns null when the native build throws or
     * no WebView is available; otherwise it returns the builder's inAppView.
     */
    fun buildLayoutForPayload(activity: Context, inAppPayload: InAppPayload, inAppCache: ViewCreationMeta): RelativeLayout? {
        val ordinal = inAppPayload.inAppType.ordinal
        var root: RelativeLayout? = null
        val sdkInstance = this.primary as SdkInstance

        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val nativeInAppPayload = inAppPayload as NativeInAppPayload
            val builder = NativeViewBuilder(activity, sdkInstance, nativeInAppPayload, inAppCache)
            // fetch and r are the payload and SdkInstance as held by the builder; all logging and
            // failure tracking on this path uses them.
            val fetch = builder.payload
            val r = builder.sdkInstance
            try {
                r.logger.log(message = NativeViewBuilderLogMessage(builder, 3))
                r.logger.log(message = NativeViewBuilderLogMessage(builder, 4))
                builder.inAppView = builder.createPrimaryContainer(fetch.primaryContainer)
                r.logger.log(message = NativeViewBuilderLogMessage(builder, 5))

                // The primary container's style must be a ContainerStyle; otherwise the cast
                // throws and the catch below logs it without a failure code.
                val canvasAnimation = (fetch.primaryContainer.style as ContainerStyle).animation
                if (canvasAnimation != null) {
                    val animationRes = canvasAnimation.animationRes
                    // A resource value of -1 skips animation loading; any other value is loaded as
                    // an animation resource.
                    if (animationRes != -1) {
                        val animation: Animation = AnimationUtils.loadAnimation(activity, animationRes)
                        // fillAfter keeps the view in the animation's final state after it ends
                        // instead of reverting.
                        animation.fillAfter = true
                        builder.inAppView.animation = animation
                    }
                }

                builder.inAppView.isClickable = true
                // Falls back to the main in-app view when the builder created no separate
                // behaviour view.
                val inAppBehavioursHolder: View = builder.behaviourView ?: builder.inAppView
                com.bumptech.glide.b_2.r(fetch, activity, inAppBehavioursHolder, builder.inAppView, r)
                // root is set only after every step above has succeeded; a throw anywhere leaves
                // it null.
                root = builder.inAppView
            } catch (throwable: Throwable) {
                r.logger.log(1, throwable, message = NativeViewBuilderLogMessage(builder, 6))
                if (throwable is UnsupportedOperationException) {
                    FailureTracker.trackFailure(fetch, "IMP_GIF_LIB_MIS", r)
                } else if (throwable is ImageNotFoundException) {
                    FailureTracker.trackFailure(fetch, "IMP_IMG_FTH_FLR", r)
                } else if (throwable is VideoNotFoundException) {
                    FailureTracker.trackFailure(fetch, "IMP_VDO_FTH_FLR", r)
                }
            }
        } else {
            val htmlInAppPayload = inAppPayload as HtmlInAppPayload
            val v = HtmlViewBuilder(activity, sdkInstance, htmlInAppPayload, inAppCache)
            val d = v.sdkInstance
            d.logger.log(message = HtmlViewBuilderLogMessage(v, 1))
            d.logger.log(message = HtmlViewBuilderLogMessage(v, 2))
            // When CoreUtils reports no usable WebView, IMP_WEB_VIEW_DISABLED is tracked and
            // nothing is built, so root stays null.
            val isWebViewAvailable = CoreUtils.isWebViewAvailable(activity)
            val fetch = v.payload
            if (!isWebViewAvailable) {
                d.logger.log(message = HtmlViewBuilderLogMessage(v, 3))
                FailureTracker.trackFailure(fetch, "IMP_WEB_VIEW_DISABLED", d)
            } else {
                // orientation holds fetch.campaignId. A null htmlAssets skips the download block
                // and goes straight to building the layout.
                val c = fetch.htmlAssets
                val orientation = fetch.campaignId
                // The labelled run block lets a failed download leave through return@build, which
                // skips layout construction but still reaches the root assignment after the block.
                run build@{
                    if (c != null) {
                        val fileManager = InAppFileManager(activity, d, 13)
                        val hrefs = c.assets
                        d.logger.log(message = CampaignFileLogMessage(orientation, 7, fileManager))
                        // Counts the assets that were downloaded successfully.
                        val res = intArrayOf(0)
                        try {
                            // One latch count per asset. With an empty asset map the latch starts
                            // at zero, await returns at once, and the count check below passes
                            // with 0 of 0.
                            val remainingLinks = hrefs.size
                            val latch = CountDownLatch(remainingLinks)
                            // The pool has at least five threads and at least one thread per
                            // asset, so no submitted task waits for a free thread.
                            val executor = Executors.newFixedThreadPool(Math.max(hrefs.size, 5))
                            for ((assetUrlPath, value) in hrefs.entries) {
                                val filePath = assetUrlPath as String
                                val assetUrl = value as String
                                // Every CampaignTask shares the res counter and the latch. await
                                // below blocks until the latch reaches zero, so each task must
                                // count it down once whatever its outcome.
                                executor.submit(CampaignTask(fileManager, orientation, filePath, assetUrl, res, latch, 0))
                            }
                            // Blocks the calling thread until the latch reaches zero; the pool is
                            // shut down only after that.
                            latch.await()
                            executor.shutdown()
                        } catch (throwable: Throwable) {
                            d.logger.log(1, throwable, message = FileManagerLogMessage(fileManager, 4))
                        }

                        // Any shortfall fails the whole campaign. Example: 3 assets with 2
                        // successful downloads give res[0] = 2, which differs from 3, so
                        // IMP_FILE_DWNLD_FLR is tracked against the builder's base payload and
                        // layout building is skipped. A throw during download is only logged, and
                        // this check still runs.
                        if (res[0] != hrefs.size) {
                            FailureTracker.trackFailure(v.basePayload as InAppPayload, "IMP_FILE_DWNLD_FLR", d)
                            d.logger.log(1, message = HtmlViewBuilderLogMessage(v, 4))
                            return@build
                        }
                    }

                    // The root layout takes the tracked activity as its context, unlike the file
                    // helpers, which use the passed context.
                    val currentActivity = InAppActivityTracker.getNonNullActivity()
                    val webView = RelativeLayout(currentActivity)
                    webView.id = 20001
                    // Width comes from the builder's device dimensions, and the top margin equals
                    // the builder's status bar height, which pushes the layout down by that many
                    // pixels.
                    val lp: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(v.deviceDimensions.width, -1)
                    lp.setMargins(0, v.statusBarHeight, 0, 0)
                    webView.layoutParams = lp

                    try {
                        d.logger.log(message = HtmlViewBuilderLogMessage(v, 0))
                        // Only in landscape, as decided by the boolean resource, is a window
                        // insets listener installed on the foreground activity's decor view;
                        // portrait only logs. Errors here are logged and layout building
                        // continues.
                        if (!activity.resources.getBoolean(R.bool.moeIsLand)) {
                            d.logger.log(message = HtmlViewBuilderPortraitMessage(v))
                        } else {
                            val foregroundActivity = InAppActivityTracker.getActivity()
                            if (foregroundActivity == null) {
                                d.logger.log(message = HtmlViewBuilderWindowMessage(v, 0))
                            } else {
                                val view = foregroundActivity.window.decorView
                                WindowInsetsHelper.setInsetsListener(view, InsetsListener(v, webView, d, 16))
                            }
                        }
                    } catch (throwable: Throwable) {
                        d.logger.log(1, throwable, message = HtmlViewBuilderWindowMessage(v, 1))
                    }

                    // Reads the file at the campaign id folder's html path through
                    // CampaignFileStorage.
                    val e16 = CampaignFileStorage(activity, d, 16)
                    val link = e16.readFile(orientation + "/html", "")
                    // runOnUiThread runs the loading runnable at once when already on the UI
                    // thread, and otherwise queues it to run after this method returns.
                    InAppActivityTracker.getNonNullActivity().runOnUiThread(CampaignRunnable(v, link, webView, 27))
                    d.logger.log(message = HtmlViewBuilderLogMessage(v, 5))

                    // Made clickable and focusable, including in touch mode, and given focus, so
                    // that key events reach the key listener installed below.
                    webView.isClickable = true
                    webView.isFocusable = true
                    webView.isFocusableInTouchMode = true
                    webView.requestFocus()
                    webView.setOnFocusChangeListener(com.stripe.android.view.a_2(v, 6))
                    webView.setOnKeyListener(com.stripe.android.view.i_2(v, 1))
                    v.inAppView = webView
                }
                // On the download-failure path this reads whatever inAppView the builder already
                // held, because the block exited before assigning it.
                root = v.inAppView
            }
        }
        return root
    }

    /**
     * Chooses an output size, a dynamic range and a frame-rate range for each new use case on one
     * camera, given the attached surfaces and each use case's candidate sizes. Each stage throws
     * IllegalArgumentException when nothing fits: an unknown camera id, an unresolvable dynamic
     * range, a 10-bit range outside session type 0, no supported combination, or no sizes left.
     */
    fun resolveCameraSurfaces(
        sessionType: Int,
        cameraId: String,
        existingSurfaces: ArrayList<AttachedSurface>,
        useCasesAndAttachedStates: HashMap<UseCaseOptions, List<Size>>
    ): Pair<HashMap<UseCaseOptions, StreamSpec>, HashMap<AttachedSurface, StreamSpec>> {
        android.support.v4.media.session.g_2.b("No new use cases to be bound.", !useCasesAndAttachedStates.isEmpty())

        // primary must be the id-to-SurfaceCombination map built by the camera constructor.
        val cameraInfo = (primary as HashMap<String, SurfaceCombination>)[cameraId]
            ?: throw IllegalArgumentException("No such camera id in supported combination list: $cameraId")
        val constraints = cameraInfo.displayInfo
        // Recomputes the preview size on every call, so the table below is built against the fresh
        // value.
        constraints.previewSize = constraints.computePreviewSize()

        // A missing table is generated. An existing one is rebuilt from its own entries, with the
        // third slot taken from displayInfo.getPreviewSize().
        if (cameraInfo.surfaceSizeTable == null) {
            cameraInfo.generateSurfaceSizeTable()
        } else {
            val inputSize = cameraInfo.displayInfo.getPreviewSize()
            val streamConfigurationMap = cameraInfo.surfaceSizeTable!!
            cameraInfo.surfaceSizeTable = SurfaceSizeTable(
                streamConfigurationMap.analysisSize,
                streamConfigurationMap.smallSizes,
                inputSize,
                streamConfigurationMap.mediumSizes,
                streamConfigurationMap.recordSize,
                streamConfigurationMap.maximumSizes,
                streamConfigurationMap.ultraMaximumSizes
            )
        }

        // These are the keys of a HashMap, so the base order is unspecified. All later ordering
        // goes through targetFpsSortedNewUseCasesIndices, which holds positions in this list.
        val newUseCasesList = ArrayList<UseCaseOptions>(useCasesAndAttachedStates.keys)
        val targetFpsSortedNewUseCasesIndices = ArrayList<Int>()
        val uniqueTargetFrameRatesSorted = ArrayList<Int>()

        for (streamConfig in newUseCasesList) {
            // targetFrameRate here holds the OPTION_SURFACE_PRIORITY value, 0 when unset; each
            // distinct value is collected once.
            val targetFrameRate = streamConfig.retrieveOptionOrDefault(UseCaseOptions.OPTION_SURFACE_PRIORITY, 0) as Int
            if (!uniqueTargetFrameRatesSorted.contains(targetFrameRate)) {
                uniqueTargetFrameRatesSorted.add(targetFrameRate)
            }
        }

        // Sorting and then reversing gives descending priority. Example: priorities 0, 2, 2, 1 for
        // use cases A, B, C, D give the unique values 2, 1, 0 and the indices 1, 2, 3, 0, so B and
        // C come first in list order and A comes last.
        Collections.sort(uniqueTargetFrameRatesSorted)
        Collections.reverse(uniqueTargetFrameRatesSorted)

        for (targetFrameRate in uniqueTargetFrameRatesSorted) {
            for (useCase in newUseCasesList) {
                if (targetFrameRate == useCase.retrieveOptionOrDefault(UseCaseOptions.OPTION_SURFACE_PRIORITY, 0) as Int) {
                    targetFpsSortedNewUseCasesIndices.add(newUseCasesList.indexOf(useCase))
                }
            }
        }

        val availableDynamicRanges = cameraInfo.dynamicRangeResolver
        val attachedSurfaceRanges = LinkedHashSet<DynamicRange>()
        // Dynamic ranges already used by attached surfaces, kept in their order without
        // duplicates.
        for (surface in existingSurfaces) {
            attachedSurfaceRanges.add(surface.dynamicRange)
        }

        val dynamicRangeResolver = availableDynamicRanges.dynamicRangesCompat
        // Starts from every dynamic range the camera profiles support. Each attached range then
        // narrows this set through updateConstraints, so later choices are drawn only from what
        // remains.
        val availableDynamicRanges2 = (dynamicRangeResolver.profiles as DynamicRangeProfiles).getSupportedDynamicRanges()
        val availableSurfaceRanges = HashSet<DynamicRange>(availableDynamicRanges2)

        for (w in attachedSurfaceRanges) {
            DynamicRangeResolver.updateConstraints(availableSurfaceRanges, w, dynamicRangeResolver)
        }

        // Three buckets fix the resolution order. First come requests whose encoding is not 2 and
        // whose bitDepth is 0 exactly when the encoding is 0. Next come all other explicit
        // requests, and last those left UNSPECIFIED. The priority order is kept within each
        // bucket.
        val stretchedSurfaceDynamicRangesForNewUseCases = ArrayList<UseCaseOptions>()
        val alternateConfigPrioritySortedNewUseCases = ArrayList<UseCaseOptions>()
        val highDynamicRangePrioritizedUseCases = ArrayList<UseCaseOptions>()

        val defaultDynamicRange = DynamicRange.UNSPECIFIED

        for (i in targetFpsSortedNewUseCasesIndices) {
            val streamConfig = newUseCasesList[i]
            val dynamicRange = streamConfig.retrieveOptionOrDefault(ImageInputOptions.OPTION_DYNAMIC_RANGE, defaultDynamicRange) as DynamicRange

            if (dynamicRange == defaultDynamicRange) {
                highDynamicRangePrioritizedUseCases.add(streamConfig)
            } else {
                val encoding = dynamicRange.encoding
                if (encoding != 2) {
                    val bitDepth = dynamicRange.bitDepth
                    // Examples: encoding 0 with bitDepth 0, or encoding 1 with bitDepth 10, go to
                    // the first bucket; encoding 1 with bitDepth 0, or encoding 0 with bitDepth 8,
                    // fall through to the second.
                    if ((encoding == 0 || bitDepth != 0) && (encoding != 0 || bitDepth == 0)) {
                        stretchedSurfaceDynamicRangesForNewUseCases.add(streamConfig)
                        continue
                    }
                }
                alternateConfigPrioritySortedNewUseCases.add(streamConfig)
            }
        }

        val useCasesDynamicRangesMap = HashMap<UseCaseOptions, DynamicRange>()
        // Ranges chosen for earlier new use cases that attached surfaces do not already use; they
        // are offered as matches to later use cases.
        val resolvedAlternateDynamicRanges = LinkedHashSet<DynamicRange>()

        val allUseCasesPrioritySorted = ArrayList<UseCaseOptions>()
        allUseCasesPrioritySorted.addAll(stretchedSurfaceDynamicRangesForNewUseCases)
        allUseCasesPrioritySorted.addAll(alternateConfigPrioritySortedNewUseCases)
        allUseCasesPrioritySorted.addAll(highDynamicRangePrioritizedUseCases)

        // Order matters here: each resolved range narrows availableSurfaceRanges, so a use case
        // resolved earlier can exclude a range that a later one asks for.
        for (streamConfig in allUseCasesPrioritySorted) {
            val sdrRange = DynamicRange.SDR
            var resolvedSurfaceDynamicRange: DynamicRange? = sdrRange
            val requestedDynamicRange = streamConfig.retrieveOptionOrDefault(ImageInputOptions.OPTION_DYNAMIC_RANGE, defaultDynamicRange) as DynamicRange
            val streamUseCaseName = streamConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME) as String?

            run resolve@{
                // A fully specified request is used only if it is still in the constrained set; no
                // substitute is tried.
                if (requestedDynamicRange.isFullySpecified()) {
                    resolvedSurfaceDynamicRange = if (availableSurfaceRanges.contains(requestedDynamicRange)) requestedDynamicRange else null
                } else {
                    val encoding = requestedDynamicRange.encoding
                    val bitDepth = requestedDynamicRange.bitDepth
                    // Every partly specified request searches for a match, except encoding 1 with
                    // bitDepth 0. That case keeps the SDR starting value while SDR remains
                    // available and resolves to null otherwise.
                    if (encoding != 1 || bitDepth != 0) {
                        // Match sources are tried in this order: ranges of attached surfaces,
                        // ranges already chosen for earlier new use cases, SDR if the constraints
                        // allow it, recommended or required 10-bit ranges, and then any remaining
                        // non-SDR range.
                        var match = DynamicRangeResolver.findMatchingDynamicRange(requestedDynamicRange, attachedSurfaceRanges, availableSurfaceRanges)
                        if (match != null) {
                            Logger.debug(
                                "DynamicRangeResolver",
                                "Resolved dynamic range for use case $streamUseCaseName from existing attached surface.\n" +
                                    "$requestedDynamicRange\n->\n$match"
                            )
                            resolvedSurfaceDynamicRange = match
                        } else {
                            match = DynamicRangeResolver.findMatchingDynamicRange(requestedDynamicRange, resolvedAlternateDynamicRanges, availableSurfaceRanges)
                            if (match == null) {
                                // When SDR satisfies the request within the constraints,
                                // resolvedSurfaceDynamicRange keeps its SDR starting value.
                                if (DynamicRangeResolver.canResolveWithinConstraints(requestedDynamicRange, sdrRange, availableSurfaceRanges)) {
                                    Logger.debug(
                                        "DynamicRangeResolver",
                                        "Resolved dynamic range for use case $streamUseCaseName to no compatible HDR dynamic ranges.\n" +
                                            "$requestedDynamicRange\n->\n$sdrRange"
                                    )
                                } else {
                                    // The 10-bit fallback applies only to encoding 2 with bitDepth
                                    // 10 or 0. On API 33 and above, the camera's recommended
                                    // 10-bit range is tried before HDR_UNSPECIFIED_10_BIT, because
                                    // the set keeps insertion order.
                                    if (encoding == 2 && (bitDepth == 10 || bitDepth == 0)) {
                                        val recommendedDynamicRanges = LinkedHashSet<DynamicRange>()
                                        val recommendedDynamicRange: DynamicRange?
                                        if (Build.VERSION.SDK_INT >= 33) {
                                            recommendedDynamicRange = RecommendedDynamicRangeHelper.getRecommended10BitDynamicRange(availableDynamicRanges.characteristics)
                                            if (recommendedDynamicRange != null) {
                                                recommendedDynamicRanges.add(recommendedDynamicRange)
                                            }
                                        } else {
                                            recommendedDynamicRange = null
                                        }

                                        recommendedDynamicRanges.add(DynamicRange.HDR_UNSPECIFIED_10_BIT)
                                        match = DynamicRangeResolver.findMatchingDynamicRange(requestedDynamicRange, recommendedDynamicRanges, availableSurfaceRanges)
                                        if (match != null) {
                                            Logger.debug(
                                                "DynamicRangeResolver",
                                                "Resolved dynamic range for use case $streamUseCaseName from " +
                                                    (if (match == recommendedDynamicRange) "recommended" else "required") +
                                                    " 10-bit supported dynamic range.\n" +
                                                    "$requestedDynamicRange\n->\n$match"
                                            )
                                            resolvedSurfaceDynamicRange = match
                                            return@resolve
                                        }
                                    }

                                    // Last resort: the first non-SDR range in the constrained set
                                    // that canMatch accepts. The set is a HashSet, so when several
                                    // ranges are acceptable, the one that wins is not fixed by
                                    // insertion order.
                                    for (candidate in availableSurfaceRanges) {
                                        android.support.v4.media.session.g_2.g("Candidate dynamic range must be fully specified.", candidate.isFullySpecified())
                                        if (candidate == sdrRange || !DynamicRangeResolver.canMatch(requestedDynamicRange, candidate)) {
                                            continue
                                        }
                                        Logger.debug(
                                            "DynamicRangeResolver",
                                            "Resolved dynamic range for use case $streamUseCaseName from " +
                                                "validated dynamic range constraints or supported HDR dynamic ranges.\n" +
                                                "$requestedDynamicRange\n->\n$candidate"
                                        )
                                        resolvedSurfaceDynamicRange = candidate
                                        return@resolve
                                    }
                                    // No source matched, so this use case fails below.
                                    resolvedSurfaceDynamicRange = null
                                }
                            } else {
                                Logger.debug(
                                    "DynamicRangeResolver",
                                    "Resolved dynamic range for use case $streamUseCaseName from concurrently bound use case.\n" +
                                        "$requestedDynamicRange\n->\n$match"
                                )
                                resolvedSurfaceDynamicRange = match
                            }
                        }
                    } else if (!availableSurfaceRanges.contains(sdrRange)) {
                        resolvedSurfaceDynamicRange = null
                    }
                }
            }

            val resolvedRange = resolvedSurfaceDynamicRange
            if (resolvedRange != null) {
                // An accepted range narrows the constraints right away, before the next use case
                // is resolved.
                DynamicRangeResolver.updateConstraints(availableSurfaceRanges, resolvedRange, dynamicRangeResolver)
                useCasesDynamicRangesMap[streamConfig] = resolvedRange
                // Only ranges new to the session are added, so attached ranges are not offered
                // twice across the two match sources.
                if (!attachedSurfaceRanges.contains(resolvedRange)) {
                    resolvedAlternateDynamicRanges.add(resolvedRange)
                }
                continue
            }

            // The error lists both the full supported set and the constrained set, so the two can
            // be compared.
            val failedStreamUseCaseName = streamConfig.retrieveOption(TargetConfig.OPTION_TARGET_NAME) as String?
            val supportedDynamicRanges = TextUtils.join("\n  ", availableDynamicRanges2)
            val availableDynamicRangesAfterAttached = TextUtils.join("\n  ", availableSurfaceRanges)
            val errorMsg =
                "Unable to resolve supported dynamic range. The dynamic range may not be supported on the " +
                    "device or may not be allowed concurrently with other attached use cases.\n" +
                    "Use case:\n  $failedStreamUseCaseName" +
                    "\nRequested dynamic range:\n  $requestedDynamicRange" +
                    "\nSupported dynamic ranges:\n  $supportedDynamicRanges" +
                    "\nConstrained set of concurrent dynamic ranges:\n  $availableDynamicRangesAfterAttached"
            throw IllegalArgumentException(errorMsg)
        }

        // Any 10-bit result makes the whole session 10-bit; otherwise the depth stays at 8.
        var maxBitDepth = 8
        for (dynamicRange in useCasesDynamicRangesMap.values) {
            if (dynamicRange.bitDepth == 10) {
                maxBitDepth = 10
                break
            }
        }

        // Only sessionType 0 may carry a 10-bit range. Types 1 and 2 are named in the message, and
        // any other value is reported as DEFAULT.
        if (sessionType != 0 && maxBitDepth == 10) {
            val sessionModeName = when (sessionType) {
                1 -> "CONCURRENT_CAMERA"
                2 -> "ULTRA_HIGH_RESOLUTION_CAMERA"
                else -> "DEFAULT"
            }
            throw IllegalArgumentException(
                "Camera device id is ${cameraInfo.cameraId}. 10 bit dynamic range is not currently " +
                    "supported in $sessionModeName camera mode."
            )
        }

        // Session type and bit depth form the feature settings that every later combination check
        // uses.
        val suggestedResolutionsMap = SurfaceFeatureSettings(sessionType, maxBitDepth)

        val surfaceConfigAttachFlowList = ArrayList<SurfaceConfig>()
        for (s in existingSurfaces) {
            surfaceConfigAttachFlowList.add(s.surfaceConfig)
        }

        // Comparator passed to Collections.min below to pick one size per use case for the first
        // feasibility check.
        val filterHdrMetadata = SizeAreaComparator(false)

        // Feasibility check before any enumeration: the attached surfaces plus one config per new
        // use case, built from the minimum size under SizeAreaComparator(false). If checkSupported
        // rejects this set, the method throws before trying other sizes.
        for (useCase in useCasesAndAttachedStates.keys) {
            val supportedSizes = useCasesAndAttachedStates[useCase]
            val supported = supportedSizes != null && !supportedSizes.isEmpty()
            android.support.v4.media.session.g_2.b("No available output size is found for $useCase.", supported)

            val maxSizeForFormat = Collections.min(supportedSizes!!, filterHdrMetadata)
            val imageFormat = useCase.getInputFormat()
            surfaceConfigAttachFlowList.add(
                SurfaceConfig.transformSurfaceConfig(
                    suggestedResolutionsMap.cameraMode, imageFormat, maxSizeForFormat, cameraInfo.getMaxOutputSize(imageFormat)
                )
            )
        }

        val isResultValid = cameraInfo.checkSupported(suggestedResolutionsMap, surfaceConfigAttachFlowList)
        if (!isResultValid) {
            throw IllegalArgumentException(
                "No supported surface combination is found for camera device - Id : " + cameraInfo.cameraId +
                    ".  May be attempting to bind too many use cases. Existing surfaces: " + existingSurfaces +
                    " New configs: " + newUseCasesList
            )
        }

        // Intersects the target frame-rate ranges of attached surfaces. Surfaces without a range
        // are skipped. A range disjoint from the running result makes intersect throw, so that
        // surface is ignored. Example: [15, 30] then [24, 60] gives [24, 30]; a further [60, 120]
        // is disjoint and is dropped.
        var existingSurfaceFrameRate: Range<Int>? = null

        for (s in existingSurfaces) {
            val surfaceFrameRate = s.targetFrameRate
            val currentFrameRate = existingSurfaceFrameRate
            if (currentFrameRate == null) {
                existingSurfaceFrameRate = surfaceFrameRate
                continue
            }
            if (surfaceFrameRate != null) {
                try {
                    existingSurfaceFrameRate = currentFrameRate.intersect(surfaceFrameRate)
                } catch (e: IllegalArgumentException) {
                }
            }
        }

        // New use cases join the same intersection in priority order. While a result exists, a use
        // case without a target, or with a disjoint one, is skipped. While no result exists, the
        // use case's own range, possibly null, becomes the result. Example: an existing [24, 30]
        // with a new [30, 60] gives [30, 30].
        for (index in targetFpsSortedNewUseCasesIndices) {
            var newSurfaceFrameRate = newUseCasesList[index].retrieveOptionOrDefault(UseCaseOptions.OPTION_TARGET_FRAME_RATE, null) as Range<Int>?
            val currentFrameRate = existingSurfaceFrameRate
            if (currentFrameRate != null) {
                if (newSurfaceFrameRate == null) {
                    continue
                }
                try {
                    newSurfaceFrameRate = currentFrameRate.intersect(newSurfaceFrameRate)
                } catch (e: IllegalArgumentException) {
                    continue
                }
            }
            existingSurfaceFrameRate = newSurfaceFrameRate
        }

        // Keeps one size per surface config type and frame rate ceiling.
        val availableFrameRateRangesSet = HashMap<UseCaseOptions, List<Size>>()
        // For each use case, keeps in list order the first size for each pair of surface config
        // type and maximum frame rate. Sizes that differ in neither are not enumerated twice.
        for (useCase in useCasesAndAttachedStates.keys) {
            val filteredSize = ArrayList<Size>()
            val configIntervalsMap = HashMap<SurfaceConfigType, MutableSet<Int>>()

            for (size in useCasesAndAttachedStates[useCase]!!) {
                val imageFormat = useCase.getInputFormat()
                val surfaceConfig = SurfaceConfig.transformSurfaceConfig(
                    suggestedResolutionsMap.cameraMode, imageFormat, size, cameraInfo.getMaxOutputSize(imageFormat)
                )
                var newFrameRateInterval: Int
                // The frame-rate ceiling is computed only when a target range exists. Otherwise
                // every size gets Int.MAX_VALUE, and only one size per config type survives.
                if (existingSurfaceFrameRate != null) {
                    val characteristics = cameraInfo.characteristics
                    newFrameRateInterval = 0
                    try {
                        // The maximum frame rate is one second in nanoseconds divided by the
                        // minimum frame duration. Example: 33,333,333 ns gives 30. A failed lookup
                        // leaves 0.
                        newFrameRateInterval = (1E9 / (characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) as StreamConfigurationMap)
                            .getOutputMinFrameDuration(imageFormat, size)).toInt()
                    } catch (e: Exception) {
                    }
                } else {
                    newFrameRateInterval = Int.MAX_VALUE
                }

                val mapConfig = surfaceConfig.configType
                var configIntervals = configIntervalsMap[mapConfig]
                if (configIntervals == null) {
                    configIntervals = HashSet()
                    configIntervalsMap[mapConfig] = configIntervals
                }
                // The first size to reach a bucket wins, so the incoming order of candidate sizes
                // decides which size represents it.
                if (!configIntervals.contains(newFrameRateInterval)) {
                    filteredSize.add(size)
                    configIntervals.add(newFrameRateInterval)
                }
            }
            availableFrameRateRangesSet[useCase] = filteredSize
        }

        // Lists are collected in priority order, so list i belongs to the use case at position i
        // of targetFpsSortedNewUseCasesIndices.
        val useCaseSupportedSizesForPriority = ArrayList<List<Size>>()
        for (index in targetFpsSortedNewUseCasesIndices) {
            val useCase = newUseCasesList[index]
            var supportedSizes = availableFrameRateRangesSet[useCase] as List<Size>
            val imageFormat = useCase.getInputFormat()
            val resolutionQuirk = DeviceQuirks.quirks.get(ResolutionQuirk::class.java) as ResolutionQuirk?
            val sizeQuirk = com.bumptech.glide.d_2.k(cameraInfo.characteristics).get(CameraSizeQuirk::class.java) as CameraSizeQuirk?
            val configSource = if (imageFormat == 35) 2 else if (imageFormat == 256) 3 else if (imageFormat == 32) 4 else 1
            // When the camera has a TargetSizeQuirk, its preferred size for the format's config
            // source moves to the front, so enumeration tries it first. The mapping sends format
            // 35 to 2, 256 to 3, 32 to 4 and anything else to 1. The preferred size is added even
            // when the filtered list did not contain it.
            if ((cameraInfo.sizeQuirkHolder.quirk as TargetSizeQuirk?) != null) {
                val preferredSize = TargetSizeQuirk.getPreferredSize(configSource)
                if (preferredSize != null) {
                    val reorderedSizes = ArrayList<Size>()
                    reorderedSizes.add(preferredSize)
                    for (size in supportedSizes) {
                        if (size != preferredSize) {
                            reorderedSizes.add(size)
                        }
                    }
                    supportedSizes = reorderedSizes
                }
            }
            useCaseSupportedSizesForPriority.add(supportedSizes)
        }

        // The number of combinations is the product of the list sizes. A single empty list makes
        // it 0, and the method throws.
        var totalSizeCount = 1
        for (sizes in useCaseSupportedSizesForPriority) {
            totalSizeCount *= sizes.size
        }

        if (totalSizeCount == 0) {
            throw IllegalArgumentException("Failed to find supported resolutions.")
        }

        // Every combination of one size per use case.
        val outputIndicesList = ArrayList<MutableList<Size>>()
        // One empty list per combination, each filled below with one size per use case in priority
        // order.
        for (i in 0 until totalSizeCount) {
            outputIndicesList.add(ArrayList())
        }

        // Mixed-radix enumeration with the first-priority use case as the slowest digit. Example:
        // lists of 2 and 3 sizes give 6 combinations. The first list is read at out % 6 / 3,
        // giving 0,0,0,1,1,1; the second at out % 3 / 1, giving 0,1,2,0,1,2. Earlier sizes in each
        // list therefore appear in earlier combinations.
        var product = totalSizeCount / useCaseSupportedSizesForPriority[0].size
        var products = totalSizeCount
        for (index in useCaseSupportedSizesForPriority.indices) {
            val inputList = useCaseSupportedSizesForPriority[index]
            for (out in 0 until totalSizeCount) {
                outputIndicesList[out].add(inputList[out % products / product])
            }
            // product and products shift down one digit for the next list; after the last list no
            // update is needed.
            if (index < useCaseSupportedSizesForPriority.size - 1) {
                val nextProduct = product / useCaseSupportedSizesForPriority[index + 1].size
                products = product
                product = nextProduct
            }
        }

        val mapStreamUseCaseToStreamSpec = HashMap<AttachedSurface, StreamSpec>()
        val mapStreamUseCaseToStreamConfig = HashMap<UseCaseOptions, StreamSpec>()
        val mapSurfaceConfigToStreamUseCase = HashMap<Int, AttachedSurface>()
        val mapSurfaceConfigToUseCase = HashMap<Int, UseCaseOptions>()

        // Stream use case selection is skipped when any attached surface or new use case is a ZSL
        // case. Only the first capture type of each attached surface is checked, so every attached
        // surface needs at least one.
        var containsZslUseCase = false
        for (surface in existingSurfaces) {
            val captureType = surface.captureTypes[0] as CaptureType
            if (StreamUseCaseUtil.isZslUseCase(surface.implementationOptions, captureType)) {
                containsZslUseCase = true
                break
            }
        }
        if (!containsZslUseCase) {
            for (useCase in newUseCasesList) {
                if (StreamUseCaseUtil.isZslUseCase(useCase, useCase.getCaptureType())) {
                    containsZslUseCase = true
                    break
                }
            }
        }

        // Lowest maximum frame rate among attached surfaces at their current size and format. It
        // is Int.MAX_VALUE with nothing attached, and 0 when a lookup fails.
        var minExistingFrameRate = Int.MAX_VALUE
        for (surface in existingSurfaces) {
            val imageFormat = surface.imageFormat
            val size = surface.size
            val characteristics = cameraInfo.characteristics
            var frameRate = 0
            try {
                frameRate = (1E9 / (characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) as StreamConfigurationMap)
                    .getOutputMinFrameDuration(imageFormat, size)).toInt()
            } catch (e: Exception) {
            }
            minExistingFrameRate = Math.min(minExistingFrameRate, frameRate)
        }

        // Stream use case configs for the first combination that passes every check, or null. The
        // search runs only when the camera supports stream use cases and no ZSL case is present.
        var streamUseCaseConfigs: List<SurfaceConfig>?
        if (cameraInfo.isStreamUseCaseSupported && !containsZslUseCase) {
            streamUseCaseConfigs = null
            // For each combination, computes its surface configs while filling the two index maps,
            // which map a surface config position to an attached surface or to a new use case. It
            // then asks the camera for stream use case assignments.
            search@ for (outputSizes in outputIndicesList) {
                streamUseCaseConfigs = cameraInfo.getStreamUseCaseSurfaceConfigs(
                    suggestedResolutionsMap,
                    cameraInfo.getSurfaceConfigsAndFrameRateCeiling(
                        sessionType, existingSurfaces, outputSizes, newUseCasesList, targetFpsSortedNewUseCasesIndices,
                        minExistingFrameRate, mapSurfaceConfigToStreamUseCase, mapSurfaceConfigToUseCase
                    ).first as List<SurfaceConfig>
                ) as List<SurfaceConfig>?
                val candidateConfigs = streamUseCaseConfigs
                if (candidateConfigs != null) {
                    for (i in 0 until candidateConfigs.size) {
                        val streamUseCase = candidateConfigs[i].streamUseCase
                        // An attached surface is checked as STREAM_SHARING unless it has exactly
                        // one capture type, in which case that type is used.
                        var captureType = CaptureType.STREAM_SHARING
                        if (mapSurfaceConfigToStreamUseCase.containsKey(i)) {
                            val surface = mapSurfaceConfigToStreamUseCase[i]!!
                            val captureTypes = surface.captureTypes
                            if (surface.captureTypes.size == 1) {
                                captureType = captureTypes[0]
                            }
                            if (StreamUseCaseUtil.isStreamUseCaseSupported(captureType, streamUseCase, captureTypes)) {
                                continue
                            }
                        } else {
                            // Every config position must map to an attached surface or a new use
                            // case; a position in neither map throws AssertionError.
                            if (!mapSurfaceConfigToUseCase.containsKey(i)) {
                                throw AssertionError("SurfaceConfig does not map to any use case")
                            }
                            val useCase = mapSurfaceConfigToUseCase[i]!!
                            // A new use case passes its SharingConfig capture types only when its
                            // own capture type is STREAM_SHARING; otherwise an empty list is
                            // passed.
                            if (StreamUseCaseUtil.isStreamUseCaseSupported(
                                    useCase.getCaptureType(),
                                    streamUseCase,
                                    if (useCase.getCaptureType() == captureType) (useCase as SharingConfig).retrieveOption(SharingConfig.OPTION_CAPTURE_TYPES) as List<CaptureType> else Collections.emptyList()
                                )
                            ) {
                                continue
                            }
                        }
                        // One unsupported position rejects the whole combination.
                        streamUseCaseConfigs = null
                        break
                    }
                }
                val validConfigs = streamUseCaseConfigs
                // Accepted configs also need API 33 and a non-empty device list of stream use
                // cases that contains every chosen one. Only then does break@search end the loop.
                // It skips the clear calls, so the index maps stay filled for this combination.
                // Any other outcome nulls the configs and moves on to the next combination.
                if (validConfigs != null) {
                    val characteristics = cameraInfo.characteristics
                    if (Build.VERSION.SDK_INT >= 33) {
                        val availableStreamUseCases = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                        if (availableStreamUseCases != null && availableStreamUseCases.size != 0) {
                            val availableSet = HashSet<Long>()
                            for (streamUseCase in availableStreamUseCases) {
                                availableSet.add(streamUseCase)
                            }
                            val configIterator = validConfigs.iterator()
                            // Keeps looping while each next config's stream use case is available.
                            // Running out of configs means all were found, which breaks the outer
                            // search.
                            do {
                                if (!configIterator.hasNext()) {
                                    break@search
                                }
                            } while (availableSet.contains(configIterator.next().streamUseCase))
                        }
                    }
                    streamUseCaseConfigs = null
                }
                // Cleared for every rejected combination, so the next one starts with empty index
                // maps.
                mapSurfaceConfigToStreamUseCase.clear()
                mapSurfaceConfigToUseCase.clear()
            }
            if (streamUseCaseConfigs == null && !isResultValid) {
                throw IllegalArgumentException(
                    "No supported surface combination is found for camera device - Id : " + cameraInfo.cameraId +
                        ".  May be attempting to bind too many use cases. Existing surfaces: " + existingSurfaces +
                        " New configs: " + newUseCasesList
                )
            }
        } else {
            streamUseCaseConfigs = null
        }

        // Picks the size combination with the best frame rate ceiling.
        var bestSizes: List<Size>? = null
        // Two selections run over the same combinations. bestSizes comes from the ordinary
        // combination check, and bestStreamUseCaseSizes from combinations that also get stream use
        // case configs. Each tracks its own frame-rate ceiling and found flag.
        var bestStreamUseCaseSizes: List<Size>? = null
        var bestStreamUseCaseFrameRate = Int.MAX_VALUE
        var maxSupportedFrameRate = Int.MAX_VALUE
        var foundBestSizes = false
        var foundBestStreamUseCaseSizes = false
        for (outputSizes in outputIndicesList) {
            var bestFrameRate = maxSupportedFrameRate
            // Called without index maps, so the maps filled by the earlier search stay as they
            // were.
            val pair = cameraInfo.getSurfaceConfigsAndFrameRateCeiling(
                sessionType, existingSurfaces, outputSizes, newUseCasesList, targetFpsSortedNewUseCasesIndices,
                minExistingFrameRate, null, null
            )
            val surfaceConfigs = pair.first as List<SurfaceConfig>
            val frameRateCeiling = pair.second as Int
            maxSupportedFrameRate = frameRateCeiling
            val currentTargetRange = existingSurfaceFrameRate
            // A combination fails the target only when three things hold: a target range exists,
            // the attached surfaces' minimum exceeds this ceiling, and the ceiling is below the
            // target's lower bound. Example: target [30, 30], attached minimum 60 and ceiling 24
            // fail, while ceiling 30 passes. With nothing attached the minimum is Int.MAX_VALUE,
            // so any ceiling below 30 fails.
            val meetsTargetFrameRate = !(currentTargetRange != null && minExistingFrameRate > frameRateCeiling && frameRateCeiling < currentTargetRange.lower)

            // A supported combination is recorded when none is recorded yet or its ceiling beats
            // bestFrameRate. The first supported combination that meets the target is fixed, and
            // later ones no longer replace it. If the stream use case selection has already fixed
            // its sizes, this ends the loop.
            if (!foundBestSizes && cameraInfo.checkSupported(suggestedResolutionsMap, surfaceConfigs)) {
                if (bestFrameRate == Int.MAX_VALUE || bestFrameRate < frameRateCeiling) {
                    bestFrameRate = frameRateCeiling
                    bestSizes = outputSizes
                }
                if (meetsTargetFrameRate) {
                    if (foundBestStreamUseCaseSizes) {
                        bestSizes = outputSizes
                        break
                    }
                    bestFrameRate = frameRateCeiling
                    bestSizes = outputSizes
                    foundBestSizes = true
                }
            }
            // The same selection for stream use case sizes, attempted only when the earlier search
            // found configs.
            if (streamUseCaseConfigs != null && !foundBestStreamUseCaseSizes &&
                cameraInfo.getStreamUseCaseSurfaceConfigs(suggestedResolutionsMap, surfaceConfigs) != null
            ) {
                if (bestStreamUseCaseFrameRate == Int.MAX_VALUE || bestStreamUseCaseFrameRate < frameRateCeiling) {
                    bestStreamUseCaseFrameRate = frameRateCeiling
                    bestStreamUseCaseSizes = outputSizes
                }
                if (meetsTargetFrameRate) {
                    if (foundBestSizes) {
                        bestStreamUseCaseSizes = outputSizes
                        bestStreamUseCaseFrameRate = frameRateCeiling
                        maxSupportedFrameRate = bestFrameRate
                        break
                    }
                    bestStreamUseCaseFrameRate = frameRateCeiling
                    bestStreamUseCaseSizes = outputSizes
                    foundBestStreamUseCaseSizes = true
                }
            }
            // maxSupportedFrameRate carries bestFrameRate into the next iteration and, after the
            // loop, clamps the target range below.
            maxSupportedFrameRate = bestFrameRate
        }

        // No combination passed checkSupported.
        if (bestSizes == null) {
            throw IllegalArgumentException(
                "No supported surface combination is found for camera device - Id : " + cameraInfo.cameraId +
                    " and Hardware level: " + cameraInfo.hardwareLevel +
                    ". May be the specified resolution is too large and not supported. Existing surfaces: " + existingSurfaces +
                    " New configs: " + newUseCasesList
            )
        }

        // Stays null when no target range exists, and the specs then get
        // FRAME_RATE_RANGE_UNSPECIFIED. An UNSPECIFIED target also yields UNSPECIFIED, as do a
        // camera without AE target ranges and ranges that all start above the ceiling.
        var selectedFrameRate: Range<Int>? = null
        val targetFrameRate = existingSurfaceFrameRate
        if (targetFrameRate != null) {
            var chosenRange: Range<Int> = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
            if (targetFrameRate != chosenRange) {
                val availableFpsRanges = cameraInfo.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES) as Array<Range<Int>>?
                if (availableFpsRanges != null) {
                    // The target is clamped to the chosen combination's ceiling. Example: target
                    // [30, 60] with ceiling 30 becomes [30, 30], while ceiling 60 leaves [30, 60]
                    // unchanged.
                    val clampedRange = Range<Int>(
                        Math.min(targetFrameRate.lower, maxSupportedFrameRate),
                        Math.min(targetFrameRate.upper, maxSupportedFrameRate)
                    )
                    var currentIntersectSize = 0
                    for (candidate in availableFpsRanges) {
                        // Device ranges that start above the ceiling are skipped. The first
                        // eligible range becomes the default, and an exact match with the clamped
                        // target wins at once; otherwise overlap decides.
                        if (maxSupportedFrameRate >= candidate.lower) {
                            if (chosenRange == StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) {
                                chosenRange = candidate
                            }
                            if (candidate == clampedRange) {
                                chosenRange = candidate
                                break
                            }
                            var useDistanceFallback = false
                            try {
                                val candidateIntersectSize = SurfaceCombination.getRangeLength(candidate.intersect(clampedRange))
                                // The first overlapping candidate replaces the default outright.
                                if (currentIntersectSize == 0) {
                                    currentIntersectSize = candidateIntersectSize
                                    chosenRange = candidate
                                    continue
                                }
                                // A candidate whose overlap is shorter than the current choice's
                                // is dropped without further comparison.
                                if (candidateIntersectSize < currentIntersectSize) {
                                    continue
                                }
                                // A larger overlap wins when at least half the candidate lies
                                // inside the target, or when its inside share is at least the
                                // current one's. With equal overlap, the higher share wins, then
                                // the higher lower bound.
                                val currentOverlap = SurfaceCombination.getRangeLength(chosenRange.intersect(clampedRange)).toDouble()
                                val candidateOverlap = SurfaceCombination.getRangeLength(candidate.intersect(clampedRange)).toDouble()
                                val candidateRatio = candidateOverlap / SurfaceCombination.getRangeLength(candidate)
                                val currentRatio = currentOverlap / SurfaceCombination.getRangeLength(chosenRange)
                                if (candidateOverlap > currentOverlap) {
                                    if (candidateRatio >= 0.5 || candidateRatio >= currentRatio) {
                                        chosenRange = candidate
                                    }
                                } else if (
                                    if (candidateOverlap == currentOverlap) {
                                        candidateRatio > currentRatio || candidateRatio == currentRatio && candidate.lower > chosenRange.lower
                                    } else {
                                        currentRatio < 0.5 && candidateRatio > currentRatio
                                    }
                                ) {
                                    chosenRange = candidate
                                }
                                currentIntersectSize = SurfaceCombination.getRangeLength(clampedRange.intersect(chosenRange))
                            } catch (e: IllegalArgumentException) {
                                // intersect throws for disjoint ranges; that candidate is then
                                // judged by distance instead.
                                useDistanceFallback = true
                            }
                            // Distance decides only while no overlapping candidate has been found.
                            // The closer range wins; on a tie, a range lying above the current
                            // choice wins, or one that is shorter.
                            if (useDistanceFallback && currentIntersectSize == 0 &&
                                (SurfaceCombination.getRangeDistance(candidate, clampedRange) < SurfaceCombination.getRangeDistance(chosenRange, clampedRange) ||
                                    SurfaceCombination.getRangeDistance(candidate, clampedRange) == SurfaceCombination.getRangeDistance(chosenRange, clampedRange) &&
                                    (candidate.lower > chosenRange.upper || SurfaceCombination.getRangeLength(candidate) < SurfaceCombination.getRangeLength(chosenRange)))
                            ) {
                                chosenRange = candidate
                            }
                        }
                    }
                }
            }
            selectedFrameRate = chosenRange
        }

        for (useCase in newUseCasesList) {
            // bestSizes is in priority order, so each use case's size sits at its position in
            // targetFpsSortedNewUseCasesIndices. Example: with indices 1, 2, 3, 0, the use case at
            // list index 0 takes bestSizes[3].
            val size: Size? = bestSizes[targetFpsSortedNewUseCasesIndices.indexOf(newUseCasesList.indexOf(useCase))]
            if (size == null) {
                throw NullPointerException("Null resolution")
            }
            var expectedFrameRateRange: Range<Int>? = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
            if (expectedFrameRateRange == null) {
                throw NullPointerException("Null expectedFrameRateRange")
            }
            // Every new use case has a map entry, because a failed resolution already threw
            // earlier.
            val resolvedDynamicRangeForUseCase = useCasesDynamicRangesMap[useCase]!!
            // Only the stream use case, ZSL-disabled, capture mode and input format options are
            // copied into the spec's implementation options, and only when the use case sets them.
            val builder = MutableOptions.create()
            val streamUseCaseOption = ImplementationOptions.STREAM_USE_CASE_OPTION
            if (useCase.containsOption(streamUseCaseOption)) {
                builder.insertOption(streamUseCaseOption, useCase.retrieveOption(streamUseCaseOption) as Long)
            }
            val zslDisabledOption = UseCaseOptions.OPTION_ZSL_DISABLED
            if (useCase.containsOption(zslDisabledOption)) {
                builder.insertOption(zslDisabledOption, useCase.retrieveOption(zslDisabledOption) as Boolean)
            }
            val captureModeOption = ImageOutputOptions.OPTION_CAPTURE_MODE
            if (useCase.containsOption(captureModeOption)) {
                builder.insertOption(captureModeOption, useCase.retrieveOption(captureModeOption) as Int)
            }
            val inputFormatOption = ImageInputOptions.OPTION_INPUT_FORMAT
            if (useCase.containsOption(inputFormatOption)) {
                builder.insertOption(inputFormatOption, useCase.retrieveOption(inputFormatOption) as Int)
            }
            val implementationOptions = ImplementationOptions(builder, 2)
            // selectedFrameRate is shared by all new use cases; without it, each spec keeps
            // FRAME_RATE_RANGE_UNSPECIFIED.
            if (selectedFrameRate != null) {
                expectedFrameRateRange = selectedFrameRate
            }
            mapStreamUseCaseToStreamConfig[useCase] = StreamSpec(size, resolvedDynamicRangeForUseCase, expectedFrameRateRange, implementationOptions)
        }

        val optimizedConfigs = streamUseCaseConfigs
        val optimizedSizes = bestStreamUseCaseSizes
        // Stream use cases are applied only when three things hold: configs were found, the stream
        // use case selection reached the same frame-rate ceiling, and both selections chose the
        // same sizes position by position. Otherwise the specs built above are returned unchanged.
        if (optimizedConfigs != null && maxSupportedFrameRate == bestStreamUseCaseFrameRate && bestSizes.size == optimizedSizes!!.size) {
            var sameSizes = true
            for (i in bestSizes.indices) {
                if (bestSizes[i] != optimizedSizes[i]) {
                    sameSizes = false
                    break
                }
            }
            if (sameSizes) {
                var appliedToAllUseCases = false
                val characteristics = cameraInfo.characteristics
                // On API 33 and above, explicitly requested stream use cases are tried first. A
                // use case without the option, or with 0, counts as default, and any mix of
                // default and non-default throws. The first attached surface seeds the two flags.
                if (Build.VERSION.SDK_INT >= 33) {
                    val useCasesWithSpecs = ArrayList<UseCaseOptions>(mapStreamUseCaseToStreamConfig.keys)
                    for (surface in existingSurfaces) {
                        Objects.requireNonNull(surface.implementationOptions)
                    }
                    for (useCase in useCasesWithSpecs) {
                        Objects.requireNonNull(Objects.requireNonNull(mapStreamUseCaseToStreamConfig[useCase]).implementationOptions)
                    }
                    val availableStreamUseCases = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                    if (availableStreamUseCases != null && availableStreamUseCases.size != 0) {
                        val availableSet = HashSet<Long>()
                        for (streamUseCase in availableStreamUseCases) {
                            availableSet.add(streamUseCase)
                        }
                        val requestedStreamUseCases = HashSet<Long>()
                        val streamUseCaseOption = ImplementationOptions.STREAM_USE_CASE_OPTION
                        var hasNonDefaultStreamUseCase: Boolean
                        var hasDefaultStreamUseCase: Boolean
                        val surfaceIterator = existingSurfaces.iterator()
                        if (surfaceIterator.hasNext()) {
                            val surface = surfaceIterator.next()
                            val options = surface.implementationOptions
                            if (!options.containsOption(streamUseCaseOption) || (surface.implementationOptions.retrieveOption(streamUseCaseOption) as Long) == 0L) {
                                hasNonDefaultStreamUseCase = false
                                hasDefaultStreamUseCase = true
                            } else {
                                hasNonDefaultStreamUseCase = true
                                hasDefaultStreamUseCase = false
                            }
                        } else {
                            hasNonDefaultStreamUseCase = false
                            hasDefaultStreamUseCase = false
                        }
                        for (useCase in useCasesWithSpecs) {
                            if (!useCase.containsOption(streamUseCaseOption)) {
                                if (hasNonDefaultStreamUseCase) {
                                    throw IllegalArgumentException("Either all use cases must have non-default stream use case assigned or none should have it")
                                }
                                hasDefaultStreamUseCase = true
                                continue
                            }
                            val streamUseCase = useCase.retrieveOption(streamUseCaseOption) as Long
                            if (streamUseCase == 0L) {
                                if (hasNonDefaultStreamUseCase) {
                                    throw IllegalArgumentException("Either all use cases must have non-default stream use case assigned or none should have it")
                                }
                                hasDefaultStreamUseCase = true
                                continue
                            }
                            if (hasDefaultStreamUseCase) {
                                throw IllegalArgumentException("Either all use cases must have non-default stream use case assigned or none should have it")
                            }
                            requestedStreamUseCases.add(streamUseCase)
                            hasNonDefaultStreamUseCase = true
                        }
                        // With no default present and every requested value in the device's list,
                        // each attached surface and new use case is updated with its own requested
                        // value. The assignments from getStreamUseCaseSurfaceConfigs are then not
                        // used.
                        if (!hasDefaultStreamUseCase) {
                            var allAvailable = true
                            for (streamUseCase in requestedStreamUseCases) {
                                if (!availableSet.contains(streamUseCase)) {
                                    allAvailable = false
                                    break
                                }
                            }
                            if (allAvailable) {
                                for (surface in existingSurfaces) {
                                    val options = surface.implementationOptions
                                    // Only surfaces whose options actually change get an entry in
                                    // the second result map, which keeps their size, dynamic range
                                    // and target frame rate.
                                    val updatedOptions = StreamUseCaseUtil.updateStreamUseCase(options, options.retrieveOption(ImplementationOptions.STREAM_USE_CASE_OPTION) as Long?)
                                    if (updatedOptions != null) {
                                        val surfaceSize: Size? = surface.size
                                        if (surfaceSize == null) {
                                            throw NullPointerException("Null resolution")
                                        }
                                        var frameRateRange: Range<Int>? = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
                                        if (frameRateRange == null) {
                                            throw NullPointerException("Null expectedFrameRateRange")
                                        }
                                        val dynamicRange: DynamicRange = surface.dynamicRange
                                            ?: throw NullPointerException("Null dynamicRange")
                                        val surfaceFrameRate = surface.targetFrameRate
                                        if (surfaceFrameRate != null) {
                                            frameRateRange = surfaceFrameRate
                                        }
                                        mapStreamUseCaseToStreamSpec[surface] = StreamSpec(surfaceSize, dynamicRange, frameRateRange, updatedOptions)
                                    }
                                }
                                for (useCase in useCasesWithSpecs) {
                                    val streamSpec = mapStreamUseCaseToStreamConfig[useCase]!!
                                    val options = streamSpec.implementationOptions
                                    val updatedOptions = StreamUseCaseUtil.updateStreamUseCase(options, options.retrieveOption(ImplementationOptions.STREAM_USE_CASE_OPTION) as Long?)
                                    if (updatedOptions != null) {
                                        val specBuilder = streamSpec.toBuilder()
                                        specBuilder.implementationOptions = updatedOptions
                                        mapStreamUseCaseToStreamConfig[useCase] = specBuilder.build()
                                    }
                                }
                                appliedToAllUseCases = true
                            }
                        }
                    }
                }
                // Otherwise applies the per-position stream use cases from
                // getStreamUseCaseSurfaceConfigs to attached surfaces and new use cases alike,
                // using the index maps kept from the successful search.
                if (!appliedToAllUseCases) {
                    for (i in 0 until optimizedConfigs.size) {
                        val streamUseCase = optimizedConfigs[i].streamUseCase
                        if (mapSurfaceConfigToStreamUseCase.containsKey(i)) {
                            val surface = mapSurfaceConfigToStreamUseCase[i]!!
                            val updatedOptions = StreamUseCaseUtil.updateStreamUseCase(surface.implementationOptions, streamUseCase)
                            if (updatedOptions != null) {
                                val surfaceSize: Size? = surface.size
                                if (surfaceSize == null) {
                                    throw NullPointerException("Null resolution")
                                }
                                var frameRateRange: Range<Int>? = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
                                if (frameRateRange == null) {
                                    throw NullPointerException("Null expectedFrameRateRange")
                                }
                                val dynamicRange: DynamicRange = surface.dynamicRange
                                    ?: throw NullPointerException("Null dynamicRange")
                                val surfaceFrameRate = surface.targetFrameRate
                                if (surfaceFrameRate != null) {
                                    frameRateRange = surfaceFrameRate
                                }
                                mapStreamUseCaseToStreamSpec[surface] = StreamSpec(surfaceSize, dynamicRange, frameRateRange, updatedOptions)
                            }
                        } else {
                            if (!mapSurfaceConfigToUseCase.containsKey(i)) {
                                throw AssertionError("SurfaceConfig does not map to any use case")
                            }
                            val useCase = mapSurfaceConfigToUseCase[i]!!
                            val streamSpec = mapStreamUseCaseToStreamConfig[useCase]!!
                            val updatedOptions = StreamUseCaseUtil.updateStreamUseCase(streamSpec.implementationOptions, streamUseCase)
                            if (updatedOptions != null) {
                                val specBuilder = streamSpec.toBuilder()
                                specBuilder.implementationOptions = updatedOptions
                                mapStreamUseCaseToStreamConfig[useCase] = specBuilder.build()
                            }
                        }
                    }
                }
            }
        }
        // First comes a spec for every new use case. Second come specs only for attached surfaces
        // whose stream use case was updated, an empty map when none was.
        return Pair(mapStreamUseCaseToStreamConfig, mapStreamUseCaseToStreamSpec)
    }

    /**
     * Hands a CampaignRunnable carrying this controller, the context, the view meta and the event
     * name to the SdkInstance's task handler; attachInAppToView passes the current activity name
     * as the event name.
     */
    fun postToHandler(meta: InAppViewMeta, eventId: String, ctx: Context) {
        (primary as SdkInstance).taskHandler.submitRunnable(
            CampaignRunnable(this, ctx, meta, eventId)
        )
    }

    /**
     * True when either CampaignKeyStore holds at least one key; false only when both are empty.
     */
    fun hasPendingCampaigns(): Boolean {
        return !(((secondary as CampaignKeyStore).keys as CampaignKeySet).isEmpty() &&
            ((primary as CampaignKeyStore).keys as CampaignKeySet).isEmpty())
    }

    /**
     * Routes a typeface result through the Handler in secondary, so the FontRequestListener
     * callback runs on that handler's thread rather than the caller's. Result code 0 delivers the
     * typeface; any other code is passed on as a failure with that code.
     */
    fun dispatchMessage(message: TypefaceResult) {
        val code = message.resultCode
        val handler = this.secondary as Handler
        val callbackMessage = this.primary as FontRequestListener

        if (code == 0) {
            handler.post(CallbackRunnable(18, callbackMessage, message.typeface))
        } else {
            handler.post(RequestFailedRunnable(code, 6, callbackMessage))
        }
    }

    /**
     * Runs the request through the HttpStack in primary until it succeeds, gets a 304, hits an
     * error that is not retried, or exhausts the BackoffRetryPolicy. Each retry reuses
     * requestStart, so the reported times include earlier attempts.
     */
    fun executeRequest(request: Request<*>): NetworkResponse {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            Collections.emptyList<Any>()
            var httpResponse: HttpResponse? = null
            var responseData: ByteArray? = null

            // The try block either returns a response or yields the IOException that the logic
            // below classifies.
            val exception: IOException = try {
                val cacheEntry = request.cacheEntry
                // Conditional headers come from the cache entry: If-None-Match from its ETag, and
                // If-Modified-Since from lastModified when it is above 0, formatted in GMT with
                // the US locale. Example: lastModified 0 sends no date header.
                val headers: Map<String, String> =
                    if (cacheEntry == null) {
                        Collections.emptyMap()
                    } else {
                        val headers = HashMap<String, String>()
                        val etag = cacheEntry.etag
                        if (etag != null) {
                            headers["If-None-Match"] = etag
                        }
                        val lastModified = cacheEntry.lastModified
                        if (lastModified > 0L) {
                            val hd: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                            hd.timeZone = TimeZone.getTimeZone("GMT")
                            headers["If-Modified-Since"] = hd.format(Date(lastModified))
                        }
                        headers
                    }

                httpResponse = (primary as HttpStack).executeRequest(request, headers)
                val code = httpResponse.statusCode
                val responseHeaders = Collections.unmodifiableList(httpResponse.headers)
                // A 304 returns the not-modified response immediately, without reading a body.
                if (code == 304) {
                    return NetworkUtils.notModifiedResponse(request, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
                }

                val content = httpResponse.content as InputStream?
                responseData = if (content != null) {
                    NetworkUtils.readBytes(content, httpResponse.contentLength, secondary as HttpResponse)
                } else {
                    ByteArray(0)
                }

                val lapseTime = SystemClock.elapsedRealtime() - requestStart
                // Logs every response when debug logging is on, and any response slower than 3000
                // ms even when it is off.
                if (NetLog.debugEnabled || lapseTime > 3000L) {
                    val responseLength: Any = if (responseData != null) responseData.size else "null"
                    NetLog.debug(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        lapseTime,
                        responseLength,
                        code,
                        (request.retryPolicy as BackoffRetryPolicy).currentRetryCount
                    )
                }

                // Codes outside 200 to 299 become a bare IOException, so they reach the shared
                // handler below with httpResponse and responseData already set.
                if (code < 200 || code > 299) {
                    throw IOException()
                }
                return NetworkResponse(code, responseData, false, SystemClock.elapsedRealtime() - requestStart, responseHeaders)
            } catch (e: IOException) {
                e
            }

            // Classifies the failure. A timeout is always retried, and a malformed URL ends the
            // request. A response with a body is sorted by status code, a response without a body
            // counts as a network error, and no response at all counts as a connection error.
            val retryInfo: RetryInfo
            if (exception is SocketTimeoutException) {
                retryInfo = RetryInfo("socket", TimeoutErrorException())
            } else {
                if (exception is MalformedURLException) {
                    throw RuntimeException("Bad URL " + request.url, exception)
                }
                if (httpResponse != null) {
                    val responseCode = httpResponse.statusCode
                    NetLog.error("Unexpected response code %d for %s", responseCode, request.url)
                    if (responseData != null) {
                        val responseHeaders = Collections.unmodifiableList(httpResponse.headers)
                        val networkResponse = NetworkResponse(
                            responseCode,
                            responseData,
                            false,
                            SystemClock.elapsedRealtime() - requestStart,
                            responseHeaders
                        )
                        // 401 and 403 are retried as auth failures, other 4xx codes throw
                        // ClientErrorException at once, and 5xx codes retry only if the request
                        // allows it. Codes outside 400 to 599, such as 302, reach the
                        // ServerErrorException throw.
                        if (responseCode != 401 && responseCode != 403) {
                            if (responseCode >= 400 && responseCode <= 499) {
                                throw ClientErrorException(networkResponse)
                            }
                            if (responseCode < 500 || responseCode > 599 || !request.shouldRetryServerErrors()) {
                                throw ServerErrorException(networkResponse)
                            }
                            retryInfo = RetryInfo("server", ServerErrorException(networkResponse))
                        } else {
                            retryInfo = RetryInfo("auth", AuthFailureException(networkResponse))
                        }
                    } else {
                        // A response whose body read failed leaves responseData null and is
                        // retried as a network error.
                        retryInfo = RetryInfo("network", NetworkErrorException())
                    }
                } else {
                    // Connection errors retry only when the request opts in; otherwise
                    // NoConnectionException wraps the original exception.
                    if (!request.shouldRetryConnectionErrors()) {
                        throw NoConnectionException(exception)
                    }
                    retryInfo = RetryInfo("connection", NoConnectionException())
                }
            }

            val logPrefix = retryInfo.label as String
            val retryPolicy = request.retryPolicy
            val timeoutMs = request.timeoutMs
            try {
                val error = retryInfo.error as RequestError
                val backoffPolicy = retryPolicy as BackoffRetryPolicy
                // Each failure increments the retry count and grows the timeout by the multiplier.
                // Example: 2500 ms with multiplier 1.0 becomes 5000 ms. With maxNumRetries 1, the
                // first failure retries and the second throws.
                val attempt = ++backoffPolicy.currentRetryCount
                val currentTimeout = backoffPolicy.currentTimeoutMs
                backoffPolicy.currentTimeoutMs = currentTimeout + (currentTimeout * backoffPolicy.backoffMultiplier).toInt()
                if (attempt > backoffPolicy.maxNumRetries) {
                    throw error
                }
            } catch (error: RequestError) {
                // The marker records timeoutMs as it was read before this attempt's growth.
                request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                throw error
            }
            // Returns to the top of the loop and builds the conditional headers again for the next
            // attempt.
            request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
        }
    }

    /**
     * Cancels every pending auto-dismiss runnable on the main-thread handler and empties each
     * activity's set; the activity keys remain in the map with empty sets.
     */
    fun dismissAll() {
        val sdkInstance = primary as SdkInstance
        sdkInstance.logger.log(message = ViewHandlerMessage(this, 11))
        for (items in (this.secondary as Map<String, MutableSet<AutoDismissEntry>>).values) {
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                sdkInstance.logger.log(message = ViewHandlerDismissMessage(this, item, 0))
                GlobalResources.mainThreadHandler.removeCallbacks(item.runnable)
                // Removal goes through the iterator, so the set can be emptied while it is walked.
                iterator.remove()
            }
        }
    }

    /**
     * gistId is the activity-name key that scheduleAutoDismiss uses. Entries for campaignId under
     * that key are cancelled and removed, while entries for other campaigns and other activities
     * stay. An unknown activity name only produces the first log message.
     */
    fun dismissCampaign(gistId: String, campaignId: String) {
        val sdkInstance = this.primary as SdkInstance
        sdkInstance.logger.log(message = ViewHandlerCampaignMessage(this, campaignId, 1))
        val activityReferenceMap = this.secondary as Map<String, MutableSet<AutoDismissEntry>>

        val activityCampaigns = activityReferenceMap[gistId]
        if (activityCampaigns != null) {
            // Matches are copied into a new list first, so removing them from the live set inside
            // the loop does not disturb the iteration.
            val currentGistCampaigns: ArrayList<AutoDismissEntry>? = activityReferenceMap[gistId]?.filterTo(ArrayList()) { tuple ->
                tuple.campaignId == campaignId
            }

            sdkInstance.logger.log(message = IndexedLogMessage(17, this, currentGistCampaigns))

            if (currentGistCampaigns != null) {
                for (tuple in currentGistCampaigns) {
                    sdkInstance.logger.log(message = ViewHandlerDismissMessage(this, tuple, 1))
                    GlobalResources.mainThreadHandler.removeCallbacks(tuple.runnable)
                    activityCampaigns.remove(tuple)
                }
            }

            sdkInstance.logger.log(message = ViewHandlerCampaignSetMessage(this, campaignId, activityCampaigns, 6))
        }
    }

    /**
     * Posts the attach to the main thread and returns; a failure to post is logged and not
     * rethrown.
     */
    fun showInAppAsync(c_: InAppViewMeta, activity: Context, containerView: View) {
        val sdkInstance = primary as SdkInstance
        try {
            sdkInstance.logger.log(message = ViewHandlerMessage(this, 12))
            CoreUtils.postOnMainThread(AttachViewRunnable(c_, this, activity, containerView, 7))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ViewHandlerMessage(this, 16))
        }
    }

    /**
     * Recurses to the top ancestor first, so the matrix is built from the window down. At each
     * level it multiplies in the view's negated scroll, then its offset, then its own transform
     * when that is not identity. The top-level view uses its location in the window as its offset
     * instead of left and top. primary and secondary are scratch buffers shared across calls, so
     * calls on one instance must not overlap.
     */
    fun accumulateMatrix(view: View, matrix: FloatArray) {
        val parent = view.parent
        // Reused at every recursion level, which works because each level finishes its recursive
        // call before writing to it.
        val tempMatrix = this.primary as FloatArray

        if (parent is View) {
            accumulateMatrix(parent, matrix)

            val scrollX = -(view.scrollX.toFloat())
            val scrollY = -(view.scrollY.toFloat())
            MatrixOps.reset(tempMatrix)
            MatrixOps.translate(tempMatrix, scrollX, scrollY)
            MatrixMath.multiply(matrix, tempMatrix)

            val translationX = view.left.toFloat()
            val translationY = view.top.toFloat()
            MatrixOps.reset(tempMatrix)
            MatrixOps.translate(tempMatrix, translationX, translationY)
            MatrixMath.multiply(matrix, tempMatrix)
        } else {
            // getLocationInWindow writes x at index 0 and y at index 1, so this buffer needs at
            // least two elements.
            val tempLocation = this.secondary as IntArray
            view.getLocationInWindow(tempLocation)

            val scrollX = -(view.scrollX.toFloat())
            val scrollY = -(view.scrollY.toFloat())
            MatrixOps.reset(tempMatrix)
            MatrixOps.translate(tempMatrix, scrollX, scrollY)
            MatrixMath.multiply(matrix, tempMatrix)

            val translationX = tempLocation[0].toFloat()
            val translationY = tempLocation[1].toFloat()
            MatrixOps.reset(tempMatrix)
            MatrixOps.translate(tempMatrix, translationX, translationY)
            MatrixMath.multiply(matrix, tempMatrix)
        }

        val localMatrix = view.matrix
        // An identity view matrix is skipped; otherwise AndroidMatrixConverter.setFrom overwrites
        // the scratch matrix with the view's own matrix before the multiply.
        if (!localMatrix.isIdentity) {
            AndroidMatrixConverter.setFrom(localMatrix, tempMatrix)
            MatrixMath.multiply(matrix, tempMatrix)
        }
    }

    companion object {
        /**
         * Schedules automatic dismissal of a shown campaign when its dismissInterval, given in
         * seconds, is positive. The runnable is registered under the activity's class name in the
         * map in secondary before it is posted, so dismissCampaign and dismissAll can cancel it.
         */
        @JvmStatic
        fun scheduleAutoDismiss(a_2: InAppController, inAppContainer: FrameLayout, payload: InAppPayload, inAppRootView: RelativeLayout, activity: Activity) {
            val sdkInstance = a_2.primary as SdkInstance
            sdkInstance.logger.log(message = ViewHandlerPayloadMessage(a_2, payload, 3))

            if (payload.dismissInterval > 0L) {
                val applicationContext = activity.applicationContext
                // One CampaignTask serves both as the registered entry's runnable and as the
                // posted callback, so removeCallbacks with the entry's runnable cancels this exact
                // post.
                val h0Action50 = CampaignTask(
                    inAppContainer, inAppRootView, a_2, payload, applicationContext, activity.javaClass.name
                )
                val activityName = activity.javaClass.name
                val autoDismissMap = a_2.secondary as MutableMap<String, MutableSet<AutoDismissEntry>>
                val containsKey = autoDismissMap.containsKey(activityName)
                val campaignId = payload.campaignId

                // An activity already in the map gets the entry added to its set; a new activity
                // gets a fresh set holding only this entry.
                if (containsKey) {
                    autoDismissMap[activity.javaClass.name]?.add(AutoDismissEntry(campaignId, h0Action50))
                } else {
                    autoDismissMap[activity.javaClass.name] = mutableSetOf(AutoDismissEntry(campaignId, h0Action50))
                }

                // Example: a dismissInterval of 5 posts the task 5000 ms later.
                GlobalResources.mainThreadHandler.postDelayed(h0Action50, payload.dismissInterval * 1000)
                sdkInstance.logger.log(message = ViewHandlerActivityMessage(a_2, activity, 0))
            }
        }
    }
}
