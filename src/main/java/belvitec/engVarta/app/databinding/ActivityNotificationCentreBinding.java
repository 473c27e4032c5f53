/*
 * Wraps the inflated notification-centre layout, whose root is a SwipeRefreshLayout, in an object
 * with typed references to its list, counters, toolbar views and a coupon banner. inflate builds
 * the tree, adds it to the parent only when asked, and passes the root to bind. bind looks up each
 * required child in order and throws on the first one that is missing, naming it by resource name.
 * The coupon banner gets its own CouponBannerLayoutBinding. The swipe layout is not looked up at
 * all: it is the root itself.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

/**
 * Instances are built only by bind, through the private constructor, after every lookup has
 * succeeded.
 */
public final class ActivityNotificationCentreBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final FrameLayout bgBlackLayout;

  /**
   * Holds a nested binding, so the banner's inner views go through this object and were checked by
   * CouponBannerLayoutBinding.bind.
   */
  public final CouponBannerLayoutBinding couponConentPlanList;

  public final TextView notificationsMessages;

  public final ProgressBar progressBar;

  public final TextView promotionalMessages;

  public final RecyclerView recyclerView;

  public final LinearLayout segmentControl;

  /**
   * Refers to the same object as rootView and getRoot, so it is never null once bind returns.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ImageButton toolbarLogo;

  public final TextView toolbarTitle;

  public final TextView tvEmpty;

  public final TextView tvNotificationCount;

  private ActivityNotificationCentreBinding(SwipeRefreshLayout rootView,
      FrameLayout bgBlackLayout, CouponBannerLayoutBinding couponConentPlanList,
      TextView notificationsMessages, ProgressBar progressBar,
      TextView promotionalMessages, RecyclerView recyclerView,
      LinearLayout segmentControl, SwipeRefreshLayout swipeRefreshLayout,
      ImageButton toolbarLogo, TextView toolbarTitle, TextView tvEmpty,
      TextView tvNotificationCount) {
    this.rootView = rootView;
    this.bgBlackLayout = bgBlackLayout;
    this.couponConentPlanList = couponConentPlanList;
    this.notificationsMessages = notificationsMessages;
    this.progressBar = progressBar;
    this.promotionalMessages = promotionalMessages;
    this.recyclerView = recyclerView;
    this.segmentControl = segmentControl;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpty = tvEmpty;
    this.tvNotificationCount = tvNotificationCount;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ActivityNotificationCentreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationCentreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root and not the parent. parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationCentreBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bg_black_layout;
      FrameLayout bgBlackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgBlackLayout == null) {
        break missingId;
      }

      id = R.id.coupon_conent_plan_list;
      // Kept as a plain View so the banner's own binding can cast and check its children.
      View couponConentPlanList = ViewBindings.findChildViewById(rootView, id);
      if (couponConentPlanList == null) {
        break missingId;
      }
      // The banner's bind may throw its own missing-view error, and it runs before the lookups
      // that follow here.
      CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

      id = R.id.notificationsMessages;
      TextView notificationsMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsMessages == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promotionalMessages;
      TextView promotionalMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotionalMessages == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.segmentControl;
      LinearLayout segmentControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (segmentControl == null) {
        break missingId;
      }

      // No lookup and no id change here, because the root cannot be absent. A root of another type
      // would raise ClassCastException at this cast, before the later lookups run.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar_logo;
      ImageButton toolbarLogo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_notification_count;
      TextView tvNotificationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as swipeRefreshLayout, which
      // gives both fields the same view.
      return new ActivityNotificationCentreBinding((SwipeRefreshLayout) rootView, bgBlackLayout,
          binding_couponConentPlanList, notificationsMessages, progressBar, promotionalMessages,
          recyclerView, segmentControl, swipeRefreshLayout, toolbarLogo, toolbarTitle, tvEmpty,
          tvNotificationCount);
    }
    // id holds the last id assigned before the break, which is always the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
