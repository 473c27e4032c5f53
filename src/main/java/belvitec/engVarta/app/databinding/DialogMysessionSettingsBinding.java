/*
 * Gives typed access to the seven TextViews of the dialog_mysession_settings layout under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * TextView by ID in a fixed order and builds an instance only when all seven are found. Otherwise
 * it throws a NullPointerException naming the first missing ID. Callers attach their own behaviour
 * to the public fields and show the view returned by getRoot.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DialogMysessionSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Each of the seven public TextView fields is set once by the constructor and is never null in a
   * constructed instance.
   */
  public final TextView tvAssignment;

  public final TextView tvCalendar;

  public final TextView tvCancel;

  public final TextView tvChangeDailyPracticeTime;

  public final TextView tvDisableDailyPractice;

  public final TextView tvFaqSettings;

  public final TextView tvSettingsReportProblem;

  /**
   * Private, so construction goes through bind, which has checked all seven TextViews.
   */
  private DialogMysessionSettingsBinding(LinearLayout rootView, TextView tvAssignment,
      TextView tvCalendar, TextView tvCancel, TextView tvChangeDailyPracticeTime,
      TextView tvDisableDailyPractice, TextView tvFaqSettings, TextView tvSettingsReportProblem) {
    this.rootView = rootView;
    this.tvAssignment = tvAssignment;
    this.tvCalendar = tvCalendar;
    this.tvCancel = tvCancel;
    this.tvChangeDailyPracticeTime = tvChangeDailyPracticeTime;
    this.tvDisableDailyPractice = tvDisableDailyPractice;
    this.tvFaqSettings = tvFaqSettings;
    this.tvSettingsReportProblem = tvSettingsReportProblem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMysessionSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null; the inflater then gives the root no layout
   * parameters from a container. When it is true, parent must be non-null because addView is
   * called on it.
   */
  public static DialogMysessionSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mysession_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_faq_settings is missing, the five lookups before it succeed and id becomes
   * R.id.tv_faq_settings. That lookup returns null, the code breaks out, and
   * tv_settings_report_problem is never looked up. The exception then names tv_faq_settings.
   */
  public static DialogMysessionSettingsBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_assignment;
      TextView tvAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssignment == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_daily_practice_time;
      // The cast needs this ID to point at a TextView or a subclass such as Button; any other
      // class throws ClassCastException.
      TextView tvChangeDailyPracticeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDailyPracticeTime == null) {
        break missingId;
      }

      id = R.id.tv_disable_daily_practice;
      TextView tvDisableDailyPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisableDailyPractice == null) {
        break missingId;
      }

      id = R.id.tv_faq_settings;
      TextView tvFaqSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaqSettings == null) {
        break missingId;
      }

      id = R.id.tv_settings_report_problem;
      TextView tvSettingsReportProblem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsReportProblem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other type,
      // even when all seven views were found.
      return new DialogMysessionSettingsBinding((LinearLayout) rootView, tvAssignment, tvCalendar,
          tvCancel, tvChangeDailyPracticeTime, tvDisableDailyPractice, tvFaqSettings,
          tvSettingsReportProblem);
    }
    // getResourceName turns the failing int ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
