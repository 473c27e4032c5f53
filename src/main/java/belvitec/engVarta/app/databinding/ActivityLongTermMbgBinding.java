/*
 * Inflates the activity_long_term_mbg layout and binds a swipe-refresh container, a no-slot text
 * view and a nested slots binding. bind finds the slots child first and wraps it in its own
 * binding, then finds the other two children. It throws with the name of the first id that is
 * missing. The root must be a FrameLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityLongTermMbgBinding implements ViewBinding {
    public final LongTermMbgSlotsBinding longTermMbgSlots;
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoSlotFound;

    public static ActivityLongTermMbgBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLongTermMbgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_long_term_mbg, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivityLongTermMbgBinding(FrameLayout frameLayout, LongTermMbgSlotsBinding longTermMbgSlotsBinding, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        this.rootView = frameLayout;
        this.longTermMbgSlots = longTermMbgSlotsBinding;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvNoSlotFound = textView;
    }

    public static ActivityLongTermMbgBinding bind(View view) {
        int i = R.id.long_term_mbg_slots;
        // The slots child is located as a plain View and turned into a nested binding immediately,
        // before the remaining lookups run. If a later lookup fails, that nested binding is simply
        // discarded.
        View slotsView = ViewBindings.findChildViewById(view, i);
        if (slotsView != null) {
            LongTermMbgSlotsBinding bind = LongTermMbgSlotsBinding.bind(slotsView);
            i = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (swipeRefreshLayout != null) {
                i = R.id.tv_no_slot_found;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // All three children were found, so the holder is built with the root cast to
                    // FrameLayout.
                    return new ActivityLongTermMbgBinding((FrameLayout) view, bind, swipeRefreshLayout, textView);
                }
            }
        }
        // i names whichever lookup failed last. For example, a missing tv_no_slot_found leaves i
        // as R.id.tv_no_slot_found after the first two lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
