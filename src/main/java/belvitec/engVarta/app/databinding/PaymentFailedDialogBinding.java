/*
 * Binds the payment_failed_dialog layout: a LinearLayout root with exit and positive Buttons, a
 * message TextView, and a RadioGroup with two RadioButtons. inflate produces the tree, and bind
 * checks the six children in declaration order, throwing on the first absent one. The object only
 * stores the references; setting click handlers or reading the checked option is left to the
 * caller.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PaymentFailedDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnExit;

  public final Button btnPositive;

  public final TextView evDialogMessege;

  /**
   * rb1 and rb2 are held as separate fields alongside radioGroup. bind finds them anywhere under
   * the root and does not check that they sit inside that group.
   */
  public final RadioGroup radioGroup;

  public final RadioButton rb1;

  public final RadioButton rb2;

  public static PaymentFailedDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentFailedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached. If attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.payment_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PaymentFailedDialogBinding(LinearLayout rootView, Button btnExit, Button btnPositive,
      TextView evDialogMessege, RadioGroup radioGroup, RadioButton rb1, RadioButton rb2) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPositive = btnPositive;
    this.evDialogMessege = evDialogMessege;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
  }

  public static PaymentFailedDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned views, so no field of the new binding
      // is null.
      return new PaymentFailedDialogBinding((LinearLayout) rootView, btnExit, btnPositive,
          evDialogMessege, radioGroup, rb1, rb2);
    }
    // Example: if rb_2 is missing, id holds R.id.rb_2 when the block is left, and the message
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
