/*
 * Zero-argument function that builds an image-controller log line from the widget's logTag,
 * choosing the text by the stored kind.
 */
package app.nudge

class ImageControllerLogSupplier(val widget: ImageControllerBuilder, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Kind 2 and every value other than 0 and 1 return the same getImageController text.
        return when (kind) {
            0 -> return "${widget.logTag} createView() : will create image view"
            1 -> return "${widget.logTag} createView() : completed"
            2 -> "${widget.logTag} getImageController(): Will create the image/gif controller"
            else -> "${widget.logTag} getImageController(): Will create the image/gif controller"
        }
    }
}
