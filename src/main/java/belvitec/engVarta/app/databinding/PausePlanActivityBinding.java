/*
 * Binds the pause_plan_activity layout, whose LinearLayout root holds four TextViews:
 * how-it-works, pause-my-plan, plan history and read-FAQ. inflate builds the tree and optionally
 * attaches it. bind then finds each TextView and throws for the first one that is not present.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PausePlanActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvHowItWorks;

  public final TextView tvPauseMyPlan;

  /**
   * This is the same id name, tv_plan_history, as in PauseMyplanActivityBinding. Each binding
   * searches only within its own root, so the two lookups do not interfere.
   */
  public final TextView tvPlanHistory;

  public final TextView tvReadFaq;

  public static PausePlanActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container. Use the three-argument
    // form when the view is headed for an existing ViewGroup.
    return inflate(inflater, null, false);
  }

  public static PausePlanActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pause_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PausePlanActivityBinding(LinearLayout rootView, TextView tvHowItWorks,
      TextView tvPauseMyPlan, TextView tvPlanHistory, TextView tvReadFaq) {
    this.rootView = rootView;
    this.tvHowItWorks = tvHowItWorks;
    this.tvPauseMyPlan = tvPauseMyPlan;
    this.tvPlanHistory = tvPlanHistory;
    this.tvReadFaq = tvReadFaq;
  }

  public static PausePlanActivityBinding bind(View rootView) {
    int id;
    missingId: {
      // Each found view is cast straight to TextView. If the layout placed another view type under
      // one of these ids, the cast throws ClassCastException rather than the missing-view error.
      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_pause_my_plan;
      TextView tvPauseMyPlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPauseMyPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_history;
      TextView tvPlanHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanHistory == null) {
        break missingId;
      }

      id = R.id.tv_read_faq;
      TextView tvReadFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadFaq == null) {
        break missingId;
      }

      return new PausePlanActivityBinding((LinearLayout) rootView, tvHowItWorks, tvPauseMyPlan,
          tvPlanHistory, tvReadFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
