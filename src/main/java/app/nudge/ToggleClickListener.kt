/*
 * Handles clicks on a resizable nudge by animating it to one display size: mode 0 goes to
 * fullscreen and any other mode to minimised. Each click asks the builder for a fresh resize
 * animator over the same containers and media view. It then attaches the matching end listener
 * with both buttons, starts the animator and records the new size on the builder.
 */
package app.nudge

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.config.Dimension
import app.display.DisplaySize

class ToggleClickListener(
    val nudgeView: ResizeableNudgeBuilder,
    val primaryContainer: RelativeLayout,
    val mediaContainer: FrameLayout,
    val dimension: Dimension,
    val mediaView: View,
    val fullscreenButton: ImageView,
    val minimiseButton: ImageView,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val animator = nudgeView.createResizeAnimator(
                    containerView = primaryContainer,
                    mediaContainer = mediaContainer,
                    dimensions = dimension,
                    endDisplaySize = DisplaySize.FULLSCREEN,
                    mediaView = mediaView
                )
                animator.addListener(
                    FullscreenAnimatorListener(
                        nudgeView, primaryContainer, mediaContainer,
                        fullscreenButton, minimiseButton, animator, mediaView
                    )
                )
                animator.start()
                // The size is recorded as soon as the animation starts, not when it ends, so reads
                // during the animation already see FULLSCREEN.
                nudgeView.currentDisplaySize = DisplaySize.FULLSCREEN
            }

            else -> {
                val animator = nudgeView.createResizeAnimator(
                    containerView = primaryContainer,
                    mediaContainer = mediaContainer,
                    dimensions = dimension,
                    endDisplaySize = DisplaySize.MINIMISED,
                    mediaView = mediaView
                )
                // Unlike the fullscreen branch, this listener is not given the media container.
                animator.addListener(
                    MinimisedAnimatorListener(
                        nudgeView, primaryContainer,
                        fullscreenButton, minimiseButton, animator, mediaView
                    )
                )
                animator.start()
                nudgeView.currentDisplaySize = DisplaySize.MINIMISED
            }
        }
    }
}
