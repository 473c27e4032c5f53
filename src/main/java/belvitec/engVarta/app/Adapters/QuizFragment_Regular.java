/*
 * Shows one questionnaire question as a pager page and connects its answer controls to the hosting
 * QuestionnaireActivity. onCreateView binds the views through setupUIElements and reads the
 * serialized Question from the arguments. It then fills in the number, text, image, help, an
 * optional countdown, an optional question video and the answer widgets that match the question
 * type. Recording, answer playback, submission and the question list all belong to the activity,
 * which is why ctx is cast to QuestionnaireActivity throughout. The countdown state in timer and
 * timerMillisLeft is shared by startTimer, endTimer, setUserVisibleHint and onDestroyView, so the
 * countdown pauses while the page is hidden and resumes when it is shown.
 */
package belvitec.engVarta.app.Adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.Question;
import belvitec.engVarta.app.pojo.QuestionOption;
import belvitec.engVarta.app.pojo.QuestionType;

public class QuizFragment_Regular extends Fragment {

    private final static String TAG = "QuizFragment_Regular";

    /**
     * Set from the container in onCreateView and used for every activity call, widget construction
     * and Glide load. It stays null when onCreateView receives no container.
     */
    Context ctx;

    //UI Helper Variable
    public TextView questionID_tv;
    public TextView manadatoryIndicator_tv;
    TextView tv_timeout;
    public TextView question_tv;
    public ImageView question_iv;
    public EditText answer_et;
    public RadioGroup answer_rg;
    public LinearLayout answer_ll;
    public ImageView questionHelp_tv;
    public Button submitButton;

    public LinearLayout answerRecordAudio_ll;
    public Chronometer answerAudioRunningTime;
    public ImageButton recordAudioButton;
    public RelativeLayout answerRecordingAudioPlayerView;
    public SeekBar answerAudioSeek;
    public TextView answerAudioStartTime;
    public TextView answerAudioEndTime;

    public ImageButton answerAudioPlayButton;
    Dialog audioalert;
    public LinearLayout answerVideoLayout;
    public ImageButton recordVideoButton;
    public FrameLayout videoPlayerContainer;
    public PlayerView videoPlayerUI;
    public ImageButton playPauseVideoButton;
    ImageButton question_video_play_button;
    /**
     * Shows the question's own video. videoPlayerUI is a separate view that shows the recorded
     * video answer.
     */
    private PlayerView videoPlayer;

    /**
     * Player for the question video, built in setupUIElements. It gets a media item only after the
     * video URL has been resolved.
     */
    private ExoPlayer exoPlayer;
    ProgressBar video_buffer_indicator;

    Button submit_single_answer_button;

    /**
     * Maximum and minimum recording length in seconds, copied from the question and passed to the
     * activity's record and stop calls. For example, 30 and 5 appear in the question text as
     * Minimum Duration: 5 seconds and Maximum Duration: 30 seconds.
     */
    int clip_duration = 1;
    int clip_duration_min = 1;

    public TextView tv_rewards;

    /**
     * This stays null when the question has no timeout, and is nulled again once it ends, the page
     * is hidden or the view is destroyed.
     */
    public CountDownTimer timer = null;

    /** The countdown's time left when it was last stopped, 0 once it ran out, -1 before it ran. */
    long timerMillisLeft = -1;

    /**
     * Read from the "question" argument. When it is missing, onCreateView returns the bare layout
     * and setUserVisibleHint never starts a countdown.
     */
    Question ques = null;

    /**
     * Parsed in setupUIElements from the stored "reward_points" string.
     */
    int rewards_point = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // the page scrolls: its options and submit lie below a phone's screen
        View view = inflater.inflate(R.layout.question_adapter, new ScrollView(inflater.getContext()), true);
        android.util.Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        if (container != null) {
            ctx = container.getContext();
        }

        try {

            // Must run before the question is read: it binds every widget the code below uses and
            // builds the question video player.
            setupUIElements(view);

            if (getArguments() != null) {
                ques = (Question) getArguments().getSerializable("question");
            }

            // Without a question nothing else can be filled in, so the page keeps its layout
            // defaults.
            if (ques == null) {
                android.util.Log.e(TAG, "onCreateView: Question object is null");
                return view;
            }

            //Adding Question Number to Every Question
            questionID_tv.setText(String.format("Question " + (getArguments().getInt("position") + 1) + "/" + ((QuestionnaireActivity) ctx).questionList.length));


            //Check if question is mandatory for the user
            boolean mandatatory_question = ques.getMandatory();
            if (mandatatory_question) {
                manadatoryIndicator_tv.setVisibility(VISIBLE);
            } else {
                manadatoryIndicator_tv.setVisibility(GONE);
            }


            //Check if question have help text string
            if (ques.getHelp_text() != null && !ques.getHelp_text().isEmpty()) {
                questionHelp_tv.setVisibility(VISIBLE);
                String queestion = ques.getHelp_text();
                questionHelp_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogs.showHelpDialogue(ctx, questionHelp_tv, queestion).show();
                    }
                });
            }

            //Check if question has question text else hide the question text view
            if (ques.getQuestion() != null && !ques.getQuestion().isEmpty()) {
                question_tv.setVisibility(VISIBLE);
                String queestion = ques.getQuestion();

                // Recording questions append their allowed length, so the user sees the same
                // limits that are later passed to the activity's record calls.
                if (ques.getQuestion_type().equals(QuestionType.VIDEO) || ques.getQuestion_type().equals(QuestionType.AUDIO)) {
                    queestion += "\n\nMinimum Duration: " + ques.getClip_duration_min() + " seconds\nMaximum Duration: " + ques.getClip_duration() + " seconds";
                }
                question_tv.setText(queestion);
            } else {
                question_tv.setVisibility(GONE);
            }

            //get clip duration if Audio or video recording
            clip_duration = ques.getClip_duration();
            clip_duration_min = ques.getClip_duration_min();

            //Check if question has question image else hide the image view
            if (ques.getQuestion_image_url() != null && !ques.getQuestion_image_url().isEmpty()) {
                // Glide loads the image asynchronously into question_iv, and the view is shown
                // right away.
                Glide.with(ctx).load(ques.getQuestion_image_url()).into(question_iv);
                question_iv.setVisibility(VISIBLE);
            } else {
                question_iv.setVisibility(GONE);
            }

            //Checking if quesion has timeout than start timer accordingly
            if (ques != null && String.valueOf(ques.getQuestion_timeout()) != null || ques.getQuestion_timeout() != 0) {
                // Only a nonzero timeout shows the countdown text. A zero timeout starts no
                // countdown and leaves tv_timeout as the layout has it.
                if (ques != null && ques.getQuestion_timeout() != 0) {
                    tv_timeout.setVisibility(VISIBLE);
                    // A page the pager builds ahead, still hidden, starts its countdown when shown.
                    if (getUserVisibleHint()) {
                        startTimer(ques.getQuestion_timeout());
                    }
                }
            }

            //Check if we have any youtube video URl to play else hide the videoview

            if (ques.getQuestion_video_url() != null && !ques.getQuestion_video_url().isEmpty()) {

                // Sizes are in pixels: a landscape video gets a 1280 by 720 view, and any other
                // mode gets 720 by 1280.
                if (ques.getVideo_mode().equalsIgnoreCase("landscape")) {
                    videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(1280, 720));
                } else {
                    videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(720, 1280));
                }

                String videoURL = ques.getQuestion_video_url();

                videoPlayer.setVisibility(VISIBLE);


                // The URL is first resolved to a playable link through parseYoutubeVideoURL. Only
                // the success callback loads the player, so a failed parse leaves the view visible
                // with no media.
                if (ctx instanceof QuestionnaireActivity) {
                    GlobalsFunctions.parseYoutubeVideoURL(videoURL, "", "", new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                        @Override

                        public void onSuccess(Map object) {
                            Log.d(TAG, "onSuccess: we got the new url lets see - "+object);
                            try {
                                // Passes the original link and the resolved media link to
                                // OpenPreferenceManager. Both are read from the callback's map.
                                OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(object.get("video_original_link").toString(),object.get("media").toString());
                                //Play after parsing
                                videoURL.replace("video_link",object.get("media").toString());

                                // The resolved media becomes the player's only item. The player is
                                // prepared and held at the start with playWhenReady false, so
                                // nothing plays until the exo_play control is tapped.
                                exoPlayer.setMediaItem((MediaItem) MediaItem.fromUri(String.valueOf(object.get("media"))));
                                exoPlayer.prepare();
                                exoPlayer.seekTo(0, C.TIME_UNSET);
                                exoPlayer.setPlayWhenReady(false);

                                exoPlayer.addListener(new Player.Listener() {

                                    @Override
                                    public void onPlaybackStateChanged(int playbackState) {
                                        // Only the buffering state shows the spinner; ready, idle
                                        // and ended all hide it.
                                        if(playbackState == Player.STATE_BUFFERING) {
                                            video_buffer_indicator.setVisibility(VISIBLE);
                                        }else{
                                            video_buffer_indicator.setVisibility(GONE);
                                        }
                                    }
                                });
                                // Sets a new click listener on the play control, replacing any it
                                // had, and that listener simply starts playback.
                                videoPlayerUI.findViewById(R.id.exo_play).setOnClickListener(v -> {
                                    exoPlayer.setPlayWhenReady(true);
                                });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String errorMessage) {
                        }

                        @Override
                        public void onCompletion() {

                        }
                    });
                }

            } else {
                videoPlayer.setVisibility(GONE);
            }

            //According to the question type we need to show UI elements accordingly
            switch (ques.getQuestion_type()) {
                case INPUT_TEXT:
                    android.util.Log.d(TAG, "onBindViewHolder: Input text Question type");
                    answer_et.setVisibility(VISIBLE);
                    break;
                case SINGLE_CHOICE:
                    android.util.Log.d(TAG, "onBindViewHolder: Single Choice Question type");
                    answer_rg.setVisibility(VISIBLE);
                    // Options are added only to an empty group, so the same options are never
                    // added to one group twice.
                    if (answer_rg.getChildCount() > 0) {
                        android.util.Log.d(TAG, "onBindViewHolder: We already have elements");
                    } else {
                        //Add radioButtons to layput if they have options
                        if (ques.getOptions().length > 0) {
                            QuestionOption[] opitons = ques.getOptions();
                            for (QuestionOption opt : opitons) {
                                RadioButton rb = getRadioButtonUIElement(opt);
                                answer_rg.addView(rb);
                            }
                        }
                    }
                    break;
                case MULTIPLE_CHOICE:
                    android.util.Log.d(TAG, "onBindViewHolder: Multiple Choice Question type");
                    answer_ll.setVisibility(VISIBLE);
                    if (answer_ll.getChildCount() > 0) {
                        android.util.Log.d(TAG, "onBindViewHolder: We already ploted elements");
                    } else {
                        //Add checkBoxes to layput if they have options
                        if (ques.getOptions().length > 0) {
                            QuestionOption[] opitons = ques.getOptions();
                            for (QuestionOption opt : opitons) {
                                CheckBox cb = getCheckBoxUIElement(opt);
                                answer_ll.addView(cb);
                            }
                        }
                    }
                    break;
                //Video Question are to be solved
                case VIDEO:
                    android.util.Log.d(TAG, "onBindViewHolder: Video Question type");
                    answerVideoLayout.setVisibility(VISIBLE);
                    // The activity does the recording and receives the record button and both
                    // length limits. The tap does nothing when ctx is another kind of context.
                    recordVideoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ctx instanceof QuestionnaireActivity) {
                                ((QuestionnaireActivity) ctx).recordVideoButtonAction(recordVideoButton, clip_duration, clip_duration_min, 0);
                            }
                        }
                    });
                    break;
                //Audio Question are to be solved
                case AUDIO:
                    android.util.Log.d(TAG, "onBindViewHolder: Audio Question type");
                    // The activity's shared recording path is cleared just below, so the
                    // showPlayerForAudioRecording call at the end of this case finds an empty path
                    // and leaves the player hidden. Because that method is public, it can be
                    // called again once a recording exists.
                    answerRecordAudio_ll.setVisibility(VISIBLE);

                    ((QuestionnaireActivity) ctx).audioRecordingFile = "";

                    recordAudioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ctx instanceof QuestionnaireActivity) {
                                // One button toggles. While the activity is recording, a tap stops
                                // it with the length limits; otherwise a tap starts a recording.
                                if (((QuestionnaireActivity) ctx).isRecordingAudio) {
                                    ((QuestionnaireActivity) ctx).stopRecordingAudio(0, answerAudioRunningTime, recordAudioButton, clip_duration, clip_duration_min);
                                } else {
                                    // When an earlier recording exists, a confirmation dialog
                                    // comes first. Only Record Again starts a new recording, while
                                    // Cancel just closes the dialog and keeps the old file.
                                    if (!((QuestionnaireActivity) ctx).audioRecordingFile.isEmpty() && ((QuestionnaireActivity) ctx).audioRecordingFile != null) {
                                        audioalert = Dialogs.showConfirmationAlert(ctx, "Alert!", "You will loss your last recoding if you are start recording again.",
                                                "Record Again", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        audioalert.dismiss();
                                                        ((QuestionnaireActivity) ctx).recordAudioButtonAction(answerAudioRunningTime, recordAudioButton);
                                                    }
                                                }, "Cancel", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        audioalert.dismiss();
                                                    }
                                                });
                                    } else {
                                        ((QuestionnaireActivity) ctx).recordAudioButtonAction(answerAudioRunningTime, recordAudioButton);
                                    }
                                }
                            }
                        }
                    });
                    //Show audio play player when recorded once
                    showPlayerForAudioRecording();
                    break;
                default:
                    android.util.Log.d(TAG, "onBindViewHolder: Default Question type");
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        android.util.Log.e(TAG, "onDestroy: ");
        // Releases the question video player attached in setupUIElements and detaches it from its
        // view.
        if(videoPlayer.getPlayer() != null) {
            videoPlayer.getPlayer().release();
            videoPlayer.setPlayer(null);
        }
    }

    /**
     * Only logs the fullscreen flag, which starts false.
     */
    public void FullScreenVideo(){
        android.util.Log.e(TAG, "FullScreenVideo: "+fullscreen);

    }

    boolean fullscreen = false;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the countdown from ticking into a destroyed view. timerMillisLeft is
        // kept, so a view rebuilt by the same fragment resumes from the time that was left.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Releases the recorded-answer player that showVideoPlayButtonAndResetVideoRecordButton
        // built.
        if (videoPlayerUI != null && videoPlayerUI.getPlayer() != null) {
            videoPlayerUI.getPlayer().release();
            videoPlayerUI.setPlayer(null);
        }
    }

    /**
     * Runs a countdown with one-second ticks for a timeout given in seconds, and saves every tick
     * in timerMillisLeft so the countdown can be resumed.
     */
    private void startTimer(int question_timeout) {
        Log.d(TAG, "startTimerFor() called");
        // A countdown that ran out, or one of a question already answered, is not started again;
        // a stopped one goes on from the time it had left.
        if (timerMillisLeft == 0 || ((QuestionnaireActivity) ctx).questionList[getArguments().getInt("position")].isAnswered()) {
            return;
        }
        // A saved time left takes priority over the full timeout. A 90 second question starts at
        // 90,000 ms, and one paused with 45,300 ms left restarts at 45,300.
        timer = new CountDownTimer(timerMillisLeft > 0 ? timerMillisLeft : question_timeout * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerMillisLeft = millisUntilFinished;
                // Formats whole minutes and leftover seconds. For example, 89,998 ms gives 1
                // minute and 89 % 60 = 29 seconds, shown as 01:29; more than 99 minutes prints
                // with three digits.
                long millis = millisUntilFinished;
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                tv_timeout.setText(hms);
            }

            public void onFinish() {
                Log.d(TAG, "onFinish() called");
                // Zero marks the countdown as spent, so startTimer will not run it again when the
                // page is shown later.
                timerMillisLeft = 0;
                endTimer();
            }
        }.start();
    }

    private void endTimer() {
        Log.d(TAG, "endTimer() called");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Reports the timeout as this question's answer: a one-entry map from the question id to
        // the text timeout, sent through NetworkRequests.submitAnswer with the activity's question
        // list, questionnaire id and answer sheet id.
        HashMap<String, String> ansResponse = new HashMap<>();
        ansResponse.put(String.valueOf(ques.getId()), "timeout");
        NetworkRequests.submitAnswer(ctx, ((QuestionnaireActivity) ctx).questionList, ques, ((QuestionnaireActivity) ctx).questionnerID, ((QuestionnaireActivity) ctx).answerSheetID, ansResponse, false, timer, true, 0, false, -1);
    }

    public void hidePlayerForAudioRecording() {
        android.util.Log.d(TAG, "showPlayerForAudioRecording() called");
        if (ctx instanceof QuestionnaireActivity) {
            // Hides the audio answer player only when the activity holds a non-empty recording
            // path. With an empty path nothing changes.
            if (!((QuestionnaireActivity) ctx).audioRecordingFile.equalsIgnoreCase("")) {
                answerRecordingAudioPlayerView.setVisibility(GONE);
            }
        }
    }

    public void showPlayerForAudioRecording() {
        android.util.Log.d(TAG, "showPlayerForAudioRecording() called");
        if (ctx instanceof QuestionnaireActivity) {
            String audioFilee = ((QuestionnaireActivity) ctx).audioRecordingFile;
            // An empty path means nothing has been recorded yet, so the player is left as it is.
            if (!audioFilee.equalsIgnoreCase("")) {
                // The same duration value sets both the end label and the seek bar's maximum, so
                // seek positions and the shown length use one scale.
                int audioDuration = ((QuestionnaireActivity) ctx).getAudioAnswerDuration();
                answerRecordingAudioPlayerView.setVisibility(VISIBLE);
                answerAudioEndTime.setText(new Utilities().milliSecondsToTimer(audioDuration));
                answerAudioSeek.setMax(audioDuration);
                // The listener keeps the path read by this call, so a later recording needs
                // another call before the new file can be played.
                answerAudioPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((QuestionnaireActivity) ctx).playPauseAnswerAudio(answerAudioPlayButton, answerAudioSeek, answerAudioStartTime, audioFilee);
                    }
                });
            }
        }
    }


    /**
     * Each call releases videoPlayerUI's previous player, builds a new local ExoPlayer for the
     * recorded answer and attaches it to videoPlayerUI. The exoPlayer field is untouched, because the local variable shadows it.
     */
    public void showVideoPlayButtonAndResetVideoRecordButton(Uri videoFilePath) {
        android.util.Log.d(TAG, "showVideoPlayButtonAndResetVideoRecordButton() called");
        recordVideoButton.setImageResource(R.drawable.ic_baseline_videocam_24);

        videoPlayerContainer.setVisibility(VISIBLE);
        videoPlayerUI.setVisibility(VISIBLE);
        playPauseVideoButton.setVisibility(GONE);


        // The old player is released before a new one is attached, so each recording leaves only
        // one live player on this view.
        if (videoPlayerUI.getPlayer() != null) {
            videoPlayerUI.getPlayer().release();
        }
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(ctx);
        ExoPlayer exoPlayer = playerBuilder.build();
        videoPlayerUI.setPlayer(exoPlayer);
        // The recorded file is loaded paused at its start. Only a tap on exo_play starts playback.
        exoPlayer.setMediaItem(MediaItem.fromUri(videoFilePath));
        exoPlayer.prepare();
        exoPlayer.seekTo(0,C.TIME_UNSET);
        exoPlayer.setPlayWhenReady(false);

        videoPlayerUI.findViewById(R.id.exo_play).setOnClickListener(v -> {
            exoPlayer.setPlayWhenReady(true);
        });
    }


    /**
     * Builds one checkbox for the option, with a unique generated id, dark text at 15sp, and a
     * tint that is black when disabled and dark gray when enabled. If styling throws, the checkbox
     * is still returned with whatever styling was already applied.
     */
    private CheckBox getCheckBoxUIElement(QuestionOption option) {
        android.util.Log.d(TAG, "getCheckBoxUIElement() called with: option = [" + option + "]");
        CheckBox cb = new CheckBox(ctx);
        try {
            int id = View.generateViewId();
            cb.setId(id);
            cb.setText(option.getOption());
            cb.setTextColor(Color.parseColor("#202020"));

            cb.setTextSize(15);
            // ColorStateList uses the first state set that matches, so a disabled button matches
            // the negated state_enabled entry and an enabled one matches the second entry.
            final int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{android.R.attr.state_enabled}, // enabled
            };
            final int[] colors = new int[]{
                    Color.BLACK,
                    Color.DKGRAY
            };
            final ColorStateList radioButtonTint = new ColorStateList(states, colors);
            cb.setButtonTintList(radioButtonTint);
            cb.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cb;
    }

    /**
     * Applies the same styling as the checkbox to a RadioButton. The generated id gives each
     * button its own identity for the group's checked state.
     */
    private RadioButton getRadioButtonUIElement(QuestionOption option) {
        android.util.Log.d(TAG, "getRadioButtonUIElement() called with: option = [" + option + "]");
        RadioButton rb = new RadioButton(ctx);
        try {
            int id = View.generateViewId();
            rb.setId(id);
            rb.setText(option.getOption());
            rb.setTextColor(Color.parseColor("#202020"));

            final int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{android.R.attr.state_enabled}, // enabled
            };
            final int[] colors = new int[]{
                    Color.BLACK,
                    Color.DKGRAY
            };
            final ColorStateList radioButtonTint = new ColorStateList(states, colors);
            rb.setButtonTintList(radioButtonTint);
            rb.invalidate();
            rb.setTextSize(15);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rb;
    }


    /**
     * Read the values for UI elements from view and setup all the UI respectively to them
     *
     */
    public void setupUIElements(View view){

        //Bind Views UI
        questionID_tv = view.findViewById(R.id.question_id);
        manadatoryIndicator_tv = view.findViewById(R.id.mandetory_question_icon);
        tv_timeout = view.findViewById(R.id.tv_timeout);
        question_tv = view.findViewById(R.id.question_text);
        question_iv = view.findViewById(R.id.question_image);
        answer_et = view.findViewById(R.id.answer_edit_text_field);
        answer_rg = view.findViewById(R.id.answer_single);
        answer_ll = view.findViewById(R.id.answer_multiple);
        questionHelp_tv = view.findViewById(R.id.question_help);
        submitButton = view.findViewById(R.id.quiz_submit_button);

        answerRecordAudio_ll = view.findViewById(R.id.answer_record_audio_ll);
        answerAudioRunningTime = view.findViewById(R.id.answer_record_audio_timer);
        recordAudioButton = view.findViewById(R.id.answer_record_audio_button);
        question_video_play_button = view.findViewById(R.id.question_video_play_button);

        answerRecordingAudioPlayerView = view.findViewById(R.id.answer_audio_recording_view);
        answerAudioSeek = view.findViewById(R.id.answer_audio_seek);
        answerAudioStartTime = view.findViewById(R.id.answer_audio_timer_start);
        answerAudioEndTime = view.findViewById(R.id.answer_audio_timer_end);
        answerAudioPlayButton = view.findViewById(R.id.answer_audio_play_button);

        answerVideoLayout = view.findViewById(R.id.answer_record_video_ll);
        recordVideoButton = view.findViewById(R.id.answer_record_video_button);
        videoPlayerContainer = view.findViewById(R.id.video_answer_frame_layout);
        videoPlayerUI = view.findViewById(R.id.video_answer_view);
        playPauseVideoButton = view.findViewById(R.id.video_answer_play_button);

        videoPlayer = view.findViewById(R.id.question_video);
        video_buffer_indicator=view.findViewById(R.id.video_buffer_indicator);
        // This player is built and attached to the question video view for every question, even
        // when the question has no video. onDestroy releases it, and a rebuilt view first
        // releases the one before.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        exoPlayer = new ExoPlayer.Builder(ctx).build();
        videoPlayer.setPlayer(exoPlayer);

        submit_single_answer_button = view.findViewById(R.id.submit_single_answer_button);


        //lets read app local rewards points
        rewards_point = Integer.parseInt(PreferenceManager.getString("reward_points"));

        // Submission is delegated to the activity, so ctx must be a QuestionnaireActivity when
        // this is tapped. The layout hides the button for the one-page list, which has no use for it.
        submit_single_answer_button.setVisibility(VISIBLE);
        submit_single_answer_button.setOnClickListener(v -> {
            ((QuestionnaireActivity) ctx).submitAnswerButtonAction();
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * When the page is hidden, the video is paused and the timer is cancelled. The timer goes on
     * from its time left when the page becomes visible again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pausing sets playWhenReady to false on the question video only, keeping its position.
        if (!isVisibleToUser) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }
            // The countdown is cancelled and timer is nulled, while timerMillisLeft keeps the last
            // tick. A resume therefore starts from that tick, up to about a second more than was
            // actually left when the page was hidden.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else if (timer == null && ques != null && ques.getQuestion_timeout() != 0 && getView() != null) {
            startTimer(ques.getQuestion_timeout());
        }
    }
}
