/*
 * Compares the app's built-in version string with the latest version stored in preferences and
 * records whether an update is available. All the work happens from the constructor: it reads both
 * strings and, when the stored one is present, sets the isAppUpdateAvailable flag. It also shows
 * the update dialog if asked, and moves the device between the Latest_version and
 * Non_latest_version topics.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class GetVersionCode {
    private Context context;
    private final String LOADING_PHRASE_CONFIG_KEY = "engvarta_latest_version_android";
    private String latest_version = "";
    private String current_version = "";

    private GlobalConstants gc = GlobalConstants.INSTANCE;

    public GetVersionCode(Context ctx, Boolean set_dialog) {
        context = ctx;

        current_version = context.getString(R.string.app_version);
        latest_version = current_version;
        latest_version = PreferenceManager.getAppServerVersion();

        if (latest_version != null && current_version != null) {
            fetchVersion(set_dialog);
        }
    }

    private void fetchVersion(Boolean set_dialog) {
        if (latest_version != null && current_version != null) {
            Log.d("GetVersionCode", "APP VERSION: " + current_version);
            android.util.Log.d("GetVersionCode", "LATEST VERSION: " + latest_version);

            // The dots are removed and the rest is parsed as an integer: "1.2.4" becomes 124 and
            // "1.2.3" becomes 123, so a stored 1.2.4 against a built-in 1.2.3 counts as an update.
            // A string with any other non-digit character throws NumberFormatException, which is
            // not caught.
            if (Integer.parseInt(latest_version.replace(".", "")) > (Integer.parseInt(current_version.replace(".", "")))) {
                Log.d("GetVersionCode", "App update available");

                if (set_dialog) {
                    Dialogs.appUpdateAvailableDialog(context, 0);
                }

                PreferenceManager.setBoolean("isAppUpdateAvailable", true);
                // Each branch subscribes to one of the two version topics and unsubscribes from
                // the other.
                GlobalsFunctions.subscribeTopics(context, "Non_latest_version", gc.Topics);
                GlobalsFunctions.UnsubscribeTopics(context, "Latest_version", gc.Topics);
            } else {
                Log.d("GetVersionCode", "App update is notavailable");

                PreferenceManager.setBoolean("isAppUpdateAvailable", false);
                GlobalsFunctions.subscribeTopics(context, "Latest_version", gc.Topics);
                GlobalsFunctions.UnsubscribeTopics(context, "Non_latest_version", gc.Topics);
            }
            // Cleared in both branches, whatever the comparison found; the result is kept in the
            // isAppUpdateAvailable preference instead.
            gc.appUpdateAvailable = false;
        }
    }
}
