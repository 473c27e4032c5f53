/*
 * Holds the views of the review_list_item layout, a RelativeLayout row with a rating bar and three
 * text views. The inflate overloads create the row and call bind. bind takes the root itself as
 * llContent and then resolves the four children by id, throwing on the first one absent. The
 * holder keeps fixed references, so getRoot and llContent always return the same view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ReviewListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set to the root view itself, not to a separate child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RatingBar rbCustomer;

  @NonNull
  public final TextView tvRecordingDate;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvUserName;

  private ReviewListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContent, @NonNull RatingBar rbCustomer,
      @NonNull TextView tvRecordingDate, @NonNull TextView tvReview, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rbCustomer = rbCustomer;
    this.tvRecordingDate = tvRecordingDate;
    this.tvReview = tvReview;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the row is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row root that bind expects.
    View root = inflater.inflate(R.layout.review_list_item, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // llContent comes from a cast, not a lookup, so it can never trigger the break. A
      // non-RelativeLayout root fails here with a ClassCastException before any id check.
      RelativeLayout llContent = (RelativeLayout) rootView;

      // The first id actually checked is rb_customer, so it is the earliest id that can appear in
      // the exception message.
      id = R.id.rb_customer;
      RatingBar rbCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomer == null) {
        break missingId;
      }

      id = R.id.tv_recording_date;
      TextView tvRecordingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDate == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root and llContent are passed as the same object, one as the root and one as a field.
      return new ReviewListItemBinding((RelativeLayout) rootView, llContent, rbCustomer,
          tvRecordingDate, tvReview, tvUserName);
    }
    // If rb_customer and tv_recording_date are found but tv_review is not, id is R.id.tv_review,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
