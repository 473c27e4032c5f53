/*
 * Inflates the activity_mgb layout and binds a tab layout, a view pager, a nested scroll view and
 * an expandable text view together with that widget's toggle button and inner text. bind looks up
 * six children in order and constructs the holder only if all of them are found. It throws a
 * NullPointerException naming the first missing id. Two of the ids are resolved through the
 * expandable text library's R class rather than the app's, so those children must carry the
 * library's ids.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import belvitec.engVarta.app.R;

public final class ActivityMgbBinding implements ViewBinding {
    public final ImageButton expandCollapse;
    public final TextView expandableText;
    public final NestedScrollView nestScrollview;
    public final ViewPager pager;
    private final FrameLayout rootView;
    public final TabLayout tabLayout;
    public final ExpandableTextView tvMessage;

    public static ActivityMgbBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching is done separately after inflation, so bind always receives the layout root. z
     * true requires a non-null viewGroup.
     */
    public static ActivityMgbBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_mgb, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Every parameter has a distinct type, so each field is tied to exactly one argument position
     * in bind's call.
     */
    private ActivityMgbBinding(FrameLayout frameLayout, ImageButton imageButton, TextView textView, NestedScrollView nestedScrollView, ViewPager viewPager, TabLayout tabLayout, ExpandableTextView expandableTextView) {
        this.rootView = frameLayout;
        this.expandCollapse = imageButton;
        this.expandableText = textView;
        this.nestScrollview = nestedScrollView;
        this.pager = viewPager;
        this.tabLayout = tabLayout;
        this.tvMessage = expandableTextView;
    }

    /**
     * The expand_collapse and expandable_text views are searched anywhere below the root. They can
     * therefore sit inside the tv_message widget rather than directly under the root.
     */
    public static ActivityMgbBinding bind(View view) {
        // The first two ids come from the expandable text view library's resources
        int i = com.ms.square.android.expandabletextview.R.id.expand_collapse;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = com.ms.square.android.expandabletextview.R.id.expandable_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.nest_scrollview;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                if (nestedScrollView != null) {
                    i = R.id.pager;
                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                    if (viewPager != null) {
                        i = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                        if (tabLayout != null) {
                            i = R.id.tv_message;
                            ExpandableTextView expandableTextView = (ExpandableTextView) ViewBindings.findChildViewById(view, i);
                            if (expandableTextView != null) {
                                // Reached only after all six lookups succeed; the root is cast to
                                // FrameLayout.
                                return new ActivityMgbBinding((FrameLayout) view, imageButton, textView, nestedScrollView, viewPager, tabLayout, expandableTextView);
                            }
                        }
                    }
                }
            }
        }
        // i names the failed lookup. For example, if tabLayout is missing, the first four lookups
        // succeed and tv_message is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
