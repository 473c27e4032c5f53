// Stand-in for the Paytm All-in-One SDK piece the app inlined under this shrunk name: its event
// log (to the device log here; the SDK's analytics server is not reached).
package Ge;

import android.util.Log;

public final class b_2 {
    private static final String TAG = "PaytmSDK";

    public static String a(c_2 orderInfo) {
        return orderInfo == null || orderInfo.a == null ? "" : orderInfo.a.toString();
    }

    public static void c(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void d(String event, String category, String message) {
        Log.d(TAG, event + " " + category + " " + message);
    }

    public static void e(String event, String category, String key, String value) {
        Log.d(TAG, event + " " + category + " " + key + "=" + value);
    }
}
