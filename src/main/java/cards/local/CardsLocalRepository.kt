/*
 * Converts between database rows and card or campaign models, and handles wiping local data and
 * recording encryption state. The cursor readers map fixed column indexes to fields, decrypt the
 * stored payload through PayloadUtils and parse it as JSON. toContentValues encrypts the payload
 * on the way back in, so reads and writes depend on the same context and sdkInstance. A row that
 * fails to parse is logged and skipped rather than aborting the read. deleteAllData migrates
 * between a reconfigured copy of the instance and the live instance, closes both databases,
 * deletes the interactions database and then drops the cached tracker under APP_ID.
 */
package cards.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.config.SdkInstance
import app.config.model.NotificationConfig
import app.config.serializers.FeatureFlags
import app.config.serializers.FeatureFlagsWrapper
import app.logging.Logger
import sdk.utils.CoreUtils
import app.utils.DateUtils
import cards.model.CardEntity
import cards.state.CampaignState
import cards.state.CardStats
import inbox.action.SdkHolder
import inbox.model.CampaignRecord
import inbox.payload.CampaignPayload
import inbox.payload.NotificationImage
import inbox.payload.NotificationText
import inbox.types.NavigationType
import org.json.JSONObject
import storage.database.DatabaseOpenHelper
import storage.database.DatabaseWrapper
import storage.encryption.EncryptionState
import storage.encryption.StorageEncryptionState
import storage.migration.DbMigrationManager
import storage.prefs.TrackerFactory
import storage.security.PayloadUtils
import java.util.Date

/**
 * The context and instance held here are used for every encrypt and decrypt call and for logging;
 * the delete methods take their own context and instance parameters instead.
 */
class CardsLocalRepository(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    // region: Card Data
    fun cursorToCardList(tempCursor: Cursor?): ArrayList<CardEntity> {
        val cardList = arrayListOf<CardEntity>()
        // A null cursor or a cursor with no rows gives an empty list, and rows that cursorToCard
        // cannot parse are dropped, so the list can be shorter than the cursor's row count.
        tempCursor?.let { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    cursorToCard(cursor)?.let {
                        cardList.add(it)
                    }
                } while (cursor.moveToNext())
            }
        }
        return cardList
    }

    fun cursorToCardMap(tempCursor: Cursor?): LinkedHashMap<String, CardEntity> {
        // Keys are cardIds in cursor order; if two rows share a cardId, the later row replaces the
        // value but the key keeps its first position, because LinkedHashMap does not reorder on
        // reassignment.
        val cardMap = LinkedHashMap<String, CardEntity>()
        tempCursor?.let { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    cursorToCard(cursor)?.let {
                        cardMap[it.cardId] = it
                    }
                } while (cursor.moveToNext())
            }
        }
        return cardMap
    }

    /**
     * Expects columns 0 id, 1 card id, 2 category, 3 stats JSON, 4 visibility name, 5 last update,
     * 6 encrypted payload, 7 pinned, 8 deletion time, 9 new flag, 10 deleted flag, 11 priority;
     * integer flags count as true only when they equal 1.
     */
    fun cursorToCard(cursor: Cursor): CardEntity? {
        return try {
            CardEntity(
                id = cursor.getLong(0),
                cardId = cursor.getString(1),
                visibilityStatus = CampaignState.valueOf(cursor.getString(4)),
                category = cursor.getString(2),
                lastUpdatedTime = cursor.getLong(5),
                campaignPayload = cursor.getString(6).let { payload ->
                    val decryptedPayload = PayloadUtils.decryptValue(
                        context,
                        payload,
                        sdkInstance
                    )
                    // The decrypted text must be a JSON object; bad or undecryptable text throws
                    // here and sends the row to the catch.
                    JSONObject(decryptedPayload)
                },
                isPinned =
                cursor.getInt(7) == 1,
                campaignState = JSONObject(cursor.getString(3)).let { stats ->
                    CardStats(
                        stats.getLong("localShowCount"),
                        stats.getBoolean("isClicked"),
                        stats.getLong("firstReceived"),
                        stats.getLong("firstSeen"),
                        stats.getLong("totalShowCount")
                    )
                },
                deletionTime = cursor.getLong(8),
                isNewCard = cursor.getInt(9) == 1,
                isDeleted =
                cursor.getInt(10) == 1,
                priority = cursor.getInt(11)
            )
        } catch (e: Exception) {
            // Any failure, such as an unknown visibility name in valueOf or a stats key missing
            // from the JSON, returns null so that the list and map readers skip the row.
            sdkInstance.logger.log(1, e) { "cursorToCard() : " }
            null
        }
    }

    /**
     * Writes the columns that cursorToCard reads back: booleans become 1 or 0 and the payload is
     * encrypted before it is stored.
     */
    fun toContentValues(cardEntity: CardEntity): ContentValues {
        return ContentValues().apply {
            // An id of -1 means the entity has no row yet, so _id is left out and the database
            // assigns one; any other id is written as given.
            if (cardEntity.id != -1L) {
                put("_id", cardEntity.id)
            }
            put("card_id", cardEntity.cardId)
            put("category", cardEntity.category)
            put("campaign_state", com.bumptech.glide.b_2.j(cardEntity.campaignState).toString())
            // Stored as the enum name so cursorToCard can rebuild it with valueOf; renaming a
            // constant would make existing rows fail to parse.
            put("visibility_status", cardEntity.visibilityStatus.name)
            put("last_updated_time", cardEntity.lastUpdatedTime)
            val payload = cardEntity.campaignPayload.toString()
            // Encrypted with the same context and instance that cursorToCard uses to decrypt;
            // changing one side alone makes stored cards unreadable.
            val encryptedPayload = PayloadUtils.encryptValue(
                context,
                payload,
                sdkInstance
            )
            put("campaign_payload", encryptedPayload)
            put("is_pinned", if (cardEntity.isPinned) 1 else 0)
            put("deletion_time", cardEntity.deletionTime)
            put("is_new_card", if (cardEntity.isNewCard) 1 else 0)
            put("is_deleted", if (cardEntity.isDeleted) 1 else 0)
            put("priority", cardEntity.priority)
        }
    }
    // endregion

    // region : Campaigns Data
    fun cursorToCampaign(cursor: Cursor): CampaignRecord? {
        // Expects columns 0 id, 1 delivery millis, 2 encrypted payload, 3 status, 4 last-seen
        // millis, 5 category, 6 campaign id.
        return try {
            val rawPayload = cursor.getString(2)
            val decryptedPayload = PayloadUtils.decryptValue(
                context,
                rawPayload,
                sdkInstance
            )
            val payload = JSONObject(decryptedPayload)
            var campaignId: String? = cursor.getString(6)
            // A null or blank campaign id column falls back to gcm_campaign_id in the payload; if
            // that key is also missing, getString throws and the method returns null.
            if (campaignId.isNullOrBlank()) {
                campaignId = payload.getString("gcm_campaign_id")
            }
            // Both times are formatted with DateUtils.formatDate and parsed back with
            // CoreUtils.dateStringToMillis, so the result keeps only what that string form
            // carries.
            CampaignRecord(
                id = cursor.getLong(0),
                campaignId = campaignId!!,
                status = cursor.getInt(3),
                category = cursor.getString(5),
                deliveryTime = CoreUtils.dateStringToMillis(DateUtils.formatDate(Date(cursor.getLong(1)))),
                lastSeen = CoreUtils.dateStringToMillis(DateUtils.formatDate(Date(cursor.getLong(4)))),
                payload = payload.toString()
            )
        } catch (e: Exception) {
            Logger.print(1, e) { "cursorToCampaign() : " }
            null
        }
    }

    /**
     * Reads from the cursor's current position without calling moveToFirst; if the cursor still
     * sits before the first row, the first getString throws, is caught, and moveToNext then
     * advances to row 0, so every row is still read.
     */
    fun cursorToCardPayloads(cursor: Cursor): ArrayList<CampaignPayload> {
        // Presized to the row count, but a row that fails to parse is logged and skipped, so the
        // list may hold fewer entries.
        val campaignList: ArrayList<CampaignPayload> = ArrayList(cursor.count)
        do {
            try {
                val rawPayload = cursor.getString(2)
                val decryptedPayload = PayloadUtils.decryptValue(
                    context,
                    rawPayload,
                    sdkInstance
                )
                val payloadString = JSONObject(decryptedPayload)
                var campaignId: String? = cursor.getString(6)
                if (campaignId.isNullOrBlank()) {
                    campaignId = payloadString.getString("gcm_campaign_id")
                }
                // gcm_title and gcm_alert are required and throw if absent, while gcm_subtext
                // defaults to an empty string; column 3 equal to 1 marks the card as clicked.
                campaignList.add(
                    CampaignPayload(
                        visibleTill = cursor.getLong(0),
                        campaignId = campaignId!!,
                        campaignText = NotificationText(
                            title = payloadString.getString("gcm_title"),
                            body = payloadString.getString("gcm_alert"),
                            summary = payloadString.optString("gcm_subtext", "")
                        ),
                        actions = parseNavigationActions(payloadString),
                        isClicked = cursor.getInt(3) == 1,
                        state = cursor.getString(5),
                        dateCreated = DateUtils.formatDate(Date(cursor.getLong(1))),
                        dateExpiry = DateUtils.formatDate(Date(cursor.getLong(4))),
                        image = if (payloadString.has("gcm_image_url")) {
                            NotificationImage(payloadString.getString("gcm_image_url"))
                        } else {
                            null
                        },
                        campaignAttributes = payloadString
                    )
                )
            } catch (e: Exception) {
                Logger.print(1, e) { "cursorToCardPayloads() : " }
            }
        } while (cursor.moveToNext())

        return campaignList
    }
    // endregion

    // region : Campaigns
    fun cursorToStringList(cursor: Cursor?): ArrayList<String> {
        // Reads only column 0 of each row; a null or empty cursor gives an empty list.
        val expiredCampaigns = arrayListOf<String>()
        if (cursor != null && cursor.moveToFirst()) {
            do {
                expiredCampaigns.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }
        return expiredCampaigns
    }

    companion object {
        /**
         * Used as the suffix of both preference keys in storeEncryptionState and as the
         * TrackerFactory cache key removed in deleteAllData.
         */
        private const val APP_ID = "YOUR_APP_ID"

        // region: Navigation
        fun parseNavigationActions(campaignAttributes: JSONObject): ArrayList<SdkHolder> {
            // Checked in order: a gcm_notificationType equal to gcm_webNotification gives
            // DEEP_LINK, otherwise a present gcm_webUrl gives RICH_LANDING, otherwise SCREEN_NAME;
            // for example, type "normal" with gcm_webUrl present gives RICH_LANDING, and a missing
            // gcm_notificationType throws to the caller.
            val navigationType: NavigationType =
                if ("gcm_webNotification"
                    == campaignAttributes.getString("gcm_notificationType")
                ) {
                    NavigationType.DEEP_LINK
                } else if (campaignAttributes.has("gcm_webUrl")) {
                    NavigationType.RICH_LANDING
                } else {
                    NavigationType.SCREEN_NAME
                }

            // Always returns a single-element list whose extras come from CoreUtils.jsonToMap over
            // the whole attributes object.
            return arrayListOf(
                SdkHolder(
                    type = navigationType,
                    name = when (navigationType) {
                        NavigationType.DEEP_LINK -> {
                            // For deep links, moe_webUrl takes precedence over gcm_webUrl when
                            // both are present; if neither is present, getString throws.
                            if (campaignAttributes.has("moe_webUrl")) {
                                campaignAttributes.getString("moe_webUrl")
                            } else {
                                campaignAttributes.getString("gcm_webUrl")
                            }
                        }

                        // Screen-name navigation requires gcm_activityName, and its absence throws
                        // a JSONException.
                        NavigationType.SCREEN_NAME -> campaignAttributes.getString(
                            "gcm_activityName"
                        )

                        NavigationType.RICH_LANDING -> campaignAttributes.getString("gcm_webUrl")
                    },
                    extras = CoreUtils.jsonToMap(campaignAttributes)
                )
            )
        }
        // endregion
    }
    // endregion

    // region : Operations
    fun deleteSdkData(context: Context, sdkInstance: SdkInstance, encryptionState: EncryptionState) {
        sdkInstance.logger.log {
            "deleteSdkData() : encryptionState: $encryptionState"
        }
        try {
            sdkInstance.logger.log { "deleteSdkData() : Deleting SharedPreferences" }
            // Failure to delete the preference file is logged on its own, so clearEncryptionData
            // still runs; only an error from that later call reaches the outer catch.
            kotlin.runCatching {
                sdkInstance.logger.log { "deleteSdkData() : Deleting encrypted SharedPreferences" }
                sdkInstance.logger.log { "deleteSdkData() : Deleting pref_moe_encrypted" }
                context.deleteSharedPreferences("pref_moe_encrypted")
            }.onFailure {
                sdkInstance.logger.log(1, it) { "deleteSdkData() : Failed to delete encrypted SharedPreferences" }
            }

            PayloadUtils.clearEncryptionData(context, sdkInstance)
            sdkInstance.logger.log { "deleteSdkData() : Deleted SharedPreferences" }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "deleteSdkData() : Failed to delete data." }
        }
    }

    fun deleteAllData(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log {
            "deleteAllData() : Deleting all SDK Data."
        }

        // The encryption state is set to NON_ENCRYPTED before the try block, so this step happens
        // even when the migration below throws.
        val dbMigrationManager = DbMigrationManager(context, sdkInstance, 1)
        sdkInstance.logger.log {
            "deleteAllData() : Encryption State: ${EncryptionState.NON_ENCRYPTED}"
        }
        dbMigrationManager.setEncryptionState(EncryptionState.NON_ENCRYPTED)

        try {
            sdkInstance.logger.log {
                "deleteSqlDatabases() : Will migrate before deleting"
            }
            // The copy shares appId, log config and instanceMeta with the live instance but gets
            // feature flags built from false; its wrapper is the migration's fromUnEncrypted side,
            // and the live instance backs fromEncrypted.
            val config = NotificationConfig()
            config.flagsWrapper = FeatureFlagsWrapper(FeatureFlags(false))
            config.coreLogConfig = sdkInstance.config.coreLogConfig
            val copiedInstance = SdkInstance(
                appId = sdkInstance.appId,
                config = config,
                instanceMeta = sdkInstance.instanceMeta
            )
            val fromUnEncrypted = DatabaseWrapper(
                context, copiedInstance
            )
            val fromEncrypted = DatabaseWrapper(
                context, sdkInstance
            )
            // migrate
            DbMigrationManager.migrateDatabase(
                context,
                copiedInstance,
                sdkInstance,
                fromUnEncrypted,
                fromEncrypted
            )
            // Both writable databases are closed before deleteDatabase runs; a holder that is not
            // a DatabaseOpenHelper throws ClassCastException, which the catch logs, and the
            // deletion is then skipped.
            val helper = fromUnEncrypted.holder.holder as DatabaseOpenHelper
            helper.writableDatabase.close()

            (fromEncrypted.holder.holder as DatabaseOpenHelper).writableDatabase.close()

            // delete sql
            context.deleteDatabase("MOEInteractions")

            sdkInstance.logger.log { "deleteSqlDatabases() : Deleted All databases" }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "deleteSqlDatabases() : " }
        }

        // Locks on the TrackerFactory class while touching its shared cache, and runs after the
        // try block, so the entry is removed whether or not the database deletion succeeded.
        synchronized(TrackerFactory::class.java) {
            TrackerFactory.cache.remove(APP_ID)
        }

        dbMigrationManager.sdkInstance.logger.log {
            "deleteEncryptionSharedPrefs() : "
        }
    }

    /**
     * The storage state is written by ordinal and the preference state by name, each under a key
     * ending in APP_ID; reordering the StorageEncryptionState constants would change the meaning
     * of stored ordinals.
     */
    fun storeEncryptionState(
        storageEncryptionState: StorageEncryptionState,
        prefState: EncryptionState
    ) {
        sdkInstance.logger.log {
            "storeEncryptionState() : storing states."
        }

        TrackerFactory.ensureInitialized()
        TrackerFactory.preferenceEditor(context)
            .putInt("is_storage_encryption_enabled$APP_ID", storageEncryptionState.ordinal)

        TrackerFactory.preferenceEditor(context)
            .putString("core_moengage_pref_state$APP_ID", prefState.name)
    }
    // endregion
}
