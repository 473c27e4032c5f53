/*
 * Binds the forget_password_dialog_big layout, whose root is a LinearLayout. inflate builds the
 * tree and passes the root to bind. bind resolves twenty-one children by id in a fixed order and
 * takes llContainer straight from the root itself. The immutable holder is built only when every
 * lookup succeeds; the first missing id aborts with a NullPointerException that names it. The
 * fields mix standard widgets, one DonutProgress from the circleprogress library and one untyped
 * View. Each typed field must match its element type in the layout, or the cast in bind fails.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.lzyzsd.circleprogress.DonutProgress;

import belvitec.engVarta.app.R;

public final class ForgetPasswordDialogBigBinding implements ViewBinding {
  /**
   * This is the layout root; the same object is also exposed as llContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the btn_logout element only has to be a TextView or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etVerficationCode;

  @NonNull
  public final TextView evResendCode;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMyTicket;

  @NonNull
  public final LinearLayout llAutoVerfy;

  /**
   * Not looked up by id. bind assigns the root view here, so llContainer is the same object as
   * getRoot() and can never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llResendSupport;

  /**
   * Typed as the library's DonutProgress, so the element with id progress_bar must be that class
   * for the cast in bind to pass.
   */
  @NonNull
  public final DonutProgress progressBar;

  @NonNull
  public final RelativeLayout rlLoader;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final TextView sentOtpPhone;

  @NonNull
  public final TextView tvChangeNumber;

  @NonNull
  public final TextView tvContactSupport;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOtpHeader;

  @NonNull
  public final TextView tvOtptext;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvWaitText;

  /**
   * Kept as a plain View. bind applies no cast for it, so any element type with id view1 is
   * accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public static ForgetPasswordDialogBigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is used, so no container layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordDialogBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forget_password_dialog_big, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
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

  private ForgetPasswordDialogBigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogout, @NonNull Button btnVerify, @NonNull EditText etVerficationCode,
      @NonNull TextView evResendCode, @NonNull ImageView ivHelp, @NonNull ImageView ivMyTicket,
      @NonNull LinearLayout llAutoVerfy, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llResendSupport,
      @NonNull DonutProgress progressBar, @NonNull RelativeLayout rlLoader,
      @NonNull RelativeLayout rlProgressLayout, @NonNull TextView sentOtpPhone,
      @NonNull TextView tvChangeNumber, @NonNull TextView tvContactSupport,
      @NonNull TextView tvNote, @NonNull TextView tvOtpHeader, @NonNull TextView tvOtptext,
      @NonNull TextView tvProgressText, @NonNull TextView tvWaitText, @NonNull View view1) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnVerify = btnVerify;
    this.etVerficationCode = etVerficationCode;
    this.evResendCode = evResendCode;
    this.ivHelp = ivHelp;
    this.ivMyTicket = ivMyTicket;
    this.llAutoVerfy = llAutoVerfy;
    this.llContainer = llContainer;
    this.llLogin = llLogin;
    this.llResendSupport = llResendSupport;
    this.progressBar = progressBar;
    this.rlLoader = rlLoader;
    this.rlProgressLayout = rlProgressLayout;
    this.sentOtpPhone = sentOtpPhone;
    this.tvChangeNumber = tvChangeNumber;
    this.tvContactSupport = tvContactSupport;
    this.tvNote = tvNote;
    this.tvOtpHeader = tvOtpHeader;
    this.tvOtptext = tvOtptext;
    this.tvProgressText = tvProgressText;
    this.tvWaitText = tvWaitText;
    this.view1 = view1;
  }

  @NonNull
  public static ForgetPasswordDialogBigBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below knows which view was
    // missing.
    int id;
    missingId: {
      // Lookups run top to bottom. For example, if only tv_note were absent, the fifteen lookups
      // before it would succeed, id would be left at R.id.tv_note, and the message would name it.
      id = R.id.btn_logout;
      TextView btnLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_verfication_code;
      EditText etVerficationCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVerficationCode == null) {
        break missingId;
      }

      id = R.id.ev_resend_code;
      TextView evResendCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evResendCode == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_myTicket;
      ImageView ivMyTicket = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyTicket == null) {
        break missingId;
      }

      id = R.id.ll_autoVerfy;
      LinearLayout llAutoVerfy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAutoVerfy == null) {
        break missingId;
      }

      // The root itself is the container, so no id is set and no null check is needed. id keeps
      // R.id.ll_autoVerfy until the next assignment, which happens before any later break.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_resend_support;
      LinearLayout llResendSupport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResendSupport == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById returns a plain View, so this cast throws ClassCastException if the
      // progress_bar element is some other class.
      DonutProgress progressBar = (DonutProgress) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_loader;
      RelativeLayout rlLoader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoader == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout rlProgressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.sent_otp_phone;
      TextView sentOtpPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentOtpPhone == null) {
        break missingId;
      }

      id = R.id.tv_change_number;
      TextView tvChangeNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNumber == null) {
        break missingId;
      }

      id = R.id.tv_contact_support;
      TextView tvContactSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_otp_header;
      TextView tvOtpHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtpHeader == null) {
        break missingId;
      }

      id = R.id.tv_otptext;
      TextView tvOtptext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtptext == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_wait_text;
      TextView tvWaitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaitText == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is applied here, matching the View type of the field.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llContainer, so both fields point
      // at one object.
      return new ForgetPasswordDialogBigBinding((LinearLayout) rootView, btnLogout, btnVerify,
          etVerficationCode, evResendCode, ivHelp, ivMyTicket, llAutoVerfy, llContainer, llLogin,
          llResendSupport, progressBar, rlLoader, rlProgressLayout, sentOtpPhone, tvChangeNumber,
          tvContactSupport, tvNote, tvOtpHeader, tvOtptext, tvProgressText, tvWaitText, view1);
    }
    // Converts the numeric id to its "package:id/name" form for the message. This line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
