/*
 * Binds the two text views of the validity_breakup_adapter layout, one labelled for a session date
 * and one for a duration, under a ConstraintLayout root. Either inflate overload funnels into
 * bind, which looks up both children and throws with the missing ID's name if either is absent. A
 * returned binding always holds both views.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ValidityBreakupAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sessionDateLine;

  @NonNull
  public final TextView sessionDurationLine;

  /**
   * Reached only from bind, once both text views are known to be non-null.
   */
  private ValidityBreakupAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sessionDateLine, @NonNull TextView sessionDurationLine) {
    this.rootView = rootView;
    this.sessionDateLine = sessionDateLine;
    this.sessionDurationLine = sessionDurationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidityBreakupAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidityBreakupAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false. When attachToParent is true, the addView call that
    // follows does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.validity_breakup_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidityBreakupAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // session_date_line is checked first, so if both views are absent, the error names this one.
      id = R.id.session_date_line;
      TextView sessionDateLine = ViewBindings.findChildViewById(rootView, id);
      if (sessionDateLine == null) {
        break missingId;
      }

      id = R.id.session_duration_line;
      TextView sessionDurationLine = ViewBindings.findChildViewById(rootView, id);
      if (sessionDurationLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ValidityBreakupAdapterBinding((ConstraintLayout) rootView, sessionDateLine,
          sessionDurationLine);
    }
    // id still holds the ID of the failed lookup, and getResourceName converts it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
