package app.logging

import models.LogDataEntry

/** A destination for SDK log messages (see [LoggerRegistry]). */
interface LogAdapter {
    fun isLoggable(level: Int): Boolean

    fun log(level: Int, tag: String, message: String, logData: List<LogDataEntry>, throwable: Throwable?)
}
