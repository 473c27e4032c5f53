/*
 * Plays one video link taken from the launching intent inside a dialog anchored to the bottom of
 * the screen, and closes the activity when that dialog goes away. onCreate reads the extras and
 * calls playVideo, which builds the dialog, the ExoPlayer, its media source and the view
 * listeners. Only after that does onCreate attach the dismiss listener, because videodialog is
 * created inside playVideo. The player reference is shared by the lifecycle callbacks, the close
 * button, the dismiss listener and onDestroy, and each path that releases the player also sets it
 * to null so the others skip a second release. The fullscreen button and the video-size listener
 * resize the player view inside the dialog.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.video.VideoSize;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class VideoPlayActivity extends BaseActivity {

    private static final String TAG = "MusicPlayActivity";
    /**
     * Set to the activity itself in onCreate, before playVideo uses it to build the dialog and the
     * player.
     */
    private Context context;
    private PlayerView videoPlayer;
    private ExoPlayer exoPlayer;
    ImageButton fullscreenButton;
    ProgressBar bufferingIndicator;
    /**
     * False means the portrait layout with a 200 dp player; the fullscreen button flips it on each
     * click.
     */
    boolean fullscreen = false;
    Dialog videodialog;
    ImageView iv_close;

    /**
     * These static accessors let the anonymous listeners reach the fields through an explicit
     * activity reference. They read the field at call time, so a null set by another path is seen.
     */
    public static ExoPlayer getExoPlayer(VideoPlayActivity context) {
        return context.exoPlayer;
    }

    public static PlayerView getVideoPlayer(VideoPlayActivity activity) {
        return activity.videoPlayer;
    }

    /**
     * Only drops the reference and does not release the player; the dismiss listener releases the
     * player first and then calls this.
     */
    public static void clearExoPlayer(VideoPlayActivity context){
        context.exoPlayer = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Missing extras leave the defaults: an empty link, an empty title and type 0.
        String link = "", title = "";
        int type = 0;
        if (getIntent().getStringExtra("link") != null) {
            link = getIntent().getStringExtra("link");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getIntExtra("stream_type", 0) == 0) {
            type = getIntent().getIntExtra("stream_type", 0);
        }

        // Must run before the dismiss listener is attached below, since videodialog is created
        // inside playVideo.
        playVideo(link, title, type);

        // A dismissal that still finds a player, such as one caused by the back key, releases the
        // player, clears the reference and finishes. The close button and onDestroy set the player
        // to null before dismissing, so for them this listener does nothing.
        videodialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (exoPlayer != null) {
                    if (VideoPlayActivity.getExoPlayer(VideoPlayActivity.this) != null) {
                        VideoPlayActivity.getExoPlayer(VideoPlayActivity.this).release();
                        VideoPlayActivity.clearExoPlayer(VideoPlayActivity.this);
                        finish();
                    }
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and nulled before the dialog is dismissed, so the dismiss
        // listener sees null and does not release it again.
        if (exoPlayer != null) {
            {
                exoPlayer.release();
                exoPlayer = null;
            }
        }
        videodialog.dismiss();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears play-when-ready, so the player keeps its media and position for
        // onResume.
        if (exoPlayer != null) {
            if (exoPlayer.isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play-when-ready is set whenever the player is not playing, so playback restarts here
        // even if it had been paused from the controls.
        if (exoPlayer != null) {
            if (!exoPlayer.isPlaying()) {
                exoPlayer.setPlayWhenReady(true);
            }
        }

    }

    /**
     * Each call creates a new dialog and a new ExoPlayer and overwrites the fields that hold them.
     * The link alone decides the media source.
     */
    public void playVideo(String link, String title, int type) {
        Log.d(TAG, "Music Player Link: " + link);
        videodialog = new Dialog(context);
        Window window = videodialog.getWindow();
        videodialog.setContentView(R.layout.recording_video_player);
        // getWindow can return null; in that case the dialog keeps its default window size,
        // position and background.
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnimation_2);
            final WindowManager.LayoutParams wlp = window.getAttributes();
            // The dialog is full width and as tall as its content, sits at the bottom of the
            // screen, and has a transparent background so the layout's own shape shows.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // These views are looked up in the dialog's content, not in the activity's layout.
        videoPlayer = videodialog.findViewById(R.id.video_view);
        iv_close = videodialog.findViewById(R.id.iv_close);
        bufferingIndicator = videodialog.findViewById(R.id.video_buffer_indicator);
        fullscreenButton = videodialog.findViewById(R.id.exo_fullscreen_icon);

        // The player is bound to the view before a source is set, so frames render into it once
        // they are ready.
        exoPlayer = new ExoPlayer.Builder(context).build();
        videoPlayer.setPlayer(exoPlayer);
        android.util.Log.e(TAG, "playVideo: "+link );
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);

        // The choice is a plain substring test, so a link that contains .m3u8 anywhere, for
        // example in a query such as ?f=a.m3u8, goes to HLS. Every other link, including the empty
        // default, goes to the progressive source.
        if (link.contains(".m3u8")) {


            //Check if stream is M3u link
            //Load M3U8 VideoLink
            HlsMediaSource mediaSource;
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            MediaItem mediaItem = MediaItem.fromUri(link);
            mediaSource = factory.createMediaSource(mediaItem);
            exoPlayer.setMediaSource(mediaSource);
        } else {

            //Load regular link
            MediaItem mediaItem = MediaItem.fromUri(link);
            // A progressive source reads a single media file, and the default extractors pick the
            // container format from the data.
            ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);
            exoPlayer.setMediaSource(progressiveMediaSource);
        }
        // prepare starts loading. seekTo(0, C.TIME_UNSET) moves to the default start position of
        // the first window, and play-when-ready starts playback once enough data is buffered.
        exoPlayer.prepare();
        exoPlayer.seekTo(0, C.TIME_UNSET);
        exoPlayer.setPlayWhenReady(true);
        // Of all the listener methods, only onPlaybackStateChanged and onVideoSizeChanged do any
        // work; the rest are empty.
        exoPlayer.addListener(new Player.Listener() {
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            }

            public void onAudioSessionIdChanged(int audioSessionId) {
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            }

            @Override
            public void onCues(CueGroup cueGroup) {
            }

            @Override
            @Deprecated
            public void onCues(List cues) {
            }

            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {
            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            }

            @Override
            public void onMetadata(Metadata metadata) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Every state other than buffering hides the indicator, including the ended and
                // idle states.
                android.util.Log.e("checkstate", "onPlaybackStateChanged: " + playbackState);
                if (playbackState == Player.STATE_BUFFERING) {
                    bufferingIndicator.setVisibility(View.VISIBLE);
                } else {
                    bufferingIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            }

            @Override
            public void onRenderedFirstFrame() {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Runs when the decoded video size becomes known or changes. The view keeps its
                // current width, and its height is derived from the video's aspect ratio.
                ViewGroup.LayoutParams currLayoutParams = VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getLayoutParams();
                int videoPlayerWidth = VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getWidth();
                Log.d(TAG, "onVideoSizeChanged: currWidth = " + videoPlayerWidth);
                // If the view has not been laid out yet, getWidth returns 0 and the derived height
                // below comes out as 0.
                currLayoutParams.width = videoPlayerWidth;
                // The view width is scaled by the ratio height / width. For example, height=720,
                // width=1280 and a view width of 1080 px give 607 px. If width is 0 the float
                // division gives Infinity, which casts to Integer.MAX_VALUE and then hits the cap
                // below. If height and width are both 0 the result is NaN, which casts to 0.
                currLayoutParams.height = (int) (((float) videoSize.height / (float) videoSize.width) * videoPlayerWidth);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenHeight = size.y;
                Log.d(TAG, "onVideoSizeChanged: height = " + currLayoutParams.height + " vs " + screenHeight);
                // A height below half the screen keeps the aspect-ratio value, and anything from
                // half upward becomes 60% of the screen height. For example, a 1080x1920 video in
                // a 1080 px wide view gives 1920 px; on a 2000 px tall screen that is at least
                // 1000, so the height becomes 1200.
                if (currLayoutParams.height < (screenHeight / 2)) {
                    currLayoutParams.height = (int) (((float) videoSize.height / (float) videoSize.width) * videoPlayerWidth);
                } else {
                    currLayoutParams.height = (int) (screenHeight * 0.6);
                }
                // The params object was changed in place, so requestLayout is needed before the
                // new size takes effect.
                VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).requestLayout();
            }

            public void onVolumeChanged(float volume) {
            }
        });

        // The layout's exo_play button gets a handler that only sets play-when-ready to true.
        videoPlayer.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exoPlayer.setPlayWhenReady(true);
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click applies the layout that is not showing and then flips the flag.
                if (fullscreen) {
                    fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(VideoPlayActivity.this, R.drawable.ic_baseline_fullscreen_24));
                    getWindow().getDecorView().setSystemUiVisibility(0);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().show();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // Converts 200 dp to pixels; at a density of 2.625 that is 525 px.
                    params.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).setLayoutParams(params);

                    fullscreen = false;
                } else {
                    fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(VideoPlayActivity.this, R.drawable.ic_baseline_fullscreen_exit_24));
                    // Hides the status and navigation bars. In sticky immersive mode, a swipe
                    // shows them only briefly.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).setLayoutParams(params);

                    fullscreen = true;
                }

                // After 2000 ms the forced orientation is replaced by the sensor orientation, so
                // the device can rotate freely again. The timer cancels itself after its single
                // run.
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

        // The player is stopped, released and cleared before the dialog is dismissed, so the
        // dismiss listener finds null and skips its own release. The activity is then finished
        // here.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exoPlayer != null) {
                    exoPlayer.stop();
                    exoPlayer.release();
                    exoPlayer = null;
                }
                videodialog.dismiss();
                finish();
            }
        });
        // A stray tap outside the dialog cannot dismiss it, and so cannot end playback through the
        // dismiss listener.
        videodialog.setCanceledOnTouchOutside(false);
        videodialog.show();

    }

}
