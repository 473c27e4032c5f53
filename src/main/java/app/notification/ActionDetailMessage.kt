/*
 * Builds log texts for the individual notification action handlers. The kind selects the handler
 * name, and the action's toString is appended in every case except dismiss, which appends a
 * literal null.
 */
package app.notification

import app.log.CardsBL
import app.actions.NotificationAction
import app.actions.DismissAction
import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class ActionDetailMessage(@JvmField val handler: CardsBL, @JvmField val action: NotificationAction, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
        override fun invoke(): String {
            // Kinds 0 to 6 map to call, custom, dismiss, navigation, remind-later, share and
            // snooze. Kind 7, any higher kind and any negative kind give the trackAction text.
            return when (kind) {
                0 -> "PushBase_8.3.1_ActionHandler callAction() : Action: " + action
                1 -> "PushBase_8.3.1_ActionHandler customAction() : Action: " + action
                2 -> {
                    // For kind 2 the action must be a DismissAction, or this cast throws
                    // ClassCastException before any text is returned.
                    val dismissAction = action as DismissAction
                    // The tag is always null at this point
                    "PushBase_8.3.1_ActionHandler dismissAction() : Dismissing notification with tag : " + null
                }
                3 -> "PushBase_8.3.1_ActionHandler navigationAction() : Navigation action " + action
                4 -> "PushBase_8.3.1_ActionHandler remindLaterAction() : Remind Later action: " + action
                5 -> "PushBase_8.3.1_ActionHandler shareAction() : Action: " + action
                6 -> "PushBase_8.3.1_ActionHandler snoozeAction() : Action: " + action
                else -> "PushBase_8.3.1_ActionHandler trackAction() : Action: " + action
            }
        }
    }
