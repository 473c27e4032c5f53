/*
 * Keeps an ongoing foreground notification alive while an expert is available, and is driven by
 * action strings in start intents. "startforeground" builds the channel and the notification and
 * promotes the service. "stopforeground" cancels notification 1 and stops the service.
 * "update_foreground_notification" rebuilds the notification so that tapping it reopens whichever
 * call screen GlobalConstants currently holds. Title and body come from static GlobalConstants
 * fields, so callers set those before sending the start or update action; a separate notice with
 * id 104 can also be posted by makeAfterKillNotification.
 */
package belvitec.engVarta.app.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;


import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenCustomerInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenReceiverInterface;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ExpertAvailableService extends Service
{

    private final GlobalConstants gc;

    public ExpertAvailableService()
    {
        gc = GlobalConstants.INSTANCE;
    }

    /**
     * Channel id used by every notification this service builds; createNotificationChannel
     * registers it before the first foreground notification is shown.
     */
    public static final String CHANNEL_ID = "AvailabilityForegroundServiceChannel";
    private static final String TAG = "ExpertAvailableService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding throws, so the service is only usable in started mode through onStartCommand.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void createNotificationChannel()
    {
        // NotificationManager accepts an already registered channel id again, so this runs on
        // every "startforeground" without a guard.
        NotificationChannel serviceChannel = new NotificationChannel
                (CHANNEL_ID, "Availability Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);
    }

    public void makeAfterKillNotification()
    {
        Log.d(TAG, "makeAfterKillNotification() called");

        // The flag holds the result of isAppIsInBackground; the notice below is built only when
        // that call returns true, and the method returns early otherwise.
        boolean is_forground = new NotificationUtils(gc.Push_context).isAppIsInBackground(gc.Push_context);
        if(!is_forground)
        {
            Log.d(TAG, "makeAfterKillNotification: App is in forground now dont make this notification");
            return;
        }
        Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        int flag = PendingIntent.FLAG_IMMUTABLE;
        Intent intent = new Intent(this, TeacherDashboard.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.small_notification_icon).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Reopen the Talkora App")
                .setContentText("Removing app from background may cause delay in call or bad rating.")
                .setContentIntent(pendingIntent)
                .setLargeIcon(Bitmap.createScaledBitmap(large_icon, 128, 128, false));
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Id 104 differs from the foreground id 1, so this notice appears beside the ongoing
        // notification instead of replacing it; setAutoCancel removes it when tapped.
        manager.notify(104, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A sticky service recreated by the system receives a null intent; that case is only
        // logged and the service keeps running.
        if(intent != null)
        {
            if (intent.getAction().equals("startforeground"))
            {
                //create large icon
                Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                // Cancels any notification already posted with id 1 through the shared manager
                // before the foreground notification with that id is built below.
                NotificationManager notificationManager = GlobalConstants.INSTANCE.notificationManager;
                if(notificationManager != null)
                {
                    notificationManager.cancel(1);
                }
                //creating notification channel
                createNotificationChannel();

                int flag;
                // From Android 12 (S) a pending intent must declare its mutability; this picks
                // FLAG_MUTABLE there and FLAG_IMMUTABLE on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    flag = PendingIntent.FLAG_MUTABLE;
                else
                    flag = PendingIntent.FLAG_IMMUTABLE;
                Intent intent1 = new Intent(this, TeacherDashboard.class);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1, flag);
                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.small_notification_icon).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setOngoing(true)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(GlobalConstants.expertAvailableServiceTitle)
                        .setContentText(GlobalConstants.expertAvailableServiceBody)
                        .setContentIntent(pendingIntent)
                        .setLargeIcon(Bitmap.createScaledBitmap(large_icon, 128, 128, false))
                        .build();
                // From Android 10 (Q) promotion goes through ForegroundNotificationHelper; below
                // that, startForeground posts the notification as id 1, the id the stop branch
                // cancels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    ForegroundNotificationHelper.startForegroundWithNotification(this, notification);
                }
                else
                {
                    startForeground(1, notification);
                }
            }
            else if (intent.getAction().equals("stopforeground"))
            {
                GlobalConstants.INSTANCE.notificationManager.cancel(1);
                stopForeground(true);
                stopSelf();
            }
            else if (intent.getAction().equals("update_foreground_notification"))
            {
                updateForegroundNotification();
            }
            else
            {
                Log.d(TAG, "onStartCommand: Else Case in Callback Service");
            }
        }
        else
        {
            Log.d(TAG, "onStartCommand: intent is null");
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is what
        // leads to the null-intent branch above.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e(TAG,"onTaskRemoved: We have callback - need to schedule the push notifiation for this user AudioDeviceObserverRegistered =");
        // On swipe-away, the helper obtained through Push_context is told to blank its parameters,
        // with a text label naming where the request came from.
        AppController.getTwilioHelperInstance(gc.Push_context).allParameterBlank("ontaskremoved expertavailableservice");
    }

    /**
     * Picks the activity the notification should reopen by checking, in order, the teacher call
     * screen, the customer call screen and the telecom call screen held in GlobalConstants, and
     * falls back to TeacherDashboard when none is set; the given intent is modified and returned.
     */
    private Intent getUpdatedIntentClass(Intent intent)
    {
        if(gc.callScreenTeacher != null)
            intent.setClass(gc.Push_context, gc.callScreenTeacher.getClass());
        else if(gc.callScreenCustomer != null)
            intent.setClass(gc.Push_context, gc.callScreenCustomer.getClass());
        else if(gc.telecomCallScreen != null)
            intent.setClass(gc.Push_context, gc.telecomCallScreen.getClass());
        else
            intent.setClass(gc.Push_context, TeacherDashboard.class);
        return intent;
    }

    /**
     * Rebuilds the same ongoing notification as the start path, but its content intent comes from
     * getUpdatedIntentClass, and the service is promoted again with it. For example, during a
     * customer call, tapping the notification reopens that customer screen instead of the
     * dashboard.
     */
    public void updateForegroundNotification()
    {
        Intent intent = new Intent();
        intent = getUpdatedIntentClass(intent);
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flags = PendingIntent.FLAG_MUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);

        Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.small_notification_icon).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(GlobalConstants.expertAvailableServiceTitle)
                .setContentText(GlobalConstants.expertAvailableServiceBody)
                .setContentIntent(pendingIntent)
                .setLargeIcon(Bitmap.createScaledBitmap(large_icon, 128, 128, false))
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ForegroundNotificationHelper.startForegroundWithNotification(this, notification);
        }
        else
        {
            startForeground(1, notification);
        }
    }
}
