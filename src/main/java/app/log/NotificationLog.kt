/*
 * Maps a numeric code to one of twenty fixed log messages for notification handling steps, so one
 * provider class can serve many log sites. The caller picks the message by passing the code at
 * construction. Invoke then returns the matching string and has no side effects.
 */
package app.log

import functions.MessageProvider

/**
 * savedInt is fixed at construction, so each instance always yields the same message.
 */
internal class NotificationLog(val handler: NotificationDispatcher, val savedInt: Int) : MessageProvider {
    override fun invoke(): String {
        // Codes 0 through 18 each map to exactly one message. Any other value, negatives included,
        // falls through to the removeExistingNotificationFromDrawerIfAny prefix. For example,
        // savedInt 18 yields the processServerDrivenConfig line that PushTask logs, while 19 or -1
        // yields the removeExistingNotificationFromDrawerIfAny prefix.
        return when (savedInt) {
            0 -> "PushBase_8.3.1_NotificationHandler getNotificationIntent() : Fetching notification intent."
            1 -> "PushBase_8.3.1_NotificationHandler handleNotification() : Campaign should only be saved in inbox, will save and return."
            2 -> "PushBase_8.3.1_NotificationHandler handleNotification() : Re-Rendering backup not required"
            3 -> "PushBase_8.3.1_NotificationHandler handleNotification() : Build image notification."
            4 -> "PushBase_8.3.1_NotificationHandler handleNotification() : re-posting not required."
            // Codes 5, 12 and 13 end with a bare colon and carry no detail text.
            5 -> "PushBase_8.3.1_NotificationHandler handleNotification() : "
            6 -> "PushBase_8.3.1_NotificationHandler handleNotification() : Will process notification payload."
            7 -> "PushBase_8.3.1_NotificationHandler handleShowMultipleNotification() : showMultipleNotification is disabled, cancelling notification update."
            8 -> "PushBase_8.3.1_NotificationHandler notifyNotificationCleared() : Notifying notification Clear/dismiss"
            9 -> "PushBase_8.3.1_NotificationHandler notifyNotificationReceived() : Notifying notification received if required."
            10 -> "PushBase_8.3.1_NotificationHandler onNotificationClick() : Will process notification click."
            11 -> "PushBase_8.3.1_NotificationHandler onNotificationClick() : SDK processing notification click"
            12 -> "PushBase_8.3.1_NotificationHandler onNotificationClick() : "
            13 -> "PushBase_8.3.1_NotificationHandler postNotificationProcessing() : "
            14 -> "PushBase_8.3.1_NotificationHandler postNotificationProcessing() : Will add campaign to inbox if needed"
            15 -> "PushBase_8.3.1_NotificationHandler postNotificationProcessing() : Passing onPostNotificationReceived() callback"
            16 -> "PushBase_8.3.1_NotificationHandler postNotificationProcessing() : completed postNotificationProcessing()"
            17 -> "PushBase_8.3.1_NotificationHandler processInboxOnlyCampaign() : Campaign need not be shown in notification drawer. Will be saved in inbox."
            18 -> "PushBase_8.3.1_NotificationHandler processServerDrivenConfig() : Processing server driven config"
            else -> {
                "PushBase_8.3.1_NotificationHandler removeExistingNotificationFromDrawerIfAny() : "
            }
        }
    }
}
