/*
 * Inflates the adapter_left_menu layout, a ConstraintLayout holding one TextView, or binds a view
 * that already has it, and exposes that TextView as tvLeftMenuItem. Instances come only from bind,
 * which throws before construction if the text view is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class AdapterLeftMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeftMenuItem;

  private AdapterLeftMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLeftMenuItem) {
    this.rootView = rootView;
    this.tvLeftMenuItem = tvLeftMenuItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLeftMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If tv_left_menu_item is missing, id keeps this value and the exception below reports its
      // resource name, such as <package>:id/tv_left_menu_item.
      id = R.id.tv_left_menu_item;
      TextView tvLeftMenuItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMenuItem == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout, while the lookup above
      // only searches below it.
      return new AdapterLeftMenuBinding((ConstraintLayout) rootView, tvLeftMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
