/*
 * Shows the in-call screen for a call carried by the phone's own telecom call. It runs a talk-time
 * countdown, plays a one-time feedback tone, and shows a toolbar whose icons depend on whether the
 * user is an expert or a customer and whether the call is a peer call. onCreate binds the views,
 * registers the activity in the shared GlobalConstants singleton, sets up icons and listeners,
 * then starts the countdown from gc.timeLimit and gc.call_connected_time. Most state lives in that
 * singleton, so the timer and other code reach this screen through gc.telecomCallScreen and
 * gc.totalMinute. onDestroy calls DestroyData, which clears that shared state and cancels the
 * timer only if this instance still owns it.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Dialogs.CurrentCallBackDialog;
import belvitec.engVarta.app.Dialogs.CurrentMBGSlotsDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PlayMusic;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToneGeneratorHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class TelecomCallScreen extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "TelecomCallScreen";
    public boolean CheckCallConnect60 = false;
    public boolean checkCallConnect = false;
    Dialog callQuestionDialog, callNotesDialog, userInfoDialog;
    public Button btnCallMute, btnCallKeypad, btnCallSpeaker, btnCallerDetail, btnAssignment, btnQuestions, btnNotes,
            btnFeedback, btnClaimMbg, btnCallEnd;
    public LinearLayout llCallMute, llCallKeypad, llCallSpeaker, llCallerDetail, llAssignment, llQuestions, llNotes,
            llFeedback, llClaimMbg, llCallEnd;
    public LinearLayout llTopView, llMiddleView;
    public PlayMusic musicPlayer;
    public Context context;
    public Typeface iconFont;
    public TextView tvGetNewAssignment, tvAssignment, call_status;
    public TextView call_user, call_user_type;
    public TextView tvCallBackClaimedText, tvCallBackCount, tvMbgCount;
    public RelativeLayout rlCallBackCount, rlClaimCallBack, rlMbgCount;
    public ImageView ivClaimCallback;
    public CircleImageView caller_image;
    public LinearLayout llGetNewAssignment;

    public int field = 0x00000020;
    /**
     * Process-wide singleton shared with other screens and callbacks; fields written here
     * (telecomCallScreen, totalMinute, timeLimit_timer_Expert, callActivity) are read elsewhere,
     * and DestroyData resets them when the screen goes away.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    public LinearLayout llPeerCallAssignment;
    private TextView tvYourAssignment, tvPartnerAssignment, tvYourAssignmentText, tvPartnerAssignmentText;
    /**
     * Copied from gc.isPeerCalll in onCreate; enableAllIcons reads it to choose the study-partner
     * layout for non-expert users.
     */
    public boolean is_peercall;
    Dialog alertOnLockScreen;

    /**
     * Title-cases each run of letters and leaves every other character where it was. For example
     * "hELLO wORLD" becomes "Hello World" and "o'neil" becomes "O'Neil", because the apostrophe
     * splits the letters into two separate matches.
     */
    private String capitalize(String str) {
        StringBuffer s = new StringBuffer();
        // Group 1 captures the first letter of a run and group 2 the rest, so each match is
        // rebuilt as upper-case head plus lower-case tail.
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);

        while (m.find()) {
            m.appendReplacement(s, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        // appendTail copies whatever follows the last match, such as trailing digits or spaces, so
        // no input characters are lost.
        return m.appendTail(s).toString();
    }

    /**
     * Fetches both partners' assignments for a peer call and shows them through updateAssignment.
     * A blocking progress dialog stays up until the request either succeeds or fails.
     */
    private void findAssignment() {

        CustomProgressDialog pd = new CustomProgressDialog(context, 0);
        pd.setMessage("Getting data....");
        pd.setCancelableTouchOutSide(false);
        // The dialog can't be cancelled by touch or back, so the user waits for the response; both
        // listeners dismiss it, and neither path leaves it open.
        pd.setCancelable(false);
        pd.show();

        // The unique parameter is the current time in milliseconds, which gives every request a
        // distinct URL.
        String url = URLs.URL_PRACTICE_PARTNER + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d("find assignment request: " + URLs.URL_PRACTICE_PARTNER);
        StringRequest jsonReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("find assignment response: " + response);

                // A non-empty body is cached in gc.assignmentResponse, so a later enableAllIcons
                // call reuses it instead of fetching again. An empty body leaves the assignment
                // texts as they were.
                if (response != null && response.length() > 0) {
                    gc.assignmentResponse = response;
                    updateAssignment(response);
                }
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is closed and the error logged; the assignment texts
                // keep whatever they showed before.
                pd.dismiss();
                Log.e("error match me: " + error);
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq, "req_match_me");
    }

    /**
     * Chooses the bottom padding of the button bar from the display size in pixels. A 1080x1776
     * display gets 25, and any other display with width at most 1080 and height at most 1794, such
     * as 1080x1794, gets 40.
     */
    public void CalculateScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screen_width = 0, screen_height = 0;

        screen_width = size.x;
        screen_height = size.y;

        Log.d("Screen_Width", "" + screen_width);
        Log.d("Screen_height", "" + screen_height);
        LinearLayout bottom_view = (LinearLayout) findViewById(R.id.ll_bottom);

        // The branches are checked in order, and the first one whose condition holds sets the
        // padding; a display matching none keeps the padding from the layout.
        if (screen_width <= 1080 && screen_height <= 1794) {
            if (screen_width == 1080 && screen_height == 1776) {
                bottom_view.setPadding(0, 0, 0, 25);
            } else {
                bottom_view.setPadding(0, 0, 0, 40);
            }
        } else if (screen_width <= 1000 && screen_height <= 1700) {
            bottom_view.setPadding(0, 0, 0, 35);
        } else if (screen_width < 920 && screen_height < 1600) {
            bottom_view.setPadding(0, 0, 0, 30);
        } else if (screen_width < 840 && screen_height < 1500) {
            bottom_view.setPadding(0, 0, 0, 25);
        } else if (screen_width < 760 && screen_height < 1400) {
            bottom_view.setPadding(0, 0, 0, 20);
        } else if (screen_width < 680 && screen_height < 1300) {
            bottom_view.setPadding(0, 0, 0, 15);
        } else if (screen_width < 600 && screen_height < 1200) {
            bottom_view.setPadding(0, 0, 0, 10);
        }
    }

    /**
     * Starts the shared countdown for a call whose limit is ttl seconds, measured from
     * gc.call_connected_time rather than from now. That way a screen opened mid-call shows the
     * true remaining time. If no time remains, or ttl is empty, the screen finishes at once.
     */
    public void CallDuration(String ttl) {

        // An empty limit can't be parsed into seconds, so the screen closes instead of starting a
        // timer. A non-numeric, non-empty ttl would throw from parseInt here.
        if (ttl.equalsIgnoreCase("")) {
            finishAndRemoveTask();
            return;
        }
        final String total_time = GlobalsFunctions.ConvertSecondToMMString(Integer.parseInt(ttl));
        final int time_limit = Integer.parseInt(ttl);
        Log.d("verify-timelimit timer seconds", ttl);
        gc.TotalTimePassed = startTime(gc.call_connected_time);
        // The difference is in seconds and is scaled by 1000 for the timer. For example, a 600
        // second limit with 120 seconds already elapsed gives 480, so the timer runs 480000 ms and
        // ticks every 1000 ms.
        long milliSecondRemaining = (time_limit - gc.TotalTimePassed);
        if (milliSecondRemaining > 0) {
            Log.d("======== gc.callconnect time :", gc.call_connected_time);
            // The timer is stored in the shared singleton so DestroyData, or a later screen, can
            // cancel or replace it.
            gc.timeLimit_timer_Expert = new CountDownTimer(milliSecondRemaining * 1000, 1000) {
                @Override
                public void onTick(long milliSecondPassed) {

                    // A tick from a timer that is no longer the registered one stops itself, so an
                    // older screen's timer can't keep updating the shared views.
                    if (gc.timeLimit_timer_Expert != this) {
                        cancel();
                        return;
                    }
                    try {
                        long totalTime = time_limit;

                        // Elapsed time is recomputed from the wall clock on each tick instead of
                        // counting ticks, so the display stays correct even if ticks are delayed
                        // or the screen was opened late.
                        gc.TotalTimePassed = startTime(gc.call_connected_time);
                        gc.TotalTimeLeft = (time_limit - gc.TotalTimePassed);
                        gc.remainingSeconds = "" + gc.TotalTimeLeft;
                        Log.d("verify-timelimit timer ", "" + gc.TotalTimePassed + " seconds ( " + GlobalsFunctions.ConvertSecondToMMString((int) gc.TotalTimePassed) + " ) passed of " + total_time);

                        // The elapsed-of-total label appears on the first tick and replaces the
                        // call status text; it stays hidden until then, because onCreate sets it
                        // GONE.
                        if (gc.totalMinute != null) {
                            gc.totalMinute.setText(GlobalsFunctions.ConvertSecondToMMString((int) gc.TotalTimePassed) + " of " + total_time + " mins");
                            if (gc.totalMinute.getVisibility() != View.VISIBLE) {
                                gc.totalMinute.setVisibility(View.VISIBLE);
                            }
                            if (call_status != null && call_status.getVisibility() != View.GONE) {
                                call_status.setVisibility(View.GONE);
                            }
                        }

                        // play the feedback tone once, within the 10 seconds before feedback time, if enabled
                        if (PreferenceManager.canPlayFeedbackToneOnCall()) {
                            // The tone is due secondsBeforeEnd seconds before the limit. For
                            // example, a limit of 600 with 60 seconds before the end gives 540, so
                            // the tone plays on a tick where the elapsed time is strictly between
                            // 530 and 540.
                            int TimeFinished = time_limit - (PreferenceManager.getOnCallFeedbackSecondsBeforeEnd());
                            int TalkTimeBeforeTimeOver = TimeFinished;
                            // TalkTimeBeforeTimeOver must be positive, and since totalTime equals
                            // time_limit, the second test holds only when the configured
                            // seconds-before-end value is positive.
                            if (TalkTimeBeforeTimeOver > 0 && totalTime > TalkTimeBeforeTimeOver) {
                                if (isFeedbackPlayed()) {
                                    // do nothing here
                                } else {
                                    // The ten-second window lets a delayed tick still catch the
                                    // moment. The flag set next makes sure the tone plays only
                                    // once per screen instance even though several ticks fall
                                    // inside the window.
                                    if (gc.TotalTimePassed < TalkTimeBeforeTimeOver && (gc.TotalTimePassed) > (TalkTimeBeforeTimeOver - 10)) {
                                        Log.d("TelecomCallScreen", "Call Runing Timee onTick: Going to play feedback tone");
                                        setFeedbackPlayed(true);
                                        new ToneGeneratorHelper(context).playFeedbackTimeAudio();

                                        // When the app is in the background a notification
                                        // replaces the toast, since a toast would not be seen.
                                        if (new NotificationUtils(context).isAppIsInBackground(context)) {
                                            new NotificationUtils(context).makeCallEndNotificationScreen(context, "2");
                                        } else {
                                            Toast.makeText(context, "It's feedback time.", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                }

                @Override
                public void onFinish() {
                    // The screen is finished only while this timer is still the registered shared
                    // timer; once that field has been cleared or replaced, finishing reaches nothing.
                    if (gc.timeLimit_timer_Expert == this) {
                        gc.timeLimit_timer_Expert.cancel();
                        gc.timeLimit_timer_Expert = null;
                        if (gc.telecomCallScreen != null) {
                            gc.telecomCallScreen.finishAndRemoveTask();
                        }
                    }
                }
            }.start();
        } else {
            // No time is left, so any shared timer is cancelled and the screen closes. This goes
            // through gc.telecomCallScreen, which onCreate sets to this activity before calling
            // CallDuration.
            if (gc.timeLimit_timer_Expert != null) {
                gc.timeLimit_timer_Expert.cancel();
                gc.timeLimit_timer_Expert = null;
            }
            gc.telecomCallScreen.finishAndRemoveTask();
        }
    }

    /**
     * Resets the per-call shared state when the screen is destroyed: preferences, the call
     * notification, flags, lists, the timer and the questions list. It then asks the Twilio helper
     * and CallViewModel to drop their running-call data.
     */
    public void DestroyData() {
        Log.d(TAG, "DestroyData() called");
        stopmusic();
        PreferenceManager.setFeedBackDialogFired(false);
        PreferenceManager.setString("call_sid_for_status", "");
        PreferenceManager.setBoolean("is_poor_network", false);
        Log.d("start_debug_speaker:", "place :5");
        if (gc.call_notification_manager != null) {
            gc.call_notification_manager.cancel(0);
        }
        gc.isPeerCalll = false;
        gc.isRedial = false;
        gc.call_low_network = null;
        gc.feedbackActivity = null;
        gc.totalMinute = null;
        gc.callActivity = null;
        gc.callback_id = "";
        gc.practice_call_id = "";
        gc.customer_id = "";
        gc.UserdataIsAvailable = false;
        gc.onBackPressed = false;
        gc.onBackPressed = false;
        gc.isActive = false;
        gc.assignmentList.clear();
        gc.feedbackList.clear();
        // The shared timer is cancelled only if this instance is still the registered screen, so
        // destroying an old screen after a new call has started leaves the new call's timer
        // running. This check must come before gc.telecomCallScreen is cleared below.
        if (gc.timeLimit_timer_Expert != null && gc.telecomCallScreen == this) {
            gc.timeLimit_timer_Expert.cancel();
            gc.timeLimit_timer_Expert = null;
        }
        gc.telecomCallScreen = null;
        // An empty connected time makes startTime fail to parse and return 0, so nothing computes
        // elapsed time from the finished call.
        gc.call_connected_time = "";
        gc.TotalTimePassed = 0;
        gc.TotalTimeLeft = 0;

        AppController.getInstance().questions.clear();
        AppController.getInstance().getTwilioHelperInstance(context).allParameterBlank("telecom call screen ondesotry");

        CallViewModel.getSharedInstance(gc.Push_context).finishRunningCall();

    }

    /**
     * The assignment icon is usable only when the shared assignment list has entries; an empty or
     * null list leaves it dimmed and disabled.
     */
    public void UpdateAssignmentLayout() {

        if (gc.assignmentList != null && gc.assignmentList.size() > 0) {
            enableIcon(llAssignment, btnAssignment);
        } else {
            disableIcon(llAssignment, btnAssignment);
        }
    }

    /**
     * Turns each expert icon on or off based on whether its data has arrived: caller details,
     * assignments, questions and notes. Another part of the app can call it again as data loads,
     * to refresh the toolbar.
     */
    public void UpdateIconForExpert() {

        if (gc.UserdataIsAvailable) {
            enableIcon(llCallerDetail, btnCallerDetail);
        } else {
            disableIcon(llCallerDetail, btnCallerDetail);
        }

        UpdateAssignmentLayout();

        if (AppController.getInstance().questions != null && !AppController.getInstance().questions.isEmpty()) {
            enableIcon(llQuestions, btnQuestions);
        } else {
            disableIcon(llQuestions, btnQuestions);
        }

        if (gc.feedbackList != null && gc.feedbackList.size() > 0) {
            enableIcon(llNotes, btnNotes);
        } else {
            disableIcon(llNotes, btnNotes);
        }
    }

    /**
     * Cancel the telecom call notification and pending heads-up push callbacks
     */
    public void cancelTelecomCallNotification() {
        Log.d(TAG, "cancelOutgoingCallNotification() called");
        // The notification is cancelled by both its tag and its id; cancelling by id alone would
        // not remove a notification posted with a tag.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel("telecom-call", 1007);

        if (GlobalConstants.outgoingCallHeadsUpPush != null) {
            // Passing null removes every pending callback and message on that handler, not just
            // one.
            GlobalConstants.outgoingCallHeadsUpPush.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Keeps the icon visible but disabled and at half opacity, so the toolbar layout doesn't
     * shift; a null layout or button is skipped.
     */
    public void disableIcon(LinearLayout ll, Button button) {
        if (ll != null) {
            ll.setVisibility(View.VISIBLE);
            ll.setEnabled(false);
            ll.setAlpha(0.5f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    /**
     * Applies the same visibility, enabled state and 0.5 alpha as disableIcon.
     */
    public void disableIconLight(LinearLayout ll, Button button) {
        if (ll != null) {
            ll.setVisibility(View.VISIBLE);
            ll.setEnabled(false);
            ll.setAlpha(0.5f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    /**
     * Despite its name, it starts by disabling the five expert icons, so each one begins dimmed.
     * For an expert it then re-enables those with data through UpdateIconForExpert and fills the
     * caller header. For other users it hides the expert icons and shows either the peer-call
     * assignments or the last expert-call assignment.
     */
    public void enableAllIcons() {

        disableIcon(llCallerDetail, btnCallerDetail);
        disableIcon(llAssignment, btnAssignment);
        disableIcon(llQuestions, btnQuestions);
        disableIcon(llNotes, btnNotes);
        disableIcon(llClaimMbg, btnClaimMbg);

        if (PreferenceManager.getLoggedInType().equals("expert")) {
            llGetNewAssignment.setVisibility(View.GONE);
            llPeerCallAssignment.setVisibility(View.GONE);
            UpdateIconForExpert();
            // With no stored caller name, a fixed fallback name and the bundled icon are shown
            // instead of a loaded photo.
            if (!PreferenceManager.getCallerName().isEmpty()) {
                new GlobalsFunctions(context).LoadImageCall(PreferenceManager.getCallerImage(), caller_image, context);
                call_user.setText(capitalize(PreferenceManager.getCallerName()));
            } else {
                call_user.setText("EngVarta");
                caller_image.setImageDrawable(getResources().getDrawable(R.drawable.icon_solid));
            }

            // The header subtitle prefers the stored call screen type, then gc.callType, and falls
            // back to a fixed label when both are empty.
            if (!PreferenceManager.getCallScreenType().isEmpty()) {
                call_user_type.setText(PreferenceManager.getCallScreenType());
            } else {
                if (gc.callType.isEmpty()) {
                    call_user_type.setText("Regular Caller");
                } else {
                    call_user_type.setText(gc.callType);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the space these icons take, so the remaining
            // buttons stay in their expert positions.
            llNotes.setVisibility(View.INVISIBLE);
            llClaimMbg.setVisibility(View.INVISIBLE);
            llQuestions.setVisibility(View.INVISIBLE);
            llCallerDetail.setVisibility(View.INVISIBLE);
            llAssignment.setVisibility(View.INVISIBLE);
            if (is_peercall) {
                llGetNewAssignment.setVisibility(View.GONE);
                llPeerCallAssignment.setVisibility(View.VISIBLE);

                if (!PreferenceManager.getPeerCallerName().isEmpty()) {
                    call_user.setText(capitalize(PreferenceManager.getPeerCallerName()));
                    call_user_type.setText("Study Partner");
                } else {
                    call_user.setText("EngVarta");
                    call_user_type.setText("Study Partner");
                }

                // A cached response from an earlier fetch is shown directly; only when nothing is
                // cached does findAssignment go to the network.
                if (gc.assignmentResponse != null && gc.assignmentResponse.length() > 0) {
                    Log.d("check_assignment_user:", "1");
                    updateAssignment(gc.assignmentResponse);
                } else {
                    Log.d("check_assignment_user:", "2");
                    findAssignment();
                }


            } else {
                llGetNewAssignment.setVisibility(View.VISIBLE);
                llPeerCallAssignment.setVisibility(View.GONE);
                NetworkRequests.getLastAssignment(tvAssignment, tvGetNewAssignment);
                call_user.setText("EngVarta");
                call_user_type.setText("English Expert");
            }
        }
    }

    /**
     * Counterpart of disableIcon: the icon is visible, clickable and fully opaque. A null layout
     * or button is skipped.
     */
    public void enableIcon(LinearLayout ll, Button button) {
        if (ll != null) {
            ll.setVisibility(View.VISIBLE);
            ll.setEnabled(true);
            ll.setAlpha(1.0f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            button.setAlpha(1.0f);
        }
    }

    /**
     * These window flags let the call screen wake the display, appear over the lock screen and
     * stay on while the call runs.
     */
    @Override
    public void onAttachedToWindow() {

        this.getWindow().
                addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * Left empty so the back button can't close the call screen while a call is in progress.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Each toolbar action has a button and a surrounding layout, and both route to the same
     * branch, so tapping the icon or its label behaves the same.
     */
    @Override
    public void onClick(View v) {
        if (v == ivClaimCallback || v == rlClaimCallBack) {
            new CurrentCallBackDialog(context).show(rlClaimCallBack, tvCallBackClaimedText);
        } else {
            if (v == tvGetNewAssignment) {
                CallViewModel.getSharedInstance(context).getNewAssignmentButtonAction();
            } else if (v == btnCallerDetail || v == llCallerDetail) {
                CallViewModel.getSharedInstance(gc.Push_context).userDatailButtonAction();
            } else if (v == btnAssignment || v == llAssignment) {
                CallViewModel.getSharedInstance(context).assignmentButtonAction();
            } else if (v == btnQuestions || v == llQuestions) {
                // The questions dialog is built on the first tap and reused on later taps; onStop
                // dismisses it but keeps the reference.
                if (callQuestionDialog == null) {
                    callQuestionDialog = new Dialogs(context).callQuestionDialog(context, AppController.getInstance().questions);
                }
                Dialogs.showDialogWithExceptionHandlingWithoutBack(callQuestionDialog);

            } else if (v == btnNotes || v == llNotes) {

                CallViewModel.getSharedInstance(gc.Push_context).notesButtonAction();

            } else if (v == btnFeedback || v == llFeedback) {
                Dialogs d = new Dialogs(context);
                d.LiveFeedbackDialog();
            } else if (v == btnClaimMbg || v == llClaimMbg) {
                new CurrentMBGSlotsDialog(context).show();
            } else if (v == tvYourAssignment) {
                tvYourAssignment.setBackground(getResources().getDrawable(R.drawable.subscription_item_bg));
                tvPartnerAssignment.setBackground(null);
                tvYourAssignmentText.setVisibility(View.VISIBLE);
                tvPartnerAssignmentText.setVisibility(View.GONE);
            } else if (v == tvPartnerAssignment) {
                tvYourAssignment.setBackground(null);
                tvPartnerAssignment.setBackground(getResources().getDrawable(R.drawable.subscription_item_bg));
                tvPartnerAssignmentText.setVisibility(View.VISIBLE);
                tvYourAssignmentText.setVisibility(View.GONE);
            }
            else if (v == btnCallSpeaker
                || v == llCallSpeaker
                || v == btnCallKeypad
                || v == llCallKeypad
                || v == btnCallMute
                || v == llCallMute) {

                // Speaker, keypad and mute are not handled by this screen. On a locked phone a
                // dialog explains this, because a toast is easy to miss over the lock screen;
                // otherwise a short toast is shown.
                if (GlobalsFunctions.isPhoneLocked()) {

                    alertOnLockScreen = Dialogs.showAlertWithSingleAction(
                        context, "You are on telecom call",
                        "Please use your phone's call screen to interact with this call.",
                        "Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialogs.dismissWithExceptionHandling(alertOnLockScreen);
                            }
                        }
                    );
                    alertOnLockScreen.show();

                } else {
                    Toast.makeText(context,
                        "It's a telecom call. Please use your phone's call screen to interact with this call.",
                        Toast.LENGTH_SHORT).show();
                }
            } else if (v == btnCallEnd || v == llCallEnd) {
                // Hanging up needs a confirmation; only "Yes" calls requestToHangupTelecomCall,
                // and "No" just closes the dialog.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                // set title
                alertDialogBuilder.setTitle("Do you want to Hangup!");
                // set dialog message
                alertDialogBuilder.setMessage("Are you sure want to hangup this call?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        new GlobalsFunctions(context).requestToHangupTelecomCall();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen must be requested before setContentView for the window to take it from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.telecom_callscreen);
        iconFont = FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf");
        // The context is set before anything below uses it, since most helpers and later callbacks
        // take this field.
        context = this;

        // The activity is registered before CallDuration runs, because CallDuration may finish the
        // screen through this shared reference.
        gc.telecomCallScreen = this;
        CalculateScreenSize();
        new NetworkRequests(context).getFeedbackTimerDataForCall(gc.conferenceId);
        new GlobalsFunctions(context).HideCallPDialog("from TelecomCall");

        // stoping music for new call
        if (context != null) {
            Log.d("verify- going to stop music if we are going to create a new call= ", "Here we are going to make a new call.");
            if (gc.musicPlayActivity != null) {
                gc.musicPlayActivity.pauseMusic(false);
            }
            if (gc.myRecordingsDetail != null) {
                gc.myRecordingsDetail.pauseMusic(false);
            }
        }

        tvCallBackClaimedText = (TextView) findViewById(R.id.tv_callback_claimed_text);
        tvCallBackCount = (TextView) findViewById(R.id.tv_callback_count);
        tvMbgCount = (TextView) findViewById(R.id.tv_mbg_count);
        rlMbgCount = (RelativeLayout) findViewById(R.id.rl_mbg_count);
        rlClaimCallBack = (RelativeLayout) findViewById(R.id.rl_claim_callback);
        rlCallBackCount = (RelativeLayout) findViewById(R.id.rl_callback_count);
        ivClaimCallback = (ImageView) findViewById(R.id.iv_claim_callback);
        llTopView = (LinearLayout) findViewById(R.id.ll_top_view);
        llMiddleView = (LinearLayout) findViewById(R.id.ll_middle_view);


        // The shared elapsed-time label starts hidden, and the timer's first tick shows it.
        gc.totalMinute = (TextView) findViewById(R.id.total_minute);
        gc.totalMinute.setVisibility(View.GONE);
        call_status = (TextView) findViewById(R.id.call_status);
        call_user = (TextView) findViewById(R.id.tv_user_name);
        call_user_type = (TextView) findViewById(R.id.tv_user_type);
        caller_image = (CircleImageView) findViewById(R.id.expert_image);
        caller_image.setImageResource(R.drawable.icon_solid);
        llGetNewAssignment = (LinearLayout) findViewById(R.id.ll_get_new_assignment);
        tvGetNewAssignment = (TextView) findViewById(R.id.tv_get_new_assignment);
        tvAssignment = (TextView) findViewById(R.id.tv_old_assignment);
        tvAssignment.setMovementMethod(new ScrollingMovementMethod());
        tvAssignment.setText("Hi, " + PreferenceManager.getFName() + " - " + getString(R.string.call_assignment_not_found));
        llPeerCallAssignment = (LinearLayout) findViewById(R.id.ll_peer_call_assignment);
        tvYourAssignment = (TextView) findViewById(R.id.tv_your_assignment);
        tvPartnerAssignment = (TextView) findViewById(R.id.tv_partner_assignment);
        tvYourAssignmentText = (TextView) findViewById(R.id.tv_your_assignment_text);
        tvPartnerAssignmentText = (TextView) findViewById(R.id.tv_partner_assignment_text);
        tvYourAssignmentText.setMovementMethod(new ScrollingMovementMethod());
        tvPartnerAssignmentText.setMovementMethod(new ScrollingMovementMethod());

        llCallMute = (LinearLayout) findViewById(R.id.ll_call_mute);
        llCallKeypad = (LinearLayout) findViewById(R.id.ll_call_keypad);
        llCallSpeaker = (LinearLayout) findViewById(R.id.ll_call_spk);
        llCallerDetail = (LinearLayout) findViewById(R.id.ll_caller_detail);
        llAssignment = (LinearLayout) findViewById(R.id.ll_assignment);
        llQuestions = (LinearLayout) findViewById(R.id.ll_question);
        llNotes = (LinearLayout) findViewById(R.id.ll_call_notes);
        llClaimMbg = (LinearLayout) findViewById(R.id.ll_claim_mbg);
        llCallEnd = (LinearLayout) findViewById(R.id.ll_call_end);

        btnCallMute = (Button) findViewById(R.id.btn_call_mute);
        btnCallKeypad = (Button) findViewById(R.id.btn_call_keypad);
        btnCallSpeaker = (Button) findViewById(R.id.btn_call_spk);
        btnCallerDetail = (Button) findViewById(R.id.btn_caller_detail);
        btnAssignment = (Button) findViewById(R.id.btn_assignment);
        btnQuestions = (Button) findViewById(R.id.btn_question);
        btnNotes = (Button) findViewById(R.id.btn_call_notes);
        btnFeedback = (Button) findViewById(R.id.btn_call_feedback);
        btnClaimMbg = (Button) findViewById(R.id.btn_claim_mbg);
        btnCallEnd = (Button) findViewById(R.id.btn_call_end);

        btnCallKeypad.setBackground(getResources().getDrawable(R.drawable.icon_keypad));
        btnCallerDetail.setBackground(getResources().getDrawable(R.drawable.icon_caller_info1));
        btnAssignment.setBackground(getResources().getDrawable(R.drawable.icon_assignment1));
        btnQuestions.setBackground(getResources().getDrawable(R.drawable.icon_question1));
        btnNotes.setBackground(getResources().getDrawable(R.drawable.icon_notes));
        btnFeedback.setBackground(getResources().getDrawable(R.drawable.icon_feedback));
        btnClaimMbg.setBackground(getResources().getDrawable(R.drawable.icon_mbg_white));


        btnCallMute.setTypeface(iconFont);
        btnCallKeypad.setTypeface(iconFont);
        btnCallSpeaker.setTypeface(iconFont);
        btnCallEnd.setTypeface(iconFont);

        // The peer flag is read only here, so a peer call started after the screen is created
        // doesn't change its layout.
        if (gc.isPeerCalll) {
            is_peercall = true;
        }


        if (gc.totalMinute != null) {
            gc.totalMinute.setVisibility(View.GONE);
        }

        new GlobalsFunctions(context).clearReservedCallBack("from callScreenTelecom");

        // Customers never see the callback claim, so it is GONE. Other users get INVISIBLE, which
        // keeps its space for updateCallBackCount and the claim dialog to fill in later.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            tvCallBackClaimedText.setVisibility(View.GONE);
            rlClaimCallBack.setVisibility(View.GONE);
        } else {
            tvCallBackClaimedText.setVisibility(View.INVISIBLE);
            rlClaimCallBack.setVisibility(View.INVISIBLE);
        }

        // A callback launch shows the stored caller's name in the header, or a fixed fallback when
        // the name is empty.
        if (getIntent().getBooleanExtra("callback", false)) {
            if (!"".equals(PreferenceManager.getCallerName())) {
                call_user.setText(capitalize(PreferenceManager.getCallerName()));
            } else {
                call_user.setText("EngVarta Customer");
            }
        }

        // Icons are set up after every view is bound and before listeners are attached, since both
        // steps use the fields bound above.
        enableAllIcons();
        setListners();
        // gc.timeLimit is a limit in seconds held as a string; an empty value makes CallDuration
        // close the screen straight away.
        CallDuration(gc.timeLimit);
        startService("TelecomCallScreen");
        // For experts the shared dashboard reference is refreshed so it reflects the ongoing call.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            if (gc.Tdash != null) {
                gc.Tdash.refreshInfo();
            }
        }
        GlobalsFunctions.updateExpertAvailableForegroundService();
        GlobalsFunctions.stopCallbackForegroundService(context, Constants.CALLBACK_SERVICE_TYPE.ANY, false,0);
    }

    /**
     * Cleanup runs inside a try so that one failing step doesn't skip the rest. The notification
     * cancel sits outside that block, so it runs even if DestroyData throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ONDESTROY callscreen finish");

        try {
            GlobalsFunctions.updateExpertAvailableForegroundService();
            GlobalsFunctions.updateOnGoingCallBarOnDashboard(false);

            DestroyData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelTelecomCallNotification();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME and BACK are consumed here, returning true, so neither key reaches the default
        // handling while the call screen is in front.
        if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        // Any exception from the superclass resume is swallowed so the rest of onResume still
        // runs.
        try {
            super.onResume();
        } catch (Exception e) {
        }

        // Only experts see the top and middle panels; for other users they are GONE and take no
        // space.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            llTopView.setVisibility(View.VISIBLE);
            llMiddleView.setVisibility(View.VISIBLE);
        } else {
            llTopView.setVisibility(View.GONE);
            llMiddleView.setVisibility(View.GONE);
        }

        // Marks this screen as the active call activity; DestroyData clears callActivity and
        // isActive again.
        gc.callActivity = this;
        PreferenceManager.setCustomerDisconnected(true);
        gc.isActive = true;


        new NotificationUtils(context).clearNotificationByID("incoming-call");

        try {
            new GlobalsFunctions(gc.Push_context).RefreshDashbaord();
            cancelTelecomCallNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // The questions dialog is closed when the screen stops, so it isn't left showing while the
        // screen is not visible.
        if (callQuestionDialog != null) {
            Dialogs.dismissDialog(callQuestionDialog);
        }

        new Dialogs(context).hide_keypad();
        super.onStop();
    }

    public boolean isFeedbackPlayed() {
        return feedbackPlayed;
    }

    public void setFeedbackPlayed(boolean feedbackPlayed) {
        this.feedbackPlayed = feedbackPlayed;
    }

    /**
     * Per-instance one-shot flag for the feedback tone; it starts false and is set once the tone
     * plays, so a new screen can play it again.
     */
    Boolean feedbackPlayed = false;

    /**
     * Routes clicks from every toolbar button and layout, the callback claim views, the
     * new-assignment link and both assignment tabs to onClick.
     */
    public void setListners() {
        btnCallerDetail.setOnClickListener(this);
        btnAssignment.setOnClickListener(this);
        btnQuestions.setOnClickListener(this);
        btnNotes.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
        btnClaimMbg.setOnClickListener(this);
        btnCallSpeaker.setOnClickListener(this);
        btnCallMute.setOnClickListener(this);
        btnCallKeypad.setOnClickListener(this);
        btnCallEnd.setOnClickListener(this);

        llCallerDetail.setOnClickListener(this);
        llAssignment.setOnClickListener(this);
        llQuestions.setOnClickListener(this);
        llNotes.setOnClickListener(this);
        llClaimMbg.setOnClickListener(this);
        llCallSpeaker.setOnClickListener(this);
        llCallMute.setOnClickListener(this);
        llCallKeypad.setOnClickListener(this);
        llCallEnd.setOnClickListener(this);
        ivClaimCallback.setOnClickListener(this);
        rlClaimCallBack.setOnClickListener(this);
        tvGetNewAssignment.setOnClickListener(this);

        tvYourAssignment.setOnClickListener(this);
        tvPartnerAssignment.setOnClickListener(this);
    }

    /**
     * The place argument is only logged; the service always starts with empty first and second
     * arguments and the type telecom_call. Any exception it throws is caught and printed.
     */
    public void startService(String place) {
        String TAG = "TelecomCallScreen";
        Log.d(TAG,"startService() called with: place = ["+ place+"]" );
        try {
            GlobalsFunctions.startCallService("", "", "telecom_call");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole seconds elapsed since call_connected_time, a "yyyy-MM-dd HH:mm:ss" string
     * read in the Asia/Calcutta zone. For example, connected at 10:00:00 and now 10:02:05 on the
     * same day gives 125.
     */
    public long startTime(String call_connected_time) {
        String get_current_date;

        SimpleDateFormat dateFormat8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        dateFormat8.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        // The current time is formatted and then parsed back with the same pattern, which drops
        // the milliseconds so both dates are compared at whole-second precision.
        get_current_date = dateFormat8.format(new Date());

        Log.d("======verify- get_current_date", get_current_date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        try {
            Date date1 = simpleDateFormat.parse(get_current_date);
            Date date2 = simpleDateFormat.parse(call_connected_time);
            long difference = date1.getTime() - date2.getTime();

            long seconds = TimeUnit.MILLISECONDS
                    .toSeconds(difference);

            // A connected time in the future gives a negative difference, which is clamped to 0.
            if (seconds >= 0)
                return seconds;
            else
                return 0;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable connected time, such as the empty string DestroyData stores, ends up here
        // and counts as 0 seconds elapsed.
        return 0;
    }

    public void stopmusic() {
        if (musicPlayer != null) {
            musicPlayer.stopMusic();
        }
    }

    /**
     * Fills the two peer-call assignment tabs from the first entry of my_calendar and
     * partner_calendar in the JSON response. A missing array, an empty array or an entry without
     * "assignment" shows "No Assignment". Malformed JSON throws before the layout is made visible,
     * leaving the texts as they were up to that point.
     */
    public void updateAssignment(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("my_calendar")) {
                JSONArray jsonArray = jsonObject.getJSONArray("my_calendar");
                if (jsonArray.length() > 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    if (object.has("assignment")) {
                        tvYourAssignmentText.setText(object.getString("assignment"));
                    } else {
                        tvYourAssignmentText.setText("No Assignment");
                    }
                } else {
                    tvYourAssignmentText.setText("No Assignment");
                }
            } else {
                tvYourAssignmentText.setText("No Assignment");
            }

            if (jsonObject.has("partner_calendar")) {
                JSONArray jsonArray = jsonObject.getJSONArray("partner_calendar");
                if (jsonArray.length() > 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    if (object.has("assignment")) {
                        tvPartnerAssignmentText.setText(object.getString("assignment"));
                    } else {
                        tvPartnerAssignmentText.setText("No Assignment");
                    }
                } else {
                    tvPartnerAssignmentText.setText("No Assignment");
                }
            } else {
                tvPartnerAssignmentText.setText("No Assignment");
            }
            llPeerCallAssignment.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the claim and count views, then, for an expert with no reservation already held, asks
     * the Twilio helper to fetch the callback count with reserve_callback_id and update those
     * views. While gc.CallBackReserve is true both views stay hidden.
     */
    public void updateCallBackCount(String reserve_callback_id) {
        Log.d("verify-callback request_reserve, ", "step- 1," + gc.CallBackReserve);
        rlClaimCallBack.setVisibility(View.GONE);
        rlCallBackCount.setVisibility(View.GONE);
        if (!gc.CallBackReserve) {
            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                Log.d("verify-callback request_reserve, ", "step- 2," + gc.CallBackReserve);
                AppController.getInstance().getTwilioHelperInstance(context)
                    .getCallBackCount(rlClaimCallBack, tvCallBackCount, rlCallBackCount, reserve_callback_id);
            }
        } else {
            Log.d("verify-callback request_reserve, ", "step- 3," + gc.CallBackReserve);
        }
    }

    /**
     * For experts it enables the claim icon, hides its count badge, plays the callback tone and
     * posts the in-call notification. For other users it only keeps the icon invisible, reserving
     * its space.
     */
    public void updateCallBack_MBG() {
        Log.d("====check_reach :", "1");
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            enableIcon(llClaimMbg, btnClaimMbg);
            rlMbgCount.setVisibility(View.GONE);
            new GlobalsFunctions(context).PlayCallBackTone();
            new GlobalsFunctions(context).mbgNotificationForCallScreen(context, "3");
        } else {
            llClaimMbg.setVisibility(View.INVISIBLE);
        }
    }

}
