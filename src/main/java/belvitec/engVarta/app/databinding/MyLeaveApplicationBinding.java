/*
 * Binds the my_leave_application layout and exposes each view as a final field. Its LinearLayout
 * root contains count and day text views, several LinearLayout containers, a RelativeLayout, a
 * RecyclerView and a SwipeRefreshLayout. Inflation through either overload ends in bind, which
 * looks up nine children in a fixed order and builds the holder only when every one is found.
 * Unlike the mgb list layouts, whose refresh layout is the root, the SwipeRefreshLayout here is a
 * descendant found by id, so getRoot and swipeRefreshLayout are different views.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class MyLeaveApplicationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every other field is a view found beneath it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accumlatedLeavesCount;

  @NonNull
  public final LinearLayout llApplyLeave;

  @NonNull
  public final LinearLayout llEmergencyLeave;

  @NonNull
  public final LinearLayout llLeavesApplyButton;

  /**
   * Typed as a RelativeLayout, not a RecyclerView; the list view itself is recyclerViewMyLeave.
   */
  @NonNull
  public final RelativeLayout recyclerLeaves;

  @NonNull
  public final RecyclerView recyclerViewMyLeave;

  /**
   * Looked up by id inside the root; it is not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvNoLeave;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private MyLeaveApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accumlatedLeavesCount, @NonNull LinearLayout llApplyLeave,
      @NonNull LinearLayout llEmergencyLeave, @NonNull LinearLayout llLeavesApplyButton,
      @NonNull RelativeLayout recyclerLeaves, @NonNull RecyclerView recyclerViewMyLeave,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDays,
      @NonNull TextView tvNoLeave) {
    this.rootView = rootView;
    this.accumlatedLeavesCount = accumlatedLeavesCount;
    this.llApplyLeave = llApplyLeave;
    this.llEmergencyLeave = llEmergencyLeave;
    this.llLeavesApplyButton = llLeavesApplyButton;
    this.recyclerLeaves = recyclerLeaves;
    this.recyclerViewMyLeave = recyclerViewMyLeave;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDays = tvDays;
    this.tvNoLeave = tvNoLeave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLeaveApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller must attach the returned root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLeaveApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so bind receives the layout root. Attaching, if asked, uses addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.my_leave_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLeaveApplicationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Nine lookups, each setting id before the search so that a break leaves id on the missing
    // view.
    missingId: {
      // The first missing id in this order is reported. For example, if both tv_days and
      // tv_no_leave are absent, the message names tv_days.
      id = R.id.accumlated_leaves_count;
      TextView accumlatedLeavesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accumlatedLeavesCount == null) {
        break missingId;
      }

      id = R.id.ll_apply_leave;
      LinearLayout llApplyLeave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llApplyLeave == null) {
        break missingId;
      }

      id = R.id.ll_emergency_leave;
      LinearLayout llEmergencyLeave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmergencyLeave == null) {
        break missingId;
      }

      id = R.id.ll_leaves_apply_button;
      LinearLayout llLeavesApplyButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeavesApplyButton == null) {
        break missingId;
      }

      id = R.id.recycler_leaves;
      RelativeLayout recyclerLeaves = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeaves == null) {
        break missingId;
      }

      id = R.id.recyclerView_my_leave;
      RecyclerView recyclerViewMyLeave = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyLeave == null) {
        break missingId;
      }

      // Found as a child, so the root need not be a SwipeRefreshLayout. A view with this id but of
      // another type throws ClassCastException on this cast.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_no_leave;
      TextView tvNoLeave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoLeave == null) {
        break missingId;
      }

      // The root is cast after all children are found, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new MyLeaveApplicationBinding((LinearLayout) rootView, accumlatedLeavesCount,
          llApplyLeave, llEmergencyLeave, llLeavesApplyButton, recyclerLeaves, recyclerViewMyLeave,
          swipeRefreshLayout, tvDays, tvNoLeave);
    }
    // Builds the error from the resource name of id, which still holds the failed lookup.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
