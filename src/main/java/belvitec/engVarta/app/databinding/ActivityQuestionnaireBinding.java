/*
 * Binds the views of the activity_questionnaire layout, whose root is a ConstraintLayout, to typed
 * fields. The inflate overloads create the view tree and pass its root to bind. bind resolves each
 * required child by id and wraps the included quiz toolbar in a ToolbarWhiteDesignQuizBinding.
 * Only when all of these succeed does it call the private constructor, so every field of a
 * returned binding is non-null and getRoot gives back the root that was bound. A layout lacking
 * one of these ids makes bind throw instead of returning.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.CustomViews.CustomViewPager;
import belvitec.engVarta.app.R;

public final class ActivityQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomViewPager, so the view declared under QnA_pager must be that class or
   * the cast in bind fails.
   */
  @NonNull
  public final CustomViewPager QnAPager;

  @NonNull
  public final RecyclerView QnARecycler;

  @NonNull
  public final LinearLayout bottomNextQuestion;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * A nested binding for the included toolbar rather than a View; its own bind has already checked
   * the toolbar's children.
   */
  @NonNull
  public final ToolbarWhiteDesignQuizBinding navigationHeaderQnA;

  @NonNull
  public final Button nextQuestionButton;

  @NonNull
  public final Button previousQuestionButton;

  @NonNull
  public final Button quizSubmitButton;

  @NonNull
  public final Button submitSingleAnswerButton;

  @NonNull
  public final TextView tvLevel;

  /**
   * Only bind calls this, after each lookup is done, which keeps all fields non-null.
   */
  private ActivityQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewPager QnAPager, @NonNull RecyclerView QnARecycler,
      @NonNull LinearLayout bottomNextQuestion, @NonNull LinearLayout llLevel,
      @NonNull ToolbarWhiteDesignQuizBinding navigationHeaderQnA,
      @NonNull Button nextQuestionButton, @NonNull Button previousQuestionButton,
      @NonNull Button quizSubmitButton, @NonNull Button submitSingleAnswerButton,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.QnAPager = QnAPager;
    this.QnARecycler = QnARecycler;
    this.bottomNextQuestion = bottomNextQuestion;
    this.llLevel = llLevel;
    this.navigationHeaderQnA = navigationHeaderQnA;
    this.nextQuestionButton = nextQuestionButton;
    this.previousQuestionButton = previousQuestionButton;
    this.quizSubmitButton = quizSubmitButton;
    this.submitSingleAnswerButton = submitSingleAnswerButton;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. addView below does that when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionnaireBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest one is reported.
      id = R.id.QnA_pager;
      CustomViewPager QnAPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (QnAPager == null) {
        break missingId;
      }

      id = R.id.QnA_recycler;
      RecyclerView QnARecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (QnARecycler == null) {
        break missingId;
      }

      id = R.id.bottom_next_question;
      LinearLayout bottomNextQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNextQuestion == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.navigation_header_QnA;
      // The included toolbar is found by its include id as a plain View and then bound in the next
      // step. That step fails on its own if the toolbar's children are incomplete.
      View navigationHeaderQnA = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeaderQnA == null) {
        break missingId;
      }
      ToolbarWhiteDesignQuizBinding binding_navigationHeaderQnA = ToolbarWhiteDesignQuizBinding.bind(navigationHeaderQnA);

      id = R.id.next_question_button;
      Button nextQuestionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionButton == null) {
        break missingId;
      }

      id = R.id.previous_question_button;
      Button previousQuestionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (previousQuestionButton == null) {
        break missingId;
      }

      id = R.id.quiz_submit_button;
      Button quizSubmitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitButton == null) {
        break missingId;
      }

      id = R.id.submit_single_answer_button;
      Button submitSingleAnswerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitSingleAnswerButton == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though all lookups passed.
      return new ActivityQuestionnaireBinding((ConstraintLayout) rootView, QnAPager, QnARecycler,
          bottomNextQuestion, llLevel, binding_navigationHeaderQnA, nextQuestionButton,
          previousQuestionButton, quizSubmitButton, submitSingleAnswerButton, tvLevel);
    }
    // Turns the failing numeric id into its resource name, so the exception says which view the
    // layout lacks. For example, when only tv_level is missing, the message ends in
    // ':id/tv_level'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
