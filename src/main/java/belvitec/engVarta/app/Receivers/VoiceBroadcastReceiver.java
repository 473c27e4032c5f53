/*
 * Turns app-wide broadcast events, many of them push-related, into UI effects on whichever screens
 * and dialogs GlobalConstants.INSTANCE currently holds. onReceive may first refresh the
 * dashboards, then reads a collapse key and switches on the intent action. Many branches follow
 * one cycle on the shared map gc.callBackPushArray: dismiss and remove the dialog stored under the
 * key, build a new dialog against gc.Push_context, store it under the same key when the key is
 * non-empty, and show it. Flags in PreferenceManager and on gc decide whether a dialog appears,
 * several branches defer their work by one second on the main looper, and an exception escaping
 * the synchronous handling is logged at the end. The small time helpers only read the clock and
 * stored preferences.
 */
package belvitec.engVarta.app.Receivers;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.CallerList;
import belvitec.engVarta.app.Activities.ClaimedCallBackScreen;
import belvitec.engVarta.app.Activities.MySessions;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Dialogs.ExpertPracticeDialog;
import belvitec.engVarta.app.Dialogs.NewChatMessageDialog;
import belvitec.engVarta.app.Dialogs.TutorialVideoDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.PushProcessGlobally;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;

/**
 * Each broadcast is handled in a single onReceive call with no per-instance state beyond the gc
 * reference; everything that outlives a call lives on the shared GlobalConstants singleton or in
 * PreferenceManager.
 */
public class VoiceBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "VoiceBroadcastReceiver";
    /**
     * Shared singleton holding the current screen references (Dash, Tdash, call screens,
     * Push_context) and the flags these branches read and write; where a branch checks one of
     * these screen fields for null, a null value skips its dialog.
     */
    public GlobalConstants gc=GlobalConstants.INSTANCE;


    /**
     * Returns the current hour of day in the device's default time zone, 0 to 23; for example 14
     * at 2:05 PM. The Date built from System.currentTimeMillis is the same instant
     * Calendar.getInstance already holds, so the setTime step does not change the result.
     */
    private int getHour() {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * Returns the current minute, 0 to 59, from a fresh Calendar in the default zone; at 2:05 PM
     * it returns 5.
     */
    private int getMinute() {
        Calendar calendar = Calendar.getInstance();
        int minutes = calendar.get(Calendar.MINUTE);
        return minutes;
    }

    /**
     * Returns the hour (selector "hh") or minute (selector "mm") of the stored daily call time;
     * any other selector, including null, returns 0. The argument only picks the field: the time
     * itself comes from PreferenceManager.getDailyCallTime(), or from the current moment when
     * parsing fails.
     */
    private static long getReminderTime(String hh_mm) {
        // Pattern "h:mm a" expects a 12-hour clock with an AM/PM marker, such as "7:30 PM";
        // Locale.ENGLISH makes the marker match the English AM/PM text whatever the device
        // language is.
        DateFormat inputformat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        // The text is read as India time, but the deprecated getHours and getMinutes below report
        // in the device's default zone, so the two agree only on a device set to that zone: "7:30
        // PM" gives 19 and 30 there, while a device on UTC sees 14 and 0.
        inputformat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        // Fallback when parsing fails: today keeps the current moment, so the method then returns
        // the current hour or minute.
        Date today = new Date();
        try {
            today = inputformat.parse(PreferenceManager.getDailyCallTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Starts from the current date and time and overwrites only hour and minute; the date,
        // seconds and milliseconds stay those of now, which does not matter because only one field
        // is read back.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, today.getHours());
        now.set(Calendar.MINUTE, today.getMinutes());

        // Exact, case-sensitive match: "HH" or "MM" fall through to 0.
        if ("mm".equals(hh_mm))
            return now.get(Calendar.MINUTE);
        else if ("hh".equals(hh_mm))
            return now.get(Calendar.HOUR_OF_DAY);
        else
            return 0;
    }

    /**
     * True while the current hour and minute equal those of the stored logout reminder timestamp,
     * ignoring the date; a stored 09:15 on any day matches the whole minute from 09:15:00 to
     * 09:15:59 today.
     */
    private boolean isTime() {

        // The value is read as epoch milliseconds; both calendars use the default zone, so the
        // stored instant and now are compared as local wall-clock times.
        long logoutTime = AppController.getInstance().getPrefsManagerGlobal().getLong("logout_reminder_time");
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(logoutTime);

        Calendar c2 = Calendar.getInstance(); // current time
        c2.setTimeInMillis(System.currentTimeMillis());
        return c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY) && c1.get(Calendar.MINUTE) == c2.get(Calendar.MINUTE);
    }

    /**
     * Dispatches one broadcast in this order: log, optional dashboard refresh, collapse-key setup,
     * then a single switch case; an action with no matching case only goes through the first three
     * steps. The body sits in one try, so a failure in the synchronous part of any case ends
     * handling of this broadcast and is logged instead of propagating out of the receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Logs the raw intent and its action before any handling, so even a broadcast with a
            // null action leaves a trace.
            Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "], Action = [" + intent.getAction() + "]");
            String action = intent.getAction();
            // Runs before and independently of the action switch, so any broadcast carrying
            // isRefresh=true refreshes whichever of gc.Dash and gc.Tdash exist, and both when both
            // are set.
            if (intent.getBooleanExtra("isRefresh", false)) {
                {
                    if (gc.Dash != null)
                        gc.Dash.refreshInfo("", false);
                }
                {
                    if (gc.Tdash != null)
                        gc.Tdash.refreshInfo();
                }

            }
            String tempCollapsKey;
            // Dialogs are kept per collapse key so a newer push replaces the one already shown
            if (gc.callBackPushArray == null) {
                gc.callBackPushArray = new HashMap<>();
            }
            // Broadcasts without a collapse key use "", and every put below is skipped for "", so
            // such dialogs are shown but never tracked and a later push cannot dismiss them.
            if (intent.hasExtra("collapseKey"))
                tempCollapsKey = intent.getStringExtra("collapseKey");
            else
                tempCollapsKey = "";


            Log.i(TAG, "onReceive: ##### " + action);
            // Switching on a String throws NullPointerException when the action is null, which the
            // outer catch logs; an unknown action matches no case and does nothing further.
            switch (action) {
                // Shows a plain dialog with the intent's title and body on the current push
                // context; it is not tracked in callBackPushArray, so a later push with the same
                // key does not dismiss it.
                case "push_notification":
                    // The inner catch keeps a dialog failure local: it prints the trace and falls
                    // through to break, so the shared logger at the end is not called for it.
                    try {
                        {
                            if (gc.Push_context != null) {
                                Dialogs.OtherDialog(gc.Push_context, intent.getStringExtra("title"), intent.getStringExtra("body"), null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


                // Expert users get a dashboard-built missed-call dialog, but only when logged in;
                // every other login type goes through PushProcessGlobally without a login check.
                // Both paths wait one second on the main looper before touching dialogs.
                case "MISSED_CALL":
                    if (PreferenceManager.getLoggedInType().equals("expert")) {
                        if (PreferenceManager.isLoggedIn()) {
                            // Delayed 1000 ms on the main looper; when the runnable runs, gc.Tdash
                            // or gc.Push_context may have changed or become null, which is why
                            // they are checked inside run. Exceptions thrown in run happen outside
                            // the outer try.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gc.Tdash != null && gc.Push_context != null) {
                                        // The static counter picks the dialog: missed_call = 0 or
                                        // 1 shows MissedCallDialog, while missed_call = 2 or more
                                        // shows MissedCallCountDialog.
                                        if (GlobalsFunctions.missed_call < 2) {
                                            // Dismiss-and-replace step used throughout: an earlier
                                            // dialog under the same collapse key is dismissed and
                                            // removed before the new one is built, so one key maps
                                            // to at most one tracked dialog; here the stored value
                                            // must be a Dialog for the cast to succeed.
                                            if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                                Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                                ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                                gc.callBackPushArray.remove(tempCollapsKey);
                                            } else {
                                                Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                            }
                                            Dialog dialog = gc.Tdash.MissedCallDialog(gc.Push_context);
                                            // Shown and tracked only while gc.isActivityRunning is
                                            // true and gc.isActive is false; otherwise the built
                                            // dialog is neither shown nor stored, and the previous
                                            // one has already been dismissed.
                                            if (gc.isActivityRunning && (!gc.isActive)) {
                                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                                    gc.callBackPushArray.put(tempCollapsKey, dialog);
                                                Dialogs.showDialogWithExceptionHandling(dialog);
                                            }
                                        } else {
                                            if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                                Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                                ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                                gc.callBackPushArray.remove(tempCollapsKey);
                                            } else {
                                                Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                            }

                                            // Count variant built by gc.Tdash, replacing the
                                            // tracked dialog the same way as the single
                                            // missed-call dialog.
                                            Dialog dialog = gc.Tdash.MissedCallCountDialog(gc.Push_context);
                                            // gc.missed_call_dialog acts as a latch: it is set
                                            // after showing, so while it stays true, later
                                            // count-dialog pushes build a dialog but neither store
                                            // nor show it.
                                            if ((!gc.missed_call_dialog) && (!gc.isActive)) {
                                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                                    gc.callBackPushArray.put(tempCollapsKey, dialog);
                                                Dialogs.showDialogWithExceptionHandling(dialog);
                                                gc.missed_call_dialog = true;
                                            }
                                        }
                                    }


                                }//run
                            }, 1000);
                            // Set synchronously, before the delayed runnable has run and whether
                            // or not it ends up showing anything.
                            PreferenceManager.setMissedCallDialogShown(true);

                        } else {
                            Log.d("verify-missed call come", "missed call dialog not shown");
                        }
                    } else
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Non-expert path: needs both gc.Push_context and gc.Dash, builds
                                // the dialog through PushProcessGlobally, and shows and tracks it
                                // only when gc.isActive is false.
                                if (gc.Push_context != null && gc.Dash != null) {
                                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                        ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                        gc.callBackPushArray.remove(tempCollapsKey);
                                    } else {
                                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                    }
                                    Dialog dialog = new PushProcessGlobally(gc.Push_context).MissedCallDialog();
                                    if (!GlobalConstants.INSTANCE.isActive) {
                                        if (!tempCollapsKey.equalsIgnoreCase(""))
                                            gc.callBackPushArray.put(tempCollapsKey, dialog);
                                        Dialogs.showDialogWithExceptionHandling(dialog);
                                    }
                                }
                            }//run
                        }, 1000);
                    break;
                // Asks GlobalsFunctions to refresh the dashboard for the current push context;
                // gc.Push_context is not null-checked here.
                case "ACTION_CALLBACK_CREATED":
                    new GlobalsFunctions(gc.Push_context).RefreshDashbaord();
                    break;
                // Title and body come from stored preferences rather than the intent, so the
                // dialog shows whatever was last saved there; the other-shown flag is written
                // before the dialog is built.
                case "action_OTHER_NOTIFICATION":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    PreferenceManager.setOtherShown(true);
                    Dialog dialog = Dialogs.returnOtherDialog(gc.Push_context, PreferenceManager.getNotificationTitleOther(), PreferenceManager.getNotificationBodyOther(), null);
                    if (!tempCollapsKey.equalsIgnoreCase(""))
                        gc.callBackPushArray.put(tempCollapsKey, dialog);
                    Dialogs.showDialogWithExceptionHandling(dialog);

                    break;
                // Rebuilds the reconnect screen from the JSON text in the "redial_data" extra;
                // malformed JSON throws JSONException, which the outer catch logs, and no screen
                // is shown.
                case "REDIAL":
                    JSONObject details=new JSONObject(intent.getStringExtra("redial_data"));
                    AppController.getInstance();
                    AppController.getTwilioHelperInstance(context).showReconnectScreen(details);
                    break;
                // The preference flag is written even when no gc.Tdash or push context is present,
                // so the event is recorded whether or not the dialog can be shown now.
                case "action_check_unavailable":
                    PreferenceManager.setBoolean("isShowUnavailableMgb", true);
                    if (gc.Push_context != null && gc.Tdash!=null) {
                            gc.Tdash.UnavailableMGBDialog(gc.Push_context);
                    }
                    break;
                case "action_APP_UPDATE":
                    if (PreferenceManager.isAppUpdateShown()) {
                        PreferenceManager.setAppUpdateShown(true);
                        Dialogs.appUpdateAvailableDialog(gc.Push_context, 0);
                    }
                    break;
                // The rejection dialog is stored under the key even when gc.isActive keeps it from
                // being shown, so a later push with the same key dismisses that unshown dialog.
                case "callback_rejected":
                    if (gc.Push_context != null) {
                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                        }
                            Dialog callBackRejectedDialog = new PushProcessGlobally(gc.Push_context).CallBackRejectedDialog(gc.Push_context);
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, callBackRejectedDialog);
                        if (!GlobalConstants.INSTANCE.isActive) {
                            Dialogs.showDialogWithExceptionHandling(callBackRejectedDialog);
                        }
                    }
                    break;
                // Payout text is read from stored preferences; this case checks neither the login
                // type nor gc.isActive before showing.
                case "PAYOUT":
                    if (gc.Push_context != null) {
                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                        }
                        Dialog payoutDialog = Dialogs.returnOtherDialog(gc.Push_context, PreferenceManager.getNotificationTitlePayout(), PreferenceManager.getNotificationBodyPayout(), null);
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, payoutDialog);
                        Dialogs.showDialogWithExceptionHandling(payoutDialog);
                    }
                    break;

                // Chat dialogs are dismissed before the login-type check, and the stored value is
                // cast to AlertDialog, so whatever was tracked under this key must be an
                // AlertDialog.
                case "chat_message_received":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    // Customers pass "" as the follow-up title, other types pass the intent's
                    // follow_up_title. NewChatMessageDialog.show returns the dialog, which is
                    // stored in either case but shown only when the chat-time screen is not
                    // already on display.
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        if (gc.Push_context != null) {
                            AlertDialog newChatMessageDialog = new NewChatMessageDialog(gc.Push_context, 0).show(intent.getStringExtra("title"), intent.getStringExtra("body"), intent.getStringExtra("sent_by"), intent.getStringExtra("daily_practice_id"), intent.getStringExtra("callback_id"), "");
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, newChatMessageDialog);

                            if (!GlobalConstants.INSTANCE.isChatTimeActivityShown)
                                Dialogs.showDialogWithExceptionHandlingWithoutBack(newChatMessageDialog);
                        }
                    } else {
                        if (gc.Push_context != null) {
                            AlertDialog newChatMessageDialog = new NewChatMessageDialog(gc.Push_context, 0).show(intent.getStringExtra("title"), intent.getStringExtra("body"), intent.getStringExtra("sent_by"), intent.getStringExtra("daily_practice_id"), intent.getStringExtra("callback_id"), intent.getStringExtra("follow_up_title"));
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, newChatMessageDialog);
                            if (!GlobalConstants.INSTANCE.isChatTimeActivityShown)
                                Dialogs.showDialogWithExceptionHandlingWithoutBack(newChatMessageDialog);
                        }
                    }
                    break;

                // Same build as chat messages but with mode 1 instead of 0, and in both branches
                // the dialog is shown directly with show() rather than through the
                // exception-handling helper or the chat-screen check.
                case "time_finalized":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        if (gc.Push_context != null) {
                            Dialog newChatMessageDialog = new NewChatMessageDialog(gc.Push_context, 1).show(intent.getStringExtra("title"), intent.getStringExtra("body"), intent.getStringExtra("sent_by"), intent.getStringExtra("daily_practice_id"), intent.getStringExtra("callback_id"), "");
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, newChatMessageDialog);
                            newChatMessageDialog.show();
                        }
                    } else {
                        if (gc.Push_context != null) {
                            Dialog newChatMessageDialog = new NewChatMessageDialog(gc.Push_context, 1).show(intent.getStringExtra("title"), intent.getStringExtra("body"), intent.getStringExtra("sent_by"), intent.getStringExtra("daily_practice_id"), intent.getStringExtra("callback_id"), intent.getStringExtra("follow_up_title"));
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, newChatMessageDialog);
                            newChatMessageDialog.show();
                        }
                    }
                    break;
                // Reminder dialogs come from the dashboard of the logged-in type: customers use
                // gc.Dash, every other type gc.Tdash; the value tracked under the key must be a
                // CustomAlertDialog.
                case "time_reminder":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((CustomAlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        if (gc.Dash != null && gc.Push_context != null) {
                            CustomAlertDialog reminderDialog = gc.Dash.ReminderDialog(gc.Push_context, intent.getStringExtra("title"), intent.getStringExtra("body"));
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, reminderDialog);
                            reminderDialog.show();
                        }
                    } else {
                        if (gc.Tdash != null && gc.Push_context != null) {
                            CustomAlertDialog reminderDialog = gc.Tdash.ReminderDialog(gc.Push_context, intent.getStringExtra("title"), intent.getStringExtra("body"));
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, reminderDialog);
                            reminderDialog.show();
                        }
                    }
                    break;
                // Uses the receiver's own context rather than gc.Push_context and waits one
                // second; new Handler() binds to the looper of the thread running onReceive.
                case "schedule_callback":
                    Log.d("schedule callback received", PreferenceManager.getAccessTokenType());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new GlobalsFunctions(context).CallBackDialog(true);
                        }
                    }, 1000);

                    break;
                // Shown only to a logged-in customer with both push context and gc.Dash set; the
                // texts come from the other-notification preferences and the dialog is not tracked
                // by collapse key.
                case "PRACTICE_COMPLETED":
                    if (PreferenceManager.isLoggedIn()) {
                        if (PreferenceManager.getLoggedInType().equals("customer")) {
                            if (gc.Push_context != null && gc.Dash != null) {
                                Dialogs.InfoDialog(gc.Push_context, PreferenceManager.getNotificationTitleOther(), PreferenceManager.getNotificationBodyOther(), null);
                            }
                        }
                    }
                    break;
                // Same conditions as the practice-completed case, but the texts come from the
                // upgrade preferences.
                case "TRAIL_COMPLETED":
                    if (PreferenceManager.isLoggedIn()) {
                        if (PreferenceManager.getLoggedInType().equals("customer")) {
                            if (gc.Push_context != null && gc.Dash != null) {
                                Dialogs.InfoDialog(gc.Push_context, PreferenceManager.getNotificationTitleUpgrade(), PreferenceManager.getNotificationBodyUpgrade(), null);
                            }
                        }
                    }
                    break;
                // Acts only when gc.Dash exists and the stored access token type is exactly
                // "call_init_customer".
                case "ACTION_TRY_AGAIN":
                    if (gc.Dash != null) {
                        if (PreferenceManager.getAccessTokenType().equals("call_init_customer"))
                            gc.Dash.showTryAgainLater();
                    }
                    break;
                // The old claim dialog is dismissed before any check, so a push that fails the
                // checks below still clears the previous one.
                case "claim-trial-start":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((CustomAlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        // Requires the stored "this_hr_trial_taken_by_user" value to be "0", a
                        // gc.Dash, and a push context whose class simple name is not "ClaimTrial".
                        if (PreferenceManager.getString("this_hr_trial_taken_by_user").equals("0") &&
                                gc.Dash != null) {
                            if (gc.Push_context != null && !gc.Push_context.getClass().getSimpleName().equals("ClaimTrial")) {
                                // Built by gc.Dash from the intent's title and body, then tracked
                                // and shown directly with show().
                                CustomAlertDialog claimDialog = gc.Dash.claimDialog(gc.Push_context, intent.getStringExtra("title"), intent.getStringExtra("body"));
                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                    gc.callBackPushArray.put(tempCollapsKey, claimDialog);
                                claimDialog.show();
                            }
                        }
                    }
                    break;
                // For experts the free-slot notice goes to the first call screen found, in the
                // order callScreenCustomer, callScreenTeacher, telecomCallScreen; only when none
                // exists is the dashboard dialog shown. Other login types get only the preference
                // flag.
                case "ACTION_SLOT_FREED":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    // Written before the branching, so the flag is recorded even when a call
                    // screen takes the update instead of the dialog.
                    PreferenceManager.setBoolean("isShowNewMgb", true);
                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                        if (gc.callScreenCustomer != null) {
                            gc.callScreenCustomer.updateCallBack_MBG();
                            // return leaves onReceive; with nothing after the switch it has the
                            // same effect as break.
                            return;
                        } else if (gc.callScreenTeacher != null) {
                            gc.callScreenTeacher.updateCallBack_MBG();
                            return;
                        } else if (gc.telecomCallScreen != null) {
                            gc.telecomCallScreen.updateCallBack_MBG();
                            return;
                        } else {
                            if (gc.Push_context != null && gc.Tdash != null) {
                                gc.Tdash.NewMGBDialog(gc.Push_context);
                                // The tracked dialog is read from the gc.Tdash.newMGBDialog field
                                // after NewMGBDialog runs, not from a return value.
                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                    gc.callBackPushArray.put(tempCollapsKey, gc.Tdash.newMGBDialog);
                            }
                        }
                    }
                    break;
                // Sets the rating flag first, then builds a Dialogs helper for the push context
                // and opens the rating dialog; the dialog is not tracked by collapse key.
                case "rating":
                    PreferenceManager.setBoolean("is_rating_show", true);
                    if (gc.Push_context != null) {
                        Dialogs d = new Dialogs(gc.Push_context);
                        d.ratingDialog(gc.Push_context, true);
                    }
                    break;
                // The suspend flag is written even without a push context; with one, a running
                // call activity is finished before the suspend dialog is shown.
                case "customer_suspend":
                    PreferenceManager.setBoolean("is_suspend_show", true);
                    if (gc.Push_context != null)  {
                        if (gc.callActivity!=null) {
                            gc.callActivity.finish();
                        }
                        new PushProcessGlobally(gc.Push_context).suspendDialog(gc.Push_context);
                    }
                    break;
                // Logged-in users with a gc.Tdash get the reconnect dialog; it is tracked whether
                // or not gc.isActive lets it show, and the shown flag is written in both cases.
                case "action_expert_reconnect":
                    if (PreferenceManager.isLoggedIn()) {
                        if (gc.Tdash != null && gc.Push_context != null) {
                            if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                gc.callBackPushArray.remove(tempCollapsKey);
                            } else {
                                Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                            }
                                Dialog expertReconnectDialog = gc.Tdash.ExpertReconnectDialog(gc.Push_context);
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, expertReconnectDialog);
                            if (!gc.isActive) {
                                Dialogs.showDialogWithExceptionHandling(expertReconnectDialog);
                            }
                            PreferenceManager.setExpertReconnectShown(true);
                        }
                    }
                    break;
                // Local call reminder: plays the notification sound, then shows the reminder
                // dialog, only when gc.Dash and the push context both exist.
                case "ACTION_CALL_REMINDER_LOCAL":
                    if (gc.Dash != null) {
                        if (gc.Push_context != null) {

                            new NotificationUtils(gc.Push_context).playNotificationSound(gc.Push_context);
                            new PushProcessGlobally(gc.Push_context).CallReminderDialog(gc.Push_context);
                        }
                    }

                    break;
                // A running call that has a conference id is hung up unless its state is already
                // Conference_Ending, so an ending call gets no second hangup; logout then runs on
                // gc.Dash if present, otherwise on gc.Tdash.
                case "ACTION_LOGOUT":
                    if (CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall()) {
                        if (CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() != null) {

                            if (CallViewModel.getSharedInstance(gc.Push_context).getRunningCallState() != CallModel.Call_State.Conference_Ending) {
                                CallViewModel.getSharedInstance(gc.Push_context).hangup();
                            }

                        }
                    }


                    if (gc.Dash != null) {

                        gc.Dash.MainLogout();
                    } else if (gc.Tdash != null) {
                        gc.Tdash.MainLogout();
                    }
                    break;
                  case "SET_GCM_TOKEN":
                    if (PreferenceManager.isLoggedIn()) {
                        try {
                            PreferenceManager.getLoggedInType().equals("experts");
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // A customer with a push context stops here. Every other case refreshes the
                // callback list if gc.Tdash exists, calls removeItem on the waiting screen, and
                // resets the callback count to "0" on the first call screen found.
                case "call_back_request_removed":
                    if (PreferenceManager.getLoggedInType().equals("customer") && gc.Push_context != null){
                        break;
                    } else {
                        if (gc.Tdash != null)
                            gc.Tdash.getCallBackList();
                    }
                    if (gc.callWaiting != null)
                        gc.callWaiting.removeItem();
                    if (gc.callScreenCustomer != null)
                        gc.callScreenCustomer.updateCallBackCount("0");
                    else if (gc.callScreenTeacher != null)
                        gc.callScreenTeacher.updateCallBackCount("0");
                    else if (gc.telecomCallScreen != null)
                        gc.telecomCallScreen.updateCallBackCount("0");
                    break;
                // Expert only. A callback already reserved, meaning both gc.ReservedCallBackId and
                // gc.ReservedUserId are non-empty, suppresses the alert entirely, including the
                // count update below.
                case "call_back_request_received":
                    Log.d("verify-callback request ", "received");
                    if (PreferenceManager.getLoggedInType().equals("expert")) {
                        if (gc.ReservedCallBackId!=null && !gc.ReservedCallBackId.equalsIgnoreCase("") &&
                                gc.ReservedUserId!=null && !gc.ReservedUserId.equalsIgnoreCase("")){
                            Log.d(TAG, "ACTION_CALL_BACK_REQUEST_RECEIVED: We have Already reserved callback then dont show callback push alert");
                        } else {
                            // When the waiting-list screen is in front, the item is added to that
                            // list and break skips both the dialog and the call-screen count
                            // update.
                            if (gc.Push_context != null && gc.Push_context.getClass().getSimpleName().equalsIgnoreCase("CallWaiting") && gc.callWaiting!=null){
                                Log.d("check_callwaiting :","gc.callwaiting is not null.");
                                gc.callWaiting.addItem();
                                break;
                            }else {
                                Log.d("check_callwaiting :","gc.callwaiting is null.");
                                // The alert needs a dashboard, a push context, no open callback
                                // screen and an empty remaining-seconds value; the whole intent is
                                // handed to CallBackDialog.
                                if (gc.Tdash != null && gc.Push_context != null && gc.CallBackScreen==null && gc.ReservedCallRemainingSeconds.isEmpty()) {
                                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                        ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                        gc.callBackPushArray.remove(tempCollapsKey);
                                    } else {
                                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                    }
                                    Dialog dialog1 = gc.Tdash.CallBackDialog(gc.Push_context, intent);
                                    if (!tempCollapsKey.equalsIgnoreCase(""))
                                        gc.callBackPushArray.put(tempCollapsKey, dialog1);
                                    dialog1.show();
                                }
                            }
                            // Runs after the dialog decision, even when its conditions failed, and
                            // sets the count to "1" on the first call screen found.
                            if (gc.callScreenCustomer != null)
                                gc.callScreenCustomer.updateCallBackCount("1");
                            else if (gc.callScreenTeacher != null)
                                gc.callScreenTeacher.updateCallBackCount("1");
                            else if (gc.telecomCallScreen != null)
                                gc.telecomCallScreen.updateCallBackCount("1");
                        }
                    }
                    break;
                // Both partner actions share one handler that notifies the customer through
                // PushProcessGlobally.
                case "ACTION_PARTNER_NOT_FOUND":
                case "ACTION_PARTNER_CHANGE":
                    if (gc.Push_context != null) {
                        PushProcessGlobally pushProcessGlobally = new PushProcessGlobally(gc.Push_context);
                        pushProcessGlobally.notifyCustomerOnPartnerChange();
                    }
                    break;
                // Morning slot notice for a gc.Tdash screen; the flag is written even without a
                // dashboard, and the tracked dialog is read from gc.Tdash.newMGBDialog after
                // MorningMGBDialog runs.
                case "ACTION_TODAY_SLOT":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    PreferenceManager.setBoolean("isShowMorningMgb", true);
                    if (gc.Push_context != null && gc.Tdash != null) {
                        gc.Tdash.MorningMGBDialog(gc.Push_context);
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, gc.Tdash.newMGBDialog);
                    }
                    break;

                // Slot-hour-finished notice; the flag is written first and the tracked dialog is
                // read from gc.Tdash.completedMGBDialog after CompletedMGBDialog runs.
                case "ACTION_SLOT_HOUR_FINISH":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                        gc.callBackPushArray.remove(tempCollapsKey);
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    PreferenceManager.setBoolean("isShowCompletedMgb", true);
                    if (gc.Push_context != null && gc.Tdash != null) {
                        gc.Tdash.CompletedMGBDialog(gc.Push_context);
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, gc.Tdash.completedMGBDialog);
                    }
                    break;
                // Customer-only tutorial prompt; title, message and link come from stored
                // preferences, the show flag is written first, and the dialog is not tracked.
                case "tutorial_youtube":
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        if (gc.Push_context != null) {
                            PreferenceManager.setBoolean("show_tutorial_dialog", true);
                            new TutorialVideoDialog(gc.Push_context).show(PreferenceManager.getString("tutorial_title"), PreferenceManager.getString("tutorial_msg"), PreferenceManager.getString("tutorial_link"));
                        }
                    }
                    break;
                // Dynamic pushes may have left either a CustomAlertDialog or a Dialog under the
                // key, so the type is tested before dismissing; any other stored type is logged
                // and left in the map, where a non-null new dialog overwrites it.
                case "dynamic_push":
                    if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                        if (gc.callBackPushArray.get(tempCollapsKey) instanceof CustomAlertDialog) {
                            ((CustomAlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else if (gc.callBackPushArray.get(tempCollapsKey) instanceof Dialog) {
                            ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "onReceive: ###### Dynamic push else case");
                        }
                    } else {
                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                    }
                    // processDynamicPushResp builds the dialog from the intent; on a null result
                    // nothing is stored or shown, but the old dialog is already dismissed.
                    CustomAlertDialog dialog1 = (new GlobalsFunctions(gc.Push_context)).processDynamicPushResp(intent, true);
                    if (dialog1 != null) {
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, dialog1);
                        Log.d(TAG, "processDynamicPushResp: callBackPushArray Count 2 - " + gc.callBackPushArray.size());
                        dialog1.show();
                    }
                    break;
                // Opens the Zendesk dialog helper for the push context.
                case "zendesk":
                    new ZendeskHelper(gc.Push_context).makeZenDialog();
                    break;
                // Customers build the dialog before dismissing the old one. When the My Sessions
                // screen is shown, its partner data is refreshed first and the dialog is shown
                // only if gc.mysession_context is set; otherwise it is shown directly. The dialog
                // is tracked in all three outcomes.
                case "ACTION_PRACTICE_CALL":
                    if (gc.Push_context != null) {
                        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                            Dialog dialog2 = new PushProcessGlobally(gc.Push_context).CustomerPracticeCallDialog(context);
                            if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                gc.callBackPushArray.remove(tempCollapsKey);
                            } else {
                                Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                            }
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, dialog2);
                            if (!gc.isMySessionShown)
                                Dialogs.showDialogWithExceptionHandling(dialog2);
                            else {
                                if (gc.mysession_context != null) {
                                    ((MySessions) gc.mysession_context).getDailyPartner(false);
                                    Dialogs.showDialogWithExceptionHandling(dialog2);
                                }

                            }
                        } else {
                            // Experts on the caller-list screen get a list refresh instead of a
                            // dialog; elsewhere the expert practice-call dialog replaces the
                            // tracked one.
                            if (gc.callerlistcontext != null) {
                                Log.d("====hit api", "5");
                                ((CallerList) gc.callerlistcontext).getCustomerList(false);
                            } else {
                                AlertDialog expertDialog = new PushProcessGlobally(gc.Push_context).ExpertPracticeCallDialog(context);
                                if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                    Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                    ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                    gc.callBackPushArray.remove(tempCollapsKey);
                                } else {
                                    Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                }
                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                    gc.callBackPushArray.put(tempCollapsKey, expertDialog);
                                Dialogs.showDialogWithExceptionHandling(expertDialog);
                            }
                        }
                    }
                    break;
                // Refreshes the teacher call screen for experts and does nothing when that screen
                // is not open.
                case "CALLER_DETAIL":
                    if (PreferenceManager.getLoggedInType().equals("expert")) {
                        if (gc.callScreenTeacher != null)
                            gc.callScreenTeacher.updateUI();
                    }
                    break;
                // New-assignment dialog for the push context; the value already tracked under the
                // key must be an AlertDialog.
                case "NEW_ASSIGNMENT":
                    if (gc.Push_context != null) {
                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((AlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                        }
                        AlertDialog assignmentDialog = new PushProcessGlobally(gc.Push_context).NewAssignmentDialog(gc.Push_context);
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, assignmentDialog);
                        Log.d(TAG, "processDynamicPushResp: callBackPushArray Count 2 - " + gc.callBackPushArray.size());
                        Dialogs.showDialogWithExceptionHandling(assignmentDialog);
                    }
                    break;

                // The message is read from the "reject_message" preference and shown with an empty
                // title; the tracked dialog is replaced only when returnOtherDialog gives a
                // non-null dialog, so a null result leaves the previous one open.
                case "ACTION_PRACTICE_CALL_REJECT_MESSAGE":
                    String message = PreferenceManager.getString("reject_message");
                    Dialog rejectDialog = Dialogs.returnOtherDialog(gc.Push_context, "", message, null);
                    if (rejectDialog != null) {

                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                        }
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, rejectDialog);
                        Log.d(TAG, "processDynamicPushResp: callBackPushArray Count 2 - " + gc.callBackPushArray.size());
                        Dialogs.showDialogWithExceptionHandling(rejectDialog);
                    }
                    break;
                // Hold is on only when the "hold" extra equals "1" ignoring case, so "0" releases
                // it; a missing "say" extra becomes "". Without a "hold" extra nothing happens.
                case "action_hold":
                    if (intent.getStringExtra("hold") != null) {
                        String hold = intent.getStringExtra("hold");
                        String say = "";
                        if (intent.getStringExtra("say") != null)
                            say = intent.getStringExtra("say");
                        CallViewModel.getSharedInstance(context).updateHoldStatus(intent.getStringExtra("hold").equalsIgnoreCase("1"), say, false);
                    }
                    break;
                // Document rejection and plan verification both build a CustomAlertDialog through
                // PushProcessGlobally and show it directly; the dialog tracked before must also be
                // a CustomAlertDialog.
                case "document_reject":
                    if (gc.Push_context != null) {
                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((CustomAlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Don't have collaps Key - Add it");
                        }
                        CustomAlertDialog dialog2 = new PushProcessGlobally(gc.Push_context).PracticePlanDocumentReject();
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, dialog2);
                        dialog2.show();
                    }
                    break;
                case "practice_plan_verified":
                    if (gc.Push_context != null) {
                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((CustomAlertDialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                        }
                        CustomAlertDialog dialog2 = new PushProcessGlobally(gc.Push_context).PracticePlanVerified();
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, dialog2);
                        dialog2.show();
                    }
                    break;
                // The dialog is shown before being stored, the reverse of the other cases; the
                // resulting map entry is the same.
                case "ACTION_PRACTICE_MISSED_CALL":
                    if (gc.Push_context != null) {
                        if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                            Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                            ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                            gc.callBackPushArray.remove(tempCollapsKey);
                        } else {
                            Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                        }
                        Dialog dialog2 = new PushProcessGlobally(gc.Push_context).PracticeMissedCall();
                        Dialogs.showDialogWithExceptionHandling(dialog2);
                        if (!tempCollapsKey.equalsIgnoreCase(""))
                            gc.callBackPushArray.put(tempCollapsKey, dialog2);
                    }
                    break;

                // Plan approval is shown through PushProcessGlobally and not tracked; the
                // rejection case below also needs gc.Dash.
                case "ACTION_PRACTICE_PLAN_APPROVED":
                    if (gc.Push_context != null) {
                        PushProcessGlobally pushProcessGlobally = new PushProcessGlobally(gc.Push_context);
                        pushProcessGlobally.PracticePlanApprovedDialog();
                    }
                    break;
                case "ACTION_PRACTICE_PLAN_REJECTED":
                    if (gc.Push_context != null) {
                        if (gc.Dash != null) {
                            gc.Dash.PracticePlanRejectedDialog();
                        }
                    }
                    break;

                // Opens the expert practice dialog in mode 1 only when gc.isActive is false;
                // gc.Push_context is not null-checked here.
                case "ACTION_EXPERT_PRACTICE_COMPLETE":
                    if (!gc.isActive)
                        new ExpertPracticeDialog(gc.Push_context).show(1);
                    break;
                // Starts recording for the push context through GlobalsFunctions.
                case "start_recording":
                    GlobalsFunctions.startRecoding(gc.Push_context);
                    break;
                // Logged-in experts with a dashboard get the offline dialog; it is tracked even
                // when gc.isActive prevents showing it. The STEP logs mark which path ran.
                case "OFFLINE_UNAVAILABLE":
                    Log.d(TAG, "STEP 11");
                    if (PreferenceManager.getLoggedInType().equals("expert") && PreferenceManager.isLoggedIn()) {
                        if (gc.Tdash != null && gc.Push_context != null) {
                            Log.d(TAG, "STEP 12");
                            if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                gc.callBackPushArray.remove(tempCollapsKey);
                            } else {
                                Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                            }
                            Dialog dialog2 = gc.Tdash.OfflineDialog(gc.Push_context);
                            if (!tempCollapsKey.equalsIgnoreCase(""))
                                gc.callBackPushArray.put(tempCollapsKey, dialog2);
                            if (!gc.isActive)
                                Dialogs.showDialogWithExceptionHandling(dialog2);
                        } else {
                            Log.d(TAG, "STEP 13");
                        }
                    }


                    break;
                // Experts see the auto-unavailable dialog only while the shown flag is false, and
                // the flag is written before the dialog is built, so a failure while building
                // still leaves it set. Other logged-in types skip the flag check, still write the
                // flag, and use the intent-based overload.
                case "AUTO_UNAVAILABLE":
                    if (PreferenceManager.getLoggedInType().equals("expert")) {
                        if (!PreferenceManager.isAutoUnavailableDialogShown() && PreferenceManager.isLoggedIn())
                            if (gc.Push_context != null) {
                                PreferenceManager.setAutoUnavailableDialogShown(true);
                                if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                    Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                    ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                    gc.callBackPushArray.remove(tempCollapsKey);
                                } else {
                                    Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                }
                                Dialog alertDialog1 = new GlobalsFunctions(gc.Push_context).AutoUnavailableDialog(gc.Push_context);
                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                    gc.callBackPushArray.put(tempCollapsKey, alertDialog1);
                                Dialogs.showDialogWithExceptionHandling(alertDialog1);
                            }
                    } else {
                        if (PreferenceManager.isLoggedIn()) {
                            if (gc.Push_context != null) {
                                PreferenceManager.setAutoUnavailableDialogShown(true);
                                if (gc.callBackPushArray.containsKey(tempCollapsKey)) {
                                    Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                    ((Dialog) gc.callBackPushArray.get(tempCollapsKey)).dismiss();
                                    gc.callBackPushArray.remove(tempCollapsKey);
                                } else {
                                    Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                }
                                Dialog alertDialog1 = new GlobalsFunctions(gc.Push_context).AutoUnavailableDialog(intent);
                                if (!tempCollapsKey.equalsIgnoreCase(""))
                                    gc.callBackPushArray.put(tempCollapsKey, alertDialog1);
                                Dialogs.showDialogWithExceptionHandling(alertDialog1);
                            }
                        }
                    }

                    break;
                // Feedback handling is delegated to GlobalsFunctions with false as its second
                // argument.
                case "call_completed":
                    GlobalsFunctions.handelFeedbackNotification(intent, false);
                    break;
                // Customer path, run only while the feedback-fired flag is false; the flag is
                // written before the call checks, so a disconnect that fails them still consumes
                // it.
                case "call_disconnected":
                    if (PreferenceManager.getLoggedInType().equals("customer")) {
                        if (!PreferenceManager.getFeedBackDialogFired()&&PreferenceManager.isLoggedIn()) {
                            PreferenceManager.setFeedBackDialogFired(true);
                            if (!CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall()) {
                                // Continues only when no call is running, a conference id is still
                                // known and the reconnect action was not already handled; the
                                // dialog then waits one second on the main looper.
                                if (CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() != null && !gc.reconnectActionHandeled){
                                    String finalTempCollapsKey = tempCollapsKey;
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both stored feedback title and body must be non-null
                                            // and non-empty; otherwise the delayed runnable does
                                            // nothing.
                                            if (PreferenceManager.getNotificationTitleFeedback() != null && PreferenceManager.getNotificationTitleFeedback().length() > 0 && PreferenceManager.getNotificationBodyFeedback() != null && PreferenceManager.getNotificationBodyFeedback().length() > 0) {
                                                if (gc.Dash != null && gc.Push_context != null) {
                                                    if (gc.callBackPushArray.containsKey(finalTempCollapsKey)) {
                                                        Log.d(TAG, "processDynamicPushResp - run: Already have collaps key");
                                                        ((Dialog) gc.callBackPushArray.get(finalTempCollapsKey)).dismiss();
                                                        gc.callBackPushArray.remove(finalTempCollapsKey);
                                                    } else {
                                                        Log.d(TAG, "processDynamicPushResp - run: Dont have collaps Key - Add it");
                                                    }
                                                    // The tracked entry is read from
                                                    // gc.Dash.reconnect_confirm_dialog after
                                                    // ReconnectConfirmDialog runs.
                                                    gc.Dash.ReconnectConfirmDialog(gc.Push_context);
                                                    if (!finalTempCollapsKey.equalsIgnoreCase(""))
                                                        gc.callBackPushArray.put(finalTempCollapsKey, gc.Dash.reconnect_confirm_dialog);
                                                }
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    }

                    break;
                // Heartbeat broadcasts are only logged.
                case "heartbeat":
                    Log.d(TAG, "HEARTBEAT SERVICE");
                    break;

                // Marks the upgrade complete for a logged-in customer before the confirmation
                // dialog, which still needs a push context and gc.Dash.
                case "UPGRADE_PLAN":
                    if (PreferenceManager.isLoggedIn()) {
                        if (PreferenceManager.getLoggedInType().equals("customer")) {
                            PreferenceManager.setUpgradeComplete(true);
                            if (gc.Push_context != null) {
                                if (gc.Dash != null) {
                                    gc.Dash.ConfirmUpgraded(gc.Push_context);
                                }
                            }
                        }
                    }
                    break;

                // gc.isCallbackFailedShown is set before anything else, so only the first failure
                // is handled while it stays true: the call activity is finished, the dashboard
                // dialog shown when available, and the error dialog hidden.
                case "CALLBACK_FAILED":
                    if (!gc.isCallbackFailedShown) {
                        gc.isCallbackFailedShown = true;
                        if (gc.callActivity != null) {
                            gc.callActivity.finish();
                        }
                        if (gc.Tdash != null && gc.Push_context != null) {
                            gc.Tdash.CallbackFailedDialog(gc.Push_context);
                        }
                        Dialogs.hideErrorDialog();
                    }
                    break;

                // Expert callback reminder. The reserved callback and user ids are written to gc
                // before validation, so a reminder with missing data still updates them and
                // changes the reserved check in the callback-request case.
                case "ACTION_CALLBACK_REMINDER":
                    if (PreferenceManager.getLoggedInType().equals("expert")) {
                        try {
                            String body = intent.getExtras().getString("body");
                            String title = intent.getExtras().getString("title");
                            String time = intent.getExtras().getString("current_wait_time");
                            String customerUserId = intent.getExtras().getString("customer_id");
                            String callBackId = intent.getExtras().getString("callback_id");
                            String call_mode = intent.getExtras().getString("call_mode");
                            gc.ReservedCallBackId=callBackId;
                            gc.ReservedUserId=customerUserId;
                            // A null callback_id or customer_id throws on isEmpty and a
                            // non-numeric time throws in parseInt; both land in the inner catch
                            // after the reserved ids were written. A time such as "120" passes the
                            // checks and parses to 120.
                            if ((!callBackId.isEmpty()) && (!gc.ReservedUserId.isEmpty()) && time != null && time.length() > 0) {
                                // With a customer or teacher call screen open, the timer on
                                // gc.CallBackScreen is updated rather than the call screen itself.
                                if (gc.callScreenCustomer != null || gc.callScreenTeacher != null){
                                    gc.CallBackScreen.UpdatetimerValue(Integer.parseInt(time));
                                }else if (gc.ReservedCallRemainingSeconds.isEmpty()) {
                                    Intent resIntent = new Intent(gc.Push_context, ClaimedCallBackScreen.class);
                                    resIntent.putExtra("time", time);
                                    resIntent.putExtra("call_mode",call_mode);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the
                                    // context is not an Activity.
                                    resIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    gc.Push_context.startActivity(resIntent);
                                }

                            } else
                                Log.d("verify-inside callback-reminder :", "some data is missing.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            // Any exception from the synchronous part of onReceive is logged with this class name;
            // code inside the delayed Runnables runs later and is outside this try.
            SharedHelpers.logException(e, new StringBuilder("exception :"), "VoiceBroadcastReceiver");
        }

    }
}
