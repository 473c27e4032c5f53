/*
 * Returns one of three fixed validation messages by caseIndex: 0 is the current-state check, 1 an
 * invalid payload, and every other index, negatives included, the missing display meta message.
 */
package app.log

class ValidatorLogMessage(private val validator: CampaignValidator, private val caseIndex: Int) : MessageProvider {
    override fun invoke(): String {
        return when (caseIndex) {

        0 -> {
            "PushBase_8.3.1_ConditionValidator canShowPushNotificationInCurrentState() : Check if notification can be shown in current state."
        }

        1 -> {
            "PushBase_8.3.1_ConditionValidator hasMinimumDisplayCriteriaMet() : Not a valid payload."
        }


        else -> {
            "PushBase_8.3.1_ConditionValidator hasMinimumDisplayCriteriaMet() : required meta to display push is missing"
        }

       }

    }
}
