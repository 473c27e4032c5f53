/* Stand-in for com.marcok.stepprogressbar.StepProgressBar (not served by any registry reachable here): a row
 * of dots, those up to the current step filled. Only the members the app calls. */
package com.marcok.stepprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numDots;
    private int currentDot;

    public StepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumDots(int numDots) {
        this.numDots = numDots;
        invalidate();
    }

    public void setCurrentProgressDot(int currentDot) {
        this.currentDot = currentDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (numDots <= 0) return;
        float step = getWidth() / (float) numDots;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < numDots; i++) {
            paint.setColor(i <= currentDot ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
