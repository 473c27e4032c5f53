/*
 * Binds the otp_check_dialog layout: a LinearLayout root with two Buttons, an EditText and two
 * TextViews, each kept in a final public field. inflate creates the view tree, optionally adds it
 * to parent, and passes it to bind. bind looks up the five ids in order and throws on the first
 * that is missing.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/** A view binding for OtpCheckDialog. */
public final class OtpCheckDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The btnDone view. */
  public final Button btnDone;

  /** The btnExit view. */
  public final Button btnExit;

  /** The etOtp view. */
  public final EditText etOtp;

  /** The evDialogMessege view. */
  public final TextView evDialogMessege;

  /** The tvTitle view. */
  public final TextView tvTitle;

  private OtpCheckDialogBinding(LinearLayout rootView, Button btnDone,
      Button btnExit, EditText etOtp, TextView evDialogMessege,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.etOtp = etOtp;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OtpCheckDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OtpCheckDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added by hand below, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.otp_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtpCheckDialogBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // If a view with this id exists but is not an EditText, the cast throws ClassCastException
      // rather than taking the missing-id path.
      id = R.id.et_otp;
      EditText etOtp = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      // The id is spelled ev_dialog_messege in the layout, and the field name follows that
      // spelling.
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

      // All five lookups succeeded by this point; the root must be a LinearLayout for the cast to
      // hold.
      return new OtpCheckDialogBinding((LinearLayout) rootView, btnDone, btnExit, etOtp,
          evDialogMessege, tvTitle);
    }
    // id is the lookup that returned null, for example R.id.et_otp when both buttons were found;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
