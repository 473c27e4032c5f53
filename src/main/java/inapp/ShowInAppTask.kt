/*
 * As a Runnable, either shows a test campaign for a draft id or records that a stored campaign was
 * shown, chosen by type. The test path checks preconditions, fetches the test campaign and hands
 * the payload to a collapsed template, or shows an error. The record path saves the show time,
 * increments the stored show count and refreshes the repository cache. Exceptions in both paths
 * are caught and logged.
 */
package inapp

import android.content.Context
import campaign.CampaignState
import collections.CollectionUtils
import mapper.CampaignMapper
import messages.RequestLogAction
import meta.CampaignTiming
import model.InAppPayload
import processing.CampaignIdProcessor
import app.config.FailureResult
import app.config.SdkInstance
import app.config.SuccessResult
import sdk.utils.CoreUtils
import stats.CampaignShownLog
import app.session.PreferenceStore
import strings.StringUtils
import template.CollapsedTemplate
import updates.CampaignStateLog

/**
 * Type 0 shows the test in-app for a draft id, any other type records that the campaign was shown.
 */
internal class ShowInAppTask : Runnable {
    private val context: Context
    private val sdkInstance: SdkInstance
    private val campaignId: String
    private val type: Int

    constructor(context: Context, sdkInstance: SdkInstance, campaignId: String, type: Int) {
        this.context = context
        this.sdkInstance = sdkInstance
        this.campaignId = campaignId
        this.type = type
    }
    override fun run() {
        when (type) {
            0 -> {
                // The template is created before the try so the catch block can still log through
                // it.
                val template = CollapsedTemplate(context, campaignId, sdkInstance)
                try {
                    val repository = RepositoryProvider.getRepository(context, sdkInstance)
                    sdkInstance.logger.log(message = RequestLogAction(template, 19))
                    if (ShowPreconditions.canShow(context, sdkInstance)) {
                        // A blank draft id is only logged; no fetch is made.
                        if (StringUtils.isBlank(campaignId)) {
                            sdkInstance.logger.log(message = RequestLogAction(template, 20))
                        } else {
                            CampaignIdProcessor(context, sdkInstance, 13).process(CollectionUtils.listOf(campaignId))
                            // A null result and a FailureResult both end in an error display; only
                            // a SuccessResult reaches template.show, with its data cast to
                            // InAppPayload.
                            val result = repository.fetchTestCampaign(campaignId, CoreUtils.getDeviceType(context))
                            if (result == null) {
                                CollapsedTemplate.showError(
                                    "Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: $campaignId"
                                )
                            } else {
                                if (result is FailureResult) {
                                    CollapsedTemplate.showError("${result.data as String} Draft-Id: $campaignId")
                                } else if (result is SuccessResult) {
                                    template.show(result.data as InAppPayload)
                                }
                                // Logged after either result type, but not after a null result.
                                sdkInstance.logger.log(message = RequestLogAction(template, 21))
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Catching Throwable also covers errors thrown by the casts or by the show
                    // call.
                    sdkInstance.logger.log(1, e, message = RequestLogAction(template, 22))
                }
            }
            else -> {
                val campaignState = CampaignState(context, campaignId, sdkInstance)
                try {
                    sdkInstance.logger.log(message = CampaignStateLog(campaignState, 25))
                    // The time is taken once, so the stored preference and the campaign state
                    // share one timestamp.
                    val shownTime = CoreUtils.currentMillis()
                    val repository = RepositoryProvider.getRepository(context, sdkInstance)
                    // An unknown campaign id ends the run silently, with no state change.
                    val entity = repository.getCampaignById(campaignId) ?: return
                    val campaign = CampaignMapper.toCampaign(entity)
                    val meta = campaign.meta
                    (repository.localRepository.preferences as PreferenceStore).editor
                        .putLong("MOE_LAST_IN_APP_SHOWN_TIME", shownTime)
                    // The clicked flag is carried over unchanged; for example, a show count of 2
                    // becomes 3 with this run's time.
                    val state = campaign.state
                    // Bumps the show count and stores the time of this show
                    val updatedCount = repository.updateCampaignState(
                        CampaignTiming(state.showCount + 1L, shownTime, state.isClicked),
                        meta.campaignId
                    )
                    // The cache is refreshed after the write so later reads see the new count.
                    repository.refreshCache()
                    sdkInstance.logger.log(message = CampaignShownLog(updatedCount, 4, campaignState))
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e, message = RequestLogAction(campaignState, 23))
                }
            }
        }
    }
}
