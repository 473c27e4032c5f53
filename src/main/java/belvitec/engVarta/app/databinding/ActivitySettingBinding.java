/*
 * Holds typed references to the settings screen's views: a content container, two RelativeLayout
 * rows and two ToggleButtons. The inflate methods build activity_setting and pass the root to
 * bind. bind checks the five required children in order and throws for the first one missing, so
 * every field of an instance is non-null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout rlStopNotification;

  @NonNull
  public final RelativeLayout rlStopSound;

  @NonNull
  public final ToggleButton toggleStopNotification;

  @NonNull
  public final ToggleButton toggleStopSound;

  /**
   * Private; bind passes the two RelativeLayouts and the two ToggleButtons in parameter order, so
   * swapping a same-typed pair would compile but attach the wrong rows or toggles.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RelativeLayout rlStopNotification, @NonNull RelativeLayout rlStopSound,
      @NonNull ToggleButton toggleStopNotification, @NonNull ToggleButton toggleStopSound) {
    this.rootView = rootView;
    this.content = content;
    this.rlStopNotification = rlStopNotification;
    this.rlStopSound = rlStopSound;
    this.toggleStopNotification = toggleStopNotification;
    this.toggleStopSound = toggleStopSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id outlives the block so it names the failing lookup. For example, with both rl_stop_sound
    // and toggle_stop_sound absent, rl_stop_sound is reported because it comes first.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rl_stop_notification;
      RelativeLayout rlStopNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlStopNotification == null) {
        break missingId;
      }

      id = R.id.rl_stop_sound;
      RelativeLayout rlStopSound = ViewBindings.findChildViewById(rootView, id);
      if (rlStopSound == null) {
        break missingId;
      }

      id = R.id.toggle_stop_notification;
      ToggleButton toggleStopNotification = ViewBindings.findChildViewById(rootView, id);
      if (toggleStopNotification == null) {
        break missingId;
      }

      id = R.id.toggle_stop_sound;
      ToggleButton toggleStopSound = ViewBindings.findChildViewById(rootView, id);
      if (toggleStopSound == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, content, rlStopNotification,
          rlStopSound, toggleStopNotification, toggleStopSound);
    }
    // Builds the message from the failing ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
