/*
 * Connects the views of the call waiting screen to typed fields. The two `inflate` overloads
 * inflate `R.layout.activity_call_waiting` and hand its root to `bind`. `bind` resolves seventeen
 * required child views by id in a fixed order, one of which is an included layout bound through
 * `ToolbarWhiteDesignBinding`. If any lookup returns null, `bind` stops there and throws a
 * `NullPointerException` naming that id. Callers reach the high and low priority lists, the
 * reserve block, the refresh layout and the empty text through the final public fields.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityCallWaitingBinding implements ViewBinding {
  /**
   * Layout root; `bind` casts the given view to `RelativeLayout`, so a root of another type fails
   * with a `ClassCastException` after all lookups succeed.
   */
  private final RelativeLayout rootView;

  public final ImageView btnTakeIt;

  public final LinearLayout llHighPriorityCallback;

  public final LinearLayout llLowPriorityCallback;

  /**
   * Kept as a plain `View` because `bind` stores it without any cast.
   */
  public final View navBarLine;

  /**
   * Holds a nested binding object rather than a view. It is built from the view found under id
   * `nav_call_back`.
   */
  public final ToolbarWhiteDesignBinding navCallBack;

  public final ProgressBar progressBar1;

  public final RecyclerView recyclerViewHigh;

  public final RecyclerView recyclerViewLow;

  public final LinearLayout reserveCallbackBlock;

  public final RelativeLayout reserveCallbackRl;

  public final LinearLayout reserveDetailsLl;

  public final TextView reservedCallbackTime;

  public final RelativeLayout rlReserveTakeIt;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tvEmpty;

  public final TextView tvHighPriority;

  public final TextView tvLowPriority;

  private ActivityCallWaitingBinding(RelativeLayout rootView, ImageView btnTakeIt,
      LinearLayout llHighPriorityCallback, LinearLayout llLowPriorityCallback, View navBarLine,
      ToolbarWhiteDesignBinding navCallBack, ProgressBar progressBar1,
      RecyclerView recyclerViewHigh, RecyclerView recyclerViewLow,
      LinearLayout reserveCallbackBlock, RelativeLayout reserveCallbackRl,
      LinearLayout reserveDetailsLl, TextView reservedCallbackTime, RelativeLayout rlReserveTakeIt,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvEmpty, TextView tvHighPriority,
      TextView tvLowPriority) {
    this.rootView = rootView;
    this.btnTakeIt = btnTakeIt;
    this.llHighPriorityCallback = llHighPriorityCallback;
    this.llLowPriorityCallback = llLowPriorityCallback;
    this.navBarLine = navBarLine;
    this.navCallBack = navCallBack;
    this.progressBar1 = progressBar1;
    this.recyclerViewHigh = recyclerViewHigh;
    this.recyclerViewLow = recyclerViewLow;
    this.reserveCallbackBlock = reserveCallbackBlock;
    this.reserveCallbackRl = reserveCallbackRl;
    this.reserveDetailsLl = reserveDetailsLl;
    this.reservedCallbackTime = reservedCallbackTime;
    this.rlReserveTakeIt = rlReserveTakeIt;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvHighPriority = tvHighPriority;
    this.tvLowPriority = tvLowPriority;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCallWaitingBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller must place
    // `getRoot()` into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityCallWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; the explicit `addView` below does it only when asked. A
    // null `parent` with `attachToParent` true makes `addView` throw.
    View root = inflater.inflate(R.layout.activity_call_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCallWaitingBinding bind(View rootView) {
    // Updated before every lookup, so on a `break` it still identifies the view that was not
    // found.
    int id;
    // Labeled block: any missing view jumps past the constructor call to the exception code after
    // the block.
    missingId: {
      id = R.id.btn_take_it;
      ImageView btnTakeIt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnTakeIt == null) {
        break missingId;
      }

      id = R.id.ll_high_priority_callback;
      LinearLayout llHighPriorityCallback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHighPriorityCallback == null) {
        break missingId;
      }

      id = R.id.ll_low_priority_callback;
      LinearLayout llLowPriorityCallback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLowPriorityCallback == null) {
        break missingId;
      }

      id = R.id.nav_bar_line;
      // No cast is applied here, since the field type is `View`.
      View navBarLine = ViewBindings.findChildViewById(rootView, id);
      if (navBarLine == null) {
        break missingId;
      }

      id = R.id.nav_call_back;
      View navCallBack = ViewBindings.findChildViewById(rootView, id);
      if (navCallBack == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before the remaining lookups. This
      // requires the `nav_call_back` view to be the root of the included toolbar layout.
      ToolbarWhiteDesignBinding binding_navCallBack = ToolbarWhiteDesignBinding.bind(navCallBack);

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // High and low priority lists are separate `RecyclerView`s looked up under distinct ids.
      // Each one must be present.
      id = R.id.recyclerView_high;
      RecyclerView recyclerViewHigh = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHigh == null) {
        break missingId;
      }

      id = R.id.recyclerView_low;
      RecyclerView recyclerViewLow = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLow == null) {
        break missingId;
      }

      id = R.id.reserve_callback_block;
      LinearLayout reserveCallbackBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reserveCallbackBlock == null) {
        break missingId;
      }

      id = R.id.reserve_callback_rl;
      RelativeLayout reserveCallbackRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reserveCallbackRl == null) {
        break missingId;
      }

      id = R.id.reserve_details_ll;
      LinearLayout reserveDetailsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reserveDetailsLl == null) {
        break missingId;
      }

      id = R.id.reserved_callback_time;
      TextView reservedCallbackTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservedCallbackTime == null) {
        break missingId;
      }

      id = R.id.rl_reserve_take_it;
      RelativeLayout rlReserveTakeIt = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReserveTakeIt == null) {
        break missingId;
      }

      // The same `swipeRefreshLayout` and `tv_empty` ids are also required by the caller list
      // binding.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_high_priority;
      TextView tvHighPriority = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighPriority == null) {
        break missingId;
      }

      id = R.id.tv_low_priority;
      TextView tvLowPriority = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowPriority == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups succeeded. The nested toolbar binding is passed in
      // place of its raw view.
      return new ActivityCallWaitingBinding((RelativeLayout) rootView, btnTakeIt,
          llHighPriorityCallback, llLowPriorityCallback, navBarLine, binding_navCallBack,
          progressBar1, recyclerViewHigh, recyclerViewLow, reserveCallbackBlock,
          reserveCallbackRl, reserveDetailsLl, reservedCallbackTime, rlReserveTakeIt,
          swipeRefreshLayout, tvEmpty, tvHighPriority, tvLowPriority);
    }
    // For example, when `reserve_details_ll` is absent, `id` equals `R.id.reserve_details_ll`, and
    // the message ends with its full resource name in "package:id/reserve_details_ll" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
