/*
 * Binds the call_mode_selection_dialog layout, three buttons, a message text and a title beneath a
 * LinearLayout root, into final fields. inflate builds the views and delegates to bind. bind looks
 * up the five children in a fixed order and either constructs the object or throws a
 * NullPointerException naming the first absent id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CallModeSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAudio;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and positional: the three Button arguments share a type, so swapping any two still
   * compiles but ties a field to the wrong button.
   */
  private CallModeSelectionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAudio,
      @NonNull Button btnCancel, @NonNull Button btnVideo, @NonNull TextView evDialogMessege,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnCancel = btnCancel;
    this.btnVideo = btnVideo;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallModeSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallModeSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes the root's layout params.
    // Attaching, when requested, needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.call_mode_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallModeSelectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first missing view stops the lookups, so a layout lacking both btn_audio and tv_title
      // reports btn_audio.
      id = R.id.btn_audio;
      Button btnAudio = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new CallModeSelectionDialogBinding((LinearLayout) rootView, btnAudio, btnCancel,
          btnVideo, evDialogMessege, tvTitle);
    }
    // For example, if ev_dialog_messege is absent, the three button lookups succeed and id equals
    // R.id.ev_dialog_messege, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
