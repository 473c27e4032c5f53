/*
 * Completes the switch to fullscreen for an AnimatorSet. On start it notifies the controller's
 * optional callback. On end it stretches the layout, swaps the icons, notifies again and recentres
 * the media view.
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

class FullscreenAnimatorListener(
    private val controller: ResizeableNudgeBuilder,
    private val container: RelativeLayout,
    private val parentFrameContainer: FrameLayout,
    private val minimisedView: ImageView,
    private val fullscreenView: ImageView,
    private val set: AnimatorSet,
    private val mediaView: View
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        controller.controller?.onDisplaySizeChangeStart(DisplaySize.MINIMISED)
    }

    override fun onAnimationEnd(animation: Animator) {
        // Height -1 is MATCH_PARENT, and OR-ing in TOP keeps any gravity already set while pinning
        // the container to the top.
        val layoutParams = container.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = layoutParams.gravity or Gravity.TOP
        layoutParams.height = -1
        container.layoutParams = layoutParams

        // The frame's parent must be a View or this cast throws. It is also set to match its
        // parent so the container has room to grow.
        val parentView = parentFrameContainer.parent as View
        val parentViewLayoutParams = parentView.layoutParams
        parentViewLayoutParams.height = -1
        parentView.layoutParams = parentViewLayoutParams

        minimisedView.visibility = View.GONE
        fullscreenView.visibility = View.VISIBLE
        // The listener is detached before notifying, so a later run of the same set won't repeat
        // this step.
        set.removeListener(this)

        controller.controller?.onDisplaySizeChangeEnd(DisplaySize.FULLSCREEN)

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
