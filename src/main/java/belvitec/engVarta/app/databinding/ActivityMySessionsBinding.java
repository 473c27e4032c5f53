/*
 * Gives typed access to the sessions screen layout. Its root is itself a SwipeRefreshLayout that
 * wraps a toolbar, several status texts, an upgrade button and a progress bar. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id, throws at the first missing
 * one, and otherwise constructs the immutable binding. Unlike the other children, the
 * swipeRefreshLayout field is never looked up: it is the root view itself.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityMySessionsBinding implements ViewBinding {
  /**
   * This field and swipeRefreshLayout always refer to the same object, because bind passes the
   * root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * This is the same instance that getRoot returns. It is exposed under this name so callers can
   * treat the root as the refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView tvDisabledMatchStatus;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMissedCalls;

  @NonNull
  public final TextView tvRenewIsPending;

  @NonNull
  public final TextView tvTwilioRegistrationFailed;

  private ActivityMySessionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnUpgrade, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlToolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView toolbarLogo, @NonNull TextView tvDisabledMatchStatus,
      @NonNull TextView tvEmpty, @NonNull TextView tvMissedCalls,
      @NonNull TextView tvRenewIsPending, @NonNull TextView tvTwilioRegistrationFailed) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.progressBar = progressBar;
    this.rlToolbar = rlToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLogo = toolbarLogo;
    this.tvDisabledMatchStatus = tvDisabledMatchStatus;
    this.tvEmpty = tvEmpty;
    this.tvMissedCalls = tvMissedCalls;
    this.tvRenewIsPending = tvRenewIsPending;
    this.tvTwilioRegistrationFailed = tvTwilioRegistrationFailed;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned root is the layout root. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySessionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // This cast comes between lookups rather than at the end. If the root is not a
      // SwipeRefreshLayout, a ClassCastException is thrown here, even when a later view is also
      // missing, and no id is consulted for this field.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.tv_disabled_match_status;
      TextView tvDisabledMatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledMatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_missed_calls;
      TextView tvMissedCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedCalls == null) {
        break missingId;
      }

      id = R.id.tv_renew_is_pending;
      TextView tvRenewIsPending = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewIsPending == null) {
        break missingId;
      }

      id = R.id.tv_twilio_registration_failed;
      TextView tvTwilioRegistrationFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvTwilioRegistrationFailed == null) {
        break missingId;
      }

      // The root is cast a second time. It yields the same object as swipeRefreshLayout, so both
      // constructor arguments are identical.
      return new ActivityMySessionsBinding((SwipeRefreshLayout) rootView, btnUpgrade, progressBar,
          rlToolbar, swipeRefreshLayout, toolbarLogo, tvDisabledMatchStatus, tvEmpty, tvMissedCalls,
          tvRenewIsPending, tvTwilioRegistrationFailed);
    }
    // The id from the failed lookup is turned into its package-qualified resource name. The
    // exception then reports which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
