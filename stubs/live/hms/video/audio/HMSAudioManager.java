// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the audio output devices and the listener told of their changes.
package live.hms.video.audio;

import java.util.List;
import java.util.Set;

import live.hms.video.error.HMSException;

public final class HMSAudioManager {
    private HMSAudioManager() {
    }

    public enum AudioDevice {
        AUTOMATIC,
        BLUETOOTH,
        EARPIECE,
        SPEAKER_PHONE,
        WIRED_HEADSET
    }

    public interface AudioManagerDeviceChangeListener {
        void onAudioDeviceChanged(AudioDevice selectedDevice, Set<? extends AudioDevice> availableDevices);

        void onAudioDeviceInfoChanged(AudioDevice selectedDevice, List<HMSAudioDeviceInfo> availableDevices);

        void onError(HMSException error);
    }
}
