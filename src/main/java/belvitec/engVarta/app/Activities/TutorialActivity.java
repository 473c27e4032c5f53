/*
 * Plays a playlist of tutorial videos in an ExoPlayer while a list below marks each entry's
 * progress. Each entry is a map in the shared TutorialState.videos list, holding flags such as
 * "watching" and "watched" and a "video_link". The player's playlist is built in the same order,
 * so currentIndex names the same video in both, and the player listener moves the flags as
 * playback advances, is sought, or fails. On a network failure the current entry gets a freshly
 * fetched link; any other failure skips to the next entry. Ending playback or confirming a skip
 * saves the list, releases the player and, in the onboarding flow, records analytics and opens
 * Dashboard.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bb.Cue;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import adapters.VideoListAdapter;

import mb.w_2;

import ob.VideoSize;

import helpers.VideoRepository;

import state.TutorialState;

import belvitec.engVarta.app.Helper.BundleConverter;
import belvitec.engVarta.app.Helper.DebugLog;
import belvitec.engVarta.app.R;

public class TutorialActivity extends BaseActivity {
    /**
     * Built in onCreate and released by exitTutorial or onBackPressed. onDestroy stops and
     * releases it again and sets it to null, so onPause and onDestroy check for null first.
     */
    private ExoPlayer player;
    private PlayerView playerView;
    private RecyclerView stepList;
    private Button skipButton;
    private ProgressBar progressBar;
    private String logTag = "Video_Activity";
    /**
     * Shared singleton, so the videos list and its flags outlive this activity. onCreate only
     * reloads them from VideoRepository when the list is empty.
     */
    private TutorialState tutorialState = TutorialState.INSTANCE;
    VideoListAdapter stepAdapter;
    /**
     * Position in both tutorialState.videos and the player's playlist. It starts from the
     * "start_index" extra and is changed only by the listener's transition and error handlers.
     */
    Integer currentIndex = 0;
    /**
     * Flipped only by the fullscreen button. A rotation that comes from the sensor changes the
     * layout in onConfigurationChanged but leaves this flag as it was.
     */
    boolean isFullscreen = false;
    ImageButton fullscreenButton;
    /**
     * Runs its steps in a fixed order: views first, then the player and its listener, then the
     * playlist. Because the listener is attached before setMediaSources, it sees the first
     * transitions of the playlist.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Without a toolbar the activity finishes before any player exists, so player stays null.
        // That is why onDestroy and onPause check it.
        if (toolbar == null) {
            DebugLog.log(logTag, "onCreate: Finish the video activty because its not able to rander the activity.");
            finish();
            return;
        }

        skipButton = findViewById(R.id.skip_button);
        if(skipButton != null){
            // The skip button does not leave at once. It opens the same confirmation dialog that a
            // back press opens in the onboarding flow.
            skipButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DebugLog.log(logTag,  "onClick() called with: view = [" + v + "]");
                    showSkipDialog();
                }
            });
        }

        // The "isOnBoardingFlow" extra chooses between two modes, and it is read again in
        // onBackPressed, onConfigurationChanged and exitTutorial. Onboarding hides the toolbar and
        // shows skip; otherwise a titled toolbar with a back button is shown.
        if(getIntent().getBooleanExtra("isOnBoardingFlow", false)){
            toolbar.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            helpers.Analytics.getInstance().logEvent("Onboarding_Video_Started");
        }else{
            toolbar.setVisibility(View.VISIBLE);
            TextView heading = findViewById(R.id.game_title);
            heading.setBackgroundColor(Color.parseColor("#000000"));
            heading.setText("Introduction");
            ImageButton backButton = findViewById(R.id.back_button);
            // The back button goes through onBackPressed, so both ways out share the same
            // save-and-release path.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TutorialActivity.this.onBackPressed();
                }
            });
            skipButton.setVisibility(View.GONE);
        }
        stepList = findViewById(R.id.videoList);
        stepList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stepAdapter = new VideoListAdapter(this);
        stepList.setAdapter(stepAdapter);
        progressBar = findViewById(R.id.progressBar);
        playerView = findViewById(R.id.stepVideo);

        player = new ExoPlayer.Builder(this)
                .build();
        playerView.setPlayer(player);

        // All playlist bookkeeping happens in this listener. Most callbacks only log; the ones
        // that do work are playback state, item transition, error and video size.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                DebugLog.log(logTag, "onIsLoadingChanged() called with: isLoading = [" + isLoading + "]");
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                DebugLog.log(logTag, "onPlaybackStateChanged() called with: playbackState = [" + playbackState + "]");
                // The spinner shows for BUFFERING and IDLE and hides for READY and ENDED. ENDED
                // also finishes the tutorial.
                switch (playbackState){
                    case Player.STATE_BUFFERING : DebugLog.log(logTag, "onPlaybackStateChanged: BUFFERING");progressBar.setVisibility(View.VISIBLE);break;
                    case Player.STATE_ENDED : DebugLog.log(logTag, "onPlaybackStateChanged: END");{
                        progressBar.setVisibility(View.GONE);
                        // No automatic transition follows the last item, so the last entry is
                        // marked watched here. With 3 videos that is index 2. exitTutorial(false)
                        // then records the run as finished rather than skipped.
                        if(tutorialState.videos.size() > 0){
                            Map<String, Object> vid = tutorialState.videos.get( tutorialState.videos.size() - 1);
                            vid.replace("watching", false);
                            vid.replace("watched", true);
                        }
                        exitTutorial(false);
                    };break;
                    case Player.STATE_IDLE : DebugLog.log(logTag, "onPlaybackStateChanged: IDLE");progressBar.setVisibility(View.VISIBLE);break;
                    case Player.STATE_READY : DebugLog.log(logTag, "onPlaybackStateChanged: READY");progressBar.setVisibility(View.GONE);break;
                }
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                DebugLog.log(logTag, "onMediaItemTransition() called with: mediaItem = [" + mediaItem + "], reason = [" + reason + "]");
                switch (reason){
                    case Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT : DebugLog.log(logTag, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_REPEAT");break;
                    case Player.MEDIA_ITEM_TRANSITION_REASON_AUTO : {
                        DebugLog.log(logTag, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_AUTO");
                        // An automatic move to the next item marks the old entry done. Example
                        // with 3 videos and currentIndex 0: entry 0 becomes watched, currentIndex
                        // becomes 1, and entry 1 becomes watching.
                        if(tutorialState.videos.size() > currentIndex ){
                            tutorialState.videos.get(currentIndex).replace("watched", true);
                            tutorialState.videos.get(currentIndex).replace("watching", false);
                            stepAdapter.notifyItemChanged(currentIndex);
                            currentIndex += 1;
                            // The next entry becomes the only one flagged "watching". After the
                            // last entry the index equals the list size and there is none.
                            if(tutorialState.videos.size() > currentIndex ){
                                tutorialState.videos.get(currentIndex).replace("watched", false);
                                tutorialState.videos.get(currentIndex).replace("watching", true);
                                stepAdapter.notifyItemChanged(currentIndex);
                            }
                        }
                    };break;
                    // SEEK also comes from the player's own next/previous controls, so currentIndex
                    // and the "watching" flag follow the player's new item.
                    case Player.MEDIA_ITEM_TRANSITION_REASON_SEEK : {
                        DebugLog.log(logTag, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_SEEK");
                        // The old entry only loses "watching" and keeps its "watched" value, so
                        // entries jumped over are not marked as done.
                        tutorialState.videos.get(currentIndex).replace("watching", false);
                        stepAdapter.notifyItemChanged(currentIndex);
                        currentIndex = player.getCurrentMediaItemIndex();
                        tutorialState.videos.get(currentIndex).replace("watching", true);
                        stepAdapter.notifyItemChanged(currentIndex);
                    };break;
                    case Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED : DebugLog.log(logTag, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED");break;
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                DebugLog.log(logTag, "onPlayerError() called with: error = [" + error.errorCode + "]");
                try {

                    switch (error.errorCode) {
                        // Network failures: fetch a fresh link for the current video and retry it
                        case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT: {
                            // The map is read when the error happens and is captured by the
                            // callback, so the link is written into that entry. The player calls
                            // in the callback use currentIndex as it is when the new link arrives.
                            // If any of the three fields is missing, no new link is fetched.
                            final Map vid = tutorialState.videos.get(currentIndex);
                            if (vid.get("video_original_link") != null && vid.get("video_step_title") != null && vid.get("style") != null) {
                                {
                                    // The fetch is given the original link, the step title and the
                                    // style. onSuccess expects a map with "video_original_link"
                                    // and "media", where "media" is the new playable URL.
                                    BundleConverter.fetchVideoLink(vid.get("video_original_link").toString(), vid.get("video_step_title").toString(), vid.get("style").toString(), new BundleConverter.Callback<Map>() {
                                        @Override
                                        public void onSuccess(Map value) {
                                            DebugLog.log(logTag, "onSuccess: we got the new url lets see - " + value);
                                            try {
                                                // The new link is stored both in the repository and
                                                // in the in-memory entry, so the next saveVideos
                                                // keeps it as well.
                                                VideoRepository.updateVideoLink(value.get("video_original_link").toString(), value.get("media").toString());
                                                vid.replace("video_link", value.get("media").toString());
                                                // The item is removed and then added at the same
                                                // index, so every other item keeps its position and
                                                // currentIndex still matches the list. prepare comes
                                                // before seekTo because the error leaves the player
                                                // idle. C.TIME_UNSET starts the item at its default
                                                // position.
                                                player.removeMediaItem(currentIndex);
                                                player.addMediaItem(currentIndex, MediaItem.fromUri(String.valueOf(value.get("media"))));
                                                player.prepare();
                                                player.seekTo(currentIndex, C.TIME_UNSET);
                                                player.setPlayWhenReady(true);
                                                player.play();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                        }

                                        @Override
                                        public void onStart() {
                                        }
                                    });
                                }
                            }
                        };break;
                        // Any other error treats the current video as finished and moves on. With
                        // 3 videos and an error at index 1, entry 1 becomes watched and playback
                        // jumps to index 2. An error at index 2 only logs, because 3 - 1 is not
                        // greater than 2.
                        default: {
                            tutorialState.videos.get(currentIndex).replace("watched", true);
                            tutorialState.videos.get(currentIndex).replace("watching", false);
                            stepAdapter.notifyItemChanged(currentIndex);
                            if (tutorialState.videos.size() - 1 > currentIndex) {
                                currentIndex += 1;
                                tutorialState.videos.get(currentIndex).replace("watched", false);
                                tutorialState.videos.get(currentIndex).replace("watching", true);
                                stepAdapter.notifyItemChanged(currentIndex);
                                player.prepare();
                                player.seekTo(currentIndex, C.TIME_UNSET);
                                player.setPlayWhenReady(true);
                                player.play();
                            } else {
                                DebugLog.log(logTag, "onPlayerError: Here the last video is not able to play we need to finish the activity");
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                DebugLog.log(logTag, "onPlayWhenReadyChanged() called with: playWhenReady = [" + playWhenReady + "], reason = [" + reason + "]");
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                DebugLog.log(logTag, "onVideoSizeChanged() called with: videoSize = [" + videoSize + "]");
                // The height is set so the video's shape is kept at the view's current width: d
                // divided by c, times the width. Example: d=720, c=1280 and width 1080 give 0.5625
                // and a height of 607. On a screen 2340 high that is below half (1170), so 607
                // stays. At half the screen height or more, the height is capped at 60% of the
                // screen, here 1404. If c is zero and the width is not zero, the ratio is infinite
                // and the cap applies.
                ViewGroup.LayoutParams params = playerView.getLayoutParams();
                final int currWidth = playerView.getWidth();
                DebugLog.log(logTag, "onVideoSizeChanged: currWidth = " + currWidth);
                params.width =  currWidth;
                float aspectRatio = (float) videoSize.d / (float) videoSize.c;
                params.height = (int)((float) aspectRatio * (float) currWidth);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int height = size.y;
                DebugLog.log(logTag, "onVideoSizeChanged: height = " + params.height + " vs " + height);
                if(params.height < height/2){
                    params.height = (int)((float) videoSize.d / (float) videoSize.c * (float) currWidth);
                }else{
                    params.height = (int)(0.6 * (float) height);
                }
                // The params object was changed in place rather than passed to setLayoutParams, so
                // requestLayout is what makes the new size take effect.
                playerView.requestLayout();
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                DebugLog.log(logTag, "onPlaybackSuppressionReasonChanged() called with: playbackSuppressionReason = [" + playbackSuppressionReason + "]");
            }

            @Override
            public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
                DebugLog.log(logTag, "onPlaybackParametersChanged() called with: playbackParameters = [" + playbackParameters + "]");
            }

            @Override
            public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {
                DebugLog.log(logTag, "onAvailableCommandsChanged() called with: availableCommands = [" + availableCommands + "]");
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                DebugLog.log(logTag, "onRepeatModeChanged() called with: repeatMode = [" + repeatMode + "]");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                DebugLog.log(logTag, "onShuffleModeEnabledChanged() called with: shuffleModeEnabled = [" + shuffleModeEnabled + "]");
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                DebugLog.log(logTag, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                DebugLog.log(logTag, "onTimelineChanged() called with: timeline = [" + timeline + "], reason = [" + reason + "]");
            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {
                DebugLog.log(logTag, "onPlayerErrorChanged() called with: error = [" + error + "]");
            }

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                DebugLog.log(logTag, "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
            }

            @Override
            public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
                DebugLog.log(logTag, "onPlaylistMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                DebugLog.log(logTag, "onAudioSessionIdChanged() called with: audioSessionId = [" + audioSessionId + "]");
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                DebugLog.log(logTag, "onDeviceVolumeChanged() called with: volume = [" + volume + "], muted = [" + muted + "]");
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                DebugLog.log(logTag, "onSurfaceSizeChanged() called with: width = [" + width + "], height = [" + height + "]");
            }

            @Override
            public void onRenderedFirstFrame() {
                DebugLog.log(logTag, "onRenderedFirstFrame() called");
            }

            @Override
            public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
                DebugLog.log(logTag, "onMediaMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            @Override
            public void onMetadata(@NonNull Metadata metadata) {
                DebugLog.log(logTag, "onMetadata() called with: metadata = [" + metadata + "]");
            }

            @Override
            public void onCues(@NonNull List<Cue> cues) {
                DebugLog.log(logTag, "onCues() called with: cues = [" + cues + "]");
            }

            @Override
            public void onAudioAttributesChanged(@NonNull w9.AudioAttributes audioAttributes) {
                DebugLog.log(logTag, "onAudioAttributesChanged() called with: audioAttributes = [" + audioAttributes + "]");
            }

            @Override
            public void onVolumeChanged(float volume) {
                DebugLog.log(logTag, "onVolumeChanged() called with: volume = [" + volume + "]");
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
                DebugLog.log(logTag, "onEvents() called with: player = [" + player + "], events = [" + events + "]");
            }
        });

        // The fullscreen button is looked up inside the player view's own controller layout, not
        // the activity layout.
        fullscreenButton  = playerView.findViewById(R.id.exo_fullscreen);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                // Leaving fullscreen locks portrait, restores the system bars and gives the player
                // a fixed height. Entering fullscreen locks landscape, hides the bars and makes
                // the player fill its parent.
                if(isFullscreen) {
                    fullscreenButton.setImageDrawable(
                            ContextCompat.getDrawable(TutorialActivity.this, R.drawable.ic_fullscreen_enter));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    if(getSupportActionBar() != null){
                        getSupportActionBar().E();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)playerView.getLayoutParams();
                    params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
                    // The fixed 200 is in density units turned into pixels. With a density of 3.0
                    // it gives 600 px.
                    params.height =  (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    playerView.setLayoutParams(params);
                    isFullscreen = false;
                }else {
                    fullscreenButton.setImageDrawable(
                            ContextCompat.getDrawable(TutorialActivity.this, R.drawable.ic_fullscreen_exit));
                    // Immersive sticky together with the fullscreen and hide-navigation flags
                    // hides the status and navigation bars until the user swipes.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if(getSupportActionBar() != null){
                        getSupportActionBar().l();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)playerView.getLayoutParams();
                    params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height =  ViewGroup.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);
                    isFullscreen = true;
                }
                // The forced orientation holds for 2000 ms, and then SENSOR lets the device's
                // rotation decide again. Each click creates its own Timer, and the task cancels
                // that Timer after its single run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        timer.cancel();
                    }
                }, 2000);
            }
        });

        // The repository is read only when the shared list is empty, so a list already in memory,
        // with its flags, is reused.
        if(tutorialState.videos.size() == 0){
            tutorialState.videos = VideoRepository.loadVideos(true);
        }

        if(tutorialState.videos != null && tutorialState.videos.size() > 0){
            // Without the "start_index" extra, playback starts at the first video.
            currentIndex = getIntent().getIntExtra("start_index", 0);
            // One data source factory, built from tutorialState.dataSource, is shared by every
            // media source in the playlist.
            w_2 dataSourceFactory = new w_2(tutorialState.dataSource);
            ArrayList<MediaSource> sources = new ArrayList<>();
            int i = 0;
            for(Map m: tutorialState.videos){
                DebugLog.log(logTag, "show: Source link - " + m.get("video_link"));
                // A link that contains "m3u8" anywhere becomes an HLS source; any other link, such
                // as one ending in ".mp4", becomes a progressive source. Every entry's "watching"
                // flag is cleared while looping, so only the start entry ends up flagged, and
                // "watched" values are left untouched.
                if(((String) ((Map) m).get("video_link")).contains("m3u8")){
                    sources.add( new HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(MediaItem.fromUri(String.valueOf(((Map) m).get("video_link")))));
                }else{
                    sources.add(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(String.valueOf(((Map) m).get("video_link")))));
                }
                tutorialState.videos.get(i).replace("watching", false);
                i++;
            }
            // setMediaSources replaces the whole playlist in list order, which is what keeps
            // player indices and list indices aligned. The seek to the start item comes after
            // prepare, and C.TIME_UNSET starts it at its default position.
            player.setMediaSources(sources);
            player.prepare();
            player.seekTo(currentIndex, C.TIME_UNSET);
            tutorialState.videos.get(currentIndex).replace("watching", true);
            stepAdapter.notifyItemChanged(currentIndex);
            player.setPlayWhenReady(true);
            player.play();
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.log(logTag, "onBackPressed() called");
        if(getIntent().getBooleanExtra("isOnBoardingFlow", false)){
            showSkipDialog();
        }else{
            VideoRepository.saveVideos(tutorialState.videos);
            player.stop();
            player.release();
            finish();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog.log(logTag, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
        Toolbar toolbar = findViewById(R.id.toolbar);
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                fullscreenButton.setImageDrawable(
                        ContextCompat.getDrawable(TutorialActivity.this, R.drawable.ic_fullscreen_exit));
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                skipButton.setVisibility(View.GONE);
                stepList.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                fullscreenButton.setImageDrawable(
                        ContextCompat.getDrawable(TutorialActivity.this, R.drawable.ic_fullscreen_enter));
                float h = getResources().getDimension(R.dimen.tutorial_video_height);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int)h);
                if(getIntent().getBooleanExtra("isOnBoardingFlow", false)){
                    skipButton.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                }else{
                    skipButton.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    // Fresh params carry no rules, so the player has to be placed below the
                    // toolbar again whenever the toolbar is visible.
                    params.addRule(RelativeLayout.BELOW, R.id.toolbar);
                    params.addRule(RelativeLayout.BELOW, R.id.toolbar);
                }
                playerView.setLayoutParams(params);
                stepList.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * "Skip" is placed on the negative button and calls exitTutorial(true). "Keep Watching" only
     * dismisses the dialog, so playback carries on untouched.
     */
    public void showSkipDialog(){
        DebugLog.log(logTag, "skipButtonAction() called");
        AlertDialog.Builder alert = new AlertDialog.Builder(TutorialActivity.this);
        alert.setTitle("Want to skip?");
        alert.setMessage("No issue, you can watch these videos later in \"How app works\" section.");
        alert.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitTutorial(true);
            }
        });
        alert.setPositiveButton("Keep Watching", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }
    /**
     * Reached from the end of the playlist with false and from the skip dialog with true. Progress
     * is saved before the player is released, and the activity finishes in both modes. Only the
     * onboarding flow sends events and opens Dashboard.
     */
    public void exitTutorial(boolean skip){
        VideoRepository.saveVideos(tutorialState.videos);
        player.stop();
        player.release();
        if(getIntent().getBooleanExtra("isOnBoardingFlow", false)){
            Map<String,Object> eventProperties = new HashMap<>();
            eventProperties.put("Skipped", skip);
            // Finishing and skipping both push "Onboarding Video Finished" and differ only in the
            // "Skipped" property. The second analytics call uses a separate event name for each
            // case.
            CleverTapAPI.D(TutorialActivity.this).pushEvent("Onboarding Video Finished", eventProperties);
            helpers.Analytics.getInstance().logEvent(skip ? "Onboarding_Video_Skipped" : "Onboarding_Video_Finished");

            Intent intent = new Intent(TutorialActivity.this, Dashboard.class);
            // Dashboard is told to show its welcome dialog and that this is no longer a first
            // launch.
            intent.putExtra("show_welcome_dialog", true);
            intent.putExtra("isFirstLaunch", false);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        DebugLog.log(logTag, "onDestroy() called");
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        DebugLog.log(logTag, "onPause() called");
        // Pausing is done only while the player is actually playing.
        if(player != null && player.isPlaying()){
            player.pause();
        }
    }


}
