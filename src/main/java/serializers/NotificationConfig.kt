package serializers

/** Icons and drawer behaviour of the SDK's push notifications. */
class NotificationConfig(val smallIcon: Int, val largeIcon: Int, val isMultipleNotificationInDrawerEnabled: Boolean)
