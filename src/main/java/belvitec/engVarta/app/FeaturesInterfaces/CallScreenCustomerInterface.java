/*
 * Declares the UI commands that a customer-side call screen implements so that other code can
 * drive it during a call. They cover call status text and progress, the enabled state of each
 * button, hold, mute, speaker, recording, the running timer, network signal, caller details,
 * assignments, callbacks and picture-in-picture. Every method except isInPIPMode is a void
 * command.
 */
package belvitec.engVarta.app.FeaturesInterfaces;

public interface CallScreenCustomerInterface {

    void finishScreen();

    void updateCallStatus(String buttonText, Boolean showProgress);

    void updateAssignmentLayout(boolean isVisible);

    /**
     * The only query here, so callers can ask whether the screen is in picture-in-picture before
     * changing its UI.
     */
    boolean isInPIPMode();

    void stopmusic();

    void enableMuteButton(boolean enable);

    void showToast(String errorMessage);

    void showHangupButtonToast(String title, String description);

    void updateCallStatusLabelVisibility(boolean visible);

    void updateCallStatusLabelText(String callStatusLabelText);

    void updateKeyBoardButtonState(boolean isEnabled);

    void updateSpeakerButtonState(boolean isEnabled);

    void updateHangupButtonState(boolean isEnabled);

    /**
     * Takes an int visibility, unlike the boolean flags used by most other methods here.
     */
    void updateReservedCallBackVisibility(int visibility);

    void updateReserveCallbackButtonVisibility(int visibility);

    void setMuteButtonState(boolean isOn);

    void switchSpeakerButtonUI(String mode);

    void updateUIForHold(boolean hold);

    void updateClaimedCallBackText(String callbackText);

    void updateNetworkIndicatorVisibility(boolean visible);

    void updateOtherPersonMuteState(boolean muted);

    void setNetAssignmentButtonVisibility(boolean isVisible);

    void updateRecordingStatus(boolean isOn);

    void updateRecordingView(boolean isVisible);

    void setRunningCallTime(String checkconnecttime);

    void showRuningTimer(boolean doShow);

    void showPeerCallAssignments(boolean show);

    void setAssignmentText(String assignmentsText);

    void showGetNewAssignment(boolean en);

    void updateCallBackCount(String dueCallBackCount);

    void updateCallBack_MBG();

    void setCallerName(String callerName);

    void setCallType(String callingType);

    void setCallerImage(String callerImage);

    /**
     * Takes an action string, while the receiver screen's toggleSpeaker takes none.
     */
    void toggleSpeaker(String action);

    void showWeakNetwork(String action, String type, boolean themb);

    /**
     * The signal count and the data-connection flag arrive together, so both can be shown in one
     * update.
     */
    void setSignalCount(int signalCount, boolean isDataConnected);

    void enableQuestionButton(boolean enable);

    void enableNotesButton(boolean enable);

    void enableUserDetailButton(boolean enable);

    void outFromPIP();

    void enableAssignmentButton(boolean enable);

    void inviteRejectedPushAction();
}
