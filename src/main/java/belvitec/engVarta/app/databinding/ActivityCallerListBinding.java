/*
 * Connects the views of the caller list screen to typed fields. `inflate` builds
 * `R.layout.activity_caller_list` and passes the root to `bind`. `bind` requires four child views
 * (content container, list, refresh layout and empty text) before it calls the private
 * constructor. It throws a `NullPointerException` naming the first missing id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityCallerListBinding implements ViewBinding {
  /**
   * The root cast in `bind` makes this a `LinearLayout`; any other root type raises a
   * `ClassCastException`.
   */
  private final LinearLayout rootView;

  public final LinearLayout llContent;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView tvEmpty;

  private ActivityCallerListBinding(LinearLayout rootView, LinearLayout llContent,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView tvEmpty) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCallerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCallerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the explicit `addView` below. A null `parent` with `attachToParent`
    // true throws there.
    View root = inflater.inflate(R.layout.activity_caller_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCallerListBinding bind(View rootView) {
    int id;
    // A lookup that returns null breaks here, skipping construction. The `id` last assigned then
    // names the missing view.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityCallerListBinding((LinearLayout) rootView, llContent, recyclerView,
          swipeRefreshLayout, tvEmpty);
    }
    // For example, if only `tv_empty` is missing, the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
