/*
 * Acts as a Glide bitmap transformation that clips a bitmap to a rounded rectangle and strokes a
 * border around it. Corner radius and stroke width come from the border multiplied by scale, and
 * fall back to 0 when the border is null.
 */
package app.inapp.widget

import app.inapp.model.Border
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

internal class RoundedBorderTransformation(
    private val border: Border?,
    private val scale: Float
) : BitmapTransformation() {
    /**
     * The disk cache key gets no data, so different borders or scales produce the same key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) = Unit

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the input's own size rather than outWidth by outHeight.
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // For example, radius 8.0 at scale 2.5 gives a 20-pixel corner.
        val cornerRadius = ((border?.radius ?: 0.0) * scale).toFloat()
        val strokeWidth = ((border?.width ?: 0.0) * scale).toFloat()
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        // prepare canvas for transfer
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        // draw bitmap
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(toTransform, rect, rect, paint)
        // draw border
        paint.color = border?.color?.let { b_2.n(it) } ?: Color.TRANSPARENT
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        return bitmap
    }
}
