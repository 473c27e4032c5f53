/*
 * Builds log text lazily: an instance is passed wherever a () -> String is expected, and invoke
 * returns the operation name selected by index, prefixed with TAG.
 */
package cards.local

import app.multiplex.LocalRepositoryImpl

private const val TAG = "CardsCore_2.3.1_LocalRepositoryImpl"

/**
 * Log message of a [LocalRepositoryImpl] operation, selected by [index].
 */
class LocalRepositoryLogMessage(
    private val localRepository: LocalRepositoryImpl,
    private val index: Int
) : () -> String {
    override fun invoke(): String {
        // Indexes 0 to 13 each name one operation; any other value, such as 14 or -1, falls to the
        // else branch and yields the updateNewCardState text.
        return when (index) {
            0 -> "$TAG addOrUpdateCards() : "
            1 -> "$TAG clearData() : "
            2 -> "$TAG deleteCard() : "
            3 -> "$TAG getAllCards() : "
            4 -> "$TAG getCampaignsEligibleForDeletion() : "
            5 -> "$TAG getCardById() : "
            6 -> "$TAG getCardIds() : "
            7 -> "$TAG getCards() : "
            8 -> "$TAG getCardsForCategory() : "
            9 -> "$TAG getPinnedCards() : "
            10 -> "$TAG getPinnedCardsForCategory() : "
            11 -> "$TAG getSyncInterval() : "
            12 -> "$TAG removeExpiredCards() : "
            13 -> "$TAG updateCardState() : "
            else -> "$TAG updateNewCardState() : "
        }
    }
}
