// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a request to mute or unmute a track (never sent here).
package live.hms.video.sdk.models.trackchangerequest;

public class HMSChangeTrackStateRequest {
}
