// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a peer in the room and its tracks.
package live.hms.video.sdk.models;

import live.hms.video.media.tracks.HMSTrack;
import live.hms.video.media.tracks.HMSVideoTrack;

public class HMSPeer {
    private final String peerID;
    private final String name;
    private final String customerUserID;
    private final HMSTrack audioTrack;
    private final HMSVideoTrack videoTrack;

    public HMSPeer(String peerID, String name, String customerUserID, HMSTrack audioTrack, HMSVideoTrack videoTrack) {
        this.peerID = peerID;
        this.name = name;
        this.customerUserID = customerUserID;
        this.audioTrack = audioTrack;
        this.videoTrack = videoTrack;
    }

    public String getPeerID() {
        return peerID;
    }

    public String getName() {
        return name;
    }

    public String getCustomerUserID() {
        return customerUserID;
    }

    public HMSTrack getAudioTrack() {
        return audioTrack;
    }

    public HMSVideoTrack getVideoTrack() {
        return videoTrack;
    }
}
