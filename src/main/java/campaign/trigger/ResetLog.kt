/*
 * Builds handler log text lazily: kind 0 gives a scheduleHasNotProcessing message with no detail,
 * and any other kind reports that the path reset completed.
 */
package campaign.trigger

internal class ResetLog(
  private val handler: SdkEventHandler,
  private val kind: Int,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler scheduleHasNotProcessing()" +
        " : "
    }

    else -> {
      "TriggerEvaluator_1.3.1_CampaignHandler resetCampaignPath()" +
        " : path reset completed"
    }
  }
}
