/*
 * Builds AuthorityHandler log text by kind: 0 to 7 each map to one message, and any other value
 * gives the db-update text. Kinds 5 and 7 read handler.authorities, so they throw if that list has
 * not been set yet.
 */
package app.network

internal class AuthorityLogSupplier(private val handler: AuthorityHandler, private val kind: Int) : () -> String {
    override fun invoke(): String {
        return when(kind){
            0 -> "Core_AuthorityHandler getNonBlockedAuthority(): "
            1 -> "Core_AuthorityHandler getNonBlockedAuthority(): no authority available"
            2 -> "Core_AuthorityHandler getNonBlockedAuthority(): "
            3 -> "Core_AuthorityHandler initializeAuthorityFromLocalStorage(): "
            4 -> "Core_AuthorityHandler initializeAuthorityFromLocalStorage(): already initialized"
            5 -> "Core_AuthorityHandler initializeAuthorityFromLocalStorage(): ${handler.authorities}"
            6 -> "Core_AuthorityHandler updateAuthorityFromServer(): "
            7 -> "Core_AuthorityHandler updateAuthorityFromServer(): updated authorities ${handler.authorities}"
            else -> "Core_AuthorityHandler updateAuthorityFromServer(): updating authorities in local db"
        }
    }

}
