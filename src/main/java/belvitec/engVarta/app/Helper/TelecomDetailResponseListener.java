/*
 * Parses the server's JSON reply for an incoming telecom call and turns it into shared call state.
 * On an error flag it stops the expert time-limit timer and closes any open call screen. Otherwise
 * it clears the previous questions, assignments and feedback, then checks whether the call's time
 * limit has already run out since it connected. If not, it stores call, caller and questionnaire
 * data in the static GlobalsFunctions.gc holder and in PreferenceManager, hands the whole reply to
 * the shared CallViewModel and starts TelecomCallScreen from Push_context. Malformed JSON shows a
 * toast and hides the call progress dialog.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;

// Handles the telecom call detail response and opens the call screen
    class TelecomDetailResponseListener implements Response.Listener<String> {
        /**
         * Heading and text for the optional heads-up notification; both must be non-blank for it
         * to be shown after the call screen is started.
         */
        final String title;
        final String body;

        /**
         * Supplies the Context used for the assignment and feedback requests and for the
         * GlobalsFunctions built on the JSON error path.
         */
        final GlobalsFunctions globalsFunctions;

        public TelecomDetailResponseListener(GlobalsFunctions globalsFunctions, String title, String body) {
            this.globalsFunctions = globalsFunctions;
            this.title = title;
            this.body = body;
        }


        /**
         * With Volley's default delivery this runs on the main thread, so anything posted to the
         * main looper below runs only after this method returns.
         */
        @Override
        public void onResponse(String response) {
            Log.d("GlobalsFunctions", "verify_GetTelecomDetail_response: " + response);
            try {
                Log.d("verify-NetworkRequests", "Response callback init: " + response);
                final JSONObject jobj = new JSONObject(response);
                // A reply without an "error" boolean throws JSONException and ends up in the toast
                // path at the bottom.
                boolean error = jobj.getBoolean("error");
                if (error) {
                    // On an error reply the timer is cancelled and nulled before the screen is
                    // finished; nothing happens when gc holds no call screen.
                    if (GlobalsFunctions.gc.telecomCallScreen != null) {
                        if (GlobalsFunctions.gc.timeLimit_timer_Expert != null) {
                            GlobalsFunctions.gc.timeLimit_timer_Expert.cancel();
                            GlobalsFunctions.gc.timeLimit_timer_Expert = null;
                        }
                        GlobalsFunctions.gc.telecomCallScreen.finish();
                    }
                } else {
                    // These resets run before the time check, so even a reply whose call has
                    // expired leaves gc with empty questions, assignments and feedback and with
                    // UserdataIsAvailable false.
                    GlobalsFunctions.gc.UserdataIsAvailable = false;
                    AppController application = AppController.getInstance();
                    application.questions.clear();
                    GlobalsFunctions.gc.assignmentList.clear();
                    GlobalsFunctions.gc.feedbackList.clear();
                    if (jobj.has("call_data")) {
                        JSONObject call_data = jobj.getJSONObject("call_data");
                        boolean allowCallScreenToOpen = true;
                        // timelimit is a whole number of seconds sent as a string, for example
                        // "600", and is compared against the elapsed seconds below.
                        int timeLimit = Integer.parseInt(call_data.getString("timelimit"));
                        Log.d("GlobalsFunctions", "onResponse: timeLimit = " + timeLimit);
                        if (call_data.has("call_connected")) {
                            try {
                                String callConnectedTime = call_data.getString("call_connected");
                                Log.d("GlobalsFunctions", "onResponse: callConnectedTime = " + callConnectedTime);
                                String format = "yyyy-MM-dd HH:mm:ss";
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(format);
                                Date callConntectedAt = sdf.parse(callConnectedTime);
                                Date today = new Date();
                                // Elapsed milliseconds since the call connected, with the server
                                // time read in the device's default time zone. Example: connected
                                // at 10:00:00 and now 10:12:00 gives 720000 ms, or 720 s; with
                                // timelimit 600 the test 600 < 720 holds, so the screen is not
                                // opened.
                                long current_time = today.getTime() - callConntectedAt.getTime();
                                long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(current_time);
                                Log.d("GlobalsFunctions", "onResponse: Seconds Differnece - " + diffSeconds);

                                if (timeLimit < diffSeconds) {
                                    //Skipping the whole method
                                    allowCallScreenToOpen = false;
                                }
                            } catch (Exception e) {
                                // A parse failure is only logged and leaves allowCallScreenToOpen
                                // true, so an unreadable connect time still opens the screen.
                                e.printStackTrace();
                            }
                        }

                        // When this is false the method ends here: the gc lists are already
                        // cleared, but no call state is stored, no view model call is made and no
                        // screen is started.
                        if(allowCallScreenToOpen){
                            // Posting to the main looper queues CloseQuestionnaireRunnable to run
                            // after the current message instead of running it inline.
                            Handler handler = new Handler(Looper.getMainLooper());
                            Runnable runnable = new CloseQuestionnaireRunnable();
                            handler.post(runnable);
                            GlobalsFunctions.gc.timeLimit = call_data.getString("timelimit");
                            GlobalsFunctions.gc.conferenceId = call_data.getString("call_id");
                            PreferenceManager.setCall_id(call_data.getString("call_id"));
                            PreferenceManager.setTutorId(call_data.getString("tutor_id"));

                            // An empty string marks a call that has not connected, so readers of
                            // call_connected_time never see a stale time left from an earlier
                            // call.
                            if (call_data.has("call_connected")) {
                                GlobalsFunctions.gc.call_connected_time = call_data.getString("call_connected");
                            } else {
                                GlobalsFunctions.gc.call_connected_time = "";
                            }

                            if (call_data.has("call_screen_type")) {
                                String call_screen_type = call_data.getString("call_screen_type");
                                // isPeerCalll is set only by practice_screen and by the final
                                // else; followup_screen and a missing call_screen_type keep the
                                // value from the previous call.
                                if (call_screen_type.equalsIgnoreCase("practice_screen")) {
                                    GlobalsFunctions.gc.isPeerCalll = true;
                                } else if (call_screen_type.equalsIgnoreCase("followup_screen")) {
                                    PreferenceManager.setCallScreenType("Followup call");
                                } else {
                                    GlobalsFunctions.gc.isPeerCalll = false;
                                }
                            }

                            // The fields from name through country use getString, so if any of
                            // those keys is missing a JSONException is thrown after
                            // UserdataIsAvailable was set true and the earlier fields were saved.
                            if (jobj.has("customer_info")) {
                                GlobalsFunctions.gc.UserdataIsAvailable = true;
                                JSONObject customer_info = jobj.getJSONObject("customer_info");
                                if (customer_info.has("customer_id")) {
                                    GlobalsFunctions.gc.customer_id = customer_info.getString("customer_id");
                                }
                                PreferenceManager.setCallername(customer_info.getString("name"));
                                PreferenceManager.setCallerHobbies(customer_info.getString("hobbies"));
                                PreferenceManager.setCallerImage(customer_info.getString("image"));
                                PreferenceManager.setCallerProfession(customer_info.getString("profession"));
                                PreferenceManager.setCallerGoal(customer_info.getString("learning_goal"));
                                PreferenceManager.setCallerEngLevel(customer_info.getString("english_level"));
                                PreferenceManager.setCallerDuration(customer_info.getString("total_time_spent"));
                                PreferenceManager.setCallerLanguage(customer_info.getString("first_language"));
                                PreferenceManager.setCallerCountry(customer_info.getString("country"));
                                if (customer_info.has("feedback_preference")) {
                                    PreferenceManager.setUserFeedbackPreference(customer_info.getString("feedback_preference"));
                                } else {
                                    PreferenceManager.setUserFeedbackPreference("");
                                }
                                // Without call_max_duration the stored maximum duration keeps its
                                // previous value, unlike feedback_preference and call_type, which
                                // are reset to empty.
                                if (customer_info.has("call_max_duration")) {
                                    PreferenceManager.setMaxDuration(customer_info.getString("call_max_duration"));
                                }

                                if (customer_info.has("call_type")) {
                                    GlobalsFunctions.gc.callType = customer_info.getString("call_type");
                                    PreferenceManager.setCallerDemo(customer_info.getString("call_type"));
                                } else {
                                    GlobalsFunctions.gc.callType = "";
                                    PreferenceManager.setCallerDemo("");
                                }

                            }
                            if (jobj.has("questions")) {
                                final JSONArray ques = jobj.getJSONArray("questions");
                                for (int i = 0; i < ques.length(); i++) {
                                    // Each question is stored as id, underscore, text: id "7" with
                                    // "How are you?" becomes "7_How are you?".
                                    AppController.getInstance().questions.add(ques.getJSONObject(i).getString("id") + "_" + ques.getJSONObject(i).getString("question"));
                                }
                            }
                            if (jobj.has("assignments")) {
                                JSONArray assignments = jobj.getJSONArray("assignments");
                                for (int i = 0; i < assignments.length(); i++) {
                                    JSONObject assignment_obj = (JSONObject) assignments.get(i);
                                    // A separate NetworkRequests object is built for each item,
                                    // all using the listener's context.
                                    new NetworkRequests(globalsFunctions.context).setAssignment(assignment_obj);
                                }
                            }
                            if (jobj.has("feedback_log")) {
                                JSONArray feedbacks = jobj.getJSONArray("feedback_log");
                                for (int i = 0; i < feedbacks.length(); i++) {
                                    JSONObject feedback_obj = (JSONObject) feedbacks.get(i);
                                    new NetworkRequests(globalsFunctions.context).setFeedback(feedback_obj);
                                }
                            }
                            if (jobj.has("my_assignment")) {
                                JSONObject AssignmentTest = jobj.getJSONObject("my_assignment");
                                boolean error1 = AssignmentTest.getBoolean("error");
                                if (!error1) {
                                    JSONObject myAssignment = AssignmentTest.getJSONObject("assignment");
                                    String id = myAssignment.getString("id");
                                    String user_id = myAssignment.getString("user_id");
                                    String assignment_id = myAssignment.getString("assignment_id");
                                    String assigned_date = myAssignment.getString("assigned_date");
                                    String status = myAssignment.getString("status");
                                    String complete_date = myAssignment.getString("complete_date");
                                    String assigned_by_expert = myAssignment.getString("assigned_by_expert");
                                    String completed_by_expert = myAssignment.getString("completed_by_expert");
                                    String assigned_on_callsid = myAssignment.getString("assigned_on_callsid");
                                    String completed_on_call_sid = myAssignment.getString("completed_on_call_sid");
                                    String assignment = myAssignment.getString("assignment");
                                }
                            }
                            // The shared view model is fetched with Push_context before the null
                            // fallback below, and it receives the full reply object rather than
                            // just call_data.
                            final CallViewModel viewModel = CallViewModel.getSharedInstance(GlobalsFunctions.gc.Push_context);
                            viewModel.makeTelecomCall();
                            viewModel.setUserDataOnCall(jobj);
                            try {
                                // If Push_context already is the call screen, no new activity is
                                // started and no notification is shown.
                                if (!(GlobalsFunctions.gc.Push_context instanceof TelecomCallScreen)) {
                                    if (GlobalsFunctions.gc.Push_context == null) {
                                        GlobalsFunctions.gc.Push_context = AppController.application_context;
                                    }
                                    Log.d("GlobalsFunctions", "CheckRunningCall: Place 3");
                                    Intent intent1 = new Intent(GlobalsFunctions.gc.Push_context, TelecomCallScreen.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because Push_context may be
                                    // the application context, which cannot start an activity
                                    // without it.
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    GlobalsFunctions.gc.Push_context.startActivity(intent1);
                                      // The notification follows startActivity and needs both
                                      // title and body to be non-null and to contain text after
                                      // trimming.
                                      if (title != null && !title.trim().isEmpty() && body != null && !body.trim().isEmpty()) {
                                        AppController.getInstance().getTwilioHelperInstance(GlobalsFunctions.gc.Push_context).makeHeadsUpNotificationForTelecomCall(GlobalsFunctions.gc.Push_context, title, body);
                                    }
                                }else {
                                      Log.d("Timelimti data stored in Gc is empty.");
                                  }
                              } catch (Exception e) {
                                  // Any exception while opening the screen is only logged; gc and
                                  // the preferences keep the values already stored above.
                                  Log.e("GlobalsFunctions", "onResponse: Unable to open the telecom callscreen");
                                  e.printStackTrace();
                            }

                        }

                    }

                }
            } catch (JSONException e) {
                Log.e("call back exception : " + e.getLocalizedMessage());
                // The toast uses Push_context, or the application context when it is null, while
                // HideCallPDialog runs on a new GlobalsFunctions built from this listener's context.
                Toast.makeText(GlobalsFunctions.gc.Push_context != null ? GlobalsFunctions.gc.Push_context : AppController.application_context, "Something went wrong , please try again in few seconds.", Toast.LENGTH_SHORT).show();
                GlobalsFunctions functions = new GlobalsFunctions(globalsFunctions.context);
                functions.HideCallPDialog("47");
            }
        }

        /**
         * A static entry point that acts only on gc.Push_context, so it can be called without a
         * listener instance.
         */
        public static void closeQuestionnaire() {
            finishQuestionnaireActivity();
        }


        /**
         * Finishes the QuestionnaireActivity if it is the current push context.
         */
        private static void finishQuestionnaireActivity() {
            Context context = GlobalsFunctions.gc.Push_context;
            if (context instanceof QuestionnaireActivity) {
                ((QuestionnaireActivity) context).finish();
            }
        }
    }
