package app.logging

import models.LogDataEntry
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Registry that forwards messages through [logToAdapters] to its [LogAdapter]s.
 * [LogAdapter.isLoggable] is called for every adapter, and only the adapters that accept the
 * level get the message.
 *
 * @see LogAdapter
 */
class LoggerRegistry(adapters: Set<LogAdapter>) {

    companion object {
        val globalLogger = LoggerRegistry(HashSet())

        init {
            val printLogAdapter = PrintLogAdapter()
            // Added when the class loads; a failed cast or add is swallowed so the companion's
            // initialisation does not throw.
            try {
                globalLogger.adapters.add(printLogAdapter)
            } catch (ignore: Throwable) {
            }
        }

        /**
         * Logs the [message] through [globalLogger] with its default level, throwable and log data.
         */
        fun logVerbose(message: () -> Any) {
            globalLogger.logToAdapters(message = message)
        }
    }

    /**
     * Synchronised set of the adapters the messages go to.
     */
    val adapters: MutableSet<LogAdapter> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * The given adapters are copied, so later changes to the passed set are not seen.
     */
    init {
        this.adapters.addAll(adapters)
    }

    /**
     * Directly logs the message to all the [adapters] which are available and
     * resolves the [message] `if and only if` an adapter accepts the [level].
     *
     * @param [level] severity level that defines the message.
     * @param [throwable] captured exception if any.
     * @param [logData] `key - value` pair that is to be appended along-with the [message].
     * @param [message] resolved log message.
     */
    fun logToAdapters(
        level: Int = 5,
        throwable: Throwable? = null,
        logData: () -> Any = LogMessageSupplier.emptyMessageTwo,
        message: () -> Any
    ) {
        try {
            // Iteration holds the set's own monitor, as a synchronizedSet requires, so a
            // concurrent add waits instead of breaking the loop.
            synchronized(adapters) {
                adapters.forEach {
                    if (it.isLoggable(level)) {
                        // Message and logData are resolved once for each accepting adapter, and
                        // not at all if none accepts. A failed cast is caught below and skips the
                        // remaining adapters.
                        it.log(level, "N451GLT4XCKHK14DFTDGUDSS", message.invoke() as String, logData.invoke() as List<LogDataEntry>, throwable)
                    }
                }
            }
        } catch (ignore: Throwable) {
        }
    }

}
