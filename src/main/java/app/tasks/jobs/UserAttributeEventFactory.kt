/*
 * Produces the structured log data for a UserAttribute as a one-element list. Its single
 * "Attribute" entry holds what serializeOrToString returns for the attribute's generated
 * serializer. Every kind, whether 0, 1 or any other value, builds the same list, and each invoke
 * makes a new one.
 */
package app.tasks.jobs

import app.config.UserAttribute
import app.logging.serializeOrToString
import entries.LogDataEntry
import logger.MessageProvider

class UserAttributeEventFactory(
    private val attribute: UserAttribute,
    private val kind: Int
) : MessageProvider {

    override fun invoke(): List<LogDataEntry> {
        return when (kind) {
            0 -> {
                listOf(
                    LogDataEntry(
                        "Attribute",
                        serializeOrToString(UserAttribute.serializer(), attribute)
                    )
                )
            }

            1 -> {
                listOf(
                    LogDataEntry(
                        "Attribute",
                        serializeOrToString(UserAttribute.serializer(), attribute)
                    )
                )
            }
            else -> {
                listOf(
                    LogDataEntry(
                        "Attribute",
                        serializeOrToString(UserAttribute.serializer(), attribute)
                    )
                )
            }
        }
    }

}
