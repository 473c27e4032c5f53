package request

import android.content.Context

/**
 * Shows the in-app campaign that the marketing server set up for the trigger [kind] (15 after
 * sign-up, 20 after log-in). That server is not rebuilt, so there is never a campaign to show.
 */
class InAppCampaignTrigger(private val kind: Int) {
    fun show(context: Context) {
        android.util.Log.d("InApp", "showInApp() : no campaign for trigger $kind")
    }
}
