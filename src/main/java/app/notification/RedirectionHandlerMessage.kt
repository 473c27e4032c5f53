/*
 * Supplies the redirection handler's log texts, chosen by kind.
 */
package app.notification

import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class RedirectionHandlerMessage(@JvmField val handler: ActionHandler, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
        override fun invoke(): String {
            return when (kind) {
                // Kinds 0 and 2 differ only by a final period.
                0 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : Not a valid action"
                1 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : Web View Disabled"
                2 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : Not a valid action."
                3 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : synthesizing back-stack"
                // Kinds 0 to 4 belong to non-default click handling.
                4 -> "PushBase_8.3.1_RedirectionHandler handleNonDefaultClickAction() : "
                // Kinds 5 to 8 belong to redirection. Kind 9 and any other value give the bare
                // redirection prefix.
                5 -> "PushBase_8.3.1_RedirectionHandler onHandleRedirection() : Will redirect user"
                6 -> "PushBase_8.3.1_RedirectionHandler onHandleRedirection() : Processing default notification click"
                7 -> "PushBase_8.3.1_RedirectionHandler onHandleRedirection() : Will inflate deeplink"
                8 -> "PushBase_8.3.1_RedirectionHandler onHandleRedirection() : building back-stack"
                else -> "PushBase_8.3.1_RedirectionHandler onHandleRedirection() : "
            }
        }
    }
