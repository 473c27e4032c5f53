/*
 * Wraps the views of the coupons_adapter layout so callers reach them as typed fields instead of
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind takes the root itself as CuponBgLay, then
 * resolves ten child views in a fixed order and passes everything to the private constructor. The
 * first absent child aborts the whole binding with an exception, so a returned binding has all of
 * its fields set.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class CouponsAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout CuponBgLay;

  @NonNull
  public final RadioButton couponCheckBox;

  @NonNull
  public final LinearLayout couponDetails;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgTimer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCuponCode;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is its only caller. It stores the references as given and checks nothing,
   * which leaves all validation to bind.
   */
  private CouponsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CuponBgLay, @NonNull RadioButton couponCheckBox,
      @NonNull LinearLayout couponDetails, @NonNull TextView description,
      @NonNull ImageView imgTimer, @NonNull LinearLayout linearLayout, @NonNull TextView tvApply,
      @NonNull TextView tvCuponCode, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.CuponBgLay = CuponBgLay;
    this.couponCheckBox = couponCheckBox;
    this.couponDetails = couponDetails;
    this.description = description;
    this.imgTimer = imgTimer;
    this.linearLayout = linearLayout;
    this.tvApply = tvApply;
    this.tvCuponCode = tvCuponCode;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupons_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below. id still holds the identifier that failed, so only the first missing view in
    // this order is reported and the later lookups never run.
    missingId: {
      // No lookup is needed for the root. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout CuponBgLay = (ConstraintLayout) rootView;

      id = R.id.coupon_check_box;
      // findChildViewById searches below rootView rather than the root itself and returns null
      // when the id is absent. A view that is present but of another class fails the cast instead
      // of reaching the null check.
      RadioButton couponCheckBox = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (couponCheckBox == null) {
        break missingId;
      }

      id = R.id.coupon_details;
      LinearLayout couponDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponDetails == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imgTimer;
      ImageView imgTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cuponCode;
      TextView tvCuponCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCuponCode == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast is applied here, so any view class carrying view_line is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time here and is the same object already held in CuponBgLay.
      return new CouponsAdapterBinding((ConstraintLayout) rootView, CuponBgLay, couponCheckBox,
          couponDetails, description, imgTimer, linearLayout, tvApply, tvCuponCode, tvTimer,
          tvTitle, viewLine);
    }
    // The message carries the full resource name, for example "belvitec.engVarta.app:id/tv_apply"
    // when tv_apply is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
