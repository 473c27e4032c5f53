/*
 * Binds the views of the video_call_assignment_dialog layout: a RecyclerView, a close image, an
 * empty-state text, a title and one more text view, all under a LinearLayout root. Callers get a
 * binding either from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing root. bind fetches the five children in a fixed order, and the first one that is null
 * stops it with an exception naming that ID. Any binding it returns has every field set.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class VideoCallAssignmentDialogBinding implements ViewBinding {
  /**
   * Root of the dialog's hierarchy, available through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as ImageView, so only ImageView methods apply to it despite the tv prefix.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView videoCustomerAssignment;

  /**
   * Private. bind is the only caller, and it passes views that have already been checked for null.
   */
  private VideoCallAssignmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView tvClose, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle, @NonNull TextView videoCustomerAssignment) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.videoCustomerAssignment = videoCustomerAssignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallAssignmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallAssignmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this call. Attaching, if requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_call_assignment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallAssignmentDialogBinding bind(@NonNull View rootView) {
    // Remembers the ID of the current lookup so that the throw below can name it.
    int id;
    missingId: {
      // recyclerView is looked up first, so its absence is reported ahead of any other missing
      // view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_customer_assignment;
      TextView videoCustomerAssignment = ViewBindings.findChildViewById(rootView, id);
      if (videoCustomerAssignment == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new VideoCallAssignmentDialogBinding((LinearLayout) rootView, recyclerView, tvClose,
          tvEmpty, tvTitle, videoCustomerAssignment);
    }
    // Example: with tv_empty missing, id holds R.id.tv_empty, and its full resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
