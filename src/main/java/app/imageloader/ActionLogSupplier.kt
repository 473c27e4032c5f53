/*
 * Returns fixed log text chosen by kind: 0 gives the empty-url navigation message, 1 the
 * WebView-disabled message, and any other value the onActionPerformed prefix.
 */
package app.imageloader

import app.notification.ActionHandler

internal class ActionLogSupplier(private val handler: ActionHandler, private val kind: Int) : () -> String {
    override fun invoke(): String {
        return when(kind){
            0 -> "CardsUI_2.4.1_ActionHandler navigationAction() : url cannot be empty. Aborting"
            1 -> "CardsUI_2.4.1_ActionHandler navigationAction() : WebView disabled."
            else -> "CardsUI_2.4.1_ActionHandler onActionPerformed() : "
        }
    }
}
