/*
 * Zero-argument function for volume log lines: applyVolume logs kind 0 before changing the player
 * and kind 1 after, and any nonzero kind gives the updated-state text.
 */
package app.nudge

class VolumeLogSupplier(val widget: VideoNudgeBuilder, val isMute: Boolean, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "${widget.logTag} updateVolume(): will try to update the media state to isMute=$isMute"
            else -> "${widget.logTag} updateVolume(): updated media state to isMute=$isMute"
        }
    }
}
