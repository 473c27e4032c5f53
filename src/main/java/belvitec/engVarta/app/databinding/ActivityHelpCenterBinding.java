/*
 * Wraps the activity_help_center layout, which has no ID'd children, so the binding holds only its
 * ConstraintLayout root. inflate builds the view, and bind checks only that the root is non-null
 * before casting it.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public static ActivityHelpCenterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityHelpCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates unattached and adds to viewGroup only when z is true, so bind always receives
        // the layout root.
        View inflate = layoutInflater.inflate(R.layout.activity_help_center, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityHelpCenterBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static ActivityHelpCenterBinding bind(View view) {
        // A null view gives a NullPointerException naming rootView; a root that is not a
        // ConstraintLayout fails at the cast instead.
        if (view != null) {
            return new ActivityHelpCenterBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
