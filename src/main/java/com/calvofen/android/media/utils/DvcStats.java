/*
 * Holds a raw statistics string set through setStats, and parses it into a JSONObject on demand.
 */
package com.calvofen.android.media.utils;

import org.json.JSONObject;

public class DvcStats {

    private String stats = "";

    public void setStats(String stats){
        this.stats = stats;
    }

    private DvcStats(){}

    public JSONObject toJson() {
        try{
            return new JSONObject(stats);
        }catch(Exception e){
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return stats;
    }
}
