/*
 * Gives typed access to the views of the dialog_layout layout, whose root is itself a
 * SwipeRefreshLayout holding a RecyclerView, a close icon, an empty-state text and a title.
 * inflate builds the tree and calls bind. bind looks up the four child views by ID and uses the
 * root directly as the swipe layout. A missing child view makes bind throw a NullPointerException
 * naming its ID.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class DialogLayoutBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  public final SwipeRefreshLayout swipetorefresh;

  public final ImageView tvClose;

  public final TextView tvEmpty;

  public final TextView tvTitle;

  private DialogLayoutBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView,
      SwipeRefreshLayout swipetorefresh, ImageView tvClose, TextView tvEmpty, TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipetorefresh = swipetorefresh;
    this.tvClose = tvClose;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  public static DialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When several views are missing, the order recyclerView, tv_close, tv_empty, tv_title decides
   * which ID is reported.
   */
  public static DialogLayoutBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their descendants, never the root
      // itself, so the root is cast and reused here. No id is set because this step cannot yield
      // null; a root of another type throws ClassCastException instead.
      SwipeRefreshLayout swipetorefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_close;
      ImageView tvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first two view arguments are the same rootView, so getRoot() and swipetorefresh return
      // one object.
      return new DialogLayoutBinding((SwipeRefreshLayout) rootView, recyclerView, swipetorefresh,
          tvClose, tvEmpty, tvTitle);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
