/*
 * Stand-in for a tooltip library's arrow drawable (SimpleTooltip's ArrowDrawable, not served by any
 * registry here): a filled triangle of one colour pointing to the anchor; direction 0 left, 1 top,
 * 2 right, 3 bottom, the side the tooltip stands on.
 */
package tooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;

    public ArrowDrawable(int color, int direction) {
        this.direction = direction;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        Path path = new Path();
        switch (direction) {
            case 0: path.moveTo(r.right, r.top); path.lineTo(r.left, r.exactCenterY()); path.lineTo(r.right, r.bottom); break;
            case 2: path.moveTo(r.left, r.top); path.lineTo(r.right, r.exactCenterY()); path.lineTo(r.left, r.bottom); break;
            case 3: path.moveTo(r.left, r.top); path.lineTo(r.exactCenterX(), r.bottom); path.lineTo(r.right, r.top); break;
            default: path.moveTo(r.left, r.bottom); path.lineTo(r.exactCenterX(), r.top); path.lineTo(r.right, r.bottom); break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
