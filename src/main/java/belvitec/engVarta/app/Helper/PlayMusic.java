/*
 * Wraps one MediaPlayer for playing audio files, with an optional non-cancelable progress dialog
 * and a seek bar updater. playOnCallAudio sets the data source on a worker thread, posts
 * prepareAsync to the main looper and starts playback from the prepared listener. The shared
 * requestId counter is raised by every play and stop call, and each step drops out once a newer
 * request exists. On completion, playback can move the running conference call forward through
 * CallViewModel.
 */
package belvitec.engVarta.app.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;

public class PlayMusic {
    private static final String TAG = "PlayMusic";
    /**
     * Built with the constructing thread's looper, so the seek bar task runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    private boolean isCalled = false;
    private CustomProgressDialog progressDialog;
    private Context context;
    private MediaPlayer player;
    private boolean show_reverse;
    private SeekBar seekBar;
    private Utilities utils;
    private ImageView play;
    private boolean isPrepared;
    /**
     * Generation counter that is read and changed under this object's lock; a queued step whose
     * captured request no longer equals it returns without touching the player.
     */
    private int requestId;
    // Updates the seek bar from the player position
    private final Runnable mUpdateTimeTask = new Runnable() {
        // Reposts itself every 100 ms, so it keeps running until onStopTrackingTouch removes it.
        public void run() {
            long totalDuration = player.getDuration();
            long currentDuration = player.getCurrentPosition();

            int progress;
            // Updating progress bar

            progress = (int) (utils.getProgressPercentage(currentDuration, totalDuration));
            seekBar.setProgress(progress);
            // Run again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    public PlayMusic(Context ctx) {
        this(ctx, true);
    }

    /**
     * The one-argument constructor passes true; with false, no dialog is created and show_reverse
     * stays false.
     */
    public PlayMusic(Context ctx, boolean showProgress) {
        context = ctx;
        player = new MediaPlayer();
        if (showProgress) {
            show_reverse = true;
            progressDialog = new CustomProgressDialog(ctx, 0);
            progressDialog.setCancelable(false);
            progressDialog.setCancelableTouchOutSide(false);
        }
    }

    /**
     * Dismisses only a dialog that is showing. When its base context is an Activity, it dismisses
     * only while that Activity is neither finishing nor destroyed.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context context = ((ContextWrapper)dialog.getContext()).getBaseContext();
        if (context instanceof Activity) {
            if (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) {
                Dialogs.dismissWithExceptionHandling(dialog);
            }
        } else {
            Dialogs.dismissWithExceptionHandling(dialog);
        }
    }

    // Update timer on seekbar
    private void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    public void onPrepared(MediaPlayer player1) {
        player1.start();
    }

    public void onStopTrackingTouch() {
        if (mHandler != null && mUpdateTimeTask != null)
            mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Updates the play image view when one is set.
     */
    public void pauseMusic() {
        // Leaves requestId unchanged, so a request still being prepared is not cancelled and its
        // prepared listener will start playback after this pause.
        if (player != null) {
            if (play != null) {
                play.setImageResource(R.drawable.play_button);
            }
            player.pause();
            Log.d("verify-music stop", "stop current activity call is coming.");
        } else {
            Log.d("verify-music stop", "call is coming.");
        }
    }

    /**
     * Raising requestId first makes pending steps of earlier playOnCallAudio calls return. stop
     * can throw when the player was never prepared, but the reset in finally still returns the
     * player to idle so a new data source can be set.
     */
    public synchronized void stopMusic() {
        requestId++;
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                player.reset();
            }

            isPrepared = false;
            onStopTrackingTouch();
        }
    }

    /**
     * Returns this so calls can be chained; each call replaces the player's prepared and
     * completion listeners.
     */
    public synchronized PlayMusic playOnCallAudio(final String audioFile, final boolean setLooping, final boolean actionOnCompletion) {
        Log.d(TAG, "playOnCallAudio() called with: audioFile = [" + audioFile + "], repeat = [" + setLooping + "], actOnCompletion = [" + actionOnCompletion + "]");
        // If two calls come in quickly, the first gets request 1 and the second request 2. The
        // first worker then sees 1 != 2 and returns, so only the second file is prepared.
        final int request = ++requestId;
        if (player != null && player.isPlaying()) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.reset();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holds the lock while resetting and setting the data source so stopMusic or a
                // newer call cannot interleave. The main-thread post checks the request again
                // because a stop may arrive between the two steps.
                synchronized (PlayMusic.this) {
                    try {
                        if (request != requestId) {
                            return;
                        }
                        if (player == null) {
                            player = new MediaPlayer();
                        }
                        player.reset();
                        player.setDataSource(audioFile);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (PlayMusic.this) {
                                    if (request != requestId) {
                                        return;
                                    }
                                    try {
                                        player.prepareAsync();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    if (setLooping) {
                        player.setLooping(true);
                    }
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Acts at most once per PlayMusic instance, since isCalled is set here and never cleared
        // in this class. When a call is running and has a conference ID, a Conference_Self_Join
        // state invites the other user and a Conference_Ending state finishes the call.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d(TAG, "playOnCallAudio onCompletion() called with: mediaPlayer = [" + mediaPlayer + "]");

                if (actionOnCompletion) {
                    if (!isCalled) {
                        isCalled = true;
                        if (CallViewModel.getSharedInstance(context).hasRunningCall()  && CallViewModel.getSharedInstance(context).callConferenceId()!=null) {
                            CallModel.Call_State call_state = CallViewModel.getSharedInstance(context).getRunningCallState();
                            if (call_state == CallModel.Call_State.Conference_Self_Join) {
                                CallViewModel.getSharedInstance(context).inviteOtherUser();
                            } else if (call_state == CallModel.Call_State.Conference_Ending) {
                                CallViewModel.getSharedInstance(context).finishRunningCall();
                            }
                        }
                    }
                }
            }
        });
        return this;
    }
}
