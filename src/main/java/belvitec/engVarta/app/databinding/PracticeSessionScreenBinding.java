/*
 * Wraps an inflated practice_session_screen layout: a NestedScrollView root plus the buttons,
 * labels and containers of a practice session screen, each resolved once by id. The two inflate
 * overloads create the view tree and pass it to bind, which looks up every required child in a
 * fixed order and either returns a fully populated instance or throws NullPointerException naming
 * the first id it could not find. Fields are final and set only by the private constructor, so an
 * instance never holds a null view.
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

public final class PracticeSessionScreenBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView btnCallQuestion;

  public final TextView btnMissedCallPractice;

  /**
   * Typed as a TextView: bind casts whatever view has id ll_peer_call_practice to TextView, so
   * that view must be a TextView or subclass or bind throws ClassCastException.
   */
  public final TextView llPeerCallPractice;

  public final LinearLayout llPracticeCall;

  /**
   * Not looked up by id; bind fills it with the root view itself, so this field and getRoot()
   * return the same object.
   */
  public final NestedScrollView llPracticeSession;

  public final LinearLayout llReportPractice;

  public final TextView tvCallInfoPractice;

  public final TextView tvCallVia;

  public final TextView tvCallViaNote;

  public final TextView tvEndTimePractice;

  public final TextView tvLableExtra;

  public final TextView tvPartnerAssignment;

  public final TextView tvPartnerName;

  public final TextView tvRemainingTimePractice;

  public final TextView tvScheduleTimePractice;

  public final TextView tvStartTimeExactPractice;

  public final TextView tvStartTimePractice;

  public final TextView tvYourAssignment;

  /**
   * Only stores references; bind, its only caller, has already checked every child for null.
   */
  private PracticeSessionScreenBinding(NestedScrollView rootView,
      TextView btnCallQuestion, TextView btnMissedCallPractice,
      TextView llPeerCallPractice, LinearLayout llPracticeCall,
      NestedScrollView llPracticeSession, LinearLayout llReportPractice,
      TextView tvCallInfoPractice, TextView tvCallVia,
      TextView tvCallViaNote, TextView tvEndTimePractice,
      TextView tvLableExtra, TextView tvPartnerAssignment,
      TextView tvPartnerName, TextView tvRemainingTimePractice,
      TextView tvScheduleTimePractice, TextView tvStartTimeExactPractice,
      TextView tvStartTimePractice, TextView tvYourAssignment) {
    this.rootView = rootView;
    this.btnCallQuestion = btnCallQuestion;
    this.btnMissedCallPractice = btnMissedCallPractice;
    this.llPeerCallPractice = llPeerCallPractice;
    this.llPracticeCall = llPracticeCall;
    this.llPracticeSession = llPracticeSession;
    this.llReportPractice = llReportPractice;
    this.tvCallInfoPractice = tvCallInfoPractice;
    this.tvCallVia = tvCallVia;
    this.tvCallViaNote = tvCallViaNote;
    this.tvEndTimePractice = tvEndTimePractice;
    this.tvLableExtra = tvLableExtra;
    this.tvPartnerAssignment = tvPartnerAssignment;
    this.tvPartnerName = tvPartnerName;
    this.tvRemainingTimePractice = tvRemainingTimePractice;
    this.tvScheduleTimePractice = tvScheduleTimePractice;
    this.tvStartTimeExactPractice = tvStartTimeExactPractice;
    this.tvStartTimePractice = tvStartTimePractice;
    this.tvYourAssignment = tvYourAssignment;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static PracticeSessionScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PracticeSessionScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params for the root; the root is never attached by the
    // inflater itself.
    View root = inflater.inflate(R.layout.practice_session_screen, parent, false);
    if (attachToParent) {
      // parent.addView needs a non-null parent, so attachToParent true with the single-argument
      // defaults would not work; the one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PracticeSessionScreenBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order and the first missing one is reported: if both
      // btn_call_question and tv_your_assignment are absent, the exception names only
      // btn_call_question.
      id = R.id.btn_call_question;
      TextView btnCallQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallQuestion == null) {
        break missingId;
      }

      id = R.id.btn_missed_call_practice;
      TextView btnMissedCallPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMissedCallPractice == null) {
        break missingId;
      }

      id = R.id.ll_peer_call_practice;
      TextView llPeerCallPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (llPeerCallPractice == null) {
        break missingId;
      }

      id = R.id.ll_practice_call;
      LinearLayout llPracticeCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPracticeCall == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, so this step never breaks out of the
      // block; a root that is not a NestedScrollView throws ClassCastException here rather than
      // the missing-view message.
      NestedScrollView llPracticeSession = (NestedScrollView) rootView;

      id = R.id.ll_report_practice;
      LinearLayout llReportPractice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReportPractice == null) {
        break missingId;
      }

      id = R.id.tv_call_info_practice;
      TextView tvCallInfoPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallInfoPractice == null) {
        break missingId;
      }

      id = R.id.tv_call_via;
      TextView tvCallVia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallVia == null) {
        break missingId;
      }

      id = R.id.tv_call_via_note;
      TextView tvCallViaNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallViaNote == null) {
        break missingId;
      }

      id = R.id.tv_end_time_practice;
      TextView tvEndTimePractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimePractice == null) {
        break missingId;
      }

      id = R.id.tv_lable_extra;
      TextView tvLableExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLableExtra == null) {
        break missingId;
      }

      id = R.id.tv_partner_assignment;
      TextView tvPartnerAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerAssignment == null) {
        break missingId;
      }

      id = R.id.tv_partner_name;
      TextView tvPartnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time_practice;
      TextView tvRemainingTimePractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimePractice == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time_practice;
      TextView tvScheduleTimePractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimePractice == null) {
        break missingId;
      }

      id = R.id.tv_start_time_exact_practice;
      TextView tvStartTimeExactPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeExactPractice == null) {
        break missingId;
      }

      id = R.id.tv_start_time_practice;
      TextView tvStartTimePractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimePractice == null) {
        break missingId;
      }

      id = R.id.tv_your_assignment;
      TextView tvYourAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYourAssignment == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null.
      return new PracticeSessionScreenBinding((NestedScrollView) rootView, btnCallQuestion,
          btnMissedCallPractice, llPeerCallPractice, llPracticeCall, llPracticeSession,
          llReportPractice, tvCallInfoPractice, tvCallVia, tvCallViaNote, tvEndTimePractice,
          tvLableExtra, tvPartnerAssignment, tvPartnerName, tvRemainingTimePractice,
          tvScheduleTimePractice, tvStartTimeExactPractice, tvStartTimePractice, tvYourAssignment);
    }
    // Reached only through a break; id holds the last id assigned before it, and getResourceName
    // renders it in the package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
