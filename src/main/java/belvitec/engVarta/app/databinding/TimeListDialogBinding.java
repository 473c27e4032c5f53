/*
 * Binds the time_list_dialog layout, a LinearLayout root that holds a ListView and a TextView, so
 * callers can reach both through final fields. inflate creates the views and passes the root to
 * bind. bind requires both ids to be present and throws NullPointerException naming the first one
 * that is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class TimeListDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView lvLocation;

  public final TextView tvTitle;

  private TimeListDialogBinding(LinearLayout rootView, ListView lvLocation,
      TextView tvTitle) {
    this.rootView = rootView;
    this.lvLocation = lvLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TimeListDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent, because addView is called on it directly.
   */
  public static TimeListDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeListDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // lv_location is checked before tv_title, so when both are missing the error names
      // lv_location.
      id = R.id.lv_location;
      ListView lvLocation = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after both children are found, so a root of
      // another type throws ClassCastException instead.
      return new TimeListDialogBinding((LinearLayout) rootView, lvLocation, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
