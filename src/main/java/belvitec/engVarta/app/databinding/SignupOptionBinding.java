/*
 * Binds the three TextViews of the signup_option layout, whose root is a ConstraintLayout, to
 * final fields. inflate() creates the tree and delegates to bind(), which looks the views up by id
 * in order. bind() builds the binding only when all three are found and otherwise throws, naming
 * the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class SignupOptionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind() fails with ClassCastException on a root of any other
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmailSignupOption;

  @NonNull
  public final TextView tvGmailSignupOption;

  @NonNull
  public final TextView tvTitleSignupOption;

  private SignupOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmailSignupOption, @NonNull TextView tvGmailSignupOption,
      @NonNull TextView tvTitleSignupOption) {
    this.rootView = rootView;
    this.tvEmailSignupOption = tvEmailSignupOption;
    this.tvGmailSignupOption = tvGmailSignupOption;
    this.tvTitleSignupOption = tvTitleSignupOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the ConstraintLayout root as the return value; parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.signup_option, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go email, gmail, then title. If both the email and title views are absent, only
      // tv_email_signup_option is reported.
      id = R.id.tv_email_signup_option;
      TextView tvEmailSignupOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSignupOption == null) {
        break missingId;
      }

      id = R.id.tv_gmail_signup_option;
      TextView tvGmailSignupOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGmailSignupOption == null) {
        break missingId;
      }

      id = R.id.tv_title_signup_option;
      TextView tvTitleSignupOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSignupOption == null) {
        break missingId;
      }

      // All three views were found, so the only remaining failure is the root cast.
      return new SignupOptionBinding((ConstraintLayout) rootView, tvEmailSignupOption,
          tvGmailSignupOption, tvTitleSignupOption);
    }
    // Turns the numeric id held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
