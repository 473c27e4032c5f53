/*
 * Behaves as a plain ViewPager, since both constructors only pass through. The nested transformer
 * scales, shifts and fades each page by its offset from the centre.
 */
package belvitec.engVarta.app.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The questionnaire's pager (QuestionnaireActivity), with the zoom-out page change it uses.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page leaving shrinks and fades while the next one comes in. */
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) {
                // off-screen to the left
                view.setAlpha(0f);
            } else if (position <= 1) {
                // Scale falls linearly with distance from centre but never below 0.85. At position
                // 0.1 it is 0.9; from 0.15 onward it stays 0.85.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    // The translation pulls the shrunken page back toward the centre. Example: a
                    // 1080x1920 page at position -0.1 has scale 0.9, horzMargin 54 and vertMargin
                    // 96, giving translationX 54 - 48 = 6.
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // Maps scale 0.85..1 onto alpha 0.5..1. At scale 0.9: 0.5 + (0.05 / 0.15) * 0.5 ≈
                // 0.67.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            } else {
                // off-screen to the right
                view.setAlpha(0f);
            }
        }
    }
}
