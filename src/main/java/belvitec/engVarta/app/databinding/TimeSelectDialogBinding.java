/*
 * Binds the time_select_dialog layout, a LinearLayout root with an ImageView, a ListView and a
 * TextView, into one object that has a final field for each. inflate builds the layout, adds it to
 * a parent if asked, and passes its root to bind. bind looks up the three ids in order. It either
 * returns a binding with every field set or throws NullPointerException naming the first id it did
 * not find.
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

public final class TimeSelectDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final ListView listView;

  public final TextView title;

  private TimeSelectDialogBinding(LinearLayout rootView, ImageView ivClose,
      ListView listView, TextView title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listView = listView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TimeSelectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent makes addView throw NullPointerException.
   */
  public static TimeSelectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below means bind always gets this layout's root. The
    // parent, if given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.time_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_close, list_view, title. id holds the one being tried, so the
   * shared throw below can name it. For example, a missing list_view stops before title is
   * searched.
   */
  public static TimeSelectDialogBinding bind(View rootView) {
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

      // The cast of rootView to LinearLayout happens only after all three children are found.
      return new TimeSelectDialogBinding((LinearLayout) rootView, ivClose, listView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
