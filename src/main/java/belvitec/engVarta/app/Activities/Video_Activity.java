/*
 * Plays a list of onboarding or introduction videos in an ExoPlayer, with a tappable playlist
 * below it, and keeps each video's watched and watching flags in step with the player. onCreate
 * loads the list from OpenPreferenceManager and builds one media source per entry in list order,
 * so the player's item index matches the list index. It also registers a listener that advances
 * the flags on automatic transitions, fetches a new link on network errors and finishes when the
 * playlist ends. currentlyPlayingIndex is the shared cursor that the next button, list selection,
 * the listener and analytics all read and move. Leaving saves the list back to preferences and
 * releases the player, and in the onboarding flow also opens the Dashboard.
 */
package belvitec.engVarta.app.Activities;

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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;




import belvitec.engVarta.app.Adapters.AdapterVideoCell;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CacheManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class Video_Activity extends BaseActivity {

    private String TAG = Video_Activity.class.getSimpleName();
    /**
     * Built once in onCreate and set to null in onDestroy, which is why onPause and
     * isVideoPortrait check for null before using it.
     */
    private ExoPlayer exoPlayer;
    private PlayerView videoPlayer;
    private ProgressBar bufferingIndicator;
    ImageButton fullscreenButton;
    Toolbar navigationBar;
    /**
     * True between enterFullscreen and exitFullscreen; the fullscreen button and
     * onConfigurationChanged read it to decide which way to toggle.
     */
    boolean fullscreen = false;
    private long currentPositionSeconds;
    /**
     * Each map is one video: the code reads video_link, video_original_link, video_step_title and
     * style, and flips the Boolean watched and watching entries. Map.replace only changes keys
     * that already exist, so entries must arrive with both flags present for progress to be
     * recorded. The adapter is given this list in onCreate and is told of each flag change through
     * notifyItemChanged.
     */
    public ArrayList<Map<String, Object>> onBoardingVideoList = new ArrayList<>();
    /**
     * Index of the current video in both onBoardingVideoList and the player's playlist; the two
     * line up only because sources are added in list order. It is a boxed Integer, so the ==
     * against an int unboxes it, and playNextVideo compares it with equals.
     */
    Integer currentlyPlayingIndex = 0;
    private float watchedPercentage;
    AdapterVideoCell videoAdapter;
    private RecyclerView videoRecycler;
    private Button nextButton;
    private Button skipAudioButton;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_auto_play);

        navigationBar = findViewById(R.id.video_navigation_bar);
        // A null toolbar means the layout did not supply the expected views, so the activity ends
        // here before any later lookup could throw.
        if (navigationBar == null) {
            Log.d(TAG, "onCreate: Finish the video activty because its not able to rander the activity.");
            finish();
            return;
        }
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last video this button opens the skip dialog instead of advancing; with a
                // single video, index 0 already equals size - 1, so every press opens the dialog.
                if (currentlyPlayingIndex == onBoardingVideoList.size() - 1) {
                    skipButtonAction();
                } else {
                    playNextVideo();
                }
            }
        });

        // isOnBoardingFlow chooses the chrome here and later decides whether back opens the skip
        // dialog and whether leaving opens the Dashboard. In that flow the toolbar is hidden, and
        // the back icon is invisible, so it keeps its space but takes no taps.
        if (getIntent().getBooleanExtra("isOnBoardingFlow", false)) {
            navigationBar.setVisibility(View.GONE);
            ImageButton backIcon = findViewById(R.id.toolbar_logo);
            backIcon.setVisibility(View.INVISIBLE);
            AppAnalytics.getInstance().sendAppAnalytics("Onboarding_Video_Started");
        } else {
            // Outside the onboarding flow the toolbar shows a fixed title, and its back icon goes
            // through onBackPressed, which saves progress before finishing.
            navigationBar.setVisibility(View.VISIBLE);
            TextView titleTextView = findViewById(R.id.toolbar_title);
            titleTextView.setBackgroundColor(Color.parseColor("#000000"));
            titleTextView.setText("Introduction");
            ImageButton backIcon = findViewById(R.id.toolbar_logo);
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // Let's first create the data for our videoList
        /**Video list contains - Map<String, Object>, with the video link and whether the video is watched or currently watching**/
        onBoardingVideoList = OpenPreferenceManager.getOnBoardingVideoList(true);
        // Get RecyclerView

        videoRecycler = findViewById(R.id.video_play_list_recycler);
        // vertical list, not reversed
        videoRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The adapter receives the list after it has been reloaded from preferences, so it shows
        // the saved watched flags.
        videoAdapter = new AdapterVideoCell(this, onBoardingVideoList);
        videoRecycler.setAdapter(videoAdapter);


        bufferingIndicator = findViewById(R.id.video_buffer_indicator);
        videoPlayer = (PlayerView) findViewById(R.id.video_view);

        com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();

        // Build load strategy to use
        int minBufferMs = 4000;
        // The same minBufferMs and maxBufferMS values go to the load control below, so change
        // them together.
        int maxBufferMS = 8000;

        // trimOnReset true lets the allocator free its unused memory whenever the player resets.
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        // The arguments are minimum buffer, maximum buffer, buffer needed to start and buffer
        // needed to resume after a rebuffer. With 4000, 8000, 4000 and 4000, playback waits for 4
        // s of media and loading keeps between 4 and 8 s ahead.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(minBufferMs, maxBufferMS, 4000, 4000).build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
        // For adaptive streams the selector picks the highest bitrate the device supports instead
        // of adapting to the available bandwidth.
        parametersBuilder.setForceHighestSupportedBitrate(true);
        trackSelector.setParameters(parametersBuilder.build());

        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this);
        // Passing true lets ExoPlayer request audio focus itself and pause or duck when another
        // app takes it.
        exoPlayerBuilder.setAudioAttributes(audioAttributes, true);
        exoPlayerBuilder.setLoadControl(loadControl);
        // Pauses playback when audio output becomes noisy, for example when headphones are
        // unplugged.
        exoPlayerBuilder.setHandleAudioBecomingNoisy(true);
        exoPlayerBuilder.setTrackSelector(trackSelector);
        exoPlayer = exoPlayerBuilder.build();
        videoPlayer.setPlayer(exoPlayer);

        //we are using the default exo player and using audio focus.

        if (onBoardingVideoList.size() <= 1) {
            //It means we have only one video so let's hide this recycler view. And set the next button text as play.
            videoRecycler.setVisibility(View.GONE);
            // For a list of one the text is set only here; playNextVideo rewrites it whenever the
            // cursor moves.
            nextButton.setText("Go To Dashboard");

        }

        // Most callbacks only log. The ones that change state are onMediaItemTransition,
        // onPlaybackStateChanged, onPlayerError and onVideoSizeChanged.
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Log.d(TAG, "onTimelineChanged() called with: timeline = [" + timeline + "], reason = [" + reason + "]");
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Log.d(TAG, "onMediaItemTransition() called with: mediaItem = [" + mediaItem + "], reason = [" + reason + "]");
                // reason carries the player's transition constants; each log line names the
                // constant for its number.
                switch (reason) {
                    case 0:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_REPEAT");
                        break;
                    case 1:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_AUTO");
                        // On an automatic move, the entry just finished becomes watched, the
                        // cursor steps forward and the next entry becomes watching. Both size
                        // checks keep get within range, so a cursor at or past the end is never
                        // used to index the list.
                        if (onBoardingVideoList.size() > currentlyPlayingIndex) {
                            Map<String, Object> data = onBoardingVideoList.get(currentlyPlayingIndex);
                            data.replace("watched", true);
                            data.replace("watching", false);
                            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                            currentlyPlayingIndex++;
                            if (onBoardingVideoList.size() > currentlyPlayingIndex) {
                                data = onBoardingVideoList.get(currentlyPlayingIndex);
                                data.replace("watched", false);
                                data.replace("watching", true);
                                videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                            }
                        }
                        break;
                    case 2:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_SEEK");
                        // A seek also comes from the player's own next/previous, so the index and
                        // the watching flag follow the player's new item.
                        onBoardingVideoList.get(currentlyPlayingIndex).replace("watching", false);
                        videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                        // The cursor is taken from the player rather than incremented, since a
                        // seek can land on any item.
                        currentlyPlayingIndex = exoPlayer.getCurrentMediaItemIndex();
                        onBoardingVideoList.get(currentlyPlayingIndex).replace("watching", true);
                        videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                        break;
                    case 3:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED");
                        break;
                }
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Log.d(TAG, "onMediaMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Log.d(TAG, "onPlaylistMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Log.d(TAG, "onIsLoadingChanged() called with: isLoading = [" + isLoading + "]");
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Log.d(TAG, "onAvailableCommandsChanged() called with: availableCommands = [" + availableCommands + "]");
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d(TAG, "onPlaybackStateChanged() called with: playbackState = [" + playbackState + "]");
                // The buffering indicator shows while the player is idle or buffering and hides
                // once it is ready or has ended.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.d(TAG, "onPlaybackStateChanged: IDLE");
                        bufferingIndicator.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_BUFFERING:
                        Log.d(TAG, "onPlaybackStateChanged: BUFFERING");
                        bufferingIndicator.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        Log.d(TAG, "onPlaybackStateChanged: READY");
                        bufferingIndicator.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        Log.d(TAG, "onPlaybackStateChanged: END");
                        bufferingIndicator.setVisibility(View.GONE);
                        // Analytics go out first, while the player still reports the final
                        // position and duration.
                        videoStateEventsToAnalytics();
                        // No automatic transition follows the last video, so it is marked watched
                        // here; the size check avoids get(-1) on an empty list.
                        if (onBoardingVideoList.size() > 0) {
                            Map<String, Object> mappingVideo = onBoardingVideoList.get(onBoardingVideoList.size() - 1);
                            mappingVideo.replace("watching", false);
                            mappingVideo.replace("watched", true);
                        }
                        // Saves the list, releases the player and finishes; false records a
                        // completed watch rather than a skip in the onboarding analytics.
                        dismissDialoge(false);
                        break;
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Log.d(TAG, "onPlayWhenReadyChanged() called with: playWhenReady = [" + playWhenReady + "], reason = [" + reason + "]");
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Log.d(TAG, "onPlaybackSuppressionReasonChanged() called with: playbackSuppressionReason = [" + playbackSuppressionReason + "]");
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(TAG, "onIsPlayingChanged() called with: isPlaying = [" + isPlaying + "]");
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.d(TAG, "onRepeatModeChanged() called with: repeatMode = [" + repeatMode + "]");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Log.d(TAG, "onShuffleModeEnabledChanged() called with: shuffleModeEnabled = [" + shuffleModeEnabled + "]");
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Playback errors leave the player idle, so each branch below must prepare it
                // again before anything plays.
                Log.d(TAG, "onPlayerError() called with: error = [" + error.errorCode + "]");
                try {
                    switch (error.errorCode) {
                        // bad HTTP status, connection failed or timed out: fetch a fresh playable URL
                        case 2004:
                        case 2001:
                        case 2002:
                            // A new link is requested only when the entry has its original link,
                            // step title and style; otherwise this branch does nothing and the
                            // player stays in the error state.
                            Map<String, Object> mappingVideo = onBoardingVideoList.get(currentlyPlayingIndex);
                            if (mappingVideo.get("video_original_link") != null && mappingVideo.get("video_step_title") != null && mappingVideo.get("style") != null) {
                                GlobalsFunctions.parseYoutubeVideoURL(mappingVideo.get("video_original_link").toString(), mappingVideo.get("video_step_title").toString(), mappingVideo.get("style").toString(), new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                                    @Override
                                    public void onSuccess(Map source) {
                                        Log.d(TAG, "onSuccess: we got the new url lets see - " + source);
                                        try {
                                            OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(source.get("video_original_link").toString(), source.get("media").toString());
                                            mappingVideo.replace("video_link", source.get("media").toString());
                                            exoPlayer.removeMediaItem(currentlyPlayingIndex);
                                            exoPlayer.addMediaItem(currentlyPlayingIndex, MediaItem.fromUri(String.valueOf(source.get("media"))));
                                            exoPlayer.prepare();
                                            exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
                                            exoPlayer.setPlayWhenReady(true);
                                            exoPlayer.play();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFail(String cause) {

                                    }

                                    @Override
                                    public void onCompletion() {

                                    }
                                });
                            }
                            break;
                        default:
                            // Any other error skips the video: it is marked watched, and if
                            // another entry follows, the cursor moves on and the player is
                            // prepared again at that index.
                            Map<String, Object> videoData = onBoardingVideoList.get(currentlyPlayingIndex);
                            videoData.replace("watched", true);
                            videoData.replace("watching", false);
                            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                            if ((onBoardingVideoList.size() - 1) > currentlyPlayingIndex) {
                                // means we have more video to play, let's play next
                                currentlyPlayingIndex++;
                                videoData = onBoardingVideoList.get(currentlyPlayingIndex);
                                videoData.replace("watched", false);
                                videoData.replace("watching", true);
                                videoAdapter.notifyItemChanged(currentlyPlayingIndex);
                                exoPlayer.prepare();
                                exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.play();
                            } else {
                                Log.d(TAG, "onPlayerError: Here the last video is not able to play we need to finish the activity");
                            }
                            break;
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
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Log.d(TAG, "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.d(TAG, "onPlaybackParametersChanged() called with: playbackParameters = [" + playbackParameters + "]");
            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
                Log.d(TAG, "onSeekBackIncrementChanged() called with: seekBackIncrementMs = [" + seekBackIncrementMs + "]");
            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                Log.d(TAG, "onSeekForwardIncrementChanged() called with: seekForwardIncrementMs = [" + seekForwardIncrementMs + "]");
            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }

            public void onAudioSessionIdChanged(int audioSessionId) {
                Log.d(TAG, "onAudioSessionIdChanged() called with: audioSessionId = [" + audioSessionId + "]");
            }

            public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {
                Log.d(TAG, "onAudioAttributesChanged() called with: audioAttributes = [" + audioAttributes + "]");
            }

            public void onVolumeChanged(float volume) {
                Log.d(TAG, "onVolumeChanged() called with: volume = [" + volume + "]");
            }

            public void onDeviceInfoChanged(com.google.android.exoplayer2.DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Log.d(TAG, "onDeviceVolumeChanged() called with: volume = [" + volume + "], muted = [" + muted + "]");
            }

            @Override
            public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {
                Log.d(TAG, "onVideoSizeChanged() called with: videoSize = [" + videoSize + "]");
                // Resizes the view each time a video reports its dimensions, which is also how the
                // first size gets applied.
                setVideoPlayerSize(videoSize);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Log.d(TAG, "onSurfaceSizeChanged() called with: width = [" + width + "], height = [" + height + "]");
            }

            @Override
            public void onRenderedFirstFrame() {
                Log.d(TAG, "onRenderedFirstFrame() called");
            }

            @Override
            public void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {
                Log.d(TAG, "onCues() called with: cues = [" + cues + "]");
            }

            @Override
            public void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Log.d(TAG, "onMetadata() called with: metadata = [" + metadata + "]");
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Log.d(TAG, "onEvents() called with: player = [" + player + "], events = [" + events + "]");
            }
        };

        ExoPlayer impl_exo = exoPlayer;
        // register the listener with the player
        impl_exo.addListener(listener);

        // The fullscreen icon is looked up inside the player view, so it comes from the player's
        // controller layout.
        fullscreenButton = videoPlayer.findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullscreen) {
                    exitFullscreen();
                } else {
                    enterFullscreen();
                }
            }
        });
        // The player is only given sources when at least one video exists; with an empty list it
        // stays empty.
        if (onBoardingVideoList != null && onBoardingVideoList.size() > 0) {
            // start_index chooses the first video and defaults to 0; it must lie within the list,
            // since it is used for get and seekTo below.
            currentlyPlayingIndex = getIntent().getIntExtra("start_index", 0);
            // Progressive files are read through this factory, while HLS streams go through the
            // cache-backed factory built below.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(globalConstants.Push_context);
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
            // The cache comes from CacheManager, which onDestroy releases together with the
            // player.
            SimpleCache simpleCache = CacheManager.getInstance(this);
            CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
            cacheDataSourceFactory.setCache(simpleCache);
            cacheDataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory);
            // FLAG_BLOCK_ON_CACHE waits when another reader holds the same cached span instead of
            // going straight to the network. FLAG_IGNORE_CACHE_ON_ERROR falls back to the network
            // if reading the cache fails.
            cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            ArrayList sourceList = new ArrayList<>();
            int i = 0;
            for (Map<String, Object> media : onBoardingVideoList) {
                Log.d(TAG, "show: Source link - " + media.get("video_link"));
                // video_link must be a non-null String. A link containing m3u8 becomes an HLS
                // source, and any other link becomes a progressive file source.
                if (((String) media.get("video_link")).contains("m3u8")) {
                    HlsMediaSource hlsLink = new HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(String.valueOf(media.get("video_link"))));
                    sourceList.add(hlsLink);

                } else {
                    MediaItem mediaItem = MediaItem.fromUri(String.valueOf(media.get("video_link")));
                    sourceList.add(new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem));
                }
                // Every watching flag is cleared, so only the start entry is marked after the
                // loop.
                onBoardingVideoList.get(i).replace("watching", false);
                i++;
            }
            // Sources go in list order, so player item i is list entry i; true resets the playback
            // position.
            impl_exo.setMediaSources(sourceList, true);
            exoPlayer.prepare();
            // C.TIME_UNSET seeks to the item's default start position.
            exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
            onBoardingVideoList.get(currentlyPlayingIndex).replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.play();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        try {
            // The player is stopped, released and set to null so later lifecycle calls skip it,
            // and the shared cache is released with it.
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            CacheManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause() called");
        // Only clears playWhenReady, so the player keeps its position and buffer.
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In fullscreen, rotating away from the video's own shape exits: a portrait video exits on
        // landscape, and a landscape video exits on portrait. Outside fullscreen, turning a
        // landscape video to landscape enters fullscreen. Until the size is known, isVideoPortrait
        // is false, so the video counts as landscape.
        if (fullscreen) {
            if (isVideoPortrait()) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullscreen();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                exitFullscreen();
            }
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isVideoPortrait()) {
                enterFullscreen();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        // In the onboarding flow, back never leaves directly; it opens the skip dialog.
        if (getIntent().getBooleanExtra("isOnBoardingFlow", false)) {
            skipButtonAction();
        } else {
            // Progress is saved before the player is released, so the watched flags are kept for
            // the next visit.
            OpenPreferenceManager.saveOnBoardingVideoList(onBoardingVideoList);
            exoPlayer.stop();
            exoPlayer.release();
            finish();
        }

    }

    private void enterFullscreen() {
        Log.d(TAG, "enterFullscreen() called");
        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_baseline_fullscreen_exit_24));
        // Sticky immersive mode with hidden status and navigation bars: a swipe shows them
        // briefly, and they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Orientation follows the video's shape, so a portrait video stays upright and a landscape
        // one may turn to either landscape side.
        if (isVideoPortrait()) {
            //It means we are in the portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Removing the BELOW rule lets the player start at the top of the parent instead of under
        // its anchor view.
        params.removeRule(RelativeLayout.BELOW);

        videoPlayer.setLayoutParams(params);
        hideUIElements();
        fullscreen = true;
    }

    private void exitFullscreen() {
        Log.d(TAG, "exitFullscreen() called");
        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_baseline_fullscreen_24));

        // Setting only LIGHT_STATUS_BAR replaces, and so clears, the immersive flags that
        // enterFullscreen set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ExoPlayer impl = exoPlayer;
        com.google.android.exoplayer2.video.VideoSize video = impl.getVideoSize();
        // The size is worked out again from the current video with the same rules as
        // onVideoSizeChanged, rather than restored from before fullscreen.
        setVideoPlayerSize(video);
        showUIElements();

        fullscreen = false;

    }

    private boolean isVideoPortrait() {
        // A size the player does not know yet is 0 by 0, which counts as not portrait.
        if (exoPlayer != null) {
            ExoPlayer impl = exoPlayer;
            com.google.android.exoplayer2.video.VideoSize video = impl.getVideoSize();
            // height greater than width
            return (video.height > video.width);
        }
        return false;
    }

    private void hideUIElements() {
        if (navigationBar != null) {
            navigationBar.setVisibility(View.GONE);
        }
        if (videoRecycler != null) {
            videoRecycler.setVisibility(View.GONE);
        }
        if (nextButton != null) {
            nextButton.setVisibility(View.GONE);
        }
    }

    private void showUIElements() {
        if (navigationBar != null) {
            navigationBar.setVisibility(View.GONE);
        }
        // The playlist only comes back when there is more than one video, matching onCreate, which
        // hides it otherwise.
        if (onBoardingVideoList.size() > 1) {
            if (videoRecycler != null) {
                videoRecycler.setVisibility(View.VISIBLE);
            }
        }
        if (nextButton != null) {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void playNextVideo() {
        Log.d(TAG, "playNextVideo() called");
        // Analytics describe the video being left, so they are sent before the cursor moves.
        videoStateEventsToAnalytics();
        // Moves only while a next entry exists: with 3 videos, index 1 goes to 2, while at index 2
        // a toast appears instead.
        if (onBoardingVideoList.size() > (currentlyPlayingIndex + 1)) {
            // Stopping and preparing again reuses the same playlist; the seek then chooses the new
            // item.
            exoPlayer.stop();
            Map<String, Object> data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", false);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            currentlyPlayingIndex++;
            data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            exoPlayer.prepare();
            exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.play();
            // With 3 videos, reaching index 2 sets the text to Go To Dashboard, and the next press
            // opens the skip dialog.
            if (currentlyPlayingIndex.equals(onBoardingVideoList.size() - 1)) {
                nextButton.setText("Go To Dashboard");
            } else {
                nextButton.setText("Next");
            }
        } else {
            Toast.makeText(this, "No more videos to play", Toast.LENGTH_SHORT).show();
        }
    }

    private void setVideoPlayerSize(com.google.android.exoplayer2.video.VideoSize videoSize) {
        // An unknown size has zero width or height; skipping it avoids a ratio of zero or
        // infinity.
        if (videoSize.width != 0 && videoSize.height != 0) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            // The ratio is width divided by height. 1920 and 1080 give 1.78; 1080 and 1920 give 0.5625.
            float videoAspectRatio = (float) videoSize.width / videoSize.height;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            // A landscape video fills the width and takes the matching height: on a 1080 by 2340
            // screen, a 1920 by 1080 video gets 1080 by 607.
            if (videoAspectRatio > 1) { // Video is landscape
                params.width = screenWidth;
                params.height = (int) (screenWidth / videoAspectRatio);
            } else { // Video is portrait
                params.width = screenWidth;
                // Portrait and square videos are capped at 80% of the screen height. On a 1080 by
                // 2340 screen, a 1080 by 1920 video would need 1920, but the cap is 1872, so it
                // gets 1080 by 1872; a square video gets 1080 by 1080.
                params.height = Math.min((int) (screenHeight * 0.8), (int) (screenWidth / videoAspectRatio));
            }
            videoPlayer.setLayoutParams(params);
            videoPlayer.requestLayout();
            // The toolbar is hidden on every resize, in either flow.
            navigationBar.setVisibility(View.GONE);

        } else {
            Log.d(TAG, "setVideoPlayerSize() Found either video width or height as 0");
        }
    }

    public void itemDidSelected(int itemIndex) {
        Log.d(TAG, "itemDidSelected() called with: itemIndex = [" + itemIndex + "]");
        try {
            // Indexes at or past the end of the list are ignored.
            if (onBoardingVideoList.size() <= itemIndex) {
                // Then we are getting index higher than the size
                Log.d(TAG, "itemDidSelected: We are getting index higher than the size");
                return;
            }
            // The same switch as playNextVideo, but to any index, without sending analytics or
            // updating the button text.
            exoPlayer.stop();
            Map<String, Object> data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", false);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            currentlyPlayingIndex = itemIndex;
            data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            exoPlayer.prepare();
            exoPlayer.seekTo(currentlyPlayingIndex, C.TIME_UNSET);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void skipButtonAction() {
        Log.d(TAG, "skipButtonAction() called");
        // Skip is the negative button and ends the session as skipped; Keep Watching only closes
        // the dialog, and playback goes on.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Want to skip?");
        builder.setMessage("No issue, you can watch these videos later in \"How app works\" section.");
        builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dismissDialoge(true);
            }
        });
        builder.setPositiveButton("Keep Watching", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void dismissDialoge(boolean isSkipped) {
        // The skip dialog passes true and the end of the playlist passes false; the list is saved
        // before the player is released.
        OpenPreferenceManager.saveOnBoardingVideoList(onBoardingVideoList);
        exoPlayer.stop();
        exoPlayer.release();
        // Only the onboarding flow reports the Skipped flag and opens the Dashboard with the
        // welcome dialog requested; otherwise the activity just finishes.
        if (getIntent().getBooleanExtra("isOnBoardingFlow", false)) {
            HashMap<String, Object> sendingData = new HashMap<>();
            sendingData.put("Skipped", isSkipped);
            AppController.getInstance().getWebEngageAnalytics().sendCleverTapEvent("Onboarding Video Finished", sendingData);
            AppAnalytics.getInstance().sendAppAnalytics(isSkipped ? "Onboarding_Video_Skipped" : "Onboarding_Video_Finished");
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("show_welcome_dialog", true);
            intent.putExtra("isFirstLaunch", false);
            startActivity(intent);
        }
        finish();
    }

    public void videoStateEventsToAnalytics() {
        Log.d(TAG, "videoStateEventsToAnalytics() called");
        HashMap<String, Object> sendingData = new HashMap<>();
        // Video_Sequence is 1-based, Watch_Duration is in whole seconds and Percent_Watched is a
        // float. For index 0 at 45000 ms of a 90000 ms video, this sends 1, 45 and 50.0.
        sendingData.put("Video_Sequence", currentlyPlayingIndex + 1);
        sendingData.put("Watch_Duration", exoPlayer.getCurrentPosition() / 1000);
        sendingData.put("Percent_Watched", (exoPlayer.getCurrentPosition() * 100f) / exoPlayer.getDuration());
        AppAnalytics.sendCleverTapEvent("Welcome Videos Completed", sendingData);
    }

}
