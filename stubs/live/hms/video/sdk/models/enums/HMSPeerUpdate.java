// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: kinds of peer event.
package live.hms.video.sdk.models.enums;

public enum HMSPeerUpdate {
    PEER_JOINED,
    PEER_LEFT
}
