// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the local video track's settings.
package live.hms.video.media.settings;

public class HMSVideoTrackSettings {
    final HMSTrackSettings.InitState initialState;

    HMSVideoTrackSettings(HMSTrackSettings.InitState initialState) {
        this.initialState = initialState;
    }

    public static class Builder {
        private HMSTrackSettings.InitState initialState = HMSTrackSettings.InitState.MUTED;

        public Builder initialState(HMSTrackSettings.InitState initialState) {
            this.initialState = initialState;
            return this;
        }

        public HMSVideoTrackSettings build() {
            return new HMSVideoTrackSettings(initialState);
        }
    }
}
