/*
 * Lazily builds a tagged log line reporting one Dimension used by the resize animator.
 */
package app.nudge

import app.config.Dimension

class ResizeDimensionLogSupplier(
    private val controller: ResizeableNudgeBuilder,
    private val dimension: Dimension,
    private val mode: Int
) : () -> String {

    /**
     * Modes 0 to 2 name the initial, fullscreen and minimised dimension, and any other mode labels
     * it as the target.
     */
    override fun invoke(): String = when (mode) {
        0 -> "${controller.tag} getResizeValueAnimator(): initial view dimension=$dimension"
        1 -> "${controller.tag} getResizeValueAnimator(): fullscreen video dimension=$dimension"
        2 -> "${controller.tag} getResizeValueAnimator(): minimised video dimension=$dimension"
        else -> "${controller.tag} getResizeValueAnimator(): target view dimension=$dimension"
    }
}
