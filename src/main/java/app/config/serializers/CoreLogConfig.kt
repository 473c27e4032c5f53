package app.config.serializers

/** The SDK's log settings (see [LogConfigSerializer]). */
class CoreLogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)
