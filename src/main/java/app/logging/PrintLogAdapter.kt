/*
 * Prints every message to logcat with no tag whenever the global log flag is set, whatever its
 * level, and swallows any error.
 */
package app.logging

import globals.AppIdHolder
import models.LogDataEntry

/**
 * A simple [LogAdapter] that prints the log messages to the logcat.
 */
class PrintLogAdapter : LogAdapter {

    override fun isLoggable(level: Int): Boolean {
        return AppIdHolder.isLogEnabled
    }

    override fun log(
        level: Int,
        tag: String,
        message: String,
        logData: List<LogDataEntry>,
        throwable: Throwable?
    ) {
        try {
            val formattedMessage = LogUtils.formatMessage(message, logData)
            // An empty tag makes logToLogcat print the formatted message without a prefix.
            LogUtils.logToLogcat("", level, formattedMessage, throwable)
        } catch (ignore: Throwable) {
        }
    }
}
