// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the error passed to the SDK's listeners.
package live.hms.video.error;

public class HMSException extends Exception {
    public HMSException(String message) {
        super(message);
    }
}
