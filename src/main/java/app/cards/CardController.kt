/*
 * Runs the cards module's controller actions for one SdkInstance: clearing stored and in-memory
 * card data, queueing a card sync, and pushing pending data and stats. Each action reaches the
 * repository and helper through CardRegistry, which creates them on first use. The clear and stats
 * actions log a start message before working, and any Throwable is caught and logged rather than
 * thrown to the caller.
 */
package app.cards

import android.content.Context
import app.cards.callback.CardSyncCallback
import app.cards.repository.StoreLogMessage
import app.cards.sync.SyncType
import app.log.ActivityTrackAction
import app.log.CardsBL
import app.nudge.DispatchingLambda
import app.tasks.TaskRequest
import app.config.SdkInstance

class CardController(
    val sdkInstance: SdkInstance,
) {

    /**
     * Storage is cleared before the helper's card map, category map and card order, so if
     * clearData throws, the in-memory collections are left as they were.
     */
    fun clearCardData(context: Context) {
        val sdkInstance: SdkInstance = this.sdkInstance
        val message: CardsBL = CardsBL(sdkInstance, 2)
        try {
            sdkInstance.logger.logToAdapters(message = StoreLogMessage(message, 1))
            CardRegistry.getCardManager(context, sdkInstance).clearData()
            val cardHelper = CardRegistry.getCardHelper(sdkInstance)
            cardHelper.getCardMap().clear()
            cardHelper.getCategoryMap().clear()
            cardHelper.getCardOrder().clear()
        } catch (e: Throwable) {
            sdkInstance.logger.logToAdapters(1, e, message = StoreLogMessage(message, 2))
        }
    }

    fun syncCards(
        context: Context,
        syncType: SyncType?,
        callback: CardSyncCallback?,
    ) {
        val sdkInstance: SdkInstance = this.sdkInstance
        sdkInstance.logger.logToAdapters(message = DispatchingLambda(17, this, syncType))
        // Only queues the work; the sync itself runs later on the task handler, so this returns
        // before any card is fetched.
        sdkInstance.taskHandler.submit(TaskRequest(
            "CARDS_SYNC_TASK",
            true,
            ActivityTrackAction(this, context, syncType, callback, 3)
        ))
    }

    fun syncStats(context: Context) {
        val sdkInstance: SdkInstance = this.sdkInstance
        val message: CardsBL = CardsBL(sdkInstance, 2)
        try {
            sdkInstance.logger.logToAdapters(message = StoreLogMessage(message, 5))
            val repositoryImpl = CardRegistry.getCardManager(context, sdkInstance)
            // Pending data is pushed first, and if that throws, the stats sync is skipped.
            repositoryImpl.syncPendingData()
            repositoryImpl.syncStats()
        } catch (e: Throwable) {
            sdkInstance.logger.logToAdapters(1, e, message = StoreLogMessage(message, 6))
        }
    }
}
