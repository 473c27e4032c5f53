/*
 * Binds the row_rules_for_quiz layout, a LinearLayout root containing one TextView with id
 * tv_rules. The inflate overloads create the row and call bind. bind finds the text view or throws
 * with its resource name, then wraps both views in an immutable holder.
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

public final class RowRulesForQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRules;

  /**
   * Private, so a holder exists only after bind has found tv_rules.
   */
  private RowRulesForQuizBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRulesForQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRulesForQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root needed for the cast in bind.
    View root = inflater.inflate(R.layout.row_rules_for_quiz, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRulesForQuizBinding bind(@NonNull View rootView) {
    // Reports the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RowRulesForQuizBinding((LinearLayout) rootView, tvRules);
    }
    // Only one lookup exists, so the reported id is always R.id.tv_rules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
