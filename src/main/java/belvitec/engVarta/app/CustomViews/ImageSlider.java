package belvitec.engVarta.app.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import belvitec.engVarta.app.R;

/**
 * The dashboard's slide show (layout image_slider: a pager with its row of dots). advance() moves
 * it to the next slide, back to the first after the last; the app's timer task calls it.
 */
public class ImageSlider extends RelativeLayout {

    private final ViewPager viewPager;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.image_slider, this, true);
        viewPager = findViewById(R.id.view_pager);
    }

    public static void advance(ImageSlider slider) {
        PagerAdapter adapter = slider.viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int next = slider.viewPager.getCurrentItem() + 1;
        slider.viewPager.setCurrentItem(next < adapter.getCount() ? next : 0);
    }
}
