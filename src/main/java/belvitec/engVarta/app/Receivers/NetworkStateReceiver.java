/*
 * Reacts to Wi-Fi and connectivity broadcasts and keeps shared network state on the
 * GlobalConstants singleton. When Wi-Fi turns on, it registers the FCM token again. When
 * connectivity is lost, it clears gc.isNetworkAvailble and shows the BaseActivity snackbar. If a
 * conference call is running, it also starts a one-minute timer in gc.network_timer that finishes
 * the call. A later connected broadcast sets the flag, hides the snackbar and cancels that timer,
 * so the call survives only if the network returns within the minute.
 */
package belvitec.engVarta.app.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.fcm.FCMKeyHelper;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    private GlobalConstants gc = GlobalConstants.INSTANCE;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The two action checks are separate ifs; an intent's action is a single string, so at
        // most one block runs per broadcast.
        if(intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

            switch (state) {
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.d("NETWORK STATUS: ", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ WIFI ON ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                    // Only WIFI_STATE_ENABLED does work: it registers the FCM token again.
                    // DISABLED only logs, and the enabling, disabling and unknown states fall
                    // through the switch unhandled.
                    FCMKeyHelper fcmKeyHelper = new FCMKeyHelper(context);
                    fcmKeyHelper.registerAndSetFCM_Token(false);
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.d("NETWORK STATUS: ","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ WIFI OFF ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                    break;
            }
        }

        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {

            // A missing extra counts as false, so a broadcast without it is treated as connected.
            Boolean noConnection = intent
                    .getBooleanExtra(
                            android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                            false);
            if (noConnection) {
                // Shared flag on the singleton, kept in step with the snackbar that is shown here
                // and hidden in the connected branch.
                gc.isNetworkAvailble = false;
                BaseActivity.showSnacBar();

                Log.d("NETWORK STATUS: ","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ PHONE DATA OFF ~~~~~~~~~~~~~~~~~~~~~~");

                // The grace timer starts only for a running call that also has a conference id;
                // any other drop only flags and logs.
                if(CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() == true){
                    if(CallViewModel.getSharedInstance(gc.Push_context).callConferenceId()!=null){
                        // Cancelling first means repeated drop broadcasts restart the one-minute
                        // window rather than stacking timers that could each end the call.
                        if(gc.network_timer!=null){
                            gc.network_timer.cancel();
                        }
                        // 60 * 1000 ms gives 60 seconds with one-second ticks that do nothing;
                        // only onFinish acts, ending the running call unless a connected broadcast
                        // cancels the timer first.
                        gc.network_timer = new CountDownTimer((60*1000), 1000) {
                            @Override
                            public void onTick(long l) {
                            }
                            @Override
                            public void onFinish() {
                                Log.d(TAG, "Network Timeout Timer onFinish: ");
                                CallViewModel.getSharedInstance(gc.Push_context).finishRunningCall();
                                //finish the call
                            }
                        }.start();
                    }
                }


                // there is no connection
            }
            else {
                gc.isNetworkAvailble = true;
                BaseActivity.hideSnacBar();

                Log.d("NETWORK STATUS: ","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ PHONE DATA ON ~~~~~~~~~~~~~~~~~~~~~~");
                // there is connection
                if(gc.network_timer!=null){
                    // Reconnecting within the minute stops the pending call-ending countdown. The
                    // reference stays in gc.network_timer and is cancelled again before any new
                    // timer starts.
                    gc.network_timer.cancel();
                }
            }

        }

    }

}
