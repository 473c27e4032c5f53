/*
 * Binds the views of the activity_register_new layout to typed final fields: the text inputs, the
 * radio buttons, the spinner, the images and the labels. inflate builds
 * R.layout.activity_register_new and hands the root to bind. bind can also be called on its own
 * with a root that was inflated elsewhere. bind looks up each required child under the root in a
 * fixed order and constructs the binding only once all of them are found; otherwise it throws,
 * naming the first missing id. getRoot exposes the top-level RelativeLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

import belvitec.engVarta.app.R;

/**
 * Implements ViewBinding with a RelativeLayout root. Instances come only from bind, directly or
 * through either inflate overload.
 */
public final class ActivityRegisterNewBinding implements ViewBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CardView cv;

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

  /**
   * Looked up by its own id, separately from etMobile, so the layout must give both the wrapper
   * and the field inside it an id. If either one is missing, bind throws.
   */
  @NonNull
  public final TextInputLayout etMobileWrapper;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etState;

  @NonNull
  public final ShapeableImageView imgUserwd;

  @NonNull
  public final LinearLayout llAppVersion;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * A child RelativeLayout distinct from the root, because bind searches only beneath rootView for
   * R.id.rl. Being a RelativeLayout, like the root, does not make them the same view.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LinearLayout signupViaGoogle;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvMadeInIndia;

  @NonNull
  public final TextView tvMainHeadline;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvSubHeadline;

  @NonNull
  public final TextView tvTerms;

  /**
   * The layout's outermost view, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so the only caller is bind, which passes views that have all been checked as
   * non-null. The parameters must keep the same order as that call.
   */
  private ActivityRegisterNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegister,
      @NonNull CardView cv, @NonNull EditText etCountry, @NonNull EditText etCountryCode,
      @NonNull EditText etEmail, @NonNull EditText etFname, @NonNull EditText etLname,
      @NonNull EditText etMobile, @NonNull TextInputLayout etMobileWrapper,
      @NonNull EditText etPassword, @NonNull EditText etState,
      @NonNull ShapeableImageView imgUserwd, @NonNull LinearLayout llAppVersion,
      @NonNull LinearLayout llContainer, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RelativeLayout rl,
      @NonNull LinearLayout signupViaGoogle, @NonNull Spinner spinnerCountryCode,
      @NonNull ImageView toolbarLogo, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCopyright, @NonNull TextView tvMadeInIndia,
      @NonNull TextView tvMainHeadline, @NonNull TextView tvSignin,
      @NonNull TextView tvSubHeadline, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cv = cv;
    this.etCountry = etCountry;
    this.etCountryCode = etCountryCode;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etLname = etLname;
    this.etMobile = etMobile;
    this.etMobileWrapper = etMobileWrapper;
    this.etPassword = etPassword;
    this.etState = etState;
    this.imgUserwd = imgUserwd;
    this.llAppVersion = llAppVersion;
    this.llContainer = llContainer;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rl = rl;
    this.signupViaGoogle = signupViaGoogle;
    this.spinnerCountryCode = spinnerCountryCode;
    this.toolbarLogo = toolbarLogo;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
    this.tvMadeInIndia = tvMadeInIndia;
    this.tvMainHeadline = tvMainHeadline;
    this.tvSignin = tvSignin;
    this.tvSubHeadline = tvSubHeadline;
    this.tvTerms = tvTerms;
  }

  /**
   * Returns the concrete RelativeLayout instead of a plain View, so callers can use it without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent the inflater creates
   * no LayoutParams for the root, so its layout_* attributes are dropped until the root is added
   * to a container.
   */
  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create fitting LayoutParams, and always with false,
    // so that attaching happens in one place below. A true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout surfaces as the exception from bind, never as a
    // half-filled binding.
    return bind(root);
  }

  /**
   * Works on a root inflated by any means. ViewBindings.findChildViewById looks in the views
   * beneath rootView, and each result is cast to the field's declared widget class.
   */
  @NonNull
  public static ActivityRegisterNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out of this block skips the constructor call and goes to the error path, with id
    // left at the lookup that failed. Success returns from inside the block.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_country_code;
      EditText etCountryCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fname;
      EditText etFname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.et_lname;
      EditText etLname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile_wrapper;
      TextInputLayout etMobileWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (etMobileWrapper == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      // The id names here mix underscore and camel-case styles (imgUserwd, tvMainHeadline,
      // tvSubHeadline), and each must match the layout's id exactly as written.
      id = R.id.imgUserwd;
      ShapeableImageView imgUserwd = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUserwd == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.signup_via_google;
      LinearLayout signupViaGoogle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signupViaGoogle == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_made_in_india;
      TextView tvMadeInIndia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMadeInIndia == null) {
        break missingId;
      }

      id = R.id.tvMainHeadline;
      TextView tvMainHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainHeadline == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      TextView tvSignin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignin == null) {
        break missingId;
      }

      id = R.id.tvSubHeadline;
      TextView tvSubHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeadline == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Only reachable after all the checks above have passed, so every argument is a found view.
      return new ActivityRegisterNewBinding((RelativeLayout) rootView, btnRegister, cv, etCountry,
          etCountryCode, etEmail, etFname, etLname, etMobile, etMobileWrapper, etPassword, etState,
          imgUserwd, llAppVersion, llContainer, rbFemale, rbMale, rl, signupViaGoogle,
          spinnerCountryCode, toolbarLogo, tvAppVersion, tvCopyright, tvMadeInIndia, tvMainHeadline,
          tvSignin, tvSubHeadline, tvTerms);
    }
    // Lookups run in field order, so the first absent id wins. For example, if both et_email and
    // tv_terms are missing, the loop breaks at et_email, and getResourceName turns its id into the
    // package:id/et_email form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing view, so the failure points at the
    // layout id rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
