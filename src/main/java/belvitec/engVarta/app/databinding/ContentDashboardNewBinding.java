/*
 * Gives typed access to the views of the content_dashboard_new layout, so callers read fields
 * instead of looking each view up by id. Either inflate overload inflates the layout, attaches it
 * to a parent if asked, and passes the root to bind. bind finds every listed child under that
 * root, wraps the state_seekbar_id child in a nested DashboardBadgeLayoutBinding, and hands
 * everything to the private constructor. Every field is final and set once in the constructor, and
 * an instance holds no other state. The layout's top view must be a RelativeLayout, because bind
 * casts the root to that type.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import belvitec.engVarta.app.R;

/**
 * The constructor is private, so an instance can only come from bind, either directly or through
 * one of the inflate overloads; by then all 59 child references have been found and none of them
 * is null.
 */
public final class ContentDashboardNewBinding implements ViewBinding {
  /**
   * Holds the same view object given to bind, cast to RelativeLayout; it stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dashboardHeaderRewards;

  @NonNull
  public final LinearLayout dashboardLevelHeader;

  @NonNull
  public final LinearLayout headerLay;

  @NonNull
  public final ImageView ivAudioCallImage;

  /**
   * Typed as the RoundedImageView class from the makeramen library, not as a plain ImageView; bind
   * casts to that class, so the view under iv_profile_pic must be one of those.
   */
  @NonNull
  public final RoundedImageView ivProfilePic;

  @NonNull
  public final ImageView ivVideoCallImage;

  @NonNull
  public final ImageView ivWarnAudio;

  @NonNull
  public final ImageView ivWarnVideo;

  @NonNull
  public final LinearLayout layAudioBtn;

  @NonNull
  public final RelativeLayout layAudioDetails;

  @NonNull
  public final LinearLayout layCtaDesc;

  @NonNull
  public final RelativeLayout layDetails;

  @NonNull
  public final LinearLayout layPlanDetails;

  /**
   * A FrameLayout, while layAudioBtn is a LinearLayout; each field's declared type must match the
   * view class used in the layout, or the cast in bind fails.
   */
  @NonNull
  public final FrameLayout layVideoBtn;

  @NonNull
  public final RelativeLayout layVideoDetails;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llBatchDashboard;

  @NonNull
  public final LinearLayout llBatchIst;

  @NonNull
  public final LinearLayout llLinear;

  @NonNull
  public final LinearLayout llSessionDuration;

  @NonNull
  public final LinearLayout llSessionHeader;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlAudioCall;

  /**
   * Declared as LinearLayout despite its prefix; go by the type, since the cast in bind uses it.
   */
  @NonNull
  public final LinearLayout rlAudioPlanData;

  @NonNull
  public final RelativeLayout rlVideoCall;

  /**
   * Also declared as LinearLayout, matching its cast in bind.
   */
  @NonNull
  public final LinearLayout rlVideoPlanData;

  @NonNull
  public final LinearLayout secondTopSection;

  /**
   * Holds a nested binding rather than a view: bind finds the child under state_seekbar_id and
   * wraps it with DashboardBadgeLayoutBinding.bind, so that child's own views are reached through
   * this object.
   */
  @NonNull
  public final DashboardBadgeLayoutBinding stateSeekbarId;

  @NonNull
  public final LinearLayout thirdTopSection;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvAudioAlert;

  @NonNull
  public final TextView tvAudioDescription;

  @NonNull
  public final TextView tvBatchA;

  @NonNull
  public final TextView tvBatchV;

  @NonNull
  public final TextView tvDashboardCtaDescription;

  @NonNull
  public final TextView tvDashboardCtaDescriptionVideo;

  @NonNull
  public final TextView tvLearrningGoal;

  /**
   * Held as a RelativeLayout, not a TextView, despite its prefix; bind casts the view under
   * tv_main_lay to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout tvMainLay;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoteAudio;

  @NonNull
  public final TextView tvNoteVideo;

  @NonNull
  public final TextView tvPrivyMember;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSessionCountA;

  @NonNull
  public final TextView tvSessionCountV;

  @NonNull
  public final TextView tvSessionDurationA;

  @NonNull
  public final TextView tvSessionDurationV;

  @NonNull
  public final TextView tvTextAudioCall;

  @NonNull
  public final TextView tvTextVideoCall;

  @NonNull
  public final TextView tvTotalPracticeHours;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvValidityV;

  @NonNull
  public final TextView tvVideoAlert;

  @NonNull
  public final FrameLayout typeTabLayout;

  @NonNull
  public final ImageView validityBreakupArrowV;

  @NonNull
  public final LinearLayout validitySectionV;

  /**
   * Typed as plain View, so bind does no cast here and any view class under view1 is accepted.
   */
  @NonNull
  public final View view1;

  /**
   * Like view1, a plain View with no cast in bind.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final RelativeLayout yourStateProgressBarId;

  /**
   * Called only at the end of bind, with its arguments in this exact order. Many parameters share
   * a type, for example more than twenty LinearLayouts, so swapping two arguments would still
   * compile but would put the wrong views in the fields.
   */
  private ContentDashboardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dashboardHeaderRewards, @NonNull LinearLayout dashboardLevelHeader,
      @NonNull LinearLayout headerLay, @NonNull ImageView ivAudioCallImage,
      @NonNull RoundedImageView ivProfilePic, @NonNull ImageView ivVideoCallImage,
      @NonNull ImageView ivWarnAudio, @NonNull ImageView ivWarnVideo,
      @NonNull LinearLayout layAudioBtn, @NonNull RelativeLayout layAudioDetails,
      @NonNull LinearLayout layCtaDesc, @NonNull RelativeLayout layDetails,
      @NonNull LinearLayout layPlanDetails, @NonNull FrameLayout layVideoBtn,
      @NonNull RelativeLayout layVideoDetails, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llBatchDashboard, @NonNull LinearLayout llBatchIst,
      @NonNull LinearLayout llLinear, @NonNull LinearLayout llSessionDuration,
      @NonNull LinearLayout llSessionHeader, @NonNull LinearLayout llVideo,
      @NonNull RelativeLayout rlAudioCall, @NonNull LinearLayout rlAudioPlanData,
      @NonNull RelativeLayout rlVideoCall, @NonNull LinearLayout rlVideoPlanData,
      @NonNull LinearLayout secondTopSection, @NonNull DashboardBadgeLayoutBinding stateSeekbarId,
      @NonNull LinearLayout thirdTopSection, @NonNull TextView tvAchievement,
      @NonNull TextView tvAudioAlert, @NonNull TextView tvAudioDescription,
      @NonNull TextView tvBatchA, @NonNull TextView tvBatchV,
      @NonNull TextView tvDashboardCtaDescription,
      @NonNull TextView tvDashboardCtaDescriptionVideo, @NonNull TextView tvLearrningGoal,
      @NonNull RelativeLayout tvMainLay, @NonNull TextView tvNickName,
      @NonNull TextView tvNoteAudio, @NonNull TextView tvNoteVideo,
      @NonNull TextView tvPrivyMember, @NonNull TextView tvReward,
      @NonNull TextView tvSessionCountA, @NonNull TextView tvSessionCountV,
      @NonNull TextView tvSessionDurationA, @NonNull TextView tvSessionDurationV,
      @NonNull TextView tvTextAudioCall, @NonNull TextView tvTextVideoCall,
      @NonNull TextView tvTotalPracticeHours, @NonNull TextView tvUserName,
      @NonNull TextView tvValidityV, @NonNull TextView tvVideoAlert,
      @NonNull FrameLayout typeTabLayout, @NonNull ImageView validityBreakupArrowV,
      @NonNull LinearLayout validitySectionV, @NonNull View view1, @NonNull View view2,
      @NonNull RelativeLayout yourStateProgressBarId) {
    // This assignment and every one below copy each parameter into the final field of the same
    // name; no view is looked up or changed here.
    this.rootView = rootView;
    this.dashboardHeaderRewards = dashboardHeaderRewards;
    this.dashboardLevelHeader = dashboardLevelHeader;
    this.headerLay = headerLay;
    this.ivAudioCallImage = ivAudioCallImage;
    this.ivProfilePic = ivProfilePic;
    this.ivVideoCallImage = ivVideoCallImage;
    this.ivWarnAudio = ivWarnAudio;
    this.ivWarnVideo = ivWarnVideo;
    this.layAudioBtn = layAudioBtn;
    this.layAudioDetails = layAudioDetails;
    this.layCtaDesc = layCtaDesc;
    this.layDetails = layDetails;
    this.layPlanDetails = layPlanDetails;
    this.layVideoBtn = layVideoBtn;
    this.layVideoDetails = layVideoDetails;
    this.llAudio = llAudio;
    this.llBatchDashboard = llBatchDashboard;
    this.llBatchIst = llBatchIst;
    this.llLinear = llLinear;
    this.llSessionDuration = llSessionDuration;
    this.llSessionHeader = llSessionHeader;
    this.llVideo = llVideo;
    this.rlAudioCall = rlAudioCall;
    this.rlAudioPlanData = rlAudioPlanData;
    this.rlVideoCall = rlVideoCall;
    this.rlVideoPlanData = rlVideoPlanData;
    this.secondTopSection = secondTopSection;
    // Stores the badge binding built in bind, not the raw child view that was found under
    // state_seekbar_id.
    this.stateSeekbarId = stateSeekbarId;
    this.thirdTopSection = thirdTopSection;
    this.tvAchievement = tvAchievement;
    this.tvAudioAlert = tvAudioAlert;
    this.tvAudioDescription = tvAudioDescription;
    this.tvBatchA = tvBatchA;
    this.tvBatchV = tvBatchV;
    this.tvDashboardCtaDescription = tvDashboardCtaDescription;
    this.tvDashboardCtaDescriptionVideo = tvDashboardCtaDescriptionVideo;
    this.tvLearrningGoal = tvLearrningGoal;
    this.tvMainLay = tvMainLay;
    this.tvNickName = tvNickName;
    this.tvNoteAudio = tvNoteAudio;
    this.tvNoteVideo = tvNoteVideo;
    this.tvPrivyMember = tvPrivyMember;
    this.tvReward = tvReward;
    this.tvSessionCountA = tvSessionCountA;
    this.tvSessionCountV = tvSessionCountV;
    this.tvSessionDurationA = tvSessionDurationA;
    this.tvSessionDurationV = tvSessionDurationV;
    this.tvTextAudioCall = tvTextAudioCall;
    this.tvTextVideoCall = tvTextVideoCall;
    this.tvTotalPracticeHours = tvTotalPracticeHours;
    this.tvUserName = tvUserName;
    this.tvValidityV = tvValidityV;
    this.tvVideoAlert = tvVideoAlert;
    this.typeTabLayout = typeTabLayout;
    this.validityBreakupArrowV = validityBreakupArrowV;
    this.validitySectionV = validitySectionV;
    this.view1 = view1;
    this.view2 = view2;
    this.yourStateProgressBarId = yourStateProgressBarId;
  }

  /**
   * Meets the ViewBinding contract by returning the top view of the layout, narrowed from View to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on every call, the one first passed to bind.
    return rootView;
  }

  /**
   * Use this overload when the caller places the root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ContentDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means there is no parent to check and nothing to attach to.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ContentDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent; when a parent is given it still supplies the layout params.
    View root = inflater.inflate(R.layout.content_dashboard_new, parent, false);
    // The root is attached here, after inflation, so bind below receives the layout root and not
    // the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind (a missing id or a wrong view type) happens after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Use this overload for a view that was inflated elsewhere. It fails fast: the returned binding
   * always has every field set, and if any required id is absent it throws instead of returning
   * null or a partial binding.
   */
  @NonNull
  public static ContentDashboardNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in the exception below.
    int id;
    // Every lookup sits inside this labelled block. A successful run returns from inside the
    // block, so the code after it runs only after a break, with id still holding the identifier
    // that failed. For example, if tv_reward is missing, id equals R.id.tv_reward when control
    // leaves the block.
    missingId: {
      id = R.id.dashboard_header_rewards;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // that id. The cast runs before the null check, so a view of the wrong class throws
      // ClassCastException instead of reaching the missing-id error.
      LinearLayout dashboardHeaderRewards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderRewards == null) {
        break missingId;
      }

      id = R.id.dashboard_level_header;
      LinearLayout dashboardLevelHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardLevelHeader == null) {
        break missingId;
      }

      id = R.id.header_lay;
      LinearLayout headerLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.iv_audio_call_image;
      ImageView ivAudioCallImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallImage == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      // The cast requires a RoundedImageView; a plain ImageView under this id would fail here with
      // ClassCastException.
      RoundedImageView ivProfilePic = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_video_call_image;
      ImageView ivVideoCallImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCallImage == null) {
        break missingId;
      }

      id = R.id.iv_warn_audio;
      ImageView ivWarnAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarnAudio == null) {
        break missingId;
      }

      id = R.id.iv_warn_video;
      ImageView ivWarnVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarnVideo == null) {
        break missingId;
      }

      id = R.id.lay_audio_btn;
      LinearLayout layAudioBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layAudioBtn == null) {
        break missingId;
      }

      id = R.id.lay_audio_details;
      RelativeLayout layAudioDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layAudioDetails == null) {
        break missingId;
      }

      id = R.id.lay_cta_desc;
      LinearLayout layCtaDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layCtaDesc == null) {
        break missingId;
      }

      id = R.id.lay_details;
      RelativeLayout layDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layDetails == null) {
        break missingId;
      }

      // This resource id mixes upper and lower case; the R constant must be spelled exactly as it
      // is declared in the layout.
      id = R.id.lay_Plan_details;
      LinearLayout layPlanDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layPlanDetails == null) {
        break missingId;
      }

      id = R.id.lay_video_btn;
      FrameLayout layVideoBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVideoBtn == null) {
        break missingId;
      }

      id = R.id.lay_video_details;
      RelativeLayout layVideoDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVideoDetails == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_batch_dashboard;
      LinearLayout llBatchDashboard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBatchDashboard == null) {
        break missingId;
      }

      id = R.id.ll_batch_ist;
      LinearLayout llBatchIst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBatchIst == null) {
        break missingId;
      }

      id = R.id.ll_linear;
      LinearLayout llLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLinear == null) {
        break missingId;
      }

      id = R.id.ll_session_duration;
      LinearLayout llSessionDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSessionDuration == null) {
        break missingId;
      }

      id = R.id.ll_session_header;
      LinearLayout llSessionHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSessionHeader == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rl_audio_call;
      RelativeLayout rlAudioCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAudioCall == null) {
        break missingId;
      }

      id = R.id.rl_audio_plan_data;
      LinearLayout rlAudioPlanData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPlanData == null) {
        break missingId;
      }

      id = R.id.rl_video_call;
      RelativeLayout rlVideoCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCall == null) {
        break missingId;
      }

      id = R.id.rl_video_plan_data;
      LinearLayout rlVideoPlanData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlanData == null) {
        break missingId;
      }

      id = R.id.second_top_section;
      LinearLayout secondTopSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondTopSection == null) {
        break missingId;
      }

      id = R.id.state_seekbar_id;
      // Found as a plain View with no cast, because it is only used as input to the nested binding
      // below.
      View stateSeekbarId = ViewBindings.findChildViewById(rootView, id);
      if (stateSeekbarId == null) {
        break missingId;
      }
      // Runs only after the null check above, so the badge binding always gets a real view. It
      // runs before the remaining lookups, so later ids are checked only if it returns normally.
      DashboardBadgeLayoutBinding binding_stateSeekbarId = DashboardBadgeLayoutBinding.bind(stateSeekbarId);

      id = R.id.third_top_section;
      LinearLayout thirdTopSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdTopSection == null) {
        break missingId;
      }

      id = R.id.tv_achievement;
      TextView tvAchievement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tv_audio_alert;
      TextView tvAudioAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioAlert == null) {
        break missingId;
      }

      id = R.id.tv_audio_description;
      TextView tvAudioDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDescription == null) {
        break missingId;
      }

      id = R.id.tv_batch_a;
      TextView tvBatchA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchA == null) {
        break missingId;
      }

      id = R.id.tv_batch_v;
      TextView tvBatchV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchV == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_cta_description;
      TextView tvDashboardCtaDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardCtaDescription == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_cta_description_video;
      TextView tvDashboardCtaDescriptionVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardCtaDescriptionVideo == null) {
        break missingId;
      }

      id = R.id.tv_learrning_goal;
      TextView tvLearrningGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearrningGoal == null) {
        break missingId;
      }

      id = R.id.tv_main_lay;
      // Cast to RelativeLayout to match the field's type.
      RelativeLayout tvMainLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvMainLay == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_note_audio;
      TextView tvNoteAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAudio == null) {
        break missingId;
      }

      id = R.id.tv_note_video;
      TextView tvNoteVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteVideo == null) {
        break missingId;
      }

      id = R.id.tv_privy_member;
      TextView tvPrivyMember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivyMember == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_session_count_a;
      TextView tvSessionCountA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionCountA == null) {
        break missingId;
      }

      id = R.id.tv_session_count_v;
      TextView tvSessionCountV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionCountV == null) {
        break missingId;
      }

      id = R.id.tv_session_duration_a;
      TextView tvSessionDurationA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDurationA == null) {
        break missingId;
      }

      id = R.id.tv_session_duration_v;
      TextView tvSessionDurationV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDurationV == null) {
        break missingId;
      }

      id = R.id.tv_text_audio_call;
      TextView tvTextAudioCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextAudioCall == null) {
        break missingId;
      }

      id = R.id.tv_text_video_call;
      TextView tvTextVideoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_total_practice_hours;
      TextView tvTotalPracticeHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPracticeHours == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_validity_v;
      TextView tvValidityV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValidityV == null) {
        break missingId;
      }

      id = R.id.tv_video_alert;
      TextView tvVideoAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAlert == null) {
        break missingId;
      }

      id = R.id.type_tab_layout;
      FrameLayout typeTabLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeTabLayout == null) {
        break missingId;
      }

      id = R.id.validity_breakup_arrow_v;
      ImageView validityBreakupArrowV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (validityBreakupArrowV == null) {
        break missingId;
      }

      id = R.id.validity_section_v;
      LinearLayout validitySectionV = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (validitySectionV == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is made, so this step only checks that some view with the id exists.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 59 ids were found.
      id = R.id.your_state_progress_bar_id;
      RelativeLayout yourStateProgressBarId = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (yourStateProgressBarId == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout comes only after every child lookup has passed, so
      // a root of another class fails here with ClassCastException and not with the missing-id
      // message. The argument order must match the constructor's parameter order exactly.
      return new ContentDashboardNewBinding((RelativeLayout) rootView, dashboardHeaderRewards,
          dashboardLevelHeader, headerLay, ivAudioCallImage, ivProfilePic, ivVideoCallImage,
          ivWarnAudio, ivWarnVideo, layAudioBtn, layAudioDetails, layCtaDesc, layDetails,
          layPlanDetails, layVideoBtn, layVideoDetails, llAudio, llBatchDashboard, llBatchIst,
          llLinear, llSessionDuration, llSessionHeader, llVideo, rlAudioCall, rlAudioPlanData,
          rlVideoCall, rlVideoPlanData, secondTopSection, binding_stateSeekbarId, thirdTopSection,
          tvAchievement, tvAudioAlert, tvAudioDescription, tvBatchA, tvBatchV,
          tvDashboardCtaDescription, tvDashboardCtaDescriptionVideo, tvLearrningGoal, tvMainLay,
          tvNickName, tvNoteAudio, tvNoteVideo, tvPrivyMember, tvReward, tvSessionCountA,
          tvSessionCountV, tvSessionDurationA, tvSessionDurationV, tvTextAudioCall, tvTextVideoCall,
          tvTotalPracticeHours, tvUserName, tvValidityV, tvVideoAlert, typeTabLayout,
          validityBreakupArrowV, validitySectionV, view1, view2, yourStateProgressBarId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view, for example something ending in
    // id/tv_reward.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, which keeps bind's NonNull promise. A caller that wants to
    // recover from a layout lacking one of these views has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
