/*
 * Wraps the FrameLayout root of R.layout.activity_teacher_dashboard. No child views are bound to
 * fields, so bind only checks the root and casts it. Both inflate overloads inflate without
 * attaching, optionally add the root to parent, and then call bind.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivityTeacherDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTeacherDashboardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherDashboardBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail, so a null rootView is rejected here
    // with NullPointerException("rootView").
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    return new ActivityTeacherDashboardBinding((FrameLayout) rootView);
  }
}
