/*
 * Turns phone call state broadcasts into background work. It reads TelephonyManager.EXTRA_STATE
 * from each broadcast. RINGING is only logged. OFFHOOK and IDLE each enqueue a one-time request
 * for TelecomBroadcastWorker, whose only input is a "case" string naming the event. Every failure
 * is caught and printed, so a bad broadcast never escapes onReceive.
 */
package belvitec.engVarta.app.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.Map;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.TelecomBroadcastWorker;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class IncomingCallReceiver extends BroadcastReceiver {

    private static String old_callStatus;
    private GlobalConstants gc;
    /**
     * Overwritten at the start of every onReceive, so the WorkManager lookups below use the
     * context of the broadcast being handled.
     */
    public Context mcontext;
    @Override
    public void onReceive(Context context, Intent intent) {
        GlobalConstants constants = GlobalConstants.INSTANCE;
        mcontext =context;
        try {
            // Null when the intent has no state extra; the first equals call then throws, and the
            // catch at the end absorbs it, so such a broadcast only produces the log line.
            String callStatus=intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            Log.d("verify-CALL STATE: "+callStatus);

            if (callStatus.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                Log.d("verify-CALL STATE: RINGING");
            }

            if (callStatus.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                Log.d("verify-CALL STATE: OFFHOOK");
                Log.d("verify-CALL STATE: OFFHOOK state is there it means telecom call is running.");


                // The "case" value is the only data the worker receives; keep the string exactly
                // as spelled when editing.
                Map<String, Object> data = new HashMap<>();
                data.put("case", "TelcomeCallAnswered");
                Data workInputData = new Data(data);
                Data.toByteArrayInternal(workInputData);

                // Hand the call state to TelecomBroadcastWorker
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TelecomBroadcastWorker.class);
                builder.setInputData(workInputData);
                OneTimeWorkRequest requestItem = builder.build();
                // Enqueuing moves the work outside the short onReceive window. Each OFFHOOK
                // broadcast enqueues its own request, with no check for duplicates.
                WorkManager.getInstance(mcontext).enqueue(requestItem);

            }

            // IDLE follows both a finished call and a ringing call that was never answered; both
            // cases send "TelecomCallEnd".
            if (callStatus.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                Log.d("verify-CALL STATE: IDLE");


                Map<String, Object> data = new HashMap<>();
                data.put("case", "TelecomCallEnd");
                Data workInputData = new Data(data);
                Data.toByteArrayInternal(workInputData);

                // Hand the call state to TelecomBroadcastWorker
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TelecomBroadcastWorker.class);
                builder.setInputData(workInputData);
                OneTimeWorkRequest requestItem = builder.build();
                WorkManager.getInstance(mcontext).enqueue(requestItem);

            }




        } catch (Exception e) {
            // Any exception, including a missing state extra or a WorkManager failure, is only
            // printed and the broadcast is dropped.
            e.printStackTrace();
        }
    }
}
