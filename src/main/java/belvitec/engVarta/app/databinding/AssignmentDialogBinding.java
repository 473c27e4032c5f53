/*
 * Binds the assignment dialog layout: a LinearLayout root holding a RecyclerView and an
 * empty-state text. inflate and bind share one path, with bind resolving both children by id and
 * refusing to build a binding if either is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class AssignmentDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvEmpty;

  private AssignmentDialogBinding(LinearLayout rootView,
      RecyclerView recyclerView, TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AssignmentDialogBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params at inflation time.
    return inflate(inflater, null, false);
  }

  public static AssignmentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AssignmentDialogBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when recyclerView was found, so if both ids are missing the thrown message
      // names recyclerView.
      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AssignmentDialogBinding((LinearLayout) rootView, recyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws if the id cannot be resolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
