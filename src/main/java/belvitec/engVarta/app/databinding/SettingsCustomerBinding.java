/*
 * Binds the settings_customer layout: a LinearLayout root holding a NestedScrollView, a
 * RecyclerView, three ImageViews, several nested LinearLayouts and many TextViews. Each one is a
 * final public field, so calling code can set text, visibility and listeners without its own view
 * lookups. inflate produces the tree and hands it to bind. bind reuses the root as background,
 * looks up the other 29 children one by one in a fixed order, and builds the instance only if none
 * is missing. Because rootView and background are set from the same object, getRoot() and
 * background always return one view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class SettingsCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView. bind takes it straight from the root with no id lookup, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ImageView ivYoutube;

  /**
   * Typed as the androidx NestedScrollView. A plain ScrollView under this id fails the cast in
   * bind.
   */
  @NonNull
  public final NestedScrollView leftMenuScrollView;

  @NonNull
  public final LinearLayout llInner;

  @NonNull
  public final TextView secondaryBatchTiming;

  @NonNull
  public final TextView sendDebugLogs;

  /**
   * Only located here; nothing in this class sets an adapter on it, so item content depends on
   * code outside this class.
   */
  @NonNull
  public final RecyclerView sideMenuRecycler;

  @NonNull
  public final LinearLayout socialMediaHandles;

  @NonNull
  public final TextView socialMediaLable;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvCustomPlan;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvFeedbackPref;

  /**
   * Shares its id name with SettingsCallHistoryBinding. Lookups are scoped to each binding's own
   * root, so both resolve independently.
   */
  @NonNull
  public final TextView tvGiveFeedback;

  @NonNull
  public final TextView tvKyc;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMatchingStatus;

  @NonNull
  public final TextView tvMyBatch;

  /**
   * Despite the tv prefix, this field holds a LinearLayout. The TextView is held in
   * tvMyBatchSecondaryTextView, which is found by its own id.
   */
  @NonNull
  public final LinearLayout tvMyBatchSecondary;

  @NonNull
  public final TextView tvMyBatchSecondaryTextView;

  @NonNull
  public final TextView tvMySubscription;

  @NonNull
  public final TextView tvNetworkQualityTest;

  @NonNull
  public final TextView tvPausePlan;

  @NonNull
  public final TextView tvReferralPayout;

  @NonNull
  public final TextView tvReminderTime;

  @NonNull
  public final TextView tvSpeedTest;

  @NonNull
  public final TextView tvSupport;

  /**
   * Private, and its parameters are positional. Most of them share the type TextView, so swapping
   * two would still compile but attach fields to the wrong views. Keep this list and the call in
   * bind in the same order.
   */
  private SettingsCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView ivInstagram,
      @NonNull ImageView ivWhatsapp, @NonNull ImageView ivYoutube,
      @NonNull NestedScrollView leftMenuScrollView, @NonNull LinearLayout llInner,
      @NonNull TextView secondaryBatchTiming, @NonNull TextView sendDebugLogs,
      @NonNull RecyclerView sideMenuRecycler, @NonNull LinearLayout socialMediaHandles,
      @NonNull TextView socialMediaLable, @NonNull TextView tvApplyCode,
      @NonNull TextView tvChangePassword, @NonNull TextView tvCustomPlan,
      @NonNull TextView tvEditProfile, @NonNull TextView tvFeedbackPref,
      @NonNull TextView tvGiveFeedback, @NonNull TextView tvKyc, @NonNull TextView tvLogout,
      @NonNull TextView tvMatchingStatus, @NonNull TextView tvMyBatch,
      @NonNull LinearLayout tvMyBatchSecondary, @NonNull TextView tvMyBatchSecondaryTextView,
      @NonNull TextView tvMySubscription, @NonNull TextView tvNetworkQualityTest,
      @NonNull TextView tvPausePlan, @NonNull TextView tvReferralPayout,
      @NonNull TextView tvReminderTime, @NonNull TextView tvSpeedTest,
      @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.background = background;
    this.ivInstagram = ivInstagram;
    this.ivWhatsapp = ivWhatsapp;
    this.ivYoutube = ivYoutube;
    this.leftMenuScrollView = leftMenuScrollView;
    this.llInner = llInner;
    this.secondaryBatchTiming = secondaryBatchTiming;
    this.sendDebugLogs = sendDebugLogs;
    this.sideMenuRecycler = sideMenuRecycler;
    this.socialMediaHandles = socialMediaHandles;
    this.socialMediaLable = socialMediaLable;
    this.tvApplyCode = tvApplyCode;
    this.tvChangePassword = tvChangePassword;
    this.tvCustomPlan = tvCustomPlan;
    this.tvEditProfile = tvEditProfile;
    this.tvFeedbackPref = tvFeedbackPref;
    this.tvGiveFeedback = tvGiveFeedback;
    this.tvKyc = tvKyc;
    this.tvLogout = tvLogout;
    this.tvMatchingStatus = tvMatchingStatus;
    this.tvMyBatch = tvMyBatch;
    this.tvMyBatchSecondary = tvMyBatchSecondary;
    this.tvMyBatchSecondaryTextView = tvMyBatchSecondaryTextView;
    this.tvMySubscription = tvMySubscription;
    this.tvNetworkQualityTest = tvNetworkQualityTest;
    this.tvPausePlan = tvPausePlan;
    this.tvReferralPayout = tvReferralPayout;
    this.tvReminderTime = tvReminderTime;
    this.tvSpeedTest = tvSpeedTest;
    this.tvSupport = tvSupport;
  }

  /**
   * Declared to return LinearLayout rather than View, which narrows the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes are therefore not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params here; adding the view to it happens only
    // in the conditional below.
    View root = inflater.inflate(R.layout.settings_customer, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCustomerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast directly, so a root of any type other than LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.iv_instagram;
      // findChildViewById searches the root's descendants. A view of another class under this id
      // throws ClassCastException rather than breaking to the missing-id path.
      ImageView ivInstagram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.iv_youtube;
      ImageView ivYoutube = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.left_menu_scroll_view;
      // The cast needs the androidx NestedScrollView class exactly or a subclass of it.
      NestedScrollView leftMenuScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (leftMenuScrollView == null) {
        break missingId;
      }

      id = R.id.ll_inner;
      LinearLayout llInner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInner == null) {
        break missingId;
      }

      id = R.id.secondary_batch_timing;
      TextView secondaryBatchTiming = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryBatchTiming == null) {
        break missingId;
      }

      id = R.id.send_debug_logs;
      TextView sendDebugLogs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendDebugLogs == null) {
        break missingId;
      }

      id = R.id.side_menu_recycler;
      // Fails the cast, rather than the null check, if the id belongs to a non-RecyclerView view.
      RecyclerView sideMenuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sideMenuRecycler == null) {
        break missingId;
      }

      id = R.id.social_media_handles;
      LinearLayout socialMediaHandles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaHandles == null) {
        break missingId;
      }

      id = R.id.social_media_lable;
      TextView socialMediaLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaLable == null) {
        break missingId;
      }

      id = R.id.tv_apply_code;
      TextView tvApplyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCode == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_custom_plan;
      TextView tvCustomPlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPlan == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_feedback_pref;
      TextView tvFeedbackPref = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPref == null) {
        break missingId;
      }

      id = R.id.tv_give_feedback;
      // Same id name as in the call-history layout; only this root's subtree is searched, so that
      // layout's view is never matched.
      TextView tvGiveFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveFeedback == null) {
        break missingId;
      }

      id = R.id.tv_kyc;
      TextView tvKyc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKyc == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_matching_status;
      TextView tvMatchingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingStatus == null) {
        break missingId;
      }

      id = R.id.tv_my_batch;
      TextView tvMyBatch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyBatch == null) {
        break missingId;
      }

      id = R.id.tv_my_batch_secondary;
      // A LinearLayout cast despite the tv prefix. A TextView placed under this id would throw
      // ClassCastException here.
      LinearLayout tvMyBatchSecondary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvMyBatchSecondary == null) {
        break missingId;
      }

      id = R.id.tv_my_batch_secondary_text_view;
      TextView tvMyBatchSecondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyBatchSecondaryTextView == null) {
        break missingId;
      }

      id = R.id.tv_my_subscription;
      TextView tvMySubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMySubscription == null) {
        break missingId;
      }

      id = R.id.tv_network_quality_test;
      TextView tvNetworkQualityTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkQualityTest == null) {
        break missingId;
      }

      id = R.id.tv_pause_plan;
      TextView tvPausePlan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPausePlan == null) {
        break missingId;
      }

      id = R.id.tv_referral_payout;
      TextView tvReferralPayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferralPayout == null) {
        break missingId;
      }

      id = R.id.tv_reminder_time;
      TextView tvReminderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
        break missingId;
      }

      id = R.id.tv_speed_test;
      TextView tvSpeedTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTest == null) {
        break missingId;
      }

      id = R.id.tv_support;
      // This is the last lookup. Construction below happens only if all 29 searches and the root
      // cast have succeeded.
      TextView tvSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as background, matching the cast made
      // at the top of bind.
      return new SettingsCustomerBinding((LinearLayout) rootView, background, ivInstagram,
          ivWhatsapp, ivYoutube, leftMenuScrollView, llInner, secondaryBatchTiming, sendDebugLogs,
          sideMenuRecycler, socialMediaHandles, socialMediaLable, tvApplyCode, tvChangePassword,
          tvCustomPlan, tvEditProfile, tvFeedbackPref, tvGiveFeedback, tvKyc, tvLogout,
          tvMatchingStatus, tvMyBatch, tvMyBatchSecondary, tvMyBatchSecondaryTextView,
          tvMySubscription, tvNetworkQualityTest, tvPausePlan, tvReferralPayout, tvReminderTime,
          tvSpeedTest, tvSupport);
    }
    // Only the first absent id is reported. For example, if tv_kyc and tv_logout are both missing,
    // the block breaks at tv_kyc, so the message names tv_kyc and tv_logout is never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
