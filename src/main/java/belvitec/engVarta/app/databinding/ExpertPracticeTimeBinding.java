/*
 * Gives typed access to the four required children of the expert_practice_time layout under a
 * LinearLayout root. Each inflate method funnels into bind, which resolves the children one by one
 * and hands them to the private constructor only when every one is present.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ExpertPracticeTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Held as TextView, so the layout may place any TextView subclass, such as an EditText, at
   * et_end_time and et_start_time; code needing subclass methods must cast the field.
   */
  public final TextView etEndTime;

  public final TextView etStartTime;

  public final Button setReminder;

  public final TextView tvMessage;

  private ExpertPracticeTimeBinding(LinearLayout rootView, TextView etEndTime,
      TextView etStartTime, Button setReminder, TextView tvMessage) {
    this.rootView = rootView;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.setReminder = setReminder;
    this.tvMessage = tvMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpertPracticeTimeBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static ExpertPracticeTimeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attachToParent only triggers the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.expert_practice_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpertPracticeTimeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.et_end_time;
      TextView etEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      TextView etStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.set_reminder;
      // set_reminder must be a Button or subclass; any other view type here throws
      // ClassCastException rather than reaching the null check.
      Button setReminder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ExpertPracticeTimeBinding((LinearLayout) rootView, etEndTime, etStartTime,
          setReminder, tvMessage);
    }
    // The break leaves id on the failing lookup; with et_end_time and et_start_time present but
    // set_reminder absent, the message ends in package:id/set_reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
