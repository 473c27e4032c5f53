/*
 * Holds analytics event names as instance constants and passes events that carry properties on to
 * AppAnalytics.
 */
package belvitec.engVarta.app.Helper;

import java.util.Map;

public class WebEngageAnalytics {

    /**
     * These names are instance fields rather than static ones, so callers need a
     * WebEngageAnalytics object to read them.
     */
    public final String N_User_Signed_Up = "User Signed Up";
    public final String N_User_Logged_In = "User Logged In";
    public final String N_Level_Selected = "Level Selected";
    public final String N_Verification_Completed = "Verification Completed";
    public final String N_Profession_Selected = "Profession Selected";
    public final String N_Learning_Goal_Selected = "Learning Goal Selected";
    public final String N_Free_Video_Viewed = "Free Video Viewed";
    public final String N_Subscription_Plan_Viewed = "Subscription Plan Viewed";
    public final String N_Session_Recording_Played = "Session Recording Played";
    public final String N_Referral = "Referral";
    public final String N_Onboarding_Video_Finished = "Onboarding Video Finished";
    public final String N_Signed_Up = "Signed Up";
    public final String N_Logged_In = "Logged In";

    public void LogEventWebEngage(String EventName){

    }

    // Events with properties go to the analytics SDK through AppAnalytics.
    public void sendCleverTapEvent(String event, Map<String, Object> inputs) {
        // This is a pure forward: the event name and property map go to
        // AppAnalytics.sendCleverTapEvent unchanged.
        AppAnalytics.sendCleverTapEvent(event, inputs);
    }
}
