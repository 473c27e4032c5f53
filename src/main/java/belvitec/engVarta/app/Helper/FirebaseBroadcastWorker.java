/*
 * WorkManager job that hands a data payload to the app's push notification handler. doWork copies
 * the worker's input Data into a String-to-String map, passes it to handleDataMessage on
 * AppController's helper, and then reports success.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseBroadcastWorker extends Worker {
    private static final String TAG = FirebaseBroadcastWorker.class.getSimpleName();

    private Context context;
    public FirebaseBroadcastWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        Log.d(TAG, "FirebaseBroadcastWorker() called with: context = [" + appContext + "], workerParams = [" + params + "]");
        context = appContext;

    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d(TAG, "doWork() called");

        Map<String, Object> map = Collections.unmodifiableMap(
                getInputData().getKeyValueMap());

        HashMap<String, String> myMap = new HashMap<String, String>();

        // Each value is cast to String. A non-String entry in the input Data, such as a number or
        // boolean, throws ClassCastException, and no catch stops it.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            System.out.println(entry.getKey() + "/" + entry.getValue());
            myMap.put(entry.getKey(), (String) entry.getValue());
        }

        AppController.getInstance().getPushnotificationHelper().handleDataMessage(myMap);

        // Success is returned whatever handleDataMessage did, as long as it returned without
        // throwing.
        return ListenableWorker.Result.success();
    }
}
