/*
 * Shows one recording: it reads the recording's details and a JSON remark array from the launching
 * intent, plays the video with ExoPlayer, and shows how many remarks fall in four categories, each
 * of which opens a list of timed remarks when tapped. onCreate reads the extras before getId,
 * because getId parses the remarks and fills the views from those fields. Leaving the screen by
 * back, the toolbar or dismissDialog goes through CheckFeedbackAndFinish, which offers a feedback
 * dialog once playback has passed half the length and feedback is still "false". The player is
 * paused and resumed with the activity and released in onDestroy.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.SeekTimingAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Remark;

/**
 * Acts as the click listener for the four category rows, so onClick tells them apart by comparing
 * the clicked view against each row field.
 */
public class MyRecordingsVideoDetail extends BaseActivity implements View.OnClickListener {

    private Context context;
    private AudioManager audioManager;
    /**
     * Singleton shared beyond this screen; the progress dialog, notification manager, MediaPlayer
     * and myRecordingsDetail reference used here all live on it, not on the activity.
     */
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    private static final String TAG = "MyRecordingsDetail";

    TextView tvRecId, tvRecDate, tvRecDuration;
    PlayerView quiz_video_playerview;
    ProgressBar video_buffer_indicator;
    TextView tvVocabulary, tvPronounciation, tvGrammer, tvConfidence, toolbar_title;
    LinearLayout llConfidence, llVocabulary, llPronounciation, llGrammer;
    /**
     * Filled once by parseJsonArray and read by onClick; nothing clears them, so a second parse of
     * the same string would append every remark again and double the counts.
     */
    private List<Remark> listConfidence = new ArrayList<Remark>();
    private List<Remark> listGrammar = new ArrayList<Remark>();
    private List<Remark> listPronunciation = new ArrayList<Remark>();
    private List<Remark> listVocabulary = new ArrayList<Remark>();
    RatingBar ratingBar;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerViewTiming;

    TextView tvType, tvRemarkInfo;

    LinearLayout llTop, llCountView, llCountDetailView;

    ImageView ivClose;
    //extras
    String rec_id = "", rating = "", date = "", time = "", remark = "", link = "", from_activity = "", position = "", callType = "";

    /**
     * Kept as text; CheckFeedbackAndFinish offers the dialog only when this equals "false"
     * ignoring case, so an absent extra means feedback is still due.
     */
    String feedback = "false";

    /**
     * Sticky: CheckFeedbackAndFinish only ever sets it to true, so once playback has passed the
     * halfway mark a later seek back does not undo it.
     */
    Boolean PlayMoreThan50 = false;

    ImageView toolbar_back_image;

    ExoPlayer exoPlayer;
    ImageButton fullscreenButton;
    /**
     * Tracks which state the fullscreen toggle is in; the click handler flips it after rearranging
     * the layout.
     */
    boolean fullscreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecording_video_detail);
        context = MyRecordingsVideoDetail.this;
        new GlobalsFunctions(context).storeTicketParsing(context);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setVisibility(View.GONE);
        toolbar_back_image = findViewById(R.id.toolbar_logo);
        toolbar_back_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The string is only a tag that shows up in the check_finish_feedback log line,
                // telling which exit path was taken.
                CheckFeedbackAndFinish("1");
            }
        });
        // Built here and stored on the shared singleton as non-cancelable; it is not shown
        // anywhere in this class.
        gc.progressDialog = new CustomProgressDialog(context, 0);
        gc.progressDialog.setCancelable(false);
        gc.progressDialog.setCancelableTouchOutSide(false);
        // Order matters: getDataFromIntent must fill the extra fields first, since getId parses
        // remark and formats time, date and rating from them.
        getDataFromIntent();
        getId();
    }

    /**
     * Copies each string extra into its field only when present, keeping the defaults otherwise,
     * and hides the assignment and next-assignment blocks when their extras are absent.
     */
    public void getDataFromIntent() {
        if (getIntent().getStringExtra("rec_id") != null) {
            rec_id = getIntent().getStringExtra("rec_id");
        }
        if (getIntent().getStringExtra("rating") != null) {
            rating = getIntent().getStringExtra("rating");
        }
        if (getIntent().getStringExtra("date") != null) {
            // Only the date is reformatted, through the shared helper; a missing extra leaves it
            // empty rather than passing null to the converter.
            date = new GlobalsFunctions(context).StanderedconvertDate(getIntent().getStringExtra("date"));
        }
        if (getIntent().getStringExtra("time") != null) {
            time = getIntent().getStringExtra("time");
        }
        if (getIntent().getStringExtra("remark") != null) {
            remark = getIntent().getStringExtra("remark");
        }
        if (getIntent().getStringExtra("url_server") != null) {
            link = getIntent().getStringExtra("url_server");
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

        LinearLayout assignment = findViewById(R.id.assignment_block);
        // Uses hasExtra rather than a null check, so an extra present with a null value still
        // keeps the block visible and sets null text.
        if(this.getIntent().hasExtra("assignment")) {
            TextView titleView = findViewById(R.id.tv_assignment_text);
            titleView.setText(this.getIntent().getStringExtra("assignment"));
        }else{
            assignment.setVisibility(View.GONE);
        }

        LinearLayout nextAssignment = findViewById(R.id.next_assignment_block);
        if(this.getIntent().hasExtra("next_assignment")) {
            TextView dateView = findViewById(R.id.tv_next_assignment_text);
            dateView.setText(this.getIntent().getStringExtra("next_assignment"));
        }else{
            nextAssignment.setVisibility(View.GONE);
        }


    }

    /**
     * Binds every view, wires the click handlers, styles the rating bar, fills the counts and
     * header from the extras, then builds, prepares and starts the player and attaches its
     * listener and the custom play handler.
     */
    public void getId() {
        tvRecId = (TextView) findViewById(R.id.tv_recording_id);
        tvRecDate = (TextView) findViewById(R.id.tv_recording_date);
        tvRecDuration = (TextView) findViewById(R.id.tv_recording_duration);
        quiz_video_playerview = (PlayerView) findViewById(R.id.quiz_video_playerview);
        video_buffer_indicator = (ProgressBar) findViewById(R.id.video_buffer_indicator);
        tvConfidence = (TextView) findViewById(R.id.tv_confidence);
        tvGrammer = (TextView) findViewById(R.id.tv_grammar);
        tvVocabulary = (TextView) findViewById(R.id.tv_vocabulary);
        tvPronounciation = (TextView) findViewById(R.id.tv_pronounciation);
        llConfidence = (LinearLayout) findViewById(R.id.ll_confidence);
        llGrammer = (LinearLayout) findViewById(R.id.ll_grammar);
        llVocabulary = (LinearLayout) findViewById(R.id.ll_vocabulary);
        llPronounciation = (LinearLayout) findViewById(R.id.ll_pronounciation);
        llConfidence.setOnClickListener(this);
        llGrammer.setOnClickListener(this);
        llVocabulary.setOnClickListener(this);
        llPronounciation.setOnClickListener(this);
        ratingBar = (RatingBar) findViewById(R.id.rb_customer);
        recyclerViewTiming = (RecyclerView) findViewById(R.id.timing_recycler_view);

        tvType = (TextView) findViewById(R.id.tv_type);
        tvRemarkInfo = (TextView) findViewById(R.id.tv_remark_info);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        llCountView = (LinearLayout) findViewById(R.id.ll_count_view);
        llCountDetailView = (LinearLayout) findViewById(R.id.ll_count_detail_view);
        // The fullscreen icon is looked up inside the player view, so the player's controller
        // layout must contain exo_fullscreen_icon or the next line throws a NullPointerException.
        fullscreenButton = quiz_video_playerview.findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fullscreen) {
                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(MyRecordingsVideoDetail.this, R.drawable.ic_baseline_fullscreen_24));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().show();
                    }
                    llTop.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // The cast assumes the player view sits in a RelativeLayout; leaving
                    // fullscreen restores a fixed height instead of the aspect-based one from
                    // onVideoSizeChanged.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quiz_video_playerview.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Converts 200 dp to pixels; on a screen with density 2.75 this is (int)(200 ×
                    // 2.75) = 550 px.
                    params.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    quiz_video_playerview.setLayoutParams(params);
                    fullscreen = false;
                } else {
                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(MyRecordingsVideoDetail.this, R.drawable.ic_baseline_fullscreen_exit_24));
                    // Hides the status and navigation bars; sticky immersive mode lets a swipe
                    // reveal them briefly without leaving fullscreen.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    llTop.setVisibility(View.GONE);

                    // Forcing landscape here and portrait in the other branch is what the delayed
                    // runnable later hands back to the sensor.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quiz_video_playerview.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    quiz_video_playerview.setLayoutParams(params);

                    fullscreen = true;

                }

                // hand the orientation back to the sensor once the forced rotation has settled
                quiz_video_playerview.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                            }
                        },
                        2000
                );

            }
        });

        // Practice recordings hide the per-category count row; every other callType, including an
        // empty one, shows it.
        if (callType.equalsIgnoreCase("practice")) {
            llCountView.setVisibility(View.GONE);
        } else {
            llCountView.setVisibility(View.VISIBLE);
        }
        llTop.setVisibility(View.VISIBLE);
        llCountDetailView.setVisibility(View.GONE);
        ivClose = findViewById(R.id.iv_close);
        // Returns from the remark list to the summary, setting the same three visibilities as
        // onBackPressed; the count row is shown whatever callType is.
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                llTop.setVisibility(View.VISIBLE);
                llCountView.setVisibility(View.VISIBLE);
                llCountDetailView.setVisibility(View.GONE);
            }
        });
        // Cancels notification 545 when the screen opens; any exception from the call is swallowed
        // so the screen still loads.
        try {
            gc.notificationManager.cancel(545);
        } catch (Exception e) {

        }
        // The cast assumes the bar's progress drawable is a LayerDrawable with at least three
        // layers; each layer gets its own color filter for the empty, partial and filled stars.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable s = ratingBar.getProgressDrawable();
        s.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        stars.getDrawable(2).setColorFilter(Color.parseColor("#1BBB31"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor("#1BBB31"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.parseColor("#455a64"), PorterDuff.Mode.DST_IN);
        // The remarks are parsed before setViews; both only write to views, so either needs the
        // findViewById calls above to have run first.
        parseJsonArray(remark);
        setViews();
        exoPlayer = new ExoPlayer.Builder(context).build();
        quiz_video_playerview.setPlayer(exoPlayer);
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this);
        MediaSource media_source = null;
        // Any link containing ".m3u8" anywhere is played as HLS; everything else, including local
        // paths and plain files, goes through a progressive source.
        if (link.contains(".m3u8")) {
            media_source = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(link));
            exoPlayer.setMediaSource(media_source);
        } else {
            ProgressiveMediaSource mediaSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(link));
            exoPlayer.setMediaSource(mediaSource);
        }
        exoPlayer.prepare();
        // seekTo takes milliseconds, so playback starts 5 ms in, and playWhenReady makes it start
        // as soon as the buffer allows.
        exoPlayer.seekTo(5);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Sizes the player to the video's aspect ratio at the current width, capped by
                // screen height. Example: width 1080 and a 1920×1080 video give 1080 × 0.5625 =
                // 607 px, under half of a 2200 px screen, so 607 stays; a 1080×1920 video gives
                // 1920, over 1100, so it becomes 2200 × 0.6 = 1320.
                ViewGroup.LayoutParams videoLayoutParams = quiz_video_playerview.getLayoutParams();
                int currWidth = quiz_video_playerview.getWidth();

                belvitec.engVarta.app.Helper.Log.d(TAG, "onVideoSizeChanged: currWidth = " + currWidth);

                videoLayoutParams.width = currWidth;
                videoLayoutParams.height = (int) (currWidth * (videoSize.height /
                        (float) videoSize.width));
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int height = size.y;

                belvitec.engVarta.app.Helper.Log.d(TAG, "onVideoSizeChanged: height = " + videoLayoutParams.height + " vs " + height);

                // The first branch recomputes the same aspect height; only the else branch changes
                // the value, to 60% of the display height.
                if (videoLayoutParams.height < (int) height / 2) {
                    videoLayoutParams.height = (int) (currWidth * (float) (videoSize.height /
                            (float) videoSize.width));
                } else {
                    videoLayoutParams.height = (int) (height * 0.6);
                }

                // The layout params object was edited in place, so requestLayout is what makes the
                // new width and height take effect.
                quiz_video_playerview.requestLayout();
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.e("checkstate", "onPlaybackStateChanged: " + playbackState);
                // The spinner is shown only while buffering and hidden for idle, ready and ended
                // alike.
                if (playbackState == Player.STATE_BUFFERING) {
                    video_buffer_indicator.setVisibility(View.VISIBLE);
                } else {
                    video_buffer_indicator.setVisibility(View.GONE);
                }
            }
        });

        // This replaces the play button's own click handler. A tap prepares an idle player,
        // restarts an ended one and sets playWhenReady.
        quiz_video_playerview.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
                    exoPlayer.prepare();
                } else if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                    exoPlayer.seekToDefaultPosition();
                }
                exoPlayer.setPlayWhenReady(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open remark list and returns to the summary; only from the summary
        // does it go through the feedback check before finishing.
        if (llCountDetailView.getVisibility() == View.VISIBLE) {
            llTop.setVisibility(View.VISIBLE);
            llCountView.setVisibility(View.VISIBLE);
            llCountDetailView.setVisibility(View.GONE);
        } else {
            CheckFeedbackAndFinish("5");
        }
    }

    @Override
    public void onClick(View view) {
        // Separate if statements, but a view matches at most one row field, so only one category
        // opens per tap.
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
     * An empty list does nothing, so a category with zero remarks cannot open. Otherwise it swaps
     * the summary for the detail panel and builds a new layout manager and SeekTimingAdapter for
     * the list on each tap.
     */
    public void clickOnLayout(String type, List<Remark> list) {
        if (list.size() > 0) {
            tvType.setText(type);
            tvRemarkInfo.setText("Here are the remarks by expert on your " + type + ".\n\n+ means “you're Awesome!”\n- means “need for improvement!”");
            llTop.setVisibility(View.GONE);
            llCountView.setVisibility(View.GONE);
            llCountDetailView.setVisibility(View.VISIBLE);

            final LinearLayoutManager layoutManager = new NpaLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerViewTiming.setLayoutManager(layoutManager);

            adapter = new SeekTimingAdapter(list, MyRecordingsVideoDetail.this);
            recyclerViewTiming.setAdapter(adapter);
        }
    }

    /**
     * Dismisses the dialog only when its base context is not a finishing or destroyed activity,
     * then runs the feedback check with tag "3". A null dialog goes straight to the check with tag
     * "4"; a dialog that is not showing causes nothing.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                // The cast assumes the dialog's context is a ContextWrapper; the base context is
                // what tells whether the hosting activity is still alive.
                Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Dialogs.dismissWithExceptionHandling(dialog);
                    }
                } else {
                    Dialogs.dismissWithExceptionHandling(dialog);
                }
                CheckFeedbackAndFinish("3");
            }
        } else {
            CheckFeedbackAndFinish("4");
        }
    }

    /**
     * Scans the app's internal files directory and passes every non-empty file whose name contains
     * "_rec" to the global preference manager's recording list; a null listing, as for an
     * unreadable directory, adds nothing.
     */
    private void refreshList() {
        File[] files = new File(context.getFilesDir() + "/").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.length() > 0 && file.getName().contains("_rec")) {
                    AppController.getInstance().getPrefsManagerGlobal().AppendRecordingList(file.getName());
                }
            }
        }
    }

    /**
     * Sorts the list in place by at_time using String.compareTo, so the order is lexicographic; a
     * pair where either time is null compares as equal and keeps its relative order, since
     * Collections.sort is stable.
     */
    private void sort(List<Remark> intProgressAttributeValue) {
        Collections.sort(intProgressAttributeValue, new Comparator<Remark>() {
            @Override
            public int compare(Remark first, Remark second) {
                if (first.getAt_time() != null && second.getAt_time() != null) {
                    return first.getAt_time().compareTo(second.getAt_time());
                }
                return 0;
            }
        });
    }

    /**
     * Splits the remark JSON array into the four list fields by a case-insensitive type match,
     * copying action and at_time when present. Entries with no type or any other type are dropped.
     * A malformed array stops at the bad element but keeps earlier entries, and an empty string
     * throws at once, leaving every count at 0.
     */
    public void parseJsonArray(String remark) {

        try {
            JSONArray remark_array = new JSONArray(remark);
            for (int i = 0; i < remark_array.length(); i++) {
                JSONObject childJSONObject = remark_array.getJSONObject(i);
                String type = "";
                if (childJSONObject.has("type")) {
                    type = childJSONObject.getString("type");
                }
                if (type.equalsIgnoreCase("confidence")) {
                    Remark remark1 = new Remark();
                    if (childJSONObject.has("action")) {
                        remark1.setAction(childJSONObject.getString("action"));
                    }
                    if (childJSONObject.has("at_time")) {
                        remark1.setAt_time(childJSONObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listConfidence.add(remark1);
                } else if (type.equalsIgnoreCase("grammar")) {
                    Remark remark1 = new Remark();
                    if (childJSONObject.has("action")) {
                        remark1.setAction(childJSONObject.getString("action"));
                    }
                    if (childJSONObject.has("at_time")) {
                        remark1.setAt_time(childJSONObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listGrammar.add(remark1);
                } else if (type.equalsIgnoreCase("pronunciation")) {
                    Remark remark1 = new Remark();
                    if (childJSONObject.has("action")) {
                        remark1.setAction(childJSONObject.getString("action"));
                    }
                    if (childJSONObject.has("at_time")) {
                        remark1.setAt_time(childJSONObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listPronunciation.add(remark1);
                } else if (type.equalsIgnoreCase("vocabulary")) {
                    Remark remark1 = new Remark();
                    if (childJSONObject.has("action")) {
                        remark1.setAction(childJSONObject.getString("action"));
                    }
                    if (childJSONObject.has("at_time")) {
                        remark1.setAt_time(childJSONObject.getString("at_time"));
                    }
                    remark1.setType(type);
                    listVocabulary.add(remark1);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Counts are written even after a parse error, so the row always shows whatever the lists
        // hold.
        tvConfidence.setText(listConfidence.size() + "");
        tvGrammer.setText(listGrammar.size() + "");
        tvPronounciation.setText(listPronunciation.size() + "");
        tvVocabulary.setText(listVocabulary.size() + "");

    }

    //setting the resp.views and displaying the values to UI
    public void setViews() {
        // Shows the id with a leading "#", and the date already converted in getDataFromIntent.
        tvRecId.setText("#" + rec_id);
        tvRecDate.setText(date);
        // time is read as whole seconds. Example: "3725" gives 62 minutes, which is at least 60,
        // so "1 hr 2 min 5 sec"; "45" gives 0 minutes, so "45 sec". Text that is not a number
        // falls into the catch and goes through timeConvert with " mins" appended; an empty string
        // also throws but leaves the field unset.
        try {
            long secs = Long.parseLong(time);
            long mins = secs / 60;
            if (mins > 0) {
                tvRecDuration.setText((mins >= 60 ? mins / 60 + " hr " : "") + mins % 60 + " min " + secs % 60 + " sec");
            } else {
                tvRecDuration.setText(secs % 60 + " sec");
            }
        } catch (Exception e) {
            if (!time.equalsIgnoreCase("")) {
                tvRecDuration.setText(new GlobalsFunctions(context).timeConvert(time) + " mins");
            }

        }
        // An absent rating shows 0 stars; any other value is parsed as a float and set directly.
        if (rating.equals("")) {
            ratingBar.setRating(Float.parseFloat("0"));
        } else {
            ratingBar.setRating(Float.parseFloat(rating));
        }
    }

    /**
     * Builds a full-width, transparent-background confirmation dialog asking for feedback on the
     * call. The yes button opens CallFeedback and the no button finishes this screen, so either
     * choice ends it.
     */
    private void ShareFeedbackOverCall() {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        GlobalsFunctions.DialogNotHideOnBack(myDialog);
        final TextView tv_Title = myDialog.findViewById(R.id.tv_title);
        tv_Title.setVisibility(View.GONE);
        LinearLayout ll_Top = myDialog.findViewById(R.id.ll_top);
        LinearLayout ll_Bottom = myDialog.findViewById(R.id.ll_bottom);
        ll_Top.setVisibility(View.GONE);
        ll_Bottom.setVisibility(View.VISIBLE);
        TextView dialogMessage = myDialog.findViewById(R.id.ev_dialog_messege);
        dialogMessage.setText("How was your experience over this call ?");

        Button btn_yes = myDialog.findViewById(R.id.btn_yes);
        Button btn_no = myDialog.findViewById(R.id.btn_no);
        btn_yes.setText("Share Feedback");
        btn_no.setText("Do it later.");
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, CallFeedback.class);
                in.putExtra("from_activity", from_activity);
                in.putExtra("position", position + "");
                // The assignment and its id are forwarded only together and only when both extras
                // are present and non-empty.
                if (getIntent().hasExtra("assignment") && getIntent().getStringExtra("assignment").length() > 0) {
                    if (getIntent().hasExtra("assignment_id") && getIntent().getStringExtra("assignment_id").length() > 0) {
                        in.putExtra("assignment", getIntent().getStringExtra("assignment"));
                        in.putExtra("assignment_id", getIntent().getStringExtra("assignment_id"));
                    }
                }
                // call_id and tutor_id go into static PreferenceManager setters rather than the
                // intent, so CallFeedback must read them from there.
                if (getIntent().hasExtra("call_id")) {
                    PreferenceManager.setCall_id(getIntent().getStringExtra("call_id"));
                }
                if (getIntent().hasExtra("tutor_id")) {
                    PreferenceManager.setTutorId(getIntent().getStringExtra("tutor_id"));
                }
                startActivity(in);
                // Finishing before dismissing the dialog; both run in the same click, so the new
                // activity starts with this one already closing.
                MyRecordingsVideoDetail.this.finish();
                myDialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                myDialog.dismiss();
            }
        });
    }

    /**
     * Decides whether leaving the screen should first offer feedback; place is only a tag for the
     * log line.
     */
    public void CheckFeedbackAndFinish(String place) {
        // Playback past the middle of a recording of known length counts as watched.
        if (exoPlayer.getDuration() != C.TIME_UNSET && exoPlayer.getCurrentPosition() > exoPlayer.getDuration() / 2) {
            PlayMoreThan50 = true;
        }
        Log.d("check_finish_feedback :", "place :" + place + " ,PlayMoreThan50 :" + PlayMoreThan50 + " ,feedback :" + feedback);
        // Both conditions must hold; otherwise, including when feedback was already given, the
        // screen simply finishes.
        if (PlayMoreThan50 && feedback.equalsIgnoreCase("false")) {
            ShareFeedbackOverCall();
        } else {
            finish();
        }
    }

    /**
     * Plays url through a new MediaPlayer stored on the shared singleton. The data source is set
     * on a background thread and prepareAsync is posted to the UI thread; an IOException shows a
     * toast and stops. filename is not used.
     */
    public void ExceptionMethod(final Context context, final String url, String filename) {
        gc.player = new MediaPlayer();
        new Thread(new Runnable() {
            public void run() {

                try {
                    // setDataSource on a network URL can block, which is why it runs off the UI
                    // thread.
                    gc.player.setDataSource(url);
                    MyRecordingsVideoDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gc.player.prepareAsync();
                        }
                    });

                } catch (IOException e) {
                    MyRecordingsVideoDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "File Not Found", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
            }
        }).start();

        // When this method runs on the UI thread, the posted prepareAsync cannot run before the
        // method returns, so this listener is always in place before preparation completes.
        gc.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the singleton's reference to this screen, then releases the player and nulls it
        // so onResume's null check skips a destroyed player.
        gc.myRecordingsDetail = null;
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses by clearing playWhenReady, which keeps the position; onResume sets it again.
        if (exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Recording Detail");
        // Resumes on every return to the foreground, including the first resume right after
        // onCreate, which already requested playback.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(true);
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

}
