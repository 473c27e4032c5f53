/*
 * Holds the remote configuration as an immutable value: an app-enabled flag, module status,
 * per-feature configs and a sync interval, plus a helper that swaps in a new log config.
 */
package app.remoteconfig

import app.common.ModuleConfig
import app.remoteconfig.model.AttributeConfig
import app.remoteconfig.model.FeatureConfig
import app.remoteconfig.model.LogConfig
import app.remoteconfig.model.ModuleStatus
import app.remoteconfig.model.RttConfig

data class RemoteConfig(
    val isAppEnabled: Boolean,
    val moduleStatus: ModuleStatus,
    val dataTrackingConfig: AttributeConfig,
    val analyticsConfig: FeatureConfig,
    val pushConfig: FeatureConfig,
    val logConfig: LogConfig,
    val rttConfig: RttConfig,
    val inAppConfig: ModuleConfig,
    val networkConfig: ModuleConfig,
    val syncInterval: Long
) {
    companion object {
        /** Returns a copy of [config] with its log config replaced by [logConfig]. */
        @JvmStatic
        fun withLogConfig(config: RemoteConfig, logConfig: LogConfig): RemoteConfig {
            // Every other field passes through unchanged in constructor order with logConfig in
            // sixth position, so a field added to the class has to be added to this call as well.
            return RemoteConfig(
                config.isAppEnabled,
                config.moduleStatus,
                config.dataTrackingConfig,
                config.analyticsConfig,
                config.pushConfig,
                logConfig,
                config.rttConfig,
                config.inAppConfig,
                config.networkConfig,
                config.syncInterval
            )
        }
    }
}
