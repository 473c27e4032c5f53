/*
 * Gives typed access to the close icon, list view and title of the dialog_profile layout under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind looks up the three views
 * in order and returns an instance only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DialogProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  /**
   * This class only holds the ListView found under list_view; callers must give it an adapter.
   */
  public final ListView listView;

  public final TextView title;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private DialogProfileBinding(LinearLayout rootView, ImageView ivClose, ListView listView,
      TextView title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listView = listView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static DialogProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both list_view and title are missing, only list_view is reported, because the block is left
   * at the first null.
   */
  public static DialogProfileBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new DialogProfileBinding((LinearLayout) rootView, ivClose, listView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
