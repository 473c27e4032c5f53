/*
 * Wraps the view tree inflated from R.layout.confirmation_dialog, exposing its LinearLayout root
 * and nine descendant views as final fields so callers skip their own lookups. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. bind resolves each
 * field by ID and throws a NullPointerException naming the first ID it cannot find.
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

public final class ConfirmationDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a layout with another root
   * class fails with a ClassCastException.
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
   * Arguments are positional and several share a type (four Buttons, three TextViews, two
   * LinearLayouts), so swapping two of them in bind's call still compiles but wires the wrong
   * views.
   */
  private ConfirmationDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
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
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root
    // element's layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but a non-null parent still supplies layout parameters. parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path, with id
    // still holding the ID being sought.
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

      return new ConfirmationDialogBinding((LinearLayout) rootView, btnExit, btnNo, btnPositive,
          btnYes, dialogLine, evDialogMessege, llBottom, llTop, notesLabel, tvTitle);
    }
    // Example: if btn_no is absent, id equals R.id.btn_no here and getResourceName gives its full
    // name ending in id/btn_no; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
