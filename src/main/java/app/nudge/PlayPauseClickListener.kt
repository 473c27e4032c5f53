/*
 * Click handler that starts the builder's video view when action is 0 and pauses it for every
 * other value.
 */
package app.nudge

import android.view.View

internal class PlayPauseClickListener(
    private val videoNudgeBuilder: VideoNudgeBuilder,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> videoNudgeBuilder.videoView.start()
            else -> videoNudgeBuilder.videoView.pause()
        }
    }
}
