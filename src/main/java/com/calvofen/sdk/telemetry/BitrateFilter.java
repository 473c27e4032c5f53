/*
 * Adds bitrate fields to a WebRTC stats entry from the growth of its byte counters since the
 * previous sample of the same entry. A fixed transform table maps a stats type and counter to the
 * output field. Candidate pairs have two rows, so they get both a sent and a received bitrate.
 * match decides whether two entries are the same stream; filter does the arithmetic and writes
 * into the current object in place.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonObject;
import com.calvofen.sdk.telemetry.utils.TeleLog;
import com.calvofen.sdk.utils.Opt;

public class BitrateFilter {

    private static final class Transform {
        public String type;
        public String from;
        public String to;

        public Transform(String type, String from, String to) {
            this.type = type;
            this.from = from;
            this.to = to;
        }

        /**
         * Returns -1 when the entry's type differs from this transform's, and 0 when the counter
         * is missing or cannot be read as a number.
         */
        public double parseRaw(JsonObject object) {
            if (!valid(object)) return -1;

            double out = 0;
            try {
                if (object.has(from)) out = object.get(from).getAsDouble();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return out;
        }

        public boolean valid(JsonObject object) {
            if (object == null) return false;
            // A missing type becomes an empty string, which never equals a configured type; the
            // comparison ignores case.
            String type = Opt.of(object.has("type") ? object.get("type").getAsString() : "").or("");

            return type.equalsIgnoreCase(this.type);
        }
    }

    /**
     * Columns: stats type, byte counter read, bitrate field written.
     */
    private Transform[] transforms = new Transform[]{
            //    type        from          to
            new Transform("inbound-rtp", "bytesReceived", "bitrateReceived"),
            new Transform("outbound-rtp", "bytesSent", "bitrateSent"),
            new Transform("candidate-pair", "bytesSent", "bitrateSent"),
            new Transform("candidate-pair", "bytesReceived", "bitrateReceived")
    };

    /**
     * Null when the object is null or lacks the key.
     */
    private String getAsValue(JsonObject object, String key) {
        return Opt.of(object)
                .then(it -> it.has(key) ? it.get(key).getAsString() : null)
                .orNull();
    }

    private String type(JsonObject object) {
        return Opt.of(object.has("type") ? object.get("type").getAsString() : "").or("");
    }

    public JsonObject filter(JsonObject value, JsonObject previousValue, double duration_ms) {
        // With no earlier sample there is nothing to subtract, so the entry is returned unchanged.
        if (previousValue == null) return value;

        for (int i = 0; i < transforms.length; ++i) {
            Transform transform = transforms[i];
            if (transform.valid(value)) {
                TeleLog.d("TICK", "TICK: current " + value.toString());
                TeleLog.d("TICK", "TICK: previous " + previousValue.toString());

                double raw_value_current = transform.parseRaw(value);
                double raw_value_previous = transform.parseRaw(previousValue);
                // The absolute difference keeps the result positive if a counter went down, for
                // instance after a reset.
                double delta = Math.abs(raw_value_current - raw_value_previous);
                double delta_in_bytes = delta; // delta is already in bytes
                // Converts bytes per duration to kilobits per second with 1024 as the divisor:
                // 125000 bytes over 1000 ms gives 125000*8*1000/(1000*1024) = 976.5625.
                double in_byte_per_sec = (delta_in_bytes * 8 * 1000d) / (duration_ms * 1024);
                // Rounds to two decimals, so 976.5625 is stored as 976.56.
                double relevant = Math.round(in_byte_per_sec * 100) * 1.0d / 100;
                value.addProperty(transform.to, relevant);
            }
        }

        return value;
    }

    /**
     * Entries, candidate pairs included, need an equal id and an equal type, both ignoring case;
     * a null previousValue never matches.
     */
    public boolean match(JsonObject value, JsonObject previousValue) {
        String type1 = getAsValue(value, "type");
        String type2 = getAsValue(previousValue, "type");

        String id1 = Opt.of(getAsValue(value, "id")).or("");
        // A previous entry without an id yields null, and equalsIgnoreCase(null) is false, so it
        // never matches.
        String id2 = getAsValue(previousValue, "id");
        if (!id1.equalsIgnoreCase(id2)) return false;

        return Opt.of(type1).or("").equalsIgnoreCase(type2);
    }
}
