/*
 * Binds the notification_centre layout: a LinearLayout root holding a RecyclerView, an ImageButton
 * and two TextViews, each found by id and kept in a final public field. inflate builds the view
 * tree and hands it to bind, and bind can also be called on a tree built elsewhere. bind stops at
 * the first of the four ids it cannot find and throws, so a returned instance holds all four
 * views.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

/** A view binding for NotificationCentre. */
public final class NotificationCentreBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The recyclerView view. */
  public final RecyclerView recyclerView;

  /** The toolbar logo */
  public final ImageButton toolbarLogo;

  /** The toolbar title */
  public final TextView toolbarTitle;

  /** The tvEmpty view. */
  public final TextView tvEmpty;

  private NotificationCentreBinding(LinearLayout rootView,
      RecyclerView recyclerView, ImageButton toolbarLogo,
      TextView toolbarTitle, TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotificationCentreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationCentreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while still
    // returning the new root instead of parent. The root is then added by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationCentreBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageButton toolbarLogo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new NotificationCentreBinding((LinearLayout) rootView, recyclerView, toolbarLogo,
          toolbarTitle, tvEmpty);
    }
    // Reached only through a break, so id holds the lookup that failed, for example
    // R.id.toolbar_title when the first two were found, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
