// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the room's shared key-value store (never offered here).
package live.hms.video.sessionstore;

public class HmsSessionStore {
}
