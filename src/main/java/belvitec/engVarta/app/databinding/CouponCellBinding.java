/*
 * Holds typed references to the coupon_cell layout: a LinearLayout root holding the couponItem
 * LinearLayout, a RadioButton named selection and two TextViews. inflate creates the tree and
 * hands its root to bind, which looks up the four children by ID and only then calls the private
 * constructor, so a binding never holds a null view.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CouponCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponItem;

  /**
   * This class only exposes the RadioButton; it sets no checked state or listener on it.
   */
  @NonNull
  public final RadioButton selection;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponTitle;

  private CouponCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout couponItem,
      @NonNull RadioButton selection, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.couponItem = couponItem;
    this.selection = selection;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the cell root itself is returned for bind's LinearLayout cast;
    // parent must be non-null if attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.coupon_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCellBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // id is set before each of the four lookups, so a break leaves it on the missing view; e.g. if
    // tvCouponDesc is absent, coupon_item and selection pass and the message names tvCouponDesc.
    missingId: {
      id = R.id.coupon_item;
      LinearLayout couponItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponItem == null) {
        break missingId;
      }

      id = R.id.selection;
      RadioButton selection = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      TextView tvCouponDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after all four lookups pass, and
      // another type throws ClassCastException.
      return new CouponCellBinding((LinearLayout) rootView, couponItem, selection, tvCouponDesc,
          tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
