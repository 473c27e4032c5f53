// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the combined statistics of a call.
package live.hms.video.connection.stats;

public class HMSRTCStatsReport {
    private final Object combined;

    public HMSRTCStatsReport(Object combined) {
        this.combined = combined;
    }

    public Object getCombined() {
        return combined;
    }
}
