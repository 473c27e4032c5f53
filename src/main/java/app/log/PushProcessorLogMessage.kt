/*
 * Returns a fixed log string when invoked: flag 0 gives the SDK-disabled text and any other flag
 * the general one.
 */
package app.log

import kotlin.jvm.internal.Lambda

class PushProcessorLogMessage(
    @JvmField val processor: CardsBL,
    @JvmField val flag: Int
) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return when (flag) {
            0 -> "PushBase_8.3.1_PushProcessor logNotificationClicked() : SDK Disabled."
            else -> "PushBase_8.3.1_PushProcessor logNotificationClicked() : "
        }
    }
}
