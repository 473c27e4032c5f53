/*
 * Wraps a layout whose root LinearLayout is also the only view it exposes. The inflate overloads
 * inflate layout_help_center_fab and call bind, which rejects a null view and otherwise wraps it
 * without searching any children.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class LayoutHelpCenterFabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; no separate child is looked up.
   */
  @NonNull
  public final LinearLayout llHelpCenterLayout;

  private LayoutHelpCenterFabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHelpCenterLayout) {
    this.rootView = rootView;
    this.llHelpCenterLayout = llHelpCenterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpCenterFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpCenterFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_help_center_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpCenterFabBinding bind(@NonNull View rootView) {
    // A null view fails fast here, with a message naming the parameter, before it reaches the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting here and again at construction requires the root to be a LinearLayout.
    LinearLayout llHelpCenterLayout = (LinearLayout) rootView;

    return new LayoutHelpCenterFabBinding((LinearLayout) rootView, llHelpCenterLayout);
  }
}
