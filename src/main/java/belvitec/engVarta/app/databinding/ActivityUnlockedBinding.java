/*
 * Binds R.layout.activity_unlocked: its LinearLayout root plus two nested LinearLayouts and three
 * TextViews. Callers can use either inflate overload, both of which end in bind, or call bind
 * directly on a tree that is already inflated. bind checks the five child ids in field order and
 * builds the instance only when all are found. Otherwise it throws NullPointerException with the
 * missing id's resource name.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivityUnlockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant of the root found by findChildViewById, which skips the root, so this is never
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvNewLevel;

  @NonNull
  public final TextView tvResultMessage;

  /**
   * Only bind calls this, after all five lookups succeeded, so every field is non-null.
   */
  private ActivityUnlockedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout4, @NonNull TextView tvContinue,
      @NonNull TextView tvNewLevel, @NonNull TextView tvResultMessage) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.tvContinue = tvContinue;
    this.tvNewLevel = tvNewLevel;
    this.tvResultMessage = tvResultMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root to parent if attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static ActivityUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Trace: when linearLayout and linearLayout4 are found but tv_continue is not, id holds
    // R.id.tv_continue at the break, and the two found views are discarded.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_new_level;
      TextView tvNewLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLevel == null) {
        break missingId;
      }

      id = R.id.tv_result_message;
      TextView tvResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityUnlockedBinding((LinearLayout) rootView, linearLayout, linearLayout4,
          tvContinue, tvNewLevel, tvResultMessage);
    }
    // For a missing tv_new_level, the message is "Missing required view with ID: " followed by the
    // package:id/tv_new_level name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
