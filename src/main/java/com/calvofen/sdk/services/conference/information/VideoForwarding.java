package com.calvofen.sdk.services.conference.information;

import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.VideoForwardingStrategy;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

public class VideoForwarding {
    public static final int DEFAULT_VIDEO_FORWARDING_MAX_STREAMS = 4;
    public static final VideoForwardingStrategy DEFAULT_VIDEO_FORWARDING_STRATEGY = VideoForwardingStrategy.LAST_SPEAKER;
    /**
     * A null field means the matching default is used by its getter.
     */
    private Integer maxVideoForwarding;
    private VideoForwardingStrategy videoForwardingStrategy;
    private List<String> videoParticipants;

    public int getMaxVideoForwarding(){
        return maxVideoForwarding != null ? maxVideoForwarding : DEFAULT_VIDEO_FORWARDING_MAX_STREAMS;
    }

    public VideoForwardingStrategy getVideoForwardingStrategy(){
        return videoForwardingStrategy != null ? videoForwardingStrategy : DEFAULT_VIDEO_FORWARDING_STRATEGY;
    }

    public List<String> getVideoParticipants(){
        // When unset, a new empty list is returned each time, so adding to it stores nothing.
        return videoParticipants != null ? videoParticipants : new ArrayList<>();
    }

    public boolean isVideoPossiblyEnabled(Participant participant) {
        // A participant with no id is looked up as an empty string.
        return isVideoPossiblyEnabled(Opt.of(participant.getId()).or(""));
    }

    /**
     * Set the maximum of video stream delivered.
     * Default value is 4.
     *
     * @param value a maximum
     */
    public void setMaxVideoForwarding(Integer value) {
        // Passing null restores the default of 4.
        this.maxVideoForwarding = value;
    }

    /**
     * Set the strategy of forwarding.
     * Default value is LAST_SPEAKER.
     *
     * @param value a strategy
     */
    public void setVideoForwardingStrategy(VideoForwardingStrategy value) {
        // Passing null restores LAST_SPEAKER.
        this.videoForwardingStrategy = value;
    }

    /**
     * Set the ids of the participants to receive a video stream from.
     *
     * @param value a list of id to receive video steam
     */
    public void setVideoParticipants(List<String> value) {
        this.videoParticipants = value;
    }

    /**
     * Return true if the participant id is part of the video participants.
     *
     * @param id the participant id
     * @return true if the id is in the list of video participants
     */
    public boolean isVideoPossiblyEnabled(String id) {
        // Uses the field directly rather than the getter. Null entries are skipped, and ids are
        // compared with equals.
        return null != Map.find(videoParticipants, aString -> aString != null && aString.equals(id));
    }
}
