/*
 * Binds the view tree inflated from R.layout.content_dashboard, a LinearLayout root holding text,
 * image, layout, scroll, swipe-refresh and Chronometer views, to one public final field per view.
 * Callers get an instance through either inflate overload, both of which end in bind, or by
 * calling bind on a tree they inflated themselves. bind looks up every field except rootLayout by
 * ID in a fixed sequence and throws a NullPointerException naming the first ID it fails to find;
 * rootLayout is the root itself. Nothing here sets text, listeners or visibility, so the binding
 * only holds references.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ContentDashboardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. The public rootLayout field points to this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null in any constructed binding, since bind reaches the constructor
   * only after every lookup has returned a view.
   */
  @NonNull
  public final Chronometer currentCallTime;

  @NonNull
  public final TextView dndBody;

  @NonNull
  public final RelativeLayout dndDashboard;

  @NonNull
  public final TextView dndTitle;

  @NonNull
  public final ImageView imAppVersion;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivCallIndicator;

  @NonNull
  public final LinearLayout llAppVersion;

  @NonNull
  public final RelativeLayout rlCurrentCallStatus;

  @NonNull
  public final RelativeLayout rlPendingCallback;

  /**
   * Not found by lookup but taken from the root cast in bind, because
   * ViewBindings.findChildViewById searches only the root's descendants and would never return the
   * root itself.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvDashboardTimer;

  @NonNull
  public final TextView tvExtraValidity;

  @NonNull
  public final TextView tvExtraValidityVideo;

  @NonNull
  public final TextView tvMadeInIndia;

  @NonNull
  public final TextView tvMatchingStatus;

  @NonNull
  public final TextView tvMatchingStatusVideo;

  @NonNull
  public final TextView tvPendingCallback;

  @NonNull
  public final TextView tvPracticeCallStatus;

  @NonNull
  public final TextView tvPracticeCallStatusVideo;

  @NonNull
  public final TextView tvPriorityType;

  @NonNull
  public final TextView tvReservedCallback;

  @NonNull
  public final TextView voipRegistrationStatus;

  /**
   * Private, so bind is the only way to create an instance. The parameters are positional and
   * mostly TextViews, so a reordered argument in bind's call compiles but puts a view in the wrong
   * field; parameter order must match bind's argument list exactly.
   */
  private ContentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer currentCallTime, @NonNull TextView dndBody,
      @NonNull RelativeLayout dndDashboard, @NonNull TextView dndTitle,
      @NonNull ImageView imAppVersion, @NonNull ImageView imageView2,
      @NonNull ImageView ivCallIndicator, @NonNull LinearLayout llAppVersion,
      @NonNull RelativeLayout rlCurrentCallStatus, @NonNull RelativeLayout rlPendingCallback,
      @NonNull LinearLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCopyright, @NonNull TextView tvDashboardTimer,
      @NonNull TextView tvExtraValidity, @NonNull TextView tvExtraValidityVideo,
      @NonNull TextView tvMadeInIndia, @NonNull TextView tvMatchingStatus,
      @NonNull TextView tvMatchingStatusVideo, @NonNull TextView tvPendingCallback,
      @NonNull TextView tvPracticeCallStatus, @NonNull TextView tvPracticeCallStatusVideo,
      @NonNull TextView tvPriorityType, @NonNull TextView tvReservedCallback,
      @NonNull TextView voipRegistrationStatus) {
    this.rootView = rootView;
    this.currentCallTime = currentCallTime;
    this.dndBody = dndBody;
    this.dndDashboard = dndDashboard;
    this.dndTitle = dndTitle;
    this.imAppVersion = imAppVersion;
    this.imageView2 = imageView2;
    this.ivCallIndicator = ivCallIndicator;
    this.llAppVersion = llAppVersion;
    this.rlCurrentCallStatus = rlCurrentCallStatus;
    this.rlPendingCallback = rlPendingCallback;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyright = tvCopyright;
    this.tvDashboardTimer = tvDashboardTimer;
    this.tvExtraValidity = tvExtraValidity;
    this.tvExtraValidityVideo = tvExtraValidityVideo;
    this.tvMadeInIndia = tvMadeInIndia;
    this.tvMatchingStatus = tvMatchingStatus;
    this.tvMatchingStatusVideo = tvMatchingStatusVideo;
    this.tvPendingCallback = tvPendingCallback;
    this.tvPracticeCallStatus = tvPracticeCallStatus;
    this.tvPracticeCallStatusVideo = tvPracticeCallStatusVideo;
    this.tvPriorityType = tvPriorityType;
    this.tvReservedCallback = tvReservedCallback;
    this.voipRegistrationStatus = voipRegistrationStatus;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers need no cast. It
   * returns the same object as rootLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot turn the root element's layout attributes
    // into layout parameters, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which lets parent supply layout parameters while attaching is
    // done separately below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.content_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source as long as it carries these IDs, so a different or incomplete
   * layout fails here rather than at the first use of a field.
   */
  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the field order, so a new view needs its field, its constructor parameter
      // and a step here, all in matching positions.
      id = R.id.current_call_time;
      Chronometer currentCallTime = ViewBindings.findChildViewById(rootView, id);
      if (currentCallTime == null) {
        break missingId;
      }

      id = R.id.dnd_body;
      TextView dndBody = ViewBindings.findChildViewById(rootView, id);
      if (dndBody == null) {
        break missingId;
      }

      id = R.id.dnd_dashboard;
      RelativeLayout dndDashboard = ViewBindings.findChildViewById(rootView, id);
      if (dndDashboard == null) {
        break missingId;
      }

      id = R.id.dnd_title;
      TextView dndTitle = ViewBindings.findChildViewById(rootView, id);
      if (dndTitle == null) {
        break missingId;
      }

      id = R.id.im_app_version;
      ImageView imAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (imAppVersion == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_call_indicator;
      ImageView ivCallIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIndicator == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.rl_current_call_status;
      RelativeLayout rlCurrentCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentCallStatus == null) {
        break missingId;
      }

      id = R.id.rl_pending_callback;
      RelativeLayout rlPendingCallback = ViewBindings.findChildViewById(rootView, id);
      if (rlPendingCallback == null) {
        break missingId;
      }

      // This cast runs after the first ten lookups. A root that is not a LinearLayout is reported
      // as a ClassCastException here only if those ten views exist; otherwise the missing-ID
      // NullPointerException comes first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_dashboardTimer;
      TextView tvDashboardTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardTimer == null) {
        break missingId;
      }

      id = R.id.tv_extra_validity;
      TextView tvExtraValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraValidity == null) {
        break missingId;
      }

      id = R.id.tv_extra_validity_video;
      TextView tvExtraValidityVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraValidityVideo == null) {
        break missingId;
      }

      id = R.id.tv_made_in_india;
      TextView tvMadeInIndia = ViewBindings.findChildViewById(rootView, id);
      if (tvMadeInIndia == null) {
        break missingId;
      }

      id = R.id.tv_matching_status;
      TextView tvMatchingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingStatus == null) {
        break missingId;
      }

      id = R.id.tv_matching_status_video;
      TextView tvMatchingStatusVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingStatusVideo == null) {
        break missingId;
      }

      id = R.id.tv_pending_callback;
      TextView tvPendingCallback = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCallback == null) {
        break missingId;
      }

      id = R.id.tv_practice_call_status;
      TextView tvPracticeCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeCallStatus == null) {
        break missingId;
      }

      id = R.id.tv_practice_call_status_video;
      TextView tvPracticeCallStatusVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeCallStatusVideo == null) {
        break missingId;
      }

      id = R.id.tv_priority_type;
      TextView tvPriorityType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityType == null) {
        break missingId;
      }

      id = R.id.tv_reserved_callback;
      TextView tvReservedCallback = ViewBindings.findChildViewById(rootView, id);
      if (tvReservedCallback == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call means every view was found.
      id = R.id.voip_registration_status;
      TextView voipRegistrationStatus = ViewBindings.findChildViewById(rootView, id);
      if (voipRegistrationStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once, already cast, as rootLayout,
      // so both fields reference one object.
      return new ContentDashboardBinding((LinearLayout) rootView, currentCallTime, dndBody,
          dndDashboard, dndTitle, imAppVersion, imageView2, ivCallIndicator, llAppVersion,
          rlCurrentCallStatus, rlPendingCallback, rootLayout, scrollView, swipeRefreshLayout,
          tvAppVersion, tvCopyright, tvDashboardTimer, tvExtraValidity, tvExtraValidityVideo,
          tvMadeInIndia, tvMatchingStatus, tvMatchingStatusVideo, tvPendingCallback,
          tvPracticeCallStatus, tvPracticeCallStatusVideo, tvPriorityType, tvReservedCallback,
          voipRegistrationStatus);
    }
    // Example: if tv_copyright is missing, id still holds R.id.tv_copyright when the block is
    // left, and getResourceName turns it into the full name ending in id/tv_copyright, which ends
    // the message. Lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
