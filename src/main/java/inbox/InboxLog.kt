/*
 * Builds an inbox log line from the view model's tag on invoke; index 0 names
 * getInboxMessagesLiveData(), and any other index names loadInboxMessages().
 */
package inbox

import kotlin.jvm.internal.Lambda

class InboxLog(private val viewModel: InboxViewModel, private val i: Int) : Lambda<String>(0), () -> String {
    override fun invoke(): String = when (i) {
        0 -> "${viewModel.tag} getInboxMessagesLiveData() : Will fetch messages."
        1 -> "${viewModel.tag} loadInboxMessages() : "
        else -> "${viewModel.tag} loadInboxMessages() : "
    }
}
