/*
 * Static forwarders that give SharedHelpers' logging, query-building and window set-up helpers a
 * second set of names. Each method passes its arguments straight through in the same order and
 * returns whatever the helper returns.
 */
package org.bouncycastle.jcajce.provider.symmetric;

import android.view.Window;
import android.view.WindowManager;

import belvitec.engVarta.app.Helper.AppController;

// The call helper's names for the shared pieces in SharedHelpers.
public final class CallLogger {

    /**
     * Appends url, auth, the stored auth token, user, the stored user id and next, then returns
     * AppController.getInstance().
     */
    public static AppController appendSessionQuery(StringBuilder builder, String url, String auth, String user, String next) {
        return SharedHelpers.appendSessionQuery(builder, url, auth, user, next);
    }

    public static void appendAuthQuery(StringBuilder builder, String url, String auth, String user, String unique) {
        SharedHelpers.appendAuthQuery(builder, url, auth, user, unique);
    }

    public static void logAndAppend(StringBuilder builder, Object value, String tag) {
        SharedHelpers.logAndAppend(builder, value, tag);
    }

    public static StringBuilder logAndStartBuilder(String tag, String msg) {
        return SharedHelpers.logAndStartBuilder(tag, msg);
    }

    public static void logException(Exception e, StringBuilder builder, String tag) {
        SharedHelpers.logException(e, builder, tag);
    }

    /**
     * Goes to SharedHelpers.logValue, which logs msg followed directly by value, with no
     * separator.
     */
    public static void logResponse(String msg, Object value, String tag) {
        SharedHelpers.logValue(msg, value, tag);
    }

    /**
     * The logged text is msg, then value, then end, not the parameter order.
     */
    public static void logWithValue(String msg, String end, String tag, Object value) {
        SharedHelpers.logWithValue(msg, end, tag, value);
    }

    public static void setupWindow(int color, Window background, Window window, WindowManager.LayoutParams params) {
        SharedHelpers.setupWindow(color, background, window, params);
    }
}
