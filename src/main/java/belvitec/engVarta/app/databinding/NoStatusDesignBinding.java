/*
 * Gives typed access to the no_status_design layout, whose root is a NestedScrollView that holds a
 * button and a message text. inflate creates the tree and hands it to bind. bind looks up the two
 * children, reuses the root for the scroll-view field, and throws a NullPointerException naming
 * the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import belvitec.engVarta.app.R;

public final class NoStatusDesignBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnRecordingNoStatus;

  @NonNull
  public final NestedScrollView llNoStatus;

  @NonNull
  public final TextView noStatusMessage;

  private NoStatusDesignBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnRecordingNoStatus, @NonNull NestedScrollView llNoStatus,
      @NonNull TextView noStatusMessage) {
    this.rootView = rootView;
    this.btnRecordingNoStatus = btnRecordingNoStatus;
    this.llNoStatus = llNoStatus;
    this.noStatusMessage = noStatusMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoStatusDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoStatusDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is done separately below, and then only
    // when a non-null parent is given with attachToParent true.
    View root = inflater.inflate(R.layout.no_status_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoStatusDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it identifies the view that was not found.
    missingId: {
      id = R.id.btn_Recording_no_status;
      Button btnRecordingNoStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordingNoStatus == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own field is taken by cast.
      // A root of another class throws ClassCastException before no_status_message is checked.
      NestedScrollView llNoStatus = (NestedScrollView) rootView;

      id = R.id.no_status_message;
      TextView noStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (noStatusMessage == null) {
        break missingId;
      }

      return new NoStatusDesignBinding((NestedScrollView) rootView, btnRecordingNoStatus,
          llNoStatus, noStatusMessage);
    }
    // Example: if btn_Recording_no_status were missing, the block exits on its first check, and
    // the message carries that name with its capital R as written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
