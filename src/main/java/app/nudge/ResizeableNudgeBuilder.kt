/*
 * Adds resize controls to a video nudge and animates it between minimised and fullscreen sizes.
 * addControllerButtons builds two overlapping buttons with createControllerButton and shows the
 * one that matches the current DisplaySize; their ToggleClickListeners call back into this
 * builder. createResizeAnimator grows the container and the media view together, and
 * applyResizeFrame sets the media view's size for a given fraction of the animation.
 * showController fades the controls in and, if asked, fades them out again after a delay. Every
 * method casts payload to NudgeContext for its logger, context, density and config.
 */
package app.nudge

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.multiplex.SdkConfigBuilder
import app.payment.VerificationContinuation
import com.moengage.inapp.R
import display.DisplaySize
import exception.ModuleNotFoundException
import inapp.getViewDimension
import model.NudgeContext
import app.config.Dimension
import util.getMaxDimension
import util.minimisedSize

@Suppress("TooManyFunctions", "ComplexInterface")
internal abstract class ResizeableNudgeBuilder(nudgeContext: NudgeContext) :
    VerificationContinuation(nudgeContext) {
    val tag = "InApp_8.7.0_ResizeableNudgeBuilder"
    /**
     * Being lateinit, reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var currentDisplaySize: DisplaySize
    var controller: SdkConfigBuilder? = null

    /**
     * Both buttons are placed at END|BOTTOM of videoContainer and overlap, so only one is visible
     * at a time. Each ToggleClickListener gets its own button first and the other button second,
     * with flag 0 for maximize and 1 for minimize.
     */
    fun addControllerButtons(
        primaryContainer: RelativeLayout,
        clickableView: FrameLayout,
        originalSize: Dimension,
        displaySize: DisplaySize,
        videoContainer: FrameLayout,
        mediaView: View
    ) {
        val logger = (payload as NudgeContext).sdkInstance.logger
        logger.log { "$tag addControllerButtons(): adding controller button to container." }

        val maximizeButton = createControllerButton(
            imageResId = R.drawable.moengage_inapp_fullscreen,
            gravity = Gravity.END or Gravity.BOTTOM
        )

        val minimizeButton = createControllerButton(
            imageResId = R.drawable.moengage_inapp_minimise,
            gravity = Gravity.END or Gravity.BOTTOM
        )

        maximizeButton.setOnClickListener(
            ToggleClickListener(
                this,
                primaryContainer,
                clickableView,
                originalSize,
                mediaView,
                maximizeButton,
                minimizeButton,
                0
            )
        )

        videoContainer.addView(maximizeButton)

        minimizeButton.setOnClickListener(
            ToggleClickListener(
                this,
                primaryContainer,
                clickableView,
                originalSize,
                mediaView,
                minimizeButton,
                maximizeButton,
                1
            )
        )

        videoContainer.addView(minimizeButton)

        // A MINIMISED nudge offers the maximize button, and a FULLSCREEN nudge offers the minimize
        // button.
        when (displaySize) {
            DisplaySize.MINIMISED -> {
                minimizeButton.visibility = View.GONE
                maximizeButton.visibility = View.VISIBLE
            }

            DisplaySize.FULLSCREEN -> {
                minimizeButton.visibility = View.VISIBLE
                maximizeButton.visibility = View.GONE
            }
        }
        logger.log { "$tag addControllerButtons(): $displaySize displaySize requested" }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it in a square
     * clickable ImageView. Any throwable while drawing is logged and becomes null, as does a
     * missing drawable, and either case ends in IllegalStateException. At density 2.0 the button
     * is 48 × 2 = 96 px with 16 px padding on each side.
     */
    fun createControllerButton(gravity: Int, imageResId: Int): ImageView {
        val nudgeContext = payload as NudgeContext
        val logger = nudgeContext.sdkInstance.logger
        logger.log { "$tag getControllerButton(): extracting image" }
        val context = nudgeContext.context
        val imageBitmap = try {
            logger.log { "getControllerButton() : getting drawable: $imageResId" }
            val drawable = ContextCompat.getDrawable(context, imageResId)
            drawable?.let {
                // A Drawable's bounds start out empty, so without setBounds the draw call would
                // leave the bitmap blank.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                val bitmap = Bitmap.createBitmap(
                    it.intrinsicWidth,
                    it.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                it.draw(Canvas(bitmap))
                logger.log { "getControllerButton() : created drawable: $imageResId" }
                bitmap
            }
        } catch (throwable: Throwable) {
            logger.log(1, throwable) { "getControllerButton() : " }
            null
        }
        val imageView = if (imageBitmap == null) {
            throw IllegalStateException("getControllerButton() : Couldn't create controller button, imageBitmap is null.")
        } else {
            val imageView = ImageView(context)
            val button = (BUTTON_SIZE_DP * nudgeContext.density).toInt()
            imageView.setImageBitmap(imageBitmap)
            val params = FrameLayout.LayoutParams(button, button)
            params.gravity = gravity
            val buttonPadding = (PADDING_DP * nudgeContext.density).toInt()
            imageView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
            imageView.layoutParams = params
            imageView.isClickable = true
            imageView
        }
        logger.log { "$tag getControllerButton() : completed" }
        return imageView
    }

    /**
     * Builds the animation for leaving displaySize. The container runs from its current layout
     * size to toVideoSize, while the media view runs between mediaSize and maxDimension. Both are
     * aspect-scaled from originalDimension, so originalDimension.width must not be zero or the
     * integer division throws ArithmeticException.
     */
    fun createResizeAnimator(
        primaryContainerLayout: RelativeLayout,
        clickableView: FrameLayout,
        originalDimension: Dimension,
        displaySize: DisplaySize,
        mediaView: View
    ): AnimatorSet {
        val nudgeContext = payload as NudgeContext
        val logger = nudgeContext.sdkInstance.logger
        logger.log { "$tag createResizeAnimator(): startAnimation from: $displaySize" }
        // With no primary container in the payload, this throws ModuleNotFoundException before
        // anything is animated.
        val primaryContainer = nudgeContext.selfInAppContainer.primaryContainer
            ?: throw ModuleNotFoundException("primary container not defined")
        val currentDimension = Dimension(
            primaryContainerLayout.layoutParams.width,
            primaryContainerLayout.layoutParams.height
        )
        // A WRAP_CONTENT height is negative in layout params, so the real height is measured from
        // the view instead.
        if (currentDimension.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            currentDimension.height = getViewDimension(primaryContainerLayout).height
        }
        logger.log { "$tag createResizeAnimator(): minimum container size: $currentDimension" }
        val sdkConfig = nudgeContext.config
        val inAppContent = primaryContainer.inAppContent
        val maxDimension = getMaxDimension(sdkConfig, inAppContent)
        // Keeps the original aspect ratio with integer maths: a 1280x720 original with a maximum
        // width of 1000 gives a height of 720 × 1000 / 1280 = 562.
        maxDimension.height = originalDimension.height * maxDimension.width / originalDimension.width
        logger.log { "$tag createResizeAnimator(): maximum container size: $maxDimension" }
        val mediaSize = sdkConfig.displayConfig.minimisedSize(inAppContent)
        logger.log { "$tag createResizeAnimator(): minimum video size: $mediaSize" }
        // The minimised media height is scaled the same way, for example a 400 px width on a
        // 1280x720 original gives 225.
        mediaSize.height = originalDimension.height * mediaSize.width / originalDimension.width
        // Leaving MINIMISED grows the container to the maximum size, and leaving FULLSCREEN
        // shrinks it to the minimised size.
        val toVideoSize = when (displaySize) {
            // These are fresh calls, not the aspect-scaled maxDimension and mediaSize objects
            // changed above.
            DisplaySize.MINIMISED -> getMaxDimension(sdkConfig, inAppContent)
            DisplaySize.FULLSCREEN -> sdkConfig.displayConfig.minimisedSize(inAppContent)
        }
        logger.log { "$tag createResizeAnimator(): toVideoSize: $toVideoSize" }
        // Both animators run from 0 to 1 and are played together, so the container and media
        // resize share one timeline of 300 ms with the same easing.
        val widgetResizeAnimator = ValueAnimator.ofFloat(0F, 1F)
        widgetResizeAnimator.addUpdateListener(
            ResizeAnimationListener(
                this,
                primaryContainerLayout,
                clickableView,
                currentDimension,
                toVideoSize,
                displaySize
            )
        )
        val videoResizeAnimator = ValueAnimator.ofFloat(0F, 1F)
        videoResizeAnimator.addUpdateListener(
            MediaAnimationUpdateListener(
                displaySize,
                this,
                mediaView,
                mediaSize,
                maxDimension,
                0
            )
        )

        logger.log { "$tag createResizeAnimator(): Building resize animators" }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(widgetResizeAnimator, videoResizeAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = ANIMATION_DURATION
        return animatorSet
    }

    /**
     * When minimise is true the first button is shown and the second hidden; otherwise the
     * reverse.
     */
    fun updateControllerButtons(
        minimise: Boolean,
        minimizedButton: ImageView,
        maximizedButton: ImageView
    ) {
        (payload as NudgeContext).sdkInstance.logger.log { "$tag updateControllerButtons(): minimise = $minimise" }
        if (minimise) {
            minimizedButton.visibility = View.VISIBLE
            maximizedButton.visibility = View.GONE
        } else {
            minimizedButton.visibility = View.GONE
            maximizedButton.visibility = View.VISIBLE
        }
    }

    fun showController(controllerView: View, fade: Boolean) {
        val nudgeContext = payload as NudgeContext
        val logger = nudgeContext.sdkInstance.logger
        logger.log { "$tag showController(): show controller view." }
        // Returning early on a VISIBLE view stops a second fade-in and a second hide timer from
        // being scheduled.
        if (controllerView.visibility == View.VISIBLE) return
        val animation = AnimationUtils.loadAnimation(nudgeContext.context, R.anim.fade_in)
        animation.duration = ANIMATION_DURATION
        // fillAfter keeps the end state of the animation applied after it finishes.
        animation.fillAfter = true
        controllerView.animation = animation
        controllerView.visibility = View.VISIBLE
        // With fade set, a fade-out is posted 1500 ms later. When it ends the view becomes
        // INVISIBLE, not GONE, so it keeps its space, and a later showController call passes the
        // visibility check again.
        if (fade) {
            try {
                fun hideAnimation() {
                    val hideAnimation = AnimationUtils.loadAnimation(nudgeContext.context, android.R.anim.fade_out)
                    hideAnimation.duration = ANIMATION_DURATION
                    hideAnimation.fillAfter = true
                    hideAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            controllerView.visibility = View.INVISIBLE
                        }
                    })
                    controllerView.animation = hideAnimation
                }
                val dispatchTask = Runnable {
                    logger.log { "$tag showController(): dispatching fade out animation." }
                    hideAnimation()
                }
                controllerView.postDelayed(dispatchTask, CONTROLLER_HIDE_DELAY_MS)
            } catch (throwable: Throwable) {
                logger.log(1, throwable) { "$tag showController(): " }
            }
        }
        logger.log { "$tag showController(): showing view." }
    }

    /**
     * Interpolates linearly between the two sizes and truncates to pixels. For example, going from
     * 400x225 to 1000x562 at a fraction of 0.5 gives 700 x 393 (393.5 truncated). mediaView must
     * have FrameLayout.LayoutParams or the cast throws.
     */
    fun applyResizeFrame(
        mediaView: View,
        originalDimension: Dimension,
        maxDimension: Dimension,
        fractionCompleted: Float
    ) {
        val newWidth = originalDimension.width + (maxDimension.width - originalDimension.width) * fractionCompleted
        val newHeight = originalDimension.height + (maxDimension.height - originalDimension.height) * fractionCompleted
        val newWidthInt = newWidth.toInt()
        val newHeightInt = newHeight.toInt()
        (payload as NudgeContext).sdkInstance.logger.log { "$tag applyResizeFrame(): newSize: $newWidthInt x $newHeightInt" }
        val newParams = mediaView.layoutParams as FrameLayout.LayoutParams
        newParams.gravity = Gravity.CENTER
        newParams.width = newWidthInt
        newParams.height = newHeightInt
        // The params have to be assigned back, because setting layoutParams is what makes the view
        // lay out again at the new size.
        mediaView.layoutParams = newParams
    }

    companion object {
        /**
         * The durations are in milliseconds, and the button size and padding are in dp, multiplied
         * by the context density.
         */
        internal const val ANIMATION_DURATION: Long = 300L
        internal const val CONTROLLER_HIDE_DELAY_MS: Long = 1500L
        internal const val BUTTON_SIZE_DP = 48
        internal const val PADDING_DP = 8
    }
}
