/*
 * Exposes typed references to the children of the error_dialog_gray_btn layout under a
 * LinearLayout root. It resolves the same four child ids as the error_dialog binding and differs
 * only in the layout it inflates. Both inflate methods end in bind, which checks each child before
 * the private constructor runs.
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

public final class ErrorDialogGrayBtnBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the four child references below are fixed at
   * construction and never reassigned.
   */
  private final LinearLayout rootView;

  public final Button btnPositive;

  public final TextView evDialogMessege;

  public final View lineError;

  public final TextView tvTitle;

  private ErrorDialogGrayBtnBinding(LinearLayout rootView, Button btnPositive,
      TextView evDialogMessege, View lineError, TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.evDialogMessege = evDialogMessege;
    this.lineError = lineError;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ErrorDialogGrayBtnBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-derived layout parameters, so it is
    // left for the caller to add and size.
    return inflate(inflater, null, false);
  }

  public static ErrorDialogGrayBtnBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens only through addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.error_dialog_gray_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorDialogGrayBtnBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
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

      id = R.id.line_error;
      View lineError = ViewBindings.findChildViewById(rootView, id);
      if (lineError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException, not the
      // NullPointerException below, if the layout's top view is some other type.
      return new ErrorDialogGrayBtnBinding((LinearLayout) rootView, btnPositive, evDialogMessege,
          lineError, tvTitle);
    }
    // Only reached through a break, so id names the first lookup that returned null; for example,
    // a missing line_error yields a message ending in package:id/line_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
