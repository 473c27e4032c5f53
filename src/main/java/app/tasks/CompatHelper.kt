/*
 * Gathers unrelated platform helpers behind one class that implements many callback and factory
 * interfaces, with the kind field choosing what onFailure logs. The companion's static helpers
 * copy a file into a MediaStore entry (insert, copy, then clear the pending flag), delete text
 * around the cursor widened to whole emoji spans, and fan a log message out to every registered
 * adapter. The instance methods mostly hand straight off to platform calls: ciphers, bitmaps, a
 * linked pair of UDP channels on adjacent ports, dex path injection and crash-reporting startup.
 * The card methods keep a rounded background in step with its CardView, and setCardElevation
 * always finishes by recomputing the shadow padding.
 */
package app.tasks

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Selection
import androidx.cardview.widget.CardView
import androidx.databinding.u_2
import androidx.databinding.v_2
import app.actions.IndexedAction
import app.assets.AssetPackLog
import app.bitmaps.BitmapSource
import app.cards.CardShadowDelegate
import app.cardshapes.RoundedRectBackground
import app.cardshapes.ShadowPadding
import app.crypto.CipherSource
import app.debug.DebugLog
import app.decode.DecodeObserver
import app.dexelements.ElementArrayCombiner
import app.dexfactory.ElementArrayFactory
import app.dexinstall.DexInstaller
import app.dexpath.DexPathInjector
import app.emoji.EmojiMarkerSpan
import app.emojiinput.SpanAwareInputConnection
import app.features.FeatureCallback
import app.features.FeatureRegistry
import app.functions.ValueSupplier
import app.libraries.PathInstaller
import app.logdata.LogDataSupplier
import app.logging.LogAdapter
import app.logging.LoggerRegistry
import app.logging.NoLogData
import app.logsets.LoggerSet
import app.media.MediaSaveException
import app.media.QuietCloser
import app.observers.FeatureObserver
import app.safety.CrashGuard
import app.setup.FeatureSetup
import app.specs.IncomingSpecs
import app.transport.ChannelPairFactory
import app.transport.TransportChannel
import app.transport.UdpTransportChannel
import com.google.android.gms.tasks.OnFailureListener
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.security.Provider
import java.util.Objects
import javax.crypto.Cipher
import kotlin.math.ceil

/**
 * Only onFailure reads kind; the value 12 selects the asset pack message and every other value
 * selects the consent message.
 */
open class CompatHelper(@JvmField val kind: Int) : CipherSource, BitmapSource, DexInstaller, ChannelPairFactory,
    androidx.databinding.d_2, DecodeObserver, OnFailureListener, FeatureCallback, PathInstaller {

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Copies [file] into a new MediaStore entry. On API 29+ the entry stays pending
         * until the copy has finished or failed.
         */
        @JvmStatic
        fun saveToMediaStore(file: File, params: com.google.firebase.messaging.r_2): Uri {
            // requireNonNull throws if params.b is null. The ContentValues copy means the pending
            // flag added below is never written into the caller's params.d.
            val resolver = Objects.requireNonNull(params.b) as ContentResolver
            val contentValues = ContentValues(params.d as ContentValues)
            val i = Build.VERSION.SDK_INT
            // From API 29 the entry is inserted as pending, which keeps it out of normal queries
            // until updateMediaStore clears the flag.
            if (i >= 29) {
                contentValues.put("is_pending", 1)
            }
            // uri is declared outside the inner try so the outer catch can still clear the pending
            // flag on an entry that was inserted before the copy failed.
            var uri: Uri? = null
            val savedUri: Uri = try {
                try {
                    val inserted = resolver.insert(params.c as Uri, contentValues)
                    uri = inserted
                    if (inserted == null) {
                        // When insert returns null, uri stays null, so the outer catch skips the
                        // update and just rethrows.
                        throw MediaSaveException("Failed to insert a MediaStore URI.", null)
                    }
                    copyFileToUri(file, inserted, resolver)
                    inserted
                } catch (e: IOException) {
                    throw MediaSaveException("Failed to write to MediaStore URI: $uri", e)
                } catch (e2: SecurityException) {
                    throw MediaSaveException("Failed to write to MediaStore URI: $uri", e2)
                }
            } catch (th: Throwable) {
                if (uri != null) {
                    updateMediaStore(uri, resolver)
                }
                throw th
            }
            // The success path clears the pending flag in the same way, so the entry becomes
            // visible after the last byte is written.
            updateMediaStore(savedUri, resolver)
            return savedUri
        }

        @JvmStatic
        fun copyFileToUri(file: File, uri: Uri, contentResolver: ContentResolver) {
            // use closes both streams even if a write throws. A null output stream is turned into
            // FileNotFoundException.
            contentResolver.openOutputStream(uri).use { openOutputStream ->
                if (openOutputStream == null) {
                    throw FileNotFoundException("$uri cannot be resolved.")
                }
                FileInputStream(file).use { fileInputStream ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = fileInputStream.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        openOutputStream.write(buffer, 0, read)
                    }
                }
            }
        }

        // Clears the pending flag set before the insert.
        private fun updateMediaStore(uri: Uri, contentResolver: ContentResolver) {
            // Below API 29 no pending flag was set, so no update is made.
            if (Build.VERSION.SDK_INT >= 29) {
                val contentValues2 = ContentValues()
                if (Build.VERSION.SDK_INT >= 29) {
                    contentValues2.put("is_pending", 0)
                }
                contentResolver.update(uri, contentValues2, null, null)
            }
        }

        /**
         * Deletes the text around a collapsed selection, widened to cover every emoji span
         * it touches. Returns false when nothing was deleted.
         */
        @JvmStatic
        fun deleteSpansAround(
            connection: SpanAwareInputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // A null editable or a negative length returns false and leaves the text untouched.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // Only a collapsed selection (a cursor) is handled; a real selection or a missing
                // one returns false.
                if (start != -1 && end != -1 && start == end) {
                    if (inCodePoints) {
                        // Step back over beforeLength code points; -1 marks a broken surrogate pair.
                        var remaining = beforeLength.coerceAtLeast(0)
                        var index = start
                        start = -1
                        // pendingLow means a low surrogate was just passed, so the next char going
                        // back must be its high half. For "a😀" with the cursor at 3 and
                        // beforeLength 1, index 2 is the low half and index 1 the high half, so
                        // start becomes 1.
                        if (index >= 0 && editable.length >= index && remaining >= 0) {
                            var pendingLow = false
                            while (true) {
                                if (remaining == 0) {
                                    start = index
                                    break
                                }
                                index--
                                if (index < 0) {
                                    if (!pendingLow) {
                                        start = 0
                                    }
                                    break
                                }
                                val charAt: Char = editable[index]
                                if (pendingLow) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        break
                                    }
                                    remaining--
                                    pendingLow = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(charAt)) {
                                    break
                                } else {
                                    pendingLow = true
                                }
                            }
                        }
                        // Step forward over afterLength code points the same way.
                        remaining = afterLength.coerceAtLeast(0)
                        val length: Int = editable.length
                        index = end
                        end = -1
                        // This mirrors the backward walk: pendingHigh means a high surrogate was
                        // just passed and the next char must be a low one.
                        if (index >= 0 && length >= index && remaining >= 0) {
                            var pendingHigh = false
                            while (true) {
                                if (remaining == 0) {
                                    end = index
                                    break
                                }
                                // At the end of the text, end is clamped to the length unless a
                                // high surrogate is still waiting for its low half.
                                if (index >= length) {
                                    if (!pendingHigh) {
                                        end = length
                                    }
                                    break
                                }
                                val charAt: Char = editable[index]
                                if (pendingHigh) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        break
                                    }
                                    remaining--
                                    index++
                                    pendingHigh = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remaining--
                                    index++
                                } else if (Character.isLowSurrogate(charAt)) {
                                    break
                                } else {
                                    index++
                                    pendingHigh = true
                                }
                            }
                        }
                        // If either walk hit a broken pair, the method returns false without
                        // deleting anything.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // In char units the range is only clamped to the text. For length 10, a
                        // cursor at 8, beforeLength 3 and afterLength 5, the range is 5..10.
                        start = (start - beforeLength).coerceAtLeast(0)
                        end = (end + afterLength).coerceAtMost(editable.length)
                    }
                    // Deletion happens only when at least one EmojiMarkerSpan overlaps the range;
                    // otherwise the method returns false and the plain text stays.
                    val spans = editable.getSpans(start, end, EmojiMarkerSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        // The range grows to the union with every span found. A range of 4..6 and
                        // a span at 2..7 deletes 2..7.
                        for (span in spans) {
                            val spanStart: Int = editable.getSpanStart(span)
                            val spanEnd: Int = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val from = start.coerceAtLeast(0)
                        val to = end.coerceAtMost(editable.length)
                        // The batch edit brackets the delete on the connection.
                        connection.beginBatchEdit()
                        editable.delete(from, to)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        /**
         * Passes a message to every registered adapter that accepts [level]. Bits of
         * [defaults] select the default level (1), no throwable (2) and empty log data (4).
         */
        @JvmStatic
        fun log(
            level: Int,
            throwable: Throwable?,
            logData: LogDataSupplier?,
            message: ValueSupplier,
            defaults: Int
        ) {
            var logLevel = level
            var error = throwable
            var data: ValueSupplier? = logData
            // For example, defaults 5 forces level 5 and empty log data but keeps the given
            // throwable.
            if ((defaults and 1) != 0) {
                logLevel = 5
            }
            if ((defaults and 2) != 0) {
                error = null
            }
            if ((defaults and 4) != 0) {
                data = NoLogData.INSTANCE
            }
            // logData must be non-null unless bit 4 is set, and this check sits outside the try,
            // so it is not swallowed.
            val logDataSupplier: ValueSupplier = data!!
            val registry: LoggerSet = LoggerRegistry.loggers
            try {
                @Suppress("UNCHECKED_CAST")
                for (adapter in registry.adapters as HashSet<LogAdapter>) {
                    if (adapter.isLoggable(logLevel)) {
                        adapter.log(logLevel, "", message.invoke() as String, logDataSupplier.invoke() as List<*>, error)
                    }
                }
            } catch (ignored: Throwable) {
                // Logging must never fail the caller.
            }
        }
    }

    override fun getCipher(transformation: String, provider: Provider?): Any {
        // With no provider, Cipher picks the first installed provider that supports the
        // transformation.
        return if (provider == null) Cipher.getInstance(transformation) else Cipher.getInstance(
            transformation,
            provider
        )
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * Opens two channels on adjacent local ports; the one on the even port is returned
     * and linked to the other.
     */
    override fun createFilePair(id: Int): TransportChannel {
        // The first channel is opened with a spec for port 0, and its local port decides where the
        // second goes. Port 50000 is even, so the second opens on 50001 and the first is returned.
        // Port 50001 is odd, so the second opens on 50000 and is itself returned, linked to the
        // first.
        val firstChannel = UdpTransportChannel()
        val secondChannel = UdpTransportChannel()
        try {
            val firstSpec = IncomingSpecs.forPort(0)
            firstChannel.source.open(firstSpec)
            val localPort = firstChannel.localPort()
            val isEven = localPort % 2 == 0
            val secondSpec = IncomingSpecs.forPort(if (isEven) localPort + 1 else localPort - 1)
            secondChannel.source.open(secondSpec)
            if (isEven) {
                firstChannel.pairedChannel = secondChannel
                return firstChannel
            }
            secondChannel.pairedChannel = firstChannel
            return secondChannel
        } catch (iOException: IOException) {
            // On IOException both channels are closed quietly and the exception is rethrown; other
            // exception types pass through without closing.
            QuietCloser.close(firstChannel)
            QuietCloser.close(secondChannel)
            throw iOException
        }
    }

    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun installDexes(
        classLoader: ClassLoader?,
        file: File,
        file2: File?,
        verify: Boolean
    ): Boolean {
        return DexPathInjector.inject(classLoader, file, file2, verify, ElementArrayFactory(), "path", ElementArrayCombiner())
    }

    override fun onLevelChanged(level: Int) {
    }

    override fun setupCrashReporting(enabled: Boolean) {
        // Startup runs only when enabled and CrashGuard reports no crash state for FeatureSetup.
        // The observer is registered before start, and any throwable goes to CrashGuard instead of
        // the caller.
        if (enabled && !CrashGuard.isCrashing(FeatureSetup::class.java)) {
            try {
                val observer = FeatureObserver()
                FeatureRegistry.observers.add(observer)
                FeatureRegistry.start()
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, FeatureSetup::class.java)
            }
        }
    }

    override fun initGlide(classLoader: ClassLoader?, files: HashSet<*>) {
        com.bumptech.glide.b_2.I(classLoader, files, IndexedAction(16))
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun m(binding: v_2, localFieldId: Int, referenceQueue: ReferenceQueue<*>): androidx.databinding.w_2 {
        return u_2(binding, localFieldId, referenceQueue).a
    }

    override fun onFailure(e: Exception) {
        // Kind 12 logs the asset pack sync failure, including the exception text, with no format
        // arguments. Every other kind logs a fixed message that ignores e.
        when (kind) {
            12 -> {
                val message = String.format("Could not sync active asset packs. %s", e)
                val args = arrayOfNulls<Any>(0)
                AssetPackLog.LOGGER.log(message, *args)
            }
            else -> DebugLog.log(this, "Init sms consent: failed")
        }
    }

    override fun onBitmapLoaded(pool: BitmapSource, bitmap: Bitmap) {
    }

    /**
     * The elevation is stored as the background's padding. Bounds are rebuilt and the drawable
     * invalidated only when the padding or either CardView flag differs from what the background
     * holds.
     */
    fun setCardElevation(delegate: CardShadowDelegate, elevation: Float) {
        val background = delegate.background as RoundedRectBackground
        val cardView = delegate.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (elevation != background.padding || background.compatPadding != useCompatPadding || background.preventOverlap != preventCornerOverlap) {
            background.padding = elevation
            background.compatPadding = useCompatPadding
            background.preventOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Padding is recomputed even when nothing changed above.
        updatePadding(delegate)
    }

    fun updatePadding(delegate: CardShadowDelegate) {
        // Without compat padding the card gets no shadow padding at all.
        if (!(delegate.cardView as CardView).useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = delegate.background as RoundedRectBackground
        val padding = background.padding
        val radius = background.radius
        val cardView = delegate.cardView as CardView
        // Fractional values are rounded up, so 4.2 becomes 5. Left and right share the horizontal
        // value, and top and bottom share the vertical one.
        val horizontal = ceil(ShadowPadding.horizontal(padding, radius, cardView.preventCornerOverlap)).toInt()
        val vertical = ceil(ShadowPadding.vertical(padding, radius, cardView.preventCornerOverlap)).toInt()
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }
}
