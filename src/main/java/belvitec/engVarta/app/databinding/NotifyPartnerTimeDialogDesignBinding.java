/*
 * Binds the notify_partner_time_dialog_design layout: a LinearLayout root with one Button and two
 * TextViews, held in final public fields. inflate creates the view tree, optionally adds it to
 * parent, then hands it to bind. bind checks btn_submit, tv_message and tv_time in that order and
 * throws on the first one that is absent.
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

import belvitec.engVarta.app.R;

/** A view binding for NotifyPartnerTimeDialogDesign. */
public final class NotifyPartnerTimeDialogDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The btnSubmit view. */
  public final Button btnSubmit;

  /** The tvMessage view. */
  public final TextView tvMessage;

  /** The tvTime view. */
  public final TextView tvTime;

  private NotifyPartnerTimeDialogDesignBinding(LinearLayout rootView,
      Button btnSubmit, TextView tvMessage, TextView tvTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NotifyPartnerTimeDialogDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotifyPartnerTimeDialogDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.notify_partner_time_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotifyPartnerTimeDialogDesignBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new NotifyPartnerTimeDialogDesignBinding((LinearLayout) rootView, btnSubmit, tvMessage,
          tvTime);
    }
    // For example, if btn_submit and tv_message exist but tv_time does not, id is R.id.tv_time and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
