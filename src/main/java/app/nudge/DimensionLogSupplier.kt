/*
 * Zero-argument function that builds one VideoNudgeBuilder view-creation log line from the
 * widget's logTag and a dimension, with the stored kind choosing the wording.
 */
package app.nudge

import app.config.Dimension

class DimensionLogSupplier(val widget: VideoNudgeBuilder, val dimension: Dimension?, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 to 3 match exactly; any other value, such as 4 or -1, gives the
        // minimised-dimensions message.
        return when (kind) {
            0 -> "${widget.logTag} createView(): Campaign Dimension: $dimension"
            1 -> "${widget.logTag} createView(): fullScreen dimension: $dimension"
            2 -> "${widget.logTag} createView(): final computed dimension: $dimension"
            3 -> "${widget.logTag} createView(): onPrepareListener(): fullscreen dimensions: $dimension"
            else -> "${widget.logTag} createView(): onPrepareListener(): minimised dimensions: $dimension"
        }
    }
}
