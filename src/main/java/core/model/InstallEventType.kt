package core.model

/** Whether the app was newly installed or updated. */
enum class InstallEventType { INSTALL, UPDATE }
