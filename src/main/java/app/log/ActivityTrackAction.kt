package app.log

import android.content.Context
import app.config.SdkInstance
import attributes.CampaignAttributes
import belvitec.engVarta.app.CustomViews.GlobalSupportButton
import belvitec.engVarta.app.Helper.CustomProgressDialog
import belvitec.engVarta.app.Helper.ZendeskHelper

/**
 * Runnable whose work is chosen by [kind]:
 * 6 tracks the event [third] with the attributes [fourth] on the instance [first];
 * 12 marks the instance [first] initialised;
 * 14 creates the support ticket with message [third] for the button [first] through the helper
 * [second], then dismisses the progress dialog [fourth].
 */
class ActivityTrackAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val instance = first as SdkInstance
                second as Context
                val attributes = fourth as CampaignAttributes
                instance.trackedEvents.add(Pair(third as String, LinkedHashMap<String, Any>(attributes.attributes)))
            }
            12 -> (first as SdkInstance).isInitialised = true
            14 -> GlobalSupportButton.createTicketAndDismiss(
                first as GlobalSupportButton, second as ZendeskHelper, third as String, fourth as CustomProgressDialog
            )
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
