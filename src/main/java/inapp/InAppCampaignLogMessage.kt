/*
 * Builds in-app log message text, chosen by kind from the owner, context and detail it holds; any
 * kind above 6 opens a link instead of returning text. Each branch casts context and detail to the
 * types it needs, so a wrong pairing fails only when invoke runs.
 */
package inapp

import campaignmodels.CampaignMeta
import campaignmodels.CampaignRecord
import campaignmodels.CampaignState

import campaigns.CampaignPayload

import campaignstate.CampaignInfo

import inappenums.LifecycleEvent

import platformui.UriOpener

import positions.InAppPosition

import textlinks.AnnotationRange
import textlinks.ClickableLink
import textlinks.LinkTarget
import textlinks.UrlLink

import triggers.TriggerEvent

import viewhandling.ViewHandler

/**
 * Log messages of the in-app components, chosen by [kind]; the last kind opens a link instead.
 */
class InAppCampaignLogMessage(
    val owner: Any?,
    val context: Any?,
    val detail: Any?,
    val kind: Int,
) : () -> Any {
    /**
     * Takes detail before context but passes them to the primary constructor as context then
     * detail, so the argument order differs between the two constructors.
     */
    constructor(
        owner: ViewHandler,
        detail: Any?,
        context: Any?,
        kind: Int,
    ) : this(
        owner as Any?, context, detail, kind
    )

    /**
     * Provides the log message selected by [kind].
     *
     * @return The log message.
     */
    override fun invoke(): Any {
        return when(kind) {
            0-> "InApp_8.7.0_DeliveryLogger updateStatForCampaign() : Campaign-id: ${(context as CampaignPayload).campaignId}, reason: ${detail as String?}"
            1-> {
                val meta = context as CampaignMeta
                "InApp_8.7.0_Evaluator isCampaignEligibleForDisplay() : Evaluating: ${meta.campaignId}" +
                    "\n Campaign meta: $meta \n State: ${detail as CampaignState?}"
            }
            2-> "InApp_8.7.0_InAppController notifyLifecycleChange() : Will try to notify listeners, campaignId: ${(context as CampaignInfo).campaignId}, lifecycle event: ${detail as LifecycleEvent?}"
            // detail must be a non-null CampaignRecord; its display-control delay is printed after
            // the campaign id.
            3-> "InApp_8.7.0_InAppController scheduleInApp(): Try to schedule an in-app campaign for campaignId: ${(context as CampaignPayload).campaignId} " +
                "after delay: ${(detail as CampaignRecord).meta.displayControl.delay}"
            4-> "InApp_8.7.0_TriggeredInAppHandler onCampaignEvaluationFailed() : ${context as TriggerEvent?}, ${detail as Set<*>?}"
            5 -> "InApp_8.7.0_ViewHandler addInAppToViewHierarchy(): another campaign visible at the position: ${detail as InAppPosition?}, cannot show campaign ${(context as CampaignPayload).campaignId}"
            6-> "InApp_8.7.0_ViewHandler removeAutoDismissRunnable() : remaining cache size for activity after removing ${detail as String?} is ${(context as Set<*>).size}"
            else -> {
                // For a UrlLink, the url goes to the UriOpener, which must be non-null; an
                // IllegalArgumentException from opening it is swallowed. ClickableLink and other
                // targets do nothing, and the result is Unit.
                val action = (context as AnnotationRange).item as LinkTarget?
                val uriOpener = detail as UriOpener?
                when (action) {
                    is UrlLink -> {
                        try {
                            uriOpener!!.openUri(action.url)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    is ClickableLink -> {
                    }
                }
                Unit
            }
        }
    }
}
