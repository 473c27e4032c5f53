/*
 * Supplies log text for a logging call: each instance holds a fixed variant number, and invoke
 * maps that number to a constant message string. Variant 9 is the exception and yields a new
 * DefaultValue object. The two-argument constructor sets the variant to whatever the caller
 * passes. The arity-only constructor always produces variant 9. Nothing else is stored, so a given
 * instance returns the same string, or a fresh DefaultValue, on every call.
 */
package appsdk

import app.logging.MessageProvider
import app.model.DefaultValue
import kotlin.jvm.internal.Lambda

class LogMessageSupplier : Lambda<Any>, MessageProvider {

    /** Selects the value returned by [invoke]. */
    @JvmField
    val variant: Int

    /**
     * Passes the caller's arity to Lambda but fixes variant at 9, so instances built this way
     * always make invoke return a new DefaultValue.
     */
    constructor(arity: Int) : super(arity) {
        variant = 9
    }

    /**
     * The owner argument is neither stored nor read; arity 0 matches the no-argument invoke.
     */
    constructor(owner: Any?, variant: Int) : super(0) {
        this.variant = variant
    }

    /**
     * The result is chosen only by the variant fixed at construction, so repeated calls on one
     * instance give the same text.
     */
    override fun invoke(): Any = when (variant) {
        0 -> "InboxCore_3.2.1_MoEInboxHelper fetchMessagesByTag() : Instance not initialised N451GLT4XCKHK14DFTDGUDSS"

        1 -> "InboxCore_3.2.1_MoEInboxHelper getUnClickedMessagesCount(): Default instance not initialised."

        // Variants 2, 8, 10, 13, 15, 16, 20 and 21 end in " : " with no detail after the colon.
        2 -> "InboxCore_3.2.1_MoEInboxHelper getUnClickedMessagesCount() : "

        3 -> "Core_AuthorizationHandler getToken(): Authorization is not enabled"

        4 -> "Core_AuthorizationHandler onSdkStateChanged(): checks failed, cannot process further"

        5 -> "Core_AuthorizationHandler onSdkStateChanged(): Will validate device if needed"

        6 -> "InboxCore_3.2.1_DatabaseMigrationHelper migrate() : will migrate data"

        7 -> "InboxCore_3.2.1_DatabaseMigrationHelper migrate() : migration completed"

        8 -> "InboxCore_3.2.1_DatabaseMigrationHelper migrate() : "

        // The only branch that allocates: each call returns a distinct DefaultValue rather than a
        // shared string.
        9 -> DefaultValue()

        10 -> "TriggerEvaluator_1.3.1_CampaignHandler deleteAllCampaignPaths() : "

        11 -> "TriggerEvaluator_1.3.1_CampaignHandler deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job"

        12 -> "TriggerEvaluator_1.3.1_CampaignHandler deleteAllCampaignPaths() : campaigns deleted"

        13 -> "TriggerEvaluator_1.3.1_CampaignHandler deleteAllCampaignPaths() : "

        14 -> "TriggerEvaluator_1.3.1_CampaignHandler onSdkInitialised() : secondary path expired"

        15 -> "TriggerEvaluator_1.3.1_CampaignHandler onSdkInitialised() : "

        16 -> "TriggerEvaluator_1.3.1_CampaignHandler removeNonActiveCampaign() : "

        17 -> "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation() : campaign not available, will add to evaluation list"

        18 -> "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation() : campaign added in evaluation list"

        19 -> "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation() : all campaign added to list"

        20 -> "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation() : "

        21 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesContainHasNotEvent() : "

        22 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesContainHasNotEvent() : no nodes available, returning false"

        23 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesContainHasNotEvent() : event type hasNot, returning true"

        24 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesContainHasNotEvent() : no hasNot event found"

        25 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : path found for secondary events"

        26 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : eventType hasNotExecuted"

        27 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : node matched, checking for other path if any"

        // Any variant outside 0 to 28, for example -1 or 29, falls to else and gets the same text
        // as variant 25.
        28 -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : proceeding with next nodes as trigger point is scheduled job"

        else -> "TriggerEvaluator_1.3.1_CampaignPathManager doesPathExistForCampaign() : path found for secondary events"
    }
}
