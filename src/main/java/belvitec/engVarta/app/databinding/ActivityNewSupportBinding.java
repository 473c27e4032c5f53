/*
 * Wraps the inflated support screen in an object with typed references to its title bar, list and
 * two buttons. inflate builds the layout without attaching it, adds it to the parent only when
 * asked, and then calls bind. bind looks up each child in order and throws on the first one
 * missing. The title bar is wrapped in its own ToolbarWhiteDesignBinding, and the root must be a
 * FrameLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityNewSupportBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A nested binding, so the title bar's inner views are reached through this field rather than
   * directly.
   */
  public final ToolbarWhiteDesignBinding newSupportTitleBar;

  public final RecyclerView recyclerView;

  public final Button requestPaidTrialRefund;

  public final Button talkToSupportTeam;

  private ActivityNewSupportBinding(FrameLayout rootView,
      ToolbarWhiteDesignBinding newSupportTitleBar, RecyclerView recyclerView,
      Button requestPaidTrialRefund, Button talkToSupportTeam) {
    this.rootView = rootView;
    this.newSupportTitleBar = newSupportTitleBar;
    this.recyclerView = recyclerView;
    this.requestPaidTrialRefund = requestPaidTrialRefund;
    this.talkToSupportTeam = talkToSupportTeam;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityNewSupportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewSupportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the layout's own root is returned for bind. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_new_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewSupportBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.new_support_title_bar;
      View newSupportTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (newSupportTitleBar == null) {
        break missingId;
      }
      // Built right after the title bar is found, so any error for a view inside the title bar
      // comes before the checks on the list and buttons.
      ToolbarWhiteDesignBinding binding_newSupportTitleBar = ToolbarWhiteDesignBinding.bind(newSupportTitleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_paid_trial_refund;
      Button requestPaidTrialRefund = (Button) ViewBindings.findChildViewById(rootView, id);
      if (requestPaidTrialRefund == null) {
        break missingId;
      }

      id = R.id.talk_to_support_team;
      Button talkToSupportTeam = (Button) ViewBindings.findChildViewById(rootView, id);
      if (talkToSupportTeam == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a different root type raises ClassCastException.
      return new ActivityNewSupportBinding((FrameLayout) rootView, binding_newSupportTitleBar,
          recyclerView, requestPaidTrialRefund, talkToSupportTeam);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
