/*
 * Wraps the recycler_section_header layout, whose root is itself a single TextView, so no child
 * lookup is needed. bind casts the given view and stores it twice, once as the root and once as
 * listItemSectionText.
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

public final class RecyclerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemSectionText;

  private RecyclerSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView listItemSectionText) {
    this.rootView = rootView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the TextView detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view is the TextView itself.
    View root = inflater.inflate(R.layout.recycler_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, nothing is looked up by id, so a null root is rejected up front
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listItemSectionText and getRoot return the same object; a non-TextView root throws a
    // ClassCastException here.
    TextView listItemSectionText = (TextView) rootView;

    return new RecyclerSectionHeaderBinding((TextView) rootView, listItemSectionText);
  }
}
