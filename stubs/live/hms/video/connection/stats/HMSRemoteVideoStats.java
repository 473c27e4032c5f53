// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: statistics of the received video.
package live.hms.video.connection.stats;

public class HMSRemoteVideoStats {
}
