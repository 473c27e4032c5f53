/*
 * Binds the inflated activity_welcome layout to typed final references for its buttons, images,
 * text views and the custom TypeWriter view. The inflate overloads create the tree and then
 * delegate to bind, which looks up each required view by id in a fixed order. bind either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * Every public field is therefore non-null once a binding exists.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import belvitec.engVarta.app.Helper.TypeWriter;
import belvitec.engVarta.app.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot and not reachable through any public
   * field.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout btnEmailSignup;

  public final CardView cv;

  public final RelativeLayout googleLoginBtn;

  public final AppCompatImageView imgEmail;

  public final AppCompatImageView imgGoogle;

  public final AppCompatImageView imgUser;

  public final ShapeableImageView imgUserwd;

  public final LinearLayout llAppVersion;

  public final AppCompatImageView rightImage;

  /**
   * Typed as the app's own TypeWriter class; bind's assignment requires the view under R.id.tv to
   * be that class.
   */
  public final TypeWriter tv;

  public final TextView tvAppVersion;

  public final TextView tvCopyright;

  public final Button tvForLogin;

  public final Button tvJoinExpert;

  public final TextView tvLeftBottomText;

  public final TextView tvMadeInIndia;

  public final TextView tvMainHeadline;

  public final TextView tvSubHeadline;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * all 18 looked-up views.
   */
  private ActivityWelcomeBinding(RelativeLayout rootView,
      RelativeLayout btnEmailSignup, CardView cv,
      RelativeLayout googleLoginBtn, AppCompatImageView imgEmail,
      AppCompatImageView imgGoogle, AppCompatImageView imgUser,
      ShapeableImageView imgUserwd, LinearLayout llAppVersion,
      AppCompatImageView rightImage, TypeWriter tv,
      TextView tvAppVersion, TextView tvCopyright, Button tvForLogin,
      Button tvJoinExpert, TextView tvLeftBottomText,
      TextView tvMadeInIndia, TextView tvMainHeadline,
      TextView tvSubHeadline) {
    this.rootView = rootView;
    this.btnEmailSignup = btnEmailSignup;
    this.cv = cv;
    this.googleLoginBtn = googleLoginBtn;
    this.imgEmail = imgEmail;
    this.imgGoogle = imgGoogle;
    this.imgUser = imgUser;
    this.imgUserwd = imgUserwd;
    this.llAppVersion = llAppVersion;
    this.rightImage = rightImage;
    this.tv = tv;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
    this.tvForLogin = tvForLogin;
    this.tvJoinExpert = tvJoinExpert;
    this.tvLeftBottomText = tvLeftBottomText;
    this.tvMadeInIndia = tvMadeInIndia;
    this.tvMainHeadline = tvMainHeadline;
    this.tvSubHeadline = tvSubHeadline;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
   */
  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs the lookups in declaration order. If btnEmailSignup and cv are found but
   * googleLoginBtn is not, the loop of checks ends with id equal to R.id.google_login_btn, and
   * that name appears in the exception.
   */
  public static ActivityWelcomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_email_signup;
      // Searches the root's descendants only, child subtree by child subtree, and casts the match
      // to RelativeLayout on assignment.
      RelativeLayout btnEmailSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailSignup == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.google_login_btn;
      RelativeLayout googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.imgEmail;
      AppCompatImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.imgGoogle;
      AppCompatImageView imgGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imgGoogle == null) {
        break missingId;
      }

      id = R.id.imgUser;
      AppCompatImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgUserwd;
      ShapeableImageView imgUserwd = ViewBindings.findChildViewById(rootView, id);
      if (imgUserwd == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.rightImage;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tv;
      // A view with this id but another class fails with ClassCastException here rather than with
      // the missing-view exception.
      TypeWriter tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_for_login;
      Button tvForLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvForLogin == null) {
        break missingId;
      }

      id = R.id.tv_join_expert;
      Button tvJoinExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinExpert == null) {
        break missingId;
      }

      id = R.id.tvLeftBottomText;
      TextView tvLeftBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottomText == null) {
        break missingId;
      }

      id = R.id.tv_made_in_india;
      TextView tvMadeInIndia = ViewBindings.findChildViewById(rootView, id);
      if (tvMadeInIndia == null) {
        break missingId;
      }

      id = R.id.tvMainHeadline;
      TextView tvMainHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvMainHeadline == null) {
        break missingId;
      }

      id = R.id.tvSubHeadline;
      TextView tvSubHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeadline == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind also requires the layout's top element to be a
      // RelativeLayout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, btnEmailSignup, cv,
          googleLoginBtn, imgEmail, imgGoogle, imgUser, imgUserwd, llAppVersion, rightImage, tv,
          tvAppVersion, tvCopyright, tvForLogin, tvJoinExpert, tvLeftBottomText, tvMadeInIndia,
          tvMainHeadline, tvSubHeadline);
    }
    // Runs only after a failed lookup; id still holds that view's identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
