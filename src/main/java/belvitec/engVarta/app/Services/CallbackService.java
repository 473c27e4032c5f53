/*
 * Runs a foreground service whose ongoing notification counts down to a pending callback. A
 * "startforeground" intent stores the service type and priority in static fields, goes foreground
 * and starts one of two timers. A reserved call counts down second by second from wait_time,
 * default 10, then a 60-second grace timer stops the service. A plain callback ticks once a minute
 * for GlobalsFunctions.getCallbackTimeDifference() minutes, updates the text from priority and
 * live-traffic data, then asks for a stop. A "stopforeground" intent stops the service only when
 * its type matches, and it records restart and waitTime so onDestroy can start the reserve service
 * again. The shared builder is reposted under id 1 on every tick, so all updates replace a single
 * notification.
 */
package belvitec.engVarta.app.Services;

import belvitec.engVarta.app.Helper.StringAppendHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;


import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants.CALLBACK_SERVICE_TYPE;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class CallbackService extends Service {
    private static final String TAG = "CallbackService";
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Minute-step countdown for a plain callback; null when none is pending, cleared by
     * cancelTimers and the CALLBACK stop branch.
     */
    CountDownTimer callbackTimer;

    /**
     * Holds the second-by-second reserved-call countdown, and afterwards the 60-second grace timer
     * started from its onFinish.
     */
    CountDownTimer reserveTimer;

    /**
     * Shared by the ongoing service notification and makeAfterKillNotification;
     * createNotificationChannel registers it on each start request.
     */
    public static final String CHANNEL_ID = "CallbackForegroundServiceChannel";

    /**
     * Static, so it outlives one instance: stop requests are matched against the type from the
     * last start that carried service_type, and it stays null until such a start.
     */
    public static CALLBACK_SERVICE_TYPE serviceType;

    /**
     * Set only by stopforeground intents; with waitTime above zero it makes onDestroy start the
     * reserve callback service again.
     */
    public boolean restart = false;

    /**
     * Seconds handed to the restarted reserve service; separate from the local waitTime that
     * drives the reserve countdown in onStartCommand.
     */
    public int waitTime = 0;

    /**
     * Read by every callback-timer tick to choose the wording; changed only when a start intent
     * carries is_low_prority.
     */
    public static boolean isLowPriorityCallback = false;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started; any bind attempt reaches this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * Re-creating an existing channel id does not add a second channel, so this can run on every
     * start request.
     */
    private void createNotificationChannel(){
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Callback Foreground Service Channel",
                android.app.NotificationManager.IMPORTANCE_DEFAULT
        );
        android.app.NotificationManager nManager = getSystemService(android.app.NotificationManager.class);
        nManager.createNotificationChannel(serviceChannel);
    }


    /** Cancels and forgets both countdowns. */
    private void cancelTimers() {
        // Nulling after cancel lets later null checks tell that no countdown is pending.
        if (callbackTimer != null) {
            callbackTimer.cancel();
            callbackTimer = null;
        }

        if (reserveTimer != null) {
            reserveTimer.cancel();
            reserveTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() called");

        // CountDownTimer callbacks go through a Handler and would keep posting after the service
        // is gone, so both timers stop before any restart.
        cancelTimers();

        // Both values come from the last stopforeground intent; a positive wait passes control to
        // a new reserve callback service started from gc.Push_context.
        if (restart && waitTime > 0) {
            GlobalsFunctions.startReserveCallbackForegroundService(gc.Push_context, waitTime);
        }

        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes when the system recreates this sticky service after killing it;
        // nothing is rebuilt and only a log line is written.
        if(intent !=null) {
            if (intent.getAction().equals("startforeground")) {
                if(intent.hasExtra("service_type")){
                    // Because these fields are static, a start without the extras keeps the
                    // previous type and priority.
                    serviceType = (CALLBACK_SERVICE_TYPE) intent.getSerializableExtra("service_type");
                }

                if(intent.hasExtra("is_low_prority")){
                    isLowPriorityCallback = intent.getBooleanExtra("is_low_prority",false);
                }
                Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.icon);
                createNotificationChannel();

                // Uses the default title unless reserve_call is present and true.
                String notificationTitle = GlobalConstants.callbackServiceTitle;
                String notificationText ;

                if(intent.hasExtra("reserve_call")){

                    if(intent.getBooleanExtra("reserve_call",false))
                        notificationTitle = GlobalConstants.callbackReserveServiceTitle;

                }

                // The stored login type "expert", in any case, gets the penalty reminder; any
                // other type gets the stay-connected text.
                if(PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")){
                    notificationText = "Make sure to call the user within the given time to avoid a penalty.";
                } else{
                    notificationText = "Stay connected and keep the app open to receive your call.";
                }

                Intent notificationIntent = new Intent(this, Dashboard.class);
                // Tapping the notification opens Dashboard; FLAG_IMMUTABLE is required for
                // PendingIntents on recent Android releases.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

                // The timer callbacks below capture and change this builder, then repost it under
                // id 1, which updates the same notification in place.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.small_notification_icon)
                        .setAutoCancel(true)//it will dismiss automatically
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setOngoing(true) // No one can remove this event from outer
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationText)
                        .setContentIntent(pendingIntent).setLargeIcon(Bitmap.createScaledBitmap(largeIcon, 128, 128, false)).setSilent(true);

                // From Android Q, ForegroundNotificationHelper makes the startForeground call;
                // earlier releases post directly with id 1, the id the timers notify with.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                    ForegroundNotificationHelper.startForeground(this, builder.build());
                } else {
                    startForeground(1, builder.build());
                }

                // Reserve path; it needs reserve_call to be true, the same condition used to
                // choose the title above.
                if(intent.hasExtra("reserve_call") && intent.getBooleanExtra("reserve_call",false)){

                    // Defaults to 10 seconds without wait_time; a present value is taken as
                    // seconds, unchecked.
                    int waitTime = 10;
                    if(intent.hasExtra("wait_time")){
                        waitTime = intent.getIntExtra("wait_time",0);
                    }

                    // Both countdowns are cancelled so a new start replaces any earlier timer
                    // instead of running beside it; the fields are reassigned below rather than
                    // nulled.
                    if(callbackTimer!=null){
                        callbackTimer.cancel();
                    }

                    if(reserveTimer!=null){
                        reserveTimer.cancel();
                    }

                    // waitTime * 1000 is int arithmetic, so the product overflows above 2,147,483
                    // seconds; one tick per second.
                    reserveTimer = new CountDownTimer(waitTime * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                                // Setting the timer value

                            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
                            // For example, 754,000 remaining milliseconds give sec
                            // 754 and min 12, shown as "12:34". Seconds below 10 go through
                            // StringAppendHelper.pad with "0".
                            long sec = millisUntilFinished / 1000;
                            long min = sec / 60;
                            // Experts and users get different wording, but both use the minutes
                            // form while at least 60 s remain. For example, 45,000 ms gives sec 45
                            // and min 0, so the text reads "... 45 Seconds!".
                            if(PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")){
                                if(min > 0){
                                    // min % 60 drops whole hours, so 3,700 s gives min 61 and sec
                                    // % 60 40, shown as "1:40".
                                    builder.setContentTitle("⏰ Next Call in "+ min %60 +":"+
                                            (sec%60 >= 10 ? sec%60 : StringAppendHelper.pad(sec%60,"0")) + " mins");
                                } else{
                                    // In the last second before finishing, sec is 0, so the ASAP
                                    // title shows briefly until onFinish replaces it.
                                    if(sec <= 0){
                                        builder.setContentTitle("📢 Make your Reserved call ASAP.");
                                    } else {
                                        builder.setContentTitle("⏰ Next Call in " + sec % 60 + " Seconds!");
                                    }
                                }
                            } else {
                                if(min > 0){
                                    builder.setContentTitle("⏰ Call in "+ min %60 +":"+
                                        (sec%60 >= 10 ? sec%60 : StringAppendHelper.pad(sec%60,"0")) + " Minutes!");
                                } else{
                                    if(sec <= 0){
                                        builder.setContentTitle("⏰ Callback Accepted - Expert will call you ASAP");
                                    } else {
                                        builder.setContentTitle("⏰ Call in " + sec % 60 + " Seconds!");
                                    }
                                }
                            }

                            builder.setSilent(true);
                            // setSilent keeps each per-second repost from making a sound.
                            mNotificationManager.notify(1, builder.build());
                        }
                        @Override
                        public void onFinish() {
                            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);

                            // The wait is over: the title switches to the due-call message for the
                            // logged-in type.
                            if(PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")){
                                builder.setContentTitle("❗❗ Make your Reserved Call ASAP");
                            } else {
                                builder.setContentTitle("👍 Get ready for your call");
                            }

                            builder.setSilent(true);
                            mNotificationManager.notify(1, builder.build());

                            // A 60-second grace timer replaces reserveTimer; when it ends,
                            // GlobalsFunctions is asked to stop the service as RESERVE_CALLBACK.
                            reserveTimer = new CountDownTimer((60*1000), 1000) {
                                @Override
                                public void onTick(long l) {
                                }
                                @Override
                                public void onFinish() {

                                    GlobalsFunctions.stopCallbackForegroundService(getApplicationContext(), CALLBACK_SERVICE_TYPE.RESERVE_CALLBACK, false,0);

                                }
                            }.start();

                        }
                    }.start();
                } else {

                    // Plain callback path: the same cancel-then-replace step as the reserve path,
                    // in the opposite order.
                    if(reserveTimer!=null){
                        reserveTimer.cancel();
                    }

                    if(callbackTimer!=null){
                        callbackTimer.cancel();
                    }

                    // timeDiff is in minutes and is read once: 5 gives 300,000 ms and about five
                    // minute ticks before onFinish; zero or less makes it finish almost at once.
                    long timeDiff = GlobalsFunctions.getCallbackTimeDifference();
                    callbackTimer = new CountDownTimer(timeDiff * 60000, 60000) {
                        @Override
                        public void onTick(long l) {
                            // Each tick reads getCallbackTimeDifference again for the text instead
                            // of using the remaining time passed to onTick.
                            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
                            // Update the notification message
                            try {
                                boolean isLowpriorityCallback = isLowPriorityCallback;
                                boolean isLastPracticeExist = PreferenceManager.isBoolean("last_practice_date");
                                String liveTraffic = PreferenceManager.getLiveTrafic();
                                // The live-traffic preference must parse as JSON with a "title"
                                // field; a missing or malformed value throws and the catch posts
                                // the plain text.
                                JSONObject jsonObject = new JSONObject(liveTraffic);
                                String trafficStatus = jsonObject.getString("title");
                                // The branches differ only by "asap". A normal-priority callback
                                // gets it when traffic is "high" or the last_practice_date flag is
                                // set, and every other case gets the plain text.
                                boolean isTrafficHigh = trafficStatus.equalsIgnoreCase("high");

                                //High TRAFFIC
                                if (!isLowpriorityCallback && isTrafficHigh)
                                    builder.setContentText("Trying to assign an expert asap in the next " + GlobalsFunctions.getCallbackTimeDifference() + " min.");
                                else if (!isLowpriorityCallback && !isTrafficHigh && isLastPracticeExist)
                                    builder.setContentText("Trying to assign an expert asap in the next " + GlobalsFunctions.getCallbackTimeDifference() + " min.");
                                else if (!isLowpriorityCallback && !isTrafficHigh && !isLastPracticeExist)
                                    builder.setContentText("Trying to assign an expert in the next " + GlobalsFunctions.getCallbackTimeDifference() + " min.");
                                else if (isLowpriorityCallback && isTrafficHigh)
                                    builder.setContentText("Trying to assign an expert in the next " + GlobalsFunctions.getCallbackTimeDifference() + " min.");
                                else
                                    builder.setContentText("Trying to assign an expert in the next " + GlobalsFunctions.getCallbackTimeDifference() + " min.");

                                builder.setSilent(true);
                                mNotificationManager.notify(1, builder.build());
                            } catch (Exception e) {
                                // On any failure, the notification is still reposted with the
                                // plain wording, so bad preference data does not leave stale text.
                                e.printStackTrace();
                                builder.setContentText("Trying to assign an expert in the next " + GlobalsFunctions.getCallbackTimeDifference() + " min.");
                                builder.setSilent(true);
                                mNotificationManager.notify(1, builder.build());
                            }
                        }

                        @Override
                        public void onFinish() {

                            // Countdown over: GlobalsFunctions is asked to stop the service as a
                            // CALLBACK type.
                            GlobalsFunctions.stopCallbackForegroundService(getApplicationContext(), CALLBACK_SERVICE_TYPE.CALLBACK, false , 0);

                        }
                    }.start();
                }

            } else if (intent.getAction().equals("stopforeground")) {
                Log.d(TAG, "onStartCommand: STOP FOREGROUND SERVICE - " +serviceType+" intentExtra - "+intent.getSerializableExtra("service_type") );

                // Instance fields keep their earlier values when these extras are missing.
                if (intent.hasExtra("restart"))
                    restart = intent.getBooleanExtra("restart", false);

                if (intent.hasExtra("wait_time"))
                    waitTime = intent.getIntExtra("wait_time", 0);

                Log.d(TAG, "onStartCommand: Restart - " + restart + " Wait Time - " + waitTime);

                // Enum constants compare correctly with ==. The service stops when the request
                // names the running type, when no type was ever recorded, or when ANY is
                // requested. For example, a RESERVE_CALLBACK stop sent while serviceType is
                // CALLBACK only logs.
                if(serviceType == intent.getSerializableExtra("service_type") || serviceType == null || intent.getSerializableExtra("service_type") == CALLBACK_SERVICE_TYPE.ANY) {
                    // stop foreground service : we try to stop the foreground service and stoping the corresponsing timer also.
                    stopForeground(true);
                    // stopSelf leads to onDestroy, which cancels both timers and may start the
                    // reserve service again; the switch below also clears timers right away by
                    // type.
                    stopSelf();

                    // Only the stored type's timer is cleared here, ANY clears both, and a null
                    // type skips this step.
                    if(serviceType != null){
                        switch (serviceType){
                            case CALLBACK:{
                               if(callbackTimer!=null){
                                   callbackTimer.cancel();
                                   callbackTimer=null;
                               }
                                break;
                            }
                            case RESERVE_CALLBACK:{
                                if(reserveTimer!=null){
                                    reserveTimer.cancel();
                                    reserveTimer=null;
                                }
                                break;
                            }

                            case ANY:{
                                cancelTimers();
                                break;
                            }
                        }
                    }

                } else {
                    Log.d(TAG, "onStartCommand: Some other type of service wants to stop the current service.");
                }


            } else {
                // Any other action is only logged.
                Log.d(TAG, "onStartCommand: Else Case in Callback Service");
            }
        } else {
            Log.d(TAG, "onStartCommand: intent is null");
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the null-intent branch above exists.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the app's task is removed while this service runs; the helper from
        // AppController, obtained through gc.Push_context, gets allParameterBlank with a label
        // naming this event.
        super.onTaskRemoved(rootIntent);

        Log.d(TAG, "onTaskRemoved: We have callback - need to schedule the push notifiation for this user");
        AppController.getTwilioHelperInstance(gc.Push_context).allParameterBlank("callback Service ontaskremoved");
    }

    /**
     * Posts a separate reminder under id 104, so the id-1 foreground notification is not replaced.
     * It returns early while NotificationUtils reports the app in the foreground. It posts to
     * CHANNEL_ID, which exists only after a start request has created the channel.
     */
    public void makeAfterKillNotification() {

        Log.d(TAG, "makeAfterKillNotification() called");

        NotificationUtils notificationUtils = new NotificationUtils(gc.Push_context);

        if (!notificationUtils.isAppIsInBackground(gc.Push_context)) {
            Log.d(TAG, "makeAfterKillNotification: App is in forground now dont make this notification");
            return;
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),R.drawable.icon);
        Intent notificationIntent = new Intent(this, Dashboard.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.small_notification_icon)
                .setAutoCancel(true)//it will dismiss automatically
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Reopen the SpeakPal App")
                .setContentText("Removing app from background may cause delay in call or poor experience.")
                .setContentIntent(pendingIntent).setLargeIcon(Bitmap.createScaledBitmap(largeIcon, 128, 128, false));

        android.app.NotificationManager nManager = getSystemService(android.app.NotificationManager.class);
        nManager.notify(104, builder.build());
    }

}
