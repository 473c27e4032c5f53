/*
 * Binds the toolbar_logo and toolbar_title views of the webview_toolbar_blank_bg layout, whose
 * root is a Toolbar. It looks up the same IDs as the webview_toolbar binding but inflates a
 * different layout resource. Both inflate overloads end in bind, which builds the binding when
 * both children exist and otherwise throws, naming the missing ID.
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

public final class WebviewToolbarBlankBgBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private WebviewToolbarBlankBgBinding(@NonNull Toolbar rootView,
      @NonNull ImageButton toolbarLogo, @NonNull TextView toolbarTitle) {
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
  public static WebviewToolbarBlankBgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated Toolbar detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewToolbarBlankBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. Any attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_toolbar_blank_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewToolbarBlankBgBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it identifies the child that could not be found.
    int id;
    missingId: {
      // If both views are missing, toolbar_logo is reported because it is checked first.
      id = R.id.toolbar_logo;
      ImageButton toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The Toolbar cast fails with ClassCastException if bind is handed a root of a different
      // type.
      return new WebviewToolbarBlankBgBinding((Toolbar) rootView, toolbarLogo, toolbarTitle);
    }
    // The missing ID is turned into its full resource name and appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
