/*
 * Connects the forget_password_dialog layout to typed fields. inflate builds the tree and passes
 * its LinearLayout root to bind, which finds seven children by id in a fixed order and builds the
 * holder only if all are present. The first missing id ends the search with a NullPointerException
 * naming it. Several ids here, such as btn_exit, et_mobile and ev_dialog_messege, also appear in
 * the phone-verify dialog binding. Each bind searches only under its own root, so the same id
 * resolves to different views in each layout.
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

public final class ForgetPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnForgetPasswordDone;

  /**
   * bind requires both etCountryCode and spinnerCountryCode. The layout must therefore contain an
   * EditText with et_country_code and a Spinner with spinner_country_code at the same time.
   */
  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ForgetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the inflater return the layout root, which is what bind
    // needs. The optional attach happens next.
    View root = inflater.inflate(R.layout.forget_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ForgetPasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnForgetPasswordDone, @NonNull EditText etCountryCode,
      @NonNull EditText etMobile, @NonNull TextView evDialogMessege,
      @NonNull Spinner spinnerCountryCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnForgetPasswordDone = btnForgetPasswordDone;
    this.etCountryCode = etCountryCode;
    this.etMobile = etMobile;
    this.evDialogMessege = evDialogMessege;
    this.spinnerCountryCode = spinnerCountryCode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ForgetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides which id is reported. With only spinner_country_code absent, the five
      // earlier lookups succeed and the message names spinner_country_code.
      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_forget_password_done;
      Button btnForgetPasswordDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPasswordDone == null) {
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

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout.
      return new ForgetPasswordDialogBinding((LinearLayout) rootView, btnExit,
          btnForgetPasswordDone, etCountryCode, etMobile, evDialogMessege, spinnerCountryCode,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
