/*
 * Declares a conference and audio SDK contract. It covers starting and closing a session,
 * creating, joining, inviting to, declining and leaving conferences, recording, mute, messaging,
 * comfort noise and audio routing. Results come back through the nested handler interfaces instead
 * of return values, except for isInConference, SDKUserID, isSocketOpen and
 * isBluetoothDeviceConnected.
 */
package belvitec.engVarta.app.FeaturesInterfaces;

import java.util.List;
import java.util.Map;

public interface CalvofenInterface {

    /**
     * conferenceCreated passes the new conference's id and alias. This handler is given both to
     * createAndJoinConference and to joinConference.
     */
    interface createConferenceHandler<T>{
        void conferenceCreated(String conferenceId, String conferenceAlias);
        void conferenceJoinedSuccess();
        void onError();
    }

    /**
     * Routes that setAudioRoute takes and that AudioRouteHandler reports back.
     */
    enum audioRoute {
        ROUTE_BLUETOOTH,
        ROUTE_PHONE,
        ROUTE_SPEAKER,
        ROUTE_HEADPHONES,
        ROUTE_AUTOMATIC
    }

    interface JoinHandler<T>{
        void onSuccess();
        void onFail();
    }

    interface LeaveHandler<T>{
        void onSuccess();
        void onFail();
    }

    /**
     * The only handler whose failure callback carries a Throwable; startSession and closeSession
     * use it.
     */
    interface sessionHandler<T>{
        void onSuccess();
        void onFail(Throwable e);
    }

    interface InviteHandler<T>{
        void onSuccess();
        void onFail();
    }

    interface RecordingHandler<T>{
        void onSuccess();
        void onFail();
    }

    interface VideoHandler<T>{
        void onSuccess();
        void onFail();
    }

    /**
     * currentRoute reports a single route as a map. onSuccess reports every route as a list of
     * maps, together with the active one.
     */
    interface AudioHandler<T>{
        void currentRoute(Map<String, String> tem);
        void onSuccess(List<Map<String, String>> list, Map<String, String> activeRoute);
    }

    interface AudioRouteHandler<T>{
        void onSuccess(audioRoute tem);
    }

    interface AudioRouteSwitchHandler<T>{
        void onSuccess();
        void onFailure();
    }

    /**
     * Fired when audio devices change, once registerAudioDeviceObserver has been called.
     */
    interface AudioDeviceHandler<T>{
        void onAudioDeviceChanged();
    }

    void registerAudioDeviceObserver();
    void getAudioRoutesWithActiveRoute(AudioHandler<Void> audioHandler);
    void getCurrentAudioRoute(AudioRouteHandler<Void> audioRouteHandler);
    void setAudioRoute(audioRoute tem);
    /**
     * Takes both a join handler and a conference handler, so join results can come back through
     * either one.
     */
    void joinConference(String conferenceId,String metaUserId, String userId, JoinHandler<Void> joinHandler,createConferenceHandler<String> conferenceHandler);
    void inviteUser(String userEmail,String conferenceId, InviteHandler<Void> inviteHandler);
    boolean isInConference();
    void startRecording( RecordingHandler<Void> recordingHandler);
    void stopRecording( RecordingHandler<Void> recordingHandler);
    /**
     * Takes a raw LeaveHandler, while the other methods take parameterised handlers.
     */
    void leaveConference( LeaveHandler leaveHandler);
    void createAndJoinConference(String userId, String email, int timeoutMS, createConferenceHandler<String> conferenceHandler);
    void putCallOnMute(boolean mute);
    void declineConference(String id);
    void sendMessage(String text, String userId);
    void switchAudioRouteInPreferredOrder(String conferenceID);
    void startSession(String userId, String consumerKey, String consumerSecret, CalvofenInterface.sessionHandler sessionHandler);
    void closeSession(CalvofenInterface.sessionHandler sessionHandler);
    void initSDK(String consumerKey, String consumerSecret);
    String SDKUserID();
    void setComfortNoice(int levelDB);
    void resetHMSSDK(Boolean isRegistering);
    boolean isSocketOpen();
    boolean isBluetoothDeviceConnected();
}
