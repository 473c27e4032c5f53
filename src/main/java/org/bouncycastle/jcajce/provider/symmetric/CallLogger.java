package org.bouncycastle.jcajce.provider.symmetric;

import android.view.Window;
import android.view.WindowManager;

import belvitec.engVarta.app.Helper.AppController;

// The call helper's names for the shared pieces in a_2.
public final class CallLogger {

    public static AppController appendSessionQuery(StringBuilder builder, String url, String auth, String user, String next) {
        return a_2.k(builder, url, auth, user, next);
    }

    public static void appendAuthQuery(StringBuilder builder, String url, String auth, String user, String unique) {
        a_2.w(builder, url, auth, user, unique);
    }

    public static void logAndAppend(StringBuilder builder, Object value, String tag) {
        a_2.u(builder, value, tag);
    }

    public static StringBuilder logAndStartBuilder(String tag, String msg) {
        return a_2.g(tag, msg);
    }

    public static void logException(Exception e, StringBuilder builder, String tag) {
        a_2.p(e, builder, tag);
    }

    public static void logResponse(String msg, Object value, String tag) {
        a_2.q(msg, value, tag);
    }

    public static void logWithValue(String msg, String end, String tag, Object value) {
        a_2.s(msg, end, tag, value);
    }

    public static void setupWindow(int color, Window background, Window window, WindowManager.LayoutParams params) {
        a_2.l(color, background, window, params);
    }
}
