/*
 * Declares the UI commands that a receiver-side call screen implements. It largely mirrors the
 * customer screen's commands for status, buttons, hold, mute, speaker, recording, timer, network,
 * caller details, assignments and callbacks. It has no picture-in-picture methods, and it adds
 * updateUI and alertViewToRejectCall. Every method returns void.
 */
package belvitec.engVarta.app.FeaturesInterfaces;

public interface CallScreenReceiverInterface {

    void finishScreen();

    void updateAssignmentLayout(boolean isVisible);

    void stopmusic();

    void enableMuteButton(boolean enable);

    void showToast(String errorMessage);

    void showHangupButtonToast(String title, String description);

    void updateCallStatusLabelText(String callStatusLabelText);

    void updateKeyBoardButtonState(boolean isEnabled);

    void updateSpeakerButtonState(boolean isEnabled);

    void updateHangupButtonState(boolean isEnabled);

    void setMuteButtonState(boolean isOn);

    void switchSpeakerButtonUI(String mode);

    void updateUIForHold(boolean hold);

    /**
     * Takes no arguments, so the screen refreshes itself from its own state.
     */
    void updateUI();

    void updateClaimedCallBackText(String callbackText);

    void updateOtherPersonMuteState(boolean muted);

    void updateRecordingStatus(boolean isOn);

    void updateRecordingView(boolean isVisible);

    void showRuningTimer(boolean doShow);

    void setRunningCallTime(String checkconnecttime);

    void updateCallStatus(String buttonText, Boolean showProgress);

    void setNewAssignmentButtonVisibility(boolean isVisible);

    void updateCallStatusLabelVisibility(boolean visible);

    /**
     * Takes no argument, unlike the customer screen's toggleSpeaker(String).
     */
    void toggleSpeaker();

    void showWeakNetwork(String action, String type, boolean themb);

    void setSignalCount(int signalCount, boolean isDataConnected);

    void setCallerName(String callerName);

    void setCallType(String callingType);

    void setCallerImage(String callerImage);

    void updateNetworkIndicatorVisibility(boolean visible);

    void enableAssignmentButton(boolean enable);

    void showPeerCallAssignments(boolean show);

    void setAssignmentText(String completeAssignment);

    void showGetNewAssignment(boolean isAllAssignmentsDone);

    /**
     * Takes an int visibility rather than a boolean.
     */
    void updateReserveCallbackButtonVisibility(int visibility);

    void updateCallBackCount(String dueCallBackCount);

    void updateCallBack_MBG();

    void updateReservedCallBackVisibility(int visibility);

    /**
     * Asks the screen to show an alert for rejecting the call.
     */
    void alertViewToRejectCall();

    void enableQuestionButton(boolean enable);

    void enableNotesButton(boolean enable);

    void enableUserDetailButton(boolean enable);
}
