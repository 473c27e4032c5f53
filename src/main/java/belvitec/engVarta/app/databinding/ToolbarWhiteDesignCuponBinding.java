/*
 * Binds the toolbar_white_design_cupon layout, which has the same children and lookup order as the
 * plain white toolbar binding: options, logo and title under a Toolbar root, with the root also
 * exposed as toolbar. Each inflate overload inflates that layout and passes the root to bind. bind
 * fills every final field or throws, so a returned binding never holds a null view.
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

public final class ToolbarWhiteDesignCuponBinding implements ViewBinding {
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

  private ToolbarWhiteDesignCuponBinding(@NonNull Toolbar rootView, @NonNull ImageView options,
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
  public static ToolbarWhiteDesignCuponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWhiteDesignCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater, so the root is added as the
    // parent's last child. A null parent with true fails at that call.
    View root = inflater.inflate(R.layout.toolbar_white_design_cupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWhiteDesignCuponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.options;
      ImageView options = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // Cast, not searched for: the toolbar entry is the root view, so getRoot and toolbar return
      // the same object.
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

      return new ToolbarWhiteDesignCuponBinding((Toolbar) rootView, options, toolbar, toolbarLogo,
          toolbarTitle);
    }
    // id still holds the last ID tried, which is the one that came back null. For example, a
    // missing options image yields a message ending in id/options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
