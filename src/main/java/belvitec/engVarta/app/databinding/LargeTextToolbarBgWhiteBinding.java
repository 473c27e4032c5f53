/*
 * Binds the white toolbar layout R.layout.large_text_toolbar_bg_white, whose root is a Toolbar
 * holding a logo image and a title text view. getRoot returns that root typed as Toolbar, so
 * callers can use it without casting.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import belvitec.engVarta.app.R;

public final class LargeTextToolbarBgWhiteBinding implements ViewBinding {
    private final Toolbar rootView;

    public final ImageView toolbarLogo;

    public final TextView toolbarTitle;

    public static LargeTextToolbarBgWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and then attached through addView, so parent must be
     * non-null when attachToParent is true.
     */
    public static LargeTextToolbarBgWhiteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.large_text_toolbar_bg_white, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public Toolbar getRoot() {
        return this.rootView;
    }

    private LargeTextToolbarBgWhiteBinding(Toolbar rootView, ImageView toolbarLogo, TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarLogo = toolbarLogo;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * toolbar_logo is checked before toolbar_title, and i holds whichever id was being checked, so
     * the thrown message names the first missing one. The root must be a Toolbar, or the cast
     * fails.
     */
    public static LargeTextToolbarBgWhiteBinding bind(View view) {
        int i = R.id.toolbar_logo;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.toolbar_title;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
            if (textView != null)
                return new LargeTextToolbarBgWhiteBinding((Toolbar)view, imageView, textView);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
