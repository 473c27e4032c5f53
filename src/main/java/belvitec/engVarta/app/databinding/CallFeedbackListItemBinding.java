/*
 * Holds the views of one call_feedback_list_item row: a rating bar and text views for call
 * duration, comment and date, under a LinearLayout root. The three-argument inflate lets a caller
 * supply a parent for layout params while leaving the row unattached. bind resolves the four
 * children in turn and throws a NullPointerException naming the first one not found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CallFeedbackListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final TextView tvCallDuration;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  /**
   * Arguments are positional and three are TextViews, so their order must match the fields or the
   * fields would point at the wrong views.
   */
  private CallFeedbackListItemBinding(@NonNull LinearLayout rootView, @NonNull RatingBar rbRating,
      @NonNull TextView tvCallDuration, @NonNull TextView tvComment, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rbRating = rbRating;
    this.tvCallDuration = tvCallDuration;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params of the parent's type
    // without adding it; addView below adds it only when asked.
    View root = inflater.inflate(R.layout.call_feedback_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallFeedbackListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rb_rating;
      RatingBar rbRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new CallFeedbackListItemBinding((LinearLayout) rootView, rbRating, tvCallDuration,
          tvComment, tvDate);
    }
    // For example, a row without tv_comment passes the rating and duration lookups, leaves id at
    // R.id.tv_comment and reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
