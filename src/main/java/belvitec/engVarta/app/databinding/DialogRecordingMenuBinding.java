/*
 * Gives typed access to the four text rows and the separator view of the dialog_recording_menu
 * layout under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up
 * the five views in order and returns an instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class DialogRecordingMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCallExpert;

  public final TextView tvCancel;

  public final TextView tvDownload;

  public final TextView tvFeedback;

  /**
   * Typed as plain View, so bind accepts any widget class under view_upper_feedback.
   */
  public final View viewUpperFeedback;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private DialogRecordingMenuBinding(LinearLayout rootView, TextView tvCallExpert,
      TextView tvCancel, TextView tvDownload, TextView tvFeedback, View viewUpperFeedback) {
    this.rootView = rootView;
    this.tvCallExpert = tvCallExpert;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvFeedback = tvFeedback;
    this.viewUpperFeedback = viewUpperFeedback;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRecordingMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater resolve layout parameters without
   * attaching; addView then attaches the root when attachToParent is true, which needs a non-null
   * parent.
   */
  public static DialogRecordingMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recording_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_download is missing, tv_call_expert and tv_cancel are found, then id
   * becomes R.id.tv_download. That lookup returns null, so tv_feedback and view_upper_feedback are
   * skipped and the exception names tv_download.
   */
  public static DialogRecordingMenuBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_call_expert;
      TextView tvCallExpert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallExpert == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.view_upper_feedback;
      // There is no cast here, so this lookup can fail only by returning null, never with
      // ClassCastException.
      View viewUpperFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewUpperFeedback == null) {
        break missingId;
      }

      return new DialogRecordingMenuBinding((LinearLayout) rootView, tvCallExpert, tvCancel,
          tvDownload, tvFeedback, viewUpperFeedback);
    }
    // id holds the ID whose lookup returned null when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
