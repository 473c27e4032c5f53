/*
 * Supplies the rejection texts that the action handlers log when an action has the wrong type or
 * invalid data. The text is built only when invoke runs, and the kind picks it.
 */
package app.notification

import app.log.CardsBL
import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class ActionHandlerMessage(@JvmField val handler: CardsBL, @JvmField val kind: Int) : Lambda<String>(0),
            MessageProvider {
        override fun invoke(): String {
            // Kinds 0 to 8 follow the order call, call-number, custom, dismiss, navigation,
            // remind-later, share, snooze, track. Kind 9 and any other value give the invalid
            // track type text.
            return when (kind) {
                0 -> "PushBase_8.3.1_ActionHandler callAction() : Not a call action."
                1 -> "PushBase_8.3.1_ActionHandler callAction() : Not a valid phone number"
                2 -> "PushBase_8.3.1_ActionHandler customAction() : Not a custom action"
                3 -> "PushBase_8.3.1_ActionHandler dismissAction() : Not a dismiss action"
                4 -> "PushBase_8.3.1_ActionHandler navigationAction() : Not a navigation action"
                5 -> "PushBase_8.3.1_ActionHandler remindLaterAction() : Not a remind later action"
                6 -> "PushBase_8.3.1_ActionHandler shareAction() : Not a share action."
                7 -> "PushBase_8.3.1_ActionHandler snoozeAction() : Not a snooze action."
                8 -> "PushBase_8.3.1_ActionHandler trackAction() : Not a track action."
                else -> "PushBase_8.3.1_ActionHandler trackAction() : Not a valid track type."
            }
        }
    }
