/*
 * Turns an integer mode into a fixed log prefix that names one repository operation, returned from
 * invoke as a zero-argument message supplier.
 */
package push.repository

import inapp.data.InAppRepository

import kotlin.jvm.internal.Lambda

public class LocalRepositoryMessage(
    private val localRepositoryImpl: InAppRepository,
    private val mode: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Some modes share the same text (2 and 3, 5 and 6, 9 and 11), so the mode tells call
        // sites apart rather than the text. Only mode 12 adds a reason after the colon. Any value
        // outside 0 to 13, negatives included, falls to the permission-request-count prefix.
        return when (mode) {
            0 -> "PushBase_8.3.1_LocalRepositoryImpl clearData() : "
            1 -> "PushBase_8.3.1_LocalRepositoryImpl doesCampaignExistInInbox() : "
            2 -> "PushBase_8.3.1_LocalRepositoryImpl doesCampaignExists() : "
            3 -> "PushBase_8.3.1_LocalRepositoryImpl doesCampaignExists() : "
            4 -> "PushBase_8.3.1_LocalRepositoryImpl getCampaignPayloadForCampaignId() : "
            5 -> "PushBase_8.3.1_LocalRepositoryImpl getCampaignPayloadsForActiveCampaigns() : "
            6 -> "PushBase_8.3.1_LocalRepositoryImpl getCampaignPayloadsForActiveCampaigns() : "
            7 -> "PushBase_8.3.1_LocalRepositoryImpl getTemplatePayload() : "
            8 -> "PushBase_8.3.1_LocalRepositoryImpl getTemplatePayloadCursor() : "
            9 -> "PushBase_8.3.1_LocalRepositoryImpl storeCampaign() : "
            10 -> "PushBase_8.3.1_LocalRepositoryImpl storeCampaignId() : "
            11 -> "PushBase_8.3.1_LocalRepositoryImpl storeCampaign() : "
            12 -> "PushBase_8.3.1_LocalRepositoryImpl updateNotificationClick() : Cannot update click, received time not present"
            13 -> "PushBase_8.3.1_LocalRepositoryImpl updateNotificationClick() : "
            else -> "PushBase_8.3.1_LocalRepositoryImpl updatePushPermissionRequestCount() : "
        }
    }
}
