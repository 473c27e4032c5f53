/*
 * Runs a questionnaire: onCreate requests the questionnaire named by the intent's id, and
 * didReceiveQuestions stores the questions and a VIEWTYPE before setupUI shows them as a
 * RecyclerView list, a game pager of QuestionFragment pages or a regular pager of
 * QuizFragment_Regular pages. Answers come from the current page's views, from audio recorded with
 * MediaRecorder or from video returned by the CameraX activity, and go out through
 * NetworkRequests. answerRequestSuccessBlock, answerRequestFailed, setUpAllAnimations and
 * singleAnswerBlock are the hooks that advance pages, play feedback or end the quiz. questionList
 * and layoutView must be set first, since the pager and submit paths read them.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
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
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.QuestionAdapter;
import belvitec.engVarta.app.Adapters.QuestionFragment;
import belvitec.engVarta.app.Adapters.QuizFragment_Regular;
import belvitec.engVarta.app.CameraX;
import belvitec.engVarta.app.CustomViews.CustomViewPager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URIHelper;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.AnswerSheetModel;
import belvitec.engVarta.app.pojo.Question;
import belvitec.engVarta.app.pojo.QuestionOption;
import belvitec.engVarta.app.pojo.VIEWTYPE;

public class QuestionnaireActivity extends BaseActivity implements Player.Listener
{
    private static final String TAG = "QuestionnaireActivity";
    /**
     * Set to this activity in onCreate; several calls cast it back to QuestionnaireActivity or
     * Activity, so it must stay this activity and not another context.
     */
    Context ctx;
    TextView tv_level;
    RecyclerView questionRecyclerView;
    QuestionAdapter adapter;
    Button quiz_submit_button;
    /**
     * Set by didReceiveQuestions and null until then; the pager adapter's count, the page-position
     * checks and every submit path index into it.
     */
    public Question[] questionList;

    /**
     * Game pager fragments keyed by page index, filled by PagerAdapter.getItem. The activity finds
     * the visible page's fragment with questionPager.getCurrentItem(), so a page has an entry only
     * once the adapter has created it, and a newer fragment for the same index replaces the older
     * one.
     */
    Map<Integer, QuestionFragment> fragmentList = new HashMap<>();
    /**
     * The same map for the regular pager layout, holding QuizFragment_Regular pages.
     */
    Map<Integer, QuizFragment_Regular> fragmentList_regular = new HashMap<>();
    Button nextQuestionButton, previousQuestionButton, submitSingleAnswerButton;
    /**
     * True between a successful MediaRecorder start and stopRecordingAudio, and set back to false
     * when the start fails.
     */
    public boolean isRecordingAudio = false;
    /**
     * Absolute path of the last audio recording, reset to the empty string when a recording is
     * discarded or fails to start; the audio submit paths treat null or empty as no answer.
     */
    public String audioRecordingFile = "";
    /**
     * Filesystem path resolved from the URI the CameraX activity returns; empty until a video has
     * been recorded.
     */
    public String videoRecordingFile = "";
    public String onFinishText = "";
    /**
     * answerSheetID starts with the value passed to didReceiveQuestions and is replaced by each
     * answerRequestSuccessBlock, so later submissions carry the id from the latest successful
     * answer.
     */
    public int questionnerID  = 0, answerSheetID = 0;
    /**
     * Request codes for permission prompts: MULTIPLE_PERMISSIONS (10) is used for audio recording
     * and VIDEO_PERMISSION for the video prompt, which lets onRequestPermissionsResult tell the
     * two apart.
     */
    public final static int MULTIPLE_PERMISSIONS = 10;
    public final static int VIDEO_PERMISSION = 15;
    private static final int REQUEST_VIDEO_CAPTURE = 1;
    /**
     * Player for answer and option audio, shared by playPauseAnswerAudio and
     * recordAudioButtonAction and released in onDestroy; mp below is a separate player used only
     * for the correct, wrong and timeout sounds.
     */
    public MediaPlayer mediaPlayer;
    Uri recordedVideoUri;
    /**
     * Chosen by didReceiveQuestions; setupUI turns any value other than RECYCLER_LAYOUT or GAME_UI
     * into PAGER_LAYOUT, and most methods branch on it.
     */
    VIEWTYPE layoutView;
    public CustomViewPager questionPager;
    MediaPlayer mp;
    PagerAdapter pagerAdapter;
    /**
     * Single ExoPlayer built in onCreate with this activity as its listener; playVideoAtIndex
     * attaches it to whichever PlayerView it is given.
     */
    public ExoPlayer exoPlayer;

    @Override
    public void onDestroy()
    {
        // Undoes what onCreate and playback set up: the local receiver registration, the
        // self-reposting progress runnable, which would otherwise keep touching row views after
        // destroy, and both players, with the listener removed before the ExoPlayer is released.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        audioPlayerHandler.removeCallbacksAndMessages(null);
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(exoPlayer != null){
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        Log.d(TAG, "onDestroy() called");
    }

    /**
     * Lets other parts of the app close this screen with a local broadcast whose action is
     * CLOSE_ACTIVITY; registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("CLOSE_ACTIVITY".equals(intent.getAction())) {
                Log.d("PushAction","Closing QuestionnaireActivity due to local push.");
                finish();

            }

        }
    };

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. On RESULT_OK the video_file_uri_string extra of the returned
     * intent becomes recordedVideoUri and its file path, and the page or row that asked for the
     * recording is updated; other result codes change nothing.
     */
    ActivityResultLauncher<Intent> videoResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        recordedVideoUri = Uri.parse(result.getData().getStringExtra("video_file_uri_string"));
                        videoRecordingFile = URIHelper.getPath(ctx, recordedVideoUri);
                        if(layoutView == VIEWTYPE.GAME_UI){
                            // Pager layouts hand the URI to the fragment of the visible page,
                            // which must already be in its map.
                            int i = questionPager.getCurrentItem();
                            fragmentList.get(i).showVideoPlayButtonAndResetVideoRecordButton(recordedVideoUri);
                        } else if(layoutView == VIEWTYPE.PAGER_LAYOUT){
                            int i = questionPager.getCurrentItem();
                            fragmentList_regular.get(i).showVideoPlayButtonAndResetVideoRecordButton(recordedVideoUri);
                        } else {
                            // The list layout uses the position stored by recordVideoButtonAction,
                            // so the row that started the recording is the one updated.
                            adapter.showVideoPlayButtonAndResetVideoRecordButton(questionRecyclerView.findViewHolderForAdapterPosition(position).itemView, recordedVideoUri);
                            String key = "video_file_" + questionList[position].getId();
                            // Upsert by question id: an existing entry only gets the new file
                            // path, otherwise an entry keyed video_file_<id> is appended, e.g.
                            // video_file_42 for question 42, so repeated recordings replace the
                            // path instead of adding entries.
                            if(checkIfItemContains(answelist,String.valueOf(questionList[position].getId()))){
                                answelist.get(getIndexOf(answelist,String.valueOf(questionList[position].getId()))).setFilepath(String.valueOf(videoRecordingFile));
                            }else{
                                answelist.add(new AnswerSheetModel(String.valueOf(questionList[position].getId()),
                                        key,
                                        String.valueOf(videoRecordingFile),
                                        "",true,true));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
    /**
     * Measures the current audio recording in milliseconds by opening it in a throwaway
     * MediaPlayer. MediaPlayer.create returns null when the file can't be opened, and the
     * resulting exception is caught, so any failure yields 0. An empty path still goes through the
     * try; the error dialog appears only when the path is null.
     */
    public int getAudioAnswerDuration(){
        Log.d(TAG, "getAudioAnswerDuration() called");
        int duration = 0;
        if(audioRecordingFile != null){
            try {
                Uri audioURI = Uri.parse(audioRecordingFile);
                MediaPlayer durationPlayer = MediaPlayer.create(ctx, audioURI);
                duration = durationPlayer.getDuration();
                durationPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            Dialogs.ErrorDialog(ctx,"", "Something went wrong, Please try again later");
        }
        return duration;
    }

    /**
     * Drives the once-a-second progress updates of playPauseAnswerAudio; getAudioPlayerHandler
     * exposes it so the runnable can repost itself, and onDestroy clears it.
     */
    private Handler audioPlayerHandler  = new Handler();
    private String mediaPlayerUrl;

    public static Handler getAudioPlayerHandler(QuestionnaireActivity obj){
        return obj.audioPlayerHandler;
    }

    /**
     * Toggles playback of an audio link and binds the given button, seek bar and time label to it.
     * A playing player is paused; otherwise the player is created when needed and started, and a
     * runnable posted through audioPlayerHandler refreshes the label and bar every 1000 ms. A null
     * link does nothing.
     */
    public void playPauseAnswerAudio(ImageButton play_pause_audio, SeekBar seekbar, TextView startTime, String OptionMediaUrl){
        if(OptionMediaUrl != null){
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                play_pause_audio.setImageResource(R.drawable.play_button);
                mediaPlayer.pause();
            } else {
                play_pause_audio.setImageResource(R.drawable.pause_button);
                // The player is created once per link and reused. A later tap after a pause resumes
                // from the paused position; a different OptionMediaUrl loads a new player.
                if(mediaPlayer == null || !OptionMediaUrl.equals(mediaPlayerUrl)){
                    if(mediaPlayer != null){
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayerUrl = OptionMediaUrl;
                    try {
                        mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(OptionMediaUrl));
                        mediaPlayer.prepare();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                mediaPlayer.start();
                // The end of playback is compared against the duration of the file at
                // OptionMediaUrl.
                int total_duration = mediaPlayer.getDuration();
                // Only one progress loop may run: an earlier loop, possibly bound to another row's
                // views, is dropped before the new one starts.
                audioPlayerHandler.removeCallbacksAndMessages(null);
                // runOnUiThread runs the runnable at once when called on the UI thread; from then
                // on it reposts itself every 1000 ms, also while paused, so the bar keeps showing
                // the paused position until the handler is cleared.
                QuestionnaireActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(mediaPlayer != null){
                            int mCurrentPosition = mediaPlayer.getCurrentPosition();
                            Log.d(QuestionnaireActivity.TAG, "run: mCurrentPosition - " + mCurrentPosition);
                            startTime.setText(new Utilities().milliSecondsToTimer(mCurrentPosition));
                            // Progress is set in milliseconds, the same unit onStopTrackingTouch
                            // passes back to seekTo.
                            seekbar.setProgress(mCurrentPosition);
                            // Each tick at or past the end resets the icon, bar and label, so they
                            // stay in their start state after playback completes.
                            if(mCurrentPosition >= total_duration){
                                play_pause_audio.setImageResource(R.drawable.play_button);
                                seekbar.setProgress(0);
                                startTime.setText("0:00");
                            }
                        }
                        getAudioPlayerHandler(QuestionnaireActivity.this).postDelayed(this, 1000);
                    }
                });
                // Only the end of a drag seeks the player, to the bar's progress in milliseconds;
                // the other two callbacks only log.
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
                    {
                        android.util.Log.d(TAG, "onProgressChanged() called with: seekBar = [" + seekBar + "], i = [" + i + "], b = [" + b + "]");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                        android.util.Log.d(TAG, "onStartTrackingTouch() called with: seekBar = [" + seekBar + "]");
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar)
                    {
                        if(mediaPlayer != null){
                            mediaPlayer.seekTo(seekBar.getProgress());
                        }
                    }
                });
            }
        }
    }

    /**
     * Resolves question i's video link through GlobalsFunctions.parseYoutubeVideoURL and, when the
     * returned map holds video_link, plays it in the given PlayerView with the shared exoPlayer.
     * The failure and completion callbacks are empty, so no message appears when parsing fails.
     */
    public void playVideoAtIndex(int i, PlayerView videoPlayer){
        Log.d(TAG, "playVideoAtIndex() called with: index = [" + i + "], videoPlayer = [" + videoPlayer + "]");
        String videoURL = questionList[i].getQuestion_video_url();
        Log.d(TAG, "playVideoAtIndex: VideoURL - " + videoURL);
        videoURL.replace("https://www.youtube.com/watch?v=","");
        GlobalsFunctions.parseYoutubeVideoURL(videoURL, "", "", new GlobalsFunctions.YoutubeURLParseInterface<Map>()
        {
            @Override
            public void onSuccess(Map value)
            {
                android.util.Log.d(TAG, "onSuccess: we got the new url lets see - " + value);
                try {
                    videoPlayer.setPlayer(exoPlayer);
                    MediaItem mediaItem = MediaItem.fromUri(String.valueOf(value.get("video_link")));
                    // The item is inserted at index 0, ahead of any items added earlier, and
                    // seekTo(0, C.TIME_UNSET) moves to that first item's default position, so the
                    // newest video is the one that plays.
                    exoPlayer.addMediaItem(0, mediaItem);
                    exoPlayer.prepare();
                    exoPlayer.seekTo(0, C.TIME_UNSET);
                    exoPlayer.setPlayWhenReady(true);
                    exoPlayer.play();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg)
            {

            }

            @Override
            public void onCompletion()
            {

            }
        });

    }

    @Override
    public void onCues(CueGroup cueGroup)
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Dark status bar icons over a white status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        IntentFilter filter = new IntentFilter("CLOSE_ACTIVITY");
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter);

        ctx = QuestionnaireActivity.this;
        setContentView(R.layout.activity_questionnaire);
        // answelist must exist before setupUI builds the QuestionAdapter, which is given this
        // list.
        answelist = new ArrayList<AnswerSheetModel>();
        // Created up front so playVideoAtIndex can attach it to any page's PlayerView; this
        // activity receives its events as a Player.Listener.
        ExoPlayer player = new ExoPlayer.Builder(ctx).build();
        exoPlayer = player;
        player.addListener(this);

        questionnerID = getIntent().getIntExtra("questionner_id", 0);
        // Without an id the dialog's only button dismisses it and finishes the activity.
        if(questionnerID == 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage("Something went wrong, please try again.");
            builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            builder.create().show();
        }

        // The layout is built only when didReceiveQuestions is called, so questionList stays null
        // until then.
        NetworkRequests.getQuestionner(ctx, questionnerID);
    }
    /**
     * Answers of the list layout, one entry per question id string; video and audio recordings are
     * upserted into it and submitAnswerFromList merges it with the list it is given.
     */
    ArrayList<AnswerSheetModel> answelist;
    /**
     * Advances the pager one page and cancels the given page timer; on the last page it only logs,
     * and the timer keeps running. The overload without a timer further down moves the same way
     * without cancelling anything.
     */
    public void nextQuestionButtonAction(CountDownTimer timer){
        Log.d(TAG, "nextQuestionButtonAction() called");
        if(questionPager.getCurrentItem() == questionList.length-1){
            Log.d(TAG, "nextQuestionButtonAction: We are on the last question");
        } else {
            //Move to next question
            questionPager.setCurrentItem(questionPager.getCurrentItem()+1);
            if(timer != null){
                timer.cancel();
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Deprecated
    public void onCues(List list)
    {

    }

    /**
     * Builds one fragment per question for the two pager layouts; isGameUI picks QuestionFragment
     * pages, otherwise QuizFragment_Regular pages. Each created fragment is stored in the matching
     * map under its page index so the activity can reach the visible page.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        boolean isGameUI;

        public PagerAdapter(@NonNull FragmentManager fm, boolean value)
        {
            super(fm);
            isGameUI = value;
        }



        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
            super.destroyItem(container, position, object);

        }

        @Override
        public int getCount() {
            // The count follows questionList, so this adapter can only be created after
            // didReceiveQuestions.
            return questionList.length;        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Each fragment receives its Question and page index as arguments, and any timer it
            // already holds is cancelled before it is handed out.
            Log.d(TAG, "getItem() called with: pos = [" + i + "]");
            if(isGameUI){
                QuestionFragment qnaFragment = new QuestionFragment();
                Bundle b = new Bundle();
                b.putSerializable("question", questionList[i]);
                b.putInt("position", i);
                qnaFragment.setArguments(b);
                if(qnaFragment.timer != null){
                    qnaFragment.timer.cancel();
                    qnaFragment.timer = null;
                }
                fragmentList.put(i, qnaFragment);
                return qnaFragment;
            } else {
                QuizFragment_Regular qnaFragment = new QuizFragment_Regular();
                Bundle b = new Bundle();
                b.putSerializable("question", questionList[i]);
                b.putInt("position", i);
                qnaFragment.setArguments(b);
                if(qnaFragment.timer != null){
                    qnaFragment.timer.cancel();
                    qnaFragment.timer = null;
                }
                fragmentList_regular.put(i, qnaFragment);
                return qnaFragment;
            }

        }
    }

    /**
     * Ends the game quiz on the last page by opening GameQuizResultActivity with the score and
     * counts it was given, restricted to this app's package, then finishes; on earlier pages it
     * only advances. ques and responseObject are only logged.
     */
    public void ShowResultDialogue(Question ques,JSONObject responseObject, int totalScore, int correctanswerCount){
        Log.d(TAG, "ShowResultDialogue() called with: ques = [" + ques + "], responseObject = [" + responseObject + "], totalScore = [" + totalScore + "], correctanswerCount = [" + correctanswerCount + "]");
        if(questionPager.getCurrentItem() == questionList.length-1){
            Intent i = new Intent(ctx, GameQuizResultActivity.class);
            i.setPackage(ctx.getPackageName());
            i.putExtra("totalscore", totalScore);
            i.putExtra("total_question", questionList.length);
            i.putExtra("correctanswerCount", correctanswerCount);
            ctx.startActivity(i);
            finish();
        } else {
            nextQuestionButtonAction();
        }
    }

    /**
     * Recovers a game page after a failed answer request. The non-cancelable dialog's Ok button
     * re-enables submit, resumes the page timer from the values QuestionFragment keeps in static
     * fields, and makes the radio buttons clickable again, undoing what submitAnswerButtonAction
     * disabled. An empty msg falls back to a generic text. It uses the game pager's map.
     */
    public void answerRequestFailed(String msg){
        Log.d(TAG, "answerRequestFailed() called");
        QuestionFragment fragment = fragmentList.get(questionPager.getCurrentItem());
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Opps!");
        builder.setMessage(msg.equalsIgnoreCase("") ? "Something went wrong. Please try again." : msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                fragment.SetSubmitButtonEnable(true);
                fragment.ResumeTimer(QuestionFragment.RemainRemainDuration, QuestionFragment.RemainProgress, QuestionFragment.TotalProgress);
                for(int index = 0; index< fragment.answer_rg.getChildCount(); index++){
                    fragment.answer_rg.getChildAt(index).setClickable(true);
                }
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
    /**
     * Handles a successful answer upload. The list layout ends with applyForPracticePlan using the
     * response's on_finish_text when present, else Quiz finished; the game layout waits 5000 ms on
     * the main thread and then calls ShowResultDialogue; the regular pager ends the same way as
     * the list on the last page and otherwise advances.
     */
    public void answerRequestSuccessBlock(int answerSheetId, JSONObject responseObject, boolean isSkipAnswer, int selectedPosition, int score, int correctanswerCount, boolean isgoneTimeout){
        Log.d(TAG, "answerRequestSuccessBlock() called with: responseObject = [" + responseObject + "]");
        answerSheetID = answerSheetId;
        if(layoutView == VIEWTYPE.RECYCLER_LAYOUT){
            String msg = "Quiz finished";
            try {
                // A JSON error while reading on_finish_text is only logged and keeps the default
                // message.
                if(responseObject.has("on_finish_text")){
                    msg = responseObject.getString("on_finish_text");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            NetworkRequests.applyForPracticePlan(ctx, msg);
        } else if(layoutView == VIEWTYPE.GAME_UI){
            Handler handler = new Handler(Looper.getMainLooper());
            // The page index is read when the delayed task runs, not when it is posted.
            handler.postDelayed(() -> ShowResultDialogue(questionList[questionPager.getCurrentItem()],responseObject, score, correctanswerCount), 5000);

        } else {
            if(questionPager.getCurrentItem() == questionList.length-1){
                String msg = "Quiz finished";
                try {
                    if(responseObject.has("on_finish_text")){
                        msg = responseObject.getString("on_finish_text");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                NetworkRequests.applyForPracticePlan(ctx, msg);
            }else{
                nextQuestionButtonAction();
            }

        }
    }

    /**
     * Returns true when any entry's question id equals the given id, ignoring case; the loop does
     * not stop at the first match, and an empty list gives false.
     */
    public boolean checkIfItemContains(ArrayList<AnswerSheetModel> charlist, String character) {
        boolean isContain = false;

        for (int i = 0; i < charlist.size(); i++) {
            //check whether this answer belongs to the given question id
            if (charlist.get(i).getQuestion_id().equalsIgnoreCase(character)) {
                isContain = charlist.get(i).getQuestion_id().equalsIgnoreCase(character);
            }
        }
        return isContain;
    }
    /**
     * Builds the screen for layoutView and must run after questionList, answerSheetID, answelist
     * and onFinishText are set. The list layout uses QuestionAdapter; both pager layouts wire the
     * next, previous and submit buttons, then resume at the first unanswered question or end the
     * quiz when every question is answered.
     */
    private void setupUI(){
        Log.d(TAG, "setupUI() called");
        questionRecyclerView = findViewById(R.id.QnA_recycler);
        questionPager = findViewById(R.id.QnA_pager);
        quiz_submit_button = findViewById(R.id.quiz_submit_button);
        tv_level = findViewById(R.id.tv_level);

        if(layoutView == VIEWTYPE.RECYCLER_LAYOUT){
            layoutView = VIEWTYPE.RECYCLER_LAYOUT;
            tv_level.setVisibility(View.GONE);
            questionRecyclerView.setVisibility(View.VISIBLE);
            questionRecyclerView.setHasFixedSize(true);

            questionPager.setVisibility(View.GONE);
            Map<Integer, QuestionFragment> fragmentList = new HashMap<>();
            adapter = new QuestionAdapter(ctx, questionList, answerSheetID, answelist);
            questionRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
            questionRecyclerView.setAdapter(adapter);
            ((TextView)findViewById(R.id.toolbar_title)).setText("Questionnaire");
        } else if(layoutView == VIEWTYPE.GAME_UI){
            layoutView = VIEWTYPE.GAME_UI;
            tv_level.setVisibility(View.VISIBLE);
            tv_level.setText("Level " + PreferenceManager.getString("current_quiz_level_number") + " - Quiz " + PreferenceManager.getString("current_quiz_number"));

            questionRecyclerView.setVisibility(View.GONE);
            questionPager.setVisibility(View.VISIBLE);
            pagerAdapter = new PagerAdapter(getSupportFragmentManager(), true);
            questionPager.setAdapter(pagerAdapter);
            questionPager.setPageTransformer(false, new CustomViewPager.ZoomOutPageTransformer());
            questionPager.setOffscreenPageLimit(0);
            //Listerner on pager to change the text of toolbar component
            questionPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @SuppressLint("ResourceType")
                @Override
                public void onPageSelected(int position) {
                    // Grey previous button on the first page and app blue elsewhere, with next
                    // labelled Submit on the last page. The color resource is read as text and
                    // parsed, which is why the ResourceType lint is suppressed. The title shows
                    // the 1-based position: page index 2 of 5 gives Questionnaire (3/5).
                    if(position == 0){
                        previousQuestionButton.setBackgroundColor(Color.parseColor("#a9a9a9"));
                        nextQuestionButton.setText("Next");
                    } else if(position == questionList.length-1){
                        previousQuestionButton.setBackgroundColor(Color.parseColor(ctx.getString(R.color.app_blue)));
                        nextQuestionButton.setText("Submit");
                    } else {
                        previousQuestionButton.setBackgroundColor(Color.parseColor(ctx.getString(R.color.app_blue)));
                        nextQuestionButton.setText("Next");
                    }
                    ((TextView)findViewById(R.id.toolbar_title)).setText("Questionnaire ("+(position+1)+"/"+questionList.length+")");
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });

            findViewById(R.id.bottom_next_question).setVisibility(View.VISIBLE);
            nextQuestionButton = findViewById(R.id.next_question_button);
            nextQuestionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextQuestionButtonAction();
                }
            });
            previousQuestionButton = findViewById(R.id.previous_question_button);
            previousQuestionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previousQuestionButtonAction();
                }
            });
            // The submit button is looked up inside the bottom_next_question bar that also holds
            // next and previous.
            submitSingleAnswerButton = findViewById(R.id.bottom_next_question).findViewById(R.id.submit_single_answer_button);
            submitSingleAnswerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAnswerButtonAction();
                }
            });

            // Counts answered questions only up to the first unanswered one: answered, answered,
            // unanswered, answered gives 2, and the pager opens at index 2, the third question.
            int qAnsweredCount = 0;
            for(Question q : questionList){
                if(q.isAnswered()){
                    qAnsweredCount++;
                } else {
                    break;
                }
            }

            // With no progress yet, the CorrectAnswer counter that setUpAllAnimations increments
            // restarts from 0.
            if(qAnsweredCount == 0){
                PreferenceManager.setInteger("CorrectAnswer", 0);
            }

            // All answered: the result screen is built from the stored Total_Score and
            // CorrectAnswer preferences and this activity finishes.
            if(qAnsweredCount == questionList.length){
                Intent i = new Intent(ctx, GameQuizResultActivity.class);
                i.setPackage(ctx.getPackageName());
                i.putExtra("totalscore", PreferenceManager.getInteger("Total_Score"));
                i.putExtra("total_question", questionList.length);
                i.putExtra("correctanswerCount", PreferenceManager.getInteger("CorrectAnswer"));
                startActivity(i);
                finish();
            } else if(qAnsweredCount > 0 ){
                questionPager.setCurrentItem(qAnsweredCount);
                pagerAdapter.notifyDataSetChanged();
            }
            // The game layout hides the toolbar title, although its page listener still updates
            // the text.
            findViewById(R.id.toolbar_title).setVisibility(View.GONE);
        } else {
            // Any layout that is neither list nor game falls back to the regular pager.
            layoutView = VIEWTYPE.PAGER_LAYOUT;
            quiz_submit_button.setVisibility(View.GONE);
            tv_level.setVisibility(View.GONE);
            questionRecyclerView.setVisibility(View.GONE);
            questionPager.setVisibility(View.VISIBLE);

            pagerAdapter = new PagerAdapter(getSupportFragmentManager(), false);
            questionPager.setAdapter(pagerAdapter);

            questionPager.setOffscreenPageLimit(0);

            //Listerner on pager to change the text of toolbar component
            questionPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @SuppressLint("ResourceType")
                @Override
                public void onPageSelected(int position) {
                    if(position == 0){
                        previousQuestionButton.setBackgroundColor(Color.parseColor("#a9a9a9"));
                        nextQuestionButton.setText("Next");
                    } else if(position == questionList.length-1){
                        previousQuestionButton.setBackgroundColor(Color.parseColor(ctx.getString(R.color.app_blue)));
                        nextQuestionButton.setText("Submit");
                    } else {
                        previousQuestionButton.setBackgroundColor(Color.parseColor(ctx.getString(R.color.app_blue)));
                        nextQuestionButton.setText("Next");
                    }
                    ((TextView)findViewById(R.id.toolbar_title)).setText("Questionnaire ("+(position+1)+"/"+questionList.length+")");
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });


            // Same button wiring as the game layout; submit reaches the PAGER_LAYOUT branch of
            // submitAnswerButtonAction.
            findViewById(R.id.bottom_next_question).setVisibility(View.VISIBLE);
            nextQuestionButton = findViewById(R.id.next_question_button);
            nextQuestionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextQuestionButtonAction();
                }
            });
            previousQuestionButton = findViewById(R.id.previous_question_button);
            previousQuestionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previousQuestionButtonAction();
                }
            });
            submitSingleAnswerButton = findViewById(R.id.bottom_next_question).findViewById(R.id.submit_single_answer_button);
            submitSingleAnswerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAnswerButtonAction();
                }
            });

            int qAnsweredCount = 0;
            for(Question q : questionList){
                if(q.isAnswered()){
                    qAnsweredCount++;
                } else {
                    break;
                }
            }


            // All answered shows the finish dialog with onFinishText; otherwise the pager resumes
            // at the first unanswered question as in the game layout.
            if(qAnsweredCount == questionList.length){
                showQuestionFinishDialog(onFinishText);
            } else if(qAnsweredCount > 0 ){
                questionPager.setCurrentItem(qAnsweredCount);
                pagerAdapter.notifyDataSetChanged();
            }
            ((TextView)findViewById(R.id.toolbar_title)).setText("Questionnaire ("+(qAnsweredCount+1)+"/"+questionList.length+")");
        }
        // The toolbar logo acts as back, so it follows onBackPressed, which reacts only in the
        // game layout.
        findViewById(R.id.toolbar_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Dialog to display completed message
     **/
    public void showQuestionFinishDialog(String msg){
        // The Finish button closes this activity and opens Dashboard; alert holds the dialog so
        // the click listener can dismiss it.
        Log.d(TAG, "showQuestionFinishDialog() called with: msg = [" + msg + "]");
        alert = Dialogs.showAlertWithSingleAction(ctx, "Completed!", msg, "Finish", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                finish();
                startActivity(new Intent(ctx, Dashboard.class));
            }
        });

    }

    /**
     * AlertDialog that shown when submit answer click
     **/

    Dialog alert;



    /**
     * Method to submit answer from multiple type question
     **/
    public void submitAnswerFromList(ArrayList<AnswerSheetModel> answelist) {
        // Merges this activity's answelist into the given list: when the given list lacks any of
        // its entries, by AnswerSheetModel equality, all of them are appended. Files are submitted
        // only when the number of answered entries equals the question count; 5 questions with 4
        // answered entries shows the mandatory alert. The count is per entry, not per distinct
        // question.
        if(!answelist.containsAll(this.answelist)) {
            answelist.addAll(this.answelist);
        }
        int qAnsweredCount = 0;
        for(int i=0; i < answelist.size(); i++){
            if(answelist.get(i).isAnswered()){
                qAnsweredCount++;
            }
        }
        android.util.Log.e(TAG,"submitAnswerFromList: "+qAnsweredCount+"==="+questionList.length+"=="+answelist.size());
        if (qAnsweredCount == questionList.length) {
            NetworkRequests.submitAnswerWithFile(ctx, questionnerID, answerSheetID, answelist, true);

        } else {
            showAlertToFail();
        }

    }


    /**
     * Method to submit answer of question to server
     **/
    public void submitAnswerButtonAction() {
        // Reads the visible page's answer from its fragment and submits it as a one-entry map of
        // question id to text or option ids; only the game and regular pager layouts have a
        // branch. Empty text, no checked box or no selected radio shows the mandatory alert, and a
        // missing recording shows the record alert.
        Log.d(TAG, "submitAnswerButtonAction() called");
        if(layoutView == VIEWTYPE.GAME_UI){
            int pos = questionPager.getCurrentItem();
            Question q = questionList[pos];

            QuestionFragment f = fragmentList.get(pos);
            HashMap<String, String> answer_sheet = new HashMap<String, String>();
            switch (q.getQuestion_type()){
                case INPUT_TEXT:
                    String text = f.answer_et.getText().toString();
                    if(text.isEmpty()){
                        showAlertToFail();
                    } else {
                        answer_sheet.put(String.valueOf(q.getId()), text);
                        NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID,  answer_sheet, false,f.timer,false, q.getScore(),false,-1);
                    }
                    break;
                case MULTIPLE_CHOICE:
                    ViewGroup vg = f.answer_ll;
                    String s = "";
                    // Each child of answer_ll is cast to CheckBox and its index i picks
                    // q.getOptions()[i], so the children must be exactly the option checkboxes in
                    // option order. Checked option ids are joined with commas: boxes 0 and 2
                    // checked with ids 11 and 13 give 11,13.
                    for(int i=0; i< vg.getChildCount(); i++){
                        CheckBox cb = (CheckBox) vg.getChildAt(i);
                        if(cb.isChecked()){
                            QuestionOption option = q.getOptions()[i];
                            if(!s.isEmpty()){
                                s = s.concat(",");
                            }
                            s = s.concat(String.valueOf(option.getId()));
                        }
                    }
                    if(s.isEmpty()){
                        showAlertToFail();
                    } else {
                        answer_sheet.put(String.valueOf(q.getId()), s);
                        NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID, answer_sheet, false, f.timer, false,q.getScore(),false,-1);

                    }
                    break;
                case SINGLE_CHOICE:
                    // A missing fragment or RadioGroup ends the method here without any alert.
                    if (f != null) {
                        RadioGroup correctAnswerRG = f.answer_rg;
                        if (correctAnswerRG == null) {
                            Log.e(TAG, "Fragment or RadioGroup is null");
                            return; // Exit the method if RadioGroup is null
                        }

                        // With nothing checked, getCheckedRadioButtonId gives -1, no view is found
                        // and indexOfChild returns -1, which the check below treats as no
                        // selection; otherwise the checked child's index picks the matching
                        // option.
                        int verifyAnswerId = correctAnswerRG.getCheckedRadioButtonId();
                        View verifyAnswer = correctAnswerRG.findViewById(verifyAnswerId);
                        int answerPosition = correctAnswerRG.indexOfChild(verifyAnswer);

                        // Submit is disabled before the request; it is re-enabled when nothing is
                        // selected, and answerRequestFailed re-enables it after a failed request.
                        f.SetSubmitButtonEnable(false);

                        if (answerPosition >= 0) { // Ensure a valid selection
                            QuestionOption option = q.getOptions()[answerPosition];
                            answer_sheet.put(String.valueOf(q.getId()), String.valueOf(option.getId()));

                            // Disable all RadioButtons to prevent further changes
                            for (int i = 0; i < correctAnswerRG.getChildCount(); i++) {
                                correctAnswerRG.getChildAt(i).setClickable(false);
                            }

                            boolean isCorrect = option.getIsCorrect();

                            NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID, answer_sheet, false, f.timer, false, q.getScore(), isCorrect, answerPosition);
                        } else {
                            f.SetSubmitButtonEnable(true);
                            showAlertToFail();
                        }
                    } else {
                        Log.e(TAG, "Fragment or RadioGroup is null");
                        return; // Exit the method if Fragment or RadioGroup is null
                    }
                    break;
                case AUDIO:
                    ((QuestionnaireActivity)ctx).getAudioAnswerDuration();
                    // Audio answers are uploaded as a file keyed audio_file_<id>, e.g.
                    // audio_file_42 for question 42, using the path of the last recording.
                    if(audioRecordingFile != null && !audioRecordingFile.isEmpty()){
                        String key = "audio_file_" + q.getId();
                        NetworkRequests.submitAnswerWithFile(this, questionnerID, answerSheetID, q.getId(), key, audioRecordingFile, false,q.getScore());
                    } else {
                        showAlertToFailRecordVideo();
                    }
                    break;
                case VIDEO:
                    // Video answers use the path set by videoResultLauncher, keyed
                    // video_file_<id>. Both recording paths are activity-wide fields, so the last
                    // recording made on any page is the one sent.
                    if(videoRecordingFile != null && !videoRecordingFile.isEmpty()){
                        String key = "video_file_" + q.getId();
                        NetworkRequests.submitAnswerWithFile(this, questionnerID, answerSheetID, q.getId(), key, videoRecordingFile, false,q.getScore());
                    } else {
                        showAlertToFailRecordVideo();
                    }
                    break;
            }
        } else if(layoutView == VIEWTYPE.PAGER_LAYOUT){
            // Mirrors the game branch with QuizFragment_Regular pages from fragmentList_regular.
            int pos = questionPager.getCurrentItem();
            Question q = questionList[pos];

            QuizFragment_Regular f = fragmentList_regular.get(pos);
            HashMap<String, String> answer_sheet = new HashMap<String, String>();
            switch (q.getQuestion_type()){
                case INPUT_TEXT:
                    String text = f.answer_et.getText().toString();
                    if(text.isEmpty()){
                        showAlertToFail();
                    } else {
                        answer_sheet.put(String.valueOf(q.getId()), text);
                        NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID, answer_sheet, false, f.timer, false, q.getScore(),false,-1);
                    }
                    break;
                case MULTIPLE_CHOICE:
                    ViewGroup vg = f.answer_ll;
                    String s = "";
                    for(int i=0; i< vg.getChildCount(); i++){
                        CheckBox cb = (CheckBox) vg.getChildAt(i);
                        if(cb.isChecked()){
                            QuestionOption option = q.getOptions()[i];
                            if(!s.isEmpty()){
                                s = s.concat(",");
                            }
                            s = s.concat(String.valueOf(option.getId()));
                        }
                    }
                    if(s.isEmpty()){
                        showAlertToFail();
                    } else {
                        answer_sheet.put(String.valueOf(q.getId()), s);
                        NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID, answer_sheet, false, f.timer, false, q.getScore(),false,-1);
                    }
                    break;
                case SINGLE_CHOICE:

                    RadioGroup correctAnswerRG = f.answer_rg;
                    int verifyAnswerid = correctAnswerRG.getCheckedRadioButtonId();
                    View verifyAnswer = correctAnswerRG.findViewById(verifyAnswerid);
                    int answerPosition = correctAnswerRG.indexOfChild(verifyAnswer);
                    // Unlike the game branch, the flag before the score is true for a wrong option
                    // and false for a right one, and the submit button is left enabled.
                    if(answerPosition >= 0 ){
                        QuestionOption option = q.getOptions()[answerPosition];
                        answer_sheet.put(String.valueOf(q.getId()), String.valueOf(option.getId()));
                        if (option.getIsCorrect()) {
                            NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID, answer_sheet, false, f.timer,false, q.getScore(),true,answerPosition );
                        }else{
                            NetworkRequests.submitAnswer(ctx, questionList, q, questionnerID, answerSheetID, answer_sheet, false, f.timer,true, q.getScore(),false,answerPosition );
                        }
                    } else {
                        showAlertToFail();
                    }

                    break;
                case AUDIO:
                    ((QuestionnaireActivity)ctx).getAudioAnswerDuration();
                    if(audioRecordingFile != null && !audioRecordingFile.isEmpty()){
                        String key = "audio_file_" + q.getId();
                        NetworkRequests.submitAnswerWithFile(this, questionnerID, answerSheetID, q.getId(), key, audioRecordingFile, false, q.getScore());
                    } else {
                        showAlertToFailRecordVideo();
                    }
                    break;
                case VIDEO:
                    if(videoRecordingFile != null && !videoRecordingFile.isEmpty()){
                        String key = "video_file_" + q.getId();
                        NetworkRequests.submitAnswerWithFile(this, questionnerID, answerSheetID, q.getId(), key, videoRecordingFile, false, q.getScore());
                    } else {
                        showAlertToFailRecordVideo();
                    }
                    break;
            }
        }

    }

    /**
     * Method to handle previous question button
     **/
    public void previousQuestionButtonAction(){
        // Moves the pager back one page; on the first page it only logs.
        Log.d(TAG, "previousQuestionButtonAction() called");
        if(questionPager.getCurrentItem() == 0){
            Log.d(TAG, "nextQuestionButtonAction: We are on the first question");
        } else {
            //Move to previous question
            questionPager.setCurrentItem(questionPager.getCurrentItem()-1);
            pagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Advances one page without touching any timer; on the last page it only logs. The pager
     * buttons, ShowResultDialogue and answerRequestSuccessBlock use this form.
     */
    public void nextQuestionButtonAction(){
        Log.d(TAG, "nextQuestionButtonAction() called");
        if(questionPager.getCurrentItem() == questionList.length-1){
            Log.d(TAG, "nextQuestionButtonAction: We are on the last question");
        } else {
            //Move to next question
            questionPager.setCurrentItem(questionPager.getCurrentItem()+1);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Plays answer feedback on the visible game page; other layouts return at once. A correct
     * answer increments the CorrectAnswer preference that setupUI resets and reads. Animation and
     * sound are chosen in the order correct, timeout, wrong, so a correct answer wins over the
     * timeout flag. After 1800 ms the sound is released, the overlay hidden and the buttons
     * highlighted.
     */
    public void setUpAllAnimations(boolean isAnswerCorrect, int radiobutton_position, boolean is_gone_timeout){
        if(layoutView != VIEWTYPE.GAME_UI){
            return;
        }
        QuestionFragment fragment = fragmentList.get(questionPager.getCurrentItem());
        Question question = questionList[questionPager.getCurrentItem()];
        fragment.anim_view.setVisibility(View.VISIBLE);
        if(isAnswerCorrect){
            PreferenceManager.setInteger("CorrectAnswer", PreferenceManager.getInteger("CorrectAnswer") + 1);

            fragment.anim_view.setAnimation(R.raw.anim_correct);
            mp = MediaPlayer.create(this, R.raw.audio_correct_);
        }else if(is_gone_timeout){
            fragment.anim_view.setAnimation(R.raw.anim_timeout);
            mp = MediaPlayer.create(this, R.raw.audio_timeout);
        }else{
            fragment.anim_view.setAnimation(R.raw.anim_wrong);
            mp = MediaPlayer.create(this, R.raw.audio_wrong);
        }

        // MediaPlayer.create returns null when the sound can't be prepared, hence the check before
        // start.
        if(mp != null){
            mp.start();
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // mp is a field, so the delayed release acts on whatever player it holds when the
                // 1800 ms have passed.
                if(mp != null){
                    if(mp.isPlaying()){
                        mp.stop();
                    }
                    mp.release();
                    mp = null;
                }
                fragment.anim_view.setVisibility(View.GONE);
                if(isAnswerCorrect){
                    View radioButton = fragment.answer_rg.getChildAt(radiobutton_position);

                    // Pulses the chosen button between 0.9 and 1.0 scale: 1000 ms per pass, and
                    // three repeats in REVERSE mode make four passes, about 4000 ms in all.
                    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.9f, 1.0f);
                    scaleAnimator.setDuration(1000);
                    scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            radioButton.setScaleX((float) animation.getAnimatedValue());
                            radioButton.setScaleY((float) animation.getAnimatedValue());
                        }
                    });

                    scaleAnimator.setRepeatCount(3);
                    scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    scaleAnimator.start();
                    // Shows the question's score as a plus label, e.g. +10 for a score of 10.
                    fragment.tv_animView.setText("+"+question.getScore());
                    fragment.ViewAnimation(fragment.tv_animView);

                }else{
                    // For a wrong or timed-out answer the chosen button turns red and each correct
                    // option turns green and pulses. getChildAt returns null for an index out of
                    // range, such as -1, which the null check covers. Option index and radio child
                    // index must match.
                    for(int index=0; index<question.getOptions().length;index++){
                        View radioButton = fragment.answer_rg.getChildAt(radiobutton_position);
                        if(radioButton != null) {
                            RadioButton radioButton1 = (RadioButton) radioButton;
                            radioButton.setBackgroundTintList(ColorStateList.valueOf(ctx.getColor(R.color.danger_red)));
                            radioButton1.setTextColor(ctx.getColor(R.color.White));
                        }
                        if(question.getOptions()[index].getIsCorrect()){
                            View radioButton1 = fragment.answer_rg.getChildAt(index);
                            radioButton1.setBackgroundTintList(ColorStateList.valueOf(ctx.getColor(R.color.green)));
                            RadioButton radioButton2 = (RadioButton) radioButton1;
                            radioButton2.setTextColor(ctx.getColor(R.color.White));

                            radioButton1.requestFocus();
                            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.9f, 1.0f);
                            scaleAnimator.setDuration(1000);
                            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    radioButton1.setScaleX((float) animation.getAnimatedValue());
                                    radioButton1.setScaleY((float) animation.getAnimatedValue());
                                }
                            });

                            scaleAnimator.setRepeatCount(3);
                            scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
                            scaleAnimator.start();
                        }
                    }
                }
            }
        },1800);
    }



    /**
     * Method to record audio for answer
     **/
    private MediaRecorder mRecorder;

    /**
     * Starts an audio answer recording when microphone and both storage permissions are granted;
     * otherwise it requests all three under MULTIPLE_PERMISSIONS and returns, so the user taps
     * again after granting. Pager pages hide their player first, and the screen stays on until
     * stopRecordingAudio or a failed start clears the flag.
     */
    public void recordAudioButtonAction(Chronometer timer, ImageButton recordButton){
        Log.d(TAG, "recordAudioButtonAction() called with: timer = [" + timer + "], recordButton = [" + recordButton + "]");
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isRecordingAudio = true;
            // The list layout has no fragment to update here; stopRecordingAudio shows its row's
            // player through the adapter.
            if(layoutView != VIEWTYPE.RECYCLER_LAYOUT){
                if(layoutView == VIEWTYPE.PAGER_LAYOUT){
                    fragmentList_regular.get(questionPager.getCurrentItem()).hidePlayerForAudioRecording();
                } else {
                    fragmentList.get(questionPager.getCurrentItem()).hidePlayerForAudioRecording();
                }
            }
            recordButton.setImageResource(R.drawable.ic_baseline_stop_24);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Every recording reuses one file name, so the player of the last one is released.
            if(mediaPlayer != null){
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Microphone input encoded as AAC at 320000 bits per second and 48000 Hz;
            // MediaRecorder needs source and output format set before encoder and output file, and
            // prepare before start, which is the order used here.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setAudioEncodingBitRate(320000);
            mRecorder.setAudioSamplingRate(48000);
            File dir = new File(ctx.getFilesDir() + "/");
            if(!dir.exists()){
                dir.mkdirs();
            }
            // Every recording writes answer_audio.mp3 in the app's files directory, so a new
            // recording overwrites the previous answer file.
            File tempAudioFile = new File(AppController.getContext().getFilesDir(), "answer_audio.mp3");

            Log.d(TAG, "recordAudioButtonAction: Audio File Path - " + tempAudioFile);
            audioRecordingFile = tempAudioFile.getAbsolutePath();
            Log.d(TAG, "startRecording: file path - " + audioRecordingFile + " path - " + tempAudioFile.getPath());
            mRecorder.setOutputFile(audioRecordingFile);
            try {
                mRecorder.prepare();
                mRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                mRecorder.release();
                mRecorder = null;
                isRecordingAudio = false;
                audioRecordingFile = "";
                recordButton.setImageResource(R.drawable.ic_microphone);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                return;
            }
            // The chronometer base is set only after a successful start; stopRecordingAudio
            // measures the recording length from it.
            timer.setVisibility(View.VISIBLE);
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, MULTIPLE_PERMISSIONS);
        }

    }
    /**
     * Adapter position of the row that last asked for a video, read by videoResultLauncher in the
     * list layout.
     */
    int position = 0;
    /**
     * Launches the CameraX activity for a video answer with the given minimum and maximum
     * durations and a forward timer, once camera, storage and microphone permissions are all
     * granted. The position is stored first so the result callback knows which row to update.
     */
    public void recordVideoButtonAction(ImageButton recordButton, int maxDuration, int minDuration, int position){
        Log.d(TAG, "recordVideoButtonAction() called with: recordButton = [" + recordButton + "]");
        this.position = position;
        if (Utilities.hasCameraPermission(ctx) && Utilities.hasReadPermission(ctx) && Utilities.hasWritePermission(ctx) && Utilities.hasRecordAudioPermission(ctx)) {
            recordButton.setImageResource(R.drawable.ic_baseline_stop_24);
            Intent intent = new Intent(ctx, CameraX.class);
            intent.setPackage(ctx.getPackageName());
            intent.putExtra("reverse_timer", false);
            intent.putExtra("min_duration", minDuration);
            intent.putExtra("max_duration", maxDuration);
            videoResultLauncher.launch(intent);

        } else{
            // Only missing permissions are collected; with only the camera denied the list holds
            // just CAMERA, and showPermissionMessage requests it under VIDEO_PERMISSION.
            ArrayList<String> permissionNeeded = new ArrayList<String>();
            if(!Utilities.hasCameraPermission(ctx)){
                permissionNeeded.add(Manifest.permission.CAMERA);
            }
            if(!Utilities.hasReadPermission(ctx)){
                permissionNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(!Utilities.hasWritePermission(ctx)){
                permissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(!Utilities.hasRecordAudioPermission(ctx)){
                permissionNeeded.add(Manifest.permission.RECORD_AUDIO);
            }
            showPermissionMessage(permissionNeeded, true);
        }
    }

    /**
     * Stops the recording started by recordAudioButtonAction and checks its length against
     * min_duration and max_duration in seconds. Out of range, a dialog offers re-recording, which
     * clears the path and starts again, or discarding, which clears the path and hides the timer.
     * In range, it becomes question i's answer in the list layout, or the visible pager page shows
     * its player.
     */
    public void stopRecordingAudio(int i, Chronometer timer, ImageButton recordButton, int max_duration, int min_duration){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //Stop the timer time here
        timer.stop();
        // A null recorder, or one stopped without usable data, throws here; the exception is only
        // logged, and finally releases any recorder that exists.
        try {
            mRecorder.stop();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if(mRecorder != null){
                mRecorder.release();
            }
        }
        mRecorder=null;

        //Replace the microphone image back to normal
        recordButton.setImageResource(R.drawable.ic_microphone);
        isRecordingAudio = false;

        //Calculate the recording length here

        int recordingLength = (int) (SystemClock.elapsedRealtime() - timer.getBase()) / 1000;
        // Length is whole seconds since the chronometer base: base 10000 ms and now 17500 ms give
        // 7500 / 1000 = 7, which passes for min 5 and max 60. The cast applies to the difference
        // before the integer division, so fractions are dropped.
        if(recordingLength < min_duration || recordingLength > max_duration){
            audiodialogue = Dialogs.AudioRecordingLengthDialogue(ctx, recordingLength, max_duration, min_duration, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    audiodialogue.dismiss();
                    audioRecordingFile = "";
                    ((QuestionnaireActivity) ctx).recordAudioButtonAction(timer, recordButton);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    audiodialogue.dismiss();
                    audioRecordingFile = "";
                    timer.setVisibility(View.GONE);
                    recordButton.setImageResource(R.drawable.ic_microphone);
                }
            });
            audiodialogue.show();


        } else {

            // The list layout upserts an audio_file_<id> entry for question i and shows the player
            // on that row; the getIndexOf lookup after the upsert always finds the entry.
            if(layoutView == VIEWTYPE.RECYCLER_LAYOUT){
                String key = "audio_file_" + questionList[i].getId();
                if(checkIfItemContains(answelist,String.valueOf(questionList[i].getId()))){
                    answelist.get(getIndexOf(answelist,String.valueOf(questionList[i].getId()))).setFilepath(String.valueOf(audioRecordingFile));
                }else{
                    answelist.add(new AnswerSheetModel(String.valueOf(questionList[i].getId()),
                            key,
                            String.valueOf(audioRecordingFile),
                            "",true,true));
                }
                adapter.showPlayerForAudioRecording(questionRecyclerView.findViewHolderForAdapterPosition(i).itemView,answelist.get(getIndexOf(answelist,String.valueOf(questionList[i].getId()))).getFilepath());
                adapter.notifyDataSetChanged();
            } else if(layoutView == VIEWTYPE.PAGER_LAYOUT){
                fragmentList_regular.get(questionPager.getCurrentItem()).showPlayerForAudioRecording();
            } else {
                fragmentList.get(questionPager.getCurrentItem()).showPlayerForAudioRecording();
            }
        }


    }
    /**
     * Handles a single answer upload in the list layout only, showing the Submitted dialog with
     * on_finish_text when the response has it, otherwise Answer Submitted; other layouts ignore
     * the call.
     */
    public void singleAnswerBlock(int position, JSONObject responseObject){
        if(layoutView == VIEWTYPE.RECYCLER_LAYOUT){
            String msg = "Answer Submitted";
            try {
                if(responseObject.has("on_finish_text")){
                    msg = responseObject.getString("on_finish_text");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            if(layoutView == VIEWTYPE.PAGER_LAYOUT){
                NetworkRequests.applyForPracticePlan(ctx, msg);
            }
            showAnswerSubmitDialog(msg);
        }
    }

    /**
     * Mandatory-answer alert; Ok reselects the current page so the pager stays on the unanswered
     * question.
     */
    public void showAlertToFail(){
        Log.d(TAG, "showAlertToFail() called");
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Mandatory!");
        builder.setMessage("Please type or select an answer, this question can not be skipped.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                questionPager.setCurrentItem(questionPager.getCurrentItem());
            }
        });
        builder.create().show();
    }

    /**
     * Alert for a missing audio or video recording; Ok only dismisses it.
     */
    public void showAlertToFailRecordVideo(){
        Log.d(TAG, "showAlertToFail() called");
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Mandatory!");
        builder.setMessage("Please record an answer, this question can not be skipped.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Holds the length dialog so its click listeners can dismiss it.
     */
    Dialog audiodialogue=null;
    /**
     * Entry point for the loaded questionnaire: stores the questions, layout, answer sheet id and
     * finish text, then builds the UI. layoutView must be set before setupUI, which branches on
     * it.
     */
    public void didReceiveQuestions(Question[] qList, VIEWTYPE layout, int answerSheetID, String finishText){
        Log.d(TAG, "didReceiveQuestions() called with: qList = [" + qList + "], layout = [" + layout + "], answerSheetID = [" + answerSheetID + "]");
        this.questionList = qList;
        this.layoutView = layout;
        this.answerSheetID = answerSheetID;
        this.onFinishText = finishText;
        setupUI();
    }
    @Override
    public void onBackPressed() {
        // Only the game layout reacts: a confirmation dialog takes its texts and actions from
        // preferences, where dismiss closes it and back opens QuizOfTheDayActivity and finishes;
        // any other action value does nothing. super is not called, so in the other layouts the
        // back key does nothing.
        if (layoutView == VIEWTYPE.GAME_UI){
            back_dialog = Dialogs.showConfirmationAlertQuiz(this, "", PreferenceManager.getString("back_msg"), PreferenceManager.getString("left_text"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(PreferenceManager.getString("left_action").equalsIgnoreCase("dismiss")){
                                back_dialog.dismiss();
                            }else if(PreferenceManager.getString("left_action").equalsIgnoreCase("back")){
                                back_dialog.dismiss();
                                startActivity(new Intent(QuestionnaireActivity.this, QuizOfTheDayActivity.class));
                                finish();
                            }


                        }
                    }, PreferenceManager.getString("right_text"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(PreferenceManager.getString("right_action").equalsIgnoreCase("dismiss")){
                                back_dialog.dismiss();
                            }else if(PreferenceManager.getString("right_action").equalsIgnoreCase("back")) {
                                back_dialog.dismiss();
                                startActivity(new Intent(QuestionnaireActivity.this, QuizOfTheDayActivity.class));
                                finish();
                            }
                        }
                    });
            back_dialog.show();
        }

    }
    /**
     * Holds the back confirmation so its buttons can dismiss it.
     */
    Dialog back_dialog;
    /**
     * Index of the first entry whose question id matches, ignoring case, or -1 when none does; the
     * callers here check checkIfItemContains first.
     */
    public static int getIndexOf(List<AnswerSheetModel> charlist, String character) {
        int i = 0;
        for (AnswerSheetModel toCheck : charlist) {
            if(character.equalsIgnoreCase(toCheck.getQuestion_id())){
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Explains why permissions are needed and requests them only when Grant Permission is tapped;
     * the request code follows isFromVideo so onRequestPermissionsResult can tell video from
     * audio. Outside taps are ignored and the key listener consumes every key, back included, so
     * only the two buttons close it.
     */
    private void showPermissionMessage(final List<String> permissionsList, boolean isFromVideo) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(ctx).create();
        dialog.setTitle("Grant Permission");
        dialog.setCanceledOnTouchOutside(false);
        if(isFromVideo){
            dialog.setMessage("In order to upload recording you need to allow this app to access Storage, Record Audio and Record Video permission of your device.");
        } else {
            dialog.setMessage("In order to upload recording you need to allow this app to access storage and record audio permission of your device.");
        }
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Grant Permission", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(isFromVideo){
                    ActivityCompat.requestPermissions((Activity) ctx,
                            permissionsList.toArray(new String[permissionsList.size()]),
                            VIDEO_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions((Activity) ctx,
                            permissionsList.toArray(new String[permissionsList.size()]),
                            MULTIPLE_PERMISSIONS);
                }

            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both cases only report denial with a toast; granting does not resume recording, so the
        // user taps record again. Case 10 is MULTIPLE_PERMISSIONS and checks only the first
        // result; VIDEO_PERMISSION treats any -1, PackageManager.PERMISSION_DENIED, as denied. An
        // empty result array means the request was cancelled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10: {
                // When request is cancelled, the results array are empty
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case VIDEO_PERMISSION: {
                // When request is cancelled, the results array are empty
                if (grantResults.length > 0) {
                    boolean storageAccepted = true;

                    for (int i : grantResults) {
                        if (i == -1) {
                            storageAccepted = false;
                        }
                    }
                    if (!storageAccepted) {
                        Toast.makeText(ctx, "Video Recording Permission Denied!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ctx, "Video Recording Permission Denied!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onRestart() {
        // The lifecycle overrides here only call super and log.
        super.onRestart();
        Log.d(TAG, "onRestart() called");
    }

    /**
     * The Player.Listener callbacks from here on either do nothing or log the ExoPlayer event;
     * none of them changes the activity's state.
     */
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
    }


    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Log.d(TAG, "onAvailableCommandsChanged() called with: availableCommands = [" + availableCommands + "]");
    }

    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called");
    }

    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart() called");
    }

    public void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Log.d(TAG, "onEvents() called with: player = [" + player + "], events = [" + events + "]");
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Log.d(TAG, "onIsLoadingChanged() called with: isLoading = [" + isLoading + "]");
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
    }
    @Deprecated
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Log.d(TAG, "onMediaMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.d(TAG, "onPlayWhenReadyChanged() called with: playWhenReady = [" + playWhenReady + "], reason = [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "onPlaybackParametersChanged() called with: playbackParameters = [" + playbackParameters + "]");
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d(TAG, "onPlaybackStateChanged() called with: playbackState = [" + playbackState + "]");
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Log.d(TAG, "onPlaybackSuppressionReasonChanged() called with: playbackSuppressionReason = [" + playbackSuppressionReason + "]");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Playback errors of the shared exoPlayer are only logged, so a failed question video
        // shows no message.
        Log.d(TAG, "onPlayerError() called with: error = [" + error + "]");
    }
    @Deprecated
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Log.d(TAG, "onPlayerErrorChanged() called with: error = [" + error + "]");
    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Log.d(TAG, "onPlaylistMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
    }

    @Deprecated
    @Override
    public void onPositionDiscontinuity(int reason) {

    }


    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason)
    {
        Log.d(TAG, "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "onRepeatModeChanged() called with: repeatMode = [" + repeatMode + "]");
    }

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Log.d(TAG, "onSeekBackIncrementChanged() called with: seekBackIncrementMs = [" + seekBackIncrementMs + "]");
    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Log.d(TAG, "onSeekForwardIncrementChanged() called with: seekForwardIncrementMs = [" + seekForwardIncrementMs + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }


    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Log.d(TAG, "onSurfaceSizeChanged() called with: width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Log.d(TAG, "onTimelineChanged() called with: timeline = [" + timeline + "], reason = [" + reason + "]");
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Log.d(TAG, "onVideoSizeChanged() called with: videoSize = [" + videoSize + "]");
    }

    public void onVolumeChanged(float volume) {

    }

    public void showAnswerSubmitDialog(String msg){
        // Dialog for a submitted answer in the list layout; More dismisses it and refreshes the
        // rows with notifyDataSetChanged. alert is shared with showQuestionFinishDialog, so it
        // holds whichever of the two dialogs was created last.
        Log.d(TAG, "showQuestionFinishDialog() called with: msg = [" + msg + "]");
        alert = Dialogs.showAlertWithSingleAction(ctx, "Submitted!", msg, "More", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
    }

}
