/*
 * Binds a dialog layout that has a LinearLayout root to two buttons and two TextViews, held as
 * typed final fields. Both inflate overloads end in bind. bind looks up btn_5_star, btn_no_thanks,
 * tv_body and tv_title in that order and throws a NullPointerException with the resource name of
 * the first id it cannot find, so no instance is built with a null view.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn5Star;

  @NonNull
  public final Button btnNoThanks;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btn5Star,
      @NonNull Button btnNoThanks, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn5Star = btn5Star;
    this.btnNoThanks = btnNoThanks;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent but
    // still returns the root. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Worked case: if btn_5_star is found but btn_no_thanks is absent, id stays at
    // R.id.btn_no_thanks. The message names it, and tv_body and tv_title are never looked up.
    missingId: {
      id = R.id.btn_5_star;
      Button btn5Star = ViewBindings.findChildViewById(rootView, id);
      if (btn5Star == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      Button btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new RatingDialogBinding((LinearLayout) rootView, btn5Star, btnNoThanks, tvBody,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly filled binding and must
    // catch this exception if the layout may be incomplete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
