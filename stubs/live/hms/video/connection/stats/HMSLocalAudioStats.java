// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: statistics of the sent audio.
package live.hms.video.connection.stats;

public class HMSLocalAudioStats {
    private final Double roundTripTime;

    public HMSLocalAudioStats(Double roundTripTime) {
        this.roundTripTime = roundTripTime;
    }

    public Double getRoundTripTime() {
        return roundTripTime;
    }
}
