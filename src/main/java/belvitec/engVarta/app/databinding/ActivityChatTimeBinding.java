/*
 * Connects the activity_chat_time layout to typed fields: a RelativeLayout root and thirteen
 * required children, namely an ImageView, four LinearLayouts, a RecyclerView and seven TextViews.
 * inflate creates the tree and hands it to bind. bind looks up each ID in a fixed order, with a
 * single shared id variable recording the current attempt. When every lookup succeeds, bind calls
 * the private constructor. The first null result instead ends the labeled block, and the recorded
 * ID is turned into a resource name for the exception message.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityChatTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llStepOne;

  @NonNull
  public final LinearLayout llStepThree;

  @NonNull
  public final LinearLayout llStepTwo;

  @NonNull
  public final LinearLayout llWaiting;

  /**
   * Like the other fields, this is the view found under its ID. bind casts it to RecyclerView, so
   * a view of another type under R.id.recyclerView causes a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSent;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that none of the
   * thirteen arguments is null.
   */
  private ActivityChatTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llStepOne, @NonNull LinearLayout llStepThree,
      @NonNull LinearLayout llStepTwo, @NonNull LinearLayout llWaiting,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAccept,
      @NonNull TextView tvChangeTime, @NonNull TextView tvEditTime, @NonNull TextView tvEmpty,
      @NonNull TextView tvNewMessage, @NonNull TextView tvSelectTime, @NonNull TextView tvSent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llStepOne = llStepOne;
    this.llStepThree = llStepThree;
    this.llStepTwo = llStepTwo;
    this.llWaiting = llWaiting;
    this.recyclerView = recyclerView;
    this.tvAccept = tvAccept;
    this.tvChangeTime = tvChangeTime;
    this.tvEditTime = tvEditTime;
    this.tvEmpty = tvEmpty;
    this.tvNewMessage = tvNewMessage;
    this.tvSelectTime = tvSelectTime;
    this.tvSent = tvSent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so callers pass this to setContentView
    // or add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityChatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout parameters apply while
    // the root stays detached until the addView call. attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_chat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatTimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups run in the order ll_step_one, ll_step_three, ll_step_two. That is alphabetical
      // order, not step order, so if both step two and step three are absent, the exception names
      // ll_step_three.
      id = R.id.ll_step_one;
      LinearLayout llStepOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStepOne == null) {
        break missingId;
      }

      id = R.id.ll_step_three;
      LinearLayout llStepThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStepThree == null) {
        break missingId;
      }

      id = R.id.ll_step_two;
      LinearLayout llStepTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStepTwo == null) {
        break missingId;
      }

      id = R.id.ll_waiting;
      LinearLayout llWaiting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_change_time;
      TextView tvChangeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTime == null) {
        break missingId;
      }

      id = R.id.tv_edit_time;
      TextView tvEditTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditTime == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_new_message;
      TextView tvNewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_sent;
      TextView tvSent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      // The RelativeLayout cast means bind only works when given the layout's top-level view.
      // Arguments are matched by position, and most are TextViews, so reordering the constructor
      // parameters without reordering this call would swap fields without any compile error.
      return new ActivityChatTimeBinding((RelativeLayout) rootView, ivBack, llStepOne, llStepThree,
          llStepTwo, llWaiting, recyclerView, tvAccept, tvChangeTime, tvEditTime, tvEmpty,
          tvNewMessage, tvSelectTime, tvSent);
    }
    // id holds the ID of the lookup that returned null. For example, if every view up to tv_empty
    // is found but tv_new_message is not, the message ends with id/tv_new_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
