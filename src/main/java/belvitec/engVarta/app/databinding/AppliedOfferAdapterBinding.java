/*
 * Binds the applied-offer row layout, holding the coupon-terms text, the offer text and the remove
 * button image. Both inflate overloads funnel into bind, which looks up each child by id in a
 * fixed order and throws naming the first one not found. The references are final, so a binding
 * always reflects the tree it was built from.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class AppliedOfferAdapterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView couponTermsOnPlanDetails;

  public final TextView offerTextView;

  public final ImageView removeOfferBtn;

  private AppliedOfferAdapterBinding(ConstraintLayout rootView,
      TextView couponTermsOnPlanDetails, TextView offerTextView,
      ImageView removeOfferBtn) {
    this.rootView = rootView;
    this.couponTermsOnPlanDetails = couponTermsOnPlanDetails;
    this.offerTextView = offerTextView;
    this.removeOfferBtn = removeOfferBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppliedOfferAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach false, so parent only supplies layout params.
   * addView follows only when asked, which means attachToParent true with a null parent fails.
   */
  public static AppliedOfferAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.applied_offer_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppliedOfferAdapterBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.coupon_terms_on_plan_details;
      TextView couponTermsOnPlanDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTermsOnPlanDetails == null) {
        break missingId;
      }

      id = R.id.offer_text_view;
      TextView offerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offerTextView == null) {
        break missingId;
      }

      id = R.id.remove_offer_btn;
      // The cast comes after the lookup, so a view with this id that is not an ImageView raises
      // ClassCastException instead of the missing-view error.
      ImageView removeOfferBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeOfferBtn == null) {
        break missingId;
      }

      return new AppliedOfferAdapterBinding((ConstraintLayout) rootView, couponTermsOnPlanDetails,
          offerTextView, removeOfferBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
