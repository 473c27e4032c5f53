/*
 * Nudge builder for a video widget that creates its video view and a CampaignPathManager at
 * construction. It routes volume changes through that view's state to a media player, which must
 * be assigned before any volume call.
 */
package app.nudge

import android.media.MediaPlayer
import app.multiplex.CampaignPathManager
import com.moengage.inapp.internal.widgets.MoEVideoView
import inapp.ButtonWidget
import inapp.WidgetBuilderMeta

class VideoNudgeBuilder(widgetBuilderMeta: WidgetBuilderMeta,
    val inAppWidget: ButtonWidget
) : ResizeableNudgeBuilder(widgetBuilderMeta) {
    override val logTag: String = "InApp_8.7.0_VideoNudgeBuilder"
    val videoView: MoEVideoView = MoEVideoView(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)

    val mediaHelper: CampaignPathManager

    /**
     * Media player instance as a lateinit
     */
    lateinit var mediaPlayer: MediaPlayer

    /**
     * Method to update/apply the mediaVolume for the media view
     */
    fun applyVolume() {
        // The view's f flag picks the volume: true sets both channels to 0, false sets both to 1.
        val isMute: Boolean = videoView.f
        val sdkInstance = (this.widgetBuilderMeta as WidgetBuilderMeta).sdkInstance
        // Logs the intended state before changing the player, then logs again with kind 1 once the
        // volume is set.
        sdkInstance.logger.log(message = VolumeLogSupplier(this, isMute, 0))
        if (isMute) mediaPlayer.setVolume(0f, 0f)
        else mediaPlayer.setVolume(1f, 1f)
        sdkInstance.logger.log(message = VolumeLogSupplier(this, isMute, 1))
    }

    /**
     * Runs after videoView is created, giving the val mediaHelper its only assignment from the
     * same context and sdkInstance.
     */
    init {
        mediaHelper = CampaignPathManager(
            widgetBuilderMeta.context,
            widgetBuilderMeta.sdkInstance,
            13)
    }
}
