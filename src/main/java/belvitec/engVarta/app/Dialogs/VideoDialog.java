/*
 * Plays an intro video inside a non-cancelable dialog over QuizOfTheDayActivity, using an
 * ExoPlayer built in the constructor. The constructor picks how to load the URL: HLS for .m3u8
 * addresses, a resolved stream address for YouTube pages, and a progressive source for anything
 * else. It then asks the player to start from the beginning. The dialog ends either through the
 * skip button or when playback reaches its end; both paths send the same analytics event with a
 * watched percentage and then call dismissDialog, which releases the player. showDialog stores
 * this object in the activity's videoPopupDialog field, and dismissDialog clears that field and
 * locks the activity back to portrait.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import belvitec.engVarta.app.Activities.QuizOfTheDayActivity;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.R;

public class VideoDialog {
    private static final String TAG = "VideoDialog";
    private Activity activity;

    private Dialog videoDialog;

    PlayerView videoPlayerView;
    public Button skipButton;
    ProgressBar video_buffer_indicator;
    /**
     * Records which layout the fullscreen button last applied. Only that button flips it;
     * screenDidRotate leaves it unchanged.
     */
    boolean fullscreen = false;
    ImageButton fullscreenButton;

    /**
     * dismissDialog releases this player and sets the field to null. The skip handler and the
     * end-of-playback handler read position and duration from it just before calling
     * dismissDialog.
     */
    ExoPlayer exoPlayer;

    /**
     * Loading and automatic playback are set up here, before showDialog puts the dialog on screen.
     */
    public VideoDialog(Activity activity, String videoURL) {
        this.activity = activity;
        videoDialog = new Dialog(activity);
        videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoDialog.setContentView(R.layout.dialog_video);
        // Neither back nor an outside tap closes the dialog, so skipping or reaching the end of
        // the video is the way out.
        videoDialog.setCancelable(false);
        videoDialog.setCanceledOnTouchOutside(false);

        Window window = videoDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            videoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Darkens the activity behind the dialog by 80 percent.
            layoutParams.dimAmount = .80f;
            window.setAttributes(layoutParams);
        }


        skipButton = videoDialog.findViewById(R.id.skip_intro_btn);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> attrs = new HashMap<>();
                attrs.put("Skipped", "True");
                // Position and duration are in milliseconds. Multiplying by 100.0f makes the
                // division floating point, so 45000 of 120000 ms gives 37.5 rather than a
                // truncated 37.
                attrs.put("Percent_Watched", exoPlayer.getCurrentPosition() * 100.0f / exoPlayer.getDuration());
                // The end-of-video path uses the same event name; only the Skipped attribute tells
                // the two apart.
                AppAnalytics.sendCleverTapEvent("Quiz intro video Started", attrs);
                dismissDialog();
            }
        });

        videoPlayerView = videoDialog.findViewById(R.id.video_playerview);
        // The player is built before the media source code below, because every branch there calls
        // methods on it.
        exoPlayer = new ExoPlayer.Builder(activity).build();
        videoPlayerView.setPlayer(exoPlayer);

        video_buffer_indicator = videoDialog.findViewById(R.id.video_buffer_indicator);

        // The fullscreen icon is looked up inside the PlayerView, so it must belong to the
        // player's controller layout, not the dialog layout.
        fullscreenButton = videoPlayerView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When already fullscreen, this restores the system bars, portrait orientation and
                // a 200 dp player height. The height is converted to pixels by display density, so
                // at density 2.0 it becomes 400 px.
                if (fullscreen) {
                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_baseline_fullscreen_24));
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    // The casts assume the PlayerView's parent is a RelativeLayout.
                    ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();
                    ((RelativeLayout.LayoutParams) params).width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ((RelativeLayout.LayoutParams) params).height = (int) (200 * activity.getApplicationContext().getResources().getDisplayMetrics().density);
                    videoPlayerView.setLayoutParams(params);

                    fullscreen = false;
                } else {

                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_baseline_fullscreen_exit_24));
                    // Hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe show
                    // them briefly without clearing these flags.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                    // Landscape is forced while both player dimensions are set to MATCH_PARENT
                    // below, so the video fills the rotated screen.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();
                    ((RelativeLayout.LayoutParams) params).width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ((RelativeLayout.LayoutParams) params).height = ViewGroup.LayoutParams.MATCH_PARENT;

                    videoPlayerView.setLayoutParams(params);

                    fullscreen = true;
                }

                // Hand orientation back to the sensor once the forced rotation has settled
                Timer buttonTimer = new Timer();
                // Each tap creates a new Timer with its own background thread. The task runs 2000
                // ms later, off the main thread, and then ends the Timer and its thread.
                buttonTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        buttonTimer.cancel();
                    }
                }, 2000);
            }
        });


        // Built from the shared Push_context rather than the activity passed in, and used by the
        // HLS and progressive branches.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(GlobalsFunctions.gc.Push_context);
        // The checks run in order, so a URL that contains both .m3u8 and youtube.com is treated as
        // HLS.
        if (videoURL.contains(".m3u8")) {
            MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoURL));
            exoPlayer.setMediaSource(videoSource);
            exoPlayer.prepare();
        }
        else if (videoURL.contains("youtube.com")) {
            // The YouTube page is resolved into a playable stream through a callback, so the
            // player gets its item only in onSuccess. playWhenReady, set below, stays in effect,
            // so playback starts once the resolved item is prepared.
            GlobalsFunctions.parseYoutubeVideoURL(videoURL, "", "", new GlobalsFunctions.YoutubeURLParseInterface<Map>() {
                @Override
                public void onSuccess(Map result) {
                    try {
                        // Stores the resolved media address against the original link. The result
                        // map must hold both video_original_link and media; otherwise the
                        // exception is logged and no item is prepared.
                        OpenPreferenceManager.updateVideoLinkWithTheirPlayableURL(result.get("video_original_link").toString(), result.get("media").toString());
                        videoURL.replace("video_link", result.get("media").toString());
                        exoPlayer.setMediaItem(MediaItem.fromUri(String.valueOf(result.get("media"))));
                        exoPlayer.prepare();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onCompletion() {

                }

                @Override
                public void onFail(String error) {

                }
            });

        }
        else {
            // Any other URL is opened as a single progressive file, with the default extractors
            // detecting the container format.
            DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, defaultExtractorsFactory).createMediaSource(MediaItem.fromUri(videoURL));
            exoPlayer.setMediaSource(videoSource);
            exoPlayer.prepare();
        }

        // Window 0 with C.TIME_UNSET seeks to that window's default position, normally its start.
        exoPlayer.seekTo(0, C.TIME_UNSET);
        // Playback starts on its own once the player reaches the ready state.
        exoPlayer.setPlayWhenReady(true);


        // Only onPlaybackStateChanged does any work; every other override here is empty.
        ExoPlayer.Listener exoPlayerListener = new Player.Listener() {
            @Override
            @Deprecated
            public void onCues(@NonNull List<Cue> cues) {
            }

            @Override
            public void onCues(@NonNull CueGroup cueGroup) {

            }

            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
            }

            @Override
            public void onTracksChanged(
                    @NonNull Tracks tracks) {
            }

            @Override
            public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
            }

            @Override
            public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {
            }

            @Override
            public void onTrackSelectionParametersChanged(
                    @NonNull TrackSelectionParameters trackSelectionParameters) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.e("checkstate", "onPlaybackStateChanged: " + playbackState);
                // 2 and 4 are the values of Player.STATE_BUFFERING and Player.STATE_ENDED. The
                // spinner shows only while buffering and is hidden in the idle, ready and ended
                // states.
                if (playbackState == 2) {
                    video_buffer_indicator.setVisibility(View.VISIBLE);
                } else {
                    video_buffer_indicator.setVisibility(View.GONE);
                }

                if (playbackState == 4) {
                    HashMap<String, Object> attrs = new HashMap<>();
                    attrs.put("Skipped", "False");
                    // At the natural end the position has reached the duration, so the reported
                    // percentage is near 100.
                    attrs.put("Percent_Watched", exoPlayer.getCurrentPosition() * 100.0f / exoPlayer.getDuration());
                    AppAnalytics.sendCleverTapEvent("Quiz intro video Started", attrs);
                    dismissDialog();
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(
                    @Player.PlaybackSuppressionReason int playbackSuppressionReason) {
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {

            }

            @Override
            public void onMetadata(@NonNull Metadata metadata) {

            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onRenderedFirstFrame() {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
            }

            @Override
            public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int timelineChangedReason) {
            }


            @Override
            public void onVolumeChanged(float volume) {
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            }

        };
        exoPlayer.addListener(exoPlayerListener);
    }


    /**
     * Resizes the player for an orientation reported by the caller. In landscape it hides the skip
     * button and fills the screen. In portrait it restores a 250 dp height, which differs from the
     * 200 dp the fullscreen button restores, and shows the button again.
     */
    public void screenDidRotate(boolean isLandscape) {
        Log.d(TAG, "screenDidRotate() called with: isLandscape = [" + isLandscape + "]");
        ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();

        if (isLandscape) {
            skipButton.setVisibility(View.GONE);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // applyDimension converts 250 dp to pixels, for example 750 px at a density of 3.0.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, activity.getResources().getDisplayMetrics());
            skipButton.setVisibility(View.VISIBLE);
        }
        videoPlayerView.setLayoutParams(params);
    }


    public void showDialog() {
        Log.d(TAG, "showDialog() called");
        // UNSPECIFIED lets the system choose the orientation while the video is shown. The
        // activity must be a QuizOfTheDayActivity, because the next line casts it to store this
        // dialog.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ((QuizOfTheDayActivity) activity).videoPopupDialog = this;
        Dialogs.showDialogWithExceptionHandlingWithoutBack(videoDialog);
    }

    public void dismissDialog() {
        // Clears the activity's reference first. The cast means this class works only with
        // QuizOfTheDayActivity.
        Log.d(TAG, "dismissDialog() called");
        ((QuizOfTheDayActivity) activity).videoPopupDialog = null;
        // The null check lets dismissDialog run more than once without releasing the player twice.
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        // A dialog whose activity is finishing or destroyed has lost its window, and dismissing it
        // can throw, so those cases are skipped.
        if (videoDialog != null && videoDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            videoDialog.dismiss();
        }

        // Leaves the activity locked in portrait after the video, whatever orientation was used
        // during playback.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
