// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the local audio track's settings.
package live.hms.video.media.settings;

public class HMSAudioTrackSettings {
    public enum HMSAudioMode {
        HMSAUDIOMODEVOICE
    }

    final HMSTrackSettings.InitState initialState;

    HMSAudioTrackSettings(HMSTrackSettings.InitState initialState) {
        this.initialState = initialState;
    }

    public static class Builder {
        private HMSTrackSettings.InitState initialState = HMSTrackSettings.InitState.UNMUTED;

        /**
         * This stub ignores this setting and the next two, which the 100ms SDK applies to the
         * audio track.
         */
        public Builder setDisableInternalAudioManager(boolean disable) {
            return this;
        }

        public Builder setPhoneCallMuteState(PhoneCallState state) {
            return this;
        }

        public Builder setAudioMode(HMSAudioMode mode) {
            return this;
        }

        public Builder initialState(HMSTrackSettings.InitState initialState) {
            this.initialState = initialState;
            return this;
        }

        public HMSAudioTrackSettings build() {
            return new HMSAudioTrackSettings(initialState);
        }
    }
}
