/*
 * Binds the drop_down_item_dark layout, whose root is itself a TextView, so the binding has no
 * child fields and exposes only that TextView through getRoot.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DropDownItemDarkBinding implements ViewBinding {
    private final TextView rootView;

    private DropDownItemDarkBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static DropDownItemDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DropDownItemDarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.drop_down_item_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookups are needed here. A null rootView throws NullPointerException with the
     * message rootView, and a root that is not a TextView fails the cast with ClassCastException.
     */
    public static DropDownItemDarkBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DropDownItemDarkBinding((TextView) rootView);
    }
}
