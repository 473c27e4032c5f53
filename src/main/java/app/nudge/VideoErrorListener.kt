/*
 * Reacts to a MediaPlayer error by logging its what and extra codes and then submitting a task to
 * the SDK task handler. That task calls handleOperationFailure on the primary container layout, so
 * the failure is handled outside the error callback.
 */
package app.nudge

import android.media.MediaPlayer
import android.widget.RelativeLayout
import model.NudgeContext

internal class VideoErrorListener(
    private val videoNudgeBuilder: VideoNudgeBuilder,
    private val primaryContainerLayout: RelativeLayout
) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        val sdkInstance = (videoNudgeBuilder.payload as NudgeContext).sdkInstance
        sdkInstance.logger.log(1) { "${videoNudgeBuilder.logTag} createView(): onErrorListener(): error type:$what, extra: $extra" }
        val onFailureAction = Runnable {
            (videoNudgeBuilder.payload as NudgeContext).sdkInstance.logger
                .log { "${videoNudgeBuilder.logTag} createView(): onErrorListener(): handling error" }
            videoNudgeBuilder.handleOperationFailure(primaryContainerLayout)
        }
        sdkInstance.taskHandler.submitTask(onFailureAction)
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true
    }
}
