/*
 * Gives typed access to the views of the form_slider_lg layout, whose root is a FrameLayout rather
 * than a LinearLayout. inflate builds the tree and passes it to bind. bind finds four required
 * children (an EditText, an ImageView, a RecyclerView and a TextView) and reuses the root as
 * llContainer. The first missing child aborts binding with a NullPointerException that names its
 * id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class FormSliderLgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etGoal;

  @NonNull
  public final ImageView ivBottom;

  /**
   * This is a FrameLayout despite its name, and it is the same object as rootView, because bind
   * assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final RecyclerView rvGoal;

  @NonNull
  public final TextView tvGoalStatic;

  private FormSliderLgBinding(@NonNull FrameLayout rootView, @NonNull EditText etGoal,
      @NonNull ImageView ivBottom, @NonNull FrameLayout llContainer, @NonNull RecyclerView rvGoal,
      @NonNull TextView tvGoalStatic) {
    this.rootView = rootView;
    this.etGoal = etGoal;
    this.ivBottom = ivBottom;
    this.llContainer = llContainer;
    this.rvGoal = rvGoal;
    this.tvGoalStatic = tvGoalStatic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderLgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderLgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.form_slider_lg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderLgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.et_goal;
      EditText etGoal = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step never breaks out. It throws
      // ClassCastException unless the root is a FrameLayout.
      FrameLayout llContainer = (FrameLayout) rootView;

      id = R.id.rvGoal;
      RecyclerView rvGoal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGoal == null) {
        break missingId;
      }

      id = R.id.tvGoalStatic;
      TextView tvGoalStatic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoalStatic == null) {
        break missingId;
      }

      // This point is reached only after all four lookups returned views, so every field is
      // non-null.
      return new FormSliderLgBinding((FrameLayout) rootView, etGoal, ivBottom, llContainer, rvGoal,
          tvGoalStatic);
    }
    // id is the one whose lookup broke out of the block, and it is turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
