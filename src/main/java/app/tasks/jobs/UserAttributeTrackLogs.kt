/*
 * Maps an integer kind to a fixed log message for the user-attribute tracking path. The messages
 * cover caching the unique id, date and timestamp checks, unique-id processing and forced logout,
 * sync triggers, and the checks that reject or skip an attribute. Only kind is read when invoke
 * builds the text.
 */
package app.tasks.jobs

import app.notification.PushEventHandler
import logger.MessageProvider

class UserAttributeTrackLogs(
    private val sdkInstance: PushEventHandler,
    private val kind: Int
) : MessageProvider {
    override fun invoke(): String {
        // Kinds 0 to 14 each have their own text, while 15 and every other value, including
        // negatives, return the already-tracked message. Kinds 2, 6 and 8 end in a colon with
        // nothing after it, and kind 9 has no separator at all.
        return when (kind) {
            0 -> {
                "Core_UserAttributeHandler cacheAttribute(): "+
                        "Attribute to cache is USER_ATTRIBUTE_UNIQUE_ID will copy it to shared preference as well"
            }
            1 -> {
                "Core_UserAttributeHandler getEventForCustomAttribute() : Not a valid date type"
            }
            2 -> {
                "Core_UserAttributeHandler getEventForTimestamp() : "
            }
            3 -> {
                "Core_UserAttributeHandler getEventForTimestamp() : Not a valid date type"
            }
            4 -> {
                "Core_UserAttributeHandler processUserUniqueId(): Processing User Unique Id"
            }
            5 -> {
                "Core_UserAttributeHandler processUserUniqueId(): Force logout the user"
            }
            6 -> {
                "Core_UserAttributeHandler processUserUniqueId(): "
            }
            7 -> {
                "Core_UserAttributeHandler syncIfRequired() : "+
                        "Unique id set, will sync data"
            }
            8 -> {
                "Core_UserAttributeHandler trackUserAttribute() : "
            }
            9 -> {
                "Core_UserAttributeHandler trackUserAttribute()"
            }
            10 -> {
                "Core_UserAttributeHandler trackUserAttribute() : Data tracking is disabled"
            }
            11 -> {
                "Core_UserAttributeHandler trackUserAttribute() "+
                        "Attribute name cannot be null or empty."
            }
            12 -> {
                "Core_UserAttributeHandler trackUserAttribute() : "+
                        "Filtering null values in Array if exists"
            }
            13 -> {
                "Core_UserAttributeHandler trackUserAttribute() : "+
                        "No need to cache custom attributes, will track attribute."
            }
            // Kind 14 covers an empty array value, which is separate from kind 12, the message
            // about filtering nulls out of an array.
            14 -> {
                "Core_UserAttributeHandler trackUserAttribute() "+
                        "Cannot Track User Attribute with Empty Array Value"
            }
            else -> {
                "Core_UserAttributeHandler trackUserAttributeIfRequired() : "+
                        "Attribute Already tracked. Will not be sent to server."
            }
        }
    }
}
