/*
 * Holds telemetry settings read from JSON by Jackson, which skips unknown properties. The
 * accessors fall back to defaults when the webrtc section is absent: batch 3 and sampling every 10
 * seconds. needRefresh compares the time since construction with ttl, so a fresh instance has to
 * be built to restart the clock.
 */
package com.calvofen.sdk.services.telemetry.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetryConfiguration {
    /**
     * Lifetime in seconds; needRefresh multiplies it by 1000, so 3600 makes the configuration
     * stale after 3,600,000 ms.
     */
    public long ttl = 3600;

    public WebRtc webrtc;

    public Dvc dvc;

    public Device device;

    /**
     * Wall-clock milliseconds at construction, the start of the ttl window.
     */
    private long _timestamp = 0;

    public TelemetryConfiguration() {
        _timestamp = System.currentTimeMillis();
    }

    public int batch() {
        return Opt.of(webrtc).then(it -> it.batch).or(3);
    }

    public boolean enabled() {
        // A zero sampling period or batch size disables telemetry whatever webrtc.enabled says;
        // when webrtc is null both defaults are nonzero but the result still falls to false.
        if(samplingFreqSec() == 0 || batch() == 0) return false;

        return Opt.of(webrtc).then(it -> it.enabled).or(false);
    }

    public boolean needRefresh() {
        return System.currentTimeMillis() - _timestamp > ttl * 1000;
    }

    public int samplingFreqSec() {
        return Opt.of(webrtc).then(it -> it.samplingFreqSec).or(10);
    }

    @Override
    public String toString() {
        return "TelemetryConfiguration{" +
                "ttl=" + ttl +
                ", webrtc=" + webrtc +
                ", dvc=" + dvc +
                ", device=" + device +
                ", _timestamp=" + _timestamp +
                '}';
    }

    public class Device {
        public boolean enabled = true;

        @Override
        public String toString() {
            return "Device{" +
                    "enabled=" + enabled +
                    '}';
        }
    }

    public class Dvc {
        public boolean enabled = true;
        public String logLevel = "info";

        @Override
        public String toString() {
            return "Dvc{" +
                    "enabled=" + enabled +
                    '}';
        }
    }

    public class WebRtc {
        public boolean enabled = true;
        public int samplingFreqSec = 10;
        public int batch = 3;

        @Override
        public String toString() {
            return "WebRtc{" +
                    "enabled=" + enabled +
                    ", samplingFreqSec=" + samplingFreqSec +
                    ", batch=" + batch +
                    '}';
        }
    }

    /**
     * Sets a custom ttl and starts the ttl window at this construction.
     */
    public TelemetryConfiguration(long ttl) {
        this.ttl = ttl;
        this._timestamp = System.currentTimeMillis();
    }
}
