/*
 * Exposes typed references to the four required children of the error_dialog layout, whose root is
 * a LinearLayout. Both inflate methods end in bind, and callers that already hold an inflated view
 * can call bind directly. bind resolves every child before the private constructor runs, so each
 * child field of a returned binding is non-null.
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

public final class ErrorDialogBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the child references beside it are public final and are set
   * once by the constructor.
   */
  private final LinearLayout rootView;

  public final Button btnPositive;

  public final TextView evDialogMessege;

  public final View lineError;

  public final TextView tvTitle;

  private ErrorDialogBinding(LinearLayout rootView, Button btnPositive,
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

  public static ErrorDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML have no parent to be resolved
    // against, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  public static ErrorDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent can still supply layout
    // parameters, and attaching is done separately below; when attachToParent is true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorDialogBinding bind(View rootView) {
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

      return new ErrorDialogBinding((LinearLayout) rootView, btnPositive, evDialogMessege,
          lineError, tvTitle);
    }
    // id still holds the identifier that failed, so if only ev_dialog_messege is absent the
    // message ends in that entry's full resource name, of the form package:id/ev_dialog_messege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
