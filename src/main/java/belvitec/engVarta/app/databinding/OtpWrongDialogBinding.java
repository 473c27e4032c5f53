/*
 * Binds the otp_wrong_dialog layout: a LinearLayout root with three Buttons and two TextViews,
 * each kept in a final public field. inflate creates the tree and passes it to bind, and bind can
 * also wrap an existing tree. bind checks the five ids in order and throws on the first one
 * missing, so an instance always holds all five views.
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

/** A view binding for OtpWrongDialog. */
public final class OtpWrongDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The btnExit view. */
  public final Button btnExit;

  /** The btnPositive view. */
  public final Button btnPositive;

  /** The btnResend view. */
  public final Button btnResend;

  /** The evDialogMessege view. */
  public final TextView evDialogMessege;

  /** The tvTitle view. */
  public final TextView tvTitle;

  private OtpWrongDialogBinding(LinearLayout rootView, Button btnExit,
      Button btnPositive, Button btnResend, TextView evDialogMessege,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPositive = btnPositive;
    this.btnResend = btnResend;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OtpWrongDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OtpWrongDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the dialog root rather than parent; adding it below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.otp_wrong_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtpWrongDialogBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // Ids such as btn_exit, btn_resend and ev_dialog_messege are also used by other dialog
      // layouts, and these ids resolve to the same R.id constant; each bind searches only under
      // the rootView it is given.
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

      id = R.id.btn_resend;
      Button btnResend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a LinearLayout for the cast to hold.
      return new OtpWrongDialogBinding((LinearLayout) rootView, btnExit, btnPositive, btnResend,
          evDialogMessege, tvTitle);
    }
    // id holds the lookup that failed, for example R.id.btn_resend when btn_exit and btn_positive
    // were found, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers handling it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
