package com.calvofen.android.media.utils;

/*
 * This enum defines the property names of fields inside an alarm JSONObject.
 *
 * From android applications users can check if inside the alarm JSONObject there is a field with
 * a specific DvcAlarm:
 *
 * if(alarm.has(DvcAlarm.NETWORK_UP.toAlarmProperty()))
 */
public enum DvcAlarm {
    NOISE_LEVEL("noiseLevel"),
    MIC_CLIPPING("micClipping"),
    NETWORK_UP("networkUplink"),
    NETWORK_DOWN("networkDownlink"),
    UNKNOWN("unknown");

    private DvcAlarm(String alarm){
        this._alarm = alarm;
    }

    private final String _alarm;

    public String toAlarmProperty(){
        return this._alarm;
    }

    /**
     * An index in this array is the numeric id accepted by valueOf(int). Reordering or inserting
     * entries changes that mapping.
     */
    private static final DvcAlarm[] cache = {
            DvcAlarm.NOISE_LEVEL,
            DvcAlarm.MIC_CLIPPING,
            DvcAlarm.NETWORK_UP,
            DvcAlarm.NETWORK_DOWN,
            DvcAlarm.UNKNOWN
    };

    public static DvcAlarm valueOf(int id){
        // Negative or too-large ids map to UNKNOWN instead of throwing.
        if(id < 0 || id >= cache.length) return DvcAlarm.UNKNOWN;
        return cache[id];
    }
}
