/*
 * Bundles many unrelated callback, factory and parsing roles into one class: the integer kind
 * records which role a constructor set up, and target holds the single object that role works on.
 * Each constructor stores its own target, such as an options set, a logger, a network cache or a
 * bitmap memory cache. Each interface method casts target back to the one type it expects, so
 * calling a method meant for another role fails with a ClassCastException. Only onFailure,
 * onSuccess and toString branch on kind. The card methods form a chain: JSON arrays become
 * CardPayload objects, stored CardEntity rows become CampaignPayload objects, and those become
 * Card objects with parsed templates, with failures logged through the Logger target and the item
 * dropped.
 */
package app.wrappers

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.g_2
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.work.y_2

import animation.AnimationParser
import animation.AnimationResult

import animationlog.AnimationLog

import app.http.CameraConfigOption
import cameraconfig.CaptureConfig
import cameraconfig.EditableConfig
import cameraconfig.FrozenOptions
import cameraconfig.InputConfig
import cameraconfig.MutableOptions
import cameraconfig.OutputConfig
import cameraconfig.UseCaseConfigBuilder

import cameraexec.CameraExecutors

import cameratarget.IoConfig
import cameratarget.TargetConfig

import capture.ImageCapture

import cardentities.CampaignPayload
import cardentities.CardEntity
import cardentities.CardPayload
import cardentities.UserActivity

import cardparsing.ContainerParser

import cards.CampaignValidator
import cards.Card
import cards.CardDetails
import cards.CardStats
import cards.CardStatus

import app.nudge.IntentAction

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigationrail.NavigationRailView

import app.multiplex.CardRepository
import common.ReportTaskHolder

import completion.ResultCompleter

import sdk.utils.CoreUtils

import crashreports.ReportController

import deferred.DelegatingFactory

import dialog.DialogCompletionListener
import dialog.LikeStateListener
import dialog.WebDialogFragment

import encoding.EncodeBuffer
import encoding.EncoderCore

import extractor.ExtractorSink
import extractor.SeekInfo
import extractor.TrackSink

import fab.FabSize

import factory.LazyFactory

import fetchconfig.FetcherConfig

import fragments.FragmentListener
import fragments.HostFragment

import futures.FutureUtils
import futures.ResultCallback

import hashsig.KeyParams

import imagecache.BitmapMemoryCache

import app.inapp.InAppHelper

import insets.InsetsListener
import insets.RelativePadding
import insets.ViewDirection

import insetscompat.InsetsSnapshot

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.BindException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.Executor
import java.util.zip.ZipInputStream

import keygen.GeneratedPrivateKey

import likes.LikeActionController

import loaddecision.LoadDecision

import loading.LoadCallback
import loading.LoadController
import loading.Loadable

import logs.Logger

import maputil.MapUtilsKt

import menu.MenuBuilder
import menu.MenuCallback

import modelloading.ContentUriLoader
import modelloading.DataLoader
import modelloading.LoaderRegistry
import modelloading.UriFetcherFactory
import modelloading.UriLoaderFactory
import modelloading.UrlModelCache

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import pipeline.PipelineStage

import processing.ProcessorAdapter
import processing.ResultProcessor

import providers.LazyProvider

import quirks.CaptureQuirk
import quirks.QuirkRegistry

import recaptcha.RecaptchaTokenHandler

import rtsp.LoaderWrapper
import rtsp.PeriodTask
import rtsp.RtpLoadable
import rtsp.RtspPeriod
import rtsp.UdpUnsupportedError

import rtspclient.PlaybackError
import rtspclient.PlaybackListener

import schedulecallbacks.ScheduleCallback

import app.config.SdkInstance

import sessions.SessionEvent
import sessions.SessionTransformer

import settings.AppSettings

import storage.DatabaseWrapper

import templatetypes.TemplateType

import timing.Clock

import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource

import transportimpl.TransportSourceImpl

class MultiTypeWrapper : LazyFactory, UseCaseConfigBuilder, DialogCompletionListener, FabSize, ResultCallback,
    UriLoaderFactory, UriFetcherFactory, MenuCallback, InsetsListener, LikeStateListener, Continuation<Any?, Any?>,
    FragmentListener, ExtractorSink, LoadCallback, PlaybackListener, org.bouncycastle.crypto.b_2,
    SuccessContinuation<Any?, Any?>, ResultProcessor {

    // Selects which of the wrapped roles this instance plays.
    @JvmField
    var kind: Int = 0

    /**
     * Holds the one object the chosen role acts on. Its type depends on the constructor, and every
     * method casts it without a check, so it must match the role the caller uses.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind and leaves target null. Methods that cast target to a non-null type throw on
     * that null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form: the caller supplies both the object and the role number, so the two must agree
     * with the methods that will be called.
     */
    constructor(lock: Any?, i: Int) {
        this.kind = i
        this.target = lock
    }

    /**
     * Wraps the InAppHelper target in a DelegatingFactory, then a ProcessorAdapter, then a
     * PipelineStage, and returns the outer stage. Each call builds a new chain.
     */
    override fun createPair(): Any {
        val factory = DelegatingFactory((target as InAppHelper), 24)
        val adapter = ProcessorAdapter(factory)
        return PipelineStage(adapter)
    }

    /**
     * Continuation for a token task. On failure it logs the exception message and still continues
     * with the placeholder token NO_RECAPTCHA, so the next step always receives a token string. On
     * success the task result is passed on as a nullable String.
     */
    override fun then(result: Task<Any?>): Any? {
        val v = target as RecaptchaTokenHandler
        if (!result.isSuccessful) {
            // checkNotNull throws a NullPointerException if a failed task carries no exception, so
            // that case ends here rather than in the log call.
            val message = Preconditions.checkNotNull(result.exception).message
            Log.e(
                "RecaptchaCallWrapper",
                ("Failed to get Recaptcha token, error - " + message +
                        "\n\n Failing open with a fake token.")
            )
            return v.continueWithToken("NO_RECAPTCHA")
        }

        // A successful task whose result is not a String throws a ClassCastException at the cast
        // below.
        val taskResult = result.result
        return v.continueWithToken((taskResult as String?))
    }

    /**
     * Validates a set of public keys against the given parameters before storing them. The
     * parameters must be non-null, no array may be null, the count must equal keyCount, and every
     * array must be exactly keyLength bytes long.
     */
    constructor(
        context: KeyParams?,
        managementApi: Array<ByteArray>
    ) {
        this.kind = 18
        if (context == null) {
            throw NullPointerException("params == null")
        }
        // The first pass rejects null arrays before any length is read, so a null entry reports
        // the null error rather than a format error.
        var i = 0
        while (i < managementApi.size) {
            if (managementApi[i] == null) {
                throw NullPointerException("publicKey byte array == null")
            }
            i++
        }
        // Example: with keyCount 3, an array of two keys fails here even if each key has the right
        // length.
        if (managementApi.size != context.keyCount) {
            throw IllegalArgumentException("wrong publicKey size")
        }
        // The second pass checks lengths. The loop exits only through the success branch or a
        // throw.
        var i2 = 0
        while (true) {
            if (i2 >= managementApi.size) {
                // Reached once i2 passes the last index, that is, after every key has passed both
                // checks.
                this.target = y_2.i(managementApi)
                return
            } else if (managementApi[i2].size != context.keyLength) {
                throw IllegalArgumentException("wrong publicKey format")
            } else {
                i2++
            }
        }
    }

    /**
     * Merges a result bundle into the LikeActionController target. Nothing happens unless the
     * bundle carries OBJECT_IS_LIKED. Each other field falls back to the controller's current
     * value when its key is absent, so a partial bundle changes only the fields it carries.
     */
    override fun applyLikeState(extras: Bundle?) {
        if (extras != null && extras.containsKey("com.facebook.platform.extra.OBJECT_IS_LIKED")) {
            val objectIsLiked = extras.getBoolean("com.facebook.platform.extra.OBJECT_IS_LIKED")
            // The fallback is chosen by containsKey, not by a null check, so a key present with a
            // null value passes null on to updateState.
            val likeCountStringWithLike =
                if (extras.containsKey("com.facebook.platform.extra.LIKE_COUNT_STRING_WITH_LIKE")) {
                    extras.getString("com.facebook.platform.extra.LIKE_COUNT_STRING_WITH_LIKE")
                } else {
                    (target as LikeActionController).likeCountWithLike
                }
            val likeCountStringWithoutLike =
                if (extras.containsKey("com.facebook.platform.extra.LIKE_COUNT_STRING_WITHOUT_LIKE")) {
                    extras.getString("com.facebook.platform.extra.LIKE_COUNT_STRING_WITHOUT_LIKE")
                } else {
                    (target as LikeActionController).likeCountWithoutLike
                }
            val socialSentenceWithLike =
                if (extras.containsKey("com.facebook.platform.extra.SOCIAL_SENTENCE_WITH_LIKE")) {
                    extras.getString("com.facebook.platform.extra.SOCIAL_SENTENCE_WITH_LIKE")
                } else {
                    (target as LikeActionController).socialSentenceWithLike
                }
            val socialSentenceWithoutLike =
                if (extras.containsKey("com.facebook.platform.extra.SOCIAL_SENTENCE_WITHOUT_LIKE")) {
                    extras.getString("com.facebook.platform.extra.SOCIAL_SENTENCE_WITHOUT_LIKE")
                } else {
                    (target as LikeActionController).socialSentenceWithoutLike
                }
            val unlikeToken =
                if (extras.containsKey("com.facebook.platform.extra.UNLIKE_TOKEN")) {
                    extras.getString("com.facebook.platform.extra.UNLIKE_TOKEN")
                } else {
                    (target as LikeActionController).unlikeToken
                }
            (target as LikeActionController).updateState(
                objectIsLiked,
                likeCountStringWithLike,
                likeCountStringWithoutLike,
                socialSentenceWithLike,
                socialSentenceWithoutLike,
                unlikeToken
            )
        }
    }

    /**
     * Keeps the encrypted database adapter as the target for this role.
     */
    constructor(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseWrapper,
        encryptedDbAdapter: DatabaseWrapper
    ) {
        this.kind = 7
        this.target = encryptedDbAdapter
    }

    /**
     * Stores the network cache that fetchAnimation later casts target to.
     */
    constructor(networkCache: NetworkCache, config: FetcherConfig) {
        this.kind = 0
        this.target = networkCache
    }

    /**
     * Runs with the loaded settings. Null settings only log a warning. Non-null settings start
     * sending cached reports on the worker's executor. Both branches return an already completed
     * task with a null result.
     */
    override fun then(r: Any?): Task<Any?> {
        val result = r as AppSettings?
        val task: Task<Any?>
        if (result == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            task = Tasks.forResult(null)
        } else {
            val holder = target as ReportTaskHolder
            // beginSend runs before the sender is invoked. The same controller is read from the
            // holder again for the send.
            ReportController.beginSend(holder.controller as ReportController)
            val controller = holder.controller as ReportController
            controller.sender.sendReports(null, controller.worker.executor)
            // sendCompletion is set as soon as sendReports returns. trySetResult leaves an already
            // completed source unchanged instead of throwing.
            controller.sendCompletion.trySetResult(null)
            task = Tasks.forResult(null)
        }

        return task
    }

    /**
     * Keeps the ViewGroup's overlay as target, not the view itself.
     */
    constructor(v: ViewGroup) {
        this.kind = 13
        this.target = v.overlay
    }

    constructor(context: Context) {
        this.kind = 8
        val systemService = context.getSystemService("activity") as ActivityManager
        // A seventh of the app's memory class, using the large heap class when the app requests it.
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) {
            systemService.largeMemoryClass
        } else {
            systemService.memoryClass
        }
        // Example: a memory class of 256 MB gives 256 × 1048576 / 7 = 38347922 bytes. Multiplying
        // as a Long before dividing keeps large memory classes from overflowing an Int.
        this.target = BitmapMemoryCache((memoryClass * 1048576L / 7L).toInt())
    }

    /**
     * Stores the argument as a nullable byte array. Any other non-null type throws a
     * ClassCastException here rather than later.
     */
    constructor(data: Any?) {
        this.kind = 5
        this.target = data as ByteArray?
    }

    /**
     * The number is both the kind and the setup selector. 3 sets up image-capture options on a
     * fresh MutableOptions, 11 creates a UrlModelCache, and any other value looks up a
     * CaptureQuirk in the quirk registry, which may give null.
     */
    constructor(keyRingCollectionOutputStreamSupplier: Int) {
        this.kind = keyRingCollectionOutputStreamSupplier
        when (keyRingCollectionOutputStreamSupplier) {
            // setUpImageCaptureDefaults sets kind to 3 again, so this path ends in the same state
            // as the MutableOptions constructor.
            3 -> setUpImageCaptureDefaults(MutableOptions.create())
            11 -> this.target = UrlModelCache(500L)
            else -> this.target = QuirkRegistry.instance.get(CaptureQuirk::class.java) as CaptureQuirk?
        }
    }

    constructor(logger: Logger) {
        this.kind = 6
        this.target = logger
    }

    /**
     * Same setup as kind 3, but the caller's options are changed in place.
     */
    constructor(config: MutableOptions) {
        setUpImageCaptureDefaults(config)
    }

    /**
     * Makes the options describe an ImageCapture target. A target class already set to anything
     * other than ImageCapture is rejected. The class is then written, and a missing target name
     * gets a generated one, while options that already hold a name keep it.
     */
    private fun setUpImageCaptureDefaults(config: MutableOptions) {
        this.kind = 3
        this.target = config
        var targetClass: Any? = null
        // retrieve throws IllegalArgumentException for an absent option, which is treated here as
        // no value.
        try {
            targetClass = config.retrieve(TargetConfig.TARGET_CLASS)
        } catch (unused: IllegalArgumentException) {
        }

        val cls = targetClass as Class<*>?
        if (cls != null && cls != ImageCapture::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $cls")
        }
        val options = this.target as MutableOptions
        options.insert(TargetConfig.TARGET_CLASS, ImageCapture::class.java)

        var targetName: Any? = null
        try {
            targetName = options.retrieve(TargetConfig.TARGET_NAME)
        } catch (unused2: IllegalArgumentException) {
        }

        // Example name: the ImageCapture canonical name, a hyphen and a random UUID, so two setups
        // without names get distinct names.
        if (targetName == null) {
            val sb = StringBuilder()
            sb.append(ImageCapture::class.java.canonicalName)
            sb.append("-")
            sb.append(UUID.randomUUID())
            (target as MutableOptions).insert(TargetConfig.TARGET_NAME, sb.toString())
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseDisplayControls(displayControlsJson: JSONObject): CampaignValidator {
            val expireAt = displayControlsJson.optLong("expire_at", -1)
            val expireAfterSeen = displayControlsJson.optLong("expire_after_seen", -1)
            val expireAfterDelivered = displayControlsJson.optLong("expire_after_delivered", -1)
            val maxShowTime = displayControlsJson.optLong("max_times_to_show", -1)
            val isPin = displayControlsJson.optBoolean("is_pin", false)

            // A present show_time must hold both start_time and end_time, or getString throws
            // JSONException to the caller. An absent show_time gives empty strings.
            val showTimeJson = displayControlsJson.optJSONObject("show_time")
            val showTime = if (showTimeJson == null) {
                CardRepository(10, "", "")
            } else {
                val startTime = showTimeJson.getString("start_time")
                val endTime = showTimeJson.getString("end_time")
                CardRepository(10, startTime, endTime)
            }

            return CampaignValidator(
                expireAt = expireAt,
                expireAfterDelivered = expireAfterDelivered,
                expireAfterSeen = expireAfterSeen,
                maxShowTime = maxShowTime,
                isAlwaysShown = isPin,
                showTime = showTime
            )
        }

        /**
         * Chooses one expiry rule in fixed priority: an absolute expire_at, else the delivery time
         * plus expire_after_delivered, else the first-seen time plus expire_after_seen. Times come
         * from the user activity and fall back to the card stats when the activity holds -1.
         */
        @JvmStatic
        fun computeExpireAt(
            displayControls: CampaignValidator,
            stats: UserActivity,
            cardStatsFallback: CardStats
        ): Long {
            // With all three limits unset, returns -1 before any stats are read.
            if (displayControls.expireAt == -1L && displayControls.expireAfterDelivered == -1L &&
                displayControls.expireAfterSeen == -1L
            ) {
                return -1L
            }

            return when {
                displayControls.expireAt != -1L -> displayControls.expireAt      // expire_at wins
                displayControls.expireAfterDelivered != -1L -> {                 // expire_after_delivered
                    // Example: expireAfterDelivered of 86400000 and a first delivery at 1000 give
                    // 86401000.
                    val firstDelivered = stats.firstDeliveredTime.takeIf { it != -1L }
                        ?: cardStatsFallback.firstDeliveredTime
                    firstDelivered + displayControls.expireAfterDelivered
                }

                displayControls.expireAfterSeen != -1L -> {                      // expire_after_seen
                    val firstSeen = stats.firstSeenTime.takeIf { it != -1L } ?: cardStatsFallback.firstSeenTime
                    // An unknown first-seen time gives -1, meaning no expiry, instead of adding
                    // the offset to -1.
                    if (firstSeen == -1L) -1L else firstSeen + displayControls.expireAfterSeen
                }

                else -> -1L
            }
        }

        /**
         * Adds to initial every show count in the payload's user activity except the one keyed by
         * excludedId. Example: counts {a=2, b=3, c=5}, with excludedId b and initial 0, give 7.
         */
        @JvmStatic
        fun sumOtherShowCounts(
            initial: Long,
            filter: CardPayload,
            excludedId: String
        ): Long {
            var totalCount = initial
            for ((key, value) in filter.userActivity.showCounts as Map<*, *>) {
                if (key != excludedId) {
                    // A value that is not a Number throws a ClassCastException here.
                    totalCount += (value as Number).toLong()
                }
            }
            return totalCount
        }
    }

    /**
     * Null JSON gives empty counts, not clicked, and both times -1. The null case returns an
     * immutable empty map, while the other paths return a HashMap.
     */
    fun parseUserActivity(json: JSONObject?): UserActivity {
        if (json == null) {
            return UserActivity(emptyMap<String, Long>(), false, -1, -1)
        }

        val showCountJson = json.optJSONObject("show_count")
        val showCounts = when {
            showCountJson == null || showCountJson.length() == 0 -> HashMap<String, Long>()
            else -> {
                // If one value cannot be read as a long, the catch logs the error and keeps the
                // entries read before it, so the map can be partial.
                val map = HashMap<String, Long>(showCountJson.length())
                val keys = showCountJson.keys()
                try {
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // getLong accepts numbers and numeric strings and throws on any other
                        // value, which ends the loop.
                        map[key] = showCountJson.getLong(key)
                    }
                } catch (e: Exception) {
                    (target as Logger).log(1, e, message = { "Error converting to ShowCount dictionary" })
                }
                map
            }
        }

        val isClicked = json.optBoolean("is_clicked", false)
        val firstSeen = json.optLong("first_seen", -1)
        // A missing first_delivered defaults to the current time, while a missing first_seen stays
        // -1. An activity without a delivery time is therefore treated as delivered when it is
        // parsed.
        val firstDelivered = json.optLong("first_delivered", CoreUtils.currentMillis())
        return UserActivity(showCounts, isClicked, firstSeen, firstDelivered)
    }

    /**
     * Gets the transport source from the provider target on each call, looks up the named
     * transport with JSON encoding and a SessionTransformer, and schedules the session at default
     * priority.
     */
    fun logSessionEvent(session: SessionEvent) {
        // The cast below requires the provider to yield a TransportSourceImpl.
        val transportSource = (target as LazyProvider).get() as TransportSource
        (transportSource as TransportSourceImpl).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            PayloadEncoding("json"),
            SessionTransformer(this, 0)
        )
            .schedule(TransportEvent(session, EventPriority.DEFAULT, null), ScheduleCallback(20))
    }

    /**
     * Opens each content URI through the ContentResolver target and returns a new fetcher for each
     * call.
     */
    override fun openUri(model: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, model, 0)
    }

    /**
     * A UDP-unsupported error switches the period to TCP only when it is not already on TCP. Any
     * other error, or the same error while already on TCP, is recorded as the playback error.
     */
    fun setRequest(stringUrlLoader: PlaybackError) {
        val period = target as RtspPeriod
        if (stringUrlLoader is UdpUnsupportedError && !period.usingTcp) {
            RtspPeriod.retryOverTcp(period)
        } else {
            period.playbackError = stringUrlLoader
        }
    }

    /**
     * Records a preparation error and wraps the cause when one is given, so its stack is kept. A
     * later call replaces the earlier error.
     */
    fun setFailure(exception: IOException?, message: String) {
        (target as RtspPeriod).preparationError =
            if (exception == null) IOException(message) else IOException(message, exception)
    }

    override fun onMenuChanged(menu: MenuBuilder) {
    }

    /**
     * Posts a PeriodTask to the period's handler instead of running it here, so the work runs on
     * that handler's thread. notifyDone posts the same task type with a different argument.
     */
    override fun notifyListeners() {
        val period = target as RtspPeriod
        period.handler.post(PeriodTask(period, 1))
    }

    /**
     * Returns RESULT_OK with the result bundle, or with an empty bundle when none is given, then
     * finishes the hosting activity.
     */
    override fun finishWithResult(result: Bundle?, error: com.facebook.g_2?) {
        val activity = (target as WebDialogFragment).activity
        val resultIntent = Intent()
        resultIntent.putExtras(result ?: Bundle())
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    /**
     * Builds an ImageCapture from the options target. The input format copies the buffer format or
     * falls back to the default. The options are frozen into a CaptureConfig, which is validated
     * before the ImageCapture is created. A target resolution sets the crop aspect ratio, and a
     * flash mode, when present, must be 0, 1 or 2.
     */
    fun buildCameraSettings(): ImageCapture {
        val options = target as MutableOptions

        var bufferFormat: Any? = null
        try {
            bufferFormat = options.retrieve(CaptureConfig.BUFFER_FORMAT)
        } catch (unused: IllegalArgumentException) {
        }
        val format = bufferFormat as Int?
        if (format != null) {
            options.insert(InputConfig.INPUT_FORMAT, format)
        } else {
            // 256 is ImageFormat.JPEG
            options.insert(InputConfig.INPUT_FORMAT, 256)
        }

        // The input format is written before the copy, so the frozen config already carries it.
        val config = CaptureConfig(FrozenOptions.copyOf(options))
        OutputConfig.validate(config)
        val imageCapture = ImageCapture(config)

        var targetResolution: Any? = null
        try {
            targetResolution = options.retrieve(OutputConfig.TARGET_RESOLUTION)
        } catch (unused: IllegalArgumentException) {
        }
        val resolution = targetResolution as Size?
        if (resolution != null) {
            // Example: a 1920×1080 target resolution gives a crop aspect ratio of Rational(1920,
            // 1080).
            imageCapture.cropAspectRatio = Rational(resolution.width, resolution.height)
        }

        // The IO executor starts as the shared camera executor and is replaced only when the
        // options hold one.
        var ioExecutor: Any? = CameraExecutors.ioExecutor()
        try {
            ioExecutor = options.retrieve(IoConfig.IO_EXECUTOR)
        } catch (unused: IllegalArgumentException) {
        }
        g_2.f(ioExecutor as Executor?, "The IO executor can't be null")

        // containsKey is checked first, so an absent flash mode is allowed while a present null
        // value is rejected. These checks run after the ImageCapture is built, so a bad mode
        // throws and the built object is never returned.
        if (options.options.containsKey(CaptureConfig.FLASH_MODE)) {
            val flashMode = options.retrieve(CaptureConfig.FLASH_MODE) as Int?
            if (flashMode == null || flashMode != 0 && flashMode != 1 && flashMode != 2) {
                throw IllegalArgumentException("The flash mode is not allowed to set: $flashMode")
            }
        }
        return imageCapture
    }

    /**
     * Turns each JSON object into a CardPayload. An object missing id or display_controls, or with
     * bad display controls, is logged and skipped, so the list can be shorter than the array.
     */
    @Throws(JSONException::class)
    fun parseCards(cardList: JSONArray): ArrayList<CardPayload> {
        val cards = ArrayList<CardPayload>()
        val size = cardList.length()

        // getJSONObject sits outside the try, so an element that is not an object throws
        // JSONException to the caller instead of being skipped.
        for (i in 0 until size) {
            val cardJson = cardList.getJSONObject(i)
            val card = try {
                val cardId = cardJson.getString("id")
                val userActivity = parseUserActivity(cardJson.optJSONObject("user_activity"))

                val displayControlsJson = cardJson.getJSONObject("display_controls")
                val displayControls = parseDisplayControls(displayControlsJson)

                CardPayload(cardId, userActivity, displayControls, cardJson)
            } catch (t: Exception) {
                (target as Logger).log(1, t, message = { "Failed to parse InAppObject. Unsupported payload version" })
                null
            }

            if (card != null) {
                cards.add(card)
            }
        }

        return cards
    }

    /**
     * Maps stored card entities to campaign payloads, parsing display_controls and an optional
     * meta_data object from each stored JSON. An entity whose JSON fails is logged and left out.
     */
    fun buildPayloads(cardPayloads: List<CardEntity>): ArrayList<CampaignPayload> {
        val template = ArrayList<CampaignPayload>()

        for (cardsPayload in cardPayloads) {
            val payload = try {
                // The local names do not match the entity fields they read. The order of the
                // CampaignPayload constructor arguments decides where each value goes.
                val accountId =
                    cardsPayload.id
                val cardJson = cardsPayload.payload
                val campaignId =
                    cardsPayload.cardId
                val status =
                    cardsPayload.category
                val updatedAt =
                    cardsPayload.isPinned
                val priority =
                    cardsPayload.cardStats
                val cardStats =
                    cardsPayload.expiryTime
                val displayControlsJson = cardJson.getJSONObject("display_controls")
                val displayControls = parseDisplayControls(displayControlsJson)
                val metaData = if (cardJson.has("meta_data")) {
                    CoreUtils.jsonToMap(cardJson.getJSONObject("meta_data"))
                } else {
                    emptyMap<String, Any>()
                }
                val category =
                    cardsPayload.isNewCard
                val enrichCount =
                    cardsPayload.updatedTime
                CampaignPayload(
                    accountId,
                    campaignId,
                    status,
                    updatedAt,
                    priority,
                    cardStats,
                    displayControls,
                    metaData,
                    category,
                    enrichCount,
                    cardJson
                )
            } catch (e: Exception) {
                (target as Logger).log(1, e, message = { "Failed to parse campaign payload. Unsupported version." })
                null
            }

            if (payload != null) {
                template.add(payload)
            }
        }

        return template
    }

    /**
     * Builds a new CardEntity with id -1 from a parsed payload. The status must name a CardStatus
     * after upper-casing, and updated_at must be present; otherwise the error is logged and null
     * is returned.
     */
    fun parseCardPayload(cardPayload: CardPayload, uniqueId: String): CardEntity? =
        try {
            val currentUserActivity = cardPayload.userActivity
            val clientStatus = cardPayload.payload
            // The show count in the stats is the sum over every show-count key other than
            // uniqueId. The expiry below uses these stats as its fallback times.
            val mergedStats = CardStats(
                0L,
                currentUserActivity.isClicked,
                currentUserActivity.firstDeliveredTime,
                currentUserActivity.firstSeenTime,
                sumOtherShowCounts(0L, cardPayload, uniqueId)
            )
            CardEntity(
                -1L,
                cardPayload.cardId,
                CardStatus.valueOf(
                    clientStatus.getString("status").uppercase()
                ),
                clientStatus.optString("category", ""),
                clientStatus.getLong("updated_at"),
                clientStatus,
                cardPayload.displayControls.isAlwaysShown,
                mergedStats,
                computeExpireAt(cardPayload.displayControls, currentUserActivity, mergedStats),
                true,
                false,
                clientStatus.optInt("priority", 0)
            )
        } catch (exception: Exception) {
            (target as Logger).log(1, exception, message = { "Failed to parse InAppObject from payload." })
            null
        }

    /**
     * The collapsed size serves as both height and width, and the collapsed padding as both start
     * and end, so the collapsed button is square and symmetric.
     */
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun onSeekInfo(format: SeekInfo) {
    }

    /**
     * Adds system-bar insets to the starting padding on each edge the rail opts into, then applies
     * the padding to the view. The end edge is never changed. The RelativePadding passed in is
     * changed in place.
     */
    override fun applyWindowInsets(
        v: View,
        insets: InsetsSnapshot,
        initialPadding: RelativePadding
    ): InsetsSnapshot {
        // Type mask 7 covers the system bars.
        val insets2 = insets.impl.getInsets(7)
        // For top, bottom and start, the rail's matching nullable field decides when it is set,
        // and fitsSystemWindows decides otherwise.
        val shouldInflateTopPadding = if ((target as NavigationRailView).h != null) {
            (target as NavigationRailView).h
        } else {
            (target as NavigationRailView).fitsSystemWindows
        }

        if (shouldInflateTopPadding!!) {
            initialPadding.top += insets2.top
        }

        val shouldInflateBottomPadding = if ((target as NavigationRailView).i != null) {
            (target as NavigationRailView).i
        } else {
            (target as NavigationRailView).fitsSystemWindows
        }

        if (shouldInflateBottomPadding!!) {
            initialPadding.bottom += insets2.bottom
        }

        val shouldInflateStartPadding = if ((target as NavigationRailView).p != null) {
            (target as NavigationRailView).p
        } else {
            (target as NavigationRailView).fitsSystemWindows
        }

        if (shouldInflateStartPadding!!) {
            // Start takes the right inset in right-to-left layouts and the left inset otherwise.
            // Example: a left inset of 24 in a left-to-right layout adds 24 to start.
            initialPadding.start += if (ViewDirection.isRtl(v)) {
                insets2.right
            } else {
                insets2.left
            }
        }

        // Relative padding is applied, so start and end follow the layout direction when the view
        // draws.
        v.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)

        // Returns the insets unchanged, so views further down still receive them.
        return insets
    }

    /**
     * If the period has buffered data, the loader wrapper for this loadable is cancelled and the
     * client's playback state is set. With nothing buffered and not on TCP, the period switches to
     * TCP instead. With nothing buffered and already on TCP, nothing happens.
     */
    override fun onUploadProgress(
        outRequest: Loadable,
        uploadProgressBytes: Long,
        totalUploadSizeBytes: Long
    ) {
        val loadable = outRequest as RtpLoadable
        val r = (target as RtspPeriod)
        if (r.bufferedPositionUs() != 0L) {
            // The loop stops at the first wrapper whose loadable is this one, so at most one load
            // is cancelled.
            for (i in r.loaderWrappers.indices) {
                val wrapper = r.loaderWrappers[i] as LoaderWrapper
                if (wrapper.loadInfo.loadable == loadable) {
                    wrapper.cancelLoad()
                    break
                }
            }
            r.client.playbackState = 1
        } else if (!r.usingTcp) {
            RtspPeriod.retryOverTcp(r)
        }
    }

    /**
     * Turns campaign payloads into cards. A missing template_data throws inside the try and is
     * logged, and the payload is skipped.
     */
    fun buildTemplates(payloads: List<CampaignPayload>): ArrayList<Card> {
        val campaigns = ArrayList<Card>()
        for (payload in payloads) {
            val campaign = try {
                val json = payload.payload.getJSONObject("template_data")
                // parseTemplate logs its own errors and returns null, so continue skips the
                // payload without a second log entry.
                val template = parseTemplate(json) ?: continue
                val accountId = payload.id
                val campaignId = payload.cardId
                val status = payload.category
                val updatedAt = payload.isPinned
                val priority = payload.cardStats
                val cardStats = payload.expiryTime
                val displayControls = payload.displayControls
                val metaData = payload.metaData
                val category = payload.isNewCard
                val enrichCount = payload.updatedTime
                val json2 = payload.payload
                Card(
                    accountId,
                    campaignId,
                    status,
                    template,
                    CardDetails(
                        updatedAt,
                        priority,
                        cardStats,
                        displayControls,
                        metaData as Map<String, Any>,
                        category,
                        enrichCount,
                        json2
                    )
                )
            } catch (exception: Exception) {
                (target as Logger).log(1, exception, message = { "Failed to parse campaign payload" })
                null
            }
            if (campaign != null) {
                campaigns.add(campaign)
            }
        }
        return campaigns
    }

    /**
     * Parses an animation from a stream, either as a zip archive or as JSON. With fileExtension
     * null the stream is parsed directly and nothing is cached. Otherwise the stream is first
     * written to a temp cache file and parsed from that file under cacheKey, and after a
     * successful parse the file is renamed.
     */
    @Throws(IOException::class)
    fun fetchAnimation(
        cacheKey: String,
        inputStream: InputStream,
        contentType: String?,
        fileExtension: String?
    ): AnimationResult {
        var r = contentType
        // A missing content type counts as JSON.
        if (r == null) {
            r = "application/json"
        }
        // Only the part of the key before the first ? is checked for the suffix. Example: a key
        // such as anim.lottie?v=2 selects zip even with a JSON content type.
        val isZip = r.contains("application/zip") || r.contains("application/x-zip") ||
                r.contains("application/x-zip-compressed") || cacheKey.split("?")[0].endsWith(".lottie")
        val cache = target as NetworkCache
        val extension: FileExtension
        val lottieResult = if (isZip) {
            AnimationLog.trace()
            extension = FileExtension.ZIP
            if (fileExtension == null) {
                AnimationParser.fromZipStream(ZipInputStream(inputStream), null)
            } else {
                val file = cache.writeTempCacheFile(cacheKey, inputStream, extension)
                AnimationParser.fromZipStream(ZipInputStream(FileInputStream(file)), cacheKey)
            }
        } else {
            AnimationLog.trace()
            extension = FileExtension.JSON
            if (fileExtension == null) {
                AnimationParser.fromJsonStream(inputStream, null)
            } else {
                val file2 = cache.writeTempCacheFile(cacheKey, inputStream, extension)
                AnimationParser.fromJsonStream(FileInputStream(file2.absolutePath), cacheKey)
            }
        }

        // The rename runs only when a file was cached and the parse produced a value. A failed
        // parse leaves the temp file in place.
        if (fileExtension != null && lottieResult.value != null) {
            val file3 = File(cache.cacheDir(), NetworkCache.filenameForUrl(cacheKey, extension, true))
            // replace removes every .temp in the absolute path, not only the suffix. A failed
            // rename only logs a warning, and the parsed result is still returned.
            val renamedFile = File(file3.absolutePath.replace(".temp", ""))
            val renamed = file3.renameTo(renamedFile)
            renamedFile.toString()
            AnimationLog.trace()
            if (!renamed) {
                val sb = StringBuilder()
                sb.append("Unable to rename cache file ")
                sb.append(file3.absolutePath)
                sb.append(" to ")
                sb.append(renamedFile.absolutePath)
                sb.append(".")
                AnimationLog.warn(sb.toString())
            }
        }

        return lottieResult
    }

    override fun onRetry(request: Loadable, durationMs: Long, baseUrl: Long, isFirstAttempt: Boolean) {
        val loadable = request as RtpLoadable
    }

    /**
     * Each call returns a new ContentUriLoader and passes this instance to it.
     */
    override fun newConnection(call: LoaderRegistry): DataLoader {
        return ContentUriLoader(this)
    }

    /**
     * Kind 10 fails the ResultCompleter target with the cause. Every other kind treats target as
     * an EncoderCore and reports an input-buffer error.
     */
    override fun onFailure(cause: Throwable) {
        when (kind) {
            10 -> (target as ResultCompleter).fail(cause)
            else -> (target as EncoderCore).handleEncodeError(0, "Unable to acquire InputBuffer.", cause)
        }
    }

    /**
     * Kind 10 completes the ResultCompleter and turns an exception thrown by complete into a
     * failure. Other kinds receive an acquired encode buffer, which is stamped with the current
     * uptime, marked as end of stream and submitted. A callback is then attached to its
     * termination future.
     */
    override fun onSuccess(obj: Any?) {
        if (kind == 10) {
            val completer = target as ResultCompleter
            try {
                completer.complete(obj)
            } catch (e: Throwable) {
                completer.fail(e)
            }
        } else {
            val emitterDelegate = obj as EncodeBuffer
            val d_ = this.target as EncoderCore

            val nanos = Clock.uptimeMicros()
            // The buffer is checked before and after the timestamp is read, so a buffer submitted
            // or cancelled in between is still rejected before endOfStream is set.
            if (emitterDelegate.terminated.get()) {
                throw IllegalStateException("The buffer is submitted or canceled.")
            }

            g_2.c(nanos >= 0)
            emitterDelegate.presentationTimeUs = nanos
            if (emitterDelegate.terminated.get()) {
                throw IllegalStateException("The buffer is submitted or canceled.")
            } else {
                emitterDelegate.endOfStream = true

                emitterDelegate.submit()
                // The callback is attached to the wrapped termination future and runs on the
                // encoder's executor.
                val future = FutureUtils.nonCancellationPropagating(emitterDelegate.terminationFuture)
                FutureUtils.addCallback(future, NetworkCache(this, 25), d_.encoderExecutor)
            }
        }

    }

    /**
     * Reads a template type, its containers and optional kvPairs. An unknown type name, missing
     * containers or any container error is logged once through the parser's logger, and null is
     * returned.
     */
    fun parseTemplate(payloadJson: JSONObject): IntentAction? {
        val logger = ContainerParser(payloadJson, target as Logger)

        val compressedActions = try {
            val name = payloadJson.getString("type")
            val type = TemplateType.valueOf(name.uppercase())
            val containersJson = payloadJson.getJSONArray("containers")

            // 1. Parse containers
            val containers = logger.parseContainers(containersJson)
            // 2. Parse common kv pairs
            val kvPairs = MapUtilsKt.toMapCopy(CoreUtils.jsonToMap(payloadJson.optJSONObject("kvPairs")))
            IntentAction(type, containers, kvPairs)
        } catch (e: Exception) {
            logger.logger.log(1, e, message = { "Error Parsing Template Json" })
            null
        }
        return compressedActions
    }

    /**
     * Returns the same options object that buildCameraSettings and createImageCaptureConfig read,
     * so edits made through it reach both.
     */
    override fun getCameraConfig(): EditableConfig {
        return target as MutableOptions
    }

    /**
     * Returns false, so the selection is left for other handlers.
     */
    override fun selectMenuItem(menu: MenuBuilder, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Posts to the period's handler, like notifyListeners, but with the other PeriodTask argument.
     */
    override fun notifyDone() {
        val period = target as RtspPeriod
        period.handler.post(PeriodTask(period, 0))
    }

    /**
     * Only kind 21 adds the fragment target to the text. A null fragment prints as null.
     */
    override fun toString(): String {
        if (kind == 21) {
            return super.toString() + "{fragment=" + (target as HostFragment?) + "}"
        }
        return super.toString()
    }

    /**
     * Creates a private key from the SecureRandom target and returns it together with its public
     * key. Each call yields a new key.
     */
    override fun u(): org.bouncycastle.crypto.j_2 {
        val privateKey = GeneratedPrivateKey((target as SecureRandom))
        return org.bouncycastle.crypto.j_2(privateKey.toPublicKey(), privateKey)
    }

    /**
     * Builds a CaptureConfig straight from the current options, without the input-format,
     * validation and flash checks that buildCameraSettings applies.
     */
    override fun createImageCaptureConfig(): CameraConfigOption {
        return CaptureConfig(FrozenOptions.copyOf(target as MutableOptions))
    }

    /**
     * Layout params for the collapsed state use the same square size as getWidth and getHeight.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            (target as ExtendedFloatingActionButton).getCollapsedSize(),
            (target as ExtendedFloatingActionButton).getCollapsedSize()
        )
    }

    /**
     * Before preparation, the error is stored as the preparation error and no retry happens. After
     * preparation, bind failures are retried a limited number of times, and any other error
     * becomes a playback error that names the track URI.
     */
    override fun shouldRetry(
        request: Loadable,
        cause: IOException,
        attemptNumber: Int
    ): LoadDecision {
        val loadable = request as RtpLoadable
        val r = (target as RtspPeriod)
        if (!r.prepared) {
            r.preparationError = cause
        } else if (cause.cause is BindException) {
            // The post-increment reads the old count, so the 1st, 2nd and 3rd bind failures retry
            // (counts 0, 1 and 2), and the 4th returns DONT_RETRY.
            val bindFailureCount = r.bindRetryCount++
            if (bindFailureCount < 3) {
                return LoadController.RETRY
            }
        } else {
            r.playbackError = PlaybackError(loadable.track.uri.toString(), cause)
        }
        return LoadController.DONT_RETRY
    }

    /**
     * Returns the sample queue of the loader wrapper at groupIndex. The index must be valid for
     * loaderWrappers, or the lookup throws.
     */
    override fun getSubtitleTrack(
        groupIndex: Int,
        trackIndex: Int
    ): TrackSink {
        val wrapper = (target as RtspPeriod).loaderWrappers[groupIndex] as LoaderWrapper
        return wrapper.sampleQueue
    }
}
