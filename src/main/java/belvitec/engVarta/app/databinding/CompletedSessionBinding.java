/*
 * Binds the completed-session screen, a NestedScrollView root holding three LinearLayout sections
 * and five text views for dates, session type, recording and subscription status. The root also
 * appears as llCompleted, so that field and getRoot refer to one view. Both inflate overloads
 * build the tree and call bind. bind casts the root, then looks up eight children in a fixed order
 * and throws naming the first one missing, so a returned binding has every field set.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import belvitec.engVarta.app.R;

public final class CompletedSessionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same NestedScrollView as rootView, taken from the root rather than found among its
   * children.
   */
  @NonNull
  public final NestedScrollView llCompleted;

  @NonNull
  public final LinearLayout llCompletedSubscriptionPlan;

  @NonNull
  public final LinearLayout llNoSessionToday;

  @NonNull
  public final LinearLayout llReportPracticeCompleted;

  /**
   * Typed as AppCompatTextView, so the view found under tv_date must be that class or a subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView tvNextSessionDate;

  @NonNull
  public final TextView tvNextSessionType;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvSubscriptionCompleted;

  private CompletedSessionBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView llCompleted,
      @NonNull LinearLayout llCompletedSubscriptionPlan,
      @NonNull LinearLayout llNoSessionToday,
      @NonNull LinearLayout llReportPracticeCompleted, @NonNull AppCompatTextView tvDate,
      @NonNull TextView tvNextSessionDate, @NonNull TextView tvNextSessionType,
      @NonNull TextView tvRecording, @NonNull TextView tvSubscriptionCompleted) {
    this.rootView = rootView;
    this.llCompleted = llCompleted;
    this.llCompletedSubscriptionPlan = llCompletedSubscriptionPlan;
    this.llNoSessionToday = llNoSessionToday;
    this.llReportPracticeCompleted = llReportPracticeCompleted;
    this.tvDate = tvDate;
    this.tvNextSessionDate = tvNextSessionDate;
    this.tvNextSessionType = tvNextSessionType;
    this.tvRecording = tvRecording;
    this.tvSubscriptionCompleted = tvSubscriptionCompleted;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.completed_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedSessionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks only below the root and would never match the root's
      // own id, so the root itself is cast here. A root that is not a NestedScrollView fails at
      // this line with ClassCastException before any lookup.
      NestedScrollView llCompleted = (NestedScrollView) rootView;

      // id is set before every lookup. For example, if the first four lookups succeed and
      // tv_next_session_date is missing, id holds R.id.tv_next_session_date at the break, and the
      // three remaining views are never searched.
      id = R.id.ll_completed_subscription_plan;
      LinearLayout llCompletedSubscriptionPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCompletedSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.ll_no_session_today;
      LinearLayout llNoSessionToday = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoSessionToday == null) {
        break missingId;
      }

      id = R.id.ll_report_practice_completed;
      LinearLayout llReportPracticeCompleted = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportPracticeCompleted == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // The cast checks the exact type declared for tvDate; a plain TextView under tv_date would
      // not pass.
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_next_session_date;
      TextView tvNextSessionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextSessionDate == null) {
        break missingId;
      }

      id = R.id.tv_next_session_type;
      TextView tvNextSessionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextSessionType == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_subscription_completed;
      TextView tvSubscriptionCompleted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionCompleted == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and llCompleted are the same object.
      return new CompletedSessionBinding((NestedScrollView) rootView, llCompleted,
          llCompletedSubscriptionPlan, llNoSessionToday, llReportPracticeCompleted, tvDate,
          tvNextSessionDate, tvNextSessionType, tvRecording, tvSubscriptionCompleted);
    }
    // getResourceName turns the id held at the break into a readable name, so the
    // NullPointerException message names the first missing view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
