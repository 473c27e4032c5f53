// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: notice that the room ended or this peer was removed.
package live.hms.video.sdk.models;

public class HMSRemovedFromRoom {
    private final String reason;

    public HMSRemovedFromRoom(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
