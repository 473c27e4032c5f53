// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Whether the SDK logs.
package com.zendesk.logger;

public class Logger {
    private static boolean loggable;

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }
}
