/*
 * Inflates or binds the all_ticket_dialog layout and exposes its LinearLayout root, an exit
 * Button, a title TextView and six TextViews whose ids begin with tv_ticket_. bind resolves the
 * eight child ids one after another through a single id variable inside a labeled block. Any null
 * result breaks out, and the code after the block turns that id into a resource name for a
 * NullPointerException. Because construction happens only at the end of the block, every field of
 * a returned binding is non-null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class AllTicketDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView tvTicketEmailVerification;

  @NonNull
  public final TextView tvTicketForgotpass;

  @NonNull
  public final TextView tvTicketMobileVerification;

  /**
   * This field and the next differ only in the cus and exp suffix of their ids, so each must match
   * its own view in the layout.
   */
  @NonNull
  public final TextView tvTicketProfileCompletionProblemCus;

  @NonNull
  public final TextView tvTicketProfileCompletionProblemExp;

  @NonNull
  public final TextView tvTicketSignup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order of the lookups in bind. All are TextViews except btnExit, so
   * swapping two TextView arguments would still compile and would put views under the wrong
   * fields.
   */
  private AllTicketDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull TextView tvTicketEmailVerification, @NonNull TextView tvTicketForgotpass,
      @NonNull TextView tvTicketMobileVerification,
      @NonNull TextView tvTicketProfileCompletionProblemCus,
      @NonNull TextView tvTicketProfileCompletionProblemExp, @NonNull TextView tvTicketSignup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.tvTicketEmailVerification = tvTicketEmailVerification;
    this.tvTicketForgotpass = tvTicketForgotpass;
    this.tvTicketMobileVerification = tvTicketMobileVerification;
    this.tvTicketProfileCompletionProblemCus = tvTicketProfileCompletionProblemCus;
    this.tvTicketProfileCompletionProblemExp = tvTicketProfileCompletionProblemExp;
    this.tvTicketSignup = tvTicketSignup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllTicketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params only. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.all_ticket_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllTicketDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if every id through tv_ticket_mobile_verification resolves but
    // tv_ticket_profile_completion_problem_cus does not, the block exits at the fifth check, and
    // tv_title is never looked up.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.tv_ticket_email_verification;
      TextView tvTicketEmailVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketEmailVerification == null) {
        break missingId;
      }

      id = R.id.tv_ticket_forgotpass;
      TextView tvTicketForgotpass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketForgotpass == null) {
        break missingId;
      }

      id = R.id.tv_ticket_mobile_verification;
      TextView tvTicketMobileVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketMobileVerification == null) {
        break missingId;
      }

      id = R.id.tv_ticket_profile_completion_problem_cus;
      TextView tvTicketProfileCompletionProblemCus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketProfileCompletionProblemCus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_profile_completion_problem_exp;
      TextView tvTicketProfileCompletionProblemExp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketProfileCompletionProblemExp == null) {
        break missingId;
      }

      id = R.id.tv_ticket_signup;
      TextView tvTicketSignup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketSignup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Eight successful lookups lead here. The cast of rootView is the last step that can still
      // fail, with a ClassCastException if the root is not a LinearLayout.
      return new AllTicketDialogBinding((LinearLayout) rootView, btnExit,
          tvTicketEmailVerification, tvTicketForgotpass, tvTicketMobileVerification,
          tvTicketProfileCompletionProblemCus, tvTicketProfileCompletionProblemExp,
          tvTicketSignup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
