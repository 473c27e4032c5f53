// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a joined room and its session.
package live.hms.video.sdk.models;

public class HMSRoom {
    private final String roomId;
    private final String sessionId;

    public HMSRoom(String roomId, String sessionId) {
        this.roomId = roomId;
        this.sessionId = sessionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
