/*
 * Binds the numeric_keypad_dialog_design layout: a LinearLayout root with twelve Buttons, an
 * ImageView and two TextViews, each held in a final public field. inflate builds the tree and
 * passes it to bind, and bind may also be called directly on an existing tree. bind looks up all
 * fifteen ids in a fixed order and throws on the first that is missing, so no instance is ever
 * built with a missing view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/** A view binding for NumericKeypadDialogDesign. */
public final class NumericKeypadDialogDesignBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  private final LinearLayout rootView;

  /** The btn 0 view. */
  public final Button btn0;

  /** The btn 1 view. */
  public final Button btn1;

  /** The btn 2 view. */
  public final Button btn2;

  /** The btn 3 view. */
  public final Button btn3;

  /** The btn 4 view. */
  public final Button btn4;

  /** The btn 5 view. */
  public final Button btn5;

  /** The btn 6 view. */
  public final Button btn6;

  /** The btn 7 view. */
  public final Button btn7;

  /** The btn 8 view. */
  public final Button btn8;

  /** The btn 9 view. */
  public final Button btn9;

  /** The btn hash view. */
  public final Button btnHash;

  /** The btn star view. */
  public final Button btnStar;

  /** The iv backspace view. */
  public final ImageView ivBackspace;

  /** The tv choice view. */
  public final TextView tvChoice;

  /** The tv close view. */
  public final TextView tvClose;

  /**
   * Private, so instances come only from bind; it stores all sixteen views without checking them
   * and relies on the null checks in bind.
   */
  private NumericKeypadDialogDesignBinding(LinearLayout rootView, Button btn0,
      Button btn1, Button btn2, Button btn3, Button btn4,
      Button btn5, Button btn6, Button btn7, Button btn8,
      Button btn9, Button btnHash, Button btnStar,
      ImageView ivBackspace, TextView tvChoice, TextView tvClose) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnHash = btnHash;
    this.btnStar = btnStar;
    this.ivBackspace = ivBackspace;
    this.tvChoice = tvChoice;
    this.tvClose = tvClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout parameters from any
   * container.
   */
  public static NumericKeypadDialogDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NumericKeypadDialogDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than parent; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.numeric_keypad_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in this order: digits 0 to 9, then hash, star, backspace, choice and close. A
   * view with a matching id but a different widget type fails its cast with ClassCastException
   * instead of reaching the missing-id message.
   */
  public static NumericKeypadDialogDesignBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after any break id names exactly the view that was
      // missing.
      id = R.id.btn_0;
      Button btn0 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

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

      id = R.id.btn_4;
      Button btn4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn7 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn8 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn9 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // From here on the lookups are for views that are not digit keys, all required just the
      // same.
      id = R.id.btn_hash;
      Button btnHash = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHash == null) {
        break missingId;
      }

      id = R.id.btn_star;
      Button btnStar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      ImageView ivBackspace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Reached only if all fifteen lookups returned non-null; the root must be a LinearLayout or
      // the cast throws.
      return new NumericKeypadDialogDesignBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnHash, btnStar, ivBackspace, tvChoice, tvClose);
    }
    // For example, if every digit button exists but btn_hash does not, the break comes at the
    // eleventh lookup, id is R.id.btn_hash, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException even though nothing null is dereferenced, so
    // code that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
