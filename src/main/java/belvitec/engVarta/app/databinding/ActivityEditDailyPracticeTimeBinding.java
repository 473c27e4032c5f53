/*
 * Holds typed references to the views of the activity_edit_daily_practice_time layout: a
 * LinearLayout root with a save button, a ListView, a RelativeLayout, a ToggleButton and two
 * TextViews. Both inflate overloads produce the root view and pass it to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivityEditDailyPracticeTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ListView listViewTime;

  @NonNull
  public final RelativeLayout rlNotifyMe;

  @NonNull
  public final ToggleButton toggle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSetTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityEditDailyPracticeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull ListView listViewTime,
      @NonNull RelativeLayout rlNotifyMe, @NonNull ToggleButton toggle, @NonNull TextView tvMessage,
      @NonNull TextView tvSetTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.listViewTime = listViewTime;
    this.rlNotifyMe = rlNotifyMe;
    this.toggle = toggle;
    this.tvMessage = tvMessage;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDailyPracticeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDailyPracticeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies layout params here, and
    // attaching is done below so that the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_edit_daily_practice_time, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on this line, so a
    // parent is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDailyPracticeTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the error path below this block. Reaching the return means all
    // six views were found.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.list_view_time;
      ListView listViewTime = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listViewTime == null) {
        break missingId;
      }

      id = R.id.rl_notify_me;
      RelativeLayout rlNotifyMe = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyMe == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleButton toggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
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

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityEditDailyPracticeTimeBinding((LinearLayout) rootView, btnSave, listViewTime,
          rlNotifyMe, toggle, tvMessage, tvSetTime);
    }
    // id still holds the failed lookup; e.g. if the first four views are found and tv_message is
    // not, the message names tv_message and tv_set_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
