/*
 * Supplies, when invoked, a log line about cancelling a delayed in-app task, naming the id held in
 * the runnable's delayed data.
 */
package inapp

internal class CancelCampaignLog(
    private val controller: InAppController,
    val payload: IndexedRunnable,
    val type: Int
) : () -> String {
    override fun invoke(): String {
        val id = payload.delayedInAppData.payload
        // Type 0 reports the attempt; any other type reports success.
        return when (type) {
            0 -> "InApp_8.7.0_InAppController cancelScheduledCampaign(): Will try to cancel delayed in-app task for campaignId: $id"
            else -> "InApp_8.7.0_InAppController cancelScheduledCampaign(): Successfully cancelled delayed in-app task for campaignId: $id"
        }
    }
}
