/*
 * Binds the floating-widget layout, whose root is a FrameLayout, to typed references for its two
 * RelativeLayout children and one TextView. The inflate overloads create the view tree and hand it
 * to bind, which looks each child up once and throws when one is absent, so the fields are never
 * null after construction.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class LayoutFloatingWidgetBinding implements ViewBinding {
  /**
   * The root view passed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layoutCollapsed;

  @NonNull
  public final RelativeLayout relativeLayoutParent;

  @NonNull
  public final TextView tvReservedCallback;

  private LayoutFloatingWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layoutCollapsed,
      @NonNull RelativeLayout relativeLayoutParent,
      @NonNull TextView tvReservedCallback) {
    this.rootView = rootView;
    this.layoutCollapsed = layoutCollapsed;
    this.relativeLayoutParent = relativeLayoutParent;
    this.tvReservedCallback = tvReservedCallback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, the same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false defers attachment to the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order layoutCollapsed, relativeLayoutParent, tv_reserved_callback; the first
    // null breaks here with id still set to that entry, and later entries are not checked.
    missingId: {
      id = R.id.layoutCollapsed;
      RelativeLayout layoutCollapsed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }

      id = R.id.relativeLayoutParent;
      RelativeLayout relativeLayoutParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParent == null) {
        break missingId;
      }

      id = R.id.tv_reserved_callback;
      TextView tvReservedCallback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReservedCallback == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout.
      return new LayoutFloatingWidgetBinding((FrameLayout) rootView, layoutCollapsed,
          relativeLayoutParent, tvReservedCallback);
    }
    // Turns the failing numeric id into its resource name so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
