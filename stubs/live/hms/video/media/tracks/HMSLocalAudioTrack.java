// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: this device's microphone track.
package live.hms.video.media.tracks;

public class HMSLocalAudioTrack extends HMSTrack {
    public HMSLocalAudioTrack(String trackId, boolean mute) {
        super(trackId, "AUDIO", mute);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
