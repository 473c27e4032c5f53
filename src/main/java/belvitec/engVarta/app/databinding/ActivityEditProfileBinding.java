/*
 * Binds the activity_edit_profile layout, whose root is a RelativeLayout, to 38 public view
 * fields: buttons, sixteen EditTexts, image views, three LinearLayouts, a Spinner, two
 * ToggleButtons and eleven TextViews. inflate creates the view tree and optionally attaches it,
 * then delegates to bind. bind resolves every field by resource id in a fixed order, stopping at
 * the first id that has no match. The only ways out of bind are a fully populated binding or an
 * exception, so a caller never receives a partly filled binding.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

/**
 * Every view field is final and non-null once construction succeeds, so code holding a binding can
 * use any field without null checks.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the passed root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangePic;

  @NonNull
  public final Button btnSave;

  /**
   * The et-prefixed fields from here through etZipCode are all EditTexts, each cast in bind from
   * the view found under its matching id.
   */
  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etHobbies;

  @NonNull
  public final EditText etLname;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etProfession;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreetAddress;

  @NonNull
  public final EditText etZipCode;

  /**
   * Declared as CircleImageView, so the layout must hold that class or a subclass under
   * iv_profile_pic, or bind's cast fails.
   */
  @NonNull
  public final CircleImageView ivProfilePic;

  @NonNull
  public final ImageView ivVerifyEmail;

  @NonNull
  public final ImageView ivVerifyPhone;

  /**
   * llMatch1 and llVideoCall are both LinearLayouts, each looked up separately in bind.
   */
  @NonNull
  public final LinearLayout llMatch1;

  @NonNull
  public final LinearLayout llVideoCall;

  /**
   * The name says RelativeLayout but the type is LinearLayout, and bind casts the view under
   * relativeLayout2 to LinearLayout, so the layout must use that class.
   */
  @NonNull
  public final LinearLayout relativeLayout2;

  /**
   * A Spinner, distinct from the etCountryCode EditText. Both are looked up and both must exist.
   */
  @NonNull
  public final Spinner spinnerCountryCode;

  /**
   * swMatch and swVideoCall are ToggleButtons, not Switches, so bind's casts need ToggleButtons in
   * the layout.
   */
  @NonNull
  public final ToggleButton swMatch;

  @NonNull
  public final ToggleButton swVideoCall;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  /**
   * Despite the tv prefix, this field and the next two are EditTexts, and bind casts their views
   * accordingly.
   */
  @NonNull
  public final EditText tvEnglishLevel;

  @NonNull
  public final EditText tvFirstLang;

  @NonNull
  public final EditText tvGoal;

  @NonNull
  public final TextView tvHobbies;

  @NonNull
  public final TextView tvMatchText;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvZip;

  /**
   * The tvv-prefixed fields are plain TextViews, separate from the tv-prefixed EditTexts of
   * similar name.
   */
  @NonNull
  public final TextView tvvEnglishLevel;

  @NonNull
  public final TextView tvvFirstLang;

  @NonNull
  public final TextView tvvGoal;

  @NonNull
  public final TextView tvvPhone;

  @NonNull
  public final TextView tvvProfession;

  /**
   * Arguments are positional and many share a type. Swapping two EditTexts here or in bind's call
   * still compiles but binds the wrong view, so the order must match in both places.
   */
  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangePic, @NonNull Button btnSave, @NonNull EditText etCity,
      @NonNull EditText etCountry, @NonNull EditText etCountryCode, @NonNull EditText etEmail,
      @NonNull EditText etFname, @NonNull EditText etHobbies, @NonNull EditText etLname,
      @NonNull EditText etMobile, @NonNull EditText etNickName, @NonNull EditText etProfession,
      @NonNull EditText etState, @NonNull EditText etStreetAddress, @NonNull EditText etZipCode,
      @NonNull CircleImageView ivProfilePic, @NonNull ImageView ivVerifyEmail,
      @NonNull ImageView ivVerifyPhone, @NonNull LinearLayout llMatch1,
      @NonNull LinearLayout llVideoCall, @NonNull LinearLayout relativeLayout2,
      @NonNull Spinner spinnerCountryCode, @NonNull ToggleButton swMatch,
      @NonNull ToggleButton swVideoCall, @NonNull TextView tvAddress, @NonNull TextView tvCity,
      @NonNull EditText tvEnglishLevel, @NonNull EditText tvFirstLang, @NonNull EditText tvGoal,
      @NonNull TextView tvHobbies, @NonNull TextView tvMatchText, @NonNull TextView tvState,
      @NonNull TextView tvZip, @NonNull TextView tvvEnglishLevel, @NonNull TextView tvvFirstLang,
      @NonNull TextView tvvGoal, @NonNull TextView tvvPhone, @NonNull TextView tvvProfession) {
    this.rootView = rootView;
    this.btnChangePic = btnChangePic;
    this.btnSave = btnSave;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etCountryCode = etCountryCode;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etHobbies = etHobbies;
    this.etLname = etLname;
    this.etMobile = etMobile;
    this.etNickName = etNickName;
    this.etProfession = etProfession;
    this.etState = etState;
    this.etStreetAddress = etStreetAddress;
    this.etZipCode = etZipCode;
    this.ivProfilePic = ivProfilePic;
    this.ivVerifyEmail = ivVerifyEmail;
    this.ivVerifyPhone = ivVerifyPhone;
    this.llMatch1 = llMatch1;
    this.llVideoCall = llVideoCall;
    this.relativeLayout2 = relativeLayout2;
    this.spinnerCountryCode = spinnerCountryCode;
    this.swMatch = swMatch;
    this.swVideoCall = swVideoCall;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvEnglishLevel = tvEnglishLevel;
    this.tvFirstLang = tvFirstLang;
    this.tvGoal = tvGoal;
    this.tvHobbies = tvHobbies;
    this.tvMatchText = tvMatchText;
    this.tvState = tvState;
    this.tvZip = tvZip;
    this.tvvEnglishLevel = tvvEnglishLevel;
    this.tvvFirstLang = tvvFirstLang;
    this.tvvGoal = tvvGoal;
    this.tvvPhone = tvvPhone;
    this.tvvProfession = tvvProfession;
  }

  /**
   * Returns the same RelativeLayout given to bind. No new view is created.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent is used only for layout params, and
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root reaches bind whether or not it was attached, so both paths share the same lookup
    // and checks.
    return bind(root);
  }

  /**
   * Usable on its own with an already-inflated view. rootView must be a RelativeLayout that
   * contains all 38 ids, or this throws.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips straight to the exception after this block, so later lookups are skipped
    // once one fails.
    missingId: {
      // Lookups run in the field order above. If btn_change_pic is missing, no other id is tried
      // and the error names btn_change_pic.
      id = R.id.btn_change_pic;
      Button btnChangePic = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangePic == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The Java field name must match the id exactly, including the capital C in et_City.
      id = R.id.et_City;
      EditText etCity = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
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

      id = R.id.et_hobbies;
      EditText etHobbies = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHobbies == null) {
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

      id = R.id.et_nick_name;
      EditText etNickName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.et_profession;
      EditText etProfession = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etProfession == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_street_address;
      EditText etStreetAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etStreetAddress == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view exception.
      id = R.id.iv_profile_pic;
      CircleImageView ivProfilePic = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_verify_email;
      ImageView ivVerifyEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyEmail == null) {
        break missingId;
      }

      id = R.id.iv_verify_phone;
      ImageView ivVerifyPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyPhone == null) {
        break missingId;
      }

      id = R.id.ll_match1;
      LinearLayout llMatch1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMatch1 == null) {
        break missingId;
      }

      id = R.id.ll_video_call;
      LinearLayout llVideoCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      // The id is still relativeLayout2, the same odd name as the field, while the cast is to
      // LinearLayout.
      id = R.id.relativeLayout2;
      LinearLayout relativeLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.sw_match;
      ToggleButton swMatch = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (swMatch == null) {
        break missingId;
      }

      id = R.id.sw_video_call;
      ToggleButton swVideoCall = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (swVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // Cast to EditText: if the layout gives tv_english_level a plain TextView, this line throws
      // ClassCastException.
      id = R.id.tv_english_level;
      EditText tvEnglishLevel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishLevel == null) {
        break missingId;
      }

      id = R.id.tv_first_lang;
      EditText tvFirstLang = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLang == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      EditText tvGoal = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_hobbies;
      TextView tvHobbies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHobbies == null) {
        break missingId;
      }

      id = R.id.tv_match_text;
      TextView tvMatchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchText == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // Five TextView lookups in a row; one missing id, e.g. tvv_goal, stops bind before tvv_phone
      // and tvv_profession are tried.
      id = R.id.tvv_english_level;
      TextView tvvEnglishLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvvEnglishLevel == null) {
        break missingId;
      }

      id = R.id.tvv_first_lang;
      TextView tvvFirstLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvvFirstLang == null) {
        break missingId;
      }

      id = R.id.tvv_goal;
      TextView tvvGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvvGoal == null) {
        break missingId;
      }

      id = R.id.tvv_phone;
      TextView tvvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvvPhone == null) {
        break missingId;
      }

      // Last lookup. Passing its null check means every one of the 38 views was found.
      id = R.id.tvv_profession;
      TextView tvvProfession = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvvProfession == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root class surfaces as
      // ClassCastException only when no child is missing.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, btnChangePic, btnSave,
          etCity, etCountry, etCountryCode, etEmail, etFname, etHobbies, etLname, etMobile,
          etNickName, etProfession, etState, etStreetAddress, etZipCode, ivProfilePic,
          ivVerifyEmail, ivVerifyPhone, llMatch1, llVideoCall, relativeLayout2, spinnerCountryCode,
          swMatch, swVideoCall, tvAddress, tvCity, tvEnglishLevel, tvFirstLang, tvGoal, tvHobbies,
          tvMatchText, tvState, tvZip, tvvEnglishLevel, tvvFirstLang, tvvGoal, tvvPhone,
          tvvProfession);
    }
    // Turns the numeric id of the failed lookup back into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name; the id variable is not reset
    // between lookups, so this always reports the failed one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
