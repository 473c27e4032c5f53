/*
 * For kind 0, turns the frame time into a time-scaled delta, advances each animation held by the
 * shared AnimationClock with it, compacts that list and then steps any pending animation; any
 * other kind only stores the frame time, so the next kind-0 delta is measured from it.
 */
package app.animation.vector

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong

/**
 * Frame callback of an [AnimationClock]. Kind 0 advances the animations by the scaled time
 * since the last frame; any other kind only records the frame time.
 */
internal class FrameTimeListener(
    private val animation: AnimationClock,
    private val kind: Int
) : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(frameTime: Long) {
        when (kind) {
            0 -> {
                // Find time difference between frames
                val timePassed: Long = frameTime - animation.lastFrameTime
                // Save for next frame
                animation.lastFrameTime = frameTime
                // Dividing by timeScale stretches or shrinks the elapsed time; 33 ms with a scale
                // of 2.0 gives 16.5, which roundToLong rounds to 17.
                val scaledDeltaTime = (timePassed.toDouble() / animation.timeScale).roundToLong()

                val animations = animation.animations
                val count = animations.size
                var removed = 0
                if (count != 0) {
                    val items = animations.content
                    for (index in 0 until count) {
                        val item = items[index] as AnimationObject
                        animation.updateAnimation(item, scaledDeltaTime)
                        item.isDone = true
                    }

                    animation.listener?.onFrame()

                    // Drop the finished animations and clear the freed slots.
                    val size = animations.size
                    val content = animations.content
                    for (index in 0 until size) {
                        // Each entry moves left by the number removed before it, so the kept items
                        // stay in order and the tail slots are nulled afterwards.
                        content[index - removed] = content[index]
                        if ((content[index] as AnimationObject).isDone) {
                            removed++
                        }
                    }
                    content.fill(null, size - removed, size)
                    animations.size -= removed
                }

                animation.pending?.let {
                    it.state = animation.state
                    animation.updateAnimation(it, scaledDeltaTime)
                    animation.updateFraction(it.fraction)

                    // The pending animation is stepped every frame until its fraction is exactly
                    // 1, then dropped; notifyChanged still runs for that final frame.
                    if (it.fraction == 1f) {
                        animation.pending = null
                    }

                    animation.notifyChanged()
                }
            }
            else -> {
                animation.lastFrameTime = frameTime
            }
        }
    }
}
