/*
 * Holds one batch of stats for a user: the raw JSON array text, a generic Jackson parse of it, and
 * the entries turned into typed AbstractStats by StatsBuilderFactory.parseObject.
 * addStatFromGlobalJson stores the raw text first, because toJson reparses getRawJson to feed the
 * per-entry parser, and it drops entries whose type fails the filter list. Callers then query
 * typed entries with getStatsForClass.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.android.media.utils.MediaStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class LocalStats extends AbstractStats<JSONArray> {

    private static final String TAG = LocalStats.class.getSimpleName();

    private LocalStats() {

    }

    public LocalStats(MediaStats mediaStats) {
        this();
        userId = mediaStats.userId;
        setRawJson(mediaStats.toString());
    }

    private List<AbstractStats<JSONObject>> stats;
    private List<HashMap<String, Object>> jsonResult;
    public String userId;

    {
        // Instance initializer runs before either constructor body, so stats is never null.
        stats = new ArrayList<>();
    }

    /**
     * Keeps only objects with a string "type" that passes the filters; with filters ["codec"],
     * entries of type inbound-rtp and codec leave only the codec one. A JSONException stops the
     * loop and returns what was collected so far.
     */
    public static JSONArray filterStatsArray(JSONArray array, List<String> filters) {
        JSONArray newArray = new JSONArray();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                String type = null;
                if (null != object && object.has("type")) {
                    type = object.getString("type");
                }

                if (null != type && isValid(filters, type)) {
                    newArray.put(object);
                }
            }
        } catch (JSONException e) {
            //do nothing
        }

        return newArray;
    }

    private static boolean isValid(List<String> filters, String type) {
        // A null or empty filter list accepts every type, and null entries inside the list are
        // skipped.
        if (null ==  filters || filters.size() == 0) {
            return true;
        }

        for (String filter : filters) {
            if (null == filter) continue;
            if (filter.equals(type)) {
                return true;
            }
        }

        return false;
    }

    public void addStatFromGlobalJson(String json, List<String> filters) {
        setRawJson(json);

        try {
            // On a parse error jsonResult keeps its value from the previous call.
            jsonResult = new ObjectMapper().readValue(json, ArrayList.class);
        } catch (IOException e) {
        }

        //building partial stats
        try {
            // toJson reads the raw text set just above, so that assignment must come first; JSON
            // that is not an array yields an empty array and adds nothing.
            JSONArray mapper = toJson();

            if (null != mapper) {
                for (int i = 0; i < mapper.length(); i++) {
                    AbstractStats<JSONObject> partial = StatsBuilderFactory.parseObject(mapper.getJSONObject(i));
                    if (null != partial && isValid(filters, partial.getType())) {
                        // Entries accumulate across calls; only clear removes them.
                        stats.add(partial);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getType() {
        return "local-stats";
    }

    @Override
    public JSONArray toJson() {
        try {
            return new JSONArray(getRawJson());
        } catch (Exception e) {
        }

        return new JSONArray();
    }

    public void addStatFromGlobalJson(String json) {
        addStatFromGlobalJson(json, null);
    }

    /**
     * The raw JSON is left in place, so toJson still returns the last batch after clearing.
     */
    public void clear() {
        jsonResult = null;
        stats.clear();
    }

    public <STATS> List<STATS> getStatsForClass(Class<STATS> clazz) {
        List<STATS> list = new ArrayList<>();
        for (AbstractStats<JSONObject> stat : stats) {
            // Subclasses match too, so passing AbstractStats.class returns every stored entry.
            if (clazz.isAssignableFrom(stat.getClass())) {
                list.add((STATS)stat);
            }
        }

        return list;
    }

    public String getUserId() {
        return userId;
    }
}
