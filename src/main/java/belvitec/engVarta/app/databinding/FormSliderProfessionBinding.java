/*
 * Gives typed access to the views of the form_slider_profession layout: a required RecyclerView,
 * plus the root LinearLayout, which is also exposed as llContainer. inflate builds the tree and
 * passes it to bind. bind checks for the RecyclerView and throws NullPointerException with its
 * resource name if it is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class FormSliderProfessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvProfession;

  private FormSliderProfessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvProfession) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    // rvProfession is the only child found by lookup. llContainer is the root itself.
    this.rvProfession = rvProfession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.form_slider_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderProfessionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // This cast comes before id is first assigned. That compiles because the cast cannot break
      // out, so every path to the error passes the assignment below. A wrong root type throws
      // ClassCastException before any lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rvProfession;
      RecyclerView rvProfession = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProfession == null) {
        break missingId;
      }

      return new FormSliderProfessionBinding((LinearLayout) rootView, llContainer, rvProfession);
    }
    // The only break comes from the rvProfession lookup, so the message always names rvProfession.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
