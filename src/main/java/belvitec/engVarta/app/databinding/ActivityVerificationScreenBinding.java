/*
 * Gives typed access to the child views of the activity_verification_screen layout, whose root is
 * a RelativeLayout. Either inflate method builds the view tree from that layout resource and hands
 * its root to bind. bind looks up each child by id, casts it to the declared field type and passes
 * all of them to the private constructor. If any lookup fails, no binding is created and a
 * NullPointerException naming the missing id is thrown instead. A finished binding holds final
 * references, so callers read views through its fields rather than repeating lookups, and getRoot
 * returns the top view for display.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/**
 * Immutable holder: every field is assigned exactly once in the constructor, and instances come
 * only from bind, so a binding never holds a null view.
 */
public final class ActivityVerificationScreenBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout there. A root of any other type fails with
   * ClassCastException in bind before the constructor runs.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field is the view bind found under the matching layout id, typed by the cast bind
   * applies to it.
   */
  public final TextView copyEmailBtn;

  public final TextView emailAddress;

  public final EditText etEmailOtp;

  public final EditText etPhoneOtp;

  public final ImageView ivHelp;

  public final ImageView ivMobile;

  public final ImageView ivPhone;

  public final LinearLayout layoutEmailPending;

  public final LinearLayout llChangeEmail;

  public final LinearLayout llChangePhoneNumber;

  public final LinearLayout llEmailAlternateVerification;

  public final LinearLayout llEmailBlockStatus;

  public final LinearLayout llEmailOtp;

  public final LinearLayout llEmailOtpBlock;

  public final LinearLayout llEmailOtpSubmit;

  public final LinearLayout llHelp;

  public final LinearLayout llLogoutBtn;

  public final LinearLayout llMobileStatus;

  public final LinearLayout llNextBtn;

  public final LinearLayout llPhoneOtp;

  public final LinearLayout llPhoneOtpSubmit;

  public final LinearLayout llPhoneVerificationNew;

  public final TextView openningPhoneOtpText;

  public final LinearLayout phoneVerificationLl;

  public final TextView switchOTPMethod;

  public final TextView switchalternateMethod;

  public final TextView tvContactSupport;

  public final TextView tvEmail;

  /**
   * Typed as LinearLayout, not TextView, because bind casts the view found under tv_email_verified
   * to LinearLayout. Code that wants to set text on it must go by this type, not by the name.
   */
  public final LinearLayout tvEmailVerified;

  public final TextView tvMobileVerificationScreen;

  public final TextView tvResendEmailOtp;

  public final TextView tvResendPhoneOtp;

  /**
   * Also a LinearLayout despite its name, matching the cast bind applies to the tv_verified_new
   * lookup.
   */
  public final LinearLayout tvVerifiedNew;

  public final LinearLayout writeEmailBtn;

  /**
   * Private, so bind is the only caller, and it calls this only after every argument has passed
   * its null check.
   */
  private ActivityVerificationScreenBinding(RelativeLayout rootView,
      TextView copyEmailBtn, TextView emailAddress, EditText etEmailOtp,
      EditText etPhoneOtp, ImageView ivHelp, ImageView ivMobile,
      ImageView ivPhone, LinearLayout layoutEmailPending,
      LinearLayout llChangeEmail, LinearLayout llChangePhoneNumber,
      LinearLayout llEmailAlternateVerification, LinearLayout llEmailBlockStatus,
      LinearLayout llEmailOtp, LinearLayout llEmailOtpBlock,
      LinearLayout llEmailOtpSubmit, LinearLayout llHelp,
      LinearLayout llLogoutBtn, LinearLayout llMobileStatus,
      LinearLayout llNextBtn, LinearLayout llPhoneOtp,
      LinearLayout llPhoneOtpSubmit, LinearLayout llPhoneVerificationNew,
      TextView openningPhoneOtpText, LinearLayout phoneVerificationLl,
      TextView switchOTPMethod, TextView switchalternateMethod,
      TextView tvContactSupport, TextView tvEmail,
      LinearLayout tvEmailVerified, TextView tvMobileVerificationScreen,
      TextView tvResendEmailOtp, TextView tvResendPhoneOtp,
      LinearLayout tvVerifiedNew, LinearLayout writeEmailBtn) {
    this.rootView = rootView;
    this.copyEmailBtn = copyEmailBtn;
    this.emailAddress = emailAddress;
    this.etEmailOtp = etEmailOtp;
    this.etPhoneOtp = etPhoneOtp;
    this.ivHelp = ivHelp;
    this.ivMobile = ivMobile;
    this.ivPhone = ivPhone;
    this.layoutEmailPending = layoutEmailPending;
    this.llChangeEmail = llChangeEmail;
    this.llChangePhoneNumber = llChangePhoneNumber;
    this.llEmailAlternateVerification = llEmailAlternateVerification;
    this.llEmailBlockStatus = llEmailBlockStatus;
    this.llEmailOtp = llEmailOtp;
    this.llEmailOtpBlock = llEmailOtpBlock;
    this.llEmailOtpSubmit = llEmailOtpSubmit;
    this.llHelp = llHelp;
    this.llLogoutBtn = llLogoutBtn;
    this.llMobileStatus = llMobileStatus;
    this.llNextBtn = llNextBtn;
    this.llPhoneOtp = llPhoneOtp;
    this.llPhoneOtpSubmit = llPhoneOtpSubmit;
    this.llPhoneVerificationNew = llPhoneVerificationNew;
    this.openningPhoneOtpText = openningPhoneOtpText;
    this.phoneVerificationLl = phoneVerificationLl;
    this.switchOTPMethod = switchOTPMethod;
    this.switchalternateMethod = switchalternateMethod;
    this.tvContactSupport = tvContactSupport;
    this.tvEmail = tvEmail;
    this.tvEmailVerified = tvEmailVerified;
    this.tvMobileVerificationScreen = tvMobileVerificationScreen;
    this.tvResendEmailOtp = tvResendEmailOtp;
    this.tvResendPhoneOtp = tvResendPhoneOtp;
    this.tvVerifiedNew = tvVerifiedNew;
    this.writeEmailBtn = writeEmailBtn;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the value the ViewBinding
   * interface asks for.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a container. LayoutInflater
   * then cannot resolve the root's layout_* attributes against any parent.
   */
  public static ActivityVerificationScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. Otherwise parent.addView throws a
   * NullPointerException.
   */
  public static ActivityVerificationScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment it would return the parent
    // instead of the inflated root, and bind needs the root. Attachment is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.activity_verification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * The rootView must be the root of this layout, or at least a RelativeLayout whose descendants
   * carry every id below. ViewBindings.findChildViewById searches the descendants of rootView for
   * each id.
   */
  public static ActivityVerificationScreenBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A labelled block, not nested ifs. Each failed lookup breaks out with id still holding the id
    // that failed. The success path returns from inside the block, so the code after the block
    // runs only on failure.
    missingId: {
      // id is assigned before each lookup so that at a break it names the view just searched for.
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.copy_email_btn;
      // The cast is unchecked until runtime. A view that exists under this id but has another type
      // causes a ClassCastException, not the missing-view exception below.
      TextView copyEmailBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyEmailBtn == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextView emailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.et_email_otp;
      EditText etEmailOtp = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmailOtp == null) {
        break missingId;
      }

      id = R.id.et_phone_otp;
      EditText etPhoneOtp = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneOtp == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layoutEmailPending;
      LinearLayout layoutEmailPending = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailPending == null) {
        break missingId;
      }

      id = R.id.ll_changeEmail;
      LinearLayout llChangeEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChangeEmail == null) {
        break missingId;
      }

      id = R.id.ll_changePhoneNumber;
      LinearLayout llChangePhoneNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_email_alternate_verification;
      LinearLayout llEmailAlternateVerification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailAlternateVerification == null) {
        break missingId;
      }

      id = R.id.ll_email_block_status;
      LinearLayout llEmailBlockStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailBlockStatus == null) {
        break missingId;
      }

      id = R.id.ll_email_otp;
      LinearLayout llEmailOtp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailOtp == null) {
        break missingId;
      }

      id = R.id.ll_email_otp_block;
      LinearLayout llEmailOtpBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailOtpBlock == null) {
        break missingId;
      }

      id = R.id.ll_email_otp_submit;
      LinearLayout llEmailOtpSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailOtpSubmit == null) {
        break missingId;
      }

      // Example: if ll_help is absent from the tree, the break here leaves id equal to
      // R.id.ll_help. The exception message then ends with that id's resource name, and every
      // later lookup is skipped.
      id = R.id.ll_help;
      LinearLayout llHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_logout_btn;
      LinearLayout llLogoutBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogoutBtn == null) {
        break missingId;
      }

      id = R.id.ll_mobileStatus;
      LinearLayout llMobileStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMobileStatus == null) {
        break missingId;
      }

      id = R.id.ll_next_btn;
      LinearLayout llNextBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNextBtn == null) {
        break missingId;
      }

      id = R.id.ll_phone_otp;
      LinearLayout llPhoneOtp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhoneOtp == null) {
        break missingId;
      }

      id = R.id.ll_phone_otp_submit;
      LinearLayout llPhoneOtpSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhoneOtpSubmit == null) {
        break missingId;
      }

      id = R.id.ll_phone_verification_new;
      LinearLayout llPhoneVerificationNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhoneVerificationNew == null) {
        break missingId;
      }

      id = R.id.openning_phone_otp_text;
      TextView openningPhoneOtpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openningPhoneOtpText == null) {
        break missingId;
      }

      id = R.id.phone_verification_ll;
      LinearLayout phoneVerificationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneVerificationLl == null) {
        break missingId;
      }

      id = R.id.switchOTPMethod;
      TextView switchOTPMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchOTPMethod == null) {
        break missingId;
      }

      id = R.id.switchalternateMethod;
      TextView switchalternateMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchalternateMethod == null) {
        break missingId;
      }

      id = R.id.tv_contact_support;
      TextView tvContactSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_verified;
      // Cast to LinearLayout, which sets the type of the tvEmailVerified field. A layout that
      // declares tv_email_verified as a TextView would fail here with ClassCastException.
      LinearLayout tvEmailVerified = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_mobile_verification_screen;
      TextView tvMobileVerificationScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMobileVerificationScreen == null) {
        break missingId;
      }

      id = R.id.tv_resend_email_otp;
      TextView tvResendEmailOtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendEmailOtp == null) {
        break missingId;
      }

      id = R.id.tv_resend_phone_otp;
      TextView tvResendPhoneOtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendPhoneOtp == null) {
        break missingId;
      }

      id = R.id.tv_verified_new;
      LinearLayout tvVerifiedNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedNew == null) {
        break missingId;
      }

      // The last required lookup. Reaching past it means every id was found.
      id = R.id.writeEmail_btn;
      LinearLayout writeEmailBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (writeEmailBtn == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded. The root itself is cast to RelativeLayout here,
      // so a root of another type fails even though every child view was found.
      return new ActivityVerificationScreenBinding((RelativeLayout) rootView, copyEmailBtn,
          emailAddress, etEmailOtp, etPhoneOtp, ivHelp, ivMobile, ivPhone, layoutEmailPending,
          llChangeEmail, llChangePhoneNumber, llEmailAlternateVerification, llEmailBlockStatus,
          llEmailOtp, llEmailOtpBlock, llEmailOtpSubmit, llHelp, llLogoutBtn, llMobileStatus,
          llNextBtn, llPhoneOtp, llPhoneOtpSubmit, llPhoneVerificationNew, openningPhoneOtpText,
          phoneVerificationLl, switchOTPMethod, switchalternateMethod, tvContactSupport, tvEmail,
          tvEmailVerified, tvMobileVerificationScreen, tvResendEmailOtp, tvResendPhoneOtp,
          tvVerifiedNew, writeEmailBtn);
    }
    // Resources.getResourceName turns the numeric id into its full name in package:type/entry
    // form, so the message says which layout id is absent instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller of bind or inflate ever receives a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
