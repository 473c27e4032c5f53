/*
 * Binds the notification_centre_list_item layout: a LinearLayout root and four TextViews found
 * beneath it by id. The root is exposed twice, through getRoot and through the llNotificationItem
 * field, because bind takes that field from the root without any lookup. inflate builds the tree
 * and passes it to bind, which throws on the first TextView it cannot find, so a returned instance
 * holds all four.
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

/** A view binding for NotificationCentreListItem. */
public final class NotificationCentreListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The llNotificationItem view for the NotificationCentreListItem. */
  public final LinearLayout llNotificationItem;

  /** The tvContent view for the NotificationCentreListItem. */
  public final TextView tvContent;

  /** The tvDate view for the NotificationCentreListItem. */
  public final TextView tvDate;

  /** The tvTime view for the NotificationCentreListItem. */
  public final TextView tvTime;

  /** The tvTitle view for the NotificationCentreListItem. */
  public final TextView tvTitle;

  private NotificationCentreListItemBinding(LinearLayout rootView,
      LinearLayout llNotificationItem, TextView tvContent,
      TextView tvDate, TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.llNotificationItem = llNotificationItem;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container during inflation.
   */
  public static NotificationCentreListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationCentreListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the item root rather than parent;
    // adding it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_centre_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationCentreListItemBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      // No lookup happens for this field: it is the root view itself, so getRoot and
      // llNotificationItem refer to the same object. A root that is not a LinearLayout throws
      // ClassCastException here, before any child is checked.
      LinearLayout llNotificationItem = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationCentreListItemBinding((LinearLayout) rootView, llNotificationItem,
          tvContent, tvDate, tvTime, tvTitle);
    }
    // id names the lookup that failed, for example R.id.tv_date when tvContent was found but
    // tvDate was not; the message then ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
