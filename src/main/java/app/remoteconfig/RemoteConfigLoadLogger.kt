package app.remoteconfig

import app.callback.MessageProvider
import appsdk.SdkConfigHelper
import kotlin.jvm.internal.Lambda

/** Log messages of the remote config handler's loadConfig(); [id] selects the message. */
class RemoteConfigLoadLogger(
    val handler: SdkConfigHelper,
    val id: Int
) : Lambda<Any>(0), MessageProvider {

    override fun invoke(): Any {
        // Id 0 is the disk-load message. Every other id falls back to the bare method prefix.
        return when (id) {
            0 -> "Core_RemoteConfigHandler loadConfig() : Loading config from Disk."
            else -> "Core_RemoteConfigHandler loadConfig() : "
        }
    }
}
