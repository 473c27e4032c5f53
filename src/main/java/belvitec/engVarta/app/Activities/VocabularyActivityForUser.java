/*
 * Plays a week-by-week vocabulary video series and tracks the user's progress through it. onCreate
 * wires the views and calls getVocabularyDaysList, which fetches the weeks and the server's
 * current day and stores that day in the global_* and currentAssigned* fields. It then builds a
 * paused player through setPlayer and puts a VocabularyFragmentWeek into the container. When the
 * user taps a day in the fragment, it calls back into checkVocabulary, which either switches the
 * player to that day or shows a locked message. Starting an assigned lesson sends a mark-complete
 * request, and the lesson's end opens a completion dialog that reloads the list when dismissed. A
 * popup switches between English and Hindi; the choice is stored and the player is rebuilt.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;



import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Dialogs.VocabularyCompleteDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CacheManager;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.fragments.VocabularyFragmentWeek;
import belvitec.engVarta.app.pojo.VocabDayModel;
import belvitec.engVarta.app.pojo.VocabWeekModel;
import androidx.appcompat.app.AlertDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Implements CheckVocabularyListner so that the week fragment it creates can report day taps to
 * checkVocabulary. Most state lives in package-private fields that the network callbacks and
 * player listeners read and write on the main thread.
 */
public class VocabularyActivityForUser extends BaseActivity implements VocabularyFragmentWeek.CheckVocabularyListner {

    private static final String TAG = "VocabularyActivityForUs";

    /**
     * Set to this activity in onCreate and cleared in onDestroy only while it still points here.
     * The FAQ click, the data source factory and the fetch error dialog all read it, so it must be
     * set before the first fetch can fail.
     */
    public static Context context;
    private PlayerView videoPlayer;
    /**
     * Reassigned on every reload of the day list; each reload builds a new transaction that
     * removes the old week fragment and adds a new one.
     */
    FragmentTransaction transaction;

    ImageView dropdown;
    FrameLayout container, darkLayoutThumbnail, introBlackLaout;
    LinearLayout languageContainer;
    LinearLayout titleContainer;
    ProgressBar bufferingIndicator;
    RelativeLayout lay_main, lay_unlocked;
    LinearLayout lay_header, lay_unlocked_vocab, ll_language, llVocabLanguage;
    TextView tv_video_title, tv_language, thumbnailLanguageView;
    Button skipButtonIntro;


    ImageView iv_play_icon, iv_thumbnail, backButton;
    ImageButton fullscreenButton;

    /**
     * True while the player fills the screen in landscape. It is flipped by the fullscreen button
     * and reset when a video ends in fullscreen, and it also stops onVideoSizeChanged from
     * resizing the player.
     */
    boolean fullscreen = false;
    private ExoPlayer exoPlayer;
    /**
     * The day currently loaded into the player. getVocabularyDaysList sets these from
     * current_day_data and checkVocabulary sets them from the tapped day. The language popup
     * passes them back to setPlayer, and playButtonAction reads global_status and global_id to
     * decide whether to mark the day complete.
     */
    String global_id, global_week, global_day, global_Link, global_Link_hindi, global_Thum_URL, global_type, global_status;
    /**
     * Indexes into weekDataList for the selected day. A reload resets both to 0 whatever the
     * current day is, and setPlayer only writes them to the log.
     */
    int global_week_pos, global_day_pos;
    TextView unlockButtonTv;

    /**
     * Static, so it is shared across instances. showHideUnlockedState sets it to true while the
     * unlock overlay is shown, and onBackPressed ignores the back key until the overlay is hidden
     * again.
     */
    public static boolean isUnlockedVisible = false;
    /**
     * The server's current day, week and status from the last reload. They pick the dialog shown
     * when a video ends and the text of the locked-day toasts. Day and week are passed to
     * Integer.parseInt, so they must be numeric strings.
     */
    String currentAssignedDay, currentAssignedWeek, currentAssignedStatus;
    /**
     * Day of the video most recently loaded by setPlayer; it is reported as "Day" in the played
     * and watched analytics events.
     */
    String playingDay = "";

    ArrayList<VocabDayModel> dayDataList;
    ArrayList<VocabWeekModel> weekDataList;
    /**
     * Player height before the first switch to fullscreen. Zero means it has not been captured
     * yet; it is recorded once and restored when fullscreen is exited.
     */
    int originalHeight = 0;

    private static final org.apache.commons.logging.Log log = LogFactory.getLog(VocabularyActivityForUser.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while inflating or wiring the views prints the stack trace and finishes
        // the activity, so the user never sees a half-built screen.
        try {
            setContentView(R.layout.activity_vocabulary_for_user);
            dayDataList = new ArrayList<>();
            weekDataList = new ArrayList<>();
            introBlackLaout = findViewById(R.id.black_layer_for_intro);
            skipButtonIntro = findViewById(R.id.skip_intro_btn_layout);

            // The handler only logs, but setting a click listener makes the intro overlay
            // clickable, so it takes the taps that would otherwise reach the views beneath it.
            introBlackLaout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: ");
                }
            });

            skipButtonIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Percent_Watched is position × 100 / duration in milliseconds; for example,
                    // skipping at 30000 of 120000 ms reports 25.0. The overlay is then hidden and
                    // the intro is marked complete with autoPlayNext true, so the reply reloads
                    // the list and starts the next video.
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("Skipped", "True");
                    values.put("Percent_Watched", exoPlayer.getCurrentPosition() * 100.0F / exoPlayer.getDuration());
                    AppAnalytics.sendCleverTapEvent("Voacb intro video Started", values);
                    introBlackLaout.setVisibility(View.GONE);
                    markVocabCompleteFor(VocabularyActivityForUser.this, global_id, true);
                }
            });
            darkLayoutThumbnail = findViewById(R.id.black_thumbnail_layout);
            backButton = findViewById(R.id.video_vocab_backbutton);
            unlockButtonTv = findViewById(R.id.tv_video_unlocked);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ImageView img_faq = findViewById(R.id.video_vocab_faq);
            img_faq.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    new GlobalsFunctions(context).FaqSection("Vocabulary Series", "", "video_vocab_faq", "");
                }
            });
            lay_main = findViewById(R.id.lay_main);
            lay_unlocked = findViewById(R.id.lay_unlocked);
            lay_header = findViewById(R.id.lay_header);
            container = findViewById(R.id.container);
            iv_play_icon = findViewById(R.id.iv_play_icon);
            tv_video_title = findViewById(R.id.tv_video_title);
            titleContainer = findViewById(R.id.video_title_container);
            tv_language = findViewById(R.id.tv_language);
            languageContainer = findViewById(R.id.language_container);
            lay_unlocked_vocab = findViewById(R.id.lay_unlocked_vocab);
            ll_language = findViewById(R.id.ll_language);
            llVocabLanguage = findViewById(R.id.llVocabLanguage);
            iv_thumbnail = findViewById(R.id.iv_thumbnail);
            dropdown = findViewById(R.id.dropdown);
            videoPlayer = findViewById(R.id.video_view);
            bufferingIndicator = findViewById(R.id.video_buffer_indicator);
            fullscreenButton = findViewById(R.id.exo_fullscreen_icon);
            thumbnailLanguageView = findViewById(R.id.tv_language_thumbnail);

            // An empty stored language shows ENGLISH on both labels; any other value is shown in
            // upper case. showListPopupWindow later reads tv_language to decide which language to
            // offer.
            if (PreferenceManager.getVocabLanguage().equalsIgnoreCase("")) {
                tv_language.setText("ENGLISH");
                thumbnailLanguageView.setText("ENGLISH");
            } else {
                Log.e("prference", PreferenceManager.getVocabLanguage());
                tv_language.setText(PreferenceManager.getVocabLanguage().toUpperCase());
                thumbnailLanguageView.setText(PreferenceManager.getVocabLanguage().toUpperCase());
            }
            // Must be assigned before the fetch below, because the fetch's error listener checks
            // this static field before it shows its retry dialog.
            context = this;
            // false because the first load should only show the current day's thumbnail, not start
            // playback.
            getVocabularyDaysList(false);

            // Locks the orientation against the sensor; only the fullscreen button changes it
            // later, to landscape or portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            AppAnalytics.getInstance().sendAppAnalytics("Video Vocabulary");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Fetches the series data and rebuilds the screen from it: the week/day models, the
     * current-day fields, a new paused player and a new week fragment. With autoPlayNext true, the
     * new current day starts playing at once. It is called on the first load, from the
     * mark-complete reply and after the completion dialog closes.
     */
    private void getVocabularyDaysList(boolean autoPlayNext) {
        Log.d(TAG, "getVocabularyDaysList() called with: autoPlayNext = [" + autoPlayNext + "]");
        // A new list on every call, so the fragment created below never shares a list with one
        // from an earlier reload.
        weekDataList = new ArrayList<>();
        String url = URLs.URL_VOCABULARY_SERIES_DATA+"?auth_token="+PreferenceManager.getAuthToken();

        // The progress dialog is hidden on every path: when the activity is already destroyed,
        // after parsing (even if parsing fails) and in the error listener.
        showProgressDialog("Loading...");
        Log.d(TAG, "getVocabularyDaysList: " + URLs.URL_VOCABULARY_SERIES_DATA);

        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, rawResponse -> {
            String response = (String) rawResponse;
            // A screen the user has already left builds no player and plays or marks nothing: the
            // reply only hides its progress dialog.
            if (isDestroyed()) {
                hideProgressDialog();
                return;
            }

            Log.d("vocab data", response);
            System.out.println(response);

            try {
                // Expects response.weeks to be an array of objects that each hold one key, the
                // week label, mapped to an array of days, plus response.current_day_data. Only the
                // first key of each week object is read.
                JSONObject requestObject = new JSONObject(response);
                JSONObject responseObject = requestObject.getJSONObject("response");
                JSONArray week_list_object = responseObject.getJSONArray("weeks");
                for (int k = 0; k < week_list_object.length(); k++) {
                    JSONObject current_week_list_object = week_list_object.getJSONObject(k);
                    String weekList = current_week_list_object.names().optString(0);
                    JSONArray day_list_array = current_week_list_object.getJSONArray(weekList);
                    // A fresh day list per week, so each VocabWeekModel keeps its own days. When
                    // the loop ends, the field holds the last week's list.
                    dayDataList = new ArrayList<>();
                    for (int j = 0; j < day_list_array.length(); j++){
                        Log.d("day data", day_list_array.getJSONObject(j).toString());
                        // getString throws JSONException for any missing key. That aborts the
                        // whole parse, so no player or fragment is set up, but the catch below
                        // still lets the progress dialog be hidden.
                        String id = day_list_array.getJSONObject(j).getString("id");
                        String week = day_list_array.getJSONObject(j).getString("week");
                        String day = day_list_array.getJSONObject(j).getString("day");
                        String type = day_list_array.getJSONObject(j).getString("type");
                        String video_url = day_list_array.getJSONObject(j).getString("video_url");
                        String video_url_hindi = day_list_array.getJSONObject(j).getString("video_url_hindi");
                        String video_preview_image = day_list_array.getJSONObject(j).getString("video_preview_image");
                        String status = day_list_array.getJSONObject(j).getString("status");
                        dayDataList.add(new VocabDayModel(id,week,day,type,video_url,video_url_hindi,video_preview_image,status));
                    }
                    weekDataList.add(new VocabWeekModel(weekList,dayDataList));
                }
                JSONObject current_day_data_object = responseObject.getJSONObject("current_day_data");
                String current_day_id = current_day_data_object.getString("id");
                String current_day_week = current_day_data_object.getString("week");
                String current_day_day = current_day_data_object.getString("day");
                String current_day_type = current_day_data_object.getString("type");
                String current_day_video_url_hindi = current_day_data_object.getString("video_url_hindi");
                String current_day_video_url = current_day_data_object.getString("video_url");

                // The language switch is shown only when the current day has both an English and a
                // Hindi URL; if either is empty there is nothing to switch to.
                if(current_day_video_url_hindi.isEmpty()|| current_day_video_url.isEmpty()){
                    llVocabLanguage.setVisibility(View.GONE);
                }else {
                    llVocabLanguage.setVisibility(View.VISIBLE);
                }

                String current_day_video_preview_image = current_day_data_object.getString("video_preview_image");
                String current_day_status = current_day_data_object.getString("status");

                lay_main.setVisibility(View.VISIBLE);
                // With true, this only hides the unlock overlay and clears isUnlockedVisible; the
                // empty strings are not read in that branch.
                showHideUnlockedState(true,"","","","");

                global_week_pos = 0;
                global_day_pos = 0;
                global_id = current_day_id;
                global_week = current_day_week;
                global_day = current_day_day;
                global_Link = current_day_video_url;
                global_Link_hindi = current_day_video_url_hindi;
                global_Thum_URL = current_day_video_preview_image;
                global_type = current_day_type;
                global_status = current_day_status;

                // Kept apart from the global_* fields, which change when the user picks another
                // day. These stay on the server's current day until the next reload.
                currentAssignedDay = current_day_data_object.getString("day");
                currentAssignedWeek = current_day_data_object.getString("week");
                currentAssignedStatus = current_day_data_object.getString("status");
                // Builds a new player that stays paused on the thumbnail; nothing plays until
                // playButtonAction prepares it.
                setPlayer(0,0,current_day_id,current_day_week,current_day_day,global_Link,global_Link_hindi,current_day_video_preview_image,current_day_type,current_day_status);
                // An introduction day shows the intro overlay with its skip button, relabels the
                // unlock button and starts playing without waiting for a tap.
                if(current_day_type.equalsIgnoreCase("introduction")){
                    introBlackLaout.setVisibility(View.VISIBLE);
                    unlockButtonTv.setText("Unlock first lesson");
                    playButtonAction();
                }
                // Set when this reload comes from a mark-complete reply sent with autoPlayNext, so
                // the next day starts without a tap.
                if(autoPlayNext){
                    playButtonAction();
                }
                try {
                    // Any exception from popping the back stack is printed and ignored so that the
                    // fragment is still rebuilt.
                    getSupportFragmentManager().popBackStack();
                } catch (Exception ignored){
                    ignored.printStackTrace();
                }
                VocabularyFragmentWeek fragmentWeek1;
                FragmentManager manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                // The new fragment gets the current week, the freshly built weekDataList and this
                // activity as the listener for day taps.
                fragmentWeek1 = new VocabularyFragmentWeek(this, current_day_week, weekDataList, this);
                // Fragments tagged "fragment1" or "fragment2" are removed in the same transaction
                // that adds the new one, so a reload replaces the week list instead of stacking
                // another on top.
                Fragment fragment1 = manager.findFragmentByTag("fragment1");
                if (fragment1 != null) {
                    transaction.remove(fragment1);
                }
                Fragment fragment2 = manager.findFragmentByTag("fragment2");
                if (fragment2 != null) {
                    transaction.remove(fragment2);
                }

                transaction.add(R.id.container, fragmentWeek1, "fragment1");
                // The transaction is committed only while the activity is neither finishing nor
                // destroyed and the manager is not destroyed. Otherwise it is dropped.
                if (!this.isDestroyed() && !this.isFinishing() && !manager.isDestroyed()) {
                    ((androidx.fragment.app.FragmentTransaction) transaction).commitAllowingStateLoss();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            hideProgressDialog();
        }, error -> {
            // On a network failure, a dialog offers Retry, which calls this method again with the
            // same autoPlayNext, or Go Back, which finishes the activity.
            Log.d(TAG, "getVocabularyDaysList Failed with: " + error.getLocalizedMessage());
            hideProgressDialog();

            // context is static and is cleared in onDestroy, so a null value fails the instanceof
            // check and the dialog is skipped with only a log line.
            if (context instanceof Activity
                    && !((Activity) context).isFinishing()
                    && !((Activity) context).isDestroyed()){
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AlertDialog.Builder titledBuilder = builder.setTitle("Error");
                titledBuilder.setMessage("Failed to fetch data.");
                titledBuilder.setPositiveButton("Retry", (dialog, which) -> getVocabularyDaysList(autoPlayNext));
                titledBuilder.setNegativeButton("Go Back", (dialog, which) -> ((Activity) context).finish());
                builder.create().show();
            }else{
                Log.d(TAG, "Activity is no longer valid. Skipping dialog.");
            }
        });

        // Queued under the "req_first_lang" tag, the same tag VocabMarkComplete uses.
        AppController.getInstance().addToRequestQueue(request, "req_first_lang");
    }

    /**
     * Replaces the current player with a new one for one day and shows that day's thumbnail and
     * title. It chooses the media source from the URL and attaches a state listener that holds
     * this call's day, week, type, status and thumbnail. It also sets the click handlers again
     * each time. The player is not prepared here; playButtonAction does that. week_pos and day_pos
     * are only written to the log.
     */
    public void setPlayer(int week_pos,
                          int day_pos,
                          String id,
                          String week,
                          String day,
                          String video_url,
                          String video_url_hindi,
                          String Thum_URL,
                          String type,
                          String status) {
        Log.d(TAG, "setPlayer() called with: week_pos = [" + week_pos + "], day_pos = [" + day_pos + "], id = [" + id + "], week = [" + week + "], day = [" + day + "], video_url = [" + video_url + "], video_url_hindi = [" + video_url_hindi + "], Thum_URL = [" + Thum_URL + "], type = [" + type + "], status = [" + status + "]");
        try {

            playingDay = day;

            // The previous player is stopped and released before a new one is built, so only one
            // player is attached to the view.
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }

            iv_play_icon.setVisibility(View.VISIBLE);
            tv_video_title.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
            languageContainer.setVisibility(View.VISIBLE);
            thumbnailLanguageView.setVisibility(View.VISIBLE);

            // An introduction shows its type as a 16-point title; any other day shows "Day " +
            // day, for example "Day 5".
            if (type.equalsIgnoreCase("introduction")) {
                tv_video_title.setTextSize(16);
                tv_video_title.setText(type);
            } else
                tv_video_title.setText("Day " + day);

            // The title's current height in pixels, used as the starting Y offset of the slide-in
            // rather than as a time. It is 0 before the first layout pass, and then the title does
            // not move.
            float animationDuration = tv_video_title.getHeight();

            Animation animation;
            // Slides from that offset to 0 over 500 ms; setFillAfter keeps the final position. The
            // same Animation object runs on both the title and the thumbnail language label.
            animation = new TranslateAnimation(0, 0, animationDuration, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);

            tv_video_title.startAnimation(animation);
            thumbnailLanguageView.startAnimation(animation);

            iv_thumbnail.setVisibility(View.VISIBLE);
            darkLayoutThumbnail.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);

            Glide
                    .with(this)
                    .load(Thum_URL)
                    .into(iv_thumbnail);

            // The buffer values must keep 0 ≤ both playback thresholds ≤ MIN_BUFFER_MS ≤
            // MAX_BUFFER_MS. Here that is 4000 ≤ 4000 ≤ 8000. The load control builder below checks
            // each value against the one it must not fall below, so change the constants together.
            final int MIN_BUFFER_MS = 4000;
            final int MAX_BUFFER_MS = 8000;
            final int BUFFER_FOR_PLAYBACK_MS = 4000;
            final int BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 4000;

            // Passing true to the allocator trims its memory when the load control resets;
            // segments use the library's default size.
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                    .setBufferDurationsMs(MIN_BUFFER_MS,
                    MAX_BUFFER_MS,
                    BUFFER_FOR_PLAYBACK_MS,
                    BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS).build();

            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            playerBuilder.setLoadControl(loadControl);
            exoPlayer = playerBuilder.build();
            videoPlayer.setPlayer(exoPlayer);

            // HTTP reads go through DefaultDataSource, which also serves local URIs, and that in
            // turn is wrapped by a cache data source backed by the shared cache. Only the HLS
            // branch below reads through this cache.
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            DefaultDataSource.Factory dataSourceFactory =
                    new DefaultDataSource.Factory(VocabularyActivityForUser.context,
                            httpDataSourceFactory);



            CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
            cacheDataSourceFactory.setCache(CacheManager.getInstance(this));
            cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory);
            // FLAG_BLOCK_ON_CACHE waits for a locked cache span instead of bypassing the cache,
            // and FLAG_IGNORE_CACHE_ON_ERROR sends reads upstream after a cache error.
            cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

            String url;

            // The Hindi URL is used only when the stored language equals HINDI, ignoring case, and
            // the Hindi URL is non-empty. For example, "hindi" with an empty Hindi URL still plays
            // video_url.
            if(PreferenceManager.getVocabLanguage().equalsIgnoreCase("HINDI") && !video_url_hindi.isEmpty()){
                url = video_url_hindi;
            }else {
                url = video_url;
            }
            // Three cases: an .m3u8 URL becomes an HLS source read through the cache; a YouTube
            // URL is resolved asynchronously; any other URL becomes a progressive source that does
            // not use the cache.
            if (url.contains(".m3u8")){
                HlsMediaSource videoSource = new HlsMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(url));

                exoPlayer.setMediaSource(videoSource);

            } else if (url.contains("youtube.com")) {
                // Resolution happens in the background. On success, the "media" value of the
                // returned map is added as the first playlist item; failure and completion are
                // ignored, so the player then stays empty.
                GlobalsFunctions.parseYoutubeVideoURL(url, "", "", new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                    @Override
                    public void onSuccess(Map data) {
                        Log.d(TAG, "onSuccess: we got the new url lets see - " + data);
                        try {
                            // Reads the exoPlayer field when the callback runs, so a player that
                            // has since been replaced receives nothing; an exception here is
                            // printed.
                            exoPlayer.addMediaItem(0, MediaItem.fromUri(String.valueOf(data.get("media"))));
                        } catch (Exception e){e.printStackTrace();}
                    }

                    @Override
                    public void onFail(String reason) {

                    }

                    @Override
                    public void onCompletion() {

                    }
                });
            } else {
                // Initialize dataSourceFactory, extractorsFactory, adapter, singleSampleMediaSource
                DefaultDataSourceFactory dataSourceFactory2 = new DefaultDataSourceFactory(this);
                MediaItem mediaItem = MediaItem.fromUri(url);
                ProgressiveMediaSource singleSampleMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory2, new DefaultExtractorsFactory()).createMediaSource(mediaItem);

                exoPlayer.setMediaSource(singleSampleMediaSource);
            }

            // Of all these callbacks, only onPlaybackStateChanged and onVideoSizeChanged do any
            // work; the rest are empty.
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onTracksChanged(Tracks trackGroups) {

                }

                @Override
                public void onTrackSelectionParametersChanged(com.google.android.exoplayer2.trackselection.TrackSelectionParameters trackParams) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    // While buffering, the spinner shows and the screen is kept on.
                    if (state == Player.STATE_BUFFERING) {
                        bufferingIndicator.setVisibility(View.VISIBLE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else if (state == Player.STATE_ENDED) {

                        // A video that ends in fullscreen first restores the header, the list, the
                        // system UI and portrait orientation, and sets the player to a fixed
                        // height of 130 pixels rather than originalHeight.
                        if(fullscreen){
                            lay_header.setVisibility(View.VISIBLE);
                            container.setVisibility(View.VISIBLE);
                            fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(  VocabularyActivityForUser.this, R.drawable.ic_baseline_fullscreen_24));
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            if (getSupportActionBar() != null) {
                                getSupportActionBar().show();
                            }

                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getVideoPlayer( VocabularyActivityForUser.this).getLayoutParams();
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = 130;
                            getVideoPlayer(VocabularyActivityForUser.this).setLayoutParams(params);
                            fullscreen = false;
                        }


                        //Send analytics
                        if (status.equalsIgnoreCase("assigned")){
                        // The first matching branch wins. An assigned day sends the watched event
                        // and opens the completion dialog built from markDoneResponse. Otherwise,
                        // ending the server's current day shows the next-day dialog. Otherwise, an
                        // introduction sends its event and moves to the assigned day. Any other
                        // day returns to its thumbnail.
                        HashMap<String, Object> values = new HashMap<>();
                        values.put("Day", day);
                        // Duration is reported in whole seconds; for example, 95400 ms gives 95.
                        values.put("Duration", getExoPlayer(VocabularyActivityForUser.this).getCurrentPosition() / 1000);
                        values.put("Language", PreferenceManager.getVocabLanguage());
                        values.put("Watched_Full", true);
                        AppAnalytics.sendCleverTapEvent("Vocab Lesson Watched", values);

                        VocabularyActivityForUser.showCompletionDialogFor(VocabularyActivityForUser.this);
                    }else if(currentAssignedDay.equalsIgnoreCase(day) && currentAssignedWeek.equalsIgnoreCase(week)) {
                            // day must be numeric; for example, "7" becomes "8", the day named in
                            // the dialog. The false/true flags select the dialog's next-day form
                            // instead of the unlock form.
                            String newDay = String.valueOf(Integer.parseInt(day)+1);
                        Dialog dialog = new VocabularyCompleteDialog(VocabularyActivityForUser.this, false,true,newDay);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                    }else if(type.equalsIgnoreCase("introduction")){
                            // Sends the same event as the skip button but with Skipped False;
                            // Percent_Watched is position × 100 / duration, which is about 100 at
                            // the end.
                            HashMap<String, Object> values = new HashMap<>();
                            values.put("Skipped", "False");
                            values.put("Percent_Watched", getExoPlayer(VocabularyActivityForUser.this).getCurrentPosition() * 100.0F / getExoPlayer(VocabularyActivityForUser.this).getDuration());
                            AppAnalytics.sendCleverTapEvent("Voacb intro video Started", values);
                        // Switches the player to the server's assigned day with availability true;
                        // checkVocabulary leaves the player alone if global_day already equals
                        // that day.
                        checkVocabulary(Integer.parseInt(currentAssignedWeek), currentAssignedDay,true);
                        }
                    else {
                            // Puts back the paused thumbnail state that setPlayer shows, so the
                            // finished video can be started again from the play icon.
                            iv_play_icon.setVisibility(View.VISIBLE);
                            tv_video_title.setVisibility(View.VISIBLE);
                            titleContainer.setVisibility(View.VISIBLE);
                            languageContainer.setVisibility(View.VISIBLE);
                            thumbnailLanguageView.setVisibility(View.VISIBLE);
                            if (type.equalsIgnoreCase("introduction")) {
                                tv_video_title.setTextSize(16);
                                tv_video_title.setText(type);
                            } else
                                tv_video_title.setText("Day " + day);


                            iv_thumbnail.setVisibility(View.VISIBLE);
                            darkLayoutThumbnail.setVisibility(View.VISIBLE);
                            videoPlayer.setVisibility(View.INVISIBLE);

                            Log.d(TAG, "setPlayer2: url: " + Thum_URL);
                            Glide
                                    .with(VocabularyActivityForUser.this)
                                    .load(Thum_URL)
                                    .into(iv_thumbnail);
                        }

                        // In every ended branch, the screen may sleep again and the intro overlay
                        // is hidden.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        introBlackLaout.setVisibility(View.GONE);
                    } else {
                        // Ready and idle states hide the spinner but keep the screen-on flag; only
                        // the ended state clears it.
                        bufferingIndicator.setVisibility(View.GONE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }

                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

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
                public void onPlayerError(PlaybackException error) {

                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

                }

                public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                public void onAudioSessionIdChanged(int audioSessionId) {

                }

                public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {

                }

                public void onVolumeChanged(float volume) {

                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {

                }

                @Override
                @Deprecated
                public void onCues(List cues) {

                }

                @Override
                public void onMetadata(Metadata metadata) {

                }

                public void onDeviceInfoChanged(com.google.android.exoplayer2.DeviceInfo deviceInfo) {

                }

                public void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                // Resizes the player to the video's ratio, only outside fullscreen and only when
                // videoSize.height is positive.
                @Override
                public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
                    Log.d(TAG, "onVideoSizeChanged() called with: videoSize = [" + videoSize + "]");

                    Log.d(TAG, "onVideoSizeChanged: GetVideoOrientation: " + fullscreen);

                    // Resizing is skipped in fullscreen, where the player already fills the
                    // screen, and when the reported height is 0.
                    if (!fullscreen) {
                        if (videoSize.height > 0) {
                            ViewGroup.LayoutParams params = getVideoPlayer(VocabularyActivityForUser.this).getLayoutParams();
                            int currWidth = getVideoPlayer(VocabularyActivityForUser.this).getWidth();
                            Log.d(TAG, "onVideoSizeChanged: currWidth = " + currWidth);

                            params.width = currWidth;

                            // The height is videoSize.height / videoSize.width times the current width. For
                            // example, b = 720, a = 1280 and a 1080-pixel width give 607.
                            params.height = (int) (((float) videoSize.height / (float) videoSize.width) * currWidth);

                            // The screen height caps the player. A height under half the screen is
                            // kept; otherwise 60% of the screen is used. For example, on a
                            // 2000-pixel screen, 607 is kept, while a square 1280 × 1280 video at
                            // a 1080-pixel width gives 1080, which becomes 1200.
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int height = size.y;

                            Log.d(TAG, "onVideoSizeChanged: height = " + params.height + " vs " + height);
                            if (params.height < height / 2) {
                                params.height = (int) (((float) videoSize.height / (float) videoSize.width) * currWidth);
                            } else {
                                params.height = (int) (height * 0.6); // just giving 0.6 ratio
                            }
                        }
                    }

                    // params is the view's own LayoutParams object, changed in place above, so
                    // requesting a layout is what applies the new size.
                    getVideoPlayer(VocabularyActivityForUser.this).requestLayout();

                }
            });

            // The player's own play control resumes where playback stopped, without the prepare,
            // seek or analytics of playButtonAction.
            videoPlayer.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getExoPlayer(VocabularyActivityForUser.this).setPlayWhenReady(true);
                }
            });

            // The language row opens a popup offering the other language.
            ll_language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VocabularyActivityForUser.showListPopupFor(VocabularyActivityForUser.this, VocabularyActivityForUser.this, ll_language);
                }
            });

            // The play icon and the dark thumbnail layer both start playback the same way.
            iv_play_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playButtonAction();
                }
            });

            darkLayoutThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playButtonAction();
                }
            });

            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Leaving fullscreen restores the header and list, brings back the intro
                    // overlay only when the current assigned day is "0", switches to portrait and
                    // restores the height captured on entry.
                    if (fullscreen) {
                        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(VocabularyActivityForUser.this, R.drawable.ic_baseline_fullscreen_24));
                        lay_header.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        if(currentAssignedDay.equalsIgnoreCase("0")){
                            introBlackLaout.setVisibility(View.VISIBLE);
                        }else {
                            introBlackLaout.setVisibility(View.GONE);
                        }
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().show();
                        }

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getVideoPlayer(  VocabularyActivityForUser.this).getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = originalHeight;
                        getVideoPlayer(VocabularyActivityForUser.this).setLayoutParams(params);
                        fullscreen = false;
                    } else {
                        // Entering fullscreen hides the header, the list and the intro overlay,
                        // hides the system bars and the action bar, and switches to landscape.
                        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(VocabularyActivityForUser.this, R.drawable.ic_baseline_fullscreen_exit_24));
                        lay_header.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                        introBlackLaout.setVisibility(View.GONE);
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        // Captured only on the first entry, so a later entry cannot overwrite it
                        // with a height that is no longer the original.
                        if (originalHeight == 0) {
                            originalHeight = getVideoPlayer(VocabularyActivityForUser.this).getHeight();
                        }
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getVideoPlayer(VocabularyActivityForUser.this).getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        getVideoPlayer(VocabularyActivityForUser.this).setLayoutParams(params);
                        fullscreen = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the loaded video from its beginning and swaps the thumbnail layers for the player.
     * Prepare comes first because setPlayer leaves the player unprepared; seekTo with C.TIME_UNSET
     * goes to the default position of the first item. For an assigned day, it also sends the
     * mark-complete request at the start, so the reply is usually stored by the time the video
     * ends.
     */
    public void playButtonAction() {
        Log.d(TAG, "playButtonAction() called");
        if (exoPlayer != null) {
            exoPlayer.prepare();
            exoPlayer.seekTo(0, C.TIME_UNSET);
            exoPlayer.setPlayWhenReady(true);
        }
        tv_video_title.setVisibility(View.GONE);
        titleContainer.setVisibility(View.GONE);
        languageContainer.setVisibility(View.GONE);
        thumbnailLanguageView.setVisibility(View.GONE);
        iv_play_icon.setVisibility(View.GONE);
        iv_thumbnail.setVisibility(View.GONE);
        darkLayoutThumbnail.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        //Send played analytics
        HashMap<String, Object> values = new HashMap<>();
        values.put("Day", playingDay);
        values.put("Language", PreferenceManager.getVocabLanguage());
        AppAnalytics.sendCleverTapEvent("Vocab Lesson Played", values);
        // autoPlayNext false means the reply is only stored in markDoneResponse for
        // showCompletionDialog; nothing reloads here.
        if(global_status.equalsIgnoreCase("assigned")){
            VocabularyActivityForUser.markVocabCompleteFor(VocabularyActivityForUser.this, global_id, false);
        }
    }
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        if(!isUnlockedVisible) {
            super.onBackPressed();
        }
    }

    /**
     * Sends the chosen vocabulary language to the profile endpoint and stores it locally when the
     * reply reports no error. Any pending request under the same tag is cancelled first, so only
     * the latest choice is in flight.
     */
    public void updateVocabLanguage(String language) {
        Log.d(TAG, "updateVocabLanguage() called with: language = [" + language + "]");

        StringBuilder builder = new StringBuilder();
        String url = builder.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(
                builder,
                URLs.UPDATE_USER_INFORMATION,
                "?auth_token=",
                "&user_id=",
                "&app_version=").app_version).toString();
        Log.d("VocabularyActivityForUser", "url updateVocalLanguage "+url);

        AppController.getInstance().cancelPendingRequests("req_update_profile");
        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.POST,
                url, rawResponse -> {
            String response = (String) rawResponse;
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("url updateVocalLanguage response: ", response,
                    "VocabularyActivityForUser");
            // An empty reply shows an error dialog but still reaches the parse below, whose
            // JSONException is caught.
            if (response == null || response.equals("")) {
                Dialogs.ErrorDialog(VocabularyActivityForUser.this, "", getString(R.string.text_error_msg_null_response));
            }
            try {
                // The language is saved again only when "error" is false; a missing key throws and
                // is caught.
                if (!new JSONObject(response).getBoolean("error")) {
                    PreferenceManager.setVocabLanguage(language);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new com.android.volley.Response.ErrorListener() {
            // A network failure is ignored; the local preference set by the popup stays as it is.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            public Map<String,String> getParams(){
                // The form body carries one field, data[vocab_language], and only when language is
                // not null; otherwise it is empty.
                Map<String,String> params = new HashMap<>();

                if (language != null)
                    params.put("data[" + "vocab_language" +"]", language);
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logParams("params for updateVocalLanguage: ", "VocabularyActivityForUser", params);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }

    /**
     * With isAvailble true, it hides the unlock overlay. With false, it shows the thumbnail state
     * for the given day and the unlock overlay, whose tap marks that id complete. The unlock label
     * depends on whether the intro overlay is visible when this is called.
     */
    public void showHideUnlockedState(boolean isAvailble, String type, String Thum_URL, String id, String day) {
        Log.d(TAG, "showHideUnlockedState() called with: isAvailable = [" + isAvailble + "], type = [" + type + "], Thum_URL = [" + Thum_URL + "], id = [" + id + "], day = [" + day + "]");
        // Read before the false branch hides the intro overlay, so the label reflects the state
        // the caller left.
        if(introBlackLaout.getVisibility()== View.GONE){
            unlockButtonTv.setText("Unlock next day");
        }else {
            unlockButtonTv.setText("Unlock First Lesson");
        }
        if (isAvailble) {
            lay_unlocked.setVisibility(View.GONE);
            isUnlockedVisible = false;
        } else {
            isUnlockedVisible = true;
            iv_play_icon.setVisibility(View.VISIBLE);
            tv_video_title.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
            languageContainer.setVisibility(View.VISIBLE);
            thumbnailLanguageView.setVisibility(View.VISIBLE);
            if (type.equalsIgnoreCase("introduction")) {
                // An introduction title is shown at 18 points here, against 16 in setPlayer.
                tv_video_title.setTextSize(18);
                tv_video_title.setText(type);
            } else
                tv_video_title.setText("Day " + day);


            iv_thumbnail.setVisibility(View.VISIBLE);
            darkLayoutThumbnail.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);

            Log.d(TAG, "setPlayer3: url: " + Thum_URL);
            Glide
                    .with(this)
                    .load(Thum_URL)
                    .into(iv_thumbnail);


            lay_unlocked.setVisibility(View.VISIBLE);
            // The listener is replaced on each call, so a tap always marks the id from the latest
            // call.
            lay_unlocked_vocab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    lay_unlocked.setVisibility(View.GONE);
                    // autoPlayNext false, so the reply is only stored and the list is not
                    // reloaded.
                    markVocabCompleteFor(VocabularyActivityForUser.this, id, false);

                }
            });
            introBlackLaout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause() called");
        // Only a playing video is paused; the player is kept, and onResume does not restart it, so
        // the user resumes with a play control.
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        // Cleared only if it still refers to this instance, so a newer instance's value is not
        // lost when an older one is destroyed.
        if (context == this) {
            context = null;
        }


        try {
            if (exoPlayer != null) {
                // The watched event is sent only if a video is still playing at destroy time;
                // Duration is in whole seconds.
                if (exoPlayer.isPlaying()){
                    HashMap<String, Object> values = new HashMap<>();
                    values.put("Day", playingDay);
                    values.put("Duration", exoPlayer.getCurrentPosition() / 1000);
                    values.put("Language", PreferenceManager.getVocabLanguage());
                    values.put("Watched_Full", true);
                    AppAnalytics.sendCleverTapEvent("Vocab Lesson Watched", values);
                }

                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }

            // release the cache
            CacheManager.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static methods forward to private or instance members of the given activity. Anonymous
     * listeners and other callers reach the player, the view and the request methods through them.
     */
    public static  void	markVocabCompleteFor(VocabularyActivityForUser vocabularyActivityForUser, String id, boolean autoPlayNext){
        vocabularyActivityForUser.VocabMarkComplete(id , autoPlayNext);
    }

    public static void	showCompletionDialogFor(VocabularyActivityForUser vocabularyActivityForUser){
        vocabularyActivityForUser.showCompletionDialog();
    }

    public static void reloadVocabularyDaysFor(VocabularyActivityForUser vocabularyActivityForUser,  boolean autoPlayNext){
        vocabularyActivityForUser.getVocabularyDaysList(autoPlayNext);
    }

    public static  void	showListPopupFor(VocabularyActivityForUser vocabularyActivityForUser, Context context, View view){
        vocabularyActivityForUser.showListPopupWindow(context, view);
    }
    /**
     * Returns the field as it is now, which is null after onDestroy or before the first setPlayer.
     */
    public static ExoPlayer getExoPlayer(VocabularyActivityForUser vocabularyActivityForUser){
        return vocabularyActivityForUser.exoPlayer;
    }
    public static  PlayerView getVideoPlayer(VocabularyActivityForUser vocabularyActivityForUser){
        return vocabularyActivityForUser.videoPlayer;
    }


    /**
     * Sends a GET with the auth token and the day id. With autoPlayNext true, the reply triggers a
     * reload that plays the new current day; with false, the raw reply is kept for
     * showCompletionDialog. A failure only hides the progress dialog and leaves markDoneResponse
     * as it was.
     */
    private  void	VocabMarkComplete( String id, boolean autoPlayNext){
        String url = org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logAndStartBuilder("VocabularyActivityForUs", "VocabMarkComplete() called with: id = [" + id + "], autoPlayNext = [" + autoPlayNext + "]").append(URLs.URL_VOCAB_MARK_CCOMPLETE)
                .append("?auth_token=")
                .append(PreferenceManager.getAuthToken())
                .append("&id=")
                .append(id).toString();
        showProgressDialog("Loading...");

        Log.d("checkvocabList", "url country: " + URLs.URL_VOCAB_MARK_CCOMPLETE);

        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url, rawResponse -> {
            String response = (String) rawResponse;
            hideProgressDialog();

            Log.d(TAG, "VocabMarkComplete onResponse() called with: response = [" + response + "]");
            try {

                // The reply body is not inspected on the reload path; only the stored copy is
                // parsed later.
                if (autoPlayNext) {
                    reloadVocabularyDaysFor(this, true);
                }else{
                    markDoneResponse = response;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            hideProgressDialog();
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }

    /**
     * The last raw reply of a mark-complete request sent with autoPlayNext false; it stays null
     * until one arrives.
     */
    String markDoneResponse;

    /**
     * Parses markDoneResponse for the unlock_now flag and shows a non-cancelable completion dialog
     * for global_day with a transparent background. Closing it reloads the list without autoplay
     * so the fragment shows the new state. Any exception in parsing or building is printed, and no
     * dialog appears.
     */
    private void showCompletionDialog(){
        try {
            JSONObject markDoneObject = new JSONObject(markDoneResponse);
            Dialog dialog = new VocabularyCompleteDialog(VocabularyActivityForUser.this, markDoneObject.getBoolean("unlock_now"), false,global_day);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();

            // Set after show, which still works because the listener fires only when the dialog is
            // later dismissed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    reloadVocabularyDaysFor(VocabularyActivityForUser.this, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers only the language that is not shown: ENGLISH on the label, in any case, offers HINDI,
     * and any other text offers ENGLISH. The list therefore always has one item.
     */
    private void showListPopupWindow(Context context, View v) {
        Log.d(TAG, "showListPopupWindow() called with: context = [" + context + "], anchor = [" + v + "]");
        final List<String> items = new ArrayList<>();

        if (tv_language.getText().toString().equalsIgnoreCase("ENGLISH")) {
            items.add("HINDI");
        } else {
            items.add("ENGLISH");
        }

        final ListPopupWindow listPopup = new ListPopupWindow(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, androidx.constraintlayout.widget.R.layout.support_simple_spinner_dropdown_item, items);

        listPopup.setAdapter(adapter);
        listPopup.setAnchorView(v);
        listPopup.setModal(true);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels, the server and the local preference are updated before the player is
                // rebuilt with the saved global_* day, which is left paused on its thumbnail.
                tv_language.setText(items.get(position).toString());
                thumbnailLanguageView.setText(items.get(position).toString());

                updateVocabLanguage(items.get(position).toString());

                // Stored before setPlayer because setPlayer reads the preference to choose the
                // Hindi or English URL.
                PreferenceManager.setVocabLanguage(items.get(position).toString());
                setPlayer(global_week_pos, global_day_pos, global_id, global_week, global_day, global_Link,global_Link_hindi, global_Thum_URL,global_type,global_status);
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    /**
     * Called by the week fragment when a day is tapped. If the day is available, the player
     * switches to it unless global_day already equals it; only the day is compared, not the week.
     * If it is locked, a toast explains why, based on the current assigned day and status.
     */
    @Override
    public void checkVocabulary(int week, String day, boolean availability) {
        Log.d(TAG, "checkVocabulary() called with: week = [" + week + "], day = [" + day + "], available = [" + availability + "]");
        try {
            // The week number is turned back into the string label to find its index.
            int week_position = getWeekPositionFromList(weekDataList,String.valueOf(week));
            if(weekDataList.size() > week_position) {
                // A day missing from the week gives index 0, so the week's first day is used.
                int day_position = getDayPositionFromList(weekDataList.get(week_position).getList(),day);
                if(availability) {
                    Log.d(TAG, "checkVocabulary: Dayposition inside");
                    if(global_day.equalsIgnoreCase(day)){
                        Log.d(TAG, "checkVocabulary: We are playing same video");
                    }else {
                        // Hides the unlock overlay before loading the new day.
                        showHideUnlockedState(true, "", "", "", "");
                        if(weekDataList.get(week_position).getList().get(day_position).getVideo_url_hindi().isEmpty() || weekDataList.get(week_position).getList().get(day_position).getVideo_url().isEmpty()){
                            llVocabLanguage.setVisibility(View.GONE);
                        }else {
                            llVocabLanguage.setVisibility(View.VISIBLE);
                        }
                        global_week_pos = week_position;
                        global_day_pos = day_position;
                        global_id = weekDataList.get(week_position).getList().get(day_position).getId();
                        global_week = weekDataList.get(week_position).getList().get(day_position).getWeek();
                        global_day = weekDataList.get(week_position).getList().get(day_position).getDay();
                        global_Link = weekDataList.get(week_position).getList().get(day_position).getVideo_url();
                        global_Link_hindi = weekDataList.get(week_position).getList().get(day_position).getVideo_url_hindi();
                        global_Thum_URL = weekDataList.get(week_position).getList().get(day_position).getVideo_preview_image();
                        global_type = weekDataList.get(week_position).getList().get(day_position).getType();
                        global_status = weekDataList.get(week_position).getList().get(day_position).getStatus();
                        setPlayer(week_position, day_position, weekDataList.get(week_position).getList().get(day_position).getId(), weekDataList.get(week_position).getList().get(day_position).getWeek(), weekDataList.get(week_position).getList().get(day_position).getDay(), global_Link,global_Link_hindi, weekDataList.get(week_position).getList().get(day_position).getVideo_preview_image(), weekDataList.get(week_position).getList().get(day_position).getType(), weekDataList.get(week_position).getList().get(day_position).getStatus());
                    }
                }else {
                    // A tap on the day right after the current one gets its own message. For
                    // example, with current day "3", tapping "4" says it unlocks tomorrow if the
                    // status is "watched", or asks the user to finish day 3 first. Any other
                    // locked day gets the generic message.
                    if((Integer.parseInt(currentAssignedDay)+1) == Integer.parseInt(day)){
                        if(currentAssignedStatus.equals("watched")){
                            Toast.makeText(this,"This days is locked, it will get unlock tomorrow.",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(this,"Watch the Day "+currentAssignedDay+ " video completely to unlock the Day "+(Integer.parseInt(currentAssignedDay)+1)+" video tomorrow morning.",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this,"This Day is Locked",Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the whole list and returns the last index whose week label matches, ignoring case, or
     * -1 if none does.
     */
    public int getWeekPositionFromList(ArrayList<VocabWeekModel> arr, String week) {
        Log.d(TAG, "getWeekPositionFromList() called with: arr = [" + arr + "], week = [" + week + "]");
        int position = -1;
        for (int i = 0; i < arr.size(); i++) {
            if(arr.get(i).getWeek().equalsIgnoreCase(week)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Returns the last index whose day matches, ignoring case, or 0 if none does, so a missing day
     * looks the same as the first entry.
     */
    public int getDayPositionFromList(ArrayList<VocabDayModel> arr, String day) {
        Log.d(TAG, "getDayPositionFromList() called with: arr = [" + arr + "], day = [" + day + "]");
        int position = 0;
        for (int i = 0; i < arr.size(); i++) {
            if(arr.get(i).getDay().equalsIgnoreCase(day)) {
                position = i;
            }
        }
        return position;
    }
}
