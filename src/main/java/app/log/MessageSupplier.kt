/*
 * Builds one log message on demand from a stored integer selector and a stored string, and acts as
 * a zero-arity function object for callers that take a message provider. Both fields are fixed at
 * construction, so every invoke call recomputes the same result, with no shared state or call
 * order to respect. The selector picks a template in the when expression, and the string is
 * spliced into it as prefix, suffix or middle text. Selector 21 instead wraps the string in a
 * StringHolder, and any selector outside 0 to 28 falls to the final template.
 */
package app.log

import functions.MessageProvider
import holder.StringHolder
import kotlin.jvm.internal.Lambda

/**
 * Supplies the log message (or, for type 21, a [StringHolder]) selected by [type] for [value].
 */
class MessageSupplier(msg: String, identifier: Int) : Lambda<Any>(0), MessageProvider {

    /**
     * The third argument is accepted and discarded, so only msg and identifier reach the fields.
     */
    constructor(msg: String, identifier: Int, extra: Any?) : this(msg, identifier)

    /**
     * Returns Any rather than String because one branch yields a StringHolder, and a new result is
     * built on every call.
     */
    override operator fun invoke(): Any {
        return when (type) {
            0 -> {
                "PushBase_8.3.1_PushProcessor serverSyncIfRequired() : Request type: " + value
            }

            1 -> {
                // The value appears twice here, so a value of "t1" gives "t1 postNotification():
                // Posting Notification With Tag: t1".
                value + " postNotification(): Posting Notification With Tag: " + value
            }

            2 -> {
                "PushBase_8.3.1_PermissionHandler trackNotificationStatusChangeEvent() : Event to track: " +
                    value
            }

            3 -> {
                "RichPush_5.1.1_IntentActionHandler handleProgressUpdateAction(): Notification Tag: " +
                    value
            }

            4 -> {
                "RichPush_5.1.1_IntentActionHandler handleProgressUpdateAction() : Notification Tag: " +
                    value +
                    " is in dismissed state, cancelling the progress update."
            }

            5 -> {
                "Core_AuthorityHandler markAuthorityBlocked(): " + value
            }

            6 -> {
                "InApp_8.7.0_InAppFileManager  downloadAndSaveFiles() : file already exists. file:" +
                    value
            }

            7 -> {
                "InApp_8.7.0_InAppFileManager  downloadAndSaveFiles() : downloading files for campaignId: " +
                    value
            }

            8 -> {
                "InApp_8.7.0_TestInAppEventHelper trackInAppShownEvent(): Track InApp Shown Event - " +
                    value
            }

            9 -> {
                "Core_StorageUtils clearEncryptedSharedPreferences(): deleting shared preferences : " +
                    value
            }

            10 -> {
                "Core_DatabaseUtils isFieldExists() : TableName: MESSAGES, Field Name: " + value
            }

            11 -> {
                // Here the value is the leading text, and the rest of the message stays fixed
                // after it.
                value + " fetchMessages() : "
            }

            12 -> {
                value + " cancelWork() : Cancelling work with tag - " + value
            }

            13 -> {
                value + " cancelWork() : "
            }

            14 -> {
                "Image download failed: " + value
            }

            15 -> {
                "Core_Utils getSha256ForString() : Hashing with SHA-256 failed for " + value
            }

            16 -> {
                "Core_Utils isIsoDate() : Not an ISO Date String " + value
            }

            17 -> {
                value + " ------Start of bundle extras------"
            }

            18 -> {
                value + " -------End of bundle extras-------"
            }

            // Types 19 and 20 produce the same strings as types 17 and 18 for the same value.
            19 -> {
                value + " ------Start of bundle extras------"
            }

            20 -> {
                value + " -------End of bundle extras-------"
            }

            // This is the only branch whose result is not a String.
            21 -> {
                StringHolder(value)
            }

            22 -> {
                "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation(): " +
                    value +
                    " already available in cache, ignoring campaign"
            }

            23 -> {
                "TriggerEvaluator_1.3.1_CampaignHandler updateCampaignsForEvaluation(): " +
                    value +
                    " already available in cache, will update the expiry time"
            }

            24 -> {
                "TriggerEvaluator_1.3.1_CampaignModuleCache removeCampaignFromCache() : " + value
            }

            25 -> {
                "Core_DataUtils getDeviceId() : " + value
            }

            26 -> {
                "Core_ReportsManager backgroundSync() : SyncType: " + value
            }

            27 -> {
                "FCM_7.2.0_TokenRegistrationHandler processPushToken() : Token: " + value
            }

            28 -> {
                "BradeZa_5.1.1_BradeZaController processPushToken() : Token: " + value
            }

            else -> {
                "InApp_8.7.0_InAppModuleManager clearNudgesCache() : Activity name: " + value
            }
        }
    }

    /**
     * Exposed as a plain field without a getter, and values below 0 or above 28 select the
     * fallback template.
     */
    @JvmField
    val type: Int = identifier

    /**
     * Holds the text that is spliced into whichever template the type selects.
     */
    @JvmField
    val value: String = msg
}
