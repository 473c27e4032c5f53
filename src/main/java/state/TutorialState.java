/*
 * Public mutable fields with no synchronisation, which any code can read or write through
 * INSTANCE. Because reset() swaps INSTANCE for a new object, a reference kept from before still
 * points at the old state, so callers need to go through INSTANCE each time.
 */
package state;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * State of the call on the receiving screen (call/CallScreenReceiver), kept in one singleton so that
 * a recreated screen finds it again. reset() starts a fresh one for the next call.
 */
public class TutorialState {
    public static TutorialState INSTANCE = new TutorialState();

    public static void reset() {
        INSTANCE = new TutorialState();
    }

    public boolean acceptCallAction;
    public boolean rejectCallAction;
    public boolean noCallAction;
    /**
     * These strings start empty rather than null, while callStatus and callReceivedVia start as
     * null.
     */
    public String pendingAction = "";
    public boolean callAnswered;
    public boolean checkCallConnect;
    public boolean canShowMicAlert = true;
    public int disconnectWaitSeconds = 30;
    public String callReceivedVia;
    public boolean calvofenRegisterStatus;
    /**
     * A boxed Boolean that starts at false, unlike the primitive flags, so it can also hold null.
     */
    public Boolean conferenceJoined = false;
    public boolean conferenceActive;
    public boolean callConnected;
    public boolean callStarted;
    public boolean callEnding;
    public boolean endedBeforeJoin;
    public boolean pendingEndCall;
    public boolean hangUpButtonAction;
    public String callStatus;
    public String partnerName = "";
    public String partnerImageUrl = "";
    public String callerType = "";
    public boolean assignmentEnabled;
    public List<String> assignments;
    public List<String> quizzes;
    public boolean pinEnabled;
    public boolean isRecording;
    public boolean isSpeakerOn;
    public boolean restoreSpeakerOnExit;
    public boolean muteConference;
    public boolean muteLocked;
    public boolean reserveRequested;
    public boolean reserveAllowed;
    public String showTimeLimit = "";
    public boolean timeLimitReached;
    /**
     * The timer, Views, Activity and Context stay referenced until reset() drops this object,
     * which keeps that screen reachable in the meantime.
     */
    public CountDownTimer callTimer;
    public TextView timeLimitView;
    public TextView callStatusView;
    public TextView networkStatusView;
    public LinearLayout cardLayout;
    public boolean callScreenHidden;
    public boolean callScreenVisible;
    public boolean callScreenResumed;
    public Activity activeCallScreen;
    public Context appContext;
}
