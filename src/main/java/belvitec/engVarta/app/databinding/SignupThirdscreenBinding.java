/*
 * Binds the signup_thirdscreen layout's two buttons and back image to final fields under a
 * LinearLayout root. inflate() builds the tree and calls bind(), which finds btn_no, btn_yes and
 * iv_back in that order. bind() throws, naming the first id it cannot find.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class SignupThirdscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private, so callers get instances only from bind(), after every view has been found.
   */
  private SignupThirdscreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupThirdscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupThirdscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root for bind(); parent, if given, only sets
    // layout params.
    View root = inflater.inflate(R.layout.signup_thirdscreen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. It is added before bind(), so it
      // stays attached even if bind() throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupThirdscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_no;
      Button btnNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // iv_back is checked last, so it is reported only when both buttons were found.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookups.
      return new SignupThirdscreenBinding((LinearLayout) rootView, btnNo, btnYes, ivBack);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
