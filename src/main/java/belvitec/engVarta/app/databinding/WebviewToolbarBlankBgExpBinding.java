/*
 * Binds the views of the webview_toolbar_blank_bg_exp layout: the same logo button and title text
 * as the plain toolbar bindings, plus an iv_play image inside an ll_play_recording container, all
 * under a Toolbar root. inflate inflates the layout and hands the root to bind, or a caller can
 * pass an existing root to bind directly. bind fetches the four children in order and returns a
 * binding only when all of them are present. Otherwise it throws with the resource name of the
 * first missing one.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import belvitec.engVarta.app.R;

public final class WebviewToolbarBlankBgExpBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llPlayRecording;

  @NonNull
  public final ImageButton toolbarLogo;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * bind is the only caller, and it reaches this point only after all four views have passed their
   * null checks.
   */
  private WebviewToolbarBlankBgExpBinding(@NonNull Toolbar rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llPlayRecording, @NonNull ImageButton toolbarLogo,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llPlayRecording = llPlayRecording;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewToolbarBlankBgExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this without a parent keeps the Toolbar detached and skips container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewToolbarBlankBgExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false. attachToParent is honoured by the addView below instead,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.webview_toolbar_blank_bg_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewToolbarBlankBgExpBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the error path can report it after a break.
    int id;
    missingId: {
      // iv_play is looked up first, so if both it and ll_play_recording are absent, the message
      // names iv_play.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_play_recording;
      LinearLayout llPlayRecording = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRecording == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageButton toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a Toolbar. Any other root type throws ClassCastException.
      return new WebviewToolbarBlankBgExpBinding((Toolbar) rootView, ivPlay, llPlayRecording,
          toolbarLogo, toolbarTitle);
    }
    // Example: if ll_play_recording is missing, id is R.id.ll_play_recording here, and its full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
