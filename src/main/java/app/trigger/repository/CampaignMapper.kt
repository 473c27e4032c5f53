/*
 * Maps campaign entities to and from rows of the campaign table: toContentValues serializes the
 * path and enriched event to JSON text, and fromCursor parses them back by column index. Each JSON
 * string passes through CampaignGuard before it is written or after it is read. The other methods
 * look up the event processor's storage through ModuleFactory on every call, and kind picks which
 * stored path is returned.
 */
package app.trigger.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import entity.CampaignEntity
import model.ModuleType
import org.json.JSONObject
import app.registry.ModuleFactory
import app.registry.RegistryLogMessage
import sdk.Database
import app.config.EventPayload
import app.config.SdkInstance
import sdk.utils.CoreUtils
import validation.CampaignGuard

/**
 * Converts a [CampaignEntity] to ContentValues for the campaign table and reads it back
 * from a Cursor row.
 *
 * [kind] selects which stored path [getRepositoryPath] returns.
 */
internal class CampaignMapper(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val kind: Int
) {
    fun toContentValues(campaign: CampaignEntity): ContentValues =
        ContentValues().apply {
            put("campaign_id", campaign.campaignId)
            put("module", campaign.module.name)
            val pathJson = campaign.triggerCampaignPath.toString()
            CampaignGuard.checkBeforeWrite(context, pathJson, sdkInstance)
            put("trigger_campaign_path", pathJson)
            put("primary_event_time", campaign.primaryEventTime)
            put("campaign_expiry_time", campaign.campaignExpiryTime)
            put("time_for_secondary_event", campaign.timeForSecondaryEvent)
            put("job_id", campaign.jobId)
            // A missing enriched event is stored as an empty object, which fromCursor turns back
            // into null because it lacks enrichedEventName.
            val enriched = campaign.enrichedEvent
            val enrichedJson = (
                if (enriched == null) {
                    JSONObject()
                } else {
                    JSONObject()
                        .put("enrichedEventName", enriched.name)
                        .put("enrichedEventAttribute", enriched.attributes)
                }
            ).toString()
            CampaignGuard.checkBeforeWrite(context, enrichedJson, sdkInstance)
            put("last_primary_event", enrichedJson)
        }

    /**
     * Kind 1 returns the first path of the storage's path info; any other value returns the
     * second.
     */
    fun getRepositoryPath(): String = when (kind) {
        1 -> ModuleFactory.getEventProcessor(context, sdkInstance).storage.getPathInfo().firstPath
        else -> ModuleFactory.getEventProcessor(context, sdkInstance).storage.getPathInfo().secondPath
    }

    fun getDatabase(): Database =
        ModuleFactory.getEventProcessor(context, sdkInstance).storage.getDatabase()

    /**
     * Both kinds run the same check: true only when security is enabled and the user registration
     * check passes; otherwise NOT_ENABLED is logged and false is returned.
     */
    fun isEnabled(): Boolean = when (kind) {
        1 -> {
            if (CoreUtils.isSecurityEnabled(sdkInstance) &&
                CoreUtils.checkUserRegistration(context, sdkInstance)
            ) {
                true
            } else {
                sdkInstance.logger.log(message = RegistryLogMessage.NOT_ENABLED)
                false
            }
        }
        else -> {
            if (CoreUtils.isSecurityEnabled(sdkInstance) &&
                CoreUtils.checkUserRegistration(context, sdkInstance)
            ) {
                true
            } else {
                sdkInstance.logger.log(message = RegistryLogMessage.NOT_ENABLED)
                false
            }
        }
    }

    fun fromCursor(cursor: Cursor): CampaignEntity {
        // Columns are read by fixed indexes 1 to 8 and column 0 is never read, so this order must
        // match the table layout that toContentValues fills.
        val campaignId = cursor.getString(1)
        // valueOf throws IllegalArgumentException if the stored name matches no ModuleType
        // constant.
        val module = ModuleType.valueOf(cursor.getString(2))
        val pathRaw = cursor.getString(3)
        CampaignGuard.checkAfterRead(context, pathRaw, sdkInstance)
        // JSONObject throws JSONException when the stored text is not a valid object.
        val path = JSONObject(pathRaw)
        val primary = cursor.getLong(4)
        val expiry = cursor.getLong(5)
        val timeSecondary = cursor.getLong(6)
        val jobId = cursor.getInt(7)
        val enrichedRaw = cursor.getString(8)
        CampaignGuard.checkAfterRead(context, enrichedRaw, sdkInstance)
        val enrichedJson = JSONObject(enrichedRaw)
        val enrichedEvent = if (!enrichedJson.has("enrichedEventName")) {
            null
        } else {
            val name = enrichedJson.getString("enrichedEventName")
            // An absent or non-object attributes value becomes an empty JSONObject.
            val attrs = enrichedJson.optJSONObject("enrichedEventAttribute") ?: JSONObject()
            EventPayload(name, attrs)
        }
        return CampaignEntity(
            campaignId = campaignId,
            module = module,
            triggerCampaignPath = path,
            primaryEventTime = primary,
            campaignExpiryTime = expiry,
            timeForSecondaryEvent = timeSecondary,
            jobId = jobId,
            enrichedEvent = enrichedEvent
        )
    }
}
