/*
 * Builds log text that names a campaign id. Kinds 0, 1 and 2 name three evaluation steps, and any
 * other value reports a job scheduled for that id.
 */
package campaign.trigger

internal class CampaignIdLog(
  private val handler: SdkEventHandler,
  private val campaignId: String,
  private val kind: Int,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateHasNotExecutedCampaign()" +
        " : campaignId = $campaignId"
    }

    1 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForPrimaryCondition()" +
        " : campaignId = $campaignId"
    }

    2 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForSecondaryCondition()" +
        " : campaignId = $campaignId"
    }

    else -> {
      "TriggerEvaluator_1.3.1_CampaignHandler scheduleHasNotProcessing()" +
        " : job scheduled for $campaignId"
    }
  }
}
