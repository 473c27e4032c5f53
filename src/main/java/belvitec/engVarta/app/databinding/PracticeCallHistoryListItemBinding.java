/*
 * Wraps an inflated practice_call_history_list_item layout, keeping its LinearLayout root and two
 * TextViews found by id so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves the children and creates the instance;
 * bind can also be called on its own with a row that is already inflated.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PracticeCallHistoryListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView practiceRecPlay;

  public final TextView practiceRecTitle;

  private PracticeCallHistoryListItemBinding(LinearLayout rootView,
      TextView practiceRecPlay, TextView practiceRecTitle) {
    this.rootView = rootView;
    this.practiceRecPlay = practiceRecPlay;
    this.practiceRecTitle = practiceRecTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PracticeCallHistoryListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PracticeCallHistoryListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it; attaching happens below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.practice_call_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PracticeCallHistoryListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.practice_rec_play;
      TextView practiceRecPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practiceRecPlay == null) {
        break missingId;
      }

      id = R.id.practice_rec_title;
      TextView practiceRecTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practiceRecTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PracticeCallHistoryListItemBinding((LinearLayout) rootView, practiceRecPlay,
          practiceRecTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
