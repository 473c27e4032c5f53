/*
 * Binds the sent chat-time row: an accepted image, an edit-time container, and content and time
 * text views under a LinearLayout root. The inflate overloads build the view tree and hand it to
 * bind. bind checks the four children in a fixed order and throws naming the first missing one, so
 * a returned binding always holds all four.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ChatTimeSentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccepted;

  /**
   * Declared as a LinearLayout, and bind casts the found view to that class. A layout that places
   * another view type under this id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout ivEditTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ChatTimeSentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccepted,
      @NonNull LinearLayout ivEditTime, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAccepted = ivAccepted;
    this.ivEditTime = ivEditTime;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTimeSentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTimeSentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent. It is
    // attached only below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_time_sent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTimeSentItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, if iv_accepted is present but
      // iv_edit_time is missing, the break leaves id at R.id.iv_edit_time, and the text views are
      // never looked up.
      id = R.id.iv_accepted;
      ImageView ivAccepted = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccepted == null) {
        break missingId;
      }

      id = R.id.iv_edit_time;
      LinearLayout ivEditTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivEditTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ChatTimeSentItemBinding((LinearLayout) rootView, ivAccepted, ivEditTime, tvContent,
          tvTime);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
