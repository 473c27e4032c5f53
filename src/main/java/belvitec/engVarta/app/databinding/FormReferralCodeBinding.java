/*
 * Covers the form_referral_code layout, whose root is a ConstraintLayout. inflate builds the tree
 * and calls bind, which looks up the EditText and the title TextView by id and uses the root
 * itself as partnerCodeLayout. A missing et_referral_code or referral_title makes bind throw a
 * NullPointerException naming that id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class FormReferralCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReferralCode;

  /**
   * Set from the root rather than by lookup, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout partnerCodeLayout;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public static FormReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_referral_code, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FormReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReferralCode, @NonNull ConstraintLayout partnerCodeLayout,
      @NonNull TextView referralTitle) {
    this.rootView = rootView;
    this.etReferralCode = etReferralCode;
    this.partnerCodeLayout = partnerCodeLayout;
    this.referralTitle = referralTitle;
  }

  @NonNull
  public static FormReferralCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_referral_code;
      EditText etReferralCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      // No id is assigned and no null check is made here, because the root is taken as
      // partnerCodeLayout directly. Only the two lookups around it can fail; if referral_title is
      // missing, id already holds R.id.referral_title when the break happens.
      ConstraintLayout partnerCodeLayout = (ConstraintLayout) rootView;

      id = R.id.referral_title;
      TextView referralTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      // This cast and the one above both throw ClassCastException if bind receives a view that is
      // not a ConstraintLayout.
      return new FormReferralCodeBinding((ConstraintLayout) rootView, etReferralCode,
          partnerCodeLayout, referralTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
