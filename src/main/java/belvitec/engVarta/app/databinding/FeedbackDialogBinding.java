/*
 * Resolves every named child of the feedback_dialog layout into typed fields. inflate builds the
 * tree and hands its root to bind. bind looks up eleven children under the RelativeLayout root in
 * a fixed order and builds the holder only when all of them are found. The first id that cannot be
 * found ends the search and is named in a NullPointerException, so a returned binding never holds
 * a null view. Callers read the public fields and place getRoot() on screen.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class FeedbackDialogBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to RelativeLayout; getRoot() exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The eight LinearLayout fields come in Minus/Plus pairs numbered 1 to 4. Each is bound to its
   * own id, so all eight must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout ll1Minus;

  @NonNull
  public final LinearLayout ll1Plus;

  @NonNull
  public final LinearLayout ll2Minus;

  @NonNull
  public final LinearLayout ll2Plus;

  @NonNull
  public final LinearLayout ll3Minus;

  @NonNull
  public final LinearLayout ll3Plus;

  @NonNull
  public final LinearLayout ll4Minus;

  @NonNull
  public final LinearLayout ll4Plus;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FeedbackDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout ll1Minus, @NonNull LinearLayout ll1Plus,
      @NonNull LinearLayout ll2Minus, @NonNull LinearLayout ll2Plus,
      @NonNull LinearLayout ll3Minus, @NonNull LinearLayout ll3Plus,
      @NonNull LinearLayout ll4Minus, @NonNull LinearLayout ll4Plus,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvChoice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ll1Minus = ll1Minus;
    this.ll1Plus = ll1Plus;
    this.ll2Minus = ll2Minus;
    this.ll2Plus = ll2Plus;
    this.ll3Minus = ll3Minus;
    this.ll3Plus = ll3Plus;
    this.ll4Minus = ll4Minus;
    this.ll4Plus = ll4Plus;
    this.rlTop = rlTop;
    this.tvChoice = tvChoice;
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // tried.
    int id;
    missingId: {
      // Order matters only for the error. For example, if ll_2_minus were absent, iv_close,
      // ll_1_minus and ll_1_plus would succeed, the break would leave id at R.id.ll_2_minus, and
      // the message would end in ":id/ll_2_minus", even if later ids were missing too.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_1_minus;
      LinearLayout ll1Minus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll1Minus == null) {
        break missingId;
      }

      id = R.id.ll_1_plus;
      LinearLayout ll1Plus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll1Plus == null) {
        break missingId;
      }

      id = R.id.ll_2_minus;
      LinearLayout ll2Minus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2Minus == null) {
        break missingId;
      }

      id = R.id.ll_2_plus;
      LinearLayout ll2Plus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2Plus == null) {
        break missingId;
      }

      id = R.id.ll_3_minus;
      LinearLayout ll3Minus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll3Minus == null) {
        break missingId;
      }

      id = R.id.ll_3_plus;
      LinearLayout ll3Plus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll3Plus == null) {
        break missingId;
      }

      id = R.id.ll_4_minus;
      LinearLayout ll4Minus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll4Minus == null) {
        break missingId;
      }

      id = R.id.ll_4_plus;
      LinearLayout ll4Plus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll4Plus == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // bind is given a view that is not a RelativeLayout.
      return new FeedbackDialogBinding((RelativeLayout) rootView, ivClose, ll1Minus, ll1Plus,
          ll2Minus, ll2Plus, ll3Minus, ll3Plus, ll4Minus, ll4Plus, rlTop, tvChoice);
    }
    // getResourceName returns the "package:type/entry" form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
