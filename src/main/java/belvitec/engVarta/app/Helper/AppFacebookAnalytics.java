/*
 * Sends analytics events to the Facebook app event logger held by AppController. For logged-in
 * users it attaches the user's name, id and type as parameters, but it skips the event entirely
 * when the stored email contains "examplemakers". For logged-out users it logs only the event
 * name. Each logger call is null-checked and wrapped so that logging errors are printed, not
 * thrown.
 */
package belvitec.engVarta.app.Helper;

import android.os.Bundle;

public class AppFacebookAnalytics {

    /**
     * Builds a fresh Bundle, so no caller data is sent.
     */
    public void LogEventToFacebook(String event) {

        if (PreferenceManager.isLoggedIn()) {
            Bundle params = new Bundle();
            // For example, first name "Asha" and last name "Rao" give "Asha Rao"; the value is
            // always joined with one space.
            params.putString("User_Name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
            params.putString("User_Id", PreferenceManager.getUserId());
            params.putString("User_Type", PreferenceManager.getLoggedInType());
            // The email match is case-insensitive because the email is lower-cased first; matching
            // accounts send nothing.
            if (!PreferenceManager.getEmail().toLowerCase().contains("examplemakers")) {
                try {
                    if (AppController.getInstance().getmFBAppeventLogger() != null) {
                        AppController.getInstance().getmFBAppeventLogger().logEvent(event, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Logged-out events carry no parameters at all.
            try {
                if (AppController.getInstance().getmFBAppeventLogger() != null) {
                    // log without parameters
                    AppController.getInstance().getmFBAppeventLogger().logEvent(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same rules as the one-argument form, but the caller's parameters are sent as well.
     */
    public void LogEventToFacebook(String event, Bundle eventParams) {

        if (PreferenceManager.isLoggedIn()) {

            // A non-null eventParams is the caller's own Bundle, so the three user keys are
            // written into it and replace any values already under those keys.
            Bundle params = (eventParams == null) ? new Bundle() : eventParams;
            params.putString("User_Name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
            params.putString("User_Id", PreferenceManager.getUserId());
            params.putString("User_Type", PreferenceManager.getLoggedInType());
            if (!PreferenceManager.getEmail().toLowerCase().contains("examplemakers")) {
                try {
                    if (AppController.getInstance().getmFBAppeventLogger() != null) {
                        AppController.getInstance().getmFBAppeventLogger().logEvent(event, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Logged out, the caller's eventParams are dropped and only the event name is sent.
            try {
                if (AppController.getInstance().getmFBAppeventLogger() != null) {
                    // log without parameters
                    AppController.getInstance().getmFBAppeventLogger().logEvent(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
