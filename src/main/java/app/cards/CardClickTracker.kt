/*
 * Records a click on a card by sending a click event with the card's attributes, then marks the
 * card clicked and no longer new and queues a campaign state update for it. Both the event and the
 * update are handed to task handlers as TaskRequest objects.
 */
package app.cards

import app.log.InstanceRunnable
import app.attributes.EventAttributes
import app.cardscore.CardsLogMessage
import app.model.Card
import app.instances.SdkInstanceManager
import app.log.ControllerRunnable
import android.app.Activity
import app.cardutils.CardEvents
import app.tasks.TaskRequest
import app.logging.LoggerRegistry

object CardClickTracker {
    /**
     * Call this when a Card item has been clicked.
     */
    @JvmStatic
    fun trackCardClick(context: Activity, card: Card, widgetId: Int) {
        // With no default instance the method returns before the try block, so nothing is tracked
        // and nothing is logged.
        val cardProcessor = SdkInstanceManager.defaultInstance ?: return
        try {
            val payload = EventAttributes(0.toByte(), 7)
            CardEvents.addCardAttributes(card, payload)
            // A widgetId of -1 leaves the widget key out of the payload.
            if (widgetId != -1) {
                payload.put(widgetId, "moe_widget_id")
            }
            val sdkInstance = SdkInstanceManager.getInstance("APP_ID_PLACEHOLDER")
            if (sdkInstance != null) {
                sdkInstance.taskHandler.execute(TaskRequest("TRACK_EVENT", false, InstanceRunnable(sdkInstance, context, "MOE_CARD_CLICKED", payload, 6)))
            }
            val metaData = card.metaData
            // These flags are changed on the card object itself, which is then passed to the
            // update task.
            metaData.state.isClicked = true
            metaData.isNew = false
            val controller = CardRegistry.getController(cardProcessor)
            controller.sdkInstance.taskHandler.submit(TaskRequest("CARDS_UPDATE_CAMPAIGN_STATE_TASK", false, ControllerRunnable(controller, context, card, 3)))
        } catch (e: Exception) {
            // Any exception above is logged here, and work queued before the failure stays queued.
            LoggerRegistry.log(cardProcessor.logger, 1, e, null, CardsLogMessage(0, 14), 4)
        }
    }
}
