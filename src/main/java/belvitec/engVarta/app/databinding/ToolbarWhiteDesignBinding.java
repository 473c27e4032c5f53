/*
 * Binds the toolbar_white_design layout: a Toolbar root holding an options image, a logo image and
 * a title text. bind checks the children in the order options, logo, title, so when several are
 * missing only the first in that order appears in the error. The inflate overloads load the layout
 * and delegate to bind, which callers may also use on a root they inflated themselves.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import belvitec.engVarta.app.R;

public final class ToolbarWhiteDesignBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView options;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarWhiteDesignBinding(@NonNull Toolbar rootView, @NonNull ImageView options,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.options = options;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWhiteDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWhiteDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply the root's layout params while the caller
    // still decides whether to attach. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_white_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWhiteDesignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.options;
      ImageView options = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // The toolbar field needs no lookup because findChildViewById searches only below the root.
      // It is simply the root cast to Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarWhiteDesignBinding((Toolbar) rootView, options, toolbar, toolbarLogo,
          toolbarTitle);
    }
    // Building the message uses the root's Resources, so the failure reports the readable entry
    // name instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
