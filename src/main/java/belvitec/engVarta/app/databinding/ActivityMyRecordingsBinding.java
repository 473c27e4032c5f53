/*
 * Gives typed access to the recordings list layout: a root RelativeLayout, its plain child views,
 * and two included sub-layouts wrapped in their own binding objects. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and throws at the first
 * absent one. For each included layout, bind first finds the include's root view and then hands it
 * to that layout's own bind, so the nested views become reachable through this object.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityMyRecordingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgBlackLayout;

  @NonNull
  public final Button btnRec;

  /**
   * This is a nested binding, not a View. Its views are reached through its own fields, and its
   * root through its getRoot.
   */
  @NonNull
  public final CouponBannerLayoutBinding couponConentPlanList;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * This is also a nested binding, built from the included toolbar layout's root view.
   */
  @NonNull
  public final ToolbarDesignBinding navBarRecordingList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private ActivityMyRecordingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgBlackLayout, @NonNull Button btnRec,
      @NonNull CouponBannerLayoutBinding couponConentPlanList, @NonNull LinearLayout llEmpty,
      @NonNull ToolbarDesignBinding navBarRecordingList, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.bgBlackLayout = bgBlackLayout;
    this.btnRec = btnRec;
    this.couponConentPlanList = couponConentPlanList;
    this.llEmpty = llEmpty;
    this.navBarRecordingList = navBarRecordingList;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root by hand. As a result, parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityMyRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_recordings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRecordingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bg_black_layout;
      FrameLayout bgBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackLayout == null) {
        break missingId;
      }

      id = R.id.btn_rec;
      Button btnRec = ViewBindings.findChildViewById(rootView, id);
      if (btnRec == null) {
        break missingId;
      }

      id = R.id.coupon_conent_plan_list;
      // The include's root is fetched as a plain View because its concrete type belongs to the
      // included layout. It is handed to the nested bind only after the null check.
      View couponConentPlanList = ViewBindings.findChildViewById(rootView, id);
      if (couponConentPlanList == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence. Whatever it does on a failure happens
      // before the remaining lookups in this method.
      CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.nav_bar_recording_list;
      View navBarRecordingList = ViewBindings.findChildViewById(rootView, id);
      if (navBarRecordingList == null) {
        break missingId;
      }
      ToolbarDesignBinding binding_navBarRecordingList = ToolbarDesignBinding.bind(navBarRecordingList);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded. The two nested
      // bindings are passed in where their fields are declared.
      return new ActivityMyRecordingsBinding((RelativeLayout) rootView, bgBlackLayout, btnRec,
          binding_couponConentPlanList, llEmpty, binding_navBarRecordingList, progressBar,
          recyclerView, swipeRefreshLayout, tvEmpty);
    }
    // The id left over from the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
