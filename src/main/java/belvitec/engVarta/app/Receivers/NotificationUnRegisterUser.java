/*
 * Checks the stored login state when its broadcast arrives. If no user is logged in, it has
 * GlobalsFunctions run makeNotificationReg with the receiving context. If a user is logged in, it
 * only logs.
 */
package belvitec.engVarta.app.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;

public class NotificationUnRegisterUser extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("verify-noti state ,","Reach inside NotificationUnRegisterUser");

        if ( !PreferenceManager.isLoggedIn()){
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            globalsFunctions.makeNotificationReg(context);
        }

    }
}
