/*
 * Gives typed access to the custom_dashboard_title_new header layout, whose root is a
 * RelativeLayout. Both inflate overloads create the layout and delegate to bind, which resolves
 * sixteen child views plus the root in a fixed order and hands them to the private constructor.
 * rlHeader is the root itself, not a child. The first absent child stops binding with an exception
 * naming it, so the caller gets either a fully populated binding or none.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CustomDashboardTitleNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgWhatsNew;

  @NonNull
  public final ImageView ivAudioTraffic;

  @NonNull
  public final ImageView ivTrafficSignal;

  @NonNull
  public final ImageView ivVideoTraffic;

  @NonNull
  public final LinearLayout llAudioCallTraffic;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTrafficLayout;

  @NonNull
  public final LinearLayout llVideoCallTraffic;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAudioCallTrafficTitle;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoCallTrafficTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is its only caller. It assigns the references without checking them.
   */
  private CustomDashboardTitleNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNotification, @NonNull ImageView imgSettings,
      @NonNull ImageView imgWhatsNew, @NonNull ImageView ivAudioTraffic,
      @NonNull ImageView ivTrafficSignal, @NonNull ImageView ivVideoTraffic,
      @NonNull LinearLayout llAudioCallTraffic, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTrafficLayout, @NonNull LinearLayout llVideoCallTraffic,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvAudioCallTrafficTitle,
      @NonNull TextView tvNotificationCount, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoCallTrafficTitle, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.imgSettings = imgSettings;
    this.imgWhatsNew = imgWhatsNew;
    this.ivAudioTraffic = ivAudioTraffic;
    this.ivTrafficSignal = ivTrafficSignal;
    this.ivVideoTraffic = ivVideoTraffic;
    this.llAudioCallTraffic = llAudioCallTraffic;
    this.llTitle = llTitle;
    this.llTrafficLayout = llTrafficLayout;
    this.llVideoCallTraffic = llVideoCallTraffic;
    this.rlHeader = rlHeader;
    this.tvAudioCallTrafficTitle = tvAudioCallTrafficTitle;
    this.tvNotificationCount = tvNotificationCount;
    this.tvTitle = tvTitle;
    this.tvVideoCallTrafficTitle = tvVideoCallTrafficTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDashboardTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDashboardTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dashboard_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDashboardTitleNewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, with id left at the identifier that
    // failed. For example, if img_whats_new is absent, the third lookup breaks with id equal to
    // R.id.img_whats_new, and the remaining thirteen lookups never run.
    missingId: {
      id = R.id.img_notification;
      // findChildViewById looks below rootView, not at the root itself, and returns null when
      // nothing has the id. A match of the wrong class throws ClassCastException instead.
      ImageView imgNotification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_whats_new;
      ImageView imgWhatsNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsNew == null) {
        break missingId;
      }

      id = R.id.iv_audio_traffic;
      ImageView ivAudioTraffic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTraffic == null) {
        break missingId;
      }

      id = R.id.iv_traffic_signal;
      ImageView ivTrafficSignal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficSignal == null) {
        break missingId;
      }

      id = R.id.iv_video_traffic;
      ImageView ivVideoTraffic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTraffic == null) {
        break missingId;
      }

      id = R.id.ll_audio_call_traffic;
      LinearLayout llAudioCallTraffic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudioCallTraffic == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_traffic_layout;
      LinearLayout llTrafficLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTrafficLayout == null) {
        break missingId;
      }

      id = R.id.ll_video_call_traffic;
      LinearLayout llVideoCallTraffic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallTraffic == null) {
        break missingId;
      }

      // Taken between lookups without changing id, so a failure in a later lookup still reports
      // that later id. A root that is not a RelativeLayout throws ClassCastException here, but
      // only after the ten lookups above have succeeded.
      RelativeLayout rlHeader = (RelativeLayout) rootView;

      id = R.id.tv_audio_call_traffic_title;
      TextView tvAudioCallTrafficTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallTrafficTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_count;
      TextView tvNotificationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_call_traffic_title;
      TextView tvVideoCallTrafficTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallTrafficTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      // No cast is applied, so any view class with this id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as rlHeader.
      return new CustomDashboardTitleNewBinding((RelativeLayout) rootView, imgNotification,
          imgSettings, imgWhatsNew, ivAudioTraffic, ivTrafficSignal, ivVideoTraffic,
          llAudioCallTraffic, llTitle, llTrafficLayout, llVideoCallTraffic, rlHeader,
          tvAudioCallTrafficTitle, tvNotificationCount, tvTitle, tvVideoCallTrafficTitle, view1,
          view2);
    }
    // Reached only through a break. For example, a missing view_2 yields "Missing required view
    // with ID: belvitec.engVarta.app:id/view_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
