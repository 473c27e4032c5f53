package app.registry

import app.config.SdkInstance

/** The core controller of an SDK instance (see [ModuleFactory.getSdkCore]). */
class SdkCore(val sdkInstance: SdkInstance)
