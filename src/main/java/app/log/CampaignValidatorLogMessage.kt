/*
 * Builds campaign display-check log text on demand: invoke() picks one of six fixed messages by
 * caseIndex and appends the campaign id. Indices 0 to 4 select the minimum-criteria and
 * already-shown messages, and any other index, negatives included, falls through to the
 * dismiss-previous-campaign message.
 */
package app.log

class CampaignValidatorLogMessage(
    private val validator: CampaignValidator,
    private val campaign: CampaignIdHolder,
    private val caseIndex: Int
) : MessageProvider {
    /**
     * The id is read from the holder each time invoke runs, not at construction, so the text
     * reflects the holder's value at logging time.
     */
    override fun invoke(): String {
        return when (caseIndex) {

        0 -> {
            "PushBase_8.3.1_ConditionValidator hasMinimumDisplayCriteriaMet() : Validating minimum display criteria, campaign-id: ${campaign.campaignId}"
        }

        1 -> {
            "PushBase_8.3.1_ConditionValidator hasMinimumDisplayCriteriaMet() : Minimum display criteria met, campaign-id: ${campaign.campaignId}"
        }

        2 -> {
            "PushBase_8.3.1_ConditionValidator isCampaignAlreadyShown() : Checking if campaign is shown, campaign-id: ${campaign.campaignId}"
        }

        3 -> {
            "PushBase_8.3.1_ConditionValidator isCampaignAlreadyShown() : Campaign already shown, ignoring. campaign-id: ${campaign.campaignId}"
        }

        4 -> {
            "PushBase_8.3.1_ConditionValidator isCampaignAlreadyShown() : Campaign is not shown yet, will try to show, campaign-id: ${campaign.campaignId}"
        }


        else -> {
            "PushBase_8.3.1_ConditionValidator shouldDismissPreviousCampaign() : Checking if previous campaign should be dismissed, campaign-id: ${campaign.campaignId}"
        }

        }

    }
}
