// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: this device's own peer, whose tracks it can mute.
package live.hms.video.sdk.models;

import live.hms.video.media.tracks.HMSLocalAudioTrack;
import live.hms.video.media.tracks.HMSLocalVideoTrack;

public class HMSLocalPeer extends HMSPeer {
    public HMSLocalPeer(String peerID, String name, String customerUserID, HMSLocalAudioTrack audioTrack, HMSLocalVideoTrack videoTrack) {
        super(peerID, name, customerUserID, audioTrack, videoTrack);
    }

    @Override
    public HMSLocalAudioTrack getAudioTrack() {
        return (HMSLocalAudioTrack) super.getAudioTrack();
    }

    @Override
    public HMSLocalVideoTrack getVideoTrack() {
        return (HMSLocalVideoTrack) super.getVideoTrack();
    }
}
