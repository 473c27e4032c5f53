/*
 * Binds the views of the activity_quiz_of_the_day layout to typed fields, with a
 * SwipeRefreshLayout as the root. The inflate overloads build the tree and hand its root to bind.
 * bind looks up 24 children by id one after another and fails fast on the first that is absent;
 * the swipe-refresh field needs no lookup because it is the root itself. Only after all lookups
 * succeed does bind call the private constructor, so a returned binding has every field set, and
 * getRoot returns the same object as swipeRefreshLayout. The binding only holds references; it
 * sets no listeners, text or player state.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

public final class ActivityQuizOfTheDayBinding implements ViewBinding {
  /**
   * Same object as the public swipeRefreshLayout field, because bind passes the root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView collapsIcon;

  @NonNull
  public final LinearLayout howItWorkQuiz;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout levelTopImageBlock;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llStartQuiz;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout playrLay;

  @NonNull
  public final ImageButton quizBackBtn;

  @NonNull
  public final ImageButton quizFaqButton;

  /**
   * The ExoPlayer UI PlayerView declared in the layout; the binding only keeps the reference and
   * attaches no player.
   */
  @NonNull
  public final PlayerView quizVideoPlayerview;

  @NonNull
  public final RecyclerView rcRules;

  @NonNull
  public final RelativeLayout ruleToggle;

  @NonNull
  public final LinearLayout rulesBlock;

  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final TextView startQuizButtonTitle;

  /**
   * Not a separate child: this is the root view, exposed under its own name as well as through
   * getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvChangePref;

  @NonNull
  public final TextView tvLevelCount;

  @NonNull
  public final TextView tvRulesTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar videoBufferIndicator;

  /**
   * Receives the root twice, once as rootView and once as swipeRefreshLayout; when called from
   * bind, both arguments are the same instance.
   */
  private ActivityQuizOfTheDayBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView collapsIcon, @NonNull LinearLayout howItWorkQuiz,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout levelTopImageBlock, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llStartQuiz, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout playrLay, @NonNull ImageButton quizBackBtn,
      @NonNull ImageButton quizFaqButton, @NonNull PlayerView quizVideoPlayerview,
      @NonNull RecyclerView rcRules, @NonNull RelativeLayout ruleToggle,
      @NonNull LinearLayout rulesBlock, @NonNull RecyclerView rvLevels,
      @NonNull TextView startQuizButtonTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvChangePref, @NonNull TextView tvLevelCount,
      @NonNull TextView tvRulesTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ProgressBar videoBufferIndicator) {
    this.rootView = rootView;
    this.collapsIcon = collapsIcon;
    this.howItWorkQuiz = howItWorkQuiz;
    this.ivPlayIcon = ivPlayIcon;
    this.ivThumbnail = ivThumbnail;
    this.levelTopImageBlock = levelTopImageBlock;
    this.llHeader = llHeader;
    this.llStartQuiz = llStartQuiz;
    this.llTime = llTime;
    this.playrLay = playrLay;
    this.quizBackBtn = quizBackBtn;
    this.quizFaqButton = quizFaqButton;
    this.quizVideoPlayerview = quizVideoPlayerview;
    this.rcRules = rcRules;
    this.ruleToggle = ruleToggle;
    this.rulesBlock = rulesBlock;
    this.rvLevels = rvLevels;
    this.startQuizButtonTitle = startQuizButtonTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvChangePref = tvChangePref;
    this.tvLevelCount = tvLevelCount;
    this.tvRulesTitle = tvRulesTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoBufferIndicator = videoBufferIndicator;
  }

  /**
   * Returns the SwipeRefreshLayout root, the view to use when the whole tree is needed, as with
   * setContentView.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizOfTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment; the root then gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizOfTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so one code path handles both cases. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_quiz_of_the_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field's type. A layout that declares, say, an ImageView where a
   * TextView is expected fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static ActivityQuizOfTheDayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Lookups run in this sequence and stop at the first null; once one view is missing, the
      // views later in the list are not searched.
      id = R.id.collaps_icon;
      ImageView collapsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collapsIcon == null) {
        break missingId;
      }

      id = R.id.how_it_work_quiz;
      LinearLayout howItWorkQuiz = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (howItWorkQuiz == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.level_top_image_block;
      LinearLayout levelTopImageBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (levelTopImageBlock == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_start_quiz;
      LinearLayout llStartQuiz = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStartQuiz == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.playr_lay;
      RelativeLayout playrLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playrLay == null) {
        break missingId;
      }

      id = R.id.quiz_back_btn;
      ImageButton quizBackBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quizBackBtn == null) {
        break missingId;
      }

      id = R.id.quiz_faq_button;
      ImageButton quizFaqButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quizFaqButton == null) {
        break missingId;
      }

      id = R.id.quiz_video_playerview;
      // Cast to ExoPlayer's PlayerView, so the layout must declare that class under
      // quiz_video_playerview.
      PlayerView quizVideoPlayerview = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (quizVideoPlayerview == null) {
        break missingId;
      }

      id = R.id.rc_rules;
      RecyclerView rcRules = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcRules == null) {
        break missingId;
      }

      id = R.id.rule_toggle;
      RelativeLayout ruleToggle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruleToggle == null) {
        break missingId;
      }

      id = R.id.rules_block;
      LinearLayout rulesBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rulesBlock == null) {
        break missingId;
      }

      id = R.id.rvLevels;
      RecyclerView rvLevels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      id = R.id.start_quiz_button_title;
      TextView startQuizButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startQuizButtonTitle == null) {
        break missingId;
      }

      // The root itself is the swipe-refresh view, so it is cast rather than searched for. id is
      // not updated here because no lookup can fail at this step. A root that is not a
      // SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_change_pref;
      TextView tvChangePref = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangePref == null) {
        break missingId;
      }

      id = R.id.tv_levelCount;
      TextView tvLevelCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCount == null) {
        break missingId;
      }

      id = R.id.tv_rules_title;
      TextView tvRulesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_buffer_indicator;
      // Last check; reaching the constructor below means all 24 looked-up views were found.
      ProgressBar videoBufferIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoBufferIndicator == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and as swipeRefreshLayout, so getRoot() and the
      // field refer to one instance.
      return new ActivityQuizOfTheDayBinding((SwipeRefreshLayout) rootView, collapsIcon,
          howItWorkQuiz, ivPlayIcon, ivThumbnail, levelTopImageBlock, llHeader, llStartQuiz, llTime,
          playrLay, quizBackBtn, quizFaqButton, quizVideoPlayerview, rcRules, ruleToggle,
          rulesBlock, rvLevels, startQuizButtonTitle, swipeRefreshLayout, tvChangePref, tvLevelCount,
          tvRulesTitle, tvSubtitle, tvTime, tvTitle, videoBufferIndicator);
    }
    // id still names the lookup that failed. If tv_time is the first absent view, the message ends
    // in ':id/tv_time', and later lookups such as tv_title were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
