/*
 * Wraps the corousel_cell layout, a LinearLayout root holding one ImageView found by
 * R.id.courselImageview. inflate builds the tree and calls bind, which looks up that ImageView and
 * builds the binding, so an instance always carries a non-null image view.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belvitec.engVarta.app.R;

public final class CorouselCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courselImageview;

  private CorouselCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView courselImageview) {
    this.rootView = rootView;
    this.courselImageview = courselImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorouselCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorouselCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the cell root that bind casts to LinearLayout; parent only
    // supplies layout params here, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.corousel_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorouselCellBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, the exception names its ID.
    int id;
    missingId: {
      id = R.id.courselImageview;
      ImageView courselImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (courselImageview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast fails with ClassCastException even though the
      // image lookup passed.
      return new CorouselCellBinding((LinearLayout) rootView, courselImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
