/*
 * Runs the foreground service that screen sharing needs, started for callers through a registered
 * Activity. register must be called first. startService uses that Activity to start the service
 * and queues the caller's solver in a static list, or rejects the solver at once when no Activity
 * is held. On creation the service sets up a notification channel and enters the foreground, and
 * onStartCommand then resolves every queued solver with true. If entering the foreground throws a
 * SecurityException, or the service is destroyed with solvers still queued, those solvers are
 * rejected instead.
 */
package com.calvofen.sdk.services.screenshare;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.R;
import com.calvofen.sdk.exceptions.ScreenCapturerServiceStartException;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.push.utils.NotificationHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScreenCapturerService extends Service {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    private static final int NOTIFICATION_ID = 11;

    /**
     * Held weakly so the service does not keep the Activity alive. Once the Activity is collected,
     * start and stop calls behave as if none were registered.
     */
    private static WeakReference<Activity> registered_activity = new WeakReference<>(null);

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static so that solvers queued by startService stay until some service instance's
     * onStartCommand or failure path drains them.
     */
    private static CopyOnWriteArrayList<Solver<Boolean>> callbacks = new CopyOnWriteArrayList<>();

    public static void register(Activity activity) {
        registered_activity = new WeakReference<>(activity);
    }

    private void reject() {
        // Rejects and removes from the front until the list is empty, so each solver is settled
        // once.
        while (callbacks.size() > 0) {
            Promise.reject(callbacks.get(0), new IllegalStateException("ScreenshareService stopped right after started"));
            callbacks.remove(0);
        }
    }
    public static void startService(Solver<Boolean> solver) {
        Activity activity = registered_activity.get();
        if (null != activity) {
            callbacks.add(solver);
            activity.startService(new Intent(activity, ScreenCapturerService.class));
        } else {
            solver.reject(new ScreenCapturerServiceStartException());
        }
    }

    public static void stopService() {
        Activity activity = registered_activity.get();
        if (null != activity) {
            activity.stopService(new Intent(activity, ScreenCapturerService.class));
        }
    }

    public static void unregisterActivity() {
        registered_activity = new WeakReference<>(null);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper.createNotificationChannel(this, getString(R.string.screenshare_session_channel_name_channel_id),
                getString(R.string.screenshare_session_channel_name),
                getString(R.string.screenshare_session_channel_name_description),
                Color.RED );

        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Settles any solver still waiting, for example when the service stops before
        // onStartCommand drained the queue.
        reject();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //resolve all solvers
        while (callbacks.size() > 0) {
            callbacks.get(0).resolve(true);
            callbacks.remove(0);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    protected void start() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.screenshare_session_channel_name_channel_id))
                .setSmallIcon(R.drawable.ic_stat_screenshare)
                .setContentTitle(getString(R.string.screenshare_session_started))
                .setContentText(getString(R.string.screenshare_session_content));

        try {
            // The overload taking a foreground service type exists only from Android Q on, so
            // older versions use the two-argument call.
            if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                startForeground(NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(NOTIFICATION_ID, notificationBuilder.build());
            }
        } catch (SecurityException e) {
            logger.d("start screenshare impossible, the permission to create the foreground notification was not set");
            // Rejecting here empties the queue, so an onStartCommand that may still follow finds
            // nothing to resolve with true.
            reject();
            stopSelf();
        }
    }
}
