/* Stand-in for lzyzsd's CircleProgress view (com.github.lzyzsd:circleprogress). Only 1.1.0 is served,
 * and its jar would clash with the DonutProgress stand-in beside this file (same package), so this
 * view is written too, with only the members the app calls: a circle filled from the bottom to
 * progress/100 in the finished colour over the unfinished colour, with the percentage in the middle. */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max = 100;
    private int progress;
    private int finishedColor = Color.rgb(72, 106, 176);
    private int unfinishedColor = Color.rgb(204, 204, 204);

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(36f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(unfinishedColor);
        canvas.drawCircle(cx, cy, r, paint);
        float y = 1f - 2f * progress / max; // the fill's top edge, from 1 (empty) to -1 (full)
        float angle = (float) Math.toDegrees(Math.acos(y));
        paint.setColor(finishedColor);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 90f - angle, 2f * angle, false, paint);
        canvas.drawText(progress + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
