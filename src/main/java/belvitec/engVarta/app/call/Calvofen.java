/*
 * Wraps one lazily built HMSSDK behind CalvofenInterface. It joins and leaves rooms, forwards room
 * events to the shared CallViewModel, and controls audio routing, mute and local video. A
 * successful join starts three things: an RTC stats observer whose audio samples feed running
 * totals, a five-second timer that turns those totals into a MOS call-quality score, and a
 * debounced audio-device listener that picks the output route again. resetHMSSDK is the common
 * teardown. It stops stats and clears the session and manual-route flag, and on request it also
 * leaves the room and drops the SDK, so the next access rebuilds it. The singleton, the SDK and
 * the debounce fields are static and shared with DebouncedAudioDeviceListener.
 */
package belvitec.engVarta.app.call;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.hms.video.audio.HMSAudioManager;
import live.hms.video.connection.stats.HMSLocalAudioStats;
import live.hms.video.connection.stats.HMSLocalVideoStats;
import live.hms.video.connection.stats.HMSRTCStatsReport;
import live.hms.video.connection.stats.HMSRemoteAudioStats;
import live.hms.video.connection.stats.HMSRemoteVideoStats;
import live.hms.video.connection.stats.HMSStatsObserver;
import live.hms.video.error.HMSException;
import live.hms.video.media.settings.HMSAudioTrackSettings;
import live.hms.video.media.settings.HMSTrackSettings;
import live.hms.video.media.settings.HMSVideoTrackSettings;
import live.hms.video.media.settings.PhoneCallState;
import live.hms.video.media.tracks.HMSLocalAudioTrack;
import live.hms.video.media.tracks.HMSLocalVideoTrack;
import live.hms.video.media.tracks.HMSTrack;
import live.hms.video.media.tracks.HMSVideoTrack;
import live.hms.video.sdk.HMSActionResultListener;
import live.hms.video.sdk.HMSMessageResultListener;
import live.hms.video.sdk.HMSSDK;
import live.hms.video.sdk.HMSUpdateListener;
import live.hms.video.sdk.models.HMSConfig;
import live.hms.video.sdk.models.HMSLocalPeer;
import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.HMSRemovedFromRoom;
import live.hms.video.sdk.models.HMSRoleChangeRequest;
import live.hms.video.sdk.models.HMSRoom;
import live.hms.video.sdk.models.enums.HMSPeerUpdate;
import live.hms.video.sdk.models.enums.HMSRoomUpdate;
import live.hms.video.sdk.models.enums.HMSTrackUpdate;
import live.hms.video.sdk.models.trackchangerequest.HMSChangeTrackStateRequest;
import live.hms.video.sdk.transcripts.HmsTranscripts;
import live.hms.video.sessionstore.HmsSessionStore;

import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class Calvofen implements CalvofenInterface, HMSStatsObserver {

    /**
     * Holds the room session ID from the last accepted onJoin and is cleared to "" by resetHMSSDK.
     * onJoin uses it to spot repeated join events, and the error and removal paths use it to
     * report which session ended.
     */
    private String sessionId;
    private static Calvofen instance = null;
    /**
     * Static, so every caller shares one SDK. resetHMSSDK(true) sets it to null, and the next
     * getHmsSdkInstance call builds a fresh one with no listeners or observers attached.
     */
    private static HMSSDK hmsSdkInstance = null;
    private static final String TAG = "HMS";
    /**
     * Shared globals that give the push context for CallViewModel and the customer and teacher
     * call screens, whose presence is read as "a call is on screen".
     */
    static GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Set by setAudioRoute and consumed by the next debounced device change, so a route the user
     * picked survives one automatic re-route.
     */
    private static boolean audio_route_changed_manully = false;
    /**
     * Written by DebouncedAudioDeviceListener each time it restarts its timer, so the previous
     * pending run can be removed first.
     */
    static Runnable debounceRunnable;
    private static final int DEBOUNCE_DELAY_MS = 500;
    /**
     * Bound to the main looper, so debounced device handling and the UI updates it triggers run on
     * the main thread.
     */
    static Handler debounceHandler = new Handler(Looper.getMainLooper());
    private final int MOS_UPDATE_INTERVAL_MS = 5000;

    /**
     * Running totals for the current MOS interval. count grows once for every remote audio sample
     * and rttCount once for every local RTT sample; each average divides by its own count.
     */
    private double totalRtt = 0, totalJitter = 0;
    private long totalPacketsLost = 0, totalPacketsReceived = 0;
    private int count = 0;
    private int rttCount = 0;
    /**
     * The no-arg Handler binds to the looper of the thread that constructs Calvofen, so
     * getInstance must first be called on a thread that has a Looper, or construction throws.
     */
    private final Handler mosUpdateHandler = new Handler();

    /**
     * Building the singleton also builds the SDK, so getHmsSdkInstance finds it ready on first
     * use.
     */
    private Calvofen() {
        initializeHMSSDK();
    }

    // Converts packet loss, RTT and jitter into an R-factor and maps it to a MOS score
    private double MOSModel(double packetLoss, double averageRtt, double jitter) {
        // packetLoss is a fraction from 0 to 1, so 5 lost out of 100 packets gives 0.05 and R =
        // 93.2 - 1.0 = 92.2.
        double R = 93.2 - 20 * packetLoss;
        // Jitter is weighted by how large it is: up to 20 it counts twice, up to 40 seven times,
        // and above 40 ten times. For example, RTT 100 and jitter 10 give 0.6*100 + 2*10 = 80.
        double effectiveDelay = 0.6 * averageRtt + (jitter <= 20 ? 2 : jitter <= 40 ? 7 : 10) * jitter;
        // The second delay term applies only above 177.3, adding 0.11 for each unit past it. With
        // loss 0 and delay 80: 0.18*93.2^2 - 93.2*27.9 + 1126.62 = 89.86, minus 0.024*80 = 1.92,
        // gives about 87.94.
        double rFactor = 0.18 * R * R - R * 27.9 + 1126.62 - (0.024 * effectiveDelay + (effectiveDelay - 177.3) * 0.11 * (effectiveDelay > 177.3 ? 1 : 0));
        // The score is clamped to 1.0 below 0 and to 4.5 above 100. A NaN rFactor fails both tests
        // and comes back as NaN.
        if (rFactor < 0) return 1.0;
        if (rFactor > 100) return 4.5;
        // Continuing the example, rFactor 87.94 gives 1 + 3.078 + 0.207, about 4.29.
        return 1 + 0.035 * rFactor + 0.000007 * rFactor * (rFactor - 60) * (100 - rFactor);
    }



    /**
     * Runs after every successful join. The result is only logged, and the call goes on whether or
     * not it succeeds.
     */
    private void StartNoiseCancelation() {
        getHmsSdkInstance().enableNoiseCancellation(true, new HMSActionResultListener() {
            @Override
            public void onError(HMSException e) {
                Log.e(TAG, "Failed to enable noise cancellation: " + e.getMessage());
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "Noise cancellation enabled");
            }
        });
    }


    /**
     * Static entry point that runs one MOS cycle on the given instance, since
     * calculateAndReportMos itself is private.
     */
    public static void triggerMosUpdate(Calvofen calvofenInstance) {
        calvofenInstance.calculateAndReportMos();
    }

    /**
     * Calculates the MOS score from the collected RTT, jitter, packet loss and packets received,
     * reports it to the CallViewModel and schedules the next calculation.
     */
    private void calculateAndReportMos() {
        // With no samples in either counter, nothing is reported, but the next run is still
        // scheduled. The loop keeps going every five seconds until stopObservingStats removes it.
        if (count > 0 || rttCount > 0) {
            // Each average falls back to 0 when its own counter is zero, so RTT can be used even
            // when no remote audio arrived, and the reverse.
            double averageRtt = rttCount > 0 ? totalRtt / rttCount : 0;
            double averageJitter = count > 0 ? totalJitter / count : 0;
            // When no packets were counted, this is 0/0, which gives NaN. NaN passes through
            // MOSModel, and the isNaN check below then skips reporting.
            double packetLoss = (double) totalPacketsLost / (totalPacketsLost + totalPacketsReceived);

            double MOSVALUE = MOSModel(packetLoss, averageRtt, averageJitter);
            Log.d(TAG, "MOS Score: " + MOSVALUE);

            if (!Double.isNaN(MOSVALUE)) // Ensure valid MOS value
                CallViewModel.getSharedInstance(gc.Push_context).onNetworkStatReceived(MOSVALUE);

            // Reset stats for the next interval
            resetStats();
        }

        // Schedule next MOS calculation and reporting
        mosUpdateHandler.postDelayed(new DispatchRunnable(this, 2), MOS_UPDATE_INTERVAL_MS);
    }


    /**
     * Resets the stored statistics.
     */
    private void resetStats() {
        // Clears every total and both counters together, so each report covers only the samples
        // since the previous report or stop.
        totalRtt = 0;
        totalJitter = 0;
        totalPacketsLost = 0;
        totalPacketsReceived = 0;
        count = 0;
        rttCount = 0;
    }

    /**
     * Never returns null, because a missing SDK is rebuilt here. Callers that check the result for
     * null therefore always see an instance.
     */
    public static HMSSDK getHmsSdkInstance() {
        // Lazy initialization of HMSSDK
        if (hmsSdkInstance == null) {
            initializeHMSSDK();
        }
        return hmsSdkInstance;
    }

    private static void initializeHMSSDK() {
        if (hmsSdkInstance == null) {
            // Audio starts unmuted in voice mode with the SDK's internal audio manager kept on.
            // Video starts muted, so startVideo must unmute it.
            HMSAudioTrackSettings audioTrackSettings = new HMSAudioTrackSettings.Builder()
                    .setDisableInternalAudioManager(false)
                    .setPhoneCallMuteState(PhoneCallState.DISABLE_MUTE_ON_VOIP_PHONE_CALL_RING)
                    .setAudioMode(HMSAudioTrackSettings.HMSAudioMode.HMSAUDIOMODEVOICE)
                    .initialState(HMSTrackSettings.InitState.UNMUTED)
                    .build();
            HMSVideoTrackSettings videoTrackSettings = new HMSVideoTrackSettings.Builder()
                    .initialState(HMSTrackSettings.InitState.MUTED)
                    .build();
            HMSTrackSettings trackSettings = new HMSTrackSettings.Builder()
                    .audio(audioTrackSettings)
                    .video(videoTrackSettings)
                    .build();
            // Builds on the application context, so the SDK holds no reference to an activity.
            hmsSdkInstance = new HMSSDK.Builder(AppController.getContext().getApplicationContext())
                    .setTrackSettings(trackSettings)
                    .build();
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each constructing an instance.
     */
    public static CalvofenInterface getInstance() {
        if (instance == null) {
            synchronized (Calvofen.class) {
                if (instance == null) {
                    instance = new Calvofen();  // Lazy initialization
                }
            }
        }
        return instance;
    }

    @Override
    public String SDKUserID() {
        // if doesn't have any call and user is not online.
        HMSSDK sdk = getHmsSdkInstance();
        // Returns "" both when no room is joined and when the room has no local peer yet.
        if (sdk == null || sdk.getRoom() == null) {
            // Code to handle the case when the user is not in a room
            return "";
        } else {
            HMSLocalPeer localPeer = getHmsSdkInstance().getLocalPeer();
            return localPeer != null ? localPeer.getPeerID() : "";
        }
    }

    @Override
    public void closeSession(sessionHandler haner) {
        Log.d(TAG, "closeSession() called with: haner = [" + haner + "]");
        haner.onSuccess();
    }

    @Override
    public void createAndJoinConference(String conferenceAlias, String sessionId, int numUsers, createConferenceHandler<String> handler) {
        Log.d(TAG, "createAndJoinConference() called");
        // The conference ID is empty, sessionId is passed as the roomID argument and
        // conferenceAlias as the roomAlias. No JoinHandler is given, so only the
        // createConferenceHandler hears the outcome.
        joinConference("", sessionId, conferenceAlias, null, handler);
    }

    @Override
    public void declineConference(String conferenceID) {
        Log.d(TAG, "declineConference() called with: conferenceID = [" + conferenceID + "]");
        // TODO: Implement logic to handle the decline of an incoming call in HMS SDK
        // This might involve sending a signal to decline the call
    }






    @Override
    public void getAudioRoutesWithActiveRoute(final AudioHandler<Void> handler) {
        Log.d(TAG, "getAudioRoutesWithActiveRoute() called with: handler = [" + handler + "]");

        // Any exception here is only logged, and the handler is never called.
        try {
            // Retrieve all available audio routes
            List<HMSAudioManager.AudioDevice> audioDevices = getHmsSdkInstance().getAudioDevicesList();



            // Log the number of routes retrieved
            Log.d(TAG, "getAudioRoutesWithActiveRoute: Number of available routes: " + audioDevices.size());

            // Create a list to hold the audio routes
            List<Map<String, String>> audioRoutes = new ArrayList<>();

            // Loop through the retrieved audio devices and map them to CalvofenInterface routes
            for (HMSAudioManager.AudioDevice device : audioDevices) {
                HashMap<String, String> map = new HashMap<>();
                // Devices without a matching route, such as AUTOMATIC, are left out of the list.
                audioRoute route = mapAudioDeviceToRoute(device);  // Map the device to a route
                if (route != null) {
                    map.put("id", route.name());
                    map.put("name", device.toString());
                    map.put("type", route.toString());
                    audioRoutes.add(map);
                }
            }

            // Get the current active route
            getCurrentAudioRoute(new AudioRouteHandler<Void>() {
                @Override
                public void onSuccess(audioRoute route) {
                    HashMap<String, String> activeRoute = new HashMap<>();
                    // For the active route, "name" is the route's text, while list entries use the
                    // device's text.
                    activeRoute.put("id", route.name());
                    activeRoute.put("name", route.toString());
                    activeRoute.put("type", route.toString());

                    // Notify the handler with the current route
                    handler.currentRoute(activeRoute);
                    handler.onSuccess(audioRoutes, activeRoute);
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "Exception to get current audio route: " + e.getMessage());
        }
    }




    @Override
    public void getCurrentAudioRoute(final AudioRouteHandler<Void> handler) {
        try {
            // The handler is called only when the device is non-null and maps to a route. In every
            // other case the call just logs.
            HMSAudioManager.AudioDevice audioRoute = getHmsSdkInstance().getAudioOutputRouteType();

            if (audioRoute != null) {
                audioRoute audioRouteEnum = mapAudioDeviceToRoute(audioRoute);

                // Ensure the mapped route is not null
                if (audioRouteEnum != null) {
                    handler.onSuccess(audioRouteEnum);
                } else {
                    Log.d(TAG, "Current Audio Route is NULL");
                }
            } else {
                Log.d(TAG, "Current Audio Device is NULL");
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to get current audio route:: " + e.getMessage());
        }
    }


    @Override
    public void initSDK(String key, String secret) {
        // Keys are not used with this SDK. The secret is masked so it never reaches the log.
        Log.d(TAG, "initSDK() called with: key = [" + key + "], secret = [***]");
    }

    @Override
    public void inviteUser(String conferenceID, String userID, InviteHandler<Void> handler) {
        Log.d(TAG, "inviteUser() called with: conferenceID = [" + conferenceID + "], userID = [" + userID + "]");
        // HMS SDK might not have a direct equivalent for inviting users
        // This might be handled by your application's logic or through another service
        Log.d(TAG, "with HMS SDK invite is not required");
        // No invitation is sent. Success is reported straight away.
        handler.onSuccess();
    }

    @Override
    public boolean isBluetoothDeviceConnected() {
        Log.d(TAG, "isBluetoothDeviceConnected() called");
        boolean isConnected = false;

        // Fetching the list of available audio devices
        List<HMSAudioManager.AudioDevice> audioDevices = getHmsSdkInstance().getAudioDevicesList();


        // Iterating through the devices to check for Bluetooth
        for (HMSAudioManager.AudioDevice device : audioDevices) {
            // AudioDevice is an enum, so identity comparison matches the BLUETOOTH entry exactly.
            if (device == HMSAudioManager.AudioDevice.BLUETOOTH) {
                isConnected = true;
                Log.d(TAG, "Bluetooth device is connected");
                break;  // Stop checking once a Bluetooth device is found
            }
        }

        if (!isConnected) {
            Log.d(TAG, "No Bluetooth device connected");
        }

        return isConnected;
    }


    @Override
    public boolean isInConference() {
        // getHmsSdkInstance never returns null, so this is true exactly when the SDK has a current
        // room.
        return getHmsSdkInstance() != null && getHmsSdkInstance().getRoom() != null;
    }

    @Override
    public boolean isSocketOpen() {
        // No socket state is tracked with the HMS SDK, so this always reports open
        return true;
    }

    /**
     * Looks up the display name, then joins with a listener that wires every room event to
     * CallViewModel or this class. Success and failure reach either handler that is non-null.
     */
    @Override
    public void joinConference(String confrenceID, String roomID, String roomAlias, JoinHandler<Void> hander, createConferenceHandler<String> newCallhandler) {
        Log.d(TAG, "joinConference() called with: ConferenceID = [" + confrenceID + "]");
        String nickName;
        // Any login type other than "expert" uses the nickname, or the first name when the
        // nickname is empty. Experts always appear under the fixed label.
        if (!"expert".equals(PreferenceManager.getLoggedInType())) {
            nickName = PreferenceManager.getNickName();
            if (nickName.isEmpty())
                nickName = PreferenceManager.getFName();
        } else {
            nickName = "English Expert";
        }
        // Passes the nickname, roomAlias and roomID to HMSConfig in that order.
        HMSConfig config = new HMSConfig(nickName, roomAlias, roomID);
        getHmsSdkInstance().join(config, new HMSUpdateListener() {
            @Override
            public void onChangeTrackStateRequest(@NonNull HMSChangeTrackStateRequest hmsChangeTrackStateRequest) {
            }

            @Override
            public void onError(@NonNull HMSException error) {
                // When a call is already running with a conference ID, the failed join is reported
                // as that session ending with "ATTENDED", and the join handlers are not called.
                // Otherwise both handlers get the failure.
                if (CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() != null) {
                    // If  teacher is already joined in a conference and another conferenceID is coming on onPush that means
                    // if original call get finished and we got error after some time we need to send callSessionDestroyed with "ATTENDED".
                    CallViewModel.getSharedInstance(gc.Push_context).callSessionDestroyed(sessionId, "ATTENDED");
                } else {
                    Log.e(TAG, "HMSS join onError() called with: error = [" + error.getMessage() + "]");
                    if (newCallhandler != null) {
                        newCallhandler.onError();
                    }
                    if (hander != null) {
                        hander.onFail();
                    }
                }

                // Every join error ends with a reset that keeps the SDK. This stops any stats loop
                // and clears sessionId.
                resetHMSSDK(false);
            }

            @Override
            public void onJoin(@NonNull HMSRoom room) {
                Log.e(TAG, "Joined room successfully, roomID: " + room.getRoomId() + " session id : " + room.getSessionId());
                // A repeated onJoin for the same session, compared case-insensitively, returns
                // before the handlers or observers are set up a second time. An empty sessionId
                // left by a reset never matches.
                if (sessionId != null && !sessionId.isEmpty() && sessionId.equalsIgnoreCase(room.getSessionId())) {
                    Log.d(TAG, "Duplicate event detected; same SessionsID already present");
                    return;
                }
                // Stored before the handlers run, so a repeated event that arrives during the
                // callbacks is already caught.
                sessionId = room.getSessionId();
                if (newCallhandler != null) {
                    newCallhandler.conferenceCreated(room.getSessionId(), roomID);
                    newCallhandler.conferenceJoinedSuccess();
                }
                if (hander != null) {
                    hander.onSuccess();
                }
                // Stats, the audio device listener and noise cancellation start only after a new
                // session has been accepted.
                startObservingStats();
                registerAudioDeviceObserver();
                StartNoiseCancelation();



            }

            @Override
            public void onMessageReceived(@NonNull HMSMessage hmsMessage) {
                Log.d(TAG, "Message received: " + hmsMessage.getMessage());
                CallViewModel.getSharedInstance(gc.Push_context).onMessageReceiveEvent(hmsMessage.getMessage());
            }

            @Override
            public void onPeerUpdate(@NonNull HMSPeerUpdate hmsPeerUpdate, @NonNull HMSPeer hmsPeer) {
                // handlePeerUpdate
                Log.e(TAG, "onPeerUpdate: " + hmsPeer.getName() + " - UpdateType: " + hmsPeerUpdate);

                // Only joins and departures are forwarded. The room's current session ID is used
                // here, not the stored sessionId.
                if (hmsPeerUpdate == HMSPeerUpdate.PEER_JOINED || hmsPeerUpdate == HMSPeerUpdate.PEER_LEFT) {
                    HMSRoom room = getHmsSdkInstance().getRoom();
                    if (room != null) {
                        String currentSessionId = room.getSessionId();

                        Log.d(TAG, "Current Room Session ID: " + currentSessionId);


                        // Peers without a customer user ID are skipped. For example, a peer with
                        // ID "u1" that joins is sent as ("session", "u1", "ON_AIR").
                        if (hmsPeer.getCustomerUserID() != null && !hmsPeer.getCustomerUserID().isEmpty()) {
                            String userStatus = hmsPeerUpdate == HMSPeerUpdate.PEER_JOINED ? "ON_AIR" : "LEFT";
                            CallViewModel.getSharedInstance(gc.Push_context).participantUpdateOnCall(currentSessionId, hmsPeer.getCustomerUserID(), userStatus);
                        } else {
                            Log.d(TAG, "onPeerUpdate: Peer external id is null");
                        }

                    } else {
                        Log.d(TAG, "No active room found.");
                    }
                } else {
                    Log.d(TAG, "onPeerUpdate: Ignored update type - " + hmsPeerUpdate);
                }
            }

            @Override
            public void onPermissionsRequested(@NonNull List<String> list) {

            }

            @Override
            public void onReconnected() {
                // Handle when the sdk reconnects to the network
            }

            @Override
            public void onReconnecting(@NonNull HMSException error) {
                // Handle when the sdk tries to reconnect to network
            }

            @Override
            public void onRemovedFromRoom(@NonNull HMSRemovedFromRoom removedFromRoom) {
                Log.e(TAG, "Removed from room: " + removedFromRoom.getReason());
                // Reports using sessionId before resetHMSSDK clears it. Reversing the two lines
                // would send an empty session ID.
                CallViewModel.getSharedInstance(gc.Push_context).callSessionDestroyed(sessionId, removedFromRoom.getReason());
                resetHMSSDK(false);
            }

            @Override
            public void onRoleChangeRequest(@NonNull HMSRoleChangeRequest hmsRoleChangeRequest) {
                // TODO: Request User to Change role, accept role change, or ignore the role change request.
            }

            @Override
            public void onRoomUpdate(@NonNull HMSRoomUpdate hmsRoomUpdate, @NonNull HMSRoom hmsRoom) {
                // Handle the room update event
            }

            @Override
            public void onSessionStoreAvailable(@NonNull HmsSessionStore hmsSessionStore) {
            }

            @Override
            public void onTrackUpdate(@NonNull HMSTrackUpdate update, @NonNull HMSTrack track, @NonNull HMSPeer peer) {
                Log.d(TAG, "Track updated: " + track.getType() + ", Peer: " + peer.getName());
                // Video track changes are acted on only when the "is_video_call" preference is
                // set. updateStreams then logs each peer's tracks.
                if (track instanceof HMSVideoTrack && PreferenceManager.isBoolean("is_video_call")) {
                    updateStreams();
                } else {
                    Log.e(TAG, "onTrackUpdate: Ignoring because this call is audio-only.");
                }
            }

            @Override
            public void onTranscripts(@NonNull HmsTranscripts hmsTranscripts) {
                // Handle when the hmsTranscripts object has changed
            }

            @Override
            public void peerListUpdated(@NonNull ArrayList<HMSPeer> arrayList, @NonNull ArrayList<HMSPeer> arrayList1) {

            }
        });
    }

    @Override
    public void leaveConference(final LeaveHandler handler) {
        Log.d(TAG, "leaveConference() called with: handler = [" + handler + "]");
        try {

            // With no current room there is nothing to leave, so success is reported and only
            // local state is reset.
            if (getHmsSdkInstance().getRoom() != null) {
                getHmsSdkInstance().leave(new HMSActionResultListener() {
                    @Override
                    public void onError(@NonNull HMSException error) {
                        Log.e(TAG, "leaveConference: Conference Leave failed: " + error.getMessage());
                        handler.onFail();
                        resetHMSSDK(false);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "leaveConference: Conference Left");
                        handler.onSuccess();
                        resetHMSSDK(false);
                    }
                });
            } else {
                handler.onSuccess();
                Log.e(TAG, "leaveConference: Conference Leave failed becuase no room was found");
                resetHMSSDK(false);
            }


        } catch (Exception ex) {
            Log.e(TAG, "leaveConference: Exception occurred: " + ex.getMessage());
            ex.printStackTrace();
            // An exception is reported as success, so callers see the same outcome as when no room
            // exists.
            handler.onSuccess();
            resetHMSSDK(false);
        }
    }

    /**
     * Each RTT sample adds to the total and to the RTT count. Reports without an RTT are
     * skipped.
     */
    @Override
    public void onLocalAudioStats(HMSLocalAudioStats hmsLocalAudioStats, HMSTrack hmsTrack, HMSPeer hmsPeer) {

        // getRoundTripTime is boxed, so the null check also prevents an unboxing failure on the +=
        // below.
        if (hmsLocalAudioStats != null && hmsLocalAudioStats.getRoundTripTime() != null) {
            totalRtt += hmsLocalAudioStats.getRoundTripTime();
            rttCount++;
        }
    }

    @Override
    public void onLocalVideoStats(@NonNull List<HMSLocalVideoStats> list, @NonNull HMSTrack track, @NonNull HMSPeer peer) {

    }

    @Override
    public void onRTCStats(HMSRTCStatsReport combinedStats) {

        if (combinedStats != null) combinedStats.getCombined();
    }

    @Override
    public void onRemoteAudioStats(HMSRemoteAudioStats hmsRemoteAudioStats, HMSTrack hmsTrack, HMSPeer hmsPeer) {

        if (hmsRemoteAudioStats != null) {

            // Each report adds to the jitter and packet totals that calculateAndReportMos averages
            // and then resets.
            Log.d(TAG, "onRemoteAudioStats receive for local participant. " + hmsRemoteAudioStats.toString());
            // Accumulate jitter and packet counts for the MOS calculation
            totalJitter += hmsRemoteAudioStats.getJitter();
            totalPacketsLost += hmsRemoteAudioStats.getPacketsLost();
            // A missing packets-received value counts as zero. If every report lacks it and no
            // loss is counted, the interval's loss ratio becomes NaN and no score is reported.
            totalPacketsReceived += (hmsRemoteAudioStats.getPacketsReceived() != null) ? hmsRemoteAudioStats.getPacketsReceived() : 0;
            count++;

        }
    }

    @Override
    public void onRemoteVideoStats(HMSRemoteVideoStats hmsRemoteVideoStats, HMSTrack hmsTrack, HMSPeer hmsPeer) {

    }

    @Override
    public void putCallOnMute(boolean isOn) {
        // true mutes and false unmutes the local audio track. Without a local peer or audio track,
        // it only logs.
        HMSLocalPeer localPeer = getHmsSdkInstance().getLocalPeer();
        if (localPeer != null) {
            HMSLocalAudioTrack audioTrack = localPeer.getAudioTrack();
            if (audioTrack != null) {
                audioTrack.setMute(isOn);
                Log.d(TAG, "putCallOnMute: Audio track mute set to " + isOn);
            } else {
                Log.d(TAG, "putCallOnMute: No audio track found");
            }
        } else {
            Log.d(TAG, "putCallOnMute: Local peer not found");
        }
    }

    @Override
    public void registerAudioDeviceObserver() {

        // Applies the in-call device priority right away, then lets the debounced listener handle
        // later device changes.
        switchAudioRouteInPreferredOrder("call");
        Log.e(TAG, "registerAudioDeviceObserver called : onAudioDeviceChanged");

        // Each device-change burst is collapsed into one delayed call to handleAudioDeviceChanged
        // on the main thread.
        getHmsSdkInstance().setAudioDeviceChangeListener(new DebouncedAudioDeviceListener(this));
        Log.e(TAG, "Audio device listener registered");


    }

    private void stopAudioDeviceObserver() {
        Log.e(TAG, "stopAudioDeviceObserver called : onAudioDeviceChanged");
        getHmsSdkInstance().removeAudioObserver();
        Log.e(TAG, "Audio device listener stopped");
    }

    private void switchAudioRouteToAutomatic() {
        getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.AUTOMATIC);
        Log.d(TAG, "Audio route switched back to AUTOMATIC");
    }

    /**
     * Reached from the debounced listener. Unless the user picked a route since the last change,
     * the route is picked again by priority with an empty key, so call screens decide between the
     * "call" and "app" orders.
     */
    final void handleAudioDeviceChanged() {
        List<HMSAudioManager.AudioDevice> audioDevices = getHmsSdkInstance().getAudioDevicesList();
        Log.e(TAG, "handleAudioDeviceChanged: currentAudioRoute is " + getHmsSdkInstance().getAudioOutputRouteType());
        Log.e(TAG, "Available devices: " + audioDevices);

        if (!audio_route_changed_manully) {
            switchAudioRouteInPreferredOrder("");
        }
        // Cleared every time, so a manual route choice protects only against the next device
        // change. For example, choosing speaker and then plugging in a headset keeps speaker, but
        // a second change re-routes.
        audio_route_changed_manully = false;
        //Update the UI on call screen if any
        if (gc.callScreenCustomer != null) {
            gc.callScreenCustomer.switchSpeakerButtonUI("onAudioDeviceChanged");
        }

        if (gc.callScreenTeacher != null) {
            gc.callScreenTeacher.switchSpeakerButtonUI("onAudioDeviceChanged");
        }
    }

    /**
     * shouldStopCall is unboxed and must not be null. false stops stats and clears the session and
     * manual-route flag but keeps the SDK. true also leaves any room first and calls itself again
     * after a successful leave; if the leave fails, the SDK is dropped directly.
     */
    @Override
    public synchronized void resetHMSSDK(Boolean shouldStopCall) {
        Log.e(TAG, "resetHMSSDK Called with deleteInstance = " + shouldStopCall);
        // Stats stop and the totals are cleared first on every reset, even when the SDK is kept,
        // so no MOS run outlives the session.
        stopObservingStats();

        if (shouldStopCall) {
            // When a room is still joined, the SDK is dropped only after leaving, either in the
            // error callback or in the recursive call that follows a successful leave.
            if (getHmsSdkInstance().getRoom() != null) {
                Log.d(TAG, "resetHMSSDK: Active Room found =, going to first leave it and then destory the instance of HMSSDK.");
                getHmsSdkInstance().leave(new HMSActionResultListener() {
                    @Override
                    public void onError(@NonNull HMSException error) {
                        Log.e(TAG, "leaveConference: Conference Leave failed: " + error.getMessage());
                        hmsSdkInstance = null;
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "leaveConference: Conference Left");
                        // The recursive pass checks the room again, sets the SDK to null once no
                        // room is found, and repeats the local clearing.
                        resetHMSSDK(true);
                    }
                });
            } else {
                // Without a room, the SDK is dropped at once, and the next getHmsSdkInstance call
                // builds a new one.
                hmsSdkInstance = null;
            }

        }
        // Runs straight away, even while an asynchronous leave is still pending, so a later onJoin
        // for the old session is not treated as a repeat.
        sessionId = "";
        audio_route_changed_manully = false;
    }

    @Override
    public void sendMessage(String message, String roomID) {
        Log.d(TAG, "sendMessage() called with: message = [" + message + "], roomId = [" + roomID + "]");
        // Define the message type and send it using HMSSDK
        String messageType = "chat";

        // The message goes to the whole room with type "chat". roomID only appears in the log, and
        // the result is only logged.
        getHmsSdkInstance().sendBroadcastMessage(message, messageType, new HMSMessageResultListener() {
            @Override
            public void onError(@NonNull HMSException error) {
                // Log error message if message send fails
                Log.d(TAG, "sendMessage: Failed to send message - " + error.getMessage());
            }

            @Override
            public void onSuccess(@NonNull HMSMessage hmsMessage) {
                // Log success message if the message is sent successfully
                Log.d(TAG, "sendMessage: Message sent successfully.");
            }
        });
    }


    @Override
    public void setAudioRoute(final audioRoute route) {
        Log.d(TAG, "setAudioRoute() called with: route = [" + route + "]");
        // Set before switching, so the debounced device handling that follows keeps this choice
        // once instead of applying the priority order.
        audio_route_changed_manully = true;


        switch (route) {
            case ROUTE_BLUETOOTH:
                // Logic to route audio to Bluetooth device
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.BLUETOOTH);
                Log.d(TAG, "Switched to Bluetooth");
                break;
            case ROUTE_PHONE:
                // Logic to route audio to Phone Earpiece
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.EARPIECE);
                Log.d(TAG, "Switched to Phone Earpiece");
                break;
            case ROUTE_SPEAKER:
                // Logic to route audio to Speaker
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.SPEAKER_PHONE);
                Log.d(TAG, "Switched to Speaker");
                break;
            case ROUTE_HEADPHONES:
                // Logic to route audio to Headphones
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.WIRED_HEADSET);
                Log.d(TAG, "Switched to Headphones");
                break;
            case ROUTE_AUTOMATIC:
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.AUTOMATIC);
                Log.d(TAG, "Switched to Automatic Route");
                break;
            // Reached by any route value that no case above covers. Nothing is switched, and the
            // manual flag stays set.
            default:
                Log.d(TAG, "Invalid route selected");
                break;
        }
    }


    @Override
    public void setComfortNoice(int noice) {
        Log.d(TAG, "setComfortNoice() called with: noice = [" + noice + "]");
    }

    public void startObservingStats() {

        // Registers this instance for stats callbacks. The first MOS run follows after 5000 ms,
        // the same length as MOS_UPDATE_INTERVAL_MS.
        getHmsSdkInstance().addRtcStatsObserver(this);
        Log.d(TAG, "Added RTC Stats Observer");
        mosUpdateHandler.postDelayed(new DispatchRunnable(this, 2), 5000);


    }

    @Override
    public void startRecording(final RecordingHandler<Void> handler) {
        Log.d(TAG, "startRecording() called with: handler = [" + handler + "] but we are not starting recording now insted calling handler success for now");
        handler.onSuccess();
    }

    @Override
    public void startSession(String participantUserID, String participantName, String participantPhoto, sessionHandler hander) {
        Log.d(TAG, "startSession() called with: id = [" + participantUserID + "], name = [" + participantName + "], image = [" + participantPhoto + "], hander = [" + hander + "]");

        hander.onSuccess();
    }

    /**
     * Unmutes the local video track, which starts muted under the track settings. Without a local
     * peer or video track, it reports onFail.
     */
    public void startVideo(final VideoHandler<Void> handler) {
        Log.d(TAG, "startVideo() called with: handler = [" + handler + "]");

        // Get the local peer (the current user/phone)
        HMSLocalPeer localPeer = getHmsSdkInstance().getLocalPeer();
        if (localPeer != null) {
            // Enable the local video track to start video
            HMSLocalVideoTrack videoTrack = localPeer.getVideoTrack();
            if (videoTrack != null) {
                // Unmute the video (start the video stream)
                videoTrack.setMute(false);
                Log.d(TAG, "startVideo: Video started successfully.");

                // Call the success handler
                handler.onSuccess();
            } else {
                Log.d(TAG, "startVideo: No video track available.");
                handler.onFail(); // No video track available
            }
        } else {
            Log.d(TAG, "startVideo: Local peer is null.");
            handler.onFail(); // Local participant is null
        }
    }

    /**
     * Removes every pending MOS run on this handler. The totals are reset here, so samples
     * taken before a stop do not count toward the next report.
     */
    public void stopObservingStats() {

        // Get the HMSSDK instance and remove the RTC stats observer
        getHmsSdkInstance().removeRtcStatsObserver();

        // Remove pending callbacks in the handler if any
        mosUpdateHandler.removeCallbacksAndMessages(null);
        // Clearing here as well means samples that arrive between a stop and the next start are
        // discarded at the next stop, not mixed into the next report.
        resetStats();

        Log.d(TAG, "Removed RTC Stats Observer");

    }

    @Override
    public void stopRecording(final RecordingHandler<Void> handler) {
        Log.d(TAG, "stopRecording() called with: handler = [" + handler + "]");
        // Stop recording the session using HMS SDK
        getHmsSdkInstance().stopRtmpAndRecording(new HMSActionResultListener() {
            @Override
            public void onError(@NonNull HMSException error) {
                // Log error message if stop recording fails
                Log.d(TAG, "stopRecording onError: " + error.getMessage());

                // Call handler.onFail() if stopping recording fails
                handler.onFail();
            }

            @Override
            public void onSuccess() {
                // Log success message if recording is stopped successfully
                Log.d(TAG, "stopRecording: Recording stopped successfully.");

                // Call handler.onSuccess() if stopping recording succeeds
                handler.onSuccess();
            }
        });
    }

    /**
     * Mirror of startVideo: it mutes the local video track and fails the same way when the peer or
     * track is missing.
     */
    public void stopVideo(final VideoHandler<Void> handler) {
        Log.d(TAG, "stopVideo() called with: handler = [" + handler + "]");
        // Get the local peer (the current user/phone)
        HMSLocalPeer localPeer = getHmsSdkInstance().getLocalPeer();
        if (localPeer != null) {
            // Mute the video (stop the video stream)
            HMSLocalVideoTrack videoTrack = localPeer.getVideoTrack();
            if (videoTrack != null) {
                videoTrack.setMute(true);
                Log.d(TAG, "stopVideo: Video stopped successfully.");

                // Call the success handler
                handler.onSuccess();
            } else {
                Log.d(TAG, "stopVideo: No video track available.");
                handler.onFail(); // No video track available
            }
        } else {
            Log.d(TAG, "stopVideo: Local peer is null.");
            handler.onFail(); // Local participant is null
        }
    }

    @Override
    public void switchAudioRouteInPreferredOrder(String keyforpreferredOrder) {
        // An empty key picks "app" when neither call screen exists, and "call" otherwise. The key
        // must not be null.
        if (keyforpreferredOrder.isEmpty()) {
            keyforpreferredOrder = (gc.callScreenCustomer == null && gc.callScreenTeacher == null)
                    ? "app"
                    : "call";
        }

        Log.e("switchAudioRouteInPreferredOrder called with type=" + keyforpreferredOrder);

        // Fetching the list of available audio devices
        List<HMSAudioManager.AudioDevice> audioDevices = getHmsSdkInstance().getAudioDevicesList();
        Log.e(TAG, "Available audio devices: " + audioDevices);

        // Any key other than "call" (ignoring case) uses the second order. For devices
        // [SPEAKER_PHONE, EARPIECE], "call" gives EARPIECE and "app" gives SPEAKER_PHONE. If
        // BLUETOOTH is also present, both orders give BLUETOOTH.
        if (keyforpreferredOrder.equalsIgnoreCase("call")) {
            // Prioritizing Wired Headset > Bluetooth > Earpiece > Speaker
            if (audioDevices.contains(HMSAudioManager.AudioDevice.WIRED_HEADSET)) {
                Log.e(TAG, "Switching to Wired Headset");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.WIRED_HEADSET);
            } else if (audioDevices.contains(HMSAudioManager.AudioDevice.BLUETOOTH)) {
                Log.e(TAG, "Switching to Bluetooth");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.BLUETOOTH);
            } else if (audioDevices.contains(HMSAudioManager.AudioDevice.EARPIECE)) {
                Log.e(TAG, "Switching to Earpiece");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.EARPIECE);
            } else if (audioDevices.contains(HMSAudioManager.AudioDevice.SPEAKER_PHONE)) {
                Log.e(TAG, "Switching to Speaker");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.SPEAKER_PHONE);
            } else {
                // SPEAKER_PHONE is still requested even when the device list does not include it.
                Log.e(TAG, "No preferred audio device found, defaulting to Speaker");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.SPEAKER_PHONE);
            }
        } else {
            // Outside a call the earpiece is skipped: Wired Headset > Bluetooth > Speaker
            if (audioDevices.contains(HMSAudioManager.AudioDevice.WIRED_HEADSET)) {
                Log.e(TAG, "Switching to Wired Headset");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.WIRED_HEADSET);
            } else if (audioDevices.contains(HMSAudioManager.AudioDevice.BLUETOOTH)) {
                Log.e(TAG, "Switching to Bluetooth");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.BLUETOOTH);
            } else if (audioDevices.contains(HMSAudioManager.AudioDevice.SPEAKER_PHONE)) {
                Log.e(TAG, "Switching to Speaker");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.SPEAKER_PHONE);
            } else {
                Log.e(TAG, "No preferred audio device found, defaulting to Speaker");
                getHmsSdkInstance().switchAudioOutput(HMSAudioManager.AudioDevice.SPEAKER_PHONE);
            }
        }

        // Update the UI if either customer or teacher call screen exists
        if (gc.callScreenCustomer != null) {
            gc.callScreenCustomer.switchSpeakerButtonUI("onAudioDeviceChanged");
        }
        if (gc.callScreenTeacher != null) {
            gc.callScreenTeacher.switchSpeakerButtonUI("onAudioDeviceChanged");
        }
    }


    /**
     * Helper method to map audio device to CalvofenInterface audio route
     */
    private @Nullable
    audioRoute mapAudioDeviceToRoute(HMSAudioManager.AudioDevice device) {
        // AUTOMATIC and any other device not listed here map to null, which callers treat as "no
        // route". The device must not be null, because a switch on a null enum throws.
        switch (device) {
            case BLUETOOTH:
                return audioRoute.ROUTE_BLUETOOTH;
            case EARPIECE:
                return audioRoute.ROUTE_PHONE;
            case SPEAKER_PHONE:
                return audioRoute.ROUTE_SPEAKER;
            case WIRED_HEADSET:
                return audioRoute.ROUTE_HEADPHONES;
            default:
                return null; // Return null for unknown devices
        }
    }

    /**
     * Helper method to map CalvofenInterface audio route to HMSAudioDevice
     */
    private HMSAudioManager.AudioDevice mapRouteToHmsDevice(audioRoute route) {
        // Inverse of mapAudioDeviceToRoute. ROUTE_AUTOMATIC, and any route not listed, gives null.
        switch (route) {
            case ROUTE_BLUETOOTH:
                return HMSAudioManager.AudioDevice.BLUETOOTH;
            case ROUTE_PHONE:
                return HMSAudioManager.AudioDevice.EARPIECE;
            case ROUTE_SPEAKER:
                return HMSAudioManager.AudioDevice.SPEAKER_PHONE;
            case ROUTE_HEADPHONES:
                return HMSAudioManager.AudioDevice.WIRED_HEADSET;
            default:
                return null;
        }
    }

    /**
     * Logs for every peer whether a video and an audio track are available.
     */
    public void updateStreams() {
        Log.d(TAG, "updateStreams() called");

        // Only logs which tracks each peer currently has. No view or stream state is changed.
        for (HMSPeer peer : getHmsSdkInstance().getPeers()) {
            if (peer.getVideoTrack() != null) {
                Log.d(TAG, "updateStreams: Video track available for peer: " + peer.getName());
            } else {
                Log.d(TAG, "updateStreams: No video track for peer: " + peer.getName());
            }

            if (peer.getAudioTrack() != null) {
                Log.d(TAG, "updateStreams: Audio track available for peer: " + peer.getName());
            } else {
                Log.d(TAG, "updateStreams: No audio track for peer: " + peer.getName());
            }
        }
    }


}
