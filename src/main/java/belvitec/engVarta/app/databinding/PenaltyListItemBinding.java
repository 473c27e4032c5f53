/*
 * Binds the penalty_list_item layout: a LinearLayout root with amount and date-time TextViews,
 * exposed as public fields once bind has found both.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PenaltyListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so it is the same object that getRoot() returns.
   */
  public final LinearLayout llPenalty;

  public final TextView tvAmount;

  public final TextView tvDateTime;

  public static PenaltyListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PenaltyListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.penalty_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PenaltyListItemBinding(LinearLayout rootView, LinearLayout llPenalty, TextView tvAmount,
      TextView tvDateTime) {
    this.rootView = rootView;
    this.llPenalty = llPenalty;
    this.tvAmount = tvAmount;
    this.tvDateTime = tvDateTime;
  }

  public static PenaltyListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // llPenalty is taken from the root without a lookup, so it cannot trigger the missing-view
      // path. id is first set just below, before any break can read it.
      LinearLayout llPenalty = (LinearLayout) rootView;

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      // rootView is cast twice, once for llPenalty and once for the root field; both refer to the
      // same view.
      return new PenaltyListItemBinding((LinearLayout) rootView, llPenalty, tvAmount, tvDateTime);
    }
    // Only tv_amount or tv_date_time can appear in this message, whichever is checked first and
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
