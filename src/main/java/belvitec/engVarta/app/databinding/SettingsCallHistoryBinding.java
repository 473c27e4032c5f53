/*
 * Exposes the two TextViews of the settings_call_history layout beneath a LinearLayout root. The
 * static inflate methods build the tree and pass it to bind, which builds a binding only after
 * both children are found. The tv_give_feedback id is also looked up by SettingsCustomerBinding.
 * Each lookup searches only below its own root, so the two layouts do not interfere.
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

public final class SettingsCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGiveFeedback;

  private SettingsCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvGiveFeedback) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGiveFeedback = tvGiveFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached whatever attachToParent is; attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.settings_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCallHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // Only descendants of rootView are searched. A TextView with this id elsewhere in the window
      // is not matched.
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_give_feedback;
      TextView tvGiveFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveFeedback == null) {
        break missingId;
      }

      // Both children have been confirmed non-null at this point. If the root is not a
      // LinearLayout, the cast throws ClassCastException instead of the missing-view
      // NullPointerException.
      return new SettingsCallHistoryBinding((LinearLayout) rootView, tvCancel, tvGiveFeedback);
    }
    // Because of the labeled break, id here is the id of the lookup that failed. For example, if
    // tv_cancel is missing, the message names tv_cancel and tv_give_feedback is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
