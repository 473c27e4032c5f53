/*
 * Holds typed references to the coupon_banner_layout views: a RelativeLayout root with two
 * Buttons, three LinearLayout groups and ten TextViews. inflate builds the tree and passes its
 * root to bind, which finds every child by ID in a fixed order, stops at the first missing one and
 * otherwise calls the private constructor. Because every field is final and comes from that
 * lookup, a constructed binding never holds a null view.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CouponBannerLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after casting it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView afterDayColon;

  @NonNull
  public final LinearLayout couponBanner;

  /**
   * Both buttons are cast to Button in bind, so the layout must declare a Button or one of its
   * subclasses at these IDs.
   */
  @NonNull
  public final Button couponBannerDismissButton;

  @NonNull
  public final Button couponBannerUseButton;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final LinearLayout couponDetails;

  /**
   * couponLeftDays, couponLeftHours, couponLeftMins and couponLeftSeconds are four independent
   * TextViews with nothing linking them in this class, so each one must be set on its own.
   */
  @NonNull
  public final TextView couponLeftDays;

  @NonNull
  public final TextView couponLeftHours;

  @NonNull
  public final TextView couponLeftMins;

  @NonNull
  public final TextView couponLeftSeconds;

  @NonNull
  public final TextView couponTerms;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final LinearLayout timerSection;

  @NonNull
  public final TextView tvCouponSubtext;

  /**
   * Private, so only bind builds instances, after every lookup succeeded. Ten parameters share the
   * TextView type, so the argument order in bind must match this list exactly, or views would be
   * swapped without any compile error.
   */
  private CouponBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView afterDayColon, @NonNull LinearLayout couponBanner,
      @NonNull Button couponBannerDismissButton, @NonNull Button couponBannerUseButton,
      @NonNull TextView couponCode, @NonNull TextView couponDescription,
      @NonNull LinearLayout couponDetails, @NonNull TextView couponLeftDays,
      @NonNull TextView couponLeftHours, @NonNull TextView couponLeftMins,
      @NonNull TextView couponLeftSeconds, @NonNull TextView couponTerms,
      @NonNull TextView couponTitle, @NonNull LinearLayout timerSection,
      @NonNull TextView tvCouponSubtext) {
    this.rootView = rootView;
    this.afterDayColon = afterDayColon;
    this.couponBanner = couponBanner;
    this.couponBannerDismissButton = couponBannerDismissButton;
    this.couponBannerUseButton = couponBannerUseButton;
    this.couponCode = couponCode;
    this.couponDescription = couponDescription;
    this.couponDetails = couponDetails;
    this.couponLeftDays = couponLeftDays;
    this.couponLeftHours = couponLeftHours;
    this.couponLeftMins = couponLeftMins;
    this.couponLeftSeconds = couponLeftSeconds;
    this.couponTerms = couponTerms;
    this.couponTitle = couponTitle;
    this.timerSection = timerSection;
    this.tvCouponSubtext = tvCouponSubtext;
  }

  /**
   * Returns the RelativeLayout root. couponBanner is a different field, found by ID through
   * ViewBindings.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the RelativeLayout root, which bind needs for its
    // cast; parent, when given, only provides layout params here.
    View root = inflater.inflate(R.layout.coupon_banner_layout, parent, false);
    // Attaching happens after inflation through addView, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBannerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the failing view; e.g. with
    // coupon_code absent, the four lookups before it pass and the message names coupon_code.
    missingId: {
      id = R.id.after_day_colon;
      TextView afterDayColon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (afterDayColon == null) {
        break missingId;
      }

      id = R.id.coupon_banner;
      LinearLayout couponBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponBanner == null) {
        break missingId;
      }

      id = R.id.coupon_banner_dismiss_button;
      Button couponBannerDismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (couponBannerDismissButton == null) {
        break missingId;
      }

      id = R.id.coupon_banner_use_button;
      Button couponBannerUseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (couponBannerUseButton == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_description;
      TextView couponDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.coupon_details;
      LinearLayout couponDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponDetails == null) {
        break missingId;
      }

      id = R.id.coupon_left_days;
      TextView couponLeftDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponLeftDays == null) {
        break missingId;
      }

      id = R.id.coupon_left_hours;
      TextView couponLeftHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponLeftHours == null) {
        break missingId;
      }

      id = R.id.coupon_left_mins;
      TextView couponLeftMins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponLeftMins == null) {
        break missingId;
      }

      id = R.id.coupon_left_seconds;
      TextView couponLeftSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponLeftSeconds == null) {
        break missingId;
      }

      id = R.id.coupon_terms;
      TextView couponTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTerms == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.timer_section;
      LinearLayout timerSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timerSection == null) {
        break missingId;
      }

      id = R.id.tv_coupon_subtext;
      TextView tvCouponSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubtext == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded; the RelativeLayout cast runs last, so a root
      // of another type fails here with ClassCastException.
      return new CouponBannerLayoutBinding((RelativeLayout) rootView, afterDayColon, couponBanner,
          couponBannerDismissButton, couponBannerUseButton, couponCode, couponDescription,
          couponDetails, couponLeftDays, couponLeftHours, couponLeftMins, couponLeftSeconds,
          couponTerms, couponTitle, timerSection, tvCouponSubtext);
    }
    // The local name matches the block label, which Java allows because labels and variables live
    // in separate namespaces; getResourceName gives the full ID name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
