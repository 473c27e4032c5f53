/*
 * Gives typed access to the views of the my_recording_list_item layout, so callers reach each
 * child of a row without repeated lookups. Both inflate methods build the view tree and pass it to
 * bind, and bind can also be called directly on a tree that is already inflated, such as a
 * recycled row. bind finds every required child by id in a fixed order and builds the object only
 * after all of them are found; the first missing id aborts with a NullPointerException that names
 * it. The object holds only these final view references, and getRoot returns the outer
 * LinearLayout.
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
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class MyRecordingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downloadStatus;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivCallExpert;

  @NonNull
  public final ImageView ivFeedbackNotDone;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RatingBar rbCustomer;

  @NonNull
  public final TextView tvDeleteDate;

  @NonNull
  public final TextView tvRecordingDate;

  @NonNull
  public final TextView tvRecordingDuration;

  @NonNull
  public final TextView tvRecordingTitle;

  @NonNull
  public final TextView tvRefund;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private MyRecordingListItemBinding(@NonNull
  LinearLayout rootView, @NonNull
  ProgressBar downloadStatus, @NonNull
  ImageView imgPlay, @NonNull
  ImageView ivCallExpert, @NonNull
  ImageView ivFeedbackNotDone, @NonNull
  LinearLayout llCall, @NonNull
  LinearLayout llContent, @NonNull
  LinearLayout llDelete, @NonNull
  LinearLayout llPlay, @NonNull
  RatingBar rbCustomer, @NonNull
  TextView tvDeleteDate, @NonNull
  TextView tvRecordingDate, @NonNull
  TextView tvRecordingDuration, @NonNull
  TextView tvRecordingTitle, @NonNull
  TextView tvRefund) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.imgPlay = imgPlay;
    this.ivCallExpert = ivCallExpert;
    this.ivFeedbackNotDone = ivFeedbackNotDone;
    this.llCall = llCall;
    this.llContent = llContent;
    this.llDelete = llDelete;
    this.llPlay = llPlay;
    this.rbCustomer = rbCustomer;
    this.tvDeleteDate = tvDeleteDate;
    this.tvRecordingDate = tvRecordingDate;
    this.tvRecordingDuration = tvRecordingDuration;
    this.tvRecordingTitle = tvRecordingTitle;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRecordingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root gets no LayoutParams from a container; use the
    // three-argument form when the row's layout_width and layout_height must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRecordingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams suited to that
    // container. Attaching stays false in this call and is done by hand below, so the value
    // returned is the inflated row and not the parent.
    View root = inflater.inflate(R.layout.my_recording_list_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRecordingListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // absent view and the code after the block can name it.
    missingId: {
      id = R.id.download_status;
      // findChildViewById is generic, and assigning its result to ProgressBar adds a cast, so a
      // view of another class under this id fails here with ClassCastException instead of
      // returning null.
      ProgressBar downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.iv_call_expert;
      ImageView ivCallExpert = ViewBindings.findChildViewById(rootView, id);
      if (ivCallExpert == null) {
        break missingId;
      }

      id = R.id.iv_feedback_not_done;
      ImageView ivFeedbackNotDone = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackNotDone == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      // llContent is the root view itself, which findChildViewById does not search because it
      // looks only below the root, so it is taken by cast instead of by lookup. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.rb_customer;
      RatingBar rbCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomer == null) {
        break missingId;
      }

      id = R.id.tv_delete_date;
      TextView tvDeleteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDate == null) {
        break missingId;
      }

      id = R.id.tv_recording_date;
      TextView tvRecordingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDate == null) {
        break missingId;
      }

      id = R.id.tv_recording_duration;
      TextView tvRecordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDuration == null) {
        break missingId;
      }

      id = R.id.tv_recording_title;
      TextView tvRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups found their view.
      return new MyRecordingListItemBinding((LinearLayout) rootView,
          downloadStatus, imgPlay, ivCallExpert, ivFeedbackNotDone, llCall, llContent, llDelete,
          llPlay, rbCustomer, tvDeleteDate, tvRecordingDate, tvRecordingDuration, tvRecordingTitle,
          tvRefund);
    }
    // Example: if tv_refund were missing, every earlier lookup passes, id ends as R.id.tv_refund,
    // and getResourceName gives a name of the form package:id/tv_refund for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
