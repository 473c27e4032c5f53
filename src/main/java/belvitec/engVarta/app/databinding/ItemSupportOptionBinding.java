/*
 * Binds the support option item layout. inflate creates the tree from
 * R.layout.item_support_option, and bind resolves its icon and title children into final fields,
 * throwing if either is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ItemSupportOptionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconImageView;

    public final TextView titleTextView;

    public static ItemSupportOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and then added with parent.addView, so attachToParent true
     * needs a non-null parent.
     */
    public static ItemSupportOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_support_option, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemSupportOptionBinding(LinearLayout rootView, ImageView iconImageView, TextView titleTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
    }

    /**
     * The icon is checked before the title, and i tracks the id being checked, so a missing title
     * produces a message naming titleTextView. The root must be a LinearLayout for the final cast
     * to succeed.
     */
    public static ItemSupportOptionBinding bind(View view) {
        int i = R.id.iconImageView;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.titleTextView;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
            if (textView != null)
                return new ItemSupportOptionBinding((LinearLayout)view, imageView, textView);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
