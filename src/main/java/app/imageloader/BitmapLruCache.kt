package app.imageloader

import android.graphics.Bitmap
import i0.n_2

internal class BitmapLruCache(
    maxSize: Int
) : n_2<String, Bitmap>(maxSize) {

    /*
    we will be returning the size in kilobytes
    * */
    override fun sizeOf(key: String, value: Bitmap): Int {
        // Integer division rounds down: a 1,500-byte bitmap counts as 1 and anything under 1,024
        // bytes counts as 0.
        return (value.getByteCount() / 1024)
    }
}
