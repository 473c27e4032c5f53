/*
 * Runs one app-to-app voice call at a time, outgoing or incoming, through a single shared instance
 * whose call field holds the current CallModel, with null meaning no call. Outgoing calls go
 * makeCall, createConference, createCallOnServer, openOutgoingCallScreen, resumeProcessingCall and
 * inviteOtherUser; callArrivedOnReceiverEnd and participantUpdateOnCall then move the state to
 * ringing and in progress. Incoming calls go incomingCallReceived, proceedToIncomingCall,
 * sendIncomingCallStatus(Call_Arrived), openIncomingCallScreen, answerCall and joinCall. Most call
 * ends, whether from SDK events, server replies or CountDownTimer expiries, go through
 * endOutGoingCall, which reports to the server in callCutOnServer, or through finishCall, which
 * tears down audio, conference, screen and state. UI updates reach whichever of the two screen
 * interfaces is attached through small helpers, and many branches compare Call_State values or
 * their ordinals, so they depend on that enum's declaration order.
 */
package belvitec.engVarta.app;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Dialogs.CallAssignmentDialog;
import belvitec.engVarta.app.Enums.SDK_INIT;
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls;
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenCustomerInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenReceiverInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.NotificationUtils;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToneGeneratorHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallAssignment;
import belvitec.engVarta.app.pojo.CallModel;
import belvitec.engVarta.app.pojo.CallbackModel;
import belvitec.engVarta.app.pojo.FeedbackLog;
import belvitec.engVarta.app.pojo.IncomingCallModel;
import belvitec.engVarta.app.pojo.MOS;
import belvitec.engVarta.app.pojo.OnCallUserPreferences;

public class CallViewModel {

    private static final String TAG = "CallViewModel";

    /**
     * Created lazily in getSharedInstance and never reset in this class, so every caller shares
     * the same call, counters and timers.
     */
    private static CallViewModel instance;
    /**
     * Static and overwritten by every getSharedInstance call, so toasts, dialogs, intents and
     * helper lookups use whichever context was passed most recently; launchIncomingCall falls back
     * to AppController.getContext() when it is null.
     */
    private static Context context;

 
    /**
     * Starts as Calvofen and is only read and written through getCallService and setCallService;
     * none of the call flow in this class branches on it.
     */
    private CallService service = CallService.Calvofen;

    /**
     * The one current call; null means no call, and hasRunningCall, getRunningCallState and most
     * event handlers check it first. makeCall, incomingCallReceived and makeTelecomCall replace
     * it, and only clearCall sets it back to null.
     */
    private CallModel call = null;
    /**
     * Optional callback context supplied through setCallbackToMakeCall; createCallOnServer reads
     * its IDs for the server link and resumeProcessingCall copies its user data onto the call.
     * clearCall drops it.
     */
    private CallbackModel callback = null;
  

    /**
     * Each retry limit below counts retries after the first attempt: on failure the count is
     * compared with the limit before it is increased, so a limit of 3 allows four attempts in all.
     */
    private final int MaxConferenceCreationRetry = 3;
    /**
     * Reset to 0 when a conference is created, when the limit is reached, and in clearCall.
     */
    private int CreateConferenceRetryCount = 0;

    private final int MaxInvitationRetry = 3;
    /**
     * Reset after a successful invitation or when the limit is reached.
     */
    private int InvitationRetryCount = 0;

    private final int MaxStartRecordingRetry = 3;
    /**
     * Reset after recording starts, when the limit is reached, and in clearCall.
     */
    private int StartRecordingCount = 0;

    private final int MaxJoinRetry = 3;
    /**
     * Shared by both failure paths in joinCall, the token request and the SDK join, so their
     * failures add up toward the same limit.
     */
    private int JoinRetry = 0;

    /**
     * Keeps createCallOnServer from sending a second request while one is pending; cleared when
     * the request answers either way and in clearCall.
     */
    private boolean callCreationOnServerInProgress = false;


    /**
     * Seconds startCallArrivingTimer waits before opening the incoming call screen when no server
     * reply has done so.
     */
    private final int CallArriveWaitTime = 10;

    /**
     * Seconds counted by the sending and ringing timers, one per tick; stopping either timer
     * resets it to 0. hangupButtonAction compares it with the limit below.
     */
    private int counterForHangupButton = 0;
    /**
     * Example: a customer on an outgoing call that is still ringing can cancel only once the
     * counter reaches 30; at 29 the button shows a wait message instead.
     */
    private final int allowHangupWhileRingingOnCustomer = 30; // in second

    /**
     * Set by telecomCallAnswered while the app call is ringing or connecting; on the other party's
     * next ON_AIR a customer is put on hold and the hold is broadcast. Cleared by telecomCallEnd
     * and clearCall.
     */
    private boolean pendingHoldEvent = false;
    /**
     * Read in this class only through isReconnectingCall, which updateCallStatusOnServer uses to
     * choose analytics events for customers; clearCall resets it.
     */
    private boolean reconnectActionInProgress = false;

    /**
     * Each timer is created and started on the main looper and set back to null when stopped;
     * startCallRuningTimer and startCallConnectingTimer treat a non-null field as already running.
     */
    private CountDownTimer callArriveTimer ;
    private CountDownTimer callSendingTimer ;
    private CountDownTimer callRingingTimer ;
    private CountDownTimer callRuningTimer ;
    private CountDownTimer callConnectingTimer ;

    /**
     * Latest quality-indicator message built while the call was not yet in progress; it is
     * broadcast when the outgoing call first connects and reset by clearCall. Empty means nothing
     * is pending.
     */
    private String lastMosJsonString = "";
    /**
     * MOS bands that checkMOS fills lazily from preferences through getMOSServerRange; checkMOS
     * reads indices 0 to 4, so fewer than five entries send it to failToFall.
     */
    public List<MOS> mosServerRange = new ArrayList<>();
    /**
     * Raw bodies of the last call-creation and call-cut replies; clearCall resets both to null.
     */
    private String ServerCallResponse = null;
    private String ServerCallCutResponse = null;
   

    /**
     * The attached outgoing and incoming screens; the UI helpers call whichever is non-null, and
     * finishCallActivity sets both to null.
     */
    private CallScreenCustomerInterface outgoingCallScreen = null;
    private CallScreenReceiverInterface incomingCallScreen = null;
    /**
     * Kept so that an unmute can stop the sound started by the previous mute.
     */
    private ToneGeneratorHelper muteSound = null;

    /**
     * Private, so the only instance is the one getSharedInstance creates.
     */
    private CallViewModel() {
    }

    /**
     * Returns the shared instance, creating it on first use, and records c as the context for
     * everything that follows; each call replaces the previously stored context.
     */
    public static CallViewModel getSharedInstance(Context c) {
        if (instance == null) {
            instance = new CallViewModel();
        }
        context = c;
        return instance;
    }


   
    /**
     * Starts an outgoing call: a fresh outgoing CallModel replaces any current call without
     * tearing it down, then conference setup continues asynchronously in createConference and its
     * callbacks.
     */
    public void makeCall(String recieverID, SDK_INIT mode) {
        Log.d(TAG, "makeCall() called");
        call = new CallModel();
        call.setType(CallModel.Call_TYPE.Outgoing_Call);
        CallSDKMethodCalls.getSharedInstance().logSocketStatus();

        createConference(recieverID, mode);
    }

    /**
     * Public entry for ending an outgoing call with a chosen reason; endOutGoingCall ignores it
     * once the call is already ending.
     */
    public void callHangupWithReason(CallModel.Call_End_Reason status) {
        Log.d(TAG, "publicCallHangupWithReason() called with: status = [" + status + "]");
        endOutGoingCall(status);
    }

    /**
     * Acts only for the current conference; when recording is reported off while the call is in
     * progress it calls startCallRecording, which does nothing while the call's own recording flag
     * is still true.
     */
    public void callRecordingStatusDidChange(String conferenceID, boolean status) {
        if (call != null && call.getConferenceID() != null && conferenceID != null && call.getConferenceID().equalsIgnoreCase(conferenceID)) {
            if (!status) {
                if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                    startCallRecording();
                }
            }
        }else{
            Log.d(TAG, "callRecordingStatusDidChange: Recording Status Updated for Other conference");
        }
    }


    /**
     * Maps conference participant events onto call state, UI and server reports. The branch
     * depends on call direction and on whether userID is this user or the other party. Any
     * exception, such as one from a null userID or update, is printed and the event is dropped.
     */
    public void participantUpdateOnCall(String conferenceID, String userID, String update) {
        Log.d(TAG, "participantUpdateOnCall() called with: conferenceId = [" + conferenceID + "], userID = [" + userID + "], updatedState = [" + update + "]");
        try {

            // Conference IDs are compared case-insensitively; events for any other conference, or
            // with no call, only log.
            if (call != null && call.getConferenceID() != null && conferenceID != null && call.getConferenceID().equalsIgnoreCase(conferenceID)) {

                if (call.getType() == CallModel.Call_TYPE.Incomming_Call) {
                    // This user's own events on an incoming call: a warning only changes state,
                    // while an error or leaving reports Call_Left before finishCall, since
                    // sendIncomingCallStatus reads the call that finishCall clears.
                    if (userID.equalsIgnoreCase(PreferenceManager.getUserId())) {

                        if (update.equalsIgnoreCase("WARNING")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: WARNING : SAME_USER ^^^^^^^^^^^^");
                            call.setCallState(CallModel.Call_State.COnference_Warning);
                        } else if (update.equalsIgnoreCase("ERROR") || update.equalsIgnoreCase("LEFT")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: " + update + " : SAME_USER ^^^^^^^^^^^^");
                            sendIncomingCallStatus(IncomingCallServerStatus.Call_Left);
                            finishCall();
                        }

                    } else {
                        // Events about the other party on an incoming call.
                        if (update.equalsIgnoreCase("CONNECTING")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: CONNECTING : OTHER_USER ^^^^^^^^^^^^");
                            // A call that is already ending is not moved back to connecting.
                            if (call.getCallState() != CallModel.Call_State.Conference_Ending) {
                                call.setCallState(CallModel.Call_State.Conference_Call_Connecting);
                            }
                        } else if (update.equalsIgnoreCase("ON_AIR")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: ON_AIR : OTHER_USER ^^^^^^^^^^^^");
                            if (call.getCallState() == CallModel.Call_State.Conference_Ending) {
                                Log.d(TAG, "Call is in ending state");
                            } else {

                                // The in-call controls are restored on every ON_AIR, including
                                // reconnection after a WARNING, but the running timer starts only
                                // on the first connection so its count carries on instead of
                                // restarting.
                                showCallRuningTimerOnUI(true);
                                enableMuteButtonOnUI(true);
                                setKeyboardStateOnUI(true);

                                if (!call.getWasCallConnectedOnce()) {
                                    startCallRuningTimer();
                                }

                                call.setCallGotConnectedOnce(true);

                                setHangUpButtonStateOnUI(true);
                                updateCallRecordingStatusOnUI(true);
                                // The recording flag is set to true here without calling
                                // startCallRecording; in this class only the outgoing side starts
                                // recording.
                                call.setCallState(CallModel.Call_State.Conference_Call_InProgress);
                                call.setRecordingStatus(true);

                                // A hold deferred while connecting is applied now for customers;
                                // pendingHoldEvent stays set until telecomCallEnd or clearCall, so
                                // a later ON_AIR calls this again and updateHoldStatus ignores the
                                // repeated hold.
                                if (PreferenceManager.getLoggedInType().equals("customer") && pendingHoldEvent) {
                                    updateHoldStatus(true, "", true);
                                    sendHoldStatusBroadcasMessage(true);
                                }
                            }

                        } else if (update.equalsIgnoreCase("WARNING")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: WARNING : OTHER_USER ^^^^^^^^^^^^");
                            // A warning about the other party hides the timer and shows a
                            // reconnecting label; the next ON_AIR restores them.
                            call.setCallState(CallModel.Call_State.COnference_Warning);
                            showCallRuningTimerOnUI(false);
                            updateCallStatusOnUI("Reconnecting...");
                        } else if (update.equalsIgnoreCase("ERROR")) {
                            // An error from the other party is reported as Call_Left, while LEFT
                            // below finishes the call without any server report.
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: ERROR : OTHER_USER ^^^^^^^^^^^^");
                            sendIncomingCallStatus(IncomingCallServerStatus.Call_Left);
                            finishCall();
                        } else if (update.equalsIgnoreCase("LEFT")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: LEFT : OTHER_USER ^^^^^^^^^^^^");
                            finishCall();
                        }

                    }

                } else {
                    // Outgoing call processing.
                    if (userID.equalsIgnoreCase(PreferenceManager.getUserId())) {
                        // This user's own events on an outgoing call: a warning is only logged, an
                        // error ends the call as Failed, and leaving ends it as Completed when it
                        // was in progress or Canceled otherwise.
                        if (update.equalsIgnoreCase("WARNING")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: WARNING : SAME_USER ^^^^^^^^^^^^");
                        } else if (update.equalsIgnoreCase("ERROR")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: ERROR : SAME_USER ^^^^^^^^^^^^");
                            endOutGoingCall(CallModel.Call_End_Reason.Failed);
                        } else if (update.equalsIgnoreCase("LEFT")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: ERROR : SAME_USER ^^^^^^^^^^^^");
                            if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                                endOutGoingCall(CallModel.Call_End_Reason.Completed);
                            } else {
                                endOutGoingCall(CallModel.Call_End_Reason.Canceled);
                            }
                        }
                    } else {
                        // Other party connecting: the label and a toast tell the user, and the
                        // connecting timer, which ends the call as Failed on expiry, starts once
                        // if none is running.
                        if (update.equalsIgnoreCase("CONNECTING")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: CONNECTING : OTHER_USER ^^^^^^^^^^^^");
                            if (call.getCallState() == CallModel.Call_State.Conference_Ending) {
                                Log.d(TAG, "Call is in ending state");
                            } else {
                                call.setCallState(CallModel.Call_State.Conference_Call_Connecting);

                                showCallRuningTimerOnUI(false);
                                updateCallStatusOnUI("Connecting...");
                                Toast.makeText(context, "Connecting your call...", Toast.LENGTH_LONG).show();

                                if (callConnectingTimer == null) {
                                    startCallConnectingTimer();
                                }

                            }

                        } else if (update.equalsIgnoreCase("ON_AIR")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: ON_AIR : OTHER_USER ^^^^^^^^^^^^");
                            // A repeated ON_AIR while already in progress is ignored; after a
                            // WARNING the state is COnference_Warning, so a reconnection passes
                            // this check and refreshes the UI.
                            if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress || call.getCallState() == CallModel.Call_State.Conference_Ending) {
                                Log.d(TAG, "participantUpdateOnCall: Call is already in ending state or in progress");
                            } else {

                                call.setCallState(CallModel.Call_State.Conference_Call_InProgress);

                                if (PreferenceManager.getLoggedInType().equals("customer") && pendingHoldEvent) {
                                    updateHoldStatus(true, "", true);
                                    sendHoldStatusBroadcasMessage(true);
                                }

                                // Plays the tone chosen by the string argument on each connection
                                // and reconnection.
                                new GlobalsFunctions(context).PlayHoldUnholdTone("13");

                                updateCallStatusOnUI("Connected");
                                enableMuteButtonOnUI(true);

                                // After one second the running timer replaces the status label, so
                                // the Connected text stays visible briefly.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCallRuningTimerOnUI(true);
                                        updateCallStatusLabelVisibilityOnUI(false);
                                    }
                                }, 1000);


                                stopCallConnectingTimer();

                                // First connection only: stops the pre-answer timers, starts
                                // recording and the running timer, stops the helper's on-call
                                // audio, flushes any stashed quality message and reports
                                // in-progress to the server. Reconnections skip all of this.
                                if (!call.getWasCallConnectedOnce()) {
                                    call.setCallGotConnectedOnce(true);
                                    stopCallRingingTimer();
                                    stopCallSendingTimer();
                                    stopCallConnectingTimer();
                                    startCallRecording();
                                    AppController.getTwilioHelperInstance(context).stopOnCallAudio();
                                    startCallRuningTimer();
                                    GlobalsFunctions.updateCallService(PreferenceManager.isBoolean("is_video_call") ? "Active Video call" : "Active Call");

                                    if (!lastMosJsonString.isEmpty()) {
                                        sendBroadCastMessage(lastMosJsonString);
                                    }

                                    updateCallStatusOnServer("in-progress");

                                    // Comfort noise is taken from CallSDKMethodCalls' allowed
                                    // noise value.
                                    CalvofenMethodCalls.getSharedInstance().setComfortNoice(CallSDKMethodCalls.getSharedInstance().getAllowedNoise());
                                }

                                // Sent on every connection so the other side's mute indicator
                                // matches this user's current mute state, including after a
                                // reconnect.
                                sendMuteUnmuteBroadcasMessage(call.isSelfOnMute());


                            }


                        } else if (update.equalsIgnoreCase("WARNING")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: WARNING : OTHER_USER ^^^^^^^^^^^^");
                            call.setCallState(CallModel.Call_State.COnference_Warning);


                            showCallRuningTimerOnUI(false);
                            updateCallStatusOnUI("Reconnecting...");


                        } else if (update.equalsIgnoreCase("ERROR")) {
                            // An error from the other party ends the call as Failed, leaving ends
                            // it as Completed and a decline as Busy; none of these look at whether
                            // the call was in progress.
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: ERROR : OTHER_USER ^^^^^^^^^^^^");
                            endOutGoingCall(CallModel.Call_End_Reason.Failed);

                        } else if (update.equalsIgnoreCase("LEFT")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: LEFT : OTHER_USER ^^^^^^^^^^^^");
                            endOutGoingCall(CallModel.Call_End_Reason.Completed);

                        } else if (update.equalsIgnoreCase("DECLINE")) {
                            Log.d(TAG, "^^^^^^^^^^^^ onEvent # ParticipantUpdatedEvent: DECLINE : OTHER_USER ^^^^^^^^^^^^");

                            if (call.getCallState() != CallModel.Call_State.Conference_Ending) {
                                showCallRuningTimerOnUI(false);
                                updateCallStatusOnUI("Ending...");
                                endOutGoingCall(CallModel.Call_End_Reason.Busy);
                            } else {
                                Log.d(TAG, "participantUpdateOnCall: Call is already in ending state");
                            }
                        }

                    }

                }

            } else {
                Log.d(TAG, "participantUpdateOnCall: There is not runing call");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies or releases a hold: updates the call flag, the screen and the SDK mute. When the
     * third argument is true the server gets hold_start or hold_stop; otherwise a hold with
     * non-empty holdSay hands that text to the helper. A hold while already held is ignored, but a
     * release is always processed, so releasing twice stops audio and plays the tone twice.
     */
    public void updateHoldStatus(boolean hold, String holdSay, boolean isKnowlarityActive) {


        Log.d(TAG, "updateHoldStatus() called with: hold = [" + hold + "], say = [" + holdSay + "], updateOnServer = [" + isKnowlarityActive + "]");

        if (call != null) {
            if (call.isCallOnHold() && hold) {
                Log.d(TAG, "updateHoldStatus: Call is already on hold");
            } else {
                call.setCallOnHold(hold);
                updateHoldOnUI(hold);
                // Hold is carried out by muting this side in the SDK, the same call that
                // muteButtonAction uses.
                CalvofenMethodCalls.getSharedInstance().putCallOnMute(hold);
                if (isKnowlarityActive) {
                    String ticketHoldStatus = hold ? "hold_start" : "hold_stop";
                    NetworkRequests.setHold(ticketHoldStatus);
                } else if (hold && !holdSay.isEmpty()) {
                    AppController.getTwilioHelperInstance(context).checkSayAudioFile(holdSay.trim(), false);
                }

                // On release any hold audio is stopped before the release tone plays.
                if (!hold) {
                    AppController.getTwilioHelperInstance(context).stopOnCallAudio();
                    new GlobalsFunctions(context).PlayHoldUnholdTone("17");
                }
            }
        }
    }

    /**
     * Handles the device's telecom call being answered during an app call. Customers defer or
     * apply a hold depending on state and cancel an outgoing call still ringing; other user types
     * defer only for a ringing incoming call, and otherwise report hold_start and end the app
     * call.
     */
    public void telecomCallAnswered() {

        Log.d(TAG, "telecomCallAnswered() called");

        if (call != null) {

            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {

                // For customers only ringing, connecting and in-progress states act; an outgoing
                // call still in Conference_Invitation_Sent, for example, matches none of these
                // branches and carries on.
                if (call.getCallState() == CallModel.Call_State.Conference_Ringing) {
                    if (call.getType() == CallModel.Call_TYPE.Incomming_Call) {
                        pendingHoldEvent = true;
                    } else {
                        endOutGoingCall(CallModel.Call_End_Reason.Canceled);
                    }
                } else if (call.getCallState() == CallModel.Call_State.Conference_Call_Connecting) {
                    pendingHoldEvent = true;
                } else if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                    updateHoldStatus(true, "", true);
                    sendHoldStatusBroadcasMessage(true);
                }

            } else {
                // For non-customers every other case ends the app call, with the outgoing end
                // reason chosen from whether the call was in progress.
                if (call.getType() == CallModel.Call_TYPE.Incomming_Call && call.getCallState() == CallModel.Call_State.Conference_Ringing) {
                    pendingHoldEvent = true;
                } else {
                    String ticketHoldStatus = "hold_start";
                    NetworkRequests.setHold(ticketHoldStatus);
                    if (call.getType() == CallModel.Call_TYPE.Outgoing_Call) {
                        if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                            endOutGoingCall(CallModel.Call_End_Reason.Completed);
                        } else {
                            endOutGoingCall(CallModel.Call_End_Reason.Canceled);
                        }
                    } else {
                        finishCall();
                    }
                }
            }
        }
    }


    /**
     * Undoes telecomCallAnswered: the deferred hold is dropped, an in-progress call that is held
     * is released with a server report, and a hold-off broadcast goes out whenever a call exists,
     * even if it was never held.
     */
    public void telecomCallEnd() {
        Log.d(TAG, "telecomCallEnd() called");

        pendingHoldEvent = false;

        if (call != null) {
            if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress && call.isCallOnHold()) {
                updateHoldStatus(false, "", true);
            }
            sendHoldStatusBroadcasMessage(false);
        }
    }


    /**
     * Re-applies the call's recording flag to the screen; the call must be non-null because it is
     * read without a check.
     */
    public void updateRecordingStatusOnUI() {
        Log.d(TAG, "updateRecordingStatusOnUI() called");
        Log.d(TAG, "updateRecordingStatusOnUI: Call Recording Status: " + call.getRecordingStatus());
        updateCallRecordingStatusOnUI(call.getRecordingStatus());
    }

    /**
     * Ends the current call without the checks in hangupButtonAction. Outgoing calls go through
     * endOutGoingCall; incoming calls report Call_Left when in progress, otherwise decline the
     * conference and report Call_Reject, then finish. With no call finishCall still runs its
     * cleanup.
     */
    public void hangup() {
        Log.d(TAG, "hangup() called");

        if (call != null && call.getType() == CallModel.Call_TYPE.Outgoing_Call) {

             if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                endOutGoingCall(CallModel.Call_End_Reason.Completed);
            } else {
                endOutGoingCall(CallModel.Call_End_Reason.Canceled);
            }

        } else if (call != null && call.getType() == CallModel.Call_TYPE.Incomming_Call) {
            if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                // The status is sent before finishCall because sendIncomingCallStatus reads the
                // call, which finishCall sets to null through clearCall.
                sendIncomingCallStatus(IncomingCallServerStatus.Call_Left);
            } else {
                decline();
                sendIncomingCallStatus(IncomingCallServerStatus.Call_Reject);
            }
            finishCall();
        } else {
            finishCall();
        }

    }

    /**
     * Decides whether the hangup button may end the call now. Before the invitation is sent
     * nothing ends and the default wait message shows. From invitation until connecting, an
     * incoming call asks its screen to confirm rejection, an outgoing customer call needs 30
     * counted seconds, and other users must wait for the full ring. In progress, duration must
     * exceed the call's hangup allowance; any other state from connecting onward may disconnect.
     */
    public void hangupButtonAction() {

        Log.d(TAG, "handupButtonAction() called");

        if (call != null) {
            // The own-video flags are cleared on every press, even when the call is not allowed to
            // end.
            GlobalConstants.INSTANCE.isOwnVideoRunning = false;
            GlobalConstants.INSTANCE.ownVideoPause = false;

            boolean canDisconnect = false;
            String cannotConnectFeedback = "Please wait! We are trying to connect.";

            if (call.getCallState().ordinal() >= CallModel.Call_State.Conference_Invitation_Sent.ordinal()) {

                if (call.getCallState().ordinal() >= CallModel.Call_State.Conference_Invitation_Sent.ordinal() && call.getCallState().ordinal() < CallModel.Call_State.Conference_Call_Connecting.ordinal()) {
                    // An incoming call with no screen attached falls through with canDisconnect
                    // false and the default message.
                    if (call.getType() == CallModel.Call_TYPE.Incomming_Call) {
                        if (incomingCallScreen != null) {
                            incomingCallScreen.alertViewToRejectCall();
                            return;
                        }
                    } else {
                        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                            if (counterForHangupButton < allowHangupWhileRingingOnCustomer) {
                                cannotConnectFeedback = "Please wait for " + allowHangupWhileRingingOnCustomer + " seconds to cancel the call.";
                            } else {
                                canDisconnect = true;
                            }
                        } else {
                            cannotConnectFeedback = "Please wait for full ring.";
                        }
                    }

                } else if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {

                    // Strictly greater: with an allowance of 60 seconds, a duration of 60 is
                    // refused and 61 disconnects.
                    if (call.getCallDuration() > call.getHangupAllowedAfterSeconds()) {
                        canDisconnect = true;
                    } else {
                        cannotConnectFeedback = "Please wait for " + call.getHangupAllowedAfterSeconds() + " seconds before diconnecting this call.";
                    }

                } else {
                    canDisconnect = true;
                }

            }

            if (canDisconnect) {
                hangup();
            } else {
                showHangupButtonToastOnUI("Wait!", cannotConnectFeedback);
            }
        } else {
            Log.d(TAG, "handupButtonAction: No call Object");
        }


    }

    /**
     * Shows the assignment dialog unless the call is a peer call on a screen type other than
     * callback_screen; the on-call user must be set, since its assignments are read without a null
     * check.
     */
    public void assignmentButtonAction() {
        Log.d(TAG, "assignmentButtonAction() called");
        if (call != null) {
            if (!(call.isPeerCall() && !call.getCallScreenType().equalsIgnoreCase("callback_screen"))) {

                Log.i(TAG, "assignmentButtonAction: Assignment: " + call.getOnCallUser().getAssignments().size());

                Dialog dialog = new CallAssignmentDialog(context, call.getOnCallUser().getAssignments()).show();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        resumeActionBarHideTimer();
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        resumeActionBarHideTimer();
                    }
                });

                Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
            }
        }
    }

    /**
     * Opens the notes dialog built from the on-call user's feedback log; nothing happens without a
     * call or user data.
     */
    public void notesButtonAction() {
        Log.d(TAG, "notesButtonAction() called");

        if (call != null && call.getOnCallUser() != null) {

            Dialog dialog = new Dialogs(context).callNotesDialog(call.getOnCallUser().getFeedbacks());

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    resumeActionBarHideTimer();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    resumeActionBarHideTimer();
                }
            });

            Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
        }
    }


    /**
     * Opens the details dialog for the on-call user; nothing happens without a call or user data.
     */
    public void userDatailButtonAction() {

        Log.d(TAG, "userDatailButtonAction() called");
        if (call != null && call.getOnCallUser() != null) {

            Dialog dialog = new Dialogs(context).userDetailsDialog(call.getOnCallUser());

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    resumeActionBarHideTimer();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    resumeActionBarHideTimer();
                }
            });

            Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);
        }
    }

    /**
     * Opens the questions dialog; each entry was built as id_question in setUserDataOnCall.
     */
    public void questionButtonAction() {

        Log.d(TAG, "questionButtonAction() called");
        if (call != null && call.getOnCallUser() != null) {

            Dialog dialog = new Dialogs(context).callQuestionDialog(context, call.getOnCallUser().getQuestions());

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    resumeActionBarHideTimer();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    resumeActionBarHideTimer();
                }
            });

            Dialogs.showDialogWithExceptionHandlingWithoutBack(dialog);

        }
    }

    /**
     * Toggles this user's mute unless the call is on hold, since hold already drives the SDK mute.
     * Each mute spends one unit of the call's mute limit while any is left, and every change is
     * broadcast to the other party.
     */
    public void muteButtonAction() {
        Log.d(TAG, "muteButtonAction() called");

        if (call != null) {
            if (call.isCallOnHold()) {
                Log.d(TAG, "muteButtonAction: Call is on hold");
            } else {
                if (call.isSelfOnMute()) {
                    if(null != muteSound) {
                        muteSound.stopNotificationSound();
                    }
                    call.setSelfOnMute(false);
                    CalvofenMethodCalls.getSharedInstance().putCallOnMute(false);
                    setMuteButtonStateOnUI(false);
                    sendMuteUnmuteBroadcasMessage(false);
                    // Once the limit is 0 the button is disabled on the unmute that follows, so
                    // the user is never left muted behind a disabled button.
                    if (call.getMaxMuteLimt() == 0) {
                        enableMuteButtonOnUI(false);
                        Toast.makeText(context, "Mute limit exhausted!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Example with a limit of 2: the first mute leaves 1 and shows the remaining
                    // count, the second leaves 0 and shows the exhausted toast. A limit that is
                    // already 0 still lets this mute happen, without a toast.
                    if (call.getMaxMuteLimt() > 0) {
                        call.setMaxMuteLimit(call.getMaxMuteLimt() - 1);
                        if (call.getMaxMuteLimt() > 0) {
                            Toast.makeText(context, "Only " + call.getMaxMuteLimt() + " mute access left.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Mute limit exhausted!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    call.setSelfOnMute(true);
                    CalvofenMethodCalls.getSharedInstance().putCallOnMute(true);
                    setMuteButtonStateOnUI(true);
                    sendMuteUnmuteBroadcasMessage(true);
                    // A new tone helper is made on each mute with the global push context and kept
                    // so the next unmute can stop it.
                    muteSound = new ToneGeneratorHelper(GlobalConstants.INSTANCE.Push_context);
                    muteSound.playMuteSound();
                }
            }
        }
    }

    /**
     * Requests a new assignment during a call behind a non-cancelable progress dialog, which is
     * dismissed before either result is handled.
     */
    public void getNewAssignmentButtonAction() {
        Log.d(TAG, "getNewAssignmentButtonAction() called");

        // Set up the Progress Bar
        final CustomProgressDialog progressBar = new CustomProgressDialog(context, 0);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);

        progressBar.show();

        NetworkRequests.getNewAssignmentOnCall(new NetworkRequests.ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {

                progressBar.dismiss();

                try {
                    JSONObject response = new JSONObject(result);

                    // On success the button hides, the text shows when present, and a
                    // refresh_assignment broadcast makes the other side reload its list; an error
                    // reply shows the button again.
                    if (!response.getBoolean("error")) {
                        setNewAssignmentButtonVisibilityOnUI(false);

                        JSONObject assignmentObject = response.getJSONObject("assignment");

                        if (assignmentObject.has("assignment")) {
                            setAssignmentTextOnUI(assignmentObject.getString("assignment"));
                        }

                        AssignmentBroadcastMsg();
                    } else {
                        setNewAssignmentButtonVisibilityOnUI(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError e) {

                progressBar.dismiss();

                // A network failure only shows an error; button visibility is left as it was.
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
    }

    /**
     * Called by the outgoing screen when it attaches, or with null from openOutgoingCallScreen
     * when the app is in the background, and acts on the current state. In Conference_Self_Join it
     * starts the invitation, so this is where an outgoing call moves past server creation; later
     * states only restore the UI.
     */
    public void resumeProcessingCall(CallScreenCustomerInterface cInterface) {
        Log.d(TAG, "resumeProcessingCall() called with: callActivity = [" + cInterface + "]");

        outgoingCallScreen = cInterface;

        if (call != null) {

            // Callback calls take their user data from the callback model rather than from a
            // server reply.
            if (callback != null) {
                setUserDataOnCall(callback.getCallBackUserData());

                setNameOnUI(call.getOnCallUser().getName());
            }

            if (call.getCallState() == CallModel.Call_State.Conference_Self_Join) {
                new NetworkRequests(context).getFeedbackTimerDataForCall(call.getConferenceID());

                // With no start message the invitation goes out at once; otherwise the message
                // goes to the helper with true as the second argument, and no invitation is sent
                // from here.
                if(call.getCallStartSay().isEmpty()) {
                    inviteOtherUser();
                } else {
                    AppController.getTwilioHelperInstance(context).checkSayAudioFile(call.getCallStartSay(),true);
                }

                // Starts the call service notification, titled for video or voice from preferences
                // and naming the callback user or a fixed label.
                GlobalsFunctions.startCallService(PreferenceManager.isBoolean("is_video_call") ? GlobalConstants.INSTANCE.outgoingVideoCallTitle : GlobalConstants.INSTANCE.outgoingCallTitle, callback != null ? call.getOnCallUser().getName() : "SpeakEasy Expert", "outgoing_call");

            } else if (call.getCallState() == CallModel.Call_State.Conference_Ringing) {
                updateCallStatusOnUI("Ringing...");
            } else if (call.getCallState() == CallModel.Call_State.Conference_Call_Connecting) {
                updateCallStatusOnUI("Connecting...");
            } else if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                updateCallStatusLabelVisibilityOnUI(false);
                showCallRuningTimerOnUI(true);
                enableMuteButtonOnUI(true);
                setKeyboardStateOnUI(true);
                setHangUpButtonStateOnUI(true);
                updateCallRecordingStatus(true);

            } else if (call.getCallState() == CallModel.Call_State.Conference_Ending) {
                setHangUpButtonStateOnUI(false);
                enableMuteButtonOnUI(false);
                setSpeakerButtonStateOnUI(false);
                showCallRuningTimerOnUI(false);
                updateCallStatusOnUI("Ending..");
                updateCallRecordingStatus(false);
            } else if (call.getCallState() == CallModel.Call_State.No_Call) {
                finishCallActivity();
            }
        } else {
            Log.d("resumeProcessingCall - call object found empty; we need to check how this happned");
        }
    }

    /**
     * Attaches the incoming screen and fills caller image and name; customers see partner
     * assignments on peer calls and the new-assignment option otherwise, while other user types
     * see neither.
     */
    public void resumeIncomingCall(CallScreenReceiverInterface cInterface) {
        Log.d(TAG, "resumeIncomingCall() called with: callActivity = [" + cInterface + "]");

        incomingCallScreen = cInterface;

        if (call != null) {

            if (call.getIncomingCall() != null) {
                setUserImageOnUI(call.getIncomingCall().getAvatar());
                setNameOnUI(call.getIncomingCall().getName());
            }

            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                if (call.isPeerCall()) {
                    showPartnerAssignmentOnUI(true);
                    showNewAssignmentOnUI(false);
                } else {
                    showPartnerAssignmentOnUI(false);
                    showNewAssignmentOnUI(true);
                }
            } else {
                showPartnerAssignmentOnUI(false);
                showNewAssignmentOnUI(false);
            }
        }
    }

    /**
     * Reports Call_Answered and starts joining without waiting for the reply; that reply may still
     * finish the call when should_accept_call is 0. Without a call finishCall cleans up.
     */
    public void answerCall() {
        Log.d(TAG, "answerCall() called");
        if (call != null) {
            sendIncomingCallStatus(IncomingCallServerStatus.Call_Answered);
            joinCall();
        } else {
            finishCall();
        }
    }


    /**
     * Ends the current call when its session is reported destroyed, unless it is already ending.
     * Outgoing: CANCELED ends as Canceled and ATTENDED as Completed. Incoming: CANCELED and MISSED
     * finish directly, ATTENDED goes through hangup so the server gets Call_Left or Call_Reject.
     * Other statuses are ignored.
     */
    public void callSessionDestroyed(String conferenceID, String status) {
        Log.d(TAG, "callSessionDestroyed() called with: callID = [" + conferenceID + "], destroyStatus = [" + status + "]");
        if (call != null && call.getConferenceID() != null && conferenceID != null && call.getConferenceID().equalsIgnoreCase(conferenceID)) {
            if (call.getCallState() != CallModel.Call_State.Conference_Ending) {
                if (call.getType() == CallModel.Call_TYPE.Outgoing_Call) {
                    if (status.equalsIgnoreCase("CANCELED")) {
                        endOutGoingCall(CallModel.Call_End_Reason.Canceled);
                    } else if (status.equalsIgnoreCase("ATTENDED")) {
                        endOutGoingCall(CallModel.Call_End_Reason.Completed);
                    }
                } else {
                    if (status.equalsIgnoreCase("CANCELED")) {
                        finishCall();
                    } else if (status.equalsIgnoreCase("MISSED")) {
                        finishCall();
                    } else if (status.equalsIgnoreCase("ATTENDED")) {
                        hangup();
                    }
                }
            }
        }
    }

    /**
     * Invites the other party into the conference with the external ID taken from the server's
     * Client string; the call must be non-null. A call already in Conference_Invitation_Sent is
     * not invited again.
     */
    public void inviteOtherUser() {

        Log.d(TAG, "inviteOtherUser() called");

        if (call.getCallState() == CallModel.Call_State.Conference_Invitation_Sent) {
            Log.d(TAG, "inviteOtherUser: Other user is already invited");
        } else {
            call.setCallState(CallModel.Call_State.Conference_Invitation_In_Progress);

            CalvofenMethodCalls.getSharedInstance().inviteUser(call.getConferenceID(), call.getInviteUserExternalID(), new CalvofenInterface.InviteHandler<Void>() {
                @Override
                public void onSuccess() {
                    // Success starts the sending timer, which ends the call as No_Answer after the
                    // connection timeout, and reports initiated and then ringing to the server.
                    call.setCallState(CallModel.Call_State.Conference_Invitation_Sent);
                    InvitationRetryCount = 0;
                    startCallSendingTimer();
                    updateCallStatusOnServer("initiated");

                    AppController.getTwilioHelperInstance(context).checkSayAudioFile("beep", false);
                    updateCallStatusOnServer("ringing");
                }

                @Override
                public void onFail() {

                    // Failures retry after one second on the current thread's looper; with a limit
                    // of 3 the fourth failure ends the call as Failed.
                    if (InvitationRetryCount >= MaxInvitationRetry) {
                        Log.d(TAG, "Max invitation retry reached");
                        InvitationRetryCount = 0;
                        endOutGoingCall(CallModel.Call_End_Reason.Failed);
                    } else {
                        InvitationRetryCount = InvitationRetryCount + 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                inviteOtherUser();
                            }
                        }, 1000);
                    }
                }
            });

        }
    }

    /**
     * Joins the current call's conference on the answering side: fetches a room access token,
     * stores the room ID when given and joins through the SDK. Nothing happens without a call or
     * when the SDK already reports being in a conference. An error flag in the token reply only
     * logs and does not retry.
     */
    public void joinCall() {
        Log.d(TAG, "joinCall() called");

        if (call != null && !CalvofenMethodCalls.getSharedInstance().isInConference()) {

            NetworkRequests.getHMSRoomAccessToken(call.getConferenceID(), new NetworkRequests.ResultHandler<String>() {
                @Override
                public void onSuccess(String result) {
                    try {

                        JSONObject response = new JSONObject(result);

                        if (!response.getBoolean("error")) {

                            if (call != null) {

                                if (response.has("room_id")) {
                                    call.setRoomID(response.getString("room_id"));
                                }

                                // access_token is required; a reply without it throws and the
                                // catch prints it.
                                CalvofenMethodCalls.getSharedInstance().joinConference(call.getConferenceID(), call.getRoomID(), response.getString("access_token"), new CalvofenInterface.JoinHandler<Void>() {
                                    @Override
                                    public void onSuccess() {
                                        // The call may have been cleared while joining, so it is
                                        // checked again before being set in progress.
                                        if (call != null) {
                                            call.setCallState(CallModel.Call_State.Conference_Call_InProgress);
                                            AppController.getTwilioHelperInstance(context).startCallServiceService();

                                            // After 100 ms the speaker button is switched on
                                            // whichever global call screens exist.
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(GlobalConstants.INSTANCE.callScreenCustomer != null) {
                                                        GlobalConstants.INSTANCE.callScreenCustomer.switchSpeakerButtonUI("JoinCallSuccess");
                                                    }

                                                    if(GlobalConstants.INSTANCE.callScreenTeacher != null) {
                                                        GlobalConstants.INSTANCE.callScreenTeacher.switchSpeakerButtonUI("JoinCallSuccess");
                                                    }
                                                }
                                            }, 100);
                                        } else {
                                            Log.d(TAG, "joinConference success call object is null");
                                        }
                                    }

                                    @Override
                                    public void onFail() {

                                        // Token failures and SDK join failures share JoinRetry:
                                        // each retries after one second, and once three retries
                                        // are used the next failure reports Call_Failed_To_Join
                                        // and finishes the call.
                                        if (JoinRetry < MaxJoinRetry) {
                                            JoinRetry = JoinRetry + 1;
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    joinCall();
                                                }
                                            }, 1000);
                                        } else {
                                            JoinRetry = 0;
                                            sendIncomingCallStatus(IncomingCallServerStatus.Call_Failed_To_Join);
                                            finishCall();
                                        }
                                    }
                                });
                            } else {
                                Log.e(TAG, "Call Object does not exists now for call id ");
                            }
                        } else {
                            Log.d(TAG, "exception getNickName: " + response.get("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(VolleyError e) {
                    e.printStackTrace();
                    Log.d(TAG, "exception OnJoin Faliure block: " + e.getLocalizedMessage() + " going to drop the call");
                    if (JoinRetry < MaxJoinRetry) {
                        JoinRetry = JoinRetry + 1;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                joinCall();
                            }
                        }, 1000);
                    } else {
                        JoinRetry = 0;
                        sendIncomingCallStatus(IncomingCallServerStatus.Call_Failed_To_Join);
                        finishCall();
                    }
                }
            });

        }
    }

    /**
     * Places a MOS value m in one of five server-defined bands, saves the band title as
     * signal_quality and reports it through both fallsIn callbacks: a range of 100, 80, 60, 40 or
     * 20, and the band's title, message and prompt flag. Bands load lazily from preferences. Fewer
     * than five bands, or any other exception, goes to failToFall.
     */
    public void checkMOS(double m, MOSFall<Void> mosFall) {
        Log.d(TAG, "checkMOS() called" + PreferenceManager.getMos());

        try {
            if (mosServerRange.isEmpty()) {
                String serverString = new Gson().toJson(PreferenceManager.getMos().toArray());
                getMOSServerRange(serverString);
            }

            // The bands only split the scale when entries 0 to 3 are in descending order. Example
            // with values 4.0, 3.5, 3.0, 2.5: m 4.2 gives 100, m 3.5 gives 80, m 3.0 gives 60, m
            // 2.5 gives 40, and m 2.0 gives 20 with entry 4's texts, whose own value is never
            // compared.
            if (m > mosServerRange.get(0).getValue()) {
                PreferenceManager.setString("signal_quality", mosServerRange.get(0).getTitle());
                mosFall.fallsIn(100, mosServerRange.get(0).isShow_dialog());
                mosFall.fallsIn(mosServerRange.get(0).getTitle(), mosServerRange.get(0).getMessage(), mosServerRange.get(0).isShow_dialog());
            } else if (m <= mosServerRange.get(0).getValue() && m >= mosServerRange.get(1).getValue()) {
                PreferenceManager.setString("signal_quality", mosServerRange.get(1).getTitle());
                mosFall.fallsIn(80, mosServerRange.get(1).isShow_dialog());
                mosFall.fallsIn(mosServerRange.get(1).getTitle(), mosServerRange.get(1).getMessage(), mosServerRange.get(1).isShow_dialog());
            } else if (m <= mosServerRange.get(1).getValue() && m >= mosServerRange.get(2).getValue()) {
                PreferenceManager.setString("signal_quality", mosServerRange.get(2).getTitle());
                mosFall.fallsIn(60, mosServerRange.get(2).isShow_dialog());
                mosFall.fallsIn(mosServerRange.get(2).getTitle(), mosServerRange.get(2).getMessage(), mosServerRange.get(2).isShow_dialog());
            } else if (m <= mosServerRange.get(2).getValue() && m >= mosServerRange.get(3).getValue()) {
                PreferenceManager.setString("signal_quality", mosServerRange.get(3).getTitle());
                mosFall.fallsIn(40, mosServerRange.get(3).isShow_dialog());
                mosFall.fallsIn(mosServerRange.get(3).getTitle(), mosServerRange.get(3).getMessage(), mosServerRange.get(3).isShow_dialog());
            }
            if (m < mosServerRange.get(3).getValue()) {
                PreferenceManager.setString("signal_quality", mosServerRange.get(4).getTitle());
                mosFall.fallsIn(20, mosServerRange.get(4).isShow_dialog());
                mosFall.fallsIn(mosServerRange.get(4).getTitle(), mosServerRange.get(4).getMessage(), mosServerRange.get(4).isShow_dialog());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mosFall.failToFall();
        }

    }

    /**
     * Callback for checkMOS. Both fallsIn overloads are called for each match, so implementers
     * fill in the one they need: onNetworkStatReceived uses the title form for its own network,
     * onMessageReceiveEvent the range form for the other party.
     */
    public interface MOSFall<T> {
        void fallsIn(int range, boolean showPrompt);

        void fallsIn(String title, String msg, boolean showPrompt);

        void failToFall();
    }

    /**
     * Parses a JSON array of bands into MOS objects and replaces mosServerRange with the result.
     * An entry missing call_can_happen, message, title or value is skipped, which shifts later
     * entries down in the indices checkMOS reads; an array that cannot be parsed leaves the field
     * unchanged.
     */
    public void getMOSServerRange(String s) {
        Log.d(TAG, "ManageMosValue() called with: s = [" + s + "]");
        try {
            Log.d(TAG, "ManageMosValue() called on Thread: [" + Thread.currentThread().getName() + "]");
            JSONArray mosArray = new JSONArray(s);
            List<MOS> mosList = new ArrayList<>();
            for (int i = 0; i < mosArray.length(); i++) {
                MOS mos = new MOS();
                try {
                    JSONObject jsonObject = mosArray.getJSONObject(i);
                    mos.setCall_can_happen(GlobalsFunctions.getBooleanValue(jsonObject.getString("call_can_happen")));
                    mos.setMessage(jsonObject.getString("message"));
                    mos.setTitle(jsonObject.getString("title"));
                    mos.setValue(Float.parseFloat(jsonObject.getString("value")));
                    mosList.add(mos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mosServerRange = mosList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles this device's own MOS sample: records it on the call, updates the own-network banner
     * through checkMOS, sends it to the server with the call duration and a local timestamp, and
     * shares it with the other party. Without a call only a log line results.
     */
    public void onNetworkStatReceived(double selfNetworkMos) {
        Log.d(TAG, "onNetworkStatReceived() called with: selfMos = [" + selfNetworkMos + "]");
        try {
            if (call != null) {

                // The stat entry is tagged with this user's ID and the duration last written by
                // the running timer.
                JSONObject jsonObject = GlobalsFunctions.makeObjectForNetworkState(Double.toString(selfNetworkMos), PreferenceManager.getUserId(), call.getCallDuration());

                if (jsonObject != null) {
                    call.addNetworkStat(jsonObject);
                }

                checkMOS(selfNetworkMos, new MOSFall<Void>() {
                    @Override
                    public void fallsIn(int range, boolean showPrompt) {

                    }

                    @Override
                    public void fallsIn(String title, String msg, boolean showPrompt) {
                        updateOwnNetworkStatusOnUI(title, msg, showPrompt);
                    }

                    @Override
                    public void failToFall() {

                    }
                });
                Integer callTimeDuration = call.getCallDuration();
                String callId = call.getConferenceID();
                // Local time as yyyy-MM-dd HH:mm:ss in the device's default time zone.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(new Date());
                NetworkRequests.sendMOS_DataToServer(PreferenceManager.getUserId(), String.valueOf(selfNetworkMos), callTimeDuration, callId, date);

                JSONObject sendingObject = new JSONObject();
                // Seconds since the epoch, not milliseconds.
                String currentTime = Long.toString(System.currentTimeMillis() / (1000));
                sendingObject.put("type", "QualityIndicators");
                sendingObject.put("timestamp", currentTime);
                JSONObject indicatorObject = new JSONObject();
                JSONObject selfObject = new JSONObject();
                selfObject.put("audio", selfNetworkMos);
                // The indicators value is itself a JSON string holding a map from the SDK user ID
                // to another JSON string, so a receiver must parse twice; onMessageReceiveEvent
                // reads only the plain mos field.
                indicatorObject.put(CalvofenMethodCalls.getSharedInstance().SDKUserID(), selfObject.toString());
                sendingObject.put("indicators", indicatorObject.toString());
                sendingObject.put("mos", String.valueOf(selfNetworkMos));

                String broadcastMsg = sendingObject.toString();

                // Only the most recent sample taken before the call is in progress is kept;
                // earlier ones are overwritten.
                if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                    sendBroadCastMessage(broadcastMsg);
                } else {
                    lastMosJsonString = broadcastMsg;
                }


            } else {
                Log.d(TAG, "onNetworkStatReceived: No Active call");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the outgoing call as ringing when the receiver reports arrival. Only states ordered up
     * to Conference_Invitation_Sent change, so a late or repeated arrival after ringing or
     * connecting is ignored. The ringing timer started here replaces the sending timer and
     * restarts the hangup counter at 0.
     */
    public void callArrivedOnReceiverEnd(String conferenceID) {
        Log.d(TAG, "callArrivedOnReceiverEnd() called with: conferenceId = [" + conferenceID + "]");
        if (call != null && call.getConferenceID() != null && conferenceID != null && call.getConferenceID().equalsIgnoreCase(conferenceID)) {
            if (call.getCallState().ordinal() <= CallModel.Call_State.Conference_Invitation_Sent.ordinal()) {
                call.setCallState(CallModel.Call_State.Conference_Ringing);
                AppController.getTwilioHelperInstance(context).stopOnCallAudio();
                AppController.getTwilioHelperInstance(context).checkSayAudioFile("ringtone", false);

                updateCallStatusOnUI("Ringing...");

                startCallRingingTimer();
            }
        }
    }

    /**
     * Starts handling an incoming call when logged in with no current call: a running speed test
     * ends, an open questionnaire closes, and a new incoming CallModel is set up before
     * proceedToIncomingCall runs. If a call already exists it is finished or cleared and the same
     * request is retried on the main looper, after 2000 ms when it was ending and 500 ms
     * otherwise.
     */
    public void incomingCallReceived(IncomingCallModel incomingCall) {
        Log.d(TAG, "incomingCallReceived() called with: incomingCall = [" + incomingCall + "]");

        if (PreferenceManager.isLoggedIn() && call == null && incomingCall != null) {

            if (SpeedTestViewModel.getSharedInstance(context).isSpeedTestRuning()) {
                SpeedTestViewModel.getSharedInstance(context).endSpeedTest();
                SpeedTestViewModel.getSharedInstance(context).finishSpeedTestUI();
            }

            if (GlobalConstants.INSTANCE.Push_context instanceof QuestionnaireActivity) {
                ((QuestionnaireActivity) GlobalConstants.INSTANCE.Push_context).finish();
            }
            call = new CallModel();
            call.setType(CallModel.Call_TYPE.Incomming_Call);
            call.setConferenceID(incomingCall.getCallID());
            call.setCallState(CallModel.Call_State.Conference_Invitation_Received);
            // The mute limit is copied from preferences for each call, so muteButtonAction's count
            // starts afresh.
            call.setMaxMuteLimit(PreferenceManager.getMaxMuteLimit());

            // A blank caller name is fetched from the server first; the call continues once that
            // reply parses without error, or with the blank name if the request fails.
            if (incomingCall.getName().isEmpty()) {
                NetworkRequests.getNickName(incomingCall.getCallID(), new NetworkRequests.ResultHandler<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {

                            JSONObject response = new JSONObject(result);
                            if (!response.getBoolean("error")) {

                                String name = "";
                                if (response.has("nic_name")) {
                                    name = response.getString("nic_name");
                                }

                                incomingCall.setName(name);
                                call.setIncomingCall(incomingCall);
                                proceedToIncomingCall();

                            } else {
                                Log.d(TAG, "exception getNickName: " + response.get("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError e) {
                        if (call != null) {
                            call.setIncomingCall(incomingCall);
                            proceedToIncomingCall();
                        }
                    }
                });

            } else {
                call.setIncomingCall(incomingCall);
                proceedToIncomingCall();
            }
        } else {
            if (PreferenceManager.isLoggedIn() && call != null && incomingCall != null) {
                Log.d(TAG, "incomingCallReceived: We have a call in " + call.getCallState() + " State ( no_call case )");
                if (call.getCallState() == CallModel.Call_State.Conference_Ending) {
                    finishCall();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            incomingCallReceived(incomingCall);
                        }
                    }, 2000);
                } else {
                    clearCall();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            incomingCallReceived(incomingCall);
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Reports an incoming-call event to the server with the auth token, dial_call_sid, a type
     * string, a millisecond unique value and expert_id. The call must be non-null, since the log
     * line and parameters read it. Call_Arrived also starts the arrive timer so the screen opens
     * after 10 seconds even without a reply. Every enum value has a type here, so the default
     * branch is not reached.
     */
    public void sendIncomingCallStatus(final IncomingCallServerStatus status) {

        Log.d(TAG, "sendIncomingCallStatus() called with: status = [" + status + "] for call_id = " + call.getDialCallSid());

        if (status == IncomingCallServerStatus.Call_Arrived) {
            startCallArrivingTimer();
        }

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("auth_token", PreferenceManager.getAuthToken());
        parameters.put("dial_call_sid", call.getDialCallSid());

        switch (status) {
            case Call_Arrived:
                parameters.put("type", "call_arrived");
                break;
            case Call_Ringing_Started:
                parameters.put("type", "call_ringing_started");
                break;
            case Call_Answered:
                parameters.put("type", "call_answered");
                break;
            case Call_Reject:
                parameters.put("type", "call_rejected");
                break;
            case Call_Left:
                parameters.put("type", "call_left");
                break;
            case Call_Failed_To_Join:
                parameters.put("type", "call_failed_to_join");
                break;
            case Busy_On_Telecom:
                parameters.put("type", "busy_on_telecom_call");
                break;
            default:
                Log.d(TAG, "sendIncomingCallStatus: No Status sent");
                break;
        }

        parameters.put("unique", String.valueOf(System.currentTimeMillis()));
        // expert_id is the ID chosen in proceedToIncomingCall: the caller's external user ID or
        // this user's ID.
        parameters.put("expert_id", call.getIncomingCallStatusForId());

        // Replies are handled per status; a failed request does nothing, which leaves Call_Arrived
        // to the arrive timer.
        NetworkRequests.sendIncomingCallStatusOnServer(parameters, new NetworkRequests.ResultHandler<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject response = new JSONObject(result);
                            if (!response.getBoolean("error")) {
                                switch (status) {
                                    case Call_Arrived:
                                        // should_create_call of 0 cancels quietly: ringtone and
                                        // arrive timer stop and the call is cleared without a
                                        // screen.
                                        if (response.has("should_create_call") && response.getString("should_create_call").equalsIgnoreCase("0")) {
                                            GlobalsFunctions.stopRingTone();
                                            stopCallArrivingTimer();
                                            clearCall();
                                        } else {
                                            // The call can be gone if it was dropped right after
                                            // arriving; otherwise call_via, the caller name and
                                            // the caller service ID are stored before the screen
                                            // opens.
                                            if (call != null) {

                                                if (response.has("call_via")) {
                                                    PreferenceManager.setCallType(response.getString("call_via"));
                                                }
                                                if (response.has("caller_name")) {
                                                    call.setIncomingCallCallerName(response.getString("caller_name"));
                                                }

                                                if (response.has("caller_calvofen_user_id")) {
                                                    call.setIncomingCallCallerServiceId(response.getString("caller_calvofen_user_id"));
                                                }
                                                Log.d(TAG,"onSuccess: Video Call Key On call Arrive - "+response.get("call_mode"));
                                                openIncomingCallScreen();
                                            } else {
                                                Log.d(TAG, "Call object is null therefore doing nothing. It may happen when call arrived and dropped right away.");
                                            }
                                        }
                                        break;
                                    case Call_Ringing_Started:
                                        Log.d(TAG, "onSuccess: Call Ringing Stated");
                                        break;
                                    case Call_Left:
                                        break;
                                    case Call_Answered:
                                        // should_accept_call of 0 finishes the call; otherwise the
                                        // reply sets the time limit and whether to show it, starts
                                        // the running timer and loads the caller's data and name
                                        // onto the screen.
                                        if (response.has("should_accept_call") && response.getString("should_accept_call").equalsIgnoreCase("0")) {
                                            GlobalsFunctions.stopRingTone();
                                            finishCall();
                                        } else {
                                            if (call != null) {

                                                if (response.has("timelimit")) {
                                                    call.setCallTimeLimit(Integer.parseInt(response.getString("timelimit")));
                                                }
                                                if (response.has("show_timelimit")) {
                                                    call.setShowTimeLimit(response.getString("show_timelimit").equalsIgnoreCase("1"));
                                                }
                                                updateCallStatusLabelVisibilityOnUI(false);
                                                showCallRuningTimerOnUI(true);
                                                startCallRuningTimer();
                                                setUserDataOnCall(response);
                                                setNameOnUI(call.getOnCallUser().getName());
                                            } else {
                                                Log.d(TAG, "onSuccess: Call is null");
                                            }
                                        }
                                        break;
                                    case Busy_On_Telecom:
                                        Toast.makeText(context, "Busy on Telecom Call", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Log.d(TAG, "onSuccess: Default Call Status was sent");
                                }
                            } else {
                                // An error reply with logout true clears the login preferences,
                                // marks the session expired, finishes the call and signs out; any
                                // exception in that teardown is ignored.
                                if (response.has("logout") && response.getBoolean("logout")) {
                                    PreferenceManager.setLoggedIn(false);
                                    PreferenceManager.setLoggedInType("");
                                    PreferenceManager.setCTLoginStatus("");
                                    Constants.isSessionExpired = true;
                                    try {
                                        finishCall();
                                        AppController.getTwilioHelperInstance(context).logOutFromServerLite();
                                    } catch (Exception e) {
                                    }
                                }

                                if (response.has("should_accept_call") && response.getString("should_accept_call").equals("0")) {
                                    GlobalsFunctions.stopRingTone();
                                    finishCall();
                                }
                            }
                        } catch (JSONException e) {
                            // If the reply cannot be parsed for Call_Arrived the screen opens
                            // anyway, so the call still rings.
                            if (status == IncomingCallServerStatus.Call_Arrived) {
                                openIncomingCallScreen();
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError e) {
                    }
                }

        );


    }

    /**
     * Fetches SDK keys for the receiver, then creates and joins a conference with the returned
     * token, room ID and comfort noise, which default to empty and 0. On creation the IDs are
     * stored and the state becomes Conference_Created; on joining it becomes Conference_Self_Join
     * and createCallOnServer follows. SDK errors and request failures retry at once, without
     * delay, until the limit, then an error dialog shows and the call is cleared.
     */
    private void createConference(String recieverID, SDK_INIT mode) {
        Log.d(TAG, "createConference() called");

        NetworkRequests networkRequests = new NetworkRequests(AppController.getContext());
        networkRequests.getCallSDKKeys(recieverID, mode, new NetworkRequests.ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (result!= null && !result.equals("")) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (!jsonObject.getBoolean("error") && jsonObject.has("access_token")) {
                            String accessToken = jsonObject.getString("access_token");
                            String roomId = jsonObject.optString("room_id", "");
                            int comfortNoice = jsonObject.optInt("comfort_noise", 0);

                            CalvofenMethodCalls.getSharedInstance().createAndJoinConference(accessToken, roomId, comfortNoice, new CalvofenInterface.createConferenceHandler<String>() {
                                @Override
                                public void conferenceCreated(String conferenceID, String roomID) {
                                    CreateConferenceRetryCount = 0;
                                    if (call != null) {
                                        call.setConferenceID(conferenceID);
                                        call.setRoomID(roomID);
                                        call.setCallState(CallModel.Call_State.Conference_Created);
                                    }
                                }

                                @Override
                                public void conferenceJoinedSuccess() {
                                    call.setCallState(CallModel.Call_State.Conference_Self_Join);
                                    createCallOnServer(recieverID);
                                }

                                @Override
                                public void onError() {
                                    if (CreateConferenceRetryCount >= MaxConferenceCreationRetry) {
                                        CreateConferenceRetryCount = 0;
                                        CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();
                                        Dialogs.ErrorDialog(context, "Oops!", "Something went wrong, please try again!!!");
                                        clearCall();
                                    } else {
                                        CreateConferenceRetryCount = CreateConferenceRetryCount + 1;
                                        createConference(recieverID, mode);
                                    }
                                }
                            });
                        } else {
                            // Handle error in response or missing access_token
                            Log.d(TAG, "Error in response or access_token missing");
                            CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();
                        }
                    } else {
                        //Handle blank response 
                        Log.d(TAG, "Empty response from server");
                        CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();
                    }
                } catch (Exception e) {
                    // Handle exception during response parsing
                    Log.d(TAG, "Exception in parsing the response: " + e.getMessage());
                    e.printStackTrace();
                    CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();
                }
            }

            @Override
            public void onFailure(VolleyError e) {
                Log.d(TAG, "Failed to fetch SDK keys: " + e.getMessage());
                if (CreateConferenceRetryCount >= MaxConferenceCreationRetry) {
                    CreateConferenceRetryCount = 0;
                    CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();
                    Dialogs.ErrorDialog(context, "Oops!", "Something went wrong, please try again!!!");
                    clearCall();
                } else {
                    CreateConferenceRetryCount = CreateConferenceRetryCount + 1;
                    createConference(recieverID, mode);
                }
            }
        });
    }

    /**
     * Tears down the current call: state Conference_Ending, recording stopped if on, audio and
     * vibration stopped, disconnect tone, hangup button off, dashboard bar hidden, conference
     * left, screens closed, then state cleared. UI updates come before finishCallActivity, which
     * nulls the screen references, and the recording check before clearCall, which nulls the call.
     * A null call is handled, so it also serves as general cleanup.
     */
    private void finishCall() {
        Log.d(TAG, "finishCall() called");

        if (call != null) {
            call.setCallState(CallModel.Call_State.Conference_Ending);
        }

        updateCallStatusOnUI("Ending...");

        if (call != null && call.getRecordingStatus()) {
            stopCallRecording();
        } else {
            Log.d(TAG, "Recording not ON");
        }

        AppController.getTwilioHelperInstance(context).stopOnCallAudio();
        AppController.getTwilioHelperInstance(context).stopSoundandVibration();

        new GlobalsFunctions(context).PlayCallDisconnetTone("CallViewModel->FinishCall");

        setHangUpButtonStateOnUI(false);

        GlobalsFunctions.updateOnGoingCallBarOnDashboard(false);

        // Leave results are ignored; teardown continues without waiting for them.
        CalvofenMethodCalls.getSharedInstance().leaveConference(new CalvofenInterface.LeaveHandler() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });

        GlobalsFunctions.enableConcerningUIsOnSDKRegistration();

        finishCallActivity();

        clearCall();

        // A pending feedback notification intent is handled only after the call is cleared, then
        // dropped.
        if (GlobalsFunctions.pendingFeedbackIntent != null) {
            GlobalsFunctions.handelFeedbackNotification(GlobalsFunctions.pendingFeedbackIntent, true);
            GlobalsFunctions.pendingFeedbackIntent = null;
        }
    }

    /**
     * Returns null when there is no call.
     */
    public String callConferenceId() {
        if (hasRunningCall()) {
            return call.getConferenceID();
        }
        return null;
    }

    /**
     * Starts ending an outgoing call: disables controls, stops audio and every outgoing timer,
     * sets Conference_Ending and the reason, then reports through callCutOnServer, whose reply
     * handling leads to finishCall or a closing message. A call already ending, or no call, is
     * left alone, so repeated end requests from timers and events produce a single report.
     */
    private void endOutGoingCall(CallModel.Call_End_Reason status) {
        Log.d(TAG, "endOutGoingCall() called with: status = [" + status + "]");

        if (call != null && call.getCallState() != CallModel.Call_State.Conference_Ending) {

            setHangUpButtonStateOnUI(false);
            enableMuteButtonOnUI(false);
            setSpeakerButtonStateOnUI(false);
            showCallRuningTimerOnUI(false);
            updateCallStatusOnUI("Ending..");
            updateCallRecordingStatus(false);

            AppController.getTwilioHelperInstance(context).stopOnCallAudio();
            stopCallSendingTimer();
            stopCallRingingTimer();
            stopCallRuningTimer();
            stopCallConnectingTimer();

            call.setCallState(CallModel.Call_State.Conference_Ending);
            call.setCallEndReason(status);

            callCutOnServer(status);
        } else {
            Log.d(TAG, "endOutGoingCall: Call is already in ending state. we will wait for the call to end.");
        }
    }

    /**
     * Replaces the current call with a Telecom_Call model, which isTelecomCall then reports.
     */
    public void makeTelecomCall() {
        Log.d(TAG, "makeTelecomCall() called");

        call = new CallModel();
        call.setType(CallModel.Call_TYPE.Telecom_Call);
    }

    /**
     * Sets the state directly, bypassing every guard in the transitions above; ignored without a
     * call.
     */
    public void updateCallState(CallModel.Call_State callState) {
        if (call != null) {
            call.setCallState(callState);
        }
    }

    public CallService getCallService() {
        return service;
    }

    public void setCallService(CallService callService) {
        service = callService;
    }

    /**
     * Public route to finishCall.
     */
    public void finishRunningCall() {
        Log.d(TAG, "finishRunningCall() called");
        finishCall();
    }

    /**
     * Closes whichever screen is attached, outgoing first, then drops both references and clears
     * the global callback, customer and call type values so the next call starts empty.
     */
    private void finishCallActivity() {
        Log.d(TAG, "finishCallActivity() called");

        if (outgoingCallScreen != null) {
            outgoingCallScreen.finishScreen();
        } else if (incomingCallScreen != null) {
            incomingCallScreen.finishScreen();
        }

        outgoingCallScreen = null;
        incomingCallScreen = null;
        GlobalConstants.INSTANCE.callback_id = "";
        GlobalConstants.INSTANCE.customer_id = "";
        GlobalConstants.INSTANCE.callType = "";
    }

    /**
     * Defaults to Outgoing_Call with no call, so this result alone cannot tell no call from an
     * outgoing one.
     */
    public CallModel.Call_TYPE getCallType() {
        if (hasRunningCall()) {
            return call.getType();
        }
        return CallModel.Call_TYPE.Outgoing_Call;
    }

    public boolean hasRunningCall() {
        return (call != null);
    }

    public boolean isTelecomCall() {
        return (hasRunningCall() && call.getType() == CallModel.Call_TYPE.Telecom_Call);
    }

    public boolean isPeerCall() {
        if (hasRunningCall()) {
            return call.isPeerCall();
        }
        return false;
    }

    public CallModel.Call_State getRunningCallState() {
        if (call != null) {
            return call.getCallState();
        }
        return CallModel.Call_State.No_Call;
    }

    /**
     * Brings the current call's screen forward. A missing incoming screen is launched and a
     * missing outgoing one opened; an outgoing screen in picture-in-picture leaves it, otherwise
     * the activity starts with FLAG_ACTIVITY_CLEAR_TOP so an existing instance in the task returns
     * with those above it closed. Telecom calls do nothing; with no call the dashboard bar is
     * hidden.
     */
    public void openActiveCallScreen() {
        Log.d(TAG, "openActiveCallScreen() called");

        if (hasRunningCall()) {

            if (call.getType() == CallModel.Call_TYPE.Incomming_Call) {
                if (incomingCallScreen == null) {
                    launchIncomingCall();
                } else {
                    Log.d(TAG, "openActiveCallScreen: Incoming call screen is not null");
                }
            } else if (call.getType() == CallModel.Call_TYPE.Outgoing_Call) {
                if (outgoingCallScreen == null) {
                    openOutgoingCallScreen();
                } else {
                    Log.d(TAG, "openActiveCallScreen: Outgoing call screen is not null");

                    if (outgoingCallScreen.isInPIPMode()) {
                        outgoingCallScreen.outFromPIP();
                    } else {
                        try {
                            Intent i = new Intent(context, Class.forName("belvitec.engVarta.app.call.CallScreenCustomer"));
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } else {
            GlobalsFunctions.updateOnGoingCallBarOnDashboard(false);
        }
    }

    /**
     * Tells the other party to reload its assignments; its onMessageReceiveEvent matches the
     * refresh_assignment key.
     */
    public void AssignmentBroadcastMsg() {
        Log.d(TAG, "AssignmentBroadcastMsg() called");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refresh_assignment", true);

            this.sendBroadCastMessage(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends this user's mute state to the other party, whose onMessageReceiveEvent updates its
     * indicator for the other person.
     */
    public void sendMuteUnmuteBroadcasMessage(boolean state) {

        Log.d(TAG, "sendMuteUnmuteBroadcasMessage() called with: mute = [" + state + "]");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_call_muted", state);

            sendBroadCastMessage(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles data messages from the other party by substring match, in this order: mute state,
     * assignment refresh, hold, and otherwise quality indicators. A message containing several
     * keys is handled only by the first match; a null, empty or unparsable message is dropped.
     */
    public void onMessageReceiveEvent(String message) {

        Log.d(TAG, "onMessageReceiveEvent() called with: message = [" + message + "]");

        if (call != null) {

            if (message != null && !message.isEmpty()) {
                if (message.contains("is_call_muted")) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);

                        if (jsonObject.has("is_call_muted")) {
                            updateOtherPersonMuteStateOnUI(jsonObject.getBoolean("is_call_muted"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.contains("refresh_assignment")) {//refresh assignment
                    // The other party's ID for the refresh: the invited user on outgoing calls,
                    // the caller's external ID on incoming ones, or empty when unknown.
                    String Assignment_Id = "";

                    if (call != null) {

                        if (call.getType() == CallModel.Call_TYPE.Outgoing_Call) {
                            Assignment_Id = call.getInviteUserExternalID();
                        } else {
                            if (call.getIncomingCall() != null) {
                                Assignment_Id = call.getIncomingCall().getExternalUserId();
                            } else {
                                Log.d(TAG, "call.getIncomingCall() is null");
                            }
                        }

                        NetworkRequests.refreshAssignmentListOnCall(Assignment_Id, new NetworkRequests.ResultHandler<List<CallAssignment>>() {
                            @Override
                            public void onSuccess(List<CallAssignment> result) {
                                // Existing on-call user data is kept and only its assignments
                                // replaced; an empty list hides the assignment layout.
                                OnCallUserPreferences onCallUserPreferences = new OnCallUserPreferences();

                                if (call.getOnCallUser() != null) {
                                    onCallUserPreferences = call.getOnCallUser();
                                }

                                onCallUserPreferences.setAssignments(result);
                                call.setOnCallUser(onCallUserPreferences);

                                if (result.size() > 0) {
                                    updateAssignmentLayoutOnUI(true);
                                } else {
                                    updateAssignmentLayoutOnUI(false);
                                }
                            }

                            @Override
                            public void onFailure(VolleyError e) {

                            }
                        });

                    }

                } else if (message.contains("user_put_call_on_hold")) {

                    try {
                        JSONObject jsonObject = new JSONObject(message);

                        if (jsonObject.has("user_put_call_on_hold")) {

                            String say = "";

                            if (jsonObject.has("say")) {
                                say = jsonObject.getString("say");
                            }


                            // Applied with the third argument false, so this side sends no hold
                            // report to the server; a hold carrying say text has the helper play
                            // it.
                            updateHoldStatus(jsonObject.getBoolean("user_put_call_on_hold"), say, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(message);

                        // Quality messages need type QualityIndicators plus mos and timestamp
                        // keys, as built in onNetworkStatReceived.
                        if (jsonObject.has("type") && jsonObject.getString("type").equalsIgnoreCase("QualityIndicators") && jsonObject.has("mos") && jsonObject.has("timestamp")) {

                            Long currentTime = Long.parseLong(Long.valueOf(System.currentTimeMillis() / 1000).toString() + "2");
                            Long time = jsonObject.getLong("timestamp");

                            if (currentTime >= time) {

                                // The stat is tagged with the other party's ID, so both sides'
                                // samples sit together in the call's stats.
                                String userID = call.getInviteUserExternalID();

                                if (call.getType() == CallModel.Call_TYPE.Incomming_Call) {
                                    if (call.getIncomingCall() != null) {
                                        userID = call.getIncomingCall().getExternalUserId();
                                    } else {
                                        Log.d(TAG, "call.getIncomingCall() is null..");
                                    }
                                }

                                JSONObject obj = GlobalsFunctions.makeObjectForNetworkState(jsonObject.getString("mos"), userID, call.getCallDuration());

                                if (obj != null) {
                                    call.addNetworkStat(obj);
                                }

                                // Only the numeric range is used here, for the other party's
                                // signal display; the title form is left empty.
                                checkMOS(Double.parseDouble(jsonObject.getString("mos")), new MOSFall<Void>() {
                                    @Override
                                    public void fallsIn(String title, String msg, boolean showPrompt) {

                                    }

                                    @Override
                                    public void fallsIn(int range, boolean showPrompt) {
                                        updateOtherSignalOnUI(range, showPrompt);
                                    }

                                    @Override
                                    public void failToFall() {

                                    }
                                });



                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.d(TAG, "onMessageReceiveEvent: Message is Null");
            }
        } else {
            Log.d(TAG, "onMessageReceiveEvent: There is no runing call");
        }
    }

    /**
     * Builds a new on-call user object from a server or callback reply and replaces the call's
     * previous one. Profile fields come from data, or from customer_info when data is absent;
     * questions, assignments and the feedback log come from top-level arrays, and each non-empty
     * list enables its button. Any exception, such as a non-numeric duration, skips the final
     * assignment, so none of the parsed fields reach the call.
     */
    public void setUserDataOnCall(JSONObject jsonObject) {
        Log.d(TAG, "setUserDataOnCall() called with: userJson = [" + jsonObject + "]");
        try {

            OnCallUserPreferences onCallUserPreferences = new OnCallUserPreferences();

            if (jsonObject.has("data") || jsonObject.has("customer_info")) {

                JSONObject dataObject ;
                if (jsonObject.has("data")){
                    dataObject = jsonObject.getJSONObject("data");
                }else {
                    dataObject = jsonObject.getJSONObject("customer_info");
                }

                if (dataObject.has("hobbies")) {
                    onCallUserPreferences.setHobbies(dataObject.getString("hobbies"));
                }

                if (dataObject.has("image")) {
                    onCallUserPreferences.setAvatar(dataObject.getString("image"));
                }

                if (dataObject.has("name")) {
                    onCallUserPreferences.setName(dataObject.getString("name"));
                }

                if (dataObject.has("profession")) {
                    onCallUserPreferences.setProfession(dataObject.getString("profession"));
                }

                if (dataObject.has("call_max_duration")) {
                    onCallUserPreferences.setCallMaxDuration(Integer.parseInt(dataObject.getString("call_max_duration")));
                }

                if (dataObject.has("english_level")) {
                    onCallUserPreferences.setEnglishLevel(dataObject.getString("english_level"));
                }

                if (dataObject.has("learning_goal")) {
                    onCallUserPreferences.setGoal(dataObject.getString("learning_goal"));
                }

                if (dataObject.has("first_language")) {
                    onCallUserPreferences.setLanguage(dataObject.getString("first_language"));
                }
                if (dataObject.has("country")) {
                    onCallUserPreferences.setCountry(dataObject.getString("country"));
                }

                if (dataObject.has("total_time_spent")) {
                    onCallUserPreferences.setCallerAlreadyTalkedFor(Integer.parseInt(dataObject.getString("total_time_spent")));
                }

                // The call type is global rather than per call and is reset to empty whenever the
                // profile lacks it; setNameOnUI uses it as the title for non-customers.
                if (dataObject.has("call_type") && dataObject.getString("call_type")!=null) {
                    GlobalConstants.INSTANCE.callType =(dataObject.getString("call_type"));
                }else{
                    GlobalConstants.INSTANCE.callType="";
                }

                if (dataObject.has("max_duration")) {
                    onCallUserPreferences.setLeftCallDuration(Integer.parseInt(dataObject.getString("max_duration")));
                }
                if (dataObject.has("feedback_preference")) {
                    onCallUserPreferences.setFeedbackPreference(dataObject.getString("feedback_preference"));
                }
                if (dataObject.has("achievement")) {
                    onCallUserPreferences.setAchivement(dataObject.getString("achievement"));
                }

                enableUserDetailButtonOnUI(true);
            }

            if (jsonObject.has("questions")) {
                JSONArray jsonArray = jsonObject.getJSONArray("questions");
                ArrayList<String> questionList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Example: id 5 with question Why? becomes 5_Why?.
                    String question = jsonArray.getJSONObject(i).getString("id") + "_" + jsonArray.getJSONObject(i).getString("question");
                    questionList.add(question);
                }

                onCallUserPreferences.setQuestions(questionList);

                if (questionList.size() > 0) {
                    enableQuestionButtonOnUI(true);
                }
            }

            if (jsonObject.has("assignments")) {
                JSONArray jsonArray = jsonObject.getJSONArray("assignments");
                Log.i(TAG, "setUserDataOnCall: assignment: " + jsonArray);
                List<CallAssignment> list = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(GlobalsFunctions.setAssignment((JSONObject) jsonArray.get(i)));
                }

                onCallUserPreferences.setAssignments(list);

                if (list.size() > 0) {
                    enableAssignmentButtonOnUI(true);
                }
            }

            if (jsonObject.has("feedback_log")) {
                JSONArray jsonArray = jsonObject.getJSONArray("feedback_log");
                List<FeedbackLog> feedbackList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    feedbackList.add(GlobalsFunctions.setFeedback((JSONObject) jsonArray.get(i)));
                }

                onCallUserPreferences.setFeedbacks(feedbackList);

                if (feedbackList.size() > 0) {
                    enableNotesButtonOnUI(true);
                }
            }

            // The call must be non-null here; a null call throws and the catch prints it.
            call.setOnCallUser(onCallUserPreferences);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the outgoing call on the server after the SDK join. The URL comes from the helper
     * with the callback and receiver IDs, and the conference and room IDs are appended. A reply
     * with an error or a Reject key aborts through failCallCreationProcess and shows why, signing
     * out when logout is true; a valid reply fills the call through validateAndSetDataForCall and
     * opens the outgoing screen. A request failure also aborts.
     */
    private void createCallOnServer(final String recieverID) {
        Log.d(TAG, "createCallOnServer() called");

        if (callCreationOnServerInProgress) {
            Log.d(TAG, "createCallOnServer: Already in progress");
        } else {
            callCreationOnServerInProgress = true;

            String callbackID = "";
            String callBackUserID = "";

            if (callback != null) {
                callbackID = callback.getCallbackId();
                callBackUserID = callback.getCallbackUserId();
            }

            String serverLink = AppController.getTwilioHelperInstance(context).getServerURLForCall(callbackID, callBackUserID, recieverID);

            if (serverLink != null && serverLink!="") {
                serverLink += "&CallSid=" + call.getConferenceID() + "&room_id=" + call.getRoomID();
            }

            NetworkRequests.hitAPIForCall(serverLink, new NetworkRequests.ResultHandler<String>() {
                @Override
                public void onSuccess(String result) {

                    callCreationOnServerInProgress = false;

                    ServerCallResponse = result;

                    try {

                        JSONObject jsonObject = new JSONObject(result);

                        if ((jsonObject.has("error") && jsonObject.getBoolean("error")) || jsonObject.has("Reject")) {
                            failCallCreationProcess();

                            if (jsonObject.has("logout")) {

                                if (jsonObject.getBoolean("logout")) {
                                    Dialogs.ErrorDialog(context, "", "Session Expired.");
                                    AppController.getTwilioHelperInstance(context).logOutFromServerLite();
                                } else {
                                    Dialogs.ErrorDialog(context, "Error", jsonObject.getString("message"));
                                }

                            } else {
                                Dialogs.ErrorDialog(context, "", "Call Failed...");
                            }

                        } else {
                            if (validateAndSetDataForCall(jsonObject)) {

                                HashMap<String, Object> params = new HashMap<>();
                                params.put("Status", "True");
                                AppAnalytics.sendCleverTapEvent("Reconnect Button Tapped", params);

                                // The saved callback and practice IDs are cleared only after
                                // success; on failure failCallCreationProcess still finds them and
                                // sends the matching abort.
                                if (!PreferenceManager.getLastCallBackId().isEmpty()) {
                                    PreferenceManager.setLastCallBackId("");
                                }

                                if (!PreferenceManager.getLastPracticeId().isEmpty()) {
                                    PreferenceManager.setLastPracticeId("");
                                }

                                openOutgoingCallScreen();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failCallCreationProcess();
                    }
                }

                @Override
                public void onFailure(VolleyError e) {
                    callCreationOnServerInProgress = false;
                    failCallCreationProcess();
                }
            });
        }
    }

    public void setReconnectActionInProgress(boolean reconnectActionInProgress) {
        this.reconnectActionInProgress = reconnectActionInProgress;
    }

    public boolean isReconnectingCall() {
        return this.reconnectActionInProgress;
    }

    /**
     * Must be set before makeCall for a callback; clearCall drops it after each call.
     */
    public void setCallbackToMakeCall(CallbackModel callbackModel) {
        this.callback = callbackModel;
    }

    /**
     * In the background a heads-up notification replaces the activity and
     * resumeProcessingCall(null) continues with no screen, so the invitation still goes out. In
     * the foreground the call screen starts by class name with FLAG_ACTIVITY_NEW_TASK, which
     * allows starting from a non-activity context. The progress dialog hides in both cases.
     */
    private void openOutgoingCallScreen() {
        Log.d(TAG, "openOutgoingCallScreen() called");
        try {
            if (new NotificationUtils(context).isAppIsInBackground(context)) {
                Log.d("Making headups notification from openOutgoingCallScreen becuase app is in background");
                AppController.getTwilioHelperInstance(context).makeHeadsUpNotificationForOutgoingCall(context, null);
                resumeProcessingCall(null);
            } else {
                try {
                    Log.d("Starting the CallScreen Activity");
                    Intent intent = new Intent(context, Class.forName("belvitec.engVarta.app.call.CallScreenCustomer"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.d(TAG, "Failed to start the outgoing call screen with error = " + e.getLocalizedMessage());
                }
            }

            CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the call when the app is swiped away: incoming calls finish directly, outgoing ones
     * report their end as Completed or Canceled. With no call finishCall still runs for cleanup.
     */
    public void AppKilledBySwipeUp() {
        Log.d(TAG, "AppKilledBySwipeUp() called");

        if (call != null) {

            if (call.getType() == CallModel.Call_TYPE.Incomming_Call) {
                Log.d(TAG, "AppKilledBySwipeUp() incoming call case - calling finishCall()");
                finishCall();
            } else {
                Log.d(TAG, "AppKilledBySwipeUp() outgoing call case - calling endOutGoingCall()");
                if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                    endOutGoingCall(CallModel.Call_End_Reason.Completed);
                } else {
                    endOutGoingCall(CallModel.Call_End_Reason.Canceled);
                }
            }

        } else {
            Log.d(TAG, "AppKilledBySwipeUp() call object is already null so lets just do the variable cleanup & stop service.");
            finishCall();
        }
    }

    //returns success/failure
    private boolean validateAndSetDataForCall(JSONObject serverObj) {

        // Accepts the server's call description only when it has a Dial object with @attributes
        // and a non-empty Client, and the attributes include callerId, timeLimit, timeout and
        // action; otherwise it aborts through failCallCreationProcess and returns false, so
        // callers need not abort again. Optional fields set the status hooks, receiver service ID,
        // hangup allowance, time-limit display and start message.
        Log.d(TAG, "validateAndSetDataForCall() called with: serverCallObject = [" + serverObj + "]");

        try {
            if (serverObj.has("Dial")) {
                JSONObject dialObject = new JSONObject(serverObj.getString("Dial"));

                if (dialObject.has("@attributes") && dialObject.has("Client") && dialObject.getString("Client").length() > 0) {
                    JSONObject dialObjectAttributes = new JSONObject(dialObject.getString("@attributes"));

                    if (dialObjectAttributes.has("callerId") && dialObjectAttributes.has("timeLimit") && dialObjectAttributes.has("timeout") && dialObjectAttributes.has("action")) {


                        if (serverObj.has("statusCallback")) {
                            call.setCallStatusHook(serverObj.getString("statusCallback"));
                        }

                        if (serverObj.has("CallEndStatusHook")) {
                            call.setExpertStatusHook(serverObj.getString("CallEndStatusHook"));
                        }
                        if (serverObj.has("receiver_calvofen_user_id")) {
                            call.setReceiverCallServiceID(serverObj.getString("receiver_calvofen_user_id"));
                        }

                        call.setHasDial(true);

                        if (dialObjectAttributes.has("callerId")) {
                            call.setCallerId(dialObjectAttributes.getString("callerId"));
                        }

                        if (dialObjectAttributes.has("timeLimit")) {
                            // The time limit in seconds bounds the running timer and is also saved
                            // to preferences as the max duration.
                            call.setCallTimeLimit(Integer.parseInt(dialObjectAttributes.getString("timeLimit")));
                            PreferenceManager.setMaxDuration(dialObjectAttributes.getString("timeLimit"));
                        }

                        if (dialObjectAttributes.has("allow_hangup_after_seconds")) {
                            call.setHangupAllowedAfterSeconds(Integer.parseInt(dialObjectAttributes.getString("allow_hangup_after_seconds")));
                        }

                        if (dialObjectAttributes.has("timeout")) {
                            call.setCallConnectionTimeOut(Integer.parseInt(dialObjectAttributes.getString("timeout")));
                        }

                        if (dialObjectAttributes.has("action")) {
                            call.setCallCutHook(dialObjectAttributes.getString("action"));
                        }

                        if (dialObjectAttributes.has("show_timelimit")) {
                            call.setShowTimeLimit(dialObjectAttributes.getString("show_timelimit").equalsIgnoreCase("1"));
                        }

                        call.setMaxMuteLimit(PreferenceManager.getMaxMuteLimit());
                        call.setCompleteClientString(dialObject.getString("Client"));
                        String[] clientParts = dialObject.getString("Client").split("_");
                        // The invited user's ID is the second-to-last underscore part of Client,
                        // for example b from a_b_c. A Client with no underscore has one part, so
                        // index -1 throws and the creation aborts.
                        call.setInviteUserExternalID(clientParts[clientParts.length - 2]);

                        if (serverObj.has("Say")) {
                            call.setCallStartSay(serverObj.getString("Say"));
                        }
                        return true;

                    } else {
                        failCallCreationProcess();
                    }
                } else {
                    failCallCreationProcess();
                }
            } else {
                failCallCreationProcess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            failCallCreationProcess();
        }
        return false;
    }

    // Aborts a call that is still being created.
    private void failCallCreationProcess() {
        Log.d(TAG, "failCallCreationProcess() called");
        CallSDKMethodCalls.getSharedInstance().hideCallInProgressDialog();

        CalvofenMethodCalls.getSharedInstance().leaveConference(new CalvofenInterface.LeaveHandler() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });

        // Abort requests go out only for the kinds of call whose IDs are still saved;
        // createCallOnServer clears them on success.
        if (!PreferenceManager.getLastCallBackId().isEmpty()) {
            NetworkRequests.callBackAbort();
        }

        if (!PreferenceManager.getLastPracticeId().isEmpty()) {
            NetworkRequests.practiceCallAbort();
        }

        clearCall();
    }

    /**
     * Resets per-call state to idle values and stops the ringing, sending, running and arrive
     * timers. It does not touch the SDK, audio or screens; finishCall does those before calling
     * it.
     */
    private void clearCall() {
        Log.d(TAG, "clearCall() called");

        this.call = null;
        ServerCallResponse = null;
        callCreationOnServerInProgress = false;
        ServerCallCutResponse = null;
        counterForHangupButton = 0;
        StartRecordingCount = 0;
        pendingHoldEvent = false;
        CreateConferenceRetryCount = 0;
        JoinRetry = 0;
        reconnectActionInProgress = false;
        callback = null;
        lastMosJsonString = "";

        stopCallRingingTimer();
        stopCallSendingTimer();
        stopCallRuningTimer();
        stopCallArrivingTimer();
    }

    /**
     * Reports the end of an outgoing call to the server once per call, guarded by the call's
     * final-cut flag. No_Answer, Canceled, Busy and Failed map to their DialCallStatus strings;
     * Completed and any other reason send completed. The reply chooses between a reconnect offer,
     * a closing message and finishCall; a failure shows a type-specific error and finishes.
     */
    private void callCutOnServer(final CallModel.Call_End_Reason status) {

        Log.d(TAG, "callCutOnServer() called");

        if (call.isFinalServerCallCutInProgress()) {
            Log.d(TAG, "callCutOnServer: CallCut is already in Progress.");
            return;
        }

        String currentStatus = "completed";

        switch (status) {
            case No_Answer:
                currentStatus = "no-answer";
                break;
            case Canceled:
                currentStatus = "canceled";
                break;
            case Busy:
                currentStatus = "busy";
                break;
            case Failed:
                currentStatus = "failed";
                break;
        }
        // Duration comes from the running timer's last tick.
        int duration =  call.getCallDuration();

        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer") && currentStatus.equalsIgnoreCase("completed")) {
            try {
                HashMap<String, Object> data = new HashMap<>();
                data.put("Call_id", call.getConferenceID());
                data.put("Time_talked", duration);
                // Example: a limit of 600 and 420 seconds talked report Time_left 180.
                int talk_remaining = call.getCallTimeLimit() - duration;
                data.put("Time_left", talk_remaining);
                AppAnalytics.sendCleverTapEvent("Call Dropped", data);
            } catch (Exception e){
            e.printStackTrace();
            }
        }

        // Set before the request, so a second end request arriving meanwhile returns at the guard
        // above.
        call.setFinalServerCallCutInProgress(true);

        String serverURL = URLs.BaseURL + URLs.MEDURL + "twillio_hook_call_cut_post?user_id=" + PreferenceManager.getUserId()
                + "&auth_token=" + PreferenceManager.getAuthToken() + "&CallSid=" + call.getConferenceID() + "&DialCallStatus=" + currentStatus + "&DialCallDuration=" + duration+ "&app_version=" + AppController.getInstance().app_version;

        // The helper's MOS list for this conference is sent with the request.
        NetworkRequests.callCutRequestOnServer(serverURL, AppController.getTwilioHelperInstance(context).getCallMosList(call.getConferenceID()), new NetworkRequests.ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty body runs none of the branches, so the call stays in
                    // Conference_Ending.
                    if (result != null && result.length() > 0) {

                        updateNetworkIndicatorVisibilityOnUI(false);

                        ServerCallCutResponse = result;

                        if (call != null) {

                            JSONObject jsonObject = new JSONObject(result);
                            // A reconnect offer with error false opens the reconnect screen unless
                            // the app was ended by swipe-up, then finishes the call and skips the
                            // rest.
                            if (jsonObject.has("reconnect_push_data")) {
                                Log.d(TAG, "HitHookCallCut response reconnect_push_data data found.");
                                JSONObject reconnectJSON = new JSONObject(jsonObject.getString("reconnect_push_data"));

                                if (reconnectJSON.has("error") && !reconnectJSON.getBoolean("error")) {
                                    if (GlobalConstants.INSTANCE.endBySwipeUp) {
                                        Log.d(TAG, "App was killed by swiping up so making the reconnect headsup push - but not doing it now.");
                                    } else {
                                        Log.d(TAG, "Showing the reconnect screen in the app");
                                        AppController.getTwilioHelperInstance(context).showReconnectScreen(reconnectJSON);
                                    }
                                    finishCall();
                                    return;
                                }
                            }

                            AppController.getTwilioHelperInstance(context).hangupWaitAfterCallConnection = false;

                            // With a closing Say message the call stays ending and the hangup
                            // button is re-enabled while the message plays; finishCall is not
                            // called from here in that case. Say may be a string or a JSON array
                            // whose first element is used.
                            if (jsonObject.has("Say")) {

                                call.setCallState(CallModel.Call_State.Conference_Ending);

                                setHangUpButtonStateOnUI(true);

                                String sayURL = jsonObject.getString("Say");

                                if (sayURL.startsWith("[")) {
                                    sayURL = jsonObject.getJSONArray("Say").getString(0);
                                }

                                AppController.getTwilioHelperInstance(context).checkSayAudioFile(sayURL, false);
                            } else {
                                finishCall();
                            }
                        } else {
                            finishCall();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishCall();
                }
            }

            @Override
            public void onFailure(VolleyError e) {

                // Each failure type only picks the message; the call is finished in every case.
                if (e instanceof NetworkError) {
                    Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                } else if (e instanceof ServerError) {
                    Dialogs.ErrorDialog(context, "", "Something went wrong with our server.");
                } else if (e instanceof AuthFailureError) {
                    Dialogs.ErrorDialog(context, "", "Something went wrong.");
                } else if (e instanceof ParseError) {

                } else if (e instanceof TimeoutError) {
                    Log.d(TAG, "So, we are going to end the call in HitHookCallCut...");
                }
                finishCall();
            }
        });
    }

    /**
     * Starts SDK recording unless the call's recording flag is already true. Failures retry at
     * once, without delay, up to three times; then a toast shows and the call ends as Completed if
     * in progress or Canceled otherwise.
     */
    private void startCallRecording() {
        Log.d(TAG, "startCallRecording() called");
        if (call.getRecordingStatus()) {
            Log.d(TAG, "startCallRecording: Recording Already started");
        } else {
            CalvofenMethodCalls.getSharedInstance().startRecording(new CalvofenInterface.RecordingHandler<Void>() {
                @Override
                public void onSuccess() {
                    StartRecordingCount = 0;
                    updateCallRecordingStatus(true);
                }

                @Override
                public void onFail() {

                    call.setRecordingStatus(false);

                    if (StartRecordingCount >= MaxStartRecordingRetry) {
                        StartRecordingCount = 0;
                        showToastOnUI("Failed to start Recording. Disconnecting Call...");

                        if (call.getCallState() == CallModel.Call_State.Conference_Call_InProgress) {
                            endOutGoingCall(CallModel.Call_End_Reason.Completed);
                        } else {
                            endOutGoingCall(CallModel.Call_End_Reason.Canceled);
                        }
                    } else {
                        StartRecordingCount = StartRecordingCount + 1;
                        startCallRecording();
                    }
                }
            });
        }
    }

    /**
     * Stops SDK recording; the flag and indicator are cleared only on success, and a failure
     * leaves both as they were.
     */
    private void stopCallRecording() {
        Log.d(TAG, "stopCallRecording() called");

        CalvofenMethodCalls.getSharedInstance().stopRecording(new CalvofenInterface.RecordingHandler<Void>() {
            @Override
            public void onSuccess() {
                updateCallRecordingStatus(false);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Keeps the call's recording flag and the screen indicator in step; the screen is updated even
     * when there is no call.
     */
    private void updateCallRecordingStatus(boolean status) {
        Log.d(TAG, "updateCallRecordingStatus() called with: isRecording = [" + status + "]");

        if (call != null) {
            call.setRecordingStatus(status);
        }

        updateCallRecordingStatusOnUI(status);
    }

    /**
     * Starts the countdown that measures and limits the call, once per call and only when the time
     * limit is above 0, after stopping the sending and ringing timers. Each tick writes elapsed
     * seconds to the call and the screen and may play the feedback tone; expiry ends the call.
     */
    private void startCallRuningTimer() {
        Log.d(TAG, "startCallRuningTimer() called");

        if (callRuningTimer == null && call.getCallTimeLimit() > 0) {

            final String callMaxDuration = GlobalsFunctions.ConvertSecondToMMString (call.getCallTimeLimit());

            stopCallSendingTimer();
            stopCallRingingTimer();

            // The timer is built on the main looper because CountDownTimer delivers callbacks
            // through a Handler on the thread that creates it; the call is checked again since it
            // may be cleared before the post runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (call != null) {
                        callRuningTimer = new CountDownTimer(call.getCallTimeLimit() * 1000L, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (call == null) {
                                    Log.d(TAG, "onTick - call object is null");
                                    return;
                                }
                                try {
                                    Log.d(TAG, "Call Runing Timer onTick() = [" + String.valueOf(millisUntilFinished / 1000) + "]");

                                    // Example: a 600-second limit with 540 seconds left gives 60
                                    // seconds elapsed.
                                    int currentDuration = (int) (call.getCallTimeLimit() - (millisUntilFinished / 1000));

                                    call.setCallDration(currentDuration);

                                    String current = GlobalsFunctions.ConvertSecondToMMString(currentDuration);
                                    String callDuration = current;

                                    // When the limit is shown the label appends of, the limit
                                    // string and mins to the elapsed time.
                                    if (call.getShowTimeLimit()) {
                                        callDuration = callDuration + " of " + callMaxDuration + " mins";
                                    }

                                    setRuningCallTimeOnUI(callDuration);


                                    if (PreferenceManager.canPlayFeedbackToneOnCall()) {
                                        // Example: limit 600 and 60 seconds before end give 540;
                                        // the tone plays once, on a tick with 531 to 539 seconds
                                        // elapsed. The setting must lie between 1 and limit minus
                                        // 1 seconds for the tone to play.
                                        int feedBackTimer = call.getCallTimeLimit() - PreferenceManager.getOnCallFeedbackSecondsBeforeEnd();
                                        if (feedBackTimer > 0 && call.getCallTimeLimit() > feedBackTimer) {
                                            if (!call.isFeedbackPlayed() && currentDuration < feedBackTimer && (currentDuration > feedBackTimer - 10)) {
                                                Log.d(TAG, "Call Runing Timee onTick: Going to play feedback tone");
                                                call.setFeedbackPlayed(true);
                                                new ToneGeneratorHelper(context).playFeedbackTimeAudio();
                                                // In the background a notification replaces the
                                                // toast.
                                                if (new NotificationUtils(context).isAppIsInBackground(context)) {
                                                    new NotificationUtils(context).makeCallEndNotificationScreen(context, "2");
                                                } else {
                                                    Toast.makeText(context, "It's feedback time.", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // The timer is cleared first so the end path finds no running
                                // timer.
                                stopCallRuningTimer();

                                if (call != null && call.getType() == CallModel.Call_TYPE.Outgoing_Call) {
                                    endOutGoingCall(CallModel.Call_End_Reason.Completed);
                                } else {
                                    finishCall();
                                }
                            }
                        };

                        callRuningTimer.start();
                    }
                }
            });
        } else {
            Log.d(TAG, "startCallRuningTimer: Call runing timer is already runing");
        }
    }

    private void stopCallRuningTimer() {
        Log.d(TAG, "stopCallRuningTimer() called");
        if (callRuningTimer != null) {
            callRuningTimer.cancel();
            callRuningTimer = null;
        }
    }

    /**
     * Limits how long the other party may stay connecting, using the wait duration from
     * preferences in seconds; expiry ends the call as Failed. The sending and ringing timers stop
     * first, and ON_AIR and endOutGoingCall stop this one.
     */
    private void startCallConnectingTimer() {
        Log.d(TAG, "startCallConnectingTimer() called");
        if (callConnectingTimer != null) {
            Log.d(TAG, "startCallConnectingTimer: Call connecting timer is already runing");
        } else {
            stopCallSendingTimer();
            stopCallRingingTimer();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callConnectingTimer = new CountDownTimer(Integer.parseInt(PreferenceManager.getcallwaitDuration()) * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.d(TAG, "Call Connecting Timer onTick() = [" + String.valueOf(millisUntilFinished / 1000) + "]");
                        }

                        @Override
                        public void onFinish() {
                            endOutGoingCall(CallModel.Call_End_Reason.Failed);
                        }
                    };

                    callConnectingTimer.start();
                }
            });
        }
    }

    private void stopCallConnectingTimer() {
        Log.d(TAG, "stopCallConnectingTimer() called");
        if (callConnectingTimer != null) {
            callConnectingTimer.cancel();
            callConnectingTimer = null;
        }
    }

    /**
     * Counts the ringing phase with the call's connection timeout in seconds; each tick adds to
     * the hangup counter and expiry ends the call as No_Answer. Stopping the sending timer first
     * resets the counter, so ringing time counts from 0.
     */
    private void startCallRingingTimer() {
        Log.d(TAG, "startCallRingingTimer() called - " + call.getCallConnectionTimeOut());

        stopCallSendingTimer();
        stopCallRingingTimer();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Example: a timeout of 45 gives 45000 ms with a tick each second, so about 45
                // counter increments happen before expiry.
                callRingingTimer = new CountDownTimer(call.getCallConnectionTimeOut() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "Ringing Timer onTick() = [" + String.valueOf(millisUntilFinished / 1000) + "]");
                        counterForHangupButton++;
                    }

                    @Override
                    public void onFinish() {
                        endOutGoingCall(CallModel.Call_End_Reason.No_Answer);
                    }
                };

                callRingingTimer.start();
            }
        });
    }

    private void stopCallRingingTimer() {
        Log.d(TAG, "stopCallRingingTimer() called");
        if (callRingingTimer != null) {
            callRingingTimer.cancel();
            callRingingTimer = null;
        }
        // The hangup counter resets whenever either pre-answer timer stops, including through
        // clearCall.
        counterForHangupButton = 0;
    }

    /**
     * Counts the wait after the invitation is sent, with the same connection timeout and No_Answer
     * expiry as the ringing timer; startCallRingingTimer replaces it when the receiver reports
     * arrival.
     */
    private void startCallSendingTimer() {
        Log.d(TAG, "startCallSendingTimer() called - " + call.getCallConnectionTimeOut());

        stopCallSendingTimer();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callSendingTimer = new CountDownTimer(call.getCallConnectionTimeOut() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "Call Sending Timer onTick() = [" + String.valueOf(millisUntilFinished / 1000) + "]");
                        counterForHangupButton++;
                    }

                    @Override
                    public void onFinish() {
                        endOutGoingCall(CallModel.Call_End_Reason.No_Answer);
                    }
                };

                callSendingTimer.start();
            }
        });
    }

    private void stopCallSendingTimer() {
        Log.d(TAG, "stopCallSendingTimer() called");
        if (callSendingTimer != null) {
            callSendingTimer.cancel();
            callSendingTimer = null;
        }
        counterForHangupButton = 0;
    }

    /**
     * Chooses the IDs for the incoming call before reporting arrival. When the caller name
     * contains Expert or Mentor, with either case of the first letter, the caller's external ID is
     * used; otherwise this user's ID is used and a customer's call is marked as a peer call.
     * Example: conference c1 and ID u9 give dial_call_sid c1_u9. It also starts SDK registration
     * and fetches feedback timer data.
     */
    private void proceedToIncomingCall() {
        Log.d(TAG, "proceedToIncomingCall() called");
        try {
            if (call != null) {
                CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT);
                IncomingCallModel incomingCall = call.getIncomingCall();
                if (incomingCall != null && (incomingCall.getName().contains("Expert") || incomingCall.getName().contains("Mentor") || incomingCall.getName().contains("expert") || incomingCall.getName().contains("mentor"))) {
                    String dialCallSid = call.getConferenceID() + "_" + incomingCall.getExternalUserId();
                    call.setIncomingCallStatusForId(incomingCall.getExternalUserId());
                    call.setDialCallSid(dialCallSid);
                } else {
                    String dialCallSid = call.getConferenceID() + "_" + PreferenceManager.getUserId();
                    call.setIncomingCallStatusForId(PreferenceManager.getUserId());
                    call.setDialCallSid(dialCallSid);
                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                        call.setPeerCall(true);
                    }
                }
                new NetworkRequests(context).getFeedbackTimerDataForCall(call.getConferenceID());
            } else {
                Log.d(TAG, "proceedToIncomingCall: Incoming call is null");
            }
            sendIncomingCallStatus(IncomingCallServerStatus.Call_Arrived);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback for a missing server reply: after 10 seconds the incoming screen opens anyway.
     * openIncomingCallScreen stops it, as does a reply that cancels the call.
     */
    private void startCallArrivingTimer() {
        Log.d(TAG, "startCallArrivingTimer() called");

        stopCallArrivingTimer();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callArriveTimer = new CountDownTimer(CallArriveWaitTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "Call Arrive Timer onTick() = [" + String.valueOf(millisUntilFinished / 1000) + "]");
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "startCallArrivingTimer onFinish: Called");
                        openIncomingCallScreen();
                    }
                };
                callArriveTimer.start();
            }
        });
    }

    private void stopCallArrivingTimer() {
        Log.d(TAG, "stopCallArrivingTimer() called");
        if (callArriveTimer != null) {
            callArriveTimer.cancel();
            callArriveTimer = null;
        }
    }

    /**
     * Moves the incoming call to ringing, stops the arrive timer so the screen opens once, and
     * starts the call service. If the top activity's class name contains the checked substring, an
     * activity of the global push context's class is brought forward first and the launch follows
     * after 100 ms. Any exception, including from the task lookup, still launches the call.
     */
    private void openIncomingCallScreen() {
        Log.d(TAG, "openIncomingCallScreen() called");
        try {
            call.setCallState(CallModel.Call_State.Conference_Ringing);
            stopCallArrivingTimer();

            GlobalsFunctions.startCallService(PreferenceManager.isBoolean("is_video_call") ? GlobalConstants.INSTANCE.incomingVideoCallTitle : GlobalConstants.INSTANCE.incomingCallTitle, call.getIncomingCall().getName(), "incoming_call");

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;

            if (componentInfo.getClassName().contains("zendesk")) {
                Intent i = new Intent(context, GlobalConstants.INSTANCE.Push_context.getClass());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchIncomingCall();
                    }
                }, 100);
            } else {
                launchIncomingCall();
            }
        } catch (Exception e) {
            Log.d("openIncomingCallScreen exception : " + e.getLocalizedMessage());
            launchIncomingCall();
        }
    }

    /**
     * Presents the incoming call. On Android 10 and later with the app in the background a
     * heads-up notification is used, since the platform limits starting activities from the
     * background; otherwise the receiver screen starts and sound and vibration follow a second
     * later. Both paths report Call_Ringing_Started.
     */
    private void launchIncomingCall() {
        Log.d(TAG, "launchIncomingCall() called");
        try {
            GlobalsFunctions.pauseAllMusic();

            if (context == null) {
                context = AppController.getContext();
            }

            if (new NotificationUtils(context).isAppIsInBackground(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    AppController.getTwilioHelperInstance(context).makeHeadsUpNotification(context, call.getIncomingCall().getName());
                    AppController.getTwilioHelperInstance(context).startSoundAndVibration();
                    sendIncomingCallStatus(IncomingCallServerStatus.Call_Ringing_Started);
                } catch (Exception e) {
                    Log.d(TAG, "verify- exception occur in creating headup notification all parameter blank. 2 " + e.getLocalizedMessage());
                    // If the notification fails, sound and vibration stop and no ringing status is
                    // sent.
                    AppController.getTwilioHelperInstance(context).stopSoundandVibration();
                }

            } else {
                Intent intent = null;
                try {
                    intent = new Intent(context, Class.forName("belvitec.engVarta.app.call.CallScreenReceiver"));
                    intent.setPackage(context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppController.getTwilioHelperInstance(context).startSoundAndVibration();
                        }
                    }, 1000);
                    sendIncomingCallStatus(IncomingCallServerStatus.Call_Ringing_Started);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the hold state to the other party, adding the hold message text from preferences when
     * holding; the receiver applies it through updateHoldStatus without a server report.
     */
    public void sendHoldStatusBroadcasMessage(boolean state) {
        Log.d(TAG, "sendHoldStatusBroadcasMessage() called with: hold = [" + state + "]");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_put_call_on_hold", state);

            if (state) {
                jsonObject.put("say", PreferenceManager.getHoldSayText());
            }

            sendBroadCastMessage(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages are addressed to the current conference; with no call nothing is sent.
     */
    private void sendBroadCastMessage(String message) {
        Log.d(TAG, "sendBroadCastMessage() called with: message = [" + message + "]");
        if (call != null) {
            CalvofenMethodCalls.getSharedInstance().sendMessage(message, call.getConferenceID());
        }
    }

    /**
     * Declines the current conference in the SDK; hangup uses it before an incoming call is
     * answered.
     */
    private void decline() {
        Log.d(TAG, "decline() called");
        if (call != null) {
            CalvofenMethodCalls.getSharedInstance().declineConference(call.getConferenceID());
        } else {
            Log.d(TAG, "decline: Conference Declined");
        }
    }

    private void resumeActionBarHideTimer() {
        Log.d(TAG, "resumeActionBarHideTimer() called");
    }

    /**
     * Outgoing screen first; only one screen receives each update, and nothing happens when
     * neither is attached. The helpers below follow the same pattern, some preferring the incoming
     * screen.
     */
    private void enableMuteButtonOnUI(boolean enable) {
        Log.d(TAG, "enableMuteButtonOnUI() called with: enable = [" + enable + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.enableMuteButton(enable);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.enableMuteButton(enable);
        }
    }

    /**
     * Prefers the incoming screen, unlike the mute helper above.
     */
    private void enableNotesButtonOnUI(boolean enable) {
        Log.d(TAG, "enableNotesButtonOnUI() called with: enable = [" + enable + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.enableNotesButton(enable);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.enableNotesButton(enable);
        }
    }

    private void enableAssignmentButtonOnUI(boolean enable) {
        Log.d(TAG, "enableAssignmentButtonOnUI() called with: enable = [" + enable + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.enableAssignmentButton(enable);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.enableAssignmentButton(enable);
        }
    }

    private void enableQuestionButtonOnUI(boolean enable) {
        Log.d(TAG, "enableQuestionButtonOnUI() called with: enable = [" + enable + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.enableQuestionButton(enable);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.enableQuestionButton(enable);
        }
    }

    private void enableUserDetailButtonOnUI(boolean enable) {
        Log.d(TAG, "enableUserDetailButtonOnUI() called with: enable = [" + enable + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.enableUserDetailButton(enable);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.enableUserDetailButton(enable);
        }
    }

    private void updateCallRecordingStatusOnUI(boolean status) {
        Log.d(TAG, "updateCallRecordingStatusOnUI() called");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateRecordingStatus(status);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateRecordingStatus(status);
        }
    }

    private void setMuteButtonStateOnUI(boolean state) {
        Log.d(TAG, "setMuteButtonStateOnUI() called with: mute = [" + state + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.setMuteButtonState(state);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.setMuteButtonState(state);
        }
    }

    private void updateAssignmentLayoutOnUI(boolean show) {
        Log.d(TAG, "updateAssignmentLayoutOnUI() called with: enable = [" + show + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateAssignmentLayout(show);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateAssignmentLayout(show);
        }
    }

    private void updateHoldOnUI(boolean hold) {
        Log.d(TAG, "updateHoldOnUI() called with: hold = [" + hold + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateUIForHold(hold);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateUIForHold(hold);
        }
    }

    private void updateOwnNetworkStatusOnUI(String title, String msg, boolean showPrompt) {
        Log.d(TAG, "updateOwnNetworkStatusOnUI() called with: title = [" + title + "], message = [" + msg + "], keep = [" + showPrompt + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.showWeakNetwork(title, msg, showPrompt);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.showWeakNetwork(title, msg, showPrompt);
        }
    }

    private void updateOtherSignalOnUI(int range, boolean showPrompt) {
        Log.d(TAG, "updateOtherSignalOnUI() called with: i = [" + range + "], keep = [" + showPrompt + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.setSignalCount(range, showPrompt);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.setSignalCount(range, showPrompt);
        }
    }

    private void showPartnerAssignmentOnUI(boolean show) {
        Log.d(TAG, "showPartnerAssignmentonUI() called with: show = [" + show + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.showPeerCallAssignments(show);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.showPeerCallAssignments(show);
        }
    }

    private void showNewAssignmentOnUI(boolean show) {
        Log.d(TAG, "showNewAssignmentOnUI() called with: show = [" + show + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.showGetNewAssignment(show);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.showGetNewAssignment(show);
        }
    }

    /**
     * Only the incoming screen shows a caller image.
     */
    private void setUserImageOnUI(String imageStr) {
        Log.d(TAG, "updateUserImageOnUI() called with: imgStr = [" + imageStr + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.setCallerImage(imageStr);
        }
    }

    private void setCallTypeIncomingCallOnUI(String title) {
        Log.d(TAG, "setCallTypeIncomingCallOnUI() called with: type = [" + title + "]");
        if (incomingCallScreen != null) {
            incomingCallScreen.setCallType(title);
        } else if (outgoingCallScreen != null) {
            outgoingCallScreen.setCallType(title);
        }
    }

    /**
     * Sets the caller name and the call-type title. For customers a name containing Expert or
     * Mentor is replaced by a fixed display name with English Expert or Mentor Session as title,
     * and any other name is kept with title Study Partner; other users get the global call type as
     * title. An empty name changes nothing.
     */
    private void setNameOnUI(String userName) {
        Log.d(TAG, "setUserNameIncomingCallOnUI() called with: name = [" + userName + "]");
        if ("".equals(userName)) {
            Log.d(TAG, "name is empty");
        } else {
            String title = "";
            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                if (userName.contains("Expert")) {
                    title = "English Expert";
                    userName = "SpeakEasy";

                } else if (userName.contains("Mentor")) {
                    title = "Mentor Session";
                    userName = "SpeakEasy";
                } else {
                    title = "Study Partner";
                }
            } else {
                title = GlobalConstants.INSTANCE.callType;
            }
            if (incomingCallScreen != null) {
                incomingCallScreen.setCallerName(userName);

            } else if (outgoingCallScreen != null) {
                outgoingCallScreen.setCallerName(userName);
            }
            setCallTypeIncomingCallOnUI(title);
        }
    }

    /**
     * Reports an outgoing call status to the call's status hook. The call's canUpdateCallStatus
     * flag gates it, and completed, busy, no-answer or failed close the flag so later updates are
     * skipped. The CallSid suffix is this user's ID for experts and the invited user's ID
     * otherwise. An error reply finishes the call, and a request failure shows a dialog and
     * finishes it.
     */
    private void updateCallStatusOnServer(String status) {
        Log.d(TAG, "updateCallStatusOnServer() called with: status = [" + status + "]");

        if (call.canUpdateCallStatus()) {

            if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("busy") ||
                    status.equalsIgnoreCase("no-answer") || status.equalsIgnoreCase("failed")) {
                call.setCanUpdateCallStatus(false);
            }

            String callSID = "";

            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                callSID = call.getConferenceID() + "_" + PreferenceManager.getUserId();
            } else {
                callSID = call.getConferenceID() + "_" + call.getInviteUserExternalID();
            }


            // For customers on a reconnected call, ringing, in-progress and no-answer also send
            // analytics events.
            if (PreferenceManager.getLoggedInType().equals("customer") && isReconnectingCall()) {
                if (status.equalsIgnoreCase("ringing")) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("Call_id", call.getConferenceID());
                    data.put("Status", "Yes");
                    AppAnalytics.sendCleverTapEvent("Rejoin call ring started", data);
                } else if (status.equalsIgnoreCase("in-progress")) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("Call_id", call.getConferenceID());
                    data.put("Status", "Yes");
                    AppAnalytics.sendCleverTapEvent("Rejoin call answered", data);
                } else if (status.equalsIgnoreCase("no-answer")) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("Call_id", call.getConferenceID());
                    data.put("Status", "No");
                    AppAnalytics.sendCleverTapEvent("Rejoin call answered", data);
                }

            }

            String hookURL = call.getCallStatusHook() + "?ParentCallSid=" + call.getConferenceID() + "&CallSid=" + callSID + "&To=" + call.getCompleteClientString() + "&From=" + call.getCallerId() + "&CallStatus=" + status + "&hms=1&voxeet=1";
            NetworkRequests.updateCallStatusOnServer(hookURL, new NetworkRequests.ResultHandler<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (jsonObject.has("error") && jsonObject.getBoolean("error")) {
                            finishCall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(VolleyError e) {
                    Log.d(TAG, "onFailure() called with: e = [" + e + "]");
                    Dialogs.ErrorDialog(context, "Something went wrong", "Could not reach to server. Check internet connection.");
                    finishCall();
                }
            });
        }
    }

    /**
     * Status text goes to the attached screen; with none attached, as when the outgoing call runs
     * in the background, only a log line is written.
     */
    private void updateCallStatusOnUI(String status) {
        Log.d(TAG, "updateCallStatusOnUI() called with: status = [" + status + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateCallStatus(status, true);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateCallStatus(status, true);
        } else {
            Log.d("no call screen instance was found");
        }
    }

    private void updateCallStatusTextOnUI(String status) {
        Log.d(TAG, "updateCallStatusTextOnUI() called with: status = [" + status + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateCallStatusLabelText(status);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateCallStatusLabelText(status);
        }
    }

    private void updateCallStatusLabelVisibilityOnUI(boolean visibility) {
        Log.d(TAG, "updateCallStatusLabelVisibility() called with: visible = [" + visibility + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateCallStatusLabelVisibility(visibility);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateCallStatusLabelVisibility(visibility);
        }
    }

    private void setKeyboardStateOnUI(boolean enable) {
        Log.d(TAG, "setKeyboardStateOnUI() called with: enable = [" + enable + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateKeyBoardButtonState(enable);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateKeyBoardButtonState(enable);
        }
    }

    private void setSpeakerButtonStateOnUI(boolean enable) {
        Log.d(TAG, "setSpeakerButtonStateOnUI() called with: enable = [" + enable + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateSpeakerButtonState(enable);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateSpeakerButtonState(enable);
        }
    }

    private void setHangUpButtonStateOnUI(boolean enable) {
        Log.d(TAG, "setHangUpButtonStateOnUI() called with: enable = [" + enable + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateHangupButtonState(enable);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateHangupButtonState(enable);
        }
    }

    private void setRuningCallTimeOnUI(String time) {
        Log.d(TAG, "setRuningCallTimeOnUI() called with: time = [" + time + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.setRunningCallTime(time);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.setRunningCallTime(time);
        }
    }

    private void showCallRuningTimerOnUI(boolean show) {
        Log.d(TAG, "showCallRuningTimerOnUI() called with: visible = [" + show + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.showRuningTimer(show);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.showRuningTimer(show);
        }
    }

    private void showToastOnUI(String msg) {
        Log.d(TAG, "showToastOnUI() called with: text = [" + msg + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.showToast(msg);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.showToast(msg);
        }
    }

    private void setAssignmentTextOnUI(String assignment) {
        Log.d(TAG, "setAssignmentTextOnUI() called with: assignment = [" + assignment + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.setAssignmentText(assignment);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.setAssignmentText(assignment);
        }
    }

    private void showHangupButtonToastOnUI(String title, String msg) {
        Log.d(TAG, "showHangupButtonToastOnUI() called with: title = [" + title + "], body = [" + msg + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.showHangupButtonToast(title, msg);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.showHangupButtonToast(title, msg);
        }
    }

    private void updateNetworkIndicatorVisibilityOnUI(boolean status) {
        Log.d(TAG, "updateNetworkIndicatorVisibilityOnUI() called with: visible = [" + status + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateNetworkIndicatorVisibility(status);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateNetworkIndicatorVisibility(status);
        }
    }

    private void updateOtherPersonMuteStateOnUI(boolean state) {
        Log.d(TAG, "updateOtherPersonMuteState() called with: muteState = [" + state + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.updateOtherPersonMuteState(state);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.updateOtherPersonMuteState(state);
        }
    }

    private void setNewAssignmentButtonVisibilityOnUI(boolean status) {
        Log.d(TAG, "setNewAssignmentButtonVisibilityOnUI() called with: visibility = [" + status + "]");
        if (outgoingCallScreen != null) {
            outgoingCallScreen.setNetAssignmentButtonVisibility(status);
        } else if (incomingCallScreen != null) {
            incomingCallScreen.setNewAssignmentButtonVisibility(status);
        }
    }

    /**
     * Only stored and returned through getCallService and setCallService.
     */
    public enum CallService {
        Telecom,
        Calvofen
    }

    /**
     * Incoming-call events reported by sendIncomingCallStatus, each mapped there to a type string
     * such as call_arrived.
     */
    public enum IncomingCallServerStatus {
        Call_Arrived,
        Call_Ringing_Started,
        Call_Failed_To_Join,
        Call_Left,
        Busy_On_Telecom,
        Call_Reject,
        Call_Answered
    }

}
