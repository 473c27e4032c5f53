package org.bouncycastle.jcajce.provider.symmetric;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;

// The app's shared pieces of logging, URL building and dialog window set-up, called from many files.
public final class SharedHelpers {

    // Sets the dialog's layout and returns the window to style.
    public static Window setContentGetWindow(Dialog dialog, int layout, Dialog windowOf) {
        dialog.setContentView(layout);
        return windowOf.getWindow();
    }

    // Logs the call and starts the URL builder.
    public static StringBuilder logAndStartBuilder(String tag, String msg) {
        Log.d(tag, msg);
        return new StringBuilder();
    }

    public static AppController appendParam(StringBuilder builder, String value, String next) {
        builder.append(value);
        builder.append(next);
        return AppController.getInstance();
    }

    // endpoint + auth token + user id, ending with the name of the next parameter (app_version).
    public static AppController appendSessionQuery(StringBuilder builder, String url, String auth, String user, String next) {
        builder.append(url).append(auth).append(PreferenceManager.getAuthToken())
                .append(user).append(PreferenceManager.getUserId()).append(next);
        return AppController.getInstance();
    }

    // Clear background, then the changed layout params.
    public static void setupWindow(int color, Window background, Window window, WindowManager.LayoutParams params) {
        background.setBackgroundDrawable(new ColorDrawable(color));
        window.setAttributes(params);
    }

    public static void setTextColorRes(Context context, int color, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, color));
    }

    public static void logException(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }

    public static void logValue(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logValueBetween(String msg, Object value, String end, String tag) {
        Log.d(tag, msg + value + end);
    }

    public static void logWithValue(String msg, String end, String tag, Object value) {
        Log.d(tag, msg + value + end);
    }

    public static void logParams(String msg, String tag, Object params) {
        Log.d(tag, msg + params);
    }

    public static void logAndAppend(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    // endpoint + "unique" in seconds.
    public static void appendUniqueSeconds(StringBuilder builder, String url, String unique, double divisor) {
        builder.append(url).append(unique).append(System.currentTimeMillis() / divisor);
    }

    // endpoint + auth token + user id + "unique" in milliseconds.
    public static void appendAuthQuery(StringBuilder builder, String url, String auth, String user, String unique) {
        builder.append(url).append(auth).append(PreferenceManager.getAuthToken())
                .append(user).append(PreferenceManager.getUserId()).append(unique).append(System.currentTimeMillis());
    }
}
