/*
 * Base type for parsed WebRTC stats entries, keeping the raw JSON text each entry came from. The
 * Jackson annotations map the "type" property of a stats object to one concrete subclass, for
 * example "inbound-rtp" to RTCInboundRTPStats. Subclasses supply their type and JSON form, and
 * logForUnknownProperties compares the public fields of the runtime class with the keys of the raw
 * JSON, logging mismatches in both directions.
 */
package com.calvofen.stats;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = RTCTransportStats.class, name = "transport"),
        @JsonSubTypes.Type(value = RTCMediaSourceStats.class, name = "media-source"),
        @JsonSubTypes.Type(value = RTCMediaStreamTrackStats.class, name = "track"),
        @JsonSubTypes.Type(value = RTCPeerConnectionStats.class, name = "peer-connection"),
        @JsonSubTypes.Type(value = RTCOutboundRTPStats.class, name = "outbound-rtp"),
        @JsonSubTypes.Type(value = RTCInboundRTPStats.class, name = "inbound-rtp"),
        @JsonSubTypes.Type(value = RTCStreamStats.class, name = "stream"),
        @JsonSubTypes.Type(value = RTCCodecStats.class, name = "codec"),
        @JsonSubTypes.Type(value = RTCCertificateStats.class, name = "certificate"),
        @JsonSubTypes.Type(value = RTCLocalCandidateStats.class, name = "local-candidate"),
        @JsonSubTypes.Type(value = RTCRemoteCandidateStats.class, name = "remote-candidate"),
        @JsonSubTypes.Type(value = RTCCandidatePairStats.class, name = "candidate-pair"),
        @JsonSubTypes.Type(value = RTCRemoteInboundRTPStats.class, name = "remote-inbound-rtp"),
})
public abstract class AbstractStats<JSONTYPE> {

    // The "{}" initializer is overwritten by the constructor, so until setRawJson is called the
    // stored value is null.
    private String rawJson = "{}";

    protected AbstractStats() {
        rawJson = null;
    }

    protected void setRawJson(String raw) {
        this.rawJson = raw;
    }

    public String getRawJson() {
        // A null raw value is reported as an empty array string, so callers never receive null.
        if (null == rawJson) return "[]";
        else return rawJson;
    }

    public abstract String getType();

    public abstract JSONTYPE toJson() throws JSONException;

    public void logForUnknownProperties() {
        try {
            String tag = getClass().getSimpleName();
            // The raw JSON must be an object here; an array such as the "[]" default raises
            // JSONException, which is caught below and only printed.
            JSONObject obj = new JSONObject(getRawJson());

            //loop through the object properties to see if they exist in the json object
            Field[] objFields = getClass().getFields();

            // getFields returns only public fields, including inherited public ones, so private
            // state never counts as a missing JSON property.
            for (Field field : objFields) {
                if (!obj.has(field.getName()))
                    Log.d("AbstractStats", tag + " logForUnknownProperties: object property does not exists in json := " + field.getName());
            }

            Iterator<String> jsonKeys = obj.keys();
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();

                boolean found = false;
                // Linear scan over all fields for each key; the flag stays set once any field name
                // matches.
                for (Field field : objFields) {
                    if (field.getName().equals(key)) {
                        found = true;
                    }
                }

                if (!found) {
                    Log.d("AbstractStats", tag + " logForUnknownProperties: json property does not exists in object := " + key);
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
