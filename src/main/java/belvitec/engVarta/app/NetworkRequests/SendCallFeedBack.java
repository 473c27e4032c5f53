/*
 * Posts a user's call feedback (ratings, comment, reason and optional assignment and question
 * choices) to the feedback endpoint as a Volley form POST, then reacts to the result on the main
 * thread. Both the success and error listeners first remove the current call's entry from the
 * shared pending-feedback map, persist that map, and dismiss the progress dialog. A reply whose
 * "error" is false triggers analytics, preference resets and closing of the hosting activity.
 * Callers construct the class with an activity context and call one of the two sendRatingToServer
 * overloads, the shorter of which forwards to the longer.
 */
package belvitec.engVarta.app.NetworkRequests;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.CallFeedback;
import belvitec.engVarta.app.Activities.ExpertFeedback;
import belvitec.engVarta.app.Activities.MyRecordings;
import belvitec.engVarta.app.Activities.RecievedCallTab;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Holds the context the listeners use for dialogs, toasts and finishing, plus the progress dialog
 * that spans one request.
 */
public class SendCallFeedBack {

    private static final String TAG = "SendCallFeedBack";
    /**
     * Points at the same singleton the listeners also reach through GlobalConstants.INSTANCE, so
     * flags set through either name are shared.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Set only by the constructor; the success path casts it to Activity to finish it, so it must
     * be an Activity for that path to work.
     */
    private Context context;
    /**
     * Reassigned on every send and dismissed from whichever listener fires for that request.
     */
    private CustomProgressDialog pDialog;

    /**
     * Fires an optional suspension ticket, shows a blocking dialog, then queues the POST; the
     * outcome is handled asynchronously in the listeners below. suspend and assignment are
     * dereferenced, so neither may be null, while same_expert may be null.
     */
    public void sendRatingToServer(String pos, String type, String quality, String experience, String comment, String reason, String tutor_id, String call_id, final int from_activity, final String same_expert, final String assignment, String suspend, String callerName, String recomendedMenorSession, String assignmentSubmitted) {

        Log.d(TAG, "sendRatingToServer() called with: " +
                "pos = [" + pos + "], " +
                "type = [" + type + "], " +
                "quality = [" + quality + "], " +
                "experience = [" + experience + "], " +
                "comment = [" + comment + "], "
                + "reason = [" + reason + "], "
                + "tutor_id = [" + tutor_id + "], "
                + "call_id = [" + call_id + "], "
                + "from_activity = [" + from_activity + "], "
                + "same_expert = [" + same_expert + "], "
                + "assignment = [" + assignment + "], "
                + "suspend = [" + suspend + "], "
                + "callerName = [" + callerName + "], "
                + "recomendedMenorSession = [" + recomendedMenorSession + "], "
                + "assignmentSubmitted = [" + assignmentSubmitted + "]");

        // A suspend value of "1" (case ignored) files a support ticket before the feedback is
        // sent, so the ticket goes out whatever the feedback request's outcome.
        if (suspend.equalsIgnoreCase("1")) {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            // The ticket text carries the call id, the caller's name and the user's comment as the
            // reason.
            globalsFunctions.createTicketSilently("Suspend Account", "", "Hi,I want to suspend the user on call id " + call_id + ". " + "USER NAME: " + callerName + " REASON: " + comment);
        }
        // Builds the feedback URL with the auth token, user id and app version
        StringBuilder urlBuilder = new StringBuilder();
        // The three query keys are passed in the order auth token, user id, app version.
        String url = urlBuilder.append(SharedHelpers.appendSessionQuery(urlBuilder, URLs.FEEDBACK_URL, "?auth_token=", "&user_id=", "&app_version=").app_version).toString();

        // Cancelling any request for call ratings previously
        AppController.getInstance().cancelPendingRequests("req_ratings");

        // Showing progress dialog for the request
        pDialog = new CustomProgressDialog(context, 0);
        // The dialog cannot be dismissed by touch or back, so the user waits until one of the
        // listeners dismisses it.
        pDialog.setCancelableTouchOutSide(false);
        pDialog.setCancelable(false);
        pDialog.setMessage("Sending...");
        pDialog.show();

        Log.d(TAG, "url call history: " + URLs.FEEDBACK_URL);

        // Creating request to send the ratings to the server
        StringRequest myReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    // Runs when the server replies with any body, including one that reports an
                    // error.
                    @Override
                    public void onResponse(String response) {

                        // from_activity 1 means the feedback came from the recordings screen; any
                        // other value is treated as the received-calls flow.
                        if (from_activity == 1) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("Call_id", PreferenceManager.getCall_id());
                            // Quality is sent as the network rating and experience as the expert
                            // rating.
                            map.put("Network_Rating", quality);
                            map.put("Expert_Rating", experience);
                            AppAnalytics.sendCleverTapEvent("Feedback Updated", map);
                        } else {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("Feedback_provided", "True");
                            // The short overload passes "", so feedback sent through it always
                            // reports "False" here.
                            map.put("Assignment_marked_as_done", assignmentSubmitted.equals("") ? "False" : "True");
                            AppAnalytics.sendCleverTapEvent("Feedback screen presented", map);
                        }

                        // Clearing the pending entry for the current call and persisting the map
                        // happen before the body is checked, so even an empty or error reply stops
                        // the feedback from being offered again.
                        GlobalConstants.INSTANCE.feedbackDataHashMap.remove(PreferenceManager.getCall_id());
                        PreferenceManager.setString("feedback", new Gson().toJson(GlobalConstants.INSTANCE.feedbackDataHashMap));
                        GlobalConstants.INSTANCE.feedbackDone = true;

                        gc.feedbackSubmitted = true;
                        // Stopping progress dialog
                        pDialog.dismiss();

                        // Logs the raw body before any checks on it.
                        Log.d(TAG, "Response call history: " + response);

                        // error in getting json
                        if (response == null || response.length() <= 0) {
                            // Returns early, so none of the success handling below runs for an
                            // empty reply.
                            Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The boolean is turned into text so it can be compared with "false"
                            // below; a missing "error" key throws and lands in the catch.
                            String error = jsonObject.getBoolean("error") + "";

                            // error in getting json
                            if (response == null || "".equals(response)) {
                                Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                            }

                            // response OK
                            if (error.equals("false")) {


                                //delete notification if received via notification
                                if (AppController.getInstance().notificationIDForFeedback != null &&
                                        !AppController.getInstance().notificationIDForFeedback.isEmpty()) {

                                    // The flag is raised before the delete request is issued,
                                    // using the notification id and index stored on the app
                                    // controller.
                                    AppController.getInstance().deleteFeedbackNotificaiton = true;
                                    NetworkRequests requests = new NetworkRequests(context);
                                    requests.deleteNotification(AppController.getInstance().notificationIDForFeedback, AppController.getInstance().indexForFeedbackNotification);

                                }

                                // Any logged-in type other than "customer" is counted as expert
                                // feedback.
                                if (PreferenceManager.getLoggedInType().equals("customer")) {
                                    AppAnalytics.getInstance().sendAppAnalytics("N_feedback_given_by_customer");
                                } else {
                                    AppAnalytics.getInstance().sendAppAnalytics("N_feedback_given_by_expert");
                                }


                                // Resetting feedback dialog flag
                                PreferenceManager.setFeedBackDialogFired(false);

                                // Setting feedback received status to false
                                PreferenceManager.setFeedBackFired(false);


                                // remembering which rating was poor
                                if ("1".equals(experience)) {
                                    // Experience is checked first and quality second, so if both
                                    // are "1" the stored value ends as 1; with only experience at
                                    // "1" it stays 2.
                                    PreferenceManager.setPoorRatingg(2);
                                }
                                if ("1".equals(quality)) {
                                    PreferenceManager.setPoorRatingg(1);
                                }

                                // Shown before the activity is finished, so it outlives the
                                // screen.
                                ToastHelper.success(context, "Feedback sent!", Toast.LENGTH_SHORT);

                                // setting flag for feedback received from activity
                                if (from_activity == 1) {
                                    // These static flags tell the returning screen that feedback
                                    // was just completed.
                                    MyRecordings.from_feedback_activity = true;

                                } else {
                                    // The received-calls screen also gets the list position; a
                                    // non-numeric pos leaves the old position and only logs the
                                    // exception.
                                    RecievedCallTab.from_feedback_activity = true;
                                    try {
                                        RecievedCallTab.position = Integer.parseInt(pos);
                                    } catch (NumberFormatException e) {
                                        Log.d("exception :", e.getMessage());
                                    }
                                }

                                // If we are getting feedback from lock screen
                                if (GlobalsFunctions.isPhoneLocked()) {
                                    // If we are getting feedback from lock screen and experienced a poor rating
                                    if (PreferenceManager.getPoorRating() != 0) {
                                        // Only these two feedback activities get the lock-screen
                                        // success view; any other context skips straight to the
                                        // ticket dialog.
                                        if (context instanceof CallFeedback) {
                                            ((CallFeedback) context).feedbackSubmitSuccessViewOnLockScreen();
                                        } else if (context instanceof ExpertFeedback) {
                                            ((ExpertFeedback) context).feedbackSubmitSuccessViewOnLockScreen();
                                        }
                                        // After offering a ticket, the poor-rating marker is
                                        // cleared to 0 so the next feedback starts without it.
                                        Dialogs.ConfirmOpenTicketDialogOnFeedbackLockScreen(context);
                                        PreferenceManager.setPoorRatingg(0);

                                    }
                                    else {
                                        // With no poor rating on the lock screen, the activity is
                                        // finished and its task removed rather than just finished.
                                        Log.d(TAG, "onResponse: Feedback finish from here");
                                        ((Activity) context).finishAndRemoveTask();

                                    }
                                } else {
                                    ((Activity) context).finish();

                                }

                                // Clearing the selected example question
                                Constants.example_ques_selected = "";
                            } else {

                                // server asked to log out
                                if (jsonObject.has("logout")) {
                                    // A logout of true only finishes the activity; the error
                                    // dialog below is still shown.
                                    if (jsonObject.getBoolean("logout")) {

                                        ((Activity) context).finish();

                                    }
                                }


                                // Displaying dialog for the error/failure in response
                                Dialogs.ErrorDialog(context, "", String.valueOf(jsonObject.get("message")));
                            }
                        } catch (JSONException e) {
                            // Reached for a body that is not JSON or lacks "error" or "message".
                            e.printStackTrace();
                            Dialogs.ErrorDialog(context, "", "Could not send feedback!");
                        }
                    }
                }, new Response.ErrorListener() {

            // Covers timeouts and network failures; with zero retries this runs after the first
            // failure.
            @Override
            public void onErrorResponse(VolleyError error) {

                // Clearing hash map
                GlobalConstants.INSTANCE.feedbackDataHashMap.remove(PreferenceManager.getCall_id());
                // Mirrors the success listener's cleanup, so a failed send also drops the pending
                // feedback for this call.
                GlobalConstants.INSTANCE.feedbackDone = true;
                PreferenceManager.setString("feedback", new Gson().toJson(GlobalConstants.INSTANCE.feedbackDataHashMap));


                // Stopping progress dialog
                pDialog.dismiss();

                // Displaying error dialog for the error occurred during the process
                Dialogs.ErrorDialog(context, "", "Could not reach to server!");

                // Logged after the dialog is shown, so the user sees the error first.
                Log.d(TAG, "Volley error: " + error);
            }

        }) {
            /**
             * Form parameters sent with the request
             */
            @Override
            public Map<String, String> getParams() {
                // The map is rebuilt each time Volley asks for the body, reading current
                // preference and static values at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("conversation_rating", experience);
                params.put("quality_rating", quality);
                params.put("comment", comment);
                // The stored ping result goes along as network statistics.
                params.put("network_stats", PreferenceManager.getPingResult());
                params.put("suspend_customer", suspend);
                params.put("reason", reason);


                // The mentorship recommendation is posted only when the logged-in type is
                // "expert".
                if (PreferenceManager.getLoggedInType().equals("expert")) {
                    params.put("recommended_for_mentorship_program", recomendedMenorSession);
                }

                // A null same_expert leaves the key out entirely.
                if (same_expert != null) {
                    params.put("same_expert_request", same_expert);
                }

                // An empty assignment string leaves the key out.
                if (!assignment.equals("")) {
                    params.put("give_assignment", assignment);
                }

                // The posted type comes from the stored logged-in type; the type argument is only
                // logged.
                params.put("type", PreferenceManager.getLoggedInType());
                params.put("tutor_id", tutor_id);
                params.put("call_id", call_id);

                // Sending the selected questions
                if (Constants.selected_question != null && !Constants.selected_question.isEmpty()) {
                    for (int i = 0; i < Constants.selected_question.size(); i++) {
                        // Each question becomes an indexed key, so a two-item list sends
                        // questions[0] and questions[1].
                        params.put("questions[" + i + "]", Constants.selected_question.get(i));
                    }
                }

                // logging the params sent
                SharedHelpers.logParams("params call history: ", TAG, params);

                // Returned map becomes the URL-encoded form body of the POST.
                return params;
            }
        };


        // Adding request to request queue
        myReq.setShouldCache(false);
        // 20000 ms timeout with 0 retries, so the POST is attempted once.
        myReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag matches the one cancelled above, so a newer submission cancels an older one
        // still queued.
        AppController.getInstance().addToRequestQueue(myReq, "req_ratings");
    }


    /**
     * Same behaviour with assignmentSubmitted fixed to "", which only affects the analytics value
     * in the non-recordings path.
     */
    public void sendRatingToServer(String pos, String type, String quality, String experience, String comment, String reason, String tutor_id, String call_id, final int from_activity, final String same_expert, final String assignment, String suspend, String callerName, String recomendedMenorSession) {
        Log.d(TAG, "sendRatingToServer() called with: " +
                "pos = [" + pos + "], " +
                "type = [" + type + "], " +
                "quality = [" + quality + "], " +
                "experience = [" + experience + "], " +
                "comment = [" + comment + "], "
                + "reason = [" + reason + "], "
                + "tutor_id = [" + tutor_id + "], "
                + "call_id = [" + call_id + "], "
                + "from_activity = [" + from_activity + "], "
                + "same_expert = [" + same_expert + "], "
                + "assignment = [" + assignment + "], "
                + "suspend = [" + suspend + "], "
                + "callerName = [" + callerName + "], "
                + "recomendedMenorSession = [" + recomendedMenorSession + "]");

        // Both overloads log their arguments, so a call through this one logs twice.
        sendRatingToServer(pos, type, quality, experience, comment, reason, tutor_id, call_id, from_activity, same_expert, assignment, suspend, callerName, recomendedMenorSession, "");
    }

    /**
     * The context must outlive the request, since the listeners use it after the reply arrives.
     */
    public SendCallFeedBack(Context context) {
        this.context = context;
    }
}
