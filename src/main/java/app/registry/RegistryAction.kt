package app.registry

import android.content.Context

/**
 * Work of the SDK core, chosen by [kind]. Kind 2 logs the user out: a logout event is tracked and
 * the user's attributes are dropped.
 */
class RegistryAction(private val core: SdkCore, private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                core.sdkInstance.trackedEvents.add(Pair("MOE_LOGOUT", emptyMap()))
                core.sdkInstance.userAttributes.clear()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
