/*
 * Binds the global_support_screen_header_item layout: a LinearLayout root with two TextView
 * children under contact_support_btn and support_text. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks both children up in that order and constructs the binding
 * only when neither is missing, otherwise throwing a NullPointerException naming the first absent
 * ID.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class GlobalSupportScreenHeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared and cast as TextView, so the view under contact_support_btn may be a TextView or
     * any subclass of it, Button included.
     */
    @NonNull
    public final TextView contactSupportBtn;

    @NonNull
    public final TextView supportText;

    private GlobalSupportScreenHeaderItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contactSupportBtn, @NonNull TextView supportText) {
        this.rootView = rootView;
        this.contactSupportBtn = contactSupportBtn;
        this.supportText = supportText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSupportScreenHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent false behaves like the one-argument inflate. A non-null
     * parent with attachToParent false gives the root matching layout parameters without adding
     * it.
     */
    @NonNull
    public static GlobalSupportScreenHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.global_support_screen_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSupportScreenHeaderItemBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing ID is reported.
        int id;
        missingId: {
            // If contact_support_btn is missing, support_text is never looked up, and the message
            // names contact_support_btn even when both are absent.
            id = R.id.contact_support_btn;
            TextView contactSupportBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactSupportBtn == null) {
                break missingId;
            }

            id = R.id.support_text;
            TextView supportText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (supportText == null) {
                break missingId;
            }

            // The LinearLayout cast on the root runs only after both TextViews were found.
            return new GlobalSupportScreenHeaderItemBinding((LinearLayout) rootView, contactSupportBtn,
                    supportText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
