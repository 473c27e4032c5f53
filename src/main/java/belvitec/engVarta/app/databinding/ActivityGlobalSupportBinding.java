/*
 * Binds the activity_global_support layout, a CoordinatorLayout holding a RecyclerView and an
 * included toolbar. bind finds the RecyclerView, then the toolbar's root view. It wraps that root
 * in a ToolbarWhiteDesignBinding, so the toolbar's children are reached through a nested binding
 * object rather than as fields here.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityGlobalSupportBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final CoordinatorLayout rootView;
    public final ToolbarWhiteDesignBinding toolbar;

    public static ActivityGlobalSupportBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root is neither attached nor given parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityGlobalSupportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates unattached and adds manually when z is true, keeping the CoordinatorLayout as
        // the view handed to bind.
        View inflate = layoutInflater.inflate(R.layout.activity_global_support, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityGlobalSupportBinding(CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, ToolbarWhiteDesignBinding toolbarWhiteDesignBinding) {
        this.rootView = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbarWhiteDesignBinding;
    }

    public static ActivityGlobalSupportBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            // The toolbar is fetched as a plain View because only its root is needed here; the
            // nested bind resolves the children inside it.
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                // The nested bind runs only after both lookups succeed, so a missing recyclerView
                // is reported before the toolbar is examined.
                return new ActivityGlobalSupportBinding((CoordinatorLayout) view, recyclerView, ToolbarWhiteDesignBinding.bind(toolbarView));
            }
        }
        // id is the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
