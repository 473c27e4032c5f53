/*
 * Builds and wires the app's pop-up dialogs for call, callback, practice, assignment, plan and
 * account notices, and runs the callback-cancel and call-start steps they lead to. Each method
 * inflates a layout or a CustomAlertDialog, fills its text from fixed strings, preferences or
 * GlobalConstants, and attaches click handlers that dismiss, open an activity or call back into
 * this class. The call path runs from ConfirmCallDialog to checkCallerBatchAndProceedToCall or to
 * the callback-conflict chain ConfirmCallWithCallbackDialog, ConfirmCancelCallbackDialog and
 * removeCallBackRequest, which may then start the call. Shared state lives in the callinitiated
 * and reschedual flags, the dialog fields that keep one live instance per kind, and the
 * GlobalConstants singleton, whose Dash reference may be null and is checked before each use.
 */
package belvitec.engVarta.app.Helper;


import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.AssignmentActvity;
import belvitec.engVarta.app.Activities.CallerList;
import belvitec.engVarta.app.Activities.ChatTimeActivity;
import belvitec.engVarta.app.Activities.CustomizePlan;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.MySessions;
import belvitec.engVarta.app.Activities.UploadDocuments;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Dialogs.CallReminderTimeDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class PushProcessGlobally {
    private static final String TAG = "PushProcessGlobally";
    /**
     * Flags read only inside removeCallBackRequest's response handlers: callinitiated marks that a
     * call should start once the callback is removed, and reschedual makes the handlers open a new
     * callback dialog instead of a result message; both start false and are cleared once acted on.
     */
    public Boolean callinitiated, reschedual;
    public Context context;
    /**
     * Each field holds the last dialog of its kind so that building a new one first dismisses the
     * old one; callBackNotify is reused by three methods, so opening any of those closes whichever
     * of them is showing.
     */
    public Dialog practice_call, missedCall, callBack, callBackNotify, callReminder, callBackRejected;
    public AlertDialog newAssignmentDialog;
    /**
     * Read by the assignment dialog's positive button to decide whether that dialog is shown again
     * after the assignments screen is opened.
     */
    public boolean isAssignmentdialogShown;
    /**
     * Shared app-wide singleton holding the dashboard reference, the foreground flag isActive, the
     * push context and notification texts that many handlers here read.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Stores the context that methods without a context parameter use, including MissedCallDialog,
     * PracticeMissedCall, removeCallBackRequest and the plan dialogs.
     */
    public PushProcessGlobally(Context context) {
        this.callinitiated = false;
        this.reschedual = false;
        this.context = context;
    }

    /**
     * Starts an outgoing call through the app's call helper with both options false; every direct
     * call-start in this class passes the same two false arguments.
     */
    private void proceedToCall() {
        Log.d(TAG, "proceedToCall() called");

        AppController.getTwilioHelperInstance(context).initiateCall(false,false);
    }


    /**
     * Returns a built but unshown dialog; the caller decides when to show it. Both message
     * variants lead to the same cancel-confirmation step with type -1, which removes the callback
     * without starting a call afterwards.
     */
    public Dialog CallBackRejectedDialog(final Context context) {
        // Closes any earlier rejected-callback dialog so only one is on screen.
        if (callBackRejected != null)
            Dialogs.dismissDialog(callBackRejected);

        try {
            callBackRejected = new Dialog(context);
        } catch (Exception e) {
            e.printStackTrace();
            callBackRejected = new Dialog(context);
        }
        callBackRejected.setCanceledOnTouchOutside(false);
        callBackRejected.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callBackRejected.setContentView(R.layout.callback_dialog_design);
        Window window = callBackRejected.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        Button POS_btn = callBackRejected.findViewById(R.id.btn_positive);
        Button NEG_btn = callBackRejected.findViewById(R.id.btn_exit);
        TextView text = callBackRejected.findViewById(R.id.ev_dialog_messege);
        TextView title = callBackRejected.findViewById(R.id.tv_title);

        // The title comes from the push payload stored in GlobalConstants, while the body and
        // button texts depend on whether the daily practice flag is set in preferences.
        title.setText(GlobalConstants.INSTANCE.callback_rejected_notif_title);
        if (PreferenceManager.isBoolean("daily_practice_status")){
            text.setText("Would you like to change time of daily practice");
            POS_btn.setText("Yes");
            NEG_btn.setText("No");
        }
        else {
            text.setText("Would you like to cancel your callback request?");
            POS_btn.setText("Cancel callback request");
            NEG_btn.setText("No");
        }
        callBackRejected.setCanceledOnTouchOutside(false);
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackRejected);
                // Passing -1 makes ConfirmCancelCallbackDialog call removeCallBackRequest(true, 0,
                // 2), so a result message is shown and no call follows.
                ConfirmCancelCallbackDialog(context, -1);
            }
        });

        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackRejected);
            }
        });
        return callBackRejected;


    }


    /**
     * Builds and conditionally shows the daily practice reminder; "Remind me later" opens the
     * reminder-time picker and "Let's Do it" starts a call immediately.
     */
    public void CallReminderDialog(final Context context) {

        if (callReminder != null)
            Dialogs.dismissDialog(callReminder);
        callReminder = new Dialog(context);
        callReminder.setCanceledOnTouchOutside(false);
        callReminder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callReminder.setContentView(R.layout.callback_dialog_design);
        Window window = callReminder.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, callReminder.getWindow(), window, wlp);
        }
        callReminder.setTitle("Confirm");
        TextView text = (TextView) callReminder.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) callReminder.findViewById(R.id.tv_title);
        Button POS_btn = (Button) callReminder.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) callReminder.findViewById(R.id.btn_exit);
        title.setText("Your today's practice session is due");
        text.setText("Remember practice is the key to great results. Are you ready for your today's session?");
        POS_btn.setText("Remind me later");
        NEG_btn.setText("Let's Do it");
        // The reminder is suppressed only while a call is running and it also has a conference id;
        // if either check fails the dialog is shown.
        if (!CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() || CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() == null)
            Dialogs.showDialogWithExceptionHandling(callReminder);
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 selects the reminder-time dialog branch in callReminderTimeDialog, so no
                // intent is needed here.
                callReminderTimeDialog(context, 0 ,null);
                Dialogs.dismissDialog(callReminder);
            }
        });
        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dashboard's connect button is disabled before the call starts so the user
                // cannot start a second call from there.
                if (gc.Dash != null)
                    gc.Dash.enableConnectWithExpertButton(false, "16");
                AppController.getInstance();
                AppController.getTwilioHelperInstance(context).initiateCall(false, false);
                Dialogs.dismissDialog(callReminder);
            }
        });

    }

    /**
     * Entry point of the call flow; Call_type is compared case-insensitively with "video" to pick
     * texts and the call kind. The dialog is shown only when gc.isActive is false.
     */
    public void ConfirmCallDialog(final Context context, String Call_type) {
        Log.d(TAG, "ConfirmCallDialog() called with: context = [" + context + "]" + Call_type);
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = SharedHelpers.setContentGetWindow(myDialog, R.layout.confirmation_dialog, myDialog);
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }

        myDialog.setTitle("Do you want to call an Expert?");
        TextView title = (TextView) myDialog.findViewById(R.id.tv_title);
        title.setText("Do you want to call an Expert?");
        TextView text = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        final Button POS_btn = (Button) myDialog.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) myDialog.findViewById(R.id.btn_exit);
        // The network-quality hint and "Call" label apply to video calls or when the preferred
        // calling method is "app"; any other combination tells the user to dial the number shown
        // on the next screen.
        if (Call_type.equalsIgnoreCase("video") || PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app")) {
            text.setText("Please make sure you are in a good network");
        } else {
            text.setText("Please call the number you receive on the next screen.");
        }
        if (Call_type.equalsIgnoreCase("video") || PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app"))
            POS_btn.setText("Call");
        else POS_btn.setText("Phone Call");

        NEG_btn.setText("Cancel");
        if (!gc.isActive) {
            try {
                myDialog.show();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // Reads the "title" field of the stored live-traffic JSON for analytics; any parse
        // failure, missing key or null input leaves it as an empty string, which then reports
        // High_Trafic as "False".
        String traffic;
        try {
            JSONObject obj = new JSONObject(PreferenceManager.getLiveTrafic());
            traffic = obj.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
            traffic = "";
        }
        // An effectively final copy is needed because the click listeners below capture it.
        String finalTraffic = traffic;
        POS_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Disabling the button on the first tap keeps a double tap from starting two call
                // attempts before the dialog closes.
                POS_btn.setEnabled(false);

                android.util.Log.e(TAG, "onOneClick: " + gc.checkCallBackReserved);
                // A reserved callback slot skips both the scheduled-callback check and the
                // batch-time check and starts the call directly.
                if (gc.checkCallBackReserved) {
                    proceedToCall();
                }
               else if (!isCallBackScheduled()) {
                    HashMap<String, Object> attribs = new HashMap<String, Object>();
                    attribs.put("Plan", PreferenceManager.getPlanId().equalsIgnoreCase("0") ? "No" : "Yes");
                    attribs.put("Plan_Type", PreferenceManager.getTrialStatus().equalsIgnoreCase("0") ? "No" : "Yes");
                    attribs.put("High_Trafic", finalTraffic.equalsIgnoreCase("high") ? "True" : "False");
                    AppAnalytics.sendCleverTapEvent("User Confirmed to Call", attribs);
                    // Video is used only when requested and the video plan id is not "0";
                    // otherwise the request falls back to an audio check, so a video request
                    // without a video plan is checked as audio.
                    if (Call_type.equalsIgnoreCase("video") && !PreferenceManager.getVideoPlanId().equalsIgnoreCase("0") )
                        checkCallerBatchAndProceedToCall("video");
                    else
                    checkCallerBatchAndProceedToCall("audio");
                } else {

                    ConfirmCallWithCallbackDialog(context, 0, 0);
                }
                // This confirmation event is sent on every positive tap, whichever branch above
                // ran, after the branch-specific event.
                HashMap<String, Object> attribues = StringAppendHelper.createMap("Option_selected", "Call");
                attribues.put("Plan", PreferenceManager.getPlanId().equalsIgnoreCase("0") ? "No" : "Yes");
                attribues.put("Plan_Type", PreferenceManager.getTrialStatus().equalsIgnoreCase("0") ? "No" : "Yes");
                attribues.put("High_Trafic", finalTraffic.equalsIgnoreCase("high") ? "True" : "False");
                AppAnalytics.sendCleverTapEvent("Call Confirmation Alert", attribues);

                myDialog.dismiss();

            }
        });

        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> attribues = StringAppendHelper.createMap("Option_selected", "Dismiss");
                attribues.put("Plan", PreferenceManager.getPlanId().equalsIgnoreCase("0") ? "No" : "Yes");
                attribues.put("Plan_Type", PreferenceManager.getTrialStatus().equalsIgnoreCase("0") ? "No" : "Yes");
                attribues.put("High_Trafic", finalTraffic);
                AppAnalytics.sendCleverTapEvent("Call Confirmation Alert", attribues);
                // Dismissing re-enables the dashboard's connect button, which the call flow may
                // have disabled earlier.
                Dashboard dashboard = gc.Dash;
                if(dashboard!=null)dashboard.enableConnectWithExpertButton(true, "18");
                myDialog.dismiss();

            }
        });
    }

    /**
     * Tells the user a callback is already pending and offers to cancel it. k is passed on to
     * ConfirmCancelCallbackDialog and from there to removeCallBackRequest: 0 means cancel and then
     * call, any other value only changes the wording here.
     */
    public void ConfirmCallWithCallbackDialog(final Context context, int k, int flag) {
        Log.d(TAG, "ConfirmCallWithCallbackDialog() called with: context = [" + context + "], type = [" + k + "], type2 = [" + flag + "]");
        // Closes the call progress dialog first so it does not remain behind this one.
        new GlobalsFunctions(context).HideCallPDialog("40");
        if (callBackNotify != null)
            Dialogs.dismissDialog(callBackNotify);
        callBackNotify = new Dialog(context);
        callBackNotify.setCanceledOnTouchOutside(false);
        callBackNotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callBackNotify.setContentView(R.layout.callback_dialog_design);
        Window window = callBackNotify.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, callBackNotify.getWindow(), window, wlp);
        }

        Button POS_btn = (Button) callBackNotify.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) callBackNotify.findViewById(R.id.btn_exit);
        TextView text = (TextView) callBackNotify.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) callBackNotify.findViewById(R.id.tv_title);

        title.setText("There is already a callback scheduled for you");

        // For k = 0 the text asks to cancel and make a new call; for example k = 1 shows the
        // study-partner wording and the "Cancel Callback & Call" button.
        if (k == 0) {
            text.setText("Would you like to cancel the callback request and make a new call?");
            POS_btn.setText("Yes");
        } else {
            text.setText("You need to cancel that callback request first then you can call your study partner.");
            POS_btn.setText("Cancel Callback & Call");
        }
        NEG_btn.setText("Ok, I'll wait.");
        // Like the other confirmation dialogs, it is shown only when gc.isActive is false; it is
        // still built and wired either way.
        if (!gc.isActive) {
            Dialogs.showDialogWithExceptionHandling(callBackNotify);
        }
        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackNotify);
                Dashboard dashboard = gc.Dash;
                if(dashboard != null)
                    dashboard.enableConnectWithExpertButton(true, "15");
            }
        });
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackNotify);
                // Forwards k unchanged, so the cancel step knows whether a call should follow the
                // removal.
                ConfirmCancelCallbackDialog(context, k);
            }
        });

    }

    /**
     * Second confirmation before removing a pending callback; type -1 means cancel only, and any
     * other type also marks a call to start once the server confirms removal.
     */
    public void ConfirmCancelCallbackDialog(final Context context, final int type) {
        Log.d(TAG, "ConfirmCancelCallbackDialog() called with: context = [" + context + "], type = [" + type + "]");
        final Dialog myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);

        }
        TextView tilte = (TextView) myDialog.findViewById(R.id.tv_title);
        tilte.setText("Do you really want to cancel?");
        TextView text = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        text.setText("Note : Canceling and requesting another callback will place you at the end of the waiting queue & will result in more waiting time. Therefore we recommend keeping your current callback.");
        final Button POS_btn = (Button) myDialog.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) myDialog.findViewById(R.id.btn_exit);
        myDialog.setCanceledOnTouchOutside(false);
        if (!gc.isActive) {
            Dialogs.showDialogWithExceptionHandling(myDialog);
        }

        // No OnClick annotation is needed; the anonymous class still implements
        // View.OnClickListener.
        POS_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                // Disabled immediately so repeated taps cannot queue several removal requests.
                POS_btn.setEnabled(false);
                Dialogs.dismissDialog(myDialog);
                // Type -1 maps to k = 0 and type 2: callinitiated stays false, so the response
                // shows the removal message and starts no call.
                if (type == -1) {
                removeCallBackRequest(true, 0, 2);
                }
                else {
                    // Setting callinitiated before the request lets the response skip the removal
                    // message; with type = 0 this becomes removeCallBackRequest(true, 0, 1), which
                    // then starts the call.
                    callinitiated = true;
                    removeCallBackRequest(true, type, 1);

                }



            }
        });

        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(myDialog);

            }
        });
    }

    /**
     * Warns that a callback is pending before logout; it shares callBackNotify with the other
     * callback notices.
     */
    public void ConfirmLogoutWithCallbackDialog(final Context context) {
        if (callBackNotify != null)
            Dialogs.dismissDialog(callBackNotify);
        callBackNotify = new Dialog(context);
        callBackNotify.setCanceledOnTouchOutside(false);
        callBackNotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callBackNotify.setContentView(R.layout.callback_dialog_design);
        Window window = callBackNotify.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, callBackNotify.getWindow(), window, wlp);
        }

        Button POS_btn = (Button) callBackNotify.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) callBackNotify.findViewById(R.id.btn_exit);
        TextView text = (TextView) callBackNotify.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) callBackNotify.findViewById(R.id.tv_title);

        title.setText("You have requested an expert callback !");
        text.setText("Are you sure you want to logout?");
        // The roles are reversed compared with the other dialogs: the positive button keeps the
        // user logged in, and the negative button goes on to log out.
        POS_btn.setText("No, I want to wait");
        NEG_btn.setText("Yes, cancel callback and Logout");
        if (!gc.isActive) {
            Dialogs.showDialogWithExceptionHandling(callBackNotify);
        }
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackNotify);
            }
        });
        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackNotify);
                // Logout runs only if the dashboard is still alive; otherwise the tap just closes
                // the dialog.
                if (gc.Dash != null)
                    gc.Dash.MainLogout();
            }
        });

    }

    /**
     * Warns about a practice session scheduled today before logout, with the same reversed button
     * roles as ConfirmLogoutWithCallbackDialog.
     */
    public void ConfirmLogoutWithSession(final Context context) {
        if (callBackNotify != null)
            Dialogs.dismissDialog(callBackNotify);
        callBackNotify = new Dialog(context);
        callBackNotify.setCanceledOnTouchOutside(false);
        callBackNotify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        callBackNotify.setContentView(R.layout.callback_dialog_design);
        Window window = callBackNotify.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, callBackNotify.getWindow(), window, wlp);

        }

        Button POS_btn = (Button) callBackNotify.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) callBackNotify.findViewById(R.id.btn_exit);
        TextView text = (TextView) callBackNotify.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) callBackNotify.findViewById(R.id.tv_title);

        // The message text is fixed and does not include the session's actual time.
        title.setText("Alert!");
        text.setText("Before you logout , please know that you have a english practice session today at time. Please login back for your session before your practice time.");
        POS_btn.setText("Cancel");
        NEG_btn.setText("Ok, Logout");
        if (!gc.isActive) {
            Dialogs.showDialogWithExceptionHandling(callBackNotify);
        }
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackNotify);
            }
        });
        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(callBackNotify);
                if (gc.Dash != null)
                    gc.Dash.MainLogout();
            }
        });

    }



    /**
     * Returns an unshown dialog for the study-practice push, with title and body read from
     * preferences stored when the push arrived.
     */
    public Dialog CustomerPracticeCallDialog(final Context context) {
        if (practice_call != null)
            Dialogs.dismissDialog(practice_call);
        practice_call = new Dialog(context);
        practice_call.requestWindowFeature(Window.FEATURE_NO_TITLE);
        practice_call.setContentView(R.layout.upgrade_confirm);
        Window window = practice_call.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);

        }

        TextView text = (TextView) practice_call.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) practice_call.findViewById(R.id.tv_title);
        Button POS_btn = (Button) practice_call.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) practice_call.findViewById(R.id.btn_exit);
        POS_btn.setText("My Sessions");
        NEG_btn.setText("Close");


        // Missing preference values are shown exactly as PreferenceManager returns them; no
        // fallback text is set here.
        String practice_push_title = PreferenceManager.getString("study_practice_not_title");
        String practice_push_body = PreferenceManager.getString("study_practice_not_body");

        title.setText(practice_push_title);
        text.setText(practice_push_body);
        practice_call.setCanceledOnTouchOutside(false);
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MySessions is opened only when GlobalConstants says it is not already on screen,
                // so the tap does not stack a second copy.
                boolean go = !gc.my_session_showing;
                if (go)
                    context.startActivity(new Intent(context, MySessions.class));
                Dialogs.dismissDialog(practice_call);
            }
        });
        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(practice_call);
            }
        });
        return practice_call;

    }


    /**
     * Returns an unshown dialog for the expert side of the practice push; "Follow Up List" opens
     * the caller list.
     */
    public AlertDialog ExpertPracticeCallDialog(final Context context) {
        AlertDialog alert = new AlertDialog.Builder(context).create();
        String practice_push_title = PreferenceManager.getString("study_practice_not_title");
        String practice_push_body = PreferenceManager.getString("study_practice_not_body");
        alert.setTitle(practice_push_title);
        alert.setMessage(practice_push_body);
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
            }
        });
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "Follow Up List", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // The caller list opens only when no reserved call countdown is stored; otherwise
                // a callback toast is shown instead.
                if(gc.ReservedCallRemainingSeconds.isEmpty()){
                    context.startActivity(new Intent(context, CallerList.class));
                }
                else new GlobalsFunctions(context).showToastForCallBack("8");
            }
        });
        return alert;
    }

    /**
     * Returns an unshown missed-call dialog built on the stored context, after closing any error
     * dialog and any earlier missed-call dialog.
     */
    public Dialog MissedCallDialog() {

        Dialogs.hideErrorDialog();
        // The old dialog is dismissed and the field cleared before a new one is assigned.
        if (missedCall != null) {
            Dialogs.dismissDialog(missedCall);
            missedCall = null;
        }
        missedCall = new Dialog(context);
        missedCall.setCanceledOnTouchOutside(false);
        missedCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        missedCall.setContentView(R.layout.upgrade_complete_dialog);
        Window window = missedCall.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, missedCall.getWindow(), window, wlp);

        }
        TextView text = (TextView) missedCall.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) missedCall.findViewById(R.id.tv_title);
        title.setText(PreferenceManager.getNotificationTitleMissedCall());
        text.setText(PreferenceManager.getNotificationBodyMissedCall());
        Button btn = (Button) missedCall.findViewById(R.id.btn_positive);
        btn.setText("OK");
        missedCall.setCanceledOnTouchOutside(false);
        // Clears the pending missed-call flag when the dialog is built, before it is shown, so the
        // same notice is not queued again.
        PreferenceManager.setShowMissedCall(false);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // OK refreshes dashboard data so the missed call is reflected there, then clears
                // the shown flag and closes the dialog.
                Dashboard dashboard = gc.Dash;
                if (dashboard != null)
                    dashboard.refreshInfo("", false);
                PreferenceManager.setMissedCallDialogShown(false);
                Dialogs.dismissDialog(missedCall);
            }
        });
        // The cancel and dismiss listeners both clear the shown flag, so every way of closing
        // resets it.
        missedCall.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                PreferenceManager.setMissedCallDialogShown(false);
            }
        });

        missedCall.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                PreferenceManager.setMissedCallDialogShown(false);
            }
        });


        missedCall.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // swallow the release of the back key so it cannot close the dialog
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return event.getAction() == KeyEvent.ACTION_UP;
                }

                return false;
            }
        });
        return missedCall;
    }

    /**
     * Replaces any earlier assignment dialog with a new unshown AlertDialog whose title and body
     * come from GlobalConstants.
     */
    public AlertDialog NewAssignmentDialog(final Context context) {
        if (newAssignmentDialog != null) {

            Dialogs.dismissDialog(newAssignmentDialog);
        }
        newAssignmentDialog = new AlertDialog.Builder(context).create();
        // Clears the preference flag that marks a new-message notice as pending once this dialog
        // is created.
        PreferenceManager.setBoolean("isShowNewMgb", false);
        newAssignmentDialog.setTitle(gc.new_assgnment_noti_title);
        // getWindow on a freshly created AlertDialog is used here without a null check.
        newAssignmentDialog.getWindow().setWindowAnimations(R.style.DialogAnimationZoom);
        Drawable icon = context.getResources().getDrawable(R.drawable.icon_assignment_black);
        // A null drawable hides the icon view.
        newAssignmentDialog.setIcon(icon);
        newAssignmentDialog.setMessage(gc.new_assgnment_noti_body);

        newAssignmentDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Dialogs.dismissDialog(newAssignmentDialog);
            }

        });
        newAssignmentDialog.setButton(DialogInterface.BUTTON_POSITIVE, "My Assignments", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // After opening the assignments screen the same dialog is shown again unless
                // isAssignmentdialogShown is true.
                Dialogs.dismissDialog(newAssignmentDialog);
                context.startActivity(new Intent(context, AssignmentActvity.class));
                if (!isAssignmentdialogShown)
                    Dialogs.showDialogWithExceptionHandling(newAssignmentDialog);

            }

        });
        return newAssignmentDialog;
    }

    /**
     * Cancels the stored callback on the server. show controls the progress dialog and result
     * messages; k = 0 with callinitiated set and type = 1 starts a call on success; k = 1 runs the
     * permission and follow-up step. Local callback preferences are cleared on any parsed reply,
     * even when the server reports an error.
     */
    public void removeCallBackRequest(final boolean show, final int k, final int type) {
        // A visible callback dialog is closed first only when feedback is being shown.
        if (callBack != null && show)
            Dialogs.dismissDialog(callBack);
        // The progress dialog is not cancelable by back or outside touch, so it stays until a
        // response, an error or the empty-id check dismisses it.
        final CustomProgressDialog dialog = new CustomProgressDialog(context, 0);
        dialog.setCancelable(false);
        dialog.setCancelableTouchOutSide(false);
        dialog.setMessage("Please wait...");
        if (show)
            dialog.show();
        // The unique parameter carries the current millisecond time, so every request URL differs
        // from earlier ones.
        String url = URLs.URL_REMOVECALLBACK + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id="
                + PreferenceManager.getUserId() + "&callback_id=" + PreferenceManager.getPlacedCallbackId() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "remove callback request-" + URLs.URL_REMOVECALLBACK + "?callback_id=" + PreferenceManager.getPlacedCallbackId());
        // Any removal still queued under the same tag is cancelled before the new one is added, so
        // at most one is pending.
        AppController.getInstance().cancelPendingRequests("req_callback_remove");
        StringRequest req = new StringRequest(Request.Method.GET, url,
                response -> {
                    // The dashboard is refreshed before the body is parsed, so it updates even
                    // when the JSON turns out to be invalid.
                    Dashboard dashboard = gc.Dash;
                    if (dashboard != null)
                        dashboard.refreshInfo("", false);
                    SharedHelpers.logValue("remove callback response-", response, TAG);
                    if (show)
                        dialog.dismiss();

                    JSONObject json;
                    try {
                        json = new JSONObject(response);
                        // A false "error" field means success; a missing field raises
                        // JSONException and ends in the generic error dialog.
                        if (!json.getBoolean("error")) {
                            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_callback_request_resolved");
                            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_callback_request_resolved");
                            // A reschedule opens a fresh callback dialog instead of a result
                            // message, and only when a push context exists; the flag is cleared in
                            // both cases.
                            if (reschedual) {
                                if (gc.Push_context != null)
                                    new GlobalsFunctions(context).CallBackDialog(false);
                                reschedual = false;
                            } else if (show && !callinitiated) {
                                if (json.has("message")) {
                                    Dialogs.ErrorDialog(context, "", json.getString("message"));
                                } else {

                                    Dialogs.ErrorDialog(context, "", "Callback request removed successfully");
                                }

                            }
                            // Example: ConfirmCancelCallbackDialog with type 0 sends show true, k
                            // 0, type 1 and sets callinitiated, so this branch clears the flag and
                            // starts the call.
                            if (show && callinitiated && k == 0) {
                                callinitiated = false;
                                if (type == 1)
                                    AppController.getTwilioHelperInstance(context).initiateCall(false, false);
                                callinitiated = false;
                            }
                            // Local callback state is cleared after the success handling so the
                            // dashboard stops showing a pending callback.
                            cancelCallbackPlacedLocal();

                        } else {

                            // On a server error the server's message is shown, local state is
                            // cleared and the connect button is re-enabled.
                            if (show)
                                Dialogs.ErrorDialog(context, "", json.getString("message"));
                            cancelCallbackPlacedLocal();
                                Dashboard dash1 = gc.Dash;
                            if (dash1 != null)
                                dash1.enableConnectWithExpertButton(true, "13");
                        }

                        // Runs for both success and server error, after the branch-specific
                        // handling.
                        cancelCallbackPlacedLocal();
                        // The k = 1 follow-up also requires call permissions, checked with the
                        // false argument; isLatestVersion then selects either the dashboard's
                        // practice dialog or the update dialog.
                        if (k == 1 && GlobalsFunctions.checkOnlyCallPermissions(context, false)) {
                            GlobalsFunctions g = new GlobalsFunctions(context);
                            if (!g.isLatestVersion()) {
                                Dashboard dash = gc.Dash;
                                if(dash!=null)dash.ConfirmPracticeDialog(context);
                            } else {
                                Dialogs.appUpdateAvailableDialog(context, 1);
                            }
                        }

                    } catch (JSONException e) {
                        // Any JSON failure in the reply shows the generic error dialog; local
                        // callback state is left untouched in that case.
                        Dialogs.ErrorDialog(context, "", "Error in making Request");
                        e.printStackTrace();
                    }

                },
                error -> {

                    // Network or server failure: closes progress, re-enables the connect button
                    // and still honours a pending reschedule before the error message.
                    if (show)
                        dialog.dismiss();
                    Log.d(TAG, "***toggle 10");
                    final Dashboard dash = gc.Dash;
                    if (dash != null)
                        dash.enableConnectWithExpertButton(true, "14");
                    if (reschedual) {
                        if (gc.Push_context != null)
                            new GlobalsFunctions(context).CallBackDialog(false);
                        reschedual = false;
                    }
                    if (show) Dialogs.ErrorDialog(context, "", "Error in making Request");
                }
        ) {
        };
        // The request is only queued when the stored callback id is non-empty; otherwise nothing
        // is sent, and the progress dialog, if shown, is dismissed.
        if (!PreferenceManager.getPlacedCallbackId().equals("")) {
            AppController.getInstance().addToRequestQueue(req, "req_callback_remove");
        } else if (show) {
            dialog.dismiss();
        }
    }

    /**
     * Resets the stored callback id, reminder flag, duration and timestamp, then tells the
     * dashboard to update its callback display.
     */
    public void cancelCallbackPlacedLocal() {

        PreferenceManager.setReminderShown(false);
        PreferenceManager.setPlacedCallbackId("");
        PreferenceManager.setCallbackDuration("0");
        PreferenceManager.setCallbackTimestamp("0");
        Dashboard dashboard = gc.Dash;
        if (dashboard != null)
            dashboard.updateCallBackNotify(false, false, true);

    }

    /**
     * Decides whether a call may start now based on the user type, the plan and the stored batch
     * time windows; outside the windows it shows the batch confirmation dialog with the window
     * times.
     */
    public void checkCallerBatchAndProceedToCall(String Call_type) {
        SharedHelpers.logValueBetween("checkCallerBatchAndProceedToCall() called with: Call_type = [", Call_type, "]", TAG);
        try {
            // Only customers are gated; any other logged-in type starts the call at once.
            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                // Audio needs a non-"0" plan id; a customer audio request with plan id "0" matches
                // neither branch, so neither a call nor a dialog results.
                if (Call_type.equalsIgnoreCase("audio") && !PreferenceManager.getPlanId().equals("0")) {
                    // The audio window check is delegated to isUserCallingInHisBatch; only the
                    // video window check is done in this method.
                    if (GlobalsFunctions.isUserCallingInHisBatch()) {
                        proceedToCall();
                    } else {
                         // Stored times carry seconds and are passed to the dialog with the
                         // seconds removed.
                         String batch_1_start_time = PreferenceManager.getString("instant_practice_primary_batch_start_time_24");
                        String batch_1_end_time = PreferenceManager.getString("instant_practice_primary_batch_end_time_24");;
                        String batch_2_start_time  = PreferenceManager.getString("instant_practice_secondary_batch_start_time_24");
                        String batch_2_end_time = PreferenceManager.getString("instant_practice_secondary_batch_end_time_24");
                        Dialogs.batchConfirmationDialog(context, GlobalsFunctions.removeSecondsFrom24HrsTime(batch_1_start_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_1_end_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_2_start_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_2_end_time));

                    }
                } else if (Call_type.equalsIgnoreCase("video") && !PreferenceManager.getVideoPlanId().equals("0")) {

                    // Video windows use their own preference keys, separate from the audio batch
                    // times.
                    String batch_1_start_time = PreferenceManager.getString("video_instant_practice_primary_batch_start_time_24") ;
                    String batch_1_end_time = PreferenceManager.getString("video_instant_practice_primary_batch_end_time_24");

                    // If the primary video window is not configured, the call starts without any
                    // time check.
                    if (!"".equals(batch_1_start_time) && !"".equals(batch_1_end_time)) {

                        Boolean inTimeSlot = false;
                        // Formatting the current time as HH:mm and parsing it back drops the date,
                        // so it compares with the stored times on the same base day in the same
                        // zone.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                        String currentTime = dateFormat.format(new Date()).toString();
                        Log.d(TAG, "currentTIme: " + currentTime);
                        Date BatchCurrentTime = dateFormat.parse(currentTime);


                        // Stored window times must match HH:mm:ss; any other format raises
                        // ParseException, handled at the end.
                        SimpleDateFormat dateFormatStartTime = new SimpleDateFormat("HH:mm:ss");
                        dateFormatStartTime.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                        Date BatchStartTime = dateFormatStartTime.parse(batch_1_start_time);
                        Log.d(TAG, "onClick: BatchStartTime String: - " + batch_1_start_time + " Time Format: " + BatchStartTime);
                        Date BatchEndTime = dateFormatStartTime.parse(batch_1_end_time);
                        Log.d(TAG, "onClick: BatchEndTime String: - " + batch_1_end_time + " Time Format: " + BatchEndTime);

                        // Both comparisons are strict: with a window of 18:00:00 to 19:00:00,
                        // 18:30 is inside, but 18:00 exactly is not. A window whose end is earlier
                        // than its start never matches.
                        if ((BatchCurrentTime.after(BatchStartTime) && BatchCurrentTime.before(BatchEndTime)) ? Boolean.TRUE : false) {
                            Log.d(TAG, "onClick: Current time is in Primary Batch time");
                            proceedToCall();
                            inTimeSlot = true;
                        }

                        // The secondary window is checked only when the primary one did not match.
                        if (!inTimeSlot) {
                             String batch_2_start_time  = PreferenceManager.getString("video_instant_practice_secondary_batch_start_time_24");
                            String batch_2_end_time = PreferenceManager.getString("video_instant_practice_secondary_batch_end_time_24");
                            // A blank secondary window sends null for both secondary times to the
                            // confirmation dialog.
                            if (!"".equals(batch_2_start_time) && !"".equals(batch_2_end_time)) {
                                Date BatchStartTime2 = dateFormatStartTime.parse(batch_2_start_time);
                                Log.d(TAG, "onClick: BatchStartTime String: - " + batch_2_start_time + " Time Format: " + BatchStartTime2);
                                Date BatchEndTime2 = dateFormatStartTime.parse(batch_2_end_time);
                                Log.d(TAG, "onClick: BatchEndTime String: - " + batch_2_end_time + " Time Format: " + BatchEndTime2);

                                if ((BatchCurrentTime.after(BatchStartTime2) && BatchCurrentTime.before(BatchEndTime2)) ? Boolean.TRUE : false) {
                                    Log.d(TAG, "onClick: Current time is in secondary Batch time");
                                    proceedToCall();
                                    inTimeSlot = true;
                                }

                                // Outside both windows the dialog lists both windows, without
                                // seconds.
                                if (!inTimeSlot) {
                                    Log.d(TAG, "onClick: tiem is outside time slot.");
                                    Dialogs.batchConfirmationDialog(context, GlobalsFunctions.removeSecondsFrom24HrsTime(batch_1_start_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_1_end_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_2_start_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_2_end_time));

                                }

                            } else {
                                Log.d(TAG, "onClick: tiem is outside time slot.");
                                Dialogs.batchConfirmationDialog(context, GlobalsFunctions.removeSecondsFrom24HrsTime(batch_1_start_time), GlobalsFunctions.removeSecondsFrom24HrsTime(batch_1_end_time), null, null);

                            }

                        }
                    } else {
                        // No configured primary video window means no gating, so the call starts
                        // directly.
                        AppController.getInstance().getTwilioHelperInstance(context).initiateCall(false,false);
                    }
                }

            } else {
                AppController.getInstance().getTwilioHelperInstance(context).initiateCall(false,false);

            }
        } catch (ParseException ex) {
            // A bad time string stops the check and re-enables the dashboard's connect button so
            // the user can retry.
            ex.printStackTrace();
            Log.e(TAG, "ConfirmCallDialogon Yes onClick: " + ex.getMessage());
            if (gc.Dash != null)
                gc.Dash.enableConnectWithExpertButton(true, "60");
        }
    }

    /**
     * Returns an unshown missed-practice dialog whose "Callback" button opens MySessions; closing
     * it in any way clears the missed-call shown flag.
     */
    public Dialog PracticeMissedCall() {
        Dialog myDialog;

        // Both branches build the dialog on the stored context.
        if (context != null)
            myDialog = new Dialog(context);
        else
            myDialog = new Dialog(context);

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);

        }
        TextView text = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        TextView title = (TextView) myDialog.findViewById(R.id.tv_title);
        title.setText(PreferenceManager.getNotificationTitleMissedCall());
        text.setText(PreferenceManager.getNotificationBodyMissedCall());
        Button POS_btn = (Button) myDialog.findViewById(R.id.btn_positive);
        Button NEG_btn = (Button) myDialog.findViewById(R.id.btn_exit);
        POS_btn.setText("Callback");
        NEG_btn.setText("Cancel");
        myDialog.setCanceledOnTouchOutside(false);

        NEG_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(myDialog);
            }
        });
        POS_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MySessions is started here without the already-showing check used in
                // CustomerPracticeCallDialog.
                context.startActivity(new Intent(context, MySessions.class));
                Dialogs.dismissDialog(myDialog);

            }
        });
        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                PreferenceManager.setMissedCallDialogShown(false);
            }
        });

        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                PreferenceManager.setMissedCallDialogShown(false);
            }
        });
        return myDialog;
    }

    /**
     * A callback counts as scheduled when GlobalsFunctions.getDifference returns a positive value;
     * zero or negative means none.
     */
    public boolean isCallBackScheduled() {
        return GlobalsFunctions.getDifference() > 0;
    }

    /**
     * Shows the plan-approved notice at once and clears its show flag first, so it is not shown
     * again until the flag is set again.
     */
    public void PracticePlanApprovedDialog() {
        PreferenceManager.setBoolean("show_practice_plan_approved_show", false);
        CustomAlertDialog practicePlanApprovedDialog = new CustomAlertDialog(context);
        PreferenceManager.setBoolean("isShowNewMgb", false);
        practicePlanApprovedDialog.setTitle(PreferenceManager.getString("daily_plan_approved_title"));
        practicePlanApprovedDialog.setBody(PreferenceManager.getString("daily_plan_apraved_body"));
        practicePlanApprovedDialog.setButton1("Close", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                practicePlanApprovedDialog.dismiss();
            }
        });
        practicePlanApprovedDialog.setButton3("Show Plans", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                practicePlanApprovedDialog.dismiss();
                Intent intent = new Intent(context, CustomizePlan.class);
                intent.setPackage(context.getPackageName());
                // The extra asks CustomizePlan to list practice plans only.
                intent.putExtra("show_only_practice_plans",true);
                context.startActivity(intent);


            }
        });
        practicePlanApprovedDialog.show();
    }

    /**
     * Builds the document-rejected notice, clears its show flag and returns it unshown; the caller
     * shows it.
     */
    public CustomAlertDialog PracticePlanDocumentReject() {
        PreferenceManager.setBoolean("show_practice_plan_document_reject_show", false);
        CustomAlertDialog practicePlanApprovedDialog = new CustomAlertDialog(context);
        PreferenceManager.setBoolean("isShowNewMgb", false);
        // Type 2 is a display type defined by CustomAlertDialog and is shared with
        // PracticePlanVerified.
        practicePlanApprovedDialog.setType(2);
        practicePlanApprovedDialog.setTitle(PreferenceManager.getString("daily_plan_document_reject_title"));
        practicePlanApprovedDialog.setBody(PreferenceManager.getString("daily_plan_document_reject_body"));
        practicePlanApprovedDialog.setButton3("Close", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                practicePlanApprovedDialog.dismiss();
            }
        });
        practicePlanApprovedDialog.setButton1("Upload Documents", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                practicePlanApprovedDialog.dismiss();
                context.startActivity(new Intent(context, UploadDocuments.class).putExtra("fromPlans", true));

            }
        });

        return practicePlanApprovedDialog;
    }

    /**
     * Same layout and buttons as PracticePlanDocumentReject, but with the verified texts and flag.
     */
    public CustomAlertDialog PracticePlanVerified() {
        PreferenceManager.setBoolean("show_practice_plan_verified_show", false);
        // The dialog is built on the push context from GlobalConstants, while the button starts
        // the activity with the stored context.
        CustomAlertDialog practicePlanApprovedDialog = new CustomAlertDialog(gc.Push_context);
        PreferenceManager.setBoolean("isShowNewMgb", false);
        practicePlanApprovedDialog.setType(2);
        practicePlanApprovedDialog.setTitle(PreferenceManager.getString("daily_plan_verified_title"));
        practicePlanApprovedDialog.setBody(PreferenceManager.getString("daily_plan_verified_body"));
        practicePlanApprovedDialog.setButton3("Close", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                practicePlanApprovedDialog.dismiss();
            }
        });
        practicePlanApprovedDialog.setButton1("Upload Documents", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                practicePlanApprovedDialog.dismiss();
                context.startActivity(new Intent(context, UploadDocuments.class).putExtra("fromPlans", true));

            }
        });

        return practicePlanApprovedDialog;
    }

    /**
     * Type 0 shows the reminder-time picker; type 1 opens the chat-time screen with values copied
     * from the push intent, which must then be non-null; other types do nothing.
     */
    public void callReminderTimeDialog(Context context, int type, Intent intents) {
        if(type == 0)
        {
            CallReminderTimeDialog callReminderTimeDialog = new CallReminderTimeDialog(context);
            callReminderTimeDialog.show();
        } else if (type == 1) {
            // Partner and recipient ids both come from the push's "sent_by" extra, and
            // from_reject_push is set to true.
            context.startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", intents.getStringExtra("0")).
                    putExtra("from_reject_push", true).putExtra("partner_id", intents.getStringExtra("sent_by")).
                    putExtra("to", intents.getStringExtra("sent_by")).putExtra("practice_id", intents.getStringExtra("daily_practice_id")).
                    putExtra("callback_id", intents.getStringExtra("callback_id")).
                    putExtra("from_reject_push", true));
        }
    }

    /**
     * Shows the account-suspended notice, offering a support ticket or cancel.
     */
    public void suspendDialog(Context context) {
        Log.d(TAG, "suspendDialog() called with: context = [" + context + "]");
        CustomAlertDialog suspend_dialog = new CustomAlertDialog(context);
        // The call progress dialog is hidden before the notice so it does not stay on top.
        new GlobalsFunctions(context).HideCallPDialog("41");
        suspend_dialog.setTitle(PreferenceManager.getString("suspend_noti_title"));
        suspend_dialog.setCancelableTouchOutside(false);
        suspend_dialog.setBody(PreferenceManager.getString("suspend_noti_body"));
        suspend_dialog.setButton3("Open Ticket", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suspend_dialog.dismiss();
                new GlobalsFunctions(context).createCustomTicket("Suspended Account", "", "ticket_suspend_acc", "");

            }
        });
        suspend_dialog.setButton1("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suspend_dialog.dismiss();
            }
        });
        // The show flag is cleared before showing, so the notice appears once per flag set.
        PreferenceManager.setBoolean("show_suspend_dialog", false);
        suspend_dialog.show();
    }

    /**
     * Only marks in GlobalConstants that the partner-change notice should be shown and clears the
     * pending preference; the notice itself is shown elsewhere.
     */
    public void notifyCustomerOnPartnerChange() {
        gc.show_change_partner = true;
        PreferenceManager.setBoolean("is_partner_change_show", false);

    }


}
