/*
 * Declares the data-binding base type for the activity_customize_plan layout. It holds a typed
 * public final field for each view with an id and leaves the binding work to ViewDataBinding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and both
 * bind overloads end in ViewDataBinding.bind, whose result is cast to this type. Unlike the
 * ViewBinding classes, no lookups or null checks happen here; the views arrive through the
 * constructor already resolved. Overloads that take a component pass it through, and the rest pass
 * null.
 */
package belvitec.engVarta.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

/**
 * Abstract, so the static methods hand back an instance of a subclass, typed as this class.
 */
public abstract class ActivityCustomizePlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableCoupon;

  /**
   * A nested binding for an included layout, not a View.
   */
  @NonNull
  public final CouponBannerLayoutBinding bannerContent;

  @NonNull
  public final FrameLayout bgBlackLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ConstraintLayout clPricePlan;

  @NonNull
  public final LinearLayout createMyPlan;

  @NonNull
  public final ImageView imgBracket;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final RelativeLayout layPrice;

  @NonNull
  public final RelativeLayout layTextWithView;

  @NonNull
  public final ConstraintLayout layoutPriceContainer;

  @NonNull
  public final LinearLayout laytext;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton rdAudioCall;

  @NonNull
  public final RadioButton rdSessionOne;

  @NonNull
  public final RadioButton rdSessionTwo;

  @NonNull
  public final RadioButton rdVideoCall;

  @NonNull
  public final RelativeLayout rlDays;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlSesstion;

  @NonNull
  public final RelativeLayout rlSesstionNo;

  @NonNull
  public final RecyclerView rvSessionDuration;

  @NonNull
  public final RecyclerView rvSessions;

  @NonNull
  public final TextView stepFive;

  @NonNull
  public final TextView stepFour;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final ScrollView svCustomPlan;

  @NonNull
  public final TextView tvApplyOffer;

  @NonNull
  public final LinearLayout tvAvialCouponMsg;

  @NonNull
  public final TextView tvBestPrice;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDayMsg;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysCount;

  @NonNull
  public final TextView tvGST;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvQuesOne;

  @NonNull
  public final TextView tvQuesThree;

  @NonNull
  public final TextView tvQuesThreeNew;

  @NonNull
  public final TextView tvQuestwo;

  @NonNull
  public final TextView tvSutitle;

  @NonNull
  public final TextView tvTimer;

  public ActivityCustomizePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableCoupon, CouponBannerLayoutBinding bannerContent, FrameLayout bgBlackLayout,
      ImageButton btnBack, ImageView btnMinus, ImageView btnPlus, ConstraintLayout clPricePlan,
      LinearLayout createMyPlan, ImageView imgBracket, LinearLayout layHeader,
      RelativeLayout layPrice, RelativeLayout layTextWithView,
      ConstraintLayout layoutPriceContainer, LinearLayout laytext, LinearLayout linearLayout2,
      LinearLayout llHelp, ConstraintLayout mainLayout, RadioButton rdAudioCall,
      RadioButton rdSessionOne, RadioButton rdSessionTwo, RadioButton rdVideoCall,
      RelativeLayout rlDays, RelativeLayout rlDuration, RelativeLayout rlSesstion,
      RelativeLayout rlSesstionNo, RecyclerView rvSessionDuration, RecyclerView rvSessions,
      TextView stepFive, TextView stepFour, TextView stepOne, TextView stepThree, TextView stepTwo,
      ScrollView svCustomPlan, TextView tvApplyOffer, LinearLayout tvAvialCouponMsg,
      TextView tvBestPrice, TextView tvCoupon, TextView tvDayMsg, TextView tvDays,
      TextView tvDaysCount, TextView tvGST, TextView tvOriginalPrice, TextView tvPageTitle,
      TextView tvQuesOne, TextView tvQuesThree, TextView tvQuesThreeNew, TextView tvQuestwo,
      TextView tvSutitle, TextView tvTimer) {
    // super must come first in a Java constructor; the three underscore arguments belong to
    // ViewDataBinding, not to this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.availableCoupon = availableCoupon;
    this.bannerContent = bannerContent;
    this.bgBlackLayout = bgBlackLayout;
    this.btnBack = btnBack;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.clPricePlan = clPricePlan;
    this.createMyPlan = createMyPlan;
    this.imgBracket = imgBracket;
    this.layHeader = layHeader;
    this.layPrice = layPrice;
    this.layTextWithView = layTextWithView;
    this.layoutPriceContainer = layoutPriceContainer;
    this.laytext = laytext;
    this.linearLayout2 = linearLayout2;
    this.llHelp = llHelp;
    this.mainLayout = mainLayout;
    this.rdAudioCall = rdAudioCall;
    this.rdSessionOne = rdSessionOne;
    this.rdSessionTwo = rdSessionTwo;
    this.rdVideoCall = rdVideoCall;
    this.rlDays = rlDays;
    this.rlDuration = rlDuration;
    this.rlSesstion = rlSesstion;
    this.rlSesstionNo = rlSesstionNo;
    this.rvSessionDuration = rvSessionDuration;
    this.rvSessions = rvSessions;
    this.stepFive = stepFive;
    this.stepFour = stepFour;
    this.stepOne = stepOne;
    this.stepThree = stepThree;
    this.stepTwo = stepTwo;
    this.svCustomPlan = svCustomPlan;
    this.tvApplyOffer = tvApplyOffer;
    this.tvAvialCouponMsg = tvAvialCouponMsg;
    this.tvBestPrice = tvBestPrice;
    this.tvCoupon = tvCoupon;
    this.tvDayMsg = tvDayMsg;
    this.tvDays = tvDays;
    this.tvDaysCount = tvDaysCount;
    this.tvGST = tvGST;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPageTitle = tvPageTitle;
    this.tvQuesOne = tvQuesOne;
    this.tvQuesThree = tvQuesThree;
    this.tvQuesThreeNew = tvQuesThreeNew;
    this.tvQuestwo = tvQuestwo;
    this.tvSutitle = tvSutitle;
    this.tvTimer = tvTimer;
  }

  /**
   * inflate(inflater, null) resolves to the two-argument overload that takes an Object component,
   * since no other two-argument inflate exists. The result has no parent, is not attached and uses
   * a null component.
   */
  @NonNull
  public static ActivityCustomizePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Same as the deprecated four-argument form with a null component. Unlike the ViewBinding
   * classes, attaching is left to inflateInternal rather than done with addView here.
   */
  @NonNull
  public static ActivityCustomizePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomizePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflation flows into this call with the layout id fixed to activity_customize_plan; the
    // type argument sets the static return type.
    return ViewDataBinding.<ActivityCustomizePlanBinding>inflateInternal(inflater, R.layout.activity_customize_plan, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCustomizePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false here, so the returned root is the layout's own top view,
    // not a container.
    return ViewDataBinding.<ActivityCustomizePlanBinding>inflateInternal(inflater, R.layout.activity_customize_plan, null, false, component);
  }

  /**
   * Binds an already inflated view with a null component by delegating to the two-argument bind.
   */
  public static ActivityCustomizePlanBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityCustomizePlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind, whose argument order is component first, then view and
    // layout id. The cast fails with ClassCastException if the returned binding is not of this
    // type.
    return (ActivityCustomizePlanBinding)bind(component, view, R.layout.activity_customize_plan);
  }
}
