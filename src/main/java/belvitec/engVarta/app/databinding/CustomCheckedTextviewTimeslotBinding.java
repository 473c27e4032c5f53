/*
 * Wraps the custom_checked_textview_timeslot layout, which consists of one CheckedTextView that
 * serves as both root and text1. The inflate overloads build the layout and defer to bind, which
 * only checks for null, casts the root and wraps it.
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

public final class CustomCheckedTextviewTimeslotBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private CustomCheckedTextviewTimeslotBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCheckedTextviewTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and LayoutInflater ignores its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCheckedTextviewTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_checked_textview_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCheckedTextviewTimeslotBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView", because this bind has no id lookup that
    // would name a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView throws ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new CustomCheckedTextviewTimeslotBinding((CheckedTextView) rootView, text1);
  }
}
