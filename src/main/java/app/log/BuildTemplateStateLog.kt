/*
 * Builds a log message that reports a rich push template state by putting its string form after a
 * fixed buildTemplate prefix.
 */
package app.log

import app.push.RichPushTemplateState
import functions.MessageProvider

class BuildTemplateStateLog(val handler: NotificationDispatcher, val richPushTemplateState: RichPushTemplateState) : MessageProvider {
    override fun invoke(): String {
        return "PushBase_8.3.1_NotificationHandler buildTemplate() : Template State: $richPushTemplateState"
    }
}
