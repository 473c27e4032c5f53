package com.calvofen.sdk.services.simulcast;

import com.calvofen.sdk.logger.CalvofenLogger;

/**
 * Video quality chosen for one participant, or for every participant when id is ALL ("*").
 */
public class ParticipantQuality {

    /**
     * wildcard to identify any participant id
     */
    public static final String ALL = "*";

    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    /**
     * Participant id impacted by this selection
     */
    public final String id;

    /**
     * Video quality to use
     */
    public final Quality quality;

    /**
     * Applies the quality to all participants.
     */
    public ParticipantQuality(Quality quality) {
        this(ALL, quality);
    }

    public ParticipantQuality(String participantId, Quality quality) {
        logger.d("create for " + participantId + " " + quality);
        this.id = participantId;
        this.quality = quality;
    }
}
