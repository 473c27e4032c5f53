/*
 * Wraps the practice_call_history_header layout. Inflate builds the view tree and hands its
 * LinearLayout root to bind. Bind finds three text views, practice_assignment, practice_date and
 * practie_type, and keeps them with the root in final fields. Bind fails fast, naming the first ID
 * it cannot find.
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

public final class PracticeCallHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView practiceAssignment;

  @NonNull
  public final TextView practiceDate;

  /**
   * Named and looked up as practie_type; the field name and the ID must stay in step with the
   * layout's spelling.
   */
  @NonNull
  public final TextView practieType;

  /**
   * Private; the only path to an instance is through bind, once all three views have been found.
   */
  private PracticeCallHistoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView practiceAssignment, @NonNull TextView practiceDate,
      @NonNull TextView practieType) {
    this.rootView = rootView;
    this.practiceAssignment = practiceAssignment;
    this.practiceDate = practiceDate;
    this.practieType = practieType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static PracticeCallHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeCallHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only supplies layout parameters, and attaching
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.practice_call_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeCallHistoryHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order; with practice_date missing, the lookup of practie_type never
    // happens and the error names practice_date.
    missingId: {
      id = R.id.practice_assignment;
      TextView practiceAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practiceAssignment == null) {
        break missingId;
      }

      id = R.id.practice_date;
      TextView practiceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practiceDate == null) {
        break missingId;
      }

      id = R.id.practie_type;
      // The cast accepts a TextView or a subclass; any other class under this ID throws
      // ClassCastException before the null check.
      TextView practieType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practieType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found.
      return new PracticeCallHistoryHeaderBinding((LinearLayout) rootView, practiceAssignment,
          practiceDate, practieType);
    }
    // Id still holds the ID that failed, turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
