/*
 * Turns one round of raw per-user WebRTC stats into filtered metrics and keeps the raw entries for
 * the next round. For each user key, LocalStats keeps the listed stats types, and the result is
 * converted to Gson. Candidate pairs that are not nominated are dropped. The list is stored in
 * userStats, and each entry gets bitrates from its match in the previous holder's userStats.
 * MetricsFilter then prunes a copy into metrics, so every holder must be built with the one before
 * it for bitrates to appear.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.stats.LocalStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MetricsHolder {

    /**
     * Per user key, the pruned entries that are reported.
     */
    public final JsonObject metrics;
    /**
     * Per user key, the entries before pruning, with bitrate fields added; the next holder reads
     * the byte counters from here.
     */
    public HashMap<String, JsonArray> userStats;

    private static final String TAG = "MetricsHolder";

    public interface SpecificFilter {
        boolean valid(JsonObject object);
    }

    /**
     * Stats types passed to LocalStats, shared by all holders.
     */
    private static ArrayList<String> preallocated_filtered_list_type = new ArrayList<>();
    /**
     * Accepts a candidate pair only when "nominated" is present and reads as true, either as a
     * boolean or as the string "true"; any read failure counts as not nominated.
     */
    private static SpecificFilter filter_candidate = new SpecificFilter() {
        @Override
        public boolean valid(JsonObject object) {
            if (object == null) return false;

            try {
                if (object.has("nominated")) {
                    return MetricsHolder.asBoolean(object.get("nominated"));
                }
            } catch (Exception e) {
            }

            return false;
        }
    };

    private BitrateFilter bitrateFilter;

    {
        // the shared list of stats types is only filled once
        if (preallocated_filtered_list_type.isEmpty()) {
            preallocated_filtered_list_type.add("inbound-rtp");
            preallocated_filtered_list_type.add("outbound-rtp");
            preallocated_filtered_list_type.add("remote-inbound-rtp");
            preallocated_filtered_list_type.add("stream");
            preallocated_filtered_list_type.add("track");
            preallocated_filtered_list_type.add("candidate-pair");
            preallocated_filtered_list_type.add("media-source");
        }
    }

    /**
     * Sample time in milliseconds, used by the next holder to compute the elapsed duration.
     */
    private long timestamp;

    private MetricsHolder() {
        bitrateFilter = new BitrateFilter();
        metrics = new JsonObject();
    }

    private JsonObject applyBitrate(JsonObject value, JsonObject previousValue, double duration_ms) {
        // Bitrate is only computed against an earlier entry with the same type and id.
        if (null != previousValue && bitrateFilter.match(value, previousValue)) {
            return bitrateFilter.filter(value, previousValue, duration_ms);
        }

        return value;
    }

    /**
     * Tries a boolean read first, then compares the string form with "true" ignoring case, and
     * returns false if both fail.
     */
    public static boolean asBoolean(JsonElement member) {
        try {
            return member.getAsBoolean();
        } catch (Exception e1) {
            try {
                return "true".equalsIgnoreCase(member.getAsString());
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Non-object elements are dropped; every other stats type passes through.
     */
    private JsonArray filterCandidate(JsonArray source) {
        JsonArray out = new JsonArray();

        for (JsonElement e : source) {
            if (e.isJsonObject()) {
                JsonObject object = e.getAsJsonObject();
                String type = "";
                if (object != null) {
                    try {
                        if (object.has("type")) {
                            type = object.get("type").getAsString();
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }

                // only the nominated candidate pairs are kept
                if ("candidate-pair".equalsIgnoreCase(type) && !filter_candidate.valid(object)) {
                    continue;
                }

                out.add(e);
            }
        }

        return out;
    }

    /**
     * Returns the first previous entry that BitrateFilter.match accepts, that is the one with the
     * same type and id.
     */
    private JsonObject getSame(JsonElement element, JsonArray userStatsForUser) {
        if (userStatsForUser == null) return null;

        for (JsonElement e : userStatsForUser) {
            if (e.isJsonObject()) {
                JsonObject source = element.getAsJsonObject();
                JsonObject target = e.getAsJsonObject();

                if (bitrateFilter.match(source, target)) return target;
            }
        }

        return null;
    }

    private JsonArray statsForUser(String key, HashMap<String, JsonArray> userStats) {
        if (userStats == null) return null;

        return userStats.get(key);
    }

    public MetricsHolder(HashMap<String, JSONArray> rawUserStats, long timestamp, MetricsHolder previous) {
        this();

        this.userStats = new HashMap<>();

        // With no previous holder there are no earlier stats, so no bitrate is computed.
        HashMap<String, JsonArray> previousUserStats = Opt.of(previous).then(it -> it.userStats).orNull();

        this.timestamp = timestamp;
        // Elapsed time since the previous sample, for example 5000 ms for samples 5 s apart.
        // Without a previous holder it is the raw timestamp, but unused because nothing matches.
        double duration = (double) (timestamp - Opt.of(previous).then(it -> it.timestamp).or(0L));

        for (Map.Entry<String, JSONArray> entry : rawUserStats.entrySet()) {
            // An exception for one user is printed and that user is skipped; the others are still
            // processed.
            try {
                String key = entry.getKey();
                JSONArray rawStats = entry.getValue();

                JsonArray resultsList;
                String json;
                {
                    JSONArray results = LocalStats.filterStatsArray(rawStats, preallocated_filtered_list_type);
                    json = results.toString();
                    resultsList = new JsonParser().parse(json).getAsJsonArray();

                    resultsList = filterCandidate(resultsList);

                    JsonArray filteredList = new JsonArray();

                    // Stored before the loop below, whose bitrate step adds fields to these same
                    // objects in place; the pruning step works on copies, so these entries keep
                    // their counters.
                    userStats.put(key, resultsList);

                    JsonArray userStatsForUser = statsForUser(key, previousUserStats);

                    // Each construction refills the shared static whitelist map.
                    MetricsFilter filter = new MetricsFilter();

                    for (JsonElement e : resultsList) {
                        if (e.isJsonObject()) {
                            JsonObject changeme = e.getAsJsonObject();
                            JsonObject unchanged = getSame(changeme, userStatsForUser);
                            changeme = applyBitrate(changeme, unchanged, duration);
                            changeme = filter.filter(changeme);
                            // Only object elements reach the output, in their original order.
                            filteredList.add(changeme);
                        }
                    }
                    metrics.add(key, filteredList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
