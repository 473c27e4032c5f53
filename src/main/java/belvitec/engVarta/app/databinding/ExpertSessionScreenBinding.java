/*
 * Binds the expert_session_screen layout, whose root is a NestedScrollView, to eleven typed
 * references. Ten of them are found by id under the root, while llExpertSession is the root
 * itself, so it and getRoot return the same object. Both inflate methods end in bind, which throws
 * on the first missing child before the private constructor is reached.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import belvitec.engVarta.app.R;

public final class ExpertSessionScreenBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the same object is also exposed as the public
   * llExpertSession field.
   */
  private final NestedScrollView rootView;

  public final TextView btnMissedCallExpert;

  public final TextView btnRecordings;

  public final TextView btnSchedualTimeExpert;

  public final TextView expertSessionTitle;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through this field and
   * through getRoot affect one view.
   */
  public final NestedScrollView llExpertSession;

  public final LinearLayout llReportExpert;

  public final TextView tvCallInfoExpert;

  public final TextView tvEndTimeExpert;

  public final TextView tvRemainingTimeExpert;

  public final TextView tvStartTimeExactExpert;

  public final TextView tvStartTimeExpert;

  /**
   * Parameter order must match the argument order at the call in bind; most parameters are
   * TextView, so a swapped pair would compile yet bind the wrong views.
   */
  private ExpertSessionScreenBinding(NestedScrollView rootView,
      TextView btnMissedCallExpert, TextView btnRecordings,
      TextView btnSchedualTimeExpert, TextView expertSessionTitle,
      NestedScrollView llExpertSession, LinearLayout llReportExpert,
      TextView tvCallInfoExpert, TextView tvEndTimeExpert,
      TextView tvRemainingTimeExpert, TextView tvStartTimeExactExpert,
      TextView tvStartTimeExpert) {
    this.rootView = rootView;
    this.btnMissedCallExpert = btnMissedCallExpert;
    this.btnRecordings = btnRecordings;
    this.btnSchedualTimeExpert = btnSchedualTimeExpert;
    this.expertSessionTitle = expertSessionTitle;
    this.llExpertSession = llExpertSession;
    this.llReportExpert = llReportExpert;
    this.tvCallInfoExpert = tvCallInfoExpert;
    this.tvEndTimeExpert = tvEndTimeExpert;
    this.tvRemainingTimeExpert = tvRemainingTimeExpert;
    this.tvStartTimeExactExpert = tvStartTimeExactExpert;
    this.tvStartTimeExpert = tvStartTimeExpert;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ExpertSessionScreenBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the returned scroll
    // view and give it layout parameters.
    return inflate(inflater, null, false);
  }

  public static ExpertSessionScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach; the addView below is the only attaching step and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.expert_session_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpertSessionScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id name, so when several children are missing, the
      // one earliest in that order is the one reported.
      id = R.id.btn_missed_call_expert;
      TextView btnMissedCallExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMissedCallExpert == null) {
        break missingId;
      }

      id = R.id.btn_recordings;
      TextView btnRecordings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRecordings == null) {
        break missingId;
      }

      id = R.id.btn_schedual_time_expert;
      TextView btnSchedualTimeExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSchedualTimeExpert == null) {
        break missingId;
      }

      id = R.id.expert_session_title;
      TextView expertSessionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expertSessionTitle == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused, id is not updated and this step cannot break
      // out, but a root that is not a NestedScrollView throws ClassCastException here, after the
      // first four lookups have passed.
      NestedScrollView llExpertSession = (NestedScrollView) rootView;

      id = R.id.ll_report_expert;
      // ll_report_expert must be a LinearLayout; another view type with that id throws
      // ClassCastException instead of producing the missing-view message.
      LinearLayout llReportExpert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportExpert == null) {
        break missingId;
      }

      id = R.id.tv_call_info_expert;
      TextView tvCallInfoExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallInfoExpert == null) {
        break missingId;
      }

      id = R.id.tv_end_time_expert;
      TextView tvEndTimeExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeExpert == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time_expert;
      TextView tvRemainingTimeExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimeExpert == null) {
        break missingId;
      }

      id = R.id.tv_start_time_exact_expert;
      TextView tvStartTimeExactExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeExactExpert == null) {
        break missingId;
      }

      id = R.id.tv_start_time_expert;
      TextView tvStartTimeExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeExpert == null) {
        break missingId;
      }

      // The root cast repeats the one made for llExpertSession, so both constructor arguments
      // refer to the same object.
      return new ExpertSessionScreenBinding((NestedScrollView) rootView, btnMissedCallExpert,
          btnRecordings, btnSchedualTimeExpert, expertSessionTitle, llExpertSession, llReportExpert,
          tvCallInfoExpert, tvEndTimeExpert, tvRemainingTimeExpert, tvStartTimeExactExpert,
          tvStartTimeExpert);
    }
    // id holds the identifier whose lookup returned null; if every child but tv_start_time_expert
    // is present, the message ends in package:id/tv_start_time_expert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
