/*
 * Binds the mobile_dialog layout and exposes each of its views as a final public field. Its
 * LinearLayout root holds two buttons, two edit texts, a text view, a spinner and a nested
 * LinearLayout. Both inflate overloads inflate the layout detached, optionally add it to a parent
 * and then delegate to bind. bind resolves the seven children one by one in a fixed order and
 * constructs the holder only when all are found; otherwise it reports the first missing id. The
 * object keeps no other state.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class MobileDialogBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is not exposed as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final LinearLayout llMobileNew;

  @NonNull
  public final Spinner spinnerCountryCode;

  /**
   * Private, so instances come only from bind, which checks every looked-up argument for null
   * first.
   */
  private MobileDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnResend, @NonNull EditText etCountryCode, @NonNull EditText etMobile,
      @NonNull TextView evDialogMessege, @NonNull LinearLayout llMobileNew,
      @NonNull Spinner spinnerCountryCode) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnResend = btnResend;
    this.etCountryCode = etCountryCode;
    this.etMobile = etMobile;
    this.evDialogMessege = evDialogMessege;
    this.llMobileNew = llMobileNew;
    this.spinnerCountryCode = spinnerCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Each failed lookup breaks out of this block with id already set, so the code after it knows
    // which view was absent.
    missingId: {
      // Order matters for the error: with btn_exit present but btn_resend and et_mobile absent,
      // btn_resend is named.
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

      id = R.id.ll_mobile_new;
      LinearLayout llMobileNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMobileNew == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      // All seven lookups passed; the LinearLayout cast of the root is the last check that can
      // fail.
      return new MobileDialogBinding((LinearLayout) rootView, btnExit, btnResend, etCountryCode,
          etMobile, evDialogMessege, llMobileNew, spinnerCountryCode);
    }
    // getResourceName yields a package:type/entry string, which is appended to the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
