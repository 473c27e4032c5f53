/*
 * Binds the three_button_dialog layout, a LinearLayout root with ten required children, into one
 * object that has a final field for each child. inflate builds the layout, attaches it to a parent
 * if asked, and passes its root to bind. bind finds each child by id in a fixed order and throws
 * on the first one that is missing. Otherwise it passes every view to the private constructor, so
 * no field of a returned binding is null.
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

public final class ThreeButtonDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btn1;

  public final Button btn2;

  public final Button btn3;

  public final Button btnExit;

  public final Button btnPositive;

  public final LinearLayout llThreeButton;

  public final LinearLayout llTwoButton;

  public final TextView tvMessage;

  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind stores whatever view carries view_speedtest without a cast and
   * accepts any widget class under that id.
   */
  public final View viewSpeedtest;

  private ThreeButtonDialogBinding(LinearLayout rootView, Button btn1,
      Button btn2, Button btn3, Button btnExit,
      Button btnPositive, LinearLayout llThreeButton,
      LinearLayout llTwoButton, TextView tvMessage, TextView tvTitle,
      View viewSpeedtest) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnExit = btnExit;
    this.btnPositive = btnPositive;
    this.llThreeButton = llThreeButton;
    this.llTwoButton = llTwoButton;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewSpeedtest = viewSpeedtest;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThreeButtonDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. The inflater is told
   * not to attach, so bind always receives the dialog root itself.
   */
  public static ThreeButtonDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.three_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block sends every missing-view break to one shared throw. id keeps the last id
   * tried: if btn_3 is absent, btn_1 and btn_2 are found, no later lookups run, and the error
   * names btn_3. A root that is not a LinearLayout fails with ClassCastException at the return,
   * after all lookups have passed.
   */
  public static ThreeButtonDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_1;
      Button btn1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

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

      id = R.id.ll_three_button;
      LinearLayout llThreeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llThreeButton == null) {
        break missingId;
      }

      id = R.id.ll_two_button;
      LinearLayout llTwoButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTwoButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_speedtest;
      // The only lookup without a cast, which matches the plain View type of its field.
      View viewSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeedtest == null) {
        break missingId;
      }

      return new ThreeButtonDialogBinding((LinearLayout) rootView, btn1, btn2, btn3, btnExit,
          btnPositive, llThreeButton, llTwoButton, tvMessage, tvTitle, viewSpeedtest);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
