/*
 * Binds the image_slider layout: a RelativeLayout root with a LinearLayout under pager_dots and a
 * ViewPager under view_pager. The inflate overloads inflate the layout and pass its root to bind.
 * bind requires both children and otherwise throws a NullPointerException naming the first one it
 * could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import belvitec.engVarta.app.R;

public final class ImageSliderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout pagerDots;

    /**
     * bind casts the view under view_pager to the androidx ViewPager class, so a view of any other
     * class at that ID fails with ClassCastException.
     */
    @NonNull
    public final ViewPager viewPager;

    private ImageSliderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout pagerDots,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.pagerDots = pagerDots;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the root matching layout parameters during inflation. The addView below runs
     * only when attachToParent is true and requires parent to be non-null.
     */
    @NonNull
    public static ImageSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSliderBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing ID is reported.
        int id;
        missingId: {
            // pager_dots is checked first, so if both children are missing, the message names
            // pager_dots.
            id = R.id.pager_dots;
            LinearLayout pagerDots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pagerDots == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both lookups succeed.
            return new ImageSliderBinding((RelativeLayout) rootView, pagerDots, viewPager);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
