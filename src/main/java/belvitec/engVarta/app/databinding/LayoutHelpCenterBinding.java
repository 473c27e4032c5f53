/*
 * Binds a layout whose only referenced view is its own LinearLayout root. inflate creates that
 * layout and passes it to bind, which does no child lookups: it checks the view for null and wraps
 * it.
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

public final class LayoutHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so this field and getRoot refer to the same object.
   */
  @NonNull
  public final LinearLayout llHelpCenterLayout;

  private LayoutHelpCenterBinding(@NonNull LinearLayout rootView,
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
  public static LayoutHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpCenterBinding bind(@NonNull View rootView) {
    // An explicit guard, since no child lookup would otherwise catch a null view; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the field value; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout llHelpCenterLayout = (LinearLayout) rootView;

    return new LayoutHelpCenterBinding((LinearLayout) rootView, llHelpCenterLayout);
  }
}
