/*
 * Typed view of one inbound RTP stats entry: Jackson fills the public fields by name and ignores
 * unknown keys, while the raw JSON held by the base class backs toJson.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCInboundRTPStats extends AbstractStats<JSONObject> {

    public double gapDiscardRate;
    public double gapLossRate;
    public double burstDiscardRate;
    public double burstLossRate;
    public String type;
    public long packetsDiscarded;
    public long packetsReceived;
    public long bytesReceived;
    public String id;
    public long ssrc;
    public long timestamp;
    public double fractionLost;
    public long packetsRepaired;
    public long burstPacketsLost;
    public long burstDiscardCount;
    public String codecId;
    public boolean isRemote;
    public String trackId;
    public String transportId;
    public long packetsLost;
    public double roundTripTime;
    public String mediaType;
    public long burstPacketsDiscarded;
    public double jitter;
    public long burstLossCount;
    public long framesDecoded;

    /**
     * No public constructor, so instances come from reflective creation such as Jackson's, which
     * can use a non-public no-arg constructor.
     */
    private RTCInboundRTPStats() {

    }

    @Override
    public String getType() {
        // Returns the field rather than a constant, so it is null when nothing set it, and a
        // LocalStats filter then rejects the entry.
        return type;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Built from the stored raw text, not from the public fields, so edits to the fields are
        // not reflected.
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }

    @Override
    public String toString() {
        // Gives text such as "inbound := video 120 56000 1700" in the order media type, packets,
        // bytes, timestamp.
        return "inbound := " + mediaType + " " + packetsReceived + " " + bytesReceived + " " + timestamp;
    }
}
