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

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k7.g_2;
import k7.w_2;

import app.camera.transform.D_2;
import app.camera.transform.M0_2;
import app.camera.transform.O0_2;
import app.camera.transform.U_2;
import app.camera.transform.b0_2;
import app.camera.transform.d0_2;
import app.camera.transform.o_2;
import app.camera.transform.p_2;
import app.camera.transform.q0_2;
import app.camera.transform.s0_2;
import app.camera.transform.t0_2;
import app.camera.transform.u0_2;
import app.camera.transform.v0_2;
import app.camera.transform.w0_2;
import app.camera.transform.x0_2;

import l7.y_2;

import n7.C_2;

import p8.M_2;

import belvitec.engVarta.app.Adapters.AdapterVideoCell;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CacheManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Plays the stored video list as one playlist and keeps each entry's watched and watching flags in
 * step with the player. The list is saved back on leaving. With isOnBoardingFlow set, finishing
 * leads to the Dashboard.
 */
public class Video_Activity extends BaseActivity {

    private String TAG = Video_Activity.class.getSimpleName();
    private p_2 exoPlayer;
    private PlayerView videoPlayer;
    private ProgressBar bufferingIndicator;
    ImageButton fullscreenButton;
    Toolbar navigationBar;
    boolean fullscreen = false;
    private long currentPositionSeconds;
    /**
     * Entries are changed in place with Map.replace, which only updates keys that are already
     * present. An entry without a watched or watching key never gets that flag.
     */
    public ArrayList<Map<String, Object>> onBoardingVideoList = new ArrayList<>();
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
        // Returning here, before the player is built, leaves exoPlayer null; onDestroy checks for
        // that.
        if (navigationBar == null) {
            Log.d(TAG, "onCreate: Finish the video activty because its not able to rander the activity.");
            finish();
            return;
        }
        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last video, Next goes to the skip confirmation, matching the "Go To
                // Dashboard" label. Confirming runs dismissDialoge in both flows.
                if (currentlyPlayingIndex == onBoardingVideoList.size() - 1) {
                    skipButtonAction();
                } else {
                    playNextVideo();
                }
            }
        });

        // In the onboarding flow the toolbar and back icon are hidden. Back then asks for skip
        // confirmation, and finishing opens the Dashboard.
        if (getIntent().getBooleanExtra("isOnBoardingFlow", false)) {
            navigationBar.setVisibility(View.GONE);
            ImageButton backIcon = findViewById(R.id.toolbar_logo);
            backIcon.setVisibility(View.INVISIBLE);
            AppAnalytics.getInstance().sendAppAnalytics("Onboarding_Video_Started");
        } else {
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
        videoRecycler.setLayoutManager(new LinearLayoutManager(1, false));
        videoAdapter = new AdapterVideoCell(this, onBoardingVideoList);
        videoRecycler.setAdapter(videoAdapter);


        bufferingIndicator = findViewById(R.id.video_buffer_indicator);
        videoPlayer = (PlayerView) findViewById(R.id.video_view);

        n6.e_2 audioAttributes = new n6.e_2(3, 0, 1, 1, 0);

        // Build load strategy to use
        int minBufferMs = 4000;
        // The same minBufferMs and maxBufferMS values go to the checks below and to the
        // loadControl constructor, so change them together.
        int maxBufferMS = 8000;
        l6.i_2.a("bufferForPlaybackMs", 4000, 0, "0");
        l6.i_2.a("bufferForPlaybackAfterRebufferMs", 4000, 0, "0");
        l6.i_2.a("minBufferMs", minBufferMs, 4000, "bufferForPlaybackMs");
        l6.i_2.a("minBufferMs", minBufferMs, 4000, "bufferForPlaybackAfterRebufferMs");
        l6.i_2.a("maxBufferMs", maxBufferMS, minBufferMs, "minBufferMs");

        l7.r_2 allocator = new l7.r_2();
        l6.i_2 loadControl = new l6.i_2(allocator, minBufferMs, maxBufferMS, 4000, 4000);
        k7.p_2 trackSelector = new k7.p_2(this);

        g_2 parametersBuilder = new g_2(trackSelector.d());
        parametersBuilder.x = true;
        trackSelector.i(new k7.h_2(parametersBuilder));

        o_2 exoPlayerBuilder = new o_2(this);
        n7.b_2.m(!exoPlayerBuilder.u);
        exoPlayerBuilder.i = audioAttributes;
        exoPlayerBuilder.j = true;
        exoPlayerBuilder.b(loadControl);
        n7.b_2.m(!exoPlayerBuilder.u);
        exoPlayerBuilder.k = true;
        n7.b_2.m(!exoPlayerBuilder.u);
        exoPlayerBuilder.e = new P6.l_2(trackSelector, 2);
        exoPlayer = exoPlayerBuilder.a();
        videoPlayer.setPlayer((D_2) exoPlayer);

        //we are using the default exo player and using audio focus.

        if (onBoardingVideoList.size() <= 1) {
            //It means we have only one video so let's hide this recycler view. And set the next button text as play.
            videoRecycler.setVisibility(View.GONE);
            // With a single video, Next goes straight to the finish path, so it is labelled for
            // the dashboard.
            nextButton.setText("Go To Dashboard");

        }

        // Most callbacks only log. Item transitions, playback states, errors and video size are
        // what drive the list, the buffering indicator and the layout.
        v0_2 listener = new v0_2() {
            @Override
            public void onTimelineChanged(M0_2 timeline, int reason) {
                Log.d(TAG, "onTimelineChanged() called with: timeline = [" + timeline + "], reason = [" + reason + "]");
            }

            @Override
            public void onMediaItemTransition(b0_2 mediaItem, int reason) {
                Log.d(TAG, "onMediaItemTransition() called with: mediaItem = [" + mediaItem + "], reason = [" + reason + "]");
                switch (reason) {
                    case 0:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_REPEAT");
                        break;
                    case 1:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_AUTO");
                        // An automatic advance marks the finished entry watched and the next one
                        // watching, so the list follows the player. After the last entry the index
                        // can end up equal to the list size, which is why the second guard is
                        // needed.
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
                        break;
                    case 3:
                        Log.d(TAG, "onMediaItemTransition: MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED");
                        break;
                }
            }

            @Override
            public void onTracksChanged(O0_2 tracks) {
            }

            @Override
            public void onMediaMetadataChanged(d0_2 mediaMetadata) {
                Log.d(TAG, "onMediaMetadataChanged() called with: mediaMetadata = [" + mediaMetadata + "]");
            }

            public void onPlaylistMetadataChanged(d0_2 mediaMetadata) {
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
            public void onAvailableCommandsChanged(t0_2 availableCommands) {
                Log.d(TAG, "onAvailableCommandsChanged() called with: availableCommands = [" + availableCommands + "]");
            }

            @Override
            public void onTrackSelectionParametersChanged(w_2 trackSelectionParameters) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d(TAG, "onPlaybackStateChanged() called with: playbackState = [" + playbackState + "]");
                switch (playbackState) {
                    case 1:
                        Log.d(TAG, "onPlaybackStateChanged: IDLE");
                        bufferingIndicator.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        Log.d(TAG, "onPlaybackStateChanged: BUFFERING");
                        bufferingIndicator.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        Log.d(TAG, "onPlaybackStateChanged: READY");
                        bufferingIndicator.setVisibility(View.GONE);
                        break;
                    case 4:
                        Log.d(TAG, "onPlaybackStateChanged: END");
                        bufferingIndicator.setVisibility(View.GONE);
                        // Sent before dismissDialoge releases the player, because these analytics
                        // read values from it.
                        videoStateEventsToAnalytics();
                        if (onBoardingVideoList.size() > 0) {
                            // The final entry has no later transition to mark it, so its flags are
                            // set here. dismissDialoge(false) then saves the list and reports a
                            // finish rather than a skip.
                            Map<String, Object> mappingVideo = onBoardingVideoList.get(onBoardingVideoList.size() - 1);
                            mappingVideo.replace("watching", false);
                            mappingVideo.replace("watched", true);
                        }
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
            public void onPlayerError(q0_2 error) {
                Log.d(TAG, "onPlayerError() called with: error = [" + error.a + "]");
                try {
                    switch (error.a) {
                        // bad HTTP status, connection failed or timed out: fetch a fresh playable URL
                        case 2004:
                        case 2001:
                        case 2002:
                            Map<String, Object> mappingVideo = onBoardingVideoList.get(currentlyPlayingIndex);
                            // An entry can only be re-resolved if it has the original link, the
                            // step title and the style. If any is missing, no retry is made and
                            // the player stays at the error.
                            if (mappingVideo.get("video_original_link") != null && mappingVideo.get("video_step_title") != null && mappingVideo.get("style") != null) {
                                // The reply arrives later. mappingVideo is fixed when the error
                                // comes in, but the player calls inside onSuccess read
                                // currentlyPlayingIndex as it stands when the reply lands. onFail
                                // and onCompletion do nothing.
                                GlobalsFunctions.parseYoutubeVideoURL(mappingVideo.get("video_original_link").toString(), mappingVideo.get("video_step_title").toString(), mappingVideo.get("style").toString(), new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                                    @Override
                                    public void onSuccess(Map source) {
                                        Log.d(TAG, "onSuccess: we got the new url lets see - " + source);
                                        try {
                                            // Stores the resolved link against the original one.
                                            // It then updates video_link on the in-memory entry,
                                            // so a later save keeps it.
                                            OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(source.get("video_original_link").toString(), source.get("media").toString());
                                            mappingVideo.replace("video_link", source.get("media").toString());
                                            ((A8.d_2) exoPlayer).O(currentlyPlayingIndex);
                                            ((D_2) exoPlayer).h0(currentlyPlayingIndex, M_2.u(b0_2.b(String.valueOf(source.get("video_link")))));
                                            ((D_2) exoPlayer).H0();
                                            ((A8.d_2) exoPlayer).S(currentlyPlayingIndex, -9223372036854775807L, false);
                                            ((D_2) exoPlayer).Q0(true);
                                            ((A8.d_2) exoPlayer).N();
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
                            // Any other error counts the current video as watched and moves to the
                            // next one. On the last video it only logs, and the activity stays
                            // open.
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
                                ((D_2) exoPlayer).H0();
                                ((A8.d_2) exoPlayer).S(currentlyPlayingIndex, -9223372036854775807L, false);
                                ((D_2) exoPlayer).Q0(true);
                                ((A8.d_2) exoPlayer).N();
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
            public void onPlayerErrorChanged(q0_2 error) {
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
            public void onPositionDiscontinuity(w0_2 oldPosition, w0_2 newPosition, int reason) {
                Log.d(TAG, "onPositionDiscontinuity() called with: oldPosition = [" + oldPosition + "], newPosition = [" + newPosition + "], reason = [" + reason + "]");
            }

            @Override
            public void onPlaybackParametersChanged(s0_2 playbackParameters) {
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

            public void onAudioAttributesChanged(n6.e_2 audioAttributes) {
                Log.d(TAG, "onAudioAttributesChanged() called with: audioAttributes = [" + audioAttributes + "]");
            }

            public void onVolumeChanged(float volume) {
                Log.d(TAG, "onVolumeChanged() called with: volume = [" + volume + "]");
            }

            public void onDeviceInfoChanged(l6.k deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Log.d(TAG, "onDeviceVolumeChanged() called with: volume = [" + volume + "], muted = [" + muted + "]");
            }

            @Override
            public void onVideoSizeChanged(o7.t_2 videoSize) {
                Log.d(TAG, "onVideoSizeChanged() called with: videoSize = [" + videoSize + "]");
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
            public void onCues(List<a7.b_2> cues) {
                Log.d(TAG, "onCues() called with: cues = [" + cues + "]");
            }

            @Override
            public void onCues(a7.c_2 cueGroup) {
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Log.d(TAG, "onMetadata() called with: metadata = [" + metadata + "]");
            }

            @Override
            public void onEvents(x0_2 player, u0_2 events) {
                Log.d(TAG, "onEvents() called with: player = [" + player + "], events = [" + events + "]");
            }
        };

        // The listener is attached before the sources are set and started below, so it sees the
        // first item's changes.
        D_2 impl_exo = (D_2) exoPlayer;
        // register the listener with the player
        impl_exo.x.a(listener);

        // The fullscreen icon is found inside the player view. That id must exist in its layout,
        // or the next line throws.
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
        if (onBoardingVideoList != null && onBoardingVideoList.size() > 0) {
            // start_index is not range-checked. It must be inside the list, or the get calls below
            // throw IndexOutOfBoundsException.
            currentlyPlayingIndex = getIntent().getIntExtra("start_index", 0);
            jh.f_2 dataSourceFactory = new jh.f_2(globalConstants.Push_context);
            b5.b_2 defaultBandwidthMeter = new b5.b_2();
            L3.k eventLogger = new L3.k(this, defaultBandwidthMeter);
            m7.n_2 simpleCache = CacheManager.getInstance(this);
            n7.t_2 cacheDataSourceFactory = new n7.t_2();
            cacheDataSourceFactory.b = simpleCache;
            cacheDataSourceFactory.d = eventLogger;
            cacheDataSourceFactory.a = 3;
            ArrayList sourceList = new ArrayList<>();
            int i = 0;
            for (Map<String, Object> media : onBoardingVideoList) {
                Log.d(TAG, "show: Source link - " + media.get("video_link"));
                // Every entry must hold a String under video_link, or this line throws. Links
                // containing m3u8 play as HLS through cacheDataSourceFactory. All others use
                // dataSourceFactory, which has no cache.
                if (((String) media.get("video_link")).contains("m3u8")) {
                    HlsMediaSource hlsLink = new HlsMediaSource.Factory(cacheDataSourceFactory).a(b0_2.b(String.valueOf(media.get("video_link"))));
                    sourceList.add(hlsLink);

                } else {
                    r6.i_2 extractorsFactory = new r6.i_2();
                    A.h_2 extractorFactory = new A.h_2(extractorsFactory, 18);
                    Object drmLock = new Object();
                    y_2 loadErrorPolicy = new y_2();
                    b0_2 mediaItem = b0_2.b(String.valueOf(media.get("video_link")));
                    U_2 drmConfiguration = mediaItem.b.c;
                    // pick the DRM session manager for the item, or the unsupported one
                    q6.m_2 drmSessionManager;
                    if (drmConfiguration != null && C_2.a >= 18) {
                        synchronized (drmLock) {
                            drmSessionManager = null;
                            if (!drmConfiguration.equals(null)) {
                                drmSessionManager = o8.g_2.b(drmConfiguration);
                            }
                        }
                    } else {
                        drmSessionManager = q6.m_2.a;
                    }
                    sourceList.add(new P6.U_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576));
                }
                // Clears every watching flag, so after the loop only the start entry set below is
                // marked.
                onBoardingVideoList.get(i).replace("watching", false);
                i++;
            }
            impl_exo.d1();
            impl_exo.O0(sourceList, true);
            ((D_2) exoPlayer).H0();
            ((A8.d_2) exoPlayer).S(currentlyPlayingIndex, -9223372036854775807L, false);
            // The start entry is marked only after the start index is applied. Its row is
            // refreshed so the highlight shows.
            onBoardingVideoList.get(currentlyPlayingIndex).replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            ((D_2) exoPlayer).Q0(true);
            ((A8.d_2) exoPlayer).N();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        try {
            // The null check covers an early return from onCreate. Nulling the field after release
            // makes a second call do nothing.
            if (exoPlayer != null) {
                ((D_2) exoPlayer).X0();
                ((D_2) exoPlayer).I0();
                exoPlayer = null;
            }
            // Matches the CacheManager.getInstance call in onCreate. It runs every time the
            // activity is destroyed.
            CacheManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause() called");
        // The null check covers an onCreate that returned before the player was built.
        if (exoPlayer != null && ((A8.d_2) exoPlayer).J()) {
            ((D_2) exoPlayer).Q0(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This only runs for changes the activity declares it handles; otherwise the system
        // recreates the activity. In fullscreen, a portrait video leaves on turning to landscape
        // and a landscape video leaves on turning to portrait. Outside fullscreen, turning to
        // landscape enters it only for a landscape video.
        super.onConfigurationChanged(newConfig);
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
        // Outside onboarding, back saves the list and releases the player before finishing. Inside
        // onboarding, back only offers the skip dialog.
        if (getIntent().getBooleanExtra("isOnBoardingFlow", false)) {
            skipButtonAction();
        } else {
            OpenPreferenceManager.saveOnBoardingVideoList(onBoardingVideoList);
            ((D_2) exoPlayer).X0();
            ((D_2) exoPlayer).I0();
            finish();
        }

    }

    private void enterFullscreen() {
        Log.d(TAG, "enterFullscreen() called");
        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_baseline_fullscreen_exit_24));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (getSupportActionBar() != null) {
            getSupportActionBar().f();
        }
        // Portrait videos stay locked to portrait. All others follow the sensor between the two
        // landscape orientations.
        if (isVideoPortrait()) {
            //It means we are in the portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Dropping the BELOW rule lets MATCH_PARENT cover the whole parent instead of the space
        // under the anchor view.
        params.removeRule(RelativeLayout.BELOW);

        videoPlayer.setLayoutParams(params);
        hideUIElements();
        fullscreen = true;
    }

    private void exitFullscreen() {
        Log.d(TAG, "exitFullscreen() called");
        fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_baseline_fullscreen_24));

        // setSystemUiVisibility replaces the whole flag set, so this also clears the immersive,
        // fullscreen and hide-navigation flags set on entry.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (getSupportActionBar() != null) {
            getSupportActionBar().y();
        }
        // Always returns to portrait, whatever the video shape, then sizes the player from the
        // current video size.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        D_2 impl = (D_2) exoPlayer;
        impl.d1();
        o7.t_2 video = impl.o3;
        setVideoPlayerSize(video);
        showUIElements();

        fullscreen = false;

    }

    /**
     * Returns false when there is no player or the size is still 0x0. Such videos take the
     * landscape paths.
     */
    private boolean isVideoPortrait() {
        if (exoPlayer != null) {
            D_2 impl = (D_2) exoPlayer;
            impl.d1();
            o7.t_2 video = impl.o3;
            // height greater than width
            return (video.b > video.a);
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
        // Mirrors onCreate: the list stays hidden when there is only one video.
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
        // Sent before the index moves, so the event describes the video being left.
        videoStateEventsToAnalytics();
        // Past the last entry this only shows a toast. The Next button routes that case to
        // skipButtonAction instead.
        if (onBoardingVideoList.size() > (currentlyPlayingIndex + 1)) {
            ((D_2) exoPlayer).X0();
            Map<String, Object> data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", false);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            currentlyPlayingIndex++;
            data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            ((D_2) exoPlayer).H0();
            ((A8.d_2) exoPlayer).S(currentlyPlayingIndex, -9223372036854775807L, false);
            ((D_2) exoPlayer).Q0(true);
            ((A8.d_2) exoPlayer).N();
            // Keeps the label in step with the onCreate rule: the last video offers the dashboard.
            if (currentlyPlayingIndex.equals(onBoardingVideoList.size() - 1)) {
                nextButton.setText("Go To Dashboard");
            } else {
                nextButton.setText("Next");
            }
        } else {
            Toast.makeText(this, "No more videos to play", Toast.LENGTH_SHORT).show();
        }
    }

    private void setVideoPlayerSize(o7.t_2 videoSize) {
        // A zero width or height is skipped, which also keeps the division below from using 0.
        if (videoSize.a != 0 && videoSize.b != 0) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            // The ratio is a divided by b. 1920 and 1080 give 1.78; 1080 and 1920 give 0.5625.
            float videoAspectRatio = (float) videoSize.a / videoSize.b;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            // Example: ratio 1.78 on a screen 1080 wide gives a 1080x607 player.
            if (videoAspectRatio > 1) { // Video is landscape
                params.width = screenWidth;
                params.height = (int) (screenWidth / videoAspectRatio);
            } else { // Video is portrait
                params.width = screenWidth;
                // The height is capped at 80% of the screen. Ratio 0.5625 on a 1080x2340 screen
                // gives min(1872, 1920), so 1080x1872.
                params.height = Math.min((int) (screenHeight * 0.8), (int) (screenWidth / videoAspectRatio));
            }
            videoPlayer.setLayoutParams(params);
            videoPlayer.requestLayout();
            navigationBar.setVisibility(View.GONE);

        } else {
            Log.d(TAG, "setVideoPlayerSize() Found either video width or height as 0");
        }
    }

    public void itemDidSelected(int itemIndex) {
        Log.d(TAG, "itemDidSelected() called with: itemIndex = [" + itemIndex + "]");
        try {
            // Only indices at or above the list size are rejected, so callers must pass a
            // non-negative index.
            if (onBoardingVideoList.size() <= itemIndex) {
                // Then we are getting index higher than the size
                Log.d(TAG, "itemDidSelected: We are getting index higher than the size");
                return;
            }
            ((D_2) exoPlayer).X0();
            Map<String, Object> data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", false);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            currentlyPlayingIndex = itemIndex;
            data = onBoardingVideoList.get(currentlyPlayingIndex);
            data.replace("watching", true);
            videoAdapter.notifyItemChanged(currentlyPlayingIndex);
            ((D_2) exoPlayer).H0();
            ((A8.d_2) exoPlayer).S(currentlyPlayingIndex, -9223372036854775807L, false);
            ((D_2) exoPlayer).Q0(true);
            ((A8.d_2) exoPlayer).N();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void skipButtonAction() {
        Log.d(TAG, "skipButtonAction() called");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Want to skip?");
        builder.setMessage("No issue, you can watch these videos later in \"How app works\" section.");
        // Skip is the negative button. It saves the list and leaves with isSkipped true. Keep
        // Watching only closes the dialog.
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

    /**
     * Shared exit for the END state and Skip. The list is saved before the player is released. The
     * Dashboard launch and the events happen only in the onboarding flow, but the activity always
     * finishes.
     */
    public void dismissDialoge(boolean isSkipped) {
        OpenPreferenceManager.saveOnBoardingVideoList(onBoardingVideoList);
        ((D_2) exoPlayer).X0();
        ((D_2) exoPlayer).I0();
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
        // Reported one-based: index 0 is sent as 1.
        sendingData.put("Video_Sequence", currentlyPlayingIndex + 1);
        sendingData.put("Watch_Duration", ((D_2) exoPlayer).s0() / 1000);
        // 100f makes this a float division, so 30000 and 120000 give 25.0. A zero divisor gives
        // Infinity or NaN instead of throwing.
        sendingData.put("Percent_Watched", (((D_2) exoPlayer).s0() * 100f) / ((D_2) exoPlayer).x0());
        AppAnalytics.sendCleverTapEvent("Welcome Videos Completed", sendingData);
    }

}
