/*
 * Describes how audio is captured: STANDARD mode carries the NoiseReduction obtained by
 * transforming a StandardNoiseReduction, while UNPROCESSED mode carries no noise reduction.
 * Instances come only from the two factory methods, and equality depends on both fields.
 */
package com.calvofen.android.media.capture.audio;

import com.calvofen.android.media.capture.audio.noise.NoiseReduction;
import com.calvofen.android.media.capture.audio.noise.StandardNoiseReduction;

import java.util.Objects;

public final class AudioCaptureMode {

    public final Mode mode;

    public final NoiseReduction noiseReduction;

    private AudioCaptureMode(Mode mode, NoiseReduction noiseReduction) {
        this.mode = mode;
        this.noiseReduction = noiseReduction;
    }

    public static AudioCaptureMode standard(StandardNoiseReduction noiseReduction) {
        // The caller's StandardNoiseReduction is not kept; only the result of transform() is
        // stored, so a null argument fails here.
        return new AudioCaptureMode(Mode.STANDARD, noiseReduction.transform());
    }

    public static AudioCaptureMode unprocessed() {
        // noiseReduction is null for this mode, and Objects.hash in hashCode accepts that null.
        return new AudioCaptureMode(Mode.UNPROCESSED, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioCaptureMode that = (AudioCaptureMode) o;
        // noiseReduction is compared by reference, not with equals, so two modes are equal only
        // when they hold the same NoiseReduction instance.
        return mode == that.mode && noiseReduction == that.noiseReduction;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, noiseReduction);
    }
}
