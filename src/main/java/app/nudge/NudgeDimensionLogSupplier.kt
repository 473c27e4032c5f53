/*
 * Zero-argument function that returns a fixed NudgeBuilder log line chosen by the stored kind;
 * only the fallback kind reads builderMeta.
 */
package app.nudge

import app.payment.VerificationContinuation
import inapp.WidgetBuilderMeta

class NudgeDimensionLogSupplier(val builderMeta: VerificationContinuation, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                "InApp_8.7.0_NudgeBuilder setPrimaryContainerDimensions() : will set primary container dimensions for nudges."
            }
            // This kind returns the method prefix with nothing after it.
            1 -> {
                "InApp_8.7.0_NudgeBuilder setPrimaryContainerDimensions() : "
            }
            else -> {
                "InApp_8.7.0_NudgeBuilder transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: ${builderMeta.widgetBuilderMeta as WidgetBuilderMeta}.viewCreationMeta"
            }
        }
    }
}
