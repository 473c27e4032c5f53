package globals

/** Process-wide SDK flags. */
object AppIdHolder {
    /** Whether the SDK prints its logs to logcat. */
    @JvmField var isLogEnabled = false
    /** Whether the app is a debuggable build. */
    @JvmField var debugBuild = false
}
