/*
 * Binds the activity_email_verification layout, a LinearLayout root with a resend button, a close
 * ImageView and three TextViews. inflate creates and optionally attaches the view tree, then calls
 * bind. bind looks up the five children in order and either returns a complete binding or throws,
 * naming the first id it did not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivityEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResendVerificationLink;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvTopText;

  /**
   * Only bind calls this, after all five views have passed their null checks.
   */
  private ActivityEmailVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResendVerificationLink, @NonNull ImageView ivClose,
      @NonNull TextView tvBottomText, @NonNull TextView tvChangeEmail, @NonNull TextView tvTopText) {
    this.rootView = rootView;
    this.btnResendVerificationLink = btnResendVerificationLink;
    this.ivClose = ivClose;
    this.tvBottomText = tvBottomText;
    this.tvChangeEmail = tvChangeEmail;
    this.tvTopText = tvTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so passing false here gives bind the inflated root
    // itself in both cases.
    View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first missing id exits this block; e.g. without iv_close, the three TextView lookups
    // never run.
    missingId: {
      id = R.id.btn_resend_verification_link;
      Button btnResendVerificationLink = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnResendVerificationLink == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_change_email;
      TextView tvChangeEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tv_top_text;
      TextView tvTopText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      // Assumes a LinearLayout root, so another root class throws ClassCastException even though
      // all children were found.
      return new ActivityEmailVerificationBinding((LinearLayout) rootView, btnResendVerificationLink,
          ivClose, tvBottomText, tvChangeEmail, tvTopText);
    }
    // id keeps the last value assigned, which is the lookup that returned null, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
