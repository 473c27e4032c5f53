/*
 * Provides one shared, parameterless message function reporting that the inbox module could not be
 * loaded.
 */
package app.inbox

internal class InboxLoadFailureMessage private constructor() : () -> Any {
    override fun invoke(): Any {
        return "Core_InboxManager loadInAppHandler() : Inbox Module not present "
    }

    companion object {
        val instance: InboxLoadFailureMessage = InboxLoadFailureMessage()
    }
}
