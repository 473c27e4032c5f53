/*
 * Returns a fixed log tag for one repository operation, chosen by kind on each invoke().
 */
package app.diagnostics

import com.google.firebase.messaging.r_2
import functions.MessageProvider
import kotlin.jvm.internal.m_2

class RepositoryTagSupplier(@JvmField val repository: r_2, @JvmField val kind: Int) : m_2(0), MessageProvider {
    /**
     * Kinds 0 to 5 each map to their own tag. Any other value, such as 6 or -1, yields the
     * getTriggerEvents tag.
     */
    override fun invoke(): String = when (kind) {
        0 -> "RTT_3.4.1_LocalRepositoryImpl addOrUpdateCampaigns() : "
        1 -> "RTT_3.4.1_LocalRepositoryImpl deleteExpiredCampaigns() : "
        2 -> "RTT_3.4.1_LocalRepositoryImpl getActiveCampaignIds() : "
        3 -> "RTT_3.4.1_LocalRepositoryImpl getCampaignById() : "
        4 -> "RTT_3.4.1_LocalRepositoryImpl getCampaignsForEvent() : "
        5 -> "RTT_3.4.1_LocalRepositoryImpl getStoredCampaigns() : "
        else -> "RTT_3.4.1_LocalRepositoryImpl getTriggerEvents() : "
    }
}
