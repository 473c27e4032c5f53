// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: details of an audio device.
package live.hms.video.audio;

public class HMSAudioDeviceInfo {
}
