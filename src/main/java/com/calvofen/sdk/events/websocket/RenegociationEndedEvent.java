/*
 * Jackson-mapped websocket event with offer and answer counters and a conference id read from the
 * snake_case key conference_id; unknown properties are ignored.
 */
package com.calvofen.sdk.events.websocket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.utils.InternalEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("RenegociationEnded")
@InternalEvent
public class RenegociationEndedEvent extends Event {

    private int answerReceived;
    /**
     * Maps the JSON key conference_id onto this camelCase field; without the annotation the id
     * would stay null.
     */
    @JsonProperty("conference_id")
    private String conferenceId;
    /**
     * Both counters are primitive ints and default to 0 when absent from the payload.
     */
    private int offerSent;

    public int getAnswerReceived() {
        return this.answerReceived;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public int getOfferSent() {
        return this.offerSent;
    }

    public void setAnswerReceived(int answerReceived) {
        this.answerReceived = answerReceived;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setOfferSent(int offerSent) {
        this.offerSent = offerSent;
    }

    @Override
    public String getType() {
        return "RenegociationEnded";
    }
}
