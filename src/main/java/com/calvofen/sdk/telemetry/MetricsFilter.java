/*
 * Trims a WebRTC stats entry to a whitelist of keys picked by its type. Track and media-source
 * entries are further split by kind, and video tracks by whether receive counters are present. The
 * constructor fills a static map for types that need no kind. filter returns a pruned deep copy
 * when a list applies and the untouched input otherwise.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MetricsFilter {
    /**
     * Keys kept for audio track entries.
     */
    private static final String[] TRACK_AUDIO = new String[]{
            "type",
            "id",
            "kind",
            "jitterBufferDelay",
            "jitterBufferEmittedCount",
            "audioLevel",
            "totalAudioEnergy",
    };

    /**
     * Keys kept for video tracks without receive counters, taken as sending tracks.
     */
    private static final String[] TRACK_VIDEO_SENT = new String[]{
            "type",
            "id",
            "kind",
            "frameWidth",
            "frameHeight",
            "framesSent"
    };

    /**
     * Keys kept for video tracks that carry jitterBufferDelay or framesReceived.
     */
    private static final String[] TRACK_VIDEO_RECEIVED = new String[]{
            "type",
            "id",
            "kind",
            "jitterBufferDelay",
            "jitterBufferEmittedCount",
            "frameWidth",
            "frameHeight",
            "framesReceived",
            "framesDecoded",
    };

    private static final String[] MEDIA_SOURCE_VIDEO = new String[]{
            "type",
            "id",
            "kind",
            "trackIdentifier",
            "width",
            "height",
            "framesPerSecond"
    };

    private static final String[] MEDIA_SOURCE_AUDIO = new String[]{
            "type",
            "id",
            "kind",
            "trackIdentifier",
            "audioLevel",
            "totalAudioEnergy",
            "totalSamplesDuration"
    };

    /**
     * Shared by all instances and refilled with equal arrays on each construction; filter is an
     * instance method, so the map is always filled before it is read.
     */
    private static final HashMap<String, String[]> PREALLOCATED_FILTERED_LIST_TYPE = new HashMap<>();

    public MetricsFilter() {
        // Map keys are matched exactly and with case, unlike the track and media-source checks,
        // which ignore case. The bitrate fields must be added before filtering, or they would be
        // dropped along with other unlisted keys.
        PREALLOCATED_FILTERED_LIST_TYPE.put("inbound-rtp", new String[]{
                "id",
                "type",
                "ssrc",
                "mediaType",
                "packetsReceived",
                "bytesReceived",
                "bitrateReceived", // > added by the SDK
                "packetLost",
                "jitter",
                "trackId",

                "framesDecoded",
                "keyFramesDecoded",
                "totalInterFrameDelay",
                "totalSquaredInterFrameDelay",
                "framesReceived",
                "framesDropped",
                "framesPerSecond",
                "firCount",
                "pliCount",
                "nackCount",
                "decoderImplementation",
                "qpSum"
        });

        PREALLOCATED_FILTERED_LIST_TYPE.put("outbound-rtp", new String[]{
                "id",
                "type",
                "ssrc",
                "mediaType",
                "packetsSent",
                "bytesSent",
                "bitrateSent",  // > added by the SDK
                "retransmittedPacketsSent",
                "retransmittedBytesSent",
                "contentType",
                "trackId",
                "nackCount",
                "firCount",
                "pliCount",
                "qualityLimitationReason",
                "framesEncoded",
                "framesSent",
                "framesPerSecond",
                "keyFramesEncoded",
                "totalPacketSendDelay",
                "encoderImplementation",
                "qpSum"
        });

        PREALLOCATED_FILTERED_LIST_TYPE.put("remote-inbound-rtp", new String[]{
                "id",
                "type",
                "ssrc",
                "localId",
                "mediaType",
                "packetLost",
                "jitter",
                "roundTimeTrip",
        });

        PREALLOCATED_FILTERED_LIST_TYPE.put("stream", new String[]{
                "type",
                "streamIdentifier",
                "trackIds"
        });

        // This list has no "id", so filtered candidate pairs lose their id.
        PREALLOCATED_FILTERED_LIST_TYPE.put("candidate-pair", new String[]{
                "type",
                "nominated",
                "availableOutgoingBitrate",
                "availableIncomingBitrate",
                "bytesSent",
                "bytesReceived",
                "totalRoundTripTime",
                "currentRoundTripTime",
                "requestsReceived",
                "requestsSent",
                "responsesReceived",
                "responsesSent",
                "consentRequestsSent",
                "bitrateReceived",
                "bitrateSent"
        });
    }

    /**
     * Membership ignores case, so "BytesSent" is kept by a list containing "bytesSent".
     */
    private boolean contains(String[] list, String value) {
        for (String entry : list) {
            if (value.equalsIgnoreCase(entry)) return true;
        }
        return false;
    }

    public JsonObject filter(JsonObject out) {
        // A missing type becomes an empty string, which no map key equals.
        String type = out.has("type") ? out.get("type").getAsString() : "";
        String[] preallocated_filtered_list;

        // Types in the map win over any kind-based choice.
        if (PREALLOCATED_FILTERED_LIST_TYPE.containsKey(type)) {
            preallocated_filtered_list = PREALLOCATED_FILTERED_LIST_TYPE.get(type);
        } else if (out.has("kind")) {
            String kind = out.get("kind").getAsString();

            if ("track".equalsIgnoreCase(type)) {
                if ("audio".equalsIgnoreCase(kind)) {
                    preallocated_filtered_list = TRACK_AUDIO;
                } else if ("video".equalsIgnoreCase(kind)) {
                    // Receive-side fields mark a video track as received; otherwise it counts as
                    // sent.
                    if (out.has("jitterBufferDelay") || out.has("framesReceived")) {
                        preallocated_filtered_list = TRACK_VIDEO_RECEIVED;
                    } else {
                        preallocated_filtered_list = TRACK_VIDEO_SENT;
                    }
                } else {
                    // A track of any other kind gets no list and is returned unchanged.
                    preallocated_filtered_list = null;
                }
            } else if ("media-source".equalsIgnoreCase(type)) {
                if ("video".equalsIgnoreCase(kind)) {
                    preallocated_filtered_list = MEDIA_SOURCE_VIDEO;
                } else if ("audio".equalsIgnoreCase(kind)) {
                    preallocated_filtered_list = MEDIA_SOURCE_AUDIO;
                } else {
                    preallocated_filtered_list = null;
                }
            } else {
                preallocated_filtered_list = null;
            }
        } else {
            preallocated_filtered_list = null;
        }

        if (null != preallocated_filtered_list) {
            // Works on a copy so the caller's object keeps all its keys; MetricsHolder relies on
            // this because it stores the unpruned entries for the next sample's bitrate.
            out = out.deepCopy().getAsJsonObject();

            // Keys to drop are collected first and removed afterwards, since removing while
            // iterating the live key set would break the iteration.
            List<String> membersList = new ArrayList<>();
            Collection<String> members = out.keySet();
            for (String member : members) {
                if (!contains(preallocated_filtered_list, member)) {
                    membersList.add(member);
                }
            }

            for (String member : membersList) {
                out.remove(member);
            }
        }

        return out;
    }
}
