/*
 * Binds the auto-claim free trial dialog: a LinearLayout root with a title, an image, two body
 * texts and two actions, the first typed Button and the second typed TextView. Both inflate
 * overloads end in bind, which resolves the six children in order and throws naming the first
 * absent one. A returned binding therefore has no null child fields.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class AutoClaimFreeTrialDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView dialogBody;

  public final TextView dialogBodyBold;

  public final Button dialogButton1;

  public final TextView dialogButton2;

  public final ImageView dialogImage;

  public final TextView dialogTitle;

  private AutoClaimFreeTrialDialogBinding(LinearLayout rootView,
      TextView dialogBody, TextView dialogBodyBold,
      Button dialogButton1, TextView dialogButton2, ImageView dialogImage,
      TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogBodyBold = dialogBodyBold;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AutoClaimFreeTrialDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding the root afterwards keeps the parent's layout params
   * while leaving attachment optional. A true flag with a null parent throws from addView.
   */
  public static AutoClaimFreeTrialDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_claim_free_trial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for the message: if dialog_body and dialog_title are both missing, the
   * error names dialog_body because its check runs first.
   */
  public static AutoClaimFreeTrialDialogBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dialog_body;
      TextView dialogBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialog_body_bold;
      TextView dialogBodyBold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyBold == null) {
        break missingId;
      }

      id = R.id.dialog_button1;
      Button dialogButton1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      // The cast is to TextView, so the dialog_button2 element may be any TextView subclass,
      // including a Button, but not an unrelated view type.
      TextView dialogButton2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast makes a root of any other type fail here with ClassCastException
      // after all six lookups have succeeded.
      return new AutoClaimFreeTrialDialogBinding((LinearLayout) rootView, dialogBody, dialogBodyBold,
          dialogButton1, dialogButton2, dialogImage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
