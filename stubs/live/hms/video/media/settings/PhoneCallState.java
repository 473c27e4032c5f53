// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: how a ringing phone call affects the local microphone.
package live.hms.video.media.settings;

public enum PhoneCallState {
    DISABLE_MUTE_ON_VOIP_PHONE_CALL_RING
}
