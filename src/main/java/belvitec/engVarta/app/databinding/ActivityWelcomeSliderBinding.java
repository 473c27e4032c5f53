/*
 * Binds the inflated activity_welcome_slider layout, whose root is a LinearLayout, to typed
 * references for its dot strip, help-center and next containers and its ViewPager. inflate creates
 * the tree and then calls bind, which returns a complete binding or throws with the first missing
 * id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import belvitec.engVarta.app.R;

public final class ActivityWelcomeSliderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutDots;

  public final LinearLayout llHelpCenterLayout;

  public final LinearLayout llNext;

  public final ViewPager viewPager;

  /**
   * Private; bind supplies all four children only after each has passed its null check.
   */
  private ActivityWelcomeSliderBinding(LinearLayout rootView,
      LinearLayout layoutDots, LinearLayout llHelpCenterLayout,
      LinearLayout llNext, ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutDots = layoutDots;
    this.llHelpCenterLayout = llHelpCenterLayout;
    this.llNext = llNext;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeSliderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; attachToRoot false keeps the returned view as the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_welcome_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If layoutDots and ll_help_center_layout are found but ll_next is not, id ends as R.id.ll_next
   * and the exception names it.
   */
  public static ActivityWelcomeSliderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.ll_help_center_layout;
      LinearLayout llHelpCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHelpCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityWelcomeSliderBinding((LinearLayout) rootView, layoutDots,
          llHelpCenterLayout, llNext, viewPager);
    }
    // Turns the missing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
