/*
 * Binds the activity_expert_feedback layout to typed fields: a save button, three check boxes, a
 * comment field, two rating bars, two question lists, four LinearLayout sections and a circular
 * user image, among others. Either inflate overload inflates the layout and passes the root to
 * bind, which looks up twenty-two children by id in declaration order. Two of them, main_toolbar
 * and webview_toolbar, are included layouts wrapped in ToolbarBlankBgBinding and
 * WebviewToolbarBlankBgExpBinding. The first missing child stops the lookups and is named in a
 * NullPointerException; bind calls the private constructor only when every child is found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import belvitec.engVarta.app.R;

/**
 * All twenty-two view fields plus the root are final and assigned once; the constructor is private
 * and bind calls it only after every lookup, so none is null on an instance.
 */
public final class ActivityExpertFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRatingSave;

  @NonNull
  public final CheckBox checkboxCompleteAssignment;

  @NonNull
  public final CheckBox checkboxMentorPlan;

  @NonNull
  public final CheckBox checkboxSuspendUser;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout feedbackSubmitView;

  @NonNull
  public final ImageView ivSuspend;

  /**
   * listQuestion and listQuestionNotAns share the ExpandableHeightListView type. The generic
   * result of findChildViewById is cast on assignment, so if the layout declares another view
   * class under these ids, bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableHeightListView listQuestion;

  @NonNull
  public final ExpandableHeightListView listQuestionNotAns;

  @NonNull
  public final LinearLayout llFinishComplete;

  @NonNull
  public final LinearLayout llQuestionFeedback;

  @NonNull
  public final LinearLayout llQuestionNotAnswered;

  @NonNull
  public final LinearLayout llSuspend;

  /**
   * Holds the nested binding for the included main_toolbar layout rather than its View.
   */
  @NonNull
  public final ToolbarBlankBgBinding mainToolbar;

  @NonNull
  public final MaterialRatingBar rbCallQuality;

  @NonNull
  public final MaterialRatingBar rbExpWithTeacher;

  @NonNull
  public final TextView textAssignment;

  @NonNull
  public final TextView tvRatingIndicatorCall;

  @NonNull
  public final TextView tvRatingIndicatorConvo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userPic;

  /**
   * Second nested binding, built from the included webview_toolbar view near the end of bind.
   */
  @NonNull
  public final WebviewToolbarBlankBgExpBinding webviewToolbar;

  /**
   * Argument order must match the call in bind exactly; several parameters share a type, so a swap
   * would compile and bind views to the wrong fields.
   */
  private ActivityExpertFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRatingSave, @NonNull CheckBox checkboxCompleteAssignment,
      @NonNull CheckBox checkboxMentorPlan, @NonNull CheckBox checkboxSuspendUser,
      @NonNull EditText etComment, @NonNull FrameLayout feedbackSubmitView,
      @NonNull ImageView ivSuspend, @NonNull ExpandableHeightListView listQuestion,
      @NonNull ExpandableHeightListView listQuestionNotAns,
      @NonNull LinearLayout llFinishComplete, @NonNull LinearLayout llQuestionFeedback,
      @NonNull LinearLayout llQuestionNotAnswered, @NonNull LinearLayout llSuspend,
      @NonNull ToolbarBlankBgBinding mainToolbar, @NonNull MaterialRatingBar rbCallQuality,
      @NonNull MaterialRatingBar rbExpWithTeacher, @NonNull TextView textAssignment,
      @NonNull TextView tvRatingIndicatorCall, @NonNull TextView tvRatingIndicatorConvo,
      @NonNull TextView userName, @NonNull CircleImageView userPic,
      @NonNull WebviewToolbarBlankBgExpBinding webviewToolbar) {
    this.rootView = rootView;
    this.btnRatingSave = btnRatingSave;
    this.checkboxCompleteAssignment = checkboxCompleteAssignment;
    this.checkboxMentorPlan = checkboxMentorPlan;
    this.checkboxSuspendUser = checkboxSuspendUser;
    this.etComment = etComment;
    this.feedbackSubmitView = feedbackSubmitView;
    this.ivSuspend = ivSuspend;
    this.listQuestion = listQuestion;
    this.listQuestionNotAns = listQuestionNotAns;
    this.llFinishComplete = llFinishComplete;
    this.llQuestionFeedback = llQuestionFeedback;
    this.llQuestionNotAnswered = llQuestionNotAnswered;
    this.llSuspend = llSuspend;
    this.mainToolbar = mainToolbar;
    this.rbCallQuality = rbCallQuality;
    this.rbExpWithTeacher = rbExpWithTeacher;
    this.textAssignment = textAssignment;
    this.tvRatingIndicatorCall = tvRatingIndicatorCall;
    this.tvRatingIndicatorConvo = tvRatingIndicatorConvo;
    this.userName = userName;
    this.userPic = userPic;
    this.webviewToolbar = webviewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root that bind expects, while passing parent
    // still lets layout params be built for it.
    View root = inflater.inflate(R.layout.activity_expert_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow declaration order, so only the first absent id is reported, not all of them.
    missingId: {
      id = R.id.btn_rating_save;
      Button btnRatingSave = ViewBindings.findChildViewById(rootView, id);
      if (btnRatingSave == null) {
        break missingId;
      }

      id = R.id.checkbox_complete_assignment;
      CheckBox checkboxCompleteAssignment = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCompleteAssignment == null) {
        break missingId;
      }

      id = R.id.checkbox_mentor_plan;
      CheckBox checkboxMentorPlan = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMentorPlan == null) {
        break missingId;
      }

      id = R.id.checkbox_suspend_user;
      CheckBox checkboxSuspendUser = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSuspendUser == null) {
        break missingId;
      }

      // The resource id is et_Comment with a capital C while the field is etComment; renaming the
      // id in the layout requires this reference to change too.
      id = R.id.et_Comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.feedback_submit_view;
      FrameLayout feedbackSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmitView == null) {
        break missingId;
      }

      id = R.id.iv_suspend;
      ImageView ivSuspend = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspend == null) {
        break missingId;
      }

      id = R.id.list_question;
      ExpandableHeightListView listQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listQuestion == null) {
        break missingId;
      }

      id = R.id.list_question_not_ans;
      ExpandableHeightListView listQuestionNotAns = ViewBindings.findChildViewById(rootView, id);
      if (listQuestionNotAns == null) {
        break missingId;
      }

      id = R.id.ll_finish_complete;
      LinearLayout llFinishComplete = ViewBindings.findChildViewById(rootView, id);
      if (llFinishComplete == null) {
        break missingId;
      }

      id = R.id.ll_question_feedback;
      LinearLayout llQuestionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionFeedback == null) {
        break missingId;
      }

      id = R.id.ll_question_not_answered;
      LinearLayout llQuestionNotAnswered = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionNotAnswered == null) {
        break missingId;
      }

      id = R.id.ll_suspend;
      LinearLayout llSuspend = ViewBindings.findChildViewById(rootView, id);
      if (llSuspend == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Found as a plain View because it is an included layout; the null check runs before
      // wrapping, so a missing include is reported under main_toolbar.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      ToolbarBlankBgBinding binding_mainToolbar = ToolbarBlankBgBinding.bind(mainToolbar);

      // Both rating bars are MaterialRatingBar views and are looked up like any other child, each
      // under its own id.
      id = R.id.rb_call_quality;
      MaterialRatingBar rbCallQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbCallQuality == null) {
        break missingId;
      }

      id = R.id.rb_exp_with_teacher;
      MaterialRatingBar rbExpWithTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rbExpWithTeacher == null) {
        break missingId;
      }

      id = R.id.text_assignment;
      TextView textAssignment = ViewBindings.findChildViewById(rootView, id);
      if (textAssignment == null) {
        break missingId;
      }

      id = R.id.tv_rating_indicator_call;
      TextView tvRatingIndicatorCall = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingIndicatorCall == null) {
        break missingId;
      }

      id = R.id.tv_rating_indicator_convo;
      TextView tvRatingIndicatorConvo = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingIndicatorConvo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_pic;
      CircleImageView userPic = ViewBindings.findChildViewById(rootView, id);
      if (userPic == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required child was found.
      id = R.id.webview_toolbar;
      View webviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewToolbar == null) {
        break missingId;
      }
      WebviewToolbarBlankBgExpBinding binding_webviewToolbar = WebviewToolbarBlankBgExpBinding.bind(webviewToolbar);

      // Throws ClassCastException if rootView is not a LinearLayout, even after all lookups pass.
      return new ActivityExpertFeedbackBinding((LinearLayout) rootView, btnRatingSave,
          checkboxCompleteAssignment, checkboxMentorPlan, checkboxSuspendUser, etComment,
          feedbackSubmitView, ivSuspend, listQuestion, listQuestionNotAns, llFinishComplete,
          llQuestionFeedback, llQuestionNotAnswered, llSuspend, binding_mainToolbar, rbCallQuality,
          rbExpWithTeacher, textAssignment, tvRatingIndicatorCall, tvRatingIndicatorConvo, userName,
          userPic, binding_webviewToolbar);
    }
    // Example: if user_name is found but user_pic is missing, id is R.id.user_pic here, and the
    // message ends with that resource's package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
