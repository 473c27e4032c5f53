/*
 * Gives typed access to the views of the dialog_feedback layout: done and exit buttons, a comment
 * field, a rating row and a MaterialRatingBar. inflate builds the tree with a LinearLayout root
 * and passes it to bind. bind looks up the five IDs in order and returns an instance only when
 * every lookup finds a view. Otherwise it throws a NullPointerException naming the first missing
 * ID.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import belvitec.engVarta.app.R;

public final class DialogFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnDone;

  public final Button btnExit;

  public final EditText etComment;

  public final LinearLayout llRating;

  /**
   * The cast in bind needs the view under rb_exp_quality to be a MaterialRatingBar; any other
   * class throws ClassCastException.
   */
  public final MaterialRatingBar rbExpQuality;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private DialogFeedbackBinding(LinearLayout rootView, Button btnDone, Button btnExit,
      EditText etComment, LinearLayout llRating, MaterialRatingBar rbExpQuality) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.etComment = etComment;
    this.llRating = llRating;
    this.rbExpQuality = rbExpQuality;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only read here to resolve layout parameters, but it is needed for addView when
   * attachToParent is true.
   */
  public static DialogFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if et_Comment is missing, btn_done and btn_exit are found first and id is set to
   * R.id.et_Comment. The null result breaks out, so ll_rating and rb_exp_quality are never looked
   * up, and the exception names et_Comment.
   */
  public static DialogFeedbackBinding bind(View rootView) {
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

      return new DialogFeedbackBinding((LinearLayout) rootView, btnDone, btnExit, etComment,
          llRating, rbExpQuality);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
