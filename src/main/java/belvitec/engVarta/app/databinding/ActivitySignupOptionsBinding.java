/*
 * Holds typed references to the sign-up options screen: LinearLayouts with IDs signup_via_email
 * and signup_via_google, and two TextViews. The inflate methods build activity_signup_options and
 * hand its root to bind, which requires all four children and throws for the first one it cannot
 * find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivitySignupOptionsBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout signupViaEmail;

  @NonNull
  public final LinearLayout signupViaGoogle;

  @NonNull
  public final TextView tvLoginText;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private; reachable only through bind, after all four views have passed their null checks.
   */
  private ActivitySignupOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signupViaEmail, @NonNull LinearLayout signupViaGoogle,
      @NonNull TextView tvLoginText, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.signupViaEmail = signupViaEmail;
    this.signupViaGoogle = signupViaGoogle;
    this.tvLoginText = tvLoginText;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_signup_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id stays visible after a break and holds the failing ID. With several views absent, the one
    // reported is the earliest in this order, starting at signup_via_email.
    missingId: {
      id = R.id.signup_via_email;
      LinearLayout signupViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupViaEmail == null) {
        break missingId;
      }

      id = R.id.signup_via_google;
      LinearLayout signupViaGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signupViaGoogle == null) {
        break missingId;
      }

      id = R.id.tv_login_text;
      TextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ActivitySignupOptionsBinding((LinearLayout) rootView, signupViaEmail,
          signupViaGoogle, tvLoginText, tvTerms);
    }
    // getResourceName converts the failing ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
