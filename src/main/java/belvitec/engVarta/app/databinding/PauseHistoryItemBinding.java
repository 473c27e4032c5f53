/*
 * Holds typed references to the views of the pause_history_item layout: a LinearLayout root
 * containing a RecyclerView and an order-id TextView. Both inflate overloads lead into bind, which
 * finds each child by id and builds the instance through the private constructor, and callers then
 * read the public final fields.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class PauseHistoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvOrderId;

  public static PauseHistoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PauseHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards. parent may therefore be
    // null only when attachToParent is false; otherwise addView is called on null.
    View root = inflater.inflate(R.layout.pause_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PauseHistoryItemBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView tvOrderId) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvOrderId = tvOrderId;
  }

  public static PauseHistoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_order_id;
      TextView tvOrderId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      return new PauseHistoryItemBinding((LinearLayout) rootView, recyclerView, tvOrderId);
    }
    // id still holds the id of the lookup that returned null, so the message names the first
    // missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
