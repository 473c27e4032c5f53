/*
 * Shows a questionnaire as RecyclerView rows: one row per question, plus a final row that holds
 * only a submit button. Each question row first gets the parts every type shares from
 * setupUIAsperQuestionType: the id label, mandatory mark, help, duration text, question text,
 * image and an optional question video that is resolved and loaded paused. It then gets answer
 * widgets for its type: a text field, a radio group, check boxes, or video or audio record
 * controls. Widget listeners write into the shared answer list, where entries are keyed by the
 * question id as a string and found through QuestionnaireActivity.getIndexOf. The submit button
 * hands that same list to the hosting activity, which also does all recording and audio playback.
 * The two public show methods take a row view and display a finished recording inside it.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.AnswerSheetModel;
import belvitec.engVarta.app.pojo.Question;
import belvitec.engVarta.app.pojo.QuestionOption;
import belvitec.engVarta.app.pojo.QuestionType;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so the framework's bind method takes a plain
 * ViewHolder. That is why a casting overload forwards to the VideoHolder version below.
 */
public class QuestionAdapter extends RecyclerView.Adapter {
    private static final String TAG = "QuestionAdapter";

    /**
     * Must be the hosting QuestionnaireActivity for submit, recording and audio playback to do
     * anything. Each call into the activity is guarded by an instanceof check and is skipped for
     * any other context.
     */
    Context ctx;
    int answerSheetID;
    Question[] questionList;
    /**
     * This is the caller's own list object, changed in place by the answer listeners. Every add in
     * this class first checks that getIndexOf returns -1, so these listeners add at most one entry
     * per question id.
     */
    ArrayList<AnswerSheetModel> answer;

    /**
     * Reassigned by each call to showVideoPlayButtonAndResetVideoRecordButton, so it refers to the
     * row shown there last, not to any particular holder.
     */
    PlayerView video_answer_view;
    /**
     * Overwritten on every onCreateViewHolder, so these two fields only ever hold the most
     * recently created row.
     */
    VideoHolder viewHolder;
    View listItem;
    int clip_duration = 1;
    int clip_duration_min = 1;

    /**
     * The dialogs are kept in fields so that their own button listeners, written inside the call
     * that builds them, can reach them and dismiss them once they exist.
     */
    Dialog alertRecording,audioalert;

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout root's layout parameters are resolved against it.
        listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_adapter, parent, false);
        viewHolder = new VideoHolder(listItem);
        return viewHolder;
    }



    /**
     * This is the override RecyclerView calls. Passing a VideoHolder makes Java choose the more
     * specific overload below, so this call forwards rather than recursing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        onBindViewHolder(videoHolder, position);
    }

    /**
     * Position questionList.length is the submit row, and any lower position shows
     * questionList[position]. getItemViewType gives each position its own type, so a holder is
     * only rebound at the position it was built for. That is why the choice cases can return early
     * once their widgets exist.
     */
    public void onBindViewHolder(final VideoHolder holder, @SuppressLint("RecyclerView") final int position) {

        //  This is for Video Element
        if (holder.questionPlayerUI.getPlayer() != null) {
            holder.questionPlayerUI.getPlayer().release();
        }
        final ExoPlayer exoPlayer = new ExoPlayer.Builder(ctx).build();

        // A new player is built and attached on every bind, before the submit/question branch, so
        // the submit row gets one as well. The holder's previous player is released first.
        holder.questionPlayerUI.setPlayer(exoPlayer);


        // getItemCount adds one row past the questions. With three questions, positions 0 to 2 are
        // questions and position 3 takes this branch.
        if (questionList.length == position) {
            //Submit Button Click

            holder.questionID_tv.setVisibility(View.GONE);
            holder.manadatoryIndicator_tv.setVisibility(View.GONE);
            holder.questionHelp_tv.setVisibility(View.GONE);
            holder.question_tv.setVisibility(View.GONE);
            holder.question_iv.setVisibility(View.GONE);

            holder.answer_et.setVisibility(View.GONE);
            holder.answer_rg.setVisibility(View.GONE);
            holder.answer_ll.setVisibility(View.GONE);
            holder.answerVideoLayout.setVisibility(View.GONE);
            holder.answerRecordAudio_ll.setVisibility(View.GONE);
            holder.answerRecordingAudioPlayerView.setVisibility(View.GONE);

            // Every question widget above is hidden, so this row shows only the button. The
            // activity receives the whole answer list, including entries whose answered flag is
            // false.
            holder.submitButton.setVisibility(View.VISIBLE);

            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ctx instanceof QuestionnaireActivity) {
                        ((QuestionnaireActivity) ctx).submitAnswerFromList(answer);
                    }
                }
            });

        } else {
            //  Normal Questions Adapters

            final Question ques = questionList[position];

            // Shared setup runs before the switch, so each type case below only has to reveal and
            // wire its own answer widget.
            setupUIAsperQuestionType(holder, ques, exoPlayer);

            switch (ques.getQuestion_type()) {
                case INPUT_TEXT: {
                    Log.d(TAG, "onBindViewHolder: Input text Question type");

                    // The watcher keeps this question's entry in step with the field after every
                    // edit, without waiting for submit.
                    holder.answer_et.setVisibility(View.VISIBLE);
                    holder.answer_et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // There are three outcomes. With no entry yet, a new entry is added
                            // carrying the text and marked answered. With non-empty text, the
                            // existing entry's text is updated and marked answered. With empty
                            // text, the entry is kept but stores "" and is marked not answered.
                            // For example, typing "a" creates an entry with "a" that counts as
                            // answered; deleting it leaves that entry with "" and answered false.
                            if (QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId())) == -1 && s != null) {
                                answer.add(new AnswerSheetModel(String.valueOf(ques.getId()), "", "", s.toString(), false,true));
                                answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswered(true);
                            } else if (s != null && !s.toString().isEmpty()) {
                                answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswer(s.toString());
                                answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswered(true);
                            }else{
                                answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswer(s.toString());
                                answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswered(false);
                            }

                        }
                    });


                }
                break;

                case SINGLE_CHOICE: {
                    Log.d(TAG, "onBindViewHolder: Single Choice Question type");

                    holder.answer_rg.setVisibility(View.VISIBLE);

                    // A rebind of this same row finds its buttons still in the group and returns
                    // here. The change listener set on the first bind stays attached and keeps
                    // working.
                    if (holder.answer_rg.getChildCount() > 0) {
                        Log.d(TAG, "onBindViewHolder: We already have elements");
                        return;
                    }

                    // With an empty option array no buttons are added, but the listener below is
                    // still set.
                    if (ques.getOptions().length > 0) {

                        for (QuestionOption option : ques.getOptions()) {

                            // The button id is the option id (see getRadioButtonUIElement), and
                            // the listener below maps it back by the button's place in the group.
                            RadioButton r = getRadioButtonUIElement(ques.getId(), option);
                            holder.answer_rg.addView(r);

                        }
                    }

                    holder.answer_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            Log.e(TAG, "onCheckedChanged: " + String.valueOf(ques.getOptions().length) + "===" + checkedId + "===" + group.getCheckedRadioButtonId());
                            // The checked id is turned into the button's index in the group. That
                            // index equals the option's index because buttons were added in option
                            // order, with nothing else in the group. For options with ids 41, 42
                            // and 43, checking id 42 gives index 1, and options[1].getId() is
                            // stored as "42".
                            int checked = group.indexOfChild(group.findViewById(checkedId));
                            belvitec.engVarta.app.Helper.Log.d(TAG, "Selected Answer: " + ques.getOptions()[checked]);

                            // The first check appends an entry holding the chosen option's id as
                            // the answer, and later changes update that entry in place.
                            if (QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId())) == -1) {
                                answer.add(new AnswerSheetModel(String.valueOf(ques.getId()), "", "", String.valueOf(ques.getOptions()[checked].getId()), false,true));
                            } else {
                                answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswer(String.valueOf(ques.getOptions()[checked].getId()));
                            }
                        }
                    });


                }
                break;

                case MULTIPLE_CHOICE: {
                    Log.d(TAG, "onBindViewHolder: Multiple Choice Question type");

                    holder.answer_ll.setVisibility(View.VISIBLE);

                    // A fresh list per bind holds the currently checked option ids as strings.
                    // Only the listeners made in this same bind use it, and that is always the
                    // row's first bind, because later binds return just below.
                    final ArrayList optioId = new ArrayList();

                    // Check boxes are built once per row. Later binds stop here, and the original
                    // listeners keep their own list.
                    if (holder.answer_ll.getChildCount() > 0) {
                        Log.d(TAG, "onBindViewHolder: We already ploted elements");
                        return;
                    }

                    if (ques.getOptions().length > 0) {

                        for (QuestionOption r : ques.getOptions()) {
                            CheckBox c = getCheckBoxUIElement(ques.getId(), r);
                            holder.answer_ll.addView(c);
                        }

                        for (int i = 0; i < holder.answer_ll.getChildCount(); i++) {
                            // Listener i reads ques.getOptions()[i], relying on the boxes having
                            // been added in the same order as the options.
                            final int finalJ = i;
                            final CheckBox c = (CheckBox) holder.answer_ll.getChildAt(i);
                            c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (!optioId.contains(String.valueOf(ques.getOptions()[finalJ].getId()))) {

                                            optioId.add(String.valueOf(ques.getOptions()[finalJ].getId()));
                                        }
                                    } else {
                                        if (optioId.contains(String.valueOf(ques.getOptions()[finalJ].getId()))) {
                                            // The argument is a String, so this calls
                                            // List.remove(Object), which removes by equality
                                            // rather than by index.
                                            optioId.remove(String.valueOf(ques.getOptions()[finalJ].getId()));
                                        }
                                    }

                                    // Arrays.toString produces the stored answer form. Checking
                                    // option 41 and then 43 yields "[41, 43]"; unchecking 41 then
                                    // yields "[43]".
                                    String thisString = Arrays.toString(optioId.toArray());

                                    // The first change creates the entry. After that, a non-empty
                                    // list updates the text and marks it answered. Unchecking the
                                    // last box only clears the answered flag, so the previous text
                                    // remains: going from "[43]" to nothing leaves the answer
                                    // "[43]" with answered false.
                                    if (QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId())) == -1) {
                                        answer.add(new AnswerSheetModel(String.valueOf(ques.getId()), "", "", thisString.toString(), false,true));
                                    } else if(optioId.size()>0){
                                        answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswer(thisString.toString());
                                        answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswered(true);
                                    }else{
                                        answer.get(QuestionnaireActivity.getIndexOf(answer,String.valueOf(ques.getId()))).setAnswered(false);
                                    }

                                }
                            });

                        }


                    }


                }
                break;

                case VIDEO: {

                    Log.d(TAG, "onBindViewHolder: Video Question type");

                    // The duration fields start at 1 and are overwritten on each bind of a VIDEO
                    // or AUDIO question. The record listeners read this question's own durations.
                    clip_duration = ques.getClip_duration();
                    clip_duration_min = ques.getClip_duration_min();

                    // The layout is only revealed here. Any recorded answer is shown later through
                    // showVideoPlayButtonAndResetVideoRecordButton.
                    holder.answerVideoLayout.setVisibility(View.VISIBLE);

                    // The click reads the durations from ques itself, not from the shared fields,
                    // and passes them with this row's position. Video recording starts only when
                    // the activity reports no audio recording running; otherwise an alert is shown
                    // instead.
                    holder.recordVideoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ctx instanceof QuestionnaireActivity) {

                                if (!((QuestionnaireActivity) ctx).isRecordingAudio) {

                                    ((QuestionnaireActivity) ctx).recordVideoButtonAction(holder.recordVideoButton, ques.getClip_duration(), ques.getClip_duration_min(), position);
                                } else {
                                    // The dialog is stored in alertRecording before show() runs,
                                    // so the OK listener dismisses this dialog. A later alert
                                    // replaces the field.
                                    alertRecording = Dialogs.showAlertWithSingleAction(ctx, "Alert!", "Your Recoding is in Running.Please Finish or cancel That first!", "OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertRecording.dismiss();
                                        }
                                    });
                                    alertRecording.show();
                                }

                            }
                        }
                    });
                }
                break;

                case AUDIO: {
                    Log.d(TAG, "onBindViewHolder: Audio Question type");

                    clip_duration = ques.getClip_duration();
                    clip_duration_min = ques.getClip_duration_min();

                    // Only the record controls are revealed. The playback strip appears once
                    // showPlayerForAudioRecording is given a file path for this row.
                    holder.answerRecordAudio_ll.setVisibility(View.VISIBLE);


                    holder.recordAudioButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (ctx instanceof QuestionnaireActivity) {

                                // The same button toggles recording. While the activity reports a
                                // recording running, a click stops it and passes this row's
                                // position, timer, button and maximum duration.
                                if (((QuestionnaireActivity) ctx).isRecordingAudio) {

                                    //If Audio Recording is running then stop it.
                                    ((QuestionnaireActivity) ctx).stopRecordingAudio(position, holder.answerAudioRunningTime, holder.recordAudioButton, ques.getClip_duration(), 3);
                                } else {

                                    //Start Audio Recording.

                                    Log.e(TAG, "onClick: " + QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId())) + String.valueOf(ques.getId()));

                                    // When there is no answer entry for this question, recording
                                    // starts at once. The row's playback strip is hidden first, so
                                    // no earlier playback controls remain on screen during the new
                                    // recording.
                                    if (QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId())) == -1) {


                                        holder.answerRecordingAudioPlayerView.setVisibility(View.GONE);
                                        ((QuestionnaireActivity) ctx).recordAudioButtonAction(holder.answerAudioRunningTime, holder.recordAudioButton);
                                    }
                                    else{
                                        // When the entry already holds a non-empty file path, the
                                        // user must confirm before recording over it, and Cancel
                                        // only closes the dialog. An entry with an empty path
                                        // starts recording directly, the same way as having no
                                        // entry.
                                        if(!answer.get(QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId()))).getFilepath().isEmpty() &&answer.get(QuestionnaireActivity.getIndexOf(answer, String.valueOf(ques.getId()))).getFilepath()!= null){
                                            // audioalert is assigned before either button can be
                                            // tapped, so both listeners dismiss this dialog.
                                            // Record Again hides the old playback strip and starts
                                            // a new recording.
                                            audioalert = Dialogs.showConfirmationAlert(ctx, "Alert!", "You will loss your last recoding. \nAre you sure want to start recording again?", "Record Again", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    audioalert.dismiss();

                                                    holder.answerRecordingAudioPlayerView.setVisibility(View.GONE);
                                                    ((QuestionnaireActivity) ctx).recordAudioButtonAction(holder.answerAudioRunningTime, holder.recordAudioButton);
                                                }
                                            }, "Cancel", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    audioalert.dismiss();


                                                }
                                            });
                                        }
                                        else{
                                            holder.answerRecordingAudioPlayerView.setVisibility(View.GONE);
                                            ((QuestionnaireActivity) ctx).recordAudioButtonAction(holder.answerAudioRunningTime, holder.recordAudioButton);
                                        }

                                    }


                                }
                            }
                        }
                    });

                }
                break;

                // Any other type gets only the shared setup and no answer widget, so the row
                // records no answer.
                default:
                    Log.d(TAG, "onBindViewHolder: Default Question type");
                    break;
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, giving one id per row including the submit row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row built for one question is never reused at
        // another position. The early returns in the choice cases depend on this.
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the submit button. An empty question array still yields one row, and
        // position 0 then equals the length, so it is the submit row.
        return questionList.length + 1;
    }

    /**
     * Only references are stored. The question array and the answer list are the caller's own
     * objects, and answers written by listeners are visible to the caller.
     */
    public QuestionAdapter(Context context, Question[] questionList, int answerSheetID, ArrayList<AnswerSheetModel> answer) {
        this.ctx = context;
        this.questionList = questionList;
        this.answerSheetID = answerSheetID;
        this.answer = answer;
    }

    /**
     * Finds every view of the question_adapter layout once, so binds and listeners work with the
     * cached references.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {

        public TextView questionID_tv;
        public ImageView questionHelp_tv;
        public TextView manadatoryIndicator_tv;
        public TextView question_tv;
        public TextView question_duration_txt;

        public Button submitButton;

        public ImageView question_iv;
        public EditText answer_et;
        public RadioGroup answer_rg;
        public LinearLayout answer_ll;

        public ImageButton questionVideoPlayButton;

        //Recoding Audio UI Element
        public LinearLayout answerRecordAudio_ll;
        public ImageButton recordAudioButton;
        public ImageButton answerAudioPlayButton;
        public Chronometer answerAudioRunningTime;

        /**
         * The playback strip for a finished audio recording. It is hidden whenever a new recording
         * starts from this row.
         */
        public RelativeLayout answerRecordingAudioPlayerView;
        public SeekBar answerAudioSeek;
        public TextView answerAudioStartTime;
        public TextView answerAudioEndTime;

        //Recoding Video UI Element
        public LinearLayout answerVideoLayout;
        public ImageButton recordVideoButton;
        /**
         * Player view for the question's own video. onBindViewHolder gives it a new ExoPlayer on
         * every bind.
         */
        public PlayerView questionPlayerUI;

        public FrameLayout videoPlayerContainer;
        public ImageButton playPauseVideoButton;
        public ProgressBar video_buffer_indicator;
        /**
         * Player view for the recorded video answer, filled by
         * showVideoPlayButtonAndResetVideoRecordButton.
         */
        public PlayerView video_answer_view;


        public VideoHolder(View itemView) {
            super(itemView);

            this.questionID_tv = itemView.findViewById(R.id.question_id);
            this.manadatoryIndicator_tv = itemView.findViewById(R.id.mandetory_question_icon);

            this.question_tv = itemView.findViewById(R.id.question_text);
            this.question_iv = itemView.findViewById(R.id.question_image);
            this.answer_et = itemView.findViewById(R.id.answer_edit_text_field);
            this.answer_rg = itemView.findViewById(R.id.answer_single);
            this.answer_ll = itemView.findViewById(R.id.answer_multiple);
            this.questionHelp_tv = itemView.findViewById(R.id.question_help);

            this.question_duration_txt = itemView.findViewById(R.id.question_duration_txt);

            this.submitButton = itemView.findViewById(R.id.quiz_submit_button);

            //Recoding Audio UI Element
            this.answerRecordAudio_ll = itemView.findViewById(R.id.answer_record_audio_ll);

            this.answerAudioRunningTime = itemView.findViewById(R.id.answer_record_audio_timer);
            this.recordAudioButton = itemView.findViewById(R.id.answer_record_audio_button);

            this.answerRecordingAudioPlayerView = itemView.findViewById(R.id.answer_audio_recording_view);
            this.answerAudioSeek = itemView.findViewById(R.id.answer_audio_seek);
            this.answerAudioStartTime = itemView.findViewById(R.id.answer_audio_timer_start);
            this.answerAudioEndTime = itemView.findViewById(R.id.answer_audio_timer_end);
            this.answerAudioPlayButton = itemView.findViewById(R.id.answer_audio_play_button);

            //Recoding Video UI Element
            this.answerVideoLayout = itemView.findViewById(R.id.answer_record_video_ll);
            this.recordVideoButton = itemView.findViewById(R.id.answer_record_video_button);

            //Video Player UI Element
            this.questionPlayerUI = itemView.findViewById(R.id.question_video);
            this.video_buffer_indicator = itemView.findViewById(R.id.video_buffer_indicator);
            this.questionVideoPlayButton = itemView.findViewById(R.id.question_video_play_button);

            //Answer Video Player UI Element
            this.videoPlayerContainer = itemView.findViewById(R.id.video_answer_frame_layout);
            this.playPauseVideoButton = itemView.findViewById(R.id.video_answer_play_button);
            this.video_answer_view = itemView.findViewById(R.id.video_answer_view);
        }
    }

    /**
     * Check boxes get a generated id because their listeners find the option by child index rather
     * than by id.
     */
    private CheckBox getCheckBoxUIElement(int questionID, QuestionOption ques) {

        CheckBox c = new CheckBox(ctx);
        c.setId(View.generateViewId());
        c.setText(ques.getOption());
        c.setTextColor(Color.parseColor("#202020"));
        // setTextSize(float) uses scaled pixels, so size 15 follows the user's font scale.
        c.setTextSize(15);

        // ColorStateList uses the first state set that matches. A disabled box lacks state_enabled
        // and matches the first set, giving black; an enabled box gets dark gray.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, //disabled
                new int[]{android.R.attr.state_enabled} //enabled
        };

        int[] colors = new int[]{
                Color.BLACK, //disabled
                Color.DKGRAY //enabled

        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        c.setButtonTintList(colorStateList);
        c.invalidate();
        return c;
    }

    private RadioButton getRadioButtonUIElement(int questionID, QuestionOption option) {
        Log.d(TAG, "getRadioButtonUIElement() called with: option = [" + option + "]");

        RadioButton r = new RadioButton(ctx);
        // The option id becomes the view id, which is the checkedId the group reports. Option ids
        // therefore need to be distinct within one question for the group's single-selection
        // tracking and the index lookup to find the right button.
        r.setId(option.getId());
        r.setText(option.getOption());
        r.setTextColor(Color.parseColor("#202020"));

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, //disabled
                new int[]{android.R.attr.state_enabled} //enabled

        };

        int[] colors = new int[]{
                Color.BLACK, //disabled
                Color.DKGRAY //enabled
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        r.setButtonTintList(colorStateList);
        r.invalidate();
        r.setTextSize(15);

        return r;
    }



    /**
     * Fills the parts of a question row common to all types. When the question has a video URL, it
     * also resolves that URL and loads it, paused, into the player that onBindViewHolder just
     * attached.
     */
    public void setupUIAsperQuestionType(VideoHolder holder, Question ques, ExoPlayer exoPlayer) {

        holder.questionID_tv.setText("Question "+String.valueOf(ques.getId()));

        //Mandetory Question Check
        if(ques.getMandatory()){
            holder.manadatoryIndicator_tv.setVisibility(View.VISIBLE);
        }else{
            holder.manadatoryIndicator_tv.setVisibility(View.GONE);
        }

        //Check if question has help
        if(ques.getHelp_text()!=null && !ques.getHelp_text().isEmpty()){
            holder.questionHelp_tv.setVisibility(View.VISIBLE);
            holder.questionHelp_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialogs.showHelpDialogue(ctx, holder.questionHelp_tv,ques.getHelp_text()).show();

                }
            });
        }

        if(ques.getQuestion_type() == QuestionType.VIDEO || ques.getQuestion_type() == QuestionType.AUDIO){
            holder.question_duration_txt.setVisibility(View.VISIBLE);
            // With minimum 5 and maximum 30 this reads "Minimum Duration: 5 seconds" and "Maximum
            // Duration: 30 seconds" on separate lines, after a leading line break.
            String clip_text = "\nMinimum Duration: "+ques.getClip_duration_min()+" seconds\n" +
                    "Maximum Duration: "+ques.getClip_duration()+" seconds";
            holder.question_duration_txt.setText(clip_text);
        }

        //Check if there is text then show.
        if (ques.getQuestion() != null && !ques.getQuestion().isEmpty()) {
            holder.question_tv.setText(ques.getQuestion());
            holder.question_tv.setVisibility(View.VISIBLE);
        }else{
            holder.question_tv.setVisibility(View.GONE);
        }

        //Check if there is Image then show.
        if(ques.getQuestion_image_url() != null && !ques.getQuestion_image_url().isEmpty()){
            // Glide loads the image asynchronously into the view; the view is made visible
            // straight away.
            Glide.with(ctx).load(ques.getQuestion_image_url()).into(holder.question_iv);
            holder.question_iv.setVisibility(View.VISIBLE);
        }else{
            holder.question_iv.setVisibility(View.GONE);
        }

        // On detach this pauses whatever player the view holds at that moment, read through
        // getPlayer, so it also covers players attached by later binds.
        holder.questionPlayerUI.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                ((ExoPlayer) holder.questionPlayerUI.getPlayer()).setPlayWhenReady(false);
            }
        });

        //Check if there is Video then show.
        if(ques.getQuestion_video_url() != null&& !ques.getQuestion_video_url().isEmpty()){

            Log.e(TAG, "setupUIAsperQuestionType: "+ques.getVideo_mode() );

            // Any video_mode other than "landscape", compared ignoring case, gives the portrait
            // size. getVideo_mode must not be null whenever a video URL is set. The sizes are in
            // pixels: 320 by 180 or 180 by 320.
            if(ques.getVideo_mode().equalsIgnoreCase("landscape")){

                holder.questionPlayerUI.setLayoutParams((new LinearLayout.LayoutParams(320,180)));
            }
            else{
                holder.questionPlayerUI.setLayoutParams((new LinearLayout.LayoutParams(180,320)));
            }


            holder.questionPlayerUI.setVisibility(View.VISIBLE);

            // On success the map must hold "video_original_link" and "media", and "media" is the
            // address that gets played. onFail and onCompletion do nothing, so a failed resolution
            // leaves the player empty and shows no message.
            GlobalsFunctions.parseYoutubeVideoURL(ques.getQuestion_video_url(), "", "", new GlobalsFunctions.YoutubeURLParseInterface<Map>() {

                @Override
                public void onSuccess(Map map) {
                    belvitec.engVarta.app.Helper.Log.d(TAG, "onSuccess: we got the new url lets see - " + map);

                    try {

                        // The original link is recorded against its playable address through
                        // OpenPreferenceManager before playback is set up.
                        OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(map.get("video_original_link").toString(), map.get("media").toString());

                        ques.getQuestion_video_url().replace("video_link", map.get("media").toString());

                        // player, player1 and exoPlayer all name the one ExoPlayer built for this
                        // bind.
                        ExoPlayer player = exoPlayer;
                        MediaItem mediaItem = MediaItem.fromUri(String.valueOf(map.get("media")));
                        player.setMediaItem(mediaItem);
                        // Preparing, then seeking to window 0 at its default position with
                        // playWhenReady false, loads the media without starting it. Playback waits
                        // for a tap on exo_play.
                        exoPlayer.prepare();
                        player.seekTo(0, com.google.android.exoplayer2.C.TIME_UNSET);

                        exoPlayer.setPlayWhenReady(false);
                        Player player1 = player;

                        // Of all these overrides, only onPlaybackStateChanged does anything. It
                        // shows the buffer indicator while buffering and hides it in every other
                        // state.
                        com.google.android.exoplayer2.Player.Listener listener = new com.google.android.exoplayer2.Player.Listener() {

                            @Override
                            public void onVideoSizeChanged(@NonNull com.google.android.exoplayer2.video.VideoSize videoSize) {

                            }

                            @Override
                            public void onCues(@NonNull com.google.android.exoplayer2.text.CueGroup cueGroup) {

                            }

                            @Override
                            public void onCues(@NonNull List<com.google.android.exoplayer2.text.Cue> list) {

                            }

                            @Override
                            public void onMetadata(@NonNull Metadata metadata) {

                            }

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onPlaybackStateChanged(int playbackState) {
                                if (playbackState == Player.STATE_BUFFERING) {
                                    //Here Show Loading Progress
                                    holder.video_buffer_indicator.setVisibility(View.VISIBLE);
                                } else {
                                    holder.video_buffer_indicator.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                            }

                            @Override
                            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                            }

                            @Override
                            public void onIsPlayingChanged(boolean isPlaying) {

                            }

                            @Override
                            public void onRepeatModeChanged(int repeatMode) {

                            }

                            @Override
                            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                            }

                            @Override
                            public void onPlayerError(@NonNull PlaybackException error) {

                            }

                            @Override
                            public void onPositionDiscontinuity(int reason) {

                            }

                            @Override
                            public void onPositionDiscontinuity(@NonNull com.google.android.exoplayer2.Player.PositionInfo oldPosition, @NonNull com.google.android.exoplayer2.Player.PositionInfo newPosition, int reason) {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }

                            @Override
                            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {

                            }

                            @Override
                            public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

                            }

                            @Override
                            public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

                            }

                            @Override
                            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                            }

                            @Override
                            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                            }

                            @Override
                            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                            }

                            @Override
                            public void onIsLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onAvailableCommandsChanged(@NonNull com.google.android.exoplayer2.Player.Commands availableCommands) {

                            }

                            @Override
                            public void onTrackSelectionParametersChanged(@NonNull com.google.android.exoplayer2.trackselection.TrackSelectionParameters trackSelectionParameters) {

                            }

                            @Override
                            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

                            }

                            @Override
                            public void onPlayerErrorChanged(@Nullable PlaybackException error) {

                            }

                            @Override
                            public void onAudioSessionIdChanged(int audioSessionId) {

                            }

                            @Override
                            public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {

                            }

                            @Override
                            public void onVolumeChanged(float volume) {

                            }

                            @Override
                            public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {

                            }

                            @Override
                            public void onDeviceVolumeChanged(int volume, boolean muted) {

                            }

                            @Override
                            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                            }

                            @Override
                            public void onRenderedFirstFrame() {

                            }

                            @Override
                            public void onTracksChanged(@NonNull Tracks tracks) {

                            }

                            @Override
                            public void onSurfaceSizeChanged(int width, int height) {

                            }

                            @Override
                            public void onEvents(@NonNull com.google.android.exoplayer2.Player player, com.google.android.exoplayer2.Player.Events events) {

                            }
                        };
                        player1.addListener(listener);

                        // exo_play is the play control inside the PlayerView's controller. Its
                        // click is replaced so that a tap sets playWhenReady on this bind's
                        // player.
                        holder.questionPlayerUI.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exoPlayer.setPlayWhenReady(true);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String fail_reason) {

                }

                @Override
                public void onCompletion() {

                }
            });

        }else{
            // The view is hidden, but the player built for this row in onBindViewHolder stays
            // attached to it, with no media.
            holder.questionPlayerUI.setVisibility(View.GONE);
        }






    }


    /**
     * Shows the playback strip for a recorded audio answer, looking up each view by id within v.
     * Nothing happens unless the context is the activity and the file path is non-empty.
     */
    public void showPlayerForAudioRecording(View v, final String audioFIle) {

        Log.d(TAG, "showPlayerForAudioRecording() called");

        final RelativeLayout answerRecordingAudioPlayerView = v.findViewById(R.id.answer_audio_recording_view);
        // The total duration is written into the answer_audio_timer_end view. The
        // answer_audio_timer_start view is the one handed to playPauseAnswerAudio.
        final TextView answerAudioStartTime = v.findViewById(R.id.answer_audio_timer_end);
        final TextView answerAudioEndTime = v.findViewById(R.id.answer_audio_timer_start);
        final SeekBar answerAudioSeek = v.findViewById(R.id.answer_audio_seek);
        final ImageButton answerAudioPlayButton = v.findViewById(R.id.answer_audio_play_button);
        int totalDuration = 1;


        if (ctx instanceof QuestionnaireActivity && !audioFIle.equalsIgnoreCase("")) {
            //If get filepath of recorded audio then show play to play the recording.
            totalDuration = ((QuestionnaireActivity) ctx).getAudioAnswerDuration();
            //Show the Play Button to play audio
            answerRecordingAudioPlayerView.setVisibility(View.VISIBLE);

            // Displaying Total Duration time
            answerAudioStartTime.setText(Utilities.milliSecondsToTimer(totalDuration));
            // The duration comes from the activity, not from the file. It is formatted by
            // Utilities.milliSecondsToTimer and also becomes the seek bar maximum, so seek
            // progress uses the same unit.
            answerAudioSeek.setMax(totalDuration);

            // Play and pause are delegated to the activity, which owns the media player; the file
            // path chosen here is captured for every later click.
            answerAudioPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((QuestionnaireActivity) ctx).playPauseAnswerAudio(answerAudioPlayButton, answerAudioSeek, answerAudioEndTime, audioFIle);
                }
            });

            // Detaching the strip only pauses the activity's media player if it is playing, so
            // playback can resume from the same point.
            answerRecordingAudioPlayerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (((QuestionnaireActivity) ctx).mediaPlayer != null) {
                        if (((QuestionnaireActivity) ctx).mediaPlayer.isPlaying()) {
                            ((QuestionnaireActivity) ctx).mediaPlayer.pause();
                        }
                    }
                }
            });


        }

    }

    /**
     * Shows a recorded video answer in the given row, with a new player built on each call (the
     * view's previous one is released).
     */
    public void showVideoPlayButtonAndResetVideoRecordButton(View frameLayout, final Uri videoAnswerUri) {
        Log.d(TAG, "showVideoPlayButtonAndResetVideoRecordButton() called" + videoAnswerUri);

        video_answer_view = frameLayout.findViewById(R.id.video_answer_view);
        video_answer_view.setVisibility(View.VISIBLE);

        final FrameLayout videoPlayerContainer = frameLayout.findViewById(R.id.video_answer_frame_layout);
        videoPlayerContainer.setVisibility(View.VISIBLE);

        final ImageButton playPausebtn = frameLayout.findViewById(R.id.video_answer_play_button);
        // The custom play button is hidden here, which leaves the player view's own exo_play
        // control to start playback.
        playPausebtn.setVisibility(View.GONE);

        if (video_answer_view.getPlayer() != null) {
            video_answer_view.getPlayer().release();
        }
        final ExoPlayer exoPlayer = new ExoPlayer.Builder(ctx).build();

        video_answer_view.setPlayer(exoPlayer);

        // The recording is loaded paused at its start, the same way as question videos in
        // setupUIAsperQuestionType.
        exoPlayer.setMediaItem(MediaItem.fromUri(videoAnswerUri));
        exoPlayer.prepare();
        exoPlayer.seekTo(0, com.google.android.exoplayer2.C.TIME_UNSET);

        exoPlayer.setPlayWhenReady(false);

        video_answer_view.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exoPlayer.setPlayWhenReady(true);
            }
        });

        // If shown, this button starts playback, switches its icon to pause and hides itself.
        playPausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPausebtn.setImageResource(R.drawable.ic_exo_icon_pause);
                playPausebtn.setVisibility(View.GONE);
                exoPlayer.setPlayWhenReady(true);
            }
        });


        // Detaching the container pauses this call's player without releasing it. It is released
        // on the next call for the same view, when a new player replaces it.
        videoPlayerContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                exoPlayer.setPlayWhenReady(false);
            }
        });

    }
}
