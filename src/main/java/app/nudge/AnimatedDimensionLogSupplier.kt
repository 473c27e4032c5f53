/*
 * Lazily builds one of two tagged log lines about resizing the container toward displaySize at
 * fraction factor.
 */
package app.nudge

import enums.DisplaySize

class AnimatedDimensionLogSupplier(
    private val controller: ResizeableNudgeBuilder,
    private val factor: Float,
    private val displaySize: DisplaySize,
    private val mode: Int
) : () -> String {

    /**
     * Mode 0 is the before-update message, and every other mode is the after-update one.
     */
    override fun invoke(): String = when (mode) {
        0 -> "${controller.tag} updateContainerAnimatedDimension(): will update the dimension for fraction=$factor and " +
                "animating to displaySize: $displaySize"
        else -> "${controller.tag} updateContainerAnimatedDimension(): updated dimensions for fraction=$factor and " +
                "animating to displaySize: $displaySize"
    }
}
