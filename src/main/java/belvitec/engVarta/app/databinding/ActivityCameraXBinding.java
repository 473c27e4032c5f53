/*
 * Connects the activity_camera_x layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind finds each required child by ID, then either returns a
 * binding that holds all of them or throws an exception naming the first one that is absent. The
 * root must be a ConstraintLayout, and because every field is final and set once, a binding always
 * refers to one fully resolved view tree.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ActivityCameraXBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeCamera;

  @NonNull
  public final ImageButton imageCaptureButton;

  @NonNull
  public final ImageButton videoCaptureButton;

  @NonNull
  public final TextView videoTimerTextView;

  /**
   * bind casts the view found under R.id.viewFinder to PreviewView, so a view of another type
   * under that ID fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PreviewView viewFinder;

  private ActivityCameraXBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeCamera, @NonNull ImageButton imageCaptureButton,
      @NonNull ImageButton videoCaptureButton, @NonNull TextView videoTimerTextView,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.closeCamera = closeCamera;
    this.imageCaptureButton = imageCaptureButton;
    this.videoCaptureButton = videoCaptureButton;
    this.videoTimerTextView = videoTimerTextView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so it can supply layout parameters, but attachToRoot
    // stays false and attaching is done just below. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraXBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.close_camera;
      ImageButton closeCamera = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.image_capture_button;
      ImageButton imageCaptureButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = R.id.video_capture_button;
      ImageButton videoCaptureButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureButton == null) {
        break missingId;
      }

      id = R.id.video_timer_text_view;
      TextView videoTimerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTimerTextView == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new ActivityCameraXBinding((ConstraintLayout) rootView, closeCamera,
          imageCaptureButton, videoCaptureButton, videoTimerTextView, viewFinder);
    }
    // id still holds the last ID tried. For example, if close_camera is found but
    // image_capture_button is not, the message names image_capture_button in the package:id/entry
    // form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
