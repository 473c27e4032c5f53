/*
 * Serves as the per-frame update listener for two animations, picked by mode, and reads its five
 * constructor arguments as different types in each. Mode 0 resizes a media view, and any other
 * mode blends the app bar colour.
 */
package app.nudge

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import enums.DisplaySize
import app.config.Dimension
import colors.ColorEvaluator
import drawables.ViewColorUtils
import shapes.ColorHolder

/**
 * Animation update listeners
 */
class MediaAnimationUpdateListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Resizes the media view between its minimised and fullscreen dimensions
            0 -> {
                // The enum is matched by name, so any enum whose constant is named like a
                // DisplaySize works, while any other name throws IllegalArgumentException.
                val currentDisplaySize = DisplaySize.valueOf((first as Enum<*>).name)
                val controller = second as ResizeableNudgeBuilder
                val mediaView = third as View
                val minimisedDimension = fourth as Dimension
                val fullscreenDimension = fifth as Dimension
                // The start dimension is the current size and the end dimension is the other one.
                // For example, at animatedFraction 0.25 from MINIMISED, applyResizeFrame gets
                // minimised, fullscreen and 0.25.
                when (currentDisplaySize) {
                    DisplaySize.MINIMISED -> controller.applyResizeFrame(
                        mediaView,
                        minimisedDimension,
                        fullscreenDimension,
                        animation.animatedFraction
                    )

                    DisplaySize.FULLSCREEN -> controller.applyResizeFrame(
                        mediaView,
                        fullscreenDimension,
                        minimisedDimension,
                        animation.animatedFraction
                    )
                }
            }

            // Blends the app bar colour between the two colour state lists
            else -> {
                val layout = first as AppBarLayout
                // This branch reads animatedValue as a Float, so it needs a float-valued animator,
                // unlike mode 0, which uses animatedFraction.
                val color = ColorEvaluator.evaluate(
                    animation.animatedValue as Float,
                    (second as ColorStateList).defaultColor,
                    (third as ColorStateList).defaultColor
                )
                val colorStateList = ColorStateList.valueOf(color)
                val colorHolder = fourth as ColorHolder
                colorHolder.setFillColor(colorStateList)
                // The tint is applied only when V1 is non-null and H2 equals fifth. A null fifth
                // never matches, because H2 must also be non-null.
                if (layout.V1 != null) {
                    val targetId = layout.H2
                    if (targetId != null && targetId == fifth as Int?) {
                        ViewColorUtils.setTint(layout.V1, color)
                    }
                }
                for (listener in layout.P) {
                    // Any listener present fails the type check
                    if (listener != null) {
                        throw ClassCastException()
                    }
                    if (colorHolder.state.fillColor != null) {
                        throw NullPointerException()
                    }
                }
            }
        }
    }
}
