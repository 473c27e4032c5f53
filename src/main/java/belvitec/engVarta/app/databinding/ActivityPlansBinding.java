/*
 * Binds the views of the activity_plans layout to typed, non-null fields, so callers need no
 * findViewById calls or casts. Either inflate overload builds the view tree from the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order, and only then
 * calls the private constructor; getRoot returns the outer LinearLayout. The coupon banner is an
 * included layout, so it is held as its own CouponBannerLayoutBinding. A missing view stops bind
 * with a NullPointerException naming that view's id, so a half-filled binding is never returned.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgBlackLayout;

  @NonNull
  public final Button btnLinkToClaim;

  /**
   * A nested binding for the included coupon banner, not a View; the banner's children are reached
   * through its fields.
   */
  @NonNull
  public final CouponBannerLayoutBinding couponConentPlanList;

  @NonNull
  public final TextView goalDescription;

  @NonNull
  public final LinearLayout llClaim;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout subRelativeLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityPlansBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgBlackLayout,
      @NonNull Button btnLinkToClaim, @NonNull CouponBannerLayoutBinding couponConentPlanList,
      @NonNull TextView goalDescription, @NonNull LinearLayout llClaim,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout subRelativeLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bgBlackLayout = bgBlackLayout;
    this.btnLinkToClaim = btnLinkToClaim;
    this.couponConentPlanList = couponConentPlanList;
    this.goalDescription = goalDescription;
    this.llClaim = llClaim;
    this.recyclerView = recyclerView;
    this.subRelativeLayout = subRelativeLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout parameters; attachment, if
    // requested, happens on the next line. Passing attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlansBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.bg_black_layout;
      FrameLayout bgBlackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgBlackLayout == null) {
        break missingId;
      }

      id = R.id.btn_link_to_claim;
      Button btnLinkToClaim = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLinkToClaim == null) {
        break missingId;
      }

      id = R.id.coupon_conent_plan_list;
      // Fetched as a plain View because it is the root of an included layout. The nested bind then
      // checks that layout's own children and throws its own error if one is absent.
      View couponConentPlanList = ViewBindings.findChildViewById(rootView, id);
      if (couponConentPlanList == null) {
        break missingId;
      }
      CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

      id = R.id.goal_description;
      TextView goalDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalDescription == null) {
        break missingId;
      }

      id = R.id.ll_claim;
      LinearLayout llClaim = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClaim == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subRelativeLayout;
      RelativeLayout subRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subRelativeLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityPlansBinding((LinearLayout) rootView, bgBlackLayout, btnLinkToClaim,
          binding_couponConentPlanList, goalDescription, llClaim, recyclerView, subRelativeLayout,
          swipeRefreshLayout);
    }
    // id still holds the lookup that failed, so the first missing view is the one reported. With
    // ll_claim absent, the message ends in ':id/ll_claim', since getResourceName returns the
    // package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
