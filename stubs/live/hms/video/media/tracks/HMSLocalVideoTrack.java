// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: this device's camera track.
package live.hms.video.media.tracks;

public class HMSLocalVideoTrack extends HMSVideoTrack {
    public HMSLocalVideoTrack(String trackId, boolean mute) {
        super(trackId, mute);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
