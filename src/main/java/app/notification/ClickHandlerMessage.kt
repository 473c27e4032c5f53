/*
 * Supplies fixed click-handler log texts.
 */
package app.notification

import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class ClickHandlerMessage(@JvmField val handler: PushEventHandler, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
        override fun invoke(): String {
            // Kinds 0 and 3 give identical prefix-only texts. Kind 4 is for the intent flags, and
            // kind 5 and any other value, including negatives, give the onClick prefix.
            return when (kind) {
                0 -> "PushBase_8.3.1_ClickHandler dismissNotificationAfterClick() : "
                1 -> "PushBase_8.3.1_ClickHandler dismissNotificationAfterClick() : Notification dismiss is disabled, will not dismiss"
                2 -> "PushBase_8.3.1_ClickHandler dismissNotificationAfterClick() : Persistent notification, will not dismiss."
                3 -> "PushBase_8.3.1_ClickHandler dismissNotificationAfterClick() : "
                4 -> "PushBase_8.3.1_ClickHandler getClickIntentFlags() : "
                else -> "PushBase_8.3.1_ClickHandler onClick() : "
            }
        }
    }
