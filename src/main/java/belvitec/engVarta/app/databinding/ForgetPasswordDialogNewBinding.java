/*
 * Exposes the forget_password_dialog_new layout as three typed fields. inflate builds the tree and
 * hands the LinearLayout root to bind, which finds an ImageView and two LinearLayouts by id. The
 * holder is built only when all three are found. Otherwise bind throws a NullPointerException
 * naming the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ForgetPasswordDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public static ForgetPasswordDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root rather than parent, so bind
    // always gets the layout's top view.
    View root = inflater.inflate(R.layout.forget_password_dialog_new, parent, false);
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

  private ForgetPasswordDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEmail, @NonNull LinearLayout llSms) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llEmail = llEmail;
    this.llSms = llSms;
  }

  @NonNull
  public static ForgetPasswordDialogNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close is also bound in the feedback dialog. The search is limited to this root, so only
      // this layout's view is found.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      return new ForgetPasswordDialogNewBinding((LinearLayout) rootView, ivClose, llEmail, llSms);
    }
    // Reached only through a break. For example, if ll_sms is absent after iv_close and ll_email
    // succeed, id is R.id.ll_sms and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
