package com.calvofen.sdk.json.internal;

import com.calvofen.sdk.services.conference.spatialisation.SpatialAudioStyle;

import java.util.HashMap;
import java.util.Locale;

/**
 * Fluent builder for conference parameters. Typed setters and putValue write to one map, and
 * build() fills in defaults.
 */
public class ParamsHolder {
    private HashMap<String, Object> values = new HashMap<>();

    public ParamsHolder() {
    }

    public ParamsHolder(HashMap<String, Object> values) {
        // Holds the given map by reference, so the builder and the caller share its entries.
        this.values = values;
    }

    //region public exposed helpers

    /**
     * Choose whether your conference will be an Audio only conference or you will be able to share video as well.
     *
     * @param isAudioOnly true/false
     * @return builder mode for method chaining
     */
    public ParamsHolder setAudioOnly(boolean isAudioOnly) {
        return putValue("audioOnly", isAudioOnly);
    }

    /**
     * Enable or disable Dolby Voice for the conference
     *
     * @param dolbyVoice true/false
     * @return builder mode for method chaining
     */
    public ParamsHolder setDolbyVoice(boolean dolbyVoice) {
        return putValue("dolbyVoice", dolbyVoice);
    }

    /**
     * Enable or disable the live recording of the conference
     *
     * @param liveRecording true/false
     * @return builder mode for method chaining
     */
    public ParamsHolder setLiveRecording(boolean liveRecording) {
        return putValue("liveRecording", liveRecording);
    }

    /**
     * Set the RTCP mode of the conference
     *
     * @param mode the RTCP mode
     * @return builder mode for method chaining
     * @see #setSimulcast(boolean)
     */
    public ParamsHolder setRtcpMode(String mode) {
        return putValue("rtcpMode", mode);
    }

    /**
     * Activate or not the video simulcast
     *
     * @param simulcast true/false
     * @return builder mode for method chaining
     * @see #setRtcpMode(String)
     */
    public ParamsHolder setSimulcast(boolean simulcast) {
        return putValue("simulcast", simulcast);
    }

    /**
     * Set the spatialAudioStyle of the participants for this conference
     *
     * @param style the new spatial audio style
     * @return builder mode for method chaining
     */
    public ParamsHolder setSpatialAudioStyle(SpatialAudioStyle style) {
        // Sends the enum constant name in lower case. Locale.ROOT keeps the casing the same
        // whatever the device locale, so a constant FOO_BAR is sent as "foo_bar". A null style
        // throws NullPointerException.
        return putValue("spatialAudioStyle", style.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Set total time to live of the conference object.
     *
     * @param ttl time to live
     * @return builder mode for method chaining
     */
    public ParamsHolder setTtl(int ttl) {
        return putValue("ttl", ttl);
    }

    /**
     * This attribute set video codec for the conference.
     *
     * @param value the video codec
     * @return builder mode for method chaining
     */
    public ParamsHolder setVideoCodec(String value) {
        return putValue("videoCodec", value);
    }

    //endregion

    //region public exposed helpers

    /**
     * Add a custom value
     *
     * @param key   current key
     * @param value current value
     * @return builder mode for method chaining
     */
    public ParamsHolder putValue(String key, Object value) {
        // A later put with the same key replaces the earlier value, typed setters included.
        values.put(key, value);
        return this;
    }

    /**
     * Build the settings
     *
     * @return a Map containing all the entries
     */
    public HashMap<String, Object> build() {
        // adding default variables if it does not exist
        if (!values.containsKey("dolbyVoice")) {
            // Dolby Voice defaults to true unless a value was set explicitly, even false.
            values.put("dolbyVoice", true);
        }

        // checking audioOnly variable
        try {
            // Runs after all setters, so an audio-only conference forces videoCodec to "NONE" and
            // replaces any codec set earlier.
            if (values.containsKey("audioOnly")) {
                Object value = values.get("audioOnly");
                // The cast throws if audioOnly was stored through putValue as something other than
                // a Boolean. The catch below then logs it and leaves the codec as it was.
                if (null != value && ((boolean) value)) {
                    setVideoCodec("NONE");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Changes the internal map and returns it. A second call gives the same result, because
        // both steps only depend on keys already present.
        return values;
    }

    //endregion

}
