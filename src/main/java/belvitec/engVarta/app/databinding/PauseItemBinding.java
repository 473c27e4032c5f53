/*
 * Binds the pause_item layout: a LinearLayout root with a ProgressBar and three TextViews for
 * created date, end date and reason. inflate inflates the layout and hands the root to bind, which
 * looks up each required child in a fixed order and stops at the first one that is absent. The
 * resulting object only holds references; it sets no text and shows no progress.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PauseItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar downloadStatus;

  /**
   * This is not a separate child: bind stores the root itself here, so llPlanDetail and getRoot()
   * return the same LinearLayout.
   */
  public final LinearLayout llPlanDetail;

  public final TextView tvCreatedDate;

  public final TextView tvEndDate;

  public final TextView tvReason;

  public static PauseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PauseItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pause_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PauseItemBinding(LinearLayout rootView, ProgressBar downloadStatus,
      LinearLayout llPlanDetail, TextView tvCreatedDate, TextView tvEndDate, TextView tvReason) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.llPlanDetail = llPlanDetail;
    this.tvCreatedDate = tvCreatedDate;
    this.tvEndDate = tvEndDate;
    this.tvReason = tvReason;
  }

  public static PauseItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order download_status, tv_created_date, tv_end_date, tv_reason. If two
      // are missing, the earlier one is reported.
      id = R.id.download_status;
      ProgressBar downloadStatus = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root view is used as the plan-detail layout.
      // id is left unchanged, so a later failure still reports a child id.
      LinearLayout llPlanDetail = (LinearLayout) rootView;

      id = R.id.tv_created_date;
      TextView tvCreatedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new PauseItemBinding((LinearLayout) rootView, downloadStatus, llPlanDetail,
          tvCreatedDate, tvEndDate, tvReason);
    }
    // Example: if tv_end_date is absent, id was last set to R.id.tv_end_date, so the exception
    // text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
