/*
 * Gives typed access to the close icon and the text view of the dialog_quize_score layout, whose
 * root is a FrameLayout. inflate builds the tree and passes it to bind. bind looks up both views
 * and either returns an instance or throws a NullPointerException naming the missing ID.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DialogQuizeScoreBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imageViewClose;

  public final TextView textView3;

  /**
   * Private, so instances come only from bind with both views non-null.
   */
  private DialogQuizeScoreBinding(FrameLayout rootView, ImageView imageViewClose,
      TextView textView3) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.textView3 = textView3;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogQuizeScoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only through addView, and only when attachToParent is true.
   */
  public static DialogQuizeScoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quize_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageView_close is checked before textView3, so if both are missing the exception names
   * imageView_close.
   */
  public static DialogQuizeScoreBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageView_close;
      ImageView imageViewClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root has another type.
      return new DialogQuizeScoreBinding((FrameLayout) rootView, imageViewClose, textView3);
    }
    // getResourceName resolves the failing int ID to its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
