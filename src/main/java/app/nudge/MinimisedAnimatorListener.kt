/*
 * Returns the resizeable nudge to its minimised size. On start it passes the container's layout
 * params to a helper and signals the change. On end it swaps the icons back, signals again and
 * centres the media view.
 */
package app.nudge

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import enums.DisplaySize
import payload.ControllerState

class MinimisedAnimatorListener(
    private val controller: ResizeableNudgeBuilder,
    private val container: RelativeLayout,
    private val fullscreenView: ImageView,
    private val minimisedView: ImageView,
    private val set: AnimatorSet,
    private val mediaView: View
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        (controller.state as ControllerState).run {
            com.bumptech.glide.b_2.C(
                sdkInstance,
                container.layoutParams as FrameLayout.LayoutParams,
                config.configBuilder
            )
        }

        controller.controller?.onDisplaySizeChangeStart(DisplaySize.FULLSCREEN)
    }

    override fun onAnimationEnd(animation: Animator) {
        fullscreenView.visibility = View.GONE
        minimisedView.visibility = View.VISIBLE

        // The listener is removed before the callback, so a later run of the same set does not
        // repeat this step.
        set.removeListener(this)

        controller.controller?.onDisplaySizeChangeEnd(DisplaySize.MINIMISED)

        // Update media view parameters
        val mediaViewLayoutParams = mediaView.layoutParams as FrameLayout.LayoutParams
        mediaViewLayoutParams.gravity = Gravity.CENTER
        mediaView.layoutParams = mediaViewLayoutParams
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
