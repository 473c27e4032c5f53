/*
 * Supplies fixed log text for push statistics, utility and helper operations: invoke() maps
 * caseIndex to one message, and the companion object exposes shared instances for indices 0
 * through 22. Because an instance holds only its immutable index and builds its text on each call,
 * one instance can be reused for every log call of that kind. Messages ending in " : " carry no
 * detail of their own.
 */
package app.log

class SharedPushLogMessage(private val caseIndex: Int) : MessageProvider {

    /**
     * The helper argument is not kept; only caseIndex decides the text.
     */
    constructor(pushHelper: PushHelper, caseIndex: Int) : this(caseIndex)

    override fun invoke(): String {
        // Indices 0 to 28 have explicit cases; 29 and above, and any negative index, fall to the
        // else branch.
        return when (caseIndex) {
            0 -> {
                "PushBase_8.3.1_StatsTracker addAttributesToProperties() : "
            }

            1 -> {
                "PushBase_8.3.1_StatsTracker addTemplateMetaToProperties() : "
            }

            2 -> {
                "PushBase_8.3.1_StatsTracker logNotificationClick() : "
            }

            3 -> {
                "PushBase_8.3.1_StatsTracker logNotificationClick() : Campaign id not present"
            }

            // Index 4 yields the same text as index 2, so the two are told apart only by where
            // they are logged.
            4 -> {
                "PushBase_8.3.1_StatsTracker logNotificationClick() : "
            }

            5 -> {
                "PushBase_8.3.1_StatsTracker logNotificationDismissed() : "
            }

            6 -> {
                "PushBase_8.3.1_StatsTracker logNotificationImpression() : Campaign Id empty"
            }

            7 -> {
                "PushBase_8.3.1_StatsTracker logNotificationImpression() : "
            }

            8 -> {
                "PushBase_8.3.1_Utils addNotificationToInboxIfRequired() : "
            }

            9 -> {
                "PushBase_8.3.1_Utils addNotificationToInboxIfRequired() : Will not add notification to inbox. Skip enabled."
            }

            10 -> {
                "PushBase_8.3.1_Utils addNotificationToInboxIfRequired() : "
            }

            11 -> {
                "PushBase_8.3.1_Utils addPayloadToUri() : "
            }

            12 -> {
                "PushBase_8.3.1_Utils clearData() : "
            }

            // Same text as index 12; likewise 20 and 21 below are identical.
            13 -> {
                "PushBase_8.3.1_Utils clearData() : "
            }

            14 -> {
                "PushBase_8.3.1_Utils convertBundleToJsonString() : "
            }

            15 -> {
                "PushBase_8.3.1_Utils deleteCachedImages(): Cannot proceed further campaignId is empty."
            }

            16 -> {
                "PushBase_8.3.1_Utils deleteCachedImages(): Deletion not required for persistent push notification clicked."
            }

            17 -> {
                "PushBase_8.3.1_Utils deleteCachedImages() : "
            }

            18 -> {
                "PushBase_8.3.1_Utils deleteCachedImagesAsync() : "
            }

            19 -> {
                "PushBase_8.3.1_Utils getActionsFromBundle() : "
            }

            20 -> {
                "PushBase_8.3.1_Utils notifyTokenAvailable() : "
            }

            21 -> {
                "PushBase_8.3.1_Utils notifyTokenAvailable() : "
            }

            22 -> {
                "PushBase_8.3.1_Utils scaleLandscapeBitmap() : "
            }

            23 -> {
                "PushBase_8.3.1_PushHelper handleNotificationCancelled() : "
            }

            24 -> {
                "PushBase_8.3.1_PushHelper navigateToNotificationSettings(): "
            }

            25 -> {
                "PushBase_8.3.1_PushHelper navigateToSettings() : "
            }

            26 -> {
                "PushBase_8.3.1_PushHelper requestNotificationPermission() : requesting push permission if needed"
            }

            27 -> {
                "PushBase_8.3.1_PushHelper requestNotificationPermission() : notification permission already granted."
            }

            // Index 28 is the last explicit case.
            28 -> {
                "PushBase_8.3.1_PushHelper requestPushPermission() : Cannot request permission on devices below Android 13"
            }

            else -> {
                "PushBase_8.3.1_PushHelper setUpNotificationChannels() : "
            }
        }
    }

    /**
     * The constants cover indices 0 through 22 only, so the PushHelper messages from 23 up are
     * reached only by constructing an instance directly.
     */
    companion object {
        @JvmField val ADD_ATTRIBUTES_LOG = SharedPushLogMessage(0)
        @JvmField val ADD_TEMPLATE_META_LOG = SharedPushLogMessage(1)
        @JvmField val NOTIFICATION_CLICK_LOG = SharedPushLogMessage(2)
        @JvmField val NOTIFICATION_CLICK_NO_CAMPAIGN_ID_LOG = SharedPushLogMessage(3)
        @JvmField val NOTIFICATION_CLICK_EMPTY_LOG = SharedPushLogMessage(4)
        @JvmField val NOTIFICATION_DISMISSED_LOG = SharedPushLogMessage(5)
        @JvmField val NOTIFICATION_IMPRESSION_EMPTY_ID_LOG = SharedPushLogMessage(6)
        @JvmField val NOTIFICATION_IMPRESSION_LOG = SharedPushLogMessage(7)
        @JvmField val ADD_TO_INBOX_LOG = SharedPushLogMessage(8)
        @JvmField val INBOX_SKIP_ENABLED_LOG = SharedPushLogMessage(9)
        @JvmField val ADD_TO_INBOX_RESULT_LOG = SharedPushLogMessage(10)
        @JvmField val ADD_PAYLOAD_TO_URI_LOG = SharedPushLogMessage(11)
        @JvmField val CLEAR_DATA_LOG = SharedPushLogMessage(12)
        @JvmField val CLEAR_DATA_ALT_LOG = SharedPushLogMessage(13)
        @JvmField val BUNDLE_TO_JSON_LOG = SharedPushLogMessage(14)
        /**
         * The image-deletion task in PushAsyncTask logs these three: 15 for a blank campaign id,
         * 16 for the skip after a persistent notification is clicked, and 17 for any caught
         * failure.
         */
        @JvmField val DELETE_CACHED_IMAGES_NO_CAMPAIGN_LOG = SharedPushLogMessage(15)
        @JvmField val DELETE_CACHED_IMAGES_PERSISTENT_LOG = SharedPushLogMessage(16)
        @JvmField val DELETE_CACHED_IMAGES_LOG = SharedPushLogMessage(17)
        @JvmField val DELETE_CACHED_IMAGES_ASYNC_LOG = SharedPushLogMessage(18)
        @JvmField val GET_ACTIONS_LOG = SharedPushLogMessage(19)
        @JvmField val NOTIFY_TOKEN_LOG = SharedPushLogMessage(20)
        @JvmField val NOTIFY_TOKEN_ALT_LOG = SharedPushLogMessage(21)
        @JvmField val SCALE_LANDSCAPE_BITMAP_LOG = SharedPushLogMessage(22)
    }
}
