/*
 * Provides a constant log message announcing that a rich notification template build will be
 * attempted.
 */
package app.log

import functions.MessageProvider

class BuildTemplateLog(val handler: NotificationDispatcher) : MessageProvider {
    override fun invoke(): String {
        return "PushBase_8.3.1_NotificationHandler buildTemplate() : Will try to build rich notification."
    }
}
