/*
 * Builds and posts the app's notifications on one high-importance channel, which is created on
 * first use on Android O and later. The public methods get the manager, and with it the channel,
 * from manager() and the shared look from builder(). Taps go through pendingIntent(), which for
 * most kinds opens the app's launch screen. showNotificationMessage records each posted
 * notification in the shared GlobalConstants list, and restoreActiveNotifications reposts that
 * list under fresh ids and then empties it. Penalty, reminder and restored posts take their ids
 * from the shared counter, so they don't replace one another.
 */
package belvitec.engVarta.app.Helper;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * The app's status-bar notifications. Notifications shown here are kept in
 * gc.activeStatusBarNotifications, so they can be put back on the status bar after a call.
 */
public class NotificationUtils {

    private static final String TAG = "NotificationUtils";
    private final Context mContext;
    private final GlobalConstants gc = GlobalConstants.INSTANCE;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    private NotificationManager manager() {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every call, and the null check means the channel is created only once.
        // Below O there are no channels, and the builder's channel id goes unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(GlobalConstants.ANDROID_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(GlobalConstants.ANDROID_CHANNEL_ID,
                    GlobalConstants.ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        return manager;
    }

    private NotificationCompat.Builder builder(String title, String body) {
        // BigTextStyle lets a long body expand beyond one line, and auto-cancel removes the
        // notification once it is tapped.
        return new NotificationCompat.Builder(mContext, GlobalConstants.ANDROID_CHANNEL_ID)
                .setSmallIcon(R.drawable.small_notification_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    private PendingIntent pendingIntent(Intent intent, int requestCode) {
        // NEW_TASK is needed to start an activity from outside an activity context, and CLEAR_TOP
        // closes any screens stacked above an existing copy of the target. FLAG_IMMUTABLE is
        // required on Android 12 and later. FLAG_UPDATE_CURRENT replaces the extras of an earlier
        // pending intent that has the same request code and intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(mContext, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private Intent launchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to an empty intent when the package has no launcher activity, so
        // pendingIntent is never handed null.
        return intent != null ? intent : new Intent();
    }

    /**
     * Shows a push under the tag collapseKey (a later one with the same tag and id replaces it)
     * and keeps it for showActiveNotificationBackOnStatusBar. Each one's tap has its own pending
     * intent (request code), so a later push leaves the extras of the earlier ones as they were;
     * without playSound it shows silently.
     */
    public void showNotificationMessage(String type, Intent intent, String title, String body, boolean playSound, String collapseKey, int id) {
        Log.d(TAG, "showNotificationMessage() called with: type = [" + type + "], title = [" + title + "], id = [" + id + "]");
        // The request code comes from the shared counter, so each push gets a distinct pending
        // intent. setSilent(true) posts the notification without sound or vibration.
        Notification notification = builder(title, body).setSilent(!playSound)
                .setContentIntent(pendingIntent(intent, GlobalConstants.notificationIdGenerator.incrementAndGet())).build();
        manager().notify(collapseKey, id, notification);
        // The list is created on the first push. It keeps the Notification objects themselves, not
        // their ids, so they can be posted again later.
        if (gc.activeStatusBarNotifications == null) gc.activeStatusBarNotifications = new ArrayList<>();
        gc.activeStatusBarNotifications.add(notification);
    }

    public void createAndShowNotificationWithNoAction(Context context, String title, String body, int id) {
        // There is no content intent, so a tap only dismisses the notification through
        // auto-cancel. Posting again with the same id replaces what is shown under it.
        manager().notify(id, builder(title, body).build());
    }

    public void makeANotificationForPenalty(Context context, String title, String body) {
        // Request code 0 is shared with the reminder and call-end notifications, so all three
        // reuse one pending intent to the launch screen.
        manager().notify(GlobalConstants.notificationIdGenerator.incrementAndGet(),
                builder(title, body).setContentIntent(pendingIntent(launchIntent(context), 0)).build());
    }

    public void makeANotificationForReminder(Context context, String title, String body) {
        manager().notify(GlobalConstants.notificationIdGenerator.incrementAndGet(),
                builder(title, body).setContentIntent(pendingIntent(launchIntent(context), 0)).build());
    }

    // Feedback time on a call that runs in the background; opens the app on its call screen.
    public void makeCallEndNotificationScreen(Context context, String type) {
        // The tag together with the shared call notification id identifies this post, so
        // clearNotificationByID with the same tag removes it. For example, a type of "audio" gives
        // the tag "call-end-audio".
        manager().notify("call-end-" + type, gc.ActiveCallNotificationID,
                builder("It's feedback time.", "Please give your feedback before the call ends.")
                        .setContentIntent(pendingIntent(launchIntent(context), 0)).build());
    }

    // Removes every notification posted under this tag.
    public void clearNotificationByID(String tag) {
        NotificationManager manager = manager();
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            // Matching on the tag alone removes posts with any id. Untagged posts are skipped,
            // because equals with a null tag is false.
            if (tag.equals(sbn.getTag())) manager.cancel(tag, sbn.getId());
        }
    }

    public void showActiveNotificationBackOnStatusBar() {
        // The work goes onto the main thread's queue, so it runs after the current call returns,
        // even when this is called from a background thread.
        new Handler(Looper.getMainLooper()).post(new CleanupRunnable(this, 1));
    }

    public static void restoreActiveNotifications(NotificationUtils utils) {
        List<Notification> notifications = utils.gc.activeStatusBarNotifications;
        if (notifications == null) return;
        for (Notification notification : notifications) {
            // Each notification is reposted without its original tag and with a fresh id, so it
            // appears as a new notification rather than replacing one still shown.
            utils.manager().notify(GlobalConstants.notificationIdGenerator.incrementAndGet(), notification);
        }
        // The list is emptied afterwards so that a second restore does not post duplicates.
        notifications.clear();
    }

    public void playNotificationSound(Context context) {
        play(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    private void play(Context context, Uri uri) {
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            // getRingtone can return null when the uri can't be resolved. Any playback error is
            // only printed, so callers never see an exception.
            if (ringtone != null) ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** No screen context (Push_context is set by the screens) means no screen is open. */
    public boolean isAppIsInBackground(Context context) {
        // A null context or a null process list counts as background. The method returns false
        // only when a process at IMPORTANCE_FOREGROUND lists this package, as happens while one of
        // the app's screens is open.
        if (context == null) return true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) return false;
                }
            }
        }
        return true;
    }
}
