/*
 * Binds the otp_resend_dialog layout: a LinearLayout root with four Buttons, two EditTexts, a
 * TextView, an inner LinearLayout, a Spinner and a second TextView, each kept in a final public
 * field. inflate builds the tree and hands it to bind, which looks up all ten ids in order and
 * throws on the first one missing. Each lookup only needs the view to be present in the tree, so
 * views that are hidden still satisfy it.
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
import android.widget.Spinner;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/** A view binding for OtpResendDialog. */
public final class OtpResendDialogBinding implements ViewBinding {
  /**
   * The dialog's outer LinearLayout; it is a different view from llMobileNew, which is looked up
   * as a descendant.
   */
  private final LinearLayout rootView;

  /** The btnEditNumber view. */
  public final Button btnEditNumber;

  /** The btnExit view. */
  public final Button btnExit;

  /** The btnResend view. */
  public final Button btnResend;

  /** The btnResendNew view. */
  public final Button btnResendNew;

  /** The etCountryCode view. */
  public final EditText etCountryCode;

  /** The etMobile view. */
  public final EditText etMobile;

  /** The evDialogMessege view. */
  public final TextView evDialogMessege;

  /** The llMobileNew view. */
  public final LinearLayout llMobileNew;

  /** The spinnerCountryCode view. */
  public final Spinner spinnerCountryCode;

  /** The tvNote view. */
  public final TextView tvNote;

  /**
   * Private, so only bind creates instances; the eleven arguments are stored without checks.
   */
  private OtpResendDialogBinding(LinearLayout rootView, Button btnEditNumber,
      Button btnExit, Button btnResend, Button btnResendNew,
      EditText etCountryCode, EditText etMobile,
      TextView evDialogMessege, LinearLayout llMobileNew,
      Spinner spinnerCountryCode, TextView tvNote) {
    this.rootView = rootView;
    this.btnEditNumber = btnEditNumber;
    this.btnExit = btnExit;
    this.btnResend = btnResend;
    this.btnResendNew = btnResendNew;
    this.etCountryCode = etCountryCode;
    this.etMobile = etMobile;
    this.evDialogMessege = evDialogMessege;
    this.llMobileNew = llMobileNew;
    this.spinnerCountryCode = spinnerCountryCode;
    this.tvNote = tvNote;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is inflated without layout parameters from any container.
   */
  public static OtpResendDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OtpResendDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the dialog root, not parent; parent must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.otp_resend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is fixed: the four buttons, the two edit texts, the message text, the inner layout,
   * the spinner and the note. Only the first missing view is ever reported.
   */
  public static OtpResendDialogBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_edit_number;
      Button btnEditNumber = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditNumber == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_resend_new;
      Button btnResendNew = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnResendNew == null) {
        break missingId;
      }

      id = R.id.et_country_code;
      EditText etCountryCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      // Unlike the root, this LinearLayout must be found beneath rootView by id; if the layout
      // lacks it, bind throws at this step.
      id = R.id.ll_mobile_new;
      LinearLayout llMobileNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMobileNew == null) {
        break missingId;
      }

      // A view with this id that is not a Spinner fails the cast with ClassCastException rather
      // than producing the missing-id message.
      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new OtpResendDialogBinding((LinearLayout) rootView, btnEditNumber, btnExit, btnResend,
          btnResendNew, etCountryCode, etMobile, evDialogMessege, llMobileNew, spinnerCountryCode,
          tvNote);
    }
    // For example, if the first seven views exist but ll_mobile_new does not, id is
    // R.id.ll_mobile_new and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
