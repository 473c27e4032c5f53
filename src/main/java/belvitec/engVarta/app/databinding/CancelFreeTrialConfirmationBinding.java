/*
 * Gives typed access to the title, body and two buttons of the cancel_free_trial_confirmation
 * layout, whose root must be a LinearLayout. inflate creates the layout and hands its root to
 * bind. bind finds the four required children in order and throws a NullPointerException naming
 * the first one that is absent.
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

public final class CancelFreeTrialConfirmationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogBody;

  public final Button dialogButton1;

  /**
   * dialogButton2 is typed TextView while dialogButton1 is a Button, so only TextView members are
   * available on it without a cast. The cast in bind would still accept a Button at this id, since
   * Button extends TextView.
   */
  public final TextView dialogButton2;

  public final TextView dialogTitle;

  private CancelFreeTrialConfirmationBinding(LinearLayout rootView,
      TextView dialogBody, Button dialogButton1,
      TextView dialogButton2, TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CancelFreeTrialConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CancelFreeTrialConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout's own LinearLayout root rather
    // than parent. It is added to parent afterwards when requested.
    View root = inflater.inflate(R.layout.cancel_free_trial_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CancelFreeTrialConfirmationBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_body;
      TextView dialogBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_button1;
      Button dialogButton1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      TextView dialogButton2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four views are found, so a missing child is
      // reported before a wrong root type.
      return new CancelFreeTrialConfirmationBinding((LinearLayout) rootView, dialogBody,
          dialogButton1, dialogButton2, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
