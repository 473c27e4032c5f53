/*
 * Builds a log line for a card handler action by prefixing the handler's tag, read when invoke
 * runs, to the action's name; messageType picks the action from 0 to 5, and any other value,
 * negative included, gives the syncData text.
 */
package app.cards

import app.functions.MessageProvider
import com.moengage.cards.core.internal.CardHandlerImpl

public class CardHandlerLogMessage(
    @JvmField public val cardHandlerImpl: CardHandlerImpl,
    @JvmField public val messageType: Int,
) : MessageProvider {

    public override fun invoke(): Any = when (messageType) {
        0 -> "${cardHandlerImpl.tag} clearData() : "
        1 -> "${cardHandlerImpl.tag} onAppOpen() : "
        2 -> "${cardHandlerImpl.tag} onLogout() : "
        3 -> "${cardHandlerImpl.tag} onUserIdentified(): Sync Cards when user is identified"
        4 -> "${cardHandlerImpl.tag} syncAndResetData(): "
        5 -> "${cardHandlerImpl.tag} syncCampaigns(): "
        else -> "${cardHandlerImpl.tag} syncData() : "
    }
}
