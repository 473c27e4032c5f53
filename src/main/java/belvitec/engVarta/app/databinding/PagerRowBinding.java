/*
 * Binds the pager_row layout, whose root is a RelativeLayout rather than a LinearLayout and which
 * holds an ImageView, a LinearLayout and a TextView. inflate builds the tree and hands it to bind,
 * which looks up the three ids in order, throws on the first one missing, and otherwise wraps the
 * views in final public fields.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/** A view binding for PagerRow. */
public final class PagerRowBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout, so getRoot returns that type; bind casts the root to it.
   */
  private final RelativeLayout rootView;

  /** The image view for the PagerRow. */
  public final ImageView imageView;

  /** The linear layout for the PagerRow. */
  public final LinearLayout linearLayout;

  /** The text view for the PagerRow. */
  public final TextView textView;

  private PagerRowBinding(RelativeLayout rootView, ImageView imageView,
      LinearLayout linearLayout, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PagerRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PagerRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerRowBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This inner LinearLayout is looked up beneath the root like any other child; it is not the
      // root.
      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new PagerRowBinding((RelativeLayout) rootView, imageView, linearLayout, textView);
    }
    // For example, if image_view exists but linear_layout does not, id is R.id.linear_layout and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
