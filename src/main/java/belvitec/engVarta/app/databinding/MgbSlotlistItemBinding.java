/*
 * Binds the mgb_slotlist_item layout, a LinearLayout row with start time, end time, claim status
 * and extra info text views and a nested LinearLayout. inflate creates the view tree and delegates
 * to bind. bind looks up all five children and only then builds the holder, so a returned instance
 * has every field non-null. The fields are final, so a holder keeps pointing at the same views for
 * its whole life.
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

public final class MgbSlotlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final LinearLayout llWalletHeader;

  @NonNull
  public final TextView tvClaimStatus;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private MgbSlotlistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView extraInfo,
      @NonNull LinearLayout llWalletHeader, @NonNull TextView tvClaimStatus,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.extraInfo = extraInfo;
    this.llWalletHeader = llWalletHeader;
    this.tvClaimStatus = tvClaimStatus;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgbSlotlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgbSlotlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment, if requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mgb_slotlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgbSlotlistItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // The labeled block lets any failed lookup jump straight to the throw while id still names
    // that view.
    missingId: {
      // Order fixes which id is reported: if tv_endTime and tv_startTime are both absent,
      // tv_endTime is named because it is checked first.
      id = R.id.extra_info;
      TextView extraInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.ll_wallet_header;
      LinearLayout llWalletHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWalletHeader == null) {
        break missingId;
      }

      id = R.id.tv_claimStatus;
      TextView tvClaimStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClaimStatus == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is cast last, after all lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here rather than the missing-view error.
      return new MgbSlotlistItemBinding((LinearLayout) rootView, extraInfo, llWalletHeader,
          tvClaimStatus, tvEndTime, tvStartTime);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
