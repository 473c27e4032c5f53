/*
 * Maps messageType to a fixed logout log line when invoked: 0 and 1 mark the start and end of
 * logout, 4 reports the SDK as disabled, and 2, 3 and any other value give bare method prefixes.
 */
package app.registry

import app.functions.MessageProvider
import app.logout.LogoutHandler

class LogoutLogMessage(
    val logoutHandler: LogoutHandler,
    val messageType: Int,
) : MessageProvider {
    override operator fun invoke(): String {
        // Any value outside 0 to 4 falls to the trackLogoutEvent prefix.
        return when (messageType) {
            0 -> {
                "Core_LogoutHandler handleLogout() : Logout process started."
            }

            1 -> {
                "Core_LogoutHandler handleLogout() : Logout process completed."
            }

            2 -> {
                "Core_LogoutHandler handleLogout() : "
            }

            3 -> {
                "Core_LogoutHandler notifyLogoutCompleteListener() : "
            }

            4 -> {
                "Core_LogoutHandler trackLogoutEvent() : SDK disabled."
            }

            else -> {
                "Core_LogoutHandler trackLogoutEvent() : "
            }
        }
    }
}
