/*
 * Wraps the call screen layout, a RelativeLayout root with twenty-six required child views, in one
 * object that has a final field for each view, so callers do not repeat findViewById lookups.
 * Creation goes through inflate, which builds R.layout.telecom_callscreen and can attach it to a
 * parent. inflate then calls bind, which looks up each child id in a fixed order and passes all
 * results to the private constructor. bind either returns a binding with every field set or
 * throws, so no public field of a returned instance is null. Instances hold only view references,
 * with no other state and no required call order after creation.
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

public final class TelecomCallscreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. bind casts the view it receives
   * to RelativeLayout after all child lookups succeed, so a root of any other type fails with
   * ClassCastException at that point.
   */
  private final RelativeLayout rootView;

  public final Button btnCallEnd;

  public final TextView callStatus;

  /**
   * Typed as the hdodenhof CircleImageView widget, so the layout must declare that class under
   * expert_image or the cast in bind throws ClassCastException.
   */
  public final CircleImageView expertImage;

  public final ImageView ivClaimCallback;

  public final LinearLayout llBottom;

  public final LinearLayout llCallEnd;

  public final LinearLayout llCallView;

  public final LinearLayout llGetNewAssignment;

  public final LinearLayout llPeerCallAssignment;

  public final LinearLayout llRecording;

  public final LinearLayout llRight;

  public final LinearLayout llTime;

  public final RelativeLayout rl1;

  public final RelativeLayout rlCallbackCount;

  public final RelativeLayout rlClaimCallback;

  public final TextView totalMinute;

  public final TextView tvCallbackClaimedText;

  public final TextView tvCallbackCount;

  public final TextView tvGetNewAssignment;

  public final TextView tvOldAssignment;

  public final TextView tvPartnerAssignment;

  public final TextView tvPartnerAssignmentText;

  public final TextView tvUserName;

  public final TextView tvUserType;

  public final TextView tvYourAssignment;

  public final TextView tvYourAssignmentText;

  /**
   * Only bind calls this constructor, and only after it has checked every argument for null, so
   * callers need no null checks on these fields.
   */
  private TelecomCallscreenBinding(RelativeLayout rootView, Button btnCallEnd,
      TextView callStatus, CircleImageView expertImage,
      ImageView ivClaimCallback, LinearLayout llBottom,
      LinearLayout llCallEnd, LinearLayout llCallView,
      LinearLayout llGetNewAssignment, LinearLayout llPeerCallAssignment,
      LinearLayout llRecording, LinearLayout llRight,
      LinearLayout llTime, RelativeLayout rl1,
      RelativeLayout rlCallbackCount, RelativeLayout rlClaimCallback,
      TextView totalMinute, TextView tvCallbackClaimedText,
      TextView tvCallbackCount, TextView tvGetNewAssignment,
      TextView tvOldAssignment, TextView tvPartnerAssignment,
      TextView tvPartnerAssignmentText, TextView tvUserName,
      TextView tvUserType, TextView tvYourAssignment,
      TextView tvYourAssignmentText) {
    this.rootView = rootView;
    this.btnCallEnd = btnCallEnd;
    this.callStatus = callStatus;
    this.expertImage = expertImage;
    this.ivClaimCallback = ivClaimCallback;
    this.llBottom = llBottom;
    this.llCallEnd = llCallEnd;
    this.llCallView = llCallView;
    this.llGetNewAssignment = llGetNewAssignment;
    this.llPeerCallAssignment = llPeerCallAssignment;
    this.llRecording = llRecording;
    this.llRight = llRight;
    this.llTime = llTime;
    this.rl1 = rl1;
    this.rlCallbackCount = rlCallbackCount;
    this.rlClaimCallback = rlClaimCallback;
    this.totalMinute = totalMinute;
    this.tvCallbackClaimedText = tvCallbackClaimedText;
    this.tvCallbackCount = tvCallbackCount;
    this.tvGetNewAssignment = tvGetNewAssignment;
    this.tvOldAssignment = tvOldAssignment;
    this.tvPartnerAssignment = tvPartnerAssignment;
    this.tvPartnerAssignmentText = tvPartnerAssignmentText;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.tvYourAssignment = tvYourAssignment;
    this.tvYourAssignmentText = tvYourAssignmentText;
  }

  /**
   * Declared with RelativeLayout as the return type instead of plain View, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. Because no container is given, the root's layout
   * parameters from the XML are not resolved against a parent.
   */
  public static TelecomCallscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView below is called on
   * it directly and throws NullPointerException otherwise.
   */
  public static TelecomCallscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. The parent, when given, still supplies
    // layout parameters for the root. bind then receives the layout's own root, not the parent
    // that LayoutInflater returns when it attaches the view itself.
    View root = inflater.inflate(R.layout.telecom_callscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order and stops at the first one that is missing. Every
   * break leaves the labeled block and reaches the single throw at the end. Each cast assumes the
   * layout uses the matching view class, so a wrong class raises ClassCastException instead of the
   * missing-view error.
   */
  public static TelecomCallscreenBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it still identifies the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_call_end;
      Button btnCallEnd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCallEnd == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.expert_image;
      CircleImageView expertImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (expertImage == null) {
        break missingId;
      }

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

      id = R.id.ll_call_end;
      LinearLayout llCallEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallEnd == null) {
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

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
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

      id = R.id.total_minute;
      TextView totalMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalMinute == null) {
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

      // Reached only when all twenty-six lookups returned non-null views.
      return new TelecomCallscreenBinding((RelativeLayout) rootView, btnCallEnd, callStatus,
          expertImage, ivClaimCallback, llBottom, llCallEnd, llCallView, llGetNewAssignment,
          llPeerCallAssignment, llRecording, llRight, llTime, rl1, rlCallbackCount,
          rlClaimCallback, totalMinute, tvCallbackClaimedText, tvCallbackCount,
          tvGetNewAssignment, tvOldAssignment, tvPartnerAssignment, tvPartnerAssignmentText,
          tvUserName, tvUserType, tvYourAssignment, tvYourAssignmentText);
    }
    // Example: if tv_user_name is absent, the lookups through tv_partner_assignment_text succeed
    // and the break happens with id equal to R.id.tv_user_name. getResourceName turns that id into
    // its package:id/tv_user_name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails here, when bind runs, instead of later when one
    // of the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
