/*
 * Packs many unrelated behaviours into one class: each constructor sets kind and stores in target
 * the object that the matching interface methods work on, such as a Skein MAC engine, a ByteBuffer
 * reader, a fragment holder, a meta-data Bundle or a JSONObject. Every method casts target to the
 * type it needs, so a method only works on an instance built by the constructor for that role; on
 * any other instance the cast fails. Methods that several roles share, such as onSuccess,
 * onFailure, build and toString, branch on kind. The Skein methods follow the Mac contract: init
 * before update, then doFinal, with reset restoring the saved start state.
 */
package inapp

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.Timepoint

import cryptoparams.PublicKeyParams

import insets.InsetsSnapshot

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.util.Calendar
import java.util.Hashtable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import kotlin.math.min

import org.json.JSONObject

import runtimestate.ValueState

class Dispatcher :
    futures.ResultCallback,
    modelloading.LoaderFactory,
    modelloading.FetcherFactory,
    activitylaunch.ActivityLauncher,
    imageheader.ByteReader,
    selection.SelectionValidator,
    loading.ErrorThrower,
    OnSuccessListener<Any?>,
    loading.LoadCallback,
    insets.InsetsListener,
    org.bouncycastle.crypto.b_2,
    org.bouncycastle.crypto.Mac {

    /**
     * Selects the role for methods that several interfaces share; set once by a constructor and
     * never changed afterwards.
     */
    @JvmField
    val kind: Int

    /**
     * Role object that each method casts and uses; it stays null for the (kind, flag) constructor
     * and is public and mutable, so outside code can replace it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds a Skein MAC over a new SkeinCore of the given block and output sizes in bits; init
     * must be called before update or doFinal.
     */
    constructor(blockSizeBits: Int, outputSizeBits: Int) {
        kind = 27
        target = digest.SkeinCore(blockSizeBits, outputSizeBits)
    }

    override fun update(input: Byte) {
        val engine = target as digest.SkeinCore
        // Reuses the engine's one-byte scratch array, so no array is allocated per byte.
        val buffer = engine.singleByte
        buffer[0] = input
        val processor = engine.ubi
        // ubi is null until the engine has been initialised, so updating before init throws.
        if (processor == null) {
            throw IllegalArgumentException("Skein engine is not initialised.")
        }
        processor.update(buffer, 0, 1, engine.chain)
    }

    /**
     * Only sets kind; target stays null until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) {
        kind = 26
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        // Falls back to Bundle.EMPTY so getSessionsEnabled never has to handle a null bundle.
        target = metaData ?: Bundle.EMPTY
    }

    override fun update(input: ByteArray?, inOff: Int, len: Int) {
        val engine = target as digest.SkeinCore
        val processor = engine.ubi
        if (processor == null) {
            throw IllegalArgumentException("Skein engine is not initialised.")
        }
        processor.update(input, inOff, len, engine.chain)
    }

    constructor(logger: logging.SdkLogger) {
        kind = 5
        target = logger
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 11
        target = workDatabase
    }

    /**
     * kind 14 starts an empty JSONObject for putAttribute and toString, kind 21 an LruMap built
     * with (5, 1.0f, false), and any other kind an IndexedState whose index starts at -1.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> target = JSONObject()
            21 -> target = cache.LruMap(5, 1.0f, false)
            else -> {
                val state = campaignstate.IndexedState(0)
                state.index = -1
                target = state
            }
        }
    }

    constructor(list: ArrayList<*>?, eventTarget: events.EventTarget?) {
        kind = 4
        target = eventTarget
    }

    constructor(view: TextView?) {
        kind = 15
        target = textviews.TextViewHelper(view)
    }

    /**
     * Wraps a ByteBuffer for readUInt8, readUInt16, skip and read, which all consume from its
     * current position.
     */
    constructor(buffer: ByteBuffer) {
        kind = 13
        target = buffer
        // Sets big-endian order on the caller's buffer itself, so the change is visible to anyone
        // else holding that buffer.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(holder: support.FragmentHolder?) {
        kind = 12
        target = holder
    }

    private fun ignoreFailure(error: Throwable?) {}

    /**
     * Prefers the support fragment; only when it is null is the platform fragment used, and that
     * one must then be set or the cast fails.
     */
    override fun hostActivity(): Activity? {
        val holder = target as support.FragmentHolder
        val fragment = holder.supportFragment as Fragment?
        return if (fragment != null) {
            fragment.activity
        } else {
            val nativeFragment = holder.nativeFragment as android.app.Fragment
            nativeFragment.activity
        }
    }

    /**
     * Hands the ContentResolver held in target to the fetcher together with the requested uri.
     */
    override fun buildFetcher(uri: Uri?): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.m_2(
            1,
            uri, target as ContentResolver?
        )
    }

    /**
     * Stores the value in the JSONObject from the kind 14 constructor; any Throwable, such as a
     * wrong target type or a rejected key, is logged instead of thrown, and the attribute is then
     * missing.
     */
    fun putAttribute(key: String?, attributeValue: String) {
        try {
            val jsonObject = target as JSONObject
            jsonObject.put(key, attributeValue)
        } catch (th: Throwable) {
            logprinting.LogPrinter.printWithDefaults(
                1,
                null,
                null,
                attributes.AttributeErrorMessage.instance,
                6
            )
        }
    }

    /**
     * Lets the loader raise its own error first, then rethrows any error the period has stored, so
     * a loader failure takes precedence over a pending one.
     */
    override fun maybeThrowError() {
        val period = target as playback.MediaPeriodState
        period.loader.maybeThrowError()
        val error = period.pendingError
        if (error != null) {
            throw error
        }
    }

    /**
     * Applies three checks in order (show count, time-of-day window, expiry); on the first failure
     * it logs a CardCheckMessage with index 0, 1 or 2 and returns false, and returns true only
     * when all three pass.
     */
    fun canDisplay(card: cards.Card, currentTimeMs: Long): Boolean {
        val status = card.rules
        // -1 means no show limit; otherwise a card with maxShowCount 3 is rejected once showCount
        // reaches 3.
        if (status.maxShowCount != -1L && card.state.showCount >= status.maxShowCount) {
            logging.SdkLogger.logWithDefaults(
                target as logging.SdkLogger,
                3,
                null,
                null,
                cardlogs.CardCheckMessage(
                    this,
                    card,
                    0
                ),
                6
            )
            return false
        }
        val timeWindow = status.displayWindow
        // check whether the current time falls inside the display window
        var inside = true
        val endTime = timeWindow.second as String
        // The window is checked only when both the end and start strings are non-empty; otherwise
        // inside stays true.
        if (endTime.length != 0) {
            val startTime = timeWindow.first as String
            if (startTime.length != 0) {
                val parsedStartTime = startTime.split(":")
                val hourToMinuteMultiplier = 100
                // Times are HH:MM and become hour*100+minute, so "09:30" gives 930 and "18:05"
                // gives 1805; a missing colon or a non-number throws here and is not caught.
                val startTimeInMinute =
                    (Integer.parseInt(parsedStartTime[0]) * hourToMinuteMultiplier + Integer.parseInt(
                        parsedStartTime[1]
                    )).toLong()
                val parsedEndTime = endTime.split(":")
                val endTimeInMinute =
                    (Integer.parseInt(parsedEndTime[0]) * hourToMinuteMultiplier + Integer.parseInt(
                        parsedEndTime[1]
                    )).toLong()
                // Takes the device's current local hour and minute for the comparison.
                val calendar = Calendar.getInstance()
                inside =
                    timeutil.TimeWindows.isInside(
                        calendar[Calendar.HOUR_OF_DAY],
                        calendar[Calendar.MINUTE],
                        startTimeInMinute,
                        endTimeInMinute
                    )
            }
        }
        if (!inside) {
            logging.SdkLogger.logWithDefaults(
                target as logging.SdkLogger,
                3,
                null,
                null,
                cardlogs.CardCheckMessage(
                    this,
                    card,
                    1
                ),
                6
            )
            return false
        }
        val expiryTimeInSec = card.expiresAt
        // expiresAt is in seconds and currentTimeMs in milliseconds, so 1_000_500 ms becomes 1000
        // s; expiresAt 999 is rejected, 1000 passes, and -1 never expires.
        if (expiryTimeInSec != -1L && expiryTimeInSec < currentTimeMs / 1000) {
            logging.SdkLogger.logWithDefaults(
                target as logging.SdkLogger,
                3,
                null,
                null,
                cardlogs.CardCheckMessage(
                    this,
                    card,
                    2
                ),
                6
            )
            return false
        }
        return true
    }

    /**
     * Logs the reset, then clears the static ActiveState.current, which affects every reader of
     * that shared field.
     */
    fun resetState() {
        logprinting.LogPrinter.printWithDefaults(
            0,
            null,
            null,
            DispatcherMessage(
                this,
                0
            ),
            7
        )
        sharedstate.ActiveState.current = null
    }

    // the output is written from outOff
    override fun doFinal(
        out: ByteArray?,
        outOff: Int
    ): Int {
        return (target as digest.SkeinCore).doFinal(
            out,
            outOff
        )
    }

    /**
     * Returns a state that is true at once when the loader's loadState is 1; otherwise it creates
     * a mutable false state with structural equality and registers it with the loader through an
     * EmojiInitCallback.
     */
    fun createVisibleState(): ValueState {
        val loader = emojiloading.EmojiLoader.get()
        val state: ValueState
        if (loader.loadState() == 1) {
            state = emojistatus.FixedBooleanState(true)
        } else {
            val mutableState: ParcelableSnapshotMutableState<Boolean> = runtimestate.StateFactory.mutableStateOf(
                java.lang.Boolean.FALSE,
                runtimestate.EqualityPolicies.structural
            )
            loader.registerInitCallback(
                emojistatus.EmojiInitCallback(
                    mutableState,
                    this
                )
            )
            state = mutableState
        }
        return state
    }

    /**
     * Returns null when the key is absent, so callers can tell an unset flag from an explicit
     * false.
     */
    fun getSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            java.lang.Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"))
        } else null
    }

    /**
     * Reports both sizes in bits: a cipher block size of 64 and an output size of 32 give
     * "Skein-MAC-512-256".
     */
    override fun getAlgorithmName(): String {
        val engine = target as digest.SkeinCore
        return "Skein-MAC-" + engine.cipher.blockSize * 8 + "-" + engine.outputSizeBytes * 8
    }

    override fun getMacSize(): Int {
        return (target as digest.SkeinCore).outputSizeBytes
    }

    /**
     * Validates the inputs in order and only then starts verification; each failed check throws
     * before anything is sent.
     */
    fun verifyPhoneNumber(
        phoneNumber: String?,
        timeUnit: TimeUnit,
        activity: Activity?,
        callbacks: phoneauth.VerificationCallbacks?
    ) {
        val auth = Preconditions.checkNotNull(target as FirebaseAuth?)
        // The timeout is always 60 units of timeUnit converted to seconds: SECONDS gives 60,
        // MILLISECONDS gives 0, and MINUTES gives 3600, which the range check below rejects.
        val convert = TimeUnit.SECONDS.convert(60L, timeUnit)
        val timeout: Long? = convert
        Preconditions.checkNotNull(
            auth,
            "FirebaseAuth instance cannot be null"
        )
        Preconditions.checkNotNull(
            timeout,
            "You must specify an auto-retrieval timeout; please call #setTimeout()"
        )
        Preconditions.checkNotNull(
            callbacks,
            "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()"
        )
        val executor: Executor = auth.w_3
        // Accepts 0 through 120 seconds inclusive.
        if (convert < 0 || convert > 120) {
            throw IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout")
        }
        Preconditions.checkNotEmpty(
            phoneNumber,
            "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()"
        )
        Preconditions.checkArgument(
            true,
            "You cannot require sms validation without setting a multi-factor session."
        )
        Preconditions.checkArgument(
            true,
            "A phoneMultiFactorInfo must be set for second factor sign-in."
        )
        val options = phoneauth.PhoneVerificationOptions(
            auth,
            timeout,
            callbacks,
            executor,
            phoneNumber,
            activity
        )
        Preconditions.checkNotNull(options)
        FirebaseAuth.verifyPhoneNumber(options)
    }

    @Throws(imageheader.EndOfDataException::class)
    override fun readUInt16(): Int {
        // Reads the high byte first because Kotlin evaluates the left operand first, so bytes 0x01
        // then 0x02 give 258; if only one byte remains, it is consumed before the second read
        // throws EndOfDataException.
        val value: Int = (readUInt8().toInt() shl 8) or readUInt8().toInt()
        return value
    }

    /**
     * Accepts a SkeinParams as it is, or wraps a KeyParam's key into a new SkeinParams under entry
     * 0; both paths then require a non-null entry 0 before the engine is initialised.
     */
    override fun init(params: org.bouncycastle.crypto.CipherParameters?) {
        val key: Int = 0
        val skeinParams: cryptoparams.SkeinParams
        if (params is cryptoparams.SkeinParams) {
            skeinParams = params
        } else {
            if (params !is cryptoparams.KeyParam) {
                throw IllegalArgumentException("Invalid parameter passed to Skein MAC init - " + params)
            }
            val hashtable = Hashtable<Any?, Any?>()
            val value: ByteArray? = params.key
            if (value == null) {
                throw IllegalArgumentException("Parameter value must not be null.")
            }
            hashtable[key] = value
            skeinParams = cryptoparams.SkeinParams()
            skeinParams.parameters = hashtable
        }
        // A SkeinParams passed in directly may lack the key, so this check also covers that path.
        if (skeinParams.parameters.get(key) as ByteArray? == null) {
            throw IllegalArgumentException("Skein MAC requires a key parameter.")
        }
        (target as digest.SkeinCore).init(skeinParams)
    }

    override fun onLoadCompleted(loadable: loading.LoadTask?, elapsedMs: Long, durationMs: Long) {
    }

    override fun onLoadCanceled(loadable: loading.LoadTask?, elapsedMs: Long, durationMs: Long, released: Boolean) {
    }

    /**
     * kind 9 builds a Uri-to-AssetFileDescriptor loader from the factory and wraps it with the
     * Resources in target; every other kind returns a FactoryUriLoader around this instance.
     */
    override fun build(factory: modelloading.MultiLoaderFactory): modelloading.DataLoader<*, *> {
        return when (kind) {
            9 -> {
                val loader = factory.build(
                    Uri::class.java,
                    AssetFileDescriptor::class.java
                )
                val resources = target as Resources?
                modelloading.ResourceUriLoader(
                    resources,
                    loader
                )
            }
            else ->
                modelloading.FactoryUriLoader(
                    this
                )
        }
    }

    /**
     * kind 3 ignores failures; other kinds treat target as a VideoRecorder, log the error, and set
     * state 8 when no recording is pending or 6 when one is.
     */
    override fun onFailure(th: Throwable?) {
        when (kind) {
            3 -> {
            }
            else -> {
                val recorder = target as video.VideoRecorder
                android.support.v4.media.session.g_2.g(
                    "In-progress recording shouldn't be null",
                    recorder.inProgressRecording != null
                )
                camlog.CameraLog.debug("Recorder", "Encodings end with error: " + th)
                recorder.setState(if (recorder.pendingRecording == null) 8 else 6)
            }
        }
    }

    /**
     * kind 3 runs the stored completion runnable, kind 19 completes the TaskCompletionSource with
     * a TokenResult built from the result string, and other kinds restore the recorder's saved
     * state.
     */
    override fun onSuccess(any: Any?) {
        when (kind) {
            3 -> {
                (target as completion.CompletionRunnable).run()
            }
            // setResult throws if the task was already completed, so this branch must run only
            // once per source.
            19 -> {
                val token = any as String?
                val result = tokens.TokenResult(token, null)
                (target as TaskCompletionSource<tokens.TokenResult>).setResult(result)
            }
            else -> {
                camlog.CameraLog.debug("Recorder", "Encodings end successfully.")
                val recorder = target as video.VideoRecorder
                recorder.setState(recorder.restoreState)
            }
        }
    }

    /**
     * Copies the left, top and right system window insets onto the layout and then applies them;
     * the insets are returned unchanged, so they are not consumed.
     */
    override fun onApplyWindowInsets(view: View?, insets: InsetsSnapshot): InsetsSnapshot {
        val left = insets.systemWindowInsetLeft()
        val layout = target as insetviews.InsetAwareLayout
        layout.insetLeft = left
        layout.insetTop = insets.systemWindowInsetTop()
        layout.insetRight = insets.systemWindowInsetRight()
        layout.applyInsets()
        return insets
    }

    @Throws(imageheader.EndOfDataException::class)
    override fun readUInt8(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw imageheader.EndOfDataException()
        }
        // Masks to 0..255, so a stored byte -1 reads as 255.
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    /**
     * Copies the saved initial chain back over the working chain and then restarts UBI processing,
     * so the engine can take new input.
     */
    override fun reset() {
        val engine = target as digest.SkeinCore
        System.arraycopy(
            engine.initialState,
            0,
            engine.chain,
            0,
            engine.chain.size
        )
        engine.ubiInit(48)
    }

    /**
     * Builds a Timepoint from the current time with selection as its third field, and accepts the
     * selection only when the picker's check on that Timepoint returns false.
     */
    override fun isValidSelection(selection: Int): Boolean {
        val radialPickerLayout = target as RadialPickerLayout
        val current = radialPickerLayout.g
        val timepoint =
            Timepoint(current.a, current.b, selection)
        return !radialPickerLayout.d.h(
            timepoint,
            2
        )
    }

    override fun skip(j: Long): Long {
        val byteBuffer = target as ByteBuffer
        // Clamps to the bytes left: with 10 remaining, skip(25) moves the position by 10 and
        // returns 10.
        val j2: Int = byteBuffer.remaining().toLong().coerceAtMost(j).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + j2)
        return j2.toLong()
    }

    override fun startActivityForResult(intent: Intent?, i: Int) {
        val holder = target as support.FragmentHolder
        val fragment = holder.supportFragment as Fragment?
        if (fragment != null) {
            fragment.startActivityForResult(intent, i)
        } else {
            val nativeFragment = holder.nativeFragment as android.app.Fragment
            nativeFragment.startActivityForResult(intent, i)
        }
    }

    /**
     * kind 14 prints the JSON content; other kinds use the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> (target as JSONObject).toString()
            else -> super.toString()
        }
    }

    /**
     * Creates a new private key from the SecureRandom in target and derives the matching public
     * key from it.
     */
    override fun u(): org.bouncycastle.crypto.AsymmetricCipherKeyPair {
        val secureRandom = target as SecureRandom?
        val privateKey = cryptoparams.PrivateKeyParams(
            secureRandom
        )
        val publicKey: PublicKeyParams = privateKey.generatePublicKey()
        return org.bouncycastle.crypto.AsymmetricCipherKeyPair(
            publicKey,
            privateKey
        )
    }

    /**
     * Copies at most length bytes into bArr starting at index 0 and returns the count; it returns
     * -1 when the buffer is empty or length is 0.
     */
    override fun read(
        length: Int,
        bArr: ByteArray?
    ): Int {
        val byteBuffer = target as ByteBuffer
        val min = min(
            length,
            byteBuffer.remaining()
        )
        if (min == 0) {
            return -1
        }
        byteBuffer[bArr, 0, min]
        return min
    }

    override fun onLoadError(loadable: loading.LoadTask?, error: IOException?, errorCount: Int): loaderror.RetryAction {
        val state = target as mediasource.LoadState
        if (!state.released) {
            val listener = state.listener
        }
        // Never retries: the result is dontRetry whether or not the state is released.
        return loading.LoadRunner.dontRetry
    }

    /**
     * Shared, mutable static slot, null until something assigns it.
     */
    companion object {
        @JvmField
        var instance: Dispatcher? = null
    }
}
