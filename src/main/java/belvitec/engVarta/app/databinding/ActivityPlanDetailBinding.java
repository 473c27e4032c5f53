/*
 * Binds the activity_plan_detail layout. inflate creates the LinearLayout-rooted tree, and bind
 * fetches twenty-six required child views: one Button, nineteen TextViews and six LinearLayouts.
 * bind hands them to the private constructor, which stores each in a final public field. Callers
 * work with the returned instance, reaching views through its fields and the tree through getRoot.
 * A missing view makes bind throw before any instance exists, so an instance never holds a null
 * field.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ActivityPlanDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is not looked up by id but cast from the view passed to bind.
   */
  private final LinearLayout rootView;

  public final Button btnChangePlan;

  /**
   * The et-prefixed fields are all declared as TextView, and bind casts them only to TextView, so
   * anything beyond TextView's methods needs a further cast by the caller.
   */
  public final TextView etAmount;

  public final TextView etDays;

  public final TextView etDescription;

  public final TextView etDescription2;

  public final TextView etDetails;

  public final TextView etDiscountPractice;

  public final TextView etDiscountRegular;

  public final TextView etOriginalAmount;

  public final TextView etOriginalAmountReg;

  public final TextView etPrice;

  public final TextView etSessions;

  public final TextView etSessions2;

  public final LinearLayout llFaq;

  public final LinearLayout llHelpCentre;

  public final LinearLayout llHowItWorks;

  public final LinearLayout llPracticePlans;

  public final LinearLayout llRegularPlans;

  public final LinearLayout llRegularPlans2;

  public final TextView tbMonth;

  public final TextView tvCondition;

  public final TextView tvFaq;

  public final TextView tvHelpCentre;

  public final TextView tvHowItWorks;

  public final TextView tvNote;

  public final TextView tvPausePlanText;

  /**
   * Private, so the only way to build an instance is through bind, which passes all twenty-seven
   * views in this parameter order.
   */
  private ActivityPlanDetailBinding(LinearLayout rootView, Button btnChangePlan,
      TextView etAmount, TextView etDays, TextView etDescription,
      TextView etDescription2, TextView etDetails,
      TextView etDiscountPractice, TextView etDiscountRegular,
      TextView etOriginalAmount, TextView etOriginalAmountReg,
      TextView etPrice, TextView etSessions, TextView etSessions2,
      LinearLayout llFaq, LinearLayout llHelpCentre,
      LinearLayout llHowItWorks, LinearLayout llPracticePlans,
      LinearLayout llRegularPlans, LinearLayout llRegularPlans2,
      TextView tbMonth, TextView tvCondition, TextView tvFaq,
      TextView tvHelpCentre, TextView tvHowItWorks, TextView tvNote,
      TextView tvPausePlanText) {
    this.rootView = rootView;
    this.btnChangePlan = btnChangePlan;
    this.etAmount = etAmount;
    this.etDays = etDays;
    this.etDescription = etDescription;
    this.etDescription2 = etDescription2;
    this.etDetails = etDetails;
    this.etDiscountPractice = etDiscountPractice;
    this.etDiscountRegular = etDiscountRegular;
    this.etOriginalAmount = etOriginalAmount;
    this.etOriginalAmountReg = etOriginalAmountReg;
    this.etPrice = etPrice;
    this.etSessions = etSessions;
    this.etSessions2 = etSessions2;
    this.llFaq = llFaq;
    this.llHelpCentre = llHelpCentre;
    this.llHowItWorks = llHowItWorks;
    this.llPracticePlans = llPracticePlans;
    this.llRegularPlans = llRegularPlans;
    this.llRegularPlans2 = llRegularPlans2;
    this.tbMonth = tbMonth;
    this.tvCondition = tvCondition;
    this.tvFaq = tvFaq;
    this.tvHelpCentre = tvHelpCentre;
    this.tvHowItWorks = tvHowItWorks;
    this.tvNote = tvNote;
    this.tvPausePlanText = tvPausePlanText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPlanDetailBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityPlanDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which bind needs, rather
    // than the parent. Passing the parent still lets the root's layout params be created from it.
    View root = inflater.inflate(R.layout.activity_plan_detail, parent, false);
    // A true flag with a null parent throws NullPointerException from addView. Because attaching
    // happens before bind, a later bind failure leaves the view already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the same order as the fields, from btn_change_plan to tv_pause_plan_text. A
   * null lookup sends control past the block with id set to that view's id. A view found with the
   * matching id but another class throws ClassCastException at its cast, before any null check.
   */
  public static ActivityPlanDetailBinding bind(View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_change_plan;
      Button btnChangePlan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangePlan == null) {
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

      id = R.id.ll_practice_plans;
      LinearLayout llPracticePlans = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPracticePlans == null) {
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

      // Declared as TextView like the other text fields, so its cast fails if the layout puts a
      // view of an unrelated class under this id.
      id = R.id.tb_month;
      TextView tbMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tbMonth == null) {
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

      // Reached only after all twenty-six lookups succeed. The cast of rootView happens here,
      // last, so a missing child is always reported ahead of a root that is not a LinearLayout.
      return new ActivityPlanDetailBinding((LinearLayout) rootView, btnChangePlan, etAmount, etDays,
          etDescription, etDescription2, etDetails, etDiscountPractice, etDiscountRegular,
          etOriginalAmount, etOriginalAmountReg, etPrice, etSessions, etSessions2, llFaq,
          llHelpCentre, llHowItWorks, llPracticePlans, llRegularPlans, llRegularPlans2, tbMonth,
          tvCondition, tvFaq, tvHelpCentre, tvHowItWorks, tvNote, tvPausePlanText);
    }
    // Only the first missing view is named. For example, if tv_faq and tv_note are both absent,
    // the loop stops at tv_faq and the message names only tv_faq, using the package:type/entry
    // form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
