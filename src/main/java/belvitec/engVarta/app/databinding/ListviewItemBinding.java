/*
 * Wraps the listview_item layout, whose root is a single TextView exposed both by getRoot and as
 * text1. inflate creates the view, and bind only casts it, with no child lookups.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ListviewItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ListviewItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw. Without this check, a null root would pass straight through
    // into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so text1 and rootView end up as the same object.
    TextView text1 = (TextView) rootView;

    return new ListviewItemBinding((TextView) rootView, text1);
  }
}
