/*
 * Holds the state of a video presentation: a fixed key, a writable url, a private participant id
 * behind a getter and setter, the presentation state, the conference id and the timestamp of the
 * last seek. clone makes a separate object carrying all of these.
 */
package com.calvofen.sdk.services.presentation.video;

import com.calvofen.sdk.services.presentation.PresentationState;

public class VideoPresentation {
    public final String key;
    public String url;
    private String participantId;

    public PresentationState state;

    public String conferenceId;

    public long lastSeekTimestamp;

    /**
     * The final key must be assigned, so it gets "", and url starts as "" as well.
     */
    private VideoPresentation() {
        this.key = "";
        this.url = "";
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    @Override
    public VideoPresentation clone() {
        VideoPresentation presentation = new VideoPresentation(this.key, this.url);
        presentation.state = this.state;
        presentation.participantId = this.participantId;
        presentation.conferenceId = this.conferenceId;
        presentation.lastSeekTimestamp = this.lastSeekTimestamp;

        return presentation;
    }

    public VideoPresentation(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
