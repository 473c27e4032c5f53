// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: what a peer joins a room with.
package live.hms.video.sdk.models;

public class HMSConfig {
    private final String userName;
    private final String authtoken;
    private final String metadata;

    public HMSConfig(String userName, String authtoken, String metadata) {
        this.userName = userName;
        this.authtoken = authtoken;
        this.metadata = metadata;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public String getMetadata() {
        return metadata;
    }
}
