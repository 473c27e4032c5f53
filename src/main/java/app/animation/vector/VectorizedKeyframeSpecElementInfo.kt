package app.animation.vector

/**
 * The vector value, easing and arc mode of a single keyframe.
 */
data class VectorizedKeyframeSpecElementInfo<T : AnimationVector>(
    val vectorValue: T,
    val easing: Easing,
    val arcMode: ArcMode
)
