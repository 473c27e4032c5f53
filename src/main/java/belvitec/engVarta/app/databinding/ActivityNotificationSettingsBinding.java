/*
 * Wraps the inflated notification-settings layout in an object holding its ConstraintLayout root,
 * a nested toolbar binding and a SwitchMaterial. inflate adds the new root to a parent only when
 * asked, then calls bind. bind finds the toolbar and the switch in that order and throws, naming
 * the id, if either is missing.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import belvitec.engVarta.app.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, taken from the root itself rather than found by id.
   */
  public final ConstraintLayout main;

  public final ToolbarWhiteDesignBinding notificationsNavBar;

  public final SwitchMaterial switchShortTermMgb;

  private ActivityNotificationSettingsBinding(ConstraintLayout rootView,
      ConstraintLayout main, ToolbarWhiteDesignBinding notificationsNavBar,
      SwitchMaterial switchShortTermMgb) {
    this.rootView = rootView;
    this.main = main;
    this.notificationsNavBar = notificationsNavBar;
    this.switchShortTermMgb = switchShortTermMgb;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationSettingsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // No id is assigned before this line, which is allowed because no break can happen before
      // the first lookup sets id. A root that is not a ConstraintLayout raises ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notifications_nav_bar;
      View notificationsNavBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNavBar == null) {
        break missingId;
      }
      // The toolbar's binding checks its own children and can throw before the switch is looked
      // up.
      ToolbarWhiteDesignBinding binding_notificationsNavBar = ToolbarWhiteDesignBinding.bind(notificationsNavBar);

      id = R.id.switch_short_term_mgb;
      SwitchMaterial switchShortTermMgb = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchShortTermMgb == null) {
        break missingId;
      }

      // rootView fills both the private root and main, so both fields hold the same view.
      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, main,
          binding_notificationsNavBar, switchShortTermMgb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
