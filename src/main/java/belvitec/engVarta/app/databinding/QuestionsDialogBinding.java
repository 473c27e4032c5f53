/*
 * Binds a dialog layout that has a LinearLayout root to a nested LinearLayout, a ListView, an
 * ImageView and two TextViews. Both inflate overloads end in bind. bind looks up each id in field
 * order and throws a NullPointerException naming the first one not found, so an instance exists
 * only once all five views are present.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class QuestionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCallinfo;

  @NonNull
  public final ListView questionListView;

  /**
   * The field is typed ImageView, so the view under tv_close must be an ImageView or a subclass of
   * it. Any other class makes bind throw a ClassCastException rather than report the id as
   * missing.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private QuestionsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCallinfo,
      @NonNull ListView questionListView, @NonNull ImageView tvClose, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCallinfo = llCallinfo;
    this.questionListView = questionListView;
    this.tvClose = tvClose;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false. Otherwise addView on the next
    // lines throws a NullPointerException.
    View root = inflater.inflate(R.layout.questions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.ll_callinfo;
      LinearLayout llCallinfo = ViewBindings.findChildViewById(rootView, id);
      if (llCallinfo == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the other, snake_case ids, so the R.id constant
      // and the field share one spelling.
      id = R.id.questionListView;
      ListView questionListView = ViewBindings.findChildViewById(rootView, id);
      if (questionListView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws a ClassCastException for any
      // other class.
      return new QuestionsDialogBinding((LinearLayout) rootView, llCallinfo, questionListView,
          tvClose, tvEmpty, tvTitle);
    }
    // id still holds the value from the step that broke out of the block, so the message names
    // exactly the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
