/*
 * Runs one of two background jobs for a CardController, chosen by type. Type 0 loads stored cards
 * and turns them into payloads; for every payload that is displayable and allowed now by the
 * Dispatcher, it posts a delivered event and deletes the card from the repository. Any other type
 * syncs card stats when the configured interval has passed since the last stats sync, and logs
 * otherwise. Both jobs catch every Throwable and log it, so a failure ends the job without
 * reaching the task handler.
 */
package app.cards

import android.content.Context
import app.cards.model.Card
import app.cards.payload.CardPayload
import app.cards.repository.CardRepositoryImpl
import app.cards.repository.StoreLogMessage
import app.events.CampaignAttributes
import app.log.ActivityTrackAction
import app.log.CardsBL
import app.logging.LoggerRegistry
import app.multiplex.LocalRepositoryImpl
import app.registry.SdkInstanceRegistry
import app.session.PreferenceStore
import app.tasks.TaskRequest
import app.tracking.CardTrackingUtils
import app.wrappers.MultiTypeWrapper
import inapp.Dispatcher
import app.config.SdkInstance
import sdk.utils.CoreUtils
import java.util.ArrayList

class CardSyncTask(
    @JvmField val controller: CardController,
    @JvmField val context: Context,
    @JvmField val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val sdkInstance: SdkInstance = controller.sdkInstance
                val logger: LoggerRegistry = sdkInstance.logger
                val message: CardsBL = CardsBL(sdkInstance, 2)
                try {
                    logger.logToAdapters(message = StoreLogMessage(message, 7))
                    val cardManager: CardRepositoryImpl = CardRegistry.getCardManager(context, sdkInstance)
                    val rawCards: List<Card> = cardManager.local.getCardsFromStorage()
                    // With nothing stored, no wrapper or dispatcher is built and the job ends
                    // quietly.
                    if (rawCards.isNotEmpty()) {
                        val wrapper: MultiTypeWrapper = MultiTypeWrapper(logger)
                        val cards: ArrayList<CardPayload> = wrapper.buildPayloads(rawCards)
                        val dispatcher: Dispatcher = Dispatcher(logger)
                        // One timestamp is taken for the whole loop, so every payload is judged
                        // against the same instant.
                        val timeMs: Long = System.currentTimeMillis()
                        val iterator: Iterator<CardPayload> = cards.iterator()
                        while (iterator.hasNext()) {
                            val cardPayload: CardPayload = iterator.next()
                            if (cardPayload.isDisplayable && dispatcher.canDisplay(cardPayload, timeMs)) {
                                val campaignAttributes: CampaignAttributes = CampaignAttributes()
                                CardTrackingUtils.addPayloadAttributes(cardPayload.payload as Map<*, *>, cardPayload.key, campaignAttributes)
                                // canTrack is cleared on these attributes before posting, while
                                // the dismissal path never sets it.
                                campaignAttributes.canTrack = false
                                val trackingInstance: SdkInstance? = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
                                if (trackingInstance != null) {
                                    trackingInstance.taskHandler.postTask(TaskRequest(
                                        "TRACK_EVENT",
                                        false,
                                        ActivityTrackAction(
                                            trackingInstance,
                                            context,
                                            "MOE_CARD_DELIVERED",
                                            campaignAttributes,
                                            6
                                        )
                                    ))
                                }
                                // The card is deleted whether or not a tracking instance was
                                // found, so a missing instance loses the delivered event but still
                                // removes the card; a throw here stops the loop for the remaining
                                // payloads.
                                cardManager.deleteCard(cardPayload.cardId)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    logger.logToAdapters(1, e, message = StoreLogMessage(message, 8))
                }
            }
            else -> {
                val sdkInstance: SdkInstance = controller.sdkInstance
                try {
                    val cardRepositoryImpl: CardRepositoryImpl = CardRegistry.getCardManager(context, sdkInstance)
                    val localRepositoryImpl: LocalRepositoryImpl = cardRepositoryImpl.local
                    val preferenceStore: PreferenceStore = localRepositoryImpl.preferenceStore
                    // A missing key reads as 0, so stats sync whenever no sync time has been
                    // stored.
                    val lastSyncTime: Long = preferenceStore.sharedPreferences.getLong("card_stats_last_sync_time", 0L)
                    val syncIntervalSeconds: Long = localRepositoryImpl.getConfig().statsSyncInterval
                    // Syncs only when the interval has strictly passed: with a last sync of 1000,
                    // an interval of 3600 and a current time of 4000, 4600 < 4000 is false, so
                    // stage 5 is logged, while at 4601 it syncs. Both stored values are compared
                    // with the current time in seconds.
                    if (lastSyncTime + syncIntervalSeconds < CoreUtils.getCurrentTimeSeconds()) {
                        cardRepositoryImpl.syncStats()
                    } else {
                        sdkInstance.logger.logToAdapters(message = CardLogMessage(controller, 5))
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.logToAdapters(1, e, message = CardLogMessage(controller, 6))
                }
            }
        }
    }
}
