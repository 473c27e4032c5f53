/*
 * Wraps the single CheckedTextView that makes up the whole custom_list_single_choice layout. Both
 * inflate overloads create the view and pass it to bind, which checks it and casts it, and getRoot
 * returns it. There are no child views to look up, so the binding holds only the root.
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

public final class CustomListSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private CustomListSingleChoiceBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters, and attaching
    // happens below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_list_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListSingleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomListSingleChoiceBinding((CheckedTextView) rootView);
  }
}
