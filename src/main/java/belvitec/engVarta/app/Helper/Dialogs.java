/*
 * Builds and shows the app's modal dialogs, mostly plain Dialog objects inflated from shared
 * layouts, stretched to full width with a transparent window background and a zoom animation.
 * Static methods cover alerts, confirmations, error and info popups, ticket prompts, update and
 * rating prompts, while the instance methods build call-screen dialogs (keypad, feedback, question
 * list, caller details, dynamic notifications) on the Context passed to the constructor. Several
 * dialogs live in static fields or in GlobalConstants.INSTANCE so a later call can dismiss, reuse
 * or replace them, and many creators show the dialog only while GlobalConstants.INSTANCE.isActive
 * is false. Showing and dismissing go through showDialogWithExceptionHandling and dismissDialog,
 * which catch window exceptions and skip dismissal when the owning Activity is finishing or
 * destroyed.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.CallFeedback;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.EngVartaSupport;
import belvitec.engVarta.app.Activities.ExpertFeedback;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Activities.RegisterScreen;
import belvitec.engVarta.app.Activities.SpeedTestActivity;
import belvitec.engVarta.app.Adapters.CallFeedbackAdapter;
import belvitec.engVarta.app.Adapters.MBGReleaseCell;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.FeedbackLog;
import belvitec.engVarta.app.pojo.OnCallUserPreferences;

/**
 * Mixes static helpers with instance methods; instance methods such as keyPadDialog,
 * callNotesDialog or showDynamicDialog build their dialogs on the Context stored by the
 * constructor, so an instance must be created with a live Context before they are called.
 */
public class Dialogs {

    private static final String TAG = "Dialogs";
    /**
     * Static handles let a later call reach a dialog created earlier: CallbackFailedDialog,
     * ErrorDialog/ErrorDialogWithGrayButton, InfoDialog, OtherDialog/returnOtherDialog,
     * ratingDialog and AppInviteDialog each reassign one of these, and showWait/hideWait read
     * waitDialog1. Each handle keeps its dialog, and the Context it was built on, reachable until
     * the next assignment.
     */
    public static Dialog waitDialog1, callbackFailed, questionDialog, ratingDialog, infoDialog, otherDialog, errorDialog, appIvite;
    public static AlertDialog alert;
    public AlertDialog ratingG;
    /**
     * Flag reset to false by clearDialogShown, which the dismiss and cancel listeners of the
     * error, info and other dialogs call when those dialogs close.
     */
    private static boolean dialog_shown = false;
    static AlertDialog errorAlertDialog;
    private static boolean feedback_dialog_shown = false;
    static Dialog feedBackSuccess;
    /**
     * Sound started by showDynamicDialog for reward or referral notifications; each button there
     * stops and releases it and then nulls the field, and the null check before stopping keeps a
     * second tap from touching a released player.
     */
    MediaPlayer mp;

    /**
     * Stores the Context that the instance methods build their dialogs on and that the static
     * getContext(Dialogs) hands back.
     */
    public Dialogs(Context context) {
        this.context = context;
    }

    /**
     * Holds GlobalConstants.INSTANCE; instance methods keep the keypad, live-feedback dialog,
     * phone-call flag and dashboard reference in it, so those values are shared across every
     * Dialogs instance.
     */
    private static GlobalConstants gc = GlobalConstants.INSTANCE;
    private Context context;
    private static String class_name = Dialogs.class.getSimpleName();

    /**
     * Builds a one-button alert on confirmation_dialog with the exit button hidden and returns it.
     * It shows the dialog itself only when GlobalConstants.INSTANCE.isActive is false; the
     * caller's click listener is the button's only handler and nothing here dismisses the dialog,
     * so that listener, or the caller holding the returned Dialog, has to close it.
     */
    public static Dialog showAlertWithSingleAction(Context context, String title, String body, String yesButtonAction, View.OnClickListener positiveButtonClickListener) {
        Log.d("Dialogs", "showConfirmationAlert() called with: kkk context = [" + context
                + "], title = [" + title
                + "], body = [" + body
                + "], yesButtonAction = [" + positiveButtonClickListener + "]");

        Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(false);
        // requestWindowFeature has to run before setContentView, since the platform refuses
        // feature requests once the window has content.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.confirmation_dialog);

        // getWindow can be null for a Dialog that has no window yet, so all window styling sits
        // behind this check; the full width plus transparent background leaves the inflated layout
        // to draw its own card.
        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Changes made to wlp only reach the window once they are written back with
            // setAttributes; without this line the width and gravity settings would be ignored.
            window.setAttributes(wlp);
        }

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = d.findViewById(R.id.tv_title);
        View viewLineCenter = d.findViewById(R.id.dialog_line);
        LinearLayout ll_top = d.findViewById(R.id.ll_top);
        LinearLayout ll_down = d.findViewById(R.id.ll_bottom);

        notiTitle.setText(title);
        notiMsg.setText(body);
        // The layout carries two button rows; this alert uses the top row (btn_positive/btn_exit)
        // and hides the bottom row, which batchConfirmationInfoDialog uses instead.
        viewLineCenter.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);
        ll_down.setVisibility(View.GONE);

        // A null or empty body hides both the message view and the divider line, leaving just
        // title and button; a body of " " is not empty and still shows.
        if (body == null || body.equalsIgnoreCase("")) {
            viewLineCenter.setVisibility(View.GONE);
            notiMsg.setVisibility(View.GONE);
        }

        Button btn_positive = d.findViewById(R.id.btn_positive);
        btn_positive.setAllCaps(false);
        btn_positive.setText(yesButtonAction);

        Button btn_negative = d.findViewById(R.id.btn_exit);
        btn_negative.setVisibility(View.GONE);

        btn_positive.setBackgroundColor(Color.parseColor("#333333"));

        // While GlobalConstants.INSTANCE.isActive is true the dialog is built and returned but not
        // shown, so the caller can still show it later.
        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(d);
        }

        btn_positive.setOnClickListener(positiveButtonClickListener);

        return d;
    }

    /**
     * Same alert as the listener overload, but the single button dismisses the dialog and then
     * reports the button's own label to dialogCallbacks.tappedButtonWithTitle, so the callback
     * receives exactly the yesButtonAction string shown on screen.
     */
    public static void showAlertWithSingleAction(Context context, String title, String body, String yesButtonAction, DialogCallbacks dialogCallbacks) {
        Log.d("Dialogs", "showConfirmationAlert() called with: kkk context = [" + context
                + "], title = [" + title
                + "], body = [" + body
                + "], yesButtonAction = [" + dialogCallbacks + "]");

        Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(false);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.confirmation_dialog);

        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = d.findViewById(R.id.tv_title);
        View viewLineCenter = d.findViewById(R.id.dialog_line);
        LinearLayout ll_top = d.findViewById(R.id.ll_top);
        LinearLayout ll_down = d.findViewById(R.id.ll_bottom);

        notiTitle.setText(title);
        notiMsg.setText(body);
        viewLineCenter.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);
        ll_down.setVisibility(View.GONE);

        if (body == null || body.equalsIgnoreCase("")) {
            viewLineCenter.setVisibility(View.GONE);
            notiMsg.setVisibility(View.GONE);
        }

        Button btn_positive = d.findViewById(R.id.btn_positive);
        btn_positive.setAllCaps(false);
        btn_positive.setText(yesButtonAction);

        Button btn_negative = d.findViewById(R.id.btn_exit);
        btn_negative.setVisibility(View.GONE);

        btn_positive.setBackgroundColor(Color.parseColor("#333333"));

        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(d);
        }

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes before the callback, so any dialog the callback opens is not
                // covered by this one.
                d.dismiss();
                dialogCallbacks.tappedButtonWithTitle(yesButtonAction);
            }
        });

        showDialogWithExceptionHandling(d);
    }

    /**
     * Shows a CustomAlertDialog with the given title and message; the main button's label is read
     * from a preference string rather than passed in. Both buttons run the same registration-reset
     * step when the stored call type matches, and both then dismiss the dialog.
     */
    public static void AccessTokenErrorDialog(Context context, String title, String msg, String btn_text) {

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setType(2);
        customAlertDialog.setTitle(title);
        customAlertDialog.setBody(msg);
        customAlertDialog.setButton2(PreferenceManager.getString("twilio_token_button_title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCallType is compared case-insensitively; only for that call type does either
                // button call setRegFail on the helper returned by
                // AppController.getTwilioHelperInstance.
                if (PreferenceManager.getCallType().equalsIgnoreCase("twilio")) {
                    AppController.getInstance();
                    AppController.getTwilioHelperInstance(context).setRegFail(context, "");
                }
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.setButton3("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getCallType().equalsIgnoreCase("twilio")) {
                    AppController.getInstance();
                    AppController.getTwilioHelperInstance(context).setRegFail(context, "");
                }
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Builds, but does not show, a two-button dialog stating the allowed recording length.
     * duration is divided by 1000 with integer division, so it is treated as milliseconds and
     * truncated to whole seconds, while minDuration and maxDuration are compared as seconds.
     */
    public static Dialog AudioRecordingLengthDialogue(Context context, int duration, int maxDuration, int minDuration,
                                                      View.OnClickListener okButtonAction, View.OnClickListener cancelButtonAction) {

        int currentDuration = duration / 1000;
        String body;
        String title = "";
        // Example with minDuration 5 and maxDuration 60: duration 4500 gives 4 and the title
        // "Audio is too short!"; 60900 gives 60, which is not above 60, so the title stays empty
        // while the body still reads "Audio should be 5 to 60 seconds".
        if (currentDuration < minDuration) {
            title = "Audio is too short!";
        } else if (currentDuration > maxDuration) {
            title = "Audio is too long!";
        }
        android.util.Log.e(TAG, "AudioRecordingLengthDialogue: " + duration + "==" + minDuration + "==" + maxDuration);

        body = "Audio should be " + minDuration + " to " + maxDuration + " seconds";
        Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(false);

        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.setContentView(R.layout.confirmation_dialog);

        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = d.findViewById(R.id.tv_title);
        View viewLineCenter = d.findViewById(R.id.dialog_line);

        LinearLayout ll_top = d.findViewById(R.id.ll_top);
        LinearLayout ll_down = d.findViewById(R.id.ll_bottom);
        // The title view receives an empty string when the length is within range, so only the
        // body line explains the limits in that case.
        notiTitle.setText(title);
        notiMsg.setText(body);
        viewLineCenter.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);
        ll_down.setVisibility(View.GONE);

        if (body.equalsIgnoreCase("")) {
            viewLineCenter.setVisibility(View.GONE);
            notiMsg.setVisibility(View.GONE);
        }

        Button btnPositive = d.findViewById(R.id.btn_positive);
        btnPositive.setAllCaps(false);

        Button btnNegative = d.findViewById(R.id.btn_exit);
        btnNegative.setVisibility(View.VISIBLE);

        btnPositive.setText("Record Again");
        btnNegative.setText("Cancel");
        btnNegative.setAllCaps(false);

        // Both listeners come from the caller and neither dismisses the dialog, so the caller must
        // show the returned Dialog and close it from within those listeners.
        btnPositive.setOnClickListener(okButtonAction);

        btnNegative.setOnClickListener(cancelButtonAction);

        return d;
    }

    /**
     * Replaces any previous callback-failed dialog with a new one whose title and body come from
     * the call_failed fields of GlobalConstants.INSTANCE. The dialog stays in the static
     * callbackFailed field so the OK button and the next call can reach it.
     */
    public static void CallbackFailedDialog(Context context) {
        // Dismissing and dropping the old dialog first keeps repeated failures from stacking
        // several copies on screen.
        if (callbackFailed != null) {
            dismissDialog(callbackFailed);
            callbackFailed = null;
        }

        callbackFailed = new Dialog(context);
        callbackFailed.setCanceledOnTouchOutside(false);
        callbackFailed.setCanceledOnTouchOutside(false);
        callbackFailed.requestWindowFeature(Window.FEATURE_NO_TITLE);

        callbackFailed.setContentView(R.layout.upgrade_complete_dialog);
        Window window = callbackFailed.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            callbackFailed.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);

        }

        TextView notiMsg = callbackFailed.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = callbackFailed.findViewById(R.id.tv_title);
        GlobalConstants constants = GlobalConstants.INSTANCE;
        // Text is read from GlobalConstants at build time, so later changes to
        // call_failed_noti_title or call_failed_noti_body do not update a dialog already built.
        notiTitle.setText(constants.call_failed_noti_title);
        notiMsg.setText(constants.call_failed_noti_body);
        Button btnPositive = callbackFailed.findViewById(R.id.btn_positive);
        btnPositive.setText("OK");

        callbackFailed.setCanceledOnTouchOutside(false);

        // Shown only while isActive is false; otherwise the dialog is built and stored but stays
        // hidden until something else shows it.
        if (!constants.isActive) {
            callbackFailed.show();
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK goes through dismissDialog, which skips the dismiss when the owning Activity
                // is already finishing or destroyed.
                Dialogs.dismissDialog(callbackFailed);
            }
        });

        callbackFailed.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        callbackFailed.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        // Returning true consumes the back key's release, which is where a Dialog would cancel, so
        // back cannot close this dialog; the press-down and all other keys return false and pass
        // through.
        callbackFailed.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }

    /**
     * Shown after a poor call rating: logs an analytics event keyed on the logged-in user type,
     * then offers either a connection check or a support ticket. The stored poor-rating value is
     * reset to 0 while the dialog is being built, before the user chooses anything.
     */
    public static void ConfirmOpenTicketDialog(Context context) {
        Log.d("Dialogs", "ConfirmOpenTicketDialog() called with: context = [" + context + "]");

        final Dialog poor_rating_dialog = new Dialog(context);
        poor_rating_dialog.setCanceledOnTouchOutside(false);
        poor_rating_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        poor_rating_dialog.setContentView(R.layout.callback_dialog_design);
        Window window = poor_rating_dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            poor_rating_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiTitle = poor_rating_dialog.findViewById(R.id.tv_title);
        TextView notiMsg = poor_rating_dialog.findViewById(R.id.ev_dialog_messege);
        Button btnNegative = poor_rating_dialog.findViewById(R.id.btn_exit);
        Button btnPositive = poor_rating_dialog.findViewById(R.id.btn_positive);

        btnNegative.setText("Cancel");

        // Any logged-in type other than the exact string "customer" is logged under the expert
        // event name.
        if (PreferenceManager.getLoggedInType().equals("customer")) {
            AppAnalytics.getInstance().sendAppAnalytics("N_Bad_call_rating_customer");
        } else {
            AppAnalytics.getInstance().sendAppAnalytics("N_Bad_call_rating_expert");
        }

        // Connection-check branch only when the stored poor rating equals 1 and the
        // enable_ping_test preference is true; for example a rating of 1 with the preference off,
        // or a rating of 2, takes the ticket branch instead.
        if (PreferenceManager.getPoorRating() == 1 && PreferenceManager.isBoolean("enable_ping_test")) {
            notiTitle.setText("Hey " + Utilities.CapitalizeFirstLetter(PreferenceManager.getFName()));
            notiMsg.setText("It appears there was a network issue in your last call. Lets check your connection quality to see if it is good enough to make call.");
            btnPositive.setText("Check Connection");
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    poor_rating_dialog.dismiss();

                    // Started from the application context, which has no task of its own, so
                    // FLAG_ACTIVITY_NEW_TASK is required; startActivity from a non-Activity
                    // context without it fails.
                    Intent intent = new Intent(context.getApplicationContext(), SpeedTestActivity.class);
                    intent.putExtra("create_ticket_poor_call", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                }
            });
        } else {
            notiTitle.setText("Hey, " + Utilities.CapitalizeFirstLetter(PreferenceManager.getFName()));
            notiMsg.setText(context.getString(R.string.poor_call_msg));
            btnPositive.setText("Open Ticket");
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("check_poor_call_rating", "stage3");

                    // Files the ticket through GlobalsFunctions with the stored call id, then
                    // dismisses the prompt.
                    new GlobalsFunctions(context).createCustomTicket(
                            "Poor Call Rating",
                            PreferenceManager.getCall_id(), "ticket_poorCall_Rating", "");
                    poor_rating_dialog.dismiss();
                }
            });
        }

        // Cancel clears the stored call id, closes the prompt and finishes the host only when it
        // is CallFeedback or ExpertFeedback; any other host screen stays open.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                PreferenceManager.setCall_id("");
                poor_rating_dialog.dismiss();
                if (context instanceof CallFeedback) {
                    ((CallFeedback) context).finish();
                } else if (context instanceof ExpertFeedback) {
                    ((ExpertFeedback) context).finish();
                }
            }
        });

        // Reset happens when the dialog is built, not on a button press, so the next rating starts
        // from 0 even if the user leaves without choosing.
        PreferenceManager.setPoorRatingg(0);
        Dialogs.showDialogWithExceptionHandling(poor_rating_dialog);
    }

    /**
     * Variant for the feedback screens that always offers a ticket, with no connection-check
     * branch, and logs the bad-rating event straight to both analytics helpers on AppController
     * instead of AppAnalytics.
     */
    public static void ConfirmOpenTicketDialogOnFeedbackLockScreen(Context context) {
        final Dialog poor_rating_dialog = new Dialog(context);
        poor_rating_dialog.setCanceledOnTouchOutside(false);
        poor_rating_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        poor_rating_dialog.setContentView(R.layout.callback_dialog_design);
        Window window = poor_rating_dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            poor_rating_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiTitle = poor_rating_dialog.findViewById(R.id.tv_title);
        TextView notiMsg = poor_rating_dialog.findViewById(R.id.ev_dialog_messege);
        Button btnNegative = poor_rating_dialog.findViewById(R.id.btn_exit);
        Button btnPositive = poor_rating_dialog.findViewById(R.id.btn_positive);

        btnNegative.setText("Cancel");

        if (PreferenceManager.getLoggedInType().equals("customer")) {
            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_Bad_call_rating_customer");
            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_Bad_call_rating_customer");
        } else {
            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_Bad_call_rating_expert");
            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_Bad_call_rating_expert");
        }

        notiTitle.setText("Feedback submited");
        notiMsg.setText("Would you like to talk with the support team regarding this call feedback?");
        btnPositive.setText("Yes");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes files the same poor-rating ticket as ConfirmOpenTicketDialog, with the
                // stored call id, and leaves the host screen open.
                new GlobalsFunctions(context).createCustomTicket(
                        "Poor Call Rating",
                        PreferenceManager.getCall_id(), "ticket_poorCall_Rating", "");
                poor_rating_dialog.dismiss();
            }
        });

        btnNegative.setText("No");
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // No closes the host: when the phone is locked finishAndRemoveTask also removes
                // the task from recents, otherwise a plain finish returns to whatever screen lies
                // beneath; hosts other than CallFeedback and ExpertFeedback are left alone.
                poor_rating_dialog.dismiss();
                if (GlobalsFunctions.isPhoneLocked()){
                    if (context instanceof CallFeedback) {
                        ((CallFeedback) context).finishAndRemoveTask();
                    }else if (context instanceof ExpertFeedback){
                        ((ExpertFeedback) context).finishAndRemoveTask();
                    }

                }else {
                    if (context instanceof CallFeedback) {
                        ((CallFeedback) context).finish();
                    }else if (context instanceof ExpertFeedback){
                        ((ExpertFeedback) context).finish();
                    }
                }

            }
        });

        // As in ConfirmOpenTicketDialog, the poor-rating value is reset while building, before the
        // user answers.
        PreferenceManager.setPoorRatingg(0);
        Dialogs.showDialogWithExceptionHandling(poor_rating_dialog);

    }

    /**
     * Replaces the shared errorDialog with one built on error_dialog and shows it, together with a
     * call to Utilities.Vibrate. A null title or message becomes empty; an empty title hides the
     * title and its divider, and an empty message means the dialog is built but never shown.
     */
    @SuppressLint("SetTextI18n")
    public static void ErrorDialog(
            Context context,
            String title,
            String Msg) {

        if (title == null)
            title = "";

        if (Msg == null)
            Msg = "";

        // Any error dialog still up is dismissed before errorDialog is reassigned, so only one is
        // visible at a time.
        if (errorDialog != null) {
            dismissDialog(errorDialog);
        }

        // If constructing the Dialog throws, the message falls back to a short Toast on
        // AppController.application_context, or to nothing when that is null, and the method
        // returns before touching any views.
        try {
            errorDialog = new Dialog(context);
        } catch (Exception e) {
            Context applicationContext = AppController.application_context;
            if (applicationContext != null) {
                Toast.makeText(applicationContext, Msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The feature request must precede setContentView; it is wrapped so a throw here only
        // prints a stack trace and the dialog is still built.
        try {
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorDialog.setContentView(R.layout.error_dialog);
        Window window = errorDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = errorDialog.findViewById(R.id.ev_dialog_messege);
        View viewLineCenter = errorDialog.findViewById(R.id.line_error);

        TextView dialogTitle = errorDialog.findViewById(R.id.tv_title);
        dialogTitle.setText(title);
        if (title.equals("")) {
            dialogTitle.setVisibility(View.GONE);
            viewLineCenter.setVisibility(View.GONE);
        }

        notiMsg.setText(Msg);
        Button btn_positive = errorDialog.findViewById(R.id.btn_positive);
        btn_positive.setText("OK");

        try {
            // Shown only when context is an Activity that is not finishing, isActive is false and
            // the message is non-empty; a non-Activity context makes the cast throw, the empty
            // catch swallows it, and the dialog is then never shown.
            if (!((Activity) context).isFinishing() && !GlobalConstants.INSTANCE.isActive && !Msg.equals("")) {
                Utilities.Vibrate(context, 25);
                errorDialog.show();
            }
        } catch (Exception ex) {
        }

        // OK closes through dismissDialog, so a dialog whose Activity is already finishing is left
        // untouched.
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(errorDialog);
            }
        });

        // Closing by dismiss or cancel resets dialog_shown through clearDialogShown.
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearDialogShown();
            }
        });

        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearDialogShown();
            }
        });

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearDialogShown();
            }
        });


    }

    /**
     * Same flow as ErrorDialog but built on error_dialog_gray_btn. It shares the errorDialog
     * field, so whichever of the two methods ran last owns the dialog that hideErrorDialog closes,
     * and each call dismisses the other's dialog.
     */
    public static void ErrorDialogWithGrayButton(
            Context context,
            String title,
            String Msg) {

        if (title == null)
            title = "";

        if (Msg == null)
            Msg = "";

        if (errorDialog != null) {
            dismissDialog(errorDialog);
        }

        try {
            errorDialog = new Dialog(context);
        } catch (Exception e) {
            Context applicationContext = AppController.application_context;
            if (applicationContext != null) {
                Toast.makeText(applicationContext, Msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        try {
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorDialog.setContentView(R.layout.error_dialog_gray_btn);
        Window window = errorDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = errorDialog.findViewById(R.id.ev_dialog_messege);
        View viewLineCenter = errorDialog.findViewById(R.id.line_error);

        TextView dialogTitle = errorDialog.findViewById(R.id.tv_title);
        dialogTitle.setText(title);
        if (title.equals("")) {
            dialogTitle.setVisibility(View.GONE);
            viewLineCenter.setVisibility(View.GONE);
        }

        notiMsg.setText(Msg);
        Button btn_positive = errorDialog.findViewById(R.id.btn_positive);
        btn_positive.setText("OK");

        try {
            // Same show rule as ErrorDialog: an Activity that is not finishing, isActive false and
            // a non-empty message; a failing cast or show is swallowed silently.
            if (!((Activity) context).isFinishing() && !GlobalConstants.INSTANCE.isActive && !Msg.equals("")) {
                Utilities.Vibrate(context, 25);
                errorDialog.show();
            }
        } catch (Exception ex) {
        }

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(errorDialog);
            }
        });

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearDialogShown();
            }
        });

        errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearDialogShown();
            }
        });

        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearDialogShown();
            }
        });


    }

    /**
     * Shows an OK-only message and reuses infoDialog while it is still showing, so a second call
     * rewrites the visible dialog's contents instead of stacking a second one. OK also finishes
     * the given activity when it is non-null; any exception while building is only printed.
     */
    public static void InfoDialog(Context context, String title, String message,
                                  final Activity activity) {

        // Returns without doing anything when context is non-null and both title and message are
        // empty; title and message must be non-null, since length() is called on both.
        if (context != null && message.length() == 0 && title.length() == 0 && !message.equalsIgnoreCase("null") && !title.equalsIgnoreCase("null")) {
            return;
        }

        try {
            // When the dialog is reused, requestWindowFeature is skipped because its window
            // already has content and features can only be requested before that.
            if (infoDialog != null && infoDialog.isShowing()) {
                Log.d("infoDialog text updation :", "Going to update the dialog text");
            } else {
                infoDialog = new Dialog(context);
                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            // setContentView replaces the whole content even on reuse, so views are looked up
            // again and every listener below is attached afresh on each call.
            infoDialog.setContentView(R.layout.error_dialog);

            Window window = infoDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();

                window.setWindowAnimations(R.style.DialogAnimationZoom);

                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                infoDialog.setCanceledOnTouchOutside(false);
                infoDialog.getWindow().setBackgroundDrawable(new
                        ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(wlp);
            }

            TextView dialogMsg = infoDialog.findViewById(R.id.ev_dialog_messege);
            TextView dialogTV = infoDialog.findViewById(R.id.tv_title);
            View viewLineCenter = infoDialog.findViewById(R.id.line_error);
            dialogTV.setText(title);
            dialogMsg.setText(message);
            Button btn_positive = infoDialog.findViewById(R.id.btn_positive);
            btn_positive.setText("OK");

            // Example: title "" and message "Saved" leaves only the message and OK visible; the
            // divider is hidden whenever either text is empty.
            if (title.equals("")) {
                dialogTV.setVisibility(View.GONE);
                viewLineCenter.setVisibility(View.GONE);
            }

            if (message.equals("")) {
                dialogMsg.setVisibility(View.GONE);
                viewLineCenter.setVisibility(View.GONE);
            }
            // The dialog is shown only if at least one text is non-empty; given the early return,
            // that means whenever context is non-null.
            if (!title.equals("") || !message.equals(""))
                showDialogWithExceptionHandling(infoDialog);

            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog(infoDialog);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });

            // Closing resets dialog_shown and the stored other-shown flag, so another info or
            // other dialog may follow.
            infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearDialogShown();
                    PreferenceManager.setOtherShown(false);
                }
            });

            infoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    clearDialogShown();
                    PreferenceManager.setOtherShown(false);
                }
            });

            infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearDialogShown();
                }
            });

            // The show-other preference is cleared each time the dialog is built, whether or not
            // it was shown.
            PreferenceManager.setShowOther(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same build as InfoDialog but on the otherDialog field, with the reuse-while-showing rule and
     * the optional finish of activity on OK. Creation failures return early, and window styling
     * failures are only logged.
     */
    public static void OtherDialog(Context context, String title,
                                   String message, final Activity activity) {

        Log.d("Dialogs", "OtherDialog() called with: context = [" + context + "], title = [" + title + "], body = [" + message + "], activity = [" + activity + "]");


        // This check runs before the context test, so message and title must be non-null even when
        // context is null; two empty strings return at once.
        if (message.length() == 0 && title.length() == 0 && !message.equalsIgnoreCase("null") && !title.equalsIgnoreCase("null")) {
            return;
        }

        if (context != null) {
            try {
                if (otherDialog != null && otherDialog.isShowing()) {
                    Log.d("otherDialog text updation :", "Going to update the dialog text");
                } else {
                    otherDialog = new Dialog(context);
                    otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Reached only with a non-null context and a dialog that was either reused or newly
            // created without throwing.
            otherDialog.setContentView(R.layout.error_dialog);
            Window window = otherDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();

                // Window styling sits in its own try, so a failure there is logged and the dialog
                // still shows with default window settings.
                try {
                    window.setWindowAnimations(R.style.DialogAnimationZoom);
                    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    otherDialog.setCanceledOnTouchOutside(false);
                    otherDialog.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    window.setAttributes(wlp);
                } catch (Exception dex) {
                    Log.d("otherDialog exception :", dex.getMessage());
                }
            }


            TextView dialogMsg = otherDialog.findViewById(R.id.ev_dialog_messege);
            TextView dialogTV = otherDialog.findViewById(R.id.tv_title);
            View viewLineCenter = otherDialog.findViewById(R.id.line_error);
            dialogTV.setText(title);
            dialogMsg.setText(message);
            Button btn_positive = otherDialog.findViewById(R.id.btn_positive);
            btn_positive.setText("OK");

            if (title.equals("")) {
                dialogTV.setVisibility(View.GONE);
                viewLineCenter.setVisibility(View.GONE);
            }

            if (message.equals("")) {
                dialogMsg.setVisibility(View.GONE);
                viewLineCenter.setVisibility(View.GONE);
            }
            // At least one non-empty text is required before showing; the content and listeners
            // are still replaced either way.
            if (!title.equals("") || !message.equals(""))
                showDialogWithExceptionHandling(otherDialog);

            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog(otherDialog);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });

            otherDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearDialogShown();
                    PreferenceManager.setOtherShown(false);
                }
            });

            otherDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    clearDialogShown();
                    PreferenceManager.setOtherShown(false);
                }
            });

            otherDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearDialogShown();
                }
            });

            PreferenceManager.setShowOther(false);

        } else if (context != null && title != null) {
            Toast.makeText(context, message + "\n" + title, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Offers to file a recording-upload ticket on confirmation_dialog. It calls Dialog.show
     * directly, so it appears regardless of isActive and does not go through
     * showDialogWithExceptionHandling.
     */
    public static void TicketDialog(Context context, String Title, String Body) {

        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiTitle = myDialog.findViewById(R.id.tv_title);
        TextView notiMsg = myDialog.findViewById(R.id.ev_dialog_messege);
        Button btnPositive = myDialog.findViewById(R.id.btn_positive);
        Button btnNegative = myDialog.findViewById(R.id.btn_exit);

        notiTitle.setText(Title);
        notiMsg.setText(Body);
        btnPositive.setText("Create Ticket");
        btnNegative.setText("Cancel");

        myDialog.show();

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket is filed with an empty call id, unlike the poor-rating tickets, which
                // pass the stored one.
                new GlobalsFunctions(context).createCustomTicket(
                        "Recording Upload Problem",
                        "", "recording_upload_problem", "");

                myDialog.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Resets the registration state as soon as it is called when the stored call type matches,
     * then shows a CustomAlertDialog. Its main button opens EngVartaSupport with the stored
     * registration-error ticket id and resets again, while Cancel resets and dismisses.
     */
    public static void VoipRegistrationDialog(Context context, String title, String message, String action) {
        if (PreferenceManager.getCallType().equalsIgnoreCase("twilio")) {
            AppController.getInstance();
            AppController.getTwilioHelperInstance(context).setRegFail(context, "");
        }

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setType(2);
        customAlertDialog.setTitle(title);
        customAlertDialog.setBody(message);
        customAlertDialog.setButton2(PreferenceManager.getString("twilio_token_button_title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so context must be an Activity for
                // this startActivity to succeed.
                context.startActivity(new Intent(context, EngVartaSupport.class)
                        .putExtra("ticket_id", PreferenceManager.getTicketIdTwilioRegisterError()));
                if (PreferenceManager.getCallType().equalsIgnoreCase("twilio")) {
                    AppController.getInstance();
                    AppController.getTwilioHelperInstance(context).setRegFail(context, "");
                }
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.setButton3("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getCallType().equalsIgnoreCase("twilio")) {
                    AppController.getInstance();
                    AppController.getTwilioHelperInstance(context).setRegFail(context, "");
                }
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Public entry point that forwards straight to showPhoneCallDialogNow; phoneCallDialog reaches
     * it through a delayed post.
     */
    public static void showPhoneCallDialog(String callerType, String callerNumber) {
        showPhoneCallDialogNow(callerType, callerNumber);
    }

    /**
     * Offers to file a crash ticket that carries the stored call SID. context must be an Activity,
     * because the show check casts it without a guard, and the dialog is shown only while that
     * Activity is not finishing and isActive is false.
     */
    public static void appCrashedDialog(final Context context) {


        Dialog CrashDialog;
        CrashDialog = new Dialog(context);
        CrashDialog.setCanceledOnTouchOutside(false);
        CrashDialog.setCanceledOnTouchOutside(false);
        CrashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CrashDialog.setContentView(R.layout.upgrade_confirm);
        Window window = CrashDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            CrashDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = CrashDialog.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = CrashDialog.findViewById(R.id.tv_title);
        notiTitle.setText("Report App Crash");
        notiMsg.setText("We apologize for the app crash during your last call. Press report button to send crash details to our Team.");
        Button btnPositive = CrashDialog.findViewById(R.id.btn_positive);
        Button btnNegative = CrashDialog.findViewById(R.id.btn_exit);
        btnPositive.setText("Report");
        btnNegative.setText("Cancel");

        CrashDialog.setCanceledOnTouchOutside(false);

        if (!((Activity) context).isFinishing() && !GlobalConstants.INSTANCE.isActive) {
            CrashDialog.show();
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ticket body is "\nCall Sid: " followed by the stored SID, so the SID starts
                // on its own line.
                new GlobalsFunctions(context).createCustomTicket(
                        "Fresh Ticket App Crash",
                        "\nCall Sid: " + PreferenceManager.getAppCrashedSID(), "ticket_fresh_app_crash", "");

                Dialogs.dismissDialog(CrashDialog);
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(CrashDialog);
            }
        });

        CrashDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        CrashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

    }

    /**
     * Prompts for an app update, using the stored notification title and body when a title is set
     * and built-in text otherwise. Update opens the store listing for this package, and closing
     * the dialog clears the update-shown and other-shown flags so the prompt can appear again.
     */
    public static void appUpdateAvailableDialog(final Context context, int type) {

        Dialog UpdateAvailableDialog;
        UpdateAvailableDialog = new Dialog(context);
        UpdateAvailableDialog.setCanceledOnTouchOutside(false);
        UpdateAvailableDialog.setCanceledOnTouchOutside(false);
        UpdateAvailableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        UpdateAvailableDialog.setContentView(R.layout.upgrade_confirm);
        Window window = UpdateAvailableDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            UpdateAvailableDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = UpdateAvailableDialog.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = UpdateAvailableDialog.findViewById(R.id.tv_title);

        // Example: with no stored title and type 1 the body is the must-update text; with any
        // other type it stays the general text; once a stored title is non-empty both texts come
        // from preferences and type is ignored.
        if(PreferenceManager.getNotificationTitleAppUpdate().equals("")){
            notiTitle.setText("Update Available!");
            notiMsg.setText("Update Engvarta app for new features and better user experience.");
            if (type == 1) {
                notiMsg.setText("You are not using latest version of this app, to continue making calls please update engvarta app.");
            }
        }else {
            notiTitle.setText(PreferenceManager.getNotificationTitleAppUpdate());
            notiMsg.setText(PreferenceManager.getNotificationBodyAppUpdate());
        }


        Button btnPositive = UpdateAvailableDialog.findViewById(R.id.btn_positive);
        Button btnNegative = UpdateAvailableDialog.findViewById(R.id.btn_exit);
        btnPositive.setText("Update");
        btnNegative.setText("Cancel");

        UpdateAvailableDialog.setCanceledOnTouchOutside(false);

        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(UpdateAvailableDialog);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the store opens, so it is already gone when the
                // user returns.
                Dialogs.dismissDialog(UpdateAvailableDialog);
                String appPackageName = context.getPackageName();
                try {
                    // Tries the market: scheme first; when no installed app handles it,
                    // ActivityNotFoundException falls through to the web store URL for the same
                    // package.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(UpdateAvailableDialog);
            }
        });

        // Dialog.cancel also ends in a dismiss, so both listeners run on a cancel and either one
        // alone resets the two flags.
        UpdateAvailableDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PreferenceManager.setAppUpdateShown(false);
                PreferenceManager.setOtherShown(false);
            }
        });

        UpdateAvailableDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PreferenceManager.setAppUpdateShown(false);
                PreferenceManager.setOtherShown(false);
            }
        });

    }

    /**
     * Requests the practice plan with a GET while a non-cancelable progress dialog blocks input.
     * On a reply whose error field is false the registered dashboard is refreshed, and in both
     * reply cases a QuestionnaireActivity host shows its finish dialog with successMessage;
     * network or parse errors only close the progress dialog and log.
     */
    public static void applyForPracticePlan(Context ctx, String successMessage) {
        Log.d("Dialogs", "applyForPracticePlan() called with: ctx = [" + ctx + "], successMessage = [" + successMessage + "]");

        final CustomProgressDialog pDialog = new CustomProgressDialog(ctx, 0);
        pDialog.setMessage("Sending Application...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();

        // The query appends a fresh random UUID, so every request URL differs even for the same
        // user and token.
        String call_back_url = URLs.URL_APPLY_FOR_PRACTICE_PLAN
                + "?auth_token=" + PreferenceManager.getString("engvarta_auth_token")
                + "&user_id=" + PreferenceManager.getUserId()
                + "&unique=" + UUID.randomUUID()
                + "&app_version=" + AppController.getInstance().app_version;

        // The full URL carries the auth token, so only the endpoint is logged
        Log.d("Dialogs", "applyForPracticePlan: URL - " + URLs.URL_APPLY_FOR_PRACTICE_PLAN);
        // Any pending request queued under this tag is cancelled first, so only the latest request
        // with the tag can deliver a reply.
        AppController.getInstance().cancelPendingRequests("req_callback_init");

        StringRequest strReq = new StringRequest(Request.Method.GET, call_back_url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String o) {
                        applyForPracticePlan(o);
                    }

                    public void applyForPracticePlan(String response) {
                        Log.d("Dialogs", "applyForPracticePlan onResponse() called with: response = [" + response + "]");
                        // The progress dialog closes before parsing, so it is gone even when the
                        // reply turns out not to be JSON.
                        pDialog.dismiss();

                        // A reply that is not JSON, or lacks a boolean error field, ends in the
                        // catch, which only logs; the questionnaire finish dialog is then not
                        // shown.
                        try {
                            JSONObject jObj = new JSONObject(response);
                            boolean error = jObj.getBoolean("error");

                            // The success branch additionally refreshes the dashboard when
                            // GlobalConstants.INSTANCE.Dash is set; the questionnaire step runs
                            // the same way in both branches.
                            if (!error) {
                                Dashboard dash = GlobalConstants.INSTANCE.Dash;
                                if (dash != null) {
                                    dash.refreshInfo("", false);
                                }
                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).showQuestionFinishDialog(successMessage);
                                }
                            } else {
                                if (ctx instanceof QuestionnaireActivity) {
                                    ((QuestionnaireActivity) ctx).showQuestionFinishDialog(successMessage);
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("NetworkRequests", "error apply for practice plan: " + e);
                            pDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {

            // Volley failures only log and close the progress dialog; nothing is shown to the
            // user.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("NetworkRequests", "error apply for practice plan: " + error);
                pDialog.dismiss();
                Log.d("Dialogs", "applyForPracticePlan onErrorResponse: " + error);
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "req_callback_init");
    }

    /**
     * Builds an AlertDialog from auto_claim_free_trial_dialog with two actions, each logging the
     * same analytics event with its own Action_Taken value. The second action also opens
     * cancelFreeTrialConfirmation, and the dialog is stored in GlobalConstants.freeTrialDialogs.
     */
    public static void autoClaimTrialDialog(Context context) {

        Log.d("Dialogs", "autoClaimTrialDialog() called with: context = [" + context + "]");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.auto_claim_free_trial_dialog, null);
        builder.setView(dialogView);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        ImageView dialogImage = dialogView.findViewById(R.id.dialog_image);
        TextView dialogBodyBold = dialogView.findViewById(R.id.dialog_body_bold);
        TextView dialogBody = dialogView.findViewById(R.id.dialog_body);
        Button dialogButton1 = dialogView.findViewById(R.id.dialog_button1);
        TextView dialogButton2 = dialogView.findViewById(R.id.dialog_button2);

        final AlertDialog dialog = builder.create();
        GlobalConstants.freeTrialDialogs = dialog;

        dialog.setCanceledOnTouchOutside(false);

        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> infoCleverTap = new HashMap<>();
                infoCleverTap.put("Action_Taken", "Explore App");
                AppAnalytics.sendCleverTapEvent("Complimentary Trial Activated", infoCleverTap);

                dialog.dismiss();
            }
        });

        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> infoCleverTap = new HashMap<>();
                infoCleverTap.put("Action_Taken", "Cancel");
                AppAnalytics.sendCleverTapEvent("Complimentary Trial Activated", infoCleverTap);

                // This dialog is dismissed before the confirmation opens, so the two are never on
                // screen together.
                dialog.dismiss();

                cancelFreeTrialConfirmation(context);
            }
        });

        String buttonText = "Cancel Call Request";

        SpannableString buttonSpannableString = new SpannableString(buttonText);
        // The underline spans the whole label, indices 0 to 19 of "Cancel Call Request";
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        buttonSpannableString.setSpan(new UnderlineSpan(), 0, buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogButton2.setText(buttonSpannableString);

        dialog.show();

    }

    /**
     * Forwards to launchDialer, which opens the dialer, clears gc.isPhoneCallDialogOpen and
     * dismisses the given dialog.
     */
    public static void dialPhoneNumber(String number, Context ctx, Dialog dialog, View v) {
        launchDialer(number, ctx, dialog, v);
    }

/*
*   This is showing batch confirmation dialog
* */
    public static void batchConfirmationDialog(final Context context, String batchStartTime, String batchEndTime, String secondBatchStartTime, String secondBatchEndTime) {

        // Asks whether to practise now, outside the chosen batch: Yes opens
        // batchConfirmationInfoDialog, No re-enables the dashboard's connect button when a
        // dashboard is registered; both close this notice first through dismissDialog.
        Log.d("Dialogs", "batchConfirmationDialog() called with: context = [" + context + "], startTime = [" + batchStartTime + "], endTime = [" + batchEndTime + "]");

        Dialog notice;

        String msg = "";

        notice = new Dialog(context);
        notice.setCanceledOnTouchOutside(false);
        notice.setCanceledOnTouchOutside(false);
        notice.requestWindowFeature(Window.FEATURE_NO_TITLE);

        notice.setContentView(R.layout.upgrade_confirm);
        Window window = notice.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            notice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = notice.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = notice.findViewById(R.id.tv_title);
        notiTitle.setText("Notice");

        // The second time range is added only when both of its ends are non-null; for example "6
        // AM", "7 AM", null, null gives "Your selected batch is 6 AM to 7 AM IST. Would you like
        // to practice right now?".
        if (secondBatchStartTime != null && secondBatchEndTime != null) {
            msg = "Your selected batch is " + batchStartTime + " to " + batchEndTime + " & " + secondBatchStartTime + " to " + secondBatchEndTime + " IST. Would you like to practice right now?";
        } else {
            msg = "Your selected batch is " + batchStartTime + " to " + batchEndTime + " IST. Would you like to practice right now?";
        }
        notiMsg.setText(msg);

        Button btnPositive = notice.findViewById(R.id.btn_positive);
        Button btnNegative = notice.findViewById(R.id.btn_exit);
        btnPositive.setText("Yes");
        btnNegative.setText("No");

        notice.setCanceledOnTouchOutside(false);

        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(notice);
        }

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(notice);
                batchConfirmationInfoDialog(context);
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dash is read through getGlobalConstants, the same object as gc, and is null when
                // no dashboard is registered, in which case only the dismiss happens.
                if (Dialogs.getGlobalConstants().Dash != null) {
                    Dialogs.getGlobalConstants().Dash.enableConnectWithExpertButton(true, "18");
                }
                Dialogs.dismissDialog(notice);
            }
        });
    }

    /**
     * Second step of the out-of-batch flow: uses the layout's bottom row (btn_yes/btn_no) with the
     * top row hidden. Yes logs an analytics event and starts the call through the helper's
     * initiateCall, and No re-enables the dashboard's connect button.
     */
    public static void batchConfirmationInfoDialog(final Context context) {

        Log.d("Dialogs", "batchConfirmationInfoDialog() called with: context = [" + context + "]");

        Dialog notice = new Dialog(context);
        notice.setCanceledOnTouchOutside(false);
        notice.setCanceledOnTouchOutside(false);
        notice.requestWindowFeature(Window.FEATURE_NO_TITLE);

        notice.setContentView(R.layout.confirmation_dialog);
        Window window = notice.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            notice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        TextView notiMsg = notice.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = notice.findViewById(R.id.tv_title);

        notiTitle.setText("Sure - But please note");
        notiMsg.setText("Your call will get low priority and the wait time may be higher than usual.");

        LinearLayout ll_top = notice.findViewById(R.id.ll_top);
        ll_top.setVisibility(View.GONE);

        LinearLayout ll_bottom = notice.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.VISIBLE);

        View view = notice.findViewById(R.id.dialog_line);
        view.setVisibility(View.VISIBLE);

        Button btnPositive = notice.findViewById(R.id.btn_yes);
        btnPositive.setAllCaps(false);

        Button btnNegative = notice.findViewById(R.id.btn_no);
        btnNegative.setAllCaps(false);

        btnPositive.setText("Yes - I still want to call right now");
        btnNegative.setText("No - I will call in my batch");

        notice.setCanceledOnTouchOutside(false);

        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(notice);
        }

        // Reads the title field of the stored live-traffic JSON; missing or malformed JSON leaves
        // callTraffic empty, which is then reported as "False".
        String callTraffic = "";
        try {
            callTraffic = new JSONObject(PreferenceManager.getLiveTrafic()).getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Anonymous classes can only capture effectively final locals, and callTraffic is
        // reassigned inside the try, so this final copy is what the listener reads.
        String finalCallTraffic = callTraffic;
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, Object> infoBatchClose = new HashMap<>();
                // Compared case-insensitively: a stored title of "High" or "HIGH" reports "True",
                // anything else "False".
                infoBatchClose.put("High_Traffic", finalCallTraffic.equalsIgnoreCase("high") ? "True" : "False");
                AppAnalytics.sendCleverTapEvent("User Confirmed to Call Outside Batch", infoBatchClose);
                Dialogs.dismissDialog(notice);

                AppController.getInstance();
                AppController.getTwilioHelperInstance(context).initiateCall(Boolean.FALSE, false);
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Dialogs.getGlobalConstants().Dash != null) {
                    Dialogs.getGlobalConstants().Dash.enableConnectWithExpertButton(true, "18");
                }
                Dialogs.dismissDialog(notice);
            }
        });
    }

    /**
     * Static accessor for an instance's Context; showDynamicDialog passes its own instance here.
     */
    public static Context getContext(Dialogs dialogs) {
        return dialogs.context;
    }

    /**
     * Confirms cancelling the complimentary trial. The first button keeps the trial, logging and
     * closing; the second closes, logs, and asks the server to cancel through
     * NetworkRequests.cancelFreeTrial, then refreshes via GlobalsFunctions.refreshInfo on success
     * or shows a simple error alert on failure.
     */
    public static void cancelFreeTrialConfirmation(Context context) {
        Log.d("Dialogs", "cancelFreeTrialConfirmation() called with: context = [" + context + "]");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.cancel_free_trial_confirmation, null);
        builder.setView(dialogView);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogBody = dialogView.findViewById(R.id.dialog_body);
        Button dialogButton1 = dialogView.findViewById(R.id.dialog_button1);
        TextView dialogButton2 = dialogView.findViewById(R.id.dialog_button2);

        final AlertDialog dialog = builder.create();
        // Overwrites GlobalConstants.freeTrialDialogs, so after this call the field points to the
        // confirmation, not to the dialog from autoClaimTrialDialog.
        GlobalConstants.freeTrialDialogs = dialog;

        dialog.setCanceledOnTouchOutside(false);

        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, Object> infoCleverTap = new HashMap<>();
                infoCleverTap.put("Action_Taken", "changed mind");
                AppAnalytics.sendCleverTapEvent("Cancel Complimentary Trial", infoCleverTap);

                dialog.dismiss();
            }
        });

        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                HashMap<String, Object> infoCleverTap = new HashMap<>();
                infoCleverTap.put("Action_Taken", "Will go with paid trial");
                AppAnalytics.sendCleverTapEvent("Cancel Complimentary Trial", infoCleverTap);

                NetworkRequests.cancelFreeTrial(new NetworkRequests.ResultHandler<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Log.i(TAG, "onSuccess: " + result);

                        try {
                            GlobalsFunctions.refreshInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        // setTitle returns the same builder, so titledBuilder and builder are one
                        // object and create() includes the title, message and OK button.
                        androidx.appcompat.app.AlertDialog.Builder titledBuilder = builder.setTitle("Opps!");
                        titledBuilder.setMessage("Something went wrong. Please try again.");
                        titledBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }
        });

        dialog.show();

    }

    /**
     * Calls the private sendDigits on the given instance, which only logs the digit; the keypad
     * buttons pass their own Dialogs instance.
     */
    public static void forwardDigits(Dialogs dialogs, String digit) {
        dialogs.sendDigits(digit);
    }

    /**
     * Closes the dialog only if it is showing. A Dialog's context is a ContextThemeWrapper around
     * the one it was built with, so getBaseContext recovers that Context; for an Activity the
     * dismiss is skipped once it is finishing or destroyed, and any other context is dismissed
     * directly.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Context ctx = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (ctx instanceof Activity) {
                // Dismissing after the Activity's window has gone can throw "not attached to
                // window manager"; skipping here leaves that dialog to go away with its Activity.
                if (!((Activity) ctx).isFinishing() && !((Activity) ctx).isDestroyed()) {
                    dismissWithExceptionHandling(dialog);
                }
            } else {
                dismissWithExceptionHandling(dialog);
            }
        }
    }

    /**
     * Swallows the IllegalArgumentException a detached window throws on dismiss, and any other
     * exception, logging both.
     */
    public static void dismissWithExceptionHandling(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Exception hidedialog: " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception hideDialog: " + e);
        }
    }

    /**
     * Returns gc, the GlobalConstants.INSTANCE singleton, for code reaching it through this class.
     */
    public static GlobalConstants getGlobalConstants() {
        return gc;
    }

    /**
     * Called from the dismiss and cancel listeners of the error, info and other dialogs.
     */
    public static void clearDialogShown() {
        dialog_shown = false;
    }

    /**
     * Closes whichever dialog ErrorDialog or ErrorDialogWithGrayButton stored last, with the same
     * Activity-state checks as dismissDialog.
     */
    public static void hideErrorDialog() {
        dismissDialog(errorDialog);
    }

    /**
     * Calls dismiss directly rather than dismissDialog, so it skips the Activity-state checks and
     * the exception handling.
     */
    public static void hideWait() {
        if (waitDialog1 != null) {
            waitDialog1.dismiss();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed. The flag is cleared and the dialog closed after the dialer has been
     * launched.
     */
    private static void launchDialer(String number, Context ctx, Dialog dialog, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        ctx.startActivity(intent);
        gc.isPhoneCallDialogOpen = false;
        dialog.dismiss();
    }

    /**
     * Shows the tap-to-dial dialog on gc.Push_context, which must be an Activity that is not
     * finishing; otherwise only an error is logged. The instanceof check also covers the null
     * case.
     */
    private static void showPhoneCallDialogNow(String callerType, String callerNumber) {
        if (gc.Push_context != null && gc.Push_context instanceof Activity && !((Activity) gc.Push_context).isFinishing()) {
            Context context = gc.Push_context;
            Dialog dialog = new Dialog(gc.Push_context, R.style.DialogFullScreen);
            dialog.setContentView(R.layout.phonecall_connect_dialogs);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_number = dialog.findViewById(R.id.tv_number);

            tv_title.setText(callerType);
            // The number is formatted using the conventions of region code IN before display; the
            // raw callerNumber is what gets dialled.
            tv_number.setText(PhoneNumberUtils.formatNumber(callerNumber, "IN"));

            // Tapping the number opens the dialer and closes this dialog through launchDialer.
            tv_number.setOnClickListener(v -> dialPhoneNumber(callerNumber, context, dialog, v));

            Dialogs.showDialogWithExceptionHandling(dialog);
        } else {
            Log.e(TAG, "Invalid context for phoneCallDialog");
        }
    }

    /**
     * Shows the caller's adapter as a list of reasons. Cancel dismisses; Proceed does not dismiss
     * here but passes the dialog to MGBActivity.proceedButtonAction when context is that activity,
     * and does nothing for any other context.
     */
    public static void presentMBGCancelReasonDialogue(Context context, MBGReleaseCell adapter) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.release_mbg_options_layout);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.reasons_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        Dialogs.showDialogWithExceptionHandling(dialog);

        Button btnCancel = dialog.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnProceed = dialog.findViewById(R.id.proceed_btn);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MGBActivity){
                    ((MGBActivity)context).proceedButtonAction(dialog);
                }
            }
        });

    }

    /**
     * Replaces the static ratingDialog. When inApp is true the title and body come from preference
     * strings, otherwise from string resources; the is_rating_show preference is set to false as
     * soon as the dialog is built.
     */
    public static void ratingDialog(final Context context, Boolean inApp) {
        ratingDialog = new Dialog(context);

        ratingDialog.setCanceledOnTouchOutside(false);

        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.rating_dialog);

        Window window = ratingDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;

            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        Button btnNoThanks = ratingDialog.findViewById(R.id.btn_no_thanks);
        Button btn5Star = ratingDialog.findViewById(R.id.btn_5_star);

        TextView tv_title = ratingDialog.findViewById(R.id.tv_title);
        TextView tv_body = ratingDialog.findViewById(R.id.tv_body);

        if (inApp) {
            tv_title.setText(PreferenceManager.getString("rating_noti_title"));
            tv_body.setText(PreferenceManager.getString("rating_noti_body"));
        } else {
            tv_title.setText(context.getString(R.string.love_engvarta));
            tv_body.setText(context.getString(R.string.rate_us_5));
        }

        // Returning true consumes the long press, so holding the button neither triggers a click
        // nor any default long-press action.
        btnNoThanks.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                }
                try {
                    // Analytics failures are printed and do not stop the dismiss that already
                    // happened.
                    AppAnalytics.getInstance().sendAppAnalytics("RATE_LATER_ENGVARTA");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn5Star.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        btn5Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                }

                try {
                    AppAnalytics.getInstance().sendAppAnalytics("RATE_FIVE_STAR");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store opens in a separate document task, a new one on each tap, and is not
                // kept in history, so returning leaves the app's own stack as it was.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fallback when no app handles the market: scheme; this intent carries none of
                    // the flags above.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }

            }
        });

        ratingDialog.setTitle("Rating");
        // The flag is cleared at build time, before the user answers.
        PreferenceManager.setBoolean("is_rating_show", false);

        Dialogs.showDialogWithExceptionHandling(ratingDialog);
    }

    /**
     * Same build as OtherDialog but the dialog is returned instead of shown. Returns null when
     * both texts are empty, when context is null, or when creating the Dialog throws; the caller
     * has to show what it gets back.
     */
    public static Dialog returnOtherDialog(Context context, String title,
                                           String message, final Activity activity) {

        if (message.length() == 0 && title.length() == 0 && !message.equalsIgnoreCase("null") && !title.equalsIgnoreCase("null")) {
            return null;
        }

        if (context != null) {
            try {
                if (otherDialog != null && otherDialog.isShowing()) {
                    Log.d("otherDialog text updation :", "Going to update the dialog text");
                } else {
                    otherDialog = new Dialog(context);
                    otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


            otherDialog.setContentView(R.layout.error_dialog);
            Window window = otherDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();

                try {
                    window.setWindowAnimations(R.style.DialogAnimationZoom);
                    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    otherDialog.setCanceledOnTouchOutside(false);
                    otherDialog.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    window.setAttributes(wlp);
                } catch (Exception dex) {
                    Log.d("otherDialog exception :", dex.getMessage());
                }
            }


            TextView dialogMsg = otherDialog.findViewById(R.id.ev_dialog_messege);
            TextView dialogTV = otherDialog.findViewById(R.id.tv_title);
            View viewLineCenter = otherDialog.findViewById(R.id.line_error);
            dialogTV.setText(title);
            dialogMsg.setText(message);
            Button btn_positive = otherDialog.findViewById(R.id.btn_positive);
            btn_positive.setText("OK");

            if (title.equals("")) {
                dialogTV.setVisibility(View.GONE);
                viewLineCenter.setVisibility(View.GONE);
            }

            if (message.equals("")) {
                dialogMsg.setVisibility(View.GONE);
                viewLineCenter.setVisibility(View.GONE);
            }


            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog(otherDialog);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });

            otherDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearDialogShown();
                    PreferenceManager.setOtherShown(false);
                }
            });

            otherDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    clearDialogShown();
                    PreferenceManager.setOtherShown(false);
                }
            });

            otherDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearDialogShown();
                }
            });

            PreferenceManager.setShowOther(false);

            // With the early return above, a non-null context always reaches this point with at
            // least one non-empty text, so the built dialog is returned.
            if (!title.equals("") || !message.equals(""))
                return otherDialog;

        } else if (context != null && title != null) {
            Toast.makeText(context, message + "\n" + title, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Only logs the digit; it forwards nothing further.
     */
    private void sendDigits(String digits) {
        Log.d("Dialogs", "sendDigits() called with: digit = [" + digits + "]");
    }

    /**
     * Two-button confirmation returned without being shown. title must be non-null, because
     * isEmpty is called on it; an empty title hides the title and divider. Both listeners are the
     * caller's and neither dismisses the dialog.
     */
    public static Dialog showConfirmationAlert(Context context, String title, String body, String yesButtonAction, View.OnClickListener positiveButtonClickListener,
                                               String noButtonAction, View.OnClickListener negativeButtonClickListener) {
        Log.d("Dialogs", "showConfirmationAlert() called with: context = [" + context
                + "], title = [" + title
                + "], body = [" + body
                + "], yesButtonAction = [" + positiveButtonClickListener + "], noButtonAction = [" + negativeButtonClickListener + "]");

        Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(false);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.confirmation_dialog);

        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = d.findViewById(R.id.tv_title);
        View viewLineCenter = d.findViewById(R.id.dialog_line);
        viewLineCenter.setVisibility(View.VISIBLE);

        if (title.isEmpty() || title.equalsIgnoreCase("")) {
            notiTitle.setVisibility(View.GONE);
            viewLineCenter.setVisibility(View.GONE);
        }

        notiTitle.setText(title);
        notiMsg.setText(body);

        LinearLayout ll_top = d.findViewById(R.id.ll_top);
        ll_top.setVisibility(View.VISIBLE);
        LinearLayout ll_bottom = d.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);

        Button btn_positive = d.findViewById(R.id.btn_positive);
        btn_positive.setAllCaps(false);
        Button btn_negative = d.findViewById(R.id.btn_exit);
        btn_negative.setAllCaps(false);
        btn_positive.setText(yesButtonAction);
        btn_negative.setText(noButtonAction);

        btn_positive.setOnClickListener(positiveButtonClickListener);
        btn_negative.setOnClickListener(negativeButtonClickListener);

        return d;
    }

    /**
     * Same as showConfirmationAlert but built on confirmation_dialog_quiz, and it also shows the
     * dialog when isActive is false before returning it.
     */
    public static Dialog showConfirmationAlertQuiz(Context context, String title, String body, String yesButtonAction,
                                                   View.OnClickListener positiveButtonClickListener,
                                                   String noButtonAction, View.OnClickListener negativeButtonClickListener) {
        Log.d("Dialogs", "showConfirmationAlert() called with: context = [" + context
                + "], title = [" + title
                + "], body = [" + body
                + "], yesButtonAction = [" + positiveButtonClickListener + "], noButtonAction = [" + negativeButtonClickListener + "]");

        Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(false);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.confirmation_dialog_quiz);

        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = d.findViewById(R.id.tv_title);
        View viewLineCenter = d.findViewById(R.id.dialog_line);
        viewLineCenter.setVisibility(View.VISIBLE);

        if (title.isEmpty() || title.equalsIgnoreCase("")) {
            notiTitle.setVisibility(View.GONE);
            viewLineCenter.setVisibility(View.GONE);
        }

        notiTitle.setText(title);
        notiMsg.setText(body);

        LinearLayout ll_top = d.findViewById(R.id.ll_top);
        ll_top.setVisibility(View.VISIBLE);
        LinearLayout ll_bottom = d.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);

        Button btn_positive = d.findViewById(R.id.btn_positive);
        btn_positive.setAllCaps(false);
        Button btn_negative = d.findViewById(R.id.btn_exit);
        btn_negative.setAllCaps(false);
        btn_positive.setText(yesButtonAction);
        btn_negative.setText(noButtonAction);

        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(d);
        }

        btn_positive.setOnClickListener(positiveButtonClickListener);
        btn_negative.setOnClickListener(negativeButtonClickListener);

        return d;
    }

    /**
     * Confirmation with caller-chosen button colours; backPressure decides whether a tap outside
     * cancels it. Both colours go through Color.parseColor, which accepts forms like "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException for anything it cannot parse, such as "#12",
     * before the dialog is ever shown.
     */
    public static Dialog showConfirmationAlertWithDetails(Context context, String title, String body, String yesButtonAction, String yesButtonColor, View.OnClickListener positiveButtonClickListener,
                                                          String noButtonAction, String noButtonColor, View.OnClickListener negativeButtonClickListener, boolean backPressure) {

        Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(backPressure);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.confirmation_dialog);

        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        TextView notiTitle = d.findViewById(R.id.tv_title);

        notiTitle.setText(title);
        notiMsg.setText(body);

        LinearLayout ll_top = d.findViewById(R.id.ll_top);
        ll_top.setVisibility(View.VISIBLE);
        LinearLayout ll_bottom = d.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);

        View view = d.findViewById(R.id.dialog_line);
        view.setVisibility(View.VISIBLE);

        Button btn_positive = d.findViewById(R.id.btn_positive);
        btn_positive.setAllCaps(false);
        Button btn_negative = d.findViewById(R.id.btn_exit);
        btn_negative.setAllCaps(false);
        btn_positive.setText(yesButtonAction);
        btn_negative.setText(noButtonAction);

        btn_positive.setBackgroundColor(Color.parseColor(yesButtonColor));
        btn_negative.setBackgroundColor(Color.parseColor(noButtonColor));
        // The negative button's text is forced to white whatever colour its background gets.
        btn_negative.setTextColor(Color.parseColor("#FFFFFF"));


        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(d);
        }

        btn_positive.setOnClickListener(positiveButtonClickListener);
        btn_negative.setOnClickListener(negativeButtonClickListener);

        return d;
    }

    /**
     * Shows the dialog and then hands it to GlobalsFunctions.DialogNotHideOnBack; the platform
     * throws when showing on a window that is gone, and that exception is caught and logged here,
     * in which case the second step is skipped as well.
     */
    public static void showDialogWithExceptionHandling(Dialog dialog) {
        try {
            dialog.show();
            GlobalsFunctions.DialogNotHideOnBack(dialog);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Exception showdialog: " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception showdialog: " + e);
        }
    }

    /**
     * Same as showDialogWithExceptionHandling without the DialogNotHideOnBack step; the keypad and
     * live-feedback dialogs are shown through this one.
     */
    public static void showDialogWithExceptionHandlingWithoutBack(Dialog dialog) {
        try {
            dialog.show();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Exception showdialog: " + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception showdialog: " + e);
        }
    }

    /**
     * Shows a registration-failure prompt at once, then fills its texts: an empty title or body is
     * replaced with fixed defaults, and both must be non-null because length() is called on them.
     * Contact dismisses and files a ticket, and Cancel only dismisses.
     */
    public static void showDialogueForInternationalRegistrationFailed(Context context, String title, String body) {
        Log.d("Dialogs", "showDialogueForInternationalRegistrationFailed() called with: context = [" + context
                + "], titleStr = [" + title
                + "], body = [" + body + "]");

        final Dialog d = new Dialog(context);
        d.setCanceledOnTouchOutside(false);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.setContentView(R.layout.confirmation_dialog);
        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        d.show();

        // The views already exist after setContentView, so setting the texts after show updates
        // the dialog that is already on screen.
        TextView notiTitle = d.findViewById(R.id.tv_title);
        notiTitle.setText(title.length() > 0 ? title : "App call service is temporarily unavailable.");

        TextView notiMsg = d.findViewById(R.id.ev_dialog_messege);
        notiMsg.setText(body.length() > 0 ? body : "Please contact Support");

        Button btnPositive = d.findViewById(R.id.btn_positive);
        Button btnNegative = d.findViewById(R.id.btn_exit);
        btnPositive.setText("Contact");
        btnNegative.setText("Cancel");

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                new GlobalsFunctions(context).createCustomTicket(
                        "Device Registration Failed...",
                        "", "device_registration_failed...", "");

            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    /**
     * Builds, without showing, a tooltip anchored to view with helpText. Builder fields left
     * unset, meaning 0 colours, sizes and duration, negative padding, margin, animation padding
     * and max width, or a null content view or arrow drawable, are filled from the
     * tooltip.SimpleTooltip resources; a null view throws IllegalArgumentException.
     */
    public static tooltip.SimpleTooltip showHelpDialogue(Context context, View view, String helpText) {

        tooltip.SimpleTooltipBuilder builder = new tooltip.SimpleTooltipBuilder(context);
        builder.anchorView = view;
        builder.text = helpText;
        builder.dismissOnOutsideTouch = true;
        builder.dismissOnInsideTouch = false;

        if (view == null) {
            throw new IllegalArgumentException("Anchor view not specified.");
        } else {
            if (builder.backgroundColor == 0) {
                // Context.getColor needs API level 23 or higher.
                builder.backgroundColor = context.getColor(tooltip.SimpleTooltip.BACKGROUND_COLOR);
            }

            if (builder.overlayWindowBackgroundColor == 0) {
                builder.overlayWindowBackgroundColor = Color.BLACK;
            }

            if (builder.textColor == 0) {
                builder.textColor = context.getColor(tooltip.SimpleTooltip.TEXT_COLOR);
            }

            TextView lTextView;
            // When no content view is supplied, a plain TextView styled with the resolved
            // background and text colours is created, so those two colours must be resolved above
            // it.
            if (builder.contentView == null) {
                lTextView = new TextView(context);
                lTextView.setTextAppearance(tooltip.SimpleTooltip.TEXT_APPEARANCE);
                lTextView.setBackgroundColor(builder.backgroundColor);
                lTextView.setTextColor(builder.textColor);
                builder.contentView = lTextView;
            }

            if (builder.arrowColor == 0) {
                builder.arrowColor = context.getColor(tooltip.SimpleTooltip.ARROW_COLOR);
            }

            if (builder.padding < 0.0F) {
                builder.padding = context.getResources().getDimension(tooltip.SimpleTooltip.PADDING);
            }

            if (builder.margin < 0.0F) {
                builder.margin = context.getResources().getDimension(tooltip.SimpleTooltip.MARGIN);
            }

            if (builder.animationPadding < 0.0F) {
                builder.animationPadding = context.getResources().getDimension(tooltip.SimpleTooltip.ANIMATION_PADDING);
            }

            if (builder.animationDuration == 0L) {
                builder.animationDuration = context.getResources().getInteger(tooltip.SimpleTooltip.ANIMATION_DURATION);
            }

            // An arrow direction of 4 is replaced with 1 before the arrow drawable is built.
            if (builder.arrowDirection == 4) {
                builder.arrowDirection = 1;
            }

            if (builder.arrowDrawable == null) {
                // Built only after arrowColor and arrowDirection have been resolved, so the
                // drawable uses the final values rather than the unset ones.
                builder.arrowDrawable = new tooltip.ArrowDrawable(builder.arrowColor, builder.arrowDirection);
            }

            if (builder.arrowWidth == 0.0F) {
                builder.arrowWidth = context.getResources().getDimension(tooltip.SimpleTooltip.ARROW_WIDTH);
            }

            if (builder.arrowHeight == 0.0F) {
                builder.arrowHeight = context.getResources().getDimension(tooltip.SimpleTooltip.ARROW_HEIGHT);
            }

            if (builder.maxWidth < 0.0F) {
                builder.maxWidth = context.getResources().getDimension(tooltip.SimpleTooltip.MAX_WIDTH);
            }

            return new tooltip.SimpleTooltip(builder);
        }
    }

    /**
     * Offers sign-up options on signup_option, showing it when isActive is false. The email option
     * stores "customer" as the logged-in type and opens RegisterScreen, leaving this dialog open
     * behind it.
     */
    public static void showLoginOptionDialogue(final Context context, String dialogueTitle, int imageId) {

        Log.d("Dialogs", "showLoginOptionDialogue() called with: context = [" + context + "], dialogueTitle = [" + dialogueTitle + "]");

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.signup_option);

        Window window = d.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            wlp.gravity = Gravity.CENTER;
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView title = d.findViewById(R.id.tv_title_signup_option);
        title.setText(dialogueTitle);

        if (!GlobalConstants.INSTANCE.isActive) {
            showDialogWithExceptionHandling(d);
        }

        d.findViewById(R.id.tv_gmail_signup_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Dialogs", "onClick: Gmail Signup Button Action");
            }
        });

        d.findViewById(R.id.tv_email_signup_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Dialogs", "onClick: Email Signup Button Action");


                PreferenceManager.setLoggedInType("customer");
                Intent intent = new Intent(context, RegisterScreen.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shows waitDialog1 only when it is set; a null field is simply ignored.
     */
    public static void showWait() {
        if (waitDialog1 != null) {
            waitDialog1.show();
        }
    }

    /**
     * Builds the settings_expert sheet at the bottom of the screen on the given context, not the
     * stored one, and keeps it in appIvite; the cancel label closes it and a long press on it does
     * nothing.
     */
    public void AppInviteDialog(Context context) {
        appIvite = new Dialog(context);

        appIvite.setCanceledOnTouchOutside(false);

        appIvite.requestWindowFeature(Window.FEATURE_NO_TITLE);
        appIvite.setContentView(R.layout.settings_expert);

        Window window = appIvite.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            appIvite.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        TextView tv_cancel = appIvite.findViewById(R.id.tv_cancel);

        tv_cancel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (appIvite != null) {
                    appIvite.dismiss();
                }

            }
        });

        appIvite.setTitle("Settings");

        if (!GlobalConstants.INSTANCE.isActive) {
            // Calls show directly, so this dialog does not pass through
            // showDialogWithExceptionHandling.
            appIvite.show();
        }
    }

    /**
     * Creates a full-screen feedback dialog on the stored context and keeps it in gc.liveFeedback,
     * so the close icon and other code can reach it through GlobalConstants. It is shown without
     * the DialogNotHideOnBack step.
     */
    public void LiveFeedbackDialog() {

        gc.liveFeedback = new Dialog(context, R.style.DialogFullScreen);

        WindowManager.LayoutParams wlp = gc.liveFeedback.getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        gc.liveFeedback.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gc.liveFeedback.setContentView(R.layout.feedback_dialog);
        gc.liveFeedback.setCanceledOnTouchOutside(false);

        ImageView iv_close = gc.liveFeedback.findViewById(R.id.iv_close);
        LinearLayout ll_1_plus = gc.liveFeedback.findViewById(R.id.ll_1_plus);
        LinearLayout ll_1_minus = gc.liveFeedback.findViewById(R.id.ll_1_minus);
        LinearLayout ll_2_plus = gc.liveFeedback.findViewById(R.id.ll_2_plus);
        LinearLayout ll_2_minus = gc.liveFeedback.findViewById(R.id.ll_2_minus);
        LinearLayout ll_3_plus = gc.liveFeedback.findViewById(R.id.ll_3_plus);
        LinearLayout ll_3_minus = gc.liveFeedback.findViewById(R.id.ll_3_minus);
        LinearLayout ll_4_plus = gc.liveFeedback.findViewById(R.id.ll_4_plus);
        LinearLayout ll_4_minus = gc.liveFeedback.findViewById(R.id.ll_4_minus);

        ll_1_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ll_1_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_2_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_2_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_3_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_3_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_4_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_4_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the dialog back from GlobalConstants at click time, so it closes whatever
                // gc.liveFeedback holds then, which is this dialog unless it has been replaced.
                Dialogs.dismissDialog(Dialogs.getGlobalConstants().liveFeedback);
            }
        });

        showDialogWithExceptionHandlingWithoutBack(gc.liveFeedback);
    }

    /**
     * Builds, without showing, a full-screen list of earlier feedback entries; feedbackLogList
     * must be non-null. A non-empty list fills the RecyclerView through CallFeedbackAdapter, and
     * an empty list shows "No Feedback Available" in the empty view instead.
     */
    public Dialog callNotesDialog(List<FeedbackLog> feedbackLogList) {
        Log.d("Dialogs", "callNotesDialog() called with: notes = [" + feedbackLogList + "]");
        Dialog dialog = new Dialog(context, R.style.DialogFullScreen);

        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_feedback_dialog);

        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView title = dialog.findViewById(R.id.tv_title);
        TextView feedback = dialog.findViewById(R.id.tv_empty);
        ImageView close = (ImageView) dialog.findViewById(R.id.tv_close);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        // Vertical, non-reversed layout, so the first entry in the list appears at the top.
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        title.setText("Previous Feedback");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Log.d("Feedback list", String.valueOf(feedbackLogList.size()));

        if (feedbackLogList.size() > 0) {
            CallFeedbackAdapter callFeedbackAdapter = new CallFeedbackAdapter(feedbackLogList, context);
            recyclerView.setAdapter(callFeedbackAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            callFeedbackAdapter.notifyDataSetChanged();
        } else {
            feedback.setText("No Feedback Available");
            feedback.setVisibility(View.VISIBLE);
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        return dialog;
    }

    /**
     * Builds, without showing, a full-screen list of numbered questions; the empty-state view
     * becomes visible when the input list is empty. Closing goes through dismissDialog.
     */
    public Dialog callQuestionDialog(Context mContext, ArrayList<String> question) {

        ArrayList<String> questionList = new ArrayList<>();

        for (int i = 0; i < question.size(); i++) {
            // Each entry must contain an underscore. Everything after the first underscore is
            // shown, numbered from 1: "7_Your goal?" as the first entry becomes "1 - Your goal?".
            String[] sep = question.get(i).split("_", 2);
            int index = i;
            index = index + 1;
            questionList.add(index + " - " + sep[1]);
        }

        Dialog questionDialog = new Dialog(mContext, R.style.DialogFullScreen);

        Window window = questionDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setWindowAnimations(R.style.DialogAnimation);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
        }
        questionDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        questionDialog.setCanceledOnTouchOutside(false);

        questionDialog.setContentView(R.layout.questions_dialog);
        ImageView close = (ImageView) questionDialog.findViewById(R.id.tv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(questionDialog);
            }
        });

        ListView listView = (ListView) questionDialog.findViewById(R.id.questionListView);

        // ArrayAdapter's single-resource constructor needs listview_item to be a TextView at its
        // root, since each string is set straight onto that view.
        ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, R.layout.listview_item, questionList);

        listView.setAdapter(arrayAdapter);

        if (question.isEmpty()) {
            TextView noQuestionView = questionDialog.findViewById(R.id.tv_empty);
            noQuestionView.setVisibility(View.VISIBLE);
        }

        return questionDialog;
    }

    /**
     * Closes gc.keypad if one is set; the field keeps the dismissed dialog until keyPadDialog
     * replaces it.
     */
    public void hide_keypad() {
        Dialog hide_keypad_dialog = gc.keypad;
        if (hide_keypad_dialog != null) {
            dismissDialog(hide_keypad_dialog);
        }
    }

    /**
     * Opens a fresh full-screen keypad in gc.keypad after closing any earlier one, so only one
     * keypad is ever referenced. Each key appends its symbol to tv_choice and calls forwardDigits;
     * the backspace icon removes the last character and a long press clears the text.
     */
    public void keyPadDialog() {
        // Any keypad still showing from an earlier call is dismissed before gc.keypad is replaced.
        Dialogs dialogs = new Dialogs(context);
        dialogs.hide_keypad();

        gc.keypad = new Dialog(context, R.style.DialogFullScreen);

        WindowManager.LayoutParams wlp = gc.keypad.getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        gc.keypad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gc.keypad.setContentView(R.layout.numeric_keypad_dialog_design);
        TextView close = gc.keypad.findViewById(R.id.tv_close);
        // Cancelable, so the back key closes the keypad as well as the close label.
        gc.keypad.setCancelable(true);

        final TextView choice = (TextView) gc.keypad.findViewById(R.id.tv_choice);

        final ImageView backspace = (ImageView) gc.keypad.findViewById(R.id.iv_backspace);
        Button btn_1 = (Button) gc.keypad.findViewById(R.id.btn_1);
        Button btn_2 = (Button) gc.keypad.findViewById(R.id.btn_2);
        Button btn_3 = (Button) gc.keypad.findViewById(R.id.btn_3);
        Button btn_4 = (Button) gc.keypad.findViewById(R.id.btn_4);
        Button btn_5 = (Button) gc.keypad.findViewById(R.id.btn_5);
        Button btn_6 = (Button) gc.keypad.findViewById(R.id.btn_6);
        Button btn_7 = (Button) gc.keypad.findViewById(R.id.btn_7);
        Button btn_8 = (Button) gc.keypad.findViewById(R.id.btn_8);
        Button btn_9 = (Button) gc.keypad.findViewById(R.id.btn_9);
        Button btn_0 = (Button) gc.keypad.findViewById(R.id.btn_0);
        Button btn_star = (Button) gc.keypad.findViewById(R.id.btn_star);
        Button btn_hash = (Button) gc.keypad.findViewById(R.id.btn_hash);

        // key click listener

        btn_1.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         // Example: pressing 1 and then # makes the choice read
                                         // "1#", and the backspace icon becomes visible from the
                                         // first key on.
                                         forwardDigits(Dialogs.this, "1");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "1");
                                     }
                                 }

        );

        btn_2.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "2");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "2");
                                     }
                                 }

        );

        btn_3.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "3");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "3");
                                     }
                                 }

        );

        btn_4.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "4");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "4");
                                     }
                                 }

        );

        btn_5.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "5");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "5");
                                     }
                                 }

        );

        btn_6.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "6");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "6");
                                     }
                                 }

        );

        btn_7.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "7");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "7");
                                     }
                                 }

        );

        btn_8.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "8");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "8");
                                     }
                                 }

        );

        btn_9.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "9");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "9");
                                     }
                                 }

        );

        btn_0.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         forwardDigits(Dialogs.this, "0");
                                         backspace.setVisibility(View.VISIBLE);
                                         choice.setText(choice.getText().toString() + "0");
                                     }
                                 }

        );

        btn_hash.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forwardDigits(Dialogs.this, "#");
                                            backspace.setVisibility(View.VISIBLE);
                                            choice.setText(choice.getText().toString() + "#");
                                        }
                                    }

        );

        btn_star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forwardDigits(Dialogs.this, "*");
                                            backspace.setVisibility(View.VISIBLE);
                                            choice.setText(choice.getText().toString() + "*");
                                        }
                                    }

        );

        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "12#" becomes "12". On empty text the tap hides the icon instead, so
                // one extra tap after the last character makes it disappear.
                if (!choice.getText().toString().equals("")) {
                    choice.setText(choice.getText().toString().substring(0, choice.getText().toString().length() - 1));
                } else {
                    backspace.setVisibility(View.GONE);
                }
            }
        });

        backspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                choice.setText("");
                backspace.setVisibility(View.VISIBLE);
                // Returning false lets the normal click run on release; with the text already
                // cleared, that click takes the empty branch and hides the icon.
                return false;
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(gc.keypad);
            }
        });

        showDialogWithExceptionHandlingWithoutBack(gc.keypad);
    }

    /**
     * Marks the phone-call dialog as open (launchDialer clears it), finishes the customer call
     * screen when one is registered, then posts showPhoneCallDialog to the main thread. The delay
     * is 200 ms after finishing a call screen and 20 ms otherwise, which gives the closing screen
     * time before the dialog looks up gc.Push_context.
     */
    public void phoneCallDialog(final String phoneCallKeyName, final String phoneCallKeyNumber) {
        gc.isPhoneCallDialogOpen = true;

        long time = 20;
        if (gc.callScreenCustomer != null) {
            time = 200;
            gc.callScreenCustomer.finishScreen();
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> showPhoneCallDialog(phoneCallKeyName, phoneCallKeyNumber), time);
    }

    /**
     * Builds a CustomAlertDialog from the intent's title and body extras and returns it without
     * showing it. A reward or referral flag adds an animation and a sound, show_cancel_button
     * decides whether a Cancel button exists, and the main button runs the action named in the
     * other_button_action extra.
     */
    public CustomAlertDialog showDynamicDialog(Intent intent) {
        Log.d("Dialogs", "showDynamicDialog() called with: intent = [" + intent + "]");

        gc.onBackPressed = false;

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setType(2);
        customAlertDialog.setTitle(intent.getStringExtra("title"));
        customAlertDialog.setBody(intent.getStringExtra("body"));

        // && binds tighter than ||, so this reads as rewards equal to "1" or referral equal to
        // "1". Example: rewards "0" with referral "1" enters, and because the rewards extra exists
        // the rewards sound plays, not the referral one.
        if (intent.hasExtra("rewards") && intent.getStringExtra("rewards").equalsIgnoreCase("1")
                || intent.hasExtra("referral") && intent.getStringExtra("referral").equalsIgnoreCase("1")) {
            customAlertDialog.setupAnimation();

            if (intent.hasExtra("rewards")) {
                mp = MediaPlayer.create(context, R.raw.rewards_sound);
            } else if (intent.hasExtra("referral")) {
                mp = MediaPlayer.create(context, R.raw.referral_coin_sound);
            }

            mp.start();
        }

        // The extra must be present: getStringExtra returns null without it and equals would then
        // throw.
        if (intent.getStringExtra("show_cancel_button").equals("1")) {
            customAlertDialog.setButton3("Cancel", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {

                        if (getGlobalConstants().Dash != null) {
                            try {
                                // Enabling the dashboard button is wrapped so a throw only logs,
                                // and onBackPressed is cleared even if it fails.
                                getGlobalConstants().Dash.enableConnectWithExpertButton(true, "10");
                            } catch (Exception e) {
                                Log.d("***toggle", "36");
                            }

                            getGlobalConstants().onBackPressed = false;
                        }
                    }

                    if (mp != null) {
                        mp.stop();
                        mp.release();
                        mp = null;
                    }

                    customAlertDialog.dismiss();
                }
            });
        }

        customAlertDialog.setButton1(intent.getStringExtra("other_button_title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getExtras is non-null here, because building the dialog already read
                // show_cancel_button from the extras and would have thrown without them.
                String actionToBePerformed = intent.getExtras().getString("other_button_action");
                // An action containing email_verified finishes the stored email-verification
                // screen, if any; every other action, including null, goes to
                // GlobalsFunctions.handleDynamicResponse with this instance's context.
                if (actionToBePerformed != null && actionToBePerformed.contains("email_verified")) {
                    Activity emailVerification = GlobalConstants.INSTANCE.emailVerification;
                    if (emailVerification != null) {
                        emailVerification.finish();
                    }
                } else {
                    GlobalsFunctions.handleDynamicResponse(actionToBePerformed, getContext(Dialogs.this));
                }

                // For customers the dashboard is reached through BaseActivity.dashboard_context
                // and cast to Dashboard; a failing cast is caught and only logged.
                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {

                    if (BaseActivity.dashboard_context != null) {
                        try {
                            ((Dashboard) BaseActivity.dashboard_context).enableConnectWithExpertButton(true, "11");
                        } catch (Exception e) {
                            Log.d("***toggle", "37");
                        }

                        getGlobalConstants().onBackPressed = false;
                    }
                }

                if (mp != null) {
                    mp.stop();
                    mp.release();
                    mp = null;
                }

                customAlertDialog.dismiss();
            }
        });

        return customAlertDialog;
    }

    /**
     * Builds, without showing, a full-screen dialog listing the caller's details from
     * onCallUserPreferences. Demo calls get a coloured header and a call-type label, durations
     * given in seconds are shown in minutes, and the close icon dismisses it.
     */
    public Dialog userDetailsDialog(final OnCallUserPreferences onCallUserPreferences) {
        Log.d("Dialogs", "userDetailsDialog() called with: user = [" + onCallUserPreferences + "] and gc.callType = " + gc.callType);

        Dialog dialog = new Dialog(context, R.style.DialogFullScreen);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.caller_deatails_dialogs);

        ImageView tv_close = dialog.findViewById(R.id.tv_close);

        TextView tv_user_name = dialog.findViewById(R.id.user_detail_name);
        TextView tv_user_hobby = dialog.findViewById(R.id.user_detail_hobby);
        TextView tv_user_profession = dialog.findViewById(R.id.user_detail_profession);
        TextView tv_user_goal = dialog.findViewById(R.id.user_detail_goals);
        TextView tv_user_engLevel = dialog.findViewById(R.id.user_detail_engLevel);

        TextView tv_call_type = dialog.findViewById(R.id.user_detail_call_type);

        TextView tv_user_Language = dialog.findViewById(R.id.user_detail_Language);
        TextView tv_user_Feedback_Pref = dialog.findViewById(R.id.tv_feedback_preference);

        TextView tv_user_maxCall_duration = dialog.findViewById(R.id.user_detail_maximum_duration);
        TextView tv_user_already_talk_duration = dialog.findViewById(R.id.user_detail_total_call_duration);
        TextView tv_user_country = dialog.findViewById(R.id.user_detail_country);

        LinearLayout user_detail_callinfo = dialog.findViewById(R.id.ll_callinfo);

        TextView tv_user_remaining_minutes = dialog.findViewById(R.id.user_detail_remaining_minute);
        LinearLayout ll_callremains = dialog.findViewById(R.id.ll_call_remains);

        TextView userCertificate = dialog.findViewById(R.id.ll_certificate_detail);

        dialog.setCanceledOnTouchOutside(false);

        String remains = PreferenceManager.getCallerRemain();
        // getCallerRemain must be non-null for this check; an empty value hides the
        // remaining-minutes row.
        if (remains.equals("")) {
            ll_callremains.setVisibility(View.GONE);
        }

        // gc.callType must be non-null; it is compared case-insensitively with "Demo User", and
        // only then is the call-type label shown.
        if (gc.callType.equalsIgnoreCase("Demo User")) {
            Log.d("Dialogs", "setting up the demo user background blue color on call screen user info dialog.");
            tv_call_type.setVisibility(View.VISIBLE);
            user_detail_callinfo.setBackgroundColor(Color.parseColor("#0080FF"));
            user_detail_callinfo.setAlpha(1f);
            tv_call_type.setText("New User - Demo Call");
        } else {
            Log.d("Dialogs", "Not setting up the demo user background blue color on call screen user info dialog.");
            tv_call_type.setVisibility(View.GONE);
        }

        tv_user_name.setText(onCallUserPreferences.getName());
        tv_user_hobby.setText(onCallUserPreferences.getHobbies());
        tv_user_profession.setText(onCallUserPreferences.getProfession());
        tv_user_engLevel.setText(onCallUserPreferences.getEnglishLevel());

        tv_user_country.setText(onCallUserPreferences.getCountry());
        tv_user_Language.setText(onCallUserPreferences.getLanguage());

        // Seconds are divided by 60 before display, for example 600 shows as "10 Mins"; the
        // maximum duration below is shown as received, with " Mins" appended.
        tv_user_already_talk_duration.setText((onCallUserPreferences.getCallerAlreadyTalkedFor() / 60) + " Mins");

        tv_user_maxCall_duration.setText(onCallUserPreferences.getCallMaxDuration() + " Mins");
        tv_user_goal.setText(onCallUserPreferences.getGoal());

        tv_user_remaining_minutes.setText((onCallUserPreferences.getLeftCallDuration() / 60) + " Mins");
        // The preference value is prefixed with its label, for example "Feedback Preference : "
        // followed by whatever getFeedbackPreference returns.
        tv_user_Feedback_Pref.setText("Feedback Preference : " + onCallUserPreferences.getFeedbackPreference());

        userCertificate.setText(onCallUserPreferences.getAchivement());
        ll_callremains.setVisibility(View.GONE);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
