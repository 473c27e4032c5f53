/*
 * Chooses a server authority URL whose isPreferred flag is false, from a list that is loaded
 * lazily from the local key-value store. getNonBlockedAuthority drives the work: it loads the list
 * if needed, filters it, and asks the server for more only when no candidate is left. It then
 * returns the first match. The authorities list is shared state, and all writes to it happen under
 * lock: the first load sets it, and server updates append to it and save it back.
 */
package app.network

import android.content.Context
import app.registry.ModuleFactory
import app.session.PreferenceStore
import authority.Authority
import M5.h_2
import eg.c_2
import app.config.SdkInstance
import java.util.concurrent.TimeUnit

internal class AuthorityHandler(private val context: Context, private val sdkInstance: SdkInstance) {
    private val TAG = "Core_AuthorityHandler"
    /**
     * Reading this before it is set throws, so every reader either checks isInitialized first or
     * runs after getNonBlockedAuthority has loaded it.
     */
    internal lateinit var authorities: MutableList<Authority>
    private val lock = Any()

    fun getNonBlockedAuthority(): String? {
        return try {
            sdkInstance.logger.log {
                "$TAG getNonBlockedAuthority(): "
            }

            if (!::authorities.isInitialized) {
                initializeAuthorityFromLocalStorage()
            }
            val nonBlockedAuthorities = authorities.filter {
                it.isPreferred.not()
            }
            // The && short-circuits, so the server is asked only when the list has no candidate,
            // and the list is filtered again only if new URLs were added. Example: two stored
            // URLs, both preferred, give an empty result; an update adds one non-preferred URL,
            // and that URL is returned.
            val filteredAuthorities = if (nonBlockedAuthorities.isEmpty() && updateAuthorityFromServer()) {
                authorities.filter {
                    it.isPreferred.not()
                }
            } else nonBlockedAuthorities

            if (filteredAuthorities.isNotEmpty()) {
                sdkInstance.logger.log { "$TAG getNonBlockedAuthority(): ${filteredAuthorities.map { it.url }}" }
                // List order decides the winner; stored entries come before URLs appended by later
                // updates.
                return filteredAuthorities[0].url
            }

            sdkInstance.logger.log { "$TAG getNonBlockedAuthority(): no authority available" }
            return null
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$TAG getNonBlockedAuthority(): " }
            null
        }
    }

    private fun initializeAuthorityFromLocalStorage() {
        sdkInstance.logger.log { "$TAG initializeAuthorityFromLocalStorage(): " }
        synchronized(lock) {
            // This second check under the lock stops a thread that waited on the lock from loading
            // the list again.
            if (::authorities.isInitialized) {
                sdkInstance.logger.log { "$TAG initializeAuthorityFromLocalStorage(): already initialized" }
                return
            }
            authorities = with(
                ModuleFactory.getEventProcessor(
                    context, sdkInstance
                ).eventBridge.dataAccessor as PreferenceStore
            ) {
                // If the key is missing, the list starts empty, and the filter then sends the
                // caller to the server path.
                keyValueStore.get("core_authorities")?.let {
                    c_2.d.b(h_2.b(Authority.Companion.serializer()), it.value)
                } ?: emptyList()
            }.toMutableList()
            sdkInstance.logger.log { "$TAG initializeAuthorityFromLocalStorage(): $authorities" }
        }

    }

    private fun updateAuthorityFromServer(): Boolean {
        sdkInstance.logger.log { "$TAG updateAuthorityFromServer(): " }
        synchronized(lock) {

            val isAuthorityUpdated = with(
                ModuleFactory.getEventProcessor(
                    context, sdkInstance
                )
            ) {
                val lastSyncTime = (this.eventBridge.dataAccessor as PreferenceStore)
                    .preferences.getLong("core_authority_last_sync_time", -1)
                // The server is asked at most once an hour. Example: a last sync at time T and a
                // call at T plus 30 minutes is inside the 3,600,000 ms window, so this returns
                // false. A value of -1 means no sync was ever stored.
                if (lastSyncTime != -1L && lastSyncTime + TimeUnit.HOURS.toMillis(1) > System.currentTimeMillis()) {
                    return false
                }

                val currSyncTime = System.currentTimeMillis()
                var isAuthorityUpdated = false
                // Only the preferred URLs are sent with the fetch.
                val accountMetaList = ArrayList(this.fetchAuthorities(currSyncTime, authorities.filter { it.isPreferred }.map { it.url }))
                sdkInstance.logger.log { "$TAG updateAuthorityFromServer(): fetched authorities $accountMetaList" }
                val dbAuthorities = authorities.map { it.url }

                // Fetched URLs already in the list, when compared by url, are skipped, so the
                // result is true only if at least one new URL was appended.
                accountMetaList.forEach {
                    if (dbAuthorities.contains(it.url).not()) {
                        authorities.add(it)
                        isAuthorityUpdated = true
                    }
                }
                sdkInstance.logger.log { "$TAG updateAuthorityFromServer(): updated authorities $authorities" }
                if (isAuthorityUpdated) {
                    sdkInstance.logger.log { "$TAG updateAuthorityFromServer(): updating authorities in local db" }
                    // Storage is written only when the list changed.
                    saveAuthorities(authorities)
                }
                isAuthorityUpdated

            }
            return isAuthorityUpdated
        }

    }
}
