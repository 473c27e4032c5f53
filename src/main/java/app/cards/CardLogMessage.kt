/*
 * Maps a numeric stage to a fixed log line for the cards module's manager, controller and helper
 * steps, choosing the text only when invoke is called.
 */
package app.cards

import app.functions.MessageProvider

public class CardLogMessage(

    @JvmField
    public final val stage: Int,
) : MessageProvider {

    // The controller only selects this constructor; the message depends on the stage alone.
    public constructor(controller: CardController, stage: Int) : this(stage)

    /**
     * Stages 7 and 8 give the same text, as do 12 and 13; any stage outside 0 to 13 falls through
     * to the trackCardClicked text, so an unknown stage still logs instead of failing.
     */
    override fun invoke(): Any = when (stage) {
        0 -> "CardsCore_2.3.1_CardModuleManager initialiseModule() : Initialising Cards module"
        1 -> "CardsCore_2.3.1_CardModuleManager onAppBackground() : "
        2 -> "CardsCore_2.3.1_CardController onAppBackground() : SDK disabled."
        3 -> "CardsCore_2.3.1_CardController onAppBackground() : "
        4 -> "CardsCore_2.3.1_CardController onAppOpen() : "
        5 -> "CardsCore_2.3.1_CardController syncStatsIfRequired() : Will not sync stats now"
        6 -> "CardsCore_2.3.1_CardController syncStatsIfRequired() : "
        7 -> "CardsCore_2.3.1_CardHelperInternal deleteCard() : "
        8 -> "CardsCore_2.3.1_CardHelperInternal deleteCard() : "
        9 -> "CardsCore_2.3.1_CardHelperInternal getCardCategories() : "
        10 -> "CardsCore_2.3.1_CardHelperInternal getCardForCategory() : "
        11 -> "CardsCore_2.3.1_CardHelperInternal onInboxOpen() : "
        12 -> "CardsCore_2.3.1_CardHelperInternal onInboxGoingToBackground() : "
        13 -> "CardsCore_2.3.1_CardHelperInternal onInboxGoingToBackground() : "
        else -> "CardsCore_2.3.1_CardHelperInternal trackCardClicked() : "
    }

    /**
     * Instances for stages 0 and 1 are built once here, so callers logging those stages can reuse
     * them.
     */
    public companion object {

        @JvmField
        public val initialiseModuleMessage: CardLogMessage = CardLogMessage(0)

        @JvmField
        public val onAppBackgroundMessage: CardLogMessage = CardLogMessage(1)
    }
}
