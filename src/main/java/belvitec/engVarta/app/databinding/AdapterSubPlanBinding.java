/*
 * Inflates or binds the adapter_sub_plan layout and gives typed access to a ConstraintLayout root,
 * a plain TextView and a CheckedTextView. Construction happens only in bind, after both children
 * are found, so callers of either inflate overload get a fully populated binding or an exception.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class AdapterSubPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emiTv;

  /**
   * Declared as CheckedTextView, so callers can use its checked state directly. bind's cast fails
   * if the view under subplan_title is a plain TextView.
   */
  @NonNull
  public final CheckedTextView subplanTitle;

  private AdapterSubPlanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emiTv,
      @NonNull CheckedTextView subplanTitle) {
    this.rootView = rootView;
    this.emiTv = emiTv;
    this.subplanTitle = subplanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sub_plan, parent, false);
    // The one-argument overload never reaches here because it passes false. With true, parent must
    // be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubPlanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emi_tv;
      TextView emiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emiTv == null) {
        break missingId;
      }

      id = R.id.subplan_title;
      CheckedTextView subplanTitle = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (subplanTitle == null) {
        break missingId;
      }

      return new AdapterSubPlanBinding((ConstraintLayout) rootView, emiTv, subplanTitle);
    }
    // On failure, id holds emi_tv or subplan_title, whichever was checked last; for example, it is
    // <package>:id/emi_tv when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
