package belvitec.engVarta.app.pojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the mutable state of one call in a single object: identifiers, the current Call_State,
 * call type, hook strings, timing limits, mute, hold and recording flags, an incoming-call record,
 * an assignment list and gathered network statistics. Most fields have plain accessors; the two
 * incoming-call setters forward to the IncomingCallModel only when one is already stored, so
 * setIncomingCall must run before them. The list and JSON array are handed out as the live
 * objects, so changes made through a getter change this model. Nothing here is synchronised, so
 * callers on several threads must coordinate access themselves.
 */
public class CallModel {
    /**
     * These two start null, unlike most String fields here, which start empty, so getConferenceID
     * and getRoomID return null until set.
     */
    private String ConferenceID = null, roomID = null;

    /**
     * A new model reports No_Call until setCallState moves it on.
     */
    private Call_State CallState = Call_State.No_Call;
    /**
     * No initialiser, so getType returns null until setType is called.
     */
    private Call_TYPE callType;
    private String CallStatusHook = "", ExpertStatusHook = "";
    private boolean hasDial = false;
    private String CallerId = "";
    /**
     * Starts at 0, while the two fields below it start at 30.
     */
    private int CallTimeLimit = 0;
    private int HangupAllowedAfterSeconds = 30;
    private int CallConnectionTimeOut = 30;
    /**
     * Null until setIncomingCall; the caller-name and service-id setters do nothing while it is
     * null.
     */
    private IncomingCallModel incomingCall;
    private String CallCutHook = "";
    private boolean ShowTimeLimit = false;
    private String CompleteClientString = "";
    private String InviteUserExternalID = "";
    private String CallStartSay = "";
    private boolean canUpdateCallStatus = true;
    private boolean FinalServerCallCutInProgress = false;
    private boolean recordingStatus = false;
    /**
     * Starts as an empty ArrayList, so getAssignmentList is non-null unless
     * setAssignmentList(null) is called; the setter swaps in the given list without copying it.
     */
    private List<CallAssignment> assignmentList = new ArrayList<>();
    private String receiverCallServiceID = "";
    private boolean peerCall = false;
    private String callScreenTypeCallBack = "";

    private boolean hold = false;

    /**
     * Public and returned directly by getNetworkStats, so entries appended through addNetworkStat
     * or through the field itself all land in this one array.
     */
    public JSONArray networkStats = new JSONArray();

    /**
     * Appends to the end of networkStats, keeping arrival order; adding the same object twice
     * stores it twice.
     */
    public void addNetworkStat(JSONObject object) {
        networkStats.put(object);
    }

    public JSONArray getNetworkStats() {
        return networkStats;
    }

    /**
     * Writes selfMute, which is declared further down; Java allows this forward use because both
     * are instance members.
     */
    public void setSelfOnMute(boolean selfMute) {
        this.selfMute = selfMute;
    }

    public boolean isSelfOnMute() {
        return selfMute;
    }

    /**
     * Starts false; setCallGotConnectedOnce writes it and getWasCallConnectedOnce reads it, and it
     * returns to false only if false is passed.
     */
    private boolean callAlreadyConnected = false;
    public void setCallGotConnectedOnce(boolean b) {
        callAlreadyConnected = b;
    }
    public boolean getWasCallConnectedOnce() {
        return callAlreadyConnected;
    }


    private int callDuration = 0;

    public int getCallDuration() {
        return callDuration;
    }
    /**
     * Stores the duration as given, with no check on its sign; getCallDuration returns it
     * unchanged.
     */
    public void setCallDration(int duration) {
        callDuration = duration;
    }
    private boolean feedbackPlayed = false;

    public boolean isFeedbackPlayed() {
        return feedbackPlayed;
    }
    public void setFeedbackPlayed(boolean b) {
        feedbackPlayed = b;
    }

    private boolean selfMute = false;

    public String getDialCallSid() {
        return DialCallSid;
    }

    public void setDialCallSid(String dialCallSid) {
        DialCallSid = dialCallSid;
    }

    private String DialCallSid = "";

    public String getIncomingCallStatusForId() {
        return incomingCallStatusForId;
    }

    public void setIncomingCallStatusForId(String incomingCallStatusForId) {
        this.incomingCallStatusForId = incomingCallStatusForId;
    }

    private String incomingCallStatusForId = "";
    /**
     * Returns maxMuteLimit, which is -1 until setMaxMuteLimit is called.
     */
    public int getMaxMuteLimt() {
        return maxMuteLimit;
    }
    public void setMaxMuteLimit(int maxMuteLimit) {
        this.maxMuteLimit = maxMuteLimit;
    }

    private int maxMuteLimit = -1;



    /**
     * Backed by callScreenTypeCallBack, so the property name and the field name differ.
     */
    public String getCallScreenType() {
        return callScreenTypeCallBack;
    }

    public void setCallScreenType(String callScreenType) {
        this.callScreenTypeCallBack = callScreenType;
    }

    public OnCallUserPreferences getOnCallUser() {

        return OnCallUser;
    }

    public void setOnCallUser(OnCallUserPreferences onCallUser) {

        OnCallUser = onCallUser;
    }

    /**
     * Null until setOnCallUser is called.
     */
    private OnCallUserPreferences OnCallUser;

    public boolean getRecordingStatus() {
        return recordingStatus;
    }

    public void setRecordingStatus(boolean recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    /**
     * Call states as plain constants; no transition order is enforced here, since setCallState
     * accepts any of them.
     */
    public enum Call_State {
        No_Call,
        Conference_Invitation_Received,
        Conference_Created,
        Conference_Self_Join,
        Conference_Invitation_In_Progress,
        Conference_Invitation_Sent,
        Conference_Ringing,
        Conference_Incoming_Answering,
        Conference_Call_Connecting,
        COnference_Warning,
        Conference_Call_InProgress,
        Conference_Ending
    }

    public enum Call_TYPE {
        Incomming_Call,
        Outgoing_Call,
        Telecom_Call
    }

    /**
     * No default, so getCallEndReason returns null until a reason is set.
     */
    private Call_End_Reason CallEndReason;

    public Call_End_Reason getCallEndReason() {
        return CallEndReason;
    }

    public void setCallEndReason(Call_End_Reason callEndReason) {
        CallEndReason = callEndReason;
    }

    public enum Call_End_Reason {
        No_Answer,
        Completed,
        Busy,
        Canceled,
        Failed
    }

    public List<CallAssignment> getAssignmentList() {
        return assignmentList;
    }

    public void setAssignmentList(List<CallAssignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    public IncomingCallModel getIncomingCall() {
        return incomingCall;
    }

    public void setIncomingCall(IncomingCallModel incomingCall) {
        this.incomingCall = incomingCall;
    }

    public String getInviteUserExternalID() {
        return InviteUserExternalID;
    }

    public void setInviteUserExternalID(String inviteUserExternalID) {
        InviteUserExternalID = inviteUserExternalID;
    }

    public String getCallerId() {
        return CallerId;
    }

    public void setCallerId(String callerId) {
        this.CallerId = callerId;
    }

    public Call_TYPE getType() {
        return callType;
    }

    public void setType(Call_TYPE type) {
        this.callType = type;
    }

    public String getConferenceID() {
        return ConferenceID;
    }

    public void setConferenceID(String conferenceID) {
        this.ConferenceID = conferenceID;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public Call_State getCallState() {
        return CallState;
    }

    public void setCallState(Call_State callState) {
        this.CallState = callState;
    }

    public String getCallStatusHook() {
        return CallStatusHook;
    }

    public void setCallStatusHook(String callStatusHook) {
        this.CallStatusHook = callStatusHook;
    }

    public String getExpertStatusHook() {
        return ExpertStatusHook;
    }

    public void setExpertStatusHook(String expertStatusHook) {
        this.ExpertStatusHook = expertStatusHook;
    }

    public boolean getHasDial() {
        return hasDial;
    }

    public void setHasDial(boolean hasDial) {
        this.hasDial = hasDial;
    }

    public int getCallTimeLimit() {
        return CallTimeLimit;
    }

    public void setCallTimeLimit(int callTimeLimit) {
        this.CallTimeLimit = callTimeLimit;
    }

    public void setHangupAllowedAfterSeconds(int hangupAllowedAfterSeconds) {
        HangupAllowedAfterSeconds = hangupAllowedAfterSeconds;
    }

    public int getHangupAllowedAfterSeconds() {
        return HangupAllowedAfterSeconds;
    }

    public int getCallConnectionTimeOut() {
        return CallConnectionTimeOut;
    }

    public void setCallConnectionTimeOut(int callConnectionTimeOut) {
        CallConnectionTimeOut = callConnectionTimeOut;
    }

    public String getCallCutHook() {
        return CallCutHook;
    }

    public void setCallCutHook(String callCutHook) {
        CallCutHook = callCutHook;
    }

    public boolean getShowTimeLimit() {
        return ShowTimeLimit;
    }

    public void setShowTimeLimit(boolean showTimeLimit) {
        ShowTimeLimit = showTimeLimit;
    }

    /**
     * Forwards the name to the stored incoming call; if setIncomingCall has not yet stored one,
     * the name is dropped without error.
     */
    public void setIncomingCallCallerName(String name) {
        if (incomingCall != null) {
            incomingCall.setName(name);
        }
    }

    /**
     * Same guard as the name setter: with no incoming call stored, the service id is discarded
     * without error.
     */
    public void setIncomingCallCallerServiceId(String serviceId) {
        if (incomingCall != null) {
            incomingCall.setCallServiceUserId(serviceId);
        }

    }

    public String getCompleteClientString() {
        return CompleteClientString;
    }

    public void setCompleteClientString(String completeClientString) {
        CompleteClientString = completeClientString;
    }

    public String getCallStartSay() {
        return CallStartSay;
    }

    public void setCallStartSay(String callStartSay) {
        CallStartSay = callStartSay;
    }

    /**
     * Starts true; this class only stores the flag and does not consult it in setCallState.
     */
    public boolean canUpdateCallStatus() {
        return canUpdateCallStatus;
    }

    public void setCanUpdateCallStatus(boolean canUpdateCallStatus) {
        this.canUpdateCallStatus = canUpdateCallStatus;
    }

    public boolean isFinalServerCallCutInProgress() {
        return FinalServerCallCutInProgress;
    }

    public void setFinalServerCallCutInProgress(boolean finalServerCallCutInProgress) {
        FinalServerCallCutInProgress = finalServerCallCutInProgress;
    }

    public String getReceiverCallServiceID() {
        return receiverCallServiceID;
    }

    public void setReceiverCallServiceID(String receiverCallServiceID) {
        this.receiverCallServiceID = receiverCallServiceID;
    }

    public boolean isPeerCall() {
        return peerCall;
    }

    public void setPeerCall(boolean peerCall) {
        this.peerCall = peerCall;
    }

    public boolean isCallOnHold() {

        return hold;
    }

    /**
     * Hold starts false, and this setter stores the flag without touching CallState.
     */
    public void setCallOnHold(boolean b) {
        hold = b;
    }
}
