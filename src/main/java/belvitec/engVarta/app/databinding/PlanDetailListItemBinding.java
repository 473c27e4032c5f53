/*
 * Wraps the plan_detail_list_item layout, whose LinearLayout root holds 41 required child views:
 * text views, two buttons, nested linear layouts, an ExpandableHeightListView, a RecyclerView, a
 * SwitchCompat and an ImageView. Inflate builds the tree and hands its root to bind. Bind looks up
 * each child by ID in a fixed order and either builds the holder with every reference or throws
 * for the first ID it cannot find. The holder's fields are final, so a binding always points at
 * the one tree it was bound to.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import belvitec.engVarta.app.R;

public final class PlanDetailListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read through bind's cast, so the layout may hold a TextView or any subclass under this ID.
   */
  @NonNull
  public final TextView alertnateDayPracticeTextView;

  /**
   * Bind casts this ID to Button, so the layout view must be a Button or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button btnChangePlan;

  /**
   * Also typed as Button, like btnChangePlan, and checked by the same cast in bind.
   */
  @NonNull
  public final Button containerCenter;

  @NonNull
  public final TextView dailyPracticeTextView;

  /**
   * Declared as TextView, the same as the other et-prefixed fields, so only TextView methods are
   * available here without a further cast.
   */
  @NonNull
  public final TextView etAmount;

  @NonNull
  public final TextView etDays;

  @NonNull
  public final TextView etDescription;

  @NonNull
  public final TextView etDescription2;

  @NonNull
  public final TextView etDescriptionBelowImage;

  @NonNull
  public final TextView etDetails;

  @NonNull
  public final TextView etDiscountPractice;

  @NonNull
  public final TextView etDiscountRegular;

  @NonNull
  public final TextView etOriginalAmount;

  @NonNull
  public final TextView etOriginalAmountReg;

  @NonNull
  public final TextView etPrice;

  @NonNull
  public final TextView etSessions;

  @NonNull
  public final TextView etSessions2;

  /**
   * A LinearLayout container, unlike extraSaveTv just below, which is a TextView.
   */
  @NonNull
  public final LinearLayout extraSaveSection;

  @NonNull
  public final TextView extraSaveTv;

  /**
   * Typed as the library class ExpandableHeightListView, so the layout must use that exact class
   * or a subclass under list_view.
   */
  @NonNull
  public final ExpandableHeightListView listView;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llHelpCentre;

  @NonNull
  public final LinearLayout llHowItWorks;

  @NonNull
  public final LinearLayout llPlanHeaderWithImage;

  @NonNull
  public final LinearLayout llPracticePlans;

  @NonNull
  public final LinearLayout llRefundProcess;

  @NonNull
  public final LinearLayout llRegularPlans;

  @NonNull
  public final LinearLayout llRegularPlans2;

  /**
   * A RecyclerView from androidx; the binding holds the reference only and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView subplanRecycler;

  /**
   * An appcompat SwitchCompat; bind's cast fails if the layout uses a different switch class under
   * this ID.
   */
  @NonNull
  public final SwitchCompat switchBetweenDays;

  @NonNull
  public final TextView tbMonth;

  /**
   * The one ImageView in this binding.
   */
  @NonNull
  public final ImageView titleImageBanner;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvHelpCentre;

  @NonNull
  public final TextView tvHowItWorks;

  @NonNull
  public final TextView tvKeyStart;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPausePlanText;

  @NonNull
  public final TextView tvRefundPolicy;

  @NonNull
  public final TextView tvRefundProcess;

  /**
   * Takes the 41 children in the same order bind passes them. Many arguments share the TextView
   * type, so swapping two of them would still compile but would wire views to the wrong fields.
   */
  private PlanDetailListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertnateDayPracticeTextView, @NonNull Button btnChangePlan,
      @NonNull Button containerCenter, @NonNull TextView dailyPracticeTextView,
      @NonNull TextView etAmount, @NonNull TextView etDays, @NonNull TextView etDescription,
      @NonNull TextView etDescription2, @NonNull TextView etDescriptionBelowImage,
      @NonNull TextView etDetails, @NonNull TextView etDiscountPractice,
      @NonNull TextView etDiscountRegular, @NonNull TextView etOriginalAmount,
      @NonNull TextView etOriginalAmountReg, @NonNull TextView etPrice,
      @NonNull TextView etSessions, @NonNull TextView etSessions2,
      @NonNull LinearLayout extraSaveSection, @NonNull TextView extraSaveTv,
      @NonNull ExpandableHeightListView listView, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llHelpCentre, @NonNull LinearLayout llHowItWorks,
      @NonNull LinearLayout llPlanHeaderWithImage, @NonNull LinearLayout llPracticePlans,
      @NonNull LinearLayout llRefundProcess, @NonNull LinearLayout llRegularPlans,
      @NonNull LinearLayout llRegularPlans2, @NonNull RecyclerView subplanRecycler,
      @NonNull SwitchCompat switchBetweenDays, @NonNull TextView tbMonth,
      @NonNull ImageView titleImageBanner, @NonNull TextView tvCondition, @NonNull TextView tvFaq,
      @NonNull TextView tvHelpCentre, @NonNull TextView tvHowItWorks, @NonNull TextView tvKeyStart,
      @NonNull TextView tvNote, @NonNull TextView tvPausePlanText, @NonNull TextView tvRefundPolicy,
      @NonNull TextView tvRefundProcess) {
    this.rootView = rootView;
    this.alertnateDayPracticeTextView = alertnateDayPracticeTextView;
    this.btnChangePlan = btnChangePlan;
    this.containerCenter = containerCenter;
    this.dailyPracticeTextView = dailyPracticeTextView;
    this.etAmount = etAmount;
    this.etDays = etDays;
    this.etDescription = etDescription;
    this.etDescription2 = etDescription2;
    this.etDescriptionBelowImage = etDescriptionBelowImage;
    this.etDetails = etDetails;
    this.etDiscountPractice = etDiscountPractice;
    this.etDiscountRegular = etDiscountRegular;
    this.etOriginalAmount = etOriginalAmount;
    this.etOriginalAmountReg = etOriginalAmountReg;
    this.etPrice = etPrice;
    this.etSessions = etSessions;
    this.etSessions2 = etSessions2;
    this.extraSaveSection = extraSaveSection;
    this.extraSaveTv = extraSaveTv;
    this.listView = listView;
    this.llFaq = llFaq;
    this.llHelpCentre = llHelpCentre;
    this.llHowItWorks = llHowItWorks;
    this.llPlanHeaderWithImage = llPlanHeaderWithImage;
    this.llPracticePlans = llPracticePlans;
    this.llRefundProcess = llRefundProcess;
    this.llRegularPlans = llRegularPlans;
    this.llRegularPlans2 = llRegularPlans2;
    this.subplanRecycler = subplanRecycler;
    this.switchBetweenDays = switchBetweenDays;
    this.tbMonth = tbMonth;
    this.titleImageBanner = titleImageBanner;
    this.tvCondition = tvCondition;
    this.tvFaq = tvFaq;
    this.tvHelpCentre = tvHelpCentre;
    this.tvHowItWorks = tvHowItWorks;
    this.tvKeyStart = tvKeyStart;
    this.tvNote = tvNote;
    this.tvPausePlanText = tvPausePlanText;
    this.tvRefundPolicy = tvRefundPolicy;
    this.tvRefundProcess = tvRefundProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a root with no parent layout parameters, suited to
    // views the caller adds itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes the layout parameters; attaching, when
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing ID throws while the root may already be in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PlanDetailListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id set to the ID
    // that was not found.
    missingId: {
      // Lookups follow this fixed, alphabetical order; when several views are missing, only the
      // first in this order is reported. Example: with et_price and tv_note both absent, the error
      // names et_price.
      id = R.id.alertnate_day_practice_text_view;
      // Each result is cast to the field's declared type right away, so a view of the wrong class
      // fails with ClassCastException here rather than with the missing-ID message.
      TextView alertnateDayPracticeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertnateDayPracticeTextView == null) {
        break missingId;
      }

      id = R.id.btn_change_plan;
      Button btnChangePlan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangePlan == null) {
        break missingId;
      }

      id = R.id.container_center;
      Button containerCenter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (containerCenter == null) {
        break missingId;
      }

      id = R.id.daily_practice_text_view;
      TextView dailyPracticeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyPracticeTextView == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextView etAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_days;
      TextView etDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.et_description;
      TextView etDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_description2;
      TextView etDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDescription2 == null) {
        break missingId;
      }

      id = R.id.et_description_below_image;
      TextView etDescriptionBelowImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDescriptionBelowImage == null) {
        break missingId;
      }

      id = R.id.et_details;
      TextView etDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.et_discount_practice;
      TextView etDiscountPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDiscountPractice == null) {
        break missingId;
      }

      id = R.id.et_discount_regular;
      TextView etDiscountRegular = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etDiscountRegular == null) {
        break missingId;
      }

      id = R.id.et_original_amount;
      TextView etOriginalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etOriginalAmount == null) {
        break missingId;
      }

      id = R.id.et_original_amount_reg;
      TextView etOriginalAmountReg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etOriginalAmountReg == null) {
        break missingId;
      }

      id = R.id.et_price;
      TextView etPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_sessions;
      TextView etSessions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etSessions == null) {
        break missingId;
      }

      id = R.id.et_sessions2;
      TextView etSessions2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etSessions2 == null) {
        break missingId;
      }

      // The container and its text view are looked up separately; finding extra_save_section does
      // not guarantee that extra_save_tv is present.
      id = R.id.extra_save_section;
      LinearLayout extraSaveSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraSaveSection == null) {
        break missingId;
      }

      id = R.id.extra_save_tv;
      TextView extraSaveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraSaveTv == null) {
        break missingId;
      }

      id = R.id.list_view;
      // A view under list_view that is a plain ListView and not this library class fails the cast
      // here.
      ExpandableHeightListView listView = (ExpandableHeightListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.ll_plan_header_with_image;
      LinearLayout llPlanHeaderWithImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlanHeaderWithImage == null) {
        break missingId;
      }

      id = R.id.ll_practice_plans;
      LinearLayout llPracticePlans = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPracticePlans == null) {
        break missingId;
      }

      id = R.id.ll_refund_process;
      LinearLayout llRefundProcess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRefundProcess == null) {
        break missingId;
      }

      id = R.id.ll_regular_plans;
      LinearLayout llRegularPlans = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRegularPlans == null) {
        break missingId;
      }

      id = R.id.ll_regular_plans2;
      LinearLayout llRegularPlans2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRegularPlans2 == null) {
        break missingId;
      }

      id = R.id.subplan_recycler;
      RecyclerView subplanRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subplanRecycler == null) {
        break missingId;
      }

      id = R.id.switch_between_days;
      // Cast to SwitchCompat, so a framework Switch under switch_between_days would not satisfy
      // this binding.
      SwitchCompat switchBetweenDays = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchBetweenDays == null) {
        break missingId;
      }

      id = R.id.tb_month;
      TextView tbMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tbMonth == null) {
        break missingId;
      }

      id = R.id.title_image_banner;
      ImageView titleImageBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImageBanner == null) {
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

      id = R.id.tv_key_start;
      TextView tvKeyStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyStart == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_pause_plan_text;
      TextView tvPausePlanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPausePlanText == null) {
        break missingId;
      }

      id = R.id.tv_refund_policy;
      TextView tvRefundPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPolicy == null) {
        break missingId;
      }

      // The 41st and final lookup; passing it means every field argument below is non-null.
      id = R.id.tv_refund_process;
      TextView tvRefundProcess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefundProcess == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of another class fails only after all 41
      // children were found.
      return new PlanDetailListItemBinding((LinearLayout) rootView, alertnateDayPracticeTextView,
          btnChangePlan, containerCenter, dailyPracticeTextView, etAmount, etDays, etDescription,
          etDescription2, etDescriptionBelowImage, etDetails, etDiscountPractice, etDiscountRegular,
          etOriginalAmount, etOriginalAmountReg, etPrice, etSessions, etSessions2,
          extraSaveSection, extraSaveTv, listView, llFaq, llHelpCentre, llHowItWorks,
          llPlanHeaderWithImage, llPracticePlans, llRefundProcess, llRegularPlans, llRegularPlans2,
          subplanRecycler, switchBetweenDays, tbMonth, titleImageBanner, tvCondition, tvFaq,
          tvHelpCentre, tvHowItWorks, tvKeyStart, tvNote, tvPausePlanText, tvRefundPolicy,
          tvRefundProcess);
    }
    // Turns the numeric ID into its resource name, which includes the package and type, so the
    // message identifies the layout entry and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
