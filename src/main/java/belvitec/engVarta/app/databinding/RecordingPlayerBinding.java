/*
 * Holds the views of the recording_player layout: four image controls, a SeekBar and three text
 * views inside a LinearLayout root. A caller gets an instance either from an inflate overload,
 * which builds the layout and then calls bind, or by calling bind on an existing view. bind checks
 * the eight children one after another and builds the object only when all are present. Otherwise
 * it throws an exception naming the first id it could not find. The fields are public and final,
 * so callers use them directly without further lookups.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class RecordingPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final SeekBar recordingSeek;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees that every
   * argument passed here is non-null.
   */
  private RecordingPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackward,
      @NonNull ImageView ivClose, @NonNull ImageView ivForward, @NonNull ImageView ivPlayPause,
      @NonNull SeekBar recordingSeek, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackward = ivBackward;
    this.ivClose = ivClose;
    this.ivForward = ivForward;
    this.ivPlayPause = ivPlayPause;
    this.recordingSeek = recordingSeek;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then has no container layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater here, so the value returned is always the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.recording_player, parent, false);
    if (attachToParent) {
      // This runs only when the flag is true, and it assumes parent is not null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so that a failed check can break out with the
      // offending id still recorded.
      id = R.id.iv_backward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.recording_seek;
      SeekBar recordingSeek = ViewBindings.findChildViewById(rootView, id);
      if (recordingSeek == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The arguments follow the
      // constructor's parameter order, not the lookup order.
      return new RecordingPlayerBinding((LinearLayout) rootView, ivBackward, ivClose, ivForward,
          ivPlayPause, recordingSeek, tvEndTime, tvStartTime, tvTitle);
    }
    // For example, if iv_backward through tv_start_time are all found but tv_title is not, id is
    // R.id.tv_title. The exception message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
