/*
 * Binds the activity_quize_screen layout, rooted in a RelativeLayout, to typed fields. inflate
 * builds the tree and passes its root to bind. bind casts the root for MainLayot, looks up the two
 * remaining children by id, and constructs the binding only if both exist; otherwise it throws,
 * naming the missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityQuizeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view under a second name; MainLayot and getRoot() return the same instance.
   */
  @NonNull
  public final RelativeLayout MainLayot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvQuizes;

  private ActivityQuizeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout MainLayot, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvQuizes) {
    this.rootView = rootView;
    this.MainLayot = MainLayot;
    this.ivBack = ivBack;
    this.rvQuizes = rvQuizes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_quize_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizeScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so it can never trigger the missing-view
      // break. A root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout MainLayot = (RelativeLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvQuizes;
      RecyclerView rvQuizes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvQuizes == null) {
        break missingId;
      }

      return new ActivityQuizeScreenBinding((RelativeLayout) rootView, MainLayot, ivBack, rvQuizes);
    }
    // With ivBack present but rvQuizes absent, id holds R.id.rvQuizes and the message ends in
    // ':id/rvQuizes'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
