/*
 * Holds typed references to the views of the layout_selected_batch layout, so callers can reach
 * them without repeated lookups. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or they call bind directly on a view they
 * already inflated. bind looks up each required child by id, and if any one is absent it stops and
 * throws an exception naming that id. A returned binding therefore has every field set, and all
 * fields are final.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class LayoutSelectedBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layAudioBatch;

  @NonNull
  public final LinearLayout layBatchSelect;

  @NonNull
  public final LinearLayout layVideoBatch;

  /**
   * This is not a child view: bind assigns the root LinearLayout itself to this field, so this
   * field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout laybatchOption;

  @NonNull
  public final TextView tvAudioBatchTime;

  @NonNull
  public final TextView tvChangeBatch;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvVideoBatchTime;

  private LayoutSelectedBatchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layAudioBatch, @NonNull LinearLayout layBatchSelect,
      @NonNull LinearLayout layVideoBatch, @NonNull LinearLayout laybatchOption,
      @NonNull TextView tvAudioBatchTime, @NonNull TextView tvChangeBatch, @NonNull TextView tvNote,
      @NonNull TextView tvVideoBatchTime) {
    this.rootView = rootView;
    this.layAudioBatch = layAudioBatch;
    this.layBatchSelect = layBatchSelect;
    this.layVideoBatch = layVideoBatch;
    this.laybatchOption = laybatchOption;
    this.tvAudioBatchTime = tvAudioBatchTime;
    this.tvChangeBatch = tvChangeBatch;
    this.tvNote = tvNote;
    this.tvVideoBatchTime = tvVideoBatchTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the root rather than parent, which is
    // the view bind needs. The view is then attached by addView only when asked.
    View root = inflater.inflate(R.layout.layout_selected_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedBatchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id always
    // holds the last id tried, the exception names the first view found missing in this lookup
    // order.
    missingId: {
      id = R.id.lay_audio_batch;
      LinearLayout layAudioBatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layAudioBatch == null) {
        break missingId;
      }

      id = R.id.lay_batch_select;
      LinearLayout layBatchSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layBatchSelect == null) {
        break missingId;
      }

      id = R.id.lay_video_batch;
      LinearLayout layVideoBatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVideoBatch == null) {
        break missingId;
      }

      // The root carries this id, so the field is taken by casting rootView rather than by a child
      // lookup.
      LinearLayout laybatchOption = (LinearLayout) rootView;

      id = R.id.tv_audio_batch_time;
      TextView tvAudioBatchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioBatchTime == null) {
        break missingId;
      }

      id = R.id.tv_change_batch;
      TextView tvChangeBatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBatch == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_video_batch_time;
      TextView tvVideoBatchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBatchTime == null) {
        break missingId;
      }

      return new LayoutSelectedBatchBinding((LinearLayout) rootView, layAudioBatch, layBatchSelect,
          layVideoBatch, laybatchOption, tvAudioBatchTime, tvChangeBatch, tvNote, tvVideoBatchTime);
    }
    // This runs only when a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
