/*
 * Runs the full-screen incoming-call activity from ringing to hang-up. onCreate turns the intent
 * action into accept, reject or no-action flags, builds the views, hands itself to CallViewModel,
 * and then plotCallScreen picks a layout from gc.checkScreenLaunched, conferenceJoined,
 * checkCallConnect and callConnected. Answering goes through answerCall, the RECORD_AUDIO
 * permission result and answerIncomingCall, which either joins the conference over an open socket
 * or starts SDK registration with INIT_AND_JOIN. When the far side is on air, showRuningTimer runs
 * afterJoinPlotScreen, onConnecting and connectCall, which enable the controls, hold the wake lock
 * and start the time-limit countdown. Call state lives in the TutorialState and GlobalConstants
 * singletons, so a recreated screen reads what an earlier instance wrote, and most interface
 * callbacks post their view work with runOnUiThread.
 */
package belvitec.engVarta.app.call;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import state.TutorialState;
import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.Splash;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Dialogs.CurrentCallBackDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Dialogs.RecordDialog;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls;
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenReceiverInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PingService;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Receiving side of a call: the incoming ring UI, the answer and join flow, and the in-call
 * controls. CallViewModel drives it through CallScreenReceiverInterface (GlobalConstants
 * callScreenTeacher points back at this activity); the screen's own call state lives in the
 * TutorialState singleton.
 */
public class CallScreenReceiver extends BaseActivity implements View.OnClickListener, CallScreenReceiverInterface {
    /**
     * Log tag for every message in this activity, including those from the static showCustomToast;
     * its text differs from the class name, so filter logcat by this string.
     */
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
    /**
     * Set to this activity in onCreate; dialogs, toasts and every CallViewModel.getSharedInstance
     * call take it, so any method that runs before onCreate assigns it passes null.
     */
    public Context context;
    public LinearLayout quizLayout;
    public LinearLayout muteLayout;
    public LinearLayout reportLayout;
    public LinearLayout speakerLayout;
    public LinearLayout pinLayout;
    public LinearLayout assignmentLayout;
    /**
     * Created in createViews from wakeLockFlag, acquired by onConnecting and connectCall when not
     * already held, and released in onDestroy; both acquiring methods need createViews to have
     * created it first.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Dismissed in onStop when it is set.
     */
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
     * Shared call state that outlives this activity; onCreate assigns the same INSTANCE again.
     * Flags written here, such as callAnswered, checkCallConnect and conferenceJoined, are read by
     * the next instance of this screen until finishScreen calls TutorialState.reset.
     */
    public TutorialState tutorialState = TutorialState.INSTANCE;
    /**
     * Process-wide GlobalConstants singleton. onCreate stores this activity in its
     * callScreenTeacher and Push_context fields, and the screen also keeps the AudioManager, the
     * cached assignment response, the time limit and the remaining seconds there.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    public TextView timeLimitText;
    public TextView headerNameText;
    public TextView headerNameText2;
    public TextView roleText;
    public TextView reportText;
    public TextView statusText;
    public View videoView;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; it is used only to reschedule hideRunnable for the network status text.
     */
    public Handler handler = new Handler();
    /**
     * Hides networkStatusText. beforeJoinPlotScreen builds it once, and checkNetworkStatus cancels
     * and reposts it with a 7000 ms delay on each non-kept status.
     */
    public Runnable hideRunnable;
    /**
     * Defaults to the proximity wake lock level, which turns the screen off while the phone is
     * held to the ear; createViews tries to read the same constant reflectively and keeps this
     * default if that lookup throws.
     */
    public int wakeLockFlag = android.os.PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;


    /**
     * Each audio route from the call SDK is a map with "id", "name" and "type" keys. These four
     * predicates compare "id" with the name of a CalvofenInterface.audioRoute constant, so a map
     * without an "id" matches none of them.
     */
    private static boolean isBluetoothDevice(Map<String, String> device) {
        return CalvofenInterface.audioRoute.ROUTE_BLUETOOTH.name().equals(device.get("id"));
    }

    private static boolean isWiredHeadsetDevice(Map<String, String> device) {
        return CalvofenInterface.audioRoute.ROUTE_HEADPHONES.name().equals(device.get("id"));
    }

    private static boolean isInternalSpeakerDevice(Map<String, String> device) {
        return CalvofenInterface.audioRoute.ROUTE_PHONE.name().equals(device.get("id"));
    }

    private static boolean isExternalSpeakerDevice(Map<String, String> device) {
        return CalvofenInterface.audioRoute.ROUTE_SPEAKER.name().equals(device.get("id"));
    }

    /**
     * Lists the audio routes of the call SDK (each a map of id, name and type) and hands them on.
     */
    private void enumerateDevices(java.util.function.Consumer<List<Map<String, String>>> then) {
        // currentRoute is left empty. Only onSuccess forwards the list, and it drops the active
        // route it also receives, so callers pick a device without knowing which route is
        // currently in use.
        CalvofenMethodCalls.getSharedInstance().getAudioRoutesWithActiveRoute(new CalvofenInterface.AudioHandler<Void>() {
            @Override
            public void currentRoute(Map<String, String> route) {
            }

            @Override
            public void onSuccess(List<Map<String, String>> list, Map<String, String> activeRoute) {
                then.accept(list);
            }
        });
    }

    /**
     * Routes the call audio to the given device.
     */
    private void connectDevice(Map<String, String> device) {
        // valueOf needs the id to be an exact constant name. Every caller here first passes the
        // map through one of the isXxxDevice predicates, which guarantees that match.
        CalvofenMethodCalls.getSharedInstance().setAudioRoute(CalvofenInterface.audioRoute.valueOf(device.get("id")));
    }

    /**
     * Static, so it can be used without an instance. It builds the toast on the application
     * context from AppController, enlarges and centres the message only when the toast still
     * exposes its default view (newer platform versions return null for text toasts), and places
     * it 400 px below the centre of the screen. Any exception, such as calling from a thread
     * without a Looper, is printed and swallowed.
     */
    public static void showCustomToast(String message) {
        Log.e(TAG, "CustomToast() called with: message = [" + message + "]");
        try {
            Toast toast = Toast.makeText(AppController.getContext(), message, Toast.LENGTH_SHORT);

            if (toast.getView() != null) {
                TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
            }
            toast.setGravity(Gravity.CENTER, 0, 400);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches both users' assignment text with a GET to URL_PRACTICE_PARTNER behind a
     * non-cancelable progress dialog, which both the success and the error listener dismiss. A
     * non-empty body is cached in gc.assignmentResponse, so setupInitialViews can reuse it instead
     * of fetching again, and is then rendered by showAssignmentData. A failed request only logs
     * and leaves the calendar texts unchanged.
     */
    private void findAssignment() {
        final CustomProgressDialog queueDialog = new CustomProgressDialog(context, 0);
        queueDialog.setMessage("Getting data....");
        queueDialog.setCancelable(false);
        queueDialog.setCancelableTouchOutSide(false);
        queueDialog.show();

        // The "unique" parameter is the current time in milliseconds, so no two requests share a
        // URL. The log line below prints the URL only up to user_id and leaves the auth token out.
        String url = URLs.URL_PRACTICE_PARTNER + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.e(TAG, "find assignment request: " + URLs.URL_PRACTICE_PARTNER + "?user_id=" + PreferenceManager.getUserId());
        StringRequest jsonRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "find assignment response: " + response);
                if (response != null && response.length() > 0) {
                    gc.assignmentResponse = response;
                    showAssignmentData(response);
                }
                queueDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queueDialog.dismiss();
                Log.e(TAG, "error match me: " + error);
            }
        });

        // Volley delivers both listeners on the main thread, so they can update the dialog and the
        // calendar views directly.
        AppController.getInstance().addToRequestQueue(jsonRequest, "req_match_me");

    }

    /**
     * The three onXConnected handlers ignore their argument and refresh the speaker button from
     * the route the SDK reports.
     */
    private void onBluetoothConnected(Boolean aBoolean) {
        switchSpeakerButtonUI();
    }

    private void onWiredConnected(Boolean aBoolean) {
        switchSpeakerButtonUI();
    }

    private void onSpeakerConnected(Boolean aBoolean) {
        switchSpeakerButtonUI();
    }

    /**
     * Connects one route by priority: bluetooth, then wired headphones, then the phone earpiece.
     * The external speaker is never chosen here. Example: a list holding the speaker and
     * headphones connects the headphones and returns. If none of the three is present, nothing is
     * connected and the button is not refreshed.
     */
    private void connectPreferredDevice(List<Map<String, String>> list) {
        Optional bluetoothDevice = list.stream()
                .filter(mediaDevice -> isBluetoothDevice(mediaDevice))
                .findFirst();

        // Optional is raw here, so the cast to the route map is needed before connect.
        if (bluetoothDevice.isPresent()) {
            Log.e(TAG, "resetSpeaker: We have bluetooth connected");
            connectDevice((Map<String, String>) bluetoothDevice.get());
            onBluetoothConnected(true);
            return;
        } else {
            Log.e(TAG, "resetSpeaker: Not got bluetooth device");

            Optional wiredHeadsetDevice = list.stream()
                    .filter(mediaDevice -> isWiredHeadsetDevice(mediaDevice))
                    .findFirst();

            if (wiredHeadsetDevice.isPresent()) {
                Log.e(TAG, "resetSpeaker: We have wired headset connected");
                connectDevice((Map<String, String>) wiredHeadsetDevice.get());
                onWiredConnected(true);
                return;
            } else {

                Log.e(TAG, "resetSpeaker: Not got bluetooth device & wired headset");

                Optional speakerDevice = list.stream()
                        .filter(mediaDevice -> isInternalSpeakerDevice(mediaDevice))
                        .findFirst();

                if (speakerDevice.isPresent()) {
                    Log.e(TAG, "resetSpeaker: We have Internal speaker connected");

                    connectDevice((Map<String, String>) speakerDevice.get());
                    onSpeakerConnected(true);
                }
            }

        }
    }

    /**
     * Called from onResume, so every return to the screen applies the priority route again. This
     * try only catches exceptions raised while enumeration is started, or inside the callback if
     * the SDK calls it synchronously.
     */
    private void resetSpeaker() {
        Log.e(TAG, "resetSpeaker() called");
        try {

            enumerateDevices(list -> {
                connectPreferredDevice(list);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Connects every earpiece or wired-headphone entry in list order, so when both exist the one
     * listed last ends up active. switchSpeakerButtonUI runs once per connect.
     */
    private void connectSpeakerDevices(List<Map<String, String>> list) {

        for (Map<String, String> mediaDevice : list) {

            Log.e(TAG, "bluetoothstate run: " + mediaDevice.get("name") + " id: " + mediaDevice.get("id") + " Type: " + mediaDevice.get("type"));
            if (isInternalSpeakerDevice(mediaDevice)
                    || isWiredHeadsetDevice(mediaDevice)) {
                connectDevice(mediaDevice);
                onInternalDeviceConnected(true);
            }

        }
    }

    /**
     * Connects every bluetooth entry in list order and refreshes the button after each one.
     */
    private void connectBluetoothDevices(List<Map<String, String>> list) {
        for (Map<String, String> mediaDevice : list) {
            Log.e(TAG, "bluetoothstate run: " + mediaDevice.get("name") + " id: " + mediaDevice.get("id") + " Type: " + mediaDevice.get("type"));
            if (isBluetoothDevice(mediaDevice)) {
                connectDevice(mediaDevice);
                onBluetoothDeviceConnected(true);
            }

        }
    }

    /**
     * Connects every external-speaker entry, which is the only path here that turns the
     * loudspeaker on.
     */
    private void connectExternalSpeakers(List<Map<String, String>> list) {
        for (Map<String, String> mediaDevice : list) {
            Log.e(TAG, "bluetoothstate run: " + mediaDevice.get("name") + " id: " + mediaDevice.get("id") + " Type: " + mediaDevice.get("type"));
            if (isExternalSpeakerDevice(mediaDevice)) {
                connectDevice(mediaDevice);
                onExternalSpeakerConnected(true);
            }

        }
    }

    private void onExternalSpeakerConnected(Boolean aBoolean) {
        switchSpeakerButtonUI();
    }

    private void onBluetoothDeviceConnected(Boolean aBoolean) {
        switchSpeakerButtonUI();
    }

    private void onInternalDeviceConnected(Boolean aBoolean) {
        switchSpeakerButtonUI();

    }

    /**
     * Flips isSpeakerOn before any route change completes. switchSpeakerButtonUI later overwrites
     * it from the real route once a connect finishes.
     */
    private void toggleSpeakerRoute() {
        Log.e(TAG, "toggleSpeaker() called");
        boolean speakerOn = tutorialState.isSpeakerOn;
        // isSpeakerOn true: move off the speaker, to bluetooth when the SDK reports a bluetooth
        // device connected, else to the earpiece or headphones. isSpeakerOn false: move to the
        // external speaker.
        if (speakerOn) {
            tutorialState.isSpeakerOn = !speakerOn;
            if (CalvofenMethodCalls.getSharedInstance().isBluetoothDeviceConnected()) {
                enumerateDevices(list -> {
                    connectBluetoothDevices(list);
                });
            } else {
                enumerateDevices(list -> {
                    connectSpeakerDevices(list);
                });
            }
        } else {
            tutorialState.isSpeakerOn = !speakerOn;
            enumerateDevices(list -> {
                connectExternalSpeakers(list);
            });
        }
    }

    /**
     * Shown from onRequestPermissionsResult when RECORD_AUDIO was denied but the platform still
     * offers a rationale. "Sure" only closes it. "Retry" sets canShowMicAlert again, so a second
     * denial can show this dialog again, and then asks for the permission anew.
     */
    private void showMicPermissionDenied() {
        Log.e(TAG, "alertView() called");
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
        Log.e(TAG, "alertViewToRejectCall() called");
        // The provider name is compared case-insensitively. Once the call has been answered on
        // Calvofen, hang-up needs no confirmation; a ringing call, or any call on another
        // provider, gets the Yes/No dialog.
        if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("Calvofen") && tutorialState.callAnswered) {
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
     * Upper-cases the first letter and lower-cases the rest of each run of ASCII letters, leaving
     * every other character in place. Example: "jOHN o'neil" becomes "John O'Neil", because the
     * space and the apostrophe split the runs. Letters outside A–Z are not matched and stay as
     * they are, and a null input makes matcher throw, which is caught, so null comes back.
     */
    private String toTitleCase(String str) {
        try {
            StringBuffer result = new StringBuffer();
            Matcher match = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(str);

            while (match.find()) {
                match.appendReplacement(result, match.group(1).toUpperCase() + match.group(2).toLowerCase());
            }
            match.appendTail(result);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * On API 23 and above it always starts the request with code 1 and returns false, even if
     * RECORD_AUDIO is already granted, so answering then continues in onRequestPermissionsResult.
     * Below API 23 it returns true without asking, because those versions grant permissions at
     * install.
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
     * NEW_TASK combined with CLEAR_TASK starts Splash in a task emptied of every existing
     * activity. EXCLUDE_FROM_RECENTS keeps that task off the recent-apps list, and NO_ANIMATION
     * skips the transition.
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
     * sayFrom only labels the call site. pendingAction "answer" is what onRequestPermissionsResult
     * checks before it answers. checkCallConnect blocks the hang-up button until the timer posted
     * by answerIncomingCall clears it. Below API 23 the call is answered at once; on API 23 and
     * above requestRecordPermission returns false, so the answer happens in the permission
     * callback.
     */
    public void answerCall(String sayFrom) {
        Log.e(TAG, "verify-Going to Answer the Call : After accept button click");
        tutorialState.pendingAction = "answer";
        tutorialState.checkCallConnect = true;
        if (!GlobalsFunctions.hasActivePhoneCall(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestRecordPermission()) {
                    answerIncomingCall("Method 1");
                }
            } else
                answerIncomingCall("Method 2");
        } else {
            // The user is busy on a telecom call and has to end it first.
            Dialogs.ErrorDialog(context, "", "You're already on Phone call. Please disconnect that and then answer this call.");
        }
    }

    /**
     * Asks the helper from AppController.getTwilioHelperInstance to check the audio file for tag
     * with false as the second argument; any exception is dropped without logging.
     */
    public void playAudioClip(String tag, String what) {
        try {
            Log.e(TAG, "******playSayMusic :" + tag);
            AppController.getTwilioHelperInstance(context).checkSayAudioFile(tag, false);
        } catch (Exception e) {
        }
    }

    /**
     * Picks the layout from shared flags. checkScreenLaunched false shows ringing. Not joined and
     * no answer in progress also shows ringing. Not joined with an answer in progress replays the
     * answer steps. Joined and connected goes straight to the in-call layout. Joined but not
     * connected shows Connecting and switches to in-call after 1 s. onCreate sets
     * checkScreenLaunched before calling here, so a fresh ringing screen reaches
     * beforeJoinPlotScreen through the second test.
     */
    public void plotCallScreen() {
        Log.e(TAG, "plotCallScreen() called");
        Log.e(TAG, "plotCallScreen: checkScreenLaunched - " + gc.checkScreenLaunched + " conferenceJoin - " + tutorialState.conferenceJoined + " checkCallConnect - " + tutorialState.checkCallConnect);
        if (!gc.checkScreenLaunched) {
            beforeJoinPlotScreen();
        } else if (!tutorialState.conferenceJoined) {
            if (!tutorialState.checkCallConnect) {
                beforeJoinPlotScreen();
            } else {
                // Same wait as in answerIncomingCall: after disconnectWaitSeconds the hang-up
                // button stops answering with the wait toast. Example: a value of 50 waits 50 ×
                // 1000 = 50000 ms.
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
                statusText.setText(R.string.call_status_connecting);
                tutorialState.callStatus = "Connecting";
                prepareForAnswer();
                disableView(hangUpLayout, hangUpButton);
                // Only the calvofen provider repeats the join here. For any other provider this
                // branch only shows the connecting layout and leaves answering to whatever is
                // already in progress.
                if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
                    if (CallViewModel.getSharedInstance(context).callConferenceId() != null && CallViewModel.getSharedInstance(context).callConferenceId().length() > 0) {
                        CallViewModel.getSharedInstance(context).sendIncomingCallStatus(CallViewModel.IncomingCallServerStatus.Call_Answered);
                        try {
                            if (CalvofenMethodCalls.getSharedInstance().isSocketOpen()) {
                                // callAnswered is cleared before joinCall, so answerIncomingCall's
                                // early return does not block a later answer attempt.
                                // afterJoinPlotScreen sets it again once the join shows the
                                // in-call layout.
                                tutorialState.callAnswered = false;
                                Log.e(TAG, "verify: calling joinConference from main button tap case : conferenceId = " + CallViewModel.getSharedInstance(context).callConferenceId());
                                CallViewModel.getSharedInstance(context).joinCall();
                            } else {
                                tutorialState.callAnswered = true;
                                Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
                                // With the socket closed, the join is handed to SDK registration
                                // with INIT_AND_JOIN, and callAnswered stays true so a repeated
                                // answer tap is ignored.
                                CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT_AND_JOIN);
                            }
                        } catch (Exception e) {
                            // An exception from the socket check only shows the toast; no
                            // registration or join is started on this path.
                            tutorialState.callAnswered = true;
                            Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.e(TAG, "******conferenceId :" + CallViewModel.getSharedInstance(context).callConferenceId());
                        // Without a conference id there is nothing to join, so
                        // CallViewModel.answerCall takes over.
                        CallViewModel.getSharedInstance(context).answerCall();
                    }
                }
            }
        } else if (tutorialState.callConnected) {
            // A recreated screen for a call that is already connected goes straight to the in-call
            // layout with the basic controls enabled.
            statusText.setText(R.string.call_status_connected);
            tutorialState.callStatus = "Connected";
            statusText.setVisibility(View.GONE);
            afterJoinPlotScreen();
            updateBasicUI();
        } else {
            statusText.setText(R.string.call_status_connecting);
            tutorialState.callStatus = "Connecting";
            prepareForAnswer();
            // Joined but not yet connected: after 1000 ms the label is set to Connected anyway and
            // the in-call layout is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    statusText.setText(R.string.call_status_connected);
                    tutorialState.callStatus = "Connected";
                    statusText.setVisibility(View.GONE);
                    afterJoinPlotScreen();
                    updateBasicUI();
                }
            }, 1000);
        }
    }

    /**
     * Experts get the partner image in both avatars, or the default avatar when partnerImageUrl is
     * empty, and have the peer name and assignment panel hidden while keeping their space
     * (INVISIBLE); other users have them removed (GONE). A null partnerImageUrl throws at equals,
     * which the catch absorbs, leaving both avatars unchanged. setCallerImage calls this again
     * once the picture arrives.
     */
    public void setDataOfViews() {
        Log.e(TAG, "setDataofViews() called");
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            try {
                if (tutorialState.partnerImageUrl.equals("")) {
                    callerAvatar.setImageResource(R.drawable.call_default_avatar);
                    expertAvatar.setImageResource(R.drawable.call_default_avatar);
                } else {
                    new GlobalsFunctions(this).LoadImageCall(tutorialState.partnerImageUrl, callerAvatar, context);
                    new GlobalsFunctions(this).LoadImageCall(tutorialState.partnerImageUrl, expertAvatar, context);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            peerNameView.setVisibility(View.INVISIBLE);
            assignmentPanel.setVisibility(View.INVISIBLE);
        } else {
            peerNameView.setVisibility(View.GONE);
            assignmentPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 1000 ms after onConnecting. It shows and starts the countdown only when showTimeLimit
     * is "1" and gc.timeLimit is non-empty, and it schedules reserveAllowed, which requestReserve
     * needs before it offers the callback dialog. Any exception here, such as a non-numeric time
     * limit rejected by Integer.parseInt, is printed, and then reserveAllowed is not scheduled.
     */
    public void startTimeLimitWatch() {
        Log.e(TAG, "startWatch() called");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    statusText.setVisibility(View.GONE);
                    Log.e(TAG, "check_show_timelimit,place 5:" + tutorialState.showTimeLimit + ":" + gc.timeLimit);
                    if (tutorialState.showTimeLimit.equalsIgnoreCase("1")
                            && gc.timeLimit != null && gc.timeLimit.length() > 0) {
                        Log.e(TAG, "check_show_timelimit,place 4:" + tutorialState.showTimeLimit);
                        tutorialState.timeLimitView.setVisibility(View.VISIBLE);
                        startCountdownTimer(gc.timeLimit);
                    } else {
                        tutorialState.timeLimitView.setVisibility(View.GONE);
                    }
                    Log.e(TAG, "check_timelimit:" + gc.timeLimit);
                    // reserveAllowed turns true 60000 ms after this point, about 61 s after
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

    /**
     * Attaches the pulse animation to the answer button while the screen rings.
     */
    public void startButtonAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.call_start_button_pulse);
        startButton.setAnimation(animation);
    }

    /**
     * Stops gc.r when it is set and cancels the vibrator; any exception is printed and ignored, so
     * callers can run it repeatedly, as onDestroy does straight after stopVibration.
     */
    public void stopRingtoneAndVibration() {
        try {
            if (gc.r != null) {
                gc.r.stop();
            }
            stopVibration();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a bottom padding in pixels on the controls container from the display size that
     * Display.getSize reports. Examples: 1080×1776 gets 25 px, 720×1280 matches the first test and
     * gets 40 px, and 1440×2560 matches no test and keeps the layout's own padding.
     */
    public void adjustLayoutPadding() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int Screen_Width = size.x;
        int Screen_Heigh = size.y;

        Log.e(TAG, "Screen_Width" + Screen_Width);
        Log.e(TAG, "Screen_height" + Screen_Heigh);
        LinearLayout controlsLayout = (LinearLayout) findViewById(R.id.iv_medal2_selected);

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

    /**
     * The vibrator is held in gc, so this stops vibration started anywhere in the process.
     */
    public void stopVibration() {

        if (gc.vibrator != null) {
            gc.vibrator.cancel();
        }
    }

    /**
     * duration is a whole number of seconds held in a string; parseInt throws
     * NumberFormatException on anything else before any timer changes. An existing timer is
     * cancelled first, so only one countdown drives timeLimitView. allowedDurationSeconds * 1000
     * is int arithmetic, so values above 2147483 seconds overflow.
     */
    public void startCountdownTimer(String duration) {
        String durationMin = GlobalsFunctions.ConvertSecondToMMString(Integer.parseInt(duration));
        tutorialState.timeLimitReached = false;
        int allowedDurationSeconds = Integer.parseInt(duration);
        Log.e(TAG, "verify-timelimit timer seconds" + duration);

        if (tutorialState.callTimer != null) {
            tutorialState.callTimer.cancel();
            tutorialState.callTimer = null;
        }
        // Timer for the allowed duration (given in seconds), ticking every second
        tutorialState.callTimer = new CountDownTimer(allowedDurationSeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // On finish the timer removes itself, so afterJoinPlotScreen stops treating a
                // time limit as active, and the call is left.
                if (tutorialState.callTimer != null) {
                    tutorialState.callTimer.cancel();
                    tutorialState.callTimer = null;
                }
                CallViewModel.getSharedInstance(context).hangup();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // millisUntilFinished / 1000 truncates. Example: with "1800" and 1739400 ms
                    // left, remainingSeconds becomes "1739" and elapsedSec is 1800 − 1739 = 61,
                    // which is shown against durationMin in the format of ConvertSecondToMMString.
                    gc.remainingSeconds = millisUntilFinished / 1000 + "";
                    int elapsedSec = (int) (allowedDurationSeconds - millisUntilFinished / 1000);
                    Log.e(TAG, "verify-timelimit timer seconds to hour " + GlobalsFunctions.ConvertSecondToMMString(elapsedSec));
                    if (tutorialState.timeLimitView != null) {
                        tutorialState.timeLimitView.setText(GlobalsFunctions.ConvertSecondToMMString(elapsedSec) + " of " + durationMin + " mins");
                    }

                } catch (NumberFormatException e) {
                    e.getMessage();
                }
            }
        }.start();

    }

    /**
     * Asks the SDK for the current route and restyles the speaker button from it. This is where
     * isSpeakerOn is made to match the real route: true only for ROUTE_SPEAKER, false for the
     * earpiece, headphones and bluetooth. Any other value leaves the button and the flag
     * unchanged. The callback touches views directly, which is why the String overload below posts
     * this call with runOnUiThread.
     */
    public void switchSpeakerButtonUI() {
        Log.e(TAG, "switchSpeakerButtonUI() called");
        CalvofenMethodCalls.getSharedInstance().getCurrentAudioRoute(new CalvofenInterface.AudioRouteHandler<Void>() {
            @Override
            public void onSuccess(CalvofenInterface.audioRoute route) {
        switch (route) {
            case ROUTE_PHONE:
                tutorialState.isSpeakerOn = false;
                speakerButton.setText(R.string.icon_call);
                speakerButton.setBackgroundResource(R.drawable.bg_round_select_green);
                break;
            case ROUTE_HEADPHONES:
                tutorialState.isSpeakerOn = false;
                speakerButton.setText(R.string.i_don_t_know);
                speakerButton.setBackgroundResource(R.drawable.bg_round_select_green);
                break;
            case ROUTE_SPEAKER:
                tutorialState.isSpeakerOn = true;
                speakerButton.setText(R.string.icon_camera);
                speakerButton.setBackgroundResource(R.drawable.ic_baseline_help_outline_24_2);
                break;
            case ROUTE_BLUETOOTH:
                tutorialState.isSpeakerOn = false;
                speakerButton.setText(R.string.call_icon_bluetooth);
                speakerButton.setBackgroundResource(R.drawable.bg_round_select_green);
                break;
            default:
                break;
        }
            }
        });
    }

    /**
     * User hang-up. Everything runs on the UI thread, and hangUpButtonAction is set before
     * endCallAction reads it, which is what lets an unjoined calvofen call send the reject over an
     * open socket. callReceivedVia is cleared so registerCalvofen no longer treats state from this
     * call as push-started.
     */
    public void endCall() {
        Log.e(TAG, "CallEnd() called");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tutorialState.callEnding = true;
                tutorialState.hangUpButtonAction = true;
                endLabel.setText("end");
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.call_status_ending));
                tutorialState.callStatus = "Ending";
                setRecordingView(false);
                endCallAction("click on call end button");
                tutorialState.callReceivedVia = null;
                // Remembered as the last conference. beforeJoinPlotScreen clears this for the
                // next incoming call.
                PreferenceManager.setLastConferenceId(CallViewModel.getSharedInstance(context).callConferenceId());
            }
        });

    }

    /**
     * When muteLocked is set, taps do nothing. The button is not flipped here; it only changes
     * when setMuteButtonState is called back.
     */
    public void toggleMute() {
        Log.e(TAG, "toggleMute() called");

        if (tutorialState.muteLocked) {
            return;
        }
        Log.e(TAG, "verify- toggleMute and checking the value of muteConference receiver end=" + !tutorialState.muteConference);
        CallViewModel.getSharedInstance(context).muteButtonAction();
    }

    /**
     * Shows the mute state CallViewModel reports after muting or unmuting the call.
     */
    @Override
    public void setMuteButtonState(final boolean isOn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored in shared state so the mute icon matches muteConference when the screen
                // is rebuilt.
                tutorialState.muteConference = isOn;
                if (tutorialState.muteConference) {
                    muteButton.setText(R.string.call_icon_muted);
                    muteButton.setBackgroundResource(R.drawable.bg_google_signup);
                    muteIndicatorText.setVisibility(View.VISIBLE);
                } else {
                    muteButton.setText(R.string.call_icon_mute);
                    muteButton.setBackgroundResource(R.drawable.bg_round_select_green);
                    muteIndicatorText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Calvofen with a pushed call that is not yet registered: opens a session when both tokens are
     * present, otherwise registers the device when a user id and email exist, otherwise only logs.
     * Any other provider starts the ping test and, when the monitor pref is "on", the network
     * monitor. Exceptions are logged and swallowed.
     */
    public void registerCalvofen() {
        Log.e(TAG, "Going to register vox");
        try {
            Log.e(TAG, "verify : call_received_via = " + tutorialState.callReceivedVia + " , CalvofenRegisterStatus = " + tutorialState.calvofenRegisterStatus);
            if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
                if (tutorialState.callReceivedVia != null && tutorialState.callReceivedVia.equals("push")) {
                    // registerCalvofen runs in onCreate before createViews, so the in-progress
                    // dialog opens before this screen's views exist.
                    if (!CallSDKMethodCalls.getSharedInstance().getUserRegistrationStateOnSDK()) {

                        if (PreferenceManager.getKeyCalvofen() != null
                                && PreferenceManager.getKeyCalvofen().length() > 0
                                && PreferenceManager.getSecretCalvofen() != null
                                && PreferenceManager.getSecretCalvofen().length() > 0) {
                            CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT);
                        } else if (!(PreferenceManager.getUserId().isEmpty()) && !(PreferenceManager.getEmail().isEmpty())) {
                            Log.e(TAG, "verify--CallScreenTeacher : going for reg");
                            CallSDKMethodCalls.getSharedInstance().showCallInProgressDialog();
                            CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT);
                        } else {
                            Log.e(TAG, "verify--CallScreenTeacher : unable to going for reg");
                        }

                    } else {
                        Log.e(TAG, "Calvofen Register Status is true");
                    }
                }
            } else {
                if (PreferenceManager.isBoolean("enable_ping_test")) {
                    // startService on an already running PingService only delivers another start
                    // command to it.
                    startService(new Intent(this, PingService.class));
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "*****excep" + e.getMessage());
        }
    }

    /**
     * Expects {"my_calendar":[...],"partner_calendar":[...]} and shows the "assignment" string of
     * the first element of each array, falling back to "No Assignment" when the key, the element
     * or the field is missing. Example: {"my_calendar":[],"partner_calendar":[{"assignment":"Unit
     * 3"}]} shows "No Assignment" and "Unit 3". A body that is not a JSON object, or a key whose
     * value is not an array, throws JSONException: it is printed, texts already set stay, and
     * calendarLayout is not made visible.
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
     * The assignment control is enabled only when tutorialState.assignments holds at least one
     * entry; either way it becomes visible, because enableView and disableView both show it.
     */
    public void updateCollaborationView() {
        if (tutorialState.assignments != null && tutorialState.assignments.size() > 0) {
            enableView(assignmentLayout, assignmentButton);
        } else
            disableView(assignmentLayout, assignmentButton);

    }

    /**
     * Enables mute, report and hang-up. The speaker control is enabled only when
     * speaker_disabled_on_call is false; otherwise it keeps the disabled state setupInitialViews
     * gave it.
     */
    public void updateBasicUI() {
        Log.e(TAG, "updateBasicUI() called");

        enableView(muteLayout, muteButton);

        enableView(reportLayout, reportButton);

        if (!PreferenceManager.isBoolean("speaker_disabled_on_call"))
            enableView(speakerLayout, speakerButton);


        enableView(hangUpLayout, hangUpButton);
    }

    /**
     * Greys out the five collaboration controls while connecting, which also makes them visible.
     * Experts then get the signal bars. For everyone else those controls are removed again, and
     * updateExpertViews uses assignmentEnabled to decide whether the assignment control and signal
     * bars come back. This order matters, because disableView on its own would leave them showing.
     */
    public void prepareForAnswer() {
        Log.e(TAG, "before receiving answer data");
        disableView(assignmentLayout, assignmentButton);
        disableView(notesLayout, notesButton);
        disableView(pinLayout, pinButton);
        disableView(quizLayout, quizButton);
        disableView(recordLayout, recordButton);

        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert"))
            signalLayout.setVisibility(View.VISIBLE);
        else {
            assignmentLayout.setVisibility(View.GONE);
            notesLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.GONE);
            quizLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
            updateExpertViews();
        }

        Log.e(TAG, String.valueOf(tutorialState.assignmentEnabled));
    }

    /**
     * Does nothing until callAnswered is set. Otherwise it hides the assignment and reserve
     * panels, and only an expert with reserveAllowed true and reserveRequested false gets
     * CurrentCallBackDialog, which receives reservePanel and cancelText. reserveAllowed turns true
     * about 61 s after onConnecting, so earlier calls only hide the panels.
     */
    public void requestReserve(String called) {
        if (!tutorialState.callAnswered) {
            return;
        }
        Log.e(TAG, "verify-callback request_reserve, step- 1," + tutorialState.reserveRequested + " :" + tutorialState.reserveAllowed);
        assignmentPanel.setVisibility(View.GONE);
        reservePanel.setVisibility(View.GONE);
        if (tutorialState.reserveRequested || !tutorialState.reserveAllowed) {
            Log.e(TAG, "verify-callback request_reserve, step- 3," + tutorialState.reserveRequested + " :" + tutorialState.reserveAllowed);

        } else {
            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                Log.e(TAG, "verify-callback request_reserve, step- 2," + tutorialState.reserveRequested + " :" + tutorialState.reserveAllowed);
                new CurrentCallBackDialog(context).show(reservePanel, cancelText);
            }
        }
    }

    /**
     * Experts get an enabled record control, the expert panel hidden, and recording started
     * through GlobalsFunctions.startRecoding; everyone else has the record control hidden with its
     * space kept.
     */
    public void setupExpertCall() {
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            enableView(recordLayout, recordButton);
            expertPanel.setVisibility(View.GONE);
            GlobalsFunctions.startRecoding(context);

        } else {

            recordLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Swaps the partner-mute icon in the ImageView with id ll_pronounciation; true shows the muted
     * icon. It is posted, so it can be called from any thread.
     */
    public void updateOtherPersonMuteStateOnUI(final boolean state) {
        Log.e(TAG, "updateOtherPersonMuteState() called with: mute = [" + state + "]");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = (ImageView) findViewById(R.id.ll_pronounciation);
                if (state) {
                    imageView.setImageResource(R.drawable.call_partner_muted_icon);
                } else {
                    imageView.setImageResource(R.drawable.ic_select_on);
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift when
     * recording starts or stops.
     */
    public void setRecordingView(final boolean check) {
        Log.e(TAG, "updateRecordingView() called with: check = [" + check + "]");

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
     * prepareForAnswer calls this for non-experts. With assignments enabled, the signal bars and
     * an enabled assignment control appear, assignmentInfoLayout is removed, and pin and notes
     * keep their space while hidden. Otherwise the signal bars and the assignment control are
     * removed.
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
     * Sends every registered tap to onClick. signalLayout is registered only by updateSignalLevel,
     * so its quality popup works only after the first signal update.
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
     * setSignalCount passes its isDataConnected argument as keepView here. The signal listener is
     * registered before the colour work is posted to the UI thread.
     */
    public void updateSignalLevel(final int calledSignalLevel, final boolean keepView) {

        Log.e(TAG, "verify-get Signal Level, =" + calledSignalLevel + ",keep=" + keepView + " Thread = " + Thread.currentThread().getName());
        signalLayout.setOnClickListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "setSignalCount run: Thread = " + Thread.currentThread().getName());
                int barColor;
                int keepBarColor;
                barColor = Color.parseColor(context.getString(R.color.call_signal_bar_active));
                keepBarColor = Color.parseColor(context.getString(R.color.Red));

                // All five bars get the active colour, or the red resource colour when keepView is
                // true, before the alphas below decide how many appear lit.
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

                // Only 20, 40, 60, 80 and 100 are recognised; they light 1 to 5 bars at alpha 1
                // and dim the rest to 0.3. Example: 60 lights bars 1–3 and dims 4–5. Any other
                // value, such as 50 or 0, keeps the previous alphas.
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
        Log.e(TAG, "check_network : title =" + title + ", Message =" + message + ", keep =" + keepCalledView);

        if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
            try {
                boolean keepView = keepCalledView;

                // Example: the title "Network is poor" is kept even when keepCalledView is false,
                // while "Network is Poor" is not, because contains is case-sensitive.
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
                            int gray = Color.parseColor(context.getString(R.color.color_green2));
                            networkStatusText.setBackgroundColor(gray);
                        }
                    });

                    // hideRunnable is removed before it is posted again, so only the latest status
                    // starts the 7 s hide; several quick updates hide the text 7 s after the last
                    // one.
                    if (handler != null) {
                        // hideRunnable exists only after beforeJoinPlotScreen has run, so a
                        // status shown earlier does not auto-hide.
                        if (hideRunnable != null) {
                            handler.removeCallbacks(hideRunnable);
                            handler.postDelayed(hideRunnable, 7000);
                        }
                    }
                    PreferenceManager.setString("low_network_title", "");
                    PreferenceManager.setString("low_network_message", "");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int signal = Color.parseColor(context.getString(R.color.danger_red));
                            networkStatusText.setBackgroundColor(signal);
                        }
                    });
                    // onClick shows these texts only when both are non-empty. Example: onCreate
                    // passes "Checking Network Quality..." with an empty message, so even when it
                    // is kept the tap shows no popup.
                    PreferenceManager.setString("low_network_title", title);
                    PreferenceManager.setString("low_network_message", message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // For other providers the texts are not stored; a tap on the label shows the
            // ping_result_alert texts instead.
            if (PreferenceManager.isBoolean("enable_ping_test")) {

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
                                int gray = Color.parseColor(context.getString(R.color.color_green2));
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
                                int signal = Color.parseColor(context.getString(R.color.danger_red));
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
     * Switches to the in-call layout and sets callAnswered, which lets requestReserve run. The
     * hang-up control stays disabled until connectCall enables it. The time-limit view is shown
     * only when a countdown already exists, so a recreated screen keeps the running limit visible.
     */
    public void afterJoinPlotScreen() {
        Log.e(TAG, "afterJoinPlotScreen() called");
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
     * Enables notes when AppController holds notes, pin when pinEnabled is set, and the quiz when
     * quizzes exist. For a non-expert without quizzes the quiz control keeps the state earlier
     * steps gave it. An expert with a non-empty stored image gets that image in both avatars,
     * replacing the partner image. assignmentInfoLayout is shown for every user here.
     */
    public void afterAnswerData() {
        Log.e(TAG, "after receiving answer data");
        Log.e(TAG, String.valueOf(tutorialState.assignmentEnabled));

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
        if (tutorialState.quizzes != null && tutorialState.quizzes.size() > 0) {
            enableView(quizLayout, quizButton);
        } else if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            disableView(quizLayout, quizButton);
        }

        if (PreferenceManager.getImage() != null && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert") && !PreferenceManager.getImage().equals("")) {
            try {
                new GlobalsFunctions(this).LoadImageCall(PreferenceManager.getImage(), callerAvatar, context);
                new GlobalsFunctions(this).LoadImageCall(PreferenceManager.getImage(), expertAvatar, context);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        setCallerTitles();
    }

    /**
     * Guarded by callAnswered: once it is set, further answers return at once. sayFrom only
     * appears in the log. Unlike the replay in plotCallScreen, this path runs for every provider.
     * With a conference id it reports Call_Answered to the server and then joins over an open
     * socket or starts INIT_AND_JOIN registration; without one it leaves the answer to
     * CallViewModel.answerCall.
     */
    public void answerIncomingCall(String sayFrom) {
        Log.e(TAG, "Going to answer - place :" + sayFrom);
        if (tutorialState.callAnswered) {
            Log.e(TAG, "no need to process - Because call is already taken.");

            return;
        }

        new NotificationUtils(context).clearNotificationByID("incoming-call");
        // After disconnectWaitSeconds × 1000 ms checkCallConnect is cleared, and from then on the
        // hang-up button and a rejected launch reach confirmRejectCall instead of the wait toast.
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
        statusText.setText(R.string.call_status_connecting);
        tutorialState.callStatus = "Connecting";
        prepareForAnswer();
        disableView(hangUpLayout, hangUpButton);

        if (CallViewModel.getSharedInstance(context).callConferenceId() != null && CallViewModel.getSharedInstance(context).callConferenceId().length() > 0) {
            CallViewModel.getSharedInstance(context).sendIncomingCallStatus(CallViewModel.IncomingCallServerStatus.Call_Answered);
            try {
                if (CalvofenMethodCalls.getSharedInstance().isSocketOpen()) {
                    // Same flag handling as in plotCallScreen: callAnswered is cleared around
                    // joinCall and kept true when the join waits on registration or the socket
                    // check throws.
                    tutorialState.callAnswered = false;
                    Log.e(TAG, "verify: calling joinConference from main button tap case : conferenceId = " + CallViewModel.getSharedInstance(context).callConferenceId());
                    CallViewModel.getSharedInstance(context).joinCall();
                } else {
                    tutorialState.callAnswered = true;
                    Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
                    CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT_AND_JOIN);
                }
            } catch (Exception e) {
                tutorialState.callAnswered = true;
                Toast.makeText(context, "Connecting ...", Toast.LENGTH_LONG).show();
            }

        } else {
            Log.e(TAG, "******conferenceId :" + CallViewModel.getSharedInstance(context).callConferenceId());
            CallViewModel.getSharedInstance(context).answerCall();
        }


        // 2 s after answering, if the phone's speakerphone is still on, the route is toggled once
        // through toggleSpeakerRoute.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // gc.audioManager is filled in createViews. This check reads the platform
                // speakerphone flag, while toggleSpeakerRoute decides from
                // tutorialState.isSpeakerOn, which switchSpeakerButtonUI keeps in step with the
                // SDK route.
                if (null != gc.audioManager) {
                    if (gc.audioManager.isSpeakerphoneOn()) {
                        Log.e(TAG, "answer: Speaker is on");
                        toggleSpeakerRoute();
                    } else {
                        Log.e(TAG, "answer: Speaker is off");
                    }

                }

            }
        }, 2000);


    }

    /**
     * Shows the ringing layout, creates hideRunnable once, asks GlobalsFunctions to hang up any
     * telecom call, greets the user by first name, starts the answer-button pulse and clears the
     * stored last conference id. It then acts on the intent flags from onCreate: at once for the
     * provider named "twilio", and after 1 s for any other.
     */
    public void beforeJoinPlotScreen() {
        Log.e(TAG, "beforeJoinPlotScreen() called");
        incomingLayout.setVisibility(View.VISIBLE);
        connectedLayout.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.GONE);
        // timeLimitView is bound in createViews, which onCreate runs before plotCallScreen reaches
        // this method.
        tutorialState.timeLimitView.setVisibility(View.GONE);
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    networkStatusText.setVisibility(View.INVISIBLE);
                }
            };
        }

        if (statusText != null) {
            statusText.setText(R.string.call_status_incoming);
            tutorialState.callStatus = "Incoming Call";
        }
        // Asks for any telecom call to be hung up before the user answers.
        new GlobalsFunctions(context).requestToHangupTelecomCall();
        greetingText.setText("Hi, " + PreferenceManager.getFName() + " - " + getString(R.string.call_greeting_suffix));

        startButtonAnimation();
        timeLimitText.setVisibility(View.GONE);
        // Cleared so that endCall's stored id belongs only to the call that ends next.
        PreferenceManager.setLastConferenceId("");

        if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("twilio")) {
            if (tutorialState.rejectCallAction) {
                endCallAction("twilio on create");
            }
            if (tutorialState.acceptCallAction) {
                if (!GlobalsFunctions.hasActivePhoneCall(context)) {
                    answerIncomingCall("Method 1");
                } else {
                    // The user is busy on a telecom call and has to end it first.
                    Dialogs.ErrorDialog(context, "", "You're already on Phone call. Please disconnect that and then answer this call.");
                }
            }
        } else {
            // Posted 1000 ms later. A reject launch honours the same checkCallConnect wait as the
            // hang-up button. An accept launch with a telecom call active first asks for that call
            // to be hung up and answers 300 ms later; "1" and "2" only label the source.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tutorialState.rejectCallAction) {
                        if (!tutorialState.checkCallConnect) {
                            confirmRejectCall();
                        } else {
                            showCustomToast("Please wait for 50 seconds before disconnecting the call .");
                        }

                    } else if (tutorialState.acceptCallAction) {
                        boolean haveBusyCall = GlobalsFunctions.hasActivePhoneCall(context);
                        if (haveBusyCall) {
                            new GlobalsFunctions(context).requestToHangupTelecomCall();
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
     * Adds the same lock-screen, screen-on and keep-screen-on flags as onCreate again once the
     * window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Views are matched by identity against the fields bound in createViews, and the first
     * matching branch wins; a button and its container share one action.
     */
    @Override
    public void onClick(View view) {
        if (networkStatusText == view) {
            final CustomAlertDialog alertMsg = new CustomAlertDialog(context);
            alertMsg.setType(1);
            alertMsg.setCancelable(false);
            alertMsg.setCancelableTouchOutside(false);
            alertMsg.setButton3("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View v_) {
                    alertMsg.dismiss();
                }
            });

            // For Calvofen, the popup appears only when both texts stored by checkNetworkStatus are
            // non-empty.
            if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
                if (!PreferenceManager.getString("low_network_title").isEmpty()
                        && !PreferenceManager.getString("low_network_message").isEmpty()) {
                    alertMsg.setTitle(PreferenceManager.getString("low_network_title"));
                    alertMsg.setBody(PreferenceManager.getString("low_network_message"));
                    alertMsg.show();
                }
            } else {
                // Other providers show the stored ping result on every tap, even when those texts
                // are empty.
                alertMsg.setTitle(PreferenceManager.getString("ping_result_alert_title"));
                alertMsg.setBody(PreferenceManager.getString("ping_result_alert_msg"));
                alertMsg.show();
            }
        } else if (view == assignmentButton || view == assignmentLayout) {
            Log.e(TAG, "check_assignment : 1");
            CallViewModel.getSharedInstance(context).assignmentButtonAction();

        } else if (view == notesButton || view == notesLayout) {
            CallViewModel.getSharedInstance(context).notesButtonAction();

        } else if (view == pinButton || view == pinLayout) {
            CallViewModel.getSharedInstance(context).userDatailButtonAction();

        } else if (view == startButton || view == startLayout) {

            if (GlobalsFunctions.hasActivePhoneCall(context)) {
                new GlobalsFunctions(context).requestToHangupTelecomCall();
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
            Log.e(TAG, "^^^^^^^^^^^^^^^^ onClick: Hang Up Button Action ^^^^^^^^^^^^^");
            // checkCallConnect is set by answerCall and cleared disconnectWaitSeconds later by the
            // timer posted in answerIncomingCall or plotCallScreen; until then the tap only shows
            // how long to wait.
            if (!tutorialState.checkCallConnect) {
                confirmRejectCall();
            } else {
                showCustomToast("Please wait for " + tutorialState.disconnectWaitSeconds + " seconds before disconnecting the call .");
            }
        } else if (view == reportButton || view == reportLayout) {
            new Dialogs(context).LiveFeedbackDialog();

        } else if (view == speakerButton || view == speakerLayout) {
            // The speaker control opens AudioRoutesDialog instead of toggling; toggleSpeakerRoute
            // is reached through toggleSpeaker, answerIncomingCall and onDestroy.
            new AudioRoutesDialog(context).show();
        } else if (view == muteButton || view == muteLayout) {
            toggleMute();
        } else if (view == recordLayout || view == recordButton) {
            new RecordDialog(context).show();
        } else if (view == reportText) {
            CallViewModel.getSharedInstance(context).userDatailButtonAction();
        } else if (view == quizButton || view == quizLayout) {
            CallViewModel.getSharedInstance(context).questionButtonAction();
        } else if (view == notificationButton || view == notificationLayout) {
            new CurrentCallBackDialog(context).show(reservePanel, cancelText);
        } else if (view == profileImage || view == assignmentPanel) {
            CallViewModel.getSharedInstance(context).userDatailButtonAction();
        } else if (view == signalLayout) {
            // Every "Your" in the stored signal_quality text is replaced with the trimmed header
            // name. The "Partner" branch runs only when the text has no "Your", so its replace
            // leaves the text unchanged.
            String errorDesc = "";
            if (PreferenceManager.getString("signal_quality").contains("Your")) {
                errorDesc = PreferenceManager.getString("signal_quality").replace("Your", headerNameText.getText().toString().trim());
            } else {
                errorDesc = PreferenceManager.getString("signal_quality").replace("Your", "Partner");
            }
            final CustomAlertDialog alertMsg = new CustomAlertDialog(context);
            alertMsg.setType(1);
            alertMsg.setCancelable(false);
            alertMsg.setCancelableTouchOutside(false);
            alertMsg.setTitle("");
            alertMsg.setBody(errorDesc);
            alertMsg.setButton3("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View v_) {
                    alertMsg.dismiss();
                }
            });
            alertMsg.show();
        } else if (view == firstTabView) {
            // The two tabs switch between the user's and the partner's assignment text, marking
            // the chosen tab with the same background drawable.
            firstTabView.setBackground(getResources().getDrawable(R.drawable.ic_play_square));
            secondTabView.setBackground(null);
            myCalendarText.setVisibility(View.VISIBLE);
            partnerCalendarText.setVisibility(View.GONE);

        } else if (view == secondTabView) {
            firstTabView.setBackground(null);
            secondTabView.setBackground(getResources().getDrawable(R.drawable.ic_play_square));
            partnerCalendarText.setVisibility(View.VISIBLE);
            myCalendarText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the screen can show over the lock
        // screen and wake the device while ringing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_call_screen_receiver);
        Log.e(TAG, "call screen opened successfully.");

        // Needs the content view set, since it looks up the controls container by id.
        adjustLayoutPadding();

        tutorialState = TutorialState.INSTANCE;
        // Set before any early return so CallViewModel can reach this screen; the calvofen no-call
        // path below clears it again.
        gc.callScreenTeacher = this;
        gc.Push_context = this;
        context = this;

        muteIndicatorText = (TextView) findViewById(R.id.call_mute_indicator_text);

        // Launch-time setup runs only while checkScreenLaunched is false, so a recreated screen
        // skips it and keeps the flags set by the first launch.
        if (!gc.checkScreenLaunched) {
            gc.checkScreenLaunched = true;

            if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("Calvofen")) {
                // A Calvofen screen with no incoming call sends the user to the splash screen and
                // returns before any view exists. callScreenTeacher is cleared so that nothing
                // drives this instance.
                if (!CallViewModel.getSharedInstance(context).hasRunningCall()) {

                    Log.e(TAG, "Going to launch the app");
                    gc.callScreenTeacher = null;
                    launchSplash(this);
                    return;
                } else {
                    // callReceivedVia "push" is what registerCalvofen checks before it registers
                    // with the SDK.
                    tutorialState.callReceivedVia = "push";
                    Log.e(TAG, "Going to make a service," + tutorialState.callReceivedVia);
                }
            }

            // The intent action becomes a flag that beforeJoinPlotScreen acts on.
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
            }

            // Made the active call screen here at launch and again on every onResume.
            tutorialState.activeCallScreen = this;

            // 500 ms after launch, a telecom call still in progress is reported to the server as
            // Busy_On_Telecom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean haveBusyCall = GlobalsFunctions.hasActivePhoneCall(context);
                    if (haveBusyCall) {
                        Log.e("verify- user is busy on telecom call.", "sending busy on telecom call");
                        CallViewModel.getSharedInstance(context).sendIncomingCallStatus(CallViewModel.IncomingCallServerStatus.Busy_On_Telecom);
                    }
                }
            }, 500);
        }

        // Runs before createViews, so registration starts before any view of this screen exists.
        registerCalvofen();

        createViews();

        // From here on CallViewModel drives the screen; it fills in the caller's name and picture.
        CallViewModel.getSharedInstance(context).resumeIncomingCall(this);

        setDataOfViews();

        // setupInitialViews runs before plotCallScreen, so the enable and disable choices of
        // plotCallScreen take effect last.
        setupInitialViews();

        plotCallScreen();


        tutorialState.callScreenHidden = false;
        // Stored so code outside this screen can reach the network status label.
        tutorialState.networkStatusView = networkStatusText;

        setCallerTitles();

        // Calvofen always shows "Checking Network Quality...", kept or not according to the
        // keep_view preference; other providers show the stored low-network title only when both
        // is_poor_network and enable_ping_test are set.
        if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
            checkNetworkStatus("Checking Network Quality...", "", PreferenceManager.isBoolean("keep_view"));
        } else if (PreferenceManager.isBoolean("is_poor_network")) {
            if (PreferenceManager.isBoolean("enable_ping_test")) {
                checkNetworkStatus(PreferenceManager.getString("low_network_title"), "", PreferenceManager.isBoolean("keep_view"));
            }
        }

        new NotificationUtils(context).clearNotificationByID("myappnotif");

        setClickListeners();

        // A "re-connect" entry in callBackPushArray holds a Dialog; it is dismissed if showing and
        // the key removed, so it is handled only once.
        try {
            if (gc.callBackPushArray != null && gc.callBackPushArray.containsKey("re-connect")) {
                Log.e(TAG, "processDynamicPushResp - run: Already have collaps key");
                Dialog collapsDialog = (Dialog) gc.callBackPushArray.get("re-connect");
                if (null != collapsDialog && collapsDialog.isShowing()) {
                    collapsDialog.dismiss();
                }
                gc.callBackPushArray.remove("re-connect");
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception processDynamicPushResp: onCreate: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        // A screen recreated mid-call gets its answer-data controls and recording indicator back
        // from shared state.
        if (tutorialState.callStarted) {
            afterAnswerData();
            setRecordingView(tutorialState.isRecording);
        }

    }

    /**
     * Releases the wake lock and clears callScreenTeacher only when it still points here, because
     * a newer screen's onCreate may already have replaced it. It stops alerts, toggles the route
     * once when restoreSpeakerOnExit is set, and clears call_sid_for_status and callEnding.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy called callScreenTeacher");
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();

        wakeLock = null;


        if (gc.callScreenTeacher == this) gc.callScreenTeacher = null;
        stopVibration();
        stopRingtoneAndVibration();

        if (tutorialState.restoreSpeakerOnExit) {
            toggleSpeakerRoute();
        }

        PreferenceManager.setString("call_sid_for_status", "");
        tutorialState.callEnding = false;
        super.onDestroy();
    }

    /**
     * Back key presses are consumed and never reach super. The volume keys silence gc.r and the
     * vibration, change the voice-call stream with the system volume panel, and are then passed on
     * to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (gc.r != null) {
                gc.r.stop();
            }
            stopVibration();
            gc.audioManager.adjustStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (gc.r != null) {
                gc.r.stop();
            }
            stopVibration();
            gc.audioManager.adjustStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles only request code 1, the RECORD_AUDIO request. isGranted ends up as the result of
     * the last entry, and an empty result array, which the platform delivers for an interrupted
     * request, leaves it true. A denial shows showMicPermissionDenied only while canShowMicAlert
     * is true and a rationale is still offered, so after "don't ask again" nothing appears.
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
                    if (showRationale && tutorialState.canShowMicAlert) {
                        tutorialState.canShowMicAlert = false;
                        showMicPermissionDenied();
                    }
                }
            }

            if (isGranted) {
                try {
                    // A null pendingAction throws inside this try and is only logged. Any value
                    // other than "answer" makes the grant do nothing further.
                    if (tutorialState.pendingAction.equalsIgnoreCase("answer")) {
                        if (!GlobalsFunctions.hasActivePhoneCall(context)) {
                            answerIncomingCall("Method 3");
                        } else {
                            // The user is busy on a telecom call and has to end it first.
                            Dialogs.ErrorDialog(context, "", "You're already on Phone call. Please disconnect that and then answer this call.");
                        }
                    } else {
                        Log.e(TAG, "timeeeee Reach Here");

                    }
                } catch (Exception e) {
                    Log.e(TAG, "timeee exception :" + e.getMessage());
                }
            }
        }

    }

    /**
     * SuppressLint hides the lint warning for wake locks held without a timeout; they are acquired
     * in onConnecting and connectCall.
     */
    @SuppressLint("WakelockTimeout")
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "CallScreenTeacher Activity Resumed from background");
        // Moves the call_started_from_background flag into call_started_from_background1, so the
        // first resume after a background start is recorded once.
        if (PreferenceManager.isBoolean("call_started_from_background")) {
            PreferenceManager.setBoolean("call_started_from_background1", true);
            PreferenceManager.setBoolean("call_started_from_background", false);
        }

        tutorialState.activeCallScreen = this;
        tutorialState.callScreenVisible = true;

        tutorialState.callScreenResumed = true;


        new NotificationUtils(context).clearNotificationByID("call");

        try {
            // Each resume applies the priority audio route again: bluetooth, then headphones, then
            // the earpiece.
            resetSpeaker();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        if (reportDialog != null) {
            Dialogs.dismissDialog(reportDialog);
        }
        super.onStop();
    }

    /**
     * Acquires the wake lock and keeps it until onDestroy, sets callConnected and callStarted,
     * marks the call Connected and enables the basic controls, then starts the time-limit watch.
     * callConnected is what makes later showRuningTimer calls skip the join steps.
     */
    public void onConnecting() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        stopRingtoneAndVibration();

        if (tutorialState != null) {
            Log.e(TAG, "reached");
            tutorialState.callConnected = true;
            tutorialState.callStarted = true;
            statusText.setText(R.string.call_status_connected);
            tutorialState.callStatus = "Connected";
            updateBasicUI();

            startTimeLimitWatch();

        }

    }

    /**
     * Fills the header and role labels; timeLimitText is reused as a second role label. For
     * customers: a partner name without "Expert" under calvofen shows fixed mentor titles when the
     * name contains "Mentor", or else the title-cased partner as study partner; under another
     * provider it shows the stored caller name and may start PingService. A name with "Expert"
     * shows fixed expert titles. For any other type the partner name is shown, and callerType
     * "Demo User" or an empty type picks the demo or regular label; any other type leaves roleText
     * unchanged.
     */
    public void setCallerTitles() {
        roleText.setVisibility(View.VISIBLE);
        timeLimitText.setVisibility(View.VISIBLE);
        if (PreferenceManager.getLoggedInType().equals("customer")) {

            // partnerName must not be null here; setCallerName stores "" in place of null before
            // it calls this method.
            if (!tutorialState.partnerName.contains("Expert")) {
                if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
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
                    headerNameText.setText(toTitleCase(PreferenceManager.getCallerName()));
                    headerNameText2.setText(toTitleCase(PreferenceManager.getCallerName()));
                    if (PreferenceManager.isBoolean("enable_ping_test")) {
                        startService(new Intent(this, PingService.class));
                    }
                }

            } else {
                if (headerNameText != null) {

                    headerNameText.setText("EngVarta");
                    headerNameText2.setText("EngVarta");
                    roleText.setText("English Expert");
                    timeLimitText.setText("English Expert");
                    if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("calvofen")) {
                        if (PreferenceManager.isBoolean("enable_ping_test")) {
                            startService(new Intent(this, PingService.class));
                        }
                    }
                }
            }
        } else {
            headerNameText.setText(toTitleCase(tutorialState.partnerName));
            headerNameText2.setText(toTitleCase(tutorialState.partnerName));
            if (tutorialState.callerType.length() > 0 && tutorialState.callerType != null) {
                if (tutorialState.callerType.equals("Demo User")) {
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
     * Loads the icon font, creates the wake lock, binds every view field by id, and stores three
     * views in tutorialState (timeLimitView, callStatusView, cardLayout) so code outside the
     * screen can update them. It also sets icon typefaces, resets isSpeakerOn and caches the
     * AudioManager in gc. Every later step in onCreate depends on these bindings.
     */
    public void createViews() {
        Log.e(TAG, "create All Views");
        iconTypeface = FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf");
        try {
            // Any Throwable from the reflective lookup is ignored, and the field initialiser's
            // default stays in wakeLockFlag.
            wakeLockFlag = android.os.PowerManager.class
                    .getClass()
                    .getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK")
                    .getInt(null);
        } catch (Throwable ignored) {
        } // (NoSuchField-/IllegalAccess-)Exception

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The wake lock is tagged with this activity's local class name.
            wakeLock = powerManager.newWakeLock(wakeLockFlag, getLocalClassName());

        }

        // Field names and resource ids do not match one to one, so a change to
        // activity_call_screen_receiver has to follow this mapping rather than the id names.
        callerAvatar = (CircleImageView) findViewById(R.id.call_caller_avatar);
        expertAvatar = (CircleImageView) findViewById(R.id.btn_suppert);
        networkStatusText = (TextView) findViewById(R.id.call_network_status_text);
        tutorialState.timeLimitView = (TextView) findViewById(R.id.call_time_limit_view);
        callerAvatar.setImageResource(R.drawable.call_default_avatar);
        expertAvatar.setImageResource(R.drawable.call_default_avatar);

        assignmentPanel = (RelativeLayout) findViewById(R.id.call_assignment_panel);
        reservePanel = (RelativeLayout) findViewById(R.id.call_reserve_panel);
        expertPanel = (RelativeLayout) findViewById(R.id.call_expert_panel);
        cancelText = (TextView) findViewById(R.id.call_cancel_text);
        peerNameView = (TextView) findViewById(R.id.set_reminder);
        profileImage = (ImageView) findViewById(R.id.ic_play);
        TextView expertDockedText = (TextView) findViewById(R.id.call_expert_docked_text);
        endLabel = (TextView) findViewById(R.id.call_end_label);
        expertOnlyLayout = (LinearLayout) findViewById(R.id.lay_Plan_details);
        reportText = (TextView) findViewById(R.id.step_one);
        greetingText = (TextView) findViewById(R.id.call_greeting_text);

        calendarLayout = (LinearLayout) findViewById(R.id.call_calendar_layout);
        firstTabView = (TextView) findViewById(R.id.call_first_tab_view);
        secondTabView = (TextView) findViewById(R.id.call_second_tab_view);
        myCalendarText = (TextView) findViewById(R.id.tv_app_invite);
        partnerCalendarText = (TextView) findViewById(R.id.call_partner_calendar_text);

        myCalendarText.setMovementMethod(new ScrollingMovementMethod());
        partnerCalendarText.setMovementMethod(new ScrollingMovementMethod());


        signalLayout = (LinearLayout) findViewById(R.id.llVocabLanguage);
        incomingLayout = (LinearLayout) findViewById(R.id.lay_day2);
        connectedLayout = (LinearLayout) findViewById(R.id.iv_myTicket);
        startLayout = (LinearLayout) findViewById(R.id.iv_medal3_selected);
        hangUpLayout = (LinearLayout) findViewById(R.id.iv_medal6_unselected);
        assignmentInfoLayout = (LinearLayout) findViewById(R.id.ll_app_version);
        extraInfoLayout = (LinearLayout) findViewById(R.id.call_extra_info_layout);
        videoView = findViewById(R.id.et_phone_no);
        muteLayout = (LinearLayout) findViewById(R.id.iv_medal5_selected);
        reportLayout = (LinearLayout) findViewById(R.id.iv_medal4_unselected);
        speakerLayout = (LinearLayout) findViewById(R.id.iv_mobile);
        pinLayout = (LinearLayout) findViewById(R.id.iv_play);
        assignmentLayout = (LinearLayout) findViewById(R.id.iv_medal0_selected);
        notesLayout = (LinearLayout) findViewById(R.id.call_notes_layout);
        quizLayout = (LinearLayout) findViewById(R.id.iv_medal5_unselected);
        recordLayout = (LinearLayout) findViewById(R.id.iv_talk_info_video);
        muteButton = (Button) findViewById(R.id.bravo_body);
        reportButton = (Button) findViewById(R.id.call_report_button);
        speakerButton = (Button) findViewById(R.id.bronze_section);
        pinButton = (Button) findViewById(R.id.bronze_view_certificate);
        assignmentButton = (Button) findViewById(R.id.call_assignment_button);
        notesButton = (Button) findViewById(R.id.btn_change_password);
        quizButton = (Button) findViewById(R.id.breakup_amount);
        notificationButton = (Button) findViewById(R.id.call_notification_button);
        recordButton = (Button) findViewById(R.id.call_record_button);
        hangUpButton = (Button) findViewById(R.id.call_hang_up_button);
        startButton = (Button) findViewById(R.id.bronze_hours);
        reportButton.setBackground(getResources().getDrawable(R.drawable.call_report_button_bg));
        pinButton.setBackground(getResources().getDrawable(R.drawable.call_pin_button_bg));
        assignmentButton.setBackground(getResources().getDrawable(R.drawable.call_assignment_button_bg));
        notesButton.setBackground(getResources().getDrawable(R.drawable.call_notes_button_bg));
        quizButton.setBackground(getResources().getDrawable(R.drawable.call_quiz_button_bg));
        notificationButton.setBackground(getResources().getDrawable(R.drawable.call_notification_button_bg));
        recordButton.setBackground(getResources().getDrawable(R.drawable.call_record_button_bg));

        signalBar1 = findViewById(R.id.tv_created_date);
        signalBar2 = findViewById(R.id.tv_cuponCode);
        signalBar3 = findViewById(R.id.tv_custom_plan);
        signalBar4 = findViewById(R.id.tv_custom_text);
        signalBar5 = findViewById(R.id.tv_daily_practice);

        recordingIndicator = (LinearLayout) findViewById(R.id.call_recording_indicator);
        headerNameText2 = (TextView) findViewById(R.id.call_header_name_text2);
        timeLimitText = (TextView) findViewById(R.id.call_time_limit_text);
        headerNameText = (TextView) findViewById(R.id.call_header_name_text);
        roleText = (TextView) findViewById(R.id.tv_accept);
        statusText = (TextView) findViewById(R.id.call_status_text);
        tutorialState.callStatusView = statusText;
        tutorialState.cardLayout = (LinearLayout) findViewById(R.id.lay_constraint_parent);
        startButton.setTypeface(iconTypeface);
        hangUpButton.setTypeface(iconTypeface);
        muteButton.setTypeface(iconTypeface);
        speakerButton.setTypeface(iconTypeface);
        reportButton.setTypeface(iconTypeface);
        // isSpeakerOn stays false until switchSpeakerButtonUI reads the real route, for example
        // after resetSpeaker in onResume.
        tutorialState.isSpeakerOn = false;
        // Cached in gc so onKeyDown and the speaker check after answering use the same
        // AudioManager.
        gc.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        Log.e(TAG, "createViews: isSpeakerphoneOn: " + gc.audioManager.isSpeakerphoneOn());

        greetingText.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Both this and enableView force the container and the button to VISIBLE, so calling either
     * after a GONE or INVISIBLE undoes the hiding. Disabled means not clickable and drawn at alpha
     * 0.5. Null arguments are skipped.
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

    /**
     * Lets callers silence the alerts without knowing how they are stopped.
     */
    public void releaseAlerts() {
        stopRingtoneAndVibration();
    }

    /**
     * Starts every collaboration control disabled and sets the speaker control from
     * speaker_disabled_on_call. Experts then see the signal bars and their own image, or the
     * default avatar when none is stored, with the calendar hidden. Everyone else has the
     * collaboration controls hidden; an expert or mentor partner, judged by name, shows
     * expertOnlyLayout, while a peer partner gets the signal bars, the calendar and, with
     * assignments enabled, the assignment texts.
     */
    public void setupInitialViews() {
        disableView(pinLayout, pinButton);
        disableView(assignmentLayout, assignmentButton);
        disableView(notesLayout, notesButton);
        disableView(quizLayout, quizButton);
        disableView(recordLayout, recordButton);

        if (!PreferenceManager.isBoolean("speaker_disabled_on_call"))
            enableView(speakerLayout, speakerButton);
        else
            disableView(speakerLayout, speakerButton);

        // The role is compared case-sensitively here, so only exactly "expert" takes this branch.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            signalLayout.setVisibility(View.VISIBLE);
            expertOnlyLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.GONE);

            if (PreferenceManager.getImage() != null)
                new GlobalsFunctions(context).LoadImageCall(PreferenceManager.getImage(), expertAvatar, context);
            else
                expertAvatar.setImageDrawable(getResources().getDrawable(R.drawable.call_default_avatar));
        } else {
            quizLayout.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            notesLayout.setVisibility(View.INVISIBLE);
            pinLayout.setVisibility(View.INVISIBLE);
            assignmentLayout.setVisibility(View.INVISIBLE);
            assignmentInfoLayout.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);
            if ((tutorialState.partnerName.contains("Expert")) || tutorialState.partnerName.contains("Mentor")) {
                signalLayout.setVisibility(View.GONE);
                expertOnlyLayout.setVisibility(View.VISIBLE);
                calendarLayout.setVisibility(View.GONE);
            } else {

                signalLayout.setVisibility(View.VISIBLE);
                expertOnlyLayout.setVisibility(View.GONE);
                calendarLayout.setVisibility(View.VISIBLE);
                if (tutorialState.assignmentEnabled) {
                    // A cached response from an earlier screen or from setAssignmentText is shown
                    // without another network request.
                    if (gc.assignmentResponse != null && gc.assignmentResponse.length() > 0) {

                        showAssignmentData(gc.assignmentResponse);
                    } else {
                        findAssignment();
                    }

                }

            }
        }
    }

    /**
     * Full opacity and enabled, made visible even if it was hidden.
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
    public void endCallAction(String reason) {
        Log.e(TAG, "end_call() called with: reason = [" + reason + "] HanupButtonAction = [" + tutorialState.hangUpButtonAction + "] JoinStatus = [" + tutorialState.conferenceJoined + "]");


        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopRingtoneAndVibration();
                disableView(hangUpLayout, hangUpButton);

                if (null != statusText) {
                    statusText.setText(R.string.call_status_ending);
                }
                tutorialState.callStatus = "Ending";

                if (tutorialState.timeLimitView != null) {
                    tutorialState.timeLimitView.setVisibility(View.GONE);
                }
            }
        });


        if (CallViewModel.getSharedInstance(context).getCallService().name().equalsIgnoreCase("Calvofen")) {
            if (tutorialState.conferenceJoined) {
                // endedBeforeJoin records whether the call ended before the conference was joined.
                tutorialState.endedBeforeJoin = false;
                CallViewModel.getSharedInstance(context).hangup();

            } else {
                tutorialState.endedBeforeJoin = true;
                try {
                    if (CalvofenMethodCalls.getSharedInstance().isSocketOpen()) {
                        if (tutorialState.hangUpButtonAction && !tutorialState.conferenceJoined) {
                            Log.e(TAG, "verify-going to end Call from call button click , reach to reject");
                            tutorialState.pendingEndCall = false;
                            CallViewModel.getSharedInstance(context).hangup();
                        } else {
                            Log.e(TAG, "verify-going to end Call Automatically , Going to end.");
                        }

                    } else {
                        // With the socket closed no hang-up can be sent, so pendingEndCall is set
                        // and only a toast is shown.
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
     * Holds the wake lock as onConnecting does and enables hang-up, which afterJoinPlotScreen had
     * left disabled, so the user can end the connected call.
     */
    public void connectCall() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        stopRingtoneAndVibration();

        if (tutorialState != null) {
            Log.e(TAG, "connect");
            enableView(hangUpLayout, hangUpButton);
        }
    }

    // ---- CallScreenReceiverInterface: CallViewModel drives the screen through these ----

    /**
     * Entry used by DispatchRunnable: shows the in-call state on the given screen.
     */
    public static void showCallConnected(CallScreenReceiver screen) {
        screen.connectCall();
    }

    /**
     * Calls TutorialState.reset before finish, so onDestroy, which runs after finish, reads its
     * flags, such as restoreSpeakerOnExit, from the reset state.
     */
    @Override
    public void finishScreen() {
        Log.e(TAG, "finishScreen() called");
        stopRingtoneAndVibration();
        TutorialState.reset();
        finish();
    }

    /**
     * Visible either way; isVisible chooses only between enabled and greyed out.
     */
    @Override
    public void updateAssignmentLayout(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) enableView(assignmentLayout, assignmentButton);
                else disableView(assignmentLayout, assignmentButton);
            }
        });
    }

    @Override
    public void stopmusic() {
        stopRingtoneAndVibration();
    }

    @Override
    public void enableMuteButton(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableView(muteLayout, muteButton);
                else disableView(muteLayout, muteButton);
            }
        });
    }

    /**
     * Posted because showCustomToast builds a Toast, which needs a thread with a Looper.
     */
    @Override
    public void showToast(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCustomToast(errorMessage);
            }
        });
    }

    /**
     * Shows a one-button CustomAlertDialog with the given title and body rather than a toast.
     */
    @Override
    public void showHangupButtonToast(final String title, final String description) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CustomAlertDialog alertMsg = new CustomAlertDialog(context);
                alertMsg.setType(1);
                alertMsg.setTitle(title);
                alertMsg.setBody(description);
                alertMsg.setButton3("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View v_) {
                        alertMsg.dismiss();
                    }
                });
                alertMsg.show();
            }
        });
    }

    /**
     * callStatus is kept in step with the label so other code can read the current status text.
     */
    @Override
    public void updateCallStatusLabelText(final String callStatusLabelText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(callStatusLabelText);
                tutorialState.callStatus = callStatusLabelText;
            }
        });
    }

    @Override
    public void updateCallStatusLabelVisibility(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * This screen has no keypad.
     */
    @Override
    public void updateKeyBoardButtonState(boolean isEnabled) {
        Log.e(TAG, "updateKeyBoardButtonState() called with: enable = [" + isEnabled + "]");
    }

    @Override
    public void updateSpeakerButtonState(final boolean isEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnabled) enableView(speakerLayout, speakerButton);
                else disableView(speakerLayout, speakerButton);
            }
        });
    }

    @Override
    public void updateHangupButtonState(final boolean isEnabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnabled) enableView(hangUpLayout, hangUpButton);
                else disableView(hangUpLayout, hangUpButton);
            }
        });
    }

    /**
     * Posts the route query, so the button update in the callback starts from the UI thread.
     */
    @Override
    public void switchSpeakerButtonUI(String mode) {
        Log.e(TAG, "switchSpeakerButtonUI() called from " + mode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchSpeakerButtonUI();
            }
        });
    }

    /**
     * Hold shows "On Hold" and greys out mute; release shows Connected and enables mute again, and
     * the label stays visible in both cases.
     */
    @Override
    public void updateUIForHold(final boolean hold) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setVisibility(View.VISIBLE);
                if (hold) {
                    statusText.setText("On Hold");
                    disableView(muteLayout, muteButton);
                } else {
                    statusText.setText(R.string.call_status_connected);
                    enableView(muteLayout, muteButton);
                }
            }
        });
    }

    @Override
    public void updateUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateBasicUI();
            }
        });
    }

    /**
     * Unlike most callbacks here it touches the view directly, so callers must already be on the
     * main thread.
     */
    @Override
    public void updateClaimedCallBackText(String callbackText) {
        cancelText.setText(callbackText);
    }

    @Override
    public void updateOtherPersonMuteState(boolean muted) {
        updateOtherPersonMuteStateOnUI(muted);
    }

    /**
     * isRecording is stored so afterJoinPlotScreen and a recreated screen can restore the
     * indicator.
     */
    @Override
    public void updateRecordingStatus(boolean isOn) {
        tutorialState.isRecording = isOn;
        setRecordingView(isOn);
    }

    @Override
    public void updateRecordingView(boolean isVisible) {
        setRecordingView(isVisible);
    }

    /**
     * Shown once the other side is on air: the call counts as joined and connected from here on.
     */
    @Override
    public void showRuningTimer(final boolean doShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // callConnected, set by onConnecting, makes repeat calls skip the join steps. The
                // view is driven here only while no countdown exists, because a running time limit
                // owns timeLimitView.
                if (doShow && !tutorialState.callConnected) {
                    tutorialState.conferenceJoined = true;
                    tutorialState.conferenceActive = true;
                    afterJoinPlotScreen();
                    onConnecting();
                    connectCall();
                }
                if (tutorialState.timeLimitView != null && tutorialState.callTimer == null) {
                    tutorialState.timeLimitView.setVisibility(doShow ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void setRunningCallTime(final String checkconnecttime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ignored while a countdown exists, so the elapsed-of-limit text from
                // startCountdownTimer is not overwritten.
                if (tutorialState.timeLimitView != null && tutorialState.callTimer == null) {
                    tutorialState.timeLimitView.setText(checkconnecttime);
                }
            }
        });
    }

    @Override
    public void updateCallStatus(final String buttonText, Boolean showProgress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Makes the label visible, shows the text and records it in callStatus.
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(buttonText);
                tutorialState.callStatus = buttonText;
            }
        });
    }

    @Override
    public void setNewAssignmentButtonVisibility(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both this and showGetNewAssignment toggle assignmentInfoLayout; whichever runs
                // last decides.
                assignmentInfoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void toggleSpeaker() {
        toggleSpeakerRoute();
    }

    @Override
    public void showWeakNetwork(String action, String type, boolean themb) {
        checkNetworkStatus(action, type, themb);
    }

    @Override
    public void setSignalCount(int signalCount, boolean isDataConnected) {
        updateSignalLevel(signalCount, isDataConnected);
    }

    /**
     * Null becomes "", and the titles refresh only once createViews has bound headerNameText; an
     * earlier name is shown when onCreate calls setCallerTitles.
     */
    @Override
    public void setCallerName(final String callerName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tutorialState.partnerName = callerName != null ? callerName : "";
                if (headerNameText != null) {
                    setCallerTitles();
                }
            }
        });
    }

    @Override
    public void setCallType(String callingType) {
        // No view is refreshed here; setCallerTitles reads the value the next time it runs. Null
        // is stored as "".
        tutorialState.callerType = callingType != null ? callingType : "";
    }

    /**
     * Null becomes ""; the avatars refresh only once createViews has bound callerAvatar.
     */
    @Override
    public void setCallerImage(final String callerImage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tutorialState.partnerImageUrl = callerImage != null ? callerImage : "";
                if (callerAvatar != null) {
                    setDataOfViews();
                }
            }
        });
    }

    @Override
    public void updateNetworkIndicatorVisibility(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signalLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Records assignmentEnabled, which setupInitialViews and updateExpertViews read later, before
     * enabling or greying out the control.
     */
    @Override
    public void enableAssignmentButton(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tutorialState.assignmentEnabled = enable;
                if (enable) enableView(assignmentLayout, assignmentButton);
                else disableView(assignmentLayout, assignmentButton);
            }
        });
    }

    @Override
    public void showPeerCallAssignments(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                calendarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Cached in gc.assignmentResponse so a later setupInitialViews shows it without fetching.
     */
    @Override
    public void setAssignmentText(final String completeAssignment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gc.assignmentResponse = completeAssignment;
                showAssignmentData(completeAssignment);
            }
        });
    }

    @Override
    public void showGetNewAssignment(final boolean isAllAssignmentsDone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                assignmentInfoLayout.setVisibility(isAllAssignmentsDone ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Called directly on the view, so callers must already be on the main thread.
     */
    @Override
    public void updateReserveCallbackButtonVisibility(int visibility) {
        reservePanel.setVisibility(visibility);
    }

    @Override
    public void updateCallBackCount(String dueCallBackCount) {
        Log.e(TAG, "updateCallBackCount() called with: sound = [" + dueCallBackCount + "]");
        // Forwards to requestReserve, which opens the callback dialog only for an answered expert
        // call with reserveAllowed true and no request made yet.
        requestReserve(dueCallBackCount);
    }

    @Override
    public void updateCallBack_MBG() {
        // Only experts hear the callback tone and get the notification.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            new GlobalsFunctions(context).PlayCallBackTone();
            new GlobalsFunctions(context).mbgNotificationForCallScreen(context, "2");
        }
    }

    /**
     * Called directly on the view, so callers must already be on the main thread.
     */
    @Override
    public void updateReservedCallBackVisibility(int visibility) {
        cancelText.setVisibility(visibility);
    }

    @Override
    public void alertViewToRejectCall() {
        // Posted because confirmRejectCall may build an AlertDialog, which must happen on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                confirmRejectCall();
            }
        });
    }

    @Override
    public void enableQuestionButton(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableView(quizLayout, quizButton);
                else disableView(quizLayout, quizButton);
            }
        });
    }

    @Override
    public void enableNotesButton(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableView(notesLayout, notesButton);
                else disableView(notesLayout, notesButton);
            }
        });
    }

    /**
     * The user-detail action belongs to the pin control, which onClick sends to
     * userDatailButtonAction.
     */
    @Override
    public void enableUserDetailButton(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableView(pinLayout, pinButton);
                else disableView(pinLayout, pinButton);
            }
        });
    }

}
