/*
 * Gathers many unrelated interface implementations in one class, and each override works on its
 * own arguments. The routines are: an executor provider, JSON-style string escaping, adding and
 * checking a pad-length block padding, parsing crash-settings JSON, choosing a barcode encoder,
 * loading a stored remote config, and one-time start-time setup. No instance fields exist. The
 * only shared state is static: TimeTracker's lock-guarded fields, the flag set in onChanged and
 * the companion instance slot. Several overrides are empty or return fixed values, so callers get
 * no effect from them.
 */
package appsdk

import app.barcode.BarcodeEncoder
import app.barcode.EncodeException
import app.bits.BitMatrix
import app.coding.MatrixEncoder
import app.common.FlagSet
import app.common.WeakListenerHolder
import app.crypto.BlockPadding
import app.dispatch.TypedDispatcher
import app.encoders.IndexedEncoder
import app.encoders.SelectableEncoder
import app.encoders.SimpleEncoder
import app.enums.EnumIndex
import app.events.EventHandler
import app.handlers.TypedHandler
import app.lifecycle.LifecycleCallback
import app.lifecycle.LifecycleSource
import app.parsing.ConfigParser
import app.payment.Logger
import app.registry.ModuleFactory
import app.remoteconfig.LogMessageLambda
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigLoadLogger
import app.remoteconfig.SdkLoggerFactory
import app.reporting.SessionSettings
import app.resources.ResourceCallback
import app.resources.ResourceHandler
import app.results.ResultProcessor
import app.session.PreferenceStore
import app.settings.Settings
import app.settings.SettingsParser
import app.startup.StartupTask
import app.support.TypedSupport
import app.sync.SyncTask
import app.tasks.TaskCallback
import app.text.TextEscaper
import app.threads.WorkerThreadFactory
import app.time.TimeProvider
import app.timing.TimeTracker
import app.util.Preconditions
import app.video.ByteBufferSource
import app.video.RetrieverInitializer
import app.config.SdkInstance
import androidx.databinding.d_2
import androidx.databinding.v_2
import androidx.databinding.w_2
import androidx.recyclerview.widget.k
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import com.facebook.l_2
import com.google.android.gms.tasks.OnSuccessListener
import org.bouncycastle.crypto.r_2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.EnumMap
import java.util.concurrent.Executors

class SdkConfigHelper : OnSuccessListener<Void?>, RetrieverInitializer<ByteBuffer>, ResourceHandler, LifecycleSource,
	TaskCallback, d_2, BarcodeEncoder, ResultProcessor, ResourceCallback, EventHandler, SettingsParser,
	StartupTask, BlockPadding, SyncTask, TextEscaper {
	
	/**
	 * Each call creates a new single-thread executor whose threads come from
	 * WorkerThreadFactory(1); callers own it and must shut it down.
	 */
	override fun provide(): Any {
		val service = Executors.newSingleThreadExecutor(WorkerThreadFactory(1))
		Preconditions.checkNotNull(service)
		return service
	}
	
	/**
	 * Appends [text] to [builder] with JSON string escaping.
	 */
	override fun appendEscaped(builder: StringBuilder, text: String) {
		try {
			for (ch in text) {
				when (ch) {
					'\u000c' -> builder.append("\\f")
					'\r' -> builder.append("\\r")
					'"' -> builder.append("\\\"")
					'/' -> builder.append("\\/")
					'\\' -> builder.append("\\\\")
					'\b' -> builder.append("\\b")
					'\t' -> builder.append("\\t")
					'\n' -> builder.append("\\n")
					else -> {
						if (ch in '\u0000'..'\u001f'
							|| ch in '\u007f'..'\u009f'
							|| ch in '\u2000'..'\u20ff'
						) {
							builder.append("\\u")
							// Emits the four hex digits from the highest nibble to the lowest,
							// shifting by 12, 8, 4 and 0 bits.
							builder.append("0123456789ABCDEF"[ch.code shr 12 and 0xf])
							builder.append("0123456789ABCDEF"[ch.code shr 8 and 0xf])
							builder.append("0123456789ABCDEF"[ch.code shr 4 and 0xf])
							builder.append("0123456789ABCDEF"[ch.code and 0xf])
						} else {
							builder.append(ch)
						}
					}
				}
			}
		} catch (e: IOException) {
			throw RuntimeException("Impossible Error")
		}
	}
	
	override fun onResult(code: Int, payload: Serializable?) {}
	
	/**
	 * Always permits the write, whatever the data or files.
	 */
	override fun canWrite(data: Any, source: File, target: File): Boolean {
		return true
	}
	
	/**
	 * The listener is not kept; it gets onStart at once, and removeListener has nothing to remove.
	 */
	override fun addListener(listener: LifecycleCallback) {
		listener.onStart()
	}
	
	override fun onInit() {}
	
	@Throws(IOException::class)
	override fun ensureStarted() {
		// initLock lets only one caller read the time, and stateLock guards the flag and start
		// time. A caller that finds initialized already true returns before reading the clock. If
		// readTime throws, initialized stays false, so a later call tries again.
		synchronized(TimeTracker.initLock) {
			val stateLock = TimeTracker.stateLock
			synchronized(stateLock) {
				if (TimeTracker.initialized) {
					return
				}
			}
			val now = TimeTracker.readTime()
			synchronized(stateLock) {
				TimeTracker.startTime = now
				TimeTracker.initialized = true
			}
		}
	}
	
	/**
	 * Fills the block from [offset] to its end with the pad length.
	 */
	override fun addPadding(offset: Int, block: ByteArray): Int {
		// Writes the pad length into every byte from offset to the end. For example, a 16-byte
		// block with offset 11 gets bytes 11 to 15 set to 5 and returns 5. With offset equal to
		// the size, nothing is written and the method returns 0.
		var index = offset
		val padValue = (block.size - offset).toByte()
		while (index < block.size) {
			block[index] = padValue
			index++
		}
		return padValue.toInt()
	}
	
	/**
	 * Only ever sets the static flag; a false argument leaves it as it was.
	 */
	override fun onChanged(enabled: Boolean) {
		if (enabled) {
			l_2.n = true
		}
	}
	
	override fun removeListener(listener: LifecycleCallback) {}
	
	override fun initialize(retriever: MediaMetadataRetriever, data: ByteBuffer) {
		retriever.setDataSource(ByteBufferSource(data))
	}
	
	@Throws(JSONException::class)
	override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings {
		json.optInt("settings_version", 0)
		// Defaults apply to missing keys: a cache duration of 3600 seconds, 10.0 uploads per
		// minute, a backoff base of 1.2 and a 60-second backoff step.
		val cacheDuration = json.optInt("cache_duration", 3600)
		val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
		val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
		val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
		val sessionSettings = if (json.has("session")) {
			SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
		} else {
			// Without a "session" object, the empty JSONObject makes the exception-event limit
			// fall back to 8.
			SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
		}
		// "features" is read with getJSONObject, so a missing key throws JSONException instead of
		// using defaults.
		val features = json.getJSONObject("features")
		val collectReports = features.optBoolean("collect_reports", true)
		val collectAnrs = features.optBoolean("collect_anrs", false)
		val collectBuildIds = features.optBoolean("collect_build_ids", false)
		val featureFlags = FlagSet(collectReports, collectAnrs, collectBuildIds, 2)
		val expiresAt = if (json.has("expires_at")) {
			json.optLong("expires_at")
		} else {
			// Without "expires_at", expiry is cache duration in milliseconds plus the current
			// time; the default 3600 gives one hour from now.
			cacheDuration * 1000L + System.currentTimeMillis()
		}
		return Settings(expiresAt, sessionSettings, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
	}
	
	override fun onDispose() {}
	
	override fun m(binding: v_2, localFieldId: Int, queue: ReferenceQueue<*>): w_2 {
		return WeakListenerHolder(binding, localFieldId, queue).listener as w_2
	}
	
	@Throws(EncodeException::class)
	override fun encode(contents: String, format: Int, hints: EnumMap<*, *>): BitMatrix {
		// The format's ordinal picks a new encoder on each call. Ordinals 9, 12, 13 and any above
		// 15 have no encoder and throw IllegalArgumentException.
		val encoder: BarcodeEncoder = when (EnumIndex.ordinalOf(format)) {
			0 -> TypedHandler(12)
			1 -> SimpleEncoder()
			2 -> SelectableEncoder(2)
			3 -> SelectableEncoder(3)
			4 -> SelectableEncoder(1)
			5 -> TypedDispatcher(15)
			6 -> IndexedEncoder(1)
			7 -> IndexedEncoder(0)
			8 -> SelectableEncoder(0)
			10 -> TypedDispatcher(17)
			11 -> MatrixEncoder()
			14 -> TypedSupport(4)
			15 -> IndexedEncoder(2)
			else -> throw IllegalArgumentException("No encoder available for format " + k.z(format))
		}
		return encoder.encode(contents, format, hints)
	}
	
	/**
	 * Reads the stored remote configuration, falling back to the default one.
	 */
	fun loadRemoteConfig(
		context: Context, sdkInstance: SdkInstance
	): RemoteConfig {
		// The fallback is built before the try so the catch can return it for any Throwable,
		// including parse errors.
		val fallback = SdkLoggerFactory.defaultConfig()
		return try {
			Logger.log(sdkInstance.logger, 0, null, null, RemoteConfigLoadLogger(this, 0), 7)
			val preference =
				ModuleFactory.getEventProcessor(context, sdkInstance).repository.value as PreferenceStore
			// A database entry takes precedence; the shared preference string is read only when
			// the entry or its value is null.
			val remoteConfigJson = preference.database.getEntry("remote_configuration")?.value
				?: preference.preferences.getString("remote_configuration", null)
			
			// A null or empty stored string returns a freshly built default without attempting to
			// parse.
			if (remoteConfigJson.isNullOrEmpty()) {
				return SdkLoggerFactory.defaultConfig()
			}
			
			val json = JSONObject(remoteConfigJson)
			Logger.log(sdkInstance.logger, 0, null, null, LogMessageLambda(0, this, json), 7)
			ConfigParser.toRemoteConfig(ConfigParser.parseJson(json))
		} catch (error: Throwable) {
			val provider = RemoteConfigLoadLogger(this, 1)
			// Failures are logged at level 1 together with the error, and the caller receives the
			// default config instead of an exception.
			Logger.log(sdkInstance.logger, 1, error, null, provider, 4)
			fallback
		}
	}
	
	override fun onSuccess(result: Void?) {
		Log.d("jdoe", "initSmsConsent|onSuccess")
	}
	
	/**
	 * Returns the pad length stored in the last byte, checking every pad byte.
	 */
	@Throws(r_2::class)
	override fun padCount(block: ByteArray): Int {
		// The pad length is the last byte read as unsigned (0 to 255). A count of 0 or one larger
		// than the block fails.
		val count = block[block.size - 1].toInt() and 0xff
		val padValue = count.toByte()
		var failed = (if (count > block.size) 1 else 0) or (if (count == 0) 1 else 0)
		for (i in block.indices) {
			// Every byte is visited with no early exit, and the last count bytes must equal the
			// count. For example, an 8-byte block ending in 3 needs bytes 5 to 7 to be 3, and then
			// returns 3.
			failed = failed or ((if (block.size - i <= count) 1 else 0) and (if (block[i] != padValue) 1 else 0))
		}
		if (failed != 0) {
			throw r_2("pad block corrupted")
		}
		return count
	}
	
	override fun init(random: SecureRandom?) {}
	
	override fun logEvent(params: Bundle?) {
		// Level 3 is Log.DEBUG; the bundle is ignored and only a debug line may be written.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
		}
	}
	
	/**
	 * Static and nullable, starting as null; nothing in this class assigns or reads it.
	 */
	companion object {
		@JvmField
		var instance: SdkConfigHelper? = null
	}
}
