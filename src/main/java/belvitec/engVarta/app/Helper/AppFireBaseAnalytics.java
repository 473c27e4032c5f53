/*
 * Holds the event-name constants for customer and expert analytics and sends events to the
 * Firebase Analytics instance held by AppController. Logged-in events get the user's name, id and
 * type, and they are skipped when the stored email contains "examplemakers". Logged-out events are
 * still sent, without user fields. logCTEventsToFirebase is a separate path: it converts a Map to
 * a Bundle, replaces spaces in the event name with underscores, and applies only the email filter,
 * not the login check.
 */
package belvitec.engVarta.app.Helper;

import android.os.Bundle;

import java.util.Map;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class AppFireBaseAnalytics {


    //Customer Firebase Events starts
    private String TAG = "AppFireBaseAnalytics";
    /**
     * Each constant's value is the exact name recorded in Firebase; changing a value starts a new
     * event series.
     */
    public final String N_login_as_customer = "N_login_as_customer";
    public final String N_register_as_customer = "N_register_as_customer";
    public final String N_logout_customer = "N_logout_customer";
    /**
     * The value has no "N_" prefix, so it differs from the field name, as do the YouTube and
     * Referral values below.
     */
    public final String N_app_launched = "app_launched";
    public final String RATE_LATER_ENGVARTA = "RATE_LATER_ENGVARTA";
    public final String RATE_FIVE_STAR = "RATE_FIVE_STAR";
    public final String N_phone_number_verified_customer = "N_phone_number_verified_customer";
    public final String N_registraton_finished_customer = "N_registraton_finished_customer";
    public final String N_demo_recording_started = "N_demo_recording_started";
    public final String N_demo_recording_skipped = "N_demo_recording_skipped";
    public final String N_clicked_whatsnew = "N_clicked_whatsnew";
    public final String N_clicked_whatsnew_deeplink = "N_clicked_whatsnew_deeplink";
    public final String N_demo_recording_finished = "N_demo_recording_finished";
    public final String N_demo_plan_received = "N_demo_plan_received";
    public final String N_demo_plan_consumed = "N_demo_plan_consumed";
    public final String N_feedback_screen_appears_customer = "N_feedback_screen_appears_customer";
    public final String N_feedback_screen_dismissed_customer = "N_feedback_screen_dismissed_customer";
    public final String N_feedback_given_by_customer = "N_feedback_given_by_customer";
    public final String N_call_initiated_from_recording_screen = "N_call_initiated_from_recording_screen";
    public final String N_Purchase_initiated = "N_Purchase_initiated";
    public final String N_Membership_Upgrade = "N_Membership_Upgrade";
    public final String N_Twilio_registration_failed_customer  ="N_Twilio_registration_failed_customer";
    public final String N_call_failed_customer  ="N_call_failed_customer";
    public final String N_consumed_purchased_plan  ="N_consumed_purchased_plan";
    public final String N_Dashboard_Upgrade_CTA_Action  ="N_Dashboard_Upgrade_CTA_Action";
    public final String N_Requested_callback  ="N_Requested_callback";
    public final String N_callback_request_resolved  ="N_callback_request_resolved";
    public final String N_Bad_call_rating_customer  ="N_Bad_call_rating_customer";
    public final String N_no_balance  ="N_no_balance";
    public final String N_voice_recording_submitted  ="N_voice_recording_submitted";
    public final String N_Bank_details_completed  ="N_Bank_details_completed";
    public final String N_Uploaded_documents  ="N_Uploaded_documents";
    public final String N_Uploaded_pan  ="N_Uploaded_pan";
    public final String N_No_expert_available  ="N_No_expert_available";
    public final String N_subscrioption_screen_shown  ="N_subscrioption_screen_shown";
    public final String N_subscription_details_shown  ="N_subscription_details_shown";
    public final String N_billing_info_shown  ="N_billing_info_shown";
    public final String N_billing_info_finishied  ="N_billing_info_finishied";
    public final String N_youtube_video_activity_opened  ="youtube_video_activity_opened";
    public final String N_youtube_video_played  ="youtube_video_played";
    public final String N_Referral  ="Referral";
    public final String N_speed_test_started  ="N_speed_test_started";
    public final String N_speed_test_success  ="N_speed_test_success";
    public final String N_speed_test_failed  ="N_speed_test_failed";
    public final String N_Membership_Renewed  ="N_Membership_Renewed";
    public final String N_Trial_Membership_Upgrade  ="N_Trial_Membership_Upgrade";

    //Customer Firebase Events ends

    //Expert Firebase Events starts
    public final String N_register_as_expert = "N_register_as_expert";
    public final String N_login_as_expert = "N_login_as_expert";
    public final String N_logout_expert = "N_logout_expert";
    public final String N_phone_number_verified_expert = "N_phone_number_verified_expert";
    public final String N_registraton_finished_expert = "N_registraton_finished_expert";
    public final String N_feedback_screen_appears_expert = "N_feedback_screen_appears_expert";
    public final String N_feedback_screen_dismissed_expert = "N_feedback_screen_dismissed_expert";
    public final String N_feedback_given_by_expert = "N_feedback_given_by_expert";
    public final String N_call_failed_expert = "N_call_failed_expert";
    public final String N_Logout_expert  ="N_Logout_expert";
    public final String N_Unavailable_expert  ="N_Unavailable_expert";
    public final String N_Available_expert  ="N_Available_expert";
    public final String N_Bad_call_rating_expert  ="N_Bad_call_rating_expert";
    public final String N_MBG_slot_claimed  ="N_MBG_slot_claimed";
    public final String N_MBG_earing_received  ="N_MBG_earing_received";
    public final String N_Missed_call_expert  ="N_Missed_call_expert";
    /**
     * The logged name uses hyphens, not the underscores in the field name.
     */
    public final String N_Call_rejected_auto_unavailable  ="N-Call-rejected-auto-unavailable";
    public final String N_New_callback_request  ="N_New_callback_request";
    public final String N_Responde_on_callback  ="N_Responde_on_callback";
    //Expert Firebase Events ends
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    /**
     * Always sends a Bundle. Logged in, the Bundle holds the three user fields; logged out, it is
     * empty.
     */
    public void LogEventToFirebase(String event) {
        Bundle params = new Bundle();
        if (PreferenceManager.isLoggedIn()) {
            params.putString("User_Name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
            params.putString("User_Id", PreferenceManager.getUserId());
            params.putString("User_Type", PreferenceManager.getLoggedInType());

            // Logged-in accounts whose email contains "examplemakers" in any case send nothing.
            if (!PreferenceManager.getEmail().toLowerCase().contains("examplemakers")) {
                if (AppController.getInstance().getmFirebaseAnalytics() != null) {
                    AppController.getInstance().getmFirebaseAnalytics().logEvent(event, params);
                }
            }
        } else
            AppController.getInstance().getmFirebaseAnalytics().logEvent(event, params);
    }

    /**
     * Unlike the Facebook version, the caller's parameters are kept in the logged-out case too.
     */
    public void LogEventToFirebase(String event, Bundle eventParams) {

        // Prints the event and its parameters before user fields are added.
        Log.d(TAG, "LogEventToFirebase() called with: event = [" + event + "], eventParams = [" + eventParams + "]");
        // A non-null eventParams is the caller's Bundle, so the user keys are written into it and
        // overwrite any values of the same name.
        Bundle params = (eventParams == null) ? new Bundle() : eventParams;
        if (PreferenceManager.isLoggedIn()) {
            params.putString("User_Name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
            params.putString("User_Id", PreferenceManager.getUserId());
            params.putString("User_Type", PreferenceManager.getLoggedInType());

            if (!PreferenceManager.getEmail().toLowerCase().contains("examplemakers")) {
                if (AppController.getInstance().getmFirebaseAnalytics() != null) {
                    AppController.getInstance().getmFirebaseAnalytics().logEvent(event, params);
                }
            }
        } else
            AppController.getInstance().getmFirebaseAnalytics().logEvent(event, params);
    }

    /**
     * Sends an event whose parameters come from a Map, with no login check and no user fields
     * added.
     */
    public void logCTEventsToFirebase(String event, Map data){
        Log.d(TAG, "logCTEventsToFirebase() called with: event = [" + event + "], data = [" + data + "]");
        if(!PreferenceManager.getEmail().toLowerCase().contains("examplemakers")) {
            Bundle eventParams = null;
            // A null map leaves eventParams null, so the event is sent with no parameters.
            if (data != null) {
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(globalConstants.Push_context);
                eventParams = globalsFunctions.MapToBundle(data);
            }
            // Every space becomes an underscore; for example, "Call Started Now" becomes
            // "Call_Started_Now". Names without spaces pass through unchanged.
            if(event.contains(" ")){
                event = event.replaceAll(" ", "_");
            }
            Log.d(TAG, "logCTEventsToFirebase: Event: " + event);
            // Sends the event with the converted parameters only.
            AppController.getInstance().getmFirebaseAnalytics().logEvent(event, eventParams);
        }
    }
}
