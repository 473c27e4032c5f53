/*
 * Keeps a foreground "Recording Downloading..." notification up while a recording download runs;
 * tapping it opens MyRecordings. A "startforeground" intent posts it through makeNotification.
 * "stopforeground" removes it, stops the service and asks GlobalsFunctions to post a follow-up
 * notification through gc.Push_context. A null intent, a null action or any other action does
 * nothing.
 */
package belvitec.engVarta.app.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;


import belvitec.engVarta.app.Activities.MyRecordings;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class RecordingDownloadService extends Service
{

  private GlobalConstants gc = GlobalConstants.INSTANCE;


  /**
   * The intent and icon come from the context argument, while the builder uses this service
   * itself. onStartCommand passes this for both. The current time serves as the request code, so
   * each call gets its own PendingIntent.
   */
  public void makeNotification(Context context)
  {
    Log.d("RecordingDownloadService notification", "start");
    String NOTIFICATION_CHANNEL_ID = "channel-01";
    String channelName = "Channel Name";
    Intent notificationIntent = new Intent(context, MyRecordings.class);
    notificationIntent.setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
        notificationIntent,
        PendingIntent.FLAG_IMMUTABLE);
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
        R.drawable.icon);
    // Uses the "channel-01" id shared with PlayMusicService. If that channel already exists, this
    // call leaves its importance and sound settings unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel mChannel =
          new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
      GlobalConstants.INSTANCE.notificationManager.createNotificationChannel(mChannel);
    }

    Notification notification = new NotificationCompat.Builder(this,  NOTIFICATION_CHANNEL_ID )
        .setSmallIcon(R.drawable.small_notification_icon)
        .setAutoCancel(true)
        .setContentTitle("EngVarta")
        .setContentText("Recording Downloading...")
        .setContentIntent(pendingIntent)
        .setWhen(System.currentTimeMillis())
        .setLargeIcon(
            Bitmap.createScaledBitmap(icon, 128, 128,
                false)).setOngoing(true)
        .build();

    // API 34 and above go through the helper. Every older release calls startForeground with the
    // fixed id 101.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      ForegroundNotificationHelper.startForegroundApi34(this,
          notification);
    } else {
      // Default path for API < 34
      startForeground(101, notification);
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
    Log.d("RecordingDownloadService", "In onDestroy");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      if (intent != null) {
        if (intent.getAction() != null) {
          if (intent.getAction().equals("startforeground")) {

            Log.d("startRecordingDownloadService action", intent.getStringExtra("action"));
            makeNotification(this);
          } else if (intent.getAction().equals("stopforeground")) {
            Log.d("startRecordingDownloadService", "Received Stop Foreground Intent ");
            // stopSelf only requests the stop, so the follow-up notification below is still posted
            // in this call. It goes through gc.Push_context rather than this service.
            stopForeground(true);
            stopSelf();

            GlobalsFunctions globalsFunctions = new GlobalsFunctions(gc.Push_context);
            globalsFunctions.makeNotiRecordingDownload(gc.Push_context);
          }
        }
      }
    }catch (Exception e){
      SharedHelpers.logException(e, new StringBuilder("Action :"), "RecordingDownloadService exception -");
    }
    // A system restart delivers a null intent, which passes none of the checks above, so the
    // restarted service posts nothing.
    return START_STICKY;
  }
}
