/*
 * Shows a full-screen offer to rejoin a dropped call with the same expert, even over the lock
 * screen, and counts down until the offer lapses. onCreate reads the offer JSON from the intent,
 * works out the time left from its sent_at and timeout, wires the buttons and the phone/internet
 * switch, then starts the countdown and the alert sound. Each choice passes through a confirmation
 * dialog: rejoining leads to makeAppCall or makeTelecomCall, sometimes after
 * updateTelecomDetailOnServer stores a new calling method, while declining or timing out leads to
 * clearReconnectState. Exits end in dismissSelf, and the activity publishes itself through the
 * shared GlobalConstants until onDestroy clears it.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Most state lives in fields because the countdown, the dialogs and the network callback all read
 * and change it after onCreate returns.
 */
public class ReconnectActivity extends BaseActivity {

    /**
     * Shared singleton through which other screens reach this activity, the dashboard and the call
     * flags such as isRedial.
     */
    private final GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    private static final String TAG = "ReconnectActivity";
    /**
     * Full payload from the "reconnect_data" extra; notificationData and fcmData are parsed from
     * string fields inside it.
     */
    JSONObject reconnectData;
    JSONObject notificationData;
    /**
     * Offer details used later: expert_id, call_id, sent_at, timeout, enable_telecom and the
     * phone-number fields; stays null when the payload has no fcm_data.
     */
    JSONObject fcmData;
    TextView tvDetailLabel;
    Dialog telecomAlertDialog;
    Dialog alertForLockScreen;
    Dialog alertForRunningCall;

    /**
     * Main countdown; set back to null by endTimer, which the confirmation dialog's Cancel button
     * reads to tell whether the offer already ran out.
     */
    CountDownTimer timer=null;
    /**
     * Non-null only while the rejoin confirmation is open; the countdown's onFinish reads it to
     * decide whether to grant extra time.
     */
    Dialog reconnectDialogue;
    Context context;
    TextView reconnectTime;
    LinearLayout noButton;
    LinearLayout yesButton;
    LinearLayout telecomCallButton;
    SwitchCompat callViaSwitch;
    String call_mode;
    /**
     * Ten-second grace countdown started only when the main countdown ends while the confirmation
     * dialog is open.
     */
    CountDownTimer extraTimer=null;
    /**
     * "0" hides the phone/internet choice; it is replaced from fcm_data or from the stored
     * preference in onCreate.
     */
    String enable_telecom="0";

    /**
     * Default offer length of 30 s in milliseconds, kept only when fcm_data carries no timeout.
     */
    long leftTime = 30*1000;
    MediaPlayer  mp;
    /**
     * Static one-shot guard for the switch listener: when false, the next onCheckedChanged skips
     * its logic and sets it back to true, so code can move the switch without opening dialogs or
     * calling the server.
     */
    public static boolean ProcessTelecomSwitchToogleLogic = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // These flags keep the screen on and show the activity above the keyguard, so the offer is
        // visible when it is launched on a locked phone.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_reconnect);

        RelativeLayout linearLayout = findViewById(R.id.rl_select_call_type);

        context = ReconnectActivity.this;

        // Expose the current activity globally.
        globalConstants.reconnectActivity = this;

        reconnectTime = (TextView)findViewById(R.id.reconnect_time);

        Log.d(TAG , "onCreate: Enable Telecom: "+PreferenceManager.getEnableTelecom());


        AppAnalytics.sendCleverTapEvent("Rejoin Screen Presented");

        // Without the extra there is no offer data, so the screen falls back to the stored telecom
        // setting and the 30 s default.
        if(getIntent().hasExtra("reconnect_data")) {
            try {

                reconnectData = new JSONObject(getIntent().getStringExtra("reconnect_data"));
                if(reconnectData.has("notification")){
                    notificationData = new JSONObject(reconnectData.getString("notification"));
                }

                if(reconnectData.has("fcm_data")){
                    fcmData = new JSONObject(reconnectData.getString("fcm_data"));
                    Log.d(fcmData.toString());
                    // Falls back to the stored preference when enable_telecom is absent.
                    enable_telecom = fcmData.optString("enable_telecom", PreferenceManager.getEnableTelecom());
                    Log.d(TAG , "onCreate: Enable Telecom from reconnect data is : "+enable_telecom);

                }

                // A notification action can open this screen with "reconnect_no" or
                // "reconnect_yes"; the matching confirmation dialog is opened at once, before the
                // rest of onCreate wires the buttons.
                if(getIntent().getAction()!=null){
                    if(getIntent().getAction().equals("reconnect_no"))
                        noButtonAction();
                    if(getIntent().getAction().equals("reconnect_yes"))
                        yesButtonAction(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            enable_telecom = PreferenceManager.getEnableTelecom();
        }


        TextView header_title_reconnect = findViewById(R.id.header_title_reconnect);
        TextView tv_body_reconnect = findViewById(R.id.tv_body_reconnect);
        LinearLayout ll_select_call_type = findViewById(R.id.ll_select_call_type);
        tvDetailLabel = (TextView)findViewById(R.id.tv_reconnect_detail_label);
        try {
            if(notificationData!=null && notificationData.has("title")){
                header_title_reconnect.setText(notificationData.getString("title"));
            }if(notificationData!=null && notificationData.has("body")){
                tv_body_reconnect.setText(notificationData.getString("body"));
            }
            // Remaining time is only recomputed when the offer states a timeout; otherwise
            // leftTime stays at its default.
            if(fcmData != null && fcmData.has("timeout")){
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Both the current time and sent_at are read in the same fixed zone, so their
                // difference is the elapsed time as long as sent_at uses the same "yyyy-MM-dd
                // HH:mm:ss" form in that zone.
                dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                Date date = new Date();
                // Formatting and then parsing the current time drops the milliseconds, matching
                // the one-second precision of sent_at.
                String currentTime = dateFormat.format(date);
                Log.d(TAG , "Reconnect currentTime: "+currentTime);
                try {
                    Date currentTimeDate =dateFormat.parse(currentTime);
                    Date callTimeDate =dateFormat.parse(fcmData.getString("sent_at"));

                    long millis = currentTimeDate.getTime() - callTimeDate.getTime();
                    Log.d(TAG , "onCreate: Passed miliSeconds: "+millis);

                    // Example: timeout 30 and sent_at 12 s ago give 30*1000 - 12000 = 18000 ms
                    // left.
                    leftTime = (fcmData.getInt("timeout")*1000) - millis;
                    tvDetailLabel.setText(leftTime+" seconds left to decide" +
                            " before the expert gets assigned on another call.");
                } catch (ParseException e) {
                    // If either date cannot be parsed, the full timeout is used as though the
                    // offer had just arrived.
                    e.printStackTrace();
                    leftTime = fcmData.getInt("timeout")*1000;
                }

                // An offer that has already lapsed goes straight to the dashboard; the return
                // skips wiring the buttons and starting the timer and sound.
                if(leftTime <=0){
                    Log.d(TAG , "onCreate: Reconnect screen should not show because the the time has passed");
                    startActivity(new Intent(ReconnectActivity.this,Dashboard.class));
                    ReconnectActivity.this.finish();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        noButton = (LinearLayout) findViewById(R.id.btn_no_reconnect);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noButtonAction();
            }
        });

        yesButton = (LinearLayout) findViewById(R.id.btn_yes_reconnect);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesButtonAction(false);
            }
        });
        telecomCallButton = findViewById(R.id.btn_join_via_telecom);
        telecomCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The telecom button goes through the same confirmation as the app-call button,
                // only flagged to connect by phone.
                yesButtonAction(true);
            }
        });

        TextView tv_no = findViewById(R.id.btn_no_connect_textview);

        // Wraps the current label in a SpannableString and sets it back, so the text itself is
        // unchanged.
        SpannableString content = new SpannableString(tv_no.getText());
        tv_no.setText(content);


        callViaSwitch = findViewById(R.id.switch1);

        final TextView tv_phone_call  = findViewById(R.id.tv_PhoneCall);
        final TextView tv_internet_call = findViewById(R.id.tv_InternetCall);

        // The switch stands for "phone call" when checked. With the guard set and the
        // call-permission check passing: if the stored method is "app", a check opens the
        // phone-call explanation and an uncheck does nothing; if it is anything else, any change
        // asks the server to switch back to "app".
        callViaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.d(TAG, "onCheckedChanged() called with: buttonView = [" + buttonView + "], isChecked = [" + isChecked + "]");
                if(ProcessTelecomSwitchToogleLogic) {
                    if(GlobalsFunctions.checkOnlyCallPermissions(context,false)) {
                        if (PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app")) {
                            if (isChecked)
                                ShowPhoneCallDialog();
                        } else {
                            updateTelecomDetailOnServer("app");
                        }
                    }
                }else{
                    Log.d(TAG, "========onCheckedChanged called but ProcessTelecomSwitchToogleLogic is  :" + ReconnectActivity.ProcessTelecomSwitchToogleLogic + " but we will set it back to true now");
                }
                // Re-arms the guard after every change, so a false value set by
                // enableTelecomCallView suppresses only one event.
                ProcessTelecomSwitchToogleLogic = true;
            }
        });
        // Tapping a label moves the switch toward that side and forces the listener to act; a tap
        // on the side already selected does nothing.
        tv_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!callViaSwitch.isChecked()) {
                    ProcessTelecomSwitchToogleLogic = true;
                    callViaSwitch.setChecked(true);
                }
            }
        });

        tv_internet_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callViaSwitch.isChecked()) {
                    ProcessTelecomSwitchToogleLogic = true;
                    callViaSwitch.setChecked(false);
                }
            }
        });

        // The phone/internet choice appears only when the stored country is India and telecom is
        // not set to "0"; otherwise the section is hidden and the yes button becomes a plain
        // reconnect button.
        if(PreferenceManager.getCountryName().equalsIgnoreCase("india") && !enable_telecom.equalsIgnoreCase("0")) {
            // show the calling method section
            updateCallingPreferenceUI();
        }
        else{
            FrameLayout calling_method_chose = findViewById(R.id.phone_connect_call_section);
            calling_method_chose.setVisibility(View.GONE);
            TextView yesButtonText = findViewById(R.id.yes_btn_text_view);
            yesButtonText.setText("Reconnect Now");
            yesButtonText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.call_icon_white), null,null,null
            );

            TextView recommendButton = findViewById(R.id.app_call_recommend_tag);
            recommendButton.setVisibility(View.GONE);
        }


        // The countdown starts only after every view it updates has been looked up.
        startTimer();
        // The helper's reconnect sound is started only when no global media player is already set,
        // and is given leftTime.
        if(globalConstants.mp==null) {
            AppController.getTwilioHelperInstance(context).playReconnectSound(leftTime);
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Cancelling on each resume clears the reconnect notification whenever this screen comes
        // to the front.
        cancelReconnetNotification();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called");
        // The sound keeps playing when the screen is just hidden, such as by the lock screen or
        // another app, and stops only when the activity is finishing.
        if(isFinishing()) {
            AppController.getTwilioHelperInstance(context).stopReconnectSound();

        }
    }

    /**
     * Back is ignored, so the offer ends only through a button choice or the countdown.
     */
    @Override
    public void    onBackPressed(){
    }

    @Override
    public void    onDestroy(){
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        AppController.getTwilioHelperInstance(context).stopReconnectSound();

        // Clears the global reference so other code does not reach a destroyed activity.
        getGlobalConstants(this).reconnectActivity = null;
    }

    /**
     * Plays the bundled alarm through this activity's own MediaPlayer; any failure is only logged.
     */
    private void startSoundForReconnect() {
        Log.d(TAG, "startSoundForReconnect() called");
        try {
            mp = MediaPlayer.create(this, R.raw.android_alarm);
            mp.start();
            if(mp.isPlaying()) {
                Log.d(TAG, "startSoundForReconnect: Playing");
            }
            else  {
                Log.d(TAG, "startSoundForReconnect: Not Playing");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks each second, showing whole seconds left, e.g. 17999 ms shows 17.
     */
    private void startTimer(){
        Log.d(TAG , "startTimerFor() called");
        timer = new CountDownTimer(leftTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                reconnectTime.setText(""+millisUntilFinished/1000);
                tvDetailLabel.setText((millisUntilFinished/1000)+ " seconds left to decide" +
                        " before the expert is assigned to another call.");
            }

            @Override
            public void onFinish() {
                Log.d(TAG , "onFinish() called");
                if(reconnectDialogue!=null){
                    // Setting timer to null here is what lets the dialog's Cancel button see that
                    // the offer has lapsed and clear it.
                    endTimerFor(ReconnectActivity.this);
                    extraTimer = new CountDownTimer(10000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.d(TAG , "ExtraTimer onTick: "+(millisUntilFinished/1000));
                        }

                        @Override
                        public void onFinish() {
                            HashMap<String, Object> props = new HashMap<String, Object>();
                            props.put("Ignore", "True");
                            AppAnalytics.sendCleverTapEvent("Rejoin Screen Action Taken", props);
                            clearReconnectState();
                        }
                    }.start();
                }else{
                    clearReconnectState();
                }
            }
        }.start();
    }

    /**
     * Static accessors that let other code reach this instance's globals, timers and call helpers.
     */
    public static GlobalConstants getGlobalConstants(ReconnectActivity activity) {
        return activity.globalConstants;
    }

    public static void endTimerFor(ReconnectActivity rat){
        rat.endTimer();
    }

    /**
     * Safe to call more than once: a null timer is skipped and the field always ends null.
     */
    private void endTimer(){
        Log.d(TAG , "endTimer() called");
        if(timer!=null) {
            timer.cancel();
        }
        timer=null;
    }
    private void endExtraTimer(){
        Log.d(TAG, "endExtraTimer() called");
        if(extraTimer!=null)
            extraTimer.cancel();
        extraTimer=null;
    }

    /**
     * Releases the player only while it is playing; a player that has stopped on its own keeps its
     * reference.
     */
    private void stopReconnectSound() {
        Log.d(TAG, "stopReconnectSound() called");
        try {
            if(mp != null && mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the two rejoin buttons by the stored method. When it is "app", the phone-call button
     * gets the green background, white text and recommended tag and the app button is plain with
     * black text; for any other value the app button is the recommended one.
     */
    private void updateCallingPreferenceUI() {
        Log.d(TAG, "updateCallingPreferenceUI() called");


        TextView app_call_recommend_tag = findViewById(R.id.app_call_recommend_tag);
        TextView phone_call_recommend_tag = findViewById(R.id.phone_call_recommend_tag);

        if(PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app")){
            // make the phone call as suggested.
            telecomCallButton.setBackground(getDrawable(R.drawable.dark_green_corner_rec));
            TextView phoneText = findViewById(R.id.phone_call_text_view);
            phoneText.setTextColor(Color.WHITE);
            phone_call_recommend_tag.setVisibility(View.VISIBLE);
            phoneText.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            // make the app call non recommended
            yesButton.setBackground(getDrawable(R.drawable.button_square));
            TextView appCallText = findViewById(R.id.yes_btn_text_view);
            appCallText.setTextColor(Color.BLACK);
            app_call_recommend_tag.setVisibility(View.GONE);
            appCallText.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
        }else{
            // make the app call recommended
            telecomCallButton.setBackground(getDrawable(R.drawable.button_square));
            TextView phoneText = findViewById(R.id.phone_call_text_view);
            phoneText.setTextColor(Color.BLACK);
            // make the phone call non recommended
            phone_call_recommend_tag.setVisibility(View.GONE);
            yesButton.setBackground(getDrawable(R.drawable.dark_green_corner_rec));
            TextView appCallText = findViewById(R.id.yes_btn_text_view);
            appCallText.setTextColor(Color.WHITE);
            app_call_recommend_tag.setVisibility(View.VISIBLE);
        }
    }

    public static boolean hasPhonePermissionOf(ReconnectActivity activity) {
        return activity.hasPhonePermission();
    }
    public static void makeAppCallOf(ReconnectActivity activity) {
        activity.makeAppCall();
    }

    /**
     * Both entry points only open a dialog; nothing is connected or cancelled until the user
     * confirms there.
     */
    public void yesButtonAction(boolean callViaTelecom) {
        Log.d(TAG, "yesButtonAction() called with: callViaTelecom = ["+callViaTelecom+"]");
        reconnectCallConfirmationDialogue(callViaTelecom);
    }

    public void noButtonAction() {
        Log.d(TAG, "noButtonAction() called");
        cancelReconnectConfirmationDialogue();
    }

    /**
     * Builds the rejoin confirmation and stores it in reconnectDialogue, whose non-null value lets
     * the countdown add grace time while the user decides.
     */
    public void reconnectCallConfirmationDialogue (final boolean connectViaTelecom) {
        Log.d(TAG, "reconnectCallConfirmationDialogue() called with: connectViaTelecom = ["+connectViaTelecom+"]");
        reconnectDialogue = new Dialog(context);
        reconnectDialogue.setCanceledOnTouchOutside(false);
        reconnectDialogue.setCanceledOnTouchOutside(false);
        reconnectDialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reconnectDialogue.setContentView(R.layout.upgrade_confirm);
        Window window = reconnectDialogue.getWindow ( );
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes ( );
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            layoutParams.gravity = Gravity.CENTER;
            reconnectDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes (layoutParams);
        }
        TextView ev_dialog_messege = reconnectDialogue.findViewById(R.id.ev_dialog_messege);
        TextView tv_title_dialog = reconnectDialogue.findViewById(R.id.tv_title);
        tv_title_dialog.setText("Reconnect with the same expert");
        // The method line is shown only for India with enable_telecom exactly "1"; any other value
        // shows the network hint.
        if (PreferenceManager.getCountryName().equalsIgnoreCase("India") && enable_telecom.equalsIgnoreCase("1")) {
            ev_dialog_messege.setText("Calling method: "+(PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("phone") ? "Phone": "Internet")+" Call");
        } else {
            ev_dialog_messege.setText("Please be in a good network.");
        }
        Button btn_positive = reconnectDialogue.findViewById(R.id.btn_positive);
        Button btn_exit = reconnectDialogue.findViewById(R.id.btn_exit);
        btn_positive.setText("Yes - Call");
        btn_exit.setText("Cancel");
        reconnectDialogue.setCanceledOnTouchOutside(false);
        Dialogs.showDialogWithExceptionHandling(reconnectDialogue);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(reconnectDialogue);
                // Phone path: with the stored method "app", the explanation dialog runs first and
                // stores "phone" on the server; with "phone" already stored, the call starts right
                // away.
                if(connectViaTelecom){
                    if(PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app")){
                        // make the telecom call
                        ShowPhoneCallDialog();
                    }
                    else{
                        // On a locked phone the dialer is opened before this screen closes, and a
                        // notification asks the user to unlock to finish the call.
                        if(GlobalsFunctions.isPhoneLocked()) {
                            makeTelecomCall();
                            NotificationUtils nu = new NotificationUtils(context);
                            nu.createAndShowNotificationWithNoAction(context, "Unlock the phone", "To make the call.", 40);
                            dismissSelf();
                        }
                        else {
                            dismissSelf();
                            makeTelecomCall();
                        }
                    }

                }else{
                    // make the app call
                    if(PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app")){
                        makeAppCallOf(ReconnectActivity.this);
                    }
                    else{
                        // make the app call and update the user setting to call via telecom previously
                       updateTelecomDetailOnServer("app");
                    }
                }
                HashMap<String, Object> props = new HashMap<String, Object>();
                props.put("Join", "True");
                AppAnalytics.sendCleverTapEvent("Rejoin Screen Action Taken", props);
                // Cleared so that, if the countdown ends before this screen closes, it is treated
                // as having no open dialog and the offer is cleared without grace time.
                reconnectDialogue=null;
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the main countdown already ended, and so cancelled itself, cancelling here
                // clears the offer; otherwise the countdown keeps running.
                Dialogs.dismissDialog(reconnectDialogue);
                reconnectDialogue=null;
                if(timer == null){
                    clearReconnectState();
                }
            }
        });
    }

    /**
     * Checks only CALL_PHONE, the permission requested by askPermission.
     */
    private boolean hasPhonePermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Marks a reconnect in progress and sets the redial flags the dashboard reads, hands the
     * expert id to the shared preferences, then moves to the dashboard and asks it to finish the
     * reconnect.
     */
    private void makeAppCall() {
        Log.d(TAG, "makeAppCall() called");
        try {
            CallViewModel.getSharedInstance(globalConstants.Push_context).setReconnectActionInProgress(true);

            globalConstants.isRedial=true;
            globalConstants.callFromRecording = true;

            if(fcmData != null && fcmData.has("expert_id")) {
                PreferenceManager.setTutorId(fcmData.getString("expert_id"));
            }

            // An active call with a conference id blocks the rejoin: an alert is shown and this
            // screen stays open with its timer running.
            if(CallViewModel.getSharedInstance(context).hasRunningCall() && CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId()!= null) {
                Log.d(TAG, "User is already on a call = call_id " + (CallViewModel.getSharedInstance(globalConstants.Push_context).callConferenceId()));
                alertForRunningCall = Dialogs.showAlertWithSingleAction(context, "You are on call!", "Please end that call first then try to reconnect again.", "Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertForRunningCall.dismiss();
                    }
                });

            } else{
                if(globalConstants.Dash == null) {
                    // Navigate to Dashboard
                    Log.d(TAG, "Dashboard doesn't exist, starting a new instance");
                    // Since context is this activity, finishAffinity closes it and the activities
                    // below it in the same task before the dashboard starts.
                    if(context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                    Intent intent = new Intent(context , Dashboard.class);
                    context.startActivity(intent);
                    // After 1 s, globalConstants.Dash is read and CompleteReconnectAction is
                    // called on it. If the new Dashboard has not set Dash yet, the check repeats
                    // for up to 10 s, so no call is placed long after the offer.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        int tries = 0;

                        @Override
                        public void run() {
                            if (globalConstants.Dash != null) {
                                globalConstants.Dash.CompleteReconnectAction();
                            } else if (++tries < 10) {
                                new Handler(Looper.getMainLooper()).postDelayed(this, 1 * 1000);
                            }
                        }
                    }, 1 * 1000);
                } else {
                    Log.d(TAG, "Navigating to existing activity");
                    if(context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                    Intent intent = new Intent(context , Dashboard.class);
                    // REORDER_TO_FRONT brings the existing dashboard forward instead of creating a
                    // second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);

                    // Unlike the new-dashboard branch, this reads Dash once after 1 s with no
                    // retry.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            globalConstants.Dash.CompleteReconnectAction();
                        }
                    }, 1 * 1000);


                }
                // The sound is stopped and the screen closed only when a call was actually
                // started, not when the running-call alert was shown.
                AppController.getTwilioHelperInstance(context).stopReconnectSound();

                ReconnectActivity.this.dismissSelf();
            }



        } catch (JSONException e) {
            e.printStackTrace();
            globalConstants.isRedial=false;
            globalConstants.callFromRecording = false;
            AppController.getTwilioHelperInstance(context).stopReconnectSound();
            ReconnectActivity.this.dismissSelf();
        }
    }

    /**
     * Releases the offer: cancels the notification, tells the call helper to drop the reconnect
     * option for this expert and call, and closes the screen.
     */
    public void clearReconnectState() {
        Log.d(TAG, "clearReconnectState() called");
        try {
            cancelReconnetNotification();
            if(fcmData != null) {
                AppController.getTwilioHelperInstance(context).cancelReconnectOptionForExpert(fcmData.getString("expert_id"), fcmData.getString("call_id"));
            }
            dismissSelf();
        } catch (JSONException e) {
            e.printStackTrace();
            dismissSelf();
        }
    }

    public void cancelReconnetNotification() {
        Log.d(TAG, "cancelReconnetNotification() called");
        /* Clearing the notification. */
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes only a notification posted with the tag "reconnect-screen" and id 1005.
        notificationManager.cancel("reconnect-screen",1005);
    }


    /**
     * Asks the user to confirm giving up the expert; only "Yes" records the ignore event and
     * clears the offer, while "No" just closes the dialog and leaves the countdown running.
     */
    public void cancelReconnectConfirmationDialogue(){
        Log.d(TAG, "cancelReconnectConfirmationDialogue() called");

            // Built on the shared Push_context rather than on this activity, unlike the other
            // dialogs here.
            final Dialog dialog = new Dialog(globalConstants.Push_context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirmation_dialog);
            Window window = dialog.getWindow ( );
            if(window!=null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes ( );
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.DialogAnimationZoom);
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes (layoutParams);
            }


            TextView ev_dialog_messege = (TextView) dialog.findViewById(R.id.ev_dialog_messege);
            TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
            titleView.setText("Are you sure?");
            ev_dialog_messege.setText("This action will release your current expert from your call and assign him/her to another user.");
            LinearLayout ll_top = (LinearLayout) dialog.findViewById(R.id.ll_top);
            ll_top.setVisibility(View.GONE);

            LinearLayout ll_bottom = (LinearLayout) dialog.findViewById(R.id.ll_bottom);
            ll_bottom.setVisibility(View.VISIBLE);
            View dialog_line = dialog.findViewById(R.id.dialog_line);
            dialog_line.setVisibility(View.VISIBLE);
            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setAllCaps(false);
            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            btn_no.setAllCaps(false);

            btn_yes.setText("Yes - I don't want to reconnect");
            btn_no.setText("No");
            btn_yes.setBackgroundColor(Color.parseColor("#333333"));
            btn_no.setBackgroundColor(Color.parseColor("#5D17EB"));
            btn_no.setTextColor(Color.parseColor("#FFFFFF"));
            dialog.setCanceledOnTouchOutside(false);
            Dialogs.showDialogWithExceptionHandling(dialog);

            btn_yes.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    Dialogs.dismissDialog(dialog);
                    HashMap<String, Object> props = new HashMap<String, Object>();
                    props.put("Ignore", "True");
                    AppAnalytics.sendCleverTapEvent("Rejoin Screen Action Taken", props);
                    clearReconnectState();
                }
            });

            btn_no.setOnClickListener(new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    Dialogs.dismissDialog(dialog);
                }
            });

    }

    /**
     * Common exit path: resets the global reconnectActionHandeled flag, stops both timers and the
     * sound, then finishes and removes the task, so this screen does not stay in recents.
     */
    public void dismissSelf(){
        Log.d(TAG, "dismissSelf() called");
        globalConstants.reconnectActionHandeled=false;
        endTimer();
        endExtraTimer();
        AppController.getTwilioHelperInstance(context).stopReconnectSound();

        finishAndRemoveTask();
    }


    /**
     * Explains phone-call mode before switching to it. OK stores "phone" on the server when
     * CALL_PHONE is granted, or unchecks the switch and requests the permission; Read FAQ and
     * dismissal both uncheck the switch.
     */
    public void ShowPhoneCallDialog(){

        Log.d(TAG, "ShowPhoneCallDialog() called");
        telecomAlertDialog = new Dialog(context);
        telecomAlertDialog.setCanceledOnTouchOutside(false);
        telecomAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        telecomAlertDialog.setContentView(R.layout.confirmation_dialog);
        Window window = telecomAlertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            telecomAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }
        TextView ev_dialog_messege = (TextView) telecomAlertDialog.findViewById(R.id.ev_dialog_messege);
        TextView tv_title_dialog = (TextView) telecomAlertDialog.findViewById(R.id.tv_title);
        Button btn_positive = (Button) telecomAlertDialog.findViewById(R.id.btn_positive);
        Button btn_exit = (Button) telecomAlertDialog.findViewById(R.id.btn_exit);
        tv_title_dialog.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        tv_title_dialog.setText("Switch to Phone call mode");
        ev_dialog_messege.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        ev_dialog_messege.setText("\n1. The call will be conducted via call conference and your contact information will not be shared.\n\n" +
                "2. The standard call rates of your telecom operator apply to outgoing calls. \n\nTo know more - read FAQ");

        btn_positive.setText("OK");
        btn_exit.setText("Read FAQ");
        telecomAlertDialog.show();
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telecomAlertDialog.dismiss();
                // With the stored method already "phone", OK only closes the dialog.
                if (PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app")) {
                    // first check if the phone permission is granted or not.
                    if (hasPhonePermissionOf(ReconnectActivity.this)) {
                        // update on server
                        updateTelecomDetailOnServer("phone");
                    } else {
                        // request for the permission
                        callViaSwitch.setChecked(false);
                        askPermission();
                    }
                }
            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telecomAlertDialog.dismiss();
                new GlobalsFunctions(context).FaqSection("FAQ Questions", "", "article",Constants.faqId);

                callViaSwitch.setChecked(false);
            }
        });

        // Overrides the earlier false setting, so a tap outside cancels the dialog and the cancel
        // listener puts the switch back to internet.
        telecomAlertDialog.setCanceledOnTouchOutside(true);
        telecomAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "setOnCancelListener called");
                callViaSwitch.setChecked(false);
            }
        });

    }


    /**
     * Syncs the labels and switch with the stored method, bolding the chosen label. processLogic
     * is copied into the listener guard just before a programmatic change, so false lets the
     * switch move without opening dialogs or calling the server.
     */
    public void enableTelecomCallView(Boolean processLogic){
        Log.d(TAG, "enableTelecomCallView() called with: processLogic = ["+processLogic+"]");

        final TextView tv_phone_call  = findViewById(R.id.tv_PhoneCall);
        final TextView tv_internet_call = findViewById(R.id.tv_InternetCall);

         if(PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("phone")){
            tv_phone_call.setTypeface(tv_phone_call.getTypeface(), Typeface.BOLD);
            tv_internet_call.setTypeface(null);
             if(!callViaSwitch.isChecked()) {
                 ProcessTelecomSwitchToogleLogic = processLogic;
                 callViaSwitch.setChecked(true);
             }
        } else {
            tv_phone_call.setTypeface(null);
            tv_internet_call.setTypeface(tv_internet_call.getTypeface(), Typeface.BOLD);
            // While the phone-call explanation is showing, the switch is left checked so the
            // user's pending choice is not undone.
            if(telecomAlertDialog!=null) {
                if (!telecomAlertDialog.isShowing() && callViaSwitch.isChecked()) {
                    ProcessTelecomSwitchToogleLogic = processLogic;
                    callViaSwitch.setChecked(false);
                }
            } else {
                 if (callViaSwitch.isChecked()) {
                     ProcessTelecomSwitchToogleLogic = processLogic;
                     callViaSwitch.setChecked(false);
                 }
            }
        }
    }

    /**
     * Posts the new calling method to the profile endpoint picked by login type, blocking the
     * screen with a progress dialog; on success it stores the server's value and starts the call
     * that matches the requested method.
     */
    public void updateTelecomDetailOnServer(final String CallingMethod){
        Log.d(TAG, "updateTelecomDetailOnServer() called with: CallingMethod = ["+CallingMethod+"]");

        String url = "";
        if(PreferenceManager.getLoggedInType().equals("customer")) {
            url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        }
        else {
            url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        }
        Log.d(TAG, "update_calling_method request: "+CallingMethod);

        // Any earlier request with the same tag is cancelled, so only the latest change gets a
        // reply.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Updating...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        Request strReq = new com.android.volley.toolbox.StringRequest(Request.Method.POST,
                url, new com.android.volley.Response.Listener() {

            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                pDialog.dismiss();
                Log.d(TAG, "update_calling_method response: "+ response);


                if (response == null || response.equals("")) {

                    // empty/null response
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                // An empty reply cannot be parsed and ends in the catch after the error dialog; an
                // "error": true reply does nothing beyond closing the progress dialog.
                try {
                    JSONObject job = new JSONObject(response);
                    boolean error = job.getBoolean("error");
                    if (!error) {
                        // store the preferred calling method from the response
                        JSONObject userDetail = job.getJSONObject("user_detail");
                        // A reply without preferred_calling_method falls back to storing "app".
                        if (userDetail.has("preferred_calling_method")) {
                            PreferenceManager.setPreferredCallingMethod(
                                    userDetail.getString("preferred_calling_method"));



                        } else {
                            // make the preferred_calling_method = app
                            PreferenceManager.setPreferredCallingMethod("app");
                        }
                        boolean callingMethodPhone =  PreferenceManager.getPreferredCallingMethod().equalsIgnoreCase("app");

                        HashMap<String, Object> props = new HashMap<String, Object>();
                        props.put("Channel", CallingMethod);
                        props.put("From", "rejoin screen");
                        AppAnalytics.sendCleverTapEvent("Calling Channel Updated", props);

                        // Which call starts depends on the method that was requested, not on the
                        // value the server sent back.
                        if(CallingMethod.equalsIgnoreCase("phone")) {
                            if (GlobalsFunctions.isPhoneLocked()){
                                // show notification saying unlocked the phone and make the
                                // telecom call
                                makeTelecomCall();
                                NotificationUtils nu = new NotificationUtils(context);
                                nu.createAndShowNotificationWithNoAction(context, "Unlock the phone", "To make the call.", 40);
                                dismissSelf();

                            } else {
                                ReconnectActivity.this.dismissSelf();
                                makeTelecomCall();
                            }
                        } else {
                            makeAppCallOf(ReconnectActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Dialogs.ErrorDialog(context, "Error", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("data[preferred_calling_method]", CallingMethod);
                Log.d("CallReminderSetter" , "params call editprofile: " + params);
                return params;
            }
        };

        // 10 s timeout, one retry, and a backoff multiplier of 1.0 so the retry uses the same
        // timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");

    }

    /**
     * Request code 10101 identifies this CALL_PHONE request in the permission result.
     */
    public void askPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10101);
    }

    /**
     * Copies the dial-in number and info text from the offer into the globals, then either opens
     * the dialer when the phone is locked or opens the dashboard's phone-reconnect view.
     */
    public void makeTelecomCall(){
        Log.d(TAG, "makeTelecomCall() called");

        CallViewModel.getSharedInstance(globalConstants.Push_context).setReconnectActionInProgress(true);

        try {
            if(fcmData.has("call_via_phone_number_info_text")){
                globalConstants.callViaPhoneNumberText = fcmData.getString("call_via_phone_number_info_text");
            }
            if(fcmData.has("call_via_phone_number")){
                globalConstants.callViaPhoneNumber = fcmData.getString("call_via_phone_number");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (GlobalsFunctions.isPhoneLocked()){
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+globalConstants.callViaPhoneNumber));
            context.startActivity(intent);
        } else {
            // open the dashboard with the phone call reconnect view
            Intent intent = new Intent(context , Dashboard.class);
            // NEW_TASK with CLEAR_TOP reuses a running dashboard and drops whatever sits above it,
            // and the extra tells it to show the phone-call reconnect view.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_phone_call_reconnect", true);
            context.startActivity(intent);
        }
    }
}
