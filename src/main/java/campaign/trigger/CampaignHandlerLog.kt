/*
 * Builds log text for the campaign handler on demand: each instance holds a kind code fixed at
 * construction, and invoking it picks the matching message. Only kinds 9, 17 and 18 read from the
 * handler. They read its module when invoked, not when constructed, so the text shows the value
 * current at that moment.
 */
package campaign.trigger

internal class CampaignHandlerLog(
  private val handler: SdkEventHandler,
  private val kind: Int,
) : () -> Any {
  /**
   * Kinds 0 through 27 each map to one message. Any other value, negative ones included, falls
   * through to the resetCampaignPath message at the end. For example, kind 3 yields the path not
   * completed text and kind 40 yields the reset text.
   */
  override fun invoke(): Any = when (kind) {
    0 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired()" +
        " : success"
    }

    1 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired()" +
        " : campaign expired"
    }

    2 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired()" +
        " : path expired"
    }

    3 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired()" +
        " : path not completed"
    }

    4 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateHasNotExecutedCampaign()" +
        " : processing campaign"
    }

    5 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateHasNotExecutedCampaign()" +
        " : evaluation success"
    }

    6 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateHasNotExecutedCampaign()" +
        " : evaluation completed"
    }

    7 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateHasNotExecutedCampaign()" +
        " : campaign path not available, adding to pending list"
    }

    // Messages that end in a bare separator, as here and for kinds 11, 13, 14, 19, 24 and the
    // fallback, carry only the step name with nothing after the colon.
    8 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluateHasNotExecutedCampaign()" +
        " : "
    }

    9 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluatePendingEventsAndCampaigns()" +
        " : ${handler.module}"
    }

    10 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluatePendingEventsAndCampaigns()" +
        " : pending events and campaign evaluation completed"
    }

    11 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler evaluatePendingEventsAndCampaigns()" +
        " : "
    }

    // Kinds 12 and 13 are the only onEventPerformed messages here; the messages that include the
    // event itself come from PendingEventLog.
    12 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onEventPerformed()" +
        " : path not ready for evaluation, adding event to pending list"
    }

    13 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onEventPerformed()" +
        " : "
    }

    14 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onPrimaryNodeMatched()" +
        " : "
    }

    15 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onPrimaryNodeMatched()" +
        " : path contain hasNot executed event"
    }

    16 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onPrimaryNodeMatched()" +
        " : primary node reset completed"
    }

    17 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onSdkInitialised()" +
        " : ${handler.module}"
    }

    18 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler onSdkInitialised()" +
        " : initialisation setup for ${handler.module} completed"
    }

    19 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForPrimaryCondition()" +
        " : "
    }

    20 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForPrimaryCondition()" +
        " : processing primary campaigns "
    }

    21 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForPrimaryCondition()" +
        " : node marked"
    }

    22 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForPrimaryCondition()" +
        " : campaign evaluation success"
    }

    23 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForPrimaryCondition()" +
        " : campaign evaluation failed"
    }

    24 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForSecondaryCondition()" +
        " : "
    }

    25 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForSecondaryCondition()" +
        " : secondary nodes marked"
    }

    26 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForSecondaryCondition()" +
        " : campaign evaluation success"
    }

    // Kind 27 is the highest explicit code, so a new message needs a new number here; any higher
    // number lands in the fallback branch.
    27 -> {
      "TriggerEvaluator_1.3.1_CampaignHandler processEventForSecondaryCondition()" +
        " : will save the path"
    }

    else -> {
      "TriggerEvaluator_1.3.1_CampaignHandler resetCampaignPath()" +
        " : "
    }
  }
}
