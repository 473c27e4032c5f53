package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import callback.ImageLoadCallback
import logger.Logger
import app.config.Dimension
import sdk.utils.CoreUtils

internal class ImageLoadTask(
    private val executorHolder: LoaderExecutor,
    private val context: Context,
    private val imageUrl: String,
    private val imageView: ImageView,
    private val viewData: Dimension,
    private val cacheDirectory: String,
    private val callback: ImageLoadCallback
) : Runnable {
    override fun run() {
        try {
            val imageCache = ImageCacheRegistry.getInstance(context,executorHolder.sdkInstance)

            val sdkInstance = imageCache.sdkInstance
            val cache = imageCache.storage
            val lruCache = imageCache.memoryCache
            // Lookup order is memory, then file, then network. A hit calls the callback and
            // skips the later steps.
            var bitmap: Bitmap? = lruCache.get(imageUrl)
            if (bitmap != null) {
                callback.invoke(imageView, bitmap, viewData)
                return
            }

            bitmap = getImageFromFileCache(imageCache, imageUrl, cacheDirectory)
            if (bitmap != null) {
                callback.invoke(imageView, bitmap, viewData)
                return
            }
            // A null download ends the task without another callback; any earlier callbacks stand.
            bitmap = CoreUtils.downloadBitmap(imageUrl)
            if (bitmap == null) {
                return
            }
            // The inner catch means a failed cache write still lets the downloaded bitmap reach
            // the callback below.
            try {
                lruCache.put(imageUrl, bitmap)
                // The file is named by the SHA-256 of the URL, the same name getImageFromFileCache
                // looks up.
                cache.saveImageFile(cacheDirectory, CoreUtils.sha256Hash(imageUrl), bitmap)
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "CardsUI_2.4.1_ImageCache saveImageToCache() : " }
            }
            callback.invoke(imageView, bitmap, viewData)
        } catch (e: Exception) {
            Logger.print(1, e) { "CardsUI_2.4.1_ImageLoadTask run() : " }
        }
    }

    /**
     * This method will check if file is present in the cache If yes the image will be returned otherwise null
     * value
     *
     * @param fullPath   Image url, its hash is the name of the cached file
     * @param shortPath  Directory in which the file is cached
     * @return Bitmap
     */
    private fun getImageFromFileCache(
        imageCache: ImageCacheInstance,
        fullPath: String,
        shortPath: String
    ): Bitmap? {
        val sdkInstance = imageCache.sdkInstance
        try {
            val hash: String = CoreUtils.sha256Hash(fullPath)
            val storage = imageCache.storage
            // A hash or storage error is logged and gives null, the same as a miss.
            if (storage.fileExists(shortPath, hash)) {
                val appDir: String = storage.getPathForFile(shortPath, hash)
                // BitmapFactory gives null when the file cannot be decoded.
                return BitmapFactory.decodeFile(appDir)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "CardsUI_2.4.1_ImageCache getImageFromFileCache() : " }
        }
        return null
    }

}
