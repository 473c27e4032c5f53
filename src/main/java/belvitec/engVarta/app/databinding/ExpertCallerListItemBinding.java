/*
 * Binds the expert_caller_list_item layout, whose root is a RelativeLayout, to twenty typed child
 * references. Callers inflate it through either inflate method, or hand an existing item view to
 * bind. bind looks up each child by id, stops at the first one not found and throws, so a
 * constructed binding holds no null child. The root is exposed through getRoot, and the children
 * through public final fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

public final class ExpertCallerListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its RelativeLayout type, so callers need no cast.
   */
  private final RelativeLayout rootView;

  /**
   * The twenty public child references run from here through tvSessionType; each is assigned once
   * in the constructor from a lookup already checked in bind.
   */
  public final TextView btnCallHistory;

  public final TextView btnCompleted;

  public final TextView btnCompletedLogs;

  public final LinearLayout callNow;

  public final TextView callNowIcon;

  public final TextView callerName;

  public final TextView callerTime;

  public final TextView cancelCall;

  public final ImageView chatbot;

  public final LinearLayout itemvieww;

  public final CircleImageView ivCallerImage;

  public final ImageView ivLock;

  public final LinearLayout llCompleted;

  public final LinearLayout llSetTime;

  public final TextView suggestedTime;

  public final TextView tvEnglishLevel;

  public final TextView tvGoal;

  public final TextView tvHobbies;

  public final TextView tvRemainingDuration;

  public final TextView tvSessionType;

  private ExpertCallerListItemBinding(RelativeLayout rootView,
      TextView btnCallHistory, TextView btnCompleted,
      TextView btnCompletedLogs, LinearLayout callNow,
      TextView callNowIcon, TextView callerName, TextView callerTime,
      TextView cancelCall, ImageView chatbot, LinearLayout itemvieww,
      CircleImageView ivCallerImage, ImageView ivLock,
      LinearLayout llCompleted, LinearLayout llSetTime,
      TextView suggestedTime, TextView tvEnglishLevel, TextView tvGoal,
      TextView tvHobbies, TextView tvRemainingDuration,
      TextView tvSessionType) {
    // Many parameters share the TextView type, so swapping two arguments at the call in bind would
    // still compile but bind the wrong views; the argument order there must match this parameter
    // list.
    this.rootView = rootView;
    this.btnCallHistory = btnCallHistory;
    this.btnCompleted = btnCompleted;
    this.btnCompletedLogs = btnCompletedLogs;
    this.callNow = callNow;
    this.callNowIcon = callNowIcon;
    this.callerName = callerName;
    this.callerTime = callerTime;
    this.cancelCall = cancelCall;
    this.chatbot = chatbot;
    this.itemvieww = itemvieww;
    this.ivCallerImage = ivCallerImage;
    this.ivLock = ivLock;
    this.llCompleted = llCompleted;
    this.llSetTime = llSetTime;
    this.suggestedTime = suggestedTime;
    this.tvEnglishLevel = tvEnglishLevel;
    this.tvGoal = tvGoal;
    this.tvHobbies = tvHobbies;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvSessionType = tvSessionType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ExpertCallerListItemBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with attachToParent false returns a detached root with no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  public static ExpertCallerListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent given here only lends layout
    // parameters; attaching is a separate addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.expert_caller_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpertCallerListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, which decides which id is reported when
      // several are missing: if both caller_name and tv_goal are absent, the loop stops at
      // caller_name and tv_goal is never checked.
      id = R.id.btn_call_history;
      TextView btnCallHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallHistory == null) {
        break missingId;
      }

      id = R.id.btn_completed;
      TextView btnCompleted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.btn_completed_logs;
      TextView btnCompletedLogs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCompletedLogs == null) {
        break missingId;
      }

      id = R.id.call_now;
      // call_now must be a LinearLayout, unlike the neighbouring TextView entries; a view of
      // another type here throws ClassCastException instead of the NullPointerException below.
      LinearLayout callNow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callNow == null) {
        break missingId;
      }

      id = R.id.call_now_icon;
      TextView callNowIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callNowIcon == null) {
        break missingId;
      }

      id = R.id.caller_name;
      TextView callerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.caller_time;
      TextView callerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callerTime == null) {
        break missingId;
      }

      id = R.id.cancel_call;
      TextView cancelCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelCall == null) {
        break missingId;
      }

      id = R.id.chatbot;
      ImageView chatbot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatbot == null) {
        break missingId;
      }

      id = R.id.itemvieww;
      LinearLayout itemvieww = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemvieww == null) {
        break missingId;
      }

      id = R.id.iv_caller_image;
      // The view with iv_caller_image must be a CircleImageView or a subclass of it, otherwise
      // this cast throws ClassCastException before the null check is reached.
      CircleImageView ivCallerImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallerImage == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_completed;
      LinearLayout llCompleted = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCompleted == null) {
        break missingId;
      }

      id = R.id.ll_set_time;
      LinearLayout llSetTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSetTime == null) {
        break missingId;
      }

      id = R.id.suggested_time;
      TextView suggestedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedTime == null) {
        break missingId;
      }

      id = R.id.tv_english_level;
      TextView tvEnglishLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishLevel == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      TextView tvGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_hobbies;
      TextView tvHobbies = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHobbies == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration;
      TextView tvRemainingDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tv_session_type;
      TextView tvSessionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionType == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast requires the layout's top
      // view to be a RelativeLayout.
      return new ExpertCallerListItemBinding((RelativeLayout) rootView, btnCallHistory,
          btnCompleted, btnCompletedLogs, callNow, callNowIcon, callerName, callerTime, cancelCall,
          chatbot, itemvieww, ivCallerImage, ivLock, llCompleted, llSetTime, suggestedTime,
          tvEnglishLevel, tvGoal, tvHobbies, tvRemainingDuration, tvSessionType);
    }
    // id holds the last identifier assigned before the break, so the message names the missing
    // view's full resource name, for example package:id/tv_hobbies when only tv_hobbies is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
