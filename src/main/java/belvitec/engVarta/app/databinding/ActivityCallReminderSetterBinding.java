/*
 * Connects the views of the call reminder setter screen to typed fields. The `inflate` overloads
 * build the layout from `R.layout.activity_call_reminder_setter` and pass its root to `bind`.
 * `bind` looks up eight required child views by id and then calls the private constructor. It
 * throws a `NullPointerException` naming the first id it cannot find. The fields are final and set
 * once, so a binding always refers to the views of the root it was bound from.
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

public final class ActivityCallReminderSetterBinding implements ViewBinding {
  /**
   * Root view as a `LinearLayout`; `bind` casts the given root to this type, so binding a root of
   * another type fails with a `ClassCastException`.
   */
  private final LinearLayout rootView;

  public final Button btnDone;

  public final Button btnSelectTime;

  public final TextView etEndTime;

  public final TextView etStartTime;

  public final LinearLayout rlTime;

  public final TextView tvMessage;

  public final TextView tvSetTime;

  public final TextView tvTextTo;

  private ActivityCallReminderSetterBinding(LinearLayout rootView, Button btnDone,
      Button btnSelectTime, TextView etEndTime, TextView etStartTime, LinearLayout rlTime,
      TextView tvMessage, TextView tvSetTime, TextView tvTextTo) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnSelectTime = btnSelectTime;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.rlTime = rlTime;
    this.tvMessage = tvMessage;
    this.tvSetTime = tvSetTime;
    this.tvTextTo = tvTextTo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCallReminderSetterBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add `getRoot()` to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityCallReminderSetterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here (the third argument is `false`); attaching is done by
    // `addView` below. When `attachToParent` is true, `parent` must be non-null or `addView`
    // throws.
    View root = inflater.inflate(R.layout.activity_call_reminder_setter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCallReminderSetterBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a `break` it names exactly the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. All eight views
    // must be found to reach the constructor call.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_select_time;
      Button btnSelectTime = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTime == null) {
        break missingId;
      }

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

      id = R.id.rl_time;
      LinearLayout rlTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tv_text_to;
      TextView tvTextTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ActivityCallReminderSetterBinding((LinearLayout) rootView, btnDone, btnSelectTime,
          etEndTime, etStartTime, rlTime, tvMessage, tvSetTime, tvTextTo);
    }
    // For example, if `btn_done` is found but `btn_select_time` is not, `id` still holds
    // `R.id.btn_select_time`, and `getResourceName` gives a "package:id/btn_select_time" style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
