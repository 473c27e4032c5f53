/*
 * Binds the assignment header card, a CardView root with a ribbon text and a section-header text.
 * Callers get a binding either by inflating the layout or by passing an existing root to bind. In
 * both cases bind requires both children and throws otherwise.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import belvitec.engVarta.app.R;

public final class AssignmentHeaderLayoutBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView ribbonNew;

  public final TextView sectionHeader;

  private AssignmentHeaderLayoutBinding(CardView rootView,
      TextView ribbonNew, TextView sectionHeader) {
    this.rootView = rootView;
    this.ribbonNew = ribbonNew;
    this.sectionHeader = sectionHeader;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AssignmentHeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, and the optional addView afterwards needs a non-null
   * parent.
   */
  public static AssignmentHeaderLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignment_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AssignmentHeaderLayoutBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the lookup
    // that failed, which the lines after the block turn into the error message.
    missingId: {
      id = R.id.ribbon_new;
      TextView ribbonNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ribbonNew == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      TextView sectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // The root must be a CardView here or the cast throws.
      return new AssignmentHeaderLayoutBinding((CardView) rootView, ribbonNew, sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
