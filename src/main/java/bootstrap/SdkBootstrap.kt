package bootstrap

import android.app.Application

/**
 * Hooks the SDK into the application once. The SDK's lifecycle observers (sessions, app-open
 * sync) report to the marketing server, which is not rebuilt, so only the application is kept.
 */
object SdkBootstrap {
    @Volatile var application: Application? = null
        private set

    @JvmStatic
    fun register(application: Application) {
        if (this.application == null) this.application = application
    }
}
