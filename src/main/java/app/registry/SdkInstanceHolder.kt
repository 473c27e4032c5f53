package app.registry

import app.config.SdkInstance

/**
 * Holds an SdkInstance.
 */
class SdkInstanceHolder(val sdkInstance: SdkInstance)
