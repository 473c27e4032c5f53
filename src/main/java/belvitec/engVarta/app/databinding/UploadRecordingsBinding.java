/*
 * Binds the views of the upload_recordings resource, a screen built around a Chronometer, several
 * image buttons and their containers, to typed fields. Both inflate overloads finish in bind, and
 * bind can also take a root that was inflated elsewhere. bind looks up the sixteen child views one
 * by one in a fixed order and stops at the first one that is absent. It builds an instance only
 * when all of them exist, so no public field is ever null on a returned binding.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class UploadRecordingsBinding implements ViewBinding {
  /**
   * Root of the hierarchy, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUploadRecording;

  @NonNull
  public final Chronometer chronometerTimer;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewReRecord;

  @NonNull
  public final ImageView imageViewRecord;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout linearLayoutRecorder;

  @NonNull
  public final LinearLayout llCancelView;

  @NonNull
  public final LinearLayout llPlayCancel;

  @NonNull
  public final LinearLayout llPlayView;

  @NonNull
  public final LinearLayout llReRecord;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llUploadRecording;

  /**
   * Points at the same view as rootView, because bind assigns it from a cast of the root, not from
   * a child lookup.
   */
  @NonNull
  public final LinearLayout swipetorefresh;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView tvRecordingText;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private UploadRecordingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUploadRecording, @NonNull Chronometer chronometerTimer,
      @NonNull ImageView imageViewPlay, @NonNull ImageView imageViewReRecord,
      @NonNull ImageView imageViewRecord, @NonNull ImageView imageViewStop,
      @NonNull ImageView ivCancel, @NonNull LinearLayout linearLayoutRecorder,
      @NonNull LinearLayout llCancelView, @NonNull LinearLayout llPlayCancel,
      @NonNull LinearLayout llPlayView, @NonNull LinearLayout llReRecord,
      @NonNull LinearLayout llStop, @NonNull LinearLayout llUploadRecording,
      @NonNull LinearLayout swipetorefresh, @NonNull TextView textStatus,
      @NonNull TextView tvRecordingText) {
    this.rootView = rootView;
    this.btnUploadRecording = btnUploadRecording;
    this.chronometerTimer = chronometerTimer;
    this.imageViewPlay = imageViewPlay;
    this.imageViewReRecord = imageViewReRecord;
    this.imageViewRecord = imageViewRecord;
    this.imageViewStop = imageViewStop;
    this.ivCancel = ivCancel;
    this.linearLayoutRecorder = linearLayoutRecorder;
    this.llCancelView = llCancelView;
    this.llPlayCancel = llPlayCancel;
    this.llPlayView = llPlayView;
    this.llReRecord = llReRecord;
    this.llStop = llStop;
    this.llUploadRecording = llUploadRecording;
    this.swipetorefresh = swipetorefresh;
    this.textStatus = textStatus;
    this.tvRecordingText = tvRecordingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached, and its layout attributes are not
    // converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true. The addView call below does the
    // attaching, and it requires parent to be non-null whenever attachToParent is set.
    View root = inflater.inflate(R.layout.upload_recordings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadRecordingsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the error path can report which view was missing.
    int id;
    // Each null check breaks out of this block. Falling out of it skips the return and reaches the
    // throw below.
    missingId: {
      id = R.id.btn_uploadRecording;
      // findChildViewById returns the first matching descendant of the root, and returns null if
      // none matches.
      Button btnUploadRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadRecording == null) {
        break missingId;
      }

      id = R.id.chronometerTimer;
      Chronometer chronometerTimer = ViewBindings.findChildViewById(rootView, id);
      if (chronometerTimer == null) {
        break missingId;
      }

      id = R.id.imageViewPlay;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      // The field name drops the underscores of the ID: imageView_ReRecord becomes
      // imageViewReRecord, and ll_Upload_Recording becomes llUploadRecording.
      id = R.id.imageView_ReRecord;
      ImageView imageViewReRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReRecord == null) {
        break missingId;
      }

      id = R.id.imageViewRecord;
      ImageView imageViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecord == null) {
        break missingId;
      }

      id = R.id.imageViewStop;
      ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.linearLayoutRecorder;
      LinearLayout linearLayoutRecorder = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRecorder == null) {
        break missingId;
      }

      id = R.id.ll_cancel_view;
      LinearLayout llCancelView = ViewBindings.findChildViewById(rootView, id);
      if (llCancelView == null) {
        break missingId;
      }

      id = R.id.ll_play_cancel;
      LinearLayout llPlayCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPlayCancel == null) {
        break missingId;
      }

      id = R.id.ll_play_view;
      LinearLayout llPlayView = ViewBindings.findChildViewById(rootView, id);
      if (llPlayView == null) {
        break missingId;
      }

      id = R.id.ll_re_record;
      LinearLayout llReRecord = ViewBindings.findChildViewById(rootView, id);
      if (llReRecord == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.ll_Upload_Recording;
      LinearLayout llUploadRecording = ViewBindings.findChildViewById(rootView, id);
      if (llUploadRecording == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which skips the root itself, so it is
      // cast directly. It sits after the fourteenth lookup, so a root of the wrong type raises
      // ClassCastException only once those fourteen children exist.
      LinearLayout swipetorefresh = (LinearLayout) rootView;

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.tv_recording_text;
      TextView tvRecordingText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingText == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument, so both rootView and swipetorefresh
      // refer to one object.
      return new UploadRecordingsBinding((LinearLayout) rootView, btnUploadRecording,
          chronometerTimer, imageViewPlay, imageViewReRecord, imageViewRecord, imageViewStop,
          ivCancel, linearLayoutRecorder, llCancelView, llPlayCancel, llPlayView, llReRecord, llStop,
          llUploadRecording, swipetorefresh, textStatus, tvRecordingText);
    }
    // Example: if text_status is absent, id still holds R.id.text_status. getResourceName expands
    // it to its package:type/entry form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
