/*
 * Holds typed references to the views of the content__teacher_dashboard_bottom layout, whose root
 * is a ScrollView. Callers either inflate the layout with one of the two inflate methods, which
 * both end in bind, or pass an already-inflated root straight to bind. bind looks up every child
 * view by ID in a fixed order and hands them all to the private constructor, so an instance exists
 * only when every view was found. All fields are final and set once, so a binding refers to the
 * views of one inflated tree for its whole life.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class ContentTeacherDashboardBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it was given to ScrollView before it reaches
   * this field, and getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once by the constructor from a view that bind found by ID, so
   * none is null on a built binding; the field name is the camelCase form of the layout ID, e.g.
   * R.id.ic_availability gives icAvailability.
   */
  @NonNull
  public final ImageView icAvailability;

  @NonNull
  public final ImageView imAppVersion;

  @NonNull
  public final ImageView ivCallStatusAudio;

  @NonNull
  public final ImageView ivCallStatusVideo;

  @NonNull
  public final ImageView ivCallbackAudio;

  @NonNull
  public final ImageView ivCallbackVideo;

  @NonNull
  public final LinearLayout lastRow;

  @NonNull
  public final LinearLayout llAppVersion;

  @NonNull
  public final LinearLayout llAvailability;

  /**
   * Backed by R.id.ll_Call_slots; the capital letter in that ID is kept in the lookup in bind,
   * while the field name is plain camelCase, as with llCallerList from ll_Caller_list and
   * llMyWallet from ll_My_wallet.
   */
  @NonNull
  public final LinearLayout llCallSlots;

  @NonNull
  public final LinearLayout llCallback;

  @NonNull
  public final LinearLayout llCallerList;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llKnowledgecenter;

  @NonNull
  public final LinearLayout llMessages;

  @NonNull
  public final LinearLayout llMyReview;

  @NonNull
  public final LinearLayout llMyWallet;

  @NonNull
  public final LinearLayout llOnlineStatus;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCallStatusAudio;

  @NonNull
  public final TextView tvCallStatusVideo;

  @NonNull
  public final TextView tvCallbackAudioCount;

  @NonNull
  public final TextView tvCallbackVideoCount;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvMadeInIndia;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvOnlineStatus;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which passes
   * views all found under the same root. Many parameters share a type, so the argument order in
   * bind must match this list exactly; a swap would still compile but would bind the wrong views.
   */
  private ContentTeacherDashboardBottomBinding(@NonNull ScrollView rootView,
      @NonNull ImageView icAvailability, @NonNull ImageView imAppVersion,
      @NonNull ImageView ivCallStatusAudio, @NonNull ImageView ivCallStatusVideo,
      @NonNull ImageView ivCallbackAudio, @NonNull ImageView ivCallbackVideo,
      @NonNull LinearLayout lastRow, @NonNull LinearLayout llAppVersion,
      @NonNull LinearLayout llAvailability, @NonNull LinearLayout llCallSlots,
      @NonNull LinearLayout llCallback, @NonNull LinearLayout llCallerList,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llKnowledgecenter,
      @NonNull LinearLayout llMessages, @NonNull LinearLayout llMyReview,
      @NonNull LinearLayout llMyWallet, @NonNull LinearLayout llOnlineStatus,
      @NonNull LinearLayout llReferral, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCallStatusAudio, @NonNull TextView tvCallStatusVideo,
      @NonNull TextView tvCallbackAudioCount, @NonNull TextView tvCallbackVideoCount,
      @NonNull TextView tvCopyright, @NonNull TextView tvMadeInIndia,
      @NonNull TextView tvMessageCount, @NonNull TextView tvOnlineStatus) {
    this.rootView = rootView;
    this.icAvailability = icAvailability;
    this.imAppVersion = imAppVersion;
    this.ivCallStatusAudio = ivCallStatusAudio;
    this.ivCallStatusVideo = ivCallStatusVideo;
    this.ivCallbackAudio = ivCallbackAudio;
    this.ivCallbackVideo = ivCallbackVideo;
    this.lastRow = lastRow;
    this.llAppVersion = llAppVersion;
    this.llAvailability = llAvailability;
    this.llCallSlots = llCallSlots;
    this.llCallback = llCallback;
    this.llCallerList = llCallerList;
    this.llHelp = llHelp;
    this.llKnowledgecenter = llKnowledgecenter;
    this.llMessages = llMessages;
    this.llMyReview = llMyReview;
    this.llMyWallet = llMyWallet;
    this.llOnlineStatus = llOnlineStatus;
    this.llReferral = llReferral;
    this.tvAppVersion = tvAppVersion;
    this.tvCallStatusAudio = tvCallStatusAudio;
    this.tvCallStatusVideo = tvCallStatusVideo;
    this.tvCallbackAudioCount = tvCallbackAudioCount;
    this.tvCallbackVideoCount = tvCallbackVideoCount;
    this.tvCopyright = tvCopyright;
    this.tvMadeInIndia = tvMadeInIndia;
    this.tvMessageCount = tvMessageCount;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  /**
   * Returns the ScrollView root, narrowed from the View return type of the ViewBinding interface,
   * so callers can use ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ContentTeacherDashboardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; parent only supplies layout params for the root
   * during inflation, and attaching happens afterwards through addView.
   */
  @NonNull
  public static ContentTeacherDashboardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the inflated root itself rather than
    // parent; bind needs that root for its ScrollView cast.
    View root = inflater.inflate(R.layout.content__teacher_dashboard_bottom, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null whenever attachToParent is true; the
      // root is added before bind runs, and bind only searches under the root, so the order does
      // not change what it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated view, which must be the ScrollView root of this layout; another root
   * type passes the lookups but fails the cast in the final constructor call with
   * ClassCastException.
   */
  @NonNull
  public static ContentTeacherDashboardBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. id is reassigned
    // before every lookup, so after a break it still holds the view that was not found; e.g. if
    // ll_help is absent, the twelve lookups before it succeed, id holds R.id.ll_help and the
    // message names that ID.
    missingId: {
      id = R.id.ic_availability;
      // Each cast assumes the layout declares this ID on a view of the given type or a subclass; a
      // view of another type under the same ID throws ClassCastException here rather than the
      // NullPointerException below.
      ImageView icAvailability = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icAvailability == null) {
        break missingId;
      }

      id = R.id.im_app_version;
      ImageView imAppVersion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_call_status_audio;
      ImageView ivCallStatusAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatusAudio == null) {
        break missingId;
      }

      id = R.id.iv_call_status_video;
      ImageView ivCallStatusVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatusVideo == null) {
        break missingId;
      }

      id = R.id.iv_callback_audio;
      ImageView ivCallbackAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallbackAudio == null) {
        break missingId;
      }

      id = R.id.iv_callback_video;
      ImageView ivCallbackVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallbackVideo == null) {
        break missingId;
      }

      id = R.id.last_row;
      LinearLayout lastRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastRow == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.ll_availability;
      LinearLayout llAvailability = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvailability == null) {
        break missingId;
      }

      id = R.id.ll_Call_slots;
      LinearLayout llCallSlots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallSlots == null) {
        break missingId;
      }

      id = R.id.ll_callback;
      LinearLayout llCallback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallback == null) {
        break missingId;
      }

      id = R.id.ll_Caller_list;
      LinearLayout llCallerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallerList == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_knowledgecenter;
      LinearLayout llKnowledgecenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKnowledgecenter == null) {
        break missingId;
      }

      id = R.id.ll_messages;
      LinearLayout llMessages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMessages == null) {
        break missingId;
      }

      id = R.id.ll_my_review;
      LinearLayout llMyReview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyReview == null) {
        break missingId;
      }

      id = R.id.ll_My_wallet;
      LinearLayout llMyWallet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMyWallet == null) {
        break missingId;
      }

      // Unlike most IDs here, llOnlineStatus and tvOnlineStatus are already camelCase in the
      // layout, so their R.id names match the field names.
      id = R.id.llOnlineStatus;
      LinearLayout llOnlineStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ll_referral;
      LinearLayout llReferral = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_call_status_audio;
      TextView tvCallStatusAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatusAudio == null) {
        break missingId;
      }

      id = R.id.tv_call_status_video;
      TextView tvCallStatusVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatusVideo == null) {
        break missingId;
      }

      id = R.id.tv_callback_audio_count;
      TextView tvCallbackAudioCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallbackAudioCount == null) {
        break missingId;
      }

      id = R.id.tv_callback_video_count;
      TextView tvCallbackVideoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallbackVideoCount == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_made_in_india;
      TextView tvMadeInIndia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMadeInIndia == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the arguments follow the constructor's
      // parameter order exactly.
      return new ContentTeacherDashboardBottomBinding((ScrollView) rootView, icAvailability,
          imAppVersion, ivCallStatusAudio, ivCallStatusVideo, ivCallbackAudio, ivCallbackVideo,
          lastRow, llAppVersion, llAvailability, llCallSlots, llCallback, llCallerList, llHelp,
          llKnowledgecenter, llMessages, llMyReview, llMyWallet, llOnlineStatus, llReferral,
          tvAppVersion, tvCallStatusAudio, tvCallStatusVideo, tvCallbackAudioCount,
          tvCallbackVideoCount, tvCopyright, tvMadeInIndia, tvMessageCount, tvOnlineStatus);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message shows the layout ID rather than a number. The local
    // name matches the block label, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so also from both inflate methods; no partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
