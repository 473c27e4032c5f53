/*
 * Wraps a view inflated from the webview_toolbar_white layout and exposes its Toolbar root plus
 * the toolbar_logo ImageButton and toolbar_title TextView as final fields. Both inflate overloads
 * end in bind, and bind can also take a root that was inflated elsewhere. bind looks up every
 * child by id before building the object, so an instance exists only once each required view has
 * been found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import belvitec.engVarta.app.R;

public final class WebviewToolbarWhiteBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  private WebviewToolbarWhiteBinding(@NonNull Toolbar rootView, @NonNull ImageButton toolbarLogo,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewToolbarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params
    // and the call returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.webview_toolbar_white, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewToolbarWhiteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Children are checked logo first, then title; if both are absent, id stays at
    // R.id.toolbar_logo and only that name is reported.
    missingId: {
      id = R.id.toolbar_logo;
      ImageButton toolbarLogo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar, so a root of any other type throws ClassCastException here.
      return new WebviewToolbarWhiteBinding((Toolbar) rootView, toolbarLogo, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
