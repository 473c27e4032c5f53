/*
 * Returns fixed log text by kind: 0 gives the getTime message, and any other value the file-cache
 * prefix.
 */
package app.imageloader

internal class ImageCacheLogSupplier(private val kind: Int) : () -> String {
    override fun invoke(): String {
        return when(kind) {
            0 -> "CardsUI_2.4.1_Utils getTime()"
            else -> "CardsUI_2.4.1_ImageCache getImageFromFileCache() : "
        }
    }

}
