package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.calvofen.CalvofenSDK;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.DeviceType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import popups.AssignmentPopup;
import popups.MessagePopup;
import popups.NoAssignmentPopup;
import popups.ProfilePopup;
import services.CallServiceHelper;
import state.TutorialState;
import utils.ApiUrls;
import utils.CallDialogs;
import utils.CallReceiverHelper;
import utils.FontCache;
import utils.LoadingDialog;
import utils.MuteAlertHelper;
import utils.NotificationHelper;
import utils.Prefs;
import utils.SoundPlayer;
import belvitec.engVarta.app.Dialogs.RecordDialog;
import belvitec.engVarta.app.Dialogs.SpeakerDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.BundleConverter;
import belvitec.engVarta.app.Helper.CallConfig;
import belvitec.engVarta.app.Helper.DebugLog;
import belvitec.engVarta.app.fcm.CallEventReporter;

/**
 * Call screen for both sides of a call: the incoming ring UI, the answer and join flow, and the
 * in-call controls. Call state lives in the shared TutorialState singleton, which also points back
 * at this activity, so other components can drive the screen.
 */
public class CallScreenTeacher extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CallScreenTeacher";
    public Button quizButton;
    public Button muteButton;
    public Button speakerButton;
    public Button pinButton;
    public Button assignmentButton;
    public CircleImageView callerAvatar;
    public CircleImageView expertAvatar;
    public LinearLayout extraInfoLayout;
    public ImageView profileImage;
    public Context context;
    public LinearLayout quizLayout;
    public LinearLayout muteLayout;
    public LinearLayout reportLayout;
    public LinearLayout speakerLayout;
    public LinearLayout pinLayout;
    public LinearLayout assignmentLayout;
    CallReceiverHelper callHelper;
    public PowerManager.WakeLock wakeLock;
    Dialog reportDialog;
    public TextView endLabel;
    public RelativeLayout assignmentPanel;
    public LinearLayout expertOnlyLayout;
    public Button reportButton;
    public Typeface iconTypeface;
    public RelativeLayout reservePanel;
    public Button hangUpButton;
    public Button startButton;
    public Button notesButton;
    public LinearLayout notesLayout;
    Dialog assignmentDialog;
    Dialog waitDialog;
    public TextView cancelText;
    public LinearLayout recordingIndicator;
    Dialog infoDialog;
    public LinearLayout calendarLayout;
    private TextView muteIndicatorText;
    public RelativeLayout expertPanel;
    public LinearLayout connectedLayout;
    public LinearLayout startLayout;
    public LinearLayout incomingLayout;
    public LinearLayout hangUpLayout;
    public TextView greetingText;
    public TextView networkStatusText;
    public LinearLayout assignmentInfoLayout;
    public View signalBar1;
    public View signalBar2;
    public View signalBar3;
    public View signalBar4;
    public View signalBar5;
    public LinearLayout signalLayout;
    public TextView peerNameView;
    public Button notificationButton;
    public LinearLayout notificationLayout;
    public LinearLayout recordLayout;
    public Button recordButton;
    private TextView firstTabView;
    private TextView secondTabView;
    private TextView myCalendarText;
    private TextView partnerCalendarText;
    /**
     * This is the same singleton that onCreate assigns again, so field-initialiser access and
     * later access see one state object.
     */
    public TutorialState tutorialState = TutorialState.INSTANCE;
    public TextView timeLimitText;
    public TextView headerNameText;
    public TextView headerNameText2;
    public TextView roleText;
    public TextView reportText;
    public TextView statusText;
    public View videoView;
    /**
     * Created on the thread that builds the activity (the main thread), so hideRunnable posted
     * here touches views safely.
     */
    public Handler handler = new Handler();
    public Runnable hideRunnable;
    public SoundPlayer audioPlayer;
    /**
     * Default wake lock level. createViews tries to look it up by reflection and keeps this value
     * whenever that lookup throws.
     */
    public int wakeLockFlag = android.os.PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;

    /**
     * Stays null until the first mute. Each mute creates a new helper, and each unmute stops only
     * the current one.
     */
    MuteAlertHelper muteHelper = null;

    private static boolean isBluetoothDevice(MediaDevice device) {
        return device.deviceType() == DeviceType.BLUETOOTH;
    }

    private static boolean isWiredHeadsetDevice(MediaDevice device) {
        return device.deviceType() == DeviceType.WIRED_HEADSET;
    }

    private static boolean isInternalSpeakerDevice(MediaDevice device) {
        return device.deviceType() == DeviceType.INTERNAL_SPEAKER;
    }

    /**
     * Static and built on the application context, so it can be called without a live activity.
     * Exceptions are printed and never rethrown.
     */
    public static void showCustomToast(String str) {
        DebugLog.e(TAG, "CustomToast() called with: message = [" + str + "]");
        try {
            Toast toast = null;
            toast = Toast.makeText(AppController.getAppContext(), str, Toast.LENGTH_SHORT);

            // getView() can return null for text toasts on newer Android, so the text styling is
            // applied only when a view exists.
            if (toast.getView() != null) {
                TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
            }
            // Centered, with a y offset of 400 px, so the toast sits below the middle of the
            // screen.
            toast.setGravity(Gravity.CENTER, 0, 400);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the assignment JSON for this user. The dialog is dismissed on both success and
     * error.
     */
    private void findAssignment() {
        final LoadingDialog queueDialog = new LoadingDialog(context, 0);
        queueDialog.setMessage("Getting data....");
        queueDialog.setCancelable(false);
        queueDialog.setCancelOnTouchOutside(false);

        // The "unique" timestamp makes every request URL distinct, so no cached reply is reused.
        String url = ApiUrls.FIND_ASSIGNMENT_URL + "?user_id=" + Prefs.getUserId() + "&auth_token=" + Prefs.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().appVersion;
        // The logged URL stops after user_id, so the auth token and version are not written to the
        // log.
        DebugLog.e(TAG, "find assignment request: " + ApiUrls.FIND_ASSIGNMENT_URL + "?user_id=" + Prefs.getUserId());
        StringRequest jsonRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DebugLog.e(TAG, "find assignment response: " + response);
                // An empty or null body leaves both the cache and the calendar texts untouched.
                if (response != null && response.length() > 0) {
                    // Cached so setupInitialViews can render from this response instead of
                    // fetching again when the screen is recreated.
                    tutorialState.assignmentResponse = response;
                    showAssignmentData(response);
                }
                queueDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queueDialog.dismiss();
                DebugLog.error(TAG, "error match me: " + error);
            }
        });

        AppController.getInstance().addToRequestQueue(jsonRequest, "req_match_me");

    }

    /**
     * The device-connect callbacks ignore the result flag and rebuild the speaker button from the
     * route actually in use.
     */
    private void onBluetoothConnected(Boolean aBoolean) throws Throwable {
        switchSpeakerButtonUI2();
    }

    private void onWiredConnected(Boolean aBoolean) throws Throwable {
        switchSpeakerButtonUI2();
    }

    private void onSpeakerConnected(Boolean aBoolean) throws Throwable {
        switchSpeakerButtonUI2();
    }

    /**
     * Picks one output in a fixed priority: the first Bluetooth device, else the first wired
     * headset, else the first internal speaker. If none of these is listed, nothing is connected.
     */
    private void connectPreferredDevice(List<MediaDevice> list) throws Throwable {
        Optional bluetoothDevice = list.stream()
                .filter(mediaDevice -> isBluetoothDevice(mediaDevice))
                .findFirst();

        // Optional is raw here, so the cast to MediaDevice is needed before connect.
        if (bluetoothDevice.isPresent()) {
            DebugLog.e(TAG, "resetSpeaker: We have bluetooth connected");
            CalvofenSDK.instance();
            CalvofenSDK.audio().getLocal()
                    .connect((MediaDevice) bluetoothDevice.get())
                    .then(result -> {
                        onBluetoothConnected(result);
                    })
                    .execute();
            // The connect runs asynchronously. Returning here only stops the fallback search; the
            // button update happens later in the callback.
            return;
        } else {
            DebugLog.e(TAG, "resetSpeaker: Not got bluetooth device");

            Optional wiredHeadsetDevice = list.stream()
                    .filter(mediaDevice -> isWiredHeadsetDevice(mediaDevice))
                    .findFirst();

            if (wiredHeadsetDevice.isPresent()) {
                DebugLog.e(TAG, "resetSpeaker: We have wired headset connected");
                CalvofenSDK.instance();
                CalvofenSDK.audio().getLocal()
                        .connect((MediaDevice) wiredHeadsetDevice.get())
                        .then(result -> {
                            onWiredConnected(result);
                        })
                        .execute();
                return;
            } else {

                DebugLog.e(TAG, "resetSpeaker: Not got bluetooth device & wired headset");

                Optional speakerDevice = list.stream()
                        .filter(mediaDevice -> isInternalSpeakerDevice(mediaDevice))
                        .findFirst();

                if (speakerDevice.isPresent()) {
                    DebugLog.e(TAG, "resetSpeaker: We have Internal speaker connected");

                    CalvofenSDK.instance();
                    CalvofenSDK.audio().getLocal()
                            .connect((MediaDevice) speakerDevice.get())
                            .then(result -> {
                                onSpeakerConnected(result);
                            })
                            .execute();
                }
            }

        }
    }

    /**
     * Enumerates audio devices and routes to the preferred one. Called on every resume, so
     * returning to the screen re-applies the priority order.
     */
    private void resetSpeaker3() {
        DebugLog.e(TAG, "resetSpeaker() called");
        try {

            CalvofenSDK.instance();
            CalvofenSDK.audio().getLocal()
                    .enumerateDevices()
                    .then(list -> {
                        connectPreferredDevice(list);
                    })
                    .execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a connect for every internal speaker and wired headset in the list. Each connect is
     * independent, and none waits for the previous one.
     */
    private void connectSpeakerDevices(List<MediaDevice> list) throws Throwable {

        for (MediaDevice mediaDevice : list) {

            DebugLog.e(TAG, "bluetoothstate run: " + mediaDevice.name() + " id: " + mediaDevice.id() + " Type: " + mediaDevice.deviceType() + " Connection State: " + mediaDevice.connectionState());
            if (mediaDevice.deviceType() == DeviceType.INTERNAL_SPEAKER
                    || mediaDevice.deviceType() == DeviceType.WIRED_HEADSET) {
                CalvofenSDK.instance();
                CalvofenSDK.audio().getLocal()
                        .connect(mediaDevice)
                        .then(result -> {
                            onInternalDeviceConnected(result);
                        })
                        .execute();
            }

        }
    }

    /**
     * Starts a connect for every Bluetooth device in the list.
     */
    private void connectBluetoothDevices(List<MediaDevice> list) throws Throwable {
        for (MediaDevice mediaDevice : list) {
            DebugLog.e(TAG, "bluetoothstate run: " + mediaDevice.name() + " id: " + mediaDevice.id() + " Type: " + mediaDevice.deviceType() + " Connection State: " + mediaDevice.connectionState());
            if (mediaDevice.deviceType() == DeviceType.BLUETOOTH) {
                CalvofenSDK.instance();
                CalvofenSDK.audio().getLocal()
                        .connect(mediaDevice)
                        .then(result -> {
                            onBluetoothDeviceConnected(result);
                        })
                        .execute();
            }

        }
    }

    /**
     * Starts a connect for every external speaker in the list.
     */
    private void connectExternalSpeakers(List<MediaDevice> list) throws Throwable {
        for (MediaDevice mediaDevice : list) {
            DebugLog.e(TAG, "bluetoothstate run: " + mediaDevice.name() + " id: " + mediaDevice.id() + " Type: " + mediaDevice.deviceType() + " Connection State: " + mediaDevice.connectionState());
            if (mediaDevice.deviceType() == DeviceType.EXTERNAL_SPEAKER) {
                CalvofenSDK.instance();
                CalvofenSDK.audio().getLocal()
                        .connect(mediaDevice)
                        .then(result -> {
                            onExternalSpeakerConnected(result);
                        })
                        .execute();
            }

        }
    }

    private void onExternalSpeakerConnected(Boolean aBoolean) throws Throwable {
        switchSpeakerButtonUI2();
    }

    private void onBluetoothDeviceConnected(Boolean aBoolean) throws Throwable {
        switchSpeakerButtonUI2();
    }

    private void onInternalDeviceConnected(Boolean aBoolean) throws Throwable {
        switchSpeakerButtonUI2();

    }

    /**
     * Flips isSpeakerOn before any route change completes. switchSpeakerButtonUI2 later overwrites
     * it from the real route once a connect finishes.
     */
    private void toggleSpeaker2Helper() {
        DebugLog.e(TAG, "toggleSpeaker() called");
        boolean speakerOn = tutorialState.isSpeakerOn;
        // Was on: go back to Bluetooth if a headset is connected, otherwise to the internal
        // speaker or wired headset.
        if (speakerOn) {
            tutorialState.isSpeakerOn = !speakerOn;
            CalvofenSDK.instance();
            if (CalvofenSDK.audio().getLocal().getSoundManager().isBluetoothHeadsetConnected()) {
                CalvofenSDK.instance();
                CalvofenSDK.audio().getLocal()
                        .enumerateDevices()
                        .then(list -> {
                            connectBluetoothDevices(list);
                        })
                        .execute();
            } else {
                CalvofenSDK.instance();
                CalvofenSDK.audio().getLocal()
                        .enumerateDevices()
                        .then(list -> {
                            connectSpeakerDevices(list);
                        })
                        .execute();
            }
        } else {
            // Was off: route to the external speaker.
            tutorialState.isSpeakerOn = !speakerOn;
            CalvofenSDK.instance();
            CalvofenSDK.audio().getLocal()
                    .enumerateDevices()
                    .then(list -> {
                        connectExternalSpeakers(list);
                    })
                    .execute();
        }
    }

    /**
     * Shown at most once per denial. onRequestPermissionsResult clears canShowMicAlert before
     * calling this.
     */
    private void showMicPermissionDenied() {
        DebugLog.e(TAG, "alertView() called");
        AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.setCanceledOnTouchOutside(false);
        alert.setTitle("Permission Denied");
        alert.setMessage("Without mic access your voice can not be sent to the Caller.");
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "Sure", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Retry re-arms the flag so that a second denial can show this dialog again.
                tutorialState.canShowMicAlert = true;

                requestRecordPermission();
            }
        });
        alert.show();
    }

    /**
     * With the Calvofen provider and an answered call, ends the call without asking. Every other
     * case asks for confirmation first.
     */
    private void confirmRejectCall() {
        DebugLog.e(TAG, "alertViewToRejectCall() called");
        if (Prefs.getCallProvider().equalsIgnoreCase("Calvofen") && tutorialState.callAnswered) {
            endCall();
        } else {
            AlertDialog alert = new AlertDialog.Builder(context).create();
            alert.setCanceledOnTouchOutside(false);
            alert.setTitle("Confirmation!!!");
            alert.setMessage("Are you sure you want to reject the call ?");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    endCall();
                    dialog.dismiss();
                }
            });

            alert.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Capitalises each run of ASCII letters and lower-cases the rest of the run. Other characters
     * split runs and stay as they are. Example: "jOHN o'neil" becomes "John O'Neil".
     */
    private String toTitleCase(String str) {
        try {
            StringBuffer result = new StringBuffer();
            // [a-z] with CASE_INSENSITIVE also matches A-Z but not accented letters, so "élan"
            // becomes "éLan".
            Matcher match = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(str);

            while (match.find()) {
                match.appendReplacement(result, match.group(1).toUpperCase() + match.group(2).toLowerCase());
            }
            match.appendTail(result);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception, including a null input, the input is returned unchanged.
        return str;
    }

    /**
     * On Android M and later, this always starts a RECORD_AUDIO request with request code 1 and
     * returns false, so answering resumes in onRequestPermissionsResult. Below M it returns true,
     * because permissions are granted at install time.
     */
    private boolean requestRecordPermission() {
        boolean granted = true;
        String[] PERMISSIONS = {
                android.Manifest.permission.RECORD_AUDIO,};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, 1);
            granted = false;
        }
        return granted;
    }

    /**
     * NEW_TASK together with CLEAR_TASK replaces the whole task, so this call screen is removed as
     * well.
     */
    public void launchSplash(Context context) {
        Intent dialogIntent = new Intent(context, Splash.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(dialogIntent);
    }

    /**
     * Entry point for answering from the UI or a notification action.
     */
    public void answerCall(String sayFrom) {
        DebugLog.e(TAG, "verify-Going to Answer the Call : After accept button click");
        // "answer" tells onRequestPermissionsResult to answer once the microphone permission is
        // granted.
        tutorialState.pendingAction = "answer";
        // Stays set until the timer in answerIncomingCall clears it. Until then, hang-up only
        // shows a wait message.
        tutorialState.checkCallConnect = true;
        if (!BundleConverter.isOnPhoneCall(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later this branch never answers directly, because
                // requestRecordPermission returns false there. The answer comes from the
                // permission callback.
                if (requestRecordPermission()) {
                    answerIncomingCall("Method 1");
                }
            } else
                answerIncomingCall("Method 2");
        } else {
            // The user is busy on a telecom call and has to end it first.
            AppController.getInstance();
            AppController.getCallHandler(context).showAlert("You're already on Phone call. Please disconnect that and then answer this call.");
        }
    }

    /**
     * Failures while playing are swallowed, so a missing clip never interrupts the call flow.
     */
    public void playAudioClip(String tag, String what) {
        try {
            DebugLog.e(TAG, "******playSayMusic :" + tag);
            audioPlayer = new SoundPlayer(context).play(tag, what, false, false, 2);
        } catch (Exception e) {
        }
    }

    /**
     * Chooses what to show from the call state. Not yet launched, or launched but neither joined
     * nor connecting, shows the incoming view. Connecting shows "Connecting" and joins or
     * reconnects. Joined and connected shows the in-call view. Joined but not connected shows
     * "Connecting" for 1 s before the in-call view.
     */
    public void plotCallScreen2() {
        DebugLog.e(TAG, "plotCallScreen() called");
        DebugLog.e(TAG, "plotCallScreen: checkScreenLaunched - " + tutorialState.checkScreenLaunched + " conferenceJoin - " + tutorialState.conferenceJoined + " checkCallConnect - " + tutorialState.checkCallConnect);
        if (!tutorialState.checkScreenLaunched) {
            beforeJoinPlotScreen2();
        } else if (!tutorialState.conferenceJoined) {
            if (!tutorialState.checkCallConnect) {
                beforeJoinPlotScreen2();
            } else {
                // Ends the no-hang-up window after disconnectWaitSeconds. Example: with a wait of
                // 30, hang-up works again 30 s after this point.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tutorialState.checkCallConnect = false;
                    }
                }, tutorialState.disconnectWaitSeconds * 1000);
                incomingLayout.setVisibility(View.GONE);
                connectedLayout.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                startLayout.setVisibility(View.GONE);
                stopRingtoneAndVibration();
                endLabel.setText("end");
                // Set before the join so that other answer paths stop early at
                // answerIncomingCall's guard.
                tutorialState.callAnswered = true;
                statusText.setText(2131952598);
                tutorialState.callStatus = "Connecting";
                prepareForAnswer();
                disableView(hangUpLayout, hangUpButton);
                if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
                    if (tutorialState.conferenceId != null && tutorialState.conferenceId.length() > 0) {
                        AppController.getInstance();
                        AppController.getCallHandler(context).sendCallEvent("call_answered");
                        CallEventReporter.INSTANCE.sendEvent("call_answered");
                        try {
                            if (CalvofenSDK.session().isSocketOpen()) {
                                // Cleared while the join is in flight. It is set again when the
                                // joined screen is plotted. On the closed-socket and exception
                                // paths it stays true, so those paths are not retried from the
                                // answer guard.
                                tutorialState.callAnswered = false;
                                DebugLog.e(TAG, "verify: calling joinConference from main button tap case : conferenceId = " + tutorialState.conferenceId);
                                AppController.getInstance();
                                AppController.getCallHandler(context).joinConference(tutorialState.conferenceId, 2);
                            } else {
                                tutorialState.callAnswered = true;
                                Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
                                AppController.getInstance();
                                AppController.getCallHandler(context).reconnectSession(getApplication());
                            }
                        } catch (Exception e) {
                            tutorialState.callAnswered = true;
                            Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        DebugLog.e(TAG, "******conferenceId :" + tutorialState.conferenceId);
                        AppController.getInstance();
                        // No conference id yet, so one is fetched and nothing joins here.
                        AppController.getCallHandler(context).fetchConferenceId("3");
                    }
                }
            }
        } else if (tutorialState.callConnected) {
            statusText.setText(2131952596);
            tutorialState.callStatus = "Connected";
            statusText.setVisibility(View.GONE);
            afterJoinPlotScreen2();
            updateBasicUI2();
        } else {
            statusText.setText(2131952598);
            tutorialState.callStatus = "Connecting";
            prepareForAnswer();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    statusText.setText(2131952596);
                    tutorialState.callStatus = "Connected";
                    statusText.setVisibility(View.GONE);
                    afterJoinPlotScreen2();
                    updateBasicUI2();
                }
            }, 1000);
        }
    }

    /**
     * Expert side only. An empty partnerImageUrl uses the default avatar. A null URL throws at
     * equals(), the exception is caught, and the avatars stay as they were.
     */
    public void setDataOfViews() {
        DebugLog.e(TAG, "setDataofViews() called");
        if (Prefs.getUserType().equalsIgnoreCase("expert")) {
            try {
                if (tutorialState.partnerImageUrl.equals("")) {
                    callerAvatar.setImageResource(2131231270);
                    expertAvatar.setImageResource(2131231270);
                } else {
                    new BundleConverter(this).loadImage(tutorialState.partnerImageUrl, callerAvatar, context);
                    new BundleConverter(this).loadImage(tutorialState.partnerImageUrl, expertAvatar, context);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // INVISIBLE keeps the layout space for experts, while GONE collapses it for other
            // users.
            peerNameView.setVisibility(View.INVISIBLE);
            assignmentPanel.setVisibility(View.INVISIBLE);
        } else {
            peerNameView.setVisibility(View.GONE);
            assignmentPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 1 s after connecting. The timer is shown only when showTimeLimit is "1" and timeLimit
     * is non-empty.
     */
    public void startTimeLimitWatch() {
        DebugLog.e(TAG, "startWatch() called");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    statusText.setVisibility(View.GONE);
                    DebugLog.e(TAG, "check_show_timelimit,place 5:" + tutorialState.showTimeLimit + ":" + tutorialState.timeLimit);
                    // showTimeLimit must be non-null. Any exception here skips the 60 s post
                    // below, so this watch then never sets reserveAllowed.
                    if (tutorialState.showTimeLimit.equalsIgnoreCase("1")
                            && tutorialState.timeLimit != null && tutorialState.timeLimit.length() > 0) {
                        DebugLog.e(TAG, "check_show_timelimit,place 4:" + tutorialState.showTimeLimit);
                        tutorialState.timeLimitView.setVisibility(View.VISIBLE);
                        startCountdownTimer(tutorialState.timeLimit);
                    } else {
                        tutorialState.timeLimitView.setVisibility(View.GONE);
                    }
                    DebugLog.e(TAG, "check_timelimit:" + tutorialState.timeLimit);
                    // Reserve requests are allowed 60 s after the watch fires, which is 61 s after
                    // onConnecting.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tutorialState.reserveAllowed = true;
                        }
                    }, 60000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    public void startButtonAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, 2130772010);
        startButton.setAnimation(animation);
    }

    public void stopRingtoneAndVibration() {
        try {
            if (tutorialState.ringtone != null) {
                tutorialState.ringtone.stop();
            }
            stopVibration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the bottom padding of the controls row, in px, from the display size. Examples:
     * 1080x1776 gives 25, 720x1280 gives 40, and 1080x2340 keeps the layout's own padding.
     */
    public void adjustLayoutPadding() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int Screen_Width = size.x;
        int Screen_Heigh = size.y;

        DebugLog.e(TAG, "Screen_Width" + Screen_Width);
        DebugLog.e(TAG, "Screen_height" + Screen_Heigh);
        LinearLayout controlsLayout = (LinearLayout) findViewById(2131362947);

        if (Screen_Width <= 1080 && Screen_Heigh <= 1794) {
            if ((Screen_Width == 1080) && (Screen_Heigh == 1776)) {
                controlsLayout.setPadding(0, 0, 0, 25);
            } else
                controlsLayout.setPadding(0, 0, 0, 40);

        } else if (Screen_Width <= 1000 && Screen_Heigh <= 1700) {
            controlsLayout.setPadding(0, 0, 0, 35);

        } else if (Screen_Width < 920 && Screen_Heigh < 1600) {
            controlsLayout.setPadding(0, 0, 0, 30);

        } else if (Screen_Width < 840 && Screen_Heigh < 1500) {
            controlsLayout.setPadding(0, 0, 0, 25);

        } else if (Screen_Width < 760 && Screen_Heigh < 1400) {
            controlsLayout.setPadding(0, 0, 0, 20);

        } else if (Screen_Width < 680 && Screen_Heigh < 1300) {
            controlsLayout.setPadding(0, 0, 0, 15);

        } else if (Screen_Width < 600 && Screen_Heigh < 1200) {
            controlsLayout.setPadding(0, 0, 0, 10);

        }
    }

    public void stopVibration() {

        if (tutorialState.vibrator != null) {
            tutorialState.vibrator.cancel();
        }
    }

    /**
     * The duration is a decimal string of seconds. A non-numeric value throws
     * NumberFormatException from the first parse, before any timer is created.
     */
    public void startCountdownTimer(String duration) {
        String durationMin = new BundleConverter(context).formatDuration(Integer.parseInt(duration));
        tutorialState.timeLimitReached = false;
        int allowedDurationSeconds = Integer.parseInt(duration);
        DebugLog.e(TAG, "verify-timelimit timer seconds" + duration);

        // Cancels the previous timer so that only one countdown ever drives the call.
        if (tutorialState.callTimer != null) {
            tutorialState.callTimer.cancel();
            tutorialState.callTimer = null;
        }
        // Timer for the allowed duration (given in seconds), ticking every second
        tutorialState.callTimer = new CountDownTimer(allowedDurationSeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // On finish the timer removes itself, so afterJoinPlotScreen2 stops treating a
                // time limit as active, and the call is left.
                if (tutorialState.callTimer != null) {
                    tutorialState.callTimer.cancel();
                    tutorialState.callTimer = null;
                }
                AppController.getInstance();
                AppController.getCallHandler(context).leaveCall("LeftCall when timer finish");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Whole seconds remaining, truncated. Example: 1799400 ms left gives "1799".
                    tutorialState.remainingSeconds = millisUntilFinished / 1000 + "";
                    // Elapsed seconds use the same truncation. Example: 1800 allowed and 1799 left
                    // gives 1 elapsed.
                    int elapsedSec = (int) (allowedDurationSeconds - millisUntilFinished / 1000);
                    DebugLog.e(TAG, "verify-timelimit timer seconds to hour " + new BundleConverter(context).formatDuration(elapsedSec));
                    if (tutorialState.timeLimitView != null) {
                        tutorialState.timeLimitView.setText(new BundleConverter(context).formatDuration(elapsedSec) + " of " + durationMin + " mins");
                    }

                    BundleConverter.onTimeLimitTick(millisUntilFinished / 1000, allowedDurationSeconds);
                } catch (NumberFormatException e) {
                    e.getMessage();
                }
            }
        }.start();

    }

    /**
     * Derives isSpeakerOn from the route in use. Only ROUTE_SPEAKER counts as on. Unlisted routes
     * leave both the flag and the button unchanged.
     */
    public void switchSpeakerButtonUI2() {
        DebugLog.e(TAG, "switchSpeakerButtonUI() called");
        switch (CalvofenSDK.audio().getLocal().getSoundManager().currentRoute()) {
            case ROUTE_PHONE:
                tutorialState.isSpeakerOn = false;
                speakerButton.setText(2131952041);
                speakerButton.setBackgroundResource(2131230911);
                break;
            case ROUTE_HEADSET:
                tutorialState.isSpeakerOn = false;
                speakerButton.setText(2131952035);
                speakerButton.setBackgroundResource(2131230911);
                break;
            case ROUTE_SPEAKER:
                tutorialState.isSpeakerOn = true;
                speakerButton.setText(2131952042);
                speakerButton.setBackgroundResource(2131231423);
                break;
            case ROUTE_BLUETOOTH:
                tutorialState.isSpeakerOn = false;
                speakerButton.setText(2131952027);
                speakerButton.setBackgroundResource(2131230911);
                break;
            default:
                break;
        }
    }

    /**
     * Posts to the UI thread, so SDK callbacks on other threads can call it.
     */
    public void endCall() {
        DebugLog.e(TAG, "CallEnd() called");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tutorialState.callEnding = true;
                // Tells endCallAction that the user chose to end the call, so an unjoined
                // conference is rejected instead of silently ignored.
                tutorialState.hangUpButtonAction = true;
                endLabel.setText("end");
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(2131952606));
                tutorialState.callStatus = "Ending";
                // Stage "8" is sent here, and endCallAction sends "7" afterwards.
                new BundleConverter(context).sendCallStage("8");
                setRecordingView(false);
                endCallAction("click on call end button");
                tutorialState.callReceivedVia = null;
                // Remembered as the last conference. beforeJoinPlotScreen2 clears this for the
                // next incoming call.
                Prefs.setLastConferenceId(tutorialState.conferenceId);
            }
        });

    }

    /**
     * Does nothing while muteLocked is set.
     */
    public void toggleMute3() {
        DebugLog.e(TAG, "toggleMute() called");

        if (tutorialState.muteLocked) {
            return;
        }
        tutorialState.muteConference = !tutorialState.muteConference;
        DebugLog.e(TAG, "verify- toggleMute and checking the value of muteConference receiver end=" + tutorialState.muteConference);
        if (tutorialState.muteConference) {
            // The SDK and the call handler are told only while a conference is active. Before
            // that, only the flag and the UI change.
            if (tutorialState.conferenceActive) {
                CalvofenSDK.instance();
                CalvofenSDK.conference().mute(tutorialState.muteConference);
                AppController.getInstance();
                AppController.getCallHandler(context).setMuted(tutorialState.muteConference);
            }
            muteButton.setText(2131952037);
            muteButton.setBackgroundResource(2131230895);
            muteIndicatorText.setVisibility(View.VISIBLE);
            // A fresh helper per mute. The previous instance is not stopped here.
            muteHelper = new MuteAlertHelper(context);
            muteHelper.start();
        } else {
            muteButton.setText(2131952038);
            muteButton.setBackgroundResource(2131230911);
            muteIndicatorText.setVisibility(View.GONE);
            if (muteHelper != null) {
                muteHelper.stop();
            }
            if (tutorialState.conferenceActive) {
                CalvofenSDK.instance();
                CalvofenSDK.conference().mute(tutorialState.muteConference);
                AppController.getInstance();
                AppController.getCallHandler(context).setMuted(tutorialState.muteConference);
            }
        }

    }

    /**
     * Calvofen with a pushed call that is not yet registered: opens a session when both tokens are
     * present, otherwise registers the device when a user id and email exist, otherwise only logs.
     * Any other provider starts the ping test and, when the monitor pref is "on", the network
     * monitor. Exceptions are logged and swallowed.
     */
    public void registerCalvofen() {
        DebugLog.e(TAG, "Going to register vox");
        try {
            DebugLog.e(TAG, "verify : call_received_via = " + tutorialState.callReceivedVia + " , CalvofenRegisterStatus = " + tutorialState.calvofenRegisterStatus);
            if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
                if (tutorialState.callReceivedVia != null && tutorialState.callReceivedVia.equals("push")) {
                    if (!tutorialState.calvofenRegisterStatus) {

                        if (Prefs.getAccessToken() != null
                                && Prefs.getAccessToken().length() > 0
                                && Prefs.getRefreshToken() != null
                                && Prefs.getRefreshToken().length() > 0) {
                            AppController.getInstance();
                            AppController.getCallHandler(context).openSession(context, getApplication(), false, "1");
                        } else if (!(Prefs.getUserId().isEmpty()) && !(Prefs.getUserEmail().isEmpty())) {
                            DebugLog.e(TAG, "verify--CallScreenTeacher : going for reg");
                            AppController.getInstance();
                            AppController.getCallHandler(context).showProgress(context, "Registering Your Device...");
                            AppController.getInstance();
                            AppController.getCallHandler(context).registerDevice(context, getApplication(), "login_customer");
                        } else {
                            DebugLog.e(TAG, "verify--CallScreenTeacher : unable to going for reg");
                        }

                    } else {
                        DebugLog.e(TAG, "Calvofen Register Status is true");
                    }
                }
            } else {
                BundleConverter.startPingTest(this, networkStatusText);
                if (Prefs.getNetworkMonitorState().equals("on")) {
                    BundleConverter.startNetworkMonitor(this);
                }
            }

        } catch (Exception e) {
            DebugLog.e(TAG, "*****excep" + e.getMessage());
        }
    }

    /**
     * Shows only the first entry of each calendar array. A missing key, an empty array, or an
     * entry without "assignment" shows "No Assignment". Example: {"my_calendar":[]} gives "No
     * Assignment" in both tabs.
     */
    public void showAssignmentData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("my_calendar")) {
                JSONArray jsonArray = jsonObject.getJSONArray("my_calendar");
                if (jsonArray.length() > 0) {
                    JSONObject tempObj = jsonArray.getJSONObject(0);
                    if (tempObj.has("assignment")) {
                        myCalendarText.setText(tempObj.getString("assignment"));
                    } else {
                        myCalendarText.setText("No Assignment");
                    }
                } else {
                    myCalendarText.setText("No Assignment");
                }
            } else {
                myCalendarText.setText("No Assignment");
            }

            if (jsonObject.has("partner_calendar")) {
                JSONArray jsonArray = jsonObject.getJSONArray("partner_calendar");
                if (jsonArray.length() > 0) {
                    JSONObject tempObj = jsonArray.getJSONObject(0);
                    if (tempObj.has("assignment")) {
                        partnerCalendarText.setText(tempObj.getString("assignment"));
                    } else {
                        partnerCalendarText.setText("No Assignment");
                    }
                } else {
                    partnerCalendarText.setText("No Assignment");
                }
            } else {
                partnerCalendarText.setText("No Assignment");
            }

            calendarLayout.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The assignment control is enabled only when at least one assignment is loaded.
     */
    public void updateCollaborationView() {
        if (tutorialState.assignments != null && tutorialState.assignments.size() > 0) {
            enableView(assignmentLayout, assignmentButton);
        } else
            disableView(assignmentLayout, assignmentButton);

    }

    public void updateBasicUI2() {
        DebugLog.e(TAG, "updateBasicUI() called");

        enableView(muteLayout, muteButton);

        enableView(reportLayout, reportButton);

        // The speaker control stays as it was when the "speaker_disabled_on_call" pref is set.
        if (!Prefs.getBoolean("speaker_disabled_on_call"))
            enableView(speakerLayout, speakerButton);


        enableView(hangUpLayout, hangUpButton);
    }

    /**
     * disableView forces views VISIBLE, so the GONE calls for non-experts have to come after it.
     */
    public void prepareForAnswer() {
        DebugLog.e(TAG, "before receiving answer data");
        disableView(assignmentLayout, assignmentButton);
        disableView(notesLayout, notesButton);
        disableView(pinLayout, pinButton);
        disableView(quizLayout, quizButton);
        disableView(recordLayout, recordButton);

        if (Prefs.getUserType().equalsIgnoreCase("expert"))
            signalLayout.setVisibility(View.VISIBLE);
        else {
            assignmentLayout.setVisibility(View.GONE);
            notesLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.GONE);
            quizLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            // May show the assignment control again when assignments are enabled.
            updateExpertViews();
        }

        DebugLog.e(TAG, String.valueOf(tutorialState.assignmentEnabled));
    }

    /**
     * Does nothing before the call is answered. After that the panels are always hidden. The
     * request UI appears only for experts, once per call, and only after reserveAllowed is set by
     * startTimeLimitWatch.
     */
    public void requestReserve(String called) {
        if (!tutorialState.callAnswered) {
            return;
        }
        DebugLog.e(TAG, "verify-callback request_reserve, step- 1," + tutorialState.reserveRequested + " :" + tutorialState.reserveAllowed);
        assignmentPanel.setVisibility(View.GONE);
        reservePanel.setVisibility(View.GONE);
        if (tutorialState.reserveRequested || !tutorialState.reserveAllowed) {
            DebugLog.e(TAG, "verify-callback request_reserve, step- 3," + tutorialState.reserveRequested + " :" + tutorialState.reserveAllowed);

        } else {
            if (Prefs.getUserType().equalsIgnoreCase("expert")) {
                DebugLog.e(TAG, "verify-callback request_reserve, step- 2," + tutorialState.reserveRequested + " :" + tutorialState.reserveAllowed);
                AppController.getInstance();
                AppController.getCallHandler(context).showReserveRequest(assignmentPanel, cancelText, reservePanel, called);
            }
        }
    }

    /**
     * Experts get a recording reset followed by a new recording. Other users keep an invisible
     * record slot so the layout does not shift.
     */
    public void setupExpertCall() {
        if (Prefs.getUserType().equalsIgnoreCase("expert")) {
            enableView(recordLayout, recordButton);
            expertPanel.setVisibility(View.GONE);
            new BundleConverter(context).resetRecording();
            new BundleConverter(context).startRecording(context, "1");

        } else {

            recordLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Posts to the UI thread so the peer mute icon can be updated from SDK threads.
     */
    public void updateOtherPersonMuteState3(final boolean state) {
        DebugLog.e(TAG, "updateOtherPersonMuteState() called with: mute = [" + state + "]");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = (ImageView) findViewById(2131363255);
                if (state) {
                    imageView.setImageResource(2131231376);
                } else {
                    imageView.setImageResource(2131231642);
                }
            }
        });
    }

    /**
     * UI-thread safe. INVISIBLE keeps the indicator's space when recording is off.
     */
    public void setRecordingView(final boolean check) {
        DebugLog.e(TAG, "updateRecordingView() called with: check = [" + check + "]");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (check) {
                    recordingIndicator.setVisibility(View.VISIBLE);
                } else {
                    recordingIndicator.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Assignment enabled: shows the signal bars and the assignment control, and hides pin and
     * notes without collapsing them. Disabled: collapses both the signal bars and the assignment
     * control.
     */
    public void updateExpertViews() {
        if (tutorialState.assignmentEnabled) {
            signalLayout.setVisibility(View.VISIBLE);
            enableView(assignmentLayout, assignmentButton);
            assignmentInfoLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.INVISIBLE);
            notesLayout.setVisibility(View.INVISIBLE);
        } else {
            signalLayout.setVisibility(View.GONE);
            assignmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every control shares this activity as its listener, and onClick tells them apart by view
     * identity.
     */
    public void setClickListeners() {
        networkStatusText.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        hangUpLayout.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        quizButton.setOnClickListener(this);
        notificationButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        pinButton.setOnClickListener(this);
        assignmentButton.setOnClickListener(this);
        notesButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        quizLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        notesLayout.setOnClickListener(this);
        assignmentLayout.setOnClickListener(this);
        pinLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        muteLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        assignmentPanel.setOnClickListener(this);
        reportText.setOnClickListener(this);
        firstTabView.setOnClickListener(this);
        secondTabView.setOnClickListener(this);

    }

    /**
     * Levels 20, 40, 60, 80 and 100 fully light 1 to 5 bars and dim the rest to 0.3 alpha.
     * Example: 60 lights three bars. Any other value recolours the bars but keeps the previous
     * alphas.
     */
    public void updateSignalLevel(final int calledSignalLevel, final boolean keepView) {

        DebugLog.e(TAG, "verify-get Signal Level, =" + calledSignalLevel + ",keep=" + keepView + " Thread = " + Thread.currentThread().getName());
        // Set on every update, so the bars only become tappable once a level has arrived.
        signalLayout.setOnClickListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.e(TAG, "setSignalCount run: Thread = " + Thread.currentThread().getName());
                int barColor;
                int keepBarColor;
                barColor = Color.parseColor(context.getString(2131099851));
                keepBarColor = Color.parseColor(context.getString(2131099650));

                if (!keepView) {
                    signalBar1.setBackgroundColor(barColor);
                    signalBar2.setBackgroundColor(barColor);
                    signalBar3.setBackgroundColor(barColor);
                    signalBar4.setBackgroundColor(barColor);
                    signalBar5.setBackgroundColor(barColor);
                } else {
                    signalBar1.setBackgroundColor(keepBarColor);
                    signalBar2.setBackgroundColor(keepBarColor);
                    signalBar3.setBackgroundColor(keepBarColor);
                    signalBar4.setBackgroundColor(keepBarColor);
                    signalBar5.setBackgroundColor(keepBarColor);
                }

                if (calledSignalLevel == 20) {
                    signalBar1.setAlpha(1f);
                    signalBar2.setAlpha(0.3f);
                    signalBar3.setAlpha(0.3f);
                    signalBar4.setAlpha(0.3f);
                    signalBar5.setAlpha(0.3f);
                } else if (calledSignalLevel == 40) {
                    signalBar1.setAlpha(1f);
                    signalBar2.setAlpha(1f);
                    signalBar3.setAlpha(0.3f);
                    signalBar4.setAlpha(0.3f);
                    signalBar5.setAlpha(0.3f);

                } else if (calledSignalLevel == 60) {
                    signalBar1.setAlpha(1f);
                    signalBar2.setAlpha(1f);
                    signalBar3.setAlpha(1f);
                    signalBar4.setAlpha(0.3f);
                    signalBar5.setAlpha(0.3f);
                } else if (calledSignalLevel == 80) {
                    signalBar1.setAlpha(1f);
                    signalBar2.setAlpha(1f);
                    signalBar3.setAlpha(1f);
                    signalBar4.setAlpha(1f);
                    signalBar5.setAlpha(0.3f);
                } else if (calledSignalLevel == 100) {
                    signalBar1.setAlpha(1f);
                    signalBar2.setAlpha(1f);
                    signalBar3.setAlpha(1f);
                    signalBar4.setAlpha(1f);
                    signalBar5.setAlpha(1f);
                }
            }
        });

    }

    /**
     * Calvofen: a title containing "poor" or "concerning" (case-sensitive) forces the kept,
     * highlighted state. A kept state stores the title and message for the tap popup. Otherwise
     * the text turns gray, auto-hides after 7 s, and the stored texts are cleared. Other providers
     * act only when "enable_ping_test" is set and never store texts.
     */
    public void checkNetworkStatus(final String title, final String message, boolean keepCalledView) {
        DebugLog.e(TAG, "check_network : title =" + title + ", Message =" + message + ", keep =" + keepCalledView);

        if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
            try {
                boolean keepView = keepCalledView;

                if (title.contains("poor") || title.contains("concerning")) {
                    keepView = true;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkStatusText.setVisibility(View.VISIBLE);
                        networkStatusText.setText(title);
                    }
                });

                if (!keepView) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int gray = Color.parseColor(context.getString(2131099738));
                            networkStatusText.setBackgroundColor(gray);
                        }
                    });

                    if (handler != null) {
                        // hideRunnable exists only after beforeJoinPlotScreen2 has run, so a
                        // status shown earlier does not auto-hide.
                        if (hideRunnable != null) {
                            // Removing before re-posting restarts the 7 s window on each update
                            // instead of stacking hides.
                            handler.removeCallbacks(hideRunnable);
                            handler.postDelayed(hideRunnable, 7000);
                        }
                    }
                    Prefs.putString("low_network_title", "");
                    Prefs.putString("low_network_message", "");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int signal = Color.parseColor(context.getString(2131099769));
                            networkStatusText.setBackgroundColor(signal);
                        }
                    });
                    Prefs.putString("low_network_title", title);
                    Prefs.putString("low_network_message", message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (Prefs.getBoolean("enable_ping_test")) {

                try {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkStatusText.setVisibility(View.VISIBLE);
                            networkStatusText.setText(title);
                        }
                    });

                    if (!keepCalledView) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int gray = Color.parseColor(context.getString(2131099738));
                                networkStatusText.setBackgroundColor(gray);
                            }
                        });

                        if (handler != null) {
                            if (hideRunnable != null) {
                                handler.removeCallbacks(hideRunnable);
                                handler.postDelayed(hideRunnable, 7000);
                            }
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int signal = Color.parseColor(context.getString(2131099769));
                                networkStatusText.setBackgroundColor(signal);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hang-up is disabled here, and connectCall enables it again.
     */
    public void afterJoinPlotScreen2() {
        DebugLog.e(TAG, "afterJoinPlotScreen() called");
        incomingLayout.setVisibility(View.GONE);
        connectedLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.GONE);
        networkStatusText.setVisibility(View.VISIBLE);
        stopRingtoneAndVibration();
        disableView(hangUpLayout, hangUpButton);
        endLabel.setText("end");
        tutorialState.callAnswered = true;
        if (tutorialState.isRecording) {
            setRecordingView(true);
        } else {
            setRecordingView(false);
        }
        // The time-limit text is shown again only while a countdown exists.
        if (tutorialState.callTimer != null) {
            if (tutorialState.timeLimitView != null) {
                tutorialState.timeLimitView.setVisibility(View.VISIBLE);
            }
        }
        afterAnswerData();
        requestReserve("0");
        updateCollaborationView();

    }

    /**
     * Fills the in-call tools from loaded data: notes, pin, quizzes, assignments and the expert's
     * own avatar.
     */
    public void afterAnswerData() {
        DebugLog.e(TAG, "after receiving answer data");
        DebugLog.e(TAG, String.valueOf(tutorialState.assignmentEnabled));

        assignmentInfoLayout.setVisibility(View.VISIBLE);
        updateCollaborationView();

        if (AppController.getInstance().notes != null && !AppController.getInstance().notes.isEmpty()) {
            enableView(notesLayout, notesButton);
        } else {
            disableView(notesLayout, notesButton);
        }

        if (tutorialState.pinEnabled) {
            enableView(pinLayout, pinButton);
        } else {
            disableView(pinLayout, pinButton);
        }
        // Without quizzes, only experts get a disabled quiz control. Other users keep whatever
        // state it had.
        if (tutorialState.quizzes != null && tutorialState.quizzes.size() > 0) {
            enableView(quizLayout, quizButton);
        } else if (Prefs.getUserType().equalsIgnoreCase("expert")) {
            disableView(quizLayout, quizButton);
        }

        if (Prefs.getProfileImage() != null && Prefs.getUserType().equalsIgnoreCase("expert") && !Prefs.getProfileImage().equals("")) {
            try {
                new BundleConverter(this).loadImage(Prefs.getProfileImage(), callerAvatar, context);
                new BundleConverter(this).loadImage(Prefs.getProfileImage(), expertAvatar, context);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        setCallerTitles();
    }

    /**
     * The callAnswered guard lets the several answer paths call this without joining twice.
     */
    public void answerIncomingCall(String sayFrom) {
        DebugLog.e(TAG, "Going to answer - place :" + sayFrom);
        if (tutorialState.callAnswered) {
            DebugLog.e(TAG, "no need to process - Because call is already taken.");

            return;
        }

        // Removes the incoming-call notification once the user has answered.
        new NotificationHelper(context).cancel("incoming-call");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tutorialState.checkCallConnect = false;
            }
        }, tutorialState.disconnectWaitSeconds * 1000);

        incomingLayout.setVisibility(View.GONE);
        connectedLayout.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.GONE);
        stopRingtoneAndVibration();
        endLabel.setText("end");
        tutorialState.callAnswered = true;
        AppController.getInstance();
        // Marked closed while the join starts, then marked open again below.
        AppController.getCallHandler(context).setCallScreenOpen(false);
        statusText.setText(2131952598);
        tutorialState.callStatus = "Connecting";
        prepareForAnswer();
        disableView(hangUpLayout, hangUpButton);

        if (tutorialState.conferenceId != null && tutorialState.conferenceId.length() > 0) {
            AppController.getInstance();
            AppController.getCallHandler(context).sendCallEvent("call_answered");
            CallEventReporter.INSTANCE.sendEvent("call_answered");
            try {
                if (CalvofenSDK.session().isSocketOpen()) {
                    tutorialState.callAnswered = false;
                    DebugLog.e(TAG, "verify: calling joinConference from main button tap case : conferenceId = " + tutorialState.conferenceId);
                    AppController.getInstance();
                    AppController.getCallHandler(context).joinConference(tutorialState.conferenceId, 2);
                } else {
                    tutorialState.callAnswered = true;
                    Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
                    AppController.getInstance();
                    AppController.getCallHandler(context).reconnectSession(getApplication());
                }
            } catch (Exception e) {
                tutorialState.callAnswered = true;
                Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
            }

        } else {
            DebugLog.e(TAG, "******conferenceId :" + tutorialState.conferenceId);
            AppController.getInstance();
            AppController.getCallHandler(context).fetchConferenceId("3");
        }
        AppController.getInstance();
        AppController.getCallHandler(tutorialState.appContext).setCallScreenOpen(true);


        // 2 s after answering, if the phone's speakerphone is still on, the route is toggled once
        // through toggleSpeaker2Helper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != tutorialState.audioManager) {
                    if (tutorialState.audioManager.isSpeakerphoneOn()) {
                        DebugLog.e(TAG, "answer: Speaker is on");
                        toggleSpeaker2Helper();
                    } else {
                        DebugLog.e(TAG, "answer: Speaker is off");
                    }

                }

            }
        }, 2000);


    }

    /**
     * Shows the ringing UI and acts on any accept or reject action that came with the launch
     * intent.
     */
    public void beforeJoinPlotScreen2() {
        DebugLog.e(TAG, "beforeJoinPlotScreen() called");
        CallEventReporter.INSTANCE.onIncomingCallShown();
        incomingLayout.setVisibility(View.VISIBLE);
        connectedLayout.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.GONE);
        tutorialState.timeLimitView.setVisibility(View.GONE);
        // Created once and reused by checkNetworkStatus to hide the network text.
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    networkStatusText.setVisibility(View.INVISIBLE);
                }
            };
        }

        if (statusText != null) {
            statusText.setText(2131952627);
            tutorialState.callStatus = "Incoming Call";
        }
        AppController.getInstance();
        AppController.getCallHandler(context).endTelecomCall();
        // The ring timeout is passed as "30".
        new BundleConverter(context).setRingTimeout("30");
        greetingText.setText("Hi, " + Prefs.getFirstName() + " - " + getString(2131951791));

        startButtonAnimation();
        timeLimitText.setVisibility(View.GONE);
        // Cleared so that the previous call's conference id is not treated as this call's.
        Prefs.setLastConferenceId("");

        // For this provider, notification actions are handled at once. The else branch waits 1 s
        // first.
        if (Prefs.getCallProvider().equalsIgnoreCase("twilio")) {
            if (tutorialState.rejectCallAction) {
                endCallAction("twilio on create");
            }
            if (tutorialState.acceptCallAction) {
                if (!BundleConverter.isOnPhoneCall(context)) {
                    answerIncomingCall("Method 1");
                } else {
                    // The user is busy on a telecom call and has to end it first.
                    AppController.getInstance();
                    AppController.getCallHandler(context).showAlert("You're already on Phone call. Please disconnect that and then answer this call.");
                }
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tutorialState.rejectCallAction) {
                        // A reject during the connect wait shows a toast instead of ending the
                        // call.
                        if (!tutorialState.checkCallConnect) {
                            confirmRejectCall();
                        } else {
                            showCustomToast("Please wait for 50 seconds before disconnecting the call .");
                        }

                    } else if (tutorialState.acceptCallAction) {
                        // A busy telecom line is ended first, and the answer follows 300 ms later.
                        boolean haveBusyCall = BundleConverter.isOnPhoneCall(context);
                        if (haveBusyCall) {
                            AppController.getInstance();
                            AppController.getCallHandler(context).endTelecomCall();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    answerCall("1");
                                }
                            }, 300);
                        } else {
                            answerCall("2");
                        }

                    }
                }
            }, 1000);
        }

    }

    /**
     * Same window flags as onCreate, so the screen shows over the lock screen, turns the display
     * on and stays on.
     */
    @Override
    public void onAttachedToWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View view) {
        if (networkStatusText == view) {
            final MessagePopup alertMsg = new MessagePopup(context);
            alertMsg.setType(1);
            alertMsg.setCancelable(false);
            alertMsg.setCancelOnTouchOutside(false);
            alertMsg.setButton("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View v_) {
                    alertMsg.dismiss();
                }
            });

            // For Calvofen, the popup appears only when both texts stored by checkNetworkStatus are
            // non-empty.
            if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
                if (!Prefs.getString("low_network_title").isEmpty()
                        && !Prefs.getString("low_network_message").isEmpty()) {
                    alertMsg.setTitle(Prefs.getString("low_network_title"));
                    alertMsg.setMessage(Prefs.getString("low_network_message"));
                    alertMsg.show();
                }
            } else {
                alertMsg.setTitle(Prefs.getString("ping_result_alert_title"));
                alertMsg.setMessage(Prefs.getString("ping_result_alert_msg"));
                alertMsg.show();
            }
        } else if (view == assignmentButton || view == assignmentLayout) {
            if (tutorialState.assignmentEnabled) {
                DebugLog.e(TAG, "check_assignment : 1");
                new AssignmentPopup(context, Prefs.getUserId(), 0);
            } else {
                DebugLog.e(TAG, "check_assignment : 2");
                new NoAssignmentPopup(context).show();
            }

        } else if (view == notesButton || view == notesLayout) {
            // Notes, pin and quiz dialogs are built on the first tap and then reused. onStop only
            // dismisses them, and the fields keep them.
            if (reportDialog == null) {
                reportDialog = new CallDialogs(context).createNotesDialog(context, AppController.getInstance().notes);
            }
            CallDialogs.showDialog(reportDialog);

        } else if (view == pinButton || view == pinLayout) {
            if (assignmentDialog == null) {
                assignmentDialog = new CallDialogs(context).createPinDialog();
            }
            CallDialogs.showDialog(assignmentDialog);

        } else if (view == startButton || view == startLayout) {

            // Ends an active telecom call and waits 300 ms before answering.
            if (BundleConverter.isOnPhoneCall(context)) {
                AppController.getInstance();
                AppController.getCallHandler(context).endTelecomCall();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answerCall("3");
                    }
                }, 300);
            } else {
                answerCall("4");
            }
        } else if (view == hangUpButton || view == hangUpLayout) {
            DebugLog.e(TAG, "^^^^^^^^^^^^^^^^ onClick: Hang Up Button Action ^^^^^^^^^^^^^");
            // Hang-up is refused while checkCallConnect is set. The wait message uses
            // disconnectWaitSeconds.
            if (!tutorialState.checkCallConnect) {
                confirmRejectCall();
            } else {
                if (BundleConverter.useDialogAlerts()) {
                    waitDialog = CallDialogs.createAlert(context, "Wait!",
                            "Please wait for " + tutorialState.disconnectWaitSeconds + " seconds before disconnecting the call .", "Ok",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CallDialogs.dismissDialog(waitDialog);
                                }
                            });
                    waitDialog.show();

                } else {
                    showCustomToast("Please wait for " + tutorialState.disconnectWaitSeconds + " seconds before disconnecting the call .");
                }
            }
        } else if (view == reportButton || view == reportLayout) {
            new CallDialogs(context).showReportDialog();

        } else if (view == speakerButton || view == speakerLayout) {
            new SpeakerDialog(context).show();
        } else if (view == muteButton || view == muteLayout) {
            toggleMute3();
        } else if (view == recordLayout || view == recordButton) {
            new RecordDialog(context).show();
        } else if (view == reportText) {
            new BundleConverter(context).toggleCallerReport(greetingText, reportText);
        } else if (view == quizButton || view == quizLayout) {
            if (infoDialog == null) {
                infoDialog = new CallDialogs(context).createQuizDialog();
            }
            CallDialogs.showDialog(infoDialog);
        } else if (view == notificationButton || view == notificationLayout) {
            new CallDialogs(context).showNotificationDialog();
        } else if (view == profileImage || view == assignmentPanel) {
            new ProfilePopup(context).show(assignmentPanel, peerNameView);
        } else if (view == signalLayout) {
            String errorDesc = "";
            // Every "Your" in the stored text becomes the header name. Example: "Your connection
            // is weak" becomes "<header name> connection is weak".
            if (Prefs.getString("signal_quality").contains("Your")) {
                errorDesc = Prefs.getString("signal_quality").replace("Your", headerNameText.getText().toString().trim());
            } else {
                errorDesc = Prefs.getString("signal_quality").replace("Your", "Partner");
            }
            final MessagePopup alertMsg = new MessagePopup(context);
            alertMsg.setType(1);
            alertMsg.setCancelable(false);
            alertMsg.setCancelOnTouchOutside(false);
            alertMsg.setTitle("");
            alertMsg.setMessage(errorDesc);
            alertMsg.setButton("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View v_) {
                    alertMsg.dismiss();
                }
            });
            alertMsg.show();
        } else if (view == firstTabView) {
            firstTabView.setBackground(getResources().getDrawable(2131231615));
            secondTabView.setBackground(null);
            myCalendarText.setVisibility(View.VISIBLE);
            partnerCalendarText.setVisibility(View.GONE);

        } else if (view == secondTabView) {
            firstTabView.setBackground(null);
            secondTabView.setBackground(getResources().getDrawable(2131231615));
            partnerCalendarText.setVisibility(View.VISIBLE);
            myCalendarText.setVisibility(View.GONE);
        }
    }

    /**
     * setContentView must come before createViews, and createViews before every method that uses
     * the view fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(2131558554);
        DebugLog.e(TAG, "call screen opened successfully.");

        adjustLayoutPadding();

        tutorialState = TutorialState.INSTANCE;
        tutorialState.callScreenTeacher = this;
        context = this;

        callHelper = new CallReceiverHelper(this);
        callHelper.register();
        CallServiceHelper helper = new CallServiceHelper(context);
        helper.start();

        muteIndicatorText = (TextView) findViewById(2131363642);

        // Runs once per TutorialState lifetime, because checkScreenLaunched is never reset here. A
        // recreated activity skips intent actions and start events.
        if (!tutorialState.checkScreenLaunched) {
            tutorialState.checkScreenLaunched = true;

            if (Prefs.getCallProvider().equalsIgnoreCase("Calvofen")) {
                // A Calvofen call with no known source sends the user to the splash screen and
                // returns before any view exists. callScreenTeacher is cleared so that nothing
                // drives this instance.
                if (tutorialState.callReceivedVia == null || tutorialState.callReceivedVia.isEmpty()) {

                    DebugLog.e(TAG, "Going to launch the app");
                    tutorialState.callScreenTeacher = null;
                    launchSplash(this);
                    return;
                } else {
                    DebugLog.e(TAG, "Going to make a service," + tutorialState.callReceivedVia);
                    new BundleConverter(context).startCallService(context);
                }
            }

            // The intent action becomes a flag that beforeJoinPlotScreen2 acts on.
            if (getIntent().getAction() != null) {

                if (getIntent().getAction().equals("accept_call")) {
                    tutorialState.acceptCallAction = true;
                }
                if (getIntent().getAction().equals("reject_call")) {
                    tutorialState.rejectCallAction = true;
                }
                if (getIntent().getAction().equals("nothing")) {
                    tutorialState.noCallAction = true;
                }
            } else {
                // No action means a normal ring, so the ringing start is reported.
                try {
                    CallEventReporter.INSTANCE.sendEvent("call_ringing_started");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (Prefs.getPendingEvents().toArray() != null && Prefs.getPendingEvents().size() > 0) {
                    new BundleConverter(context)
                            .sendPendingEvents(new Gson().toJson(Prefs.getPendingEvents().toArray()));
                }
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage());
            }

            if (tutorialState.dashboard != null) {
                tutorialState.dashboard.onCallScreenOpened();
            }
            tutorialState.activeCallScreen = this;

            // The busy-line check is reported after 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean haveBusyCall = BundleConverter.isOnPhoneCall(context);
                    if (haveBusyCall) {
                        DebugLog.e("verify- user is busy on telecom call.", "sending busy on telecom call");
                        CallEventReporter.INSTANCE.sendEvent("busy_on_telecom_call");
                    }
                }
            }, 500);
        }

        // Runs before createViews, so any path that reaches views here still sees null fields.
        registerCalvofen();

        createViews();

        setDataOfViews();

        setupInitialViews();

        plotCallScreen2();

        AppController.getInstance();
        AppController.getCallHandler(context).setCallScreenOpen(false);

        AppController.getInstance();
        AppController.getCallHandler(context).startCallMonitor();

        // Shares the network text view through TutorialState for other components.
        tutorialState.callScreenHidden = false;
        tutorialState.networkStatusView = networkStatusText;

        setCallerTitles();

        if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
            checkNetworkStatus("Checking Network Quality...", "", Prefs.getBoolean("keep_view"));
        } else if (Prefs.getBoolean("is_poor_network")) {
            if (Prefs.getBoolean("enable_ping_test")) {
                checkNetworkStatus(Prefs.getString("low_network_title"), "", Prefs.getBoolean("keep_view"));
            }
        }

        BundleConverter.cancelScheduledWork();
        BundleConverter.scheduleWork(context, CallConfig.NetworkType.ANY, false, 0);
        new NotificationHelper(context).cancelAll();
        new NotificationHelper(context).cancel("myappnotif");

        setClickListeners();

        try {
            // Dismisses and forgets any "re-connect" dialog left from a push, now that the call
            // screen is showing.
            if (tutorialState.pushDialogs != null && tutorialState.pushDialogs.containsKey("re-connect")) {
                DebugLog.e(TAG, "processDynamicPushResp - run: Already have collaps key");
                Dialog collapsDialog = (Dialog) tutorialState.pushDialogs.get("re-connect");
                if (null != collapsDialog && collapsDialog.isShowing()) {
                    collapsDialog.dismiss();
                }
                tutorialState.pushDialogs.remove("re-connect");
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "Exception processDynamicPushResp: onCreate: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        // A recreated screen for a call already started gets its in-call tools and recording state
        // back.
        if (tutorialState.callStarted) {
            afterAnswerData();
            setRecordingView(tutorialState.isRecording);
        }

    }

    /**
     * onCreate can return before createViews, so wakeLock may be null here.
     */
    @Override
    protected void onDestroy() {
        DebugLog.e(TAG, "onDestroy called callScreenTeacher");
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();

        wakeLock = null;

        callHelper.unregister();

        AppController.getInstance();
        AppController.getCallHandler(context).setCallScreenOpen(false);
        stopVibration();
        stopRingtoneAndVibration();
        MuteAlertHelper.release();

        // Toggles the speaker route once when restoreSpeakerOnExit is set.
        if (tutorialState.restoreSpeakerOnExit) {
            toggleSpeaker2Helper();
        }

        Prefs.putString("call_sid_for_status", "");
        tutorialState.callEnding = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the call screen cannot be left with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Volume keys silence ring and vibration and adjust the voice-call stream. audioManager is
        // set in createViews.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (tutorialState.ringtone != null) {
                tutorialState.ringtone.stop();
            }
            stopVibration();
            tutorialState.audioManager.adjustStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (tutorialState.ringtone != null) {
                tutorialState.ringtone.stop();
            }
            stopVibration();
            tutorialState.audioManager.adjustStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Code 1 is the RECORD_AUDIO request. isGranted reflects only the last result. An empty result
     * array leaves it true, so the answer still proceeds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean isGranted = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);
                    // A rationale dialog appears only when the system allows a rationale and the
                    // alert is armed.
                    if (showRationale && tutorialState.canShowMicAlert) {
                        tutorialState.canShowMicAlert = false;
                        showMicPermissionDenied();
                    }
                }
            }

            if (isGranted) {
                try {
                    // pendingAction must be non-null. A null value throws, and the exception is
                    // caught and logged.
                    if (tutorialState.pendingAction.equalsIgnoreCase("answer")) {
                        if (!BundleConverter.isOnPhoneCall(context)) {
                            answerIncomingCall("Method 3");
                        } else {
                            // The user is busy on a telecom call and has to end it first.
                            AppController.getInstance();
                            AppController.getCallHandler(context).showAlert("You're already on Phone call. Please disconnect that and then answer this call.");
                        }
                    } else {
                        DebugLog.e(TAG, "timeeeee Reach Here");

                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "timeee exception :" + e.getMessage());
                }
            }
        }

    }

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.e(TAG, "CallScreenTeacher Activity Resumed from background");
        // Moves the background-start flag into "call_started_from_background1" once, then clears
        // it.
        if (Prefs.getBoolean("call_started_from_background")) {
            Prefs.putBoolean("call_started_from_background1", true);
            Prefs.putBoolean("call_started_from_background", false);
        }

        tutorialState.activeCallScreen = this;
        tutorialState.callScreenVisible = true;

        tutorialState.callScreenResumed = true;


        Prefs.setCallScreenActive(true);
        new NotificationHelper(context).cancel("call");

        try {
            new BundleConverter(tutorialState.appContext).refreshCallNotification();
            resetSpeaker3();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses open dialogs when the screen is hidden. The cached dialog fields are kept.
     */
    @Override
    protected void onStop() {
        if (reportDialog != null) {
            CallDialogs.closeDialog(reportDialog);
        }
        new CallDialogs(context).dismissOpenDialogs();
        super.onStop();
    }

    /**
     * Called when media connects. wakeLock must exist, which requires that createViews has run.
     * The acquire has no timeout.
     */
    public void onConnecting() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        stopRingtoneAndVibration();
        new BundleConverter(context).logCallEvent("call_start");

        if (tutorialState != null) {
            DebugLog.e(TAG, "reached");
            tutorialState.callConnected = true;
            tutorialState.callStarted = true;
            statusText.setText(2131952596);
            tutorialState.callStatus = "Connected";
            updateBasicUI2();

            // Starts the time-limit watch, which also enables reserve requests later.
            startTimeLimitWatch();

        }

    }

    /**
     * Customer side: a partner name containing "Expert" shows the English Expert header, "Mentor"
     * shows Mentor Session, and any other name is shown title-cased. Matching is case-sensitive,
     * and partnerName must be non-null. Expert side: "Demo User" shows Demo Caller, an empty
     * caller type shows Regular Caller, and any other type leaves the role text unchanged.
     */
    public void setCallerTitles() {
        roleText.setVisibility(View.VISIBLE);
        timeLimitText.setVisibility(View.VISIBLE);
        if (Prefs.getUserType().equals("customer")) {

            if (!tutorialState.partnerName.contains("Expert")) {
                if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
                    if (tutorialState.partnerName.contains("Mentor")) {
                        headerNameText.setText("EngVarta");
                        headerNameText2.setText("EngVarta");
                        roleText.setText("Mentor Session");
                        timeLimitText.setText("Mentor Session");
                    } else {
                        headerNameText.setText(toTitleCase(tutorialState.partnerName));
                        headerNameText2.setText(toTitleCase(tutorialState.partnerName));
                        roleText.setText("Study Partner");
                        timeLimitText.setText("Study Partner");

                    }
                } else {
                    headerNameText.setText(toTitleCase(CallEventReporter.INSTANCE.getCallerName()));
                    headerNameText2.setText(toTitleCase(CallEventReporter.INSTANCE.getCallerName()));
                    if (Prefs.getNetworkMonitorState().equals("on")) {
                        BundleConverter.startNetworkMonitor(this);
                    }
                }

            } else {
                if (headerNameText != null) {

                    headerNameText.setText("EngVarta");
                    headerNameText2.setText("EngVarta");
                    roleText.setText("English Expert");
                    timeLimitText.setText("English Expert");
                    if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
                        if (Prefs.getNetworkMonitorState().equals("on")) {
                            BundleConverter.startNetworkMonitor(this);
                        }
                    }
                }
            }
        } else {
            headerNameText.setText(toTitleCase(tutorialState.partnerName));
            headerNameText2.setText(toTitleCase(tutorialState.partnerName));
            if (Prefs.getCallerType().length() > 0 && Prefs.getCallerType() != null) {
                if (Prefs.getCallerType().equals("Demo User")) {
                    roleText.setText("Demo Caller");
                    timeLimitText.setText("Demo Caller");
                    timeLimitText.setVisibility(View.GONE);
                }
            } else {
                roleText.setText("Regular Caller");
                timeLimitText.setVisibility(View.GONE);
                timeLimitText.setText("Regular Caller");
            }
        }
    }

    /**
     * Binds every view field, publishes the shared views to TutorialState, and prepares the wake
     * lock.
     */
    public void createViews() {
        DebugLog.e(TAG, "create All Views");
        iconTypeface = FontCache.get(getApplicationContext(), "fonts/fontawesome-webfont.ttf");
        try {
            // If this lookup throws, the field keeps its initialiser value.
            wakeLockFlag = android.os.PowerManager.class
                    .getClass()
                    .getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK")
                    .getInt(null);
        } catch (Throwable ignored) {
        } // (NoSuchField-/IllegalAccess-)Exception

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // A proximity wake lock turns the screen off while the phone is near the face. It is
            // acquired in onConnecting and connectCall.
            wakeLock = powerManager.newWakeLock(wakeLockFlag, getLocalClassName());

        }

        callerAvatar = (CircleImageView) findViewById(2131363384);
        expertAvatar = (CircleImageView) findViewById(2131362166);
        networkStatusText = (TextView) findViewById(2131364143);
        tutorialState.timeLimitView = (TextView) findViewById(2131363876);
        callerAvatar.setImageResource(2131231270);
        expertAvatar.setImageResource(2131231270);

        assignmentPanel = (RelativeLayout) findViewById(2131363555);
        reservePanel = (RelativeLayout) findViewById(2131363554);
        expertPanel = (RelativeLayout) findViewById(2131363563);
        cancelText = (TextView) findViewById(2131363951);
        peerNameView = (TextView) findViewById(2131363950);
        profileImage = (ImageView) findViewById(2131362823);
        TextView expertDockedText = (TextView) findViewById(2131364078);
        endLabel = (TextView) findViewById(2131363945);
        expertOnlyLayout = (LinearLayout) findViewById(2131362999);
        reportText = (TextView) findViewById(2131364029);
        greetingText = (TextView) findViewById(2131364115);

        calendarLayout = (LinearLayout) findViewById(2131363052);
        firstTabView = (TextView) findViewById(2131364282);
        secondTabView = (TextView) findViewById(2131364126);
        myCalendarText = (TextView) findViewById(2131364283);
        partnerCalendarText = (TextView) findViewById(2131364127);

        myCalendarText.setMovementMethod(new ScrollingMovementMethod());
        partnerCalendarText.setMovementMethod(new ScrollingMovementMethod());


        signalLayout = (LinearLayout) findViewById(2131363096);
        incomingLayout = (LinearLayout) findViewById(2131363010);
        connectedLayout = (LinearLayout) findViewById(2131362959);
        startLayout = (LinearLayout) findViewById(2131362949);
        hangUpLayout = (LinearLayout) findViewById(2131362956);
        assignmentInfoLayout = (LinearLayout) findViewById(2131363113);
        extraInfoLayout = (LinearLayout) findViewById(2131363028);
        videoView = findViewById(2131362584);
        muteLayout = (LinearLayout) findViewById(2131362953);
        reportLayout = (LinearLayout) findViewById(2131362952);
        speakerLayout = (LinearLayout) findViewById(2131362958);
        pinLayout = (LinearLayout) findViewById(2131362962);
        assignmentLayout = (LinearLayout) findViewById(2131362943);
        notesLayout = (LinearLayout) findViewById(2131363074);
        quizLayout = (LinearLayout) findViewById(2131362954);
        recordLayout = (LinearLayout) findViewById(2131362970);
        muteButton = (Button) findViewById(2131362059);
        reportButton = (Button) findViewById(2131362058);
        speakerButton = (Button) findViewById(2131362063);
        pinButton = (Button) findViewById(2131362064);
        assignmentButton = (Button) findViewById(2131362053);
        notesButton = (Button) findViewById(2131362106);
        quizButton = (Button) findViewById(2131362060);
        notificationButton = (Button) findViewById(2131362056);
        recordButton = (Button) findViewById(2131362070);
        hangUpButton = (Button) findViewById(2131362055);
        startButton = (Button) findViewById(2131362062);
        reportButton.setBackground(getResources().getDrawable(2131231261));
        pinButton.setBackground(getResources().getDrawable(2131231256));
        assignmentButton.setBackground(getResources().getDrawable(2131231249));
        notesButton.setBackground(getResources().getDrawable(2131231266));
        quizButton.setBackground(getResources().getDrawable(2131231263));
        notificationButton.setBackground(getResources().getDrawable(2131231260));
        recordButton.setBackground(getResources().getDrawable(2131231262));

        signalBar1 = findViewById(2131364358);
        signalBar2 = findViewById(2131364359);
        signalBar3 = findViewById(2131364360);
        signalBar4 = findViewById(2131364361);
        signalBar5 = findViewById(2131364362);

        recordingIndicator = (LinearLayout) findViewById(2131363079);
        headerNameText2 = (TextView) findViewById(2131364147);
        timeLimitText = (TextView) findViewById(2131364148);
        headerNameText = (TextView) findViewById(2131364267);
        roleText = (TextView) findViewById(2131364268);
        statusText = (TextView) findViewById(2131362165);
        tutorialState.callStatusView = statusText;
        tutorialState.cardLayout = (LinearLayout) findViewById(2131363006);
        startButton.setTypeface(iconTypeface);
        hangUpButton.setTypeface(iconTypeface);
        muteButton.setTypeface(iconTypeface);
        speakerButton.setTypeface(iconTypeface);
        reportButton.setTypeface(iconTypeface);
        // Reset on every creation. Routing callbacks set it from the actual route afterwards.
        tutorialState.isSpeakerOn = false;
        tutorialState.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        DebugLog.e(TAG, "createViews: isSpeakerphoneOn: " + tutorialState.audioManager.isSpeakerphoneOn());

        CallConfig.screenCreatedAt = System.currentTimeMillis();

        greetingText.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Keeps the control visible but untappable at half opacity. Either argument may be null. It
     * forces VISIBLE, so any earlier GONE or INVISIBLE is undone.
     */
    public void disableView(LinearLayout container, Button button) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.setEnabled(false);
            container.setAlpha(0.5f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    public void releaseAlerts() {
        stopRingtoneAndVibration();
    }

    /**
     * Initial control state before answering. Non-expert tool slots are INVISIBLE so the layout
     * keeps its shape.
     */
    public void setupInitialViews() {
        disableView(pinLayout, pinButton);
        disableView(assignmentLayout, assignmentButton);
        disableView(notesLayout, notesButton);
        disableView(quizLayout, quizButton);
        disableView(recordLayout, recordButton);

        if (!Prefs.getBoolean("speaker_disabled_on_call"))
            enableView(speakerLayout, speakerButton);
        else
            disableView(speakerLayout, speakerButton);

        if (Prefs.getUserType().equals("expert")) {
            signalLayout.setVisibility(View.VISIBLE);
            expertOnlyLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);

            // A null profile image falls back to the default avatar drawable.
            if (Prefs.getProfileImage() != null)
                new BundleConverter(context).loadImage(Prefs.getProfileImage(), expertAvatar, context);
            else
                expertAvatar.setImageDrawable(getResources().getDrawable(2131231270));
        } else {
            quizLayout.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            notesLayout.setVisibility(View.INVISIBLE);
            pinLayout.setVisibility(View.INVISIBLE);
            assignmentLayout.setVisibility(View.INVISIBLE);
            assignmentInfoLayout.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);
            // Partners named "Expert" or "Mentor" show the caller report. Other partners show the
            // assignment calendar, using the cached response when there is one.
            if ((tutorialState.partnerName.contains("Expert")) || tutorialState.partnerName.contains("Mentor")) {
                new BundleConverter(context).showCallerReport(greetingText, reportText);
                signalLayout.setVisibility(View.GONE);
                expertOnlyLayout.setVisibility(View.VISIBLE);
                calendarLayout.setVisibility(View.GONE);
            } else {

                signalLayout.setVisibility(View.VISIBLE);
                expertOnlyLayout.setVisibility(View.GONE);
                calendarLayout.setVisibility(View.VISIBLE);
                if (tutorialState.assignmentEnabled) {
                    if (tutorialState.assignmentResponse != null && tutorialState.assignmentResponse.length() > 0) {

                        showAssignmentData(tutorialState.assignmentResponse);
                    } else {
                        findAssignment();
                    }

                }

            }
        }
    }

    /**
     * The counterpart of disableView: visible, enabled and fully opaque. Either argument may be
     * null.
     */
    public void enableView(LinearLayout container, Button button) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.setEnabled(true);
            container.setAlpha(1f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            button.setAlpha(1f);
        }
    }

    /**
     * Marks the call ended right away, then posts the UI changes. Calvofen: a joined call leaves the
     * conference. An unjoined call rejects the conference only when the socket is open and the
     * hang-up came from the user. A closed socket only records pendingEndCall.
     */
    public void endCallAction(String b) {
        DebugLog.e(TAG, "end_call() called with: b = [" + b + "] HanupButtonAction = [" + tutorialState.hangUpButtonAction + "] JoinStatus = [" + tutorialState.conferenceJoined + "]");
        Prefs.setCallEnded(true);


        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopRingtoneAndVibration();
                disableView(hangUpLayout, hangUpButton);

                if (null != statusText) {
                    statusText.setText(2131952606);
                }
                tutorialState.callStatus = "Ending";
                new BundleConverter(context).sendCallStage("7");

                if (tutorialState.timeLimitView != null) {
                    tutorialState.timeLimitView.setVisibility(View.GONE);
                }
            }
        });


        if (Prefs.getCallProvider().equalsIgnoreCase("Calvofen")) {
            if (tutorialState.conferenceJoined) {
                tutorialState.endedBeforeJoin = false;
                AppController.getInstance();
                AppController.getCallHandler(context).leaveConference(false);
                CallEventReporter.INSTANCE.sendEvent("call_left");

            } else {
                tutorialState.endedBeforeJoin = true;
                try {
                    if (CalvofenSDK.session().isSocketOpen()) {
                        if (tutorialState.hangUpButtonAction && !tutorialState.conferenceJoined) {
                            DebugLog.e(TAG, "verify-going to end Call from call button click , reach to reject");
                            tutorialState.pendingEndCall = false;
                            AppController.getInstance();
                            AppController.getCallHandler(context).rejectConference(tutorialState.conferenceId);
                            CallEventReporter.INSTANCE.sendEvent("call_rejected");
                        } else {
                            DebugLog.e(TAG, "verify-going to end Call Automatically , Going to end.");
                        }

                    } else {
                        tutorialState.pendingEndCall = true;
                        Toast.makeText(context, "Ending Call ...", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            tutorialState.conferenceJoined.booleanValue();
        }

    }

    /**
     * Re-enables hang-up after the join, which the answer path left disabled.
     */
    public void connectCall() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        stopRingtoneAndVibration();

        if (tutorialState != null) {
            DebugLog.e(TAG, "connect");
            enableView(hangUpLayout, hangUpButton);
        }
    }


}
