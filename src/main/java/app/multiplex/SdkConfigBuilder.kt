package app.multiplex

import android.app.Application
import setup.InitConfig

/** Collects the configuration for a new SDK instance of [application]. */
class SdkConfigBuilder(val application: Application) {
    val initConfig = InitConfig("")
}
