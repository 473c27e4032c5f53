/*
 * Lazily builds a log line from a numeric type code and a list. Most codes interpolate the whole
 * list into fixed text, while code 1 returns the first element's describe() result.
 */
package app.logs

import logging.MessageProvider

import authority.Authority

class LazyAuthorityLog(private val type: Int, private val item: java.util.ArrayList<*>) :
    MessageProvider {

    /**
     * Ignores source and passes the remaining arguments, reordered, to the primary constructor.
     */
    @Suppress("unused")
    constructor(source: Any?, item: java.util.ArrayList<*>, type: Int) : this(type, item)

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                "fetchAuthorities(): blockedAuthorities = $item"
            }
            // An empty list throws IndexOutOfBoundsException here, and a first element that is not
            // an Authority fails the cast.
            1 -> {
                (item[0] as Authority).describe()
            }
            2 -> {
                "TriggerEvaluator_1.3.1_CampaignHandler removeNonActiveCampaign() : $item"
            }
            3 -> {
                "TriggerEvaluator_1.3.1_CampaignHandler removeNonActiveCampaign() : non-active campaigns $item"
            }
            4 -> {
                "Geofence_4.2.1_GeofenceController fetchAndUpdateFences() : Campaigns: $item"
            }
            else -> {
                "InApp_8.7.0_ViewEngineUtils onClick() : Will try to execute actionType: $item"
            }
        }
    }
}
