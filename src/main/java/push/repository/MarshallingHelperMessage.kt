/*
 * Returns a fixed log prefix for one of four marshalling operations chosen by mode. Modes 0 to 2
 * are mapped explicitly, and every other value gives the notification-bundle-from-cursor text.
 */
package push.repository

import kotlin.jvm.internal.Lambda

import app.multiplex.CampaignPathManager

public class MarshallingHelperMessage(
    private val marshallingHelper: CampaignPathManager,
    private val mode: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> "PushBase_8.3.1_MarshallingHelper cursorToTemplateCampaignEntity(): "
            1 -> "PushBase_8.3.1_MarshallingHelper jsonToBundle() : "
            2 -> "PushBase_8.3.1_MarshallingHelper templateBundleFromCursor() : "
            else -> "PushBase_8.3.1_MarshallingHelper notificationBundleFromCursor() : "
        }
    }
}
