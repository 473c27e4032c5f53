/*
 * Wraps the custom_progress_dialog_quiz layout, whose root is a RelativeLayout with no child views
 * bound by ID, so the binding exposes only that root. Both inflate overloads end in bind, which
 * rejects null and casts the view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CustomProgressDialogQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CustomProgressDialogQuizBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progress_dialog_quiz, parent, false);
    // The view is added here only when requested; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogQuizBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, for
    // example a root inflated from another layout.
    return new CustomProgressDialogQuizBinding((RelativeLayout) rootView);
  }
}
