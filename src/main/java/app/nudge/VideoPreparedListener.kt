/*
 * Sets up the video once MediaPlayer is prepared. It stores the player on the builder, applies the
 * volume, shows the controller with a delayed fade-out, sizes the video view for the current
 * display size, and then resumes playback from the view's saved state.
 */
package app.nudge

import android.media.MediaPlayer
import android.widget.FrameLayout
import content.InAppContentType
import display.DisplaySize
import model.NudgeContext
import app.config.Dimension
import util.getMaxDimension

internal class VideoPreparedListener(
    private val videoNudgeBuilder: VideoNudgeBuilder,
    private val mediaContainer: FrameLayout,
    private val displaySizeType: InAppContentType,
    private val fullSize: Dimension,
    private val extraSize: Dimension
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        val nudgeContext = videoNudgeBuilder.payload as NudgeContext
        val sdkInstance = nudgeContext.sdkInstance
        sdkInstance.logger
            .log { "${videoNudgeBuilder.logTag}  createView(): onPreparedListener(): Starting video" }
        // This scaling mode fills the view and crops the video rather than letting it show
        // letterbox bars.
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        // The player is stored on the builder before applyVolume is called.
        videoNudgeBuilder.mediaPlayer = mp
        videoNudgeBuilder.applyVolume()
        videoNudgeBuilder.showController(mediaContainer, true)
        val videoView = videoNudgeBuilder.videoView
        // Reading currentDisplaySize before it is set throws, because the property is lateinit.
        when (videoNudgeBuilder.currentDisplaySize) {
            DisplaySize.MINIMISED -> {
                val containerSize = getMaxDimension(nudgeContext.config, displaySizeType)
                videoView.layoutParams.width = containerSize.width
                // The height keeps the video's aspect ratio at the container's maximum width, for
                // example 1080 × 600 / 1920 = 337 for a 1920x1080 video in a 600 px container.
                // MediaPlayer reports a width of 0 when it has no video size, and that would make
                // this division throw.
                videoView.layoutParams.height = mp.videoHeight * containerSize.width / mp.videoWidth
                sdkInstance.logger.log {
                    "${videoNudgeBuilder.logTag} setupVideo() : setting initial size: $containerSize"
                }
            }

            DisplaySize.FULLSCREEN -> {
                // The fullscreen width adds extraSize's width to fullSize, while the height uses
                // fullSize alone.
                videoView.layoutParams.width = fullSize.width + extraSize.width
                videoView.layoutParams.height = fullSize.height
                sdkInstance.logger.log {
                    "${videoNudgeBuilder.logTag} setupVideo() : setting initial size: $fullSize"
                }
            }
        }

        videoView.sdkInstance.logger.log { "MoEVideoView resuming video, state: ${videoView.videoState}" }
        // Resume according to the view's last known playback state
        when (videoView.videoState.ordinal) {
            0, 1 -> videoView.start()
            2 -> {
                videoView.seekTo(videoView.seekPosition)
                videoView.pause()
            }
        }
    }
}
