/*
 * Builds a log message only when invoked: kind 0 gives the text for processing a campaign path,
 * and any other kind gives the cache text with the campaign id.
 */
package campaign.trigger

import model.CampaignPath

internal class CacheEntryLog(
  owner: Any,
  private val campaignPath: CampaignPath,
  private val kind: Int,
) : () -> Any {
  override operator fun invoke(): Any = when (kind) {
    0 -> "TriggerEvaluator_1.3.1_CampaignHandler onSdkInitialised()" +
      " : processing $campaignPath"

    else -> "TriggerEvaluator_1.3.1_CampaignModuleCache" +
      " addCacheForCampaignPath() : ${campaignPath.campaignId}"
  }
}
