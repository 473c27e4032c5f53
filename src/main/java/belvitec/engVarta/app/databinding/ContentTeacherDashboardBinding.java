/*
 * Gathers the views of the content_teacher_dashboard layout into one object whose final fields
 * each hold a typed reference to one view, so callers reach them without their own id lookups.
 * Callers start with one of the two inflate methods or with bind: the one-argument inflate
 * delegates to the three-argument one, which inflates the layout, may attach it to a parent, and
 * then hands the root to bind. bind looks up every id under the root, casts each result to its
 * field's type, and passes them all to the private constructor. A successful bind fills every
 * field with a non-null view; after construction nothing is reassigned.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import params.com.stepprogressview.StepProgressView;

import belvitec.engVarta.app.R;

public final class ContentTeacherDashboardBinding implements ViewBinding {
   /**
    * The view passed to bind, cast there to LinearLayout and handed back unchanged by getRoot; the
    * other fields all refer to views found beneath it.
    */
   private final LinearLayout rootView;

   /**
    * The first of the view fields, each declared in the same order as the lookups in bind. Because
    * bind returns only after every lookup succeeds, each of these is non-null in any instance a
    * caller can obtain.
    */
   public final Chronometer currentCallTime;

   public final TextView dndBodyTeacher;

   public final RelativeLayout dndDashboardTeacher;

   public final TextView dndTitleTeacher;

   /**
    * The name is taken directly from the layout id imageView2 that bind looks up.
    */
   public final ImageView imageView2;

   public final ImageView ivAudioCallImage;

   /**
    * Typed as RoundedImageView from the roundedimageview library rather than plain ImageView, so
    * the layout element with id iv_profile_pic must be that class or bind fails its cast.
    */
   public final RoundedImageView ivProfilePic;

   public final ImageView ivTalkInfoAudio;

   public final ImageView ivTalkInfoVideo;

   public final ImageView ivVideoCallImage;

   public final ImageView ivWarnAudio;

   public final ImageView ivWarnVideo;

   public final LinearLayout layAudioDetails;

   public final LinearLayout layPlanDetails;

   public final LinearLayout layVideoDetails;

   public final LinearLayout llMbg;

   public final LinearLayout llProfileMain;

   public final LinearLayout llTalkViewAudio;

   public final LinearLayout llTalkViewVideo;

   public final RatingBar ratingBarTeacherAudio;

   public final RatingBar ratingBarTeacherVideo;

   public final RelativeLayout rlAudioCall;

   /**
    * Declared as LinearLayout despite the rl prefix; bind casts the view with id
    * rl_audio_plan_data to LinearLayout, so the field type follows the layout element, not the
    * name.
    */
   public final LinearLayout rlAudioPlanData;

   public final RelativeLayout rlCurrentCallStatus;

   public final RelativeLayout rlVideoCall;

   /**
    * Like rlAudioPlanData, this rl-prefixed field is a LinearLayout because bind casts it that
    * way.
    */
   public final LinearLayout rlVideoPlanData;

   public final ScrollView scrollView;

   /**
    * StepProgressView from the stepprogressview library; the audio and video bars are two separate
    * instances.
    */
   public final StepProgressView stepProgressBarAudio;

   public final StepProgressView stepProgressBarVideo;

   public final SwipeRefreshLayout swipeRefreshLayout;

   public final TextView tvApprovalStatus;

   public final TextView tvDashWalletBalance;

   public final TextView tvNickName;

   public final TextView tvPRatingAudio;

   public final TextView tvPRatingVideo;

   public final TextView tvTextAudioCall;

   public final TextView tvTextVideoCall;

   public final TextView tvTodayMinAudio;

   public final TextView tvTodayMinTextAudio;

   public final TextView tvTodayMinTextVideo;

   public final TextView tvTodayMinVideo;

   public final TextView tvUserName;

   public final FrameLayout typeTabLayout;

   /**
    * vAudio, vVideo and viewOnline are typed as plain View, so bind does no cast for them and any
    * view class under those ids is accepted.
    */
   public final View vAudio;

   public final View vVideo;

   public final View viewOnline;

   public final TextView voipRegistrationStatus;

   /**
    * Private, so every instance comes from bind, which calls this only after all lookups have
    * returned non-null views. The body stores each argument in the field of the same name and does
    * nothing else, so changing the layout means keeping the parameter list, the assignments and
    * the call in bind in the same order.
    */
   private ContentTeacherDashboardBinding(@NonNull LinearLayout rootView, @NonNull Chronometer currentCallTime,
       @NonNull TextView dndBodyTeacher, @NonNull RelativeLayout dndDashboardTeacher,
       @NonNull TextView dndTitleTeacher, @NonNull ImageView imageView2,
       @NonNull ImageView ivAudioCallImage, @NonNull RoundedImageView ivProfilePic,
       @NonNull ImageView ivTalkInfoAudio, @NonNull ImageView ivTalkInfoVideo,
       @NonNull ImageView ivVideoCallImage, @NonNull ImageView ivWarnAudio,
       @NonNull ImageView ivWarnVideo, @NonNull LinearLayout layAudioDetails,
       @NonNull LinearLayout layPlanDetails, @NonNull LinearLayout layVideoDetails,
       @NonNull LinearLayout llMbg, @NonNull LinearLayout llProfileMain,
       @NonNull LinearLayout llTalkViewAudio, @NonNull LinearLayout llTalkViewVideo,
       @NonNull RatingBar ratingBarTeacherAudio, @NonNull RatingBar ratingBarTeacherVideo,
       @NonNull RelativeLayout rlAudioCall, @NonNull LinearLayout rlAudioPlanData,
       @NonNull RelativeLayout rlCurrentCallStatus, @NonNull RelativeLayout rlVideoCall,
       @NonNull LinearLayout rlVideoPlanData, @NonNull ScrollView scrollView,
       @NonNull StepProgressView stepProgressBarAudio, @NonNull StepProgressView stepProgressBarVideo,
       @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvApprovalStatus,
       @NonNull TextView tvDashWalletBalance, @NonNull TextView tvNickName,
       @NonNull TextView tvPRatingAudio, @NonNull TextView tvPRatingVideo,
       @NonNull TextView tvTextAudioCall, @NonNull TextView tvTextVideoCall,
       @NonNull TextView tvTodayMinAudio, @NonNull TextView tvTodayMinTextAudio,
       @NonNull TextView tvTodayMinTextVideo, @NonNull TextView tvTodayMinVideo,
       @NonNull TextView tvUserName, @NonNull FrameLayout typeTabLayout, @NonNull View vAudio,
       @NonNull View vVideo, @NonNull View viewOnline, @NonNull TextView voipRegistrationStatus) {
     this.rootView = rootView;
     this.currentCallTime = currentCallTime;
     this.dndBodyTeacher = dndBodyTeacher;
     this.dndDashboardTeacher = dndDashboardTeacher;
     this.dndTitleTeacher = dndTitleTeacher;
     this.imageView2 = imageView2;
     this.ivAudioCallImage = ivAudioCallImage;
     this.ivProfilePic = ivProfilePic;
     this.ivTalkInfoAudio = ivTalkInfoAudio;
     this.ivTalkInfoVideo = ivTalkInfoVideo;
     this.ivVideoCallImage = ivVideoCallImage;
     this.ivWarnAudio = ivWarnAudio;
     this.ivWarnVideo = ivWarnVideo;
     this.layAudioDetails = layAudioDetails;
     this.layPlanDetails = layPlanDetails;
     this.layVideoDetails = layVideoDetails;
     this.llMbg = llMbg;
     this.llProfileMain = llProfileMain;
     this.llTalkViewAudio = llTalkViewAudio;
     this.llTalkViewVideo = llTalkViewVideo;
     this.ratingBarTeacherAudio = ratingBarTeacherAudio;
     this.ratingBarTeacherVideo = ratingBarTeacherVideo;
     this.rlAudioCall = rlAudioCall;
     this.rlAudioPlanData = rlAudioPlanData;
     this.rlCurrentCallStatus = rlCurrentCallStatus;
     this.rlVideoCall = rlVideoCall;
     this.rlVideoPlanData = rlVideoPlanData;
     this.scrollView = scrollView;
     this.stepProgressBarAudio = stepProgressBarAudio;
     this.stepProgressBarVideo = stepProgressBarVideo;
     this.swipeRefreshLayout = swipeRefreshLayout;
     this.tvApprovalStatus = tvApprovalStatus;
     this.tvDashWalletBalance = tvDashWalletBalance;
     this.tvNickName = tvNickName;
     this.tvPRatingAudio = tvPRatingAudio;
     this.tvPRatingVideo = tvPRatingVideo;
     this.tvTextAudioCall = tvTextAudioCall;
     this.tvTextVideoCall = tvTextVideoCall;
     this.tvTodayMinAudio = tvTodayMinAudio;
     this.tvTodayMinTextAudio = tvTodayMinTextAudio;
     this.tvTodayMinTextVideo = tvTodayMinTextVideo;
     this.tvTodayMinVideo = tvTodayMinVideo;
     this.tvUserName = tvUserName;
     this.typeTabLayout = typeTabLayout;
     this.vAudio = vAudio;
     this.vVideo = vVideo;
     this.viewOnline = viewOnline;
     this.voipRegistrationStatus = voipRegistrationStatus;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     // Returns the exact view bind received, already typed as LinearLayout, so the caller needs no
     // cast.
     return rootView;
   }

   @NonNull
   public static ContentTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater) {
     // Passing a null parent means the layout params written on the layout's root element have no
     // parent to be resolved against, and false keeps the result unattached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ContentTeacherDashboardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is always told not to attach, because with attachToRoot true LayoutInflater
     // returns the parent instead of the new layout root, and bind would then search from the
     // wrong view. Passing parent still lets the root's layout params be built for that parent
     // type.
     View root = inflater.inflate(R.layout.content_teacher_dashboard, parent, false);
     // Calling with attachToParent true needs a non-null parent; a null parent here throws
     // NullPointerException at addView.
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after the root has been added, so if a required view is missing the exception is
     // thrown with the layout already attached to parent.
     return bind(root);
   }

   @NonNull
   public static ContentTeacherDashboardBinding bind(@NonNull View rootView) {
     // Every view is required; the first one missing breaks out to the exception below.
     int id;
     // Labeled block: a break jumps straight to the code after the block, and the only normal way
     // out is the return at its end, so the throw below runs only when a lookup fails.
     missingId: {
       // Lookups run in field order and stop at the first miss. For example, if both iv_warn_audio
       // and tv_user_name were absent, only iv_warn_audio would be reported, and tv_user_name
       // would surface only after the first was restored.
       id = R.id.current_call_time;
       // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
       // nothing has the id. The cast throws ClassCastException instead if a view exists with that
       // id but is of another class, which is a separate failure from the missing-view path.
       Chronometer currentCallTime = (Chronometer) ViewBindings.findChildViewById(rootView, id);
       if (currentCallTime == null) {
         break missingId;
       }

       id = R.id.dnd_bodyTeacher;
       TextView dndBodyTeacher = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (dndBodyTeacher == null) {
         break missingId;
       }

       id = R.id.dnd_dashboardTeacher;
       RelativeLayout dndDashboardTeacher = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (dndDashboardTeacher == null) {
         break missingId;
       }

       id = R.id.dnd_titleTeacher;
       TextView dndTitleTeacher = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (dndTitleTeacher == null) {
         break missingId;
       }

       id = R.id.imageView2;
       ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageView2 == null) {
         break missingId;
       }

       id = R.id.iv_audio_call_image;
       ImageView ivAudioCallImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivAudioCallImage == null) {
         break missingId;
       }

       // The cast requires the RoundedImageView class itself or a subclass; a plain ImageView
       // under iv_profile_pic passes the null check but throws ClassCastException here.
       id = R.id.iv_profile_pic;
       RoundedImageView ivProfilePic = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivProfilePic == null) {
         break missingId;
       }

       id = R.id.iv_talk_info_audio;
       ImageView ivTalkInfoAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivTalkInfoAudio == null) {
         break missingId;
       }

       id = R.id.iv_talk_info_video;
       ImageView ivTalkInfoVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivTalkInfoVideo == null) {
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

       id = R.id.lay_audio_details;
       LinearLayout layAudioDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (layAudioDetails == null) {
         break missingId;
       }

       id = R.id.lay_Plan_details;
       LinearLayout layPlanDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (layPlanDetails == null) {
         break missingId;
       }

       id = R.id.lay_video_details;
       LinearLayout layVideoDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (layVideoDetails == null) {
         break missingId;
       }

       id = R.id.ll_mbg;
       LinearLayout llMbg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llMbg == null) {
         break missingId;
       }

       id = R.id.ll_profile_main;
       LinearLayout llProfileMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llProfileMain == null) {
         break missingId;
       }

       id = R.id.ll_talk_view_audio;
       LinearLayout llTalkViewAudio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llTalkViewAudio == null) {
         break missingId;
       }

       id = R.id.ll_talk_view_video;
       LinearLayout llTalkViewVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llTalkViewVideo == null) {
         break missingId;
       }

       id = R.id.rating_bar_teacher_audio;
       RatingBar ratingBarTeacherAudio = (RatingBar) ViewBindings.findChildViewById(rootView, id);
       if (ratingBarTeacherAudio == null) {
         break missingId;
       }

       id = R.id.rating_bar_teacher_video;
       RatingBar ratingBarTeacherVideo = (RatingBar) ViewBindings.findChildViewById(rootView, id);
       if (ratingBarTeacherVideo == null) {
         break missingId;
       }

       id = R.id.rl_audio_call;
       RelativeLayout rlAudioCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rlAudioCall == null) {
         break missingId;
       }

       // Cast to LinearLayout to match the rlAudioPlanData field; a RelativeLayout in the layout
       // under this id would fail this cast.
       id = R.id.rl_audio_plan_data;
       LinearLayout rlAudioPlanData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (rlAudioPlanData == null) {
         break missingId;
       }

       id = R.id.rl_current_call_status;
       RelativeLayout rlCurrentCallStatus = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rlCurrentCallStatus == null) {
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

       id = R.id.scrollView;
       ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
       if (scrollView == null) {
         break missingId;
       }

       // The audio and video step bars are found under separate ids, stepProgressBar_audio and
       // stepProgressBar_video, so each field receives its own view.
       id = R.id.stepProgressBar_audio;
       StepProgressView stepProgressBarAudio = (StepProgressView) ViewBindings.findChildViewById(rootView, id);
       if (stepProgressBarAudio == null) {
         break missingId;
       }

       id = R.id.stepProgressBar_video;
       StepProgressView stepProgressBarVideo = (StepProgressView) ViewBindings.findChildViewById(rootView, id);
       if (stepProgressBarVideo == null) {
         break missingId;
       }

       // The SwipeRefreshLayout is looked up like any other descendant; it is not assumed to be
       // the root, which bind casts separately to LinearLayout.
       id = R.id.swipeRefreshLayout;
       SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
       if (swipeRefreshLayout == null) {
         break missingId;
       }

       id = R.id.tv_approval_status;
       TextView tvApprovalStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvApprovalStatus == null) {
         break missingId;
       }

       id = R.id.tv_dash_wallet_balance;
       TextView tvDashWalletBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvDashWalletBalance == null) {
         break missingId;
       }

       id = R.id.tv_nick_name;
       TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvNickName == null) {
         break missingId;
       }

       id = R.id.tv_p_rating_audio;
       TextView tvPRatingAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvPRatingAudio == null) {
         break missingId;
       }

       id = R.id.tv_p_rating_video;
       TextView tvPRatingVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvPRatingVideo == null) {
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

       id = R.id.tv_today_min_audio;
       TextView tvTodayMinAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvTodayMinAudio == null) {
         break missingId;
       }

       id = R.id.tv_today_min_text_audio;
       TextView tvTodayMinTextAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvTodayMinTextAudio == null) {
         break missingId;
       }

       id = R.id.tv_today_min_text_video;
       TextView tvTodayMinTextVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvTodayMinTextVideo == null) {
         break missingId;
       }

       id = R.id.tv_today_min_video;
       TextView tvTodayMinVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvTodayMinVideo == null) {
         break missingId;
       }

       id = R.id.tv_user_name;
       TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvUserName == null) {
         break missingId;
       }

       id = R.id.type_tab_layout;
       FrameLayout typeTabLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (typeTabLayout == null) {
         break missingId;
       }

       // No cast is applied because the field is a plain View; only the null check can send
       // control to the exception.
       id = R.id.v_audio;
       View vAudio = ViewBindings.findChildViewById(rootView, id);
       if (vAudio == null) {
         break missingId;
       }

       id = R.id.v_video;
       View vVideo = ViewBindings.findChildViewById(rootView, id);
       if (vVideo == null) {
         break missingId;
       }

       id = R.id.view_online;
       View viewOnline = ViewBindings.findChildViewById(rootView, id);
       if (viewOnline == null) {
         break missingId;
       }

       // The last lookup; once it passes, every required view is present and control reaches the
       // return.
       id = R.id.voip_registration_status;
       TextView voipRegistrationStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (voipRegistrationStatus == null) {
         break missingId;
       }

       // The cast of rootView to LinearLayout happens only here, after all descendant lookups, so
       // a root of another type fails with ClassCastException instead of the missing-view message.
       // The arguments must stay in the constructor's parameter order; several share a type, so a
       // swap would still compile but bind the wrong views.
       return new ContentTeacherDashboardBinding((LinearLayout) rootView, currentCallTime,
           dndBodyTeacher, dndDashboardTeacher, dndTitleTeacher, imageView2, ivAudioCallImage,
           ivProfilePic, ivTalkInfoAudio, ivTalkInfoVideo, ivVideoCallImage, ivWarnAudio,
           ivWarnVideo, layAudioDetails, layPlanDetails, layVideoDetails, llMbg, llProfileMain,
           llTalkViewAudio, llTalkViewVideo, ratingBarTeacherAudio, ratingBarTeacherVideo,
           rlAudioCall, rlAudioPlanData, rlCurrentCallStatus, rlVideoCall, rlVideoPlanData,
           scrollView, stepProgressBarAudio, stepProgressBarVideo, swipeRefreshLayout,
           tvApprovalStatus, tvDashWalletBalance, tvNickName, tvPRatingAudio, tvPRatingVideo,
           tvTextAudioCall, tvTextVideoCall, tvTodayMinAudio, tvTodayMinTextAudio,
           tvTodayMinTextVideo, tvTodayMinVideo, tvUserName, typeTabLayout, vAudio, vVideo,
           viewOnline, voipRegistrationStatus);
     }
     String missingId = rootView.getResources().getResourceName(id);
     // NullPointerException is thrown, not a checked exception, so callers of bind and inflate are
     // not forced to catch it; the message carries the resource name found above.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
