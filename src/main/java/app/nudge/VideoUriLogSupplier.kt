/*
 * Zero-argument function that builds a video URI log line; kind 0 gives the createView text, and
 * every other kind the getVideoMeta text.
 */
package app.nudge

import android.net.Uri

class VideoUriLogSupplier(val widget: VideoNudgeBuilder, val videoUri: Uri?, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> return "${widget.logTag} createView(): videoUri: $videoUri"
            else -> return "${widget.logTag} getVideoMeta() : uri: $videoUri"
        }
    }
}
