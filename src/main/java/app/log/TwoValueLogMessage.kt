/*
 * Formats two strings into one of three log messages chosen by kind.
 */
package app.log

class TwoValueLogMessage(private val primaryText: String, private val secondaryText: String, private val kind: Int) : MessageProvider {

    /**
     * The handler is not stored; this form always selects kind 1, with the tag first and the
     * template name second.
     */
    constructor(handler: IntentActionHandler, notificationTag: String, templateName: String) :
            this(notificationTag, templateName, 1)

    override fun invoke(): String {
        // Kinds 0 and 1 are explicit, and any other value selects the delivery-funnel message,
        // with primaryText as the campaign id and secondaryText as the reason.
        return when (kind) {
           0 -> {
            "PushBase_8.3.1_Utils getNotificationTagFromCampaignId() : Campaign Id: $primaryText, Notification Tag : $secondaryText"
        }
        1 -> {
            "RichPush_5.1.1_IntentActionHandler dismissNotification() : notificationTag: $primaryText, templateName: $secondaryText"
        }else -> {
            "InApp_8.7.0_TestInAppEventHelper trackDeliveryFunnelError(): Track Delivery Funnel Event for CampaignId:$primaryText ,Reason: $secondaryText"
        }
        }
    }
}
