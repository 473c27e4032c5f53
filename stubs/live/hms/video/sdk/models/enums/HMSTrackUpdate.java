// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: kinds of track event.
package live.hms.video.sdk.models.enums;

public enum HMSTrackUpdate {
    TRACK_ADDED
}
