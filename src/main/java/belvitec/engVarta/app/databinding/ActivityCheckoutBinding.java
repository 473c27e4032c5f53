/*
 * Connects the activity_checkout layout to thirty typed, required child views under a LinearLayout
 * root. Both inflate overloads create the tree from that one layout and end in bind. bind is the
 * only place the views are resolved: it walks the IDs in a fixed order and keeps the current ID in
 * one variable. If all lookups succeed, it passes the results positionally to the private
 * constructor. The first lookup that returns null exits the labeled block, and the exception names
 * that ID. Each field is final and non-null once bind returns, so a binding is either complete or
 * never created.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * The top-level view of activity_checkout. It is exposed only through getRoot, which callers use
   * for setContentView or for adding to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final CheckBox cbRewards;

  @NonNull
  public final LinearLayout checkoutCouponLayout;

  /**
   * Declared as plain View, so any view type may sit under R.id.checkout_coupon_line. It is the
   * only field in this class that can never cause a ClassCastException in bind.
   */
  @NonNull
  public final View checkoutCouponLine;

  @NonNull
  public final RecyclerView cuponRecyclerview;

  @NonNull
  public final TextView emiDetailsTv;

  @NonNull
  public final TextView emiInstruction;

  @NonNull
  public final LinearLayout emiSectionAmount;

  /**
   * The only editable field in this binding. It is typed EditText, so its content can be read with
   * getText without a cast.
   */
  @NonNull
  public final EditText etCouponCode;

  /**
   * Typed as ImageView, so only ImageView and View methods are available here. A layout that uses
   * another view type under R.id.expand_button makes bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView expandButton;

  /**
   * Typed as ImageButton. bind casts the view under R.id.info_reward_button, so any other type
   * there fails the cast.
   */
  @NonNull
  public final ImageButton infoRewardButton;

  /**
   * A child view found by ID. It is held separately from rootView, which is the LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final RelativeLayout rewardPointSection;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlRewards;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponsTerms;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvMrpPrice;

  @NonNull
  public final TextView tvOrderID;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPlanDuration;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvRewardDiscount;

  @NonNull
  public final TextView tvRewardPointText;

  @NonNull
  public final TextView tvTotalSaving;

  /**
   * Private, with thirty-one positional parameters. bind passes them in this exact order. Most of
   * them are TextViews, so moving a parameter without updating the call in bind would swap fields
   * with no compile error.
   */
  private ActivityCheckoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayment,
      @NonNull CheckBox cbRewards, @NonNull LinearLayout checkoutCouponLayout,
      @NonNull View checkoutCouponLine, @NonNull RecyclerView cuponRecyclerview,
      @NonNull TextView emiDetailsTv, @NonNull TextView emiInstruction,
      @NonNull LinearLayout emiSectionAmount, @NonNull EditText etCouponCode,
      @NonNull ImageView expandButton, @NonNull ImageButton infoRewardButton,
      @NonNull LinearLayout llMainLayout, @NonNull RelativeLayout rewardPointSection,
      @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlRewards, @NonNull TextView total,
      @NonNull TextView tvApply, @NonNull TextView tvCouponDiscount,
      @NonNull TextView tvCouponsTerms, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvMrpPrice, @NonNull TextView tvOrderID,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPlanDuration,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvRewardDiscount,
      @NonNull TextView tvRewardPointText, @NonNull TextView tvTotalSaving) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.cbRewards = cbRewards;
    this.checkoutCouponLayout = checkoutCouponLayout;
    this.checkoutCouponLine = checkoutCouponLine;
    this.cuponRecyclerview = cuponRecyclerview;
    this.emiDetailsTv = emiDetailsTv;
    this.emiInstruction = emiInstruction;
    this.emiSectionAmount = emiSectionAmount;
    this.etCouponCode = etCouponCode;
    this.expandButton = expandButton;
    this.infoRewardButton = infoRewardButton;
    this.llMainLayout = llMainLayout;
    this.rewardPointSection = rewardPointSection;
    this.rlDiscount = rlDiscount;
    this.rlRewards = rlRewards;
    this.total = total;
    this.tvApply = tvApply;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponsTerms = tvCouponsTerms;
    this.tvFinalPrice = tvFinalPrice;
    this.tvMrpPrice = tvMrpPrice;
    this.tvOrderID = tvOrderID;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvRewardDiscount = tvRewardDiscount;
    this.tvRewardPointText = tvRewardPointText;
    this.tvTotalSaving = tvTotalSaving;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false produce a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout parameters, and attaching
    // is left to the addView call below. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so that after a break, id identifies the view that
      // was not found.
      id = R.id.btn_payment;
      Button btnPayment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.cb_rewards;
      CheckBox cbRewards = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRewards == null) {
        break missingId;
      }

      id = R.id.checkout_coupon_layout;
      LinearLayout checkoutCouponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkoutCouponLayout == null) {
        break missingId;
      }

      id = R.id.checkout_coupon_line;
      // No cast is needed because the field is a plain View. The null check still makes this view
      // required.
      View checkoutCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCouponLine == null) {
        break missingId;
      }

      // This resource ID is spelled cuponRecyclerview in the layout. The lookup must use that
      // exact name, or the lookup fails.
      id = R.id.cuponRecyclerview;
      RecyclerView cuponRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cuponRecyclerview == null) {
        break missingId;
      }

      id = R.id.emi_details_tv;
      TextView emiDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emiDetailsTv == null) {
        break missingId;
      }

      id = R.id.emi_instruction;
      TextView emiInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emiInstruction == null) {
        break missingId;
      }

      id = R.id.emi_section_amount;
      LinearLayout emiSectionAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emiSectionAmount == null) {
        break missingId;
      }

      id = R.id.et_coupon_code;
      EditText etCouponCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageView expandButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.info_reward_button;
      ImageButton infoRewardButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoRewardButton == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.reward_point_section;
      RelativeLayout rewardPointSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardPointSection == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_rewards;
      RelativeLayout rlRewards = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRewards == null) {
        break missingId;
      }

      // The resource ID is just total. Because getResourceName gives the full package:id/total
      // form, a missing view here is still identifiable in the message.
      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupons_terms;
      TextView tvCouponsTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsTerms == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_mrp_price;
      TextView tvMrpPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMrpPrice == null) {
        break missingId;
      }

      // Uses the mixed-case ID tvOrderID, so this lookup only matches a view declared with that
      // exact ID.
      id = R.id.tvOrderID;
      TextView tvOrderID = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderID == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TextView tvPlanDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_reward_discount;
      TextView tvRewardDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDiscount == null) {
        break missingId;
      }

      // The ID mixes underscore and camel case, tv_rewardPointText. A view declared with any other
      // spelling is reported as missing under this name.
      id = R.id.tv_rewardPointText;
      TextView tvRewardPointText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointText == null) {
        break missingId;
      }

      id = R.id.tv_total_saving;
      TextView tvTotalSaving = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSaving == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException. The thirty child
      // arguments follow the constructor's parameter order.
      return new ActivityCheckoutBinding((LinearLayout) rootView, btnPayment, cbRewards,
          checkoutCouponLayout, checkoutCouponLine, cuponRecyclerview, emiDetailsTv, emiInstruction,
          emiSectionAmount, etCouponCode, expandButton, infoRewardButton, llMainLayout,
          rewardPointSection, rlDiscount, rlRewards, total, tvApply, tvCouponDiscount,
          tvCouponsTerms, tvFinalPrice, tvMrpPrice, tvOrderID, tvOriginalPrice, tvPlanDuration,
          tvPlanName, tvPlanPrice, tvPriceDiscount, tvRewardDiscount, tvRewardPointText,
          tvTotalSaving);
    }
    // id holds the last ID tried. For example, if all views through tv_apply are found but
    // tv_coupon_discount is not, the message ends with id/tv_coupon_discount, and no later IDs are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
