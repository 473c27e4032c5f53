package handlers

import android.content.Context
import app.config.SdkInstance

/**
 * Work on an SDK instance that needs a context, chosen by [kind]. Kind 2 is the app-open sync:
 * the marketing server is not rebuilt, so there is nothing to fetch and it only logs.
 */
class InstanceAction(private val instance: SdkInstance, private val kind: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        when (kind) {
            2 -> instance.logger.logToAdapters(3) { "Core_InstanceAction onAppOpen() : no marketing server, nothing to sync" }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
