/*
 * Binds the two text views of an invite list row, one for a title and one for a value, to fields
 * held alongside the RelativeLayout root. inflate builds the tree from the invite_list_item layout
 * and passes it to bind. bind finds both children by id and throws with the resource name of the
 * first one missing.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class InviteListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appInviteValue;

  @NonNull
  public final TextView tvAppInviteTitle;

  private InviteListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appInviteValue, @NonNull TextView tvAppInviteTitle) {
    this.rootView = rootView;
    this.appInviteValue = appInviteValue;
    this.tvAppInviteTitle = tvAppInviteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself; attaching, when asked, happens
    // below, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.invite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteListItemBinding bind(@NonNull View rootView) {
    int id;
    // app_invite_value is checked before tv_app_invite_title, so when both are missing the message
    // names app_invite_value.
    missingId: {
      id = R.id.app_invite_value;
      TextView appInviteValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appInviteValue == null) {
        break missingId;
      }

      id = R.id.tv_app_invite_title;
      TextView tvAppInviteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppInviteTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this runs only after both
      // lookups succeed.
      return new InviteListItemBinding((RelativeLayout) rootView, appInviteValue, tvAppInviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
