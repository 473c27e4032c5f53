/*
 * Runs the full-screen in-call activity for a voice call and branches on the stored user type,
 * customer or expert, including the intro recording that can come before a demo call. onCreate
 * binds the views, registers this activity in the shared TutorialState singleton (callState),
 * acquires a wake lock and shapes the controls through setupUiForRole. As the call moves on, other
 * code calls public methods such as handleReservedEventFromPush, updateUiVox2, showNetworkStatus
 * and endCallInView2, which move the status text through calling, ringing, connected and ending.
 * Most decisions read flags in callState and values in Prefs, and most call actions are handed to
 * AppController's call manager. Taps on every registered view land in onClick. Teardown starts in
 * onDestroy, which ends the call unless that already happened and, one second later, runs
 * destroyCallData to reset callState and hang up.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calvofen.CalvofenSDK;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.DeviceType;

import de.hdodenhof.circleimageview.CircleImageView;

import j$.util.Collection$_EL;
import j$.util.Optional;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import popup.AssignmentDialog;
import popup.AssignmentInfoDialog;
import popup.CallerInfoPopup;
import popup.InfoDialog;

import util.DialogHelper;
import util.FontCache;
import util.LoadingDialog;
import util.MusicPlayer;
import util.MuteTimer;
import util.NetworkMonitor;
import util.NotificationHelper;
import util.Prefs;
import util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.HangupNotifier;

import setup.CallSetup;

import state.TutorialState;

import belvitec.engVarta.app.Dialogs.ReconnectDialog;
import belvitec.engVarta.app.Dialogs.SpeakerDisabledDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.AppState;
import belvitec.engVarta.app.Helper.BundleConverter;
import belvitec.engVarta.app.Helper.CallManager;
import belvitec.engVarta.app.Helper.DebugLog;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.FloatingViewService;
import belvitec.engVarta.app.Services.ForegroundService;

import x5.u_2;

/**
 * The activity is its own View.OnClickListener, so setClickListeners can register the same
 * instance on every control and onClick can dispatch by comparing the tapped view with the bound
 * fields.
 */
public class CallScreenCustomer extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the player returned by the last play call; onCreate's intro branch, playMusic and
     * playSayMusic2 overwrite it, and stopMusic stops whichever player is current.
     */
    public MusicPlayer musicPlayer;

    /**
     * Set in onCreate from the peer_call extra (customers only) or from callState.peerCall, and
     * read by setupUiForRole, manageReconnectUi and the queue and end-call branches of onClick.
     */
    public boolean isPeerCall;

    public TextView messageTextView;

    /**
     * Holds the Wait alert from the end-call branch of onClick; each alert's Ok button closes
     * whatever dialog this field holds when it is tapped.
     */
    Dialog waitDialog;
    /**
     * toggleMute2 shows this view while muted and hides it again on unmute.
     */
    private TextView stopMusicView;

    public ImageView backgroundImageView;
    public LinearLayout signalLayout;

    /**
     * The five signal bars that updateSignalLevel colours and dims.
     */
    public View signalBar1;
    public View signalBar2;
    public View signalBar3;
    public View signalBar4;
    public View signalBar5;

    public LinearLayout assignmentLayout;
    private TextView assignmentTextView;
    private TextView partnerAssignmentTextView;
    private TextView assignmentTabView;
    private TextView partnerTabView;
    public LinearLayout extraLayoutA;
    public LinearLayout extraLayoutB;

    public LinearLayout customerInfoLayout;

    public TextView partnerNameView;
    public TextView callerNameView;
    public TextView displayNameView;
    public TextView roleLabelView;

    public Button muteButton;
    public Button notesButton;
    public Button speakerButton;
    public Button recordButton;
    public Button queueButton;
    public Button helpButton;
    public Button reportButton;
    public Button settingsButton;
    public Button reconnectButton;
    public Button endCallButton;

    public CircleImageView partnerAvatarView;

    // Layouts containing the buttons
    public LinearLayout muteIconLayout;
    public LinearLayout muteLayout;
    public LinearLayout speakerLayout;
    public LinearLayout recordLayout;
    public LinearLayout queueLayout;
    public LinearLayout notesLayout;
    public LinearLayout helpLayout;
    public LinearLayout reportLayout;
    public LinearLayout reconnectLayout;
    public LinearLayout endCallLayout;

    public RelativeLayout callerAvatarLayout;
    public RelativeLayout partnerAvatarLayout;

    public LinearLayout recordingLayout;

    public TextView callStatusView;

    public TextView networkStatusView;
    public TextView skipButtonView;
    public  RelativeLayout expertLayout;
    public TextView refreshTextView;

    public Typeface iconTypeface;

    /**
     * Assigned this activity in onCreate and passed as the Context to every helper, dialog and
     * request this class creates.
     */
    public Context appContext;
    /**
     * MuteTimer started by toggleMute2 on each mute and stopped on the following unmute;
     * destroyCallData cancels all timers with MuteTimer.cancelAll.
     */
    MuteTimer recordingTimerHandle = null;
    public PowerManager.WakeLock wakeLock;
    /**
     * Wake lock level passed to newWakeLock; it starts at 32 and onCreate tries to replace it by
     * reflection, keeping 32 whenever that lookup throws.
     */
    public int screenOffWakeLockFlag = 32;
    /**
     * Each dialog is built on the first matching tap in onClick and reused on later taps; onStop
     * also dismisses reportDialog.
     */
    Dialog queueDialog, reportDialog, notesDialog;
    /**
     * Handler bound to the looper of the thread that creates the activity; destroyCallData removes
     * hideNetworkRunnable from it.
     */
    public Handler uiHandler = new Handler();
    NetworkMonitor networkMonitor;
    /**
     * Shared singleton for the call; other code reaches this screen through callState.callScreen,
     * and this class both reads its flags and resets them in destroyCallData.
     */
    public TutorialState callState = TutorialState.INSTANCE;
    /**
     * Built in onCreate to make the network banner INVISIBLE, which keeps its space;
     * destroyCallData removes it from uiHandler so it cannot run after teardown.
     */
    public Runnable hideNetworkRunnable;

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The status bar is hidden for the call screen before the layout is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_call_screen);

        // A running FloatingViewService is stopped when the full call screen opens.
        if (BundleConverter.isServiceRunning("FloatingViewService")) {
            stopService(new Intent(this, FloatingViewService.class));
        }

        // Loading Font Awesome fonts.
        iconTypeface = FontCache.get(getApplicationContext(), "fonts/fontawesome-webfont.ttf");
        // appContext is assigned before NetworkMonitor, CallSetup and every later helper receive
        // it; the timestamp records when this screen opened.
        appContext = this;
        AppState.callScreenOpenedAt = System.currentTimeMillis();

        // Must follow setContentView because it looks up scroll_linear_layout in the inflated
        // layout.
        configureLayoutPadding();
        networkMonitor = new NetworkMonitor(appContext);
        networkMonitor.start();

        new CallSetup(appContext).init();
        // This activity is registered as the current call screen, and the failure and rejection
        // flags are reset so values left by an earlier call do not carry into this one.
        callState.callScreen = this;
        callState.sayPlayed = false;
        callState.callScreenOpen = true;
        callState.callFailed = false;
        callState.failureReason = "";
        callState.callRejected = false;

        TutorialState.callEnded = false;

        callState.currentActivity = this;
        callState.introCallScreen = this;

        stopMusicView=findViewById(R.id.stop_music);

        new BundleConverter(appContext).setCallScreenState("2");


        // appContext was set to this a few lines earlier, so the block always runs: any music or
        // recordings playback registered in callState by other screens is stopped before call
        // audio starts.
        if (appContext != null) {
            DebugLog.e("verify- going to stop music if we are going to create a new call= ", "Here we are going to make a new call.");
            //stop music player
            if (callState.musicPlayActivity != null) {
                callState.musicPlayActivity.stopPlayback(false);
            }
            //stop my recordings playback
            if (callState.recordingsDetail != null) {
                callState.recordingsDetail.stopPlayback(false);
            }
        }

        // onCallScreenSource has an empty body in this class.
        onCallScreenSource("from callscreen");

        try {
            Field field = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            // Any Throwable from the reflective lookup is swallowed, leaving screenOffWakeLockFlag
            // at its initial 32; the wake lock below uses whichever value results.
            screenOffWakeLockFlag = field.getInt(null);
        } catch (Throwable e) {
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The lock is tagged with the activity's local class name and stays null when no
            // PowerManager is returned.
            wakeLock = powerManager.newWakeLock(screenOffWakeLockFlag, getLocalClassName());
        }
        skipButtonView = (TextView) findViewById(R.id.textTimerView);
        networkStatusView = (TextView) findViewById(R.id.network_status_view);
        // Shared through callState so other code can write to the banner; destroyCallData sets
        // this reference back to null.
        callState.networkStatusView = networkStatusView;

        callerNameView = (TextView) findViewById(R.id.callerNameView);
        partnerNameView = (TextView) findViewById(R.id.partnerNameView);
        TextView engExpertView = (TextView) findViewById(R.id.engExpertView);
        expertLayout=findViewById(R.id.engExpertLayout);
        callerAvatarLayout=findViewById(R.id.callerAvatarLayout);
        partnerAvatarLayout=findViewById(R.id.partnerAvatarLayout);

        recordingLayout = findViewById(R.id.recordingLayout);
        backgroundImageView = findViewById(R.id.background_image_view);

        signalLayout=findViewById(R.id.signalLayout);
        extraLayoutA=findViewById(R.id.extraLayoutA);
        extraLayoutB=findViewById(R.id.extraLayoutB);

        signalBar1=findViewById(R.id.signal_bar_1);
        signalBar2=findViewById(R.id.signal_bar_2);
        signalBar3=findViewById(R.id.signal_bar_3);
        signalBar4=findViewById(R.id.signal_bar_4);
        signalBar5=findViewById(R.id.signal_bar_5);

        // videoView, timeLimitView and minLimitLayout are shared through callState; the time-limit
        // text starts hidden until updateUiVox2 decides to show a limit.
        callState.videoView = (View) findViewById(R.id.view_video);
        //this is for time limit text
        callState.timeLimitView = (TextView) findViewById(R.id.time_limit);
        callState.minLimitLayout=findViewById(R.id.min_limit_layout);
        callState.timeLimitView.setVisibility(View.GONE);

        callStatusView = (TextView) findViewById(R.id.call_status_view);

        displayNameView=findViewById(R.id.display_name);
        roleLabelView=findViewById(R.id.role_label);
        partnerAvatarView=(CircleImageView)findViewById(R.id.image_view_profile);
        // Default user icon until setupUiForRole loads a caller image.
        partnerAvatarView.setImageResource(R.drawable.ic_just_user_icon);

        hideNetworkRunnable = new Runnable() {

            @Override
            public void run() {
                networkStatusView.setVisibility(View.INVISIBLE);
            }
        };


        customerInfoLayout=findViewById(R.id.customer_info_layout);
        refreshTextView = (TextView) findViewById(R.id.refresh_view);
        messageTextView=findViewById(R.id.message_for_customer);
        messageTextView.setMovementMethod(new ScrollingMovementMethod());
        // The greeting joins the stored user name with a string resource; setupUiForRole may later
        // replace the panel's content through showCustomerMessage.
        messageTextView.setText("Hi, "+Prefs.getUserName()+" - "+getString(R.string.pww_msg_one));
        assignmentLayout=findViewById(R.id.assignment_layout);

        assignmentTabView=findViewById(R.id.customer_assignment);
        partnerTabView=findViewById(R.id.partner_assignment);
        assignmentTextView=findViewById(R.id.assignment);
        partnerAssignmentTextView=findViewById(R.id.partner_caller_assignment);
        // Scrolling movement lets long assignment and message texts scroll inside their fixed
        // views.
        assignmentTextView.setMovementMethod(new ScrollingMovementMethod());
        partnerAssignmentTextView.setMovementMethod(new ScrollingMovementMethod());


        muteLayout = (LinearLayout) findViewById(R.id.mutelayout);
        muteIconLayout=findViewById(R.id.mute_icon_layout);
        speakerLayout = (LinearLayout) findViewById(R.id.speakerlayout);
        recordLayout = (LinearLayout) findViewById(R.id.recordlayout);
        queueLayout = (LinearLayout) findViewById(R.id.queuelayout);
        notesLayout = (LinearLayout) findViewById(R.id.noteslayout);
        helpLayout = (LinearLayout) findViewById(R.id.helplayout);
        // The reconnect layout is bound to the view with id reportlayout, so taps on that view go
        // through the reconnect branch of onClick.
        reconnectLayout = (LinearLayout) findViewById(R.id.reportlayout);
        endCallLayout = (LinearLayout) findViewById(R.id.endcalllayout);

        muteButton = (Button) findViewById(R.id.button_mute);
        notesButton = (Button) findViewById(R.id.button_notes);
        speakerButton = (Button) findViewById(R.id.button_speaker);
        recordButton = (Button) findViewById(R.id.button_record);
        queueButton = (Button) findViewById(R.id.button_queue);
        helpButton = (Button) findViewById(R.id.button_help);
        reportButton = (Button) findViewById(R.id.button_report);
        settingsButton = (Button) findViewById(R.id.button_settings);
        reconnectButton = (Button) findViewById(R.id.button_reconnect);
        endCallButton = (Button) findViewById(R.id.button_end);

        // These controls use drawable backgrounds, while mute, notes, speaker and end-call instead
        // render icon glyphs from iconTypeface below.
        notesButton.setBackground(getResources().getDrawable(R.drawable.ic_doc));
        recordButton.setBackground(getResources().getDrawable(R.drawable.ic_record));
        queueButton.setBackground(getResources().getDrawable(R.drawable.ic_queue_icon));
        helpButton.setBackground(getResources().getDrawable(R.drawable.ic_report));
        reportButton.setBackground(getResources().getDrawable(R.drawable.ic_help));
        settingsButton.setBackground(getResources().getDrawable(R.drawable.ic_setting));
        reconnectButton.setBackground(getResources().getDrawable(R.drawable.ic_reconnect));

        muteButton.setTypeface(iconTypeface);
        notesButton.setTypeface(iconTypeface);
        speakerButton.setTypeface(iconTypeface);
        endCallButton.setTypeface(iconTypeface);

        // Only customers read the peer_call extra; for any role callState.peerCall can also set
        // isPeerCall just below. Both branches enable the end button, differing only in the logged
        // place string.
        if (Prefs.getUserType().equalsIgnoreCase("customer")) {
            boolean peerCall = getIntent().getBooleanExtra("peer_call", false);
            if (peerCall) {
                isPeerCall = true;
            }
            enableEndButton("place 1");
        } else {
            enableEndButton("place 2");
        }

        if (callState.peerCall){
            isPeerCall=true;
        }

        // Speaker starts off; updateSpeakerButtonUi later sets the flag from the real audio route.
        callState.speakerOn = false;
        if (callState.timeLimitView != null) {
            callState.timeLimitView.setVisibility(View.GONE);
        }



        // Show the network status until the network monitor reports.
        if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
            showNetworkStatus("Checking Network Quality...", "", Prefs.getBoolean("keep_view"));
        } else {
            // For other providers the stored low-network title appears only when a poor network
            // was recorded and the ping test is enabled.
            if (Prefs.getBoolean("is_poor_network") && Prefs.getBoolean("enable_ping_test")) {
                showNetworkStatus(Prefs.getString("low_network_title"), "", Prefs.getBoolean("keep_view"));
            }
        }

        // Acquired without a timeout, hence the lint suppression on onCreate; onDestroy and
        // destroyCallData release it.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        // Intro flow: with play_recording set, call notes and stored call info are cleared, the
        // pre-demo recording plays, the status reads a welcome and the skip control appears;
        // tapping skip in onClick stops it and starts the intro call.
        if (getIntent().getBooleanExtra("play_recording", false)) {
            AppController.getInstance().callNotes.clear();
            Prefs.clearCallInfo();
            musicPlayer = new MusicPlayer(appContext).play(Prefs.getString("pre_demo_rec"), "", false, false, 2);
            if (callStatusView != null) {
                callStatusView.setText("EngVarta welcomes you!");
                callState.callStatus = "Welcome";
            }
            displayNameView.setText("Introduction");
            skipButtonView.setVisibility(View.VISIBLE);
            DebugLog.e("check_skip","visible place 1");
            callState.introRecordingPlaying = true;
            // Both trackers log the start on a separate thread, off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppController.getInstance().getAnalyticsTracker().logEvent("N_demo_recording_started");
                    AppController.getInstance().getEventTracker().logEvent("N_demo_recording_started");
                }
            }).start();
        }
        TutorialState tutorialState = callState;
        // Marks the screen as shown; a pending restore makes CallManager restore the call now that
        // its screen exists.
        tutorialState.callScreenShown = true;
        if (tutorialState.restorePending) {
            new CallManager(appContext).restoreCall();
        }
        new BundleConverter(appContext).checkCallState("from callScreenCustomer");
        // Customers get GONE, which removes the caller name and avatar from the layout; other
        // roles get INVISIBLE, which keeps their space.
        if (Prefs.getUserType().equalsIgnoreCase("customer")) {
            callerNameView.setVisibility(View.GONE);
            callerAvatarLayout.setVisibility(View.GONE);
        } else {
            callerNameView.setVisibility(View.INVISIBLE);
            callerAvatarLayout.setVisibility(View.INVISIBLE);
        }

        //call back
        if (getIntent().getBooleanExtra("callback", false)) {
            if (!"".equals(Prefs.getCallerName())) {
                displayNameView.setText(capitalizeWords(Prefs.getCallerName()));
            } else {
                displayNameView.setText("EngVarta Customer");
            }
        }
        new NotificationHelper(appContext).createChannel("myappnotif");
        // setupUiForRole needs every view bound above; listeners are attached afterwards, any
        // scheduled reconnect is replaced by a fresh one for any network type, and the
        // outgoing-call notification is cancelled.
        setupUiForRole();
        setClickListeners();
        BundleConverter.cancelReconnect();
        BundleConverter.scheduleReconnect(appContext, AppState.NetworkType.ANY, false, 0);
        cancelOutgoingCallNotification2();

        // If the call is already live when the screen is created, the connected UI and recording
        // indicator are rebuilt from callState.
        if (callState.callLive) {
            updateUiVox2();
            updateRecordingView2(callState.recordingActive);
        }
    }

    /**
     * Every secondary control first goes through disableButton, which also forces VISIBLE, so the
     * non-expert branch must hide layouts after that step, not before. Experts then get signal
     * bars, enabled states from updateButtonStates and the caller's name, image and tag; peer-call
     * users get the partner label and assignments; other users get the expert message panel.
     */
    public void setupUiForRole() {
        disableButton(recordLayout, recordButton);
        disableButton(queueLayout, queueButton);
        disableButton(notesLayout, helpButton);
        disableButton(helpLayout, reportButton);
        disableButton(reconnectLayout, reconnectButton);
        // The speaker control is enabled unless the speaker_disabled_on_call preference is set.
        if (!Prefs.getBoolean("speaker_disabled_on_call")) {
            enableButton(speakerLayout, speakerButton);
        } else {
            disableButton(speakerLayout, speakerButton);
        }
        // Show bottom buttons
        if (Prefs.getUserType().equals("expert")) {
            signalLayout.setVisibility(View.VISIBLE);
            customerInfoLayout.setVisibility(View.GONE);
            assignmentLayout.setVisibility(View.GONE);
            updateButtonStates();

            // An empty caller name gives a fixed label and the default icon instead of loading the
            // caller image.
            if(!Prefs.getCallerName().isEmpty()) {
                new BundleConverter(appContext).loadImage(Prefs.getCallerImage(),partnerAvatarView,appContext);
                displayNameView.setText(capitalizeWords(Prefs.getCallerName()));
            } else{
                displayNameView.setText("EngVarta");
                partnerAvatarView.setImageDrawable(getResources().getDrawable(R.drawable.ic_just_user_icon));
            }
            // Label order: stored caller tag, then callState.callerLabel, then Regular Caller when
            // both are empty.
            if(!Prefs.getCallerTag().isEmpty()){
                roleLabelView.setText(Prefs.getCallerTag());
            }else{
                if(callState.callerLabel.isEmpty()){
                    roleLabelView.setText("Regular Caller");
                }else{
                    roleLabelView.setText(callState.callerLabel);
                }
            }

        } else {
            helpLayout.setVisibility(View.INVISIBLE);
            reconnectLayout.setVisibility(View.INVISIBLE);
            notesLayout.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
            queueLayout.setVisibility(View.INVISIBLE);
            extraLayoutA.setVisibility(View.GONE);
            extraLayoutB.setVisibility(View.GONE);

            if(isPeerCall) {
                signalLayout.setVisibility(View.VISIBLE);
                customerInfoLayout.setVisibility(View.GONE);
                assignmentLayout.setVisibility(View.VISIBLE);

                if (!Prefs.getPartnerName().isEmpty()) {
                    displayNameView.setText(capitalizeWords(Prefs.getPartnerName()));
                    roleLabelView.setText("Study Partner");
                } else {
                    displayNameView.setText("EngVarta");
                    roleLabelView.setText("Study Partner");
                }

                // A cached response in callState.assignmentResponse is shown directly; only when
                // none is cached does requestAssignment fetch one.
                if(callState.assignmentResponse!=null && callState.assignmentResponse.length()>0){
                    DebugLog.e("check_assignment_user:","1");
                    showAssignments(callState.assignmentResponse);
                }else{
                    DebugLog.e("check_assignment_user:","2");
                    requestAssignment();
                }
            }
            else {
                signalLayout.setVisibility(View.GONE);
                customerInfoLayout.setVisibility(View.VISIBLE);
                assignmentLayout.setVisibility(View.GONE);
                new BundleConverter(appContext).showCustomerMessage(messageTextView,refreshTextView);
                displayNameView.setText("EngVarta");
                roleLabelView.setText("English Expert");
            }

        }
    }

    /**
     * Shows a non-cancelable loading dialog and builds a query URL from the user id, auth token,
     * the current time as unique and the app version, so each URL differs. The success callback
     * caches a non-empty response in callState.assignmentResponse and passes it to
     * showAssignments; an empty response leaves the texts unchanged. Both callbacks dismiss the
     * loading dialog, and the error path only logs.
     */
    private void requestAssignment(){
        final LoadingDialog loadingDialog = new LoadingDialog(appContext,0);
        loadingDialog.setMessage("Getting data....");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        String findAssignmentUrl = ApiUrls.FIND_ASSIGNMENT + "?user_id=" + Prefs.getUserId() +
                "&auth_token=" + Prefs.getAuthToken() + "&unique=" + System.currentTimeMillis()
                +"&app_version="+ AppController.getInstance().appVersion;
        DebugLog.d("find assignment request: " + findAssignmentUrl);
        y5.e_2 findAssignmentRequest = new y5.e_2(0, findAssignmentUrl,
                new x5.p_2.b_2<String>() {
                    @Override
                    public void a(String response) {
                        DebugLog.d("find assignment response: " + response);
                        if(response!=null && response.length()>0) {
                            //saving response in call state
                            callState.assignmentResponse=response;
                            showAssignments(response);
                        }
                        loadingDialog.dismiss();
                    }

                }, new x5.p_2.a_2() {
            @Override
            public void a(u_2 error) {
                loadingDialog.dismiss();
                DebugLog.failure("error match me: " + error);

            }
        });
        // Queued under the tag req_match_me; the loading dialog stays up until one of the
        // callbacks above dismisses it.
        AppController.getInstance().addToRequestQueue(findAssignmentRequest, "req_match_me");
    }
    /**
     * Only the first entry of my_calendar and of partner_calendar is read; a missing key, an empty
     * array or an entry without assignment each show No Assignment. Example:
     * {"my_calendar":[{"assignment":"Read ch. 2"}],"partner_calendar":[]} shows Read ch. 2 and No
     * Assignment. Malformed JSON is only printed, leaving visibility unchanged and keeping any
     * text already set by this call.
     */
    public void showAssignments(String response){
        try {
            JSONObject mjObject=new JSONObject(response);
            if(mjObject.has("my_calendar")){
                JSONArray mArray=mjObject.getJSONArray("my_calendar");
                if(mArray.length()>0){
                    JSONObject cObject=mArray.getJSONObject(0);
                    if(cObject.has("assignment")){
                        assignmentTextView.setText(cObject.getString("assignment"));
                    }else{
                        assignmentTextView.setText("No Assignment");
                    }

                }else{
                    assignmentTextView.setText("No Assignment");
                }
            }else{
                assignmentTextView.setText("No Assignment");
            }

            if(mjObject.has("partner_calendar")){
                JSONArray mArray=mjObject.getJSONArray("partner_calendar");
                if(mArray.length()>0){
                    JSONObject cObject=mArray.getJSONObject(0);
                    if(cObject.has("assignment")){
                        partnerAssignmentTextView.setText(cObject.getString("assignment"));
                    }else{
                        partnerAssignmentTextView.setText("No Assignment");
                    }

                }else{
                    partnerAssignmentTextView.setText("No Assignment");
                }
            }else{
                partnerAssignmentTextView.setText("No Assignment");
            }

            // The panel becomes visible only after both texts are filled.
            assignmentLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each run of ASCII letters gets its first letter upper-cased and the rest lower-cased, while
     * other characters pass through unchanged. Example: "hELLO-world it's" becomes "Hello-World
     * It'S", since the apostrophe splits the word; an empty string returns an empty string.
     * Matches hold only letters, so the replacement has no $ or backslash for appendReplacement to
     * interpret.
     */
    private String capitalizeWords(String string) {
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        while (m.find()) {
            m.appendReplacement(sb, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(sb).toString();
    }


    /**
     * Experts get the reconnect control enabled, the expert layout hidden and the expert view and
     * status refreshed with "2"; any other user type only hides the reconnect layout.
     */
    public void updateExpertUi() {
        if (Prefs.getUserType().equalsIgnoreCase("expert")) {
            enableButton(reconnectLayout, reconnectButton);
            expertLayout.setVisibility(View.GONE);
            new BundleConverter(appContext).refreshExpertView();
            new BundleConverter(appContext).updateExpertStatus(appContext, "2");
        } else {
            reconnectLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Any current player is stopped and replaced by a new one for param1. If playing throws, the
     * call flow continues instead: with a ringtone URL and a room name the room is invited,
     * otherwise the callback is aborted and the call ended with reason "1".
     */
    public void playMusic(String param1) {

        try {
            DebugLog.e("******playmusic", "1");
            if (musicPlayer != null) {
                DebugLog.e("CallScreenCustomer", "playmusic: Music player was not null");
                musicPlayer.stop();
                musicPlayer = null;
            }
            musicPlayer = new MusicPlayer(appContext).play(param1, "", false, false, 2);
        } catch (Exception e) {
            if (callState.ringtoneUrl != null && callState.ringtoneUrl.length() > 0 && callState.roomName.length() > 0) {
                DebugLog.e("verify- going to invite ", "already invite false 1");
                // alreadyInvited is set before invite, so a repeated failure does not invite the
                // room a second time.
                if (!callState.alreadyInvited) {
                    callState.alreadyInvited = true;
                    DebugLog.e("verify- going to invite ", "already invite false 2");
                    AppController.getInstance().getCallManager(appContext).invite(callState.roomName);
                }
            } else {
                DebugLog.e("verify- abortCallBack ", "place 1");
                AppController.getInstance().getCallManager(appContext).abortCallBack();
                AppController.getInstance().getCallManager(appContext).endCall("1");
            }
        }
    }

    /**
     * Assigns a new player for filePath with the say message; exceptions are printed and the call
     * continues.
     */
    public void playSayMusic2(String filePath, String sayMessage) {
        DebugLog.e("CallScreenCustomer", "playSayMusic() called with: url = [" + filePath + "], say = [" + sayMessage + "]");
        try {
            DebugLog.e("******playSayMusic :", filePath);
            musicPlayer = new MusicPlayer(appContext).play(filePath, sayMessage, false, false, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCallScreenSource(String string) {
    }


    /**
     * Visibility and text change only when the status view is bound; each call site passes its own
     * code to logCallStatus.
     */
    public void updateCallStatus2(String msg, Boolean visible) {
        DebugLog.e("CallScreenCustomer", "updateCallStatus() called with: status = [" + msg + "], visibile = [" + visible + "]");
        if(callStatusView!=null) {
            callStatusView.setVisibility(visible ? View.VISIBLE : View.GONE);
            callStatusView.setText(msg);
            new BundleConverter(appContext).logCallStatus("3");
        }
    }



    /**
     * Switches to the connected state: end and mute are enabled, intro or ringtone audio stops and
     * the status reads connected. One second later the status hides and, when showTimeLimit is "1"
     * and timeLimit is non-empty, the video view gives way to "of X mins" with X from
     * formatMinutes; otherwise the time-limit text stays hidden and the end button is enabled
     * again.
     */
    public void updateUiVox2() {
        DebugLog.e("CallScreenCustomer", "updateUiVox() called");
        if (callState != null) {
            enableEndButton("place 4");
            enableButton(muteLayout, muteButton);
            stopMusic();
            if (callStatusView != null) {
                callStatusView.setText(R.string.call_connected_field);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callStatusView != null) {
                        callStatusView.setVisibility(View.GONE);
                    }
                    if (callState.showTimeLimit.equalsIgnoreCase("1")
                            && callState.timeLimit != null && callState.timeLimit.length() > 0) {
                        DebugLog.e("check_show_timelimit,place 4 on customer:", callState.showTimeLimit);
                        DebugLog.e("check_timeLimit value on customer side :", callState.timeLimit);
                        // timeLimit must hold a decimal integer for Integer.parseInt before
                        // formatMinutes turns it into the shown text.
                        String timee = new BundleConverter(appContext).formatMinutes(Integer.parseInt(callState.timeLimit));
                        callState.videoView.setVisibility(View.GONE);
                        callState.timeLimitView.setVisibility(View.VISIBLE);
                        DebugLog.e("check_time value on customer side :", timee);
                        callState.timeLimitView.setText("of " + timee + " mins");
                    } else {
                        if (callState.timeLimitView != null) {
                            callState.timeLimitView.setVisibility(View.GONE);
                        }
                        enableEndButton("place 9");
                    }
                }
            }, 1000);
        }
    }


    /**
     * Updates the reservation timer on the call screen.
     */
    public void updateCallBackCount2(String msg) {
        DebugLog.e("CallScreenCustomer", "updateCallBackCount() called with: sound = [" + msg + "], CallBackReserve = [" + callState.callBackReserve + "], CheckCallConnect60 = [" + AppController.getCallManager(appContext).checkCallConnect60 + "]");
        // Both avatar layouts are hidden first; for an expert whose callback is not reserved while
        // checkCallConnect60 is set, CallManager.updateCallBackUi receives them and the message.
        callerAvatarLayout.setVisibility(View.GONE);
        partnerAvatarLayout.setVisibility(View.GONE);

        if (!callState.callBackReserve && AppController.getCallManager(appContext).checkCallConnect60 && Prefs.getUserType().equalsIgnoreCase("expert")) {
            AppController.getInstance().getCallManager(appContext).updateCallBackUi(callerAvatarLayout, partnerNameView,partnerAvatarLayout,msg);
        }
    }

    /**
     * update other person mute image icon in call screen
     *
     * @param mute
     */
    public void updateOtherPersonMuteState2(boolean mute) {
        DebugLog.e("CallScreenCustomer", "updateOtherPersonMuteState() called with: mute = [" + mute + "]");
        // Posted to the UI thread so any thread can report the peer's mute state; the icon view is
        // looked up on each call.
        runOnUiThread(new Runnable() {
            public void run() {
                ImageView imageView = (ImageView) findViewById(R.id.other_person_mute_icon);
                if (mute) {
                    imageView.setImageResource(R.drawable.mute);
                } else {
                    imageView.setImageResource(R.drawable.ic_unmute);
                }
            }
        });
    }

    public void updateRecordingView2(final boolean check) {
        DebugLog.e("CallScreenCustomer", "updateRecordingView() called with: check = [" + check + "]");
        // VISIBLE for true and INVISIBLE for false, so the indicator's space stays reserved;
        // posting to the UI thread lets non-UI callers use it.
        runOnUiThread(new Runnable() {
            public void run() {
                DebugLog.e("check_reach :", "value-" + check);
                if (check) {
                    recordingLayout.setVisibility(View.VISIBLE);
                } else {
                    recordingLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    public void cancelOutgoingCallNotification2() {
        DebugLog.e("CallScreenCustomer", "cancelOutgoingCallNotification() called");
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel("outgoing_call", 1008);
        Handler handler = TutorialState.outgoingCallHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * end call and close the call screen
     *
     * @param str
     */
    public void endCallInView2(final String str) {
        DebugLog.e("CallScreenCustomer", "endCallInView() called with: check = [" + str + "]");
        // These flags are set first: endedInView tells onDestroy not to end the call again, and
        // callEnded makes handleReservedEventFromPush skip its ringing steps.
        callState.endRequested = true;
        callState.endedInView = true;
        TutorialState.callEnded = true;
        callState.callInProgress = false;

        // UI changes are posted to the UI thread: controls disabled, time limit hidden, status set
        // to ending and the recording indicator turned off.
        runOnUiThread(new Runnable() {
            public void run() {
                        BaseActivity.showLoader("Ending...");
                        stopMusic();
                        BaseActivity.hideLoader();
                        disableButton(muteLayout, muteButton);
                        disableButton(speakerLayout, speakerButton);
                        disableButton(endCallLayout, endCallButton);
                        if (callState.timeLimitView != null) {
                            callState.timeLimitView.setVisibility(View.GONE);
                        }
                        if (callStatusView != null) {
                            callStatusView.setVisibility(View.VISIBLE);
                            callStatusView.setText(getString(R.string.ending_field));
                            callState.callStatus = "Ending";
                            new BundleConverter(appContext).logCallStatus("1");
                        }
                    updateRecordingView2(false);

            }
        });

        // With calvofen, only the caller's first end request reports to CallManager and selfCut
        // blocks any repeat; that caller path schedules no finish here. A callee, or a repeated
        // request, only finishes the screen after one second.
        if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
            if (callState.isCaller && !callState.selfCut) {
                DebugLog.e("CallScreenCustomer", "endCallInView: isCaller && selfCut was false");
                callState.selfCut = true;
                // Answered call: the call timer is cancelled. With a non-empty sayText and a
                // registered screen the call ends with reason 29 and the method returns at once,
                // skipping the clearing of the active call id and inCall below. Otherwise, with a
                // call id, completed is sent with the duration when sayText is empty, or the call
                // ends with reason 100.
                if (callState.callAnswered) {
                    CountDownTimer countDownTimer = callState.callTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (callState.sayText != null && callState.sayText.length() > 0 && callState.callScreen != null) {
                        DebugLog.e("going_to_end_the_Call :", "don't want to hear say .");
                        AppController.getInstance().getCallManager(appContext).endCall("29");
                        return;
                    } else if (callState.callId != null)//this is for end before ring will start
                    {
                        callState.callLive = false;
                        if (callState.sayText == null || callState.sayText.equalsIgnoreCase("")) {
                            AppController.getInstance().getCallManager(appContext).sendCallStatus("completed", callState.callDuration, callState.sessionId, false);
                        } else {
                            AppController.getInstance().getCallManager(appContext).endCall("100");
                        }
                    }
                } else {
                    // Unanswered call: ringing stops and, when a call id exists, noAnswer is set
                    // and canceled with duration 0 is sent, or the call ends with reason 101 when
                    // sayText is present.
                    callState.outgoingCall = false;

                    AppController.getCallManager(appContext).stopRinging("endCallInView");


                    if (callState.callId != null && !callState.callAnswered)//this is for ringing
                    {
                        callState.noAnswer = true;
                        DebugLog.e("verify- going to set value true for no answer", callState.noAnswer + "-2");

                        DebugLog.e("verify- going to set value true for ", "+++++*");
                        if (callState.sayText == null || callState.sayText.equalsIgnoreCase("")) {
                            AppController.getInstance().getCallManager(appContext).sendCallStatus("canceled", "0", callState.sessionId, false);
                        } else {
                            AppController.getInstance().getCallManager(appContext).endCall("101");
                        }
                    }
                }
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000L);
                    }
                });
            }

        } else {
            // Without the calvofen provider, the screen finishes after five seconds.
            onCallEndedHook();
            callState.controlsLocked=false;
            runOnUiThread(new Runnable() {
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 5000L);
                }
            });
        }

        // Reached on every path except the early return after reason 29; clears the stored active
        // call id and the in-call flag.
        Prefs.setActiveCallId("");
        if(callState!=null) {
            callState.inCall = false;
        }
    }


    public void endCallInViewLeft2() {
        // Puts the screen into the ending state without endCallInView2's provider branching, and
        // touches views directly, so it must run on the UI thread. The end button is disabled only
        // for customers once gatherDone is set, and the speaker is re-enabled unless the
        // preference disables it. For the caller the call timer is cancelled and, with a call id,
        // completed is reported with the duration.
        DebugLog.e("CallScreenCustomer", "endCallInViewLeft() called");
        callState.callInProgress = false;
        stopMusic();
        DebugLog.e("disable_icon_btnCallEnd :", "3 , gather" + callState.gatherDone);
        if (Prefs.getUserType().equalsIgnoreCase("customer")) {
            if (callState.gatherDone) {
                disableButton(endCallLayout, endCallButton);
            }
        }
        disableButton(muteLayout, muteButton);
        if (!Prefs.getBoolean("speaker_disabled_on_call")) {
            enableButton(speakerLayout, speakerButton);
        }

        if (callState.timeLimitView != null) {
            callState.timeLimitView.setVisibility(View.GONE);
        }
        if (callStatusView != null) {
            callStatusView.setVisibility(View.VISIBLE);
            callStatusView.setText(getString(R.string.ending_field));
            callState.callStatus = "Ending";
            new BundleConverter(appContext).logCallStatus("2");
        }

        updateRecordingView2(false);
        TutorialState.callEnded = true;
        if (callState.isCaller) {
            CountDownTimer countDownTimer = callState.callTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (callState.callId != null) {
                callState.callLive = false;
                AppController.getInstance().getCallManager(appContext).sendCallStatus("completed", callState.callDuration, callState.sessionId, false);
            }
        }
    }

    public void stopForegroundService() {
        // Acts only when this call started the foreground service and NotificationHelper reports
        // no other active call; the service is then sent the stopforeground action through
        // startService. An IllegalArgumentException from that path is logged and swallowed.
        DebugLog.e("CallScreenCustomer", "stopService() called");
        if (callState.foregroundServiceStarted) {
            try {
                if (!new NotificationHelper(appContext).isOtherCallActive(appContext)) {
                    DebugLog.e("CallScreenCustomer", "stopService: ########### GOING TO STOP FORFROUND SERVICE #########");
                    Intent mInTp = new Intent(this, ForegroundService.class);
                    mInTp.setAction("stopforeground");
                    startService(mInTp);
                }
            } catch (IllegalArgumentException e) {
                DebugLog.e("verify_stop_exception", e.getMessage());
            }
        } else {
            DebugLog.e("verify_service", "Service not started...");
        }
    }


    /**
     * Releases call resources and resets the call state.
     */
    public void destroyCallData() {

        // Runs one second after onDestroy. Timers, audio and the pending banner runnable stop
        // first, then the call-running preferences, the wake lock and the speaker, before the
        // shared callState is reset.
        MuteTimer.cancelAll();
        stopMusic();
        if (uiHandler != null && hideNetworkRunnable != null) {
            uiHandler.removeCallbacks(hideNetworkRunnable);
        }
        DebugLog.e("verify- endCallWhenConferenceNotStopped ", "place 5");
        AppController.getInstance().getCallManager(appContext).setCallActive(false);
        Prefs.setCallRunning(false);
        Prefs.setCallConnected(false);
        Prefs.putString("call_sid_for_status", "");
        Prefs.putBoolean("is_poor_network", false);
        // wakeLock is nulled after release; onDestroy does the same, so whichever runs second
        // finds null and skips the release.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        DebugLog.e("start_debug_speaker:", "place :5");
        AppController.getInstance().getCallManager(appContext).setSpeakerOn(false);

        org.greenrobot.eventbus.c_2.c().r(this);
        NotificationManager notificationManager = callState.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
        // Screen-related fields of the shared callState are cleared, including callScreen,
        // currentActivity and the shared views, so later code does not reach this destroyed
        // activity.
        callState.callScreenShown = false;
        callState.peerCall = false;

        callState.callEndIconsDisabled = false;
        callState.networkStatusView = null;
        callState.controlsLocked = false;
        callState.callView = null;
        callState.timeLimitView = null;
        callState.currentActivity = null;
        callState.partnerName="";
        callState.conferenceId = "";
        callState.partnerId="";
        callState.recordingEnabled = false;
        callState.partnerJoined = false;
        callState.callScreenOpen = false;
        callState.speakerToggled = false;
        callState.introCallStarted = false;
        callState.callScreenResumed = false;
        callState.callScreenPaused = true;
        callState.queueItems.clear();
        callState.helpItems.clear();
        AppController.getInstance().callNotes.clear();
        callState.callScreen = null;
        callState.sayStarted = false;
        AppController.getInstance().getCallManager(appContext).clearCallData();
        callState.endRequested = false;
        stopForegroundService();

        // A socket call takes precedence and is hung up through CallManager; only when there is
        // none is a hangup sent for the push call.
        if (callState.socketCall != null) {
            DebugLog.e("HangUp Case - Initiate Call Socket :", "When CallScreenCustomer had Destroyed.");
            AppController.getInstance().getCallManager(this).hangUpSocketCall(callState.socketCall);
        } else if (callState.pushCall != null) {
            DebugLog.e("HangUp Case - Initiate Call Push:", "When CallScreenCustomer had Destroyed.");
            new HangupNotifier().send(callState.pushCall);
        }
    }

    @Override
    protected void onStop() {
        // Dialogs are dismissed before the activity stops: the report dialog directly and the rest
        // through DialogHelper.dismissAll.
        if (reportDialog != null) {
            DialogHelper.dismiss(reportDialog);
        }
        DialogHelper dialog = new DialogHelper(appContext);
        dialog.dismissAll();

        super.onStop();
    }

    /**
     * Empty here; endCallInView2 calls it on the non-calvofen path before finishing the screen.
     */
    public void onCallEndedHook() {
    }

    public void manageReconnectUi() {
        // Returns the status to calling and, outside a peer call, reloads the customer message
        // panel.
        DebugLog.e("CallScreenCustomer", "ManageReconnectUi() called");
        if (callStatusView != null) {
            callStatusView.setText(R.string.calling_field);
        }
        callState.callStatus = "Calling";
        if (!isPeerCall) {
            new BundleConverter(appContext).showCustomerMessage(messageTextView, refreshTextView);
        }
    }

    public void showReconnecting() {
        // Unlike manageReconnectUi, the shared callStatus string changes only when the status view
        // is bound.
        if(callStatusView!=null) {
            callStatusView.setVisibility(View.VISIBLE);
            callStatusView.setText("Reconnecting...");
            callState.callStatus = "Reconnecting";
        }
    }

    /**
     * Handle reserved event from push notification
     */
    public void handleReservedEventFromPush() {
        DebugLog.e("CallScreenCustomer", "ReservedEventFromPush() called");
        // Posts to the UI thread, then waits 100 ms before acting. Unless the call has ended it
        // switches to ringing and plays the ringtone; in both cases it then arms
        // callState.ringTimer for ringTimeout seconds, and that timer's finish reports no-answer.
        runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                //delay the process 100 ms to refresh the call screen
                new Handler().postDelayed(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        DebugLog.e("verify- OnReservedEventFromPush ",
                                "background handle");
                        try {
                            stopMusic();
                            AppController.getCallManager(appContext).stopRinging("ReservedEventFromPush 1");

                            if (!TutorialState.callEnded) {
                                DebugLog.e("Call_Status", "ringing");
                                if (callStatusView != null) {
                                    callStatusView.setText("Ringing...");
                                }
                                callState.callStatus = "Ringing";
                                // ringing makes the end-call button show a wait message; it clears
                                // itself after 30 seconds for customers and 60 for others, and
                                // clearReachFlags can clear it sooner.
                                callState.ringing = true;
                                AppController.getCallManager(appContext).connecting = false;
                                if (Prefs.getUserType().equalsIgnoreCase("customer")) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callState.ringing = false;
                                        }
                                    }, 30000);
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callState.ringing = false;
                                        }
                                    }, 60000);
                                }
                                // The files directory is read on a worker thread, then playTone
                                // runs back on the UI thread with the ringtone URL and that
                                // directory.
                                final Thread thread = new Thread(new java.lang.Runnable() {
                                    @Override
                                    public void run() {
                                        final File file = appContext.getFilesDir();
                                        runOnUiThread(new java.lang.Runnable() {
                                            @Override
                                            public void run() {
                                                AppController.getInstance().getCallManager(appContext).playTone("ringtone", callState.ringtoneUrl, file);
                                            }
                                        });
                                    }
                                });
                                thread.start();
                            }
                            // ringTimeout holds seconds, e.g. "45" gives 45000 ms with one log
                            // tick per second; a non-numeric value throws NumberFormatException,
                            // caught below, and no timer starts.
                            int timerOut = Integer.parseInt(callState.ringTimeout) * 1000;
                            DebugLog.e("verify-timerOut timer full time start from ring...", String.valueOf(timerOut));

                            callState.ringTimer = new CountDownTimer(timerOut, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    DebugLog.e("verify-timerOut timer seconds from ring", String.valueOf(millisUntilFinished / 1000));
                                }

                                public void onFinish() {
                                    // ringTimedOut keeps onDestroy from ending the call again;
                                    // no-answer is reported with duration 0 only when a call id
                                    // exists.
                                    callState.ringTimedOut = true;
                                    stopMusic();
                                    AppController.getCallManager(appContext).stopRinging("ReservedEventFromPush 1");
                                    if (callStatusView != null) {
                                        callStatusView.setVisibility(View.VISIBLE);
                                        callStatusView.setText(getString(R.string.ending_field));
                                        callState.callStatus = "Ending";
                                        new BundleConverter(appContext).logCallStatus("6");
                                        updateRecordingView2(false);
                                    }

                                    if (callState.callId != null)//this is for end before ring will start
                                    {
                                        DebugLog.e("verify- going to set value true for ", "+++++***");
                                        AppController.getInstance().getCallManager(appContext).sendCallStatus("no-answer", "0", callState.sessionId, true);
                                    }
                                }
                            };
                            callState.ringTimer.start();

                        } catch (Exception e) {
                            DebugLog.e("verify- OnReservedEventFromPush exception", e.getMessage());
                        }

                    }
                }, 100);

            }
        });
    }

    public void updateQueueButtons() {
        // The queue control is enabled only when callState.queueItems is non-null and non-empty.
        if (callState.queueItems != null) {
            if (callState.queueItems.size() > 0) {
                enableButton(queueLayout, queueButton);
            } else {
                disableButton(queueLayout, queueButton);
            }
        } else {
            disableButton(queueLayout, queueButton);
        }
    }

    public void updateButtonStates() {

        // Re-derives each expert control from current data: record from recordingEnabled, queue
        // through updateQueueButtons, notesLayout with helpButton from AppController's callNotes,
        // and helpLayout with reportButton from helpItems, the same pairs onClick uses.
        if (callState.recordingEnabled) {
            enableButton(recordLayout, recordButton);
        } else {
            disableButton(recordLayout, recordButton);
        }

        updateQueueButtons();

        if (AppController.getInstance().callNotes != null && !AppController.getInstance().callNotes.isEmpty()) {
            enableButton(notesLayout, helpButton);
        } else {
            disableButton(notesLayout, helpButton);
        }

        if (callState.helpItems != null && callState.helpItems.size() > 0) {
            enableButton(helpLayout, reportButton);
        } else {
            disableButton(helpLayout, reportButton);
        }
    }


    public void updateSkipVisibility(){
        // Hides skip, then an outgoing call gets end enabled, mute disabled and a calling status,
        // while an ended incoming call shows ending and ends with reason 2; with neither flag only
        // the hide happens.
        skipButtonView.setVisibility(View.GONE);
        DebugLog.e("check_skip","invisible place 3");
        if (callState.outgoingCall) {
            DebugLog.e("***caller", "i am a caller");
            DebugLog.e("verify-beep_timer", "place 3");
            enableEndButton("place 6");
            disableButton(muteLayout, muteButton);
            if (callStatusView != null) {
                callStatusView.setText(R.string.calling_field);
            }
            callState.callStatus = "Calling";
        } else if (callState.incomingEnded) {
            DebugLog.e("***callee", "end call");
            if (callStatusView != null) {
                callStatusView.setText(R.string.ending_field);
            }
            callState.callStatus = "Ending";
            new BundleConverter(appContext).logCallStatus("5");
            updateRecordingView2(false);
            AppController.getInstance().getCallManager(appContext).endCall("2");
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatch is by identity against the bound fields; each control and its surrounding
        // layout share a branch, so a tap on either does the same thing.
        if (v == networkStatusView) {

            // The dialog is built before the provider check, so in the calvofen branch it may
            // never be shown.
            InfoDialog dialog = new InfoDialog(appContext);
            dialog.setType(1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setButton("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
                // For calvofen the dialog appears only after showNetworkStatus has stored an alert
                // title and message. With a normal (blue) status both are empty and the tap is
                // ignored.
                if (!Prefs.getString("low_network_title").isEmpty() && !Prefs.getString("low_network_message").isEmpty()) {
                    DebugLog.e("check_network :", "title =" + Prefs.getString("low_network_title") + ", Message =" + Prefs.getString("low_network_message"));
                    dialog.setTitle(Prefs.getString("low_network_title"));
                    dialog.setMessage(Prefs.getString("low_network_message"));
                    dialog.show();
                }
            } else {
                // Other providers always show the stored ping result title and message on a tap.
                dialog.setTitle(Prefs.getString("ping_result_alert_title"));
                dialog.setMessage(Prefs.getString("ping_result_alert_msg"));
                dialog.show();
            }

        }else if (v == skipButtonView) {
            // stopping the audio or ftp if play from skip button
            AppController.getInstance().getAnalyticsTracker().logEvent("N_demo_recording_skipped");
            AppController.getInstance().getEventTracker().logEvent("N_demo_recording_skipped");
            DebugLog.e("check_skip","invisible place 5");
            skipButtonView.setVisibility(View.GONE);

            DebugLog.e("disable_icon_btnCallEnd :", "6");
            // End is disabled while the intro call starts; introCallScreen is cleared so the intro
            // no longer points at this screen, then initiateIntroCall2 places the call.
            disableButton(endCallLayout, endCallButton);
            // assigning the caller name
            displayNameView.setText("EngVarta");
            roleLabelView.setText("English Expert");
            callState.introRecordingPlaying = false;
            callState.introCallScreen = null;
            initiateIntroCall2();
        } else if (v == backgroundImageView || v == callerAvatarLayout) {
                // Taps on the background image and on the caller avatar both open the caller info
                // popup.
                new CallerInfoPopup(appContext).show(callerAvatarLayout,callerNameView);
        } else if (v == signalLayout) {
            // Every Your in the stored signal text becomes the shown display name, e.g. with name
            // X, "Your signal is weak" becomes "X signal is weak".
            String info = Prefs.getString("signal_quality");
            String msgFinal;
            if(info.contains("Your")){
                msgFinal= info.replace("Your", displayNameView.getText().toString().trim());
            }
            else {
                msgFinal= info.replace("Your","Partner");
            }

            InfoDialog dialog = new InfoDialog(appContext);
            dialog.setType(1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("");
            dialog.setMessage(msgFinal);
            dialog.setButton("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v == refreshTextView) {
            new BundleConverter(appContext).refreshCustomerMessage(messageTextView,refreshTextView);
        } else if (v == muteButton || v == muteLayout) {
            toggleMute2();
        } else if (v == notesButton || v == muteIconLayout) {
            // The notes screen opens from the notes button or the mute icon layout, as
            // setClickListeners registers them.
            new DialogHelper(appContext).openNotesScreen();
        } else if (v == speakerButton || v == speakerLayout) {
            // Speaker button and layout are disabled on the first tap and the dialog shown; only
            // an enableButton call elsewhere makes them tappable again.
            speakerButton.setEnabled(false);
            speakerLayout.setEnabled(false);
            new SpeakerDisabledDialog(appContext).show();
        } else if (v == recordButton || v == recordLayout) {
            if (notesDialog == null) {
                notesDialog = new DialogHelper(appContext).createNotesDialog();
            }
            DialogHelper.show(notesDialog);
        } else if (v == queueButton || v == queueLayout) {
            // Non-peer calls, or a screen opened from callback_screen, show assignment info; on a
            // peer call customers open the dialog with their own user id and 0, others with the
            // partner id and 1.
            if (!isPeerCall || callState.screenSource.equalsIgnoreCase("callback_screen")) {
                DebugLog.e("check_assignment :","1");
                new AssignmentInfoDialog(appContext).show();
            } else {
                if (Prefs.getUserType().equals("customer")) {
                    DebugLog.e("check_assignment :","2");
                    new AssignmentDialog(appContext,Prefs.getUserId(),0);
                } else {
                    DebugLog.e("check_assignment :","3");
                    new AssignmentDialog(appContext,callState.partnerId,1);
                }
            }
        } else if (v == helpButton || v == notesLayout) {
            if (reportDialog == null) {
                reportDialog = new DialogHelper(appContext).createReportDialog(appContext, AppController.getInstance().callNotes);
            }
            DialogHelper.show(reportDialog);
        } else if (v == reportButton || v == helpLayout) {
            if (queueDialog == null) {
                queueDialog = new DialogHelper(appContext).createQueueDialog();
            }
            DialogHelper.show(queueDialog);
        } else if (v == settingsButton || v == reportLayout) {
            new DialogHelper(appContext).openSettings();
        } else if (v == reconnectButton || v == reconnectLayout) {
            new ReconnectDialog(appContext).show();
        } else if (v == endCallButton || v == endCallLayout) {
            // End-call guards, checked in order: still connecting, reaching the peer, ringing,
            // then answered with holdBeforeDisconnect. Each shows a Wait dialog when the app is in
            // the foreground or a toast otherwise; only when none holds is the call ended with
            // reason 4.
            if (AppController.getCallManager(appContext).connecting) {
                if (BundleConverter.isAppInForeground()) {
                    waitDialog = DialogHelper.createAlert(appContext, "Wait!", "Please wait! We are trying to connect.", "Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogHelper.close(waitDialog);
                        }
                    });
                    waitDialog.show();
                } else {
                    showToast("Please wait! We are trying to connect.");
                }
            } else {
                String text = "";
                if (callState.reachingPeer) {
                    if (Prefs.getUserType().equalsIgnoreCase("expert")) {
                        text = "We're trying to reach the caller - please wait for 30 seconds before disconnecting the call.";
                    } else {
                        if (isPeerCall) {
                            text = "We're trying to reach the partner - please wait for 30 seconds before disconnecting the call.";
                        } else {
                            text = "We're trying to reach the expert - please wait for 30 seconds before disconnecting the call.";
                        }
                    }
                    if (BundleConverter.isAppInForeground()) {
                        waitDialog = DialogHelper.createAlert(appContext, "Wait!", text, "Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogHelper.close(waitDialog);

                            }
                        });
                        waitDialog.show();
                    } else {
                        showToast(text);
                    }
                } else if (callState.ringing) {
                    if (Prefs.getUserType().equalsIgnoreCase("customer")) {
                        text = "Please wait for 30 seconds before disconnecting the call.";
                    } else {
                        text = "We're trying to reach the caller - please wait.";
                    }
                    if (BundleConverter.isAppInForeground()) {
                        waitDialog = DialogHelper.createAlert(appContext, "Wait!", text, "Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogHelper.close(waitDialog);

                            }
                        });
                        waitDialog.show();
                    } else {
                        showToast(text);
                    }
                } else if (callState.callAnswered && AppController.getCallManager(appContext).holdBeforeDisconnect) {
                    // e.g. sayWaitSeconds 10 gives "Please wait for 10 seconds before
                    // disconnecting the call."
                    text = "Please wait for " + callState.sayWaitSeconds + " seconds before disconnecting the call.";
                    if (BundleConverter.isAppInForeground()) {
                        waitDialog = DialogHelper.createAlert(appContext, "Wait!", text, "Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogHelper.close(waitDialog);
                            }
                        });
                        waitDialog.show();
                    } else {
                        showToast(text);
                    }

                } else {
                    endCallInView2("4");
                }
            }
        } else if (v==assignmentTabView){
            // The selected tab gets the highlighted background and shows its text; the other tab
            // loses both.
            assignmentTabView.setBackground(getResources().getDrawable(R.drawable.custom_text_background));
            partnerTabView.setBackground(null);
            assignmentTextView.setVisibility(View.VISIBLE);
            partnerAssignmentTextView.setVisibility(View.GONE);
        }
        else if (v==partnerTabView){
            assignmentTabView.setBackground(null);
            partnerTabView.setBackground(getResources().getDrawable(R.drawable.custom_text_background));
            partnerAssignmentTextView.setVisibility(View.VISIBLE);
            assignmentTextView.setVisibility(View.GONE);
        }

    }


    /**
     * Registers this activity on every view that onClick handles except signalLayout, which
     * updateSignalLevel registers on its first call.
     */
    public void setClickListeners() {
        networkStatusView.setOnClickListener(this);
        skipButtonView.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        notesButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        queueButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        reconnectButton.setOnClickListener(this);
        endCallButton.setOnClickListener(this);

        muteLayout.setOnClickListener(this);
        muteIconLayout.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        queueLayout.setOnClickListener(this);
        notesLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        reconnectLayout.setOnClickListener(this);
        endCallLayout.setOnClickListener(this);

        backgroundImageView.setOnClickListener(this);

        callerAvatarLayout.setOnClickListener(this);

        refreshTextView.setOnClickListener(this);
        assignmentTabView.setOnClickListener(this);
        partnerTabView.setOnClickListener(this);
    }

    /**
     * Show toast
     *
     * @param msg
     */
    public static void showToast(String msg) {
        // Uses the application context, so it works without this activity. On newer Android
        // versions getView returns null for text toasts, so the size and centring of the text
        // apply only where a view exists. The toast sits 400 px below the centre, and any
        // exception falls back to a plain toast.
        try {
            Toast t = Toast.makeText(AppController.getAppContext(), msg, Toast.LENGTH_SHORT);
            if (t.getView() != null) {
                TextView tv = (TextView) t.getView().findViewById(android.R.id.message);
                tv.setTextSize(15);
                tv.setGravity(Gravity.CENTER);
            }
            t.setGravity(Gravity.CENTER, 0, 400);
            t.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast t = Toast.makeText(AppController.getAppContext(), msg, Toast.LENGTH_SHORT);
            t.show();
        }
    }

    /**
     * For calvofen the colour comes from the title: "poor" or "concerning", matched
     * case-sensitively, forces orange, otherwise keepView decides. Orange stores title and body as
     * the alert that a banner tap shows; blue clears them. Example: "Network quality is poor" with
     * keepView false turns orange and is saved, while "Checking Network Quality..." with keepView
     * false turns blue and clears the stored alert.
     */
    public void showNetworkStatus(String title, String body, final boolean keepView) {
        DebugLog.e("check_network :", "title =" + title + ", Message =" + body + ", keep =" + keepView);
        if (Prefs.getCallProvider().equalsIgnoreCase("calvofen")) {
            try {
                // if back ground is red then
                final boolean bckGrnRed = title.contains("poor") || title.contains("concerning") ? true : keepView;
                // Banner text and visibility are posted to the UI thread, so this method can be
                // called from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkStatusView.setVisibility(View.VISIBLE);
                        networkStatusView.setText(title);
                    }
                });


                if (!bckGrnRed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int blue = Color.parseColor(appContext.getString(R.color.calvofen_blue));
                            networkStatusView.setBackgroundColor(blue);
                        }
                    });
                            // The preference writes run at once on the calling thread, while the
                            // colour change is posted to the UI thread and may land later.
                            Prefs.putString("low_network_title", "");
                            Prefs.putString("low_network_message","");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int red = Color.parseColor(appContext.getString(R.color.orange));
                            networkStatusView.setBackgroundColor(red);
                        }
                    });


                            // if it is alert.
                            Prefs.putString("low_network_title", title);
                            Prefs.putString("low_network_message", body);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without the calvofen provider, the status is shown only when the ping test is enabled.
            // The colour depends on keepView alone, and the stored prefs are not touched.
            if (Prefs.getBoolean("enable_ping_test")) {
                try {
                    // if back ground is red then
                    final boolean bckGrnRed = keepView;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkStatusView.setVisibility(View.VISIBLE);
                            networkStatusView.setText(title);
                            if (!bckGrnRed) {
                                int blue = Color.parseColor(appContext.getString(R.color.calvofen_blue));
                                networkStatusView.setBackgroundColor(blue);
                            } else {
                                int red = Color.parseColor(appContext.getString(R.color.orange));
                                networkStatusView.setBackgroundColor(red);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Clears both flags that make the end-call button show a wait message instead of ending the
     * call.
     */
    public void clearReachFlags() {
        callState.reachingPeer = false;
        callState.ringing=false;
    }


    public void toggleMute2() {
        DebugLog.e("CallScreenCustomer", "toggleMute() called");

        // While muteLocked is set, taps do nothing.
        if (callState.muteLocked) {
            return;
        }
        DebugLog.d("verify- toggleMute and checking the value of muteConference sender end=" + callState.muted);
        // The local state flips first; the button, banner and timer follow it even when the SDK is
        // not told.
        callState.muted = !callState.muted;

        // The "Calvofen" comparison is case-insensitive. The SDK is muted here only once the
        // conference is joined; otherwise only the local state and button change.
        if (Prefs.getCallProvider().equalsIgnoreCase("Calvofen") && callState.conferenceJoined) {
            CalvofenSDK.conference().mute(callState.muted);
            AppController.getInstance().getCallManager(appContext).setMuted(callState.muted);
        }

        if (callState.muted) {
            muteButton.setText(R.string.fa_microphone_slash_icon);
            muteButton.setBackgroundResource(R.drawable.mute_background);
            muteButton.setText(R.string.fa_microphone_slash_icon);
            muteButton.setBackgroundResource(R.drawable.mute_background);
            stopMusicView.setVisibility(View.VISIBLE);
            // A MuteTimer runs for the muted period and is stopped on unmute; destroyCallData
            // cancels all of them.
            recordingTimerHandle = new MuteTimer(appContext);
            recordingTimerHandle.start();
        } else {
            muteButton.setText(R.string.fa_microphone_icon);
            muteButton.setBackgroundResource(R.drawable.incall_label_background);
            stopMusicView.setVisibility(View.GONE);

            if (recordingTimerHandle != null) {
                recordingTimerHandle.stop();
            }
            // On unmute, when conferenceActive is set, the SDK and CallManager receive the new
            // false state through CalvofenSDK.instance().
            if (callState.conferenceActive) {
                CalvofenSDK.instance().conference().mute(callState.muted);
                AppController.getInstance().getCallManager(appContext).setMuted(callState.muted);
            }
        }
    }

    private static boolean isInternalSpeaker(MediaDevice it) {
        return it.deviceType() == DeviceType.INTERNAL_SPEAKER;
    }

    private void onSpeakerConnected(Boolean aBoolean) throws Throwable {
        updateSpeakerButtonUi();
    }

    /**
     * Connects the first device of the best type found: Bluetooth, then wired headset, then
     * internal speaker. Each successful connection refreshes the speaker button through its
     * callback; if none of the three types is listed, nothing is connected and the button stays as
     * it was.
     */
    private void routeToAvailableDevice(List<MediaDevice> list) throws Throwable {
        Optional<MediaDevice> bluetoothDevices = Collection$_EL.stream(list).filter(it -> isBluetoothDevice(it)).findFirst();
        if (bluetoothDevices.isPresent()) {
            DebugLog.e("CallScreenCustomer", "resetSpeaker: We have bluetooth connected");
            CalvofenSDK.instance().audio().getLocal()
                    .connect(bluetoothDevices.get())
                    .then(this::onBluetoothConnected).execute();
        } else {
            DebugLog.e("CallScreenCustomer", "resetSpeaker: Not got bluetooth device");
            Optional<MediaDevice> wiredHeadset = Collection$_EL.stream(list)
                    .filter(it -> isWiredHeadset(it))
                    .findFirst();
            if (wiredHeadset.isPresent()) {
                DebugLog.e("CallScreenCustomer", "resetSpeaker: We have wired headset connected");
                CalvofenSDK.instance().audio().getLocal()
                        .connect(wiredHeadset.get())
                        .then(this::onWiredHeadsetConnected).execute();
            } else {
                DebugLog.e("CallScreenCustomer", "resetSpeaker: Not got bluetooth device & wired headset");
                Optional<MediaDevice> speakerDevice = Collection$_EL.stream(list)
                        .filter(it -> isInternalSpeaker(it))
                        .findFirst();
                if (speakerDevice.isPresent()) {
                    DebugLog.e("CallScreenCustomer", "resetSpeaker: We have Internal speaker connected");
                    CalvofenSDK.instance().audio().getLocal()
                            .connect(speakerDevice.get())
                            .then(this::onSpeakerConnected).execute();
                }

            }


        }
    }

    private static boolean isBluetoothDevice(MediaDevice it) {
        return it.deviceType() == DeviceType.BLUETOOTH;
    }

    private void onBluetoothConnected(Boolean aBoolean) throws Throwable {
        updateSpeakerButtonUi();
    }


    private static boolean isWiredHeadset(MediaDevice it) {
        return it.deviceType() == DeviceType.WIRED_HEADSET;
    }

    private void onWiredHeadsetConnected(Boolean aBoolean) throws Throwable {
        updateSpeakerButtonUi();
    }


    /**
     * Asks the SDK for local audio devices and hands the list to routeToAvailableDevice;
     * exceptions thrown while building the chain are printed.
     */
    private void resetSpeaker2() {
        DebugLog.e("CallScreenCustomer", "resetSpeaker() called");
        try {
            CalvofenSDK.instance().audio().getLocal()
                    .enumerateDevices()
                    .then(this::routeToAvailableDevice)
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the speaker button to match the current audio route.
     */

    public void updateSpeakerButtonUi() {
        // speakerOn is true only for ROUTE_SPEAKER; phone, Bluetooth and headset routes clear it
        // and show their own icon, and any route not listed leaves the button and flag unchanged.
        switch (CalvofenSDK.audio().getLocal().getSoundManager().currentRoute()) {
            case ROUTE_PHONE:
                DebugLog.e("CallScreenCustomer", "switchSpeakerButtonUI: Current ROUTE_PHONE");
                callState.speakerOn = false;
                speakerButton.setText(R.string.fa_volume_off_icon);
                speakerButton.setBackgroundResource(R.drawable.incall_label_background);
                break;
            case ROUTE_SPEAKER:
                DebugLog.e("CallScreenCustomer", "switchSpeakerButtonUI: Current ROUTE_SPEAKER");
                callState.speakerOn = true;
                speakerButton.setText(R.string.fa_volume_up_icon);
                speakerButton.setBackgroundResource(R.drawable.speaker_background);
                break;
            case ROUTE_BLUETOOTH:
                DebugLog.e("CallScreenCustomer", "switchSpeakerButtonUI: Current ROUTE_BLUETOOTH");
                callState.speakerOn = false;
                speakerButton.setText(R.string.fa_bluetooth_b_icon);
                speakerButton.setBackgroundResource(R.drawable.incall_label_background);
                break;
            case ROUTE_HEADSET:
                DebugLog.e("CallScreenCustomer", "switchSpeakerButtonUI: Current ROUTE_HEADSET");
                callState.speakerOn = false;
                speakerButton.setText(R.string.fa_headphones_icon);
                speakerButton.setBackgroundResource(R.drawable.incall_label_background);
                break;
        }
    }

    public void updateSignalLevel(int sl,boolean keep) {
        DebugLog.e("verify-get Signal Level,","="+sl+",keep="+keep);
        // The listener is set here, so taps on the bars do nothing until the first level update.
        signalLayout.setOnClickListener(this);
        int color=Color.parseColor(appContext.getString(R.color.vgreen));
        int Whitecolor=Color.parseColor(appContext.getString(R.color.white));
        // All five bars are green when keep is false and white when it is true. Level 20 lights
        // one bar fully and dims the rest to 0.3, each further 20 lights one more, so 60 gives
        // three full bars and two dim ones; any other level, such as 50, keeps the opacities from
        // the previous call.
        if(!keep) {
            signalBar1.setBackgroundColor(color);
            signalBar2.setBackgroundColor(color);
            signalBar3.setBackgroundColor(color);
            signalBar4.setBackgroundColor(color);
            signalBar5.setBackgroundColor(color);
        }else{
            signalBar1.setBackgroundColor(Whitecolor);
            signalBar2.setBackgroundColor(Whitecolor);
            signalBar3.setBackgroundColor(Whitecolor);
            signalBar4.setBackgroundColor(Whitecolor);
            signalBar5.setBackgroundColor(Whitecolor);
        }

        if(sl==20){
            signalBar1.setAlpha(1.0f);
            signalBar2.setAlpha(0.3f);
            signalBar3.setAlpha(0.3f);
            signalBar4.setAlpha(0.3f);
            signalBar5.setAlpha(0.3f);
        }else if(sl==40) {
            signalBar1.setAlpha(1.0f);
            signalBar2.setAlpha(1.0f);
            signalBar3.setAlpha(0.3f);
            signalBar4.setAlpha(0.3f);
            signalBar5.setAlpha(0.3f);
        } else if(sl==60) {
            signalBar1.setAlpha(1.0f);
            signalBar2.setAlpha(1.0f);
            signalBar3.setAlpha(1.0f);
            signalBar4.setAlpha(0.3f);
            signalBar5.setAlpha(0.3f);
        } else if(sl==80) {
            signalBar1.setAlpha(1.0f);
            signalBar2.setAlpha(1.0f);
            signalBar3.setAlpha(1.0f);
            signalBar4.setAlpha(1.0f);
            signalBar5.setAlpha(0.3f);
        }else if(sl==100) {
            signalBar1.setAlpha(1.0f);
            signalBar2.setAlpha(1.0f);
            signalBar3.setAlpha(1.0f);
            signalBar4.setAlpha(1.0f);
            signalBar5.setAlpha(1.0f);
        }

    }


    /**
     * configure ScrollView bottom padding for different different screen device.
     */
    public void configureLayoutPadding() {
        // Chooses the bottom padding of scroll_linear_layout from the display size in pixels.
        // Example: 1080x1776 gives 25 and 720x1280 gives 40 through the first test, while
        // 1440x2560 matches no test and keeps the layout's own padding.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        DebugLog.e("Screen_Width", "" + width);
        DebugLog.e("Screen_height", "" + height);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.scroll_linear_layout);
         if (width <= 1080 && height <= 1794) {
            if (width == 1080 && height == 1776) {
                linearLayout.setPadding(0, 0, 0, 25);
            } else {
                linearLayout.setPadding(0, 0, 0, 40);
            }
        } else if (width <= 1000 && height <= 1700) {
            linearLayout.setPadding(0, 0, 0, 35);
        } else if (width < 920 && height < 1600) {
            linearLayout.setPadding(0, 0, 0, 30);
        } else if (width < 840 && height < 1500) {
            linearLayout.setPadding(0, 0, 0, 25);
        } else if (width < 760 && height < 1400) {
            linearLayout.setPadding(0, 0, 0, 20);
        } else if (width < 680 && height < 1300) {
            linearLayout.setPadding(0, 0, 0, 15);
        } else if (width < 600 && height < 1200) {
            linearLayout.setPadding(0, 0, 0, 10);
        }
    }


    public void disableCallEndIcons() {
        // disable call end icons and mute
        DebugLog.e("disable_icon_btnCallEnd :", "5");
        // The lock is written to callState so other code sees it; destroyCallData and the
        // non-calvofen end path reset controlsLocked.
        callState.callEndIconsDisabled = true;
        callState.controlsLocked = true;
        callState.muteAllowed = false;
        callState.speakerAllowed = false;
        disableButton(muteLayout, muteButton);
        if (callState.timeLimitView != null) {
            callState.timeLimitView.setVisibility(View.GONE);
        }
        showReconnecting();
        DialogHelper dialog = new DialogHelper(appContext);
        dialog.dismissAll();
    }

    public void stopMusic() {
        // Stops this screen's player and CallManager's ringtone player when present; neither
        // reference is cleared, so a later call stops them again.
        DebugLog.e("CallScreenCustomer", "stopmusic() called");
        if (musicPlayer != null) {
            musicPlayer.stop();
        }

        if (AppController.getCallManager(appContext).ringtonePlayer != null) {
            AppController.getCallManager(appContext).ringtonePlayer.stop();
        }
    }

    /**
     * Both helpers force VISIBLE, so calling them undoes an earlier INVISIBLE or GONE; a null
     * layout or button is skipped. Disabled means not enabled and at half opacity.
     */
    public void disableButton(LinearLayout layout,Button mButton) {
        if(layout!=null){
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(false);
            layout.setAlpha(0.5f);
        }
        if(mButton!=null){
            mButton.setVisibility(View.VISIBLE);
            mButton.setEnabled(false);
            mButton.setAlpha(0.5f);
        }

    }

  public void enableButton(LinearLayout layout,Button mButton) {
        if(layout!=null){
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(true);
            layout.setAlpha(1.0f);
        }
      if(mButton!=null){
          mButton.setVisibility(View.VISIBLE);
          mButton.setEnabled(true);
          mButton.setAlpha(1.0f);
      }
    }

    /**
     * place is only logged, to trace which call site enabled the button.
     */
    public void enableEndButton(String place) {
        DebugLog.e("verify- going to enable the end button from ", place);
        enableButton(endCallLayout,endCallButton);
    }


    //////////  Demo Call related methods

    public void initiateIntroCall2() {
        // Stops the intro audio, hides skip, re-reads the shared state, shows calling and marks
        // introCallStarted before CallManager.startCall(false, false); destroyCallData resets
        // introCallStarted.
        DebugLog.e("CallScreenCustomer", "initiateIntroCall() called");
        stopMusic();
        skipButtonView.setVisibility(View.GONE);
        DebugLog.e("check_skip","invisible place 3");
        callState = TutorialState.INSTANCE;
        if (callStatusView != null) {
            callStatusView.setText(R.string.calling_field);
        }
        callState.callStatus = "Calling";
        callState.introCallStarted = true;
        AppController.getInstance().getCallManager(appContext).startCall(false, false);

    }

    public void confirmCallDialog2() {
        // Yes starts the intro call and cancel ends the screen with reason 3; with no answer for
        // 10 seconds the runnable ends it with reason 2. Any dismissal removes that runnable, so
        // the timeout fires only while the dialog is still open. The demo-finished event is logged
        // before the dialog shows.
        DebugLog.e("CallScreenCustomer", "confirmCallDialog() called");
        final AlertDialog alertDialog = new AlertDialog.Builder(appContext).create();

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                endCallInView2("2");

            }
        };


        alertDialog.setMessage("Are you ready for first demo call?");

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "yes, Connect me", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int param) {
                DialogHelper.dismiss(alertDialog);
                initiateIntroCall2();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int param) {
                DialogHelper.dismiss(alertDialog);
                endCallInView2("3");
            }
        });

        // end the call automatically after 10 seconds
        handler.postDelayed(runnable, 10 * 1000);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }
        });
        AppController.getInstance().getAnalyticsTracker().logEvent("N_demo_recording_finished");
        AppController.getInstance().getEventTracker().logEvent("N_demo_recording_finished");
        DialogHelper.show(alertDialog);
    }


    /**
     * Empty, so the back button cannot leave the call screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAttachedToWindow() {
        // Keeps the display on, wakes it and lets the call screen show over the lock screen and
        // dismiss it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Stops ringing, releases the wake lock, stops the network monitor and marks the
        // foreground service as not running. The call is ended here only when it was not ended in
        // the view, a room name is set and ringing did not time out; destroyCallData runs one
        // second later, after super.onDestroy has returned.
        DebugLog.e("verify- CallScreenCustomer onDestroy called", "ONDESTROY callscreen");
        AppController.getCallManager(appContext).stopRinging("onDestroy");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        networkMonitor.stop();
        new ForegroundService().setRunning(false);
        // endedInView is consumed here and reset to false for the next screen.
        if (callState.endedInView || callState.roomName.length() == 0) {
            callState.endedInView = false;
        } else {
            DebugLog.e("verify- CallScreenCustomer onDestroy called endingggggg", "ONDESTROY callscreen");
            if (!callState.ringTimedOut) {
                endCallInView2("1");
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.e("verify- CallScreenCustomer inside handler called", "reach in method DestroyData");
                destroyCallData();
            }
        }, 1000);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Home and back are consumed by returning true. Volume keys adjust the voice-call stream
        // with the system volume UI when callState has an AudioManager, then still pass to
        // super.onKeyDown.
        DebugLog.e("CallScreenCustomer", "onKeyDown() called with: keyCode = [" + i + "], event = [" + keyEvent + "]");
        if(i==KeyEvent.KEYCODE_HOME)
        {
            return true;
        }
            else if (i == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        else if (i == KeyEvent.KEYCODE_VOLUME_UP) {
            if(callState.audioManager!=null){
                callState.audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
            }
        } else if (i == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if(callState.audioManager!=null){
                callState.audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent goes only to super; without setIntent, getIntent keeps returning the
        // intent that created the activity.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {

        // Exceptions from super.onResume are swallowed. The screen then marks itself current and
        // resumed, turns the speaker off and lets resetSpeaker2 route audio to Bluetooth, a wired
        // headset or the internal speaker.
        try{
            super.onResume();
        }catch (Exception e) {

        }
        callState.currentActivity =this ;
        Prefs.setOnCallScreen(true);
        callState.callScreenPaused=false;
        callState.callScreenResumed = true;

        AppController.getInstance().getCallManager(appContext).setSpeakerOn(false);
        new NotificationHelper(appContext).createChannel("call");
        try{
            new BundleConverter(callState.appContext).refreshAudio();
            resetSpeaker2();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
