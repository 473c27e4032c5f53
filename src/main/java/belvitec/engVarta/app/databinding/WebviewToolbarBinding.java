/*
 * Binds the toolbar_logo ImageButton and the toolbar_title TextView inside the webview_toolbar
 * layout, whose root is a Toolbar. inflate inflates the layout and passes the root to bind. bind
 * looks up both children and builds the binding, or throws with the resource name of whichever ID
 * it failed to find first.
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

public final class WebviewToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, with both views already checked for null.
   */
  private WebviewToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton toolbarLogo,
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
  public static WebviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the Toolbar is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false. When attachToParent is true, the following addView attaches the
    // view and requires a non-null parent.
    View root = inflater.inflate(R.layout.webview_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the view that was
    // missing.
    int id;
    missingId: {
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

      // The root is cast to Toolbar, so binding any other root type throws ClassCastException
      // here.
      return new WebviewToolbarBinding((Toolbar) rootView, toolbarLogo, toolbarTitle);
    }
    // getResourceName expands the stored ID, for example R.id.toolbar_title, into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
