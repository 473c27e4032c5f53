/*
 * Records a card dismissal as a tracked event by copying the card's attributes into a
 * CampaignAttributes and sending them on the task handler of the instance found in
 * SdkInstanceRegistry.
 */
package app.cards

import android.content.Context
import app.cards.model.Card
import app.events.CampaignAttributes
import app.log.ActivityTrackAction
import app.registry.SdkInstanceRegistry
import app.tasks.TaskRequest
import app.tracking.CardTrackingUtils
import sdk.CoreSettings
import app.config.SdkInstance

object CardDismissTracker {

    @JvmStatic
    fun trackCardDismissed(
        context: Context,
        sdkInstance: SdkInstance,
        card: Card,
    ) {
        val campaignAttributes: CampaignAttributes = CampaignAttributes()
        CardTrackingUtils.addCardAttributes(card, campaignAttributes)
        val settings: CoreSettings = sdkInstance.settings
        val trackingInstance: SdkInstance? = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
        // With no registered instance the dismissal is dropped without any log.
        if (trackingInstance != null) {
            trackingInstance.taskHandler.postTask(TaskRequest(
                "TRACK_EVENT",
                false,
                ActivityTrackAction(trackingInstance, context, "MOE_CARD_DISMISSED", campaignAttributes, 6)
            ))
        }
    }
}
