/*
 * Maps a mode number to a fixed progress log line for the media-controller and resize steps. Each
 * line is prefixed with the controller's tag and is built only when invoked.
 */
package app.nudge

class ControllerLogSupplier(
    private val controller: ResizeableNudgeBuilder,
    private val mode: Int
) : () -> String {

    override fun invoke(): String = when (mode) {
        0 -> "${controller.tag} addScreenControllers(): Will try to add displaySize controllers to media controller"
        1 -> "${controller.tag} getControllerButton() : "
        2 -> "${controller.tag} getControllerButton() : completed"
        3 -> "${controller.tag} getResizeValueAnimator(): completed"
        4 -> "${controller.tag} handleBackgroundImageForResizeableNudge() : "
        5 -> "${controller.tag} handleBackgroundImageForResizeableNudge() : completed"
        // Modes 6 and 7 give identical text, and any mode above 7 or below 0 gives the completed
        // message.
        6 -> "${controller.tag} showMediaController(): "
        7 -> "${controller.tag} showMediaController(): "
        else -> "${controller.tag} showMediaController(): completed"
    }
}
