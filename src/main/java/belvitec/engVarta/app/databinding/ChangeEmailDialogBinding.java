/*
 * Gives typed access to the views of the change_email_dialog layout: two buttons, an EditText for
 * input, and two text views. inflate creates the layout from R.layout.change_email_dialog and
 * passes its root to bind. bind looks up the five required children in order, builds the binding
 * only when all exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ChangeEmailDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnExit;

  public final Button btnPositive;

  /**
   * Typed EditText, so callers can read and edit the entered text directly. The cast in bind fails
   * if the layout declares a plain TextView at this id.
   */
  public final EditText etEmail;

  public final TextView evDialogMessege;

  public final TextView tvTitle;

  /**
   * Private, so every instance comes through bind after all five lookups have succeeded.
   */
  private ChangeEmailDialogBinding(LinearLayout rootView, Button btnExit,
      Button btnPositive, EditText etEmail, TextView evDialogMessege,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPositive = btnPositive;
    this.etEmail = etEmail;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChangeEmailDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeEmailDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent. bind needs the new LinearLayout root.
    View root = inflater.inflate(R.layout.change_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeEmailDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // The id and field keep the spelling ev_dialog_messege. A layout change must keep that exact
      // id, or bind stops here with the missing-view exception.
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

      // Casting rootView to LinearLayout happens last, so a root of another type fails with
      // ClassCastException only after every child has been found.
      return new ChangeEmailDialogBinding((LinearLayout) rootView, btnExit, btnPositive, etEmail,
          evDialogMessege, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
