/*
 * Binds the custom_progress_dialog layout, a RelativeLayout root that must contain a TextView with
 * the ID progress_title. Both inflate overloads end in bind, which looks up that child. On success
 * it returns an object whose public progressTitle field gives callers the text view without
 * another lookup.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView progressTitle;

  private CustomProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before the lookup so that, if the lookup fails, the break leaves the ID of the
      // missing view for the error message below.
      id = R.id.progress_title;
      TextView progressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      // The private constructor is reached only here, so every instance has a non-null
      // progressTitle. The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CustomProgressDialogBinding((RelativeLayout) rootView, progressTitle);
    }
    // Reached only through the break. getResourceName yields a name such as
    // package:id/progress_title, so the exception reads "Missing required view with ID:
    // package:id/progress_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
