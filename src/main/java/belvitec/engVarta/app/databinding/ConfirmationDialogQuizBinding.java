/*
 * Holds references to the views of R.layout.confirmation_dialog_quiz: the LinearLayout root plus
 * the same nine IDs, types and field names as ConfirmationDialogBinding, differing only in the
 * layout it inflates. Either inflate overload inflates and then calls bind. bind is the sole route
 * to the private constructor; it resolves each field by ID and throws a NullPointerException with
 * the first ID it cannot find.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ConfirmationDialogQuizBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It holds whatever root bind was given, cast to LinearLayout, so a
   * root of another class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final View dialogLine;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match bind's argument list exactly. Four Buttons and three TextViews are
   * interchangeable to the type checker, so a misordered call compiles but binds views to the
   * wrong fields.
   */
  private ConfirmationDialogQuizBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnNo, @NonNull Button btnPositive, @NonNull Button btnYes,
      @NonNull View dialogLine, @NonNull TextView evDialogMessege, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull TextView notesLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNo = btnNo;
    this.btnPositive = btnPositive;
    this.btnYes = btnYes;
    this.dialogLine = dialogLine;
    this.evDialogMessege = evDialogMessege;
    this.llBottom = llBottom;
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
  public static ConfirmationDialogQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the root element cannot be resolved and
    // are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false lets parent supply layout parameters, while attaching
    // is done by addView below. addView throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.confirmation_dialog_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogQuizBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is declared outside this labeled block so that, after any break, the error path still
    // knows which lookup failed.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.notes_label;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ConfirmationDialogQuizBinding((LinearLayout) rootView, btnExit, btnNo, btnPositive,
          btnYes, dialogLine, evDialogMessege, llBottom, llTop, notesLabel, tvTitle);
    }
    // Example: if ll_top is absent, id holds R.id.ll_top, so the message ends with the full
    // resource name ending in id/ll_top; notes_label and tv_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
