/*
 * Binds the peer_call_assignment_dialog layout: a LinearLayout root with a title, a close
 * ImageView, your-assignment and partner-assignment TextViews, a partner-assignment LinearLayout,
 * a ProgressBar, a RecyclerView and an empty-state TextView. inflate builds the tree, and bind
 * resolves all eight children by id before the private constructor runs, so every public field of
 * a returned binding is non-null. Visibility of the progress bar, list and empty text is not set
 * here; the layout's values apply until the caller changes them.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class PeerCallAssignmentDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llPartnerAssignment;

  public final ProgressBar progressBar1;

  /**
   * This is the same id name, R.id.recyclerView, as in PauseHistoryItemBinding. The lookup is
   * limited to this root, so only this layout's list is returned.
   */
  public final RecyclerView recyclerView;

  /**
   * The field is typed ImageView although named tvClose. The cast in bind requires the tv_close
   * view to be an ImageView.
   */
  public final ImageView tvClose;

  public final TextView tvEmpty;

  public final TextView tvPartnerAssignment;

  public final TextView tvTitle;

  public final TextView tvYourAssignment;

  public static PeerCallAssignmentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PeerCallAssignmentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.peer_call_assignment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PeerCallAssignmentDialogBinding(LinearLayout rootView, LinearLayout llPartnerAssignment,
      ProgressBar progressBar1, RecyclerView recyclerView, ImageView tvClose, TextView tvEmpty,
      TextView tvPartnerAssignment, TextView tvTitle, TextView tvYourAssignment) {
    this.rootView = rootView;
    this.llPartnerAssignment = llPartnerAssignment;
    this.progressBar1 = progressBar1;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvEmpty = tvEmpty;
    this.tvPartnerAssignment = tvPartnerAssignment;
    this.tvTitle = tvTitle;
    this.tvYourAssignment = tvYourAssignment;
  }

  public static PeerCallAssignmentDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups start with ll_partner_assignment and end with tv_your_assignment. id is updated
      // before each one, so the thrown message names the first view the layout lacks.
      id = R.id.ll_partner_assignment;
      LinearLayout llPartnerAssignment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPartnerAssignment == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_partner_assignment;
      TextView tvPartnerAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerAssignment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_your_assignment;
      TextView tvYourAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYourAssignment == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after all children were found. A root of another
      // type therefore passes every lookup and fails only here.
      return new PeerCallAssignmentDialogBinding((LinearLayout) rootView, llPartnerAssignment,
          progressBar1, recyclerView, tvClose, tvEmpty, tvPartnerAssignment, tvTitle,
          tvYourAssignment);
    }
    // Example: if only tv_empty were missing, the four earlier lookups succeed, the message names
    // tv_empty, and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
