/*
 * Lazily builds a tagged log line about one display size, choosing among four messages by mode.
 */
package app.nudge

import enums.DisplaySize

class DisplaySizeLogSupplier(
    private val controller: ResizeableNudgeBuilder,
    private val currentDisplaySize: DisplaySize,
    private val mode: Int
) : () -> String {

    /**
     * Modes 0 to 2 pick fixed texts, and every other value, negatives included, gives the
     * onDisplaySizeChangeStart message.
     */
    override fun invoke(): String = when (mode) {
        0 -> "${controller.tag} addScreenControllers(): displaySize controllers added successfully. Default displaySize: $currentDisplaySize"
        1 -> "${controller.tag} getResizeValueAnimator(): will try build animator according to displaySize=$currentDisplaySize"
        2 -> "${controller.tag} handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeEnd(): currentDisplaySize: $currentDisplaySize"
        else -> "${controller.tag} handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeStart(): currentDisplaySize: $currentDisplaySize"
    }
}
