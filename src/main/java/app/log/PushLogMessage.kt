/*
 * Returns one of six fixed log strings, chosen by flag, when invoked as a no-argument function.
 * Flags 0 through 4 have their own text and any other value gives the last; the owner argument is
 * not stored.
 */
package app.log

import kotlin.jvm.internal.Lambda

class PushLogMessage(
    owner: Any?,
    @JvmField val flag: Int
) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return when (flag) {
            0 -> "PushBase_8.3.1_PushHelper updatePushPermissionRequestCount(): 1"
            1 -> "PushBase_8.3.1_PushHelper updatePushPermissionRequestCount() : "
            2 -> "PushBase_8.3.1_PushProcessor logNotificationClicked() : SDK Disabled."
            3 -> "PushBase_8.3.1_PushProcessor logNotificationClicked() : "
            4 -> "PushBase_8.3.1_PushProcessor serverSyncIfRequired() : Sync APIs if required."
            else -> "PushBase_8.3.1_PushProcessor serverSyncIfRequired() : "
        }
    }
}
