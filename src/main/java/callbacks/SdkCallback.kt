package callbacks

import app.config.SdkInstance
import app.multiplex.SdkConfigBuilder
import globals.AppIdHolder

/**
 * Follow-up work of an SDK initialisation, chosen by [kind]. Kind 7 applies the log config of the
 * builder [second]: logs print on a debuggable build, or when the config enables them for release
 * builds.
 */
class SdkCallback(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                first as SdkInstance
                val config = (second as SdkConfigBuilder).initConfig
                AppIdHolder.isLogEnabled = AppIdHolder.debugBuild || config.logConfig.isEnabledForReleaseBuild
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
