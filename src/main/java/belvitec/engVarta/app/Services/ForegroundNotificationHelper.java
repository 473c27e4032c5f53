package belvitec.engVarta.app.Services;

import android.app.Notification;
import android.app.Service;

/**
 * Puts a service in the foreground on the newer API levels, with the notification id each
 * service uses on the older ones. The foreground service types are those the manifest declares.
 */
public final class ForegroundNotificationHelper {

    // CallbackService
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1, notification);
    }

    // ExpertAvailableService
    public static void startForegroundWithNotification(Service service, Notification notification) {
        service.startForeground(1, notification);
    }

    // PlayMusicService
    public static void startForegroundApi29(Service service, Notification notification) {
        service.startForeground(2, notification);
    }

    // RecordingDownloadService
    public static void startForegroundApi34(Service service, Notification notification) {
        service.startForeground(101, notification);
    }

    public static void startForegroundWithId(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public static void startForegroundApi29WithId(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public static void startForegroundApi34WithId(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }
}
