/*
 * Builds lifecycle log lines for a MessagesFragment, each prefixed with the fragment's logTag. The
 * tag is read at invoke time, so a changed tag shows up in later messages. Kind 5 reads owner.tag
 * instead of logTag, and kinds outside 0 to 8 give the onStop(): text. Several pairs of kinds
 * differ only in the spacing before the colon.
 */
package core.moengage

import logger.MessageProvider

class ComponentLifecycleLogs(
    private val owner: MessagesFragment,
    private val kind: Int
) : MessageProvider {

    override fun invoke(): String {
        return when (kind) {
            0 -> {
                "${owner.logTag} onCreate() : "
            }

            1 -> {
                "${owner.logTag} onCreateView() : "
            }

            2 -> {
                "${owner.logTag} onCreateView(): "
            }

            3 -> {
                "${owner.logTag} onDestroyView() : "
            }

            4 -> {
                "${owner.logTag} onMessagesReceived(): List is empty, no messages to show."
            }

            5 -> {
                "${owner.tag} onMessagesReceived() : "
            }

            6 -> {
                "${owner.logTag} onStart() : "
            }

            7 -> {
                "${owner.logTag} onStart(): "
            }

            8 -> {
                "${owner.logTag} onStop() : "
            }

            else -> {
                "${owner.logTag} onStop(): "
            }
        }
    }

}
