/*
 * Turns incoming push data maps into app behaviour. handleDataMessage is the entry point: it
 * checks login state, separates call pushes from ordinary notifications and records call and log
 * identifiers on the instance. It then sends each ordinary push to handleForeground or
 * handleBackground, depending on whether the app is in the background and whether a call screen is
 * up. handleBackground picks the activity a tap should open, stores title and body in
 * PreferenceManager or GlobalConstants fields and posts a system notification through
 * showNotificationMsg. handleForeground mostly stores the same values and sends a
 * LocalBroadcastManager intent through sendBroadCast for the visible screens to act on. State is
 * shared through instance fields (context, isPhoneLocked, type, log_id), the GlobalConstants
 * singleton and PreferenceManager, so handleDataMessage must run first; after dispatch it
 * acknowledges the push to the server by its log_id.
 */
package belvitec.engVarta.app.fcm;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.RegisterScreen;
import belvitec.engVarta.app.Activities.StartLoginScreen;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.Activities.VerificationScreenActivity;
import belvitec.engVarta.app.Activities.CalvofenSpeedTestActivity;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenCustomerInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenReceiverInterface;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToneGeneratorHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;
import belvitec.engVarta.app.pojo.IncomingCallModel;

public class PushnotificationHelper {
    /**
     * Application context captured by handleDataMessage. The re-dial and callback-reserved
     * branches of handleBackground and the hold branch of handleForeground read it, so on an
     * instance where handleDataMessage has never run, those branches see null.
     */
    Context context;
    private static final String TAG = PushnotificationHelper.class.getSimpleName();
    private static long lastNotificationTime = 0;
    private static final long NOTIFICATION_DELAY = 5000; // 5 seconds delay
    private NotificationManager notificationManager;
    private GlobalsFunctions globals;
    private Bundle bundle_data;
    /**
     * Keyguard state sampled once per message in handleDataMessage. handleBackground uses it to
     * cancel the GlobalConstants.bundleId notification, and handleForeground uses it to decide
     * whether to play the notification sound itself. Neither method refreshes it, so a direct call
     * sees the value left by the last message.
     */
    boolean isPhoneLocked;
    /**
     * Passed as the tag argument to every SharedHelpers.logException call in this class.
     */
    final String class_name = PushnotificationHelper.class.getSimpleName();
    public static boolean isWaitRunning;

    /**
     * Per-message strings. type is reset and refilled by handleDataMessage. dial_call_sid,
     * call_sid, twi_call_id and twi_from are written only for call pushes that are not on the
     * Calvofen path. ticket_id and log_id are written only for ordinary pushes. Each keeps its
     * last value until a later push overwrites it. twi_from starts from a fixed default and is
     * replaced, and saved through PreferenceManager.setCallFrom, only when the push carries a
     * twi_from value.
     */
    String type, dial_call_sid = "", twi_from = "client:Engvarta_user_0000",
            twi_call_id = "", call_sid = "", ticket_id = "", log_id = "",
            user_id = "", display_name = "", notify_type = "", alert = "",
            external_id = "", avatar_url = "", confId = "";
    /**
     * call_type_push marks the current message as a call push. calvofen records which call path
     * matched: true for an "Incoming call" alert or an incoming_call type, false for a
     * twi_message_type push.
     */
    boolean call_type_push = false, calvofen = false;
    /**
     * Shared singleton for cross-screen state. Push_context is the context used for broadcasts,
     * CallViewModel and dialogs, and it also holds the references to the call screens and
     * dashboards that several branches check before acting.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    public PushnotificationHelper() {
    }
    /**
     * Holds the dialog opened for an assignment_result push, so the next such push can dismiss the
     * one still showing before it opens its own.
     */
    Dialog practiceDialog;

    Uri notification_ringtone;

    private void SendExpertCallCompleteToActivity() {
        Log.d(TAG, "SendExpertCallCompleteToActivity() called");
        Intent i = new Intent("ACTION_EXPERT_PRACTICE_COMPLETE");
        sendBroadCast(i);
    }

    /**
     * Decides whether a call push is still fresh enough to ring. sent_at is read in a fixed zone,
     * and the push is dropped only when its age exceeds 60,000 ms. A parse that yields null, or
     * that fails, keeps the push, so a malformed timestamp never blocks a call.
     */
    private boolean isPushRelevant(String sentAt) {
        // Example sent_at format: "yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Fixing the zone makes the same string map to the same instant on every device. A device
        // in another zone would otherwise shift the computed age by its UTC offset and could drop
        // fresh calls or keep stale ones.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata")); // Use IST timezone

        try {
            // A string that does not match the pattern throws ParseException and lands in the
            // catch below, which keeps the push.
            Date pushSentAt = sdf.parse(sentAt);
            if (pushSentAt == null) {
                Log.d(TAG, "isPushRelevant: sentat is Null therefore returing true");
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // Example: a sent_at that parses to 75,000 ms before now gives 75000 > 60000, so the
            // push is dropped; 30,000 ms gives true. A sent_at in the future gives a negative
            // difference and also counts as fresh.
            long timeDifference = currentTime - pushSentAt.getTime(); // in milliseconds

            // If the push is older than 60 seconds, consider it outdated
            if (timeDifference > 60 * 1000) {
                return false;
            }

            return true;
        } catch (ParseException e) {
            Log.d(TAG, "isPushRelevant: Error parsing sent_at timestamp : " + e.getLocalizedMessage());
            Log.d(TAG, "isPushRelevant: Failed problme in parsing the push therefore returnign true");

            // If there's an error parsing the date, assume push is valid
            return true;
        }
    }


    /**
     * Every in-app notification from this class goes through this one channel, bound to
     * Push_context. Receivers must register with the same LocalBroadcastManager to get them.
     */
    private void sendBroadCast(Intent intent) {
        Log.d(TAG, "sendBroadCast() called with: intent = [" + intent + "]");
        Log.d(TAG, "STEP 2");
        LocalBroadcastManager.getInstance(globalConstants.Push_context).sendBroadcast(intent);
    }

    /**
     * Attaches caller details to a call already in progress. It acts only when CallViewModel
     * reports both a running call and a conference id; otherwise the push has no effect.
     * notificationId is only logged.
     */
    private void sendCallerInfoActivity(int notificationId, Map<String, String> data) {
        Log.d(TAG, "sendCallerInfoActivity() called with: notificationId = [" + notificationId + "], data = [" + data + "]");
        try {
            // Both conditions must hold; with no running call, or a call without a conference id
            // yet, the details are not stored anywhere.
            if(CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null)
            {
                // The JSONObject gets every push field at top level, and then the same map again
                // nested under the key "data", so readers can take either shape.
                JSONObject userJobject = new JSONObject(data);
                userJobject.put("data", data);
                CallViewModel.getSharedInstance(globalConstants.Push_context).setUserDataOnCall(userJobject);
            }
        } catch (Exception e) {
            // Any failure, including one from JSON building or from setUserDataOnCall, is printed
            // and dropped; the caller is never told.
            e.printStackTrace();
        }

        Log.d(TAG, "sendCallerInfoActivity");
    }

    private void sendCompletePracticeToActivity() {
        Log.d(TAG, "sendCompletePracticeToActivity() called");
        Intent i = new Intent("PRACTICE_COMPLETED");
        sendBroadCast(i);
    }

    /**
     * Posts a system notification through NotificationUtils built on the application context
     * rather than Push_context. type, intent, sound flag, collapse key and notificationId are
     * passed through unchanged; most callers pass id 1.
     */
    private void showNotificationMsg(String type, Intent intent, String title, String body, boolean play_sound, String collapse_key, int notificationId) {
        Log.d(TAG, "showNotificationMsg() called with: type = [" + type + "], intent = [" + intent + "], title = [" + title + "], body = [" + body + "], sound = [" + play_sound + "], collapseKey = [" + collapse_key + "]");

        NotificationUtils notificationUtils = new NotificationUtils(AppController.getContext());
        // The notification is shown only when title and body are both non-null and non-empty. A
        // push missing either still runs the calling branch's preference and analytics writes, but
        // no notification appears.
        if (title != null && title.length() > 0 && body != null && body.length() > 0)
            notificationUtils.showNotificationMessage(type, intent, title, body, play_sound, collapse_key, notificationId);

    }

    /** The waiting callback starts now and lasts call_back_in_mins minutes: CallbackService counts them down. */
    private void storeWaitingCallback(Map<String, String> data) {
        // The start time is stored as the decimal string of epoch milliseconds, so readers must
        // parse it back to a long.
        PreferenceManager.setCallbackTimestamp(String.valueOf(System.currentTimeMillis()));
        // Stored as the raw push string; when the push lacks call_back_in_mins, Map.get yields
        // null and that is what gets passed on.
        PreferenceManager.setCallbackDuration(data.get("call_back_in_mins"));
    }

    /**
     * Keeps the expert's waiting-callback count in sync: it stores total_count and, when a teacher
     * dashboard is registered in GlobalConstants, updates its audio callback badge. A push without
     * total_count changes nothing.
     */
    private void updateCallbackCount(Map<String, String> data) {
        Log.d(TAG, "updateCallbackCount() called with: data = [" + data + "]");
        if (data.get("total_count") != null) {
            PreferenceManager.setCallbackCount(data.get("total_count"));
            // The preference is written before parsing, so a non-numeric total_count is still
            // stored. Integer.parseInt then throws NumberFormatException before the dashboard is
            // updated. Example: "3" updates both places; "abc" updates only the preference.
            if (globalConstants.Tdash != null) globalConstants.Tdash.updateAudioCallbackCount(Integer.parseInt(data.get("total_count")));
        }
    }

    /**
     * Turns an incoming-call push into an IncomingCallModel for CallViewModel. A sent_at older
     * than 60 s drops the push. ConfId and ExternalId must both be non-empty; DisplayName,
     * other_person_calvofen_id and AvatarUrl may be missing and then stay "".
     */
    public void InitiateCallPush(Map<String, String> data) {
        Log.d(TAG, "InitiateCallPush() called with: data = [" + data + "]");
        // The freshness check runs only when the push carries sent_at; a push without it is always
        // treated as current.
        if (data.containsKey("sent_at")) {
            String sentAt = data.get("sent_at");
            if (!isPushRelevant(sentAt)) {
                Log.d(TAG, "InitiateCallPush: Push is outdated, ignoring it.");
                return;
            }
        }
        String confId = "", extId = "", displayname = "", othr_pers_calvofen_id = "", avatar_url = "";
        if (data.containsKey("ConfId")) {
            confId = data.get("ConfId");
        }
        if (data.containsKey("ExternalId")) {
            extId = data.get("ExternalId");
        }
        if (data.containsKey("DisplayName")) {
            displayname = data.get("DisplayName");
        }
        if (data.containsKey("other_person_calvofen_id")) {
            othr_pers_calvofen_id = data.get("other_person_calvofen_id");
        }
        if (data.containsKey("AvatarUrl")) {
            avatar_url = data.get("AvatarUrl");
        }
        // Reset before the completeness check, so even a push that is then dropped as incomplete
        // leaves is_video_call false.
        PreferenceManager.setBoolean("is_video_call", false);
        // Example: ConfId "c1" with ExternalId "" fails the second test and only logs; ConfId "c1"
        // with ExternalId "e1" builds the model even if the name and avatar are empty.
        if (confId != null && confId.length() > 0 && extId != null && extId.length() > 0) {
            IncomingCallModel IcomingCall = new IncomingCallModel();
            IcomingCall.setCallID(confId);
            IcomingCall.setAvatar(avatar_url);
            IcomingCall.setCallServiceUserId(othr_pers_calvofen_id); //It will be the Other Person Calvofen Id
            IcomingCall.setExternalUserId(extId);
            IcomingCall.setName(displayname);
            IcomingCall.setCallMode("audio");
            // Marks the call as having arrived through a push rather than another channel;
            // CallViewModel receives that with the rest of the model.
            IcomingCall.setReceived_via(IncomingCallModel.Call_Received_Via.Push);
            // From here CallViewModel owns the call. The model is fixed to audio mode, whatever
            // the push says.
            CallViewModel.getSharedInstance(globalConstants.Push_context).incomingCallReceived(IcomingCall);
        } else Log.d(TAG, "InitiateCallPush: Conference data is incomplete");
    }

    /**
     * Handles a push while the app is in the background, or while a call screen is open and the
     * push is allowed there. The steps run in a fixed order: optional dashboard refresh, cancel of
     * the lock-screen notification, type check, saving the map, choosing the tap target, then one
     * branch per type. deviceLocked, objActivity and objActivity_teacher are only logged;
     * handleDataMessage passes false, null and null.
     */
    public void handleBackground(Map<String, String> data, boolean deviceLocked, Dashboard objActivity, TeacherDashboard objActivity_teacher) {
        Log.d(TAG, "handleBackground() called with: data = [" + data + "], fromSplash = [" + deviceLocked + "], dashboard = [" + objActivity + "], teacherDashboard = [" + objActivity_teacher + "]");

        boolean is_refresh = false;
        // refresh is read through GlobalsFunctions.getBooleanValue and defaults to false when the
        // key is absent.
        if (data.containsKey("refresh")) is_refresh = GlobalsFunctions.getBooleanValue(data.get("refresh"));
        // The refresh runs before the type check, so a push with refresh but no type still
        // refreshes the dashboard before the method returns.
        if (is_refresh) {
            try {
                Log.d(TAG, "reach to refresh the dashbaord");
                globals = new GlobalsFunctions(globalConstants.Push_context);
                globals.RefreshDashbaord();
            } catch (Exception ex) {
                ex.printStackTrace();
                SharedHelpers.logException(ex, new StringBuilder("Exception :"), class_name);
            }
        }

        try {
            // isPhoneLocked is the value handleDataMessage sampled for this message. When locked,
            // the notification under GlobalConstants.bundleId is cancelled before the new one is
            // posted; any failure there is only printed.
            if (isPhoneLocked) {
                globalConstants.notificationManager.cancel(GlobalConstants.bundleId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String type = data.get("type");
        // key is used for the play_feedback_tone and assignment_result checks; the other branches
        // compare type directly.
        final String key = (data.get("type") != null ? type : "");
        // An untyped push stops here, before globalConstants.map is replaced and before the
        // notification dot is set.
        if (data.get("type") == null) {
            Log.d(TAG, "handleBackground: Notiification Type is null.");
            return;
        }
        // Every typed push replaces the shared map, so readers of globalConstants.map see only the
        // most recent push.
        globalConstants.map = data;
        PreferenceManager.setShowNoticationDot(true);
        Log.d(TAG, "verify- 1 HANDLE BACKGROUND  " + type);

        // Simple class names of the call screens. If the last activity is one of these, it becomes
        // the tap target only when the push says allowed_on_call_screen.
        List mList_RestrictedForegroundClass = new ArrayList();
        mList_RestrictedForegroundClass.add("CallScreenCustomer");
        mList_RestrictedForegroundClass.add("CallScreenTeacher");
        mList_RestrictedForegroundClass.add("TelecomCallScreen");

        Intent resultIntent;

        // Reuses the last activity as the tap target when it is an app activity and either not a
        // call screen or explicitly allowed. Example: last activity CallScreenCustomer, push
        // without allowed_on_call_screen → the condition fails, and an expert lands on
        // TeacherDashboard while anyone else logged in lands on Dashboard.
        if (AppController.LastActivityClass != null
                && AppController.LastActivityClassPackageName.contains("belvitec.engVarta.app.Activities")
                && (mList_RestrictedForegroundClass.contains(AppController.LastActivityClassName)
                ? (data.containsKey("allowed_on_call_screen")
                && GlobalsFunctions.getBooleanValue(data.get("allowed_on_call_screen"))) : true)) {
            resultIntent = new Intent(AppController.getContext(), AppController.LastActivityClass);
        } else if (!PreferenceManager.getLoggedInType().equals("")) {
            if (PreferenceManager.getLoggedInType().equals("expert")) {
                resultIntent = new Intent(AppController.getContext(), TeacherDashboard.class);

            } else {
                resultIntent = new Intent(AppController.getContext(), Dashboard.class);

            }

        } else {
            // An empty login type means no session, so a tap opens the login screen.
            resultIntent = new Intent(AppController.getContext(), StartLoginScreen.class);

        }


        Log.d(TAG, "handleBackground: BundleMap: " + GlobalsFunctions.MapToBundle(data));
        // Every push field becomes a String extra on the tap intent. Branches that later replace
        // resultIntent with a new Intent drop these extras.
        resultIntent.putExtras(GlobalsFunctions.MapToBundle(data));

        // The tone plays right away through ToneGeneratorHelper, and the notification is always
        // requested with sound on, whatever the push's sound field says.
        if (key.equalsIgnoreCase("play_feedback_tone")) {
            new ToneGeneratorHelper(globalConstants.Push_context).playFeedbackTimeAudio();
            showNotificationMsg("play_feedback_tone", resultIntent, data.get("title"), data.get("body"), true, "", 1);
        } else if (key.equals("assignment_result")) {
            // The sound rule used by every branch: the string "1" turns sound on, any other value
            // or a missing key turns it off. A missing collapseKey becomes "".
            boolean assignmentSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            String assignmentCollapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";
            showNotificationMsg("ASSIGNMENT_RESULT_GENERATED", resultIntent, data.get("title"), data.get("body"), assignmentSound, assignmentCollapseKey, 1);
        } else if (type.equals("phone-call-connected")) {
            String title = data.get("title");
            String body = data.get("body");
            boolean phoneCallSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            String phoneCallCollapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";


            // This type does not go through showNotificationMsg. GlobalsFunctions fetches the
            // telecom details and builds a heads-up notification from title and body alone.
            globals = new GlobalsFunctions(globalConstants.Push_context);
            globals.getTelecomDetailAndCreateHeadsUpPushNotification(1, title, body);

        } else if (type.equals("call-rejected-auto-unavailable")) {
            // Title and body are saved so the unavailable dialog can show them later. The flag set
            // below tells the UI that this dialog is pending.
            PreferenceManager.setNotificationTitleUnavailable(data.get("title"));
            PreferenceManager.setNotificationBodyUnavailable(data.get("body"));
            boolean UnavailableSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setAutoUnavailableDialogShown(true);
            String callRejectCollapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";
            // key_notification_type tells the opened activity which flow to start; here it is the
            // call-rejected flow.
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_rejected);
            PreferenceManager.setNotificationTitleUnavailable(data.get("title"));
            PreferenceManager.setNotificationBodyUnavailable(data.get("body"));
            // is_expert_partner is set only when the push carries expert: "1" means true, any
            // other value false. A push without the key leaves the old value in place.
            if (data.containsKey("expert")) {
                if (data.get("expert").equals("1")) {
                    PreferenceManager.setBoolean("is_expert_partner", true);
                } else {
                    PreferenceManager.setBoolean("is_expert_partner", false);
                }
            }
            if (data.containsKey("suggested_time")) {
                resultIntent.putExtra("suggested_time", data.get("suggested_time"));

            }
            if (data.containsKey("chat")) {
                resultIntent.putExtra("chat", data.get("chat"));

            }
            if (data.containsKey("accepted")) {
                resultIntent.putExtra("accepted", data.get("accepted"));

            }
            if (data.containsKey("id")) {
                resultIntent.putExtra("id", data.get("id"));

            }
            if (data.containsKey("sent_by")) {
                resultIntent.putExtra("sent_by", data.get("sent_by"));

            }
            if (data.containsKey("title") && data.get("title") != null) {
                resultIntent.putExtra("title", data.get("title"));

            }
            if (data.containsKey("body") && data.get("body") != null) {
                resultIntent.putExtra("body", data.get("body"));

            }
            // The push field practice_id is put on the intent under the different key
            // daily_practice_id, which is the name the receiving screen reads.
            if (data.containsKey("practice_id")) {
                resultIntent.putExtra("daily_practice_id", data.get("practice_id"));

            }
            if (data.containsKey("callback_id")) {
                resultIntent.putExtra("callback_id", data.get("callback_id"));

            }
            // Unlike most branches, the fields above are added on top of the extras copied from
            // the whole map, so an activity can read them from either place.
            showNotificationMsg("Call Rejected", resultIntent, data.get("title"), data.get("body"), UnavailableSound, callRejectCollapseKey, 1);

        } else if (type.equals("expert-practice-complete")) {
            // Title and body are fixed strings, so this notification is shown even when the push
            // carries none.
            boolean expertCompleteSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            // set_Expert_practice_complete and the feedback flag make the dashboard show the
            // expert-practice completion and feedback on its next check.
            PreferenceManager.setBoolean("set_Expert_practice_complete", true);
            PreferenceManager.setShowCallFeedback(true);

            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_completed);
            showNotificationMsg("Expert Practice Completed", resultIntent, "Expert Practice Completed", "Please set time for next practice with expert", expertCompleteSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("Completed")) {
            Log.d(TAG, "feedback 2");
            // The call id is cleared first, so a Completed push without call_id does not leave the
            // previous call's id for the feedback screen.
            PreferenceManager.setCall_id("");
            boolean CompletedSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            if (data.get("call_id") != null) {
                String call_id = data.get("call_id");
                if (!call_id.equals("")) {
                    PreferenceManager.setCall_id(data.get("call_id"));
                }
            }

            if (data.get("title") != null && !data.get("title").equals("")) {
                PreferenceManager.setFeedbackTitle(data.get("title"));
            }

            if (data.get("body") != null && !data.get("body").equals("")) {
                PreferenceManager.setFeedbackBody(data.get("body"));
            }

            // The feedback flag is raised whether or not a call id arrived; the feedback screen
            // relies on the stored title, body and id.
            PreferenceManager.setShowCallFeedback(true);


            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_completed);
            // feedback_data holds the map's toString() form, not JSON, so a reader must not parse
            // it as a JSON object.
            resultIntent.putExtra("feedback_data", data.toString());

            // This branch uses notification id 1009 instead of the 1 that most branches pass.
            showNotificationMsg("Call Completed", resultIntent, data.get("title"), data.get("body"), CompletedSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1009);

            // On a locked phone the feedback flow is also started directly, through
            // handelFeedbackNotification, with an intent built like the foreground call_completed
            // broadcast.
            if (GlobalsFunctions.isPhoneLocked()) {

                Intent inte_feedbck = new Intent("call_completed");
                if (data.containsKey("call_type")) {
                    inte_feedbck.putExtra("call_type", data.get("call_type"));
                }
                // Every push entry except "notification" is copied as an extra, so call_type from
                // above is written a second time with the same value.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    if (!entry.getKey().equalsIgnoreCase("notification")) {
                        inte_feedbck.putExtra(entry.getKey(), entry.getValue());
                    }
                }
                GlobalsFunctions.handelFeedbackNotification(inte_feedbck, false);
            }

        } else if (type.equals("Completed_Practice")) {
            boolean CompletedPracticeSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // The practice-completed flag, call id and feedback flag are all set before the
            // notification, so tapping it finds them ready.
            PreferenceManager.setPracticeCompleted(true);

            if (data.get("call_id") != null && !data.get("call_id").equals("")) {
                PreferenceManager.setCall_id(data.get("call_id"));
            }

            PreferenceManager.setShowCallFeedback(true);

            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_completed);
            showNotificationMsg("Call Completed", resultIntent, data.get("title"), data.get("body"), CompletedPracticeSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            // handleForeground also runs for this type, so the call_completed broadcast goes out
            // too. If the phone is locked and sound is "1", handleForeground also plays the
            // notification sound.
            handleForeground(data);
        } else if (type.equals("practice_completed")) {
            try {
                // The analytics call sits inside the try, so an analytics failure also skips the
                // notification below.
                AppAnalytics.getInstance().sendAppAnalytics("Practice_Complete");
                boolean PracticeCompletedSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
                showNotificationMsg("PRACTICE_COMPLETED", resultIntent, data.get("title"), data.get("body"), PracticeCompletedSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type.equals("found_a_new_match")) {
            boolean FoundAMatchSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // is_partner_change_show and the stored title and body let the dashboard show the
            // partner change later. The notification itself uses fixed text so it appears even
            // without a push title.
            PreferenceManager.setBoolean("is_partner_change_show", true);
            PreferenceManager.setString("partner_change_title", data.get("title"));
            PreferenceManager.setString("partner_change_body", data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_completed);
            showNotificationMsg("Partner Change", resultIntent, "Partner Change", "You have new study partner", FoundAMatchSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("could_not_find_match")) {
            boolean SoundValue = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Uses the same is_partner_change_show flag and preference keys as found_a_new_match,
            // so the dashboard shows whichever of the two arrived last.
            PreferenceManager.setBoolean("is_partner_change_show", true);
            PreferenceManager.setString("partner_change_title", data.get("title"));
            PreferenceManager.setString("partner_change_body", data.get("body"));

            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_completed);
            showNotificationMsg("Partner Not found", resultIntent, "Partner Not found", "No Partner Found", SoundValue, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("call") && PreferenceManager.getLoggedInType().equals("customer")) {
            boolean CallSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setNotificationTitleFeedback(data.get("title"));
            PreferenceManager.setNotificationBodyFeedback(data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_dis_before_time);
            // setCallDisBeforetime marks that the call ended before its time, and
            // key_call_dis_before_time tells the opened activity to show that flow.
            PreferenceManager.setCallDisBeforetime(true);

            showNotificationMsg("Missed Call", resultIntent, data.get("title"), data.get("body"), CallSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("logout")) {
            // Logout proceeds only when the push's auth_token matches the stored one,
            // case-insensitively. A push carrying a different token leaves the current session
            // alone.
            if (data.get("auth_token").equalsIgnoreCase(PreferenceManager.getAuthToken())) {
                boolean LogoutSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
                resultIntent.putExtra(Constants.key_notification_type, Constants.key_logout);
                showNotificationMsg("Logout", resultIntent, data.get("title"), data.get("body"), LogoutSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
                Log.d(TAG, "1");
                AppController.getInstance();
                // The notification is posted before the server logout starts, so the user sees it
                // even if logout changes the app state.
                AppController.getTwilioHelperInstance(globalConstants.Push_context).logOutFromServerLite();
            } else {
                Log.d(TAG, "Logout push received but the authtoken found on device and one which expired are not same.");
            }
        } else if (type.equals("upgrade")) {

            // Besides the notification, this sets the plan-upgrade flag and clears any pending
            // call feedback, so the upgrade message is shown instead of a feedback prompt.
            boolean UpgradeSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            AppAnalytics.getInstance().sendAppAnalytics("N_demo_plan_received");

            PreferenceManager.setNotificationTitleUpgrade(data.get("title"));
            PreferenceManager.setNotificationBodyUpgrade(data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_upgrage);
            PreferenceManager.setPlanUpgradeShow(true);

            if (PreferenceManager.isShowCallFeedback()) {
                PreferenceManager.setShowCallFeedback(false);
            }
            if (data.containsKey("plan_type")) {
                if (data.get("plan_type") != null) {
                    // The plan analytics event is sent only when plan_type is present and
                    // non-null.
                    new GlobalsFunctions(AppController.getContext()).AddAnalyticesEventForPlan(data.get("plan_type"));
                }
            }
            showNotificationMsg("Upgrade Complete", resultIntent, data.get("title"), data.get("body"), UpgradeSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("trial_complete")) {
            boolean TrialCompletedSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Only "paid" and "free", in any case, send an analytics event; other or missing trial
            // types just show the notification.
            if (data.containsKey("trial_type")) {
                if (data.get("trial_type").equalsIgnoreCase("paid")) {
                    AppAnalytics.getInstance().sendAppAnalytics("Paid_Trial_Complete");
                } else if (data.get("trial_type").equalsIgnoreCase("free")) {
                    AppAnalytics.getInstance().sendAppAnalytics("Free_Trial_Complete");
                }
            }
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_trial_complete);
            showNotificationMsg("trial_completed", resultIntent, data.get("title"), data.get("body"), TrialCompletedSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("paid-plan-upgrade")) {
            try {
                // Purchase analytics are sent once per log_id. log_id is the instance field that
                // handleDataMessage sets before dispatching, so calling this method without that
                // step compares against a stale or empty id.
                if (!PreferenceManager.getLastPurchsePushEventId().equalsIgnoreCase(log_id)) {
                    PreferenceManager.setLastPurchasePushEventId(log_id);

                    String currency = data.get("currency") != null ? data.get("currency") : "";
                    String order_id = data.get("order_id") != null ? data.get("order_id") : "";
                    String amount = data.get("amount") != null ? data.get("amount") : "";

                    Bundle eventData = new Bundle();
                    eventData.putString("transaction_id", order_id);
                    if (!amount.isEmpty()) {
                        // Example: amount "499.00" puts value 499.0. An empty amount leaves value
                        // out. A non-numeric amount throws inside the try, which skips the
                        // purchase events but not the upgrade handling below.
                        eventData.putDouble("value", Double.valueOf(amount));
                    }
                    eventData.putString("currency", currency);

                    // purchase_type picks one of four event names, case-insensitively; any other
                    // value sends no purchase event.
                    if (data.containsKey("purchase_type")) {
                        if (data.get("purchase_type").equalsIgnoreCase("trial")) {
                            AppAnalytics.getInstance().sendAppAnalytics("Paid_Trial_Started", eventData);
                        } else if (data.get("purchase_type").equalsIgnoreCase("new")) {
                            AppAnalytics.getInstance().sendAppAnalytics("First_Plan_Purchase", eventData);
                        } else if (data.get("purchase_type").equalsIgnoreCase("active_renewal")) {
                            AppAnalytics.getInstance().sendAppAnalytics("Active_Renewal", eventData);
                        } else if (data.get("purchase_type").equalsIgnoreCase("passive_renewal")) {
                            AppAnalytics.getInstance().sendAppAnalytics("Passive_Renewal", eventData);
                        }
                    }
                } else {
                    Log.d(TAG, "handleBackground: We don't need to report purchase event again");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This part runs whether or not purchase reporting succeeded or was skipped as a
            // repeat.
            boolean PaidPlanUpgradeSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            AppAnalytics.getInstance().sendAppAnalytics("N_Membership_Upgrade");
            PreferenceManager.setNotificationTitleUpgrade(data.get("title"));
            PreferenceManager.setNotificationBodyUpgrade(data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_upgrage);
            PreferenceManager.setPlanUpgradeShow(true);

            if (PreferenceManager.isShowCallFeedback()) {
                PreferenceManager.setShowCallFeedback(false);
            }
            showNotificationMsg("Upgrade Complete", resultIntent, data.get("title"), data.get("body"), PaidPlanUpgradeSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("offline")) {
            boolean OfflineSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setNotificationTitleOffline(data.get("title"));
            PreferenceManager.setNotificationBodyOffline(data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_offline);
            // The offline flag is raised and any pending feedback prompt is cleared, so the
            // dashboard shows the offline message first.
            PreferenceManager.setShowOffline(true);

            if (PreferenceManager.isShowCallFeedback()) {
                PreferenceManager.setShowCallFeedback(false);
            }
            showNotificationMsg("Offline", resultIntent, data.get("title"), data.get("body"), OfflineSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("Completed_Expert_Practice")) {
            boolean CompletedExpertPracticeSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            // Like Completed_Practice, this stores the call id and feedback flag, raises
            // set_same_expert_visible and then runs handleForeground for the call_completed
            // broadcast.
            if (data.get("call_id") != null && !data.get("call_id").equals("")) {
                PreferenceManager.setCall_id(data.get("call_id"));
            }

            PreferenceManager.setShowCallFeedback(true);
            PreferenceManager.setBoolean("set_same_expert_visible", true);
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_call_completed);
            showNotificationMsg("Call Completed", resultIntent, data.get("title"), data.get("body"), CompletedExpertPracticeSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            handleForeground(data);

        } else if (type.equals("expert_practice_session_scheduled")) {
            boolean PracticeSessionSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setString("study_practice_not_title", data.get("title"));
            PreferenceManager.setString("study_practice_not_body", data.get("body"));
            // key_practice_call_made tells the opened activity to show the scheduled-practice
            // message that practice_call_show and the stored title and body describe.
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_practice_call_made);

            PreferenceManager.setBoolean("practice_call_show", true);
            showNotificationMsg("Practice call scheduled", resultIntent, data.get("title"), data.get("body"), PracticeSessionSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("study_practice_session_scheduled") && PreferenceManager.getLoggedInType().equals("customer")) {
            boolean CompletedExpertPracticeSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setString("study_practice_not_title", data.get("title"));
            PreferenceManager.setString("study_practice_not_body", data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_practice_call_made);

            PreferenceManager.setBoolean("practice_call_show", true);
            showNotificationMsg("Practice call scheduled", resultIntent, data.get("title"), data.get("body"), CompletedExpertPracticeSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
        } else if (type.equals("study_practice_session_scheduled") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean CompletedExpertPracticeSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setString("study_practice_not_title", data.get("title"));
            PreferenceManager.setString("study_practice_not_body", data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_practice_call_made);

            PreferenceManager.setBoolean("practice_call_show", true);
            showNotificationMsg("Practice call scheduled", resultIntent, data.get("title"), data.get("body"), CompletedExpertPracticeSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
        } else if (type.equals("missed-call") && !"Please make yourself unavailable if you can't take the call. Missing calls will affect your Ranking".equals(data.get("body"))) {
            boolean MissedCallSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Experts get analytics, the shared static missed_call counter is incremented, and
            // pending feedback is cleared. Other users get the practice_call_missed_call flag
            // instead.
            if (PreferenceManager.getLoggedInType().equals("expert")) {
                AppAnalytics.getInstance().sendAppAnalytics("N_Missed_call_expert");
                PreferenceManager.setNotificationTitleMissedCall(data.get("title"));
                PreferenceManager.setNotificationBodyMissedCall(data.get("body"));
                resultIntent.putExtra(Constants.key_notification_type, Constants.key_missed_call);
                GlobalsFunctions.missed_call++;
                PreferenceManager.setShowMissedCall(true);

                if (PreferenceManager.isShowCallFeedback()) {
                    PreferenceManager.setShowCallFeedback(false);
                }
                showNotificationMsg("Missed Call", resultIntent, data.get("title"), data.get("body"), MissedCallSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            } else {
                PreferenceManager.setBoolean("practice_call_missed_call", true);
                PreferenceManager.setNotificationTitleMissedCall(data.get("title"));
                PreferenceManager.setNotificationBodyMissedCall(data.get("body"));
                resultIntent.putExtra(Constants.key_notification_type, Constants.key_missed_call);
                PreferenceManager.setShowMissedCall(true);
                showNotificationMsg("Missed Call", resultIntent, data.get("title"), data.get("body"), MissedCallSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

            }
        } else if (type.equals("practice-partner-message") && PreferenceManager.getLoggedInType().equals("customer")) {
            boolean PracticeReserveSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setString("reject_message", data.get("title"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_reject_message);
            PreferenceManager.setBoolean("reject_message_shown", true);
            showNotificationMsg("Message from practice partner", resultIntent, data.get("title"), data.get("body"), PracticeReserveSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("missed-call") && data.get("body").equals("Please make yourself unavailable if you can't take the call. Missing calls will affect your Ranking")) {
            boolean MissedCallSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N-Call-rejected-auto-unavailable");
            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N-Call-rejected-auto-unavailable");
            PreferenceManager.setNotificationTitleMissedCall(data.get("title"));
            PreferenceManager.setNotificationBodyMissedCall(data.get("body"));
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_missed_call);
            PreferenceManager.setShowMissedCallUn(true);

            if (PreferenceManager.isShowCallFeedback()) {
                PreferenceManager.setShowCallFeedback(false);
            }
            showNotificationMsg("Missed Call", resultIntent, data.get("title"), data.get("body"), MissedCallSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("zendesk")) {
            boolean ZenDeskSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setNotificationTitleZendesk(data.get("title"));
            PreferenceManager.setNotificationBodyZendesk(data.get("body"));
            // The ticket id is stored even if the notification is not shown, so the support screen
            // can open the ticket later.
            PreferenceManager.setZendeskTicketId(data.get("ticket_id"));
            PreferenceManager.setShowZendesk(true);

            // The tap target depends on signup progress. Logged in with step "0" keeps the target
            // chosen above; "1" opens RegisterScreen; "2" opens VerificationScreenActivity; any
            // other step opens Dashboard. Not logged in opens StartLoginScreen. A new Intent drops
            // the copied extras, which is why the ticket extras are added again below.
            if (PreferenceManager.isLoggedIn()) {
                if (!PreferenceManager.getSignUpStep().equals("0")) {
                    switch (PreferenceManager.getSignUpStep()) {
                        case "1":
                            resultIntent = new Intent(AppController.getContext(), RegisterScreen.class);

                            break;
                        case "2":
                            resultIntent = new Intent(AppController.getContext(), VerificationScreenActivity.class);

                            break;
                        default:
                            resultIntent = new Intent(AppController.getContext(), Dashboard.class);

                            break;
                    }
                }
            } else {
                resultIntent = new Intent(AppController.getContext(), StartLoginScreen.class);
            }

            // The notification type and ticket id each go in under two keys, so screens reading
            // either key find them.
            resultIntent.putExtra(Constants.key_notification_type, Constants.key_zendesk);
            resultIntent.putExtra("type", Constants.key_zendesk);
            resultIntent.putExtra(Constants.key_zendesk_ticket, data.get("ticket_id"));
            resultIntent.putExtra("ticket_id", data.get("ticket_id"));

            showNotificationMsg("Zendesk", resultIntent, data.get("title"), data.get("body"), ZenDeskSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("re-connect")) {
            boolean reconnectSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            PreferenceManager.setNotificationTitleExpertReconnect(data.get("title"));
            PreferenceManager.setNotificationBodyExpertReconnect(data.get("body"));
            // The stored title and body plus setShowExpertReconnect let the dashboard show the
            // reconnect message when opened.
            PreferenceManager.setShowExpertReconnect(true);
            showNotificationMsg("Reconnect", resultIntent, data.get("title"), data.get("body"), reconnectSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("app_update_notification")) {
            boolean reconnectSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setNotificationTitleAppUpdate(data.get("title"));
            PreferenceManager.setNotificationBodyAppUpdate(data.get("body"));
            // Two flags are raised for the app update: setAppUpdateShown and setShowAppUpdate.
            PreferenceManager.setAppUpdateShown(true);
            Log.d(TAG, "SETTING VALUE");

            PreferenceManager.setShowAppUpdate(true);
            showNotificationMsg("AppUpdateAvailable", resultIntent, data.get("title"), data.get("body"), reconnectSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);


        } else if (type.equals("new_callback_request") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean CallbackSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setNotificationTitleCallback(data.get("title"));
            PreferenceManager.setNotificationBodyCallback(data.get("body"));
            // The push's id field travels as callback_id, and customer_id is passed as is, for the
            // screen that opens the request.
            resultIntent.putExtra("callback_id", data.get("id"));
            resultIntent.putExtra("customer_id", data.get("customer_id"));

            // The waiting count is updated before the notification decision, so the badge changes
            // even when no notification is shown.
            updateCallbackCount(data);

            String collapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";
            // The notification is shown only when globalConstants.ReservedCallRemainingSeconds is
            // empty; otherwise only the count and stored texts change.
            if (globalConstants.ReservedCallRemainingSeconds.isEmpty()) {
                showNotificationMsg("NewCallBackRequest", resultIntent, data.get("title"), data.get("body"), CallbackSound, collapseKey, 1);
            }

        } else if (type.equals("remove_callback") && PreferenceManager.getLoggedInType().equals("customer")) {
            // For a customer this type only logs. Callback removal for experts is handled in
            // handleForeground only.
            Log.d(TAG, "remove callback request");

        } else if (type.equals("customer-rejected-callback")) {
            boolean RejectedCallbackSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Title and body go to GlobalConstants fields, not preferences, so they are lost when
            // the process ends.
            globalConstants.callback_rejected_notif_title = data.get("title");
            globalConstants.callback_rejected_notif_body = data.get("body");
            showNotificationMsg("callbackrejected", resultIntent, data.get("title"), data.get("body"), RejectedCallbackSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("schedule-callback") && PreferenceManager.getLoggedInType().equals("customer")) {
            boolean ScheduledCallbackSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Title and body are trimmed before being stored, so a push missing either key throws
            // here before the notification is posted.
            globalConstants.callback_scheduled_notif_title = data.get("title").trim();
            globalConstants.callback_scheduled_notif_body = data.get("body").trim();
            showNotificationMsg("callbackscheduled", resultIntent, data.get("title"), data.get("body"), ScheduledCallbackSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("try-again-later") && PreferenceManager.getLoggedInType().equals("customer")) {
            boolean TryAgainLaterSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            globalConstants.try_again_later_noti_title = data.get("title");
            globalConstants.try_again_later_noti_body = data.get("body");
            showNotificationMsg("tryagainlater", resultIntent, data.get("title"), data.get("body"), TryAgainLaterSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("heart-beat-check")) {
            // Heartbeat pushes only log; handleDataMessage still acknowledges them when they carry
            // a log_id.
            Log.d(TAG, "heart beat");

        } else if (type.equals("re-dial")) {
            Log.d(TAG, "re-dial");
            // The telecom details are fetched first, with argument 1, before the redial data is
            // built.
            globals = new GlobalsFunctions(globalConstants.Push_context);
            globals.GetTelecomDetail(1);

            // The whole map is added to itself as JSON under "notification". fcm_data is built
            // afterwards, so it also contains that new "notification" entry, and json_data
            // contains both.
            data.put("notification", new JSONObject(data).toString());
            data.put("fcm_data", new JSONObject(data).toString());

            JSONObject json_data = new JSONObject(data);

            // Uses the context field set by handleDataMessage, not Push_context.
            NotificationUtils notif = new NotificationUtils(context);
            if (notif.isAppIsInBackground(context)) {
                // The heads-up reconnect notification is built only when the app is in the
                // background on Android 10 (API 29) or later. If building it throws,
                // allParameterBlank is called instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        resultIntent.putExtra("redial_data", json_data.toString());
                        AppController.getInstance();
                        AppController.getTwilioHelperInstance(context).makeHeadsUpNotificationForReconnect(context, resultIntent);
                    } catch (Exception ex) {
                        Log.d(TAG, "verify- exception occur in creating headup notification all parameter blank. 2");
                        AppController.getInstance();
                        AppController.getTwilioHelperInstance(context).allParameterBlank("Push notification helper");

                    }
                }
            }

            // The REDIAL broadcast is sent in every case, so an open screen can act on the redial
            // too.
            Intent intent = new Intent("REDIAL");
            intent.putExtra("redial_data", json_data.toString());
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            sendBroadCast(intent);

        } else if (type.equals("callback_not_available")) {
            boolean CallbackNotAvailableSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            globalConstants.call_failed_noti_title = data.get("title");
            globalConstants.call_failed_noti_body = data.get("body");

            showNotificationMsg("callbackfailed", resultIntent, data.get("title"), data.get("body"), CallbackNotAvailableSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("payout") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean PayoutSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setNotificationTitlePayout(data.get("title"));
            PreferenceManager.setNotificationBodyPayout(data.get("body"));
            PreferenceManager.setPayoutShown(true);
            showNotificationMsg("payout", resultIntent, data.get("title"), data.get("body"), PayoutSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("callback_not_available")) {
            boolean CallbackNotAvailableSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            globalConstants.call_failed_noti_title = data.get("title");
            globalConstants.call_failed_noti_body = data.get("body");
            showNotificationMsg("callback_not_available", resultIntent, data.get("title"), data.get("body"), CallbackNotAvailableSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("available_mgb_slot") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean MGBSlotSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // isShowNewMgb lets the dashboard show the new-slot dialog later; the texts go to
            // GlobalConstants fields.
            PreferenceManager.setBoolean("isShowNewMgb", true);

            globalConstants.new_mgb_noti_title = data.get("title");
            globalConstants.new_mgb_noti_body = data.get("body");
            showNotificationMsg("mgb_slot_available", resultIntent, data.get("title"), data.get("body"), MGBSlotSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0) {
                Log.d(TAG, "when phone is lock and app is in background.");
                // After 10 ms on the main thread, the first open call screen, in the order
                // customer, teacher, telecom, gets the slot update. With no call screen open, the
                // teacher dashboard shows the new-slot dialog when both it and the app context
                // exist.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (globalConstants.callScreenCustomer != null)
                            globalConstants.callScreenCustomer.updateCallBack_MBG();
                        else if (globalConstants.callScreenTeacher != null)
                            globalConstants.callScreenTeacher.updateCallBack_MBG();
                        else if (globalConstants.telecomCallScreen != null)
                            globalConstants.telecomCallScreen.updateCallBack_MBG();
                        else if (AppController.getContext() != null && globalConstants.Tdash != null)
                            globalConstants.Tdash.NewMGBDialog(AppController.getContext());
                    }
                }, 10);
            }
        } else if (type.equals("todays_mgb_slot") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean MGBSlotSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // isShowMorningMgb and the GlobalConstants texts feed the dashboard's morning-slot
            // message.
            PreferenceManager.setBoolean("isShowMorningMgb", true);

            globalConstants.morning_mgb_noti_title = data.get("title");
            globalConstants.morning_mgb_noti_body = data.get("body");
            showNotificationMsg("todaymgbslot", resultIntent, data.get("title"), data.get("body"), MGBSlotSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
        } else if (type.equals("mgb_penalty") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean MGBPenaltySound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setBoolean("isShowUnavailableMgb", true);

            globalConstants.not_available_mgb_noti_title = data.get("title");
            globalConstants.not_available_mgb_noti_body = data.get("body");
            // The notification label here is "removeCallBackRequest", the same one mgb_earning
            // uses below.
            showNotificationMsg("removeCallBackRequest", resultIntent, data.get("title"), data.get("body"), MGBPenaltySound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
        } else if (type.equals("mgb_earning") && PreferenceManager.getLoggedInType().equals("expert")) {
            boolean MGBEarningSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            PreferenceManager.setBoolean("isShowCompletedMgb", true);
            globalConstants.completed_mgb_noti_title = data.get("title");
            globalConstants.completed_mgb_noti_body = data.get("body");
            showNotificationMsg("removeCallBackRequest", resultIntent, data.get("title"), data.get("body"), MGBEarningSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("new_assignment") && PreferenceManager.getLoggedInType().equals("customer")) {
            AppAnalytics.getInstance().sendAppAnalytics("N_new_assignment");
            boolean NewAssignmentSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // is_assignment_show and the GlobalConstants texts let the dashboard show the new
            // assignment when opened.
            PreferenceManager.setBoolean("is_assignment_show", true);
            globalConstants.new_assgnment_noti_title = data.get("title");
            globalConstants.new_assgnment_noti_body = data.get("body");
            showNotificationMsg("newAssignment", resultIntent, data.get("title"), data.get("body"), NewAssignmentSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("rating")) {
            boolean RatingSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            // is_rating_show plus the stored title and body drive the rating prompt on the next
            // dashboard check.
            PreferenceManager.setBoolean("is_rating_show", true);
            PreferenceManager.setString("rating_noti_title", data.get("title"));
            PreferenceManager.setString("rating_noti_body", data.get("body"));
            showNotificationMsg("rating", resultIntent, data.get("title"), data.get("body"), RatingSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("suspended") && PreferenceManager.getLoggedInType().equals("customer")) {
            boolean SuspendedSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            // is_suspend_show marks a suspension for customers; the title and body are kept under
            // the suspend_noti keys.
            PreferenceManager.setBoolean("is_suspend_show", true);
            PreferenceManager.setString("suspend_noti_title", data.get("title"));
            PreferenceManager.setString("suspend_noti_body", data.get("body"));
            showNotificationMsg("suspend", resultIntent, data.get("title"), data.get("body"), SuspendedSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("timebot")) {
            boolean TimebotSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // timebot writes its title and body to the same suspend_noti preference keys that
            // suspended uses, without raising is_suspend_show.
            PreferenceManager.setString("suspend_noti_title", data.get("title"));
            PreferenceManager.setString("suspend_noti_body", data.get("body"));
            showNotificationMsg("timebot", resultIntent, data.get("title"), data.get("body"), TimebotSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);

        } else if (type.equals("youtube-tutorial")) {
            boolean TutorialSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            String collapse_key = data.containsKey("collapseKey") ? data.get("collapseKey") : "";
            Log.d(TAG, "going_to_show_push : from background");

            // The title, link and message are stored, and show_tutorial_dialog tells the app to
            // open the tutorial dialog.
            PreferenceManager.setString("tutorial_title", data.get("title"));
            PreferenceManager.setString("tutorial_link", data.get("link"));
            PreferenceManager.setString("tutorial_msg", data.get("body"));
            PreferenceManager.setBoolean("show_tutorial_dialog", true);

            showNotificationMsg("Tutorial", resultIntent, data.get("title"), data.get("body"), TutorialSound, collapse_key, 1);

        } else if (type.equals("practice-plan-approved")) {
            boolean PracticePlanApproveSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // The approved flag is set for every user, but only customers get the stored texts and
            // the notification. Their tap target is replaced by a bare Dashboard intent without
            // the copied extras.
            PreferenceManager.setBoolean("show_practice_plan_approved_show", true);
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                resultIntent = new Intent(AppController.getContext(), Dashboard.class);
                PreferenceManager.setString("daily_plan_approved_title", data.get("title"));
                PreferenceManager.setString("daily_plan_apraved_body", data.get("body"));
                showNotificationMsg("Practice Plan Approved", resultIntent, data.get("title"), data.get("body"), PracticePlanApproveSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            }
        } else if (type.equals("practice-plan-verified")) {
            boolean PracticePlanVerifySound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // The flag is set for every user; only customers store the texts and get a
            // notification.
            PreferenceManager.setBoolean("show_practice_plan_verified_show", true);
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                PreferenceManager.setString("daily_plan_verified_title", data.get("title"));
                PreferenceManager.setString("daily_plan_verified_body", data.get("body"));
                showNotificationMsg("Practice Plan Verified", resultIntent, data.get("title"), data.get("body"), PracticePlanVerifySound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            }
        } else if (type.equals("upload-doc")) {
            boolean DocReSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // The flag is set for every user; only customers store the document-rejection texts
            // and see a notification.
            PreferenceManager.setBoolean("show_practice_plan_document_reject_show", true);
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                PreferenceManager.setString("daily_plan_document_reject_title", data.get("title"));
                PreferenceManager.setString("daily_plan_document_reject_body", data.get("body"));
                showNotificationMsg("Practice Plan Document Reject", resultIntent, data.get("title"), data.get("body"), DocReSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            }
        } else if (type.equals("free_trial_available")) {
            boolean FreeTrialAvailableSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Only customers see this notification; for other users the push has no effect here.
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                showNotificationMsg("Free Trial Available", resultIntent, data.get("title"), data.get("body"), FreeTrialAvailableSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            }
        } else if (type.equals("practice-plan-rejected")) {
            boolean PracticePlanRejSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // The rejected flag is set for every user; the texts and notification are for
            // customers only.
            PreferenceManager.setBoolean("show_practice_plan_rejected dialog_show", true);
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                PreferenceManager.setString("daily_plan_rejected_title", data.get("title"));
                PreferenceManager.setString("daily_plan_rejected_body", data.get("body"));
                showNotificationMsg("Practice Plan Rejected", resultIntent, data.get("title"), data.get("body"), PracticePlanRejSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
            }
        } else if (type.equals("dynamic_push_notification")) {
            Log.d(TAG, "verify- dynamic_push receive in background");
            boolean DynamicPushSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            String other_button_action = data.containsKey("other_button_action") ? data.get("other_button_action") : "";
            // When other_button_action is "expand_switch_section", in any case, the expand flag is
            // stored so the dashboard opens that section.
            if (!other_button_action.isEmpty() && other_button_action.equalsIgnoreCase("expand_switch_section"))
                PreferenceManager.setExpand(true);
            showNotificationMsg("Dynamic Push Notification", resultIntent, data.get("title"), data.get("body"), DynamicPushSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
        } else if (type.equals("current-callSid")) {
            // The call sid is stored for status checks, and telecom details are fetched with
            // argument 5, where the foreground branch passes 6. Failures are logged, not rethrown.
            if (data.containsKey("call_sid")) {
                PreferenceManager.setString("call_sid_for_status", data.get("call_sid"));
                try {
                    globals = new GlobalsFunctions(AppController.getContext());
                    globals.GetTelecomDetail(5);
                } catch (Exception ex) {
                    SharedHelpers.logException(ex, new StringBuilder("verify-call_left background exception :"), class_name);
                }
            }
        } else if (type.equals("invite-rejected")) {
            try {
                // Acts only when the push's call_sid equals the running conference id; a rejection
                // for any other call is ignored.
                if (data.containsKey("call_sid") && data.get("call_sid").equals(CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId())) {
                    //Check Here if its call already answered then ignore this push else proceed to disconnect
                    if (CallViewModel.getSharedInstance(globalConstants.Push_context).getRunningCallState().ordinal() <= CallModel.Call_State.Conference_Ringing.ordinal()) {
                        Log.d(TAG, "handleBackground: Conference Call is Answered now");
                        // callRejectAuto is set once the call is ended here, so a second rejection
                        // push for the same call only logs. Nothing happens while
                        // callScreenCustomer is null.
                        if (!globalConstants.callRejectAuto && globalConstants.callScreenCustomer != null) {
                            globalConstants.callScreenCustomer.stopmusic();
                            //From Background handle the event here
                            if (CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null) {
                                globalConstants.callScreenCustomer.updateCallStatus("Ending Call..", true);
                                GlobalsFunctions globals = new GlobalsFunctions(AppController.getContext());
                                globals.PlayCallDisconnetTone("Invite Rejected - Background Push");
                                globalConstants.callScreenCustomer.updateRecordingView(false);
                                // The flag is set before the hangup, so any handler reached during
                                // hangup already sees the call as auto-rejected.
                                globalConstants.callRejectAuto = true;
                                // The call ends with reason Busy.
                                CallViewModel.getSharedInstance(globalConstants.Push_context).callHangupWithReason(CallModel.Call_End_Reason.Busy);
                            }
                        } else Log.d(TAG, "verify-invite_reject backgroundalready disconnected");
                    } else return;
                }
            } catch (Exception e) {
                SharedHelpers.logException(e, new StringBuilder("verify-invite_reject backgroundget exception here"), class_name);
            }
        } else if (type.equals("call_left")) {
            try {
                if (globalConstants.telecomCallScreen != null) {
                    // Any open telecom call screen is closed before the participant update.
                    globalConstants.telecomCallScreen.finish();
                }
                // The participant is marked LEFT only during a running call with a conference id
                // and when the push names a call_sid.
                if (CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null && data.containsKey("call_sid")) {
                    CallViewModel.getSharedInstance(globalConstants.Push_context).participantUpdateOnCall(data.get("call_sid") , "" ,"LEFT");
                }
            } catch (Exception e) {
                SharedHelpers.logException(e, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("hold")) {
            try {

                // With a dashboard available, the hold state goes out as an action_hold broadcast,
                // where hold defaults to "0" and say to "". Otherwise, after 100 ms on the main
                // thread, CallViewModel is updated directly with hold true only for "1", in any
                // case.
                if (globalConstants.isDashboardAvailable) {
                    String hold = data.containsKey("hold") ? data.get("hold") : "0";
                    String say = data.containsKey("say") ? data.get("say") : "";
                    Intent hold_intent = new Intent("action_hold");
                    hold_intent.putExtra("isRefresh", true);
                    hold_intent.putExtra("hold", hold);
                    hold_intent.putExtra("say", say);
                    Log.d(TAG, "socket_true");
                    sendBroadCast(hold_intent);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (data.containsKey("hold")) {
                                String say = data.containsKey("say") ? data.get("say") : "";
                                CallViewModel.getSharedInstance(globalConstants.Push_context).updateHoldStatus(data.get("hold").equalsIgnoreCase("1"), say, false);
                            }
                        }
                    }, 100);
                }

            } catch (Exception e) {
                SharedHelpers.logException(e, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("send_debug_log")) {
            try {
                // date defaults to "" when absent and is passed on to uploadDebugLogDirectly as
                // is.
                String date = data.containsKey("date") ? data.get("date") : "";
                Log.d(TAG, "going to send.");
                new GlobalsFunctions(AppController.getContext()).uploadDebugLogDirectly(date);
            } catch (Exception ex) {
                SharedHelpers.logException(ex, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("calvofen-event") && (PreferenceManager.getCallType().equalsIgnoreCase("Calvofen")))
        {
            try
            {
                if(data.containsKey("event") && data.get("event").equalsIgnoreCase("on_air"))
                {
                    String callSID = data.containsKey("call_sid") ? data.get("call_sid") : "";
                    CallViewModel.getSharedInstance(globalConstants.Push_context).participantUpdateOnCall(callSID,"", "ON_AIR");
                }
            }
            catch (Exception ex)
            {
                SharedHelpers.logException(ex, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("call_arrived")) {
            try {
                String call_sid = data.containsKey("call_sid") ? data.get("call_sid") : "";
                // A missing call_sid is passed as "" to callArrivedOnReceiverEnd.
                CallViewModel.getSharedInstance(globalConstants.Push_context).callArrivedOnReceiverEnd(call_sid);
            } catch (Exception ex) {
                SharedHelpers.logException(ex, new StringBuilder("verify-process on_reserved event form foreground exception :"), class_name);
            }
        } else if (type.equals("callback-created")) {
            Log.d(TAG, "reach here");
            // The waiting-callback start time and duration are stored before the dashboard
            // refresh, so the refreshed dashboard can read them.
            storeWaitingCallback(data);
            globals = new GlobalsFunctions(AppController.getContext());
            globals.RefreshDashbaord();
            boolean CallbackCreatedSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            showNotificationMsg("callback-created", resultIntent, data.get("title"), data.get("body"), CallbackCreatedSound, data.containsKey("collapseKey") ? data.get("collapseKey") : "", 1);
        } else if (type.equals("callback-reminder")) {
            // Defaults are used only when the keys are absent; a present but empty title or body
            // replaces them.
            String title = "Engvarta", body = "There is new callback reminder.";
            if (data.containsKey("title")) {
                title = data.get("title");
            }
            if (data.containsKey("body")) {
                body = data.get("body");
            }
            NotificationUtils objNotificationUtils = new NotificationUtils(AppController.getContext());
            // This reminder goes through NotificationUtils.makeANotificationForReminder, so it
            // bypasses showNotificationMsg's title and body check.
            objNotificationUtils.makeANotificationForReminder(AppController.getContext(), title, body);

        } else if (type.equals("callback-reserved")) {
            // Expert_id is filled from the push's customer_id field; both names are kept as they
            // stand.
            String current_wait_time = "", Expert_id = "", Callback_id = "";
            if (data.containsKey("body")) {
                resultIntent.putExtra("body", data.get("body"));

            }
            if (data.containsKey("title")) {
                resultIntent.putExtra("title", data.get("title"));

            }
            if (data.containsKey("current_wait_time")) {
                current_wait_time = data.get("current_wait_time");
                resultIntent.putExtra("current_wait_time", data.get("current_wait_time"));

            }
            if (data.containsKey("callback_id")) {
                Callback_id = data.get("callback_id");
                resultIntent.putExtra("callback_id", data.get("callback_id"));

            }
            if (data.containsKey("customer_id")) {
                Expert_id = data.get("customer_id");
                resultIntent.putExtra("customer_id", data.get("customer_id"));

            }
            String collapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";
            boolean CallbackReservedSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            if (PreferenceManager.getLoggedInType().equals("customer")) {
                // Customers restart the callback foreground service with the wait time. Example:
                // "120" → 120, and "" → 0. The context field set by handleDataMessage supplies the
                // application context.
                GlobalsFunctions.restartCallbackForegroundServiceForReserveCall(context.getApplicationContext(), current_wait_time.isEmpty() ? 0 : Integer.parseInt(current_wait_time));

            } else {
                // Experts refresh the reserved-call status with the callback id, the customer id
                // and the raw wait-time string.
                globals = new GlobalsFunctions(globalConstants.Push_context);
                globals.RefreshReservedCallStatus(Callback_id, Expert_id, current_wait_time);
            }

            showNotificationMsg("callback-reserved", resultIntent, data.get("title"), data.get("body"), CallbackReservedSound, collapseKey, 1);

        } else if (type.equals("no_balance") && PreferenceManager.getLoggedInType().equals("customer")) {

            boolean NoBalanceSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

            String collapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";

            showNotificationMsg("NoBalance", resultIntent, data.get("title"), data.get("body"), NoBalanceSound, collapseKey, 1);

        } else if (type.equals("reserve_callback_request") && PreferenceManager.getLoggedInType().equals("expert")) {

            Log.d(TAG, "inside of this type of push.");
            // Only a push with non-empty title and body updates the screens or shows a
            // notification; otherwise this branch does nothing.
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0) {
                Log.d(TAG, "inside of this type of push intent.");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PreferenceManager.getLoggedInType().equals("expert")) {
                            // The raw sound string, or "" when absent, is passed to
                            // updateCallBackCount on the first open call screen, in the order
                            // customer, teacher, telecom, after 100 ms on the main thread.
                            String SoundValue = data.get("sound") != null ? data.get("sound") : "";

                            if (globalConstants.callScreenCustomer != null)
                                globalConstants.callScreenCustomer.updateCallBackCount(SoundValue);
                            else if (globalConstants.callScreenTeacher != null)
                                globalConstants.callScreenTeacher.updateCallBackCount(SoundValue);
                            else if (globalConstants.telecomCallScreen != null)
                                globalConstants.telecomCallScreen.updateCallBackCount(SoundValue);

                            Log.d(TAG, "inside of this type of push intent handler.");
                        }
                    }
                }, 100);
                boolean BackReqestSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;

                String collapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";

                showNotificationMsg("reserve_callback_request", resultIntent, data.get("title"), data.get("body"), BackReqestSound, collapseKey, 1);
            }
        } else {
            Log.d(TAG, "OTHERS MESSGE");
            boolean OtherNotificationSound = data.containsKey("sound") ? data.get("sound").equals("1") : false;
            // Unrecognised types, and recognised types whose login-type condition failed, land
            // here and are shown as a generic notification with their texts stored.
            PreferenceManager.setNotificationTitleOther(data.get("title"));
            PreferenceManager.setNotificationBodyOther(data.get("body"));
            PreferenceManager.setShowOther(true);

            String collapseKey = data.containsKey("collapseKey") ? data.get("collapseKey") : "";

            showNotificationMsg("OtherNotification", resultIntent, data.get("title"), data.get("body"), OtherNotificationSound, collapseKey, 1);

        }

    }

    /**
     * Entry point for each push map. It fills the instance state that handleBackground and
     * handleForeground read, so it must run before them. Call pushes are handled here; other
     * pushes are dispatched by app visibility and call-screen state. Afterwards it acknowledges a
     * log_id and cancels a notification named by del-id.
     */
    public void handleDataMessage(Map<String, String> data) {
        Log.d(TAG, "handleDataMessage() called with: data = [" + data + "]");

        // Reset for each message because type is an instance field reused across calls. calvofen is
        // not reset: it is only assigned on a call push that matches one of the two checks below,
        // and otherwise keeps its value from the previous message.
        type = "";
        // Any non-null allowed_for_logout_users value, whatever its content, sets this to 1.
        int test_allow_logout_users = 0;
        try {
            if (data.get("type") != null) {
                type = data.get("type");
            }
            if (data.get("allowed_for_logout_users") != null) {
                test_allow_logout_users = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Exception in get type");
        }
        // Passes when the user is logged in, when the push carries allowed_for_logout_users, or
        // when its type is "zendesk". Otherwise the push is only logged.
        if ((PreferenceManager.isLoggedIn() || test_allow_logout_users != 0) || (PreferenceManager.isLoggedIn() || "zendesk".equals(type) || test_allow_logout_users != 0)) {

            try {
                // If the application context cannot be obtained, the message is dropped before any
                // state changes.
                context = AppController.getContext();
            } catch (Exception ex) {
                SharedHelpers.logException(ex, new StringBuilder(""), "verify-handleDataMessage exception : ");
                return;
            }
            KeyguardManager km = (KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE);
            // Sampled once per message and kept in the isPhoneLocked field for the handlers.
            isPhoneLocked = km.inKeyguardRestrictedInputMode();
            // A push with no type is treated as a call push. An alert containing "Incoming call"
            // makes it a Calvofen incoming call; otherwise twi_message_type becomes the type. With
            // neither present, type stays "" but call_type_push is still set.
            if (type.equals("")) {
                if (data.get("alert") != null && data.get("alert").contains("Incoming call")) {
                    Log.d(TAG, "handleDataMessage: Calvofen Incoming call if case");
                    calvofen = true;
                    type = "incoming_call";
                } else if (data.get("twi_message_type") != null) {
                    calvofen = false;
                    type = data.get("twi_message_type");
                }
                call_type_push = true;
                // If the speed test screen is the current push context, it is closed so the
                // incoming call can take over.
                if (globalConstants.Push_context instanceof CalvofenSpeedTestActivity) {
                    ((CalvofenSpeedTestActivity) globalConstants.Push_context).finish();
                }

            } else if (type.contains("incoming_call")) {
                Log.d(TAG, "handleDataMessage: Calvofen Incoming call else case");
                call_type_push = true;
                calvofen = true;
                if (globalConstants.Push_context instanceof CalvofenSpeedTestActivity) {
                    ((CalvofenSpeedTestActivity) globalConstants.Push_context).finish();
                }
            } else {
                call_type_push = false;
            }
            // PreferenceManager is initialised at most once per process, tracked by the static
            // pref_init flag.
            if (GlobalConstants.pref_init == 0) {
                PreferenceManager.init(context);
                GlobalConstants.pref_init = 1;
            }
            if (call_type_push) {
                // Call pushes are processed only for a logged-in user, even when
                // allowed_for_logout_users let the message past the first check.
                if (type != null && PreferenceManager.isLoggedIn()) {
                    if (calvofen) {
                        // On the Calvofen path only types containing incoming_call start a call;
                        // an "Incoming call" alert sets type to "incoming_call" above, so it
                        // qualifies.
                        if (type.contains("incoming_call")) {
                            InitiateCallPush(data);
                        }
                    } else if (globalConstants.callScreenCustomer == null && globalConstants.callScreenTeacher == null) {
                        if (data.containsKey("twi_call_sid")) {
                            dial_call_sid = data.get("twi_call_sid");
                        }
                        call_sid = data.get("call_sid");
                        twi_call_id = data.get("call_id");
                        if (data.get("twi_from") != null) {
                            twi_from = data.get("twi_from");
                            PreferenceManager.setCallFrom(twi_from);
                        }
                    } else {
                        Log.d(class_name, "verify- handleDataMessage callReceived is still on so not processing this event for twilio ");
                        // This return also skips the acknowledgement and the del-id cancel at the
                        // end of the method.
                        return;
                    }
                }
            } else {
                // ticket_id and log_id are recorded before dispatch; paid-plan-upgrade in both
                // handlers compares against this log_id.
                if (data.containsKey("ticket_id")) {
                    ticket_id = data.get("ticket_id");
                }
                if (data.get("log_id") != null) {
                    log_id = data.get("log_id");
                }
                if (type != null) {
                    try {
                        Log.d(TAG, "NOTIFICATION RECEIVED");
                        // A dynamic push with email_verified equal to 1 lets an open verification
                        // screen refresh itself before the push is routed. A non-numeric
                        // email_verified throws here and is caught below, so the push is not
                        // routed.
                        if (data.containsKey("type") && data.get("type").toString().equalsIgnoreCase("dynamic_push_notification") && data.containsKey("email_verified") && Integer.parseInt(data.get("email_verified").toString()) == 1) {
                            if (globalConstants.Push_context instanceof VerificationScreenActivity) {
                                Log.d(TAG, "handleDataMessage: Screen is of VerificationScreenActivity - Proceed to refresh");
                                ((VerificationScreenActivity) globalConstants.Push_context).postEmailVerification(false);
                            }
                        }
                        NotificationUtils notif = new NotificationUtils(globalConstants.Push_context);
                        // In the foreground, the call-screen test looks at the type of
                        // Push_context. In the background it looks at the call-screen references
                        // in GlobalConstants.
                        if (!notif.isAppIsInBackground(globalConstants.Push_context)) {
                            if (globalConstants.Push_context instanceof CallScreenCustomerInterface || globalConstants.Push_context instanceof CallScreenReceiverInterface || globalConstants.Push_context instanceof TelecomCallScreen) {
                                Log.d(TAG, "call screen OR speed test screen is present");
                                // On a call screen only pushes marked allowed_on_call_screen are
                                // shown. Others are queued through addPendingPush rather than
                                // lost, despite the log text.
                                if (data.containsKey("allowed_on_call_screen") && GlobalsFunctions.getBooleanValue(data.get("allowed_on_call_screen"))) {
                                    Log.d(TAG, "Push type is allowed on call screen");
                                    handleForeground(data);
                                } else {
                                    globals = new GlobalsFunctions(globalConstants.Push_context);
                                    globals.addPendingPush(data);
                                    Log.d(TAG, "Push type is not allowed on call screen - discarding the notification");
                                }
                            } else {
                                Log.d(TAG, "call screen is not present");
                                handleForeground(data);
                            }
                        } else {
                            if (globalConstants.callScreenCustomer != null || globalConstants.callScreenTeacher != null || globalConstants.telecomCallScreen != null) {
                                Log.d(TAG, "call screen is present");
                                if (data.containsKey("allowed_on_call_screen") && GlobalsFunctions.getBooleanValue(data.get("allowed_on_call_screen"))) {
                                    Log.d(TAG, "Push type is allowed on call screen");
                                    handleBackground(data, false, null, null);
                                    // The shared notification_count is raised only for pushes
                                    // routed to handleBackground.
                                    Constants.notification_count += 1;
                                } else {
                                    globals = new GlobalsFunctions(globalConstants.Push_context);
                                    globals.addPendingPush(data);
                                    Log.d(TAG, "Push type is not allowed on call screen - discarding the notification");
                                }
                            } else {
                                Log.d(TAG, "call screen is not present");
                                handleBackground(data, false, null, null);
                                Constants.notification_count += 1;
                            }
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        SharedHelpers.logException(e, new StringBuilder("voice fire base exception Exception: "), class_name);
                    }
                } else
                    Log.d(TAG, "NOTIFICATION RECEIVED but push type is not defined");
            }
            // Every push that reaches this point with a log_id is acknowledged, including call
            // pushes; the field is set again here for that reason.
            if (data.get("log_id") != null) {
                log_id = data.get("log_id");
                sendPushAcknowledgement(log_id);
            }
            if (data.containsKey("del-id")) {
                // del-id names a notification to cancel; a non-numeric value throws
                // NumberFormatException out of this method.
                globalConstants.notificationManager.cancel(Integer.parseInt(data.get("del-id")));
            }
        } else {
            Log.d(TAG, "handleDataMessage() called with: data = [" + data + "] - We are not logged in");
        }
    }

    /**
     * Handles a push while the app is visible and, when a call screen is showing, only if the push
     * is allowed there. It is also called from handleBackground for the two practice-completed
     * types. Most branches store the texts and send a LocalBroadcastManager intent with isRefresh.
     * Many send the intent only when title and body are both non-empty, so screens never get an
     * empty message.
     */
    public void handleForeground(Map<String, String> data) {
        Log.d(TAG, "handleForeground() called with: data = [" + data + "]");
        boolean is_refresh = false;
        if (data.containsKey("refresh"))
            is_refresh = GlobalsFunctions.getBooleanValue(data.get("refresh"));
        // The refresh runs before the type check, so it happens even for an untyped push.
        if (is_refresh) {
            try {
                Log.d(TAG, "reach to refresh the dashbaord");
                globals = new GlobalsFunctions(globalConstants.Push_context);
                globals.RefreshDashbaord();
            } catch (Exception ex) {
                ex.printStackTrace();
                SharedHelpers.logException(ex, new StringBuilder("Exception :"), class_name);
            }
        }

        final String type = data.get("type");
        if (data.get("type") == null) {
            Log.d(TAG, "handleBackground: Notiification Type is null.");
            return;
        }
        String key = (data.get("type") != null ? type : "");
        // On a locked phone a sound of "1" is played here for every type before branching, since
        // no system notification is posted on this path.
        if (isPhoneLocked) {
            if (data.get("sound") != null) {
                if (data.get("sound").equalsIgnoreCase("1")) {
                    NotificationUtils notif = new NotificationUtils(globalConstants.Push_context);
                    Log.d(TAG, "Going to Play Sound...place 1");
                    notif.playNotificationSound(globalConstants.Push_context);
                }
            }
        }
        Log.d(TAG, "verify- 2 HANDLE FOREGROUND  " + type);
        if (key.equalsIgnoreCase("play_feedback_tone")) {
            // play_feedback_tone is ignored in the foreground because the app plays the tone
            // itself.
            Log.d(TAG, "handleForeground: Ignore this push if app is in foreground app will play it");
        } else if (type.equals("phone-call-connected")) {
            Log.d(TAG, "handleForeground: ####### phone-call-connected push received");

        } else if (type.equals("callback-created")) {
            // The waiting-callback start is stored right away. Starting the service and showing
            // the dialog happen 10 ms later on the main thread, so they run on the UI thread.
            storeWaitingCallback(data);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // priority "low", in any case, starts the callback service in its low-priority
                    // mode; any other or missing priority does not.
                    boolean is_low_priority = data.containsKey("priority") && data.get("priority").toString().equalsIgnoreCase("low") ? true : false;
                    GlobalsFunctions.startCallbackForegroundService(globalConstants.Push_context, is_low_priority);
                    // The dialog uses Push_context when set and falls back to the application
                    // context.
                    if (globalConstants.Push_context != null) {
                        Dialogs.InfoDialog(globalConstants.Push_context, data.get("title"), data.get("body"), null);
                    } else {
                        Dialogs.InfoDialog(AppController.getInstance().getApplicationContext(), data.get("title"), data.get("body"), null);
                    }
                }
            }, 10);
        } else if (type.equals("assignment_result")) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean is_low_priority = data.containsKey("priority") && data.get("priority").toString().equalsIgnoreCase("low") ? true : false;
                    // The dialog is anchored to Push_context when set, otherwise to the
                    // application context; the same context launches the web view.
                    Context objPushContext = globalConstants.Push_context == null ? AppController.getInstance().getApplicationContext() : globalConstants.Push_context;
                    // A dialog still showing from an earlier assignment push is dismissed first,
                    // so only one is on screen.
                    if (practiceDialog != null) {
                        Dialogs.dismissDialog(practiceDialog);
                        practiceDialog = null;
                    }
                    // The button label defaults to "View" when button_title is missing or empty.
                    String buttonTitle = (data.containsKey("button_title") && data.get("button_title").length() > 0 ? data.get("button_title") : "View");
                    practiceDialog = Dialogs.showConfirmationAlert(objPushContext, data.get("title"), data.get("body"), buttonTitle, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Dialogs.dismissDialog(practiceDialog);
                                    // The web view opens only when the push carries
                                    // assignment_result_url; without it, the button just closes
                                    // the dialog.
                                    if (data.containsKey("assignment_result_url")) {
                                        String formattedUrl = data.get("assignment_result_url");
                                        Intent redirection = new Intent(globalConstants.Push_context, CustomWebView.class);
                                        redirection.setPackage(globalConstants.Push_context.getPackageName());
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the launching
                                        // context may be the application context rather than an
                                        // activity.
                                        redirection.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        redirection.putExtra("title", data.containsKey("page_title") ? data.get("page_title") : "Practice Assignment");
                                        redirection.putExtra("url", formattedUrl);
                                        redirection.putExtra("cta_title", data.containsKey("button_title") ? data.get("button_title") : "View");
                                        objPushContext.startActivity(redirection);
                                    }
                                }
                            }
                            , "Cancel", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Dialogs.dismissDialog(practiceDialog);
                                }
                            });
                }
            }, 10);
        } else if (type.equals("callback-reminder")) {
            // Only experts act on callback reminders in the foreground.
            if (PreferenceManager.getLoggedInType().equals("expert")) {
                try {
                    String expert_id = "", current_wait_time = "", customer_id = "", Callback_id = "", title = "", body = "", call_mode = "", ReserveWaitEndTime = "";
                    if (data.containsKey("expert_id")) {
                        expert_id = data.get("expert_id");
                    }
                    if (data.containsKey("current_wait_time")) {
                        current_wait_time = data.get("current_wait_time");
                    }
                    if (data.containsKey("customer_id")) {
                        customer_id = data.get("customer_id");
                    }
                    if (data.containsKey("callback_id")) {
                        Callback_id = data.get("callback_id");
                    }
                    if (data.containsKey("title")) {
                        title = data.get("title");
                    }
                    if (data.containsKey("body")) {
                        body = data.get("body");
                    }
                    if (data.containsKey("call_mode")) {
                        call_mode = data.get("call_mode");
                    }
                    if (data.containsKey("reserve_wait_end_time")) {
                        ReserveWaitEndTime = data.get("reserve_wait_end_time");
                    }
                    // The reminder is applied only when GlobalConstants holds a reserved callback
                    // id and user id and the push has a wait time. It then must match both:
                    // callback_id against ReservedCallBackId and customer_id against
                    // ReservedUserId.
                    if (!globalConstants.ReservedCallBackId.isEmpty() && !globalConstants.ReservedUserId.isEmpty() && current_wait_time != null && current_wait_time.length() > 0) {
                        if (globalConstants.ReservedCallBackId.equals(Callback_id) && globalConstants.ReservedUserId.equals(customer_id)) {
                            // If a call screen is open, or a reserved countdown is running, the
                            // reminder updates that. Otherwise the teacher dashboard shows the
                            // blocking reserve view.
                            if (globalConstants.callScreenCustomer != null || globalConstants.callScreenTeacher != null || !globalConstants.ReservedCallRemainingSeconds.isEmpty()) {
                                // With no call screen open but a countdown running, after 1 s the
                                // callback screen's timer is set and a dialog is shown. Example:
                                // current_wait_time "90" sets the timer to 90. The dialog appears
                                // only when both title and body are non-empty.
                                if (globalConstants.callScreenCustomer == null && globalConstants.callScreenTeacher == null) {
                                    Log.d(TAG, "CallBackScreen is already open.");
                                    String finalCurrent_wait_time = current_wait_time, finalBody = body, finalTitle = title;
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(TAG, "CallBackScreen is already open.");
                                            if (finalCurrent_wait_time != null && globalConstants.CallBackScreen != null)
                                                globalConstants.CallBackScreen.UpdatetimerValue(Integer.parseInt(finalCurrent_wait_time));
                                            if (!finalBody.isEmpty() && !finalTitle.isEmpty()) {
                                                Dialogs.OtherDialog(globalConstants.Push_context, finalTitle, finalBody, null);
                                            }
                                        }
                                    }, 1000);

                                } else {
                                    // With a call screen open, the reserved-call status is
                                    // refreshed instead of touching the callback screen.
                                    globals = new GlobalsFunctions(globalConstants.Push_context);
                                    globals.RefreshReservedCallStatus(Callback_id, customer_id, current_wait_time);
                                }
                            } else if (globalConstants.Tdash != null) {
                                globalConstants.Tdash.presentBlockViewForReserveCallback(current_wait_time, ReserveWaitEndTime, call_mode);
                            }
                        } else {
                            Log.d(TAG, "Reminder callback id does not match with the GC ID. therefore doing nothing..");
                        }
                    } else if (globalConstants.ReservedCallBackId.isEmpty() && globalConstants.ReservedUserId.isEmpty()) {
                        Log.d(TAG, "gc data is empty - lets refresh the dashboard and if it will be there then it will work othwerwise we can't realy the push.");
                        globals = new GlobalsFunctions(globalConstants.Push_context);
                        globals.RefreshDashbaord();
                    } else {
                        Log.d(TAG, "some data is missing.");
                    }
                } catch (Exception ex) {
                    SharedHelpers.logException(ex, new StringBuilder("CallBackScreen is already opene- exception :"), class_name);
                }
            }
        } else if (type.equals("callback-penalty")) {
            if (PreferenceManager.getLoggedInType().equals("expert")) {
                try {
                    // Defaults apply only when keys are absent; callback_id stays "" when missing,
                    // which matches no reserved id unless ReservedCallBackId is also "".
                    String title = "Engvarta", body = "Callback Penalty", callback_id = "";
                    if (data.containsKey("body")) {
                        body = data.get("body");
                    }
                    if (data.containsKey("title")) {
                        title = data.get("title");
                    }
                    if (data.containsKey("callback_id")) {
                        callback_id = data.get("callback_id");
                    }
                    NotificationUtils objNotificationUtils = new NotificationUtils(globalConstants.Push_context);
                    // A system notification is made only when the app is in the background; the
                    // dialog below is shown either way.
                    if (objNotificationUtils.isAppIsInBackground(globalConstants.Push_context)) {
                        Log.d(TAG, "Going to make a notification");
                        new NotificationUtils(globalConstants.Push_context).makeANotificationForPenalty(globalConstants.Push_context, title, body);
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The callback screen is closed only when it is open and the penalty is for
                    // the reserved callback it shows.
                    if (globalConstants.CallBackScreen != null && callback_id.equals(globalConstants.ReservedCallBackId)) {
                        globalConstants.CallBackScreen.finish();
                    }
                    String finalTitle = title, finalBody = body;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "CallBackScreen is being closed.");
                            // The no-argument Handler binds to the current thread's looper, which
                            // is the main looper here, so the dialog shows about 3,010 ms after
                            // the push, once the callback screen has closed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Dialogs.OtherDialog(globalConstants.Push_context, finalTitle, finalBody, null);
                                }
                            }, 3000);
                        }
                    }, 10);
                } catch (Exception ex) {
                    SharedHelpers.logException(ex, new StringBuilder("CallBackScreen is already opene- exception :"), class_name);
                }
            }
        } else if (type.equals("callback-reserved")) {
            String title = data.containsKey("title") ? data.get("title") : "", body = data.containsKey("body") ? data.get("body") : "", current_wait_time = "", expert_id = "", collapseKey = "";
            if (data.containsKey("current_wait_time")) {
                current_wait_time = data.get("current_wait_time");
            }
            if (data.containsKey("callback_id")) {
                // collapseKey here holds the push's callback_id, and expert_id holds customer_id;
                // both are passed to RefreshReservedCallStatus below.
                collapseKey = data.get("callback_id");
            }
            if (data.containsKey("customer_id")) {
                expert_id = data.get("customer_id");
            }
            // Customers get a dialog, and the dashboard's reserved view is updated after two 10 ms
            // posts. Example: "45" → 45, and "" → 0. Experts refresh the reserved-call status
            // instead.
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                try {
                    String finalTitle = title, finalBody = body, finalCurrent_wait_time = current_wait_time;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "reach in callback-reserved");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Dialogs.OtherDialog(globalConstants.Push_context, finalTitle, finalBody, null);
                                    if (globalConstants.Dash != null) {
                                        globalConstants.Dash.updateCallBackReserved(finalCurrent_wait_time.equalsIgnoreCase("") ? 0 : Integer.parseInt(finalCurrent_wait_time), false);
                                    }
                                }
                            }, 10);
                        }
                    }, 10);
                } catch (Exception ex) {
                    SharedHelpers.logException(ex, new StringBuilder("callback-reserved  is already open- exception :"), class_name);
                }
            } else {
                globals = new GlobalsFunctions(globalConstants.Push_context);
                globals.RefreshReservedCallStatus(collapseKey, expert_id, current_wait_time);
            }
        } else if (type.equals("call-rejected-auto-unavailable")) {
            PreferenceManager.setNotificationTitleUnavailable(data.get("title"));
            PreferenceManager.setNotificationBodyUnavailable(data.get("body"));
            if (data.containsKey("expert")) {
                if (data.get("expert").equals("1")) {
                    PreferenceManager.setBoolean("is_expert_partner", true);
                } else {
                    PreferenceManager.setBoolean("is_expert_partner", false);
                }
            }
            // Same fields as the background branch, but sent as an AUTO_UNAVAILABLE broadcast
            // instead of intent extras; practice_id again travels as daily_practice_id.
            Intent intent = new Intent("AUTO_UNAVAILABLE");

            if (data.containsKey("suggested_time")) {
                intent.putExtra("suggested_time", data.get("suggested_time"));

            }
            if (data.containsKey("chat")) {
                intent.putExtra("chat", data.get("chat"));

            }
            if (data.containsKey("accepted")) {
                intent.putExtra("accepted", data.get("accepted"));

            }
            if (data.containsKey("id")) {
                intent.putExtra("id", data.get("id"));

            }
            if (data.containsKey("sent_by")) {
                intent.putExtra("sent_by", data.get("sent_by"));

            }
            if (data.containsKey("title") && data.get("title") != null) {
                intent.putExtra("title", data.get("title"));

            }
            if (data.containsKey("body") && data.get("body") != null) {
                intent.putExtra("body", data.get("body"));

            }
            if (data.containsKey("practice_id")) {
                intent.putExtra("daily_practice_id", data.get("practice_id"));

            }
            if (data.containsKey("callback_id")) {
                intent.putExtra("callback_id", data.get("callback_id"));

            }
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            intent.putExtra("isRefresh", is_refresh);
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("Completed")) {
            // The call id is cleared first, as in the background branch, so an older id cannot
            // stay after a push without call_id.
            PreferenceManager.setCall_id("");

            Intent intent = new Intent("call_completed");

            if (data.get("call_id") != null && !data.get("call_id").equals("")) {
                PreferenceManager.setCall_id(data.get("call_id"));
            }

            if (data.get("title") != null && !data.get("title").equals("")) {
                PreferenceManager.setFeedbackTitle(data.get("title"));
            }

            if (data.get("body") != null && !data.get("body").equals("")) {
                PreferenceManager.setFeedbackBody(data.get("body"));
            }

            if (data.containsKey("call_type")) {
                intent.putExtra("call_type", data.get("call_type"));
            }
            // Every push field except "notification" is copied; this broadcast is sent even when
            // title and body are empty.
            for (Map.Entry<String, String> i : data.entrySet()) {
                if (!i.getKey().equalsIgnoreCase("notification"))
                    intent.putExtra(i.getKey(), i.getValue());
            }
            intent.putExtra("isRefresh", is_refresh);
            sendBroadCast(intent);

        } else if (type.equals("Completed_Expert_Practice")) {

            if (data.get("call_id") != null && !data.get("call_id").equals("")) {
                PreferenceManager.setCall_id(data.get("call_id"));
            }

            PreferenceManager.setBoolean("set_same_expert_visible", true);
            // The expert practice completion reuses the call_completed action, with only isRefresh
            // attached.
            Intent intent = new Intent("call_completed");
            intent.putExtra("isRefresh", is_refresh);
            sendBroadCast(intent);

        } else if (type.equals("expert-practice-complete")) {

            PreferenceManager.setBoolean("set_Expert_practice_complete", true);

        } else if (type.equals("Completed_Practice")) {
            PreferenceManager.setPracticeCompleted(true);
            if (data.get("call_id") != null && !data.get("call_id").equals("")) {
                PreferenceManager.setCall_id(data.get("call_id"));
            }
            // The practice completion reuses the call_completed broadcast; its payload is only the
            // isRefresh flag.
            Intent intent = new Intent("call_completed");
            intent.putExtra("isRefresh", is_refresh);
            sendBroadCast(intent);

        } else if (type.equals("could_not_find_match")) {
            PreferenceManager.setBoolean("is_partner_change_show", true);
            PreferenceManager.setString("partner_change_title", data.get("title"));
            PreferenceManager.setString("partner_change_body", data.get("body"));
            Intent intent = new Intent("ACTION_PARTNER_NOT_FOUND");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("found_a_new_match")) {
            PreferenceManager.setBoolean("is_partner_change_show", true);
            PreferenceManager.setString("partner_change_title", data.get("title"));
            PreferenceManager.setString("partner_change_body", data.get("body"));
            Intent intent = new Intent("ACTION_PARTNER_CHANGE");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("call") && PreferenceManager.getLoggedInType().equals("customer")) {
            PreferenceManager.setNotificationTitleFeedback(data.get("title"));
            PreferenceManager.setNotificationBodyFeedback(data.get("body"));

            // The expert id is stored as the tutor id so the feedback flow knows whom the customer
            // spoke with.
            PreferenceManager.setTutorId(data.get("expert_id"));
            Log.d(TAG, PreferenceManager.getTutorId());
            Intent intent = new Intent("call_disconnected");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("logout")) {
            // As in the background branch, logout happens only when the push's auth_token equals
            // the stored token, case-insensitively. The broadcast goes out before the server
            // logout begins.
            if (data.get("auth_token").equalsIgnoreCase(PreferenceManager.getAuthToken())) {
                Intent intent = new Intent("ACTION_LOGOUT");
                intent.putExtra("isRefresh", is_refresh);
                sendBroadCast(intent);
                Log.d(TAG, "2");
                AppController.getInstance();
                AppController.getTwilioHelperInstance(globalConstants.Push_context).logOutFromServerLite();
            } else {
                Log.d(TAG, "Logout push received but the authtoken found on device and one which expired are not same.");
            }
        } else if (type.equals("upgrade")) {
            AppAnalytics.getInstance().sendAppAnalytics("N_demo_plan_received");
            PreferenceManager.setNotificationTitleUpgrade(data.get("title"));
            PreferenceManager.setNotificationBodyUpgrade(data.get("body"));
            // upgrade and paid-plan-upgrade both use the UPGRADE_PLAN action, so one receiver
            // serves both.
            Intent intent = new Intent("UPGRADE_PLAN");
            intent.putExtra("isRefresh", is_refresh);

            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.containsKey("plan_type")) {
                if (data.get("plan_type") != null) {
                    new GlobalsFunctions(globalConstants.Push_context).AddAnalyticesEventForPlan(data.get("plan_type"));
                }
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("trial_complete")) {
            if (data.containsKey("trial_type")) {
                if (data.get("trial_type").equalsIgnoreCase("paid")) {
                    AppAnalytics.getInstance().sendAppAnalytics("Paid_Trial_Complete");
                } else if (data.get("trial_type").equalsIgnoreCase("free")) {
                    AppAnalytics.getInstance().sendAppAnalytics("Free_Trial_Complete");
                }
            }
            PreferenceManager.setNotificationTitleUpgrade(data.get("title"));
            PreferenceManager.setNotificationBodyUpgrade(data.get("body"));
            Intent intent = new Intent("TRAIL_COMPLETED");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("practice_completed")) {
            AppAnalytics.getInstance().sendAppAnalytics("Practice_Complete");
            PreferenceManager.setNotificationTitleOther(data.get("title"));
            PreferenceManager.setNotificationBodyOther(data.get("body"));
            Intent intent = new Intent("PRACTICE_COMPLETED");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("paid-plan-upgrade")) {
            try {
                // The same once-per-log_id guard as the background branch, so a purchase is not
                // reported twice whichever handler sees it.
                if (!PreferenceManager.getLastPurchsePushEventId().equalsIgnoreCase(log_id)) {
                    PreferenceManager.setLastPurchasePushEventId(log_id);

                    String currency = data.get("currency") != null ? data.get("currency") : "";
                    String order_id = data.get("order_id") != null ? data.get("order_id") : "";
                    String amount = data.get("amount") != null ? data.get("amount") : "";

                    Bundle eventData = new Bundle();
                    eventData.putString("transaction_id", order_id);
                    if (!amount.isEmpty()) {
                        eventData.putDouble("value", Double.valueOf(amount));
                    }
                    eventData.putString("currency", currency);

                    if (data.containsKey("purchase_type")) {
                        if (data.get("purchase_type").equalsIgnoreCase("trial")) {
                            AppAnalytics.getInstance().sendAppAnalytics("Paid_Trial_Started", eventData);
                        } else if (data.get("purchase_type").equalsIgnoreCase("new")) {
                            AppAnalytics.getInstance().sendAppAnalytics("First_Plan_Purchase", eventData);
                        } else if (data.get("purchase_type").equalsIgnoreCase("active_renewal")) {
                            AppAnalytics.getInstance().sendAppAnalytics("Active_Renewal", eventData);
                        } else if (data.get("purchase_type").equalsIgnoreCase("passive_renewal")) {
                            AppAnalytics.getInstance().sendAppAnalytics("Passive_Renewal", eventData);
                        }
                    }
                } else {
                    Log.d(TAG, "handleBackground: We don't need to report purchase event again");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            AppAnalytics.getInstance().sendAppAnalytics("N_Membership_Upgrade");

            PreferenceManager.setNotificationTitleUpgrade(data.get("title"));
            PreferenceManager.setNotificationBodyUpgrade(data.get("body"));
            Intent intent = new Intent("UPGRADE_PLAN");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("re-dial")) {
            globals = new GlobalsFunctions(globalConstants.Push_context);
            globals.GetTelecomDetail(1);

            // As in the background branch, the map is added to itself as JSON twice, so fcm_data
            // already contains the "notification" entry.
            data.put("notification", new JSONObject(data).toString());
            data.put("fcm_data", new JSONObject(data).toString());

            JSONObject json_data = new JSONObject(data);

            Intent intent = new Intent("REDIAL");
            intent.putExtra("redial_data", json_data.toString());
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            sendBroadCast(intent);

        } else if (type.equals("offline")) {
            PreferenceManager.setNotificationTitleOffline(data.get("title"));
            PreferenceManager.setNotificationBodyOffline(data.get("body"));
            Intent intent = new Intent("OFFLINE_UNAVAILABLE");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("missed-call")) {
            // The expert missed-call analytics event is sent for any missed-call push in the
            // foreground, without the login-type or body checks used in the background.
            AppAnalytics.getInstance().sendAppAnalytics("N_Missed_call_expert");
            PreferenceManager.setNotificationTitleMissedCall(data.get("title"));
            PreferenceManager.setNotificationBodyMissedCall(data.get("body"));
            Intent intent = new Intent("MISSED_CALL");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }

            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0) {
                sendBroadCast(intent);
            }

        } else if (type.equals("practice-missed-call")) {

            PreferenceManager.setNotificationTitleMissedCall(data.get("title"));
            PreferenceManager.setNotificationBodyMissedCall(data.get("body"));
            Intent intent = new Intent("ACTION_PRACTICE_MISSED_CALL");
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }

            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0) {
                sendBroadCast(intent);
            }

        } else if (type.equals("practice-partner-message")) {
            PreferenceManager.setString("reject_message", data.get("title"));
            Intent intent = new Intent("ACTION_PRACTICE_CALL_REJECT_MESSAGE");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }

            // This broadcast needs only a title; the body may be empty.
            if (data.get("title") != null && data.get("title").length() > 0) {
                sendBroadCast(intent);
            }


        } else if (type.equals("expert_practice_session_scheduled")) {
            PreferenceManager.setString("study_practice_not_title", data.get("title"));
            PreferenceManager.setString("study_practice_not_body", data.get("body"));
            Intent intent = new Intent("ACTION_PRACTICE_CALL");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("study_practice_session_scheduled")) {
            PreferenceManager.setString("study_practice_not_title", data.get("title"));
            PreferenceManager.setString("study_practice_not_body", data.get("body"));
            Intent intent = new Intent("ACTION_PRACTICE_CALL");
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);


        } else if (type.equals("zendesk")) {
            PreferenceManager.setZendeskTicketId(data.get("ticket_id"));
            Intent intent = new Intent("zendesk");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            // The zendesk broadcast depends on a non-empty ticket_id, not on title and body.
            if (data.get("ticket_id") != null && data.get("ticket_id").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("re-connect")) {
            PreferenceManager.setNotificationTitleExpertReconnect(data.get("title"));
            PreferenceManager.setNotificationBodyExpertReconnect(data.get("body"));
            Intent intent = new Intent("action_expert_reconnect");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("app_update_notification")) {
            PreferenceManager.setAppUpdateShown(true);
            PreferenceManager.setNotificationTitleAppUpdate(data.get("title"));
            PreferenceManager.setNotificationBodyAppUpdate(data.get("body"));
            Intent intent = new Intent("action_APP_UPDATE");
            intent.putExtra("isRefresh", is_refresh);

            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("new_callback_request") && PreferenceManager.getLoggedInType().equals("expert")) {
            PreferenceManager.setNotificationTitleCallback(data.get("title"));
            PreferenceManager.setNotificationBodyCallback(data.get("body"));
            // The waiting count is updated before the broadcast, so receivers see the new value.
            updateCallbackCount(data);

            Intent intent = new Intent("call_back_request_received");
            intent.putExtra("isRefresh", is_refresh);
            intent.putExtra("callback_id", data.get("id"));
            intent.putExtra("customer_id", data.get("customer_id"));
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);


        } else if (type.equals("no_balance") && PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            Log.d(TAG, "reach here place 1");
            globals = new GlobalsFunctions(globalConstants.Push_context);
            // Customers with no balance get the dialog directly from GlobalsFunctions; nothing is
            // broadcast.
            globals.OpenFeelingConfidentDialog(data.get("title"), data.get("body"));

        } else if (type.equals("reserve_callback_request") && PreferenceManager.getLoggedInType().equals("expert")) {

            Log.d(TAG, "inside of this type of push.");
            PreferenceManager.setNotificationTitleCallback(data.get("title"));
            PreferenceManager.setNotificationBodyCallback(data.get("body"));
            // Title and body are stored first; the call-screen update happens only when both are
            // non-empty, 100 ms later on the main thread, with the raw sound string or "".
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0) {
                Log.d(TAG, "inside of this type of push intent.");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PreferenceManager.getLoggedInType().equals("expert")) {
                            String SoundValue = data.get("sound") != null ? data.get("sound") : "";
                            if (globalConstants.callScreenCustomer != null)
                                globalConstants.callScreenCustomer.updateCallBackCount(SoundValue);
                            else if (globalConstants.callScreenTeacher != null)
                                globalConstants.callScreenTeacher.updateCallBackCount(SoundValue);
                            else if (globalConstants.telecomCallScreen != null)
                                globalConstants.telecomCallScreen.updateCallBackCount(SoundValue);
                            Log.d(TAG, "inside of this type of push intent handler.");
                        }
                    }
                }, 100);

            }

        } else if (type.equals("remove_callback") && PreferenceManager.getLoggedInType().equals("expert")) {
            // For experts the count is updated and call_back_request_removed is always broadcast,
            // whether or not the push has title or body.
            updateCallbackCount(data);

            Intent intent = new Intent("call_back_request_removed");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            sendBroadCast(intent);

        } else if (type.equals("customer-rejected-callback")) {
            globalConstants.callback_rejected_notif_title = data.get("title");
            globalConstants.callback_rejected_notif_body = data.get("body");

            Intent intent = new Intent("callback_rejected");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("payout")) {
            long last_push_time = System.currentTimeMillis();
            PreferenceManager.setNotificationTitlePayout(data.get("title"));
            PreferenceManager.setNotificationBodyPayout(data.get("body"));
            Intent intent = new Intent("PAYOUT");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("schedule-callback")) {
            globalConstants.callback_scheduled_notif_title = data.get("title");
            globalConstants.callback_scheduled_notif_body = data.get("body");
            Log.d(TAG, "start");
            Intent intent = new Intent("schedule_callback");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            // This broadcast needs only a title.
            if (data.get("title") != null && data.get("title").length() > 0) {
                sendBroadCast(intent);
            }

        } else if (type.equals("try-again-later")) {
            globalConstants.try_again_later_noti_title = data.get("title");
            globalConstants.try_again_later_noti_body = data.get("body");
            Intent intent = new Intent("ACTION_TRY_AGAIN");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("callback_not_available")) {

            globalConstants.call_failed_noti_title = data.get("title");
            globalConstants.call_failed_noti_body = data.get("body");
            Intent intent = new Intent("CALLBACK_FAILED");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("heart-beat-check")) {
            Log.d(TAG, "Heartbeat checked");

        } else if (type.equals("available_mgb_slot") && PreferenceManager.getLoggedInType().equals("expert")) {
            globalConstants.new_mgb_noti_title = data.get("title");
            globalConstants.new_mgb_noti_body = data.get("body");

            // On a customer or teacher call screen with sound "1", the sound is played here, so
            // the expert hears the slot alert during a call.
            if ((globalConstants.callScreenCustomer != null || globalConstants.callScreenTeacher != null) && data.get("sound") != null && data.get("sound").equalsIgnoreCase("1")) {
                NotificationUtils notif = new NotificationUtils(globalConstants.Push_context);
                Log.d(TAG, "Going to Play Sound...place 5");
                notif.playNotificationSound(globalConstants.Push_context);
            }

            Intent intent = new Intent("ACTION_SLOT_FREED");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("todays_mgb_slot") && PreferenceManager.getLoggedInType().equals("expert")) {
            globalConstants.morning_mgb_noti_title = data.get("title");
            globalConstants.morning_mgb_noti_body = data.get("body");

            Intent intent = new Intent("ACTION_TODAY_SLOT");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("mgb_penalty") && PreferenceManager.getLoggedInType().equals("expert")) {
            globalConstants.not_available_mgb_noti_title = data.get("title");
            globalConstants.not_available_mgb_noti_body = data.get("body");

            Intent intent = new Intent("action_check_unavailable");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("mgb_earning") && PreferenceManager.getLoggedInType().equals("expert")) {
            globalConstants.completed_mgb_noti_title = data.get("title");
            globalConstants.completed_mgb_noti_body = data.get("body");

            Intent intent = new Intent("ACTION_SLOT_HOUR_FINISH");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("new_assignment") && PreferenceManager.getLoggedInType().equals("customer")) {
            AppAnalytics.getInstance().sendAppAnalytics("N_new_assignment");

            globalConstants.new_assgnment_noti_title = data.get("title");
            globalConstants.new_assgnment_noti_body = data.get("body");

            Intent intent = new Intent("NEW_ASSIGNMENT");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("timebot")) {
            Intent intent = new Intent("chat_message_received");

            if (data.containsKey("suggested_time")) {
                intent.putExtra("suggested_time", data.get("suggested_time"));
            }
            if (data.containsKey("chat")) {
                intent.putExtra("chat", data.get("chat"));
            }
            if (data.containsKey("accepted")) {
                intent.putExtra("accepted", data.get("accepted"));
            }
            if (data.containsKey("id")) {
                intent.putExtra("id", data.get("id"));
            }
            if (data.containsKey("sent_by")) {
                intent.putExtra("sent_by", data.get("sent_by"));
            }
            if (data.containsKey("title")) {
                intent.putExtra("title", data.get("title"));
            }
            if (data.containsKey("body")) {
                intent.putExtra("body", data.get("body"));
            }
            if (data.containsKey("daily_practice_id")) {
                intent.putExtra("daily_practice_id", data.get("daily_practice_id"));
            }
            // The push's customer_id is sent under the key partner_id.
            if (data.containsKey("customer_id")) {
                intent.putExtra("partner_id", data.get("customer_id"));
            }
            // Only the first calendar entry's session_title is used. Example:
            // [{"session_title":"Warm-up"}] gives follow_up_title "Warm-up". Invalid JSON, an
            // empty array or a missing field gives "".
            if (data.containsKey("customer_calendar")) {
                try {
                    JSONArray jsonArray = new JSONArray(data.get("customer_calendar"));
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String followUpTitle = jsonObject.getString("session_title");
                    intent.putExtra("follow_up_title", followUpTitle);
                } catch (Exception ex) {
                    intent.putExtra("follow_up_title", "");
                }
            }
            if (data.containsKey("callback_id")) {
                intent.putExtra("callback_id", data.get("callback_id"));
            }
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("time-finalized")) {
            Intent intent = new Intent("time_finalized");

            if (data.containsKey("suggested_time")) {
                intent.putExtra("suggested_time", data.get("suggested_time"));
            }
            if (data.containsKey("chat")) {
                intent.putExtra("chat", data.get("chat"));
            }
            if (data.containsKey("accepted")) {
                intent.putExtra("accepted", data.get("accepted"));
            }
            if (data.containsKey("id")) {
                intent.putExtra("id", data.get("id"));
            }
            if (data.containsKey("sent_by")) {
                intent.putExtra("sent_by", data.get("sent_by"));
            }
            if (data.containsKey("title")) {
                intent.putExtra("title", data.get("title"));
            }
            if (data.containsKey("body")) {
                intent.putExtra("body", data.get("body"));
            }
            if (data.containsKey("daily_practice_id")) {
                intent.putExtra("daily_practice_id", data.get("daily_practice_id"));
            }
            if (data.containsKey("callback_id")) {
                intent.putExtra("callback_id", data.get("callback_id"));
            }
            // The alarm and event fields are passed through unchanged so the receiver decides
            // whether to create an alarm or calendar event.
            if (data.containsKey("alarm_body")) {
                intent.putExtra("alarm_body", data.get("alarm_body"));
            }
            if (data.containsKey("alarm_title")) {
                intent.putExtra("alarm_title", data.get("alarm_title"));
            }
            if (data.containsKey("create_alarm")) {
                intent.putExtra("create_alarm", data.get("create_alarm"));
            }
            if (data.containsKey("create_event")) {
                intent.putExtra("create_event", data.get("create_event"));
            }
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("reminder")) {
            Intent intent = new Intent("time_reminder");

            if (data.containsKey("suggested_time")) {
                intent.putExtra("suggested_time", data.get("suggested_time"));
            }
            if (data.containsKey("chat")) {
                intent.putExtra("chat", data.get("chat"));
            }
            if (data.containsKey("accepted")) {
                intent.putExtra("accepted", data.get("accepted"));
            }
            if (data.containsKey("id")) {
                intent.putExtra("id", data.get("id"));
            }
            // Of these three chat-related types, only reminder also carries sent_to.
            if (data.containsKey("sent_to")) {
                intent.putExtra("sent_to", data.get("sent_to"));
            }
            if (data.containsKey("sent_by")) {
                intent.putExtra("sent_by", data.get("sent_by"));
            }
            if (data.containsKey("title")) {
                intent.putExtra("title", data.get("title"));
            }
            if (data.containsKey("body")) {
                intent.putExtra("body", data.get("body"));
            }
            if (data.containsKey("daily_practice_id")) {
                intent.putExtra("daily_practice_id", data.get("daily_practice_id"));
            }
            if (data.containsKey("callback_id")) {
                intent.putExtra("callback_id", data.get("callback_id"));
            }
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("free_trial_available")) {
            Intent intent = new Intent("claim-trial-start");

            if (data.containsKey("title")) {
                intent.putExtra("title", data.get("title"));
            }
            if (data.containsKey("body")) {
                intent.putExtra("body", data.get("body"));
            }
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("session_scheduled")) {
            Intent intent = new Intent("session_scheduled");
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("suspended") && PreferenceManager.getLoggedInType().equals("customer")) {
            PreferenceManager.setString("suspend_noti_title", data.get("title"));
            PreferenceManager.setString("suspend_noti_body", data.get("body"));
            Intent intent = new Intent("customer_suspend");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);
        } else if (type.equals("rating")) {
            PreferenceManager.setString("rating_noti_title", data.get("title"));
            PreferenceManager.setString("rating_noti_body", data.get("body"));
            Intent intent = new Intent("rating");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("in-progress-call-customer-details")) {
            // The current time in milliseconds, cast to int, serves as the id;
            // sendCallerInfoActivity only logs it.
            sendCallerInfoActivity((int) System.currentTimeMillis(), data);

        } else if (type.equals("youtube-tutorial")) {
            PreferenceManager.setString("tutorial_title", data.get("title"));
            PreferenceManager.setString("tutorial_link", data.get("link"));
            PreferenceManager.setString("tutorial_msg", data.get("body"));
            Intent intent = new Intent("tutorial_youtube");
            intent.putExtra("isRefresh", is_refresh);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("practice-plan-approved")) {
            PreferenceManager.setString("daily_plan_approved_title", data.get("title"));
            PreferenceManager.setString("daily_plan_apraved_body", data.get("body"));
            Intent intent = new Intent("ACTION_PRACTICE_PLAN_APPROVED");
            // These plan broadcasts always send isRefresh true, whatever the push's refresh field
            // says.
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("practice-plan-rejected")) {
            PreferenceManager.setString("daily_plan_rejected_title", data.get("title"));
            PreferenceManager.setString("daily_plan_rejected_body", data.get("body"));
            Intent intent = new Intent("ACTION_PRACTICE_PLAN_REJECTED");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("call_reminder_local")) {
            Intent intent = new Intent("ACTION_CALL_REMINDER_LOCAL");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("practice-plan-verified")) {
            PreferenceManager.setString("daily_plan_verified_title", data.get("title"));
            PreferenceManager.setString("daily_plan_verified_body", data.get("body"));
            Intent intent = new Intent("practice_plan_verified");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("upload-doc")) {
            PreferenceManager.setString("daily_plan_document_reject_title", data.get("title"));
            PreferenceManager.setString("daily_plan_document_reject_body", data.get("body"));
            Intent intent = new Intent("document_reject");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("start_recording")) {
            Intent intent = new Intent("start_recording");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            // start_recording is broadcast with no title or body check.
            sendBroadCast(intent);
        } else if (type.equals("dynamic_push_notification")) {
            Log.d(TAG, "foreground");
            Intent intent = new Intent("dynamic_push");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("show_cancel_button")) {
                intent.putExtra("show_cancel_button", data.get("show_cancel_button"));
            }
            if (data.containsKey("title")) {
                intent.putExtra("title", data.get("title"));
            }
            if (data.containsKey("body")) {
                intent.putExtra("body", data.get("body"));
            }
            if (data.containsKey("other_button_title")) {
                intent.putExtra("other_button_title", data.get("other_button_title"));
            }
            if (data.containsKey("other_button_action")) {
                // When the push also carries email_verified "1", the action sent is replaced with
                // "email_verified", so the receiver takes the verification path.
                if (data.containsKey("email_verified") && data.get("email_verified").equals("1")) {
                    intent.putExtra("other_button_action", "email_verified");
                } else {
                    intent.putExtra("other_button_action", data.get("other_button_action"));
                }

            }
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }

            // rewards and referral are forwarded only when their value is exactly "1".
            if (data.containsKey("rewards") && data.get("rewards").equals("1")) {
                intent.putExtra("rewards", data.get("rewards"));
            }

            if (data.containsKey("referral") && data.get("referral").equals("1")) {
                intent.putExtra("referral", data.get("referral"));
            }

            if (data.get("title") != null && data.get("title").length() > 0 && data.get("body") != null && data.get("body").length() > 0)
                sendBroadCast(intent);

        } else if (type.equals("current-callSid")) {
            if (data.containsKey("call_sid")) {
                PreferenceManager.setString("call_sid_for_status", data.get("call_sid"));
                try {
                    globals = new GlobalsFunctions(globalConstants.Push_context);
                    // Same as the background branch except that GetTelecomDetail receives 6
                    // instead of 5.
                    globals.GetTelecomDetail(6);
                } catch (Exception ex) {
                    SharedHelpers.logException(ex, new StringBuilder("exception :"), class_name);
                }
            }
        } else if (type.equals("invite-rejected")) {
            try {
                // Only a rejection for the running conference triggers the call screen's
                // invite-rejected action; the state checks of the background branch are left to
                // that screen. Errors are logged.
                if (data.containsKey("call_sid") && data.get("call_sid").equals(CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId())) {
                    Log.d(TAG, "going to stop the call screen");
                    globalConstants.callScreenCustomer.inviteRejectedPushAction();
                }
            } catch (Exception e) {
                SharedHelpers.logException(e, new StringBuilder("get exception here"), class_name);
            }
        } else if (type.equals("call_left")) {
            try {
                if (globalConstants.telecomCallScreen != null) {
                    globalConstants.telecomCallScreen.finish();
                }
                if (CallViewModel.getSharedInstance(globalConstants.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() != null && data.containsKey("call_sid")) {
                    Log.d(TAG, "call_left event received as push on foreground - going to call participantUpdateOnCall, BTW current running call ID is : " + CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId() + " and call State : " + CallViewModel.getSharedInstance(globalConstants.Push_context).getRunningCallState().toString());
                    CallViewModel.getSharedInstance(globalConstants.Push_context).participantUpdateOnCall(data.get("call_sid") , "" ,"LEFT");
                }
            } catch (Exception e) {
                SharedHelpers.logException(e, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("hold")) {
            try {

                if (globalConstants.isDashboardAvailable) {
                    String hold = data.containsKey("hold") ? data.get("hold") : "0";
                    String say = data.containsKey("say") ? data.get("say") : "";
                    Intent hold_intent = new Intent("action_hold");
                    hold_intent.putExtra("isRefresh", true);
                    hold_intent.putExtra("hold", hold);
                    hold_intent.putExtra("say", say);
                    Log.d(TAG, "socket_true");
                    sendBroadCast(hold_intent);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (data.containsKey("hold")) {
                                String say = data.containsKey("say") ? data.get("say") : "";
                                // Unlike the background branch, this reads CallViewModel through
                                // the context field set by handleDataMessage.
                                CallViewModel.getSharedInstance(context).updateHoldStatus(data.get("hold").toString().equalsIgnoreCase("1"), say, false);
                            }
                        }
                    }, 100);
                }

            } catch (Exception e) {
                SharedHelpers.logException(e, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("send_debug_log")) {
            try {
                String date = data.containsKey("date") ? data.get("date") : "";
                Log.d(TAG, "going to send.");
                new GlobalsFunctions(globalConstants.Push_context).uploadDebugLogDirectly(date);
            } catch (Exception ex) {
                SharedHelpers.logException(ex, new StringBuilder("exception :"), class_name);
            }
        } else if (type.equals("calvofen-event") && (PreferenceManager.getCallType().equalsIgnoreCase("Calvofen"))) {
            try {
                if(data.containsKey("event") && data.get("event").equalsIgnoreCase("on_air"))
                {
                    String callSID = data.containsKey("call_sid") ? data.get("call_sid") : "";
                    CallViewModel.getSharedInstance(globalConstants.Push_context).participantUpdateOnCall(callSID,"", "ON_AIR");
                }
            } catch (Exception ex) {
                SharedHelpers.logException(ex, new StringBuilder("verify-process on_Air event form foreground exception :"), class_name);
            }
        } else if (type.equals("call_arrived")) {
            try {
                String call_sid = data.containsKey("call_sid") ? data.get("call_sid") : "";
                CallViewModel.getSharedInstance(globalConstants.Push_context).callArrivedOnReceiverEnd(call_sid);
            } catch (Exception ex) {
                SharedHelpers.logException(ex, new StringBuilder("verify-process on_reserved event form foreground exception :"), class_name);
            }
        }  else if (data.containsKey("from") && data.get("from").equalsIgnoreCase("payment")) {
            Log.d(TAG, "handleForeground: Its payment webview");
        }else {
            PreferenceManager.setNotificationTitleOther(data.get("title"));
            PreferenceManager.setNotificationBodyOther(data.get("body"));
            // Any unmatched type stores its texts and always sends action_OTHER_NOTIFICATION with
            // isRefresh true.
            Intent intent = new Intent("action_OTHER_NOTIFICATION");
            intent.putExtra("isRefresh", true);
            if (data.containsKey("collapseKey")) {
                intent.putExtra("collapseKey", data.get("collapseKey"));
            }
            sendBroadCast(intent);
        }
    }

    /**
     * Tells the server that the push with this log id was received. The request is a
     * fire-and-forget GET tagged req_push_acknowledgement; the response body is ignored.
     */
    public void sendPushAcknowledgement(String Log_Id) {
        Log.d(TAG, "sendPushAcknowledgement() called with: Log_Id = [" + Log_Id + "]");

        // Cancelling pending requests with the same tag first leaves only the newest
        // acknowledgement in the queue, so a burst of pushes sends only the newest one.
        AppController.getInstance().cancelPendingRequests("req_push_acknowledgement");
        // No acknowledgement is sent without a stored, non-empty auth token, since the URL carries
        // the token for the server to identify the user.
        if (PreferenceManager.getAuthToken() != null && PreferenceManager.getAuthToken().length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(URLs.PUSH_ACKNOWLEDGEMENT);
            builder.append("?auth_token=");
            builder.append(PreferenceManager.getAuthToken());
            builder.append("&&user_id=");
            builder.append(PreferenceManager.getUserId());
            builder.append("&log_id=");

            final String req_url = builder.append(SharedHelpers.appendParam(builder, Log_Id, "&app_version=").app_version).toString();
            // The request URL carries the auth token, so only the endpoint is logged
            Log.d(TAG, "req_push available: " + URLs.PUSH_ACKNOWLEDGEMENT);
            StringRequest strReq = new StringRequest(Request.Method.GET, req_url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the user sees a short toast when a push context
                    // exists; the acknowledgement is not retried here.
                    if (globalConstants.Push_context != null) {
                        Toast.makeText(globalConstants.Push_context, "Could not reach to server. Check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Queued under the same tag that cancelPendingRequests used above, which is what
            // allows the next call to cancel it.
            AppController.getInstance().addToRequestQueue(strReq, "req_push_acknowledgement");
        }
    }
}
