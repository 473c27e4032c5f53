/*
 * Holds direct references to the views of the activity_permission_expert layout, so callers can
 * skip repeated id lookups. Both inflate overloads inflate that layout and pass the new tree to
 * bind. bind finds the twenty-one required child views by id, in field order, and passes them with
 * the ConstraintLayout root to the private constructor. Since only bind calls the constructor, an
 * instance either holds every view non-null or is never created, because bind throws instead. All
 * fields are final and set once, so a binding reflects the single tree it was built from.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class ActivityPermissionExpertBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the passed root to
   * ConstraintLayout only when it builds the instance, so a root of another type fails there with
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout bluetoothPermission;

  public final Button buttonAllow;

  public final RelativeLayout calendarPermission;

  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final ImageView iv4;

  public final ImageView iv5;

  public final ImageView iv6;

  public final LinearLayout linearLayout6;

  public final RelativeLayout manageCallPermission;

  public final RelativeLayout microphonePermission;

  public final RelativeLayout notificationPermission;

  public final ImageView permissionLogoEv;

  public final TextView tvBluetooth;

  public final TextView tvCalendar;

  public final TextView tvManageCall;

  public final TextView tvMicrophone;

  public final TextView tvNotification;

  public final TextView tvVideo;

  public final RelativeLayout videoPermission;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. Each
   * argument is stored unchanged in the public field of the same name.
   */
  private ActivityPermissionExpertBinding(ConstraintLayout rootView,
      RelativeLayout bluetoothPermission, Button buttonAllow,
      RelativeLayout calendarPermission, ImageView iv1, ImageView iv2,
      ImageView iv3, ImageView iv4, ImageView iv5,
      ImageView iv6, LinearLayout linearLayout6,
      RelativeLayout manageCallPermission, RelativeLayout microphonePermission,
      RelativeLayout notificationPermission, ImageView permissionLogoEv,
      TextView tvBluetooth, TextView tvCalendar, TextView tvManageCall,
      TextView tvMicrophone, TextView tvNotification, TextView tvVideo,
      RelativeLayout videoPermission) {
    this.rootView = rootView;
    this.bluetoothPermission = bluetoothPermission;
    this.buttonAllow = buttonAllow;
    this.calendarPermission = calendarPermission;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.linearLayout6 = linearLayout6;
    this.manageCallPermission = manageCallPermission;
    this.microphonePermission = microphonePermission;
    this.notificationPermission = notificationPermission;
    this.permissionLogoEv = permissionLogoEv;
    this.tvBluetooth = tvBluetooth;
    this.tvCalendar = tvCalendar;
    this.tvManageCall = tvManageCall;
    this.tvMicrophone = tvMicrophone;
    this.tvNotification = tvNotification;
    this.tvVideo = tvVideo;
    this.videoPermission = videoPermission;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPermissionExpertBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionExpertBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. The parent is still passed so that the root's layout params are generated
    // from it.
    View root = inflater.inflate(R.layout.activity_permission_expert, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so if bind then throws, the parent keeps a view that has
    // no binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only beneath rootView, so the root's own id is never
   * matched. A view that has the right id but a different class fails at its cast with
   * ClassCastException, not with the missing-view exception below.
   */
  public static ActivityPermissionExpertBinding bind(View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bluetooth_permission;
      RelativeLayout bluetoothPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPermission == null) {
        break missingId;
      }

      id = R.id.button_allow;
      Button buttonAllow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.calendar_permission;
      RelativeLayout calendarPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarPermission == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.manage_call_permission;
      RelativeLayout manageCallPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageCallPermission == null) {
        break missingId;
      }

      id = R.id.microphone_permission;
      RelativeLayout microphonePermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (microphonePermission == null) {
        break missingId;
      }

      id = R.id.notification_permission;
      RelativeLayout notificationPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.permission_logo_ev;
      ImageView permissionLogoEv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (permissionLogoEv == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_manage_call;
      TextView tvManageCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManageCall == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.video_permission;
      RelativeLayout videoPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoPermission == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new ActivityPermissionExpertBinding((ConstraintLayout) rootView,
          bluetoothPermission, buttonAllow, calendarPermission, iv1, iv2, iv3, iv4, iv5, iv6,
          linearLayout6, manageCallPermission, microphonePermission, notificationPermission,
          permissionLogoEv, tvBluetooth, tvCalendar, tvManageCall, tvMicrophone, tvNotification,
          tvVideo, videoPermission);
    }
    // Lookups stop at the first null, so only the earliest missing view is named. For example, if
    // iv_3 and tv_video are both absent, id still holds R.id.iv_3 and the message ends with the
    // name getResourceName gives for it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
