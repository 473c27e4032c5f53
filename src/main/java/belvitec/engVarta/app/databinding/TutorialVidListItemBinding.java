/*
 * Binds the tutorial_vid_list_item layout, a LinearLayout root holding a thumbnail image and four
 * text views: tvTitle, tvDescription, tvDuration and tvNew. bind looks the children up in the
 * order thumbnail, description, duration, new, title, and throws on the first one missing, so it
 * never returns a partial binding. The inflate overloads inflate the layout and delegate to bind,
 * and bind can also take a root inflated by other code.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class TutorialVidListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTitle;

  private TutorialVidListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llListItem,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration, @NonNull TextView tvNew,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.llListItem = llListItem;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialVidListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialVidListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout params apply to the
    // root without adding it. The manual addView below attaches only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tutorial_vid_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialVidListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // llListItem is the root LinearLayout itself, not a child, so it is cast here instead of
      // looked up, and it always equals getRoot.
      LinearLayout llListItem = (LinearLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported: if both tv_new and tv_title are missing,
      // the message names only id/tv_new.
      id = R.id.tv_new;
      TextView tvNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TutorialVidListItemBinding((LinearLayout) rootView, ivThumbnail, llListItem,
          tvDescription, tvDuration, tvNew, tvTitle);
    }
    // Reached only via break. The resource name, of the form package:id/entry, replaces the bare
    // integer ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
