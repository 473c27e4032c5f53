// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: kinds of room event (never sent here).
package live.hms.video.sdk.models.enums;

public enum HMSRoomUpdate {
}
