/*
 * Binds the permission dashboard layout to typed final fields, one per required child view.
 * inflate builds R.layout.activity_permission_dashboard, attaches it to the parent if asked, and
 * hands the root to bind. bind checks all 21 child ids in a fixed order, stops at the first one
 * missing, and otherwise builds the binding through a positional constructor. The resulting object
 * only holds the found views and their ConstraintLayout root.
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

/**
 * Implementing ViewBinding lets shared helpers reach the root view through getRoot alone.
 */
public final class ActivityPermissionDashboardBinding implements ViewBinding {

  public final RelativeLayout bluetoothPermission;

  public final Button buttonAllow;

  public final RelativeLayout calendarPermission;

  /**
   * iv1 to iv6 are six ImageViews told apart only by position. Each must stay paired with its own
   * id, iv_1 through iv_6, in bind and in the constructor call.
   */
  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final ImageView iv4;

  public final ImageView iv5;

  public final ImageView iv6;

  public final LinearLayout linearLayout5;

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
   * Private and returned only by getRoot; typed ConstraintLayout because bind casts its argument
   * to that class.
   */
  private final ConstraintLayout rootView;

  /**
   * Called only from bind with arguments already checked non-null. Six ImageViews come in a row,
   * and the six TextViews likewise, so a reordered parameter would compile and quietly bind the
   * wrong view.
   */
  private ActivityPermissionDashboardBinding(ConstraintLayout rootView,
      RelativeLayout bluetoothPermission, Button buttonAllow,
      RelativeLayout calendarPermission, ImageView iv1, ImageView iv2,
      ImageView iv3, ImageView iv4, ImageView iv5,
      ImageView iv6, LinearLayout linearLayout5,
      RelativeLayout manageCallPermission, RelativeLayout microphonePermission,
      RelativeLayout notificationPermission, ImageView permissionLogoEv,
      TextView tvBluetooth, TextView tvCalendar,
      TextView tvManageCall, TextView tvMicrophone,
      TextView tvNotification, TextView tvVideo,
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
    this.linearLayout5 = linearLayout5;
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

  public static ActivityPermissionDashboardBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root and not the
    // parent. Attachment happens only through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing id throws after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 21 ids and whose root is a ConstraintLayout; a root of
   * another class passes every lookup and then fails the cast.
   */
  public static ActivityPermissionDashboardBinding bind(View rootView) {
    // Looks up every required child; the first one missing ends the search.
    int id;
    // id is reassigned before each lookup, so on a break it names the first absent view. Leaving
    // the block normally is impossible because its success path returns.
    missingId: {
      id = R.id.bluetooth_permission;
      RelativeLayout bluetoothPermission = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothPermission == null) {
        break missingId;
      }

      id = R.id.button_allow;
      Button buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.calendar_permission;
      RelativeLayout calendarPermission = ViewBindings.findChildViewById(rootView, id);
      if (calendarPermission == null) {
        break missingId;
      }

      id = R.id.iv_1;
      // Example: if the first three lookups succeed and iv_1 is absent, the search stops here with
      // id equal to R.id.iv_1, and iv_2 onward are never looked up.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.manage_call_permission;
      RelativeLayout manageCallPermission = ViewBindings.findChildViewById(rootView, id);
      if (manageCallPermission == null) {
        break missingId;
      }

      id = R.id.microphone_permission;
      RelativeLayout microphonePermission = ViewBindings.findChildViewById(rootView, id);
      if (microphonePermission == null) {
        break missingId;
      }

      id = R.id.notification_permission;
      RelativeLayout notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.permission_logo_ev;
      ImageView permissionLogoEv = ViewBindings.findChildViewById(rootView, id);
      if (permissionLogoEv == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_manage_call;
      TextView tvManageCall = ViewBindings.findChildViewById(rootView, id);
      if (tvManageCall == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.video_permission;
      RelativeLayout videoPermission = ViewBindings.findChildViewById(rootView, id);
      if (videoPermission == null) {
        break missingId;
      }

      // Only reached once every local is non-null; the root cast is the last check that can fail.
      return new ActivityPermissionDashboardBinding((ConstraintLayout) rootView, bluetoothPermission,
          buttonAllow, calendarPermission, iv1, iv2, iv3, iv4, iv5, iv6, linearLayout5,
          manageCallPermission, microphonePermission, notificationPermission, permissionLogoEv,
          tvBluetooth, tvCalendar, tvManageCall, tvMicrophone, tvNotification, tvVideo,
          videoPermission);
    }
    // Converts the numeric id into its package:type/entry resource name so the message says which
    // view is missing; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers either get a fully populated binding or this exception, never a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
