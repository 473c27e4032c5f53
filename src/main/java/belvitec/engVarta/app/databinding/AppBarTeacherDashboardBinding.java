/*
 * Binds the teacher-dashboard app bar layout, whose root is a CoordinatorLayout and which exposes
 * no child views. inflate always reaches bind, so getRoot returns the inflated root.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import belvitec.engVarta.app.R;

public final class AppBarTeacherDashboardBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  private AppBarTeacherDashboardBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AppBarTeacherDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppBarTeacherDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_teacher_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only checks are the explicit null test and the
   * CoordinatorLayout cast, which throws ClassCastException for any other root type.
   */
  public static AppBarTeacherDashboardBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppBarTeacherDashboardBinding((CoordinatorLayout) rootView);
  }
}
