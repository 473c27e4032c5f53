/*
 * Collects the views of the call_reminder_time_dialog layout, two text views, a button and a
 * spinner under a LinearLayout root, into final fields. inflate produces the view tree and calls
 * bind. bind finds the four children in order and returns the object, or throws a
 * NullPointerException with the name of the first child it could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CallReminderTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etNotToday;

  @NonNull
  public final Button setReminder;

  @NonNull
  public final Spinner spinnerTime;

  @NonNull
  public final TextView tvMessage;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private CallReminderTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etNotToday, @NonNull Button setReminder, @NonNull Spinner spinnerTime,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.etNotToday = etNotToday;
    this.setReminder = setReminder;
    this.spinnerTime = spinnerTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallReminderTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallReminderTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, the method returns the layout root itself; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.call_reminder_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallReminderTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This order decides which id is reported: a missing et_not_today wins over any later gap.
      id = R.id.et_not_today;
      TextView etNotToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etNotToday == null) {
        break missingId;
      }

      id = R.id.set_reminder;
      Button setReminder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      id = R.id.spinner_time;
      Spinner spinnerTime = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout root to be of that type.
      return new CallReminderTimeDialogBinding((LinearLayout) rootView, etNotToday, setReminder,
          spinnerTime, tvMessage);
    }
    // For example, with spinner_time absent, the et_not_today and set_reminder lookups succeed and
    // id is R.id.spinner_time when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
