/*
 * Holds direct references to the views of the activity_claim_trial_new layout, so calling code
 * reaches each widget through a final field instead of repeated id lookups. Either inflate
 * overload turns the layout resource into a view tree and passes its root to bind, and bind can
 * also be called alone on a tree that already exists. bind resolves twenty-two child ids in a
 * fixed order and calls the private constructor only once all of them are found, so a finished
 * object never has a null field. The root must be a LinearLayout, and getRoot hands it back.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityClaimTrialNewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree. It is private so it is reached only through getRoot, and
   * it is typed LinearLayout because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClaim;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llAllTrialClaimed;

  @NonNull
  public final LinearLayout llNoTrialAvailable;

  @NonNull
  public final RelativeLayout rlNotifyMeTrials;

  /**
   * Typed as the androidx SwipeRefreshLayout rather than a platform widget, so the view with this
   * id in the layout must be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout timerLl;

  @NonNull
  public final ToggleButton toggle;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvClaimed;

  @NonNull
  public final TextView tvNoSlotAvailable;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final TextView tvTimerMin;

  @NonNull
  public final TextView tvTimerSec;

  @NonNull
  public final TextView tvTrialLeft;

  @NonNull
  public final TextView tvUserList;

  @NonNull
  public final TextView tvWaitNext;

  @NonNull
  public final TextView tvWinFreeTrial;

  private ActivityClaimTrialNewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClaim,
      @NonNull LinearLayout content, @NonNull ImageView ivClose, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llAllTrialClaimed, @NonNull LinearLayout llNoTrialAvailable,
      @NonNull RelativeLayout rlNotifyMeTrials, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout timerLl, @NonNull ToggleButton toggle, @NonNull TextView tvClaim,
      @NonNull TextView tvClaimed, @NonNull TextView tvNoSlotAvailable, @NonNull TextView tvText,
      @NonNull TextView tvText2, @NonNull TextView tvTextTitle, @NonNull TextView tvTimerMin,
      @NonNull TextView tvTimerSec, @NonNull TextView tvTrialLeft, @NonNull TextView tvUserList,
      @NonNull TextView tvWaitNext, @NonNull TextView tvWinFreeTrial) {
    this.rootView = rootView;
    this.buttonClaim = buttonClaim;
    this.content = content;
    this.ivClose = ivClose;
    this.ll1 = ll1;
    this.llAllTrialClaimed = llAllTrialClaimed;
    this.llNoTrialAvailable = llNoTrialAvailable;
    this.rlNotifyMeTrials = rlNotifyMeTrials;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timerLl = timerLl;
    this.toggle = toggle;
    this.tvClaim = tvClaim;
    this.tvClaimed = tvClaimed;
    this.tvNoSlotAvailable = tvNoSlotAvailable;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvTextTitle = tvTextTitle;
    this.tvTimerMin = tvTimerMin;
    this.tvTimerSec = tvTimerSec;
    this.tvTrialLeft = tvTrialLeft;
    this.tvUserList = tvUserList;
    this.tvWaitNext = tvWaitNext;
    this.tvWinFreeTrial = tvWinFreeTrial;
  }

  /**
   * Required by ViewBinding; returns the same LinearLayout that bind received, with the whole
   * inflated tree below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityClaimTrialNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityClaimTrialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies layout params, and attaching is done by hand below
    // so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_claim_trial_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the error is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityClaimTrialNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an error.
    int id;
    // Each lookup assigns id before searching, so when a break leaves the labeled block, id still
    // holds the id that failed and later ids are never checked. For example, if only tv_claim is
    // absent, the first ten lookups succeed, id is R.id.tv_claim at the break, and the message
    // names tv_claim.
    missingId: {
      id = R.id.button_claim;
      // findChildViewById searches below rootView. The cast throws ClassCastException if a view
      // with this id exists but is not a Button, which is a different failure from the
      // missing-view error.
      Button buttonClaim = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonClaim == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_all_trial_claimed;
      LinearLayout llAllTrialClaimed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAllTrialClaimed == null) {
        break missingId;
      }

      id = R.id.ll_no_trial_available;
      LinearLayout llNoTrialAvailable = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoTrialAvailable == null) {
        break missingId;
      }

      id = R.id.rl_notify_me_trials;
      RelativeLayout rlNotifyMeTrials = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyMeTrials == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timer_ll;
      LinearLayout timerLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timerLl == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleButton toggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_claimed;
      TextView tvClaimed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClaimed == null) {
        break missingId;
      }

      id = R.id.tv_no_slot_available;
      TextView tvNoSlotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoSlotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_timer_min;
      TextView tvTimerMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMin == null) {
        break missingId;
      }

      id = R.id.tv_timer_sec;
      TextView tvTimerSec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerSec == null) {
        break missingId;
      }

      id = R.id.tv_trial_left;
      TextView tvTrialLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrialLeft == null) {
        break missingId;
      }

      id = R.id.tv_user_list;
      TextView tvUserList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserList == null) {
        break missingId;
      }

      id = R.id.tv_wait_next;
      TextView tvWaitNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaitNext == null) {
        break missingId;
      }

      id = R.id.tv_win_free_trial;
      TextView tvWinFreeTrial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinFreeTrial == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      return new ActivityClaimTrialNewBinding((LinearLayout) rootView, buttonClaim, content,
          ivClose, ll1, llAllTrialClaimed, llNoTrialAvailable, rlNotifyMeTrials, swipeRefreshLayout,
          timerLl, toggle, tvClaim, tvClaimed, tvNoSlotAvailable, tvText, tvText2, tvTextTitle,
          tvTimerMin, tvTimerSec, tvTrialLeft, tvUserList, tvWaitNext, tvWinFreeTrial);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not forced
    // to handle it and it ends binding at the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
