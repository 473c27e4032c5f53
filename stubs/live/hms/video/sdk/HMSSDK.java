// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the SDK
// object. It keeps the room, the local peer and the other peers in memory, sends no media, and tells
// the listeners on the main looper as the SDK would. The room is the one the app names beside the
// token (HMSConfig's third argument); every peer of one room shares the room's live session id, as
// with the real server. With no server behind it, the other devices are played by a test:
// peerInRoom (a peer already in a room, before this device joins), remotePeerJoined/remotePeerLeft,
// remoteMessage, roomEnded, reportAudioStats and connect/disconnectAudioDevice make those events.
package live.hms.video.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import live.hms.video.audio.HMSAudioManager.AudioDevice;
import live.hms.video.audio.HMSAudioManager.AudioManagerDeviceChangeListener;
import live.hms.video.connection.stats.HMSLocalAudioStats;
import live.hms.video.connection.stats.HMSRemoteAudioStats;
import live.hms.video.connection.stats.HMSStatsObserver;
import live.hms.video.error.HMSException;
import live.hms.video.media.settings.HMSTrackSettings;
import live.hms.video.media.tracks.HMSLocalAudioTrack;
import live.hms.video.media.tracks.HMSLocalVideoTrack;
import live.hms.video.media.tracks.HMSTrack;
import live.hms.video.sdk.models.HMSConfig;
import live.hms.video.sdk.models.HMSLocalPeer;
import live.hms.video.sdk.models.HMSMessage;
import live.hms.video.sdk.models.HMSPeer;
import live.hms.video.sdk.models.HMSRemovedFromRoom;
import live.hms.video.sdk.models.HMSRoom;
import live.hms.video.sdk.models.enums.HMSPeerUpdate;
import live.hms.video.sdk.models.enums.HMSTrackUpdate;

public class HMSSDK {
    /** The live session of each room, and the peers of other devices in it. */
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, List<HMSPeer>> roomPeers = new HashMap<>();

    private final HMSTrackSettings trackSettings;
    private final Handler main = new Handler(Looper.getMainLooper());
    private HMSUpdateListener listener;
    private HMSRoom room;
    private HMSLocalPeer localPeer;
    private final List<HMSPeer> remotePeers = new ArrayList<>();
    private final List<String> sentMessages = new ArrayList<>();
    private final List<AudioDevice> devices = new ArrayList<>(Arrays.asList(AudioDevice.EARPIECE, AudioDevice.SPEAKER_PHONE));
    private AudioDevice route = AudioDevice.EARPIECE;
    private AudioManagerDeviceChangeListener audioListener;
    private HMSStatsObserver statsObserver;
    private boolean noiseCancellation;

    HMSSDK(HMSTrackSettings trackSettings) {
        this.trackSettings = trackSettings;
    }

    public static class Builder {
        private HMSTrackSettings trackSettings;

        public Builder(Context context) {
        }

        public Builder setTrackSettings(HMSTrackSettings trackSettings) {
            this.trackSettings = trackSettings;
            return this;
        }

        public HMSSDK build() {
            return new HMSSDK(trackSettings);
        }
    }

    /** Joins the room the token names; a missing token fails as the server would refuse it. */
    public void join(HMSConfig config, HMSUpdateListener listener) {
        if (config.getAuthtoken() == null || config.getAuthtoken().isEmpty()) {
            main.post(() -> listener.onError(new HMSException("Invalid auth token")));
            return;
        }
        this.listener = listener;
        boolean audioMuted = trackSettings != null && trackSettings.audioStartsMuted();
        boolean videoMuted = trackSettings == null || trackSettings.videoStartsMuted();
        localPeer = new HMSLocalPeer(UUID.randomUUID().toString(), config.getUserName(), null,
                new HMSLocalAudioTrack(UUID.randomUUID().toString(), audioMuted),
                new HMSLocalVideoTrack(UUID.randomUUID().toString(), videoMuted));
        String roomId = config.getMetadata();
        HMSRoom joined = new HMSRoom(roomId, sessionOf(roomId));
        room = joined;
        remotePeers.clear();
        List<HMSPeer> already = roomPeers.containsKey(roomId) ? new ArrayList<>(roomPeers.get(roomId)) : new ArrayList<>();
        remotePeers.addAll(already);
        main.post(() -> {
            listener.onJoin(joined);
            for (HMSPeer peer : already) listener.onPeerUpdate(HMSPeerUpdate.PEER_JOINED, peer);
        });
    }

    private static synchronized String sessionOf(String roomId) {
        String session = sessions.get(roomId);
        if (session == null) {
            session = UUID.randomUUID().toString();
            sessions.put(roomId, session);
        }
        return session;
    }

    /** A peer of another device is in the given room; returns the room's live session id. */
    public static synchronized String peerInRoom(String roomId, String name, String customerUserID) {
        HMSPeer peer = new HMSPeer(UUID.randomUUID().toString(), name, customerUserID,
                new HMSTrack(UUID.randomUUID().toString(), "AUDIO", false), null);
        if (!roomPeers.containsKey(roomId)) roomPeers.put(roomId, new ArrayList<>());
        roomPeers.get(roomId).add(peer);
        return sessionOf(roomId);
    }

    public void leave(HMSActionResultListener resultListener) {
        if (room != null && remotePeers.isEmpty()) endSession(room.getRoomId());
        room = null;
        localPeer = null;
        remotePeers.clear();
        listener = null;
        main.post(resultListener::onSuccess);
    }

    public HMSRoom getRoom() {
        return room;
    }

    public HMSLocalPeer getLocalPeer() {
        return localPeer;
    }

    public List<HMSPeer> getPeers() {
        List<HMSPeer> peers = new ArrayList<>();
        if (localPeer != null) peers.add(localPeer);
        peers.addAll(remotePeers);
        return peers;
    }

    public void sendBroadcastMessage(String message, String type, HMSMessageResultListener resultListener) {
        if (room == null) {
            main.post(() -> resultListener.onError(new HMSException("Not joined to a room")));
            return;
        }
        sentMessages.add(message);
        HMSMessage sent = new HMSMessage(message, type, localPeer);
        main.post(() -> resultListener.onSuccess(sent));
    }

    public void stopRtmpAndRecording(HMSActionResultListener resultListener) {
        if (room == null) {
            main.post(() -> resultListener.onError(new HMSException("Not joined to a room")));
            return;
        }
        main.post(resultListener::onSuccess);
    }

    public void enableNoiseCancellation(boolean enable, HMSActionResultListener resultListener) {
        noiseCancellation = enable;
        main.post(resultListener::onSuccess);
    }

    public List<AudioDevice> getAudioDevicesList() {
        return new ArrayList<>(devices);
    }

    public AudioDevice getAudioOutputRouteType() {
        return route;
    }

    /** AUTOMATIC picks a wired headset, then Bluetooth, then the earpiece; a device not present is ignored. */
    public void switchAudioOutput(AudioDevice device) {
        AudioDevice target = device;
        if (device == AudioDevice.AUTOMATIC) {
            target = devices.contains(AudioDevice.WIRED_HEADSET) ? AudioDevice.WIRED_HEADSET
                    : devices.contains(AudioDevice.BLUETOOTH) ? AudioDevice.BLUETOOTH
                    : devices.contains(AudioDevice.EARPIECE) ? AudioDevice.EARPIECE : AudioDevice.SPEAKER_PHONE;
        }
        if (!devices.contains(target) || target == route) return;
        route = target;
        notifyAudioDevices();
    }

    public void setAudioDeviceChangeListener(AudioManagerDeviceChangeListener audioListener) {
        this.audioListener = audioListener;
    }

    public void removeAudioObserver() {
        audioListener = null;
    }

    public void addRtcStatsObserver(HMSStatsObserver observer) {
        statsObserver = observer;
    }

    public void removeRtcStatsObserver() {
        statsObserver = null;
    }

    private void notifyAudioDevices() {
        AudioManagerDeviceChangeListener l = audioListener;
        if (l == null) return;
        AudioDevice selected = route;
        LinkedHashSet<AudioDevice> available = new LinkedHashSet<>(devices);
        main.post(() -> l.onAudioDeviceChanged(selected, available));
    }

    // ---- the other side of the room, played by the holder of this instance ----

    private static synchronized void endSession(String roomId) {
        sessions.remove(roomId);
        roomPeers.remove(roomId);
    }

    /** Another peer joins the room: PEER_JOINED, then its audio track is added. */
    public HMSPeer remotePeerJoined(String name, String customerUserID) {
        HMSPeer peer = new HMSPeer(UUID.randomUUID().toString(), name, customerUserID,
                new HMSTrack(UUID.randomUUID().toString(), "AUDIO", false), null);
        remotePeers.add(peer);
        if (room != null) {
            synchronized (HMSSDK.class) {
                if (!roomPeers.containsKey(room.getRoomId())) roomPeers.put(room.getRoomId(), new ArrayList<>());
                roomPeers.get(room.getRoomId()).add(peer);
            }
        }
        HMSUpdateListener l = listener;
        if (l != null) {
            main.post(() -> {
                l.onPeerUpdate(HMSPeerUpdate.PEER_JOINED, peer);
                l.onTrackUpdate(HMSTrackUpdate.TRACK_ADDED, peer.getAudioTrack(), peer);
            });
        }
        return peer;
    }

    /** The peer with this customer user id leaves the room. */
    public void remotePeerLeft(String customerUserID) {
        for (HMSPeer peer : new ArrayList<>(remotePeers)) {
            if (customerUserID.equals(peer.getCustomerUserID())) {
                remotePeers.remove(peer);
                if (room != null) {
                    synchronized (HMSSDK.class) {
                        List<HMSPeer> inRoom = roomPeers.get(room.getRoomId());
                        if (inRoom != null) inRoom.remove(peer);
                    }
                }
                HMSUpdateListener l = listener;
                if (l != null) main.post(() -> l.onPeerUpdate(HMSPeerUpdate.PEER_LEFT, peer));
            }
        }
    }

    /** The first other peer broadcasts a message. */
    public void remoteMessage(String message) {
        HMSUpdateListener l = listener;
        HMSMessage received = new HMSMessage(message, "chat", remotePeers.isEmpty() ? null : remotePeers.get(0));
        if (l != null) main.post(() -> l.onMessageReceived(received));
    }

    /** The room is ended for everyone; this peer is removed. */
    public void roomEnded(String reason) {
        HMSUpdateListener l = listener;
        if (room != null) endSession(room.getRoomId());
        room = null;
        localPeer = null;
        remotePeers.clear();
        listener = null;
        if (l != null) main.post(() -> l.onRemovedFromRoom(new HMSRemovedFromRoom(reason)));
    }

    /** One sample of network statistics for the sent and received audio. */
    public void reportAudioStats(Double roundTripTime, Double jitter, Integer packetsLost, Long packetsReceived) {
        HMSStatsObserver o = statsObserver;
        if (o == null || localPeer == null) return;
        HMSPeer remote = remotePeers.isEmpty() ? null : remotePeers.get(0);
        o.onLocalAudioStats(new HMSLocalAudioStats(roundTripTime), localPeer.getAudioTrack(), localPeer);
        o.onRemoteAudioStats(new HMSRemoteAudioStats(jitter, packetsLost, packetsReceived),
                remote != null ? remote.getAudioTrack() : null, remote);
    }

    /** A headset or speaker becomes available. */
    public void connectAudioDevice(AudioDevice device) {
        if (!devices.contains(device)) devices.add(device);
        notifyAudioDevices();
    }

    /** A device goes away; if it was in use the output falls back as AUTOMATIC would. */
    public void disconnectAudioDevice(AudioDevice device) {
        devices.remove(device);
        if (route == device) {
            route = null;
            switchAudioOutput(AudioDevice.AUTOMATIC);
        } else {
            notifyAudioDevices();
        }
    }

    /** What this peer broadcast, oldest first. */
    public List<String> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }

    public boolean isNoiseCancellationEnabled() {
        return noiseCancellation;
    }
}
