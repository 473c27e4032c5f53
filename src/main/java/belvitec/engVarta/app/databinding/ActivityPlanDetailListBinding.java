/*
 * Binds the activity_plan_detail_list layout, which has a RelativeLayout root, a FrameLayout, a
 * RecyclerView and two included layouts. bind finds each by id in field order. The two includes
 * are found as plain Views and wrapped by their own binding classes, so callers reach their inner
 * views through bannerContent and navBar rather than through this class.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityPlanDetailListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the included layout's binding object, not the View found at banner_content. That View is
   * not kept as a separate field.
   */
  public final CouponBannerLayoutBinding bannerContent;

  public final FrameLayout bgBlackLayout;

  public final ToolbarSinglePlanViewBinding navBar;

  public final RecyclerView recyclerView;

  private ActivityPlanDetailListBinding(RelativeLayout rootView,
      CouponBannerLayoutBinding bannerContent, FrameLayout bgBlackLayout,
      ToolbarSinglePlanViewBinding navBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
    this.bgBlackLayout = bgBlackLayout;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPlanDetailListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlanDetailListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlanDetailListBinding bind(View rootView) {
    // Included layouts are bound through their own binding classes.
    int id;
    missingId: {
      id = R.id.banner_content;
      // Fetched as a plain View and checked for null here; any type checks beyond that are left to
      // the nested binding's bind.
      View bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }
      // Built at once, before the later lookups, so any exception thrown by the nested bind comes
      // out of this method ahead of a missing bg_black_layout, nav_bar or recyclerView.
      CouponBannerLayoutBinding binding_bannerContent = CouponBannerLayoutBinding.bind(bannerContent);

      id = R.id.bg_black_layout;
      FrameLayout bgBlackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgBlackLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // Same pattern as the banner: a missing nav_bar is reported by this method, while problems
      // inside it surface from the nested bind.
      ToolbarSinglePlanViewBinding binding_navBar = ToolbarSinglePlanViewBinding.bind(navBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPlanDetailListBinding((RelativeLayout) rootView, binding_bannerContent,
          bgBlackLayout, binding_navBar, recyclerView);
    }
    // Resolves only ids looked up in this method. A view missing inside an included layout is
    // reported by that layout's own binding, not here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
