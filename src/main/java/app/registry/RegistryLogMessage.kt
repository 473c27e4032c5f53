/*
 * Builds the log texts of the instance registry and the SDK core, one per kind; the text is made
 * only when invoke runs. Kinds 0, 1, 2 and 13 are fixed texts, and any unlisted kind throws when
 * invoked, not when built.
 */
package app.registry

import app.config.SdkInstance

/** Log messages of the instance registry and the SDK core, chosen by [kind]. */
class RegistryLogMessage(private val target: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "Core_SdkInstanceRegistry registerInstance() : adding instance"
        1 -> "Core_SdkInstanceRegistry registerInstance() : instance details"
        2 -> "Core_SdkInstanceRegistry registerInstance() : limit of five instances reached, not adding"
        13 -> "Core_SdkCore logoutUser() : could not queue the logout"
        // Only this kind reads target, so target must be an SdkInstance; a null or other target
        // fails when the message is invoked.
        25 -> "Core_SdkInstanceRegistry registerInstance() : app id " + (target as SdkInstance).initConfig.appId
        else -> throw IllegalArgumentException("kind $kind")
    }

    /**
     * Shared objects exist only for the three fixed registerInstance texts; kind 25 carries its
     * own target, so it needs a new object each time.
     */
    companion object {
        @JvmField val ADD_STARTED_MESSAGE = RegistryLogMessage(null, 0)
        @JvmField val ADD_DETAILS_MESSAGE = RegistryLogMessage(null, 1)
        @JvmField val LIMIT_REACHED_MESSAGE = RegistryLogMessage(null, 2)
    }
}
