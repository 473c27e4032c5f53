package app.config

/** Settings an SDK instance is built with. */
class SdkSettings(val isTestEnvironment: Boolean)
