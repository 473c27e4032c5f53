/*
 * Builds log text for caching and saving a user attribute. The AttributeRecord is interpolated at
 * invoke time, so the text shows its toString output as it stands when the log is rendered.
 */
package app.tasks.jobs

import app.notification.PushEventHandler
import logger.MessageProvider
import records.AttributeRecord

class UserAttributeCacheLogs(
    private val sdkInstance: PushEventHandler,
    private val attributeData: AttributeRecord,
    private val kind: Int
) : MessageProvider {
    override fun invoke(): String {
        // Kind 0 and the default branch print the whole record, while kind 1 prints only its
        // value. Any kind other than 0 or 1 gives the saved-attribute message.
        return when (kind) {
            0 -> {
                "Core_UserAttributeHandler cacheAttribute() : Will cache attribute: "+
                        "$attributeData"
            }
            1 -> {
                "Core_UserAttributeHandler trackUserAttribute() Not an acceptable unique id " +
                        "${attributeData.value}"
            }
            else -> {
                "Core_UserAttributeHandler trackUserAttribute(): " +
                        "Saved user attribute: $attributeData"
            }
        }
    }
}
