/*
 * Builds sync-related log text for a user attribute held in a Ref.ObjectRef, a mutable box shared
 * with the code that created it. Because element is read inside invoke, the message shows whatever
 * the box holds when the log is rendered, not when the provider was made. Kinds other than 0 and 1
 * give the blacklisted message.
 */
package app.tasks.jobs

import app.config.UserAttribute
import app.notification.PushEventHandler
import kotlin.jvm.internal.Ref
import logger.MessageProvider

class UserAttributeSyncLogs(
    private val sdkInstance: PushEventHandler,
    private val attributeData: Ref.ObjectRef<Any?>,
    private val kind: Int
) : MessageProvider {
    override fun invoke(): String {
        return when (kind) {
            0 -> {
                "Core_UserAttributeHandler trackUserAttribute() : " +
                        "Will try to sync attribute to server, " +
                        "attribute: ${attributeData.element}"
            }

            // Kind 1 casts the boxed element to UserAttribute to read its name, so building this
            // message fails when the box holds null or another type.
            1 -> {
                "Core_UserAttributeHandler Not supported data-type for attribute name: " +
                        "${(attributeData.element as UserAttribute).name}. Supported data types: String, Int, Long, Double, Float, " +
                        "Boolean, Date, IntArray, FloatArray, DoubleArray," +
                        " ShortArray , LongArray, Array<Int>," +
                        " Array<String>, Array<Short>, Array<Float>," +
                        " Array<Double>, Array<Long>" +
                        "GeoLocation, Location, JSONObject and JSONArray"
            }
            else -> {
                "Core_UserAttributeHandler trackUserAttribute() User attribute " +
                        "blacklisted. ${attributeData.element}"
            }
        }
    }
}
