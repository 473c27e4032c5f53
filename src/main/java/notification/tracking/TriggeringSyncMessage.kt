/*
 * A singleton function that returns a fixed log line saying a data sync is starting.
 */
package notification.tracking

import kotlin.jvm.internal.Lambda

public object TriggeringSyncMessage : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        "Core_PermissionTracker trackNotificationPermissionState() : triggering data sync."
}
