/*
 * Wraps a view inflated from the youtube_dialog layout and exposes its LinearLayout root, a
 * thumbnail ImageView, title and body TextViews, and two Buttons whose fields still carry the tv
 * prefix. Both inflate overloads build the tree without attaching, attach it by hand if asked, and
 * then call bind. bind resolves the five children in a fixed order and builds the object only if
 * all of them are present; otherwise it throws and names the first id it could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class YoutubeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final Button tvLater;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button tvWatchNow;

  private YoutubeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvBody, @NonNull Button tvLater, @NonNull TextView tvTitle,
      @NonNull Button tvWatchNow) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvBody = tvBody;
    this.tvLater = tvLater;
    this.tvTitle = tvTitle;
    this.tvWatchNow = tvWatchNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, so bind always receives the dialog view
    // rather than the parent.
    View root = inflater.inflate(R.layout.youtube_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The lookup order is thumbnail, body, later, title, watch now; if tv_body and tv_title are
    // both absent, id stops at R.id.tv_body and only that name reaches the message.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_later;
      // The cast relies on the layout: a view with this id that is not a Button throws
      // ClassCastException here instead of reporting a missing view.
      Button tvLater = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_now;
      Button tvWatchNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new YoutubeDialogBinding((LinearLayout) rootView, ivThumbnail, tvBody, tvLater,
          tvTitle, tvWatchNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
