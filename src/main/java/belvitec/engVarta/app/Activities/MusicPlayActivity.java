/*
 * Plays an audio link passed in the launching intent inside a bottom-anchored dialog with
 * play/pause, skip backward and forward, close and a seek bar, and finishes the activity when that
 * dialog goes away. onCreate reads the extras and calls playMusic, which refuses to play while a
 * call with a conference id is running; otherwise it builds a fresh MediaPlayer, sets its data
 * source on a worker thread and prepares it asynchronously. Once preparation finishes, the dialog
 * appears, playback starts and PlayMusicService is started in the foreground, and later play,
 * pause and stop actions send it matching intent actions. The player, handler, views and flags are
 * shared through the GlobalConstants singleton, and a once-per-second handler tick moves the seek
 * bar while playback runs.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import androidx.core.content.ContextCompat;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.PlayMusicService;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class MusicPlayActivity extends BaseActivity
{
	private static final String TAG = "MusicPlayActivity";

	/**
	 * Set in onCreate before playMusic runs, because every dialog, drawable and service call below
	 * goes through it.
	 */
	private Context context;

	/**
	 * Singleton holding the shared player, handler, views and flags, so state written here
	 * outlives a single activity instance.
	 */
	private GlobalConstants gc = GlobalConstants.INSTANCE;

	/**
	 * Seek-bar tick posted on gc.mHandler; it is removed whenever playback pauses, a drag starts
	 * or the handler is replaced.
	 */
	private final Runnable mUpdateTimeTask = new ProgressUpdater(this);
	/**
	 * Cached from getDuration once it turns positive, and compared by the tick loop to decide
	 * whether to keep ticking.
	 */
	private int audioDuration = 0;
	/**
	 * Playback position in whole seconds as shown on the seek bar; 0 means the next tick re-reads
	 * it from the player instead of adding one.
	 */
	private int currentPositionLocal = 0;
	/**
	 * True while the user drags the seek bar, which stops the tick from reposting itself.
	 */
	private boolean isSeekBarInHold = false;

	public MusicPlayActivity() {}

	public void playMusic(String Link, String mTitle, int stream_type)
	{
		SharedHelpers.logValue("Music Player Link: ", Link, TAG);

		// When a call with a non-empty conference id is running, the activity finishes and only
		// shows a toast, so no player is created.
		if (CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() != null && !CallViewModel.getSharedInstance(gc.Push_context).callConferenceId().isEmpty())
		{
			String callID = CallViewModel.getSharedInstance(gc.Push_context).callConferenceId();
			if (callID != null && !callID.isEmpty())
			{
				Log.d(TAG, "Active Call ID: " + callID + " - Now verifying from the server if this call is still active.");
				finish();
				Toast.makeText(context, "Call is in progress.", Toast.LENGTH_SHORT).show();
				return;
			}
			else
			{
				Log.d(TAG, "No Call ID found - going to mark the call object nil");
				CallViewModel.getSharedInstance(gc.Push_context).finishRunningCall();
			}
		}
		// Only one player exists at a time, so any previous one is released before it is replaced.
		if (gc.player != null)
			gc.player.release();
		gc.player = new MediaPlayer();

		if(gc.progressDialog!=null)
		{
			gc.progressDialog.setMessage("Preparing...");
			gc.progressDialog.show();
		}

		// The dialog is stored in Constants.musicDialog so the close, back, completion and destroy
		// paths all dismiss the same instance.
		Constants.musicDialog = new Dialog(context);
		Window window = Constants.musicDialog.getWindow();
		Constants.musicDialog.setContentView(R.layout.recording_player);
		if (window!=null)
		{
			window.setWindowAnimations(R.style.DialogAnimation_2);
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wlp.gravity = Gravity.BOTTOM;
			window.setAttributes(wlp);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Outside touches cannot dismiss it; only close, back, home or completion do, and each of
		// those also finishes the activity.
		Constants.musicDialog.setCanceledOnTouchOutside(false);

		ImageView iv_close = Constants.musicDialog.findViewById(R.id.iv_close);
		gc.ivBackward = Constants.musicDialog.findViewById(R.id.iv_backward);
		gc.ivForward = Constants.musicDialog.findViewById(R.id.iv_forward);

		iv_close.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_red_close));
		gc.ivBackward.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_backward));
		gc.ivForward.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_forward));

		TextView tv_title = Constants.musicDialog.findViewById(R.id.tv_title);
		tv_title.setText(mTitle);

		gc.play = Constants.musicDialog.findViewById(R.id.iv_play_pause);
		gc.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_button));
		gc.seekBar = Constants.musicDialog.findViewById(R.id.recording_seek);
		gc.startRecTime = Constants.musicDialog.findViewById(R.id.tv_start_time);
		gc.endRecTime = Constants.musicDialog.findViewById(R.id.tv_end_time);


		// Progress starts at 0, and the seek bar holds seconds, not milliseconds.
		gc.utils = new Utilities();
		gc.seekBar.setProgress(0);
		gc.player.setLooping(false);

		// Play song
		final int streamForRing = stream_type;
		// setDataSource runs off the UI thread, and prepareAsync is posted back to it; since this
		// method is still running on the UI thread, that post runs only after the listeners below
		// are attached.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// stream_type 1 selects the music stream and 2 the voice-call stream; any other
				// value, such as the default 0, leaves the player's default.
				if(streamForRing==1){
					gc.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}else if(streamForRing==2){
					gc.player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
				}

				// If this throws, the progress dialog is dismissed, yet the prepareAsync post
				// below still runs, and any exception from it is caught and logged there.
				try {
					gc.player.setDataSource(Link);
				} catch (final Exception e1) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							gc.progressDialog.dismiss();

							Log.d("verify_1 :", e1.getMessage());
							e1.printStackTrace();
						}
					});
				}
				runOnUiThread(new Runnable(){
					@Override
					public void run() {

						try {
							gc.player.prepareAsync();

						} catch (final Exception e1) {
							gc.progressDialog.dismiss();
							Log.d("verify_2 :", e1.getMessage());
							e1.printStackTrace();
						}
					}
				});
			}
		}).start();
		// Fires on the UI thread once prepareAsync completes; the dialog is shown only now, so the
		// user sees the progress dialog until the media is ready.
		gc.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				gc.isPrepared = true;
				gc.progressDialog.dismiss();

				try {
					Constants.musicDialog.show();
					mp.start();
					Intent background = new Intent(context, PlayMusicService.class);
					background.setAction("startforeground");
					background.putExtra("mTitle", mTitle);
					context.startForegroundService(background);
				} catch (final Exception e) {
					gc.progressDialog.dismiss();
					e.printStackTrace();
					Log.d("verify_3 :", e.getMessage());
					ExceptionMethod(context, Link, mTitle);
				}
				// Max is in seconds: a duration of 185000 ms gives max 185, the same unit the tick
				// and the seek handler use.
				gc.seekBar.setMax(gc.player.getDuration() / 1000);

				gc.startRecTime.setVisibility(View.VISIBLE);
				gc.endRecTime.setVisibility(View.VISIBLE);
				String totalDuration = String.valueOf(gc.player.getDuration()/1000);
				gc.endRecTime.setText(new GlobalsFunctions(context).timeConvert(totalDuration));
				updateProgressBar();
			}
		});
		// Close stops playback and dismisses the dialog, which also finishes the activity.
		iv_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				stopMusic();
				dismissDialog(Constants.musicDialog);
			}
		});

		gc.ivBackward.setOnClickListener(new BackwardClickListener(this));
		gc.ivForward.setOnClickListener(new ForwardClickListener(this));

		// Toggles on isPlaying: pausing drops the handler so ticks stop, and resuming restarts
		// them through updateProgressBar; the service is told "pause" or "play", and its errors
		// are ignored.
		gc.play.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(gc.player != null && gc.player.isPlaying())
				{
					gc.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_button));
					gc.player.pause();
					if (gc.mHandler != null)
					{
						gc.mHandler.removeCallbacksAndMessages(null);
						gc.mHandler = null;
					}
					Intent background = new Intent(context, PlayMusicService.class);
					background.setAction("pause");
					try
					{
						context.startService(background);
					}
					catch (Exception e)
					{

					}
				}
				else
				{
					if(gc.player != null)
					{
						if(gc.play !=null) {
							gc.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_button));
						}
						try
						{
							gc.player.start();
							updateProgressBar();
							Intent background = new Intent(context, PlayMusicService.class);
							background.setAction("play");
							try
							{
								context.startService(background);
							}
							catch(Exception e)
							{

							}
						}
						catch(NullPointerException e)
						{
							ExceptionMethod(context, Link, mTitle);
							Log.d("verify-exception occur", "exception occure to play music -"+e.getMessage());
						}
					}
				}
			}
		});

		// At the end of the track the foreground service is told to stop when it is active, and
		// the dialog is dismissed, which finishes the activity.
		gc.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				if(gc.isMusicPlayServiceActive)
				{
					try
					{
						Intent background = new Intent(context, PlayMusicService.class);
						background.setAction("stopforeground");
						context.startService(background);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				dismissDialog(Constants.musicDialog);
			}
		});

		// Back and home both stop playback and close; returning true consumes every key sent to
		// the dialog, not just those two.
		Constants.musicDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					stopMusic();
					dismissDialog(Constants.musicDialog);
				}
				else
				if (keyCode == KeyEvent.KEYCODE_HOME)
				{
					stopMusic();
					dismissDialog(Constants.musicDialog);
				}
				return true;
			}
		});

		// While dragging, ticks are suspended so they cannot overwrite the thumb, and only the
		// start-time label follows the thumb.
		gc.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar1) {

				if (gc.mHandler != null)
					gc.mHandler.removeCallbacks(mUpdateTimeTask);

				Log.d("checkkkkk_duration_touch :", seekBar1.getProgress() + " : total duration :" + gc.player.getDuration());

				// Seeks only once the player has been prepared, since stopMusic clears isPrepared
				// after reset.
				if (gc.isPrepared)
				{
					// Seek bar progress is kept in seconds
					gc.player.seekTo(seekBar1.getProgress() * 1000);
					// Zeroing makes the next tick re-read the real position after the seek instead
					// of counting on from the old one; for example, progress 75 seeks to 75000 ms
					// and the next tick reads 75.
					currentPositionLocal = 0;
					isSeekBarInHold = false;
					updateProgressBar();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar2)
			{
				isSeekBarInHold = true;
				if (gc.mHandler != null)
					gc.mHandler.removeCallbacks(mUpdateTimeTask);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar3, int progress, boolean fromUser)
			{
				// Progress is seconds, so timeConvert receives the seconds as a string.
				gc.startRecTime.setText(new GlobalsFunctions(context).timeConvert(String.valueOf(seekBar3.getProgress())));
			}
		});
	}

	/**
	 * Resumes the shared player and restarts ticks without sending the service a "play" action.
	 */
	public void playMusic()
	{
		if (gc.player != null)
		{
			if (gc.play != null)
			{
				gc.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_button));
			}
			try
			{
				gc.player.start();
				updateProgressBar();
			}
			catch (NullPointerException e)
			{
				Log.d("verify-exception occur", "exception occure to play music -" + e.getMessage());
			}
		}
	}

	/**
	 * Skips the dismiss when the dialog's base context is an activity that is finishing or
	 * destroyed. finish() runs when the dialog was showing or is null; a dialog that exists but is
	 * hidden leaves the activity open.
	 */
	private void dismissDialog(final Dialog dialog)
	{
		if (dialog != null)
		{
			if (dialog.isShowing())
			{
				final Context context =  ((ContextWrapper) dialog.getContext()).getBaseContext();

				if (context instanceof Activity)
				{
					final Activity activity = (Activity) context;

					if (!activity.isFinishing() && !activity.isDestroyed())
						Dialogs.dismissWithExceptionHandling(dialog);
				}
				else
					Dialogs.dismissWithExceptionHandling(dialog);

				finish();
			}
		}
		else
			finish();
	}

	/**
	 * Replaces gc.mHandler with a new Handler on the calling thread's looper, dropping any pending
	 * ticks first, so only one tick chain runs; the first tick fires after 1000 ms.
	 */
	private void updateProgressBar()
	{
		if(gc.mHandler==null)
		{
			gc.mHandler = new Handler();

		}
		else {
			gc.mHandler.removeCallbacksAndMessages(null);
			gc.mHandler = null;
			gc.mHandler = new Handler();
		}

        this.gc.mHandler.postDelayed(mUpdateTimeTask, 1000);
	}

	/**
	 * Stops playback, closes the dialog and clears the shared activity reference and handler, so
	 * no tick fires against this instance afterwards.
	 */
	@Override
	public void onDestroy()
	{
		stopMusic();
		dismissDialog(Constants.musicDialog);
		gc.musicPlayActivity = null;
		if(gc.mHandler!=null)
		{
			gc.mHandler.removeCallbacks(mUpdateTimeTask);
		}
		gc.mHandler = null;
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Starts whichever player is passed in.
	 */
	public void onPrepared(MediaPlayer player) {
		player.start();
	}

	/**
	 * Removes a pending tick without touching the player.
	 */
	public void onStopTrackingTouch()
	{
		if(gc.mHandler!=null && mUpdateTimeTask!=null)
		{
			gc.mHandler.removeCallbacks(mUpdateTimeTask);
		}
	}

	/**
	 * Fallback player used when starting playback fails: it replaces gc.player with a new instance
	 * on the same URL and starts it once prepared. An IOException from setDataSource only shows a
	 * toast.
	 */
	public void ExceptionMethod(Context context, String FILE_URL, String title)
	{
		if (gc.player != null)
			gc.player.release();
		gc.player = new MediaPlayer();
		try
		{
			gc.player.setDataSource(FILE_URL);
			gc.player.prepareAsync();
			gc.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					mediaPlayer.start();
				}
			});
		}
		catch (IOException exception) {
			Toast.makeText(context, "File Not Found", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Pauses only when the player is actually playing. pauseService true sends "pause" so the
	 * service can stay around, while false asks an active service to leave the foreground.
	 */
	public void pauseMusic(boolean pauseService)
	{

		if(gc.mHandler != null)
		{
			gc.mHandler.removeCallbacks(null);
			gc.mHandler = null;
		}

		if (gc.player != null && gc.player.isPlaying())
		{
			Log.d("verify-music is playing already", "so we will pause the music.");
			gc.play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_button));
			gc.player.pause();
			if (pauseService)
			{
				Intent background = new Intent(context, PlayMusicService.class);
				background.setAction("pause");
				try
				{
					context.startService(background);
				}
				catch(Exception e) {}

			}
			else
			{
				if(gc.isMusicPlayServiceActive)
				{
					try
					{
						Intent background = new Intent(context, PlayMusicService.class);
						background.setAction("stopforeground");
						context.startService(background);

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

		}
		else
		{
			Log.d("verify-music is already not playing", "so we will do nothing.");
		}
	}

	/**
	 * stop and reset run on an AsyncTask worker. An IllegalStateException from stop is logged and
	 * reset still runs, and isPrepared is cleared so later seek-bar releases do not seek.
	 */
	@SuppressLint("StaticFieldLeak")
	public void stopMusic()
	{
		Log.d(TAG, "stopMusic() called");

		if (gc.player != null)
		{
			try
			{
				new AsyncTask<Void, Void, Void>()
				{
					@Override
					public Void doInBackground(Void... voids)
					{
						try
						{
							gc.player.stop();
						}
						catch (IllegalStateException e)
						{
							e.printStackTrace();
						}
						gc.player.reset();
						gc.isPrepared = false;
						return null;
					}

					@Override
					public void onPostExecute(Void aVoid)
					{
						super.onPostExecute(aVoid);

						try
						{
							// onPostExecute runs on the UI thread after reset, so the foreground
							// service is told to stop only once the player has been reset.
							if (gc.isMusicPlayServiceActive)
							{
								Intent background = new Intent(context,
								                               PlayMusicService.class
								);
								background.setAction("stopforeground");
								context.startService(background);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}.execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike dismissDialog, this always dismisses and finishes, without checking the dialog's
	 * activity state.
	 */
	public void forceDismiss(Dialog dialog)
	{
		Dialogs.dismissWithExceptionHandling(dialog);
		finish();
	}

	/**
	 * Only closes the dialog and finishes; playback is stopped in onDestroy once the activity is
	 * torn down.
	 */
	@Override
	public void onBackPressed()
	{
		dismissDialog(Constants.musicDialog);
	}

	/**
	 * The context, the global activity reference and the progress dialog are set before playMusic,
	 * because playMusic uses all three.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.context = this;

		gc.musicPlayActivity = this;

		gc.progressDialog = new CustomProgressDialog(this, 0);
		gc.progressDialog.setCancelable(false);
		gc.progressDialog.setCancelableTouchOutSide(false);

		Intent inff = getIntent();

		// Missing extras fall back to an empty link, an empty title and stream type 0, which sets
		// no stream type.
		String songUrl = "";
		String songTitle = "";
		int filetype = 0;

		if(inff.getStringExtra("link") != null)
		{
			songUrl = getIntent().getStringExtra("link");
		}

		if(getIntent().getStringExtra("title") != null)
		{
			songTitle = getIntent().getStringExtra("title");
		}

		if(getIntent().getIntExtra("stream_type", 0) != 0)
		{
			filetype = getIntent().getIntExtra("stream_type", 0);
		}

		// Any failure while cancelling the notification is ignored so that playback still starts.
		try {
			gc.notificationManager.cancel(545);
		} catch (Exception e) {

		}

		playMusic(songUrl, songTitle, filetype);
	}

	/**
	 * Static nested class holding an explicit activity reference; each run starts a new worker
	 * thread for one ProgressUpdateTask.
	 */
	private static class ProgressUpdater implements Runnable
	{
		final MusicPlayActivity activity;

		public ProgressUpdater(MusicPlayActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void run()
		{
			new Thread(new ProgressUpdateTask(this)).start();
		}
	}

	/**
	 * One tick: it updates the cached duration and position, pushes the position to the seek bar
	 * on the UI thread, and reposts itself while playback should continue.
	 */
	static class ProgressUpdateTask implements Runnable
	{
		final ProgressUpdater updater;

		public ProgressUpdateTask(ProgressUpdater updater)
		{
			this.updater = updater;
		}

		@Override
		public void run()
		{
			try {
				if (updater.activity.gc.player != null) {
					// The duration is re-read until it is positive, so a 0 from a player that is
					// not yet ready is retried on the next tick.
					if (updater.activity.audioDuration <= 0) {
						updater.activity.audioDuration = updater.activity.gc.player.getDuration();
					}
					// Re-reads the real position after a seek or at start, and otherwise adds one
					// per tick. A position under one second, such as 700 ms, reads as 0, so it is
					// re-read again on the next tick.
					if (updater.activity.currentPositionLocal == 0) {
						updater.activity.currentPositionLocal = updater.activity.gc.player.getCurrentPosition() / 1000;
					} else {
						updater.activity.currentPositionLocal++;
					}

					Log.d(TAG, "run: audioDuration - " + updater.activity.audioDuration);
					Log.d(TAG, "run: currentPosition - " + updater.activity.currentPositionLocal);

					// Views may only be touched on the UI thread, so the progress update is posted
					// there.
					updater.activity.runOnUiThread(() -> setSeekBarProgress());

					// Keep ticking every second until the end is reached or the user holds the seek bar
					if ((updater.activity.audioDuration == 0 || updater.activity.currentPositionLocal < updater.activity.audioDuration) && !updater.activity.isSeekBarInHold) {
						// The repost goes to gc.mHandler, so later ticks run on that handler's
						// looper thread, not on a new worker; a null handler, as after a pause,
						// ends the chain.
						if (updater.activity.gc.mHandler != null) {
							updater.activity.gc.mHandler.postDelayed(this, 1000);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void setSeekBarProgress()
		{
			updater.activity.gc.seekBar.setProgress(updater.activity.currentPositionLocal);
		}
	}

	/**
	 * Starts a worker thread for each backward tap.
	 */
	private static class BackwardClickListener implements View.OnClickListener
	{
		final MusicPlayActivity activity;

		public BackwardClickListener(MusicPlayActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			new Thread(new BackwardSeekTask(this)).start();
		}
	}

	/**
	 * Reads the player position off the UI thread, then performs the seek on the UI thread.
	 */
	static class BackwardSeekTask implements Runnable
	{
		final BackwardClickListener listener;

		public BackwardSeekTask(BackwardClickListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void run()
		{
			// Zeroing makes the next tick re-read the position after the jump.
			listener.activity.currentPositionLocal = 0;
			final int currentPosition = listener.activity.gc.player.getCurrentPosition();
			//Only skip backward when the new position does not fall before the start
			if (currentPosition - listener.activity.gc.seekTime >= 0)
			{
				// With a seekTime of 10000 and a position of 4000 ms, 4000 - 10000 is negative, so
				// the else branch seeks to 0.
				listener.activity.runOnUiThread(() -> seekBackwardTo(currentPosition));
			}
			else
			{
				listener.activity.runOnUiThread(() -> seekToStartPosition());
			}
		}

		void seekBackwardTo(int currentPosition)
		{
			listener.activity.gc.player.seekTo(currentPosition - listener.activity.gc.seekTime); //Go back by seekTime from the current position
		}

		void seekToStartPosition()
		{
			listener.activity.gc.player.seekTo(0); //Move song to the start
		}
	}

	/**
	 * Starts a worker thread for each forward tap.
	 */
	private static class ForwardClickListener implements View.OnClickListener
	{
		final MusicPlayActivity activity;

		public ForwardClickListener(MusicPlayActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			new Thread(new ForwardSeekTask(this)).start();
		}
	}

	static class ForwardSeekTask implements Runnable
	{
		final ForwardClickListener listener;

		public ForwardSeekTask(ForwardClickListener listener)
		{
			this.listener = listener;
		}

		@Override
		public void run()
		{
			// Zeroing makes the next tick re-read the position after the jump.
			listener.activity.currentPositionLocal = 0;
			final int currentPosition = listener.activity.gc.player.getCurrentPosition();
			// With a duration of 180000, a position of 175000 and a seekTime of 10000, 185000
			// exceeds the duration, so the else branch seeks to exactly 180000.
			if(currentPosition+listener.activity.gc.seekTime<=listener.activity.gc.player.getDuration())
			{ //Only skip forward when the new position stays within the song's duration
				listener.activity.runOnUiThread(() -> seekForwardTo(currentPosition));
			}
			else
			{
				listener.activity.runOnUiThread(() -> seekToEndPosition());
			}
		}

		void seekForwardTo(int currentPosition)
		{
			listener.activity.gc.player.seekTo(currentPosition+listener.activity.gc.seekTime); //Skip forward by seekTime from the current position
		}

		void seekToEndPosition()
		{
			listener.activity.gc.player.seekTo(listener.activity.gc.player.getDuration());	 //Move song to end duration
		}
	}
}
