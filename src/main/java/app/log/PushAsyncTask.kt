/*
 * Runs one of three background jobs chosen by taskType, with context, sdkInstance and payload
 * typed as Any and cast to whatever each branch expects. Type 0 parses a push Bundle and deletes a
 * campaign's cached images. Type 1 hands a sync event to a listener. Any other type records a
 * device attribute only when its value changed or the task is forced. The type 0 and attribute
 * branches catch every Throwable and log it instead of rethrowing.
 */
package app.log

import android.content.Context
import android.os.Bundle
import org.json.JSONObject
import app.config.AttributeKind
import app.config.EventPayload
import app.config.SdkInstance
import app.config.UserAttribute
import app.logging.LoggerRegistry
import app.nudge.BooleanLogSupplier
import app.registry.ModuleFactory
import sdk.utils.CoreUtils

/**
 * Task type 0 deletes the cached images of a campaign, 1 dispatches a sync event,
 * any other value tracks a device attribute.
 */
class PushAsyncTask(
    val taskType: Int,
    val context: Any,
    val sdkInstance: Any,
    val payload: Any,
    val isForced: Boolean
) : Runnable {

    /**
     * Builds a type-2 task: the Context argument fills the context slot and the SdkHolder fills
     * sdkInstance, matching the casts in the else branch of run.
     */
    constructor(holder: SdkHolder, sdkInstance: Context, campaignIdHolder: UserAttribute, isForced: Boolean) :
            this(2, sdkInstance, holder, campaignIdHolder, isForced)

    override fun run() {
        // Callers must pair taskType with matching argument types; the casts sit outside any try,
        // so a mismatch throws ClassCastException out of run instead of being logged.
        when (taskType) {
            0 -> {
                val iterator = this.isForced
                val item = this.context as Context
                val instance = this.sdkInstance as SdkInstance

                val bundle = this.payload as Bundle

                try {
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, BooleanLogSupplier(iterator, bundle, 2), 7)
                    val interest = Evaluator(instance, 0)
                    val notificationPayload = interest.parsePayload(bundle)
                    val campaignHolderId = notificationPayload.campaignId
                    // A blank campaign id leaves nothing to delete, so the task logs and stops.
                    if (StringUtils.isBlank(campaignHolderId)) {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, SharedPushLogMessage.DELETE_CACHED_IMAGES_NO_CAMPAIGN_LOG, 7)
                        return
                    }
                    // Persistent notifications keep their images after a click
                    if (notificationPayload.features.isPersistent && iterator) {
                        LoggerRegistry.logToAdapters(instance.logger, 0, null, null, SharedPushLogMessage.DELETE_CACHED_IMAGES_PERSISTENT_LOG, 7)
                        return
                    }
                    val imageTemplate = CollapsedTemplate(item, instance, 16)
                    // Deletion is attempted only when images are cached for this id; otherwise the
                    // task ends without a log.
                    if (imageTemplate.hasCachedImages(campaignHolderId)) {
                        imageTemplate.deleteCachedImages(campaignHolderId)
                    }
                } catch (e: Throwable) {
                    // Parsing or deletion failures are logged with the exception and swallowed, so
                    // run returns normally.
                    LoggerRegistry.logToAdapters(instance.logger, 1, e, null, SharedPushLogMessage.DELETE_CACHED_IMAGES_LOG, 4)
                }
            }
            1 -> {
                val controller = this.sdkInstance as CardController
                val syncType = this.payload as SyncType
                // The event carries a default config built from the controller's SDK instance, the
                // sync type and isForced, and is delivered on the thread running this task.
                val syncEvent = SyncEvent(CoreUtils.buildDefaultConfig(controller.sdkInstance), syncType, this.isForced)
                val syncEventListener = this.context as SyncEventListener
                syncEventListener.onSyncEvent(syncEvent)
            }
            else -> {
                val forced = this.isForced
                val holder = this.sdkInstance as SdkHolder
                val appContext = this.context as Context
                val attribute = this.payload as UserAttribute
                val validator = holder.validator as CampaignValidator
                val instance = validator.sdkInstance
                val name = attribute.name
                val value = attribute.value
                try {
                    LoggerRegistry.logToAdapters(instance.logger, 0, null, null, AttributeLogMessage(validator, attribute, forced, 3), 7)
                    // Only DEVICE attributes with a String, Int, Long, Double, Float or Boolean
                    // value are tracked, and only when canTrack allows it; anything else is
                    // skipped with no further log.
                    if (AttributeValidator.canTrack(appContext, instance) && attribute.type == AttributeKind.DEVICE &&
                        (value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean)
                    ) {
                        // The comparison uses text, so an Int 5 and a String "5" both become "5"
                        // and count as unchanged against each other.
                        val valueText = value.toString()
                        val deviceAttribute = DeviceAttribute(name, valueText)
                        val eventProcessor = ModuleFactory.getEventProcessor(appContext, instance)
                        val savedAttribute = eventProcessor.getAttribute(name)
                        // Skip tracking when the stored value is unchanged, unless forced
                        if (!forced && savedAttribute != null && name == savedAttribute.name && valueText == savedAttribute.value) {
                            LoggerRegistry.logToAdapters(instance.logger, 0, null, null, DeviceAttributeLogMessage(validator, 0), 7)
                        } else {
                            LoggerRegistry.logToAdapters(instance.logger, 0, null, null, DeviceAttributeLogMessage(validator, 1), 7)
                            // The JSON event keeps the original typed value, while storage keeps
                            // only its text.
                            val obj = JSONObject()
                            obj.put(name, value)
                            AttributeValidator.trackEvent(appContext, EventPayload("EVENT_ACTION_DEVICE_ATTRIBUTE", obj), instance)
                            // Storage is updated only after trackEvent returns; if tracking
                            // throws, the old value stays saved, so a later run with the same
                            // value sends it again.
                            eventProcessor.storage.addOrUpdateAttribute(deviceAttribute)
                        }
                    }
                } catch (e: Throwable) {
                    LoggerRegistry.logToAdapters(instance.logger, 1, e, null, DeviceAttributeLogMessage(validator, 2), 4)
                }
            }
        }
    }
}
