package app.logging

import text.StringUtils
import android.util.Log
import kotlinx.serialization.json.Json
import models.LogDataEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

object LogUtils {

    /**
     * Configured JsonFormat instance.
     */
    val json = Json(builderAction = JsonConfigLambda.jsonConfig)

    /**
     * Appends the key-value pairs in the [message] if present.
     */
    fun formatMessage(message: String, logData: List<LogDataEntry>): String {
        var formatted = message
        logData.forEach {
            // Each entry is appended as "{ key: value} ". For example, "done" with a=1 gives
            // "done{ a: 1} ", with no space before the brace.
            formatted += "{ ${it.key}: ${it.value}} "
        }
        return formatted
    }

    /**
     * Serializes the object directly from the [KSerializer] and in case any
     * [SerializationException] exception is raised, will return the [toString] result
     * from the object itself.
     */
    fun serializeOrToString(serializer: KSerializer<Any>, value: Any): String {
        return try {
            json.encodeToString(serializer, value)
        } catch (h: SerializationException) {
            // The failure is logged at level 1 and the value falls back to its toString.
            LoggerRegistry.globalLogger.logToAdapters(
                1,
                throwable = h,
                message = LogMessageSupplier.serializedEncodedDataMessage
            )
            value.toString()
        }
    }

    /**
     * Logs the intended [message] defined by [level] severity to the logcat.
     */
    fun logToLogcat(
        tag: String,
        level: Int,
        message: String,
        throwable: Throwable?
    ) {
        val logTag = "MoEngage"
        // A non-blank tag is prefixed with one space between it and the message.
        val logMessage = if (!StringUtils.isBlank(tag)) "$tag $message" else message

        // Blank messages print nothing, even at error level.
        if (StringUtils.isBlank(message)) {
            return
        }

        // Levels 1 to 5 map to error, warn, info, debug and verbose; any other level prints
        // nothing. Only errors carry the throwable.
        when (level) {
            1 -> {
                if (throwable != null) {
                    Log.e(logTag, logMessage, throwable)
                } else {
                    Log.e(logTag, logMessage)
                }
            }
            2 -> Log.w(logTag, logMessage)
            3 -> Log.i(logTag, logMessage)
            // Debug and verbose output goes through logChunked, so long messages are split.
            4 -> logChunked(Log.DEBUG, logMessage)
            5 -> logChunked(Log.VERBOSE, logMessage)
        }
    }

    /**
     * Logs messages longer than 4000 chars in chunks of 4000 chars.
     */
    fun logChunked(type: Int, msg: String) {
        var message = msg
        val tag = "MoEngage"
        // A 9500-char message prints as 4000, 4000 and 1500 chars; one of 4000 or fewer prints
        // once.
        while (message.length > 4000) {
            val chunk = message.substring(0, 4000)
            Log.println(type, tag, chunk)
            message = message.substring(4000)
        }
        Log.println(type, tag, message)
    }


}
