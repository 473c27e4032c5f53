/*
 * Logs connectivity-related broadcasts and changes no state. It reads the boolean "state" extra as
 * airplane mode on or off, treating a missing extra as off. It then logs the intent action and the
 * status returned by NetworkUtil.getConnectivityStatus, wrapped between two separator strings.
 */
package belvitec.engVarta.app.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NetworkUtil;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ConnectivityReceiver extends BroadcastReceiver {

    private GlobalConstants gc = GlobalConstants.INSTANCE;


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getBooleanExtra("state", false)) {
            Log.d("Check AirplaneMode State -", "Enable");

        } else {
            Log.d("Check AirplaneMode State -", "Disable");
        }

        Log.d("NETWORK STATUS:", "onReceive: "+intent.getAction());

        SharedHelpers.logValueBetween("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ ", NetworkUtil.getConnectivityStatus(context), " ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "NETWORK STATUS:");
    }
}
