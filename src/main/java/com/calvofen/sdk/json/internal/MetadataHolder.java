package com.calvofen.sdk.json.internal;

import java.util.HashMap;

/**
 * Plain key/value builder; every put lands in the same map that build() hands back.
 */
public class MetadataHolder {
    private HashMap<String, Object> values = new HashMap<>();

    public MetadataHolder() {
    }

    public MetadataHolder(HashMap<String, Object> values) {
        // Keeps the caller's map itself, so later puts also change that map, and a null map makes
        // putValue throw NullPointerException.
        this.values = values;
    }

    //region public exposed helpers

    /**
     * Add a custom value
     * @param key current key
     * @param value current value
     * @return builder mode for method chaining
     */
    public MetadataHolder putValue(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * Build the settings
     * @return a Map containing all the entries
     */
    public HashMap<String, Object> build() {
        // Returns the live internal map rather than a copy, so later puts still show up in it.
        return values;
    }

    //endregion

}
