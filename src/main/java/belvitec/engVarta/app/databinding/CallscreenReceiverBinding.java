/*
 * Holds typed references to the views of the callscreen_receiver layout, so callers can reach them
 * without repeated lookups. A caller gets an instance either from inflate, which creates the
 * layout and passes its root to bind, or by passing an already inflated root straight to bind.
 * bind looks up each required child by id, in the order the fields are declared. It builds the
 * object only after all of them are found, and the first absent id ends the lookup with a
 * NullPointerException that names it. Every field is final and set once in the private
 * constructor, so a binding never points at views found later.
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

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class CallscreenReceiverBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a root of
   * any other type fails there with ClassCastException before this is set.
   */
  private final RelativeLayout rootView;

  public final Button btnCallEnd;

  public final Button btnCallReceive;

  public final TextView callStatus;

  /**
   * The cast in bind needs the layout to declare this library class or a subclass of it at
   * caller_image, otherwise it fails with ClassCastException.
   */
  public final CircleImageView callerImage;

  /**
   * Binding for the nested layout found under R.id.extra. It is built by
   * CallScreenExtraIconsBinding.bind rather than stored as a raw view, so that layout's own
   * children are reached through it.
   */
  public final CallScreenExtraIconsBinding extra;

  public final ImageView ivClaimCallback;

  public final LinearLayout llBottom;

  public final LinearLayout llCallAccept;

  public final LinearLayout llCallReject;

  public final LinearLayout llCallView;

  public final LinearLayout llGetNewAssignment;

  public final LinearLayout llHold;

  public final LinearLayout llIncomingCall;

  public final LinearLayout llPeerCallAssignment;

  public final LinearLayout llRecording;

  public final LinearLayout llRight;

  public final LinearLayout llSignal;

  public final LinearLayout llTime;

  public final ImageView muteSymbol;

  public final CircleImageView preCallerImage;

  public final RelativeLayout rl1;

  public final RelativeLayout rlCallbackCount;

  public final RelativeLayout rlClaimCallback;

  public final TextView selfMuteCenterIndicator;

  public final TextView totalMinute;

  public final TextView tvCallReject;

  public final TextView tvCallbackClaimedText;

  public final TextView tvCallbackCount;

  public final TextView tvGetNewAssignment;

  public final TextView tvHold;

  public final TextView tvOldAssignment;

  public final TextView tvPartnerAssignment;

  public final TextView tvPartnerAssignmentText;

  public final TextView tvPoorConnection;

  public final TextView tvPreUserName;

  public final TextView tvPreUserType;

  public final TextView tvUserName;

  public final TextView tvUserType;

  public final TextView tvYourAssignment;

  public final TextView tvYourAssignmentText;

  /**
   * viewSignal1 to viewSignal5 are typed as plain View, so only View members are available on them
   * without a cast.
   */
  public final View viewSignal1;

  public final View viewSignal2;

  public final View viewSignal3;

  public final View viewSignal4;

  public final View viewSignal5;

  /**
   * Only stores its arguments. All the non-null checks happen in bind, which is the only caller,
   * so the constructor accepts whatever it is given.
   */
  private CallscreenReceiverBinding(RelativeLayout rootView, Button btnCallEnd,
      Button btnCallReceive, TextView callStatus,
      CircleImageView callerImage, CallScreenExtraIconsBinding extra,
      ImageView ivClaimCallback, LinearLayout llBottom,
      LinearLayout llCallAccept, LinearLayout llCallReject,
      LinearLayout llCallView, LinearLayout llGetNewAssignment,
      LinearLayout llHold, LinearLayout llIncomingCall,
      LinearLayout llPeerCallAssignment, LinearLayout llRecording,
      LinearLayout llRight, LinearLayout llSignal, LinearLayout llTime,
      ImageView muteSymbol, CircleImageView preCallerImage,
      RelativeLayout rl1, RelativeLayout rlCallbackCount,
      RelativeLayout rlClaimCallback, TextView selfMuteCenterIndicator,
      TextView totalMinute, TextView tvCallReject,
      TextView tvCallbackClaimedText, TextView tvCallbackCount,
      TextView tvGetNewAssignment, TextView tvHold,
      TextView tvOldAssignment, TextView tvPartnerAssignment,
      TextView tvPartnerAssignmentText, TextView tvPoorConnection,
      TextView tvPreUserName, TextView tvPreUserType,
      TextView tvUserName, TextView tvUserType,
      TextView tvYourAssignment, TextView tvYourAssignmentText,
      View viewSignal1, View viewSignal2, View viewSignal3,
      View viewSignal4, View viewSignal5) {
    this.rootView = rootView;
    this.btnCallEnd = btnCallEnd;
    this.btnCallReceive = btnCallReceive;
    this.callStatus = callStatus;
    this.callerImage = callerImage;
    this.extra = extra;
    this.ivClaimCallback = ivClaimCallback;
    this.llBottom = llBottom;
    this.llCallAccept = llCallAccept;
    this.llCallReject = llCallReject;
    this.llCallView = llCallView;
    this.llGetNewAssignment = llGetNewAssignment;
    this.llHold = llHold;
    this.llIncomingCall = llIncomingCall;
    this.llPeerCallAssignment = llPeerCallAssignment;
    this.llRecording = llRecording;
    this.llRight = llRight;
    this.llSignal = llSignal;
    this.llTime = llTime;
    this.muteSymbol = muteSymbol;
    this.preCallerImage = preCallerImage;
    this.rl1 = rl1;
    this.rlCallbackCount = rlCallbackCount;
    this.rlClaimCallback = rlClaimCallback;
    this.selfMuteCenterIndicator = selfMuteCenterIndicator;
    this.totalMinute = totalMinute;
    this.tvCallReject = tvCallReject;
    this.tvCallbackClaimedText = tvCallbackClaimedText;
    this.tvCallbackCount = tvCallbackCount;
    this.tvGetNewAssignment = tvGetNewAssignment;
    this.tvHold = tvHold;
    this.tvOldAssignment = tvOldAssignment;
    this.tvPartnerAssignment = tvPartnerAssignment;
    this.tvPartnerAssignmentText = tvPartnerAssignmentText;
    this.tvPoorConnection = tvPoorConnection;
    this.tvPreUserName = tvPreUserName;
    this.tvPreUserType = tvPreUserType;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.tvYourAssignment = tvYourAssignment;
    this.tvYourAssignmentText = tvYourAssignmentText;
    this.viewSignal1 = viewSignal1;
    this.viewSignal2 = viewSignal2;
    this.viewSignal3 = viewSignal3;
    this.viewSignal4 = viewSignal4;
    this.viewSignal5 = viewSignal5;
  }

  /**
   * Returns the same RelativeLayout that bind received, so attaching it to a window or dialog
   * shows the whole layout with all bound views inside it.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container. Use the
   * three-argument form when the view will live inside a known ViewGroup.
   */
  public static CallscreenReceiverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   * With a null parent and false, this behaves like the one-argument form.
   */
  public static CallscreenReceiverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the new view when it attaches. Passing parent still lets the root's layout parameters be
    // generated for that parent's type.
    View root = inflater.inflate(R.layout.callscreen_receiver, parent, false);
    if (attachToParent) {
      // The view is added after inflation so that bind below still receives the layout's own root
      // and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required id with ViewBindings.findChildViewById, which searches below rootView
   * rather than matching rootView itself, and casts each result to its declared type. A view that
   * has the right id but the wrong class fails with ClassCastException at that cast, not with the
   * missing-view exception.
   */
  public static CallscreenReceiverBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if btn_call_end is found but btn_call_receive is not, id still equals
    // R.id.btn_call_receive when the break runs. The exception then names that id, and no later id
    // is looked up.
    missingId: {
      id = R.id.btn_call_end;
      Button btnCallEnd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallEnd == null) {
        break missingId;
      }

      id = R.id.btn_call_receive;
      Button btnCallReceive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallReceive == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.caller_image;
      CircleImageView callerImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (callerImage == null) {
        break missingId;
      }

      id = R.id.extra;
      // Found as a plain View because it is handed whole to the nested binding. The null check has
      // to come first, since the nested bind treats this view as its root.
      View extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }
      // The nested binding is created here, before the remaining lookups, so any exception from
      // CallScreenExtraIconsBinding.bind surfaces before the ids later in this list are checked.
      CallScreenExtraIconsBinding binding_extra = CallScreenExtraIconsBinding.bind(extra);

      id = R.id.iv_claim_callback;
      ImageView ivClaimCallback = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClaimCallback == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_call_accept;
      LinearLayout llCallAccept = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallAccept == null) {
        break missingId;
      }

      id = R.id.ll_call_reject;
      LinearLayout llCallReject = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallReject == null) {
        break missingId;
      }

      id = R.id.ll_call_view;
      LinearLayout llCallView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallView == null) {
        break missingId;
      }

      id = R.id.ll_get_new_assignment;
      LinearLayout llGetNewAssignment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGetNewAssignment == null) {
        break missingId;
      }

      id = R.id.ll_hold;
      LinearLayout llHold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHold == null) {
        break missingId;
      }

      id = R.id.ll_incoming_call;
      LinearLayout llIncomingCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIncomingCall == null) {
        break missingId;
      }

      id = R.id.ll_peer_call_assignment;
      LinearLayout llPeerCallAssignment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPeerCallAssignment == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      LinearLayout llRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_signal;
      LinearLayout llSignal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignal == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mute_symbol;
      ImageView muteSymbol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteSymbol == null) {
        break missingId;
      }

      id = R.id.pre_caller_image;
      CircleImageView preCallerImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (preCallerImage == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_callback_count;
      RelativeLayout rlCallbackCount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCallbackCount == null) {
        break missingId;
      }

      id = R.id.rl_claim_callback;
      RelativeLayout rlClaimCallback = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlClaimCallback == null) {
        break missingId;
      }

      id = R.id.self_mute_center_indicator;
      TextView selfMuteCenterIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selfMuteCenterIndicator == null) {
        break missingId;
      }

      id = R.id.total_minute;
      TextView totalMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalMinute == null) {
        break missingId;
      }

      id = R.id.tv_call_reject;
      TextView tvCallReject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallReject == null) {
        break missingId;
      }

      id = R.id.tv_callback_claimed_text;
      TextView tvCallbackClaimedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallbackClaimedText == null) {
        break missingId;
      }

      id = R.id.tv_callback_count;
      TextView tvCallbackCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallbackCount == null) {
        break missingId;
      }

      id = R.id.tv_get_new_assignment;
      TextView tvGetNewAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetNewAssignment == null) {
        break missingId;
      }

      id = R.id.tv_hold;
      TextView tvHold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHold == null) {
        break missingId;
      }

      id = R.id.tv_old_assignment;
      TextView tvOldAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOldAssignment == null) {
        break missingId;
      }

      id = R.id.tv_partner_assignment;
      TextView tvPartnerAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerAssignment == null) {
        break missingId;
      }

      id = R.id.tv_partner_assignment_text;
      TextView tvPartnerAssignmentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerAssignmentText == null) {
        break missingId;
      }

      id = R.id.tv_poor_connection;
      TextView tvPoorConnection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoorConnection == null) {
        break missingId;
      }

      id = R.id.tv_pre_user_name;
      TextView tvPreUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreUserName == null) {
        break missingId;
      }

      id = R.id.tv_pre_user_type;
      TextView tvPreUserType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreUserType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_your_assignment;
      TextView tvYourAssignment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYourAssignment == null) {
        break missingId;
      }

      id = R.id.tv_your_assignment_text;
      TextView tvYourAssignmentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYourAssignmentText == null) {
        break missingId;
      }

      id = R.id.view_signal1;
      // Plain View lookups need no cast, so for these five ids only absence can make bind fail.
      View viewSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSignal1 == null) {
        break missingId;
      }

      id = R.id.view_signal2;
      View viewSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSignal2 == null) {
        break missingId;
      }

      id = R.id.view_signal3;
      View viewSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSignal3 == null) {
        break missingId;
      }

      id = R.id.view_signal4;
      View viewSignal4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSignal4 == null) {
        break missingId;
      }

      id = R.id.view_signal5;
      View viewSignal5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSignal5 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a missing child is
      // reported before a wrong root type.
      return new CallscreenReceiverBinding((RelativeLayout) rootView, btnCallEnd, btnCallReceive,
          callStatus, callerImage, binding_extra, ivClaimCallback, llBottom, llCallAccept,
          llCallReject, llCallView, llGetNewAssignment, llHold, llIncomingCall, llPeerCallAssignment,
          llRecording, llRight, llSignal, llTime, muteSymbol, preCallerImage, rl1, rlCallbackCount,
          rlClaimCallback, selfMuteCenterIndicator, totalMinute, tvCallReject, tvCallbackClaimedText,
          tvCallbackCount, tvGetNewAssignment, tvHold, tvOldAssignment, tvPartnerAssignment,
          tvPartnerAssignmentText, tvPoorConnection, tvPreUserName, tvPreUserType, tvUserName,
          tvUserType, tvYourAssignment, tvYourAssignmentText, viewSignal1, viewSignal2, viewSignal3,
          viewSignal4, viewSignal5);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message is
    // readable. This runs only when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as NullPointerException, so callers catching that type see it the
    // same way as a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
