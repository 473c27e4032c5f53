/*
 * Mirrors the system Do Not Disturb state onto a dashboard screen. On each interruption-filter
 * change it reads the current filter from NotificationManager. INTERRUPTION_FILTER_ALL hides the
 * DND block, and every other filter shows it. Only one screen is updated: gc.Dash when it is set,
 * otherwise gc.Tdash, and nothing when both are null. Broadcasts with any other action are only
 * logged.
 */
package belvitec.engVarta.app.Receivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class dndListener extends BroadcastReceiver {

    private static final String TAG = "dndListener";
    private static final GlobalConstants gc = GlobalConstants.INSTANCE;

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        // This broadcast carries no filter value, so the current filter is read from
        // NotificationManager below.
        if(intent.getAction().equals(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED)){

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // INTERRUPTION_FILTER_ALL means Do Not Disturb is off; every other value, UNKNOWN
            // included, is handled as Do Not Disturb on.
            if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL) {

                // gc.Dash takes precedence: when both are set only gc.Dash is updated, and when
                // neither is set nothing changes on screen.
                if(gc.Dash!=null){
                    gc.Dash.hideDNDBlock();
                } else if(gc.Tdash!=null){
                    gc.Tdash.hideDNDBlock();
                }

            } else {
                // Each check queries the filter again, and these branches only pick a log message;
                // the show step after them runs for every non-ALL filter.
                if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                    Log.d(TAG, "onReceive() called with: INTERRUPTION_FILTER_ALARMS");
                } else if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {
                    Log.d(TAG, "onReceive() called with: INTERRUPTION_FILTER_NONE");
                } else if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                    Log.d(TAG, "onReceive() called with: INTERRUPTION_FILTER_PRIORITY");
                } else if (mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_UNKNOWN) {
                    Log.d(TAG, "onReceive() called with: INTERRUPTION_FILTER_UNKNOWN");
                }
                if(gc.Dash!=null){
                    gc.Dash.showDNDBlock();
                } else if(gc.Tdash!=null){
                    gc.Tdash.showDNDBlock();
                }

            }


        }

    }

}
