/*
 * Zero-argument function that builds a video metadata log line from the widget's logTag, with the
 * stored kind choosing the wording.
 */
package app.nudge

import inapp.VideoMetadata

class VideoMetadataLogSupplier(val widget: VideoNudgeBuilder, val metadata: VideoMetadata?, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The non-null assertion throws NullPointerException here if metadata is null.
                val mediaDimension =
                    "${widget.logTag} createView(): Video Dimension: ${metadata!!.dimension}"
                return mediaDimension
            }
            else -> "${widget.logTag} getVideoMeta() : metadata: $metadata"
        }
    }
}
