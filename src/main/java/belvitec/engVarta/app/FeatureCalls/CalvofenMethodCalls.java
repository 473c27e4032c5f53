/*
 * Routes the app's call operations to an implementation that lives in an on-demand call module and
 * is reached only through CalvofenInterface. getSharedInstance loads that implementation by
 * reflection into a static field, or asks DownloadAppFeatures to fetch the module and fills the
 * field from the install callback. Every forwarding method asks DownloadAppFeatures again whether
 * the module is installed before it touches the field. Because the constructor is private, the
 * forwarding methods can only be reached through getSharedInstance, so every caller has gone
 * through that resolution step at least once. The static field is shared by all callers, and any
 * code can replace it through setCalvofenIn.
 */
package belvitec.engVarta.app.FeatureCalls;

import java.lang.reflect.Method;

import belvitec.engVarta.app.DownloadAppFeatures;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;

/**
 * Facade over the call module's CalvofenInterface. Each method checks that the module is installed
 * before delegating. When it is not, or when the delegate throws, the exception is printed and
 * swallowed and the caller gets the default: nothing done, "" or false.
 */
public class CalvofenMethodCalls {
    private static final String TAG = "CalvofenMethodCalls";
    /**
     * Static, so one implementation serves every caller. It is null until reflection or
     * setCalvofenIn assigns it, and the forwarding methods read it without a null check; when it
     * is null, the exception lands in their catch blocks.
     */
    private static CalvofenInterface CalvofenIn;
    /**
     * Created on the first getSharedInstance call and returned on every later call; it is never
     * replaced.
     */
    private static CalvofenMethodCalls instance;

    /**
     * Private, so getSharedInstance is the only way to obtain an instance.
     */
    private CalvofenMethodCalls() {

    }

    /**
     * Also used by the install callback. It overwrites whatever was resolved before, and a null
     * argument makes later forwarded calls fail into their catch blocks.
     */
    public static void setCalvofenIn(CalvofenInterface calvofenIn) {
        CalvofenIn = calvofenIn;
    }

    /**
     * Every call re-resolves the implementation. If the call module is missing, a download starts
     * and this returns at once; CalvofenIn is set only later by featureInstalled, so calls made in
     * between take the not-installed branch.
     */
    public static CalvofenMethodCalls getSharedInstance() {
        if (instance == null) {
            instance = new CalvofenMethodCalls();
        }
        try{
            // The call module is a dynamic feature, so its implementation is loaded reflectively.
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)){
                // This name must match the class in the call module. A mismatch throws
                // ClassNotFoundException, which is printed and leaves CalvofenIn as it was.
                Class<?> cls = Class.forName("belvitec.engVarta.app.call.Calvofen");
                // getMethod finds only a public method named getInstance with no parameters.
                // Passing null to invoke works only because that method is static; otherwise
                // invoke throws and the outer catch handles it.
                Method meth = cls.getMethod("getInstance");
                // If the returned object does not implement CalvofenInterface, the cast throws
                // ClassCastException, which is caught below and leaves the field unchanged.
                CalvofenIn = (CalvofenInterface) meth.invoke(null);
            }else{
                // Each getSharedInstance call made while the module is missing issues another
                // download request with a new callback object.
                DownloadAppFeatures.getInstance().downloadFeature(DownloadAppFeatures.Feature.Call, true ,new DownloadAppFeatures.InstallBlock() {
                    @Override
                    public void featureFailedToInstall() {
                        Log.d(TAG, "featureFailedToInstall() called");
                        // On a failed install CalvofenIn keeps its previous value, and this UI
                        // helper runs in its place.
                        GlobalsFunctions.enableConcerningUIsOnSDKRegistration();
                    }

                    @Override
                    public void featureInstalled() {
                        Log.d(TAG, "featureInstalled() called");
                        // Runs after the download finishes. Exceptions are swallowed so the
                        // callback never throws back into the installer, and CalvofenIn then stays
                        // unset.
                        try{
                            Class<?> cls = Class.forName("belvitec.engVarta.app.call.Calvofen");
                            Method meth = cls.getMethod("getInstance");
                            // Goes through the setter, so the result is the same as the direct
                            // field write in the installed branch.
                            setCalvofenIn((CalvofenInterface) meth.invoke(null));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Returned whether or not CalvofenIn has been set yet.
        return instance;
    }
    
    /**
     * Returns the user id reported by the module.
     */
    public String SDKUserID(){
        Log.d(TAG, "SDKUserID() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                return CalvofenIn.SDKUserID();
            }else{
                Log.d(TAG, "SDKUserID: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached both when the module is not installed and when the delegate throws, so an empty
        // result does not tell a caller which case occurred.
        return "";
    }

    /**
     * The handler is passed through unchanged. When the module is missing it is never invoked, so
     * a caller waiting on it gets no signal.
     */
    public void closeSession(CalvofenInterface.sessionHandler<Void> handler){
        Log.d(TAG, "closeSession() called with: handler = [" + handler + "]");
        try{
            // If the module is installed but CalvofenIn was never set, the resulting
            // NullPointerException is caught below, like any other delegate error, and the handler
            // is not called.
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.closeSession(handler);
            }else{
                Log.d(TAG, "closeSession: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void createAndJoinConference(String access_key, String videoId, int liveStreamStatus , CalvofenInterface.createConferenceHandler<String> handler) {
        // The access key is logged as *** rather than its value, and videoId is logged under the
        // room_id label.
        Log.d(TAG, "createAndJoinConference() called with: access_key = [***], room_id = [" + videoId + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.createAndJoinConference(access_key,videoId,liveStreamStatus,handler);
            }else{
                Log.d(TAG, "createAndJoinConference: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fire and forget: nothing reports back to the caller whether the decline reached the module.
     */
    public void declineConference(String conferenceID) {
        Log.d(TAG, "declineConference() called with: conferenceID = [" + conferenceID + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.declineConference(conferenceID);
            }else{
                Log.d(TAG, "declineConference: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The routes come back only through blockHandler. On the not-installed path the handler is
     * never called.
     */
    public void getAudioRoutesWithActiveRoute(CalvofenInterface.AudioHandler<Void> blockHandler) {
        Log.d(TAG, "getAudioRoutesWithActiveRoute() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.getAudioRoutesWithActiveRoute(blockHandler);
            }else{
                Log.d(TAG, "getAudioRoutesWithActiveRoute: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same contract as getAudioRoutesWithActiveRoute: the result arrives only through the handler,
     * and nothing arrives when the module is missing.
     */
    public void getCurrentAudioRoute(CalvofenInterface.AudioRouteHandler<Void> blockHandler) {
        Log.d(TAG, "getCurrentAudioRoute() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.getCurrentAudioRoute(blockHandler);
            }else{
                Log.d(TAG, "getCurrentAudioRoute: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void initSDK(String consumerKey, String consumerSecret) {
        // Only the secret is masked; the consumer key appears in the debug log as given.
        Log.d(TAG, "initSDK() called with: key = [" + consumerKey + "], secret = [***]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.initSDK(consumerKey,consumerSecret);
            }else{
                Log.d(TAG, "initSDK: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The invite result is delivered solely through handler, which stays uncalled when the module
     * is missing or the delegate throws.
     */
    public void inviteUser(String conferenceID, String userID, CalvofenInterface.InviteHandler<Void> handler) {
        Log.d(TAG, "inviteUser() called with: conferenceID = [" + conferenceID + "], userID = [" + userID + "], handler = [" + handler + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.inviteUser(conferenceID,userID,handler);
            }else{
                Log.d(TAG, "inviteUser: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the module whether a Bluetooth audio device is connected.
     */
    public boolean isBluetoothDeviceConnected() {
        Log.d(TAG, "isBluetoothDeviceConnected() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                return CalvofenIn.isBluetoothDeviceConnected();
            }else{
                Log.d(TAG, "stopVideo: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // This false covers three cases: module not installed, delegate exception, and no device
        // connected.
        return false;
    }

    /**
     * Reports the module's conference state. As with the other boolean methods, false is also the
     * answer when the module is unavailable.
     */
    public boolean isInConference() {
        Log.d(TAG, "isInConference() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                return CalvofenIn.isInConference();
            }else{
                Log.d(TAG, "isInConference: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * False when the module is missing or throws, which a caller cannot tell apart from a closed
     * socket.
     */
    public boolean isSocketOpen() {
        Log.d(TAG, "isSocketOpen() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                return CalvofenIn.isSocketOpen();
            }else{
                Log.d(TAG, "isSocketOpen: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the conference id and the handler are logged; userId and from are forwarded without
     * being logged.
     */
    public void joinConference(String videoCallConferenceId, String userId, String from, CalvofenInterface.JoinHandler<Void> handler) {
        Log.d(TAG, "joinConference() called with: ConferenceID = [" + videoCallConferenceId + "], hander = [" + handler + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                // The fifth argument is always null here, so callers of this facade cannot supply
                // it.
                CalvofenIn.joinConference( videoCallConferenceId,  userId,  from,  handler, null);
            }else{
                Log.d(TAG, "joinConference: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the leave handler through. If the module is missing, the handler is not called and no
     * leave happens.
     */
    public void leaveConference(CalvofenInterface.LeaveHandler handler) {
        Log.d(TAG, "leaveConference() called with: handler = [" + handler + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.leaveConference(handler);
            }else{
                Log.d(TAG, "leaveConference: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * mutAtValue is forwarded as-is; this class keeps no mute state of its own.
     */
    public void putCallOnMute(boolean mutAtValue) {
        Log.d(TAG, "putCallOnMute() called with: mute = [" + mutAtValue + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.putCallOnMute( mutAtValue);
            }else{
                Log.d(TAG, "putCallOnMute: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only forwards the registration. Calling it before the module is installed does nothing and
     * is not queued for later.
     */
    public void registerAudioDeviceObserver() {
        Log.d(TAG, "registerAudioDeviceObserver() called");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.registerAudioDeviceObserver();
            }else{
                Log.d(TAG, "registerAudioDeviceObserver: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * place is used only in the debug message and is not passed to the module.
     */
    public void resetHMSSDK(Boolean isFromUser, String place) {
        Log.d(TAG, "resetHMSSDK() called  from place " + place);
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                // Only isFromUser reaches the module.
                CalvofenIn.resetHMSSDK(isFromUser);
            }else{
                Log.d(TAG, "switchAudioRouteInPreferredOrder: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both the message text and the conference id are written to the debug log in full before
     * forwarding.
     */
    public void sendMessage(String messege, String conferenceID) {
        Log.d(TAG, "sendMessage() called with: messege = [" + messege + "], conferenceID = [" + conferenceID + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.sendMessage(messege,conferenceID);
            }else{
                Log.d(TAG, "sendMessage: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The route value is an enum defined by CalvofenInterface and is forwarded without checks.
     */
    public void setAudioRoute(CalvofenInterface.audioRoute route) {
        Log.d(TAG, "setAudioRoute() called with: route = [" + route + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.setAudioRoute(route);
            }else{
                Log.d(TAG, "setAudioRoute: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The int is forwarded unchanged; no range check is made here.
     */
    public void setComfortNoice(int noice) {
        Log.d(TAG, "setComfortNoice() called with: noice = [" + noice + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.setComfortNoice(noice);
            }else{
                Log.d(TAG, "setComfortNoice: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The recording result arrives only through handler, which is skipped when the module is
     * missing.
     */
    public void startRecording(CalvofenInterface.RecordingHandler<Void> handler) {
        Log.d(TAG, "startRecording() called with: handler = [" + handler + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.startRecording(handler);
            }else{
                Log.d(TAG, "startRecording: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * id, firstName and key are all written to the debug log unmasked, with key appearing under
     * the image label.
     */
    public void startSession(String id, String firstName , String key, CalvofenInterface.sessionHandler<Void> hander) {
        Log.d(TAG, "startSession() called with: id = [" + id + "], name = [" + firstName + "], image = [" + key + "], hander = [" + hander + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.startSession(id, firstName ,key, hander);
            }else{
                Log.d(TAG, "startSession: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirror of startRecording: same handler type and the same silent skip when the module is
     * missing.
     */
    public void stopRecording(CalvofenInterface.RecordingHandler<Void> handler) {
        Log.d(TAG, "stopRecording() called with: handler = [" + handler + "]");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                CalvofenIn.stopRecording(handler);
            }else{
                Log.d(TAG, "stopRecording: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments; which route comes next is decided inside the module.
     */
    public void switchAudioRouteInPreferredOrder() {
        Log.d(TAG, "switchAudioRouteInPreferredOrder() called  Switching to");
        try{
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                // Always passes an empty string as the argument.
                CalvofenIn.switchAudioRouteInPreferredOrder("");
            }else{
                Log.d(TAG, "switchAudioRouteInPreferredOrder: Module is not installed yet");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        
    }
}
