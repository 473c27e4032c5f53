/*
 * Binds the upgrade_complete_dialog layout, a LinearLayout root with one button and two text
 * views, evDialogMessege and tvTitle. The inflate overloads inflate the layout and pass its root
 * to bind. bind finds the three children in order, keeping each in a final field, or throws for
 * the first one that is missing.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class UpgradeCompleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final TextView tvTitle;

  private UpgradeCompleteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPositive, @NonNull TextView evDialogMessege, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root rather than the
    // parent, which bind needs in order to search its children and cast it.
    View root = inflater.inflate(R.layout.upgrade_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeCompleteDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The ID name is used as it appears in the layout resources, so a message for this view
      // would end in id/ev_dialog_messege.
      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found. A root of another type raises
      // ClassCastException here.
      return new UpgradeCompleteDialogBinding((LinearLayout) rootView, btnPositive, evDialogMessege,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
