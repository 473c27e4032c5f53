/*
 * Stand-in for the crash reporter's breadcrumb log (Firebase Crashlytics' getInstance().log(String)
 * under a shrunk name), which cannot start here: no Firebase app or crash-report server. The lines
 * go to the device log under the reporter's tag.
 */
package logging;

import android.util.Log;

public class DebugTraceLogger {
    private static final DebugTraceLogger INSTANCE = new DebugTraceLogger();

    public static DebugTraceLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
