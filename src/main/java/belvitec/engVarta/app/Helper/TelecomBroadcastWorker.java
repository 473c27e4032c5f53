/*
 * Passes a telephony call event to the shared CallViewModel from a WorkManager task. The case
 * string in the input data picks whether telecomCallAnswered or telecomCallEnd runs, each on the
 * instance obtained with GlobalConstants.Push_context.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class TelecomBroadcastWorker extends Worker {

    private static final String TAG = "TelecomBroadcastWorker";
    private Context context;
    private GlobalConstants gc = GlobalConstants.INSTANCE;


    public TelecomBroadcastWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        Log.d(TAG, "TelecomBroadcastWorker() called with: context = [" + context + "], workerParams = [" + workerParams + "]");
    }

    private void TelcomeCallAnswered() {
        Log.d(TAG, "TelcomeCallAnswered() called");
        CallViewModel.getSharedInstance(gc.Push_context).telecomCallAnswered();
    }

    private void TelecomCallEnd() {
        Log.d(TAG, "TelecomCallEnd() called");
        CallViewModel.getSharedInstance(gc.Push_context).telecomCallEnd();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        Log.d(TAG, "doWork() called");

        // Whoever enqueues this work must put a case string in the input data, and it must match a
        // case label exactly, including letter case.
        String caseValue = getInputData().getString("case");

        switch (caseValue) {
            case "TelcomeCallAnswered":
                TelcomeCallAnswered();
                break;
            case "TelecomCallEnd":
                TelecomCallEnd();
                break;
            default:
                Log.d(TAG, "doWork: Default case");
                break;
        }

        // Unrecognised cases also return success, so this work fails only if one of the calls
        // throws an exception.
        return ListenableWorker.Result.success();
    }
}
