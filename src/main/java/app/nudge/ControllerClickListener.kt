/*
 * Handles one click in one of three ways, chosen by the integer type: 0 unmutes the builder's
 * video, 1 mutes it, and any other value passes a photo Uri to a PhotoAction and closes the
 * options dialog. The receiver, argument and callback are untyped and are cast separately in each
 * branch, so the objects a caller passes must match its type or the click throws
 * ClassCastException.
 */
package app.nudge

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import ui.PhotoAction
import ui.PhotoOptionsDialog

class ControllerClickListener(
    private val receiver: Any,
    private val argument: Any,
    private val callback: KeyEvent.Callback,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val videoNudgeBuilder = receiver as VideoNudgeBuilder
                val minimizedButton = argument as ImageView
                val maximizedButton = callback as ImageView
                // Passing false to updateControllerButtons hides the argument view and shows the
                // callback view once the volume is restored.
                videoNudgeBuilder.videoView.setMute(false)
                videoNudgeBuilder.applyVolume()
                videoNudgeBuilder.updateControllerButtons(
                    false,
                    minimizedButton,
                    maximizedButton
                )
            }

            1 -> {
                val videoNudgeBuilder = receiver as VideoNudgeBuilder
                val minimizedButton = argument as ImageView
                val maximizedButton = callback as ImageView
                // The mute branch passes true, which reverses the unmute case: the argument view
                // is shown and the callback view hidden.
                videoNudgeBuilder.videoView.setMute(true)
                videoNudgeBuilder.applyVolume()
                videoNudgeBuilder.updateControllerButtons(
                    true,
                    minimizedButton,
                    maximizedButton
                )
            }

            else -> {
                // Any type other than 0 or 1 lands here, so the photo objects must be passed for
                // every such value.
                val action = receiver as PhotoAction
                val inputPhotoTaken = argument as Uri
                val dialog = callback as PhotoOptionsDialog
                // The photo action runs before the dialog is dismissed.
                action.onTakePhotoClicked(inputPhotoTaken)
                dialog.dismiss()
            }
        }
    }
}
