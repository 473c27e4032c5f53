/*
 * Builds log text from two loosely typed slots and a duration; kinds 0 to 2 interpolate them into
 * a message.
 */
package campaign.trigger

import o1.Q_2
import org.json.JSONObject
import q1.J_2
import q1.d0_2

internal class CampaignUpdateLog(
  private val data: Any,
  private val target: Any,
  private val duration: Long,
  private val kind: Int,
) : () -> Any {

  /**
   * Always sets kind 1, putting the trigger json in data, the campaign id in target and the expiry
   * time in duration.
   */
  constructor(
    handler: SdkEventHandler,
    campaignId: String,
    json: JSONObject,
    expiryTime: Long,
  ) : this(
    data = json,
    target = campaignId,
    duration = expiryTime,
    kind = 1,
  )

  override fun invoke(): Any = when (kind) {
    0 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler scheduleHasNotProcessing()" +
        " : campaignId = $target, duration = $duration"
    }

    1 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation()" +
        " : campaignId = $target, trigger = $data, expiryTime = $duration"
    }

    2 -> {
      "TriggerEvaluator_1.3.1_LocalRepositoryImpl" +
        " updateExpiryTimeForCampaign() : $target, $duration"
    }

    else -> {
      // Any kind above 2 casts data and target, so a mismatched argument throws ClassCastException
      // when invoked, not when constructed.
      Q_2.e(
        (data as J_2).run {
          if (q1.f_2.p(a)) {
            a().y?.i
          } else {
            a().y?.L0()?.i
          }
        } ?: (target as d0_2).placementScope,
        data.run { a().L0()!! },
        duration,
      )
    }
  }
}
