/*
 * Holds typed references to the batch-selection screen's views, including three RecyclerViews, a
 * SwipeRefreshLayout, a SwitchCompat and a nested binding for an included toolbar. The inflate
 * methods build the activity_select_batch layout and pass its root to bind, which looks up
 * eighteen required children in a fixed order and throws for the first one absent. The toolbar
 * child is the only one not stored as a view: bind wraps it with WebviewToolbarWhiteBinding.bind,
 * so callers reach the toolbar's own children through webviewToolbar. Fields are final and set
 * once by the private constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivitySelectBatchBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertnateDayPracticeTextView;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as Button, so the view with ID container_center must be a Button or its assignment in
   * bind fails.
   */
  @NonNull
  public final Button containerCenter;

  @NonNull
  public final TextView dailyPracticeTextView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSelectPaymentMode;

  @NonNull
  public final LinearLayout llWriteTicket;

  @NonNull
  public final RecyclerView recyclerViewBatch;

  @NonNull
  public final RecyclerView recyclerViewFaq;

  @NonNull
  public final RecyclerView recyclerViewTimeslot;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwitchCompat switchBetweenDays;

  @NonNull
  public final TextView tvSupportTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * A binding object rather than a View. It wraps the included toolbar layout, and its root view
   * is available through webviewToolbar.getRoot().
   */
  @NonNull
  public final WebviewToolbarWhiteBinding webviewToolbar;

  /**
   * Private; only bind calls it, after each view has passed its null check. Several parameters
   * share a type (three RecyclerViews, two Buttons, two ImageViews), so bind must pass them in
   * this exact order.
   */
  private ActivitySelectBatchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertnateDayPracticeTextView, @NonNull Button btnSave,
      @NonNull Button containerCenter, @NonNull TextView dailyPracticeTextView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llSelectPaymentMode, @NonNull LinearLayout llWriteTicket,
      @NonNull RecyclerView recyclerViewBatch, @NonNull RecyclerView recyclerViewFaq,
      @NonNull RecyclerView recyclerViewTimeslot, @NonNull RelativeLayout rlBottom,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SwitchCompat switchBetweenDays,
      @NonNull TextView tvSupportTime, @NonNull TextView tvTitle,
      @NonNull WebviewToolbarWhiteBinding webviewToolbar) {
    this.rootView = rootView;
    this.alertnateDayPracticeTextView = alertnateDayPracticeTextView;
    this.btnSave = btnSave;
    this.containerCenter = containerCenter;
    this.dailyPracticeTextView = dailyPracticeTextView;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.llMain = llMain;
    this.llSelectPaymentMode = llSelectPaymentMode;
    this.llWriteTicket = llWriteTicket;
    this.recyclerViewBatch = recyclerViewBatch;
    this.recyclerViewFaq = recyclerViewFaq;
    this.recyclerViewTimeslot = recyclerViewTimeslot;
    this.rlBottom = rlBottom;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchBetweenDays = switchBetweenDays;
    this.tvSupportTime = tvSupportTime;
    this.tvTitle = tvTitle;
    this.webviewToolbar = webviewToolbar;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Attaching, if requested,
    // happens on the next line and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBatchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // After a break, id holds the failing lookup's ID. Checks follow the written order, so with
    // both btn_save and tv_support_time absent, the message names btn_save.
    missingId: {
      id = R.id.alertnate_day_practice_text_view;
      // findChildViewById returns null when nothing under rootView has the ID. Its generic result
      // is cast to the declared local type, so a view of another class fails here with
      // ClassCastException instead.
      TextView alertnateDayPracticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertnateDayPracticeTextView == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_center;
      Button containerCenter = ViewBindings.findChildViewById(rootView, id);
      if (containerCenter == null) {
        break missingId;
      }

      id = R.id.daily_practice_text_view;
      TextView dailyPracticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyPracticeTextView == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_select_payment_mode;
      LinearLayout llSelectPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPaymentMode == null) {
        break missingId;
      }

      id = R.id.ll_write_ticket;
      LinearLayout llWriteTicket = ViewBindings.findChildViewById(rootView, id);
      if (llWriteTicket == null) {
        break missingId;
      }

      id = R.id.recyclerView_batch;
      RecyclerView recyclerViewBatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBatch == null) {
        break missingId;
      }

      id = R.id.recyclerView_faq;
      RecyclerView recyclerViewFaq = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFaq == null) {
        break missingId;
      }

      id = R.id.recyclerView_timeslot;
      RecyclerView recyclerViewTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeslot == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_between_days;
      SwitchCompat switchBetweenDays = ViewBindings.findChildViewById(rootView, id);
      if (switchBetweenDays == null) {
        break missingId;
      }

      id = R.id.tv_support_time;
      TextView tvSupportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_toolbar;
      // Looked up as a plain View, because the field holds a binding built from it rather than the
      // view itself.
      View webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so WebviewToolbarWhiteBinding.bind always receives the
      // found view. Any exception it throws propagates out of this bind, since nothing here
      // catches it.
      WebviewToolbarWhiteBinding binding_webviewToolbar = WebviewToolbarWhiteBinding.bind(webviewToolbar);

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivitySelectBatchBinding((RelativeLayout) rootView, alertnateDayPracticeTextView,
          btnSave, containerCenter, dailyPracticeTextView, ivBottom, ivTop, llMain,
          llSelectPaymentMode, llWriteTicket, recyclerViewBatch, recyclerViewFaq,
          recyclerViewTimeslot, rlBottom, swipeRefreshLayout, switchBetweenDays, tvSupportTime,
          tvTitle, binding_webviewToolbar);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
