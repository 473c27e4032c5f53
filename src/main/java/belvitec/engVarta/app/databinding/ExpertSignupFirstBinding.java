/*
 * Gives typed access to the two buttons and the back image of the expert_signup_first layout under
 * a LinearLayout root. Both inflate methods lead to bind, which resolves all three children before
 * the private constructor runs.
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

import belvitec.engVarta.app.R;

public final class ExpertSignupFirstBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNof;

  public final Button btnYesf;

  public final ImageView ivBack;

  private ExpertSignupFirstBinding(LinearLayout rootView, Button btnNof,
      Button btnYesf, ImageView ivBack) {
    this.rootView = rootView;
    this.btnNof = btnNof;
    this.btnYesf = btnYesf;
    this.ivBack = ivBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpertSignupFirstBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static ExpertSignupFirstBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the separate addView attaches it and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.expert_signup_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpertSignupFirstBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_nof;
      Button btnNof = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNof == null) {
        break missingId;
      }

      id = R.id.btn_yesf;
      Button btnYesf = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYesf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // iv_back must be an ImageView or subclass, or this cast throws ClassCastException before
      // the null check runs.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ExpertSignupFirstBinding((LinearLayout) rootView, btnNof, btnYesf, ivBack);
    }
    // Reached only by a break, so id names the first missing child; with btn_nof present and
    // btn_yesf absent, iv_back is never checked and the message ends in package:id/btn_yesf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
