// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a peer's audio or video track.
package live.hms.video.media.tracks;

public class HMSTrack {
    private final String trackId;
    private final String type;
    boolean mute;

    public HMSTrack(String trackId, String type, boolean mute) {
        this.trackId = trackId;
        this.type = type;
        this.mute = mute;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getType() {
        return type;
    }

    public boolean isMute() {
        return mute;
    }
}
