package app.imageloader

import android.content.Context
import storage.CollapsedTemplate
import app.config.SdkInstance

/**
 * Caching of image will be done by the below class.
 *
 * @param sdkInstance
 */

internal class ImageCacheInstance(context: Context, val sdkInstance: SdkInstance) {
    val storage = CollapsedTemplate(context, sdkInstance, 16)
    val memoryCache: BitmapLruCache
    init {
        // Example: a 268,435,456-byte heap gives 262,144 KB, and the cache limit is one eighth of
        // that heap size.
        val maxMemory: Int = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        // Cache size is counted in kilobytes, the same unit as maxMemory here.
        memoryCache = BitmapLruCache(maxMemory / 8)
    }
}
