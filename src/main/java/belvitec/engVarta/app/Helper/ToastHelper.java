/*
 * Every public overload ends in show, which writes the kind and text to the log and then displays
 * a toast; the two-argument forms use Toast.LENGTH_SHORT and the three-argument forms pass the
 * caller's duration through.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.widget.Toast;

// Short messages to the user; the kind (info, success, error) goes to the log with the text.
public class ToastHelper {

    private static final String TAG = "ToastHelper";

    private static void show(Context context, String kind, String message, int duration) {
        // The kind appears only in this log line; the toast itself shows just the message.
        Log.d(TAG, kind + ": " + message);
        // The duration is not checked here, so any int the caller passes goes straight to
        // makeText.
        Toast.makeText(context, message, duration).show();
    }

    public static void info(Context context, String message) {
        show(context, "info", message, Toast.LENGTH_SHORT);
    }

    public static void info(Context context, String message, int duration) {
        show(context, "info", message, duration);
    }

    public static void success(Context context, String message) {
        show(context, "success", message, Toast.LENGTH_SHORT);
    }

    public static void success(Context context, String message, int duration) {
        show(context, "success", message, duration);
    }

    public static void error(Context context, String message) {
        show(context, "error", message, Toast.LENGTH_SHORT);
    }

    public static void error(Context context, String message, int duration) {
        show(context, "error", message, duration);
    }
}
