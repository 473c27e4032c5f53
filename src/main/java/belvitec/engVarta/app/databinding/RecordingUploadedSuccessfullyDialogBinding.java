/*
 * Binds the recording_uploaded_successfully_dialog layout, whose LinearLayout root must contain
 * one button with id btn_positive. The inflate overloads create the layout and delegate to bind,
 * which finds the button or throws, then wraps root and button in an immutable holder.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class RecordingUploadedSuccessfullyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  private RecordingUploadedSuccessfullyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPositive) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingUploadedSuccessfullyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingUploadedSuccessfullyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the dialog's own root and not the
    // container.
    View root = inflater.inflate(R.layout.recording_uploaded_successfully_dialog, parent, false);
    if (attachToParent) {
      // A parent is needed whenever attachToParent is true, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingUploadedSuccessfullyDialogBinding bind(@NonNull View rootView) {
    // Reports the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Only reached once the button exists; the cast fails with a ClassCastException if the root
      // is not a LinearLayout.
      return new RecordingUploadedSuccessfullyDialogBinding((LinearLayout) rootView, btnPositive);
    }
    // With a single lookup, id can only be R.id.btn_positive when this point is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
