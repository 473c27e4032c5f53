/*
 * Builds a log line that names a payload lookup and appends the given payload. Modes 0 and 1 pick
 * two lookups, and every other mode picks the cursor variant.
 */
package push.repository

import inapp.data.InAppRepository

import kotlin.jvm.internal.Lambda

public class LocalRepositoryPayloadMessage(
    private val localRepositoryImpl: InAppRepository,
    private val payload: String,
    private val mode: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> "PushBase_8.3.1_LocalRepositoryImpl getCampaignPayloadForCampaignId() : ${this.payload}"
            1 -> "PushBase_8.3.1_LocalRepositoryImpl getTemplatePayload() : ".plus(payload)
            else -> "PushBase_8.3.1_LocalRepositoryImpl getTemplatePayloadCursor() : $payload"
        }
    }
}
