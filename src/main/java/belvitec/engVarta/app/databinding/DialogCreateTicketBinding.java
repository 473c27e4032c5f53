/*
 * Gives typed access to the views of the dialog_create_ticket layout: two buttons, a comment
 * field, a rating row, a MaterialRatingBar and a title. inflate builds the tree and calls bind.
 * bind checks six IDs in a fixed order and either returns a fully filled instance or throws a
 * NullPointerException naming the first missing ID. Callers reach the widgets through the public
 * fields and show the view returned by getRoot.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import belvitec.engVarta.app.R;

public final class DialogCreateTicketBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final Button btnExit;

  public final EditText etComment;

  public final LinearLayout llRating;

  /**
   * Rating widget from the MaterialRatingBar library. The cast in bind requires the layout to
   * declare that class, or a subclass of it, under rb_exp_quality.
   */
  public final MaterialRatingBar rbExpQuality;

  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all six lookups have returned non-null views.
   */
  private DialogCreateTicketBinding(LinearLayout rootView, Button btnDone, Button btnExit,
      EditText etComment, LinearLayout llRating, MaterialRatingBar rbExpQuality, TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.etComment = etComment;
    this.llRating = llRating;
    this.rbExpQuality = rbExpQuality;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCreateTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, addView puts the root at the end of parent's children and the same
   * binding is still returned. parent must then be non-null, since addView is called on it.
   */
  public static DialogCreateTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs such as btn_done and tv_title are constants that may appear in other layouts too. The
   * lookups search only under rootView, so each one resolves to this dialog's own view. When
   * several views are missing, the order btn_done, btn_exit, et_Comment, ll_rating,
   * rb_exp_quality, tv_title decides which ID is reported.
   */
  public static DialogCreateTicketBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.et_Comment;
      EditText etComment = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.rb_exp_quality;
      MaterialRatingBar rbExpQuality = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbExpQuality == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCreateTicketBinding((LinearLayout) rootView, btnDone, btnExit, etComment,
          llRating, rbExpQuality, tvTitle);
    }
    // The message joins the fixed text with the resource name of the failing ID, for example one
    // ending in id/ll_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
