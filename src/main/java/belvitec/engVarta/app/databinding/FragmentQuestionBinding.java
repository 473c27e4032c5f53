/*
 * Wraps the fragment_question layout in one object whose public final fields point straight at its
 * child views, so callers reach each view without further lookups. A caller either inflates the
 * layout through inflate, which hands the new root to bind, or calls bind on a root it already
 * has. bind looks up each child id in a fixed order and builds the object only when every lookup
 * has found a view. The first id that finds no view ends the lookups, and bind throws a
 * NullPointerException that names that id's resource. getRoot returns the top RelativeLayout held
 * alongside the child references.
 */
package belvitec.engVarta.app.databinding;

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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

/**
 * The constructor is private, so instances come only from bind, and a caller never holds a binding
 * with some views missing.
 */
public final class FragmentQuestionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the view it is given to RelativeLayout
     * before storing it, so a root of another class fails with ClassCastException instead of being
     * stored.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field is written once in the constructor and read directly by callers. None is
     * null after a successful bind, because bind throws rather than return when any child is
     * absent.
     */
    public final LottieAnimationView animView;

    public final ImageButton answerAudioPlayButton;

    public final RelativeLayout answerAudioRecordingView;

    /**
     * A standard SeekBar: its progress is an int between its min and max, and a listener set by
     * the caller sees user drags.
     */
    public final SeekBar answerAudioSeek;

    public final TextView answerAudioTimerEnd;

    public final TextView answerAudioTimerStart;

    public final EditText answerEditTextField;

    /**
     * answerMultiple is a plain LinearLayout, while answerSingle below is a RadioGroup, so only
     * the latter enforces that at most one RadioButton child is checked.
     */
    public final LinearLayout answerMultiple;

    public final ImageButton answerRecordAudioButton;

    public final LinearLayout answerRecordAudioLl;

    /**
     * Chronometer is a TextView that shows the time elapsed since a base value measured on
     * SystemClock.elapsedRealtime, and it ticks only between start and stop calls.
     */
    public final Chronometer answerRecordAudioTimer;

    public final ImageButton answerRecordVideoButton;

    public final LinearLayout answerRecordVideoLl;

    public final RadioGroup answerSingle;

    public final ConstraintLayout clQuiz;

    public final LinearLayout hintLay;

    public final ImageView ivHelp;

    public final RelativeLayout llQuestionId;

    public final TextView mandetoryQuestionIcon;

    public final LinearLayout playrLay;

    /**
     * progressBar is the circular DonutProgress from the circleprogress library, not
     * android.widget.ProgressBar. The Android ProgressBar here is videoBufferIndicator, so the
     * field name does not tell which class a caller gets.
     */
    public final DonutProgress progressBar;

    public final TextView questionDurationTxt;

    public final ImageView questionHelp;

    public final TextView questionId;

    public final ImageView questionImage;

    public final TextView questionText;

    /**
     * PlayerView comes from the ExoPlayer UI library and shows whatever player is attached to it.
     * questionVideo and videoAnswerView are two separate PlayerView instances, so each needs its
     * own player set on it.
     */
    public final PlayerView questionVideo;

    public final ImageButton questionVideoPlayButton;

    public final Button quizSubmitButton;

    public final ScrollView scrollView2;

    public final Button submitSingleAnswerButton;

    public final TextView tvAnimView;

    public final TextView tvHelpText;

    public final TextView tvRewards;

    public final FrameLayout videoAnswerFrameLayout;

    public final ImageButton videoAnswerPlayButton;

    public final PlayerView videoAnswerView;

    public final ProgressBar videoBufferIndicator;

    /**
     * The parameter order must match the argument list in bind exactly. Many parameters share a
     * type, such as the TextViews and ImageButtons, so swapping two would still compile but wire
     * each field to the wrong view.
     */
    private FragmentQuestionBinding(RelativeLayout rootView, LottieAnimationView animView,
            ImageButton answerAudioPlayButton, RelativeLayout answerAudioRecordingView,
            SeekBar answerAudioSeek, TextView answerAudioTimerEnd,
            TextView answerAudioTimerStart, EditText answerEditTextField,
            LinearLayout answerMultiple, ImageButton answerRecordAudioButton,
            LinearLayout answerRecordAudioLl, Chronometer answerRecordAudioTimer,
            ImageButton answerRecordVideoButton, LinearLayout answerRecordVideoLl,
            RadioGroup answerSingle, ConstraintLayout clQuiz, LinearLayout hintLay,
            ImageView ivHelp, RelativeLayout llQuestionId, TextView mandetoryQuestionIcon,
            LinearLayout playrLay, DonutProgress progressBar,
            TextView questionDurationTxt, ImageView questionHelp, TextView questionId,
            ImageView questionImage, TextView questionText, PlayerView questionVideo,
            ImageButton questionVideoPlayButton, Button quizSubmitButton,
            ScrollView scrollView2, Button submitSingleAnswerButton, TextView tvAnimView,
            TextView tvHelpText, TextView tvRewards,
            FrameLayout videoAnswerFrameLayout, ImageButton videoAnswerPlayButton,
            PlayerView videoAnswerView, ProgressBar videoBufferIndicator) {
        this.rootView = rootView;
        this.animView = animView;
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
        this.clQuiz = clQuiz;
        this.hintLay = hintLay;
        this.ivHelp = ivHelp;
        this.llQuestionId = llQuestionId;
        this.mandetoryQuestionIcon = mandetoryQuestionIcon;
        this.playrLay = playrLay;
        this.progressBar = progressBar;
        this.questionDurationTxt = questionDurationTxt;
        this.questionHelp = questionHelp;
        this.questionId = questionId;
        this.questionImage = questionImage;
        this.questionText = questionText;
        this.questionVideo = questionVideo;
        this.questionVideoPlayButton = questionVideoPlayButton;
        this.quizSubmitButton = quizSubmitButton;
        this.scrollView2 = scrollView2;
        this.submitSingleAnswerButton = submitSingleAnswerButton;
        this.tvAnimView = tvAnimView;
        this.tvHelpText = tvHelpText;
        this.tvRewards = tvRewards;
        this.videoAnswerFrameLayout = videoAnswerFrameLayout;
        this.videoAnswerPlayButton = videoAnswerPlayButton;
        this.videoAnswerView = videoAnswerView;
        this.videoBufferIndicator = videoBufferIndicator;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
     * layout_ attributes take no effect until the root is added to a container.
     */
    public static FragmentQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToParent false, so it returns the layout's own
        // root rather than the parent, which is the view bind needs. The parent is still passed so
        // that LayoutParams are built from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.fragment_question, parent, false);
        // Attaching is done by hand after inflation. Passing true with a null parent makes
        // parent.addView throw NullPointerException, so a caller that asks to attach must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of fragment_question, or a view with every required id below it;
     * it must also be a RelativeLayout to survive the final cast. Each lookup searches below
     * rootView, and the first id with no view found aborts the whole bind.
     */
    public static FragmentQuestionBinding bind(View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // For example, if the layout has no hint_lay view, the lookups for anim_view through
        // clQuiz succeed, id is then set to R.id.hint_lay, the lookup returns null, and the break
        // leaves id holding that value for the lookup and throw below the block.
        missingId: {
            id = R.id.anim_view;
            // Each cast assumes the view under that id has the declared class. A view that exists
            // but has another class raises ClassCastException here, not the missing-view
            // exception, so its message will not name the id.
            LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            // Each later step repeats the same pattern: set id, look it up, cast, and break on
            // null. Setting id before the lookup is what lets the error path report the exact id
            // that failed.
            id = R.id.answer_audio_play_button;
            ImageButton answerAudioPlayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (answerAudioPlayButton == null) {
                break missingId;
            }

            id = R.id.answer_audio_recording_view;
            RelativeLayout answerAudioRecordingView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (answerAudioRecordingView == null) {
                break missingId;
            }

            id = R.id.answer_audio_seek;
            SeekBar answerAudioSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (answerAudioSeek == null) {
                break missingId;
            }

            id = R.id.answer_audio_timer_end;
            TextView answerAudioTimerEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (answerAudioTimerEnd == null) {
                break missingId;
            }

            id = R.id.answer_audio_timer_start;
            TextView answerAudioTimerStart = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (answerAudioTimerStart == null) {
                break missingId;
            }

            id = R.id.answer_edit_text_field;
            EditText answerEditTextField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (answerEditTextField == null) {
                break missingId;
            }

            id = R.id.answer_multiple;
            LinearLayout answerMultiple = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (answerMultiple == null) {
                break missingId;
            }

            id = R.id.answer_record_audio_button;
            ImageButton answerRecordAudioButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (answerRecordAudioButton == null) {
                break missingId;
            }

            id = R.id.answer_record_audio_ll;
            LinearLayout answerRecordAudioLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (answerRecordAudioLl == null) {
                break missingId;
            }

            id = R.id.answer_record_audio_timer;
            Chronometer answerRecordAudioTimer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
            if (answerRecordAudioTimer == null) {
                break missingId;
            }

            id = R.id.answer_record_video_button;
            ImageButton answerRecordVideoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (answerRecordVideoButton == null) {
                break missingId;
            }

            id = R.id.answer_record_video_ll;
            LinearLayout answerRecordVideoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (answerRecordVideoLl == null) {
                break missingId;
            }

            id = R.id.answer_single;
            RadioGroup answerSingle = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (answerSingle == null) {
                break missingId;
            }

            // The ids are used as they appear in R.id, a mix of snake_case and camelCase such as
            // clQuiz, scrollView2 and tv_animView. Renaming one in the layout means changing its
            // id here and the field it feeds.
            id = R.id.clQuiz;
            ConstraintLayout clQuiz = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clQuiz == null) {
                break missingId;
            }

            id = R.id.hint_lay;
            LinearLayout hintLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hintLay == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ll_question_id;
            RelativeLayout llQuestionId = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llQuestionId == null) {
                break missingId;
            }

            id = R.id.mandetory_question_icon;
            TextView mandetoryQuestionIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mandetoryQuestionIcon == null) {
                break missingId;
            }

            id = R.id.playr_lay;
            LinearLayout playrLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (playrLay == null) {
                break missingId;
            }

            // progress_bar is cast to DonutProgress. Changing the XML element to the standard
            // ProgressBar would compile here but fail this cast at run time.
            id = R.id.progress_bar;
            DonutProgress progressBar = (DonutProgress) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.question_duration_txt;
            TextView questionDurationTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (questionDurationTxt == null) {
                break missingId;
            }

            id = R.id.question_help;
            ImageView questionHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionHelp == null) {
                break missingId;
            }

            id = R.id.question_id;
            TextView questionId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (questionId == null) {
                break missingId;
            }

            id = R.id.question_image;
            ImageView questionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (questionImage == null) {
                break missingId;
            }

            id = R.id.question_text;
            TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.question_video;
            PlayerView questionVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (questionVideo == null) {
                break missingId;
            }

            id = R.id.question_video_play_button;
            ImageButton questionVideoPlayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (questionVideoPlayButton == null) {
                break missingId;
            }

            id = R.id.quiz_submit_button;
            Button quizSubmitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (quizSubmitButton == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.submit_single_answer_button;
            Button submitSingleAnswerButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitSingleAnswerButton == null) {
                break missingId;
            }

            id = R.id.tv_animView;
            TextView tvAnimView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnimView == null) {
                break missingId;
            }

            id = R.id.tv_help_text;
            TextView tvHelpText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHelpText == null) {
                break missingId;
            }

            id = R.id.tv_rewards;
            TextView tvRewards = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRewards == null) {
                break missingId;
            }

            id = R.id.video_answer_frame_layout;
            FrameLayout videoAnswerFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoAnswerFrameLayout == null) {
                break missingId;
            }

            id = R.id.video_answer_play_button;
            ImageButton videoAnswerPlayButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (videoAnswerPlayButton == null) {
                break missingId;
            }

            id = R.id.video_answer_view;
            PlayerView videoAnswerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoAnswerView == null) {
                break missingId;
            }

            // video_buffer_indicator is the last lookup. Any id added to the layout for this
            // binding needs its own step inside the labelled block, before the return, so that a
            // missing view still leaves through the break.
            id = R.id.video_buffer_indicator;
            ProgressBar videoBufferIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoBufferIndicator == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The cast of rootView to
            // RelativeLayout happens here, after all lookups, so a root of the wrong class is
            // reported only once all child views have been found.
            return new FragmentQuestionBinding((RelativeLayout) rootView, animView, answerAudioPlayButton,
                    answerAudioRecordingView, answerAudioSeek, answerAudioTimerEnd, answerAudioTimerStart,
                    answerEditTextField, answerMultiple, answerRecordAudioButton, answerRecordAudioLl,
                    answerRecordAudioTimer, answerRecordVideoButton, answerRecordVideoLl, answerSingle, clQuiz,
                    hintLay, ivHelp, llQuestionId, mandetoryQuestionIcon, playrLay, progressBar, questionDurationTxt,
                    questionHelp, questionId, questionImage, questionText, questionVideo, questionVideoPlayButton,
                    quizSubmitButton, scrollView2, submitSingleAnswerButton, tvAnimView, tvHelpText, tvRewards,
                    videoAnswerFrameLayout, videoAnswerPlayButton, videoAnswerView, videoBufferIndicator);
        }
        // Runs only after a break, since a successful pass returns from inside the block.
        // getResourceName gives the full package:type/entry name, for example one ending in
        // id/hint_lay, which is clearer in a crash log than the raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carries the failure, so callers that catch it cannot tell a
        // missing view apart from other null dereferences except by its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
