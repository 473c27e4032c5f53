/*
 * Gives typed access to the not_assigned layout: three buttons, a message text and a title inside
 * an outer LinearLayout. inflate builds the tree and passes it to bind. bind resolves the five
 * children in order and either returns the complete object or throws a NullPointerException naming
 * the first missing id. getRoot returns the LinearLayout for display.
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

public final class NotAssignedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnSchedual;

  @NonNull
  public final Button btnSuppert;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so only bind creates instances, after checking each view for null.
   */
  private NotAssignedBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnSchedual, @NonNull Button btnSuppert, @NonNull TextView evDialogMessege,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSchedual = btnSchedual;
    this.btnSuppert = btnSuppert;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root's layout_ attributes have no LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is held at false so that the inflated view, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.not_assigned, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotAssignedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so the exception after the block reports exactly the
    // view that ended the sequence.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_schedual;
      Button btnSchedual = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedual == null) {
        break missingId;
      }

      id = R.id.btn_suppert;
      Button btnSuppert = ViewBindings.findChildViewById(rootView, id);
      if (btnSuppert == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException after all five views have been found.
      return new NotAssignedBinding((LinearLayout) rootView, btnOk, btnSchedual, btnSuppert,
          evDialogMessege, tvTitle);
    }
    // Example: if btn_suppert were absent, btn_ok and btn_schedual are found first, id stops at
    // R.id.btn_suppert, and the message ends with a name of the form package:id/btn_suppert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
