/*
 * Gives typed access to the two buttons and the back image of the expert_signup_second layout
 * under a LinearLayout root. Both inflate methods lead to bind, which resolves all three children
 * before the private constructor runs.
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

public final class ExpertSignupSecondBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNos;

  public final Button btnYess;

  public final ImageView ivBack;

  private ExpertSignupSecondBinding(LinearLayout rootView, Button btnNos,
      Button btnYess, ImageView ivBack) {
    this.rootView = rootView;
    this.btnNos = btnNos;
    this.btnYess = btnYess;
    this.ivBack = ivBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpertSignupSecondBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static ExpertSignupSecondBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the separate addView attaches it and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.expert_signup_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpertSignupSecondBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_nos;
      Button btnNos = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNos == null) {
        break missingId;
      }

      id = R.id.btn_yess;
      Button btnYess = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYess == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // All three lookups succeeded; the root cast still throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ExpertSignupSecondBinding((LinearLayout) rootView, btnNos, btnYess, ivBack);
    }
    // id holds the identifier whose lookup returned null; if btn_nos is missing, the loop stops
    // there and the message ends in package:id/btn_nos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
