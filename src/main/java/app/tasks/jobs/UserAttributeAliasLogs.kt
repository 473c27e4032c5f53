/*
 * Maps an integer kind to a fixed log message for alias and unique-id handling, environment
 * switching, geofence and integration API calls, and in-app display guards. It implements
 * MessageProvider, so the string is built only when invoke runs. The kind given to the constructor
 * alone selects the text. Any kind outside 0 to 15, including negatives, falls to the final
 * showNudge() branch.
 */
package app.tasks.jobs

import logger.MessageProvider

class UserAttributeAliasLogs(
    attribute: Any?,
    private val kind: Int
) : MessageProvider {
    /**
     * Each call builds a new string and reads no state except kind, so repeated calls with the
     * same kind give equal text.
     */
    override fun invoke(): String {
        // Kinds 2, 5, 6, 7, 8 and 13 end in a colon and space with nothing after it, so they
        // return only a prefix. Kinds 14 and 15 return the same showInApp() text.
        return when (kind) {
            0 -> {
                "Core_UserAttributeHandler setAlias() : Not a supported Datatype. Supported " +
                        "Data-types: String, Int, Long, Double."
            }
            1 -> {
                "Core_UserAttributeHandler setAlias() current unique id same as same existing " +
                        "no need to update"
            }
            2 -> {
                "Core_UserAttributeHandler setAlias() : "
            }
            3 -> {
                "Core_UserAttributeHandler setUniqueId()"
            }
            4 -> {
                "Core_UserAttributeHandler setUniqueId() : Not a supported Datatype. Supported" +
                        " Data-types: String, Int, Long, Double."
            }
            5 -> {
                "Geofence_4.2.1_ApiManager fetchGeofence() : "
            }
            6 -> {
                "Geofence_4.2.1_ApiManager geofenceHit() : "
            }
            7 -> {
                "IntVerify_5.3.1_ApiManager deRegisterIntegrationDevice() : "
            }
            8 -> {
                "IntVerify_5.3.1_ApiManager registerIntegrationDevice() : "
            }
            9 -> {
                "Core_EnvironmentHandler setupEnvironment() : No environment saved, will not switch"
            }
            10 -> {
                "Core_EnvironmentHandler setupEnvironment() : environment has not switched."
            }
            11 -> {
                "Core_EnvironmentHandler setupEnvironment() : Environment switched, clearing data."
            }
            12 -> {
                "Core_EnvironmentHandler setupEnvironment() : data cleared."
            }
            13 -> {
                "Core_EnvironmentHandler setupEnvironment() : "
            }
            14 -> {
                "InApp_8.7.0_MoEInAppHelper showInApp() : "+
                        "Instance not initialised, cannot process further"
            }
            15 -> {
                "InApp_8.7.0_MoEInAppHelper showInApp() : "+
                        "Instance not initialised, cannot process further"
            }
            else -> {
                "InApp_8.7.0_MoEInAppHelper showNudge() : "+
                        "Instance not initialised, cannot process further"
            }
        }
    }
}
