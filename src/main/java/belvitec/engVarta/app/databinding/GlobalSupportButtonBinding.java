/*
 * Binds the global_support_button layout: a FrameLayout root holding an ImageButton under
 * global_support_button and a second child, newUpdateIndicator, kept as a plain View. Both inflate
 * overloads lead into bind, which finds the two children by ID in that order and returns a binding
 * only if both exist.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class GlobalSupportButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton globalSupportButton;

    /**
     * Typed as plain View, so bind applies no cast to it and any view class under
     * new_update_indicator is accepted.
     */
    @NonNull
    public final View newUpdateIndicator;

    private GlobalSupportButtonBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton globalSupportButton, @NonNull View newUpdateIndicator) {
        this.rootView = rootView;
        this.globalSupportButton = globalSupportButton;
        this.newUpdateIndicator = newUpdateIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSupportButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation and the optional addView both happen before bind, so a missing child is reported
     * after the root may already be inside parent. With attachToParent true, parent must not be
     * null.
     */
    @NonNull
    public static GlobalSupportButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.global_support_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSupportButtonBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.global_support_button;
            ImageButton globalSupportButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (globalSupportButton == null) {
                break missingId;
            }

            id = R.id.new_update_indicator;
            // There is no cast here, so this lookup can fail only by returning null, never with
            // ClassCastException.
            View newUpdateIndicator = ViewBindings.findChildViewById(rootView, id);
            if (newUpdateIndicator == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only once both children are found, and the two
            // children are passed in the constructor's parameter order.
            return new GlobalSupportButtonBinding((FrameLayout) rootView, globalSupportButton,
                    newUpdateIndicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
