/*
 * Assembles one webrtc telemetry report for a conference and user. The constructor builds a
 * MetricsHolder from the current stats, chained to the previous holder so bitrates can be derived.
 * It also converts the org.json audio stats to Gson and records each alarm's severity as a number.
 * toJson writes the report with fixed type and version fields. Callers keep getWebrtcMetricsHolder
 * to pass into the next report.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.sdk.utils.Opt;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TelemetryStats {
    private static final String VERSION = "1.1";
    private static final String TYPE = "webrtc";
    private JsonObject metrics;
    private JsonElement dvcStats;
    private JsonObject ragAlarms;
    private String conferenceId;
    private String userId;
    private MetricsHolder webrtcMetricsHolder;
    private JsonObject devices;
    private long timestamp;

    private TelemetryStats() {
        timestamp = System.currentTimeMillis();
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the webrtc metrics holder
     *
     * @return the MetricsHolder
     */
    public MetricsHolder getWebrtcMetricsHolder() {
        return webrtcMetricsHolder;
    }

    /**
     * dvcStats is left out when null and devices when null or empty; metrics and ragAlarms are
     * always written.
     */
    public JsonObject toJson() {
        JsonObject object = new JsonObject();
        object.addProperty("conferenceId", conferenceId);
        object.addProperty("timestamp", timestamp);
        object.addProperty("type", TYPE);
        object.addProperty("userId", userId);
        object.addProperty("version", VERSION);
        object.add("metrics", metrics);

        if (null != dvcStats) object.add("dvcStats", dvcStats);

        if (null != devices && !devices.entrySet().isEmpty())
            object.add("devices", devices);
        object.add("ragAlarms", ragAlarms);

        return object;
    }

    public TelemetryStats(String conferenceId,
                          String userId,
                          HashMap<String, JSONArray> currentStats,
                          MetricsHolder previousMetricsHolder,
                          long timestamp,
                          JSONObject audioStats,
                          JsonObject devices,
                          HashMap<DvcAlarm, DvcSeverity> alarms) {
        this.conferenceId = conferenceId;
        this.userId = userId;
        // The previous holder provides the earlier byte counters and timestamp for the bitrate
        // deltas.
        webrtcMetricsHolder = new MetricsHolder(currentStats, timestamp, previousMetricsHolder);
        metrics = webrtcMetricsHolder.metrics;
        this.timestamp = timestamp;
        dvcStats = null;
        if (null != audioStats) {
            // The org.json object is turned into a Gson element by serializing it to text and
            // parsing it again.
            dvcStats = JsonParser.parseString(audioStats.toString());
        }
        this.devices = devices;
        ragAlarms = new JsonObject();
        for (DvcAlarm alarm : alarms.keySet()) {
            // An alarm mapped to null is reported as UNKNOWN. The number written is the enum
            // ordinal, so reordering DvcSeverity's constants changes the reported values.
            DvcSeverity severity = Opt.of(alarms.get(alarm)).or(DvcSeverity.UNKNOWN);
            ragAlarms.addProperty(alarm.toAlarmProperty(), severity.ordinal());
        }
    }
}
