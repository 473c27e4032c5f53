/*
 * Produces one of eight fixed log strings, chosen by flag, when invoked as a no-argument function.
 * Flags 0 through 6 have their own branches and any other value gives the last one; the helper
 * field is stored but never read.
 */
package app.log

import kotlin.jvm.internal.Lambda

class PushHelperLogMessage(
    @JvmField val helper: PushHelper,
    @JvmField val flag: Int
) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return when (flag) {
            0 -> "PushBase_8.3.1_PushHelper createMoEngageChannels() : "
            1 -> "PushBase_8.3.1_PushHelper createMoEngageChannels() : "
            2 -> "PushBase_8.3.1_PushHelper handlePushPayload(): "
            3 -> "PushBase_8.3.1_PushHelper handlePushPayload() : "
            4 -> "PushBase_8.3.1_PushHelper handlePushPayload() : MoEngage SDK is not initialised, or initialised for a different environment."
            5 -> "PushBase_8.3.1_PushHelper logNotificationClick() : Will process notification click"
            6 -> "PushBase_8.3.1_PushHelper writeMessageToInbox() : "
            else -> "PushBase_8.3.1_PushHelper writeMessageToInboxAndUpdateClick() : "
        }
    }
}
