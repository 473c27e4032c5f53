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
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import A8.d_2;
import a7.c_2;
import jh.f_2;
import k7.w_2;
import app.camera.transform.D_2;
import app.camera.transform.M0_2;
import app.camera.transform.O0_2;
import app.camera.transform.U_2;
import app.camera.transform.b0_2;
import app.camera.transform.d0_2;
import app.camera.transform.k;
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
import n6.e_2;
import n7.C_2;
import o7.t_2;
import o8.g_2;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

/**
 * Hosts playback inside a bottom-anchored dialog rather than in the activity's own layout. Closing
 * or dismissing the dialog finishes the activity, and the activity's lifecycle callbacks act on
 * the same exoPlayer field.
 */
public class VideoPlayActivity extends BaseActivity {

    private static final String TAG = "MusicPlayActivity";
    private Context context;
    private PlayerView videoPlayer;
    private p_2 exoPlayer;
    ImageButton fullscreenButton;
    ProgressBar bufferingIndicator;
    boolean fullscreen = false;
    Dialog videodialog;
    ImageView iv_close;

    /**
     * Static accessors through which the anonymous listeners below read and clear this activity's
     * player and view fields.
     */
    public static p_2 getExoPlayer(VideoPlayActivity context) {
        return context.exoPlayer;
    }

    public static PlayerView getVideoPlayer(VideoPlayActivity activity) {
        return activity.videoPlayer;
    }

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
        String link = "", title = "";
        int type = 0;
        // A missing extra leaves link as "" and title as "". An empty link contains no ".m3u8", so
        // it takes the non-HLS branch in playVideo.
        if (getIntent().getStringExtra("link") != null) {
            link = getIntent().getStringExtra("link");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getIntExtra("stream_type", 0) == 0) {
            type = getIntent().getIntExtra("stream_type", 0);
        }

        // playVideo creates videodialog, so it must run before the dismiss listener is attached
        // below. Reversing the order throws NullPointerException.
        playVideo(link, title, type);

        videodialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The close button sets exoPlayer to null before it dismisses the dialog, so this
                // block is skipped on that path and the same steps are not repeated.
                if (exoPlayer != null) {
                    if (((d_2) VideoPlayActivity.getExoPlayer(VideoPlayActivity.this)).J()) {
                        ((D_2) VideoPlayActivity.getExoPlayer(VideoPlayActivity.this)).I0();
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
        // The null check matters because the close button or the dismiss listener may already have
        // cleared the field.
        if (exoPlayer != null) {
            if (((d_2) exoPlayer).J()) {
                ((D_2) exoPlayer).I0();
                exoPlayer = null;
            }
        }
        // The dialog is tied to this activity's window, so it is dismissed here rather than left
        // open past onDestroy. When exoPlayer was nulled above, the dismiss listener does nothing.
        videodialog.dismiss();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // exoPlayer is null once the dialog has been closed, so pause and resume do nothing from
        // then on.
        if (exoPlayer != null) {
            if (((d_2) exoPlayer).J()) {
                ((D_2) exoPlayer).Q0(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exoPlayer != null) {
            if (!((d_2) exoPlayer).J()) {
                ((D_2) exoPlayer).Q0(true);
            }
        }

    }

    /**
     * Builds the dialog, creates the player, chooses a media source from the link, starts
     * playback, and wires the controls.
     */
    public void playVideo(String link, String title, int type) {
        Log.d(TAG, "Music Player Link: " + link);
        videodialog = new Dialog(context);
        Window window = videodialog.getWindow();
        // The content view must be set before the findViewById calls below, or they return null.
        videodialog.setContentView(R.layout.recording_video_player);
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnimation_2);
            final WindowManager.LayoutParams wlp = window.getAttributes();
            // Full width, height fitted to content, and bottom gravity make the dialog span the
            // screen bottom. The transparent background removes the default dialog frame.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        videoPlayer = videodialog.findViewById(R.id.video_view);
        iv_close = videodialog.findViewById(R.id.iv_close);
        bufferingIndicator = videodialog.findViewById(R.id.video_buffer_indicator);
        fullscreenButton = videodialog.findViewById(R.id.exo_fullscreen_icon);

        exoPlayer = new o_2(context).a();
        videoPlayer.setPlayer((D_2) exoPlayer);
        android.util.Log.e(TAG, "playVideo: "+link );
        f_2 dataSourceFactory = new f_2(this);

        // This is a substring test, so a link with ".m3u8" followed by a query string still goes
        // the HLS way.
        if (link.contains(".m3u8")) {


            //Check if stream is M3u link
            //Load M3U8 VideoLink
            U6.m_2 mediaSource;
            HlsMediaSource$Factory factory = new HlsMediaSource$Factory(dataSourceFactory);
            b0_2 mediaItem = b0_2.b(link);
            mediaSource = factory.a(mediaItem);
            ((D_2) exoPlayer).N0(mediaSource);
        } else {

            //Load regular link
            r6.i_2 extractorsFactory = new r6.i_2();
            b0_2 mediaItem = b0_2.b(link);
            A.h_2 extractorsHelper = new A.h_2(extractorsFactory,18);
            Object tag = new Object();
            y_2 loadErrorPolicy = new y_2();
            // getClass() is called only for its side effect: it throws NullPointerException right
            // here if mediaItem.b is null.
            mediaItem.b.getClass();
            U_2 drmConfiguration = mediaItem.b.c;
            q6.m_2 drmSessionManager;
            // With no configuration, or when C_2.a is below 18, the fixed default q6.m_2.a is used
            // and g_2 is never called.
            if (drmConfiguration == null || C_2.a < 18) {
                drmSessionManager = q6.m_2.a;
            } else {
                synchronized (tag) {
                    drmSessionManager = null;
                    if (!drmConfiguration.equals(null)) {
                        drmSessionManager = g_2.b(drmConfiguration);
                    }
                    // This throws NullPointerException if g_2.b returned null, so a null manager
                    // never reaches the source constructor.
                    drmSessionManager.getClass();

                }
            }
            P6.U_2 progressiveMediaSource = new P6.U_2(
                    mediaItem,
                    dataSourceFactory,
                    extractorsHelper,
                    drmSessionManager,
                    loadErrorPolicy,
                    1048576);
            ((D_2) exoPlayer).N0(progressiveMediaSource);
        }
        ((D_2) exoPlayer).H0();
        ((d_2) exoPlayer).T(5, -9223372036854775807L);
        ((D_2) exoPlayer).Q0(true);
        ((D_2) exoPlayer).x.a(new v0_2() {
            public void onAudioAttributesChanged(e_2 audioAttributes) {
            }

            public void onAudioSessionIdChanged(int audioSessionId) {
            }

            @Override
            public void onAvailableCommandsChanged(t0_2 availableCommands) {
            }

            @Override
            public void onCues(c_2 cueGroup) {
            }

            @Override
            @Deprecated
            public void onCues(List cues) {
            }

            public void onDeviceInfoChanged(k deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            @Override
            public void onEvents(x0_2 player, u0_2 events) {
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
            public void onMediaItemTransition(b0_2 mediaItem, int reason) {
            }

            @Override
            public void onMediaMetadataChanged(d0_2 mediaMetadata) {
            }

            @Override
            public void onMetadata(Metadata metadata) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(s0_2 playbackParameters) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Every state other than 2 hides the indicator, including the ended and idle
                // states.
                android.util.Log.e("checkstate", "onPlaybackStateChanged: " + playbackState);
                // 2 is the buffering state
                if (playbackState == 2) {
                    bufferingIndicator.setVisibility(View.VISIBLE);
                } else {
                    bufferingIndicator.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }

            @Override
            public void onPlayerError(q0_2 error) {
            }

            @Override
            public void onPlayerErrorChanged(q0_2 error) {
            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            public void onPlaylistMetadataChanged(d0_2 mediaMetadata) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPositionDiscontinuity(w0_2 oldPosition, w0_2 newPosition, int reason) {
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
            public void onTimelineChanged(M0_2 timeline, int reason) {
            }

            @Override
            public void onTrackSelectionParametersChanged(w_2 parameters) {
            }

            @Override
            public void onTracksChanged(O0_2 tracks) {
            }

            @Override
            public void onVideoSizeChanged(t_2 videoSize) {
                ViewGroup.LayoutParams currLayoutParams = VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getLayoutParams();
                int videoPlayerWidth = VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getWidth();
                Log.d(TAG, "onVideoSizeChanged: currWidth = " + videoPlayerWidth);
                currLayoutParams.width = videoPlayerWidth;
                // The view width is scaled by the ratio b / a. For example, b=720, a=1280 and a
                // width of 1080 px give 607 px. If a is 0 the float division gives Infinity, which
                // casts to Integer.MAX_VALUE and then hits the cap below. If b and a are both 0
                // the result is NaN, which casts to 0.
                currLayoutParams.height = (int) (((float) videoSize.b / (float) videoSize.a) * videoPlayerWidth);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenHeight = size.y;
                Log.d(TAG, "onVideoSizeChanged: height = " + currLayoutParams.height + " vs " + screenHeight);
                // A computed height below half the screen is kept. Anything else is set to 60% of
                // the screen: with a 2000 px screen the threshold is 1000 and the set height is
                // 1200.
                if (currLayoutParams.height < (screenHeight / 2)) {
                    currLayoutParams.height = (int) (((float) videoSize.b / (float) videoSize.a) * videoPlayerWidth);
                } else {
                    currLayoutParams.height = (int) (screenHeight * 0.6);
                }
                // The layout params object was changed in place, so requestLayout is needed for
                // the new size to take effect.
                VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).requestLayout();
            }

            public void onVolumeChanged(float volume) {
            }
        });

        // This replaces whatever click handler the layout's play button had.
        videoPlayer.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((D_2)exoPlayer).Q0(true);
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fullscreen flag records which of the two layouts is currently applied. Each
                // branch swaps the icon, system UI, orientation and player size, then flips the
                // flag.
                if (fullscreen) {
                    fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(VideoPlayActivity.this, R.drawable.ic_baseline_fullscreen_24));
                    getWindow().getDecorView().setSystemUiVisibility(0);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().y();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // The height is 200 dp in pixels: at density 2.75 that is 550 px.
                    params.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).setLayoutParams(params);

                    fullscreen = false;
                } else {
                    fullscreenButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(VideoPlayActivity.this, R.drawable.ic_baseline_fullscreen_exit_24));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().f();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    VideoPlayActivity.getVideoPlayer(VideoPlayActivity.this).setLayoutParams(params);

                    fullscreen = true;
                }

                // After 2000 ms the forced orientation is replaced by the sensor orientation, so
                // the user can rotate freely again. Each tap creates a new Timer.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }, 2000);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((d_2) exoPlayer).J()) {
                    ((D_2) exoPlayer).X0();
                    ((D_2) exoPlayer).I0();
                    // The field is nulled before dismiss() so that the dismiss listener skips its
                    // own player handling.
                    exoPlayer = null;
                }
                videodialog.dismiss();
                finish();
            }
        });
        // Touches outside the dialog do not close it. Only the close button, back, or destruction
        // end it.
        videodialog.setCanceledOnTouchOutside(false);
        videodialog.show();

    }

}
