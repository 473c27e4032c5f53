package app.config.serializers

/** Whether the SDK registers for FCM itself (see [FcmConfigSerializer]). */
class FcmConfig(val isRegistrationEnabled: Boolean)
