/*
 * Binds the seek_timing_adapter layout, a LinearLayout root holding a nested LinearLayout and two
 * TextViews, and keeps them as final fields for calling code to fill. inflate creates the tree and
 * bind resolves the three children in order. bind returns an instance only when all three are
 * present; otherwise it throws and names the first absent id.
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

public final class SeekTimingAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind calls this only after all three lookups have returned non-null views.
   */
  private SeekTimingAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSeek,
      @NonNull TextView tvAction, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llSeek = llSeek;
    this.tvAction = tvAction;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekTimingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekTimingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater generate parent-specific layout
    // params without adding the view. The conditional addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.seek_timing_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekTimingAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_seek;
      // The lookup starts below the root, so ll_seek must be a distinct descendant and cannot be
      // the root LinearLayout itself.
      LinearLayout llSeek = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SeekTimingAdapterBinding((LinearLayout) rootView, llSeek, tvAction, tvTime);
    }
    // getResourceName turns the int id back into its package:id/name form. A missing tv_action
    // therefore appears by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
