/*
 * Shows a list of demo recordings fetched from the server and an onboarding video player that
 * queues every entry of the shared onBoardingPlayListStatus list as one ExoPlayer playlist.
 * onResume starts the fetch when demoList is empty: a Volley GET whose body is parsed on a worker
 * thread and applied on the UI thread. The play button and itemDidSelected build one media source
 * per entry and seek to a chosen index. The player listener keeps currentlyPlayingIndex and each
 * entry's "watching" and "watched" flags in step with the player and refreshes
 * HorizontalVideoScrollAdapter. When the playlist ends, dismissDialoge saves the flags and closes
 * the screen.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;




import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.DemoAdapter;
import belvitec.engVarta.app.Adapters.HorizontalVideoScrollAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CacheManager;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.DemoRec;

/**
 * Relies on BaseActivity for isCouponBannerShowing, HideCouponSaleBanner and
 * checkAndSetCouponBanner, which drive the coupon banner around fullscreen, rotation and list
 * padding.
 */
public class DemoRecordings extends BaseActivity {
    private static final String TAG = "DemoRecordings";
    /**
     * Used as the log tag only for the request URL in getDemoRecordings; other log lines use TAG.
     */
    final String class_name = "PlayDemoDialog";
    /**
     * Passed as the second argument of createCustomTicket when the help centre row is tapped.
     */
    final String help_action = "";
    final String[] planDescrip = {""};
    ImageButton fullscreenButton;
    /**
     * Set only by enterFullscreen and exitFullscreen. The fullscreen button reads it to pick the
     * toggle direction, and onVideoSizeChanged reads it to choose between changing orientation and
     * resizing the embedded player.
     */
    boolean fullscreen = false;
    /**
     * Parsed in onCreate from the "onboarding_video_list" preference. It stays null when that
     * preference is null or empty, or when the string is not a valid JSON array.
     */
    public JSONArray videoJsonList;
    NestedScrollView nScrollView;
    private LinearLayout llDemoRecording;
    private RecyclerView.Adapter adapter;
    /**
     * Created in onCreate only when the vertical RecyclerView exists, and shared with DemoAdapter.
     * getDemoRecordings appends to it on the UI thread, and onResume uses its size to decide
     * whether to fetch.
     */
    private List<DemoRec> demoList;
    private CustomProgressDialog progressBar;
    private TextView message;
    /**
     * Checked before each error dialog in getDemoRecordings; no dialog is shown while it is false.
     */
    private boolean isActivityRunning;
    private Context context;
    private Button skipAudioButton;
    private ImageView ic_play, iv_thumbnail;
    private ImageView left_arrow, right_arrow;
    private PlayerView videoPlayer;
    /**
     * Built once in onCreate and bound to videoPlayer. dismissDialoge, onBackPressed and onDestroy
     * stop and release it, and only onDestroy sets it to null, which is why onPause checks for
     * null.
     */
    private ExoPlayer exoPlayer;
    private ProgressBar bufferingIndicator;
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Indexes both the player's playlist and onBoardingPlayListStatus. Both lists are built in the
     * same order from the same loop, so index i names the same video in each.
     */
    Integer currentlyPlayingIndex = 0;
    LinearLayout llHelpCenter;
    private RecyclerView videoRecycler;
    Integer moveIndex = 0;
    HorizontalVideoScrollAdapter videoAdapter;
    /**
     * Holds the last embedded player height computed by onVideoSizeChanged outside fullscreen.
     */
    int videoPlayerLayout;
    /**
     * Captured by enterFullscreen and restored by exitFullscreen. A value of 0 means nothing was
     * captured, and exitFullscreen then falls back to 200dp.
     */
    private int originalVideoPlayerHeight = 0;
    Toolbar navBar;
    /**
     * Their alpha is animated by the scroll listener in onCreate to show which way the horizontal
     * video list can still scroll.
     */
    FrameLayout leftArrowBlock, rightArrowBlock;

    /**
     * Makes the player the only visible content. It swaps the button icon, hides the system bars,
     * action bar, coupon banner, title bar and scroll section, records the current player height,
     * picks an orientation from the video's shape and stretches the player to its parent.
     * fullscreen is set last, so the toggle only flips once all of this has run.
     */
    private void enterFullscreen() {
        Log.d(TAG, "enterFullscreen() called");
        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(DemoRecordings.this, R.drawable.ic_baseline_fullscreen_exit_24));

        // Hide system UI for a more immersive experience
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // Keep the bars hidden until swiped in
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // Hide navigation bar

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        HideCouponSaleBanner();
        navBar.setVisibility(View.GONE);
        nScrollView.setVisibility(View.GONE);
        // Read before the MATCH_PARENT params below are applied, so exitFullscreen can put back
        // the embedded size rather than the fullscreen one.
        originalVideoPlayerHeight = videoPlayer.getHeight();
        // Set the desired orientation for fullscreen mode
        if (isVideoPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Portrait mode
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // Landscape mode
        }

        // Adjust the layout parameters of the player view to cover the entire screen
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(layoutParams);

        // Set fullscreen to true
        fullscreen = true;
    }


    /**
     * Undoes enterFullscreen step by step: icon, system UI, action bar, coupon banner, title bar,
     * scroll section, orientation and player height, then clears fullscreen.
     */
    private void exitFullscreen() {
        Log.d(TAG, "exitFullscreen() called");
        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(DemoRecordings.this, R.drawable.ic_baseline_fullscreen_24));
        // Restore the system UI visibility
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        // Pairs with the HideCouponSaleBanner call in enterFullscreen.
        checkAndSetCouponBanner();
        navBar.setVisibility(View.VISIBLE);
        nScrollView.setVisibility(View.VISIBLE);
        // Set the orientation back to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Restore the layout params of the videoPlayer to their original size
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The captured height is 0 if fullscreen was entered before the view had been laid out. In
        // that case 200dp is converted to pixels with the screen density; for example, a density
        // of 2.75 gives 200 * 2.75 = 550 px.
        if (originalVideoPlayerHeight > 0) {
            layoutParams.height = originalVideoPlayerHeight;
        } else {
            // Default to 200dp if originalVideoPlayerHeight is not set
            layoutParams.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
        }
        videoPlayer.setLayoutParams(layoutParams);
        // Set fullscreen to false
        fullscreen = false;
    }

    /**
     * Loads the demo recordings list.
     */
    private void getData() {
        // Building the request through getDemoRecordings shows the progress dialog at once, before
        // the request is even queued. The empty string is the tag the request is queued under.
        AppController.getInstance().addToRequestQueue(getDemoRecordings(), "");
    }

    /**
     * Builds the request for the demo recordings list.
     */
    private com.android.volley.toolbox.StringRequest getDemoRecordings() {
        Log.d(TAG, "getDemoRecordings() called");
        // Each path that follows dismisses this dialog: the error listener, the empty-response
        // branch, and the final runnable posted after parsing.
        progressBar.show();
        StringBuilder builder = new StringBuilder();
        // appendAuthQuery fills the builder from URL_DEMO_RECORDING and the three query keys.
        // app_version is then appended as the last parameter.
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendAuthQuery(builder, URLs.URL_DEMO_RECORDING, "?auth_token=", "&user_id=", "&unique=");
        String url = builder.append("&app_version=").append(AppController.getInstance().app_version).toString();

        Log.d(class_name, "url demo rec: " + url);

        // Volley delivers this listener on the main thread. Parsing is handed to a new thread
        // below, and every view change is posted back with runOnUiThread.
        return new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, response -> {
            // An empty or null body is reported through the error dialog, if allowed, and the
            // progress dialog is dismissed.
            if (response == null || response.equals("")) {
                if (isActivityRunning) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }
                progressBar.dismiss();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jObj;
                    try {
                        jObj = new JSONObject(response);
                        Log.e(TAG, response);

                        // getBoolean throws JSONException when "error" is missing or not a
                        // boolean. The catch below then skips both branches, and only the final
                        // dismiss runs.
                        boolean error = jObj.getBoolean("error");

                        // Check for error node in json
                        if (!error) {
                            // Built on the worker thread and handed over whole, so demoList, which
                            // the adapter reads, is changed only on the UI thread.
                            List<DemoRec> newDemoList = new ArrayList<>();
                            if (jObj.has("demo")) {
                                JSONArray demoArray = jObj.getJSONArray("demo");
                                for (int i = 0; i < demoArray.length(); i++) {
                                    DemoRec demoRec = new DemoRec();
                                    JSONObject jsonObject = demoArray.getJSONObject(i);
                                    if (jsonObject.has("title")) {
                                        demoRec.setTitle(jsonObject.getString("title"));
                                    }
                                    if (jsonObject.has("type")) {
                                        demoRec.setType(jsonObject.getString("type"));
                                    }

                                    // article_id wins when both keys exist, and category_id is
                                    // stored in the same field as a fallback. If neither key is
                                    // present, the field is left unset.
                                    if (jsonObject.has("article_id")) {
                                        demoRec.setArticle_id(jsonObject.getString("article_id"));
                                    } else if (jsonObject.has("category_id")) {
                                        demoRec.setArticle_id(jsonObject.getString("category_id"));
                                    }
                                    if (jsonObject.has("url")) {
                                        demoRec.setUrl(jsonObject.getString("url"));
                                    }
                                    newDemoList.add(demoRec);
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.dismiss();
                                    // The message view is hidden when "text" is missing or empty.
                                    // A non-empty text only leaves the view visible; its content
                                    // is not set here.
                                    if (jObj.has("text")) {
                                        try {
                                            if (!(jObj.getString("text").length() > 0)) {
                                                message.setVisibility(View.GONE);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        message.setVisibility(View.GONE);
                                    }
                                    // Appends rather than replaces. onResume requests data only
                                    // while demoList is empty.
                                    demoList.addAll(newDemoList);
                                    adapter.notifyDataSetChanged();
                                    llDemoRecording.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            // When "error" is true, the server's "message" value is shown.
                            // jObj.get throws JSONException if that key is absent, and the catch
                            // below handles it.
                            if (isActivityRunning) {
                                Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Posted after the success branch, the error branch or a JSONException alike,
                    // so the progress dialog is dismissed even when parsing fails. On success it
                    // is dismissed twice.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.dismiss();
                        }
                    });

                }
            }).start();

        }, error -> {
            // Runs for network failures and HTTP error statuses. The dialog text is fixed,
            // whatever the cause.
            progressBar.dismiss();
            if (isActivityRunning) {
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }

        }) {
            // Returns an empty map, so no form parameters are supplied; every value travels in the
            // URL query built above.
            @Override
            public Map<String, String> getParams() {
                return new HashMap<String, String>();
            }
        };
    }

    /**
     * Compares the player's reported video size with a strict greater-than: 1080x1920 (width x
     * height) gives true, while 1920x1080 gives false. Before any video is known, the library
     * reports a 0x0 size, which also gives false.
     */
    private boolean isVideoPortrait() {
        boolean isPortrait = false;

        // Check if the video is taller than it is wide
        if (exoPlayer != null) {
            com.google.android.exoplayer2.video.VideoSize size = exoPlayer.getVideoSize();
            if (size.height > size.width) {
                isPortrait = true;
            }
        }

        return isPortrait;
    }

    /**
     * Rebuilds the demo list preference from the app's internal files directory on a background
     * executor. It first clears the preference, then appends the name of each file with a non-zero
     * length. onCreate does not wait for it to finish.
     */
    private void refreshList() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.setDemoList("");
                File folder = new File(context.getFilesDir() + "/");
                // listFiles returns null when the path is not a readable directory, so the null
                // check leaves the preference cleared in that case.
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null) {
                    for (File file : listOfFiles) {
                        if (file.length() > 0) {
                            PreferenceManager.AppendDemoList(file.getName());
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the playlist flags first, then stops and releases the player. In the onboarding flow,
     * selected by the "isOnBoardingFlow" extra, it sends the finish analytics with a Skipped value
     * and opens Dashboard with the welcome dialog requested. It then finishes the activity in
     * every case. The shown caller is the STATE_ENDED handler, which passes false.
     */
    public void dismissDialoge(boolean isThisSkipped) {
        OpenPreferenceManager.saveOnBoardingVideoList(gc.onBoardingPlayListStatus);
        exoPlayer.stop();
        exoPlayer.release();
        if (getIntent().getBooleanExtra("isOnBoardingFlow", false)) {

            HashMap<String, Object> map = new HashMap<>();
            if (isThisSkipped) {
                map.put("Skipped", true);
            } else {
                map.put("Skipped", false);
            }
            // Throws NullPointerException, before any event is sent, if the getter returns null.
            Objects.requireNonNull(AppController.getInstance().getWebEngageAnalytics());
            AppAnalytics.sendCleverTapEvent("Onboarding Video Finished", map);
            if (isThisSkipped) {
                AppAnalytics.getInstance().sendAppAnalytics("Onboarding_Video_Skipped");
            } else {
                AppAnalytics.getInstance().sendAppAnalytics("Onboarding_Video_Finished");
            }
            // Despite its name, this is the Intent that opens Dashboard.
            Intent adapter = new Intent(DemoRecordings.this, Dashboard.class);
            adapter.putExtra("show_welcome_dialog", true);
            adapter.putExtra("isFirstLaunch", false);
            startActivity(adapter);

        }
        finish();
    }

    /**
     * Rebuilds the whole playlist for each selection, clears every watching flag and moves the
     * watching flag to itemIndex. It then prepares the player and seeks to the start of that item.
     * Any exception, for example an entry without "video_link", is logged and nothing plays.
     */
    public void itemDidSelected(int itemIndex) {
        Log.d(TAG, "itemDidSelected() called with: itemIndex = [" + itemIndex + "]");
        try {
            ic_play.setVisibility(View.GONE);
            iv_thumbnail.setVisibility(View.GONE);
            // An index at or past the list size returns here, after the play overlay and thumbnail
            // are already hidden.
            if (gc.onBoardingPlayListStatus.size() <= itemIndex) {
                Log.d(TAG, "itemDidSelected: We are getting index higher than the size");
                return;
            }
            if (gc.onBoardingPlayListStatus.size() == 0) {
                gc.onBoardingPlayListStatus = OpenPreferenceManager.getOnBoardingVideoList(false);
            }

            // Progressive links read through this uncached factory, while HLS links go through
            // cacheFactory below. FLAG_BLOCK_ON_CACHE waits when the cache is locked for another
            // read or write, and FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache
            // error.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(gc.Push_context);
            DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory());
            SimpleCache cache = CacheManager.getInstance(DemoRecordings.this);
            CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
            cacheFactory.setCache(cache);
            cacheFactory.setUpstreamDataSourceFactory(upstreamFactory);
            cacheFactory.setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            ArrayList mediaSources = new ArrayList<>();
            int count = 0;
            // Adds one source per entry, in list order, so player item i matches list entry i.
            // count tracks the same position so each entry's watching flag is cleared as it is
            // added.
            for (Map<String, Object> video_source_map : gc.onBoardingPlayListStatus) {
                Log.d(TAG, "show: Source link - " + video_source_map.get("video_link"));
                // Any link containing "m3u8" anywhere is treated as HLS; any other link is treated
                // as a progressive file.
                if (((String) video_source_map.get("video_link")).contains("m3u8")) {
                    mediaSources.add(new HlsMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(String.valueOf(video_source_map.get("video_link")))));
                } else {
                    MediaItem mediaItem = MediaItem.fromUri(String.valueOf(video_source_map.get("video_link")));
                    mediaSources.add(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem));
                }
                gc.onBoardingPlayListStatus.get(count).replace("watching", false);
                count = count + 1;
            }
                        // The true argument resets playback to the default position of the first
                        // item; the seekTo below then moves to the selected item.
                        exoPlayer.setMediaSources(mediaSources, true);
            // The old row is redrawn before currentlyPlayingIndex is overwritten. For example,
            // with item 2 playing and item 4 selected, row 2 is notified, the index becomes 4, and
            // row 4 is flagged and notified.
            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", false);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            currentlyPlayingIndex = itemIndex;
            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            exoPlayer.prepare();
            // C.TIME_UNSET seeks to the item's default start position instead of a fixed time.
            exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        exoPlayer.stop();
        exoPlayer.release();
        finish();
    }

    /**
     * Opens Video_Activity at the tapped index, passed as "start_index".
     */
    public void onBoardingVideoSectionAction(int itemIndex) {
        Log.d(TAG, "onBoardingVideoSectionAction() called");
        startActivity(new Intent(DemoRecordings.this, Video_Activity.class).putExtra("start_index", itemIndex));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LinearLayout couponBanner = findViewById(R.id.coupon_banner);
        if (couponBanner != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (couponBanner.getVisibility() == View.VISIBLE) {
                    couponBanner.setVisibility(View.GONE);
                }
            } else {
                checkAndSetCouponBanner();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_recordings);
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);

        TextView toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        ImageView toolBarLogo = (ImageView) findViewById(R.id.toolbar_logo);
        nScrollView = findViewById(R.id.more_section);
        navBar = findViewById(R.id.demo_title_bar);
        leftArrowBlock = findViewById(R.id.left_arrow_block);
        rightArrowBlock = findViewById(R.id.right_arrow_block);
        try {
            if (toolBarLogo != null) {
                toolBarLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            if (toolBarTitle != null) {
                toolBarTitle.setText("How to Use the App");
                toolBarTitle.setTextColor(Color.parseColor("#37474F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is made non-cancelable, both by back and by outside touches, so it stays up
        // until a request path dismisses it.
        progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelable(false);
        progressBar.setCancelableTouchOutSide(false);
        llDemoRecording = findViewById(R.id.ll_demo_recording);
        ic_play = findViewById(R.id.ic_play);
        iv_thumbnail = findViewById(R.id.iv_thumbnail);

        left_arrow = findViewById(R.id.left_arrow);
        right_arrow = findViewById(R.id.right_arrow);

        refreshList();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        message = findViewById(R.id.message_text);
        llHelpCenter = findViewById(R.id.ll_help_centre);
        try {
            // demoList is created only inside this check, and onResume reads demoList.size(). The
            // layout must therefore provide this RecyclerView.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false));

                demoList = new ArrayList<>();
                adapter = new DemoAdapter(demoList, context);
                recyclerView.setAdapter(adapter);
            }
            // This sits inside the try, so a missing help centre view is logged instead of
            // stopping onCreate.
            llHelpCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new GlobalsFunctions(context).createCustomTicket("Question - how EngVarta app Works?", help_action, "ticket_subscription_plan_problem", "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        String text = planDescrip[0];
        // An invalid JSON string is logged and leaves videoJsonList null.
        String onBoardingVideoList = PreferenceManager.getString("onboarding_video_list");
        if (onBoardingVideoList != null && !onBoardingVideoList.equalsIgnoreCase("")) {
            try {
                videoJsonList = new JSONArray(onBoardingVideoList);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        Log.d(TAG, "onCreate: OnBoarding Video Before - " + gc.onBoardingPlayListStatus);
        // The saved list is loaded only when the in-memory list is empty; an existing non-empty
        // list is kept as it is.
        if (gc.onBoardingPlayListStatus.size() == 0) {
            gc.onBoardingPlayListStatus = OpenPreferenceManager.getOnBoardingVideoList(false);
        }
        Log.d(TAG, "onCreate: OnBoarding Video After - " + gc.onBoardingPlayListStatus);
        videoRecycler = findViewById(R.id.video_play_list_recycler);
        // This horizontal manager is shared with the arrow listeners below, which read its visible
        // positions.
        LinearLayoutManager ll = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        videoRecycler.setLayoutManager(ll);

        videoAdapter = new HorizontalVideoScrollAdapter(DemoRecordings.this);
        videoRecycler.setAdapter(videoAdapter);
        videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    // Edges are checked only when scrolling stops: at the end, the right arrow
                    // fades out; at the start, the left arrow fades out; otherwise both show. If
                    // the content fits with no scrolling possible, the end check runs first, so
                    // the left arrow shows and the right arrow fades.
                    if (!recyclerView.canScrollHorizontally(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("===========reaches :", "end");
                        leftArrowBlock.animate().alpha(1);
                        rightArrowBlock.animate().alpha(0);
                    } else if (!recyclerView.canScrollHorizontally(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.d("===========reaches :", "top");
                        leftArrowBlock.animate().alpha(0);
                        rightArrowBlock.animate().alpha(1);
                    } else {
                        leftArrowBlock.animate().alpha(1);
                        rightArrowBlock.animate().alpha(1);
                    }
                } catch (Exception v) {
                    Log.d("=====exception on scroll :", v.getMessage());
                }
            }
        });
        bufferingIndicator = findViewById(R.id.video_buffer_indicator);
        videoPlayer = findViewById(R.id.video_view);

        // Instantiate the player.
        com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // Validate the buffer durations (ms) before building the load control
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(4000, 8000, 4000, 4000).build();
        // The load control above keeps between 4000 and 8000 ms buffered. It needs 4000 ms
        // buffered to start, and again to resume after a rebuffer.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // The true flag makes the player manage audio focus itself. setHandleAudioBecomingNoisy
        // pauses playback when audio output becomes noisy, such as when headphones are unplugged.
        builder.setAudioAttributes(audioAttributes, true);
        builder.setLoadControl(loadControl);
        builder.setHandleAudioBecomingNoisy(true);

        exoPlayer = builder.build();
        videoPlayer.setPlayer(exoPlayer);
        try {
            // The preview thumbnail comes from the first entry's "thumbnail". With an empty list,
            // nothing is loaded.
            if (gc.onBoardingPlayListStatus.size() > 0)
                Glide.with(this).load((String) gc.onBoardingPlayListStatus.get(0).get("thumbnail")).into(iv_thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts playback from the "start_index" intent extra, which defaults to 0. It builds the
        // playlist the same way itemDidSelected does, but it seeks first and then sets the
        // watching flag. The reload and null check keep it from running with no entries.
        ic_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ic_play.setVisibility(View.GONE);
                iv_thumbnail.setVisibility(View.GONE);
                if (gc.onBoardingPlayListStatus.size() == 0) {
                    gc.onBoardingPlayListStatus = OpenPreferenceManager.getOnBoardingVideoList(false);
                }
                if (gc.onBoardingPlayListStatus != null) {
                    if (gc.onBoardingPlayListStatus.size() > 0) {
                        currentlyPlayingIndex = getIntent().getIntExtra("start_index", 0);
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(gc.Push_context);
                        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(context, new DefaultHttpDataSource.Factory());
                        SimpleCache cache = CacheManager.getInstance(DemoRecordings.this);
                        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
                        cacheFactory.setCache(cache);
                        cacheFactory.setUpstreamDataSourceFactory(upstreamFactory);
                        cacheFactory.setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                        ArrayList mediaSources = new ArrayList<>();
                        int count = 0;
                        for (Map<String, Object> video_source_map : gc.onBoardingPlayListStatus) {
                            Log.d(TAG, "show: Source link - " + video_source_map.get("video_link"));
                            if (((String) video_source_map.get("video_link")).contains("m3u8")) {
                                mediaSources.add(new HlsMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(String.valueOf(video_source_map.get("video_link")))));
                            } else {
                                MediaItem mediaItem = MediaItem.fromUri(String.valueOf(video_source_map.get("video_link")));
                                mediaSources.add(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem));
                            }
                            gc.onBoardingPlayListStatus.get(count).replace("watching", false);
                            count = count + 1;
                        }
                                                exoPlayer.setMediaSources(mediaSources, true);
                        /* Prepare to play video */
                        exoPlayer.prepare();
                        exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
                        gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", true);
                        videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                        exoPlayer.setPlayWhenReady(true);
                        exoPlayer.play();
                    }
                }
            }
        });

        // Scrolls one item left of the first visible one. For example, if the first visible item
        // is 3, it scrolls to 2. A first visible item of 0 or 1, or no visible item (-1), gives a
        // target of 0 or below, which goes to position 0.
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int lastVisiblePosition = ll.findFirstVisibleItemPosition() - 1;
                if (lastVisiblePosition > 0) {
                    videoRecycler.smoothScrollToPosition(lastVisiblePosition);
                } else {
                    videoRecycler.smoothScrollToPosition(0);
                }
            }
        });
        // Scrolls one item past the last visible one. For example, if item 4 of 6 is the last
        // visible, it scrolls to 5.
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int lastVisiblePosition = ll.findLastVisibleItemPosition() + 1;
                if (lastVisiblePosition <= videoAdapter.getItemCount()) {
                    videoRecycler.smoothScrollToPosition(lastVisiblePosition);
                }
            }
        });

        // Player event listener
        Player.Listener playerListener = new Player.Listener() {
            // Four callbacks here act on the player and views: onMediaItemTransition,
            // onPlaybackStateChanged, onPlayerError and onVideoSizeChanged. Every other callback
            // only logs or is empty.
            @Override
            public void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {
                Log.d(TAG, "onCues() called with: cues = [" + cues + "]");
            }

            @Override
            public void onDeviceInfoChanged(com.google.android.exoplayer2.DeviceInfo deviceInfo) {
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Log.d(TAG, "onDeviceVolumeChanged() called with: volume = [" + volume + "], muted = [" + muted + "]");
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Log.d(TAG, "onEvents() called with: player = [" + player + "], events = [" + events + "]");
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logWithValue("onIsLoadingChanged() called with: isLoading = [", "]", TAG, isLoading);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logWithValue("onIsPlayingChanged() called with: isPlaying = [", "]", TAG, isPlaying);
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Log.d(TAG, "onMediaItemTransition() called with: mediaItem = [" + mediaItem + "], reason = [" + reason + "]");
                // The case values are the library's transition reasons, as named in each log line.
                switch (reason) {
                    case 0:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_REPEAT");
                        break;
                    case 1:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_AUTO");
                        // On auto-advance, the player is already on the new item, so the index
                        // minus one is the one that finished. For example, moving from item 1 to
                        // item 2 marks entry 1 watched and not watching, then flags entry 2 as
                        // watching. Both rows are redrawn.
                        currentlyPlayingIndex = exoPlayer.getCurrentMediaItemIndex() - 1;
                        if (gc.onBoardingPlayListStatus.size() > currentlyPlayingIndex) {
                            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watched", true);
                            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", false);
                            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                            currentlyPlayingIndex = currentlyPlayingIndex + 1;
                            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watched", false);
                            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", true);
                            videoAdapter.notifyItemChanged(currentlyPlayingIndex);

                        }
                        break;
                    case 2:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_SEEK");
                        // A seek also comes from the player's own next/previous, so the index and
                        // the watching flag follow the player's new item.
                        gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", false);
                        // The old row is cleared and redrawn before currentlyPlayingIndex is
                        // overwritten from the player, so its watching flag does not linger.
                        videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                        currentlyPlayingIndex = exoPlayer.getCurrentMediaItemIndex();
                        gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", true);
                        videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                        break;
                    case 3:
                        // Only logs. The playlist rebuilds in itemDidSelected and the play button
                        // set the watching flags themselves.
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED");
                        break;
                }
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Log.d(TAG, "onMediaMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Log.d(TAG, "onMetadata() called with: metadata = [" + metadata + "]");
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
                // Handle the status of the player
                switch (playbackState) {
                    case Player.STATE_IDLE: {
                        Log.d(TAG, "onPlaybackStateChanged: IDLE");
                        // The player is also idle before prepare and after stop or an error, so
                        // the indicator shows in those states too.
                        bufferingIndicator.setVisibility(View.VISIBLE);

                        break;
                    }
                    case Player.STATE_BUFFERING: {
                        Log.d(TAG, "onPlaybackStateChanged: BUFFERING");
                        bufferingIndicator.setVisibility(View.VISIBLE);
                        // Keeps the screen on while buffering or playing. The flag is cleared only
                        // when the playlist ends.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    }
                    case Player.STATE_READY: {
                        Log.d(TAG, "onPlaybackStateChanged: READY");
                        bufferingIndicator.setVisibility(View.GONE);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    }
                    case Player.STATE_ENDED:
                        // Reached only when the last item finishes. The final entry is marked
                        // watched before dismissDialoge saves the flags, so the saved list
                        // includes it.
                        Log.d(TAG, "onPlaybackStateChanged: END");
                        bufferingIndicator.setVisibility(View.GONE);
                        if (gc.onBoardingPlayListStatus.size() > 0) {
                            gc.onBoardingPlayListStatus.get(gc.onBoardingPlayListStatus.size() - 1).replace("watching", false);
                            gc.onBoardingPlayListStatus.get(gc.onBoardingPlayListStatus.size() - 1).replace("watched", true);
                        }
                        dismissDialoge(false);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                        break;
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Log.d(TAG, "onPlaybackSuppressionReasonChanged() called with: playbackSuppressionReason = [" + playbackSuppressionReason + "]");
            }

            // For error codes other than the three named below, the current entry is marked
            // watched and playback moves to the next entry. For those three codes, the current
            // link is re-resolved through parseYoutubeVideoURL and the player's item is swapped in
            // place.
            @Override
            public void onPlayerError(PlaybackException error) {
                Log.d(TAG, "onPlayerError() called with: error = [" + error.errorCode + "]");
                try {
                    int errorCode = error.errorCode;
                    // Codes 2001, 2002 and 2004 re-resolve the link from its original URL
                    if (errorCode != 2004 && errorCode != 2001 && errorCode != 2002) {
                        gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watched", true);
                        gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", false);
                        videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                        // With 5 entries, a failure at index 3 passes the check (4 > 3) and moves
                        // playback to index 4. A failure at index 4 fails the check, so only the
                        // log line runs and nothing else is prepared.
                        if (((gc.onBoardingPlayListStatus.size() - 1) > currentlyPlayingIndex)) {
                            currentlyPlayingIndex = currentlyPlayingIndex + 1;
                            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watched", false);
                            gc.onBoardingPlayListStatus.get(currentlyPlayingIndex).replace("watching", true);
                            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                            // After an error the player is idle, so prepare is needed again before
                            // seeking and playing.
                            exoPlayer.prepare();
                            exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
                            exoPlayer.setPlayWhenReady(true);
                            exoPlayer.play();
                        } else {
                            Log.d(TAG, "onPlayerError: Here the last video is not able to play we need to finish the activity");
                        }
                    } else {
                        Map<String, Object> currentVideo = gc.onBoardingPlayListStatus.get(currentlyPlayingIndex);
                        // All three fields must be present; if any is missing, nothing is done for
                        // this error.
                        if (currentVideo.get("video_original_link") != null && currentVideo.get("video_step_title") != null && currentVideo.get("style") != null) {
                            GlobalsFunctions.parseYoutubeVideoURL(currentVideo.get("video_original_link").toString(), currentVideo.get("video_step_title").toString(), currentVideo.get("style").toString(), new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                                @Override
                                public void onSuccess(Map object) {
                                    Log.d(TAG, "onSuccess: we got the new url lets see - " + object);
                                    try {
                                        // Stores the new playable URL under the original link,
                                        // updates the in-memory entry, and replaces the player's
                                        // item at the same index so the two lists stay aligned.
                                        // The new item is added as a plain MediaItem, so it uses
                                        // the player's default source factory, not the cache
                                        // factory built earlier.
                                        OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(object.get("video_original_link").toString(), object.get("media").toString());
                                        currentVideo.replace("video_link", object.get("media").toString());
                                        exoPlayer.removeMediaItem(currentlyPlayingIndex);
                                        exoPlayer.addMediaItem(currentlyPlayingIndex, MediaItem.fromUri(String.valueOf(object.get("media"))));
                                        exoPlayer.prepare();
                                        exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
                                        exoPlayer.setPlayWhenReady(true);
                                        exoPlayer.play();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(String err) {

                                }

                                @Override
                                public void onCompletion() {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Log.d(TAG, "onPlayerErrorChanged() called with: error = [" + error + "]");
            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Log.d(TAG, "onPlaylistMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Log.d(TAG, "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.d(TAG, "onRenderedFirstFrame() called");
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.d(TAG, "onRepeatModeChanged() called with: repeatMode = [" + repeatMode + "]");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logWithValue("onShuffleModeEnabledChanged() called with: shuffleModeEnabled = [", "]", TAG, shuffleModeEnabled);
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
            public void onTrackSelectionParametersChanged(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters) {
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
            }

            @Override
            public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
                Log.d(TAG, "onVideoSizeChanged() called with: videoSize = [" + videoSize + "]");
                // In fullscreen, only the requested orientation follows the video's shape. Outside
                // fullscreen, the player height is recomputed, but only when the reported height
                // is positive.
                if (fullscreen) {
                    // In fullscreen mode, check if the video is portrait or landscape
                    if (isVideoPortrait()) {
                        // The video is portrait, set the screen orientation to portrait
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        // The video is landscape, set the screen orientation to landscape
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    // Not in fullscreen mode, size the player view from the video's aspect ratio
                    if (videoSize.height > 0) {
                        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                        Log.d(TAG, "onVideoSizeChanged: (" + layoutParams.width + ", " + layoutParams.height + ")");
                        layoutParams.width = videoPlayer.getWidth();
                        // Height follows the ratio height/width of the reported size. For example, a
                        // view width of 1080 with width = 1920 and height = 1080 gives 1080 * 0.5625 = 607.
                        int height = layoutParams.height = (int) (layoutParams.width * ((float) videoSize.height / (float) videoSize.width));
                        Log.d(TAG, "onVideoSizeChanged: (" + layoutParams.width + ", " + layoutParams.height + ")");
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int screenHeight = size.y;
                        // The computed height is kept if it is under half the screen; otherwise it
                        // is capped at 60% of the screen. For example, a 1080 px wide view showing
                        // a 1080x1920 video gives 1920. With a 2000 px screen, 1920 is not under
                        // 1000, so the height becomes 2000 * 0.6 = 1200.
                        if (layoutParams.height < (screenHeight / 2)) {
                            layoutParams.height = height;
                        } else {
                            layoutParams.height = (int) (screenHeight * 0.6);
                        }
                        Log.d(TAG, "onVideoSizeChanged: (" + layoutParams.width + ", " + layoutParams.height + ")");
                        // Records the final height, after any cap, for the embedded layout.
                        videoPlayerLayout = layoutParams.height;
                    }
                }
                // Runs in both modes, so the view is re-measured with whatever params were changed
                // above.
                videoPlayer.requestLayout();
            }

            @Override
            public void onVolumeChanged(float volume) {
                Log.d(TAG, "onVolumeChanged() called with: volume = [" + volume + "]");
            }

            @Override
            public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {
                Log.d(TAG, "onAudioAttributesChanged() called with: audioAttributes = [" + audioAttributes + "]");
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                Log.d(TAG, "onAudioSessionIdChanged() called with: audioSessionId = [" + audioSessionId + "]");
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Log.d(TAG, "onAvailableCommandsChanged() called with: availableCommands = [" + availableCommands + "]");
            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
                Log.d(TAG, "onSeekBackIncrementChanged() called with: seekBackIncrementMs = [" + seekBackIncrementMs + "]");
            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                Log.d(TAG, "onSeekForwardIncrementChanged() called with: seekForwardIncrementMs = [" + seekForwardIncrementMs + "]");
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }
        };
        // Added before any call to prepare, since preparing only happens from the play button,
        // itemDidSelected or error handling.
        exoPlayer.addListener(playerListener);

        // Register the fullscreen button listener
        fullscreenButton = videoPlayer.findViewById(R.id.exo_fullscreen_icon);
        // enterFullscreen and exitFullscreen set this button's icon, so they depend on this lookup
        // having run. It requires the player's controller layout to contain exo_fullscreen_icon.
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        });
        if (isCouponBannerShowing) {
            // Adds 100 px of bottom padding, not dp, to the demo list section when the coupon
            // banner is showing.
            llDemoRecording.setPadding(0, 0, 0, 100);
        }
        // The orientation no longer follows the sensor until enterFullscreen or exitFullscreen
        // sets a fixed orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        try {
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            CacheManager.release();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause() called");
        if (exoPlayer != null) {
            if (exoPlayer.isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (demoList.size() <= 0) {
            getData();
        }
    }
}
