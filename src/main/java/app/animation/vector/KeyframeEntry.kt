/*
 * Holds one keyframe value with its easing and an arc mode that starts as ArcMode(0); equality
 * compares all three fields.
 */
package app.animation.vector

/**
 * A keyframe's value together with its easing and arc mode.
 */
internal class KeyframeEntry<T>(
    val value: T,
    var easing: Easing
) {
    var arcMode: ArcMode = ArcMode(0)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return if (other !is KeyframeEntry<*>) {
            false
        } else {
            other.value == value &&
                other.easing == easing &&
                other.arcMode == arcMode
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal entries hash alike.
     */
    override fun hashCode(): Int = (value.hashCode() * 31 + arcMode.hashCode()) * 31 + easing.hashCode()
}
