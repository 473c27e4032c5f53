/*
 * Shows one question of a questionnaire hosted by QuestionnaireActivity: it reads a serialized
 * Question from its arguments, fills in the position header, help text, prompt, image and optional
 * question video, and then reveals the answer widget for the question type (text field, radio
 * group, checkboxes, or video or audio recording controls). Recording, playing back recorded
 * answers and submitting are done by the activity; the fragment hands it its views and clip limits
 * and reads the activity's shared fields, such as questionList, audioRecordingFile and
 * isRecordingAudio. When a question has a timeout, a CountDownTimer drives a donut progress bar,
 * and when it finishes it submits a "timeout" answer through NetworkRequests. The static countdown
 * fields expose the remaining time to other code, and ResumeTimer starts a countdown again from
 * values passed in.
 */
package belvitec.engVarta.app.Adapters;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.video.VideoSize;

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

/**
 * Almost every path casts ctx to QuestionnaireActivity, so the fragment only works when it is
 * inflated into a container belonging to that activity.
 */
public class QuestionFragment extends Fragment {

    private static final String TAG = QuestionFragment.class.getSimpleName();
    /**
     * Shows the question's own video; setupUIElements attaches exoPlayer to it, and onDestroy
     * releases whatever player it holds.
     */
    private PlayerView videoPlayer;
    /**
     * The exoPlayer listener shows this while playback is buffering and hides it in every other
     * state.
     */
    ProgressBar video_buffer_indicator;
    public LottieAnimationView anim_view;
    public TextView tv_animView;

    /**
     * Built once in setupUIElements with ctx and used only for the question video; the
     * recorded-answer video gets its own separate player in
     * showVideoPlayButtonAndResetVideoRecordButton.
     */
    private ExoPlayer exoPlayer;
    /**
     * Maximum and minimum clip lengths in seconds, copied from the question in onCreateView; the
     * defaults of 1 apply only until then, and the record listeners pass the copied values to the
     * activity.
     */
    int clip_duration = 1;
    int clip_duration_min = 1;

    /**
     * The countdown that is currently running, replaced by startTimer and ResumeTimer; it is
     * cancelled when the page is hidden and is cancelled and cleared when the view is destroyed.
     */
    public CountDownTimer timer = null;
    public TextView tv_help_text;
    /**
     * Static, so one value is shared by every instance: the fragment that last started a timer
     * overwrites it with its timeout minus one.
     */
    public static int TotalProgress;
    /**
     * Seconds left at the latest tick of whichever fragment's timer ticked last;
     * RemainRemainDuration below holds the same number as a long.
     */
    public static int RemainProgress;
    /**
     * Current donut value; each tick writes it to p_bar and then lowers it by one.
     */
    int progress;
    public static long RemainRemainDuration;
    /**
     * Kept in a field so that the dialog's own button handlers can dismiss it.
     */
    Dialog audioalert;
    /**
     * Taken from the container in onCreateView and used both as the Context for views, Glide and
     * players and, through casts, as the hosting activity.
     */
    Context ctx;
    DonutProgress p_bar;
    /**
     * Stays null when the arguments carry no "question"; onCreateView then returns the bare
     * layout.
     */
    Question ques = null;

    public TextView questionID_tv;
    public LinearLayout hint_lay;
    public TextView question_tv;
    public ImageView question_iv;

    public EditText answer_et;
    public RadioGroup answer_rg;
    public LinearLayout answer_ll;
    public ImageView questionHelp_tv;
    public TextView tv_rewards;

    public LinearLayout answerRecordAudio_ll;
    public Chronometer answerAudioRunningTime;
    public ImageButton recordAudioButton;

    public RelativeLayout answerRecordingAudioPlayerView;
    public SeekBar answerAudioSeek;
    public TextView answerAudioStartTime;
    public TextView answerAudioEndTime;
    public ImageButton answerAudioPlayButton;

    public LinearLayout answerVideoLayout;
    public ImageButton recordVideoButton;

    public FrameLayout videoPlayerContainer;
    public PlayerView videoPlayerUI;
    public ImageButton playPauseVideoButton;

    Button submit_single_answer_button;

    /**
     * Parsed from the "reward_points" preference in setupUIElements and shown in tv_rewards.
     */
    int rewards_point = 0;

    boolean fullscreen = false;

    ImageButton question_video_play_button;

    public QuestionFragment() {
        // Required empty public constructor
    }
    /**
     * Runs when a countdown finishes, through invokeEndTimer. It disables the submit button first,
     * so no manual submit can start while the automatic one is in progress, and then submits a
     * one-entry map from the question id to "timeout"; for question 42 the map is
     * {"42":"timeout"}. The current timer is passed along to the request together with the
     * activity's question list and ids.
     */
    private void endTimer(){

        Log.d(TAG, "endTimer() called");

        SetSubmitButtonEnable(false);

        HashMap<String, String> answer = new HashMap<>();
        answer.put(String.valueOf(ques.getId()),"timeout");

        NetworkRequests.submitAnswer(ctx,((QuestionnaireActivity) ctx).questionList, ques, ((QuestionnaireActivity) ctx).questionnerID, ((QuestionnaireActivity) ctx).answerSheetID, answer, false, timer,true,0,false,-1);

    }

    /**
     * Builds one checkbox for a multiple-choice option, with a freshly generated id and the
     * option's text. If styling throws, the error is printed and the partly styled box is still
     * returned, so the caller never gets null.
     */
    @NonNull
    private CheckBox getCheckBoxUIElement(QuestionOption questionOption) {
        Log.d(TAG, "getCheckBoxUIElement() called with: option = [" + questionOption + "]");

        CheckBox cb = new CheckBox(ctx);

        try {
            cb.setId(View.generateViewId());
            cb.setText(questionOption.getOption());

            // A leading minus on a state attribute means that state is absent, and the first
            // matching row wins: a disabled box is tinted BLACK and an enabled one DKGRAY.
            int states[][] = {{-android.R.attr.state_enabled}, {android.R.attr.state_enabled}};
            int colors[] = {Color.BLACK, Color.DKGRAY};
            ColorStateList myList = new ColorStateList(states, colors);

            cb.setTextColor(Color.parseColor("#202020"));
            cb.setTextSize(15);
            cb.setButtonTintList(myList);



            cb.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cb;
    }

    /**
     * Builds one single-choice option as a full-width tile. setButtonDrawable(null) removes the
     * radio circle, so only the custom background shows the selection. The generated id matters
     * because RadioGroup tracks its checked child by id; without one, exclusive checking would not
     * work. As with the checkbox, errors are printed and the button is still returned.
     */
    @NonNull
    private RadioButton getRadioButtonUIElement(QuestionOption option) {
        Log.d(TAG, "getRadioButtonUIElement() called with: option = [" + option + "]");

        RadioButton rb = new RadioButton(ctx);
        try {
            rb.setId(View.generateViewId());
            rb.setText(option.getOption());

            rb.setBackground(ctx.getDrawable(R.drawable.bg_radio_button_custom));
            rb.setButtonDrawable(null);
            rb.setGravity(Gravity.CENTER);

            // RadioGroup is a LinearLayout, so LinearLayout params fit its children; margins and
            // padding here are raw pixels, not dp, and will look different across screen
            // densities.
            ViewGroup.MarginLayoutParams lp =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(11,15,11,15);
            rb.setLayoutParams(lp);
            rb.setPadding(25,35,25,35);

            rb.setTextColor(ctx.getColor(R.color.black));
            rb.setTextSize(18);

            // Keeps the text readable on the selected background: white while checked and black
            // otherwise, switched again every time the check state changes.
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        ((RadioButton)buttonView).setTextColor(ctx.getColor(R.color.White));
                    }else{
                        ((RadioButton)buttonView).setTextColor(ctx.getColor(R.color.black));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rb;
    }

    /**
     * Static accessor for the question-video player; the anonymous callbacks in onCreateView reach
     * the player through it with QuestionFragment.this.
     */
    public static ExoPlayer getExoPlayer(QuestionFragment fragment) {
        return fragment.exoPlayer;

    }

    /**
     * Builds the page in a fixed order: bind views, read the question, fill the header and prompt,
     * start the timer if one is set, load the optional video, then reveal the answer widget for
     * the type. Any exception after inflation is caught at the end, so a failure partway through
     * returns a partly filled page rather than crashing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View questionView = inflater.inflate(R.layout.fragment_question, container, false);
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");

        // When container is null, ctx keeps whatever value it had before, and setupUIElements then
        // builds the player with that value.
        if (container != null) {
            ctx = container.getContext();

        }

        try {

            // Must come first: every later step writes to fields that this call binds, and it also
            // creates exoPlayer, which the video callback uses.
            setupUIElements(questionView);//Initializes the Views,  LISTENERS, CLICK HANDLERS


            // The question arrives as a Serializable under the "question" key, put there by
            // whatever code creates the page.
            if (getArguments() != null) {
                ques = (Question) getArguments().getSerializable("question");

            }



            // Returning here leaves every answer container as it is in the layout, and no timer or
            // player media is set up.
            if (ques == null) {
                Log.e(TAG, "onCreateView: Question object is null" );
                return questionView;
            }

            // The page's own position (handed in by getItem) is shown 1-based: item 0 of 5 shows "1/5".
            int currentPosition = getArguments().getInt("position") + 1;
            // The denominator is the total number of questions in the activity's questionList; for
            // example, the third page of 8 shows "3/8".
            questionID_tv.setText(currentPosition + "/" + ((QuestionnaireActivity) ctx).questionList.length);



            // for Enabling the help option
            if (ques.getHelp_text() != null && !ques.getHelp_text().isEmpty()) {
                // Both the text view and its surrounding layout are made visible, because the
                // layout may start hidden.
                tv_help_text.setVisibility(View.VISIBLE);
                hint_lay.setVisibility(View.VISIBLE);
                String txt = ques.getHelp_text();
                tv_help_text.setText(txt);

            } else {
                hint_lay.setVisibility(View.GONE);
            }



            // For VIDEO and AUDIO questions the allowed duration range is added to the prompt:
            // "Say hi" with min 5 and max 30 becomes "Say hi\n\nMinimum Duration: 5
            // seconds\nMaxmimum Duration: 30 seconds".
            if (ques.getQuestion() != null && !ques.getQuestion().isEmpty()) {
                question_tv.setVisibility(View.VISIBLE);
                String mainQuestionText = ques.getQuestion();
                if (ques.getQuestion_type().equals(QuestionType.VIDEO) || ques.getQuestion_type().equals(QuestionType.AUDIO)) {
                    mainQuestionText = ques.getQuestion() + "\n\n" + "Minimum Duration: " + ques.getClip_duration_min() + " seconds" + "\nMaxmimum Duration: " + ques.getClip_duration() + " seconds";
                }
                question_tv.setText(mainQuestionText);
            } else {
                question_tv.setVisibility(View.GONE);
            }

            // Copied into fields so the record-button listeners below read the limits for this
            // question.
            clip_duration = ques.getClip_duration();
            clip_duration_min = ques.getClip_duration_min();

            if (ques.getQuestion_image_url() != null && !ques.getQuestion_image_url().isEmpty()) {
                // Glide loads the image asynchronously into question_iv, which is made visible
                // straight away and fills in when the load completes.
                Glide.with(ctx)
                        .load(ques.getQuestion_image_url())
                        .into(question_iv);
                question_iv.setVisibility(View.VISIBLE);
            } else {
                question_iv.setVisibility(View.GONE);
            }


            Log.e(TAG, "onCreateViewtime: " + ques.getQuestion_timeout());
            // The timeout is in seconds; 0 means the question is untimed, so the donut is hidden
            // and no timer starts.
            if (ques != null && ques.getQuestion_timeout() != 0) {
                p_bar.setVisibility(View.VISIBLE);
                startTimer(ques.getQuestion_timeout());
            } else {
                p_bar.setVisibility(View.GONE);
            }





            // A non-empty video URL makes the question player visible; the playable media URL is
            // only set later, inside the async callback.
            if (ques.getQuestion_video_url() != null && !ques.getQuestion_video_url().isEmpty()) {

                // The size is in raw pixels: "landscape" in any letter case gives 1280x720, and
                // every other value, including an empty one, gives 720x1280.
                if (ques.getVideo_mode().equalsIgnoreCase("landscape")) {
                    videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(1280,720));
                } else {
                    videoPlayer.setLayoutParams(new LinearLayout.LayoutParams(720, 1280));
                }



                String videoURL = ques.getQuestion_video_url();

                videoPlayer.setVisibility(View.VISIBLE);
                // The URL helper resolves the link asynchronously. On success its map carries
                // "video_original_link" and "media", and a missing key throws inside the try
                // below, so the video stays unloaded.
                if (ctx instanceof QuestionnaireActivity) {
                    GlobalsFunctions.parseYoutubeVideoURL(videoURL, "", "", new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                        @Override
                        public void onSuccess(Map parsedYoutubeUrlObject) {

                            Log.d(TAG, "onSuccess: we got the new url lets see - " + parsedYoutubeUrlObject);
                            try {


                                // Stores the mapping from the original link to its playable URL in
                                // OpenPreferenceManager.
                                OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(parsedYoutubeUrlObject.get("video_original_link").toString(), parsedYoutubeUrlObject.get("media").toString());

                                videoURL.replace("video_link", parsedYoutubeUrlObject.get("media").toString());


                                // Loads the resolved "media" URL, prepares it, seeks to the start
                                // of the first window and stays paused, so nothing plays until the
                                // user taps play.
                                getExoPlayer(QuestionFragment.this).setMediaItem(MediaItem.fromUri(String.valueOf(parsedYoutubeUrlObject.get("media"))));
                                getExoPlayer(QuestionFragment.this).prepare();
                                getExoPlayer(QuestionFragment.this).seekTo(0, C.TIME_UNSET);
                                getExoPlayer(QuestionFragment.this).setPlayWhenReady(false);

                                // A listener is added on every success callback; only
                                // onPlaybackStateChanged does any work, and every other override
                                // is empty.
                                getExoPlayer(QuestionFragment.this).addListener(new Player.Listener() {
                                    @Override
                                    public void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {
                                    }

                                    @Override
                                    @Deprecated
                                    public void onPositionDiscontinuity(int reason) {
                                    }

                                    @Override
                                    @Deprecated
                                    public void onCues(List list) {
                                    }

                                    @Override
                                    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                                    }

                                    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                                    }

                                    public void onAudioSessionIdChanged(int audioSessionId) {
                                    }

                                    @Override
                                    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                                    }

                                    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                                    }

                                    public void onDeviceVolumeChanged(int volume, boolean muted) {
                                    }

                                    @Override
                                    public void onEvents(Player player, Player.Events events) {
                                    }

                                    @Override
                                    public void onIsLoadingChanged(boolean isLoading) {
                                    }

                                    @Override
                                    public void onIsPlayingChanged(boolean isPlaying) {
                                    }

                                    @Override
                                    @Deprecated
                                    public void onLoadingChanged(boolean isLoading) {
                                    }

                                    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
                                    }

                                    @Override
                                    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                                    }

                                    @Override
                                    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                                    }

                                    @Override
                                    public void onMetadata(Metadata metadata) {
                                    }

                                    @Override
                                    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                                    }

                                    @Override
                                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                                    }

                                    @Override
                                    public void onPlaybackStateChanged(int playbackState) {
                                        // 2: buffering
                                        if (playbackState == 2) {
                                            // Every other state (idle, ready or ended) hides the
                                            // indicator, so it is visible only while data is
                                            // loading.
                                            video_buffer_indicator.setVisibility(View.VISIBLE);
                                        } else {
                                            video_buffer_indicator.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                                    }

                                    @Override
                                    public void onPlayerError(PlaybackException error) {
                                    }

                                    @Override
                                    public void onPlayerErrorChanged(PlaybackException error) {
                                    }

                                    @Override
                                    @Deprecated
                                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                    }

                                    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                                    }

                                    @Override
                                    public void onRenderedFirstFrame() {
                                    }

                                    @Override
                                    public void onRepeatModeChanged(int repeatMode) {
                                    }

                                    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
                                    }

                                    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                                    }

                                    @Override
                                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                                    }

                                    @Override
                                    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                                    }

                                    @Override
                                    public void onSurfaceSizeChanged(int width, int height) {
                                    }

                                    @Override
                                    public void onTimelineChanged(Timeline timeline, int reason) {
                                    }

                                    @Override
                                    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                                    }

                                    @Override
                                    public void onTracksChanged(Tracks tracks) {
                                    }

                                    @Override
                                    public void onVideoSizeChanged(VideoSize videoSize) {
                                    }

                                    public void onVolumeChanged(float volume) {
                                    }
                                });




                                // The exo_play control looked up inside videoPlayerUI is wired to
                                // start exoPlayer; showVideoPlayButtonAndResetVideoRecordButton
                                // later sets a new listener on that same control, which replaces
                                // this one.
                                videoPlayerUI.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getExoPlayer(QuestionFragment.this).setPlayWhenReady(true);
                                    }
                                });



                            } catch (Exception e) {
                                // Any failure while reading the map or setting up the player is
                                // printed, and the video view stays visible but empty.
                                e.printStackTrace();
                            }
                        }

                        // Neither completion nor failure changes the view, so a failed resolve
                        // leaves an empty, visible player.
                        @Override
                        public void onCompletion() {

                        }

                        @Override
                        public void onFail(String errorMessage) {

                        }
                    });
                }
            } else {
                videoPlayer.setVisibility(View.GONE);
            }

            // Only the container for the question's type is made visible; the other answer
            // containers keep their layout visibility.
            switch (ques.getQuestion_type()) {
                case INPUT_TEXT:
                    Log.d(TAG, "onBindViewHolder: Input text Question type");
                    answer_et.setVisibility(View.VISIBLE);
                    break;

                case SINGLE_CHOICE:
                    Log.d(TAG, "onBindViewHolder: Single Choice Question type");
                    answer_rg.setVisibility(View.VISIBLE);


                    // Guards against adding the options a second time if the group already has
                    // children; without it, rebinding would duplicate every choice.
                    if(answer_rg.getChildCount()>0){
                        Log.d(TAG, "onBindViewHolder: We already have elements");
                    }else{

                        // getOptions() must not be null here; a null array throws and is caught by
                        // the outer handler, leaving the group empty.
                        if (ques.getOptions().length > 0) {
                            for (int i = 0; i < ques.getOptions().length; i++) {
                                RadioButton rb = getRadioButtonUIElement(ques.getOptions()[i]);
                                answer_rg.addView(rb);
                            }
                        }

                    }



                    break;

                case MULTIPLE_CHOICE:
                    Log.d(TAG, "onBindViewHolder: Multiple Choice Question type");
                    answer_ll.setVisibility(View.VISIBLE);

                    if(answer_ll.getChildCount()>0){
                        Log.d(TAG, "onBindViewHolder: We already ploted elements");

                    }else{
                        if (ques.getOptions().length > 0) {
                            for (QuestionOption option : ques.getOptions()) {
                                CheckBox cb = getCheckBoxUIElement(option);
                                answer_ll.addView(cb);
                            }
                        }

                    }


                    break;

                case VIDEO:
                    Log.d(TAG, "onBindViewHolder: Video Question type");
                    answerVideoLayout.setVisibility(View.VISIBLE);


                    // Recording is done entirely by the activity; the fragment hands over the
                    // button and this question's max and min clip lengths, plus a fixed 0.
                    recordVideoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ctx instanceof QuestionnaireActivity) {
                                ((QuestionnaireActivity) ctx).recordVideoButtonAction(recordVideoButton, clip_duration,clip_duration_min,0);
                            }

                        }
                    });

                    break;

                case AUDIO:
                    Log.d(TAG, "onBindViewHolder: Audio Question type");
                    // The activity's audioRecordingFile is cleared next, so a recording kept from
                    // an earlier question is not treated as this question's answer.
                    answerRecordAudio_ll.setVisibility(View.VISIBLE);

                    ((QuestionnaireActivity) ctx).audioRecordingFile = "";

                    // Three cases: while recording, a tap stops the recording and checks it
                    // against the clip limits; when a recording already exists, the user must
                    // confirm before it is overwritten; otherwise a new recording starts.
                    recordAudioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ctx instanceof QuestionnaireActivity) {
                                if(((QuestionnaireActivity) ctx).isRecordingAudio){
                                    ((QuestionnaireActivity) ctx).stopRecordingAudio(0,answerAudioRunningTime,recordAudioButton,clip_duration,clip_duration_min);
                                }
                                else if(!((QuestionnaireActivity) ctx).audioRecordingFile.isEmpty() && ((QuestionnaireActivity) ctx).audioRecordingFile!=null){
                                    // The handle is stored so that both buttons can dismiss the
                                    // dialog; "Record Again" dismisses it first and then starts a
                                    // new recording.
                                    audioalert = Dialogs.showConfirmationAlert(ctx,"Alert!", "You will loss your last recoding if you are start recording again.", "Record Again", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            audioalert.dismiss();
                                            ((QuestionnaireActivity)ctx).recordAudioButtonAction(answerAudioRunningTime,recordAudioButton);
                                        }
                                    }, "Cancel", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            audioalert.dismiss();
                                        }
                                    });
                                }
                                else {
                                    ((QuestionnaireActivity) ctx).recordAudioButtonAction(answerAudioRunningTime, recordAudioButton);
                                }
                            }
                        }
                    });

                    // Right after the path is cleared this finds no recording and shows nothing;
                    // the activity can call it again once a recording exists.
                    showPlayerForAudioRecording();

                    break;

                default:
                    Log.d(TAG, "onBindViewHolder: Default Question type");
                    break;
            }


        } catch (Exception e) {
            // Catches failures from any step above, including casts and preference parsing, so the
            // root view is still returned.
            e.printStackTrace();
        }

        // Return the root View of your inflated layout
        return questionView;
    }

    /**
     * Binds every view field from the inflated layout, creates the question-video player, shows
     * the stored reward points and sends submit taps to the activity. It reads ctx, so ctx must be
     * set before this runs.
     */
    public void setupUIElements(View questionView) {
        Log.d(TAG, "setupUIElements() called with: questionView = [" + questionView + "]");

        this.questionID_tv = (TextView) questionView.findViewById(R.id.question_id);
        this.anim_view = (LottieAnimationView) questionView.findViewById(R.id.anim_view);

        this.p_bar = (DonutProgress) questionView.findViewById(R.id.progress_bar);

        this.tv_help_text = (TextView) questionView.findViewById(R.id.tv_help_text);
        this.hint_lay = (LinearLayout) questionView.findViewById(R.id.hint_lay);

        this.question_tv = (TextView) questionView.findViewById(R.id.question_text);
        this.question_iv = (ImageView) questionView.findViewById(R.id.question_image);

        this.answer_et = (EditText) questionView.findViewById(R.id.answer_edit_text_field);
        this.answer_rg = (RadioGroup) questionView.findViewById(R.id.answer_single);
        this.answer_ll = (LinearLayout) questionView.findViewById(R.id.answer_multiple);
        this.questionHelp_tv = (ImageView) questionView.findViewById(R.id.question_help);

        this.tv_animView = (TextView) questionView.findViewById(R.id.tv_animView);


        this.answerRecordAudio_ll = (LinearLayout) questionView.findViewById(R.id.answer_record_audio_ll);
        this.answerAudioRunningTime = (Chronometer) questionView.findViewById(R.id.answer_record_audio_timer);
        this.recordAudioButton = (ImageButton) questionView.findViewById(R.id.answer_record_audio_button);

        this.question_video_play_button = questionView.findViewById(R.id.question_video_play_button);

        this.answerRecordingAudioPlayerView = (RelativeLayout) questionView.findViewById(R.id.answer_audio_recording_view);
        this.answerAudioSeek = (SeekBar) questionView.findViewById(R.id.answer_audio_seek);
        this.answerAudioStartTime = (TextView) questionView.findViewById(R.id.answer_audio_timer_start);
        this.answerAudioEndTime = (TextView) questionView.findViewById(R.id.answer_audio_timer_end);
        this.answerAudioPlayButton = (ImageButton) questionView.findViewById(R.id.answer_audio_play_button);

        this.answerVideoLayout = (LinearLayout) questionView.findViewById(R.id.answer_record_video_ll);
        this.recordVideoButton = (ImageButton) questionView.findViewById(R.id.answer_record_video_button);

        this.videoPlayerContainer = (FrameLayout) questionView.findViewById(R.id.video_answer_frame_layout);
        this.videoPlayerUI = (PlayerView) questionView.findViewById(R.id.video_answer_view);
        this.playPauseVideoButton = (ImageButton) questionView.findViewById(R.id.video_answer_play_button);

        this.submit_single_answer_button = (Button) questionView.findViewById(R.id.submit_single_answer_button);

        this.videoPlayer = questionView.findViewById(R.id.question_video);

        this.video_buffer_indicator = (ProgressBar) questionView.findViewById(R.id.video_buffer_indicator);



        // A new player is created on each call; the only reference to it is the field plus
        // videoPlayer, and onDestroy releases it through videoPlayer.
        this.exoPlayer = new ExoPlayer.Builder(ctx).build();
        this.videoPlayer.setPlayer(this.exoPlayer);





        this.tv_rewards = (TextView) questionView.findViewById(R.id.tv_rewards);


        // A stored value that is not an integer makes parseInt throw, and the exception travels up
        // to onCreateView's catch, so the submit listener below is not set.
        if (PreferenceManager.getString("reward_points") != null && !PreferenceManager.getString("reward_points").isEmpty()  ) {
            Log.d(TAG, "setupUIElements: Rewards Point: "+PreferenceManager.getString("reward_points"));
            rewards_point = Integer.parseInt(PreferenceManager.getString("reward_points"));


            tv_rewards.setText("" + rewards_point);
        }

        // The fragment does not collect the answer itself; the activity's submitAnswerButtonAction
        // does.
        this.submit_single_answer_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Submit button Clicked onClick: ");

                ((QuestionnaireActivity)ctx).submitAnswerButtonAction();

            }
        });

    }


    /**
     * Starts a countdown of global_timer_duration seconds again, with the donut scaled to
     * total_progress. The bar first shows total_progress minus progress and then, on each tick,
     * shows the stored progress value counting down; with a total of 29 and progress 10 it shows
     * 19, then 10, 9, 8 and so on. Any timer already in the field is replaced without being
     * cancelled here.
     */
    public void ResumeTimer(long global_timer_duration, int progress, int total_progress) {
        Log.d(TAG, "ResumeTimer() called with: duration = [" + global_timer_duration + "], remainProgress = [" + progress + "], totalProgress = [" + total_progress + "]");


        this.progress = progress;

        p_bar.setMax(total_progress);



        int i = total_progress - progress;
        p_bar.setProgress(i);



        // The duration is turned into milliseconds, with a one-second tick interval, so onTick
        // fires about once per second.
        timer = new CountDownTimer(global_timer_duration * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Integer division rounds down: 29,999 ms left counts as 29 seconds.
                long finishedSeconds = millisUntilFinished / 1000;

                RemainRemainDuration = finishedSeconds;
                RemainProgress = (int) finishedSeconds;


                // Times of a minute or more show as mm:ss and shorter times as bare seconds: 75 s
                // gives "01:15", and 42 s gives "42".
                long mins = (finishedSeconds / 60);
                long secs = finishedSeconds % 60;
                if (mins > 0) {
                    String current_time = String.format("%02d:%02d", mins, secs);
                    p_bar.setText(current_time);
                } else {
                    p_bar.setText(secs + "");
                }

                // Post-decrement writes the current value and then lowers it, so each tick moves
                // the bar one step toward 0.
                p_bar.setProgress(QuestionFragment.this.progress--);

            }

            public void onFinish() {
                Log.d(TAG, "onFinish() called");


                // The bar is forced to 0, because the last onTick may run before it reaches 0, and
                // then the timeout answer is submitted.
                p_bar.setProgress(0);
                invokeEndTimer(QuestionFragment.this);
            }
        }.start();

    }
    /**
     * Calls endTimer on the given fragment; both countdowns end through it.
     */
    public static void invokeEndTimer(QuestionFragment fragmentInstance){
        fragmentInstance.endTimer();
    }


    /**
     * Starts a fresh countdown for a timed question. The donut's max is the timeout minus one, so
     * a 30-second question has max 29; the first tick shows 29 (full), and each later tick lowers
     * it by one. That max is also published in the static TotalProgress.
     */
    private void startTimer(int timer_duration) {
        Log.d(TAG, "startTimer() called with: duration = [" + timer_duration + "]");
        progress = timer_duration - 1;
        TotalProgress = progress;

        p_bar.setMax(progress);

        // Same tick handling as ResumeTimer; both countdowns write the shared static fields on
        // every tick.
        timer = new CountDownTimer(timer_duration * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                long finishedSeconds = millisUntilFinished / 1000;


                RemainRemainDuration = finishedSeconds;
                RemainProgress = (int) finishedSeconds;


                long mins = (finishedSeconds / 60);
                long secs = finishedSeconds % 60;
                if (mins > 0) {
                    String current_time = String.format("%02d:%02d", mins, secs);
                    p_bar.setText(current_time);
                } else {
                    p_bar.setText(secs + "");
                }

                p_bar.setProgress(progress--);

            }

            public void onFinish() {
                Log.d(TAG, "onFinish() called");

                p_bar.setProgress(0);

                invokeEndTimer(QuestionFragment.this);
            }
        }.start();
    }


    /**
     * By the time this runs, onDestroyView has already cancelled the timer, so only the two
     * players are left to free here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: " );
        // The players attached to videoPlayer and videoPlayerUI are released here, and then
        // detached from their views.
        if (videoPlayer != null && videoPlayer.getPlayer() != null) {
            ((ExoPlayer) videoPlayer.getPlayer()).release();
            videoPlayer.setPlayer(null);
        }
        if (videoPlayerUI != null && videoPlayerUI.getPlayer() != null) {
            videoPlayerUI.getPlayer().release();
            videoPlayerUI.setPlayer(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Call super class method
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Pager adapters call this as pages change. When the page is hidden, the question video is
     * paused and the countdown cancelled. Becoming visible again restarts nothing here, so a
     * resumed countdown has to come from ResumeTimer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if(!isVisibleToUser){
            if(exoPlayer!=null){
                exoPlayer.setPlayWhenReady(false);
            }
            if(timer!=null){
                timer.cancel();
            }

        }


    }
    /**
     * Clearing the field after cancelling means later visibility changes find no timer and skip
     * the cancel.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");

    }

    /**
     * Re-enables submit each time the page stops, undoing the disable made by endTimer; the
     * re-enable happens two seconds later.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called");

        SetSubmitButtonEnable(true);

    }

    /**
     * Disabling takes effect at once, while enabling is delayed by 2000 ms on a Handler bound to
     * the calling thread's looper. If a disable is called at 0 s and an enable at 0.5 s, the
     * button is enabled at 2.5 s; if an enable is followed by a disable within 2 s, the delayed
     * enable still runs afterward and leaves the button enabled.
     */
    public void SetSubmitButtonEnable(boolean value) {
        Log.d(TAG, "SetSubmitButtonEnable() called with: value = [" + value + "]");
        if (value) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submit_single_answer_button.setClickable(value);
                    submit_single_answer_button.setEnabled(value);
                }
            }, 2000);

        } else {
            submit_single_answer_button.setClickable(value);
            submit_single_answer_button.setEnabled(value);

        }
    }
    /**
     * The coin sound for the current animation, created in ViewAnimation and released when that
     * animation ends; a second call before the first ends replaces the reference.
     */
    MediaPlayer mp;
    /**
     * Plays the reward effect for answering: the label slides over 1800 ms, fades and shrinks in
     * three steps at 500, 1100 and 1600 ms, and at 1600 ms the question's score is added to the
     * stored points and the points label pulses. A coin sound plays from the moment the slide
     * starts.
     */
    public void ViewAnimation(TextView view) {
        Handler handler = new Handler(Looper.getMainLooper());

        view.setVisibility(View.VISIBLE);
        mp = MediaPlayer.create(ctx, R.raw.audio_collect_coins);


        // The arguments are fromXDelta, toXDelta, fromYDelta and toYDelta, all offsets from the
        // view's own position, worked out from the current x and y of view and tv_rewards.
        Animation animation = new TranslateAnimation(view.getX(), tv_rewards.getX() - 250, view.getY(), -tv_rewards.getX() - 250);


        animation.setDuration(1800);
        // Keeps the view at its end offset after the slide instead of jumping back to where it
        // started.
        animation.setFillAfter(true);
        view.startAnimation(animation);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each step lowers alpha by 0.3 and cuts the padding to a third, with integer
                // division: alpha goes 1.0, 0.7, 0.4, 0.1, and a padding of 30 goes 10, 3, 1.
                view.setAlpha(view.getAlpha() - 0.3f);
                view.setPadding(
                        view.getPaddingLeft() / 3,
                        view.getPaddingTop() / 3,
                        view.getPaddingRight() / 3,
                        view.getPaddingBottom() / 3);
            }
        }, 500);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(view.getAlpha() - 0.3f);
                view.setPadding(
                        view.getPaddingLeft() / 3,
                        view.getPaddingTop() / 3,
                        view.getPaddingRight() / 3,
                        view.getPaddingBottom() / 3);
            }
        }, 1100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(view.getAlpha() - 0.3f);
                view.setPadding(
                        view.getPaddingLeft() / 3,
                        view.getPaddingTop() / 3,
                        view.getPaddingRight() / 3,
                        view.getPaddingBottom() / 3);
            }
        }, 1600);





        // Posted with the same 1600 ms delay as the last fade step; runnables with equal delays on
        // one Handler run in the order they were posted, so the fade runs first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                int Prev_rewards_point = 0;
                // An empty stored value counts as 0. With "40" stored and a question score of 10,
                // the label shows 50 and "50" is saved.
                if (!PreferenceManager.getString("reward_points").isEmpty()) {
                    Prev_rewards_point = Integer.parseInt(PreferenceManager.getString("reward_points"));
                }
                int score = ques.getScore();
                int sum_Score = Prev_rewards_point + score;
                tv_rewards.setText(sum_Score + "");


                PreferenceManager.setString("reward_points", String.valueOf(sum_Score));

                // Scales the points label from 1.0 to 1.5 over 400 ms. A repeat count of 2 in
                // REVERSE mode plays three passes, up, down and up, so the label ends at 1.5
                // scale.
                ValueAnimator v = ValueAnimator.ofFloat(1.0f, 1.5f);
                v.setDuration(400);
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        tv_rewards.setScaleX((Float) valueAnimator.getAnimatedValue());
                        tv_rewards.setScaleY((Float) valueAnimator.getAnimatedValue());
                    }
                });
                // A repeat count of 2 means two extra runs after the first.
                v.setRepeatCount(2);
                v.setRepeatMode(ValueAnimator.REVERSE);

                v.start();


            }
        }, 1600);


        // The sound starts together with the slide, and when the slide ends the view is hidden and
        // the player is freed.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mp.start();
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // mp is stopped if still playing, then released and cleared when the animation ends.
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                    }
                    mp.release();
                    mp = null;
                }

            }



            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // If an audio recording is present, show the player for it
    public void showPlayerForAudioRecording() {
        // An empty audioRecordingFile means there is no recording, and nothing is shown. The
        // duration comes from the activity in milliseconds and serves both as the end label and as
        // the seek bar's max, so seek positions are also in milliseconds.
        Log.d(TAG, "showPlayerForAudioRecording() called");

        if (ctx instanceof QuestionnaireActivity) {
            String audioRecordingAnswer = ((QuestionnaireActivity) ctx).audioRecordingFile;;
            if (!audioRecordingAnswer.equalsIgnoreCase("")) {

                int audioAnswerDuration = ((QuestionnaireActivity) ctx).getAudioAnswerDuration();
                //showing the player
                this.answerRecordingAudioPlayerView.setVisibility(View.VISIBLE);
                // For example, a 65,000 ms recording gets its end label from
                // milliSecondsToTimer(65000).
                answerAudioEndTime.setText(new Utilities().milliSecondsToTimer(audioAnswerDuration));

                answerAudioSeek.setMax(audioAnswerDuration);

                // The lambda captures the path as it is now; after a new recording, this method
                // has to be called again so the play button uses the new file.
                answerAudioPlayButton.setOnClickListener(playPauseButton -> {
                    ((QuestionnaireActivity) ctx).playPauseAnswerAudio(answerAudioPlayButton, answerAudioSeek, answerAudioStartTime, audioRecordingAnswer);
                });


            }
        }
    }
    /**
     * Hides the recorded-audio player only when a recording path exists; with an empty path, the
     * player's visibility is left unchanged.
     */
    public void hidePlayerForAudioRecording() {
        Log.d(TAG, "showPlayerForAudioRecording() called");
        if (ctx instanceof QuestionnaireActivity) {
            if (!((QuestionnaireActivity) ctx).audioRecordingFile.equalsIgnoreCase("")) {
                //hiding the player :)
                this.answerRecordingAudioPlayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called with the URI of a recorded answer video. It resets the record icon, shows the answer
     * player in place of the separate play button, and loads the video paused.
     */
    public void showVideoPlayButtonAndResetVideoRecordButton(Uri videoURI) {
        Log.d(TAG, "showVideoPlayButtonAndResetVideoRecordButton() called");
        //Reset the image of record button
        recordVideoButton.setImageResource(R.drawable.ic_baseline_videocam_24);
        videoPlayerContainer.setVisibility(View.VISIBLE);
        videoPlayerUI.setVisibility(View.VISIBLE);
        playPauseVideoButton.setVisibility(View.GONE);

        // Each call builds a new player for videoPlayerUI, separate from exoPlayer, and releases
        // the previous one. It starts paused, and playback begins only from the exo_play tap.
        if (videoPlayerUI.getPlayer() != null) {
            videoPlayerUI.getPlayer().release();
        }
        // This local variable shadows the exoPlayer field; the field keeps the question video, and
        // this player is referenced only through videoPlayerUI.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(ctx).build();
        videoPlayerUI.setPlayer(exoPlayer);


        exoPlayer.setMediaItem(MediaItem.fromUri(videoURI));
        exoPlayer.prepare();
        exoPlayer.seekTo(0, C.TIME_UNSET);
        exoPlayer.setPlayWhenReady(false);


        // This replaces any listener that onCreateView's video callback set on the same exo_play
        // control, so afterwards the control starts only the answer video.
        videoPlayerUI.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exoPlayer.setPlayWhenReady(true);
            }
        });

    }

    /**
     * Only logs the current fullscreen flag; the call changes no view or player.
     */
    public void FullScreenVideo() {


        Log.e(TAG, "FullScreenVideo: "+fullscreen );
    }

}
