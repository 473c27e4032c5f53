/*
 * Binds a question layout whose root is a LinearLayout to thirty required child views, so callers
 * reach each view as a typed field instead of looking up its id again and again. Both inflate
 * overloads end in bind. bind looks up every id under the root in a fixed order and passes the
 * private constructor a full set of non-null views. If a view is absent, bind throws a
 * NullPointerException that names its id, so no instance holds a null field. The fields are final
 * and set once, so a binding only ever describes the tree it was built from.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

public final class QuestionAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton answerAudioPlayButton;

  @NonNull
  public final RelativeLayout answerAudioRecordingView;

  @NonNull
  public final SeekBar answerAudioSeek;

  @NonNull
  public final TextView answerAudioTimerEnd;

  @NonNull
  public final TextView answerAudioTimerStart;

  @NonNull
  public final EditText answerEditTextField;

  @NonNull
  public final LinearLayout answerMultiple;

  @NonNull
  public final ImageButton answerRecordAudioButton;

  @NonNull
  public final LinearLayout answerRecordAudioLl;

  /**
   * A Chronometer counts up from its base time, measured against SystemClock.elapsedRealtime, once
   * it is started. If the base is not reset before a new start, the time from the earlier run
   * carries over.
   */
  @NonNull
  public final Chronometer answerRecordAudioTimer;

  @NonNull
  public final ImageButton answerRecordVideoButton;

  @NonNull
  public final LinearLayout answerRecordVideoLl;

  /**
   * A RadioGroup keeps at most one of its RadioButton children checked, so a new check through
   * this group clears the one before it.
   */
  @NonNull
  public final RadioGroup answerSingle;

  @NonNull
  public final RelativeLayout llQuestionId;

  @NonNull
  public final TextView mandetoryQuestionIcon;

  @NonNull
  public final LinearLayout playrLay;

  @NonNull
  public final TextView questionDurationTxt;

  @NonNull
  public final ImageView questionHelp;

  @NonNull
  public final TextView questionId;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextView questionText;

  /**
   * A PlayerView only shows a player that has been set on it. Nothing plays in this view until
   * setPlayer has been called with a player.
   */
  @NonNull
  public final PlayerView questionVideo;

  @NonNull
  public final ImageButton questionVideoPlayButton;

  @NonNull
  public final Button quizSubmitButton;

  @NonNull
  public final Button submitSingleAnswerButton;

  @NonNull
  public final TextView tvTimeout;

  @NonNull
  public final FrameLayout videoAnswerFrameLayout;

  @NonNull
  public final ImageButton videoAnswerPlayButton;

  /**
   * A second PlayerView, separate from questionVideo. Each view shows only the player set on that
   * view.
   */
  @NonNull
  public final PlayerView videoAnswerView;

  @NonNull
  public final ProgressBar videoBufferIndicator;

  private QuestionAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton answerAudioPlayButton, @NonNull RelativeLayout answerAudioRecordingView,
      @NonNull SeekBar answerAudioSeek, @NonNull TextView answerAudioTimerEnd,
      @NonNull TextView answerAudioTimerStart, @NonNull EditText answerEditTextField,
      @NonNull LinearLayout answerMultiple, @NonNull ImageButton answerRecordAudioButton,
      @NonNull LinearLayout answerRecordAudioLl, @NonNull Chronometer answerRecordAudioTimer,
      @NonNull ImageButton answerRecordVideoButton, @NonNull LinearLayout answerRecordVideoLl,
      @NonNull RadioGroup answerSingle, @NonNull RelativeLayout llQuestionId,
      @NonNull TextView mandetoryQuestionIcon, @NonNull LinearLayout playrLay,
      @NonNull TextView questionDurationTxt, @NonNull ImageView questionHelp,
      @NonNull TextView questionId, @NonNull ImageView questionImage, @NonNull TextView questionText,
      @NonNull PlayerView questionVideo, @NonNull ImageButton questionVideoPlayButton,
      @NonNull Button quizSubmitButton, @NonNull Button submitSingleAnswerButton,
      @NonNull TextView tvTimeout, @NonNull FrameLayout videoAnswerFrameLayout,
      @NonNull ImageButton videoAnswerPlayButton, @NonNull PlayerView videoAnswerView,
      @NonNull ProgressBar videoBufferIndicator) {
    this.rootView = rootView;
    this.answerAudioPlayButton = answerAudioPlayButton;
    this.answerAudioRecordingView = answerAudioRecordingView;
    this.answerAudioSeek = answerAudioSeek;
    this.answerAudioTimerEnd = answerAudioTimerEnd;
    this.answerAudioTimerStart = answerAudioTimerStart;
    this.answerEditTextField = answerEditTextField;
    this.answerMultiple = answerMultiple;
    this.answerRecordAudioButton = answerRecordAudioButton;
    this.answerRecordAudioLl = answerRecordAudioLl;
    this.answerRecordAudioTimer = answerRecordAudioTimer;
    this.answerRecordVideoButton = answerRecordVideoButton;
    this.answerRecordVideoLl = answerRecordVideoLl;
    this.answerSingle = answerSingle;
    this.llQuestionId = llQuestionId;
    this.mandetoryQuestionIcon = mandetoryQuestionIcon;
    this.playrLay = playrLay;
    this.questionDurationTxt = questionDurationTxt;
    this.questionHelp = questionHelp;
    this.questionId = questionId;
    this.questionImage = questionImage;
    this.questionText = questionText;
    this.questionVideo = questionVideo;
    this.questionVideoPlayButton = questionVideoPlayButton;
    this.quizSubmitButton = quizSubmitButton;
    this.submitSingleAnswerButton = submitSingleAnswerButton;
    this.tvTimeout = tvTimeout;
    this.videoAnswerFrameLayout = videoAnswerFrameLayout;
    this.videoAnswerPlayButton = videoAnswerPlayButton;
    this.videoAnswerView = videoAnswerView;
    this.videoBufferIndicator = videoBufferIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach. With no container, the root's layout_ attributes are
   * dropped, and the caller must add getRoot() to a container for the view to appear.
   */
  @NonNull
  public static QuestionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static QuestionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater build the root's layout params from
    // parent but return the root rather than parent. bind needs the root, so attaching is done as
    // a separate step below.
    View root = inflater.inflate(R.layout.question_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all thirty ids, not only one that came from inflate. The
   * root must be a LinearLayout, or the cast at the end throws a ClassCastException.
   */
  @NonNull
  public static QuestionAdapterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // id always holds the id of the lookup being tried, so when a break leaves the block, id names
    // the view that was not found.
    missingId: {
      id = R.id.answer_audio_play_button;
      // findChildViewById takes its type from the variable being assigned. A view under this id
      // that is not an ImageButton therefore throws a ClassCastException here, instead of reaching
      // the null check and the break.
      ImageButton answerAudioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (answerAudioPlayButton == null) {
        break missingId;
      }

      id = R.id.answer_audio_recording_view;
      RelativeLayout answerAudioRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (answerAudioRecordingView == null) {
        break missingId;
      }

      // Worked case: if the first two lookups succeed and no view has answer_audio_seek, this
      // check breaks with id still equal to R.id.answer_audio_seek. The error message then names
      // that id, and the later lookups never run.
      id = R.id.answer_audio_seek;
      SeekBar answerAudioSeek = ViewBindings.findChildViewById(rootView, id);
      if (answerAudioSeek == null) {
        break missingId;
      }

      id = R.id.answer_audio_timer_end;
      TextView answerAudioTimerEnd = ViewBindings.findChildViewById(rootView, id);
      if (answerAudioTimerEnd == null) {
        break missingId;
      }

      id = R.id.answer_audio_timer_start;
      TextView answerAudioTimerStart = ViewBindings.findChildViewById(rootView, id);
      if (answerAudioTimerStart == null) {
        break missingId;
      }

      id = R.id.answer_edit_text_field;
      EditText answerEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (answerEditTextField == null) {
        break missingId;
      }

      id = R.id.answer_multiple;
      LinearLayout answerMultiple = ViewBindings.findChildViewById(rootView, id);
      if (answerMultiple == null) {
        break missingId;
      }

      id = R.id.answer_record_audio_button;
      ImageButton answerRecordAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (answerRecordAudioButton == null) {
        break missingId;
      }

      id = R.id.answer_record_audio_ll;
      LinearLayout answerRecordAudioLl = ViewBindings.findChildViewById(rootView, id);
      if (answerRecordAudioLl == null) {
        break missingId;
      }

      id = R.id.answer_record_audio_timer;
      Chronometer answerRecordAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (answerRecordAudioTimer == null) {
        break missingId;
      }

      id = R.id.answer_record_video_button;
      ImageButton answerRecordVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (answerRecordVideoButton == null) {
        break missingId;
      }

      id = R.id.answer_record_video_ll;
      LinearLayout answerRecordVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (answerRecordVideoLl == null) {
        break missingId;
      }

      id = R.id.answer_single;
      RadioGroup answerSingle = ViewBindings.findChildViewById(rootView, id);
      if (answerSingle == null) {
        break missingId;
      }

      id = R.id.ll_question_id;
      RelativeLayout llQuestionId = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionId == null) {
        break missingId;
      }

      // Each constant is named after the resource exactly as the layout spells it,
      // mandetory_question_icon and playr_lay included. Renaming an id in the layout changes the
      // R.id constant this line uses.
      id = R.id.mandetory_question_icon;
      TextView mandetoryQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandetoryQuestionIcon == null) {
        break missingId;
      }

      id = R.id.playr_lay;
      LinearLayout playrLay = ViewBindings.findChildViewById(rootView, id);
      if (playrLay == null) {
        break missingId;
      }

      id = R.id.question_duration_txt;
      TextView questionDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionDurationTxt == null) {
        break missingId;
      }

      id = R.id.question_help;
      ImageView questionHelp = ViewBindings.findChildViewById(rootView, id);
      if (questionHelp == null) {
        break missingId;
      }

      id = R.id.question_id;
      TextView questionId = ViewBindings.findChildViewById(rootView, id);
      if (questionId == null) {
        break missingId;
      }

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_video;
      // Typed lookup as above: a view under question_video must be a PlayerView or a subclass of
      // it.
      PlayerView questionVideo = ViewBindings.findChildViewById(rootView, id);
      if (questionVideo == null) {
        break missingId;
      }

      id = R.id.question_video_play_button;
      ImageButton questionVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (questionVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.quiz_submit_button;
      Button quizSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (quizSubmitButton == null) {
        break missingId;
      }

      id = R.id.submit_single_answer_button;
      Button submitSingleAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (submitSingleAnswerButton == null) {
        break missingId;
      }

      id = R.id.tv_timeout;
      TextView tvTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeout == null) {
        break missingId;
      }

      id = R.id.video_answer_frame_layout;
      FrameLayout videoAnswerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerFrameLayout == null) {
        break missingId;
      }

      id = R.id.video_answer_play_button;
      ImageButton videoAnswerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerPlayButton == null) {
        break missingId;
      }

      id = R.id.video_answer_view;
      PlayerView videoAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerView == null) {
        break missingId;
      }

      // This is the last of the thirty lookups. Passing it means the constructor gets every view
      // it needs, none of them null.
      id = R.id.video_buffer_indicator;
      ProgressBar videoBufferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoBufferIndicator == null) {
        break missingId;
      }

      // The root itself is never searched or checked. Its only requirement is the LinearLayout
      // type that this cast enforces.
      return new QuestionAdapterBinding((LinearLayout) rootView, answerAudioPlayButton,
          answerAudioRecordingView, answerAudioSeek, answerAudioTimerEnd, answerAudioTimerStart,
          answerEditTextField, answerMultiple, answerRecordAudioButton, answerRecordAudioLl,
          answerRecordAudioTimer, answerRecordVideoButton, answerRecordVideoLl, answerSingle,
          llQuestionId, mandetoryQuestionIcon, playrLay, questionDurationTxt, questionHelp,
          questionId, questionImage, questionText, questionVideo, questionVideoPlayButton,
          quizSubmitButton, submitSingleAnswerButton, tvTimeout, videoAnswerFrameLayout,
          videoAnswerPlayButton, videoAnswerView, videoBufferIndicator);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // "<package>:id/answer_audio_seek", so the message shows a readable name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller can get a half-filled binding. Code that may
    // meet an incomplete layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
