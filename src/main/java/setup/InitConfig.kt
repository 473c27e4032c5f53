/*
 * Mutable SDK start-up settings built around appId. push and environmentConfig are fixed holders
 * whose fields can change, logConfig can be replaced whole, and the environment starts as NONE, so
 * the build type decides it.
 */
package setup

import app.config.serializers.CoreLogConfig
import app.config.serializers.FcmConfig
import environment.Environment
import serializers.NotificationConfig

/** The configuration an SDK instance is initialised with. */
class InitConfig(var appId: String) {
    var logConfig = CoreLogConfig(3, false)
    val push = PushConfig()
    val environmentConfig = EnvironmentConfig(Environment.NONE)

    class PushConfig {
        var meta: NotificationConfig? = null
        var fcm = FcmConfig(true)
    }

    class EnvironmentConfig(var environment: Environment)
}
