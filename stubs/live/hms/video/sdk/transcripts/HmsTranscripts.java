// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: live transcripts (never sent here).
package live.hms.video.sdk.transcripts;

public class HmsTranscripts {
}
