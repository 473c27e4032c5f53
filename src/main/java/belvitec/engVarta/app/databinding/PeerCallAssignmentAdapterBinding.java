/*
 * Binds the peer_call_assignment_adapter layout: a LinearLayout root containing a feedback
 * ImageView, a history LinearLayout, a RatingBar, and six TextViews for call amount, date,
 * duration, name, play-recording and refund. inflate builds the tree, and bind resolves all nine
 * children, returning a fully populated binding or throwing for the first missing id. The
 * three-argument inflate with attachToParent false lets a parent supply layout params without
 * adding the view to it. The binding sets no text, rating or visibility, so the layout's values
 * apply until the caller changes them.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PeerCallAssignmentAdapterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivFeedbackNotDone;

  /**
   * Unlike llPlanDetail in PauseItemBinding, this LinearLayout is a child found by id, not the
   * root itself.
   */
  public final LinearLayout llHistory;

  public final RatingBar rbTeacher;

  public final TextView tvCallAmount;

  public final TextView tvCallDate;

  public final TextView tvCallDuration;

  public final TextView tvCallName;

  public final TextView tvPlayRecording;

  public final TextView tvRefund;

  public static PeerCallAssignmentAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PeerCallAssignmentAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.peer_call_assignment_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PeerCallAssignmentAdapterBinding(LinearLayout rootView, ImageView ivFeedbackNotDone,
      LinearLayout llHistory, RatingBar rbTeacher, TextView tvCallAmount, TextView tvCallDate,
      TextView tvCallDuration, TextView tvCallName, TextView tvPlayRecording, TextView tvRefund) {
    this.rootView = rootView;
    this.ivFeedbackNotDone = ivFeedbackNotDone;
    this.llHistory = llHistory;
    this.rbTeacher = rbTeacher;
    this.tvCallAmount = tvCallAmount;
    this.tvCallDate = tvCallDate;
    this.tvCallDuration = tvCallDuration;
    this.tvCallName = tvCallName;
    this.tvPlayRecording = tvPlayRecording;
    this.tvRefund = tvRefund;
  }

  public static PeerCallAssignmentAdapterBinding bind(View rootView) {
    int id;
    missingId: {
      // Nine children are checked in declaration order, from iv_feedback_not_done through
      // tv_refund. Each check reassigns id first, so the error path reads the right one.
      id = R.id.iv_feedback_not_done;
      ImageView ivFeedbackNotDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackNotDone == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rb_teacher;
      // The cast assumes rb_teacher is a RatingBar. A found view of another type throws
      // ClassCastException before the null check is reached.
      RatingBar rbTeacher = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbTeacher == null) {
        break missingId;
      }

      id = R.id.tv_call_amount;
      TextView tvCallAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallAmount == null) {
        break missingId;
      }

      id = R.id.tv_call_date;
      TextView tvCallDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      TextView tvCallName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_play_recording;
      TextView tvPlayRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecording == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here. The root is cast to LinearLayout only now, so a
      // layout whose top view is another type passes every lookup and fails at this cast.
      return new PeerCallAssignmentAdapterBinding((LinearLayout) rootView, ivFeedbackNotDone,
          llHistory, rbTeacher, tvCallAmount, tvCallDate, tvCallDuration, tvCallName,
          tvPlayRecording, tvRefund);
    }
    // Example: with tv_call_duration absent, the first five lookups succeed and id is
    // R.id.tv_call_duration at the break, so that name appears in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
