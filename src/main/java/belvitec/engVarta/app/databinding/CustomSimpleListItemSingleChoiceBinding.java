/*
 * Wraps the single CheckedTextView that forms the entire custom_simple_list_item_single_choice
 * layout. inflate creates that view and hands it to bind, and bind checks it for null, casts it
 * and stores it as the root. No child lookups happen, so a binding always succeeds for a non-null
 * CheckedTextView.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CustomSimpleListItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private CustomSimpleListItemSingleChoiceBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSimpleListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created without parent layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSimpleListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_simple_list_item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSimpleListItemSingleChoiceBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, and getRoot, which is marked
    // @NonNull, would then return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomSimpleListItemSingleChoiceBinding((CheckedTextView) rootView);
  }
}
