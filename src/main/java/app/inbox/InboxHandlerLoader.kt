package app.inbox

import app.logging.Logger
import com.moengage.core.internal.inbox.InboxHandler

internal object InboxHandlerLoader {

    // Stays null when the inbox module is not present.
    val handler: InboxHandler? = try {
        // Runs once, on first access of this object; any Throwable leaves handler null instead of
        // failing.
        InboxHandler::class.java.newInstance()
    } catch (throwable: Throwable) {
        Logger.print(message = InboxLoadFailureMessage.instance)
        null
    }
}
