// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a peer's video track.
package live.hms.video.media.tracks;

public class HMSVideoTrack extends HMSTrack {
    public HMSVideoTrack(String trackId, boolean mute) {
        super(trackId, "VIDEO", mute);
    }
}
