/*
 * Binds a plan row made of an inner LinearLayout, an image and a title text view, with a
 * LinearLayout root. inflate reads the item_layout layout and passes the tree to bind. bind finds
 * ll_item, plan_button and plan_title in that order and throws, naming the first missing one, if
 * any lookup returns null.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id ll_item, unlike the root, which bind takes by casting the passed view.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView planButton;

  @NonNull
  public final TextView planTitle;

  private ItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull ImageView planButton, @NonNull TextView planTitle) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.planButton = planButton;
    this.planTitle = planTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only plan_title is absent, the first two lookups pass, id becomes
    // R.id.plan_title, and the break sends control to the throw with that resource name.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.plan_button;
      ImageView planButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planButton == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new ItemLayoutBinding((LinearLayout) rootView, llItem, planButton, planTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
