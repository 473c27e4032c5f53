/*
 * Builds texts for configuration-change handling on a Dispatcher, reading shared values only when
 * invoke() runs: SdkConfig.inAppTag for index 1 and the dispatcher's target for any index other
 * than 0 or 1.
 */
package inapp

import campaigns.AppVersionInfo
import config.SdkConfig
import functions.MessageProvider

class ConfigurationChangeMessage(val handler: Dispatcher, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Any index other than 0 or 1 casts handler.target to AppVersionInfo twice, so it throws
        // if target is not an AppVersionInfo at that moment; indexes 0 and 1 never touch target.
        return when(index) {
            0 -> "InApp_8.7.0_ConfigurationChangeHandler clearGeneralInAppFromConfigCache(): Removing General InApp From Config Cache"
            1 -> "InApp_8.7.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, " +
                    "${SdkConfig.inAppTag}"
            else -> "InApp_8.7.0_ConfigurationChangeHandler updateActivityData() : configChangeMeta: " +
                    "configChangeMeta:[${(handler.target as AppVersionInfo).activityName}, " +
                    "${(handler.target as AppVersionInfo).orientation}]"
        }
    }
}
