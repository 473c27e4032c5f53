/*
 * Logs one of two NotificationLambda messages through the logger reached from the handler's push
 * message listener. Code 0 selects variant 4, and any other code selects variant 5.
 */
package app.log

import android.content.Context
import callbacks.NotificationLambda
import functions.MessageProvider
import notification.CampaignIdHolder

internal class PushListenerDispatch(
    val handler: NotificationDispatcher,
    val context: Context,
    val payload: CampaignIdHolder,
    val savedInt: Int
) : MessageProvider {
    override fun invoke() {
        // Both branches read the listener afresh from the handler; the only difference is the
        // lambda code passed on.
        when(savedInt) {
            0 -> {
                val listener = handler.pushMessageListener
                listener.a.logger.log(message = NotificationLambda(listener, 4))
            }
            else -> {
                val listener = handler.pushMessageListener
                listener.a.logger.log(message = NotificationLambda(listener, 5))
            }
        }
    }
}
