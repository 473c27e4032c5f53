/*
 * Wraps an inflated profile_complete_dailog layout: a RelativeLayout root holding two Buttons, a
 * CircleImageView and a TextView, each resolved by id. inflate builds the tree and passes it to
 * bind, which finds each child in a fixed order and throws NullPointerException naming the first
 * absent id; otherwise it returns the populated instance, whose getRoot gives the RelativeLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

public final class ProfileCompleteDailogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCall;

  public final Button btnDismiss;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so the view with id
   * image_check must be of that class for the cast in bind to succeed.
   */
  public final CircleImageView imageCheck;

  public final TextView tvMessage;

  private ProfileCompleteDailogBinding(RelativeLayout rootView, Button btnCall,
      Button btnDismiss, CircleImageView imageCheck, TextView tvMessage) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDismiss = btnDismiss;
    this.imageCheck = imageCheck;
    this.tvMessage = tvMessage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProfileCompleteDailogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileCompleteDailogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_complete_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCompleteDailogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both btn_call and tv_message missing, only
      // btn_call appears in the exception.
      id = R.id.btn_call;
      Button btnCall = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      Button btnDismiss = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.image_check;
      CircleImageView imageCheck = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, after all
      // four children were already found.
      return new ProfileCompleteDailogBinding((RelativeLayout) rootView, btnCall, btnDismiss,
          imageCheck, tvMessage);
    }
    // id still holds the id of the lookup that returned null, and getResourceName converts it into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
