/*
 * Keeps one shared controller, card store and card repository, creating each lazily on first
 * request. Every getter reads its map under the class lock and returns a hit; on a miss it locks
 * again, re-checks and stores, so two racing callers end up with the same object. All three maps
 * are keyed by one constant string, so each holds at most one entry, and the sdkInstance passed in
 * is used only when an object is first built.
 */
package app.cards

import android.content.Context
import app.cards.repository.CardRepositoryImpl
import app.cards.repository.CardStore
import app.dispatch.DispatchHandler
import app.multiplex.LocalRepositoryImpl
import app.multiplex.MultiplexHandler
import app.config.SdkInstance
import sdk.utils.CoreUtils
import java.util.LinkedHashMap

object CardRegistry {
    @JvmField
    val cardModules: LinkedHashMap<String, CardRepositoryImpl> = LinkedHashMap()

    @JvmField
    val controllers: LinkedHashMap<String, CardController> = LinkedHashMap()

    @JvmField
    val cardHelpers: LinkedHashMap<String, CardStore> = LinkedHashMap()

    @JvmStatic
    fun getCardHelper(sdkInstance: SdkInstance): CardStore {
        // A lookup under the class lock comes first. On a miss, the class lock is taken and the map is
        // read again, so only one helper is stored.
        val cached: CardStore? = synchronized(CardRegistry::class.java) { cardHelpers["YOUR_APP_ID"] }
        if (cached != null) {
            return cached
        }
        return synchronized(CardRegistry::class.java) {
            val cardHelper: CardStore = cardHelpers["YOUR_APP_ID"] ?: CardStore()
            cardHelpers["YOUR_APP_ID"] = cardHelper
            cardHelper
        }
    }

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): CardController {
        val cached: CardController? = synchronized(CardRegistry::class.java) { controllers["YOUR_APP_ID"] }
        if (cached != null) {
            return cached
        }
        return synchronized(CardRegistry::class.java) {
            // A later call with a different sdkInstance still receives the controller built for
            // the first one.
            val controller: CardController = controllers["YOUR_APP_ID"] ?: CardController(sdkInstance)
            controllers["YOUR_APP_ID"] = controller
            controller
        }
    }

    @JvmStatic
    fun getCardManager(context: Context, sdkInstance: SdkInstance): CardRepositoryImpl {
        val cached: CardRepositoryImpl? = synchronized(CardRegistry::class.java) { cardModules["YOUR_APP_ID"] }
        if (cached != null) {
            return cached
        }
        return synchronized(CardRegistry::class.java) {
            var cardManager: CardRepositoryImpl? = cardModules["YOUR_APP_ID"]
            // The repository is assembled from the inside out: interceptor request handlers feed a
            // MultiplexHandler, which the DispatchHandler wraps, and together with a
            // LocalRepositoryImpl over the application context they form the CardRepositoryImpl.
            if (cardManager == null) {
                val appContext: Context = CoreUtils.getAppContext(context)
                val requestHandler: MultiplexHandler = MultiplexHandler(sdkInstance, CoreUtils.getInterceptorRequestHandlers(appContext, sdkInstance))
                val dispatchHandler: DispatchHandler = DispatchHandler(requestHandler, sdkInstance)
                val localRepositoryImpl: LocalRepositoryImpl = LocalRepositoryImpl(appContext, sdkInstance, 3)
                cardManager = CardRepositoryImpl(dispatchHandler, localRepositoryImpl, sdkInstance)
            }
            // On a re-check hit this stores the same object again, leaving the map unchanged.
            cardModules["YOUR_APP_ID"] = cardManager
            cardManager
        }
    }
}
