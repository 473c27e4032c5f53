/*
 * Collects many unrelated interface implementations in one lazily created singleton. They cover
 * profile JSON handling, stack trace trimming, typefaces, JSON value checks, Open Graph photo
 * JSON, message encoding and byte helpers. No method reads or writes a field, so calls may come in
 * any order. The only shared state is the companion's instance reference, and several overrides
 * are empty or return fixed values.
 */
package branch.link

import share.EmptyPhotoSerializer
import share.UriUtils

import font.FontFlags
import font.FontResolver
import font.FontStyle

import profile.ProfileListener

import message.MessageReader

import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import app.keys.ComponentRegistry

import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.share.model.SharePhoto
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import component.ComponentProvider
import padding.LengthHolder
import padding.SecureRandomSeeder
import bytes.ByteUtilsProvider
import exception.BridgeException
import exception.ExceptionBridge
import report.ErrorReporter
import result.EmptyResult
import result.EmptyResultFactory
import result.EventPayload
import result.ResultHolder
import trace.StackTraceTrimmer
import callback.CallbackListener
import validation.JsonValidator
import encoder.MessageEncoder
import encoding.SerializerUtils
import json.JsonCharUtils
import json.RetrieverSetter

import java.security.SecureRandom

import org.json.JSONException
import org.json.JSONObject

/** SDK internal bridge.  */
class SdkBridge : FontResolver, ExceptionBridge, StackTraceTrimmer, ProfileListener, ErrorReporter, CallbackListener, JsonValidator, ComponentProvider, EmptyPhotoSerializer, MessageEncoder, SecureRandomSeeder, ByteUtilsProvider, EmptyResultFactory, RetrieverSetter {
    /**
     * optString returns an empty string for missing keys, so a null json or a missing or empty id
     * only logs a warning; the other fields may be empty strings.
     */
    override fun applyMeResponse(json: JSONObject?) {
        val id = json?.optString("id")?.takeIf { it.isNotEmpty() }
        if (json == null || id == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        val linkStr = json.optString("link")
        val firstName = json.optString("first_name")
        val middleName = json.optString("middle_name")
        val lastName = json.optString("last_name")
        val name = json.optString("name")
        val linkUri = linkStr?.let { Uri.parse(linkStr) }
        val profile =
            Profile(id, firstName, middleName, linkUri, lastName, name)
        com.facebook.y_2.e.n().a(profile, true)
    }

    override fun handleNoop(obj: Any?) {}

    override fun getComponentFromRegistrar(registrar: ComponentRegistry): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(registrar)
    }

    /**
     * Keeps the first and last TRIM_THRESHOLD frames and drops the middle: 1500 frames give frames
     * 0–511 then 988–1499. Arrays of 1024 or fewer come back as the same array.
     */
    override fun trimStackTrace(frames: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (frames.size <= 2 * TRIM_THRESHOLD) {
            return frames
        }
        val trimmed = arrayOfNulls<StackTraceElement>(2 * TRIM_THRESHOLD)
        System.arraycopy(frames, 0, trimmed, 0, TRIM_THRESHOLD)
        System.arraycopy(
            frames, frames.size - TRIM_THRESHOLD,
            trimmed, TRIM_THRESHOLD, TRIM_THRESHOLD
        )
        return trimmed
    }

    override fun logUnexpectedError(e: FacebookException?) {
        Log.e("Profile", "Got unexpected exception: $e")
    }

    /**
     * The shared Typeface.DEFAULT is returned only when flags match 0 and the style is DEFAULT.
     * Otherwise a new typeface gets the style's weight, and it is italic if flags match 1.
     */
    override fun resolveTypeface(style: FontStyle, flags: Int): Typeface? {
        if (FontFlags.matches(flags, 0) && style == FontStyle.DEFAULT) {
            return Typeface.DEFAULT
        }
        return Typeface.create(Typeface.DEFAULT, style.weight, FontFlags.matches(flags, 1))
    }

    /**
     * Returns the count of zeroed bytes. An offset equal to size gives 0, a larger one returns a
     * negative count and writes nothing, and a negative one throws.
     */
    override fun zeroFillFrom(offset: Int, data: ByteArray): Int {
        val numBytes = data.size - offset
        for (i in offset until data.size) {
            data[i] = 0
        }
        return numBytes
    }

    override fun onCallbackReceived(payload: EventPayload?) {
    }

    /**
     * Null gives false. True comes from an empty string, edge characters at or below space, a
     * structural or whitespace first character, any later } ] , : or whitespace, a keyword
     * literal, or a full numeric scan.
     */
    override fun isUnquotedJsonValue(input: String?): Boolean {
        if (input == null) return false

        val len = input.length
        if (len == 0) return true

        // Leading or trailing whitespace or control characters
        if (input.trim { it <= ' ' }.length != len) return true

        val firstChar = input[0]
        if (JsonCharUtils.isStructural(firstChar) || JsonCharUtils.isWhitespaceChar(firstChar)) return true

        for (i in 1 until len) {
            val c = input[i]
            if (c == '}' || c == ']' || c == ',' || c == ':' || JsonCharUtils.isWhitespaceChar(c)) {
                return true
            }
        }

        if (JsonCharUtils.isKeywordLiteral(input)) return true

        // A string that starts like a number counts only if all of it is a number
        if (firstChar in '0'..'9' || firstChar == '-') {
            // Traced: "-", "12." and "12.5e-3" give true; "1e" and "1e+" give false; "1x" stops at
            // x, so idx never reaches len and the result is false.
            var idx = 0

            // Leading sign
            if (input[idx] == '-') idx++

            // Integral part
            while (idx < len && input[idx] in '0'..'9') idx++
            if (idx == len) return true

            // Fraction part
            if (input[idx] == '.') idx++
            while (idx < len && input[idx] in '0'..'9') idx++
            if (idx == len) return true

            // Exponent part
            if (input[idx] == 'e' || input[idx] == 'E') {
                idx++
                if (idx == len) return false

                if (input[idx] == '+' || input[idx] == '-') idx++
            }
            if (idx == len) return false

            // Numerical string fully matches expectation
            while (idx < len && input[idx] in '0'..'9') idx++
            return idx == len
        }

        return false
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        // A null or non-ParcelFileDescriptor source fails the cast and throws before the retriever
        // is used.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Non-web image URIs throw, and a JSONException from put is rewrapped, so callers see only
     * FacebookException.
     */
    override fun photoToOpenGraphJson(photo: SharePhoto): JSONObject? {
        val photoUri = photo.imageUrl
        if (!UriUtils.isWebUri(photoUri)) {
            throw FacebookException("Only web images may be used in OG objects shared via the web dialog")
        }
        val photoJson = JSONObject()
        try {
            photoJson.put("url", photoUri.toString())
        } catch (e: JSONException) {
            throw FacebookException("Unable to attach images", e)
        }
        return photoJson
    }

    override fun encodeMessage(reader: MessageReader) {
        // Index 0 is a placeholder for a length prefix. The loop copies characters while nextMode
        // at the next index stays 5, and at the first index where it does not, it sets status to 0
        // and stops.
        val sb = StringBuilder()
        sb.append('\u0000')
        while (reader.hasMore()) {
            sb.append(reader.currentChar())
            reader.index++
            val next = reader.index
            if (SerializerUtils.nextMode(reader.input as String, next, 5) != 5) {
                reader.status = 0
                break
            }
        }
        var pad = sb.length - 1
        val output = reader.output as StringBuilder
        val totalEstimated = output.length + pad + 1
        reader.ensureCapacity(totalEstimated)
        val remainingBytes = reader.limit as LengthHolder
        val hasSpaceForAuth = remainingBytes.length - totalEstimated > 0
        // pad counts the copied characters. The prefix is written only if input remains or the
        // limit exceeds the estimate; otherwise the placeholder keeps code 0. For pad 300 the
        // first character becomes 249 + 300/250 = 250 and a second, 300 % 250 = 50, is inserted.
        // At most 1555 is allowed, giving 255 and 55.
        if (reader.hasMore() || hasSpaceForAuth) {
            if (pad <= 249) {
                sb.setCharAt(0, pad.toChar())
            } else if (pad <= 1555) {
                sb.setCharAt(0, (249 + pad / 250).toChar())
                sb.insert(1, (pad % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $pad")
            }
        }
        val len = sb.length
        for (i in 0 until len) {
            // The mask depends on how many characters the output holds at this point
            val mask = ((output.length + 1) * 149) % 255 + 1
            // With an empty output the mask is (1*149)%255+1 = 150, so 'A' (65) becomes 215, while
            // 200 gives 350 and wraps to 94.
            var nc = sb[i].code + mask
            if (nc > 255) nc -= 256
            reader.append(nc.toChar())
        }
    }

    /**
     * Never returns normally; the Any? type lets the call stand where a value is expected.
     */
    override fun throwUnchecked(exception: BridgeException): Any? {
        throw exception
    }

    /**
     * [1, 0, 0] gives 2, an all-zero array gives its size, and an empty one gives 0.
     */
    override fun trailingZeroCount(bytes: ByteArray): Int {
        var len = bytes.size
        while (len > 0 && bytes[len - 1].toInt() == 0) len--
        return bytes.size - len
    }

    override fun seedRandom(random: SecureRandom) {
    }

    override fun clearState() {
    }

    /**
     * page and maxResults are ignored; each call builds a new EmptyResult.
     */
    override fun createEmptyResult(page: Int, maxResults: Int): ResultHolder {
        return EmptyResult()
    }

    companion object {
        private const val TRIM_THRESHOLD = 512

        /**
         * The field is public and writable, so code outside getInstance can replace it.
         */
        @JvmField
        @Volatile
        var instance: SdkBridge? = null

        /**
         * The outer check skips the lock once set, and the inner check stops two threads that both
         * saw null from building two instances.
         */
        @JvmStatic
        fun getInstance(): SdkBridge {
            if (instance == null) {
                synchronized(SdkBridge::class.java) {
                    if (instance == null) {
                        instance = SdkBridge()
                    }
                }
            }
            return instance!!
        }
    }
}
