/*
 * Keeps an ongoing-call notification on screen by running this service in the foreground while a
 * call is active. onStartCommand reads the intent action: "startforeground" builds the
 * notification through makeNotification and sets the shared gc.IncomingCallServiceStarted flag so
 * that repeated starts only log, while "stopforeground" clears that flag and stops the service. A
 * null intent or null action also stops it. onCreate publishes the running instance in
 * serviceInstance, and onDestroy cancels the notification by the same id used to enter the
 * foreground.
 */
package belvitec.engVarta.app.Services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;


import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.DownloadAppFeatures;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;

public class IncomingCall extends Service {

    /**
     * Set to the live service in onCreate, so other code can reach it without binding.
     */
    public static IncomingCall serviceInstance = null;
    private String TAG = "IncomingCall Foreground Service";
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    private Intent serviceStartIntent;

    /**
     * Chooses the screen the notification opens, builds the call notification and promotes this
     * service to the foreground under gc.IncomingCallNotificationID. Nothing is posted unless the
     * Call feature module is installed. Any exception is printed and swallowed, so the caller
     * still goes on to mark the service as started.
     */
    public void makeNotification(Context context, String call_type, String title, String body) {

        Log.d(TAG, "makeNotification() called with: context = [" + context + "], call_type = [" + call_type + "], title = [" + title + "], body = [" + body + "]");

        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                Intent notificationIntent = null;

                // The match ignores case. Any other value, including the "app" default that
                // onStartCommand passes when the extra is absent, goes to the view-model check. A
                // null call_type throws here and lands in the catch below.
                if (call_type.equalsIgnoreCase("telecom")) {
                    notificationIntent = new Intent(context, TelecomCallScreen.class);
                } else {
                    CallViewModel model = CallViewModel.getSharedInstance(gc.Push_context);
                    // An incoming call opens CallScreenReceiver. Every other call type opens
                    // CallScreenCustomer.
                    if (model.getCallType() == CallModel.Call_TYPE.Incomming_Call) {
                        // The screen class is resolved by name at run time. If the name does not
                        // resolve, Class.forName throws, and the catch below skips the
                        // notification entirely.
                        notificationIntent = new Intent(context,
                                Class.forName("belvitec.engVarta.app.call.CallScreenReceiver"));
                    } else {
                        notificationIntent = new Intent(context,
                                Class.forName("belvitec.engVarta.app.call.CallScreenCustomer"));
                    }
                }

                // Pins the intent to this app's package, so only this app's activity can receive
                // it.
                notificationIntent.setPackage(context.getPackageName());
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                int flags = PendingIntent.FLAG_IMMUTABLE;
                // The current time, cast to int, keeps only the low 32 bits and may be negative.
                // It gives each call a fresh request code, so a PendingIntent from an earlier call
                // is not reused with its old target. FLAG_IMMUTABLE stops the receiver from
                // filling in the intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                                                                        (int) System.currentTimeMillis(),
                                                                        notificationIntent,
                                                                        flags);

                // A null or empty title becomes "Active Video call" or "Active call", depending on
                // the "is_video_call" preference. A null or empty body becomes "EngVarta".
                String defaultTitle = PreferenceManager.isBoolean("is_video_call") ? "Active Video call" : "Active call";
                if (title == null || title.length() <= 0)
                    title = defaultTitle;
                if (body == null || body.length() <= 0)
                    body = "EngVarta";

                // The comparison is exact and case-sensitive. The default audio title "Active
                // call" is therefore silent, while "Active Video call" or any caller-supplied
                // title such as "Incoming call" may alert.
                boolean silent = title.equals("Active call") || title.equals("Outgoing call");
                Notification notification = GlobalsFunctions.callNotificationBuilder(title, body, pendingIntent).setSilent(silent).build();

                // API 34 and above and API 29 and above go through the helper. Older releases use
                // the plain call. All three paths pass the same notification id, which onDestroy
                // cancels.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundNotificationHelper.startForegroundApi34WithId(this, gc.IncomingCallNotificationID,
                                                                            notification);
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    ForegroundNotificationHelper.startForegroundApi29WithId(this, gc.IncomingCallNotificationID,
                                                                            notification);
                } else {
                    // Default path for API < 29
                    startForeground(gc.IncomingCallNotificationID,
                                    notification);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        serviceInstance = this;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        try {
            NotificationManager notificationManager =
              (NotificationManager) getApplicationContext().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Cancels by the id used in makeNotification, so the call notification disappears
                // whenever the service is destroyed.
                notificationManager.cancel(gc.IncomingCallNotificationID);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(TAG,
              "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" +
              startId + "]");
        try {

            serviceStartIntent = intent;

            if (intent != null) {
                Log.d(TAG, "onStartCommand: We have intent");
                if (intent.getAction() != null) {
                    Log.d(TAG, "onStartCommand: We have action");
                    if (intent.getAction().equals("startforeground")) {
                        Log.d(TAG, intent.getStringExtra("action"));

                        // The flag lives in the shared GlobalConstants and is only cleared by
                        // "stopforeground". It is set after makeNotification even when that method
                        // posted nothing, for example because the module was missing.
                        if (!gc.IncomingCallServiceStarted) {
                            makeNotification(IncomingCall.this, intent.hasExtra("call_type") ?
                              intent.getStringExtra("call_type") : "app",
                                             intent.getStringExtra("title"),
                                             intent.getStringExtra("body"));
                            gc.IncomingCallServiceStarted = true;

                            // Tells the dashboard to show its ongoing-call bar once the service
                            // counts as started.
                            GlobalsFunctions.updateOnGoingCallBarOnDashboard(true);
                        } else {
                            Log.d(TAG, "Service already started...");
                        }
                    } else if (intent.getAction().equals("stopforeground")) {
                        // The flag is cleared before stopping, so the next "startforeground"
                        // builds a notification again.
                        gc.IncomingCallServiceStarted = false;
                        Log.d(TAG, "Received Stop Foreground Intent ");
                        // stopForeground(true) removes the notification. stopSelf then ends the
                        // service, which leads to onDestroy.
                        stopForeground(true);
                        stopSelf();
                    }
                } else {
                    Log.d(TAG, "onStartCommand: Intent Action is Null, going to stop service");
                    stopSelf();
                }
            } else {
                Log.d(TAG, "onStartCommand: We don't have intent, going to stop service");
                stopSelf();
            }

        } catch (Exception e) {
            SharedHelpers.logException(e, new StringBuilder("Action :"), TAG);
        }

        // START_STICKY lets the system recreate the service after it is killed. The recreated
        // service receives a null intent, which the branch above turns into an immediate stopSelf.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the user swipes the app's task away.
        Log.d(TAG, "reach on swipe up case");
        // For an expert, the availability foreground service is refreshed.
        if (PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            GlobalsFunctions.updateExpertAvailableForegroundService();
        }
        // For a customer, the callback foreground service starts only when the dashboard reference
        // is set and a callback is scheduled. Its second argument is true only while the
        // dashboard's priority label is visible.
        if (PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            if (gc.Dash != null) {
                if (GlobalsFunctions.isCallBackScheduled()) {
                    GlobalsFunctions.startCallbackForegroundService(gc.Push_context,
                                                                    (gc.Dash.tvpriorityType.getVisibility() == View.VISIBLE));
                }
            }
        }

    }

}
