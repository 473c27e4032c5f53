// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the room events a joined peer receives.
package live.hms.video.sdk;

import java.util.ArrayList;
import java.util.List;

import live.hms.video.error.HMSException;
import live.hms.video.media.tracks.HMSTrack;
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

/**
 * The stub HMSSDK calls only onJoin, onError, onPeerUpdate, onTrackUpdate, onMessageReceived and
 * onRemovedFromRoom, so unlike the 100ms SDK it never reports reconnection, room updates or role
 * changes.
 */
public interface HMSUpdateListener {
    void onChangeTrackStateRequest(HMSChangeTrackStateRequest request);

    void onError(HMSException error);

    void onJoin(HMSRoom room);

    void onMessageReceived(HMSMessage message);

    void onPeerUpdate(HMSPeerUpdate type, HMSPeer peer);

    void onPermissionsRequested(List<String> permissions);

    void onReconnected();

    void onReconnecting(HMSException error);

    void onRemovedFromRoom(HMSRemovedFromRoom notification);

    void onRoleChangeRequest(HMSRoleChangeRequest request);

    void onRoomUpdate(HMSRoomUpdate type, HMSRoom room);

    void onSessionStoreAvailable(HmsSessionStore sessionStore);

    void onTrackUpdate(HMSTrackUpdate type, HMSTrack track, HMSPeer peer);

    void onTranscripts(HmsTranscripts transcripts);

    void peerListUpdated(ArrayList<HMSPeer> addedPeers, ArrayList<HMSPeer> removedPeers);
}
