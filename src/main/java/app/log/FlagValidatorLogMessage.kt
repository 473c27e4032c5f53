/*
 * Turns a yes/no validation result into log text: caseIndex 0, 1 and 2 select the
 * template-support, template-update and dismiss-previous checks, and any other index selects the
 * persistent-notification check.
 */
package app.log

class FlagValidatorLogMessage(
    private val validator: CampaignValidator,
    private val flag: Boolean,
    private val caseIndex: Int
) : MessageProvider {
    override fun invoke(): String {
        // Example: caseIndex 1 with flag false gives the template-update message ending in
        // "false".
        return when (caseIndex) {

        0 -> {
            "PushBase_8.3.1_ConditionValidator isTemplateSupported() : isTemplateSupported? $flag"
        }

        1 -> {
            "PushBase_8.3.1_ConditionValidator isTemplateUpdateRequired() : is template update required? $flag"
        }

        2 -> {
            "PushBase_8.3.1_ConditionValidator shouldDismissPreviousCampaign() : should previous campaign be dismissed? $flag"
        }


        else -> {
            "PushBase_8.3.1_ConditionValidator shouldMakeNotificationPersistent() : should make notification persistent? $flag"
        }

        }

    }
}
