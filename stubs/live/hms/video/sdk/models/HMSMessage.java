// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: a message broadcast in the room.
package live.hms.video.sdk.models;

public class HMSMessage {
    private final String message;
    private final String type;
    private final HMSPeer sender;

    public HMSMessage(String message, String type, HMSPeer sender) {
        this.message = message;
        this.type = type;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }
}
