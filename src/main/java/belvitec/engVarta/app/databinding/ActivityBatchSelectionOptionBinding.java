/*
 * Binds the batch selection option layout, whose root is a LinearLayout, to seven typed view
 * fields. inflate builds the tree from R.layout.activity_batch_selection_option and hands it to
 * bind. bind finds each child by id in a fixed order, and either returns a holder with all seven
 * views or throws naming the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ActivityBatchSelectionOptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llBack;

  public final LinearLayout llPrimary;

  public final LinearLayout llSecondry;

  public final TextView tvAudio;

  public final TextView tvPrimaryBatchTime;

  public final TextView tvSecondryBatchTime;

  public final TextView tvVideo;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ActivityBatchSelectionOptionBinding(LinearLayout rootView,
      LinearLayout llBack, LinearLayout llPrimary,
      LinearLayout llSecondry, TextView tvAudio,
      TextView tvPrimaryBatchTime, TextView tvSecondryBatchTime,
      TextView tvVideo) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llPrimary = llPrimary;
    this.llSecondry = llSecondry;
    this.tvAudio = tvAudio;
    this.tvPrimaryBatchTime = tvPrimaryBatchTime;
    this.tvSecondryBatchTime = tvSecondryBatchTime;
    this.tvVideo = tvVideo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBatchSelectionOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  public static ActivityBatchSelectionOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent but keeps it
    // detached, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_batch_selection_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBatchSelectionOptionBinding bind(View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If ll_back and ll_primary exist but ll_secondry does not, the block exits with id holding
      // R.id.ll_secondry. The error then names ":id/ll_secondry" and the remaining ids are
      // skipped.
      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_primary;
      LinearLayout llPrimary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrimary == null) {
        break missingId;
      }

      id = R.id.ll_secondry;
      LinearLayout llSecondry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSecondry == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_primary_batch_time;
      TextView tvPrimaryBatchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryBatchTime == null) {
        break missingId;
      }

      id = R.id.tv_secondry_batch_time;
      TextView tvSecondryBatchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondryBatchTime == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast requires the given root to be the LinearLayout itself; passing a child view or
      // another type throws ClassCastException.
      return new ActivityBatchSelectionOptionBinding((LinearLayout) rootView, llBack, llPrimary,
          llSecondry, tvAudio, tvPrimaryBatchTime, tvSecondryBatchTime, tvVideo);
    }
    // Converts the failing numeric id to its resource name, so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
