/*
 * Builds click-handler log texts about a campaign.
 */
package app.notification

import app.push.CampaignIdHolder
import kotlin.jvm.internal.Lambda
import app.messages.MessageProvider

class ClickCampaignMessage(@JvmField val handler: PushEventHandler, @JvmField val campaign: CampaignIdHolder, @JvmField val kind: Int) : Lambda<String>(0), MessageProvider {
        override fun invoke(): String {
            // The campaign id and the persistent flag are read when invoke runs, not at
            // construction, so the text shows their values at logging time.
            return when (kind) {
                0 -> "PushBase_8.3.1_ClickHandler dismissNotificationAfterClick() : Campaign-id: " + campaign.campaignId
                else -> "PushBase_8.3.1_ClickHandler dismissNotificationAfterClick() : is persistent notification? " + campaign.options.isPersistent
            }
        }
    }
