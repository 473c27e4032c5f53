/*
 * Supplies the log text for fetching cards from the server: stage 0 gives the disabled message,
 * and any other stage gives the plain prefix.
 */
package app.cards

import app.functions.MessageProvider

public class CardFetchLogMessage(
    @JvmField public val controller: CardController,
    @JvmField public val stage: Int,
) : MessageProvider {

    override fun invoke(): Any = when (stage) {
        0 -> "CardsCore_2.3.1_CardController fetchCardsFromServer() : Account or SDK Disabled."
        else -> "CardsCore_2.3.1_CardController fetchCardsFromServer() : "
    }
}
