/*
 * Holds typed references to the daily-availability editing layout, whose root is a
 * CoordinatorLayout. The children are a RelativeLayout, a TabLayout, a title TextView, a
 * ToggleButton and a ViewPager. inflate builds the tree and passes it to bind. bind looks up the
 * five children by id in a fixed order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import belvitec.engVarta.app.R;

public final class ActivityEditDailyAvailabilityTimeUpdateBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout rlNotifyMe;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView title;

    @NonNull
    public final ToggleButton toggle;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public static ActivityEditDailyAvailabilityTimeUpdateBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, which leaves the root free of any
        // container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditDailyAvailabilityTimeUpdateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation, so bind sees the layout root itself. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_edit_daily_availability_time_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    private ActivityEditDailyAvailabilityTimeUpdateBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout rlNotifyMe, @NonNull TabLayout tabs, @NonNull TextView title,
            @NonNull ToggleButton toggle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.rlNotifyMe = rlNotifyMe;
        this.tabs = tabs;
        this.title = title;
        this.toggle = toggle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityEditDailyAvailabilityTimeUpdateBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Any failed lookup breaks out of this labeled block with id set to the view that is
        // missing, which skips the return.
        missingId: {
            id = R.id.rl_notify_me;
            RelativeLayout rlNotifyMe = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNotifyMe == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggle;
            // As with every lookup here, the cast comes before the null check, so a view of
            // another class that has this id throws a ClassCastException.
            ToggleButton toggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so this binding only fits a tree whose root
            // has that type.
            return new ActivityEditDailyAvailabilityTimeUpdateBinding((CoordinatorLayout) rootView,
                rlNotifyMe, tabs, title, toggle, viewPager);
        }
        // getResourceName turns the numeric id of the failed lookup into its readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
