/*
 * Inflates or binds the alertnate_method_dialogue layout and exposes two Buttons, three TextViews
 * and an inner LinearLayout, llTop, alongside the LinearLayout root. bind walks the six ids in a
 * fixed order, storing the current one in a shared id variable. It either returns a fully
 * populated binding or throws naming the first missing id. Both inflate overloads route through
 * bind, so the constructor is never called with a null view.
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

public final class AlertnateMethodDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView evDialogMessege;

  /**
   * A LinearLayout below the root, distinct from rootView, found by id like the other children.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView tvTitle;

  private AlertnateMethodDialogueBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnPositive, @NonNull TextView evDialogMessege, @NonNull LinearLayout llTop,
      @NonNull TextView notesLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPositive = btnPositive;
    this.evDialogMessege = evDialogMessege;
    this.llTop = llTop;
    this.notesLabel = notesLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertnateMethodDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertnateMethodDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the explicit addView below is the only attaching
    // step, and attachment stays under the caller's flag.
    View root = inflater.inflate(R.layout.alertnate_method_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertnateMethodDialogueBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order is btn_exit, btn_positive, ev_dialog_messege, ll_top, notes_label, then
    // tv_title. This order decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // Cast to LinearLayout, so a different container class under ll_top fails with a
      // ClassCastException rather than with the missing-view exception.
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.notes_label;
      TextView notesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlertnateMethodDialogueBinding((LinearLayout) rootView, btnExit, btnPositive,
          evDialogMessege, llTop, notesLabel, tvTitle);
    }
    // The message uses the resource name, for example <package>:id/notes_label, rather than the
    // numeric id, so it can be matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
