// Stand-in for the 100ms video SDK (live.hms.video), whose native WebRTC cannot run on a JVM: the settings the local tracks are made with.
package live.hms.video.media.settings;

public class HMSTrackSettings {
    public enum InitState {
        MUTED,
        UNMUTED
    }

    final HMSAudioTrackSettings audio;
    final HMSVideoTrackSettings video;

    HMSTrackSettings(HMSAudioTrackSettings audio, HMSVideoTrackSettings video) {
        this.audio = audio;
        this.video = video;
    }

    /** Whether the local audio track starts muted (unmuted when no settings were given). */
    public boolean audioStartsMuted() {
        return audio != null && audio.initialState == InitState.MUTED;
    }

    /** Whether the local video track starts muted (muted when no settings were given). */
    public boolean videoStartsMuted() {
        return video == null || video.initialState != InitState.UNMUTED;
    }

    public static class Builder {
        private HMSAudioTrackSettings audio;
        private HMSVideoTrackSettings video;

        public Builder audio(HMSAudioTrackSettings audio) {
            this.audio = audio;
            return this;
        }

        public Builder video(HMSVideoTrackSettings video) {
            this.video = video;
            return this;
        }

        public HMSTrackSettings build() {
            return new HMSTrackSettings(audio, video);
        }
    }
}
