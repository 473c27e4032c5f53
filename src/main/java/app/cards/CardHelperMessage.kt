/*
 * Builds a fixed log text for a card helper instance-lookup failure when invoked. The two shared
 * companion instances let callers log without creating new objects.
 */
package app.cards

import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class CardHelperMessage(arity: Int, @JvmField val kind: Int) : Lambda<String>(arity), MessageProvider {
    override fun invoke(): String {
        // Kind 0 gives the inbox-open text, and any other kind gives the refresh text.
        return when (this.kind) {
            0 -> "CardsCore_2.3.1_MoECardHelper onInboxOpen() : Instance not found"
            else -> "CardsCore_2.3.1_MoECardHelper onRefresh() : Instance not found"
        }
    }

    companion object {
        @JvmField
        val inboxOpenMessage = CardHelperMessage(0, 0)
        @JvmField
        val refreshMessage = CardHelperMessage(0, 1)
    }
}
