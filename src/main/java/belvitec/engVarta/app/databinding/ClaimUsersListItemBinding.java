/*
 * Binds a list row layout with a RelativeLayout root and two text views, one for a nick name and
 * one for a slot name. inflate creates the row and bind either wraps both text views or throws
 * naming the one it could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ClaimUsersListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSlotName;

  private ClaimUsersListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNickName, @NonNull TextView tvSlotName) {
    this.rootView = rootView;
    this.tvNickName = tvNickName;
    this.tvSlotName = tvSlotName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimUsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment, so no container-specific layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the root layout params generated from parent without attaching it; attachment happens
    // below only when attachToParent is true, with parent non-null.
    View root = inflater.inflate(R.layout.claim_users_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimUsersListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // tv_nick_name is checked before tv_slot_name. If both are missing, the error names
      // tv_nick_name only, because the break stops further lookups.
      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_slot_name;
      TextView tvSlotName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlotName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ClaimUsersListItemBinding((RelativeLayout) rootView, tvNickName, tvSlotName);
    }
    // Builds the message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
