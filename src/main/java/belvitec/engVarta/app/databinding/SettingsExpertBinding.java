/*
 * Holds typed references to the views of the settings_expert layout so callers reach them without
 * repeated lookups. A caller either passes a LayoutInflater to inflate(), which builds the layout
 * and hands its root to bind(), or passes an already built root straight to bind(). bind() looks
 * up each required child by id in a fixed order and casts it to its expected widget class. Only
 * when every lookup succeeds does it build an instance through the private constructor. All fields
 * are final and set once, so they keep pointing at the views found at bind time even if the tree
 * later changes.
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

/**
 * Implements ViewBinding so code that handles bindings in general can get the root through
 * getRoot() without knowing the layout.
 */
public final class SettingsExpertBinding implements ViewBinding {
  /**
   * The layout's top view. bind() casts it to LinearLayout, so the root element of the layout must
   * be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind() takes it from the cast root rather than from a child lookup,
   * so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final NestedScrollView leftMenuScrollView;

  @NonNull
  public final LinearLayout llInner;

  @NonNull
  public final TextView sendDebugLogs;

  /**
   * Found by id like the other children. The binding attaches no adapter or layout manager, so the
   * RecyclerView shows no items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView sideMenuRecycler;

  @NonNull
  public final LinearLayout socialMediaHandles;

  @NonNull
  public final TextView socialMediaLable;

  @NonNull
  public final TextView tvAppInvite;

  @NonNull
  public final TextView tvBankDetails;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvDailyPractice;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvKnownLang;

  @NonNull
  public final TextView tvKyc;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvLongTermMbg;

  @NonNull
  public final TextView tvMatchingStatus;

  @NonNull
  public final TextView tvNetworkQualityTest;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvReferralPayout;

  @NonNull
  public final TextView tvSpeedTest;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTaxInformation;

  @NonNull
  public final TextView tvUploadDocument;

  /**
   * Private so that instances come only from bind(), which passes views it has already checked for
   * null. The constructor only stores the references.
   */
  private SettingsExpertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivWhatsapp, @NonNull ImageView ivYoutube,
      @NonNull NestedScrollView leftMenuScrollView, @NonNull LinearLayout llInner,
      @NonNull TextView sendDebugLogs, @NonNull RecyclerView sideMenuRecycler,
      @NonNull LinearLayout socialMediaHandles, @NonNull TextView socialMediaLable,
      @NonNull TextView tvAppInvite, @NonNull TextView tvBankDetails,
      @NonNull TextView tvChangePassword, @NonNull TextView tvDailyPractice,
      @NonNull TextView tvEditProfile, @NonNull TextView tvKnownLang, @NonNull TextView tvKyc,
      @NonNull TextView tvLogout, @NonNull TextView tvLongTermMbg, @NonNull TextView tvMatchingStatus,
      @NonNull TextView tvNetworkQualityTest, @NonNull TextView tvNotificationSettings,
      @NonNull TextView tvReferralPayout, @NonNull TextView tvSpeedTest, @NonNull TextView tvSupport,
      @NonNull TextView tvTaxInformation, @NonNull TextView tvUploadDocument) {
    this.rootView = rootView;
    this.background = background;
    this.ivInstagram = ivInstagram;
    this.ivWhatsapp = ivWhatsapp;
    this.ivYoutube = ivYoutube;
    this.leftMenuScrollView = leftMenuScrollView;
    this.llInner = llInner;
    this.sendDebugLogs = sendDebugLogs;
    this.sideMenuRecycler = sideMenuRecycler;
    this.socialMediaHandles = socialMediaHandles;
    this.socialMediaLable = socialMediaLable;
    this.tvAppInvite = tvAppInvite;
    this.tvBankDetails = tvBankDetails;
    this.tvChangePassword = tvChangePassword;
    this.tvDailyPractice = tvDailyPractice;
    this.tvEditProfile = tvEditProfile;
    this.tvKnownLang = tvKnownLang;
    this.tvKyc = tvKyc;
    this.tvLogout = tvLogout;
    this.tvLongTermMbg = tvLongTermMbg;
    this.tvMatchingStatus = tvMatchingStatus;
    this.tvNetworkQualityTest = tvNetworkQualityTest;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvReferralPayout = tvReferralPayout;
    this.tvSpeedTest = tvSpeedTest;
    this.tvSupport = tvSupport;
    this.tvTaxInformation = tvTaxInformation;
    this.tvUploadDocument = tvUploadDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // the view bind() must cast. parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.settings_expert, parent, false);
    if (attachToParent) {
      // Attaching by hand after a detached inflate gives the same tree as an attached inflate,
      // while keeping the layout root in hand.
      parent.addView(root);
    }
    // If bind() throws for a missing id, root has already been added to parent when attachToParent
    // is true.
    return bind(root);
  }

  @NonNull
  public static SettingsExpertBinding bind(@NonNull View rootView) {
    // The cast runs before any id check, so a root of the wrong class fails with
    // ClassCastException rather than with the missing-id exception below.
    LinearLayout background = (LinearLayout) rootView;

    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // The block ends in return, so the code after it runs only when a break leaves the block
    // early.
    missingId: {
      id = R.id.iv_instagram;
      // The lookup searches the root's descendants. Each cast throws ClassCastException if the
      // view carrying this id is a different widget class.
      ImageView ivInstagram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order and stop at the first null. If iv_instagram and iv_youtube were
      // both absent, the exception names iv_instagram only.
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
      NestedScrollView leftMenuScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (leftMenuScrollView == null) {
        break missingId;
      }

      id = R.id.ll_inner;
      LinearLayout llInner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInner == null) {
        break missingId;
      }

      id = R.id.send_debug_logs;
      TextView sendDebugLogs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendDebugLogs == null) {
        break missingId;
      }

      id = R.id.side_menu_recycler;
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

      id = R.id.tv_app_invite;
      TextView tvAppInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppInvite == null) {
        break missingId;
      }

      id = R.id.tv_bank_details;
      TextView tvBankDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankDetails == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_daily_practice;
      TextView tvDailyPractice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPractice == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_known_lang;
      TextView tvKnownLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnownLang == null) {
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

      id = R.id.tv_long_term_mbg;
      TextView tvLongTermMbg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongTermMbg == null) {
        break missingId;
      }

      id = R.id.tv_matching_status;
      TextView tvMatchingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingStatus == null) {
        break missingId;
      }

      id = R.id.tv_network_quality_test;
      TextView tvNetworkQualityTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkQualityTest == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tv_referral_payout;
      TextView tvReferralPayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferralPayout == null) {
        break missingId;
      }

      id = R.id.tv_speed_test;
      TextView tvSpeedTest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTest == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_tax_information;
      TextView tvTaxInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxInformation == null) {
        break missingId;
      }

      id = R.id.tv_upload_document;
      TextView tvUploadDocument = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDocument == null) {
        break missingId;
      }

      // Reached only after all 26 child lookups return non-null. The root is passed twice, once as
      // rootView and once as background.
      return new SettingsExpertBinding((LinearLayout) rootView, background, ivInstagram, ivWhatsapp,
          ivYoutube, leftMenuScrollView, llInner, sendDebugLogs, sideMenuRecycler,
          socialMediaHandles, socialMediaLable, tvAppInvite, tvBankDetails, tvChangePassword,
          tvDailyPractice, tvEditProfile, tvKnownLang, tvKyc, tvLogout, tvLongTermMbg,
          tvMatchingStatus, tvNetworkQualityTest, tvNotificationSettings, tvReferralPayout,
          tvSpeedTest, tvSupport, tvTaxInformation, tvUploadDocument);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. Java keeps labels and variables in separate namespaces, so reusing the name
    // missingId here does not clash with the label.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, so a caller that wants to recover from a layout without
    // these ids has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
