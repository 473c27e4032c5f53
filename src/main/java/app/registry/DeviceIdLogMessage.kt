/*
 * Supplies a fixed device-id log string when invoked, chosen by messageType.
 */
package app.registry

import app.functions.MessageProvider

class DeviceIdLogMessage(
    val userManager: UserManager,
    val messageType: Int,
) : MessageProvider {
    override operator fun invoke(): String {
        // Type 0 gives the start message, and every other value gives the user-id prefix.
        return if (messageType == 0) {
            "Core_MoEngageDeviceIdHandler getDeviceId(): will get the device id."
        } else {
            "Core_MoEngageDeviceIdHandler getCurrentUserId(): "
        }
    }
}
