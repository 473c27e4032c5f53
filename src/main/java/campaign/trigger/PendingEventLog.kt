/*
 * Builds log text about an event for the handler's pending-event and event-performed steps. Kinds
 * 0 and 1 pick those steps, and any other value reports that the event's evaluation completed.
 */
package campaign.trigger

import app.config.EventPayload

internal class PendingEventLog(
  private val handler: SdkEventHandler,
  private val event: EventPayload,
  private val kind: Int,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluatePendingEventsAndCampaigns()" +
        " : processing $event"
    }

    1 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onEventPerformed()" +
        " : event = $event"
    }

    else -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onEventPerformed()" +
        " : $event evaluation completed"
    }
  }
}
