// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: statistics of the received audio.
package live.hms.video.connection.stats;

public class HMSRemoteAudioStats {
    private final Double jitter;
    private final Integer packetsLost;
    private final Long packetsReceived;

    public HMSRemoteAudioStats(Double jitter, Integer packetsLost, Long packetsReceived) {
        this.jitter = jitter;
        this.packetsLost = packetsLost;
        this.packetsReceived = packetsReceived;
    }

    public Double getJitter() {
        return jitter;
    }

    public Integer getPacketsLost() {
        return packetsLost;
    }

    public Long getPacketsReceived() {
        return packetsReceived;
    }

    @Override
    public String toString() {
        return "HMSRemoteAudioStats(jitter=" + jitter + ", packetsLost=" + packetsLost + ", packetsReceived=" + packetsReceived + ")";
    }
}
