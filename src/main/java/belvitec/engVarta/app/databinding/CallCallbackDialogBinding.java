/*
 * Gathers the views of the call_callback_dialog layout into one object with a final field per
 * view, so callers need no lookups of their own. Either inflate overload builds the view tree from
 * that layout and hands its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves eleven child views in a fixed order and builds the object only when all
 * are present. If any is absent, it throws a NullPointerException naming the first missing id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class CallCallbackDialogBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llHighPriorityCallback;

  @NonNull
  public final LinearLayout llLowPriorityCallback;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView recyclerViewHigh;

  @NonNull
  public final RecyclerView recyclerViewLow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHighPriority;

  @NonNull
  public final TextView tvLowPriority;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind. The arguments are positional and several share a
   * type, so passing two RecyclerViews or two TextViews in swapped order would still compile but
   * bind the wrong views.
   */
  private CallCallbackDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llHighPriorityCallback, @NonNull LinearLayout llLowPriorityCallback,
      @NonNull ProgressBar progressBar1, @NonNull RecyclerView recyclerViewHigh,
      @NonNull RecyclerView recyclerViewLow, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmpty, @NonNull TextView tvHighPriority, @NonNull TextView tvLowPriority,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llHighPriorityCallback = llHighPriorityCallback;
    this.llLowPriorityCallback = llLowPriorityCallback;
    this.progressBar1 = progressBar1;
    this.recyclerViewHigh = recyclerViewHigh;
    this.recyclerViewLow = recyclerViewLow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvHighPriority = tvHighPriority;
    this.tvLowPriority = tvLowPriority;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared with the narrower LinearLayout return type, a covariant override of the View-typed
   * ViewBinding method, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCallbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to derive layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallCallbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params of the parent's type.
    // Attaching is left to the next step so that the call returns the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.call_callback_dialog, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCallbackDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first failure, so when several views are absent only the earliest in
      // this order is reported.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException
      // after all eleven lookups have passed.
      return new CallCallbackDialogBinding((LinearLayout) rootView, ivClose, llHighPriorityCallback,
          llLowPriorityCallback, progressBar1, recyclerViewHigh, recyclerViewLow,
          swipeRefreshLayout, tvEmpty, tvHighPriority, tvLowPriority, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if tv_empty
    // is absent, the seven lookups before it succeed, id equals R.id.tv_empty, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
