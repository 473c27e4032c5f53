/*
 * Two lazy log messages share this class. The handler constructor sets kind 0 and prints the whole
 * built node set, while the single-argument constructor sets kind 1 and prints only the set's
 * size.
 */
package campaign.trigger

internal class PathLog private constructor(
  private val kind: Int,
  private val nodes: Set<*>,
) : () -> Any {

  constructor(handler: SdkEventHandler, nodes: Set<*>) : this(
    kind = 0,
    nodes = nodes,
  )

  constructor(nodes: Set<*>) : this(
    kind = 1,
    nodes = nodes,
  )

  override fun invoke(): Any = when (kind) {
    0 -> "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation()" +
      " : path built $nodes"

    else -> "InApp_8.7.0_InAppModuleManager isNudgePositionProcessing():" +
      " visible nudges: ${nodes.size}"
  }
}
