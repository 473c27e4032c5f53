/*
 * Collects the views of the recording_video_player layout: a close image, a title, a buffering
 * progress bar and a media PlayerView from the ExoPlayer UI library, all under a LinearLayout
 * root. The inflate overloads create the layout and pass its root to bind. bind resolves the
 * children in order and either returns a holder with every field set or throws, naming the first
 * missing id. The holder keeps these references for its whole life, and callers reach the player
 * surface through videoView.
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

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

public final class RecordingVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar videoBufferIndicator;

  /**
   * Typed as the ExoPlayer PlayerView, so the layout element with id video_view must be that class
   * or a subclass of it.
   */
  @NonNull
  public final PlayerView videoView;

  private RecordingVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle, @NonNull ProgressBar videoBufferIndicator,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.videoBufferIndicator = videoBufferIndicator;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so the root is unattached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the step below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.recording_video_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingVideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_buffer_indicator;
      ProgressBar videoBufferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoBufferIndicator == null) {
        break missingId;
      }

      id = R.id.video_view;
      // findChildViewById is generic, so no explicit cast appears. If the view with this id is not
      // a PlayerView, the assignment throws a ClassCastException instead of yielding null.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Field order follows the constructor parameters.
      return new RecordingVideoPlayerBinding((LinearLayout) rootView, ivClose, tvTitle,
          videoBufferIndicator, videoView);
    }
    // If, say, only video_buffer_indicator is absent, id is R.id.video_buffer_indicator, because
    // the two lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
