/*
 * Binds the call_screen_extra_icons layout into final fields: twenty-two child views under a
 * LinearLayout root, namely nine buttons, eleven linear layouts, one relative layout and one text
 * view. inflate creates the views from the layout and passes the root to bind. bind looks the
 * children up in a fixed order, buttons first, then the linear layouts, then the two count views,
 * and builds the object only if every lookup succeeds. The first failed lookup ends the search and
 * becomes the id named in a NullPointerException.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class CallScreenExtraIconsBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; filled by casting the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nine Button fields start here; bind sets each from the child with the matching btn_ id.
   */
  @NonNull
  public final Button btnAssignment;

  @NonNull
  public final Button btnCallFeedback;

  @NonNull
  public final Button btnCallKeypad;

  @NonNull
  public final Button btnCallMute;

  @NonNull
  public final Button btnCallNotes;

  @NonNull
  public final Button btnCallSpk;

  @NonNull
  public final Button btnCallerDetail;

  @NonNull
  public final Button btnClaimMbg;

  @NonNull
  public final Button btnQuestion;

  /**
   * Eleven LinearLayout fields follow, each from the matching ll_ id. They share one type, so only
   * the argument order in bind keeps each tied to its own view.
   */
  @NonNull
  public final LinearLayout llAssignment;

  @NonNull
  public final LinearLayout llCallFeedback;

  @NonNull
  public final LinearLayout llCallKeypad;

  @NonNull
  public final LinearLayout llCallMute;

  @NonNull
  public final LinearLayout llCallNotes;

  @NonNull
  public final LinearLayout llCallSpk;

  @NonNull
  public final LinearLayout llCallerDetail;

  @NonNull
  public final LinearLayout llClaimMbg;

  @NonNull
  public final LinearLayout llMiddleView;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llTopView;

  /**
   * This RelativeLayout and the TextView below come from the rl_mbg_count and tv_mbg_count ids,
   * the last two lookups in bind.
   */
  @NonNull
  public final RelativeLayout rlMbgCount;

  @NonNull
  public final TextView tvMbgCount;

  /**
   * Private, taking twenty-two positional arguments in the same order as the fields, and bind
   * passes them in that order. With nine Buttons and eleven LinearLayouts, a misplaced argument
   * would compile but bind the wrong view.
   */
  private CallScreenExtraIconsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAssignment, @NonNull Button btnCallFeedback, @NonNull Button btnCallKeypad,
      @NonNull Button btnCallMute, @NonNull Button btnCallNotes, @NonNull Button btnCallSpk,
      @NonNull Button btnCallerDetail, @NonNull Button btnClaimMbg, @NonNull Button btnQuestion,
      @NonNull LinearLayout llAssignment, @NonNull LinearLayout llCallFeedback,
      @NonNull LinearLayout llCallKeypad, @NonNull LinearLayout llCallMute,
      @NonNull LinearLayout llCallNotes, @NonNull LinearLayout llCallSpk,
      @NonNull LinearLayout llCallerDetail, @NonNull LinearLayout llClaimMbg,
      @NonNull LinearLayout llMiddleView, @NonNull LinearLayout llQuestion,
      @NonNull LinearLayout llTopView, @NonNull RelativeLayout rlMbgCount,
      @NonNull TextView tvMbgCount) {
    this.rootView = rootView;
    this.btnAssignment = btnAssignment;
    this.btnCallFeedback = btnCallFeedback;
    this.btnCallKeypad = btnCallKeypad;
    this.btnCallMute = btnCallMute;
    this.btnCallNotes = btnCallNotes;
    this.btnCallSpk = btnCallSpk;
    this.btnCallerDetail = btnCallerDetail;
    this.btnClaimMbg = btnClaimMbg;
    this.btnQuestion = btnQuestion;
    this.llAssignment = llAssignment;
    this.llCallFeedback = llCallFeedback;
    this.llCallKeypad = llCallKeypad;
    this.llCallMute = llCallMute;
    this.llCallNotes = llCallNotes;
    this.llCallSpk = llCallSpk;
    this.llCallerDetail = llCallerDetail;
    this.llClaimMbg = llClaimMbg;
    this.llMiddleView = llMiddleView;
    this.llQuestion = llQuestion;
    this.llTopView = llTopView;
    this.rlMbgCount = rlMbgCount;
    this.tvMbgCount = tvMbgCount;
  }

  /**
   * Returns LinearLayout rather than View, a covariant override that spares callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallScreenExtraIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScreenExtraIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params of its type. Attaching is done
    // afterwards so the method keeps the layout's root, which bind needs, rather than the parent
    // that the inflater would return on attach.
    View root = inflater.inflate(R.layout.call_screen_extra_icons, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallScreenExtraIconsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A layout missing both btn_question and tv_mbg_count is reported as missing btn_question,
      // the earlier of the two here.
      id = R.id.btn_assignment;
      Button btnAssignment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAssignment == null) {
        break missingId;
      }

      id = R.id.btn_call_feedback;
      Button btnCallFeedback = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallFeedback == null) {
        break missingId;
      }

      id = R.id.btn_call_keypad;
      Button btnCallKeypad = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallKeypad == null) {
        break missingId;
      }

      id = R.id.btn_call_mute;
      Button btnCallMute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallMute == null) {
        break missingId;
      }

      id = R.id.btn_call_notes;
      Button btnCallNotes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallNotes == null) {
        break missingId;
      }

      id = R.id.btn_call_spk;
      Button btnCallSpk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallSpk == null) {
        break missingId;
      }

      id = R.id.btn_caller_detail;
      Button btnCallerDetail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallerDetail == null) {
        break missingId;
      }

      id = R.id.btn_claim_mbg;
      Button btnClaimMbg = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClaimMbg == null) {
        break missingId;
      }

      id = R.id.btn_question;
      Button btnQuestion = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      // Container lookups begin once all nine buttons are found.
      id = R.id.ll_assignment;
      LinearLayout llAssignment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAssignment == null) {
        break missingId;
      }

      id = R.id.ll_call_feedback;
      LinearLayout llCallFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallFeedback == null) {
        break missingId;
      }

      id = R.id.ll_call_keypad;
      LinearLayout llCallKeypad = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallKeypad == null) {
        break missingId;
      }

      id = R.id.ll_call_mute;
      LinearLayout llCallMute = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallMute == null) {
        break missingId;
      }

      id = R.id.ll_call_notes;
      LinearLayout llCallNotes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallNotes == null) {
        break missingId;
      }

      id = R.id.ll_call_spk;
      LinearLayout llCallSpk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallSpk == null) {
        break missingId;
      }

      id = R.id.ll_caller_detail;
      LinearLayout llCallerDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallerDetail == null) {
        break missingId;
      }

      id = R.id.ll_claim_mbg;
      LinearLayout llClaimMbg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClaimMbg == null) {
        break missingId;
      }

      id = R.id.ll_middle_view;
      LinearLayout llMiddleView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMiddleView == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      // Only reached after twenty lookups succeed.
      id = R.id.rl_mbg_count;
      RelativeLayout rlMbgCount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMbgCount == null) {
        break missingId;
      }

      id = R.id.tv_mbg_count;
      TextView tvMbgCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMbgCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here, after every
      // lookup has passed.
      return new CallScreenExtraIconsBinding((LinearLayout) rootView, btnAssignment,
          btnCallFeedback, btnCallKeypad, btnCallMute, btnCallNotes, btnCallSpk, btnCallerDetail,
          btnClaimMbg, btnQuestion, llAssignment, llCallFeedback, llCallKeypad, llCallMute,
          llCallNotes, llCallSpk, llCallerDetail, llClaimMbg, llMiddleView, llQuestion, llTopView,
          rlMbgCount, tvMbgCount);
    }
    // For example, a layout without ll_top_view passes the nineteen lookups before it, leaves id
    // at R.id.ll_top_view and reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a resource error, so any handling of a layout
    // that lacks a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
