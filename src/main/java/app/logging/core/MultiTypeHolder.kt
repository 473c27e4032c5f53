/*
 * Wraps one untyped value behind a numeric tag and implements many unrelated callback interfaces
 * on it. Each override casts value to the one type that interface needs, so an instance only works
 * through the methods that match what it was built with, and most mismatched calls fail on the
 * cast. The secondary constructors fix both tag and value for common cases, and toString is the
 * only member that reads type. initKeyTable and gfMultiplyBlock share value as a 256-row table of
 * 128-bit words, so the first must run, and may replace a null value, before the second can use
 * it.
 */
package app.logging.core

import app.keys.NoWhenBranchException

import runnables.IndexedRunnable

import camera.RequestOptionsBuilder

import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.SystemClock
import android.util.Range

import androidx.appcompat.widget.z0_2
import androidx.core.app.ActivityCompat

import animation.IndexedKeyframeAnimation
import animation.KeyframeAnimation
import animation.ListKeyframeAnimation

import app.animation.vector.VectorLookup
import app.animation.vector.VectorValue

import app.capture.CaptureSession
import app.capture.ZoomHandler

import appcontext.AppContextProvider

import aspect.AspectState

import characteristics.CharacteristicsWrapper

import compat.PermissionChecker

import contracts.ImageAndVideoType

import coroutine.SuspendContinuation

import crypto.GcmMultiplier

import density.DensityProvider

import files.FileCallback
import files.FileSource

import fling.FlingConfig

import futures.FutureListener

import http.HttpCall
import http.HttpResponse
import http.ResponseCallback

import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Field
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import json.JsonEncoderContext
import json.JsonEncoderSettings

import keyframes.KeyframeEntry

import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShowingMenuInfo

import picker.SdkEventHandler

import provider.ValueProvider

import scroll.DecelerationRate
import scroll.ScrollFriction

import signature.MethodSignature

import split.ContextHolder

import state.StateHolder

import ui.AttachmentListener

import zendesk.classic.messaging.MessagingActivity

class MultiTypeHolder private constructor(
    @JvmField val type: Int,
    @JvmField var value: Any?
) : AnimatedValueSource, ValueProvider, FileCallback, GcmMultiplier, VectorLookup, z0_2, ResponseCallback,
    AttachmentListener, ZoomHandler, FutureListener {

    /**
     * Leaves value null; of the methods that cast value, only initKeyTable accepts that, and it
     * fills value in.
     */
    constructor(type: Int) : this(type, null)
    constructor(value: Any?, type: Int) : this(type, value)

    /**
     * Tag 15 holds the camera's zoom ratio range, which getMinZoomRatio and getMaxZoomRatio read;
     * the non-null cast throws if the characteristic is absent.
     */
    constructor(characteristics: CharacteristicsWrapper) : this(
        type = 15,
        value = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<*>
    )
    /**
     * Tag 7 holds a FlingConfig computed once from the device density by build.
     */
    constructor(densityProvider: DensityProvider) : this(7, build(densityProvider))

    constructor() : this(18, HashSet<Any?>())

    /**
     * Tag 12 holds a reflection field, made accessible so later reflective reads and writes skip
     * the language access check.
     */
    constructor(field: Field) : this(12, field) {
        field.isAccessible = true
    }

    override fun onReset() {}

    override fun onSuccess(o: Any?) {
        o as Void?
    }

    /**
     * Releases the failed session, then every session the repository lists before it, stopping
     * when the loop reaches it. For [A, B, C] with B failing, B and then A are released and C is
     * left alone; if the session is not listed, every listed session is released.
     */
    override fun onFailure(th: Throwable?) {
        val session = value as CaptureSession
        session.release()
        val repository = session.repository
        for (other in repository.getSessions() as ArrayList<CaptureSession>) {
            if (other === session) {
                break
            }
            other.release()
        }
        // The removal is done under repository.lock so it is serialized with any other code that
        // synchronizes on that lock.
        synchronized(repository.lock) {
            (repository.closingSessions as LinkedHashSet<Any?>).remove(session)
        }
    }

    /**
     * The uri is stored on the activity before the permission check, so it is kept whether the
     * photo is taken now or the permission request is shown instead.
     */
    override fun onTakePhotoClicked(imageUri: Uri?) {
        val activity = value as MessagingActivity
        activity.c = imageUri
        // A result of 0 is PackageManager.PERMISSION_GRANTED; only then is the photo taken
        // directly.
        if (PermissionChecker.checkSelfPermission(activity.r.activity, "android.permission.CAMERA") == 0) {
            activity.y.takePhoto(imageUri)
        } else {
            // The permission result comes back to the activity with request code 1001.
            ActivityCompat.requestPermissions(
                activity.r.activity,
                arrayOf("android.permission.CAMERA"),
                1001
            )
        }
    }

    override fun onCaptureResult(totalCaptureResult: TotalCaptureResult?) {}

    override fun onSelectDocumentClicked() {
        val pickers = (value as MessagingActivity).y
        val mimeTypes = MessagingActivity.A
        pickers.documentPicker.launch(mimeTypes)
    }

    override fun onSelectMediaClicked() {
        val launcher = (value as MessagingActivity).y.galleryPicker
        val mediaType = ImageAndVideoType
        val request = SdkEventHandler()
        request.mediaType = mediaType
        launcher.launch(request)
    }

    /**
     * The index is ignored, so every position yields the same stored value.
     */
    override fun get(i: Int): VectorValue {
        return value as VectorValue
    }

    /**
     * The file is added to the set on every call; a false z also clears completed, while a true z
     * leaves it unchanged. source is not read.
     */
    override fun recordFile(source: FileSource, file: File, z: Boolean) {
        val pVar = value as StateHolder
        (pVar.files as HashSet<Any?>).add(file)
        if (!z) (pVar.completed as AtomicBoolean).set(false)
    }

    /**
     * Finishing and then flushing the context makes sure all buffered output reaches the
     * StringWriter before it is read.
     */
    fun encode(obj: Any?): String {
        val writer = StringWriter()
        try {
            val settings = value as JsonEncoderSettings
            val context = JsonEncoderContext(
                writer,
                settings.objectEncoders,
                settings.valueEncoders,
                settings.defaultEncoder,
                settings.skipNulls
            )
            context.add(obj)
            context.finish()
            context.jsonWriter.flush()
        } catch (e: IOException) {
        }
        // An IOException is swallowed, so the result is whatever text reached the writer before
        // the failure, possibly empty.
        return writer.toString()
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this holder.
     */
    override fun getList(): List<*> {
        return value as ArrayList<*>
    }

    override fun getMinZoomRatio(): Float {
        return (value as Range<*>).getLower() as Float
    }

    override fun getMaxZoomRatio(): Float {
        return (value as Range<*>).getUpper() as Float
    }

    /**
     * Always requests a zoom ratio of 1, whatever range was stored.
     */
    override fun applyZoomRatio(aVar: RequestOptionsBuilder) {
        aVar.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1f)
    }

    /**
     * Resumes the waiting coroutine with the body on a successful raw response, and otherwise with
     * a NoWhenBranchException that carries the whole response.
     */
    override fun onResponse(
        call: HttpCall,
        response: HttpResponse
    ) {
        val successful = response.raw.isSuccessful
        val continuation = value as SuspendContinuation<Any?>
        if (successful) {
            continuation.resumeWith(Result.success(response.body))
        } else {
            continuation.resumeWith(Result.failure(NoWhenBranchException(response)))
        }
    }

    // Builds the table: each even entry doubles the entry at half its index, the following odd entry adds H to it
    override fun initKeyTable(x: LongArray) {
        // An existing table whose row 1 already equals x is kept as is; the xor-or test is zero
        // only when both words match.
        val table = value as Array<LongArray>?
        var i = 2
        if (table == null) {
            // Fresh rows start zeroed, and row 0 is never written, so it stays zero.
            value = Array(256) { LongArray(2) }
        } else {
            val y = table[1]
            if (((x[0] xor y[0]) or (x[1] xor y[1])) == 0L) {
                return
            }
        }
        val h = (value as Array<LongArray>)[1]
        h[0] = x[0]
        h[1] = x[1]
        // The order is safe because i shr 1 always names a row that is already filled: i = 2 reads
        // row 1, i = 4 reads row 2, and i = 6 reads row 3, which the i = 2 pass wrote as its odd
        // partner.
        while (i < 256) {
            val t = value as Array<LongArray>
            val y1 = t[i shr 1]
            val y2 = t[i]
            val z0 = y1[0]
            val z1 = y1[1]
            // Word 0 is the low half of the 128-bit value. When the top bit of word 1 is set, the
            // arithmetic shift yields all ones, so 0x87 is xored into the shifted low word.
            val r0 = ((z1 shr 63) and 0x87L) xor (z0 shl 1)
            y2[0] = r0
            val r1 = (z0 ushr 63) or (z1 shl 1)
            y2[1] = r1
            val yx = t[1]
            val yx1 = t[i + 1]
            yx1[0] = yx[0] xor r0
            yx1[1] = r1 xor yx[1]
            i += 2
        }
    }

    // Multiplies x by H one byte at a time using the precomputed table
    override fun gfMultiplyBlock(x: LongArray) {
        // Works Horner-style: it starts from the row for byte 15, then for each lower byte
        // multiplies the running value by 256 and xors in that byte's row.
        val z = LongArray(2)
        val first = (value as Array<LongArray>)[(x[1] ushr 56).toInt() and 0xff]
        z[0] = first[0]
        z[1] = first[1]
        var i = 14
        while (i >= 0) {
            val z0 = z[0]
            val z1 = z[1]
            val c = z1 ushr 56
            // Shifts the 128-bit value left by eight bits and folds the byte c that leaves word 1
            // back into the low word as c, c shl 1, c shl 2 and c shl 7.
            val acc0 = (c shl 7) xor ((z0 shl 8) xor c xor (c shl 1) xor (c shl 2))
            z[0] = acc0
            val acc1 = (z0 ushr 56) or (z1 shl 8)
            z[1] = acc1
            // Byte i sits in word i/8 at bit offset 8*(i%8); for i = 9 that is word 1 shifted
            // right by 8.
            val entry = (value as Array<LongArray>)[(x[i ushr 3] ushr ((i and 7) shl 3)).toInt() and 0xff]
            z[0] = entry[0] xor acc0
            z[1] = acc1 xor entry[1]
            i--
        }
        // The product overwrites x in place; value must already hold the table from initKeyTable,
        // or the non-null cast fails.
        x[0] = z[0]
        x[1] = z[1]
    }

    override fun j(
        token: MenuModel,
        message: MenuEntry
    ) {
        val popup = value as CascadingPopup
        val handler = popup.handler
        // A null token cancels every pending callback and message on the handler, including those
        // posted for other menus.
        handler.removeCallbacksAndMessages(null)
        val entries = popup.showingMenus
        val size = entries.size
        var index = 0
        // A linear search for the showing menu whose menu is token; -1 means the model is not
        // shown, and nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (token === (entries[index] as ShowingMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) return
        index++
        val nextEntry = if (index < entries.size) entries[index] as ShowingMenuInfo else null
        val runnable = IndexedRunnable(this, nextEntry, message, token, 3)
        val time = SystemClock.uptimeMillis() + 200L
        // Posts 200 ms of uptime from now with token as the Handler token, which is what e cancels
        // by.
        popup.handler.postAtTime(runnable, token, time)
    }

    /**
     * Cancels only the callbacks posted with this token, such as the delayed runnable from j.
     */
    override fun e(token: MenuModel, message: MenuEntry) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(token)
    }

    override fun onCallFailure(
        call: HttpCall,
        th: Throwable
    ) {
        (value as SuspendContinuation<Any?>).resumeWith(Result.failure(th))
    }

    /**
     * A constant first entry selects IndexedKeyframeAnimation over the whole list; an empty list
     * throws on index 0.
     */
    override fun createIterator(): KeyframeAnimation {
        if ((value as ArrayList<KeyframeEntry>)[0].isConstant()) {
            return IndexedKeyframeAnimation(value as ArrayList<KeyframeEntry>, 1)
        }
        return ListKeyframeAnimation((value as ArrayList<KeyframeEntry>))
    }

    override fun toString(): String {
        // "method-execution".substring(7) is "execution", so tag 10 prints as
        // execution(<signature>).
        if (type != 10) return super.toString()
        val state = AspectState.current
        return StringBuffer().append("method-execution".substring(7)).append("(")
            .append((value as MethodSignature).describe()).append(")").toString()
    }

    override fun isSingleItem(): Boolean {
        // The size test runs first, so an empty list returns false without indexing.
        return (value as ArrayList<KeyframeEntry>).size == 1 && (value as ArrayList<KeyframeEntry>)[0].isConstant()
    }

    /**
     * For each outer key, gathers the values of inner entries whose key is in keys into an
     * unmodifiable set. For {a: {x: 1, y: 2}} and keys [x], the result is {a: {1}}. Outer keys
     * with no match still map to an empty set, and duplicate values collapse.
     */
    fun filterByKeys(keys: Collection<String>?): HashMap<String, Set<String>> {
        val result = HashMap<String, Set<String>>()
        val filters = value as Map<String, Map<String?, String?>>
        for (key in filters.keys) {
            val set: Set<String> = if (!filters.containsKey(key)) {
                Collections.emptySet()
            } else {
                val entry = filters[key] as Map<String?, String?>
                val matched = HashSet<String>()
                for (scanned in entry.entries) {
                    // keys must be non-null whenever an inner map has entries, and each matched
                    // value must be non-null for the String cast.
                    if (keys!!.contains(scanned.key)) {
                        matched.add(scanned.value as String)
                    }
                }
                Collections.unmodifiableSet(matched)
            }
            result[key] = set
        }
        return result
    }

    /**
     * Resolves the app's local_testing_dir meta-data under the external files directory. A missing
     * meta-data bundle, a missing key or an unknown package all return null.
     */
    override fun getLocalTestingDir(): Any? {
        val provider = (value as ContextHolder).source as AppContextProvider
        val context = provider.context
        return try {
            val applicationInfo =
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val localTestingDirValue = applicationInfo.metaData?.getString("local_testing_dir")
            if (localTestingDirValue != null) {
                File(context.getExternalFilesDir(null), localTestingDirValue)
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    private companion object {
        fun build(densityProvider: DensityProvider): FlingConfig {
            val friction = ScrollFriction.VALUE
            val e_ = FlingConfig()
            e_.friction = friction
            val density = densityProvider.density
            DecelerationRate.VALUE
            // Worked number: a density of 2.0 gives 2.0 * 386.0878 * 160 * 0.84 ≈ 103780.4 for
            // physicalCoeff.
            e_.physicalCoeff = density * 386.0878f * 160.0f * 0.84f
            return e_
        }
    }
}
