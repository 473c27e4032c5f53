// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a request to change this peer's role (never sent here).
package live.hms.video.sdk.models;

public class HMSRoleChangeRequest {
}
