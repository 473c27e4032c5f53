/*
 * Holds typed references to the registration screen's views so callers reach each one without
 * doing its own ID lookup. An instance comes only from bind, which callers can use directly on an
 * existing view or reach through the inflate methods, which first build the
 * activity_register_screen layout and then hand its root to bind. bind looks up nineteen required
 * children by ID and stops at the first one that is absent, throwing with that ID's resource name,
 * so any instance that exists has every field set. All fields are final, so a binding never
 * switches to other views.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import belvitec.engVarta.app.R;

public final class ActivityRegisterScreenBinding implements ViewBinding {
  /**
   * Top element of the layout, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etLname;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etState;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextInputLayout phoneFieldWrapper;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final LinearLayout signupViaGoogle;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   * Eight parameters are EditText, so swapping two of them in bind's call would still compile yet
   * point fields at the wrong inputs.
   */
  private ActivityRegisterScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText etCountry, @NonNull EditText etCountryCode, @NonNull EditText etEmail,
      @NonNull EditText etFname, @NonNull EditText etLname, @NonNull EditText etMobile,
      @NonNull EditText etPassword, @NonNull EditText etState, @NonNull LinearLayout llContainer,
      @NonNull TextView orLabel, @NonNull TextInputLayout phoneFieldWrapper,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull LinearLayout signupViaGoogle, @NonNull Spinner spinnerCountryCode,
      @NonNull TextView tvPageTitle, @NonNull TextView tvSignin, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etCountry = etCountry;
    this.etCountryCode = etCountryCode;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etLname = etLname;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etState = etState;
    this.llContainer = llContainer;
    this.orLabel = orLabel;
    this.phoneFieldWrapper = phoneFieldWrapper;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.signupViaGoogle = signupViaGoogle;
    this.spinnerCountryCode = spinnerCountryCode;
    this.tvPageTitle = tvPageTitle;
    this.tvSignin = tvSignin;
    this.tvTerms = tvTerms;
  }

  /**
   * Returns the root handed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: with no parent, the inflater has nothing to resolve the root's layout
   * attributes against, and nothing is attached.
   */
  @NonNull
  public static ActivityRegisterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. A null parent with false is accepted.
   */
  @NonNull
  public static ActivityRegisterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent then only supplies layout
    // params, and the inflater returns the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_register_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root has already joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is declared outside the labeled block so it still holds the failing ID after a break.
    // Lookups run in the written order, so when several views are absent only the first is
    // reported. For example, with et_email and tv_terms both missing, the message names et_email.
    missingId: {
      id = R.id.btn_register;
      // findChildViewById returns null instead of throwing when no view under rootView has the ID,
      // and each null check relies on that.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_country_code;
      EditText etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fname;
      EditText etFname = ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.et_lname;
      EditText etLname = ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.orLabel;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.phone_field_wrapper;
      TextInputLayout phoneFieldWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneFieldWrapper == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.signup_via_google;
      LinearLayout signupViaGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signupViaGoogle == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      TextView tvSignin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityRegisterScreenBinding((LinearLayout) rootView, btnRegister, etCountry,
          etCountryCode, etEmail, etFname, etLname, etMobile, etPassword, etState, llContainer,
          orLabel, phoneFieldWrapper, rbFemale, rbMale, signupViaGoogle, spinnerCountryCode,
          tvPageTitle, tvSignin, tvTerms);
    }
    // Java keeps labels apart from variables, so this String can share the name missingId.
    // getResourceName gives the full package:type/entry name, such as one ending in id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
