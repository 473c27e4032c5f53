/*
 * Gives typed access to the views of the my_recording_list_item_new layout, a row that adds a
 * delete image, a right-hand container, a play-recording container and an expandable review text
 * to the fields of a recording row. The inflate methods create the tree and hand it to bind. bind
 * looks up fifteen children in a fixed order and treats the root itself as the play container. It
 * returns a fully populated object or throws on the first missing id. getRoot gives the caller the
 * outer LinearLayout to attach or display.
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

import com.borjabravo.readmoretextview.ReadMoreTextView;

import belvitec.engVarta.app.R;

public final class MyRecordingListItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downloadStatus;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView ivCallExpert;

  @NonNull
  public final ImageView ivFeedbackNotDone;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llPlayRec;

  @NonNull
  public final LinearLayout llRight;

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
   * This field is typed as the library's ReadMoreTextView, so the element under tv_review in the
   * layout must be that class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView tvReview;

  /**
   * Instances come only from bind, after each reference has been checked for null.
   */
  private MyRecordingListItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadStatus, @NonNull ImageView imgDelete, @NonNull ImageView imgPlay,
      @NonNull ImageView ivCallExpert, @NonNull ImageView ivFeedbackNotDone,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llPlay, @NonNull LinearLayout llPlayRec,
      @NonNull LinearLayout llRight, @NonNull RatingBar rbCustomer, @NonNull TextView tvDeleteDate,
      @NonNull TextView tvRecordingDate, @NonNull TextView tvRecordingDuration,
      @NonNull TextView tvRecordingTitle, @NonNull TextView tvRefund,
      @NonNull ReadMoreTextView tvReview) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.imgDelete = imgDelete;
    this.imgPlay = imgPlay;
    this.ivCallExpert = ivCallExpert;
    this.ivFeedbackNotDone = ivFeedbackNotDone;
    this.llDelete = llDelete;
    this.llPlay = llPlay;
    this.llPlayRec = llPlayRec;
    this.llRight = llRight;
    this.rbCustomer = rbCustomer;
    this.tvDeleteDate = tvDeleteDate;
    this.tvRecordingDate = tvRecordingDate;
    this.tvRecordingDuration = tvRecordingDuration;
    this.tvRecordingTitle = tvRecordingTitle;
    this.tvRefund = tvRefund;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRecordingListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its own layout_ attributes are dropped until a
    // container assigns LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRecordingListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type while attaching stays false, which keeps the
    // inflated row as the returned view and lets bind receive it instead of the parent.
    View root = inflater.inflate(R.layout.my_recording_list_item_new, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRecordingListItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out, the code
    // after the block still knows which id failed.
    missingId: {
      id = R.id.download_status;
      ProgressBar downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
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

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the field for the root's own view is
      // filled by casting rootView. A root that is not a LinearLayout throws ClassCastException
      // here, before any later lookups run.
      LinearLayout llPlay = (LinearLayout) rootView;

      id = R.id.ll_play_rec;
      LinearLayout llPlayRec = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRec == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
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

      id = R.id.tv_review;
      // The cast that the generic return adds makes a non-ReadMoreTextView under tv_review throw
      // here instead of yielding null.
      ReadMoreTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // The constructor runs only once all fifteen lookups have succeeded, and rootView is cast
      // again here as it was for llPlay.
      return new MyRecordingListItemNewBinding((LinearLayout) rootView, downloadStatus, imgDelete,
          imgPlay, ivCallExpert, ivFeedbackNotDone, llDelete, llPlay, llPlayRec, llRight,
          rbCustomer, tvDeleteDate, tvRecordingDate, tvRecordingDuration, tvRecordingTitle,
          tvRefund, tvReview);
    }
    // Example: if img_delete were missing, the break happens right after download_status is found,
    // id still equals R.id.img_delete, and the message ends with a name of the form
    // package:id/img_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
