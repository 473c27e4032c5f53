/*
 * Wraps the mgb_earning_section layout in an object whose fields give typed access to its views.
 * Both inflate overloads end in bind, which can also be given a root inflated elsewhere. bind
 * looks up the required views and only then builds the instance. The root LinearLayout doubles as
 * rlMgbSlot, so only the two header text views are searched for.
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

public final class MgbEarningSectionBinding implements ViewBinding {
  /**
   * Same object as rlMgbSlot; it is held separately so getRoot can satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlMgbSlot;

  @NonNull
  public final TextView sectionHeaderDate;

  @NonNull
  public final TextView sectionHeaderSlot;

  private MgbEarningSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlMgbSlot, @NonNull TextView sectionHeaderDate,
      @NonNull TextView sectionHeaderSlot) {
    this.rootView = rootView;
    this.rlMgbSlot = rlMgbSlot;
    this.sectionHeaderDate = sectionHeaderDate;
    this.sectionHeaderSlot = sectionHeaderSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgbEarningSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgbEarningSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. The parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.mgb_earning_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgbEarningSectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    missingId: {
      // The root itself is cast, so a root that is not a LinearLayout fails with
      // ClassCastException before any lookup runs.
      LinearLayout rlMgbSlot = (LinearLayout) rootView;

      id = R.id.sectionHeaderDate;
      TextView sectionHeaderDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderDate == null) {
        break missingId;
      }

      id = R.id.sectionHeaderSlot;
      TextView sectionHeaderSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSlot == null) {
        break missingId;
      }

      return new MgbEarningSectionBinding((LinearLayout) rootView, rlMgbSlot, sectionHeaderDate,
          sectionHeaderSlot);
    }
    // Reached only through a break, with id still holding the first missing view in lookup order.
    // For example, if both headers are absent, the message names sectionHeaderDate.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
