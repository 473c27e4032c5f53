package belvitec.engVarta.app.Helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.R;

/**
 * Posts the daily practice reminder that opens the Dashboard when tapped.
 */
public class CallReminder {

    private final Context context;

    public CallReminder(Context context) {
        this.context = context;

    }


    public void addReminderNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating a channel with an existing id leaves it unchanged, so calling this every
        // time does no harm.
        NotificationChannel chan1 = new NotificationChannel("channel-01","Channel Name",NotificationManager.IMPORTANCE_HIGH);
        mNotificationManager.createNotificationChannel(chan1);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.small_notification_icon)
                        .setContentTitle("Your today's practice session is due")
                        .setContentTitle("Your today's practice session is due")
                        .setChannelId("channel-01")
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                        .setContentText("Remember practice is the key to great results. Are you ready for your today's session?");
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, Dashboard.class);

        // Request code 0 with the same Dashboard intent means both methods share one
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
        );
        mBuilder.setContentIntent(resultPendingIntent);

        // mNotificationId is a unique integer your app uses to identify the
        // notification. For example, to cancel the notification, you can pass its ID
        // number to NotificationManager.cancel().
        if (mNotificationManager != null) {
            // Both methods post id 121, so a new reminder replaces any shown one.
            mNotificationManager.notify(121, mBuilder.build());
        }

    }
    /**
     * Same reminder as addReminderNotification, built with the same title, text, channel and id.
     */
    public void addShortReminderNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel chan1 = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
        mNotificationManager.createNotificationChannel(chan1);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setChannelId("channel-01")
                        .setSmallIcon(R.drawable.small_notification_icon)
                        .setContentTitle("Your today's practice session is due")
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                        .setContentText("Remember practice is the key to great results. Are you ready for your today's session?");
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, Dashboard.class);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
        );
        mBuilder.setContentIntent(resultPendingIntent);

        // mNotificationId is a unique integer your app uses to identify the
        // notification. For example, to cancel the notification, you can pass its ID
        // number to NotificationManager.cancel().
        if (mNotificationManager != null) {
            // Shares id 121 with addReminderNotification; only one reminder shows at a time.
            mNotificationManager.notify(121, mBuilder.build());
        }

    }
}
