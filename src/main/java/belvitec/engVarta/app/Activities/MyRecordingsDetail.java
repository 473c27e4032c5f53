/*
 * Shows one past call recording: it reads the recording's id, date, duration, rating and a JSON
 * remark list from the launching Intent, streams the audio at the given link, and lets the user
 * open the expert remarks grouped into four categories. The MediaPlayer, seek bar, buttons,
 * progress dialog and Handler are all kept in the shared GlobalConstants singleton rather than in
 * this activity. onCreate must run getDataFromIntent before getId, because getId starts playback
 * and parses remarks from the fields that getDataFromIntent fills. While audio plays, a one-second
 * Handler loop moves the seek bar, and PlayMusicService is told to start, pause, play or stop
 * alongside the player. On leaving, if the seek bar has passed the halfway point and the feedback
 * flag is "false", a dialog offers feedback instead of closing straight away.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import belvitec.engVarta.app.Adapters.SeekTimingAdapter;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.PlayMusicService;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Remark;

/**
 * Handles taps on the four category rows itself through onClick; every other listener is an
 * anonymous class.
 */
public class MyRecordingsDetail extends BaseActivity implements View.OnClickListener {

    /**
     * The player, handler, seek bar, time labels, buttons and progress dialog are written into
     * this singleton, so anything else holding GlobalConstants sees the same objects.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    private static final String TAG = "MyRecordingsDetail";
    ImageView toolbar_back_image;
    TextView toolbar_title;
    TextView tvRecId;
    TextView tvRecDate;
    TextView tvRecDuration;
    TextView tvConfidence;
    /**
     * Set from the "isResultPrepared" extra; it changes the assignment button's label and the
     * analytics event names sent when that button is tapped.
     */
    boolean isResultPrepared;
    TextView tvGrammer;
    TextView tvPronounciation;
    TextView tvVocabulary;
    TextView tvRemarkInfo;
    TextView tvType;
    LinearLayout llConfidence;
    LinearLayout llGrammer;
    LinearLayout llVocabulary;
    LinearLayout llPronounciation;
    LinearLayout llTop;
    LinearLayout llCountView;
    LinearLayout llCountDetailView;
    RatingBar ratingBar;
    ImageView ivClose;
    private RecyclerView recyclerViewTiming;
    private RecyclerView.Adapter adapter;
    /**
     * Each list is filled once by parseJsonArray, which appends without clearing, and is handed to
     * SeekTimingAdapter when its row is tapped.
     */
    private List<Remark> listConfidence = new ArrayList<Remark>();
    private List<Remark> listGrammar = new ArrayList<Remark>();
    private List<Remark> listPronunciation = new ArrayList<Remark>();
    private List<Remark> listVocabulary = new ArrayList<Remark>();
    /**
     * Empty-string defaults keep the equalsIgnoreCase and parse calls in getId and setViews away
     * from null when an extra is absent.
     */
    String rec_id = "";
    String rating = "";
    String date = "";
    String time = "";
    String remark = "";
    String link = "";
    String from_activity = "";
    String position = "";
    String callType = "";
    /**
     * With this default the feedback dialog can appear unless the caller passes a value other than
     * "false".
     */
    String feedback = "false";
    /**
     * Stays null unless the extra is given; null or empty hides the assignment button, and
     * "external" (any case) opens the URL outside the app.
     */
    String preprationUrlType;
    String preprationUrl;
    Button prepareAssignmentButton;
    /**
     * Becomes true in onProgressChanged once progress passes half the duration, and nothing in
     * this class sets it back to false.
     */
    Boolean PlayMoreThan50 = false;
    /**
     * Holds this activity once onCreate has run; it is null before that, so the static accessors
     * must not be used earlier.
     */
    private Context context;

    /**
     * Static accessors that the anonymous listeners below use to reach the activity's private
     * fields.
     */
    public static Context getContext(MyRecordingsDetail activity) {
        return activity.context;
    }

    public static GlobalConstants getGlobalConstants(MyRecordingsDetail activity) {
        return activity.globalConstants;
    }

    /**
     * Returns the same Runnable instance that gets posted, which is what lets removeCallbacks
     * cancel a queued tick.
     */
    public static Runnable getUpdateTimeTask(MyRecordingsDetail activity) {
        return activity.mUpdateTimeTask;
    }

    public static void refreshProgressBar(MyRecordingsDetail activity) {
        activity.updateProgressBar();
    }

    /**
     * Creates the shared Handler on first use and queues the first tick one second out; the tick
     * only reschedules itself while playing, so every resume has to call this again.
     */
    private void updateProgressBar() {
        if (globalConstants.mHandler == null) {
            globalConstants.mHandler = new Handler();
        }

        globalConstants.mHandler.postDelayed(mUpdateTimeTask, 1000);
    }

    /**
     * Each tick copies the player position into the seek bar and reposts itself one second later;
     * once playback pauses or reaches the end, it stops rescheduling.
     */
    private final Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            int currentDuration = globalConstants.player.getCurrentPosition();
            int totalDuration = globalConstants.player.getDuration();
            if (globalConstants.player != null && globalConstants.player.isPlaying() && currentDuration < totalDuration) {
                int currentPosition = 0;
                try {
                    currentPosition = globalConstants.player.getCurrentPosition();
                } catch (Exception e) {
                    return;
                }
                // Progress is in whole seconds to match setMax(duration / 1000); for example,
                // 73,500 ms becomes 73.
                globalConstants.seekBar.setProgress(currentPosition / 1000);
                if (globalConstants.mHandler != null) {
                    globalConstants.mHandler.postDelayed(this, 1000);
                } else {
                    globalConstants.mHandler = new Handler();
                    globalConstants.mHandler.postDelayed(this, 1000);
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to come first because every findViewById below depends on the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecording_detail);
        this.context = this;
        new GlobalsFunctions(this.context).storeTicketParsing(this.context);
        // Registers this screen in the singleton; onDestroy clears it again.
        globalConstants.myRecordingsDetail = this;
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Recording");

        toolbar_back_image = findViewById(R.id.toolbar_logo);

        toolbar_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is only a tag that CheckFeedbackAndFinish logs to show which exit
                // path was taken.
                CheckFeedbackAndFinish("1");
            }
        });

        // Created before getId runs, because playMusic shows this dialog while preparing; it is
        // not cancelable, so only onPrepared or a preparation failure dismisses it.
        globalConstants.progressDialog = new CustomProgressDialog(this.context, 0);
        globalConstants.progressDialog.setCancelable(false);
        globalConstants.progressDialog.setCancelableTouchOutSide(false);
        // Looked up before getDataFromIntent, which sets this button's visibility and text.
        prepareAssignmentButton = findViewById(R.id.prepare_assignment_btn);

        // Fills rec_id, link, remark and callType, all of which getId reads.
        getDataFromIntent();

        getId();

        prepareAssignmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareAssignmentButtonAction();
            }
        });
    }

    /**
     * Copies each string extra only when it is non-null, so missing extras keep the field
     * defaults; the date is reformatted through StanderedconvertDate before it is stored.
     */
    public void getDataFromIntent() {
        if (getIntent().getStringExtra("rec_id") != null) {
            rec_id = getIntent().getStringExtra("rec_id");
        }

        if (getIntent().getStringExtra("rating") != null) {
            rating = getIntent().getStringExtra("rating");
        }

        if (getIntent().getStringExtra("date") != null) {
            date = new GlobalsFunctions(context).StanderedconvertDate(getIntent().getStringExtra("date"));
        }

        if (getIntent().getStringExtra("time") != null) {
            time = getIntent().getStringExtra("time");
        }

        if (getIntent().getStringExtra("remark") != null) {
            remark = getIntent().getStringExtra("remark");
        }

        if (getIntent().getStringExtra("link") != null) {
            link = getIntent().getStringExtra("link");
        }

        if (getIntent().getStringExtra("from_activity") != null) {
            from_activity = getIntent().getStringExtra("from_activity");
        }

        if (getIntent().getStringExtra("position") != null) {
            position = getIntent().getStringExtra("position");
        }

        if (getIntent().getStringExtra("feedback") != null) {
            feedback = getIntent().getStringExtra("feedback");
        }

        if (getIntent().getStringExtra("callType") != null) {
            callType = getIntent().getStringExtra("callType");
        }

        if (getIntent().getStringExtra("prepration_url_type") != null) {
            preprationUrlType = getIntent().getStringExtra("prepration_url_type");
        }

        if (getIntent().getStringExtra("prepration_url") != null) {
            preprationUrl = getIntent().getStringExtra("prepration_url");

        }
        // prepareAssignmentButtonAction repeats this same check, so the button does nothing even
        // if it becomes visible by another path.
        if (preprationUrlType != null && !preprationUrlType.isEmpty()) {
            prepareAssignmentButton.setVisibility(View.VISIBLE);
        } else {
            prepareAssignmentButton.setVisibility(View.GONE);
        }

        // Defaults to false when the extra is absent.
        isResultPrepared = getIntent().getBooleanExtra("isResultPrepared", false);
        if(isResultPrepared){prepareAssignmentButton.setText("View Result");}

        LinearLayout assignmentBlock;
        assignmentBlock = findViewById(R.id.assignment_block);
        // hasExtra checks only whether the key is present; when the key is missing, the whole
        // assignment block is hidden.
        if (getIntent().hasExtra("assignment")) {
            TextView taskDescriptionText;
            taskDescriptionText = findViewById(R.id.tv_assignment_text);
            taskDescriptionText.setText(getIntent().getStringExtra("assignment"));
        } else {
            assignmentBlock.setVisibility(View.GONE);
        }

        LinearLayout nextAssignmentBlock;
        nextAssignmentBlock = findViewById(R.id.next_assignment_block);
        if (getIntent().hasExtra("next_assignment")) {
            TextView nextAssignmentText;
            nextAssignmentText = findViewById(R.id.tv_next_assignment_text);
            nextAssignmentText.setText(getIntent().getStringExtra("next_assignment"));
        } else {
            nextAssignmentBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views and wires the four category rows to onClick, then starts playback, tints the
     * rating bar, parses the remarks and fills the header. parseJsonArray and setViews come last
     * because they write into views that are looked up here.
     */
    public void getId() {

        tvRecId = findViewById(R.id.tv_recording_id);
        tvRecDate = findViewById(R.id.tv_recording_date);
        tvRecDuration = findViewById(R.id.tv_recording_duration);
        tvConfidence = findViewById(R.id.tv_confidence);
        tvGrammer = findViewById(R.id.tv_grammar);
        tvVocabulary = findViewById(R.id.tv_vocabulary);
        tvPronounciation = findViewById(R.id.tv_pronounciation);
        llConfidence = findViewById(R.id.ll_confidence);
        llGrammer = findViewById(R.id.ll_grammar);
        llVocabulary = findViewById(R.id.ll_vocabulary);
        llPronounciation = findViewById(R.id.ll_pronounciation);
        llConfidence.setOnClickListener(this);
        llGrammer.setOnClickListener(this);
        llVocabulary.setOnClickListener(this);
        llPronounciation.setOnClickListener(this);
        ratingBar = findViewById(R.id.rb_customer);
        recyclerViewTiming = findViewById(R.id.timing_recycler_view);
        tvType = findViewById(R.id.tv_type);
        tvRemarkInfo = findViewById(R.id.tv_remark_info);
        llTop = findViewById(R.id.ll_top);
        llCountView = findViewById(R.id.ll_count_view);
        llCountDetailView = findViewById(R.id.ll_count_detail_view);

        // Practice calls hide the row of category counts.
        if (callType.equalsIgnoreCase("practice")) {
            llCountView.setVisibility(View.GONE);
        } else {
            llCountView.setVisibility(View.VISIBLE);
        }

        llTop.setVisibility(View.VISIBLE);
        llCountDetailView.setVisibility(View.GONE);
        ivClose = findViewById(R.id.iv_close);
        // The close icon swaps the detail panel back for the summary, the same way onBackPressed
        // does.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTop.setVisibility(View.VISIBLE);
                llCountView.setVisibility(View.VISIBLE);
                llCountDetailView.setVisibility(View.GONE);
            }
        });

        try {
            // Any exception is swallowed, so a null notificationManager does not stop the screen
            // from loading.
            globalConstants.notificationManager.cancel(545);
        } catch (Exception e) {

        }

        // Type 1 selects STREAM_MUSIC inside playMusic, and the title is passed on to
        // PlayMusicService once the audio is prepared.
        playMusic(link, "Recording-" + rec_id, 1);

        // Both variables refer to the same drawable; the cast throws ClassCastException if the
        // RatingBar's progress drawable is not a LayerDrawable with at least three layers.
        Drawable stars = ratingBar.getProgressDrawable();
        LayerDrawable stars1 = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        stars1.getDrawable(2).setColorFilter(Color.parseColor("#1BBB31"), PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(1).setColorFilter(Color.parseColor("#1BBB31"), PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(0).setColorFilter(Color.parseColor("#455a64"), PorterDuff.Mode.SRC_ATOP);
        // Parsing has to finish before the user can tap a row, because clickOnLayout ignores empty
        // lists.
        parseJsonArray(remark);
        setViews();
    }

    /**
     * Pauses playback while leaving the service notification in place (argument true), and sends
     * analytics names chosen by isResultPrepared. The "external" type hands the URL to any app
     * that handles ACTION_VIEW and keeps this screen open; any other type opens CustomWebView
     * inside this package and finishes this activity.
     */
    public void prepareAssignmentButtonAction() {
        Log.d("MyRecordingsDetail", "prepareAssignmentButtonAction() called");
        if (preprationUrlType != null && !preprationUrlType.isEmpty()) {
            pauseMusic(true);
            AppAnalytics.getInstance().sendAppAnalytics(isResultPrepared==true? "View Assignment Result": "Practice Assignment");
            AppAnalytics.sendCleverTapEvent(isResultPrepared==true? "Assignment Result Viewed": "Prepare Assignment Button Tapped");
            if (this.preprationUrlType.equalsIgnoreCase("external")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(preprationUrl));
                context.startActivity(intent);
            } else {
                // The intent is built from globalConstants.Push_context, and setPackage keeps it
                // resolving to this app.
                Intent i = new Intent(globalConstants.Push_context, CustomWebView.class);
                i.setPackage(this.getPackageName());
                i.putExtra("title", "Practice Assignment");
                i.putExtra("url", this.preprationUrl);
                context.startActivity(i);

                finish();
            }
        }
    }

    /**
     * Compares views by identity, so only the four registered rows do anything.
     */
    public void onClick(View view) {
        if (view == llConfidence) {
            clickOnLayout("Confidence", listConfidence);
        }
        if (view == llGrammer) {
            clickOnLayout("Grammar", listGrammar);
        }
        if (view == llVocabulary) {
            clickOnLayout("Vocabulary", listVocabulary);
        }
        if (view == llPronounciation) {
            clickOnLayout("Pronunciation", listPronunciation);
        }
    }

    /**
     * A category with no remarks does nothing, so a row showing 0 cannot be opened. Otherwise the
     * summary and count rows are hidden, the detail panel is shown, and a new adapter is built for
     * the chosen list; for example, tapping Grammar with 3 remarks shows "Grammar" above three
     * rows.
     */
    public void clickOnLayout(String remark, List<Remark> arraylist) {
        if (arraylist.size() > 0) {
            tvType.setText(remark);
            tvRemarkInfo.setText("Here are the remarks by expert on your " + remark + ".\n\n+ means “you're Awesome!”\n- means “need for improvement!”");
            llTop.setVisibility(View.GONE);
            llCountView.setVisibility(View.GONE);
            llCountDetailView.setVisibility(View.VISIBLE);
            NpaLinearLayoutManager linearlayout = new NpaLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewTiming.setLayoutManager(linearlayout);
            adapter = new SeekTimingAdapter(arraylist, this);
            recyclerViewTiming.setAdapter(adapter);
        }
    }

    /**
     * Expects a JSON array of objects and sorts each one into a list by a case-insensitive "type";
     * unknown or missing types are skipped, and a missing action or at_time field is simply left
     * unset on the Remark.
     */
    public void parseJsonArray(String remark) {
        try {
            // An empty or non-array string throws JSONException here, which is caught below, so
            // all four counts show 0.
            JSONArray jsonArray = new JSONArray(remark);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = "";
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");
                }
                if (type.equalsIgnoreCase("confidence")) {
                    Remark remark1 = new Remark();
                    if (jsonObject.has("action")) {
                        remark1.setAction(jsonObject.getString("action"));
                    }
                    if (jsonObject.has("at_time")) {
                        remark1.setAt_time(jsonObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listConfidence.add(remark1);
                } else if (type.equalsIgnoreCase("grammar")) {
                    Remark remark1 = new Remark();
                    if (jsonObject.has("action")) {
                        remark1.setAction(jsonObject.getString("action"));
                    }
                    if (jsonObject.has("at_time")) {
                        remark1.setAt_time(jsonObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listGrammar.add(remark1);

                } else if (type.equalsIgnoreCase("pronunciation")) {
                    Remark remark1 = new Remark();
                    if (jsonObject.has("action")) {
                        remark1.setAction(jsonObject.getString("action"));
                    }
                    if (jsonObject.has("at_time")) {
                        remark1.setAt_time(jsonObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listPronunciation.add(remark1);

                } else if (type.equalsIgnoreCase("vocabulary")) {
                    Remark remark1 = new Remark();
                    if (jsonObject.has("action")) {
                        remark1.setAction(jsonObject.getString("action"));
                    }
                    if (jsonObject.has("at_time")) {
                        remark1.setAt_time(jsonObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listVocabulary.add(remark1);

                }
            }
        } catch (JSONException e) {
            // If a later element fails, the remarks already added stay in their lists, and the
            // counts below are still written.
            e.printStackTrace();
        }
        // The "" + size concatenation turns the count into a String; setText(int) would treat the
        // number as a resource id instead.
        tvConfidence.setText("" + listConfidence.size());
        tvGrammer.setText("" + listGrammar.size());
        tvPronounciation.setText("" + listPronunciation.size());
        tvVocabulary.setText("" + listVocabulary.size());
    }

    /**
     * Fills the header views from the intent fields; the duration is treated as a number of
     * seconds whenever it parses as one.
     */
    public void setViews() {
        tvRecId.setText("#" + rec_id);
        tvRecDate.setText(date);

        try {
            // For example, "125" gives 2 mins and 125 % 60 = 5, so "2 min 5 sec", while "45" gives
            // "45 sec"; a value that does not parse falls through to the catch below.
            long value = Long.parseLong(time);
            long mins = value / 60;
            long seconds = value;
            if (mins > 0) {
                tvRecDuration.setText(mins + " min " + (seconds % 60) + " sec");
            } else {
                tvRecDuration.setText((seconds % 60) + " sec");
            }
        } catch (Exception e) {
            // An empty time leaves the duration view unchanged; any other unparsable value is
            // passed to timeConvert and shown with " mins".
            if (!time.equalsIgnoreCase("")) {
                tvRecDuration.setText(new GlobalsFunctions(context).timeConvert(time) + " mins");
            }
        }

        // An empty rating shows 0 stars; any other value must parse as a float, or parseFloat
        // throws NumberFormatException, which is not caught here.
        if (rating.equals("")) {
            ratingBar.setRating(Float.parseFloat("0"));
        } else {
            ratingBar.setRating(Float.parseFloat(rating));
        }
    }

    /**
     * Only calls super, so a new intent delivered to a running instance does not refresh any of
     * the fields.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The first back press closes the remark detail panel; the next one stops the audio before the
     * feedback check, so playback ends even if the dialog appears.
     */
    @Override
    public void onBackPressed() {
        if (llCountDetailView.getVisibility() == View.VISIBLE) {
            llTop.setVisibility(View.VISIBLE);
            llCountView.setVisibility(View.VISIBLE);
            llCountDetailView.setVisibility(View.GONE);
        } else {
            stopMusic();
            CheckFeedbackAndFinish("5");
        }
    }

    /**
     * stop() can throw if the player is in the wrong state, which is why it is caught; reset()
     * returns the player to idle, and clearing isPrepared makes onStopTrackingTouch skip seekTo
     * afterwards.
     */
    public void stopMusic() {
        if (globalConstants.player != null) {
            try {
                globalConstants.player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            globalConstants.player.reset();
            globalConstants.isPrepared = false;

            // PlayMusicService is only told to leave the foreground when the shared flag says it
            // was started.
            if (globalConstants.isMusicPlayServiceActive) {
                Log.d("We have started the MusicPlayService - Going to stop - 2");
                try {
                    Intent intent = new Intent(context, PlayMusicService.class);
                    intent.putExtra("page", "RecordingDetail");
                    intent.setAction("stopforeground");
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                Log.d("We have not started the MusicPlayService - But going to stop - 2");

        }
    }

    /**
     * Refuses to play while a call with a non-empty conference id is running: it finishes the
     * screen and shows a toast instead. Otherwise it replaces the shared player, binds the shared
     * player views, and installs the prepare, play/pause, completion, seek and skip listeners.
     */
    public void playMusic(String Link, String mTitle, int type) {
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("Recording Link: ", Link, TAG);

        if (CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall()
                && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null
                && !CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId().isEmpty()) {

            String id = CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId();
            if (id != null && !id.isEmpty()) {
                Log.d(TAG, "Active Call ID: " + id + " - Now verifying from the server if this call is still active.");
                finish();
                Toast.makeText(context, "Call is in progress.", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Log.d(TAG, "No Call ID found - going to mark the call object nil");
                CallViewModel.getSharedInstance(globalConstants.Push_context).finishRunningCall();

            }
        }

        // Releasing the old shared player before replacing it frees that player's native
        // resources.
        if (globalConstants.player != null) {
            globalConstants.player.release();
        }
        globalConstants.player = new MediaPlayer();

        // Shown until onPrepared runs or preparation fails.
        if (globalConstants.progressDialog != null) {
            globalConstants.progressDialog.setMessage("Preparing...");
            globalConstants.progressDialog.show();
        }

        globalConstants.play = findViewById(R.id.iv_play_pause);
        // The pause icon is shown from the start because onPrepared begins playback automatically.
        globalConstants.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause_white));

        globalConstants.seekBar = findViewById(R.id.recording_seek);
        globalConstants.startRecTime = findViewById(R.id.tv_start_time);
        globalConstants.endRecTime = findViewById(R.id.tv_end_time);

        globalConstants.utils = new Utilities();
        globalConstants.seekBar.setProgress(0);

        globalConstants.ivBackward = findViewById(R.id.iv_backward);
        globalConstants.ivForward = findViewById(R.id.iv_forward);

        int color = Color.parseColor(context.getString(R.color.White));
        globalConstants.ivBackward.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        globalConstants.ivForward.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Only types 1 and 2 set a stream type; any other value leaves the player's default.
        if (type == 1) {
            globalConstants.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else if (type == 2) {
            globalConstants.player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }

        globalConstants.player.setLooping(false);

        // setDataSource runs on a worker thread, and prepareAsync is posted back to the UI thread
        // afterwards whether or not setDataSource succeeded; a failure in either step dismisses
        // the progress dialog.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    globalConstants.player.setDataSource(Link);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            globalConstants.progressDialog.dismiss();
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            globalConstants.player.prepareAsync();
                        } catch (Exception e) {
                            globalConstants.progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        thread.start();
        // Once prepared, the player starts, PlayMusicService is started in the foreground with the
        // title, and the seek bar gets its length in seconds; for example, a 185,400 ms clip gives
        // max 185. If starting fails, ExceptionMethod rebuilds the player.
        globalConstants.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                globalConstants.isPrepared = true;
                globalConstants.progressDialog.dismiss();
                try {
                    Log.d("verify- player 1", "reach");

                    mp.start();

                    Intent serviceIntent = new Intent(getContext(MyRecordingsDetail.this), PlayMusicService.class);
                    serviceIntent.putExtra("mTitle", mTitle);
                    serviceIntent.setAction("startforeground");
                    getContext(MyRecordingsDetail.this).startForegroundService(serviceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionMethod(getContext(MyRecordingsDetail.this), Link, mTitle);
                }
                globalConstants.seekBar.setMax(globalConstants.player.getDuration() / 1000);
                globalConstants.startRecTime.setVisibility(View.VISIBLE);
                globalConstants.endRecTime.setVisibility(View.VISIBLE);
                globalConstants.endRecTime.setText(new GlobalsFunctions(getContext(MyRecordingsDetail.this)).timeConvert(String.valueOf(globalConstants.player.getDuration() / 1000)));
                // Starts the one-second tick loop that moves the seek bar.
                refreshProgressBar(MyRecordingsDetail.this);
            }
        });
        // Toggles playback: pausing sends "pause" to the service, and resuming restarts the tick
        // loop and sends "play"; failures to reach the service are ignored.
        globalConstants.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (globalConstants.player != null && globalConstants.player.isPlaying()) {
                    globalConstants.play.setImageDrawable(ContextCompat.getDrawable(getContext(MyRecordingsDetail.this), R.drawable.icon_play_white));
                    globalConstants.player.pause();

                    Intent serviceIntent = new Intent(MyRecordingsDetail.getContext(MyRecordingsDetail.this), PlayMusicService.class);
                    serviceIntent.setAction("pause");

                    try {
                        MyRecordingsDetail.getContext(MyRecordingsDetail.this).startService(serviceIntent);
                    } catch (Exception e) {

                    }
                } else if (globalConstants.player != null) {
                    if (globalConstants.play != null) {
                        globalConstants.play.setImageDrawable(ContextCompat.getDrawable(getContext(MyRecordingsDetail.this), R.drawable.ic_pause_white));
                    }
                    try {
                        globalConstants.player.start();
                        refreshProgressBar(MyRecordingsDetail.this);

                        Intent serviceIntent = new Intent(MyRecordingsDetail.getContext(MyRecordingsDetail.this), PlayMusicService.class);
                        serviceIntent.setAction("play");
                        try {
                            MyRecordingsDetail.getContext(MyRecordingsDetail.this).startService(serviceIntent);
                        } catch (Exception e) {

                        }
                    } catch (NullPointerException e) {
                        ExceptionMethod(getContext(MyRecordingsDetail.this), Link, mTitle);
                        Log.d("verify-exception occur", "exception occure to play music -" + e.getMessage());
                    }
                }
            }
        });

        // At the end of the clip, the play icon comes back and the bar returns to 0; the bar reset
        // fires onProgressChanged, but PlayMoreThan50 stays true.
        globalConstants.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                Log.d("verify-feedback", "feed8");
                if (globalConstants.play != null) {
                    globalConstants.play.setImageDrawable(ContextCompat.getDrawable(getContext(MyRecordingsDetail.this), R.drawable.icon_play_white));
                }

                if (globalConstants.seekBar != null) {
                    globalConstants.seekBar.setProgress(0);
                }

                if (globalConstants.isMusicPlayServiceActive) {
                    Log.d("We have started the MusicPlayService - Going to stop - 1");
                    Intent serviceIntent = new Intent(MyRecordingsDetail.getContext(MyRecordingsDetail.this), PlayMusicService.class);
                    serviceIntent.setAction("stopforeground");
                    try {
                        MyRecordingsDetail.getContext(MyRecordingsDetail.this).startService(serviceIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Log.d("We have not started the MusicPlayService - But going to stop - 1");

            }
        });

        globalConstants.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Fires both for drags and for setProgress calls from the tick loop, so listening
            // through past the midpoint sets the flag too; for example, with a 240,000 ms clip the
            // threshold is 120, so progress 121 sets it.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

                // Progress is in seconds; duration / 2000 is half the length in seconds
                if (globalConstants.player.getDuration() / 2000 < seekBar.getProgress()) {
                    PlayMoreThan50 = true;
                }
                globalConstants.startRecTime.setText(new GlobalsFunctions(getContext(MyRecordingsDetail.this)).timeConvert(String.valueOf(seekBar.getProgress())));
            }

            // Stops the tick loop during a drag so it does not pull the thumb back to the player
            // position.
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (globalConstants.mHandler != null) {
                    globalConstants.mHandler.removeCallbacks(MyRecordingsDetail.getUpdateTimeTask(MyRecordingsDetail.this));
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (globalConstants.mHandler != null) {
                    globalConstants.mHandler.removeCallbacks(MyRecordingsDetail.getUpdateTimeTask(MyRecordingsDetail.this));
                }
                Log.d("checkkkkk_duration_touch :", seekBar.getProgress() + " : total duration :" + globalConstants.player.getDuration());
                // Before preparation, a drag only moves the bar; after it, progress seconds are
                // converted to milliseconds for seekTo, and the tick loop is started again.
                if (globalConstants.isPrepared) {
                    long playDuration = globalConstants.player.getDuration();
                    long sCurrentPosition = globalConstants.player.getDuration();
                    int steps = seekBar.getProgress();
                    globalConstants.player.seekTo(seekBar.getProgress() * 1000);
                    refreshProgressBar(MyRecordingsDetail.this);
                }
            }
        });

        // Jumps back by seekTime milliseconds, but never below zero; for example, at 3,000 ms with
        // a seekTime larger than 3,000 the player goes to 0.
        globalConstants.ivBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = globalConstants.player.getCurrentPosition();
                if (currentPosition - globalConstants.seekTime >= 0) {
                    globalConstants.player.seekTo(currentPosition - globalConstants.seekTime);
                } else {
                    globalConstants.player.seekTo(0);
                }
            }
        });

        // Jumps forward by seekTime milliseconds, capped at the clip duration.
        globalConstants.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = globalConstants.player.getCurrentPosition();
                if (currentPosition + globalConstants.seekTime <= globalConstants.player.getDuration()) {
                    globalConstants.player.seekTo(currentPosition + globalConstants.seekTime);
                } else {
                    globalConstants.player.seekTo(globalConstants.player.getDuration());
                }
            }
        });
    }

    /**
     * Acts only while audio is playing. true pauses and sends "pause" so the service keeps its
     * notification; false pauses and takes the service out of the foreground if the flag says it
     * was started. prepareAssignmentButtonAction passes true.
     */
    public void pauseMusic(boolean shouldStopMyRecording) {
        Log.d(TAG, "pauseMusic() called with: pause = [" + shouldStopMyRecording + "]");
        if (globalConstants.player != null && globalConstants.player.isPlaying()) {
            Log.d("verify-music is playing already", "so we will pause the music.");
            globalConstants.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_play_white));
            globalConstants.player.pause();
            if (shouldStopMyRecording) {
                Intent serviceIntent = new Intent(context, PlayMusicService.class);
                serviceIntent.setAction("pause");

                try {
                    context.startService(serviceIntent);
                } catch (Exception e) {

                }
            } else {
                if (globalConstants.isMusicPlayServiceActive) {
                    Log.d("We have started the MusicPlayService - Going to stop - 3");
                    try {
                        Intent serviceIntent = new Intent(context, PlayMusicService.class);
                        serviceIntent.setAction("stopforeground");
                        context.startService(serviceIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Log.d("We have not started the MusicPlayService - But going to stop - 3");

            }
        } else {
            Log.d("verify-music is already not playing", "so we will do nothing.");
        }
    }

    /**
     * Resumes the existing player without preparing it again and restarts the tick loop; unlike
     * the play button, it sends nothing to PlayMusicService.
     */
    public void playMusic() {
        if (globalConstants.player != null) {
            if (globalConstants.play != null) {
                globalConstants.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pause_white));
            }
            try {
                globalConstants.player.start();
                updateProgressBar();
            } catch (NullPointerException e) {
                Log.d("verify-exception occur", "exception occure to play music -" + e.getMessage());
            }
        }
    }

    /**
     * Rebuilds the shared player from scratch and starts it as soon as it is prepared. Only a
     * prepared listener is attached to the new player, so the completion handling, isPrepared flag
     * and seek-bar setup from playMusic are not applied to it. Only IOException from setDataSource
     * is caught, and it shows a "File Not Found" toast through the given context.
     */
    public void ExceptionMethod(Context context, String Link, String mTitle) {
        if (globalConstants.player != null) {
            globalConstants.player.release();
        }
        globalConstants.player = new MediaPlayer();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    globalConstants.player.setDataSource(Link);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            globalConstants.player.prepareAsync();
                        }
                    });
                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "File Not Found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        thread.start();

        globalConstants.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    /**
     * from is used only in the log line; the dialog appears only when playback passed the midpoint
     * and feedback is "false" (any case), and every other case finishes at once.
     */
    public void CheckFeedbackAndFinish(String from) {
        Log.d("check_finish_feedback :", "place :" + from + " ," + "PlayMoreThan50 :" + PlayMoreThan50 + " ,feedback :" + feedback);

        if (PlayMoreThan50 && feedback.equalsIgnoreCase("false")) {
            ShareFeedbackOverCall();
        } else {
            finish();
        }
    }
    /**
     * Reuses the confirmation_dialog layout: the title and top section are hidden, btn_yes becomes
     * "Share Feedback" and btn_no becomes "Do it later.".
     */
    private void ShareFeedbackOverCall() {

        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, which makes the dialog span the full
            // width.
            wlp.width = -1;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }
        GlobalsFunctions.DialogNotHideOnBack(myDialog);
        TextView tvTitle = myDialog.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        LinearLayout ll_top = myDialog.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = myDialog.findViewById(R.id.ll_bottom);
        ll_top.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        TextView textView = myDialog.findViewById(R.id.ev_dialog_messege);
        textView.setText("How was your experience over this call ?");
        Button cancel = myDialog.findViewById(R.id.btn_yes);
        Button ok = myDialog.findViewById(R.id.btn_no);
        cancel.setText("Share Feedback");
        ok.setText("Do it later.");
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        // Opens CallFeedback with the origin and position. The assignment text and id are
        // forwarded only when both are present and non-empty, and call_id and tutor_id are saved
        // to preferences before the activity starts. The finish() that follows triggers onDestroy,
        // which stops the audio.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyRecordingsDetail.getContext(MyRecordingsDetail.this), CallFeedback.class);
                intent.putExtra("from_activity", from_activity);
                intent.putExtra("position", position + "");
                if (getIntent().hasExtra("assignment") && getIntent().getStringExtra("assignment").length() > 0 && getIntent().hasExtra("assignment_id") && getIntent().getStringExtra("assignment_id").length() > 0) {
                    intent.putExtra("assignment", getIntent().getStringExtra("assignment"));
                    intent.putExtra("assignment_id", getIntent().getStringExtra("assignment_id"));
                }
                if (getIntent().hasExtra("call_id")) {
                    PreferenceManager.setCall_id(getIntent().getStringExtra("call_id"));
                }
                if (getIntent().hasExtra("tutor_id")) {
                    PreferenceManager.setTutorId(getIntent().getStringExtra("tutor_id"));
                }
                startActivity(intent);
                finish();
                myDialog.dismiss();
            }
        });
        // Stops the audio before finishing, so the service notification is cleared straight away.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMusic();
                finish();
                myDialog.dismiss();
            }
        });
    }

    /**
     * Dismisses a showing dialog only if its host activity is neither finishing nor destroyed,
     * then runs the feedback check; a dialog that is not showing does nothing, and a null dialog
     * goes straight to the check. The cast assumes the dialog's context is a ContextWrapper.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                Context dialogContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    Activity activity = (Activity) dialogContext;
                    if (!activity.isFinishing() && !activity.isDestroyed())
                        Dialogs.dismissWithExceptionHandling(dialog);

                } else {
                    Dialogs.dismissWithExceptionHandling(dialog);
                }
                CheckFeedbackAndFinish("3");
            }

        } else {
            CheckFeedbackAndFinish("4");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops playback and clears the singleton's reference to this screen before super.onDestroy,
     * so GlobalConstants no longer points at a destroyed activity.
     */
    @Override
    public void onDestroy() {
        Log.d("MyRecordingsDetail", "onDestroy() called");
        stopMusic();
        globalConstants.myRecordingsDetail = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reports the screen name every time the activity comes to the foreground.
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Recording Detail");
    }

    /**
     * Scans the app's private files directory and appends the name of each non-empty file whose
     * name contains "_rec" to the stored recording list.
     */
    private void refreshList() {
        File directory = new File(context.getFilesDir() + "/");
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.length() > 0 && file.getName().contains("_rec")) {
                    AppController.getInstance().getPrefsManagerGlobal().AppendRecordingList(file.getName());
                }
            }
        }
    }

    /**
     * Orders remarks by at_time using String comparison, so "10" sorts before "9" unless the
     * values are zero-padded; a pair where either time is null counts as equal.
     */
    private void sort(List<Remark> listRecording) {
        Collections.sort(listRecording, new Comparator<Remark>() {
            @Override
            public int compare(Remark lhs, Remark rhs) {
                if (lhs.getAt_time() != null && rhs.getAt_time() != null) {
                    return lhs.getAt_time().compareTo(rhs.getAt_time());
                }
                return 0;
            }
        });
    }


    /**
     * mUpdateTimeTask is final and initialised at construction, so only the Handler check can
     * actually fail here.
     */
    public void onStopTrackingTouch() {
        if (globalConstants.mHandler != null && mUpdateTimeTask != null) {
            globalConstants.mHandler.removeCallbacks(mUpdateTimeTask);
        }
    }

    /**
     * This is a plain public method, since the class does not implement
     * MediaPlayer.OnPreparedListener; it just starts the player passed to it.
     */
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

}
