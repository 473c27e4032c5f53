/*
 * Binds the long_term_mbg_leave_application layout: a calendar view, a checkbox, a reason field,
 * start and end date fields, an expandable-height list of time slots, a send container and a
 * max-duration text. inflate inflates the layout and passes its root to bind. bind looks up all
 * eight children by id in a fixed order and throws on the first one absent, naming its resource. A
 * returned instance therefore has every field set, and its root is a LinearLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applandeo.materialcalendarview.CalendarView;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import belvitec.engVarta.app.R;

public final class LongTermMbgLeaveApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the applandeo material calendar CalendarView, not android.widget.CalendarView. The
   * cast in bind requires the layout to use that class.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CheckBox checkboxAccumulate;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText leaveEndDate;

  @NonNull
  public final EditText leaveStartDate;

  /**
   * This field is typed as ExpandableHeightListView from its library. The layout must declare
   * list_time_slots with that class, or the cast in bind fails.
   */
  @NonNull
  public final ExpandableHeightListView listTimeSlots;

  @NonNull
  public final LinearLayout llSendApplication;

  @NonNull
  public final TextView maxDurationApplied;

  private LongTermMbgLeaveApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull CheckBox checkboxAccumulate,
      @NonNull EditText etReason, @NonNull EditText leaveEndDate, @NonNull EditText leaveStartDate,
      @NonNull ExpandableHeightListView listTimeSlots, @NonNull LinearLayout llSendApplication,
      @NonNull TextView maxDurationApplied) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.checkboxAccumulate = checkboxAccumulate;
    this.etReason = etReason;
    this.leaveEndDate = leaveEndDate;
    this.leaveStartDate = leaveStartDate;
    this.listTimeSlots = listTimeSlots;
    this.llSendApplication = llSendApplication;
    this.maxDurationApplied = maxDurationApplied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongTermMbgLeaveApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongTermMbgLeaveApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root instead of parent, which is what bind must receive.
    // addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.long_term_mbg_leave_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongTermMbgLeaveApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so if both leave_end_date and leave_start_date were missing,
    // the error would name leave_end_date.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.checkbox_accumulate;
      CheckBox checkboxAccumulate = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxAccumulate == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.leave_end_date;
      EditText leaveEndDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (leaveEndDate == null) {
        break missingId;
      }

      id = R.id.leave_start_date;
      EditText leaveStartDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (leaveStartDate == null) {
        break missingId;
      }

      id = R.id.list_time_slots;
      ExpandableHeightListView listTimeSlots =
          (ExpandableHeightListView) ViewBindings.findChildViewById(rootView, id);
      if (listTimeSlots == null) {
        break missingId;
      }

      id = R.id.ll_send_application;
      LinearLayout llSendApplication = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSendApplication == null) {
        break missingId;
      }

      id = R.id.max_duration_applied;
      TextView maxDurationApplied = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxDurationApplied == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root cast throws ClassCastException if the
      // layout's top-level view is not a LinearLayout.
      return new LongTermMbgLeaveApplicationBinding((LinearLayout) rootView, calendarView,
          checkboxAccumulate, etReason, leaveEndDate, leaveStartDate, listTimeSlots,
          llSendApplication, maxDurationApplied);
    }
    // This runs only after a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
