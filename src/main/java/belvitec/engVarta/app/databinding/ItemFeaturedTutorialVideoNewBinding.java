/*
 * Binds a featured tutorial video row: a thumbnail image, a date and a title, all AppCompat
 * widgets under a LinearLayoutCompat root. inflate creates the tree from its layout and hands it
 * to bind. bind looks up the three children by id and returns the holder, or throws naming the
 * first id it could not find. The root is exposed twice, through getRoot and through llListItem,
 * which refer to the same object.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import belvitec.engVarta.app.R;

public final class ItemFeaturedTutorialVideoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changes made through this
   * field and through getRoot touch one view.
   */
  @NonNull
  public final LinearLayoutCompat llListItem;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFeaturedTutorialVideoNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivThumbnail, @NonNull LinearLayoutCompat llListItem,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.llListItem = llListItem;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedTutorialVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedTutorialVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the row, not the parent.
    View root = inflater.inflate(R.layout.item_featured_tutorial_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedTutorialVideoNewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried; the failure path reads it to build the message.
    missingId: {
      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // A cast, not a lookup, so it is not subject to the null check; a root of another type fails
      // here with a ClassCastException before tv_date is searched.
      LinearLayoutCompat llListItem = (LinearLayoutCompat) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFeaturedTutorialVideoNewBinding((LinearLayoutCompat) rootView, ivThumbnail,
          llListItem, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
