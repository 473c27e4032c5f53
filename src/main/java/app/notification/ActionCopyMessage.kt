/*
 * Builds a log text for the copy action or the action-performed step. The action is appended
 * through string concatenation, so its toString decides the output.
 */
package app.notification

import app.log.CardsBL
import app.actions.NotificationAction
import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class ActionCopyMessage(handler: CardsBL, @JvmField val action: NotificationAction, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
        override fun invoke(): String {
            // Kind 0 gives the copyAction text, and any other value gives the onActionPerformed
            // text.
            return when (kind) {
                0 -> "PushBase_8.3.1_ActionHandler copyAction() : Action: " + action
                else -> "PushBase_8.3.1_ActionHandler onActionPerformed() : " + action
            }
        }
    }
