/*
 * Wraps the views of the activity_custom_plan_details layout so callers reach each one through a
 * typed final field instead of repeated id lookups. Instances come only from bind, which both
 * inflate overloads end in. bind looks up every required id under the root, stops at the first one
 * that is absent and throws, and otherwise passes all the views to the private constructor. The
 * included title bar is wrapped in its own ToolbarWhiteDesignBinding before it is stored. Because
 * construction happens only after every lookup succeeds, every looked-up view held by a returned
 * binding is non-null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityCustomPlanDetailsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the view it is given to RelativeLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView MainLayot;

  @NonNull
  public final RecyclerView amountBreakupRecycler;

  /**
   * Kept as a plain View because bind stores it without any cast, so a view of any type with this
   * id is accepted.
   */
  @NonNull
  public final View appliedCouponsTopLine;

  @NonNull
  public final RecyclerView appliedOfferRecycler;

  @NonNull
  public final RelativeLayout applyCouponSection;

  @NonNull
  public final LinearLayout btnProceedToPayment;

  @NonNull
  public final RelativeLayout btnViewAllCoupons;

  @NonNull
  public final CheckBox cbRewards;

  /**
   * Holds a binding for the included toolbar layout rather than a plain View, so its inner views
   * are reached through that object's own fields.
   */
  @NonNull
  public final ToolbarWhiteDesignBinding demoTitleBar;

  @NonNull
  public final TextView lblAppliedOffer;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llHelpCentre;

  @NonNull
  public final LinearLayout llHowItWorks;

  @NonNull
  public final RelativeLayout rewardCoinsSection;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvHelpCentre;

  @NonNull
  public final TextView tvHowItWorks;

  @NonNull
  public final TextView tvRewardPointText;

  @NonNull
  public final TextView tvRewardPoints;

  /**
   * Declared as a LinearLayout, not a TextView; bind casts the found view to LinearLayout.
   */
  @NonNull
  public final LinearLayout tvRewardPointsContainer;

  @NonNull
  public final TextView tvSavedAmount;

  @NonNull
  public final TextView tvSessionDay;

  @NonNull
  public final TextView tvSessionPerDay;

  /**
   * Private, so bind is the only way in; bind has already checked every view argument for null.
   */
  private ActivityCustomPlanDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView MainLayot, @NonNull RecyclerView amountBreakupRecycler,
      @NonNull View appliedCouponsTopLine, @NonNull RecyclerView appliedOfferRecycler,
      @NonNull RelativeLayout applyCouponSection, @NonNull LinearLayout btnProceedToPayment,
      @NonNull RelativeLayout btnViewAllCoupons, @NonNull CheckBox cbRewards,
      @NonNull ToolbarWhiteDesignBinding demoTitleBar, @NonNull TextView lblAppliedOffer,
      @NonNull LinearLayout llFaq, @NonNull LinearLayout llHelpCentre,
      @NonNull LinearLayout llHowItWorks, @NonNull RelativeLayout rewardCoinsSection,
      @NonNull TextView tvCondition, @NonNull TextView tvFaq, @NonNull TextView tvHelpCentre,
      @NonNull TextView tvHowItWorks, @NonNull TextView tvRewardPointText,
      @NonNull TextView tvRewardPoints, @NonNull LinearLayout tvRewardPointsContainer,
      @NonNull TextView tvSavedAmount, @NonNull TextView tvSessionDay,
      @NonNull TextView tvSessionPerDay) {
    this.rootView = rootView;
    this.MainLayot = MainLayot;
    this.amountBreakupRecycler = amountBreakupRecycler;
    this.appliedCouponsTopLine = appliedCouponsTopLine;
    this.appliedOfferRecycler = appliedOfferRecycler;
    this.applyCouponSection = applyCouponSection;
    this.btnProceedToPayment = btnProceedToPayment;
    this.btnViewAllCoupons = btnViewAllCoupons;
    this.cbRewards = cbRewards;
    this.demoTitleBar = demoTitleBar;
    this.lblAppliedOffer = lblAppliedOffer;
    this.llFaq = llFaq;
    this.llHelpCentre = llHelpCentre;
    this.llHowItWorks = llHowItWorks;
    this.rewardCoinsSection = rewardCoinsSection;
    this.tvCondition = tvCondition;
    this.tvFaq = tvFaq;
    this.tvHelpCentre = tvHelpCentre;
    this.tvHowItWorks = tvHowItWorks;
    this.tvRewardPointText = tvRewardPointText;
    this.tvRewardPoints = tvRewardPoints;
    this.tvRewardPointsContainer = tvRewardPointsContainer;
    this.tvSavedAmount = tvSavedAmount;
    this.tvSessionDay = tvSessionDay;
    this.tvSessionPerDay = tvSessionPerDay;
  }

  /**
   * Returns the RelativeLayout itself, narrowing the View return type of the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityCustomPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds its views. parent must be
   * non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityCustomPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is kept false, so inflate returns
    // the layout's own root rather than the parent. bind's cast to RelativeLayout depends on that.
    View root = inflater.inflate(R.layout.activity_custom_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and builds the binding only if all are
   * found. A view of the wrong class makes its cast throw ClassCastException instead.
   */
  @NonNull
  public static ActivityCustomPlanDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the error code after
    // it, skipping the constructor call. id is set before each lookup, so it always holds the id
    // that failed.
    missingId: {
      id = R.id.MainLayot;
      NestedScrollView MainLayot = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (MainLayot == null) {
        break missingId;
      }

      id = R.id.amount_breakup_recycler;
      RecyclerView amountBreakupRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (amountBreakupRecycler == null) {
        break missingId;
      }

      id = R.id.applied_coupons_top_line;
      View appliedCouponsTopLine = ViewBindings.findChildViewById(rootView, id);
      if (appliedCouponsTopLine == null) {
        break missingId;
      }

      id = R.id.applied_offer_recycler;
      RecyclerView appliedOfferRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (appliedOfferRecycler == null) {
        break missingId;
      }

      id = R.id.apply_coupon_section;
      RelativeLayout applyCouponSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (applyCouponSection == null) {
        break missingId;
      }

      id = R.id.btnProceedToPayment;
      LinearLayout btnProceedToPayment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnProceedToPayment == null) {
        break missingId;
      }

      id = R.id.btn_view_all_coupons;
      RelativeLayout btnViewAllCoupons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllCoupons == null) {
        break missingId;
      }

      id = R.id.cb_rewards;
      CheckBox cbRewards = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRewards == null) {
        break missingId;
      }

      id = R.id.demo_title_bar;
      View demoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (demoTitleBar == null) {
        break missingId;
      }
      // The include's root is found as a plain View and handed to ToolbarWhiteDesignBinding.bind,
      // so the constructor receives a binding object instead of the View.
      ToolbarWhiteDesignBinding binding_demoTitleBar = ToolbarWhiteDesignBinding.bind(demoTitleBar);

      id = R.id.lbl_appliedOffer;
      TextView lblAppliedOffer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAppliedOffer == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      LinearLayout llFaq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_help_centre;
      LinearLayout llHelpCentre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelpCentre == null) {
        break missingId;
      }

      id = R.id.ll_how_it_works;
      LinearLayout llHowItWorks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHowItWorks == null) {
        break missingId;
      }

      id = R.id.reward_coins_section;
      RelativeLayout rewardCoinsSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinsSection == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_help_centre;
      TextView tvHelpCentre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCentre == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_rewardPointText;
      TextView tvRewardPointText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointText == null) {
        break missingId;
      }

      id = R.id.tv_reward_points;
      TextView tvRewardPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPoints == null) {
        break missingId;
      }

      id = R.id.tv_reward_points_container;
      LinearLayout tvRewardPointsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPointsContainer == null) {
        break missingId;
      }

      id = R.id.tv_saved_amount;
      TextView tvSavedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAmount == null) {
        break missingId;
      }

      id = R.id.tv_session_day;
      TextView tvSessionDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDay == null) {
        break missingId;
      }

      id = R.id.tv_session_per_day;
      TextView tvSessionPerDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionPerDay == null) {
        break missingId;
      }

      // Reached only when all checks passed. The root cast assumes bind was given the layout's top
      // RelativeLayout.
      return new ActivityCustomPlanDetailsBinding((RelativeLayout) rootView, MainLayot,
          amountBreakupRecycler, appliedCouponsTopLine, appliedOfferRecycler, applyCouponSection,
          btnProceedToPayment, btnViewAllCoupons, cbRewards, binding_demoTitleBar, lblAppliedOffer,
          llFaq, llHelpCentre, llHowItWorks, rewardCoinsSection, tvCondition, tvFaq, tvHelpCentre,
          tvHowItWorks, tvRewardPointText, tvRewardPoints, tvRewardPointsContainer, tvSavedAmount,
          tvSessionDay, tvSessionPerDay);
    }
    // Turns the numeric id of the missing view into its resource name, so the message says which
    // id the layout lacks. For example, a layout that has every earlier view but lacks tv_faq
    // fails here naming tv_faq.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view. Only the first
    // missing view in the lookup order is reported; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
