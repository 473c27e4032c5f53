/*
 * Keeps a foreground media notification whose single Play or Pause button stays in step with
 * whichever playback screen is open. Each button press or command arrives as an intent to
 * onStartCommand. "startforeground" and "play" rebuild the notification with a Pause button, while
 * "pause" and a null intent or action rebuild it with a Play button. Every rebuild goes through
 * ManageCustomTextOnNotification, which also sets gc.isMusicPlayServiceActive. Play and pause are
 * forwarded to gc.musicPlayActivity and gc.myRecordingsDetail when those shared references are
 * set, and play is refused with a toast while a call screen is open. The static title carries the
 * last "mTitle" extra across intents, so later rebuilds reuse it.
 */
package belvitec.engVarta.app.Services;

import logging.DebugTraceLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;


import belvitec.engVarta.app.Activities.MusicPlayActivity;
import belvitec.engVarta.app.Activities.MyRecordingsDetail;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class PlayMusicService extends Service {
    private static final String TAG = "PlayMusicService";
    /**
     * Static, so it outlives individual intents and service instances within one process. It stays
     * empty until an intent carries a non-null "mTitle" extra.
     */
    private static String title = "";
    GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Builds a notification whose body opens pendingIntent and whose one action button shows
     * txtAction with ic_media_icon and fires pendingActionIntent, then enters the foreground with
     * it. The button toggles because each call posts a fresh notification; below API 29 the fixed
     * id 2 makes each one replace the last.
     */
    public void ManageCustomTextOnNotification(Context context, String txtAction, PendingIntent pendingIntent,
                                               PendingIntent pendingActionIntent, String title, int ic_media_icon) {

        Log.d(TAG,
              "ManageCustomTextOnNotification() called with: context = [" + context + "], text = [" + txtAction +
              "], pendingIntent = [" + pendingIntent + "], pendingActionIntent = [" + pendingActionIntent + "], " +
              "title = [" + title + "], ic_media_icon = [" + ic_media_icon + "]");
        // Set on every rebuild and cleared only by the "stopforeground" action.
        gc.isMusicPlayServiceActive = true;
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        String NOTIFICATION_CHANNEL_ID = "channel-01";
        String channelName = "Channel Name";
        // Channels exist only from API 26. The same "channel-01" id is also created by
        // RecordingDownloadService, and Android keeps a channel's importance, sound and vibration
        // once it exists. These muted settings therefore take effect only if this service creates
        // the channel first.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            mChannel.setDescription("no sound");
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(false);
            GlobalConstants.INSTANCE.notificationManager.createNotificationChannel(mChannel);
        }

        // setOngoing keeps the user from swiping the notification away. The content text and
        // ticker carry the track title, and the large icon is scaled to 128 by 128 without
        // filtering.
        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
          .setContentTitle("EngVarta")
          .setTicker(title)
          .setContentText(title)
          .setSmallIcon(R.drawable.small_notification_icon)
          .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
          .setContentIntent(pendingIntent)
          .setOngoing(true)
          .setWhen(System.currentTimeMillis())
          .addAction(ic_media_icon,
                     txtAction,
                     pendingActionIntent)
          .build();

        // Check API level and start foreground service accordingly
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundNotificationHelper.startForegroundApi29(this, notification);
        } else {
            // Default path for API < 29
            startForeground(2, notification);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "In onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(TAG,
              "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" +
              startId + "]");
        DebugTraceLogger.getInstance().log("onStartCommand() called with: intent = [" + intent + "], flags = " +
                                           "[" + flags + "], startId = [" + startId + "]");
        try {
            // This is the path a START_STICKY restart takes, since it delivers a null intent. The
            // notification is rebuilt with a Play button and the static title; in a fresh process
            // that title is empty.
            if (intent == null || intent.getAction() == null) {

                DebugTraceLogger.getInstance().log("onStartCommand() called with: else");
                Intent notificationIntent;

                // Opens MyRecordingsDetail when that screen reference is set, otherwise
                // MusicPlayActivity.
                if (gc.myRecordingsDetail != null) {
                    notificationIntent = new Intent(this, MyRecordingsDetail.class);
                } else {
                    notificationIntent = new Intent(this, MusicPlayActivity.class);
                }

                notificationIntent.setAction("main");
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pending_IntentMain = PendingIntent.getActivity(this,
                                                                             0,
                                                                             notificationIntent,
                                                                             PendingIntent.FLAG_IMMUTABLE);


                // The play and pause PendingIntents share request code 0 but differ by action.
                // They therefore remain separate tokens, each aimed back at this service.
                Intent playIntent = new Intent(this, PlayMusicService.class);
                playIntent.setAction("play");
                PendingIntent pending_IntentPlay =
                  PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);

                ManageCustomTextOnNotification(this,
                                               "Play",
                                               pending_IntentMain,
                                               pending_IntentPlay,
                                               title,
                                               android.R.drawable.ic_media_play);
            } else {

                Intent notificationIntent;
                if (gc.myRecordingsDetail != null) {
                    Log.d(TAG, "onStartCommand: We have recording activity created");
                    notificationIntent = new Intent(this, MyRecordingsDetail.class);
                } else {
                    notificationIntent = new Intent(this, MusicPlayActivity.class);
                }
                notificationIntent.setAction("main");
                // CLEAR_TOP is added only on this path. If the screen is already in the task,
                // activities above it are closed when the notification is tapped.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pending_IntentMain = PendingIntent.getActivity(this,
                                                                             0,
                                                                             notificationIntent,
                                                                             PendingIntent.FLAG_IMMUTABLE);

                Intent playIntent = new Intent(this, PlayMusicService.class);
                playIntent.setAction("play");
                PendingIntent pending_IntentPlay =
                  PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);

                Intent pauseIntent = new Intent(this, PlayMusicService.class);
                pauseIntent.setAction("pause");
                PendingIntent pending_IntentPause =
                  PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE);


                // The stored title is replaced only when the extra exists and is non-null;
                // otherwise the previous value stays.
                try {
                    if (intent.hasExtra("mTitle")) {
                        if (intent.getStringExtra("mTitle") != null)
                            title = intent.getStringExtra("mTitle");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Shows the Pause button without calling either screen, so playback itself is left
                // to whoever sent the intent.
                if (intent.getAction().equals("startforeground")) {
                    Log.i(TAG, "Received Start Foreground Intent");
                    ManageCustomTextOnNotification(this,
                                                   "Pause",
                                                   pending_IntentMain,
                                                   pending_IntentPause,
                                                   title,
                                                   android.R.drawable.ic_media_pause);
                } else if (intent.getAction().equals("play")) {
                    Log.i(TAG, "Clicked Play");
                    // While either call screen reference is set, play only shows a toast. The
                    // notification keeps its Play button and neither screen plays.
                    if (gc.callScreenCustomer != null || gc.callScreenTeacher != null) {
                        Toast.makeText(PlayMusicService.this,
                                       "Your call is running , so you can't play the music .",
                                       Toast.LENGTH_SHORT).show();
                    } else {
                        ManageCustomTextOnNotification(this,
                                                       "Pause",
                                                       pending_IntentMain,
                                                       pending_IntentPause,
                                                       title,
                                                       android.R.drawable.ic_media_pause);

                        // Both screens may be set at once, and each one is told to play
                        // independently.
                        if (gc.musicPlayActivity != null) {
                            gc.musicPlayActivity.playMusic();
                        }

                        if (gc.myRecordingsDetail != null) {
                            gc.myRecordingsDetail.playMusic();
                        }
                    }
                } else if (intent.getAction().equals("pause")) {
                    Log.i(TAG, "Clicked Pause");
                    // Pausing swaps the button back to Play before forwarding the pause to each
                    // screen that is set.
                    ManageCustomTextOnNotification(this,
                                                   "Play",
                                                   pending_IntentMain,
                                                   pending_IntentPlay,
                                                   title,
                                                   android.R.drawable.ic_media_play);


                    if (gc.musicPlayActivity != null) {
                        gc.musicPlayActivity.pauseMusic(true);
                    }

                    if (gc.myRecordingsDetail != null) {
                        gc.myRecordingsDetail.pauseMusic(true);
                    }
                } else if (intent.getAction().equals("stopforeground")) {
                    Log.i(TAG, "Received Stop Foreground Intent");
                    // Clears the shared flag, removes the notification with stopForeground(true)
                    // and then stops the service.
                    gc.isMusicPlayServiceActive = false;
                    stopForeground(true);
                    stopSelf();
                } else {
                    // Any other action is only logged, and the notification stays as it was.
                    DebugTraceLogger.getInstance().log("onStartCommand() called with: if -> else case");

                }
            }

        } catch (Exception e) {
            // Only the exception message is logged, and the service keeps running.
            Log.i(TAG, "exception :" + e.getMessage());
            DebugTraceLogger.getInstance().log("onStartCommand() called with: Catch case");
        }

        // START_STICKY means a killed service comes back through the null-intent branch, with a
        // Play button.
        return START_STICKY;
    }

}
