/*
 * Maps a fixed index to a constant log message or an empty log-data list. Callers pass these as
 * lazy suppliers, which LoggerRegistry invokes only after an adapter accepts the level. The
 * companion holds one shared instance per index, and invoke picks the result by switching on that
 * index on each call.
 */
package app.logging

import models.LogDataEntry

/**
 * Provider for the log messages and for empty log data.
 */
class LogMessageSupplier private constructor(
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        // The result is typed Any, so callers cast it. A list supplier passed as a message fails
        // the String cast, and logToAdapters swallows that error.
        return when (index) {
            0 -> "Core__LogUtil getSerializedEncodedData():"
            // Indices 1 and 2 give the same empty list, and emptyMessageTwo is the default log
            // data in logToAdapters.
            1,2 -> emptyList<LogDataEntry>()

            3 -> "Core__RemoteLogManager addRemoteAdaptersIfRequired() : "
            4 -> "Core__RemoteLogManager addRemoteAdaptersIfRequired() : initialising global remote logging"
            5 -> "Core__RemoteLogManager addRemoteAdaptersIfRequired() : adding instance remote log adapters"
            6 -> "Core__RemoteLogManager disableLogger() : disabling remote logging"
            7 -> "Core__RemoteLogManager disableLogger() : logs already disabled"
            8 -> "Core__RemoteLogManager setupLogger() : "
            9 -> "Core__RemoteLogManager setupRemoteConfigLogger() : "
            else -> "Core__RemoteLogManager setupSDKDebuggerLogger() : "
        }
    }

    /**
     * All instances are built here, so only indices 0 to 10 exist. Index 10 reaches the else
     * branch.
     */
    companion object {
        val serializedEncodedDataMessage: () -> Any = LogMessageSupplier(0)
        val emptyMessageOne: () -> Any = LogMessageSupplier(1)
        val emptyMessageTwo: () -> Any = LogMessageSupplier(2)
        val addRemoteAdaptersMessage: () -> Any = LogMessageSupplier(3)
        val initGlobalRemoteMessage: () -> Any = LogMessageSupplier(4)
        val addInstanceRemoteMessage: () -> Any = LogMessageSupplier(5)
        val disableRemoteMessage: () -> Any = LogMessageSupplier(6)
        val alreadyDisabledMessage: () -> Any = LogMessageSupplier(7)
        val setupLoggerMessage: () -> Any = LogMessageSupplier(8)
        val setupRemoteConfigMessage: () -> Any = LogMessageSupplier(9)
        val setupSdkDebuggerMessage: () -> Any = LogMessageSupplier(10)
    }

}
