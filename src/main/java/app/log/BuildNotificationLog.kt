/*
 * Provides a constant log message that prefixes buildNotification entries.
 */
package app.log

import functions.MessageProvider

class BuildNotificationLog(val handler: NotificationDispatcher) : MessageProvider {
    override fun invoke(): String {
        return "PushBase_8.3.1_NotificationHandler buildNotification() : "
    }
}
