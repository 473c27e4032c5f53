/*
 * Wraps the dashboard-bottom layout, whose root is a ScrollView, and exposes each required
 * descendant view as a typed, final field so callers avoid repeated lookups. Callers enter through
 * one of the two inflate overloads, which build the view tree from the layout resource, or through
 * bind when the tree already exists; both paths end in bind. bind looks up every ID in a fixed
 * order and casts each result to its declared type. It constructs the binding only once all
 * lookups succeed, and otherwise throws, naming the first absent ID. The object holds no state
 * beyond these view references, and none of them change after construction.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import belvitec.engVarta.app.CustomViews.ImageSlider;
import belvitec.engVarta.app.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, where every field has been checked non-null before it
 * is assigned.
 */
public final class ContentDashboardBottomBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. It is the same View passed to bind, cast to
   * ScrollView, so the layout's top-level element must stay a ScrollView or the cast in bind
   * fails.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is assigned once in the constructor from a lookup result checked
   * non-null in bind, so callers can use them without null checks for the lifetime of the binding.
   */
  @NonNull
  public final TextView assiLabel;

  @NonNull
  public final ImageView assignmentIcon;

  @NonNull
  public final FrameLayout assignmentPendingBadge;

  @NonNull
  public final TextView assignmentPendingLabel;

  @NonNull
  public final CardView bottomBar;

  @NonNull
  public final TextView doneSign;

  @NonNull
  public final ImageView iconPeerCall;

  /**
   * Declared as the project's own ImageSlider class, so the cast in bind requires the layout to
   * use that class, or a subclass of it, for image_slider.
   */
  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ImageView inviteNewIndicator;

  /**
   * Typed LottieAnimationView to match what the layout declares for iv_call_type, and the cast in
   * bind enforces that match.
   */
  @NonNull
  public final LottieAnimationView ivCallType;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnreadMessage;

  @NonNull
  public final LinearLayout llAchievements;

  /**
   * Typed RelativeLayout, as are llFreeLessons, llInviteFull and llPeerCall. Changing the
   * container type in the layout means changing this declaration and the matching cast in bind
   * together.
   */
  @NonNull
  public final RelativeLayout llAssignment;

  @NonNull
  public final LinearLayout llClaimtrial;

  @NonNull
  public final LinearLayout llDemoRecording;

  @NonNull
  public final LinearLayout llExpert;

  @NonNull
  public final RelativeLayout llFreeLessons;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final RelativeLayout llInviteFull;

  @NonNull
  public final RelativeLayout llPeerCall;

  @NonNull
  public final LinearLayout llPracticeComplete;

  @NonNull
  public final LinearLayout llQuizOfTheDay;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final LinearLayout llSelectCallType;

  @NonNull
  public final LinearLayout llSubscribeVocabularyOld;

  @NonNull
  public final LinearLayout llSubscriptionPlan;

  @NonNull
  public final LinearLayout llVocab1;

  @NonNull
  public final LinearLayout llVocab2;

  @NonNull
  public final LinearLayout llVocabulary;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final LinearLayout llWarning1;

  @NonNull
  public final FrameLayout quizPendingBadge;

  @NonNull
  public final TextView quizPendingLabel;

  @NonNull
  public final TextView remindSign;

  @NonNull
  public final TextView remindSign2;

  @NonNull
  public final RelativeLayout rlSelectCallType;

  /**
   * Typed SwitchCompat from androidx.appcompat. A platform Switch in the layout is not a
   * SwitchCompat and would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView tvCallRemind;

  @NonNull
  public final TextView tvCallReminds;

  @NonNull
  public final TextView tvInternetCall;

  @NonNull
  public final TextView tvPeerCallTitle;

  @NonNull
  public final TextView tvPhoneCall;

  @NonNull
  public final TextView tvPracticePeer;

  @NonNull
  public final TextView tvPracticePlanStatus;

  @NonNull
  public final FrameLayout vocabularyPendingBadge;

  @NonNull
  public final TextView vocabularyPendingLabel;

  /**
   * Takes the root and each looked-up view in the same order that bind passes them. Many
   * parameters share a type, such as TextView or LinearLayout, so swapping two of them would still
   * compile but wire fields to the wrong views; keep the order here and in bind aligned.
   */
  private ContentDashboardBottomBinding(@NonNull ScrollView rootView, @NonNull TextView assiLabel,
      @NonNull ImageView assignmentIcon, @NonNull FrameLayout assignmentPendingBadge,
      @NonNull TextView assignmentPendingLabel, @NonNull CardView bottomBar,
      @NonNull TextView doneSign, @NonNull ImageView iconPeerCall, @NonNull ImageSlider imageSlider,
      @NonNull ImageView inviteNewIndicator, @NonNull LottieAnimationView ivCallType,
      @NonNull ImageView ivIcon, @NonNull ImageView ivUnreadMessage,
      @NonNull LinearLayout llAchievements, @NonNull RelativeLayout llAssignment,
      @NonNull LinearLayout llClaimtrial, @NonNull LinearLayout llDemoRecording,
      @NonNull LinearLayout llExpert, @NonNull RelativeLayout llFreeLessons,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llInvite,
      @NonNull RelativeLayout llInviteFull, @NonNull RelativeLayout llPeerCall,
      @NonNull LinearLayout llPracticeComplete, @NonNull LinearLayout llQuizOfTheDay,
      @NonNull LinearLayout llRecording, @NonNull LinearLayout llRewards,
      @NonNull LinearLayout llSelectCallType, @NonNull LinearLayout llSubscribeVocabularyOld,
      @NonNull LinearLayout llSubscriptionPlan, @NonNull LinearLayout llVocab1,
      @NonNull LinearLayout llVocab2, @NonNull LinearLayout llVocabulary,
      @NonNull LinearLayout llWarning, @NonNull LinearLayout llWarning1,
      @NonNull FrameLayout quizPendingBadge, @NonNull TextView quizPendingLabel,
      @NonNull TextView remindSign, @NonNull TextView remindSign2,
      @NonNull RelativeLayout rlSelectCallType, @NonNull SwitchCompat switch1,
      @NonNull TextView tvCallRemind, @NonNull TextView tvCallReminds,
      @NonNull TextView tvInternetCall, @NonNull TextView tvPeerCallTitle,
      @NonNull TextView tvPhoneCall, @NonNull TextView tvPracticePeer,
      @NonNull TextView tvPracticePlanStatus, @NonNull FrameLayout vocabularyPendingBadge,
      @NonNull TextView vocabularyPendingLabel) {
    // Only stores references. No view is configured here, so visibility, text and listeners are
    // left to whoever holds the binding.
    this.rootView = rootView;
    this.assiLabel = assiLabel;
    this.assignmentIcon = assignmentIcon;
    this.assignmentPendingBadge = assignmentPendingBadge;
    this.assignmentPendingLabel = assignmentPendingLabel;
    this.bottomBar = bottomBar;
    this.doneSign = doneSign;
    this.iconPeerCall = iconPeerCall;
    this.imageSlider = imageSlider;
    this.inviteNewIndicator = inviteNewIndicator;
    this.ivCallType = ivCallType;
    this.ivIcon = ivIcon;
    this.ivUnreadMessage = ivUnreadMessage;
    this.llAchievements = llAchievements;
    this.llAssignment = llAssignment;
    this.llClaimtrial = llClaimtrial;
    this.llDemoRecording = llDemoRecording;
    this.llExpert = llExpert;
    this.llFreeLessons = llFreeLessons;
    this.llHelp = llHelp;
    this.llInvite = llInvite;
    this.llInviteFull = llInviteFull;
    this.llPeerCall = llPeerCall;
    this.llPracticeComplete = llPracticeComplete;
    this.llQuizOfTheDay = llQuizOfTheDay;
    this.llRecording = llRecording;
    this.llRewards = llRewards;
    this.llSelectCallType = llSelectCallType;
    this.llSubscribeVocabularyOld = llSubscribeVocabularyOld;
    this.llSubscriptionPlan = llSubscriptionPlan;
    this.llVocab1 = llVocab1;
    this.llVocab2 = llVocab2;
    this.llVocabulary = llVocabulary;
    this.llWarning = llWarning;
    this.llWarning1 = llWarning1;
    this.quizPendingBadge = quizPendingBadge;
    this.quizPendingLabel = quizPendingLabel;
    this.remindSign = remindSign;
    this.remindSign2 = remindSign2;
    this.rlSelectCallType = rlSelectCallType;
    this.switch1 = switch1;
    this.tvCallRemind = tvCallRemind;
    this.tvCallReminds = tvCallReminds;
    this.tvInternetCall = tvInternetCall;
    this.tvPeerCallTitle = tvPeerCallTitle;
    this.tvPhoneCall = tvPhoneCall;
    this.tvPracticePeer = tvPracticePeer;
    this.tvPracticePlanStatus = tvPracticePlanStatus;
    this.vocabularyPendingBadge = vocabularyPendingBadge;
    this.vocabularyPendingLabel = vocabularyPendingLabel;
  }

  /**
   * Returns the root narrowed to ScrollView instead of View, so callers can use ScrollView methods
   * on it without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With a
   * null parent and false, the result matches the single-argument overload.
   */
  @NonNull
  public static ContentDashboardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching is requested. LayoutInflater returns the parent
    // instead of the inflated root when it attaches, and bind needs the layout root itself.
    // Passing parent still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.content_dashboard_bottom, parent, false);
    // Attachment is done by hand afterwards, so the View handed to bind is still the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required ID fails at inflation with the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView at the top of this layout. ViewBindings.findChildViewById
   * searches the views beneath it, not the root itself, and returns null when no view has the ID.
   */
  @NonNull
  public static ContentDashboardBottomBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each search, so when a lookup fails
    // it names the view that was absent.
    int id;
    // The labeled block lets any failed lookup break to the single error path after it, skipping
    // the constructor call. A successful run never reaches that path because the block ends in a
    // return.
    missingId: {
      id = R.id.assi_label;
      // Each cast trusts the layout's element type. A view found under this ID but of another
      // class throws ClassCastException instead of reaching the missing-ID path.
      TextView assiLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      // A null result means the ID is absent from the tree. The same check follows every lookup,
      // and all of them break to the same place.
      if (assiLabel == null) {
        break missingId;
      }

      // For example, if the tree holds assi_label but not assignment_icon, the first check passes,
      // id becomes R.id.assignment_icon, the lookup returns null, and the break leaves id at that
      // value for the error message.
      id = R.id.assignment_icon;
      ImageView assignmentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (assignmentIcon == null) {
        break missingId;
      }

      id = R.id.assignment_pending_badge;
      FrameLayout assignmentPendingBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (assignmentPendingBadge == null) {
        break missingId;
      }

      id = R.id.assignment_pending_label;
      TextView assignmentPendingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignmentPendingLabel == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      CardView bottomBar = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.done_sign;
      TextView doneSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneSign == null) {
        break missingId;
      }

      id = R.id.icon_peer_call;
      ImageView iconPeerCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPeerCall == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = (ImageSlider) ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.invite_new_indicator;
      ImageView inviteNewIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inviteNewIndicator == null) {
        break missingId;
      }

      id = R.id.iv_call_type;
      LottieAnimationView ivCallType = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread_message;
      ImageView ivUnreadMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadMessage == null) {
        break missingId;
      }

      id = R.id.ll_achievements;
      LinearLayout llAchievements = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAchievements == null) {
        break missingId;
      }

      id = R.id.ll_assignment;
      RelativeLayout llAssignment = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAssignment == null) {
        break missingId;
      }

      id = R.id.ll_claimtrial;
      LinearLayout llClaimtrial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClaimtrial == null) {
        break missingId;
      }

      id = R.id.ll_demo_recording;
      LinearLayout llDemoRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemoRecording == null) {
        break missingId;
      }

      id = R.id.ll_expert;
      LinearLayout llExpert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExpert == null) {
        break missingId;
      }

      id = R.id.ll_free_lessons;
      RelativeLayout llFreeLessons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFreeLessons == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_invite_full;
      RelativeLayout llInviteFull = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInviteFull == null) {
        break missingId;
      }

      id = R.id.ll_peer_call;
      RelativeLayout llPeerCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPeerCall == null) {
        break missingId;
      }

      id = R.id.ll_practice_complete;
      LinearLayout llPracticeComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPracticeComplete == null) {
        break missingId;
      }

      id = R.id.ll_quiz_of_the_day;
      LinearLayout llQuizOfTheDay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuizOfTheDay == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      LinearLayout llRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.ll_rewards;
      LinearLayout llRewards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.ll_select_call_type;
      LinearLayout llSelectCallType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectCallType == null) {
        break missingId;
      }

      id = R.id.ll_subscribe_vocabulary_old;
      LinearLayout llSubscribeVocabularyOld = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeVocabularyOld == null) {
        break missingId;
      }

      id = R.id.ll_subscription_plan;
      LinearLayout llSubscriptionPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.ll_vocab1;
      LinearLayout llVocab1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVocab1 == null) {
        break missingId;
      }

      id = R.id.ll_vocab2;
      LinearLayout llVocab2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVocab2 == null) {
        break missingId;
      }

      id = R.id.ll_vocabulary;
      LinearLayout llVocabulary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVocabulary == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.ll_warning1;
      LinearLayout llWarning1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWarning1 == null) {
        break missingId;
      }

      id = R.id.quiz_pending_badge;
      FrameLayout quizPendingBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (quizPendingBadge == null) {
        break missingId;
      }

      id = R.id.quiz_pending_label;
      TextView quizPendingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quizPendingLabel == null) {
        break missingId;
      }

      id = R.id.remind_sign;
      TextView remindSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindSign == null) {
        break missingId;
      }

      id = R.id.remind_sign2;
      TextView remindSign2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindSign2 == null) {
        break missingId;
      }

      id = R.id.rl_select_call_type;
      RelativeLayout rlSelectCallType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCallType == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_call_remind;
      TextView tvCallRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallRemind == null) {
        break missingId;
      }

      id = R.id.tv_call_reminds;
      TextView tvCallReminds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallReminds == null) {
        break missingId;
      }

      // The resource names tv_InternetCall and tv_PhoneCall keep their mixed case. The R.id
      // constants must match the layout IDs exactly, while the Java fields use camel case either
      // way.
      id = R.id.tv_InternetCall;
      TextView tvInternetCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInternetCall == null) {
        break missingId;
      }

      id = R.id.tv_peer_call_title;
      TextView tvPeerCallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPeerCallTitle == null) {
        break missingId;
      }

      id = R.id.tv_PhoneCall;
      TextView tvPhoneCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_practice_peer;
      TextView tvPracticePeer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPracticePeer == null) {
        break missingId;
      }

      id = R.id.tv_practice_plan_status;
      TextView tvPracticePlanStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPracticePlanStatus == null) {
        break missingId;
      }

      id = R.id.vocabulary_pending_badge;
      FrameLayout vocabularyPendingBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vocabularyPendingBadge == null) {
        break missingId;
      }

      // The last lookup. Only after it succeeds is every local known to be non-null, which is what
      // makes the NonNull annotations on the fields hold.
      id = R.id.vocabulary_pending_label;
      TextView vocabularyPendingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vocabularyPendingLabel == null) {
        break missingId;
      }

      // The root cast is unchecked until this point, so a root that is not a ScrollView fails with
      // ClassCastException even when every child was found. The argument order mirrors the
      // constructor's parameter list.
      return new ContentDashboardBottomBinding((ScrollView) rootView, assiLabel, assignmentIcon,
          assignmentPendingBadge, assignmentPendingLabel, bottomBar, doneSign, iconPeerCall,
          imageSlider, inviteNewIndicator, ivCallType, ivIcon, ivUnreadMessage, llAchievements,
          llAssignment, llClaimtrial, llDemoRecording, llExpert, llFreeLessons, llHelp, llInvite,
          llInviteFull, llPeerCall, llPracticeComplete, llQuizOfTheDay, llRecording, llRewards,
          llSelectCallType, llSubscribeVocabularyOld, llSubscriptionPlan, llVocab1, llVocab2,
          llVocabulary, llWarning, llWarning1, quizPendingBadge, quizPendingLabel, remindSign,
          remindSign2, rlSelectCallType, switch1, tvCallRemind, tvCallReminds, tvInternetCall,
          tvPeerCallTitle, tvPhoneCall, tvPracticePeer, tvPracticePlanStatus, vocabularyPendingBadge,
          vocabularyPendingLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message shows the ID by name instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // bound object. The message names only the first absent ID, even if later ones are also
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
