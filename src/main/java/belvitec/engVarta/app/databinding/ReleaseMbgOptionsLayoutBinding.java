/*
 * Binds the release_mbg_options_layout, a ConstraintLayout holding a title, a body text, cancel
 * and proceed buttons, a RecyclerView and the LinearLayout that holds it. The inflate overloads
 * build the layout and hand the root to bind. bind looks up the six children one by one, stops at
 * the first absent id and throws with its resource name. When all six are present, it builds an
 * immutable holder. Callers then reach each view through the public fields without further
 * lookups.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ReleaseMbgOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyReleaseMbg;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button proceedBtn;

  /**
   * reasonsRecycler and recyclerContainer are looked up separately from the root, so both must
   * carry their own ids in the layout.
   */
  @NonNull
  public final RecyclerView reasonsRecycler;

  @NonNull
  public final LinearLayout recyclerContainer;

  @NonNull
  public final TextView titleReleaseMbg;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ReleaseMbgOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyReleaseMbg, @NonNull Button cancelBtn, @NonNull Button proceedBtn,
      @NonNull RecyclerView reasonsRecycler, @NonNull LinearLayout recyclerContainer,
      @NonNull TextView titleReleaseMbg) {
    this.rootView = rootView;
    this.bodyReleaseMbg = bodyReleaseMbg;
    this.cancelBtn = cancelBtn;
    this.proceedBtn = proceedBtn;
    this.reasonsRecycler = reasonsRecycler;
    this.recyclerContainer = recyclerContainer;
    this.titleReleaseMbg = titleReleaseMbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseMbgOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container layout parameters and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseMbgOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the ConstraintLayout root and not the parent.
    View root = inflater.inflate(R.layout.release_mbg_options_layout, parent, false);
    if (attachToParent) {
      // Runs only for a true flag, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseMbgOptionsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookup order runs body, cancel, proceed, recycler, container, title. This order
      // decides which id is reported when several are missing.
      id = R.id.body_release_mbg;
      TextView bodyReleaseMbg = ViewBindings.findChildViewById(rootView, id);
      if (bodyReleaseMbg == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.proceed_btn;
      Button proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.reasons_recycler;
      RecyclerView reasonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      LinearLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.title_release_mbg;
      TextView titleReleaseMbg = ViewBindings.findChildViewById(rootView, id);
      if (titleReleaseMbg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws a ClassCastException.
      return new ReleaseMbgOptionsLayoutBinding((ConstraintLayout) rootView, bodyReleaseMbg,
          cancelBtn, proceedBtn, reasonsRecycler, recyclerContainer, titleReleaseMbg);
    }
    // For example, a layout lacking only title_release_mbg passes the first five checks, so id
    // ends as R.id.title_release_mbg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
