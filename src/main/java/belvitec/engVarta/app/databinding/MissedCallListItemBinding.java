/*
 * Provides typed access to the views of the missed_call_list_item layout: an ImageView and three
 * TextViews under a LinearLayout root. inflate builds the tree and calls bind, which may also be
 * handed a root inflated elsewhere. bind checks each required child before the constructor runs,
 * so a holder never exists with a missing view.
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

public final class MissedCallListItemBinding implements ViewBinding {
  /**
   * Private because callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMissed;

  @NonNull
  public final TextView practieType;

  @NonNull
  public final TextView tvCallDate;

  @NonNull
  public final TextView tvCallName;

  private MissedCallListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMissed,
      @NonNull TextView practieType, @NonNull TextView tvCallDate, @NonNull TextView tvCallName) {
    this.rootView = rootView;
    this.ivMissed = ivMissed;
    this.practieType = practieType;
    this.tvCallDate = tvCallDate;
    this.tvCallName = tvCallName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissedCallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissedCallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; with attachToParent true, the explicit addView
    // attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.missed_call_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissedCallListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Four lookups run in a fixed order, and the first null breaks out with id set to that view.
    // For example, a missing tv_call_date stops the search before tv_call_name is tried.
    missingId: {
      id = R.id.iv_missed;
      ImageView ivMissed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMissed == null) {
        break missingId;
      }

      id = R.id.practie_type;
      TextView practieType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practieType == null) {
        break missingId;
      }

      id = R.id.tv_call_date;
      TextView tvCallDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      TextView tvCallName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      // The root cast happens only here, so ClassCastException for a non-LinearLayout root appears
      // after all children were found.
      return new MissedCallListItemBinding((LinearLayout) rootView, ivMissed, practieType,
          tvCallDate, tvCallName);
    }
    // The message names the resource, such as an id/iv_missed entry, rather than the raw integer
    // id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
