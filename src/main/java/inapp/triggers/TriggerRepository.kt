/*
 * Picks which locally stored trigger campaign, if any, should be shown for an incoming event, and
 * keeps the local DEVICE_TRIGGERS table in step with the server. getEligibleCampaign reads the
 * active rows for the event name through getActiveCampaignsForEvent, then filters them first with
 * a TriggerValidator and then with isCampaignEligible, which evaluates each campaign's trigger
 * condition against the event attributes. checkUserInSegment and syncTriggers both require
 * isSdkEnabled first, POST to a trigger endpoint and turn the reply into a SuccessResult or
 * FailureResult. A successful sync stores delay and do-not-disturb preferences, merges campaigns
 * into the table, deletes expired rows and replaces the event-name set held in campaignCache.
 */
package inapp.triggers

import app.session.PreferenceStore
import app.session.SessionInfo
import device.DeviceInfo
import sync.SyncRequestBody
import validation.TriggerValidator
import app.multiplex.CampaignPathManager
import app.multiplex.CardRepository
import app.campaign.ReportRequest
import mapper.TriggerCampaignMapper
import rest.CollapsedTemplate
import network.ConfigRequest
import requests.RequestLogAction
import app.network.HttpMethod
import app.network.HttpResponse
import app.network.ResponseFailure
import app.network.ResponseSuccess
import params.DeviceParams
import environment.AppIdHolder
import messages.LogMessageAction
import campaign.DndWindow
import campaign.SyncResult
import campaign.CampaignData
import security.EncryptionKey
import result.UserSegmentResult
import app.diagnostics.RepositoryTagSupplier
import database.DatabaseAction
import database.DatabaseOpenHelper
import responses.CampaignLogger
import schema.TriggerColumns
import app.registry.RegistryLogMessage
import app.registry.ModuleFactory
import app.notification.PushEventHandler
import app.log.LogMessageSupplier
import logging.Logger
import exceptions.NetworkRequestFailedException
import exceptions.SdkDisabledException
import android.content.Context
import android.database.Cursor
import com.google.firebase.messaging.r_2
import sdk.utils.CoreUtils
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import conditions.TriggerConditionEvaluator
import json.JsonMapper
import serialization.JsonSerializer
import app.config.SdkInstance
import app.config.EventPayload
import app.config.FailureResult
import app.config.SuccessResult

/**
 * Storage and logging go through casts of storageContext members: c is used as the
 * PreferenceStore, d as an SdkInstance, e as the TriggerCampaignMapper and b as the Context.
 * Network calls use components.networkClient as a ConfigRequest and components.responseParser as a
 * PushEventHandler. Some methods log through the sdkInstance field and others through
 * storageContext.d, so they can write to different loggers.
 */
class TriggerRepository(
    val components: CardRepository,
    val storageContext: r_2,
    val campaignCache: CampaignCache,
    val sdkInstance: SdkInstance
) {

    /**
     * Returns the first campaign, in the query's priority and then recency order, that passes both
     * canShow and isCampaignEligible. Because the && short-circuits, condition evaluation runs
     * only for campaigns the validator accepts. For example, if A has priority 5 and B has
     * priority 3 and both pass, A is returned. Any exception is logged and gives null.
     */
    fun getEligibleCampaign(event: EventPayload): CampaignData? {
        val sdk = sdkInstance
        return try {
            val campaignsForEvent = getActiveCampaignsForEvent(event.name)
            // getActiveCampaignsForEvent also returns an empty list when its query fails, so a
            // storage error ends here the same way as having no campaigns, with nothing logged at
            // this level.
            if (campaignsForEvent.isEmpty()) return null
            sdk.logger.log(messageFunction = LogMessageAction(8, this, campaignsForEvent))
            val validator = TriggerValidator(sdk.logger, 1)
            val deviceType = storageContext.f()
            // The time is read once, so every candidate is judged against the same instant.
            val currentTimeMillis = System.currentTimeMillis()
            // Return the first campaign that satisfies all criteria
            return campaignsForEvent.find { campaign ->
                validator.canShow(campaign, deviceType, currentTimeMillis) && isCampaignEligible(
                    campaign,
                    event
                )
            } ?: run {
                // Logged only when candidates existed but none passed both checks.
                sdk.logger.log(messageFunction = TriggerLogAction(this, 0))
                null
            }
        } catch (e: Exception) {
            sdk.logger.log(
                1,
                e,
                messageFunction = TriggerLogAction(this, 1)
            )
            null
        }
    }

    /**
     * Converts the event attributes to JSON, logs the campaign with them, and returns the result
     * of evaluating the campaign's trigger condition against that JSON. An exception from the
     * conversion or the evaluation is logged and treated as not matching, so the caller simply
     * moves on to the next campaign.
     */
    fun isCampaignEligible(
        campaign: CampaignData,
        event: EventPayload
    ): Boolean {
        val sdk = sdkInstance
        return try {
            val eventAttributes = JsonMapper.attributesToJson(event.attributes)
            val triggerConditions = campaign.triggerInfo.condition
            sdk.logger.log(
                messageFunction = LogMessageSupplier(
                    this,
                    campaign,
                    eventAttributes,
                    10
                )
            )
            TriggerConditionEvaluator(triggerConditions, eventAttributes).evaluate()
        } catch (e: Exception) {
            sdk.logger.log(
                1,
                e,
                messageFunction = TriggerLogAction(this, 2)
            )
            false
        }
    }

    /**
     * Queries DEVICE_TRIGGERS for rows with this event name and status 'active', highest priority
     * first and, within equal priority, the most recently updated first. The rows are mapped with
     * the TriggerCampaignMapper. A null cursor gives an empty list, and a query or mapping failure
     * is logged and also gives an empty list.
     */
    fun getActiveCampaignsForEvent(eventName: String): List<CampaignData> {
        val sdk = storageContext.d as SdkInstance
        return try {
            // Query entries matching the event name AND status = 'active'
            val cursor = (storageContext.c as PreferenceStore).database.query(
                "DEVICE_TRIGGERS",
                SessionInfo(
                    TriggerColumns.ALL_COLUMNS,
                    CampaignPathManager(
                        3,
                        "event_name = ? AND status = ?",
                        arrayOf(eventName, "active")
                    ),
                    orderBy = "priority DESC, last_updated_time DESC"
                )
            )

            // The return inside use leaves the whole method, and use closes the cursor first, even
            // if the mapping throws.
            cursor?.use { cursor ->
                return (storageContext.e as TriggerCampaignMapper).campaignsFromCursor(cursor)
            }
            return emptyList()
        } catch (e: Exception) {
            sdk.logger.log(
                1,
                e,
                messageFunction = RepositoryTagSupplier(
                    storageContext,
                    4
                )
            )
            return emptyList()
        }
    }

    /**
     * Removes the sync, show and DND preference keys and empties the trigger table. Nothing here
     * catches errors, so a storage failure reaches the caller.
     */
    fun clearDeviceTriggers() {
        val preferenceStore = (storageContext.c as PreferenceStore)
        preferenceStore.preferences.removeKey("dt_last_sync_time")
        preferenceStore.preferences.removeKey("dt_last_show_time")
        preferenceStore.preferences.removeKey("dt_dnd_end")
        preferenceStore.preferences.removeKey("dt_dnd_start")
        preferenceStore.database.clearTable("DEVICE_TRIGGERS")
    }

    /**
     * Uses the same active-status filter and ordering as the event query, but keeps only the first
     * row. If several active rows share the id, the one with the highest priority, and then the
     * latest update, is returned. A campaign whose status is not active gives null.
     */
    fun getCampaignById(campaignId: String): CampaignData? {
        val sdk = storageContext.d as SdkInstance
        var cursor: Cursor? = null
        return try {
            cursor = (storageContext.c as PreferenceStore).database.query(
                "DEVICE_TRIGGERS",
                SessionInfo(
                    TriggerColumns.ALL_COLUMNS,
                    CampaignPathManager(
                        3,
                        "campaign_id = ? AND status = ?",
                        arrayOf(campaignId, "active")
                    ),
                    orderBy = "priority DESC, last_updated_time DESC"
                )
            )
            // moveToFirst returns false on an empty result, which leads to null. The finally block
            // closes the cursor on every path, including this early return.
            if (cursor != null && cursor.moveToFirst()) {
                return (storageContext.e as TriggerCampaignMapper).campaignFromCursor(cursor)
            }
            return null
        } catch (e: Exception) {
            sdk.logger.log(
                1,
                e,
                messageFunction = RepositoryTagSupplier(
                    storageContext,
                    3
                )
            )
            return null
        } finally {
            cursor?.close()
        }
    }

    // Used for segmentation check on trigger
    @Throws(SdkDisabledException::class)
    fun checkUserInSegment(
        campaignData: CampaignData,
        eventData: EventPayload
    ): UserSegmentResult? {
        // Checked before any request is built, so a disabled account or module never reaches the
        // network.
        if (!isSdkEnabled()) {
            throw SdkDisabledException("Account/SDK disabled.")
        }
        // Built from storageContext.d(), the campaign id, data-point JSON made from the event name
        // and attributes, the default time zone id, and the negation of AppIdHolder.isDebugMode.
        val reportRequest = ReportRequest(
            storageContext.d(),
            campaignData.campaignId,
            JsonMapper.getDataPointJson(eventData.name, eventData.attributes),
            TimeZone.getDefault().id,
            !AppIdHolder.isDebugMode
        )
        val networkResult = components.networkClient as ConfigRequest
        // Any Throwable while building or executing the request is logged and replaced by
        // ResponseFailure(-100, ""), so the parsing step below always gets a response to examine.
        val response: HttpResponse = try {
            val baseUrl = CoreUtils.baseUriBuilder(networkResult.sdkInstance)
                .appendEncodedPath("v1/sdk-trigger/user-in-segment")
                .build()
            val networkRequest = CoreUtils.newRequestBuilder(
                baseUrl = baseUrl,
                method = HttpMethod.POST,
                sdkInstance = networkResult.sdkInstance,
                encryptionKey = reportRequest.encryptionKey as EncryptionKey,
                headers = networkResult.headers as Map<String, String>,
                isDebugMode = AppIdHolder.isDebugMode
            )
            // The report payload, or a new object if it is null, is used as the body. It gets
            // campaign_id and query_params, where query_params is the device parameter JSON with
            // device_tz added to it first.
            val body = (reportRequest.payload as JSONObject?) ?: JSONObject()
            body.put("campaign_id", reportRequest.campaignId)
            val deviceParams = (reportRequest.deviceInfo as DeviceInfo).deviceParams as DeviceParams
            deviceParams.json.put(
                "device_tz",
                reportRequest.timezone as String
            )
            body.put("query_params", deviceParams.json)
            networkRequest.body = body
            networkRequest.requestInfo =
                reportRequest.requestInfo
            CollapsedTemplate(networkRequest.build(), networkResult.sdkInstance).execute()
        } catch (e: Throwable) {
            networkResult.sdkInstance.logger.log(
                1,
                e,
                messageFunction = RequestLogAction(
                    networkResult,
                    28
                )
            )
            ResponseFailure(-100, "")
        }

        val segmentationResult = components.responseParser as PushEventHandler
        // Missing response keys default to false, false and an empty payload. For example,
        // {"user_in_segment":true} gives a UserSegmentResult of (true, false, {}). A body that is
        // not valid JSON throws, is logged, and becomes a FailureResult.
        return try {
            when (response) {
                is ResponseSuccess -> {
                    val jsonResponse = JSONObject(response.data)
                    val userInSegment = jsonResponse.optBoolean("user_in_segment", false)
                    val showTrigger = jsonResponse.optBoolean("show_notification", false)
                    val payload = jsonResponse.optJSONObject("payload") ?: JSONObject()
                    SuccessResult(
                        UserSegmentResult(
                            userInSegment,
                            showTrigger,
                            payload
                        )
                    )
                }

                is ResponseFailure -> FailureResult(null)
            }
        } catch (exception: Exception) {
            segmentationResult.sdkInstance.logger.log(
                1,
                exception,
                messageFunction = CampaignLogger(segmentationResult, 3)
            )
            // The trailing let unwraps only a SuccessResult. A network failure and a parse failure
            // therefore both reach the caller as null, with no difference between them.
            FailureResult(null)
        }.let { (if (it is SuccessResult) it.data as UserSegmentResult else null) }
    }

    /**
     * Three gates are checked in order: the remote config app and trigger-module flags, then the
     * event processor repository's SDK status, then instance and account state from CoreUtils. The
     * first two return false without logging. Only a failure of the last gate logs
     * RegistryLogMessage. Because the cheap config flags come first, the module lookup is skipped
     * when those flags are off.
     */
    fun isSdkEnabled(): Boolean {
        val accountMeta = sdkInstance.remoteConfig
        if (!accountMeta.isAppEnabled || !accountMeta.moduleStatus.isTriggerEnabled) {
            return false
        }
        if (!ModuleFactory.getEventProcessor(
                storageContext.b as Context,
                storageContext.d as SdkInstance
            ).repository.getSdkStatus().isEnabled
        ) {
            return false
        }
        val instance = storageContext.d as SdkInstance
        return (CoreUtils.isInstanceEnabled(instance) &&
            CoreUtils.isAccountEnabled(storageContext.b as Context, instance)).also { enabled ->
            if (!enabled) {
                instance.logger.log(messageFunction = RegistryLogMessage.INSTANCE)
            }
        }
    }

    /**
     * Collects the ids of stored active campaigns, sends them to the sync endpoint, and on success
     * stores the returned settings and campaigns. Throws SdkDisabledException before doing
     * anything when isSdkEnabled is false, and throws NetworkRequestFailedException when the
     * request or its parsing fails.
     */
    @Throws(SdkDisabledException::class, NetworkRequestFailedException::class)
    fun syncTriggers() {

        if (!isSdkEnabled()) {
            throw SdkDisabledException("Account/SDK disabled.")
        }
        sdkInstance.logger.log(
            messageFunction = TriggerLogAction(
                this,
                3
            )
        )
        val deviceInfo = storageContext.d()
        // Fetch distinct campaign_ids from local DB
        val campaignIds = LinkedHashSet<String>()
        var cursor: Cursor? = null
        try {
            cursor = (storageContext.c as PreferenceStore).database.query(
                "DEVICE_TRIGGERS",
                SessionInfo(
                    arrayOf("campaign_id"),
                    CampaignPathManager(
                        3,
                        "status = ?",
                        arrayOf("active")
                    )
                )
            )
            // Null and blank ids are skipped. If the query throws, the error is logged and the
            // sync still goes ahead with whatever ids were collected, which may be none.
            if (cursor != null && cursor.count != 0) {
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0)
                    if (id != null && !id.isBlank()) {
                        campaignIds.add(id)
                    }
                }
            }
        } catch (e: Exception) {
            (storageContext.d as SdkInstance).logger.log(
                1,
                e,
                messageFunction = RepositoryTagSupplier(
                    storageContext,
                    2
                )
            )
        } finally {
            cursor?.close()
        }

        val syncRequestBody = SyncRequestBody(
            deviceInfo,
            campaignIds,
            storageContext.f(),
            TimeZone.getDefault().id,
            !AppIdHolder.isDebugMode
        )

        val syncResult = components.networkClient as ConfigRequest

        // As in the segment request, any Throwable becomes ResponseFailure(-100, "") after
        // logging, here with log code 27.
        val syncResponse: HttpResponse = try {
            val baseUrl = CoreUtils.baseUriBuilder(syncResult.sdkInstance)
                .appendEncodedPath("v1/sdk-trigger/sync")
                .build()
            val request = CoreUtils.newRequestBuilder(
                baseUrl = baseUrl,
                method = HttpMethod.POST,
                sdkInstance = syncResult.sdkInstance,
                encryptionKey = syncRequestBody.encryptionKey as EncryptionKey,
                headers = syncResult.headers as Map<String, String>,
                isDebugMode = AppIdHolder.isDebugMode
            )
            request.body = JsonSerializer.toJson(syncRequestBody)
            request.requestInfo = syncRequestBody.requestInfo
            CollapsedTemplate(request.build(), syncResult.sdkInstance).execute()
        } catch (e: Throwable) {
            syncResult.sdkInstance.logger.log(
                1,
                e,
                messageFunction = RequestLogAction(
                    syncResult,
                    27
                )
            )
            ResponseFailure(-100, "")
        }

        val parser = components.responseParser as PushEventHandler
        val syncResponseResult = try {
            when (syncResponse) {
                is ResponseSuccess -> {
                    parser.sdkInstance.logger.log(
                        messageFunction = CampaignLogger(
                            parser,
                            1
                        )
                    )
                    val responseJson = JSONObject(syncResponse.data)
                    // getLong and getJSONArray throw when their key is missing, so a successful
                    // HTTP reply without min_delay_across_campaigns or campaigns still ends as a
                    // FailureResult. The DND start and end use optLong, so a missing value is
                    // stored as -1.
                    val delay = responseJson.getLong("min_delay_across_campaigns")
                    val dndWindow = DndWindow(
                        responseJson.optLong("dnd_start_time", -1),
                        responseJson.optLong("dnd_end_time", -1)
                    )
                    val campaignsArray = responseJson.getJSONArray("campaigns")
                    val campaigns = parser.parseCampaigns(campaignsArray)
                    SuccessResult(
                        SyncResult(
                            delay,
                            dndWindow,
                            campaigns
                        )
                    )
                }

                is ResponseFailure -> FailureResult(null)
            }
        } catch (exc: Exception) {
            parser.sdkInstance.logger.log(
                1,
                exc,
                messageFunction = CampaignLogger(parser, 2)
            )
            FailureResult(null)
        }

        when (syncResponseResult) {
            is SuccessResult -> {
                // The delay, DND window and sync time are written before the table is touched, so
                // they stay saved even if the merge below fails.
                val syncResponseData = syncResponseResult.data as SyncResult
                (this.storageContext.c as PreferenceStore).preferences.putLong(
                    "dt_minimum_delay",
                    syncResponseData.minimumDelay
                )
                val dndWindow = syncResponseData.dndWindow
                (this.storageContext.c as PreferenceStore).preferences.putLong(
                    "dt_dnd_start",
                    dndWindow.start
                )
                (this.storageContext.c as PreferenceStore).preferences.putLong(
                    "dt_dnd_end",
                    dndWindow.end
                )
                // The sync time comes from the device clock, not from the server.
                val syncTime = System.currentTimeMillis()
                (this.storageContext.c as PreferenceStore).preferences.putLong(
                    "dt_last_sync_time",
                    syncTime
                )
                val campaignsSyncData = syncResponseData.campaigns
                try {
                    // When the list returned by storageContext.g() is empty, all incoming
                    // campaigns are bulk inserted at once. Otherwise each incoming campaign is
                    // merged on its own. A failure in either path is logged, and the cleanup below
                    // still runs.
                    val existingCampaigns = storageContext.g()
                    if (existingCampaigns.isEmpty()) {
                        (this.storageContext.c as PreferenceStore).database.bulkInsert(
                            "DEVICE_TRIGGERS",
                            buildList(campaignsSyncData.size) {
                                campaignsSyncData.forEach { add((storageContext.e as TriggerCampaignMapper).toContentValues(it)) }
                            }
                        )
                    } else {
                        campaignsSyncData.forEach { incomingCampaign ->
                            // Only a single stored campaign with the same id counts as a match
                            val existingCampaign =
                                existingCampaigns.singleOrNull { it.campaignId == incomingCampaign.campaignId }
                            if (existingCampaign != null) {
                                // The stored status and state override the values from the server.
                                // A lastUpdatedTime of -1 from the server is replaced by the
                                // stored time, so ordering by last_updated_time keeps its earlier
                                // value.
                                incomingCampaign.status = existingCampaign.status
                                incomingCampaign.state = existingCampaign.state
                                if (incomingCampaign.lastUpdatedTime == -1L) incomingCampaign.lastUpdatedTime =
                                    existingCampaign.lastUpdatedTime
                                this.storageContext.m(incomingCampaign)
                            } else {
                                val values =
                                    (storageContext.e as TriggerCampaignMapper).toContentValues(incomingCampaign)
                                (this.storageContext.c as PreferenceStore).database.adapter.insert("DEVICE_TRIGGERS", values)
                            }
                        }
                    }
                } catch (e: Exception) {
                    (this.storageContext.d as SdkInstance).logger.log(
                        1,
                        e,
                        messageFunction = RepositoryTagSupplier(
                            storageContext,
                            0
                        )
                    )
                }
                // Deletes rows whose expiry_time is before now or whose status is 'expired'. For
                // example, with now at 1000, a row expiring at 999 is removed and one expiring at
                // 1000 is kept.
                val nowTime = System.currentTimeMillis()
                val sdk = storageContext.d as SdkInstance
                val whereClause = "expiry_time < ? OR status = ?"
                val whereArgs = arrayOf(
                    nowTime.toString(),
                    "expired"
                )
                // rowsDeleted is set to -1 when the delete throws, and that value is what gets
                // logged. Both the inner and outer catch keep a cleanup error from stopping the
                // sync.
                val rowsDeleted = Ref.IntRef()
                try {
                    val adapter = (storageContext.c as PreferenceStore).database.adapter
                    rowsDeleted.element = try {
                        (adapter.openHelper as DatabaseOpenHelper).writableDatabase
                            .delete("DEVICE_TRIGGERS", whereClause, whereArgs)
                    } catch (t: Throwable) {
                        Logger.print(1, t, messageFunction = DatabaseAction(adapter, 1))
                        -1
                    }
                    sdk.logger.log(
                        messageFunction = LogMessageAction(
                            12,
                            storageContext,
                            rowsDeleted
                        )
                    )
                } catch (e: Exception) {
                    sdk.logger.log(
                        1,
                        e,
                        messageFunction = RepositoryTagSupplier(
                            storageContext,
                            1
                        )
                    )
                }
                // Rebuilds the set of event names from active rows only after the merge and the
                // expiry cleanup, so the set matches what is left in the table. The HashSet
                // collapses campaigns that share an event.
                val eventNames = HashSet<String>()
                var cursor: Cursor? = null
                try {
                    cursor = (storageContext.c as PreferenceStore).database.query(
                        "DEVICE_TRIGGERS",
                        SessionInfo(
                            arrayOf("event_name"),
                            CampaignPathManager(
                                3,
                                "status = ?",
                                arrayOf("active")
                            )
                        )
                    )
                    // The do-while loop reads the row that moveToFirst positioned on before it
                    // advances, so the first row is not skipped.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            eventNames.add(cursor.getString(0))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    (storageContext.d as SdkInstance).logger.log(
                        1,
                        e,
                        messageFunction = RepositoryTagSupplier(
                            storageContext,
                            6
                        )
                    )
                } finally {
                    cursor?.close()
                }
                // The cache set is replaced as a whole. If the query above failed, the set is
                // empty or partial.
                this.campaignCache.eventNames = eventNames
                sdkInstance.logger.log(
                    messageFunction = TriggerLogAction(
                        this,
                        4
                    )
                )
            }

            is FailureResult -> {
                sdkInstance.logger.log(
                    messageFunction = TriggerLogAction(
                        this,
                        5
                    )
                )
                // Reached for both network and parse failures. In that case no preference or table
                // row has been changed by this call.
                throw NetworkRequestFailedException("Sync API failed.")
            }
        }
    }
}
