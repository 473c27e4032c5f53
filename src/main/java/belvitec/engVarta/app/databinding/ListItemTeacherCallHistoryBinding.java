/*
 * Gives typed access to the views of one teacher call history list row. These are the call name,
 * date, duration and amount texts, a rating bar, recording and refund texts, a feedback image, and
 * the layouts that group them. A row is made either through inflate, which inflates
 * list_item_teacher_call_history and forwards the root to bind, or by calling bind on an existing
 * row view. bind resolves twelve children by id in a fixed order and aborts on the first miss with
 * a NullPointerException naming it. Any instance it returns therefore has all fields non-null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ListItemTeacherCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeedbackNotDone;

  @NonNull
  public final TextView leftFeedbackTime;

  /**
   * This field is typed as RelativeLayout, so the cast in bind fails unless the layout declares
   * ll_history as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llHistory;

  @NonNull
  public final LinearLayout middle;

  /**
   * The cast in bind requires rb_teacher to be a RatingBar, or one of its subclasses, in the
   * layout.
   */
  @NonNull
  public final RatingBar rbTeacher;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvCallAmount;

  @NonNull
  public final TextView tvCallDate;

  @NonNull
  public final TextView tvCallDuration;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvPlayRecording;

  @NonNull
  public final TextView tvRefund;

  private ListItemTeacherCallHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeedbackNotDone, @NonNull TextView leftFeedbackTime,
      @NonNull RelativeLayout llHistory, @NonNull LinearLayout middle,
      @NonNull RatingBar rbTeacher, @NonNull RelativeLayout top, @NonNull TextView tvCallAmount,
      @NonNull TextView tvCallDate, @NonNull TextView tvCallDuration, @NonNull TextView tvCallName,
      @NonNull TextView tvPlayRecording, @NonNull TextView tvRefund) {
    this.rootView = rootView;
    this.ivFeedbackNotDone = ivFeedbackNotDone;
    this.leftFeedbackTime = leftFeedbackTime;
    this.llHistory = llHistory;
    this.middle = middle;
    this.rbTeacher = rbTeacher;
    this.top = top;
    this.tvCallAmount = tvCallAmount;
    this.tvCallDate = tvCallDate;
    this.tvCallDuration = tvCallDuration;
    this.tvCallName = tvCallName;
    this.tvPlayRecording = tvPlayRecording;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row root rather than parent, which bind needs. The
    // row is attached by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_teacher_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching. So when the block is left through break, id
    // names exactly the view that was not found; for example, a missing tv_call_date is reported
    // even if tv_refund is also absent.
    missingId: {
      id = R.id.iv_feedback_not_done;
      ImageView ivFeedbackNotDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackNotDone == null) {
        break missingId;
      }

      id = R.id.left_feedback_time;
      TextView leftFeedbackTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftFeedbackTime == null) {
        break missingId;
      }

      id = R.id.ll_history;
      RelativeLayout llHistory = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.middle;
      LinearLayout middle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.rb_teacher;
      RatingBar rbTeacher = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbTeacher == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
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

      // This is reached only after all twelve lookups succeeded. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ListItemTeacherCallHistoryBinding((LinearLayout) rootView, ivFeedbackNotDone,
          leftFeedbackTime, llHistory, middle, rbTeacher, top, tvCallAmount, tvCallDate,
          tvCallDuration, tvCallName, tvPlayRecording, tvRefund);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
